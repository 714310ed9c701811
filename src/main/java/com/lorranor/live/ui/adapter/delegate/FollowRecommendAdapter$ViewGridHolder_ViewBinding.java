/*
 * Binds the six views of a FollowRecommendAdapter.ViewGridHolder card. ButterKnife.bind in the
 * holder builds this class, which finds each view by ID in the source view and stores it on the
 * holder. unbind reverses that by nulling every field and the held target.
 */
package com.lorranor.live.ui.adapter.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class FollowRecommendAdapter$ViewGridHolder_ViewBinding implements Unbinder {
  private FollowRecommendAdapter.ViewGridHolder target;

  public FollowRecommendAdapter$ViewGridHolder_ViewBinding(FollowRecommendAdapter.ViewGridHolder target,
      View source) {
    this.target = target;

    target.mCons = Utils.findRequiredViewAsType(source, R.id.cons, "field 'mCons'", ConstraintLayout.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'mAvatar'", ImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickName'", TextView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    target.mIvLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'mIvLevel'", ImageView.class);
    // mIvFollowStatus is looked up as a TextView despite its name, so the layout must hold a
    // TextView or subclass under this ID or the lookup throws.
    target.mIvFollowStatus = Utils.findRequiredViewAsType(source, R.id.iv_follow_status, "field 'mIvFollowStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    FollowRecommendAdapter.ViewGridHolder target = this.target;
    // Throws on a second call, because the first call nulls target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCons = null;
    target.mAvatar = null;
    target.mTvNickName = null;
    target.mTvAge = null;
    target.mIvLevel = null;
    target.mIvFollowStatus = null;
  }
}
