/*
 * Wires every child view that a live-room fragment uses from an inflated layout into fields of
 * that fragment, and hooks seven of those views to its single onClick handler. The constructor
 * does all the lookups up front, so a missing or wrongly typed view fails at bind time rather than
 * at first use. The class keeps its own references to the clickable views so that unbind can later
 * clear their listeners. The unbind method then nulls every bound field and every listener, and it
 * can run only once per binding.
 */
package com.lorranor.live.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.lorranor.hipraiseanimation.HiPraiseAnimationView;
import com.lorranor.live.R;
import com.lorranor.live.view.AnchorGiftView;
import com.lorranor.live.widget.MySurfaceView;
import com.lorranor.live.widget.circularPro.CircularProgressButton;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import master.flame.danmaku.controller.IDanmakuView;

/**
 * Holds the link between one fragment instance and its views from construction until unbind; after
 * unbind this object is spent and cannot be reused.
 */
public class ShowLiveFragmentBase_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value is how unbind detects
   * that it has already run.
   */
  private ShowLiveFragmentBase target;

  /**
   * This and the six fields below it keep the views that got click listeners. Fragment fields
   * alone are not enough, because unbind nulls those first, and two of the clickable views
   * (fl_send_msg and other_click) have no fragment field at all.
   */
  private View ivLiveHeadView;

  private View perNumView;

  private View ivShouView;

  private View btnDanMuView;

  private View tvCacheChatView;

  private View flSendMsgView;

  private View otherClickView;

  /**
   * Runs each lookup against source, normally the fragment's inflated root, and writes straight
   * into the fragment's fields, which must therefore be non-private. Each string argument only
   * labels the field or method in the exception thrown when an ID is absent or the view has an
   * unexpected class.
   */
  public ShowLiveFragmentBase_ViewBinding(final ShowLiveFragmentBase target, View source) {
    this.target = target;

    // Scratch variable reused for every view that needs both a field and a listener, so the same
    // instance is cast, stored and wired.
    View view;
    // findRequiredViewAsType combines the lookup and the class check; if either fails it throws
    // IllegalStateException and binding stops partway, leaving earlier fields set.
    target.rlLiveRoot = Utils.findRequiredViewAsType(source, R.id.rl_live_root, "field 'rlLiveRoot'", RelativeLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", TXCloudVideoView.class);
    // The lookup and cast are split here, unlike plain fields, because the untyped View is also
    // needed for the listener and for ivLiveHeadView.
    view = Utils.findRequiredView(source, R.id.iv_live_head, "field 'ivLiveHead' and method 'onClick'");
    target.ivLiveHead = Utils.castView(view, R.id.iv_live_head, "field 'ivLiveHead'", ImageView.class);
    ivLiveHeadView = view;
    // Butter Knife's debouncing listener drops extra clicks that arrive before its shared enabled
    // flag is reset by a posted message. A quick double tap therefore calls onClick once, and a
    // tap on a second wired view in the same window can also be dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every wired view forwards to the same target.onClick, so that method must tell the views
        // apart by the passed view's ID; p0 is the clicked view itself.
        target.onClick(p0);
      }
    });
    target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_userNick, "field 'tvUserNick'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    // Same split pattern as ivLiveHead: per_num becomes both a TextView field and an onClick
    // source.
    view = Utils.findRequiredView(source, R.id.per_num, "field 'per_num' and method 'onClick'");
    target.per_num = Utils.castView(view, R.id.per_num, "field 'per_num'", TextView.class);
    perNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onClick(p0);
      }
    });
    target.llRoomInfo = Utils.findRequiredViewAsType(source, R.id.ll_room_info, "field 'llRoomInfo'", LinearLayout.class);
    // Third clickable view; ivShou goes through the same cast-then-listen sequence as the two
    // above.
    view = Utils.findRequiredView(source, R.id.iv_shou, "field 'ivShou' and method 'onClick'");
    target.ivShou = Utils.castView(view, R.id.iv_shou, "field 'ivShou'", ImageView.class);
    ivShouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.image_level = Utils.findRequiredViewAsType(source, R.id.image_level, "field 'image_level'", ImageView.class);
    target.hlRoomUserList = Utils.findRequiredViewAsType(source, R.id.hl_room_user_list, "field 'hlRoomUserList'", RecyclerView.class);
    target.icClose = Utils.findRequiredViewAsType(source, R.id.ic_close, "field 'icClose'", ImageView.class);
    target.ivPkRank = Utils.findRequiredViewAsType(source, R.id.iv_pkRank, "field 'ivPkRank'", ImageView.class);
    target.llLiveRoomInfo = Utils.findRequiredViewAsType(source, R.id.ll_live_room_info, "field 'llLiveRoomInfo'", LinearLayout.class);
    target.layoutGold = Utils.findRequiredViewAsType(source, R.id.layout_gold, "field 'layoutGold'", RelativeLayout.class);
    // The field name and the layout ID differ here; only the ID decides which view is bound, so
    // renaming either side leaves the other unchanged.
    target.tvTatolGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_yingpiao_num, "field 'tvTatolGoldNum'", TextView.class);
    target.tvMarquee = Utils.findRequiredViewAsType(source, R.id.tv_marquee, "field 'tvMarquee'", TextView.class);
    target.tvAnchorRank = Utils.findRequiredViewAsType(source, R.id.tv_anchor_rank, "field 'tvAnchorRank'", TextView.class);
    target.tvLiveNum = Utils.findRequiredViewAsType(source, R.id.tv_live_num, "field 'tvLiveNum'", TextView.class);
    target.lvLiveRoom = Utils.findRequiredViewAsType(source, R.id.lv_live_room, "field 'lvLiveRoom'", RecyclerView.class);
    target.llShowGiftAnimator = Utils.findRequiredViewAsType(source, R.id.ll_show_gift_animator, "field 'llShowGiftAnimator'", LinearLayout.class);
    target.relLiveContentNewTitle = Utils.findRequiredViewAsType(source, R.id.rel_live_content_new_title, "field 'relLiveContentNewTitle'", RelativeLayout.class);
    target.bubbleView = Utils.findRequiredViewAsType(source, R.id.bubbleView, "field 'bubbleView'", HiPraiseAnimationView.class);
    target.viewLiveContent = Utils.findRequiredViewAsType(source, R.id.view_live_content, "field 'viewLiveContent'", RelativeLayout.class);
    // The target type is an interface, so the check accepts any view class that implements
    // IDanmakuView, whatever its concrete layout class.
    target.danmakuView = Utils.findRequiredViewAsType(source, R.id.danmakuView, "field 'danmakuView'", IDanmakuView.class);
    target.etLiveChatInput = Utils.findRequiredViewAsType(source, R.id.et_live_chat_input, "field 'etLiveChatInput'", EditText.class);
    target.tvLiveJoinRoomAnimation = Utils.findRequiredViewAsType(source, R.id.tv_live_join_room_animation, "field 'tvLiveJoinRoomAnimation'", TextView.class);
    // The layout ID spelling (vtn_danMu) differs from the field name btnDanMu; only the ID has to
    // match the layout.
    view = Utils.findRequiredView(source, R.id.vtn_danMu, "field 'btnDanMu' and method 'onClick'");
    target.btnDanMu = Utils.castView(view, R.id.vtn_danMu, "field 'btnDanMu'", Button.class);
    btnDanMuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onClick(p0);
      }
    });
    target.llLiveChatEdit = Utils.findRequiredViewAsType(source, R.id.ll_live_chat_edit, "field 'llLiveChatEdit'", LinearLayout.class);
    target.llFogShelter = Utils.findRequiredViewAsType(source, R.id.ll_fogShelter, "field 'llFogShelter'", LinearLayout.class);
    // Bound without a type argument, so llBottomMenu receives the plain View and no class check is
    // made.
    target.llBottomMenu = Utils.findRequiredView(source, R.id.ll_bottom_menu, "field 'llBottomMenu'");
    target.btSendChat = Utils.findRequiredViewAsType(source, R.id.bt_send_chat, "field 'btSendChat'", Button.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'mSurfaceView'", MySurfaceView.class);
    // Second video surface; together with videoView and the paired left/right views below, the
    // layout carries two parallel display areas that are bound side by side.
    target.videoView02 = Utils.findRequiredViewAsType(source, R.id.video_view02, "field 'videoView02'", TXCloudVideoView.class);
    target.llVideoplay = Utils.findRequiredViewAsType(source, R.id.ll_videoplay, "field 'llVideoplay'", RelativeLayout.class);
    target.ivTimeicon = Utils.findRequiredViewAsType(source, R.id.iv_timeicon, "field 'ivTimeicon'", ImageView.class);
    // viewVideo and viewVideo02 are also untyped View lookups; any view class with these IDs is
    // accepted.
    target.viewVideo = Utils.findRequiredView(source, R.id.view_video, "field 'viewVideo'");
    target.viewVideo02 = Utils.findRequiredView(source, R.id.view_video02, "field 'viewVideo02'");
    target.tvTimetext = Utils.findRequiredViewAsType(source, R.id.tv_timetext, "field 'tvTimetext'", TextView.class);
    target.llTimepanel = Utils.findRequiredViewAsType(source, R.id.ll_timepanel, "field 'llTimepanel'", LinearLayout.class);
    target.idProgressbar01 = Utils.findRequiredViewAsType(source, R.id.idProgressbar01, "field 'idProgressbar01'", ProgressBar.class);
    target.tvPkProgressLeftside = Utils.findRequiredViewAsType(source, R.id.tv_pkProgressLeftside, "field 'tvPkProgressLeftside'", TextView.class);
    target.tvPkProgressRightside = Utils.findRequiredViewAsType(source, R.id.tv_pkProgressRightside, "field 'tvPkProgressRightside'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_userId, "field 'tvUserId'", TextView.class);
    target.ivProgressicon = Utils.findRequiredViewAsType(source, R.id.iv_progressicon, "field 'ivProgressicon'", ImageView.class);
    target.rlPkprogressPanel = Utils.findRequiredViewAsType(source, R.id.rl_pkprogress_panel, "field 'rlPkprogressPanel'", RelativeLayout.class);
    target.ivVideo01Result = Utils.findRequiredViewAsType(source, R.id.iv_video01_result, "field 'ivVideo01Result'", ImageView.class);
    target.ivVideo02Result = Utils.findRequiredViewAsType(source, R.id.iv_video02_result, "field 'ivVideo02Result'", ImageView.class);
    target.cons_left = Utils.findRequiredViewAsType(source, R.id.cons_left, "field 'cons_left'", ConstraintLayout.class);
    target.cons_right = Utils.findRequiredViewAsType(source, R.id.cons_right, "field 'cons_right'", ConstraintLayout.class);
    target.rl_arrow = Utils.findRequiredViewAsType(source, R.id.rl_arrow, "field 'rl_arrow'", RelativeLayout.class);
    target.mAvGift = Utils.findRequiredViewAsType(source, R.id.av_gift, "field 'mAvGift'", AnchorGiftView.class);
    target.mAvGift02 = Utils.findRequiredViewAsType(source, R.id.av_gift02, "field 'mAvGift02'", AnchorGiftView.class);
    target.pkAvatarMy = Utils.findRequiredViewAsType(source, R.id.pk_avatar_my, "field 'pkAvatarMy'", ImageView.class);
    target.pkNameMy = Utils.findRequiredViewAsType(source, R.id.pk_name_my, "field 'pkNameMy'", TextView.class);
    target.pkAvatarOther = Utils.findRequiredViewAsType(source, R.id.pk_avatar_other, "field 'pkAvatarOther'", ImageView.class);
    target.pkNameOther = Utils.findRequiredViewAsType(source, R.id.pk_name_other, "field 'pkNameOther'", TextView.class);
    target.tv_info_left = Utils.findRequiredViewAsType(source, R.id.tv_info_left, "field 'tv_info_left'", TextView.class);
    target.tv_info_right = Utils.findRequiredViewAsType(source, R.id.tv_info_right, "field 'tv_info_right'", TextView.class);
    target.mLottieView = Utils.findRequiredViewAsType(source, R.id.lottieview, "field 'mLottieView'", LottieAnimationView.class);
    target.mCountDownIv = Utils.findRequiredViewAsType(source, R.id.countdown_iv, "field 'mCountDownIv'", ImageView.class);
    target.hlRoomUserTargetList = Utils.findRequiredViewAsType(source, R.id.hl_room_user_target_list, "field 'hlRoomUserTargetList'", RecyclerView.class);
    target.hlRoomUserActiveList = Utils.findRequiredViewAsType(source, R.id.hl_room_user_active_list, "field 'hlRoomUserActiveList'", RecyclerView.class);
    // Bound from an ID simply named time; a view with that ID must exist and be a TextView or
    // binding throws.
    target.mTvTimer = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTvTimer'", TextView.class);
    // tvCacheChat is the last view that gets both a field and a listener; later clickable views
    // get a listener only.
    view = Utils.findRequiredView(source, R.id.tv_cacheChat, "field 'tvCacheChat' and method 'onClick'");
    target.tvCacheChat = Utils.castView(view, R.id.tv_cacheChat, "field 'tvCacheChat'", TextView.class);
    tvCacheChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The WebView is only stored here; no settings or content are applied during binding.
    target.mWevViewNiuDanji = Utils.findRequiredViewAsType(source, R.id.webview_niudanji, "field 'mWevViewNiuDanji'", WebView.class);
    target.ll_view_container = Utils.findRequiredViewAsType(source, R.id.ll_view_container, "field 'll_view_container'", LinearLayout.class);
    target.record_layout = Utils.findRequiredViewAsType(source, R.id.record_layout, "field 'record_layout'", RelativeLayout.class);
    target.record_progress = Utils.findRequiredViewAsType(source, R.id.record_progress, "field 'record_progress'", CircularProgressButton.class);
    target.screen_shot = Utils.findRequiredViewAsType(source, R.id.screen_shot, "field 'screen_shot'", TextView.class);
    target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", AppCompatImageView.class);
    target.mFlOne = Utils.findRequiredViewAsType(source, R.id.fl_one, "field 'mFlOne'", FrameLayout.class);
    target.mLlAnimation = Utils.findRequiredViewAsType(source, R.id.ll_animation, "field 'mLlAnimation'", LinearLayout.class);
    target.out_record = Utils.findRequiredViewAsType(source, R.id.out_record, "field 'out_record'", TextView.class);
    // ViewDot is another untyped lookup, like llBottomMenu and viewVideo.
    target.ViewDot = Utils.findRequiredView(source, R.id.view_dot, "field 'ViewDot'");
    target.consDefaultGift = Utils.findRequiredViewAsType(source, R.id.cons_default_gift, "field 'consDefaultGift'", ConstraintLayout.class);
    target.ivSun = Utils.findRequiredViewAsType(source, R.id.iv_sun, "field 'ivSun'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.flDefaultGift = Utils.findRequiredViewAsType(source, R.id.fl_default_gift, "field 'flDefaultGift'", FrameLayout.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", SVGAImageView.class);
    // The description names only the method, since no field receives this view; flSendMsgView is
    // its sole reference and is kept so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.fl_send_msg, "method 'onClick'");
    flSendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last binding, also listener-only; onClick must handle this ID as well as the five
    // field-backed clickable views.
    view = Utils.findRequiredView(source, R.id.other_click, "method 'onClick'");
    otherClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called when the fragment's views are torn down so that neither the fragment nor the
   * listeners keep the old view tree reachable; a second call throws.
   */
  @Override
  public void unbind() {
    ShowLiveFragmentBase target = this.target;
    // Guards against double unbind: the first call nulls this.target, so any later call lands
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so a failure during the resets still leaves this binding
    // marked as used.
    this.target = null;

    // Each bound field goes back to null, so fragment code that touches a view after unbind gets a
    // NullPointerException instead of working on a detached view.
    target.rlLiveRoot = null;
    target.videoView = null;
    target.ivLiveHead = null;
    target.tvUserNick = null;
    target.tvAttention = null;
    target.per_num = null;
    target.llRoomInfo = null;
    target.ivShou = null;
    target.image_level = null;
    target.hlRoomUserList = null;
    target.icClose = null;
    target.ivPkRank = null;
    target.llLiveRoomInfo = null;
    target.layoutGold = null;
    target.tvTatolGoldNum = null;
    target.tvMarquee = null;
    target.tvAnchorRank = null;
    target.tvLiveNum = null;
    target.lvLiveRoom = null;
    target.llShowGiftAnimator = null;
    target.relLiveContentNewTitle = null;
    target.bubbleView = null;
    target.viewLiveContent = null;
    target.danmakuView = null;
    target.etLiveChatInput = null;
    target.tvLiveJoinRoomAnimation = null;
    target.btnDanMu = null;
    target.llLiveChatEdit = null;
    target.llFogShelter = null;
    target.llBottomMenu = null;
    target.btSendChat = null;
    target.mSurfaceView = null;
    target.videoView02 = null;
    target.llVideoplay = null;
    target.ivTimeicon = null;
    target.viewVideo = null;
    target.viewVideo02 = null;
    target.tvTimetext = null;
    target.llTimepanel = null;
    target.idProgressbar01 = null;
    target.tvPkProgressLeftside = null;
    target.tvPkProgressRightside = null;
    target.tvUserId = null;
    target.ivProgressicon = null;
    target.rlPkprogressPanel = null;
    target.ivVideo01Result = null;
    target.ivVideo02Result = null;
    target.cons_left = null;
    target.cons_right = null;
    target.rl_arrow = null;
    target.mAvGift = null;
    target.mAvGift02 = null;
    target.pkAvatarMy = null;
    target.pkNameMy = null;
    target.pkAvatarOther = null;
    target.pkNameOther = null;
    target.tv_info_left = null;
    target.tv_info_right = null;
    target.mLottieView = null;
    target.mCountDownIv = null;
    target.hlRoomUserTargetList = null;
    target.hlRoomUserActiveList = null;
    target.mTvTimer = null;
    target.tvCacheChat = null;
    target.mWevViewNiuDanji = null;
    target.ll_view_container = null;
    target.record_layout = null;
    target.record_progress = null;
    target.screen_shot = null;
    target.ivStar = null;
    target.mFlOne = null;
    target.mLlAnimation = null;
    target.out_record = null;
    target.ViewDot = null;
    target.consDefaultGift = null;
    target.ivSun = null;
    target.ivIcon = null;
    target.flDefaultGift = null;
    target.animationView = null;

    // Listeners are removed after the fields are reset, working through the saved View references.
    // Each anonymous listener captured target, so detaching it stops the view from keeping the
    // fragment reachable.
    ivLiveHeadView.setOnClickListener(null);
    ivLiveHeadView = null;
    perNumView.setOnClickListener(null);
    perNumView = null;
    ivShouView.setOnClickListener(null);
    ivShouView = null;
    btnDanMuView.setOnClickListener(null);
    btnDanMuView = null;
    tvCacheChatView.setOnClickListener(null);
    tvCacheChatView = null;
    flSendMsgView.setOnClickListener(null);
    flSendMsgView = null;
    // After this final reset every view reference this binding held is cleared.
    otherClickView.setOnClickListener(null);
    otherClickView = null;
  }
}
