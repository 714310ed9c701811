/*
 * Binds VipCenterActivity's seven annotated view fields to views found by id, and clears them
 * again. The one-argument constructor searches the activity window's decor view. Each lookup fails
 * with an exception if the id is absent or the view is not of the expected type. unbind nulls its
 * own target reference before the fields, so a second call throws IllegalStateException.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.view.new_view.TitleBar;

public class VipCenterActivity_ViewBinding implements Unbinder {
  private VipCenterActivity target;

  public VipCenterActivity_ViewBinding(VipCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipCenterActivity_ViewBinding(VipCenterActivity target, View source) {
    this.target = target;

    // The quoted field names appear only in the exception message when a lookup fails.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.vip_avatar, "field 'mAvatar'", ImageView.class);
    target.mTbBar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'mTbBar'", TitleBar.class);
    target.mVipName = Utils.findRequiredViewAsType(source, R.id.vip_name, "field 'mVipName'", TextView.class);
    target.mVipIv = Utils.findRequiredViewAsType(source, R.id.vip_iv, "field 'mVipIv'", ImageView.class);
    target.mTvUnOpen = Utils.findRequiredViewAsType(source, R.id.tv_un_open, "field 'mTvUnOpen'", TextView.class);
    target.mRecyclerPay = Utils.findRequiredViewAsType(source, R.id.recyclerview_pay, "field 'mRecyclerPay'", RecyclerView.class);
    target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VipCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mTbBar = null;
    target.mVipName = null;
    target.mVipIv = null;
    target.mTvUnOpen = null;
    target.mRecyclerPay = null;
    target.mRecyclerList = null;
  }
}
