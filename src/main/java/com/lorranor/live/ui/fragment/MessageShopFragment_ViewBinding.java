/*
 * Looks up five views in the fragment's inflated layout and stores them in MessageShopFragment
 * fields when constructed. unbind nulls those fields again. Each required lookup throws if the id
 * is missing or, for typed lookups, if the view has a different class. The quoted field names are
 * used only in that error message.
 */
package com.lorranor.live.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class MessageShopFragment_ViewBinding implements Unbinder {
  private MessageShopFragment target;

  @UiThread
  public MessageShopFragment_ViewBinding(MessageShopFragment target, View source) {
    this.target = target;

    target.headViewHorizon = Utils.findRequiredViewAsType(source, R.id.header_view_horizonal, "field 'headViewHorizon'", LinearLayout.class);
    target.headViewVertical = Utils.findRequiredViewAsType(source, R.id.header_view_vertical, "field 'headViewVertical'", LinearLayout.class);
    target.ivFriendInfo = Utils.findRequiredViewAsType(source, R.id.iv_friendInfo, "field 'ivFriendInfo'", ImageView.class);
    // Kept as a plain View, so no type check is made for this one.
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'viewLine1'");
    target.rlTopMess = Utils.findRequiredViewAsType(source, R.id.rl_top_mess, "field 'rlTopMess'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageShopFragment target = this.target;
    // unbind may run only once per binding; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated unbind fails at once instead of clearing
    // again.
    this.target = null;

    target.headViewHorizon = null;
    target.headViewVertical = null;
    target.ivFriendInfo = null;
    target.viewLine1 = null;
    target.rlTopMess = null;
  }
}
