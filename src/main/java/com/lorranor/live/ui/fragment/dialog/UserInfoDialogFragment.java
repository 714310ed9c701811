/*
 * Shows a bottom-anchored dialog with the profile of a user in a live room, built from a
 * LiveUserPopBeanV2 parcelable and the "roomId", "uid" and "anchorId" string arguments.
 * onCreateDialog inflates the layout, binds the views and calls initData, which fills them through
 * fillUi, wires pull-to-dismiss and prepares flip animations for the user-level and anchor-level
 * cards. Taps reach onViewClicked, which opens other screens, posts MessageEvents on the default
 * EventBus, or calls AppApiService for follow, blacklist, manager, kick and mute requests.
 * mPermissionsBean is read while filling the views and on private-message taps, and manageSwitch
 * rewrites its manager flags after a reply.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseDialogFragment;
import com.lorranor.live.entity.response.bean.LiveSetBean;
import com.lorranor.live.entity.response.bean.LiveUserPopBeanV2;
import com.lorranor.live.ui.activity.AnchorLabelActivity;
import com.lorranor.live.ui.activity.HomePageActivity;
import com.lorranor.live.utils.AppInitDataUtil;
import com.lorranor.live.utils.FastClickUtil;
import com.lorranor.live.utils.FontsUtils;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.LiveUtils;
import com.lorranor.live.utils.ShapeUtil;
import com.lorranor.live.view.PullDismissCommonLayout;
import com.lorranor.live.view.new_view.MyToast;
import com.lorranor.live.view.wave.WaveView;
import com.netease.nim.uikit.custom.session.SessionHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.tandong.bottomview.view.BottomView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播间 用户弹出框
 *
 */
public class UserInfoDialogFragment extends BaseDialogFragment {

