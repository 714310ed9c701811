/*
 * Binds the guard list's head holder to its views and releases them again. The constructor finds
 * each required view under the inflated row by id and casts it to the field's type. unbind clears
 * every field so the holder keeps no view references, and it may run only once.
 */
package com.lorranor.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class GuardListAdapter$HeadHolder_ViewBinding implements Unbinder {
  private GuardListAdapter.HeadHolder target;

  public GuardListAdapter$HeadHolder_ViewBinding(GuardListAdapter.HeadHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field text names the field in that error.
    target.riHeadFirst = Utils.findRequiredViewAsType(source, R.id.ri_head_first, "field 'riHeadFirst'", ImageView.class);
    target.flHeadFirst = Utils.findRequiredViewAsType(source, R.id.fl_head_first, "field 'flHeadFirst'", RelativeLayout.class);
    target.tvGuardNoOne = Utils.findRequiredViewAsType(source, R.id.tv_guardNoOne, "field 'tvGuardNoOne'", TextView.class);
    target.ivNickMasaike = Utils.findRequiredViewAsType(source, R.id.iv_nick_masaike, "field 'ivNickMasaike'", ImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, 2131363837, "field 'ivSex'", ImageView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, 2131363733, "field 'ivLevel'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, com.bx.shopMall.R.id.tv_sign, "field 'tvSign'", TextView.class);
  }

  @Override
  public void unbind() {
    GuardListAdapter.HeadHolder target = this.target;
    // A second unbind fails fast instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.riHeadFirst = null;
    target.flHeadFirst = null;
    target.tvGuardNoOne = null;
    target.ivNickMasaike = null;
    target.ivSex = null;
    target.ivLevel = null;
    target.ivVip = null;
    target.tvSign = null;
  }
}
