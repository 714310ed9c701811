/*
 * Links the views of a user-info dialog layout to fields of UserInfoDialogFragment and routes
 * their clicks back to it. The constructor looks up every view by id in the given root, casts it
 * where a concrete type is needed and stores it on the target, failing with an exception if any id
 * is absent. Thirteen of those views also get a click listener, each of which forwards to the
 * single target.onViewClicked(View), which must tell them apart by view id. unbind() reverses all
 * of this and may be called only once per binding.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorranor.live.R;
import com.lorranor.live.view.PullDismissCommonLayout;
import com.lorranor.live.view.wave.WaveView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the bound fragment plus one reference per clickable view, so that unbind() can later
 * detach exactly the listeners the constructor attached.
 */
public class UserInfoDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here to detect a second call.
   */
  private UserInfoDialogFragment target;

  /**
   * This and the other twelve *ClickView fields keep the raw View that received a listener,
   * independent of the typed target field, so the listener can still be removed after the target's
   * fields are cleared.
   */
  private View fUserLevelClickView;

  private View fLiveLevelClickView;

  private View tvDialogManagerClickView;

  private View tvReportClickView;

  private View imgSendMsgClickView;

  private View tvBlacklistClickView;

  private View ivUserHeadClickView;

  private View tvManageKickClickView;

  private View tvManageShutupClickView;

  private View imgFollowBtnClickView;

  private View aboutMeBtnClickView;

  private View tvHomeBtnClickView;

  private View tvAddLabelClickView;

  /**
   * Binds every view in sequence; if any lookup or cast fails, an exception is thrown mid-way and
   * the fields already assigned stay set, so the target must not be used as bound in that case.
   */
  public UserInfoDialogFragment_ViewBinding(UserInfoDialogFragment target, View source) {
    this.target = target;

    // Reused scratch variable for each clickable view between its lookup, cast and listener setup.
    View view;
    // findRequiredView throws IllegalStateException when the id is not in the source hierarchy;
    // the quoted text only feeds that exception's message.
    target.mViewDismiss = Utils.findRequiredView(source, R.id.view_dismiss, "field 'mViewDismiss'");
    target.mConsFontLiveLevel = Utils.findRequiredViewAsType(source, R.id.cons_live_level, "field 'mConsFontLiveLevel'", ConstraintLayout.class);
    target.mLConsLevel = Utils.findRequiredViewAsType(source, R.id.l_cons_level, "field 'mLConsLevel'", LinearLayoutCompat.class);
    // Clickable views take three steps: untyped lookup, castView to the field's type (which throws
    // if the view is another class), and caching the same View for unbind().
    view = Utils.findRequiredView(source, R.id.f__user_level, "field 'mFUserLevel' and method 'onViewClicked'");
    target.mFUserLevel = Utils.castView(view, R.id.f__user_level, "field 'mFUserLevel'", FrameLayout.class);
    fUserLevelClickView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view funnels into this one method; p0 is the clicked view, so adding a
        // clickable id here also needs a matching branch there.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.f__live_level, "field 'mFLiveLevel' and method 'onViewClicked'");
    target.mFLiveLevel = Utils.castView(view, R.id.f__live_level, "field 'mFLiveLevel'", FrameLayout.class);
    fLiveLevelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views: findRequiredViewAsType combines the lookup and the typed cast, and no
    // listener or cached reference is kept for them.
    target.mFUserBack = Utils.findRequiredViewAsType(source, R.id.f_user_back, "field 'mFUserBack'", FrameLayout.class);
    target.mFLiveBack = Utils.findRequiredViewAsType(source, R.id.f_live_back, "field 'mFLiveBack'", FrameLayout.class);
    target.mConsFontLevel = Utils.findRequiredViewAsType(source, R.id.cons_font_level, "field 'mConsFontLevel'", ConstraintLayout.class);
    target.mIvUserBackLevel = Utils.findRequiredViewAsType(source, R.id.iv_user_back_level, "field 'mIvUserBackLevel'", ImageView.class);
    target.mIvLiveBackLevel = Utils.findRequiredViewAsType(source, R.id.iv_live_back_level, "field 'mIvLiveBackLevel'", ImageView.class);
    target.mLiveWaveView = Utils.findRequiredViewAsType(source, R.id.live_wave_view, "field 'mLiveWaveView'", WaveView.class);
    target.mUserWaveView = Utils.findRequiredViewAsType(source, R.id.user_wave_view, "field 'mUserWaveView'", WaveView.class);
    // The layout id and the field name differ in form; only the id must match the inflated layout.
    target.mPullDismissLayout = Utils.findRequiredViewAsType(source, R.id.mPullDismissCommonLayout, "field 'mPullDismissLayout'", PullDismissCommonLayout.class);
    target.mConsStroke = Utils.findRequiredViewAsType(source, R.id.cons_stroke, "field 'mConsStroke'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_dialog_manager, "field 'tvDialogManager' and method 'onViewClicked'");
    target.tvDialogManager = Utils.castView(view, R.id.tv_dialog_manager, "field 'tvDialogManager'", TextView.class);
    tvDialogManagerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onViewClicked'");
    target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", TextView.class);
    tvReportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_send_msg, "field 'mImgSendMsg' and method 'onViewClicked'");
    target.mImgSendMsg = Utils.castView(view, R.id.img_send_msg, "field 'mImgSendMsg'", ImageView.class);
    imgSendMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_blacklist, "field 'mTvBlacklist' and method 'onViewClicked'");
    target.mTvBlacklist = Utils.castView(view, R.id.tv_blacklist, "field 'mTvBlacklist'", TextView.class);
    tvBlacklistClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar is bound as CircleImageView, so the layout must use that class or the cast
    // throws.
    view = Utils.findRequiredView(source, R.id.iv_userHead, "field 'ivUserHead' and method 'onViewClicked'");
    target.ivUserHead = Utils.castView(view, R.id.iv_userHead, "field 'ivUserHead'", CircleImageView.class);
    ivUserHeadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mivVipIdentity = Utils.findRequiredViewAsType(source, R.id.iv_vip_identity, "field 'mivVipIdentity'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.iDentityll = Utils.findRequiredView(source, R.id.identity_ll, "field 'iDentityll'");
    target.ivGuard = Utils.findRequiredViewAsType(source, R.id.iv_guard, "field 'ivGuard'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.mIvVipBorderBg = Utils.findRequiredViewAsType(source, R.id.iv_vip_border_bg, "field 'mIvVipBorderBg'", ImageView.class);
    target.ivVerified = Utils.findRequiredViewAsType(source, R.id.iv_verify, "field 'ivVerified'", ImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_manage_kick, "field 'mTvManageKick' and method 'onViewClicked'");
    target.mTvManageKick = Utils.castView(view, R.id.tv_manage_kick, "field 'mTvManageKick'", TextView.class);
    tvManageKickClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manage_shutup, "field 'mTvManageShutup' and method 'onViewClicked'");
    target.mTvManageShutup = Utils.castView(view, R.id.tv_manage_shutup, "field 'mTvManageShutup'", TextView.class);
    tvManageShutupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.userLevelIv = Utils.findRequiredViewAsType(source, R.id.user_level_iv, "field 'userLevelIv'", ImageView.class);
    target.userLevelTv = Utils.findRequiredViewAsType(source, R.id.user_level_tv, "field 'userLevelTv'", TextView.class);
    target.mLiveLevelIv = Utils.findRequiredViewAsType(source, R.id.live_level_iv, "field 'mLiveLevelIv'", ImageView.class);
    target.mLiveLevelTv = Utils.findRequiredViewAsType(source, R.id.live_level_tv, "field 'mLiveLevelTv'", TextView.class);
    // This id comes from a different R class than the rest of the file; lookup is still by numeric
    // id, so the id must exist in the layout actually inflated for the fragment.
    target.tvSign = Utils.findRequiredViewAsType(source, com.bx.shopMall.R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
    target.tvSendNum = Utils.findRequiredViewAsType(source, R.id.tv_send_num, "field 'tvSendNum'", TextView.class);
    target.tvIncomeNum = Utils.findRequiredViewAsType(source, R.id.tv_income_num, "field 'tvIncomeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_follow_btn, "field 'imgFollowBtn' and method 'onViewClicked'");
    target.imgFollowBtn = Utils.castView(view, R.id.img_follow_btn, "field 'imgFollowBtn'", ImageView.class);
    imgFollowBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_me_btn, "field 'mAboutMeBtn' and method 'onViewClicked'");
    target.mAboutMeBtn = Utils.castView(view, R.id.about_me_btn, "field 'mAboutMeBtn'", ImageView.class);
    aboutMeBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same cross-module R class as tvSign; the view must be a LinearLayout or the cast throws.
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, com.bx.shopMall.R.id.layout_bottom, "field 'mLayoutBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_home_btn, "field 'tvHomeBtn' and method 'onViewClicked'");
    target.tvHomeBtn = Utils.castView(view, R.id.tv_home_btn, "field 'tvHomeBtn'", TextView.class);
    tvHomeBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mUserLevelPercent = Utils.findRequiredViewAsType(source, R.id.user_level_percent, "field 'mUserLevelPercent'", TextView.class);
    target.mLiveLevelPercent = Utils.findRequiredViewAsType(source, R.id.live_level_percent, "field 'mLiveLevelPercent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_label, "field 'mTvAddLabel' and method 'onViewClicked'");
    target.mTvAddLabel = Utils.castView(view, R.id.tv_add_label, "field 'mTvAddLabel'", TextView.class);
    tvAddLabelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLAnchorLabel = Utils.findRequiredViewAsType(source, R.id.l_anchor_label, "field 'mLAnchorLabel'", LinearLayoutCompat.class);
    // Last binding; after this line every field listed in unbind() has been assigned.
    target.mSAnchorLabel = Utils.findRequiredViewAsType(source, R.id.s_anchor_label, "field 'mSAnchorLabel'", HorizontalScrollView.class);
  }

  @Override
  public void unbind() {
    // Copied into a local before clearing the field so the rest of the method can still reach the
    // fragment.
    UserInfoDialogFragment target = this.target;
    // A second unbind() on the same binding ends here with an exception instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every bound field to null means fragment code that runs after unbind() and touches a
    // view will get a NullPointerException instead of reaching a stale view.
    target.mViewDismiss = null;
    target.mConsFontLiveLevel = null;
    target.mLConsLevel = null;
    target.mFUserLevel = null;
    target.mFLiveLevel = null;
    target.mFUserBack = null;
    target.mFLiveBack = null;
    target.mConsFontLevel = null;
    target.mIvUserBackLevel = null;
    target.mIvLiveBackLevel = null;
    target.mLiveWaveView = null;
    target.mUserWaveView = null;
    target.mPullDismissLayout = null;
    target.mConsStroke = null;
    target.tvDialogManager = null;
    target.tvReport = null;
    target.mImgSendMsg = null;
    target.mTvBlacklist = null;
    target.ivUserHead = null;
    target.mivVipIdentity = null;
    target.tvName = null;
    target.iDentityll = null;
    target.ivGuard = null;
    target.ivVip = null;
    target.mIvVipBorderBg = null;
    target.ivVerified = null;
    target.ivSex = null;
    target.tvUserId = null;
    target.mTvManageKick = null;
    target.mTvManageShutup = null;
    target.tvAddress = null;
    target.userLevelIv = null;
    target.userLevelTv = null;
    target.mLiveLevelIv = null;
    target.mLiveLevelTv = null;
    target.tvSign = null;
    target.tvFansNum = null;
    target.tvFollowNum = null;
    target.tvSendNum = null;
    target.tvIncomeNum = null;
    target.imgFollowBtn = null;
    target.mAboutMeBtn = null;
    target.mLayoutBottom = null;
    target.tvHomeBtn = null;
    target.mUserLevelPercent = null;
    target.mLiveLevelPercent = null;
    target.mTvAddLabel = null;
    target.mLAnchorLabel = null;
    target.mSAnchorLabel = null;

    // The cached views are non-null here, because a constructor that returned normally assigned
    // all thirteen; clearing each listener drops its hold on the target.
    fUserLevelClickView.setOnClickListener(null);
    fUserLevelClickView = null;
    fLiveLevelClickView.setOnClickListener(null);
    fLiveLevelClickView = null;
    tvDialogManagerClickView.setOnClickListener(null);
    tvDialogManagerClickView = null;
    tvReportClickView.setOnClickListener(null);
    tvReportClickView = null;
    imgSendMsgClickView.setOnClickListener(null);
    imgSendMsgClickView = null;
    tvBlacklistClickView.setOnClickListener(null);
    tvBlacklistClickView = null;
    ivUserHeadClickView.setOnClickListener(null);
    ivUserHeadClickView = null;
    tvManageKickClickView.setOnClickListener(null);
    tvManageKickClickView = null;
    tvManageShutupClickView.setOnClickListener(null);
    tvManageShutupClickView = null;
    imgFollowBtnClickView.setOnClickListener(null);
    imgFollowBtnClickView = null;
    aboutMeBtnClickView.setOnClickListener(null);
    aboutMeBtnClickView = null;
    tvHomeBtnClickView.setOnClickListener(null);
    tvHomeBtnClickView = null;
    tvAddLabelClickView.setOnClickListener(null);
    tvAddLabelClickView = null;
  }
}