    @BindView(R.id.iv_userHead)
    CircleImageView ivUserHead;
    @BindView(R.id.tv_userId)
    TextView tvUserId;
    @BindView(R.id.img_follow_btn)
    ImageView imgFollowBtn;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.identity_ll)
    View iDentityll;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_blacklist)
    TextView mTvBlacklist;
    @BindView(R.id.tv_manage_kick)
    TextView mTvManageKick;
    @BindView(R.id.tv_manage_shutup)
    TextView mTvManageShutup;

    @BindView(R.id.tv_dialog_manager)
    TextView tvDialogManager;

    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_follow_num)
    TextView tvFollowNum;
    @BindView(R.id.tv_report)
    TextView tvReport;
    @BindView(R.id.tv_send_num)
    TextView tvSendNum;
    /**
     * Shows the user's total_millet value; fillUi sets its text and font like the other counters.
     */
    @BindView(2131366718)
    TextView tvIncomeNum;
    @BindView(R.id.tv_home_btn)
    TextView tvHomeBtn;

    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.img_send_msg)
    ImageView mImgSendMsg;

    @BindView(R.id.iv_verify)
    ImageView ivVerified;
    @BindView(R.id.iv_guard)
    ImageView ivGuard;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.about_me_btn)
    ImageView mAboutMeBtn;

    /**
     * Id of the user on display, from the "uid" argument with "1" as default; it is sent as
     * user_id in every request this dialog makes and passed to the activities it opens.
     */
    private String uid;
    private BottomView mManageMenu;
    /**
     * Anchor of the room, from the "anchorId" argument; manageSwitch sends it, and getFollow
     * compares it with uid to decide whether to post a follow event.
     */
    private String anchorId;
    private int action;
    /**
     * 房间id
     */
    private String roomId;

    /**
     * Permission flags of the viewer toward this user; fillUi stops early when they are null, so
     * the option buttons then keep their inflated visibility, and private-message taps do nothing.
     */
    LiveUserPopBeanV2.PermissionsBean mPermissionsBean;
    /**
     * Profile part of the bean; null when the bean or its user is missing, which makes
     * private-message taps show a toast instead of opening a session.
     */
    private LiveUserPopBeanV2.UserBean user;

    @BindView(R.id.user_wave_view)
    WaveView mUserWaveView;
    @BindView(R.id.user_level_percent)
    TextView mUserLevelPercent;
    @BindView(R.id.live_wave_view)
    WaveView mLiveWaveView;
    @BindView(R.id.live_level_percent)
    TextView mLiveLevelPercent;

    @BindView(R.id.user_level_iv)
    ImageView userLevelIv;
    @BindView(R.id.user_level_tv)
    TextView userLevelTv;
    @BindView(R.id.live_level_iv)
    ImageView mLiveLevelIv;
    @BindView(R.id.live_level_tv)
    TextView mLiveLevelTv;
    @BindView(R.id.iv_user_back_level)
    ImageView mIvUserBackLevel;
    @BindView(R.id.iv_live_back_level)
    ImageView mIvLiveBackLevel;
    /**
     * Set in onCreateDialog and used for inflating, toasts and starting activities, so it is only
     * valid once the dialog has been created.
     */
    private Context mContext;
    /**
     * Decor view of the dialog window; pull-to-dismiss moves this view, so the whole dialog
     * content follows the finger.
     */
    private View mRootView;

    @BindView(R.id.f_live_back)
    FrameLayout mFLiveBack;
    @BindView(R.id.f_user_back)
    FrameLayout mFUserBack;
    @BindView(R.id.cons_font_level)
    ConstraintLayout mConsFontLevel;
    @BindView(R.id.cons_live_level)
    ConstraintLayout mConsFontLiveLevel;
    @BindView(R.id.cons_stroke)
    ConstraintLayout mConsStroke;

    @BindView(R.id.f__user_level)
    FrameLayout mFUserLevel;
    @BindView(R.id.f__live_level)
    FrameLayout mFLiveLevel;

    /**
     * Two sets per card, one rotating the visible face out and one rotating the hidden face in;
     * separate instances per card let both cards flip at the same time without sharing targets.
     */
    private AnimatorSet mUserTopOutSet;
    private AnimatorSet mUserBottomInSet;
    private AnimatorSet mLiveTopOutSet;
    private AnimatorSet mLiveBottomInSet;

    @BindView(R.id.mPullDismissCommonLayout)
    PullDismissCommonLayout mPullDismissLayout;
    @BindView(R.id.view_dismiss)
    View mViewDismiss;
    @BindView(R.id.s_anchor_label)
    HorizontalScrollView mSAnchorLabel;
    @BindView(R.id.l_anchor_label)
    LinearLayoutCompat mLAnchorLabel;
    @BindView(R.id.tv_add_label)
    TextView mTvAddLabel;
    @BindView(R.id.iv_vip_border_bg)
    ImageView mIvVipBorderBg;
    @BindView(R.id.l_cons_level)
    LinearLayoutCompat mLConsLevel;
    @BindView(R.id.iv_vip_identity)
    ImageView mivVipIdentity;
    /**
     * Kept from fillUi for the "aboutMe" event, which carries the nickname rather than the id.
     */
    private String nickname;
    @BindView(R.id.layout_bottom)
    LinearLayout mLayoutBottom;


    /**
     * Builds the dialog window itself: transparent background, bottom gravity, full screen width
     * and wrapped height, with a bottom-to-top window animation. Views are bound before initData
     * because fillUi and the listeners touch them at once.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getContext();

        // Passed to setLayout below so the dialog spans the full width of the screen whatever the
        // style's default width is.
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;

        Dialog dialog = new Dialog(mContext, R.style.custom_dialog2);
        dialog.setCanceledOnTouchOutside(true);

        //设置点击外部是否关闭弹窗
        final Window window = dialog.getWindow();
        // A transparent window background, so only the inflated layout is drawn and not the
        // dialog's default frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mRootView = window.getDecorView();//获取dialog布局
        // Inflated without a parent, so the window size comes from setLayout below rather than
        // from the root layout parameters.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_user_info, null);
        dialog.setContentView(view);

        // Window animation, gravity and size are set after setContentView so they apply to the
        // window that now holds the layout.
        window.setWindowAnimations(R.style.BottomToTopAnim);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Binding must follow inflation and precede initData; an unbound field would be null in
        // fillUi.
        ButterKnife.bind(this, view);
        initData();
        return dialog;
    }

    /**
     * Reads the arguments, fills the views, then sets up dismiss gestures and flip animations.
     * getArguments() must be non-null here, so the fragment has to be created with an arguments
     * Bundle.
     */
    private void initData() {
        // Bundle.getString with a default returns "1" when the key is absent or maps to null, so
        // these three fields are never null.
        roomId = getArguments().getString("roomId", "1");
        uid = getArguments().getString("uid", "1");
        anchorId = getArguments().getString("anchorId", "1");

        // A missing or null "liveUserPopBean" makes fillUi return at once, leaving every view as
        // inflated.
        Parcelable parcelable = this.getArguments().getParcelable("liveUserPopBean");
        fillUi((LiveUserPopBeanV2) parcelable);

        //点击外部直接关闭弹窗
        mViewDismiss.setOnClickListener(v -> dismiss());

        //内容拖动下拉可关闭弹窗
        mPullDismissLayout.setPullDismissListener(new PullDismissCommonLayout.OnPullDismissListener(){

            // Any running view animation, such as the spring-back started in onRelease, is
            // cancelled first so the dialog tracks the drag without jumping.
            @Override
            public void onPullDismiss(float translationY) {
                if (mRootView.getAnimation() != null ){
                    mRootView.clearAnimation();
                }
                mRootView.animate().cancel();
                mRootView.setTranslationY(translationY);
            }

            // PullDismissCommonLayout decides whether the release counts as a dismiss; otherwise
            // the dialog slides back to translationY 0 over 100 ms at a constant speed.
            @Override
            public void onRelease(boolean isDismissing) {
                if (isDismissing){
                    dismiss();
                }else {
                    mRootView.animate()
                            .setInterpolator(new LinearInterpolator())
                            .setDuration(100)
                            .translationY(0);
                }
            }
        });
        // Animators and camera distances are prepared once here, before any card can be tapped.
        initAnimatorSet();
        setUserCameraDistance();
        setLiveCameraDistance();
    }

    /**
     * Fills every view from the bean in order: anchor labels, avatar, then permission-dependent
     * options, level cards, badges and counters. It returns early on a null bean, a null user or
     * null permissions; with null permissions only the labels and avatar are filled.
     */
    private void fillUi(LiveUserPopBeanV2 liveUserPopBeanV2) {
        if (liveUserPopBeanV2 == null)
            return;

        user = liveUserPopBeanV2.getUser();
        if (user == null) {
            return;
        }
        // Only is_anchor equal to 1 counts as an anchor; it shows the impression labels here and
        // the anchor level card at the end.
        int isAnchor = user.getIs_anchor();
        if (isAnchor == 1) {
            mSAnchorLabel.setVisibility(View.VISIBLE);
            List<LiveUserPopBeanV2.Impression> impressionList = liveUserPopBeanV2.getImpression();
            if (impressionList != null) {
                // Walking the list backwards and inserting each label at index 0 keeps list order
                // ahead of what the container already holds; for A, B, C it inserts C, then B
                // before it, then A, giving A, B, C.
                for (int i = impressionList.size() - 1; i >= 0; i--) {
                    // Inflated with the container as parent but not attached, so the label gets
                    // the container's layout parameters before addView.
                    TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_anchor_label, mLAnchorLabel, false);
                    Drawable shape = ShapeUtil.getShape(mContext, impressionList.get(i).getColor());
                    textView.setBackground(shape);
                    textView.setText(impressionList.get(i).getName());
                    textView.setTextColor(getResources().getColor(R.color.gray_F8F8F8));
                    mLAnchorLabel.addView(textView, 0);
                }
            }
        } else {
            mSAnchorLabel.setVisibility(View.GONE);
        }
        GlideUtil.getInstance().loadRound(getActivity(), liveUserPopBeanV2.getUser().getAvatar(), ivUserHead);
        mPermissionsBean = liveUserPopBeanV2.getPermissions();
        if (mPermissionsBean == null) {
            return;
        }
        setOptionData();
        // A formatter with no fraction digits rounds progress times 100 to a whole number string;
        // values of 1000 or more get a grouping separator in many locales, so parseInt fails and
        // the catch sets progress to 0.
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(0);

        try {
            // With level_progress 0.456 the product 45.6 formats as "46", giving a wave progress
            // of 46.
            int percent = Integer.parseInt(numberFormat.format(user.getLevel_progress() * 100));
            mUserWaveView.setProgress(percent);
        } catch (Exception e) {
            mUserWaveView.setProgress(0);
        }

        // The percent format multiplies by 100 itself, so 0.456 displays as "46%".
        mLiveLevelPercent.setText(NumberFormat.getPercentInstance().format(user.getAnchor_level_progress()));
        mUserLevelPercent.setText(NumberFormat.getPercentInstance().format(user.getLevel_progress()));

        // The button is hidden only when both flags are 0; when both are 1 the cancel check runs
        // last, so the label ends as "取控".
        if (mPermissionsBean.getSetting_manage() == 0 &&
                mPermissionsBean.getCancel_manage() == 0) {
            tvDialogManager.setVisibility(View.GONE);
        } else {
            tvDialogManager.setVisibility(View.VISIBLE);
            if (mPermissionsBean.getSetting_manage() == 1) {
                tvDialogManager.setText("设控");
            }
            if (mPermissionsBean.getCancel_manage() == 1) {
                tvDialogManager.setText("取控");
            }
        }
        String vipStatus = user.getVip_status();
        // ivGuard visibility is set again below from control_status and then guard_status; the
        // last check, guard_status equal to "1", is what remains on screen.
        if (TextUtils.equals(user.getGuard_status(), "0")) {
            ivGuard.setVisibility(View.GONE);
        } else {
            ivGuard.setVisibility(View.VISIBLE);
        }
        if (TextUtils.equals("1", user.getVerified())) {
            ivVerified.setVisibility(View.VISIBLE);
        } else {
            ivVerified.setVisibility(View.GONE);
        }
        // This icon is replaced further down by the resource from LiveUtils.getSexRes for the same
        // gender value.
        if (TextUtils.equals("1", user.getGender())) {
            ivSex.setImageResource(R.mipmap.male);
        } else if (TextUtils.equals("2", user.getGender())) {
            ivSex.setImageResource(R.mipmap.female);
        } else {
            ivSex.setImageResource(R.mipmap.unkown);
        }
        tvSign.setText(user.getSign());
        tvAddress.setText(user.getAddress());
        tvFansNum.setText(user.getFansCount());
        // Each counter gets the "medium" font after its text is set.
        FontsUtils.getInstance().setOcticons("medium", tvFansNum);
        tvFollowNum.setText(user.getFollowCount());
        FontsUtils.getInstance().setOcticons("medium", tvFollowNum);
        nickname = user.getNickname();
        tvName.setText(nickname);
        tvSendNum.setText(user.getSendCount());
        FontsUtils.getInstance().setOcticons("medium", tvSendNum);
        tvIncomeNum.setText(user.getTotal_millet());
        FontsUtils.getInstance().setOcticons("medium", tvIncomeNum);
        String userLevel = user.getLevel();
        // A vip_status other than "0" or "1" leaves the three VIP views as inflated.
        if (TextUtils.equals(vipStatus, "0")) {
            //0:没开会员 1:开新
            mIvVipBorderBg.setVisibility(View.GONE);

            ivVip.setVisibility(View.GONE);
            mivVipIdentity.setVisibility(View.GONE);
        } else if (TextUtils.equals(vipStatus, "1")) {
            mIvVipBorderBg.setVisibility(View.VISIBLE);
            mivVipIdentity.setVisibility(View.VISIBLE);


            ivVip.setVisibility(View.VISIBLE);
        }
        // The level string picks both the badge icon and the card background through LiveUtils.
        userLevelIv.setImageResource(LiveUtils.getLevelResId(userLevel));
        mIvUserBackLevel.setImageResource(LiveUtils.getLevelBgResId(userLevel));
        userLevelTv.setText(userLevel);

        int liveLevel = user.getAnchor_level();
        // The anchor level is an int and is turned into a string for the text view and for the
        // LiveUtils lookups.
        mLiveLevelTv.setText("" + liveLevel);
        mLiveLevelIv.setImageResource(LiveUtils.getLiveLevelResId(liveLevel + ""));
        mIvLiveBackLevel.setImageResource(LiveUtils.getLiveLevelBgResId(liveLevel + ""));

        ivSex.setImageResource(LiveUtils.getSexRes(user.getGender()));
        tvUserId.setText("呱牛号:" + user.getGuaniu_id());
        // The selected state of the follow button stands for following; getFollow updates it after
        // each reply.
        imgFollowBtn.setSelected(user.getIs_follow() == 1);

        // When the shown user is the logged-in user, every interaction control and the bottom bar
        // are hidden; ids are compared as strings.
        if (TextUtils.equals(user.getUser_id(), MyApplication.getInstance().getLoginUserId())) {
            imgFollowBtn.setVisibility(View.GONE);
            mAboutMeBtn.setVisibility(View.GONE);
            mTvBlacklist.setVisibility(View.GONE);
            mImgSendMsg.setVisibility(View.GONE);
            tvReport.setVisibility(View.GONE);
            mLayoutBottom.setVisibility(View.GONE);
        } else {
            mLayoutBottom.setVisibility(View.VISIBLE);
            imgFollowBtn.setVisibility(View.VISIBLE);
            mAboutMeBtn.setVisibility(View.VISIBLE);
            if (mPermissionsBean.getPull_black() == 1) {
                mTvBlacklist.setVisibility(View.VISIBLE);
            } else {
                mTvBlacklist.setVisibility(View.GONE);
            }
            // The message button follows the app-wide switch here; the send_private_letter
            // permission is only checked when it is tapped.
            boolean personalCommunicationSwitch = AppInitDataUtil.Companion.getInstant().getPersonalCommunicationSwitch();
            mImgSendMsg.setVisibility(personalCommunicationSwitch ? View.VISIBLE : View.GONE);
            if (mPermissionsBean.getReport_on() == 0) {
                tvReport.setVisibility(View.GONE);
            } else {
                tvReport.setVisibility(View.VISIBLE);
            }
        }
        //user.getControl_status()只为1时,才是守护.
        if (TextUtils.equals("1", user.getControl_status())) {
            ivGuard.setVisibility(View.VISIBLE);
        } else {
            ivGuard.setVisibility(View.GONE);
        }
        // Runs after the control_status check, so guard_status alone decides the final visibility.
        if (TextUtils.equals("1", user.getGuard_status())) {
            ivGuard.setVisibility(View.VISIBLE);
        } else {
            ivGuard.setVisibility(View.GONE);
        }
        // The anchor level card appears only for anchors; its wave progress uses the same rounding
        // and fallback to 0 as the user card.
        if (isAnchor == 1) {
            mFLiveLevel.setVisibility(View.VISIBLE);
            try {
                int percent = Integer.parseInt(numberFormat.format(user.getAnchor_level_progress() * 100));
                mLiveWaveView.setProgress(percent);
            } catch (Exception e) {
                mLiveWaveView.setProgress(0);
            }
        } else {
            mFLiveLevel.setVisibility(View.GONE);
        }

    }

    /**
     * Any nonzero kicking or shutSpeak flag shows its button; 0 hides it.
     */
    private void setOptionData() {
        LiveUserPopBeanV2.PermissionsBean permissionsBean = mPermissionsBean;
        if (permissionsBean.getKicking() == 0) {
            mTvManageKick.setVisibility(View.GONE);
        } else {
            mTvManageKick.setVisibility(View.VISIBLE);
        }

        if (permissionsBean.getShutSpeak() == 0) {
            mTvManageShutup.setVisibility(View.GONE);
        } else {
            mTvManageShutup.setVisibility(View.VISIBLE);
        }
    }


    /**
     * setCameraDistance takes pixels, so 16000 is multiplied by screen density to keep the same
     * perspective during the flip on any screen; on a density of 3 the distance is 48000.
     */
    private void setUserCameraDistance() {
        int distance = 16000;
        float scale = getResources().getDisplayMetrics().density * distance;
        mConsFontLevel.setCameraDistance(scale);
        mFUserBack.setCameraDistance(scale);
    }

    /**
     * Same distance as the user card, applied to both faces of the anchor level card.
     */
    private void setLiveCameraDistance() {
        int distance = 16000;
        float scale = getResources().getDisplayMetrics().density * distance;
        mConsFontLiveLevel.setCameraDistance(scale);
        mFLiveBack.setCameraDistance(scale);
    }

    /**
     * Blocks taps on the user level card while a flip runs; the adapter is attached to both sets
     * of that card, so taps come back as soon as either set ends.
     */
    AnimatorListenerAdapter mUserAnimatorListenerAdapter = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            mFUserLevel.setClickable(false);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            mFUserLevel.setClickable(true);
        }
    };
    /**
     * Same guard for the anchor level card, toggling the clickable state of its frame.
     */
    AnimatorListenerAdapter mLiveAnimatorListenerAdapter = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            mFLiveLevel.setClickable(false);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            mFLiveLevel.setClickable(true);
        }
    };

    /**
     * Four instances are loaded from two resources because each set has one target at a time and
     * both cards need their own out and in pair.
     */
    private void initAnimatorSet() {
        mUserTopOutSet = ((AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.anim.card_anim_out));
        mUserBottomInSet = ((AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.anim.card_anim_in));
        mLiveTopOutSet = ((AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.anim.card_anim_out));
        mLiveBottomInSet = ((AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.anim.card_anim_in));

        mUserTopOutSet.addListener(mUserAnimatorListenerAdapter);
        mUserBottomInSet.addListener(mUserAnimatorListenerAdapter);
        mLiveTopOutSet.addListener(mLiveAnimatorListenerAdapter);
        mLiveBottomInSet.addListener(mLiveAnimatorListenerAdapter);
    }

    /**
     * Track which face each card shows, so the next flip swaps the right targets.
     */
    private boolean mIsUserShowBack = false;
    private boolean mIsLiveShowBack = false;

    /**
     * Picks targets from the current face and toggles the flag before starting both sets together;
     * on the first tap the front rotates out and the back rotates in, and the flag becomes true.
     */
    public void flipUserCard() {
        if (!mIsUserShowBack) {
            mUserTopOutSet.setTarget(mConsFontLevel);
            mUserBottomInSet.setTarget(mFUserBack);
            mIsUserShowBack = true;
        } else {
            mUserTopOutSet.setTarget(mFUserBack);
            mUserBottomInSet.setTarget(mConsFontLevel);
            mIsUserShowBack = false;
        }
        mUserTopOutSet.start();
        mUserBottomInSet.start();
    }

    /**
     * Same swap for the anchor level card, driven by mIsLiveShowBack.
     */
    private void flipLiveCard() {
        if (!mIsLiveShowBack) {
            mLiveTopOutSet.setTarget(mConsFontLiveLevel);
            mLiveBottomInSet.setTarget(mFLiveBack);
            mIsLiveShowBack = true;
        } else {
            mLiveTopOutSet.setTarget(mFLiveBack);
            mLiveBottomInSet.setTarget(mConsFontLiveLevel);
            mIsLiveShowBack = false;
        }
        mLiveTopOutSet.start();
        mLiveBottomInSet.start();
    }

    /**
     * Dispatches taps by view id. The private-message, blacklist, manager, kick and mute actions
     * return at once on a fast repeat tap; follow and add-label have no such guard.
     */
    @OnClick({R.id.tv_report, R.id.img_follow_btn, R.id.f__user_level, R.id.f__live_level, R.id.tv_home_btn, R.id.iv_userHead,
            R.id.img_send_msg, R.id.tv_add_label, R.id.tv_dialog_manager, R.id.tv_blacklist, R.id.tv_manage_kick,
            R.id.tv_manage_shutup, R.id.about_me_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.f__user_level:
                flipUserCard();
                break;
            case R.id.f__live_level:
                flipLiveCard();
                break;
            // Avatar and home button both open HomePageActivity for uid and then close the dialog.
            case R.id.iv_userHead:
            case R.id.tv_home_btn:
                Intent intent = new Intent(getActivity(), HomePageActivity.class);
                intent.putExtra("user_id", uid);
                mContext.startActivity(intent);
                dismiss();
                break;
            case R.id.tv_report:
                // Report and about-me are handled by EventBus subscribers elsewhere, and the
                // dialog closes right after posting.
                EventBus.getDefault().post(new MessageEvent("report", this.uid));
                dismiss();
                break;
            case R.id.about_me_btn:
                EventBus.getDefault().post(new MessageEvent("aboutMe", nickname));
                dismiss();
                break;
            case R.id.img_follow_btn:
                // The follow button stays as is until the reply arrives, and the reply status sets
                // its selected state.
                getFollow(uid);
                break;
            case R.id.img_send_msg:
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                // With null permissions the tap does nothing; with permission the session opens
                // for the user id from the bean, not the uid argument.
                if (mPermissionsBean != null) {
                    if (mPermissionsBean.getSend_private_letter() == 1) {
                        if (user != null) {
                            SessionHelper.startP2PSession(getActivity(), user.getUser_id());
                        }else {
                            MyToast.INSTANCE.show(getActivity(), "获取user为空");
                        }
                    }else {
                        MyToast.INSTANCE.show(mContext, "等级权限不足，暂无法私信");
                    }

                }
                break;
            case R.id.tv_add_label:
                // The dialog stays open while the label screen runs.
                intent = new Intent(mContext, AnchorLabelActivity.class);
                intent.putExtra("user_id", uid);
                startActivity(intent);
                break;
            case R.id.tv_blacklist:
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                addBlacklist();
                break;
            case R.id.tv_dialog_manager:
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                manageSwitch();
                break;
            case R.id.tv_manage_kick:
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                kicking();
                break;
            case R.id.tv_manage_shutup:
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                shutUp();
                break;
        }
    }


    /**
     * Sends the blacklist request; on success it hides the button, adds uid to the IM SDK
     * blacklist, shows the server message and posts "addBlackList". The SDK result is only logged,
     * and onError does nothing, so a failed request leaves the button in place without a message.
     */
    private void addBlacklist() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        AppApiService.getInstance().addBlacklist(map, new NetObserver<BaseResponse>(mContext, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onSuccess(BaseResponse result) {
                mTvBlacklist.setVisibility(View.GONE);
                NIMClient.getService(FriendService.class).addToBlackList(uid)
                        .setCallback(new RequestCallback<Void>() {
                            @Override
                            public void onSuccess(Void param) {
                                Log.d("=====用户添加到网易云信黑名单====", "成功");
                            }

                            @Override
                            public void onFailed(int code) {
                                Log.d("=====用户添加到网易云信黑名单====", "失败" + code);

                            }

                            @Override
                            public void onException(Throwable exception) {
                                Log.d("=====用户添加到网易云信黑名单====", String.valueOf(exception.getMessage()));

                            }
                        });
                MyToast.INSTANCE.show(mContext, result.getMsg());
                EventBus.getDefault().post(new MessageEvent("addBlackList", uid));
            }

        });

    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Toggles manager status for uid under anchorId. A reply status of 1 means the user is now a
     * manager: the flags flip to cancel, the label becomes "取控" and "set.manage" is posted; any
     * other status sets the flags and label back to setting, with no event. result.getData() must
     * be non-null.
     */
    private void manageSwitch() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("anchor_id", anchorId);
        AppApiService.getInstance().manageSwitch(map, new NetObserver<BaseResponse<LiveSetBean>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> result) {
                if (result.getData().getStatus() == 1) {
                    mPermissionsBean.setCancel_manage(1);
                    mPermissionsBean.setSetting_manage(0);
                    MyToast.INSTANCE.show(mContext, result.getMsg());
                    tvDialogManager.setText("取控");
                    EventBus.getDefault().post(new MessageEvent("set.manage", uid));
                } else {
                    MyToast.INSTANCE.show(mContext, result.getMsg());
                    mPermissionsBean.setSetting_manage(1);
                    mPermissionsBean.setCancel_manage(0);
                    tvDialogManager.setText("设控");
                }
            }
        });
    }

    /**
     * Kicks uid from roomId; only a reply status of 1 hides the kick button, shows the message and
     * posts "set.kick", and any other status changes nothing on screen.
     */
    private void kicking() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("room_id", roomId);
        AppApiService.getInstance().kicking(map, new NetObserver<BaseResponse<LiveSetBean>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> result) {
                if (result.getData().getStatus() == 1) {
                    mTvManageKick.setVisibility(View.GONE);
                    MyToast.INSTANCE.show(mContext, result.getMsg());
                    EventBus.getDefault().post(new MessageEvent("set.kick", uid));
                }
            }
        });
    }

    /**
     * Mutes uid in roomId; a reply status of 1 hides the mute button, shows the message and posts
     * "set.shutUp", and other statuses change nothing.
     */
    private void shutUp() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("room_id", roomId);
        AppApiService.getInstance().shutUp(map, new NetObserver<BaseResponse<LiveSetBean>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> result) {
                if (result.getData().getStatus() == 1) {
                    mTvManageShutup.setVisibility(View.GONE);
                    MyToast.INSTANCE.show(mContext, result.getMsg());
                    EventBus.getDefault().post(new MessageEvent("set.shutUp", uid));
                }
            }
        });
    }

    /**
     * The uid parameter hides the field of the same name; the request sends it as user_id, while
     * the comparison in onSuccess reads the parameter too.
     */
    protected void getFollow(String uid) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        AppApiService.getInstance().getFollow(map, new NetObserver<BaseResponse<LiveSetBean>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onError(int code, String msg) {

            }
            @Override
            public void onSuccess(BaseResponse<LiveSetBean> result) {
                // A follow event is posted only when the shown user is the room's anchor, carrying
                // "0" for status 0 and "1" for any other status.
                if (anchorId.equals(uid)) {
                    EventBus.getDefault().post(new MessageEvent("follow", result.getData().getStatus() == 0 ? "0" : "1"));
                }
                // Status 1 marks the button selected and any other status clears it.
                imgFollowBtn.setSelected(result.getData().getStatus() == 1);
            }

        });
    }

}
