/*
 * Looks up the views of the live-room screen by resource id and stores each one in a field of a
 * ShowLiveActivityBase. It also routes taps on six of those views to that activity's single
 * onClick handler. The constructor does all lookups in one pass and keeps a reference to each
 * clickable view. Later, unbind uses those references to detach the listeners and null every field
 * it set. Binding happens once per instance, and unbind may be called only once.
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
import com.lorranor.live.widget.MySurfaceView;
import com.lorranor.live.widget.circularPro.CircularProgressButton;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import master.flame.danmaku.controller.IDanmakuView;

/**
 * Holds the bound activity and the views that received listeners, so unbind can undo exactly what
 * the constructor did.
 */
public class ShowLiveActivityBase_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared first thing in unbind. A null value here is how a
     * repeated unbind is detected.
     */
    private ShowLiveActivityBase target;

    /**
     * This field and the five after it keep the views that were given click listeners. Of the six,
     * only fl_send_msg has no matching field on the target, so this class holds its only reference
     * to that view.
     */
    private View viewIvLiveHead;

    private View viewPerNum;

    private View viewIvShou;

    private View viewBtnDanMu;

    private View viewTvCacheChat;

    private View viewFlSendMsg;

    /**
     * Searches from the window's decor view, so the activity's content must already be set.
     * Otherwise the first lookup finds nothing and throws.
     */
    public ShowLiveActivityBase_ViewBinding(ShowLiveActivityBase target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in order and each one throws if its id is missing or the view has the wrong
     * class. A failure partway through leaves the earlier fields assigned and the earlier
     * listeners attached on the target. The captured target is final so the listener classes can
     * refer to it.
     */
    public ShowLiveActivityBase_ViewBinding(final ShowLiveActivityBase target, View source) {
        this.target = target;

        // Reused for each view that also gets a listener. That view is fetched untyped first so
        // the same object can be cast into the field, remembered, and given a listener.
        View view;
        target.rlLiveRoot = Utils.findRequiredViewAsType(source, R.id.rl_live_root, "field 'rlLiveRoot'", RelativeLayout.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", TXCloudVideoView.class);
        // The description string names both the field and the method. Butter Knife puts it into
        // the exception message when the id is not found.
        view = Utils.findRequiredView(source, R.id.iv_live_head, "field 'ivLiveHead' and method 'onClick'");
        target.ivLiveHead = Utils.castView(view, R.id.iv_live_head, "field 'ivLiveHead'", ImageView.class);
        viewIvLiveHead = view;
        // DebouncingOnClickListener turns off all debounced listeners after a click until the main
        // thread runs its re-enable step. A quick second tap on any of these six views in that gap
        // is therefore dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every bound click goes to the same onClick. The activity has to tell the sources
                // apart by the view passed in, for example by its id.
                target.onClick(v);
            }
        });
        target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_userNick, "field 'tvUserNick'", TextView.class);
        target.tvMarquee = Utils.findRequiredViewAsType(source, R.id.tv_marquee, "field 'tvMarquee'", TextView.class);
        target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
        // Same pattern as the head image: the text view showing per_num also opens whatever
        // onClick does for that id.
        view = Utils.findRequiredView(source, R.id.per_num, "field 'per_num' and method 'onClick'");
        target.per_num = Utils.castView(view, R.id.per_num, "field 'per_num'", TextView.class);
        viewPerNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llRoomInfo = Utils.findRequiredViewAsType(source, R.id.ll_room_info, "field 'llRoomInfo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_shou, "field 'ivShou' and method 'onClick'");
        target.ivShou = Utils.castView(view, R.id.iv_shou, "field 'ivShou'", ImageView.class);
        viewIvShou = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.hlRoomUserList = Utils.findRequiredViewAsType(source, R.id.hl_room_user_list, "field 'hlRoomUserList'", RecyclerView.class);
        target.icClose = Utils.findRequiredViewAsType(source, R.id.ic_close, "field 'icClose'", ImageView.class);
        target.ivPkRank = Utils.findRequiredViewAsType(source, R.id.iv_pkRank, "field 'ivPkRank'", ImageView.class);
        target.llLiveRoomInfo = Utils.findRequiredViewAsType(source, R.id.ll_live_room_info, "field 'llLiveRoomInfo'", LinearLayout.class);
        // The field is tvTatolGoldNum but the layout id is tv_yingpiao_num. Renaming either side
        // means updating this lookup.
        target.tvTatolGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_yingpiao_num, "field 'tvTatolGoldNum'", TextView.class);
        target.tvLiveNum = Utils.findRequiredViewAsType(source, R.id.tv_live_num, "field 'tvLiveNum'", TextView.class);
        target.lvLiveRoom = Utils.findRequiredViewAsType(source, R.id.lv_live_room, "field 'lvLiveRoom'", RecyclerView.class);
        target.llShowGiftAnimator = Utils.findRequiredViewAsType(source, R.id.ll_show_gift_animator, "field 'llShowGiftAnimator'", LinearLayout.class);
        target.relLiveContentNewTitle = Utils.findRequiredViewAsType(source, R.id.rel_live_content_new_title, "field 'relLiveContentNewTitle'", RelativeLayout.class);
        target.bubbleView = Utils.findRequiredViewAsType(source, R.id.bubbleView, "field 'bubbleView'", HiPraiseAnimationView.class);
        target.viewLiveContent = Utils.findRequiredViewAsType(source, R.id.view_live_content, "field 'viewLiveContent'", RelativeLayout.class);
        // Typed by an interface, not a View subclass. The type check passes for any view in the
        // layout that implements IDanmakuView.
        target.danmakuView = Utils.findRequiredViewAsType(source, R.id.danmakuView, "field 'danmakuView'", IDanmakuView.class);
        target.etLiveChatInput = Utils.findRequiredViewAsType(source, R.id.et_live_chat_input, "field 'etLiveChatInput'", EditText.class);
        target.tvLiveJoinRoomAnimation = Utils.findRequiredViewAsType(source, R.id.tv_live_join_room_animation, "field 'tvLiveJoinRoomAnimation'", TextView.class);
        // The layout id is vtn_danMu while the field is btnDanMu. The castView check requires the
        // view to be a Button.
        view = Utils.findRequiredView(source, R.id.vtn_danMu, "field 'btnDanMu' and method 'onClick'");
        target.btnDanMu = Utils.castView(view, R.id.vtn_danMu, "field 'btnDanMu'", Button.class);
        viewBtnDanMu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llLiveChatEdit = Utils.findRequiredViewAsType(source, R.id.ll_live_chat_edit, "field 'llLiveChatEdit'", LinearLayout.class);
        target.llFogShelter = Utils.findRequiredViewAsType(source, R.id.ll_fogShelter, "field 'llFogShelter'", LinearLayout.class);
        // Bound as a plain View with no type check, so the layout may use any view class for this
        // id.
        target.llBottomMenu = Utils.findRequiredView(source, R.id.ll_bottom_menu, "field 'llBottomMenu'");
        target.btSendChat = Utils.findRequiredViewAsType(source, R.id.bt_send_chat, "field 'btSendChat'", Button.class);
        // Custom surface view from the app's widget package. Its lifecycle is managed by the
        // activity, not here.
        target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'mSurfaceView'", MySurfaceView.class);
        target.image_level = Utils.findRequiredViewAsType(source, R.id.image_level, "field 'image_level'", ImageView.class);
        // A second TXCloudVideoView beside video_view. Both ids must exist in the layout even when
        // only one stream is shown.
        target.videoView02 = Utils.findRequiredViewAsType(source, R.id.video_view02, "field 'videoView02'", TXCloudVideoView.class);
        target.llVideoplay = Utils.findRequiredViewAsType(source, R.id.ll_videoplay, "field 'llVideoplay'", RelativeLayout.class);
        target.ivTimeicon = Utils.findRequiredViewAsType(source, R.id.iv_timeicon, "field 'ivTimeicon'", ImageView.class);
        target.tvTimetext = Utils.findRequiredViewAsType(source, R.id.tv_timetext, "field 'tvTimetext'", TextView.class);
        target.llTimepanel = Utils.findRequiredViewAsType(source, R.id.ll_timepanel, "field 'llTimepanel'", LinearLayout.class);
        target.idProgressbar01 = Utils.findRequiredViewAsType(source, R.id.id_progressbar01, "field 'idProgressbar01'", ProgressBar.class);
        target.tvPkProgressLeftside = Utils.findRequiredViewAsType(source, R.id.tv_pk_progress_leftside, "field 'tvPkProgressLeftside'", TextView.class);
        target.tvPkProgressRightside = Utils.findRequiredViewAsType(source, R.id.tv_pk_progress_rightside, "field 'tvPkProgressRightside'", TextView.class);
        target.ivProgressicon = Utils.findRequiredViewAsType(source, R.id.iv_progressicon, "field 'ivProgressicon'", ImageView.class);
        target.rlPkprogressPanel = Utils.findRequiredViewAsType(source, R.id.rl_pkprogress_panel, "field 'rlPkprogressPanel'", RelativeLayout.class);
        target.ivVideo01Result = Utils.findRequiredViewAsType(source, R.id.iv_video01_result, "field 'ivVideo01Result'", ImageView.class);
        target.ivVideo02Result = Utils.findRequiredViewAsType(source, R.id.iv_video02_result, "field 'ivVideo02Result'", ImageView.class);
        target.cons_left = Utils.findRequiredViewAsType(source, R.id.cons_left, "field 'cons_left'", ConstraintLayout.class);
        target.cons_right = Utils.findRequiredViewAsType(source, R.id.cons_right, "field 'cons_right'", ConstraintLayout.class);
        target.rl_arrow = Utils.findRequiredViewAsType(source, R.id.rl_arrow, "field 'rl_arrow'", RelativeLayout.class);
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
        // The id is simply time, so a rename in the layout must keep this exact name or the lookup
        // throws.
        target.mTvTimer = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTvTimer'", TextView.class);
        // This view is both stored in tvCacheChat and wired to onClick, like the other clickable
        // views.
        view = Utils.findRequiredView(source, R.id.tv_cacheChat, "field 'tvCacheChat' and method 'onClick'");
        target.tvCacheChat = Utils.castView(view, R.id.tv_cacheChat, "field 'tvCacheChat'", TextView.class);
        viewTvCacheChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // A WebView is bound like any other view. It is still required, so the layout must always
        // include webview_niudanji.
        target.mWevViewNiuDanji = Utils.findRequiredViewAsType(source, R.id.webview_niudanji, "field 'mWevViewNiuDanji'", WebView.class);
        target.ll_view_container = Utils.findRequiredViewAsType(source, R.id.ll_view_container, "field 'll_view_container'", LinearLayout.class);
        target.record_layout = Utils.findRequiredViewAsType(source, R.id.record_layout, "field 'record_layout'", RelativeLayout.class);
        target.record_progress = Utils.findRequiredViewAsType(source, R.id.record_progress, "field 'record_progress'", CircularProgressButton.class);
        target.screen_shot = Utils.findRequiredViewAsType(source, R.id.screen_shot, "field 'screen_shot'", TextView.class);
        target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", AppCompatImageView.class);
        target.mFlOne = Utils.findRequiredViewAsType(source, R.id.fl_one, "field 'mFlOne'", FrameLayout.class);
        target.mLlAnimation = Utils.findRequiredViewAsType(source, R.id.ll_animation, "field 'mLlAnimation'", LinearLayout.class);
        target.out_record = Utils.findRequiredViewAsType(source, R.id.out_record, "field 'out_record'", TextView.class);
        // Like llBottomMenu, this view is kept untyped. The field name ViewDot is used as it
        // stands.
        target.ViewDot = Utils.findRequiredView(source, R.id.view_dot, "field 'ViewDot'");
        target.consDefaultGift = Utils.findRequiredViewAsType(source, R.id.cons_default_gift, "field 'consDefaultGift'", ConstraintLayout.class);
        target.layoutGold = Utils.findRequiredViewAsType(source, R.id.layout_gold, "field 'layoutGold'", RelativeLayout.class);
        target.tvAnchorRank = Utils.findRequiredViewAsType(source, R.id.tv_anchor_rank, "field 'tvAnchorRank'", TextView.class);
        target.ivSun = Utils.findRequiredViewAsType(source, R.id.iv_sun, "field 'ivSun'", ImageView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.flDefaultGift = Utils.findRequiredViewAsType(source, R.id.fl_default_gift, "field 'flDefaultGift'", FrameLayout.class);
        target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", SVGAImageView.class);
        target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_userId, "field 'tvUserId'", TextView.class);
        // Only a listener is attached here. The target gets no field, and the description mentions
        // only the method.
        view = Utils.findRequiredView(source, R.id.fl_send_msg, "method 'onClick'");
        viewFlSendMsg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Nulls every field this binding set and detaches its six listeners. After this call, activity
     * code that reads these fields sees null.
     */
    @Override
    public void unbind() {
        ShowLiveActivityBase target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so a call that re-enters unbind during cleanup also
        // hits the guard above.
        this.target = null;

        target.rlLiveRoot = null;
        target.videoView = null;
        target.ivLiveHead = null;
        target.tvUserNick = null;
        target.tvMarquee = null;
        target.tvAttention = null;
        target.per_num = null;
        target.llRoomInfo = null;
        target.ivShou = null;
        target.hlRoomUserList = null;
        target.icClose = null;
        target.ivPkRank = null;
        target.llLiveRoomInfo = null;
        target.tvTatolGoldNum = null;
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
        target.image_level = null;
        target.videoView02 = null;
        target.llVideoplay = null;
        target.ivTimeicon = null;
        target.tvTimetext = null;
        target.llTimepanel = null;
        target.idProgressbar01 = null;
        target.tvPkProgressLeftside = null;
        target.tvPkProgressRightside = null;
        target.ivProgressicon = null;
        target.rlPkprogressPanel = null;
        target.ivVideo01Result = null;
        target.ivVideo02Result = null;
        target.cons_left = null;
        target.cons_right = null;
        target.rl_arrow = null;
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
        target.layoutGold = null;
        target.tvAnchorRank = null;
        target.ivSun = null;
        target.ivIcon = null;
        target.flDefaultGift = null;
        target.animationView = null;
        target.tvUserId = null;

        // The listeners capture the activity. Setting them to null drops those references from
        // views that may outlive the binding, and clearing the stored views drops this object's
        // own hold on them.
        viewIvLiveHead.setOnClickListener(null);
        viewIvLiveHead = null;
        viewPerNum.setOnClickListener(null);
        viewPerNum = null;
        viewIvShou.setOnClickListener(null);
        viewIvShou = null;
        viewBtnDanMu.setOnClickListener(null);
        viewBtnDanMu = null;
        viewTvCacheChat.setOnClickListener(null);
        viewTvCacheChat = null;
        viewFlSendMsg.setOnClickListener(null);
        viewFlSendMsg = null;
    }
}
