/*
 * Wires the guard list's ordinary row holder to its views. The constructor looks up each required
 * view by id under the row and assigns it to the matching holder field. unbind nulls the same
 * fields once and refuses any later call.
 */
package com.lorranor.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class GuardListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GuardListAdapter.ViewHolder target;

  public GuardListAdapter$ViewHolder_ViewBinding(GuardListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if its view is absent or of the wrong
    // class, so the row layout must contain all seven ids.
    target.riHead = Utils.findRequiredViewAsType(source, R.id.ri_head, "field 'riHead'", ImageView.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", RelativeLayout.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, 2131363837, "field 'ivSex'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, com.bx.shopMall.R.id.tv_sign, "field 'tvSign'", TextView.class);
  }

  @Override
  public void unbind() {
    GuardListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated call hit the check above.
    this.target = null;

    target.riHead = null;
    target.flHead = null;
    target.tvNickName = null;
    target.ivSex = null;
    target.tvLevel = null;
    target.ivVip = null;
    target.tvSign = null;
  }
}
