/*
 * Binds MainFollowHeaderView's view fields to children of a source view by id, and clears them
 * again on unbind. Each lookup goes through ButterKnife's Utils and passes a field description for
 * the error raised when a required view is missing or has the wrong type.
 */
package com.lorranor.live.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class MainFollowHeaderView_ViewBinding implements Unbinder {
  private MainFollowHeaderView target;

  /**
   * Uses the target itself as the source, since the header view holds its own inflated layout.
   */
  public MainFollowHeaderView_ViewBinding(MainFollowHeaderView target) {
    this(target, target);
  }

  /**
   * Every id looked up here must be present in the source hierarchy, or construction fails.
   */
  public MainFollowHeaderView_ViewBinding(MainFollowHeaderView target, View source) {
    this.target = target;

    target.mRvFollow = Utils.findRequiredViewAsType(source, R.id.rlv_videoItem, "field 'mRvFollow'", RecyclerView.class);
    target.mRlFollowRoot = Utils.findRequiredViewAsType(source, R.id.rl_follow_root, "field 'mRlFollowRoot'", RelativeLayout.class);
    target.mRvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'mRvRecommend'", RecyclerView.class);
    target.mIvDefaultAvatar = Utils.findRequiredViewAsType(source, R.id.default_avatar, "field 'mIvDefaultAvatar'", ImageView.class);
    target.mTvFollowNums = Utils.findRequiredViewAsType(source, R.id.follow_nums, "field 'mTvFollowNums'", TextView.class);
    target.mPkIv = Utils.findRequiredViewAsType(source, R.id.pk_interaction_imageview, "field 'mPkIv'", ImageView.class);
    target.mTvPk = Utils.findRequiredViewAsType(source, R.id.pk_title, "field 'mTvPk'", TextView.class);
    target.mTvPkMore = Utils.findRequiredViewAsType(source, R.id.pk_more, "field 'mTvPkMore'", TextView.class);
    target.mIvRightIcon = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'mIvRightIcon'", ImageView.class);
    // mSpace is declared as a plain View, so findRequiredView is used without a type cast.
    target.mSpace = Utils.findRequiredView(source, R.id.space, "field 'mSpace'");
    target.mRlRecomment = Utils.findRequiredViewAsType(source, R.id.rl_recomment, "field 'mRlRecomment'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    MainFollowHeaderView target = this.target;
    // A second unbind throws because the first one set target to null. Nulling the fields drops
    // the view references held by the header.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvFollow = null;
    target.mRlFollowRoot = null;
    target.mRvRecommend = null;
    target.mIvDefaultAvatar = null;
    target.mTvFollowNums = null;
    target.mPkIv = null;
    target.mTvPk = null;
    target.mTvPkMore = null;
    target.mIvRightIcon = null;
    target.mSpace = null;
    target.mRlRecomment = null;
  }
}
