/*
 * Connects a CommunityInfoDialogFragment to its inflated layout. The constructor looks up ten
 * views in the source view, stores each one, cast to its widget class, in a fragment field, and
 * keeps its own reference to it. It routes every view's clicks to the fragment's single
 * onViewClicked method, which therefore has to tell the views apart by id. unbind undoes all of
 * this and may run only once per binding.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;

public class CommunityInfoDialogFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private CommunityInfoDialogFragment target;

  /**
   * Each private View field holds the same view that was assigned to a target field, so unbind can
   * still detach the listener after the fragment's fields have been nulled.
   */
  private View imgCommunityView;

  private View imgCommunityAvatarView;

  private View tvCommunityNameView;

  private View tvCommunityIntroductionView;

  private View rlCommunityInfoView;

  private View tvCommunityTypeView;

  private View tvCommunityNumView;

  private View tvCommunityMemberView;

  private View clCommunityView;

  private View imgCloseView;

  /**
   * Every id below must be present in source: findRequiredView throws IllegalStateException with
   * the quoted description when one is missing, and castView throws when the view has another
   * class, so dropping or retyping a view in the layout fails here at bind time rather than at
   * first use.
   */
  public CommunityInfoDialogFragment_ViewBinding(CommunityInfoDialogFragment target, View source) {
    this.target = target;

    View view;
    // The local view is reused for each lookup; its value is copied into the matching private
    // field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.img_community, "field 'imgCommunity' and method 'onViewClicked'");
    target.imgCommunity = Utils.castView(view, R.id.img_community, "field 'imgCommunity'", ImageView.class);
    imgCommunityView = view;
    // DebouncingOnClickListener forwards a click and then ignores further clicks on any debounced
    // view until a runnable it posts to the view re-enables them, so a fast double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_community_avatar, "field 'imgCommunityAvatar' and method 'onViewClicked'");
    target.imgCommunityAvatar = Utils.castView(view, R.id.img_community_avatar, "field 'imgCommunityAvatar'", ImageView.class);
    imgCommunityAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_community_name, "field 'tvCommunityName' and method 'onViewClicked'");
    target.tvCommunityName = Utils.castView(view, R.id.tv_community_name, "field 'tvCommunityName'", TextView.class);
    tvCommunityNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_community_introduction, "field 'tvCommunityIntroduction' and method 'onViewClicked'");
    target.tvCommunityIntroduction = Utils.castView(view, R.id.tv_community_introduction, "field 'tvCommunityIntroduction'", TextView.class);
    tvCommunityIntroductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container is bound and listened to like the widgets inside it, so a tap on its free area
    // also reaches onViewClicked, with the container as the argument.
    view = Utils.findRequiredView(source, R.id.rl_community_info, "field 'rlCommunityInfo' and method 'onViewClicked'");
    target.rlCommunityInfo = Utils.castView(view, R.id.rl_community_info, "field 'rlCommunityInfo'", RelativeLayout.class);
    rlCommunityInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_community_type, "field 'tvCommunityType' and method 'onViewClicked'");
    target.tvCommunityType = Utils.castView(view, R.id.tv_community_type, "field 'tvCommunityType'", TextView.class);
    tvCommunityTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_community_num, "field 'tvCommunityNum' and method 'onViewClicked'");
    target.tvCommunityNum = Utils.castView(view, R.id.tv_community_num, "field 'tvCommunityNum'", TextView.class);
    tvCommunityNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_community_member, "field 'tvCommunityMember' and method 'onViewClicked'");
    target.tvCommunityMember = Utils.castView(view, R.id.tv_community_member, "field 'tvCommunityMember'", TextView.class);
    tvCommunityMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_community, "field 'clCommunity' and method 'onViewClicked'");
    target.clCommunity = Utils.castView(view, R.id.cl_community, "field 'clCommunity'", ConstraintLayout.class);
    clCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id is read from com.shuyu.gsyvideoplayer.R instead of the app's R, so the close image
    // is found by that class's img_close value.
    view = Utils.findRequiredView(source, com.shuyu.gsyvideoplayer.R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, com.shuyu.gsyvideoplayer.R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the fragment's view fields, then detaches and drops each click listener; a second call
   * throws IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    CommunityInfoDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCommunity = null;
    target.imgCommunityAvatar = null;
    target.tvCommunityName = null;
    target.tvCommunityIntroduction = null;
    target.rlCommunityInfo = null;
    target.tvCommunityType = null;
    target.tvCommunityNum = null;
    target.tvCommunityMember = null;
    target.clCommunity = null;
    target.imgClose = null;

    // The anonymous listeners capture the fragment, so removing them keeps views that outlive the
    // fragment from holding it reachable.
    imgCommunityView.setOnClickListener(null);
    imgCommunityView = null;
    imgCommunityAvatarView.setOnClickListener(null);
    imgCommunityAvatarView = null;
    tvCommunityNameView.setOnClickListener(null);
    tvCommunityNameView = null;
    tvCommunityIntroductionView.setOnClickListener(null);
    tvCommunityIntroductionView = null;
    rlCommunityInfoView.setOnClickListener(null);
    rlCommunityInfoView = null;
    tvCommunityTypeView.setOnClickListener(null);
    tvCommunityTypeView = null;
    tvCommunityNumView.setOnClickListener(null);
    tvCommunityNumView = null;
    tvCommunityMemberView.setOnClickListener(null);
    tvCommunityMemberView = null;
    clCommunityView.setOnClickListener(null);
    clCommunityView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
