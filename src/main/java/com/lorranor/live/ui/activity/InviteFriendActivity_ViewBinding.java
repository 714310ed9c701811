/*
 * Binds the views of InviteFriendActivity in the Butter Knife style. Each annotated field is
 * looked up by id in a source view, cast to its declared type and assigned, and unbind clears them
 * all again. The one-argument constructor uses the activity's window decor view as the source.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class InviteFriendActivity_ViewBinding implements Unbinder {
  private InviteFriendActivity target;

  public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if the id is absent or has the wrong type, so a layout change
   * that drops one of these views fails at bind time rather than later.
   */
  public InviteFriendActivity_ViewBinding(InviteFriendActivity target, View source) {
    this.target = target;

    target.mNickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'mNickName'", TextView.class);
    target.mTvBuguNum = Utils.findRequiredViewAsType(source, R.id.tv_bugu_num, "field 'mTvBuguNum'", TextView.class);
    target.mSquareIv = Utils.findRequiredViewAsType(source, R.id.squareImageView, "field 'mSquareIv'", ImageView.class);
    target.mTvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'mTvWx'", TextView.class);
    target.mTvCircle = Utils.findRequiredViewAsType(source, R.id.tv_circle, "field 'mTvCircle'", TextView.class);
    target.mTvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'mTvQq'", TextView.class);
    target.mTvQqZone = Utils.findRequiredViewAsType(source, R.id.tv_qq_zone, "field 'mTvQqZone'", TextView.class);
    target.tv_bar_right = Utils.findRequiredViewAsType(source, R.id.tv_bar_right, "field 'tv_bar_right'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'mTitleTv'", TextView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // ll_bottom is bound as a plain View, so no type cast is checked for it.
    target.ll_bottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
  }

  @Override
  public void unbind() {
    InviteFriendActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNickName = null;
    target.mTvBuguNum = null;
    target.mSquareIv = null;
    target.mTvWx = null;
    target.mTvCircle = null;
    target.mTvQq = null;
    target.mTvQqZone = null;
    target.tv_bar_right = null;
    target.mTitleTv = null;
    target.mTvSave = null;
    target.mToolbar = null;
    target.ll_bottom = null;
  }
}
