/*
 * Butter Knife binding for the follow-category header holder. The constructor looks up six views
 * in the row and assigns them to the holder's fields, and unbind clears those fields again.
 */
package com.lorranor.live.ui.adapter.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class FollowCategoryAdapter$ViewItemHeadHolder_ViewBinding implements Unbinder {
  private FollowCategoryAdapter.ViewItemHeadHolder target;

  public FollowCategoryAdapter$ViewItemHeadHolder_ViewBinding(FollowCategoryAdapter.ViewItemHeadHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has the
    // wrong type. The error message names the field given here.
    target.mPkIv = Utils.findRequiredViewAsType(source, R.id.pk_iv, "field 'mPkIv'", ImageView.class);
    target.mTvPk = Utils.findRequiredViewAsType(source, R.id.tv_pk, "field 'mTvPk'", TextView.class);
    target.mTvPkMore = Utils.findRequiredViewAsType(source, R.id.tv_pk_more, "field 'mTvPkMore'", TextView.class);
    target.mIvRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'mIvRightIcon'", ImageView.class);
    target.mSpace = Utils.findRequiredView(source, R.id.space, "field 'mSpace'");
    target.iv_change = Utils.findRequiredViewAsType(source, R.id.iv_change, "field 'iv_change'", ImageView.class);
  }

  @Override
  public void unbind() {
    FollowCategoryAdapter.ViewItemHeadHolder target = this.target;
    // A second unbind on the same binding fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, so the binding no longer keeps the holder
    // reachable.
    this.target = null;

    target.mPkIv = null;
    target.mTvPk = null;
    target.mTvPkMore = null;
    target.mIvRightIcon = null;
    target.mSpace = null;
    target.iv_change = null;
  }
}
