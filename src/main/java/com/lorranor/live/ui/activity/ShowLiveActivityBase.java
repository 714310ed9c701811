/*
 * Runs the screen shared by the anchor and the viewer of a live room. The two roles are told apart
 * by userType, "Anchor" or "Consumer". initView builds the chat list, the audience row, the two PK
 * guard rows and the danmaku control, and binds the screen-record service. initListener then wires
 * clicks onto those adapters, so it must run after initView. startLiveStream attaches
 * MyChatServerInterface to the chat socket service. Most socket callbacks become a Message with a
 * numeric what, sent to mHandler and passed to onHandle. onHandle fans out to chat rows, entry
 * animations, gift animations and online counts. EventBus events from dialogs go the other way and
 * become socket sends such as kick, gift, follow or a PK invite.
 */
package com.lorranor.live.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorranor.hipraiseanimation.HiPraiseAnimationView;
import com.lorranor.hipraiseanimation.HiPraiseWithCallback;
import com.lorranor.hipraiseanimation.OnDrawCallback;
import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.dialog.ShareLiveRoomDialog;
import com.lorranor.live.entity.Guard;
import com.lorranor.live.entity.NewActivityBean;
import com.lorranor.live.entity.response.ChortcutBean;
import com.lorranor.live.entity.response.PkParams;
import com.lorranor.live.entity.response.ReportList;
import com.lorranor.live.entity.response.ShareResponse;
import com.lorranor.live.entity.response.bean.CreateRoomBean;
import com.lorranor.live.entity.response.bean.DanMu;
import com.lorranor.live.entity.response.bean.EnterRoomBean;
import com.lorranor.live.entity.response.bean.GuardListBean;
import com.lorranor.live.entity.response.bean.LiveGiftBean;
import com.lorranor.live.entity.response.bean.LiveSetBean;
import com.lorranor.live.entity.response.bean.LiveUserPopBeanV2;
import com.lorranor.live.entity.response.bean.OnlineAudienceBean;
import com.lorranor.live.entity.response.bean.SendGiftBean;
import com.lorranor.live.entity.response.socket.ActiveInfo;
import com.lorranor.live.entity.response.socket.BroadCast;
import com.lorranor.live.entity.response.socket.ChatMsg;
import com.lorranor.live.entity.response.socket.EnterMsg;
import com.lorranor.live.entity.response.socket.OnlineTotal;
import com.lorranor.live.entity.response.socket.PkMsg;
import com.lorranor.live.entity.response.socket.ShowGift;
import com.lorranor.live.entity.response.socket.ShowLight;
import com.lorranor.live.entity.response.socket.TargetInfo;
import com.lorranor.live.entity.response.socket.TipMsg;
import com.lorranor.live.entity.response.socket.UpdatePkEnergy;
import com.lorranor.live.event.MassageEvent;
import com.lorranor.live.event.PayResultEvent;
import com.lorranor.live.listener.DialogListener;
import com.lorranor.live.listener.GiftSwitchPlayAnimListener;
import com.lorranor.live.service.RecordService;
import com.lorranor.live.ui.adapter.AudienceAdapter;
import com.lorranor.live.ui.adapter.ChatListAdapter;
import com.lorranor.live.ui.adapter.PkGuardAdapter;
import com.lorranor.live.ui.fragment.dialog.GiftDialogFragment;
import com.lorranor.live.ui.fragment.dialog.InputPKDialogFragment;
import com.lorranor.live.ui.fragment.dialog.LiveEndAnchorFragmentDialog;
import com.lorranor.live.ui.fragment.dialog.LiveEndUserFragmentDialog;
import com.lorranor.live.ui.fragment.dialog.LiveNiuDanJiDialogFragment;
import com.lorranor.live.ui.fragment.dialog.LiveRoomLeaderboardDialogFragment;
import com.lorranor.live.ui.fragment.dialog.PkInviteDialogFragment;
import com.lorranor.live.ui.fragment.dialog.PkInviteSetDialogFragment;
import com.lorranor.live.ui.fragment.dialog.PlaySetDialogFragment;
import com.lorranor.live.ui.fragment.dialog.PmDialogFragment;
import com.lorranor.live.ui.fragment.dialog.RecordVideoDialogFragment;
import com.lorranor.live.ui.fragment.dialog.ResolutionDialogFragment;
import com.lorranor.live.ui.fragment.dialog.SelectPKSetDialogFragment;
import com.lorranor.live.ui.fragment.dialog.SetDialogFragment;
import com.lorranor.live.ui.fragment.dialog.SetPKDialogFragment;
import com.lorranor.live.ui.fragment.dialog.SetPK_SecDialogFragment;
import com.lorranor.live.ui.fragment.dialog.ShortcutRechargeDialogFragment;
import com.lorranor.live.ui.fragment.dialog.UserInfoDialogFragment;
import com.lorranor.live.ui.live.entity.AnchorDeleteGoodsBean;
import com.lorranor.live.ui.live.entity.ExplainGoodsBean;
import com.lorranor.live.ui.live.entity.SellGoodsBean;
import com.lorranor.live.ui.live.entity.UserGoodsBean;
import com.lorranor.live.utils.AppInitDataUtil;
import com.lorranor.live.utils.DimensUtil;
import com.lorranor.live.utils.GiftUtil;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.GsonUtils;
import com.lorranor.live.utils.InputMethodUtils;
import com.lorranor.live.utils.LiveUtils;
import com.lorranor.live.utils.PaymentHelper;
import com.lorranor.live.utils.PropertyAnimationUtils;
import com.lorranor.live.utils.StringUtils;
import com.lorranor.live.utils.TLog;
import com.lorranor.live.utils.Toasty;
import com.lorranor.live.view.PKMatchAlertDialog;
import com.lorranor.live.view.ReportViewDialog;
import com.lorranor.live.view.new_view.MyToast;
import com.lorranor.live.websocket.ChatBean;
import com.lorranor.live.websocket.WsChatService;
import com.lorranor.live.websocket.listener.ChatServerInterface;
import com.lorranor.live.widget.DanMuControl;
import com.lorranor.live.widget.ManagerPopupWindow;
import com.lorranor.live.widget.MyLinearLayoutManager;
import com.lorranor.live.widget.MySurfaceView;
import com.lorranor.live.widget.ShowListPopupWindow;
import com.lorranor.live.widget.SpaceItemDecoration;
import com.lorranor.live.widget.VerticalImageSpan;
import com.lorranor.live.widget.circularPro.CircularProgressButton;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.LogUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.SoftReference;
import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.IDanmakus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses must assign mHandler, userType and roomId before the socket connects, because every
 * relayed callback sends to mHandler and onConnected compares userType without a null check.
 * onDestroy unregisters from the default EventBus only if registered, so registering is left to
 * the subclass or base class.
 */
public abstract class ShowLiveActivityBase extends BaseActivity implements IEventBus {

    /**
     * roomId goes with almost every socket send and API request here. anchorUid keys the rank
     * page, the guard list request, the share request and the anchor's own info popup.
     */
    protected String roomId, anchorUid, guardId;
    /**
     * Parsed from the intent extra "json" in initView and left null when the intent has no extras.
     * getAudienceList reads its guard list, and anchorGuardianNew swaps that list's contents for
     * newly pushed guards.
     */
    protected NewActivityBean enterRoom;
    protected ActiveInfo activeInfo;

    protected EnterRoomBean.ActivityBean.GuardBean guardInfo;
    protected EnterRoomBean.ActivityBean.ActivityUrlBean liveInfo;
    protected EnterRoomBean.UserBean userInfo;
    protected EnterRoomBean.RoomBean roomInfo;
    /**
     * anchorInfo and anchorBean are alternatives for the same anchor. The castle gift in
     * switchPlayAnimation reads the avatar from anchorBean when it is set and from anchorInfo
     * otherwise, so one of them must be filled before that gift arrives.
     */
    protected EnterRoomBean.AnchorBean anchorInfo;
    protected CreateRoomBean.ActivityBean.GuardBean guardBean;
    protected CreateRoomBean.ActivityBean.ActivityUrlBean liveSlider;
    protected CreateRoomBean.AnchorBean anchorBean;
    protected CreateRoomBean.RoomBean roomBean;

    /**
     * Activity request code kept apart from RECORD_REQUEST_CODE (101), STORAGE_REQUEST_CODE (102)
     * and AUDIO_REQUEST_CODE (103), so each result can be matched to the request that made it.
     */
    public static final int REQUEST_MEDIA_PROJECTION = 18;
    protected DanMuControl danMuControl;
    protected PKMatchAlertDialog pkMatchAlertDialog;//匹配提示
    /**
     * Not created in this class. Every socket callback relays through it, and the fog countdown
     * and the entry animations post to it. onDestroy clears its queue and sets it to null, and
     * some animation callbacks check for null to tell that the screen is gone.
     */
    protected Handler mHandler;
    /**
     * Ten drawables indexed by the countdown tick in createCountdownThread. Only ticks 0 to 9 read
     * it, which keeps the index inside the array.
     */
    protected int[] arrayId = {R.mipmap.apz, R.mipmap.apy, R.mipmap.apx, R.mipmap.apw, R.mipmap.apv, R.mipmap.apu, R.mipmap.apt, R.mipmap.aps, R.mipmap.apr, R.mipmap.apq};
    /**
     * Set from the "pkfriend" event data and used as the opponent id when
     * "select.pkinviteset_friend" sends the PK request.
     */
    protected String pkfriendId = "";
    /**
     * Sent along with a PK request. The fog gift (208) compares it with "pk_rank" to decide
     * whether viewers get the fog overlay.
     */
    protected String pk_type = "";
    protected String barrageFee = "";//弹幕费用
    /**
     * Updated from the balance socket message (what 8) and from PayResultEvent, so it holds the
     * latest value from whichever came last.
     */
    protected String coin = "";//剩余鸟币
    /**
     * Sent with every gift and props send. On a viewer's first connect a non-empty value also
     * triggers verifyPk.
     */
    protected String pk_id = "";
    /**
     * Must be non-null before onConnected runs, because it is compared with "Anchor" and
     * "Consumer" by calling equals on it.
     */
    protected String userType;//Anchor  Consumer
    protected SetDialogFragment setDialogFragment;//设置
    protected SetPKDialogFragment setPKDialogFragment;//匹配界面1
    protected SetPK_SecDialogFragment setPK_secDialogFragment;//匹配界面2
    protected PkInviteDialogFragment pkInviteDialogFragment;//邀请 1v1
    protected PkInviteSetDialogFragment pkInviteSetDialogFragment;//邀请 1v1 设置
    protected SelectPKSetDialogFragment selectPKSetDialogFragment;//邀请 1v1 设置 选择
    protected LiveNiuDanJiDialogFragment liveNiuDanJiDialogFragment;//牛蛋机
    protected InputPKDialogFragment inputPKDialogFragment;//邀请 1v1 输入
    protected PlaySetDialogFragment playSetDialogFragment;//播放设置
    protected GiftDialogFragment mGiftDialogFragment;//礼物
    private LiveRoomLeaderboardDialogFragment liveRoomLeaderboardDialogFragment;
    private ShortcutRechargeDialogFragment rechargeDialogFragment;
    /**
     * While true, addChatMessage appends to msgBeans instead of the visible list and turns off row
     * animation, so msgBeans must be non-null for that whole time.
     */
    protected boolean isHistoryMsg = false;
    /**
     * FIFO of pending entry animations. Index 0 is the one playing, and a new entry starts
     * playback only when it is the sole element.
     */
    protected List<EnterMsg.DataBean> mJoinRoomAnimationQueue = new ArrayList<>();
    /**
     * Opponent data for a PK, kept for subclasses. This class reads neither this field nor
     * pkenergy.
     */
    protected TargetInfo targetInfo;
    protected UpdatePkEnergy.DataBean pkenergy;
    protected int widthPixels;
    /**
     * Stopped in onDestroy on Lollipop and later when non-null. This class never assigns it.
     */
    Intent shotScreenService;

    /**
     * Plays the SVGA mount animation for type-2 room entries. Its onFinished callback, set in
     * initListener, advances the entry queue.
     */
    @BindView(R.id.animationView)
    SVGAImageView animationView;
    @BindView(R.id.view_dot)
    View ViewDot;
    /**
     * Chat list. Its width is set to 70% of the screen in initView, and its scroll state decides
     * whether new messages show at once or pile up in mChatCache.
     */
    @BindView(R.id.lv_live_room)
    RecyclerView lvLiveRoom;
    /**
     * Drawing target for the big-gift animations started by GiftUtil.loadBigGift and
     * loadBigGiftByFog.
     */
    @BindView(R.id.sv_main)
    MySurfaceView mSurfaceView;//礼物动画
    @BindView(R.id.ic_close)
    ImageView icClose;//关闭
    @BindView(R.id.tv_anchor_rank)
    TextView tvAnchorRank;
    @BindView(R.id.iv_live_head)
    ImageView ivLiveHead;
    @BindView(R.id.tv_live_num)
    TextView tvLiveNum;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tv_marquee)
    TextView tvMarquee;//跑马灯
    @BindView(R.id.et_live_chat_input)
    EditText etLiveChatInput;
    @BindView(R.id.bt_send_chat)
    Button btSendChat;
    @BindView(R.id.ll_live_room_info)
    LinearLayout llLiveRoomInfo;
    @BindView(R.id.ll_bottom_menu)
    View llBottomMenu;
    @BindView(R.id.ll_live_chat_edit)
    LinearLayout llLiveChatEdit;
    /**
     * This label and ivStar are parked at twice the screen width between type-1 entry animations,
     * which keeps them out of view.
     */
    @BindView(R.id.tv_live_join_room_animation)
    TextView tvLiveJoinRoomAnimation;
    @BindView(R.id.rl_live_root)
    RelativeLayout rlLiveRoot;
    @BindView(R.id.hl_room_user_list)
    RecyclerView hlRoomUserList;
    @BindView(R.id.rl_arrow)
    RelativeLayout rl_arrow;//pk分数滑块和头像
    @BindView(R.id.iv_star)
    AppCompatImageView ivStar;
    /**
     * Shows the count of unseen chat messages while the user is scrolled up. Tapping it jumps to
     * the bottom through onClick.
     */
    @BindView(R.id.tv_cacheChat)
    TextView tvCacheChat;
    @BindView(R.id.view_live_content)
    RelativeLayout viewLiveContent;
    @BindView(R.id.rel_live_content_new_title)
    RelativeLayout relLiveContentNewTitle;
    @BindView(R.id.ll_videoplay)
    RelativeLayout llVideoplay;
    /**
     * Praise bubble layer. It is started in onResume and stopped in onStop, and showLit adds
     * bitmaps to it.
     */
    @BindView(R.id.bubbleView)
    HiPraiseAnimationView bubbleView;
    @BindView(R.id.danmakuView)
    IDanmakuView danmakuView;
    @BindView((R.id.iv_pkRank))
    ImageView ivPkRank;

    /**
     * Shows the PK countdown frames from arrayId while isPkstate is true.
     */
    @BindView(R.id.countdown_iv)
    ImageView mCountDownIv;
    /**
     * Container for ordinary (non-type "0") gift banners, handed to GiftUtil.showOrdinaryGiftInit.
     */
    @BindView(R.id.ll_show_gift_animator)
    LinearLayout llShowGiftAnimator;
    @BindView(R.id.vtn_danMu)
    Button btnDanMu;
    @BindView(R.id.record_layout)
    RelativeLayout record_layout;
    @BindView(R.id.iv_sun)
    ImageView ivSun;//礼物
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    /**
     * This frame, consDefaultGift, ivSun and ivIcon are the fallback views GiftUtil.startAnim uses
     * when a big gift's resources are missing.
     */
    @BindView(R.id.fl_default_gift)
    FrameLayout flDefaultGift;
    @BindView(R.id.fl_one)
    FrameLayout mFlOne;
    @BindView(R.id.ll_animation)
    LinearLayout mLlAnimation;
    @BindView(R.id.lottieview)
    LottieAnimationView mLottieView;//礼物动画
    @BindView(R.id.video_view02)
    TXCloudVideoView videoView02;
    @BindView(R.id.cons_default_gift)
    ConstraintLayout consDefaultGift;
    @BindView(R.id.video_view)
    TXCloudVideoView videoView;
    @BindView(R.id.image_level)
    ImageView image_level;
    @BindView(R.id.tv_userNick)
    TextView tvUserNick;//房间名字标题栏
    @BindView(R.id.tv_userId)
    TextView tvUserId;
    @BindView(R.id.time)
    TextView mTvTimer;
    @BindView(R.id.out_record)
    TextView out_record;
    @BindView(R.id.per_num)
    TextView per_num;
    @BindView(R.id.screen_shot)
    TextView screen_shot;
    @BindView(R.id.cons_left)
    ConstraintLayout cons_left;
    @BindView(R.id.tv_info_left)
    TextView tv_info_left;
    @BindView(R.id.webview_niudanji)
    WebView mWevViewNiuDanji;
    @BindView(R.id.cons_right)
    ConstraintLayout cons_right;
    @BindView(R.id.tv_info_right)
    TextView tv_info_right;
    @BindView(R.id.tv_timetext)
    TextView tvTimetext;//房间时长标题栏
    @BindView(R.id.ll_room_info)
    LinearLayout llRoomInfo;//房间信息
    @BindView(R.id.ll_view_container)
    LinearLayout ll_view_container;
    @BindView(R.id.hl_room_user_target_list)
    RecyclerView hlRoomUserTargetList;
    @BindView(R.id.hl_room_user_active_list)
    RecyclerView hlRoomUserActiveList;
    @BindView(R.id.record_progress)
    CircularProgressButton record_progress;
    @BindView(R.id.ll_timepanel)
    LinearLayout llTimepanel;//时间面板隐藏区域
    @BindView(R.id.layout_gold)
    RelativeLayout layoutGold;
    @BindView(R.id.rl_pkprogress_panel)
    RelativeLayout rlPkprogressPanel;//pk时间进度和头像
    @BindView(R.id.tv_pk_progress_rightside)
    TextView tvPkProgressRightside;
    @BindView(R.id.tv_pk_progress_leftside)
    TextView tvPkProgressLeftside;
    /**
     * Made visible by the fog gift for viewers who did not send it, and hidden again when
     * onFogCountDown runs out.
     */
    @BindView(R.id.ll_fogShelter)
    LinearLayout llFogShelter;//迷雾动画
    /**
     * Shows the anchor's income from each gift push, shortened to two decimals with a 万 suffix
     * above 10000.
     */
    @BindView(R.id.tv_yingpiao_num)
    TextView tvTatolGoldNum;
    @BindView(R.id.pk_avatar_my)
    ImageView pkAvatarMy;
    @BindView(R.id.pk_avatar_other)
    ImageView pkAvatarOther;
    @BindView(R.id.pk_name_my)
    TextView pkNameMy;
    @BindView(R.id.pk_name_other)
    TextView pkNameOther;
    /**
     * updateGuard loads the first guard's avatar into it, round-cropped. Tapping it opens the
     * guard list popup.
     */
    @BindView(R.id.iv_shou)
    ImageView ivShou;//守护
    @BindView(R.id.iv_video01_result)
    ImageView ivVideo01Result;
    @BindView(R.id.iv_video02_result)
    ImageView ivVideo02Result;
    @BindView(R.id.iv_progressicon)
    ImageView ivProgressicon;
    @BindView(R.id.id_progressbar01)
    ProgressBar idProgressbar01;
    @BindView(R.id.iv_timeicon)
    ImageView ivTimeicon;

    //------------------------------------------------
    protected ArrayList<GuardListBean> guardListBeans_active = new ArrayList<>();//守护的人
    /**
     * The two guard lists are handed to their adapters once in initView through addList. Whether
     * later changes to the lists reach the adapters depends on PkGuardAdapter.
     */
    protected ArrayList<GuardListBean> guardListBeans_target = new ArrayList<>();//被守护的人
    //-------------------------------------------------
    private SparseArray<SoftReference<Bitmap>> mBitmapCacheArray = new SparseArray<>();//点赞动画
    //-------------------------------------------------
    protected ChatListAdapter mChatListAdapter;//聊天
    /**
     * Filled by addAudience and getAudienceList. Entries with isGuard true are placeholders or
     * guards, and a tap on them calls guardJump instead of opening a profile.
     */
    private AudienceAdapter audienceAdapter;//观众
    /**
     * The active and target adapters differ only in setLeftSeat: true puts the active side on the
     * left and false puts the target side on the right.
     */
    protected PkGuardAdapter pk_guardAdapter_active;//守护的人
    protected PkGuardAdapter pk_guardAdapter_target;//被守护的人
    //-------------------------------------------------
    protected WsChatService wsChatService;//直播
    //--------------------------------
    protected String from;//从什么页面进来的
    /**
     * Created once, on the first successful share request, and reused after that.
     */
    protected ShareLiveRoomDialog mShareLiveRoomDialog;

    protected String title, publishUrl;
    protected int mScreenWidth;
    protected int mScreenHeight;
    /**
     * Filled from PK dialog events. The "select.pkinviteset_friend" case reads its user_defined
     * values to build the PK request.
     */
    protected PkParams params;

    protected MediaProjectionManager projectionManager;
    protected MediaProjection mediaProjection;
    /**
     * Set when the bound service connects. It stays null below Lollipop, because no bind is made
     * there.
     */
    protected RecordService recordService;

    protected RecordVideoDialogFragment recordVideoDialogFragment;
    protected ResolutionDialogFragment resolutionDialogFragment;
    protected Timer mTimer;
    /**
     * Both are created by startTimer. stopTimer calls cancel on timerTask directly, so it may only
     * be called after startTimer.
     */
    protected TimerTask timerTask;

    //录屏服务绑定后按屏幕尺寸配置
    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The display's pixel size and density are handed to the service, so a recording
            // matches the physical screen. For example, a 1080x2340 screen at 440 dpi configures
            // it with 1080, 2340, 440.
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The cast works only when the service lives in this process and returns a
            // RecordBinder from onBind.
            RecordService.RecordBinder binder = (RecordService.RecordBinder) service;
            recordService = binder.getRecordService();
            recordService.setConfig(metrics.widthPixels, metrics.heightPixels, metrics.densityDpi);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Stores the DialogListener in a private field. No method here reads it back.
     */
    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    private DialogListener listener;

    /**
     * Setup order matters. The intent JSON is parsed first, then the chat adapter is built over
     * mListChats (messages are later added to that same list and then notified). The entry views
     * are parked off screen, the chat list is sized, the guard rows are bound, the record service
     * is bound, and the unread dot is set from the message SDK.
     */
    protected void initView() {
        super.initView();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String jsonResult = bundle.getString("json", "");
            enterRoom = GsonUtils.getInsatance().jsonTobean(jsonResult, NewActivityBean.class);
        }
        DimensUtil.getInsatance().getwidthPixels(this);
        // Keeps the display from sleeping while the room is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setSwipeBackEnable(false);//设置是否可以滑动返回

        // The adapter wraps mListChats itself. addChatMessage changes that list and then calls
        // notifyDataSetChanged, rather than going through adapter add methods.
        mChatListAdapter = new ChatListAdapter(this, mListChats);
        lvLiveRoom.setLayoutManager(new MyLinearLayoutManager(this, RecyclerView.VERTICAL, false));//设置布局
        lvLiveRoom.addItemDecoration(new SpaceItemDecoration(DimensUtil.dp2px(this, 5)));//设置间距
        mChatListAdapter.openLoadAnimation();//打开动画
        // The first two rows skip the load animation. The animation set just below is an alpha
        // fade-in.
        mChatListAdapter.setNotDoAnimationCount(2);//前2个不需要设置动画
        mChatListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        lvLiveRoom.setAdapter(mChatListAdapter);

        audienceAdapter = new AudienceAdapter(this);
        hlRoomUserList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        hlRoomUserList.setAdapter(audienceAdapter);

        // setX to twice the width puts the view past the right edge. The type-1 entry animation
        // then slides translationX from one screen width down to 0.
        tvLiveJoinRoomAnimation.setX(DimensUtil.getInsatance().getwidthPixels(this) * 2);
        ivStar.setX(DimensUtil.getInsatance().getwidthPixels(this) * 2);
        danMuControl = new DanMuControl(this);
        danMuControl.setDanmakuView(danmakuView);
        mScreenWidth = DimensUtil.getInsatance().getwidthPixels(this);
        mScreenHeight = DimensUtil.getInsatance().getheightPixels(this);
        ViewGroup.LayoutParams layoutParams = lvLiveRoom.getLayoutParams();
        // For example, a 1080 px wide screen gives a 756 px chat list.
        layoutParams.width = (int) (mScreenWidth * 0.7f);
        lvLiveRoom.setLayoutParams(layoutParams);
        pk_guardAdapter_active = new PkGuardAdapter();
        pk_guardAdapter_target = new PkGuardAdapter();
        hlRoomUserTargetList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        hlRoomUserTargetList.setAdapter(pk_guardAdapter_target);
        // setLeftSeat(false) and setLeftSeat(true) keep the two guard rows mirrored on opposite
        // sides of the PK panel.
        pk_guardAdapter_target.setLeftSeat(false);
        pk_guardAdapter_target.addList(guardListBeans_target);

        hlRoomUserActiveList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        hlRoomUserActiveList.setAdapter(pk_guardAdapter_active);
        pk_guardAdapter_active.setLeftSeat(true);
        pk_guardAdapter_active.addList(guardListBeans_active);

        //录屏
        recordScreen();

        //查看消息是否有未读
        int totalUnreadCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        // A total of 0 hides the unread dot, and any other count shows it. showPmDialog updates
        // the dot later through its callback.
        if (totalUnreadCount == 0) {
            ViewDot.setVisibility(View.GONE);
        } else {
            ViewDot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Below Lollipop this returns at once, so projectionManager and recordService stay null. From
     * Lollipop on, BIND_AUTO_CREATE creates the service if it is not running, and onDestroy
     * unbinds the same connection.
     */
    public void recordScreen() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        } else {
            projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
            Intent intent = new Intent(this, RecordService.class);
            bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    protected void initListener() {
        super.initListener();
        // A tap on a placeholder or guard goes to guardJump. A tap on a real viewer opens their
        // profile only when the entry carries a user id, because the placeholders from addAudience
        // have an empty id.
        audienceAdapter.setOnItemClickListener((view, position) -> {
            OnlineAudienceBean item = audienceAdapter.getItem(position);
            if (item.isGuard()) {//判断点击的是 默认图片还是真实用户   默认图片要调用购买守护的接口
                guardJump();
            } else {
                if (!TextUtils.isEmpty(item.getUser_id())) {
                    showUserInfoDialog(item.getUser_id());
                }
            }
        });
        mChatListAdapter.setOnItemClickListener((adapter, view, position) -> {
            ChatBean item = mChatListAdapter.getItem(position);
            // getUserId() + "" can never be an empty string, so the real filter is the non-zero
            // test. Rows with user id 0 open nothing.
            if (item != null && !TextUtils.isEmpty(item.getUserId() + "") && item.getUserId() != 0) {
                showUserInfoDialog(item.getUserId() + "");
            } else {
                return;
            }
        });
        // Opens the bean rank page for the anchor. isSureClick() returning false drops the tap.
        layoutGold.setOnClickListener(v -> {
            if (!isSureClick()) return;
            Bundle bundle = new Bundle();
            bundle.putString("flag", "fromlive");
            bundle.putString("userId", anchorUid);
            gotoActivity(BeanRankActivity.class, false, bundle);
        });
        tvAnchorRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Activity 榜单
                Intent intent = new Intent(ShowLiveActivityBase.this, RankActivity.class);
                intent.putExtra("mode", "charm_rank");
                // FLAG_ACTIVITY_NEW_TASK is added even though an activity context starts the rank
                // page.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        danmakuView.setOnDanmakuClickListener(new IDanmakuView.OnDanmakuClickListener() {
            @Override
            public boolean onDanmakuClick(IDanmakus ds) {
                // Uses the user hash of the last danmaku under the touch point. Returning false
                // leaves the click unconsumed, so the danmaku view goes on with its own handling.
                String userHash = ds.last().userHash;
                if (!userHash.isEmpty()) {
                    showUserInfoDialog(userHash);
                }
                return false;
            }

            @Override
            public boolean onDanmakuLongClick(IDanmakus ds) {
                return false;
            }

            @Override
            public boolean onViewClick(IDanmakuView view) {
                return false;
            }
        });

        // Keeps isListViewFlag in step with whether the user is at the bottom. It is recomputed
        // only when scrolling settles to idle, and it decides whether addChatMessage scrolls or
        // caches.
        lvLiveRoom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isListViewFlag = isListViewReachBottomEdge(recyclerView);
                }
                // At the bottom, the cached messages are already in mListChats, so a notify and a
                // scroll to the last row are enough to show them before the cache is emptied.
                if (isListViewFlag) {
                    if (tvCacheChat != null) {
                        tvCacheChat.setVisibility(View.GONE);
                    }
                    if (mChatCache.size() > 0) {
                        mChatListAdapter.notifyDataSetChanged();
                        if (lvLiveRoom != null) {
                            lvLiveRoom.scrollToPosition(mChatListAdapter.getItemCount() - 1);
                            mChatCache.clear();//把缓存的聊天数据清空
                        }
                    }
                } else {
                    // Records how many messages were cached when the user left the bottom.
                    // addChatMessage uses that baseline to count later arrivals and snaps back
                    // after more than six.
                    currentChatCache = mChatCache.size();
                }
            }
        });

        //动画
        animationView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            // Called when a type-2 mount animation ends. Type-1 entries pop the queue in their own
            // delayed runnable, so each entry is removed exactly once, either here, there, or in
            // skipJoinRoomAnimation.
            @Override
            public void onFinished() {
                TLog.error("==================================");
                //移除第一个元素
                mJoinRoomAnimationQueue.remove(0);
                //重新判断集合中是否还有累计元素
                if (mJoinRoomAnimationQueue.size() != 0) {
                    startJoinRoomAnimation();//重新启动新的动画
                }
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
    }

//===========================右边展示========================================================================

    private void showLeaderboardDetail() {
        // A new fragment is built on every call that gets past this check. The click listener is
        // attached after show so that a profile tapped in the leaderboard opens through
        // showUserInfoDialog.
        if (liveRoomLeaderboardDialogFragment != null && liveRoomLeaderboardDialogFragment.isShowing())
            return;
        liveRoomLeaderboardDialogFragment = new LiveRoomLeaderboardDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("flag", "fromlive");
        bundle.putString("userId", anchorUid);
        bundle.putString("roomId", roomId);
        liveRoomLeaderboardDialogFragment.setArguments(bundle);
        if (!liveRoomLeaderboardDialogFragment.isAdded() && !liveRoomLeaderboardDialogFragment.isVisible()) {
            liveRoomLeaderboardDialogFragment.show(getSupportFragmentManager(), LiveRoomLeaderboardDialogFragment.class.getSimpleName());
        } else {
            liveRoomLeaderboardDialogFragment.dismissAllowingStateLoss();
        }
        if (liveRoomLeaderboardDialogFragment != null) {
            liveRoomLeaderboardDialogFragment.setOnFragmentClickListener(anchorUid -> {
                if (!TextUtils.isEmpty(anchorUid)) {
                    showUserInfoDialog(anchorUid);
                }
            });
        }
    }

    /**
     * True only when at least one row is laid out and the last visible position is the last
     * adapter index. For example, 20 items with the last visible at 19 gives true, and at 17 gives
     * false. An empty list has no children, so it gives false.
     */
    public boolean isListViewReachBottomEdge(final RecyclerView recyclerView) {
        boolean result = false;
        // Assumes the list uses a LinearLayoutManager. MyLinearLayoutManager, set in initView,
        // must be one for this cast to work.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();//最后显示图的下标
        int childCount = layoutManager.getChildCount();//可显示的数量
        int itemCount = layoutManager.getItemCount();//数据的数量
        int scrollState = recyclerView.getScrollState();
        if (childCount > 0
                && lastVisibleItem == (itemCount - 1)) {
            result = true;
        }
        return result;
    }

    protected void openOrCloseDanMu() {
        // The danmaku overlay and the send mode flip together. The input hint shows the
        // per-message fee only while danmaku is on and the box is empty. For example, barrageFee
        // "10" gives a hint of 开启弹幕，10 followed by the currency name and 一条.
        mDanMuIsOpen = !mDanMuIsOpen;
        if (mDanMuIsOpen) {
            //这里开启弹幕展示
            danMuControl.show();
            if (etLiveChatInput.getText().toString().equals("")) {
                etLiveChatInput.setHintTextColor(getResources().getColor(R.color.text_input_title));
                etLiveChatInput.setHint("开启弹幕，" + barrageFee + AppInitDataUtil.Companion.getInstant().getCurrencyName() + "一条");
            }
        } else {
            //这里关闭弹幕展示
            danMuControl.hide();
            etLiveChatInput.setHint("");
        }
        btnDanMu.setBackgroundResource(mDanMuIsOpen ? R.mipmap.icon_live_barrage : R.mipmap.image_live_barrage_down);
    }

    protected void sendBarrage() {
        // Blank or whitespace-only input, or no socket connection yet, sends nothing and keeps the
        // text. The content sent is untrimmed, unlike sendChat.
        if (etLiveChatInput.getText().toString().trim().length() == 0 || !mConnectionState) return;//判断是否连接
        if (wsChatService != null) {
            // Message type "2" is a danmaku. onChat routes incoming type "2" chat to the danmaku
            // overlay instead of the chat list.
            wsChatService.sendchatMsg(roomId, getUserID(), "2", etLiveChatInput.getText().toString());
        }
        // The box is cleared once the checks pass, even when wsChatService is null and nothing
        // went out.
        etLiveChatInput.setText("");
    }

    protected void sendChat() {
        String content = etLiveChatInput.getText().toString().trim();
        TLog.log("onDataAvailable roomid:" + roomId);
        // mConnectionState becomes true in onConnected. Input typed before the first connect is
        // kept and not sent.
        if (!mConnectionState || content.equals("")) {
            TLog.log("onDataAvailable roomid: 未连接");
            return;
        }
        etLiveChatInput.setText("");
        if (wsChatService != null) {
            // Type "1" is plain chat, which onChat adds to the chat list when it comes back from
            // the server.
            wsChatService.sendchatMsg(roomId, getUserID(), "1", content);
        }
    }

    @OnClick({R.id.vtn_danMu, R.id.fl_send_msg, R.id.iv_live_head, R.id.tv_cacheChat, R.id.per_num, R.id.iv_shou})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_send_msg:
                showPmDialog();
                break;
            case R.id.iv_live_head:
                showUserInfoDialog(anchorUid);
                break;
            case R.id.iv_shou:
                showGuardPopwindow();
                break;
            case R.id.per_num:
                showLeaderboardDetail();
                break;
            // Jumping back marks the list as following the bottom again. The cache is cleared only
            // when the list view exists, and its rows are already part of mListChats.
            case R.id.tv_cacheChat:
                tvCacheChat.setVisibility(View.GONE);
                if (mChatCache.size() > 0) {
                    isListViewFlag = true;
                    mChatListAdapter.notifyDataSetChanged();
                    if (lvLiveRoom != null) {
                        lvLiveRoom.scrollToPosition(mChatListAdapter.getItemCount() - 1);
                        mChatCache.clear();
                    }
                }
                break;
            case R.id.vtn_danMu:
                openOrCloseDanMu();
                break;
            default:
                break;
        }
    }

    /**
     * EventBus delivers this on the main thread, so each case can touch views. The flag string
     * picks the action: management actions become socket sends, PK dialog events move values
     * between the PK dialogs, and payment events reach the recharge hooks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent baseEvent) {
        if (baseEvent instanceof MessageEvent) {
            MessageEvent messageEvent = (MessageEvent) baseEvent;

            switch (messageEvent.flag) {
                // The management, kick and mute sends all pass messageEvent.data through as the
                // target, and do nothing before startLiveStream has set wsChatService.
                case "set.manage":
                    if (wsChatService != null) {
                        wsChatService.sendControl(roomId, getUserID(), messageEvent.data);
                    }
                    break;
                case "set.kick":
                    if (wsChatService != null) {
                        wsChatService.sendKicking(roomId, getUserID(), messageEvent.data);
                    }
                    break;
                case "set.shutUp":
                    if (wsChatService != null) {
                        wsChatService.sendShutup(roomId, getUserID(), messageEvent.data);
                        TLog.error("=======>");
                    }
                    break;
                // Gifts and props share one socket call and differ only in the last argument. The
                // count is always "1" and the current pk_id goes with it.
                case "giftLive":
                    LiveGiftBean giftLive = (LiveGiftBean) messageEvent.object;
                    if (wsChatService != null) {
                        wsChatService.sendGift(roomId, getUserID(), giftLive.getId(), "1", pk_id, "gift");
                    }
                    break;
                case "propsLive":
                    LiveGiftBean propsLive = (LiveGiftBean) messageEvent.object;
                    if (wsChatService != null) {
                        wsChatService.sendGift(roomId, getUserID(), propsLive.getId(), "1", pk_id, "props");
                    }
                    break;
                case "follow":
                    // Data "1" means followed. The socket follow is announced and anchorInfo is
                    // marked as followed before the follow button is hidden. Any other value shows
                    // the button again.
                    boolean isFollow = messageEvent.data.equals("1");
                    if (isFollow) {//关注
                        if (wsChatService != null) {
                            wsChatService.sendFollow(roomId, getUserID());
                            if (anchorInfo != null) {
                                anchorInfo.setIs_follow(1);
                            }
                        }
                        tvAttention.setVisibility(View.GONE);
                    } else {
                        tvAttention.setVisibility(View.VISIBLE);
                    }
                    break;
                case "report":
                    // When no cached list is stored, reportList() starts a network request that
                    // fills reportLists later. The dialog built below gets whatever reportLists
                    // holds at this moment.
                    if (TextUtils.isEmpty(MyApplication.getInstance().getProperty("reportlistfilm"))) {
                        reportList();
                    } else {
                        reportLists = GsonUtils.getInsatance().jsonToList(MyApplication.getInstance().getProperty("reportlistfilm"), ReportList.class);
                    }
                    if (liveRoomLeaderboardDialogFragment != null) {
                        liveRoomLeaderboardDialogFragment.dismiss();
                    }
                    ReportViewDialog reportViewDialog = new ReportViewDialog
                            (this, messageEvent.data, reportLists, "user");
                    reportViewDialog.showAtLocation(rlLiveRoot, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                // Prefills the input with an @ mention through changeEditStatus. A JSONException
                // while building the object skips the whole change.
                case "aboutMe":
                    String nickname = messageEvent.data;
                    JSONObject object = new JSONObject();
                    try {
                        object.put("nickname", nickname);
                        object.put("isAboutMe", true);
                        changeEditStatus(true, object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // The payload must be a ChortcutBean. initPay turns its pay mode string into a
                // numeric method code.
                case "chortcut_live_room":
                    ChortcutBean chortcut_live_room = (ChortcutBean) messageEvent.object;
                    initPay(chortcut_live_room.getPayMode(), chortcut_live_room.getRecharge());
                    break;
                case "chortcutCallback":
                    onRechargeCallback(messageEvent.data);
                    break;
                case "vipRecharge":
                    onVipCallback(messageEvent.data);
                    break;
                case "fromGift":
                    showRechargeDialog("0");
                    break;
                case "vipCancel"://会员页取消支付
                    onCancelRecharge("vip");
                    break;
                case "chargeCancel"://充值页取消支付
                    onCancelRecharge("charge");
                    break;
                // Both matching dialogs must already exist, because dismiss is called on them
                // directly. The chosen friend id is kept for the later PK request.
                case "pkfriend":
                    //关闭匹配框
                    setPKDialogFragment.dismiss();
                    setPK_secDialogFragment.dismiss();
                    pkfriendId = messageEvent.data;
                    pkInviteSetDialogFragment();
                    break;
                // The three input cases pass the text back into the open invite settings dialog
                // under the same flag.
                case "pkfriend_inputtopic":
                    pkInviteSetDialogFragment.setReturnContent(messageEvent.flag, messageEvent.data);
                    break;
                case "pkfriend_inputpunish":
                    pkInviteSetDialogFragment.setReturnContent(messageEvent.flag, messageEvent.data);
                    break;
                case "pkfriend_inputtime":
                    pkInviteSetDialogFragment.setReturnContent(messageEvent.flag, messageEvent.data);
                    break;
                // The three select cases store the PK parameters and open the picker with the
                // default topics, punishments or durations taken from them.
                case "pkfriend_selecttopic":
                    params = (PkParams) messageEvent.object;
                    SelectPKSetDialogFragment(messageEvent.flag, params.getPk_default().getPk_topic());
                    break;
                case "pkfriend_selectpunish":
                    params = (PkParams) messageEvent.object;
                    SelectPKSetDialogFragment(messageEvent.flag, params.getPk_default().getAc_topic());
                    break;
                case "pkfriend_selecttime":
                    params = (PkParams) messageEvent.object;
                    SelectPKSetDialogFragment(messageEvent.flag, params.getPk_default().getPk_duration());
                    break;
                // A choice made in the picker closes it and is written into the settings dialog
                // under the matching input flag.
                case "return_pkfriend_selecttopic":
                    selectPKSetDialogFragment.dismiss();
                    pkInviteSetDialogFragment.setReturnContent("pkfriend_inputtopic", messageEvent.data);
                    break;
                case "return_pkfriend_selectpunish":
                    selectPKSetDialogFragment.dismiss();
                    pkInviteSetDialogFragment.setReturnContent("pkfriend_inputpunish", messageEvent.data);
                    break;
                case "return_pkfriend_selecttime":
                    selectPKSetDialogFragment.dismiss();
                    // Durations come back in seconds and are shown in minutes with integer
                    // division. For example, "300" becomes "5", "90" becomes "1", and a non-number
                    // throws NumberFormatException.
                    pkInviteSetDialogFragment.setReturnContent("pkfriend_inputtime", Integer.parseInt(messageEvent.data) / 60 + "");
                    break;
                // Uses the friend id chosen earlier and the user-defined duration, topic and
                // punishment from the settings dialog.
                case "select.pkinviteset_friend":
                    params = (PkParams) messageEvent.object;
                    if (wsChatService != null) {
                        wsChatService.requestPk(getUserID(), pkfriendId, params.getUser_defined().getPk_duration(), params.getUser_defined().getPk_topic(), params.getUser_defined().getAc_topic(), pk_type);
                    }
                    break;
                case "sendRedPacket":
                    Log.e("WWWWWWW", "--ShowLiveActivityBase----1---------" + messageEvent.object);
                    // This local Map shadows the PkParams field of the same name, but only inside
                    // this case.
                    Map<String, String> params = (Map<String, String>) messageEvent.object;
                    // 发送红包的回调
                    sendRedPacket(params);
                    break;
            }

        } else if (baseEvent instanceof PayResultEvent) {
            // The payment result replaces the balance text directly.
            PayResultEvent resultEvent = (PayResultEvent) baseEvent;
            coin = resultEvent.getBean();
        }
    }

    /**
     * One instance is kept and reused. A call while it is showing closes it, and a call while it
     * is closed wires its three input flags to inputPKDialogFragment and shows it.
     */
    protected void pkInviteSetDialogFragment() {//邀请 1v1
        if (pkInviteSetDialogFragment == null) {
            pkInviteSetDialogFragment = new PkInviteSetDialogFragment();
        }
        if (pkInviteSetDialogFragment.isAdded()) {
            pkInviteSetDialogFragment.dismiss();
        } else {
            // Each flag opens the input dialog with the same flag. The matching cases in
            // onMessageEvent carry the typed value back through setReturnContent.
            pkInviteSetDialogFragment.setListener(flag -> {
                switch (flag) {
                    case "pkfriend_inputtopic":
                        inputPKDialogFragment("pkfriend_inputtopic");
                        break;
                    case "pkfriend_inputpunish":
                        inputPKDialogFragment("pkfriend_inputpunish");
                        break;
                    case "pkfriend_inputtime":
                        inputPKDialogFragment("pkfriend_inputtime");
                        break;
                }
            });
            pkInviteSetDialogFragment.show(getSupportFragmentManager(), "PkInviteSetDialogFragment", true);
        }
    }

    /**
     * A toggle like the one above. The type argument tells the input dialog which PK field it is
     * editing, and the same reused instance gets new arguments on each open.
     */
    protected void inputPKDialogFragment(String type) {//邀请 1v1 输入
        if (inputPKDialogFragment == null) {
            inputPKDialogFragment = new InputPKDialogFragment();
        }
        if (inputPKDialogFragment.isAdded()) {
            inputPKDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            inputPKDialogFragment.setArguments(bundle);
            inputPKDialogFragment.setListener(flag -> {
            });
            inputPKDialogFragment.show(getSupportFragmentManager(), "InputPKDialogFragment", true);
        }
    }

    /**
     * The raw list is stored as a CharSequence list, so its elements must be CharSequence values
     * such as String.
     */
    protected void SelectPKSetDialogFragment(String type, ArrayList pk_topic) {//邀请 1v1 设置 选择
        if (selectPKSetDialogFragment == null) {
            selectPKSetDialogFragment = new SelectPKSetDialogFragment();
        }
        if (selectPKSetDialogFragment.isAdded()) {
            selectPKSetDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            bundle.putCharSequenceArrayList("list", pk_topic);
            selectPKSetDialogFragment.setArguments(bundle);
            selectPKSetDialogFragment.show(getSupportFragmentManager(), "InputPKDialogFragment", true);
        }
    }

    /**
     * One helper per call. The two known pay mode strings map to method codes 1 and 2, and any
     * other mode does nothing.
     */
    private void initPay(String payMode, String recharge) {
        PaymentHelper paymentHelper = new PaymentHelper(this);
        switch (payMode) {
            case "alipay":
                paymentHelper.initPay(recharge, "", 1);
                break;
            case "wechat":
                paymentHelper.initPay(recharge, "", 2);
                break;
        }
    }

    public void initNiuDanjiWebView(WebView webViewNiuDanji, String niudanjiurl, String niudanjiurlscreenconfig) {
        // Nothing happens unless both the page URL and the layout config are non-empty.
        if (!TextUtils.isEmpty(niudanjiurl) && !TextUtils.isEmpty(niudanjiurlscreenconfig)) {
            //配置依次为：右边距,下边距,宽,高
            String[] niudanjiurlscreenconfigArray = niudanjiurlscreenconfig.split(",");
            // The config is four comma-separated numbers, converted to dp. For example,
            // "10,20,120,160" gives a right margin of 10 dp, a bottom margin of 20 dp, a width of
            // 120 dp and a height of 160 dp. Fewer than four parts throws
            // ArrayIndexOutOfBoundsException.
            String size_left = niudanjiurlscreenconfigArray[0];
            String size_top = niudanjiurlscreenconfigArray[1];
            String size_right = niudanjiurlscreenconfigArray[2];

            String size_bottom = niudanjiurlscreenconfigArray[3];
            // The WebView's parent must be a LinearLayout, or this cast fails.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) webViewNiuDanji.getLayoutParams();

            lp.width = DimensUtil.dp2px(mthis, (StringUtils.getInsatance().toInt(size_right)));
            lp.height = DimensUtil.dp2px(mthis, (StringUtils.getInsatance().toInt(size_bottom)));

            lp.rightMargin = DimensUtil.dp2px(mthis, StringUtils.getInsatance().toInt(size_left));
            lp.bottomMargin = DimensUtil.dp2px(mthis, StringUtils.getInsatance().toInt(size_top));

            webViewNiuDanji.setLayoutParams(lp);

            String mWindows;
            if (niudanjiurl.contains("?")) {
                mWindows = niudanjiurl + "&user_id=" + getUserID() + "&room_id=" + roomId;
            } else {
                mWindows = niudanjiurl + "?user_id=" + getUserID() + "&room_id=" + roomId;
            }
            webViewNiuDanji.setVerticalScrollBarEnabled(true);//滚动条
            webViewNiuDanji.setHorizontalScrollBarEnabled(false);//滚动条
            webViewNiuDanji.getSettings().setSupportZoom(true);//支持缩放
            webViewNiuDanji.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//允许js自动打开窗口
            webViewNiuDanji.getSettings().setBuiltInZoomControls(false);//缩放按钮
            webViewNiuDanji.getSettings().setJavaScriptEnabled(true);//可以运行js
            webViewNiuDanji.getSettings().setDomStorageEnabled(true);
            webViewNiuDanji.getSettings().setPluginState(WebSettings.PluginState.ON);//插件
            webViewNiuDanji.requestFocus();//触摸焦点
            webViewNiuDanji.getSettings().setUseWideViewPort(true);//解决图片大小
            webViewNiuDanji.getSettings().setLoadWithOverviewMode(true);//解决图片大小
            webViewNiuDanji.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不要缓存
            webViewNiuDanji.setBackgroundColor(Color.TRANSPARENT);//设置背景色
            webViewNiuDanji.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
            // The page is loaded with scrolling, zoom, JavaScript and DOM storage turned on, no
            // cache and a transparent background, so it sits over the video.
            webViewNiuDanji.loadUrl(mWindows);
            webViewNiuDanji.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Links carrying "&active_type=1" open the in-room dialog sized by their
                    // view_height query value. Any other link goes to JsToJumpUtil. Returning true
                    // stops the WebView from following either kind itself.
                    if (url.contains("&active_type=1")) {
                        Uri uri = Uri.parse(url);
                        // 通过Uri获取查询参数的值
                        String zqb = uri.getQueryParameter("view_height");
                        openNiuDanjiFragment(url, zqb);
                    } else {
                        JsToJumpUtil.getInstance().JsTo(url, mthis, "", false);
                    }
                    return true;
                }
            });
        }
    }

    /**
     * 举报理由列表
     */
    private List<ReportList> reportLists;

    /**
     * Fetches the report reasons for target "film" and caches them as JSON under the app property
     * "reportlistfilm". The "report" event reads that property first and calls this only when it
     * is empty.
     */
    public void reportList() {
        Map<String, Object> map = new HashMap<>();
        map.put("target", "film");
        AppApiService.getInstance().reportList(map, new NetObserver<BaseResponse<List<ReportList>>>(mthis, false) {

            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<ReportList>> listBaseResponse) {
                reportLists = listBaseResponse.getData();
                MyApplication.getInstance().setProperty("reportlistfilm", GsonUtils.getInsatance().beanToJson(listBaseResponse.getData()));
            }

            @Override
            public void onError(int code, String error) {

            }
        });
    }

    //点击用户头像弹出用户个人资料
    protected void showUserInfoDialog(String uid) {
        // The profile data is fetched before any dialog appears. A failed request shows a toast
        // and opens nothing.
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        map.put("user_id", uid);
        AppApiService.getInstance().liveUserPop(map, new NetObserver<BaseResponse<LiveUserPopBeanV2>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveUserPopBeanV2> response) {
                LiveUserPopBeanV2 liveUserPopBeanV2 = response.getData();
                // A new dialog is made for each successful request, holding the room, the target
                // user, the anchor id and the fetched popup data.
                UserInfoDialogFragment userInfoDialogFragment = new UserInfoDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("roomId", roomId);
                bundle.putString("uid", uid);
                bundle.putString("anchorId", anchorUid);
                bundle.putParcelable("liveUserPopBean", liveUserPopBeanV2);
                userInfoDialogFragment.setArguments(bundle);
                userInfoDialogFragment.show(getSupportFragmentManager(), "UserInfoDialogFragment", true);
            }

            @Override
            public void onError(int code, String error) {
                Toasty.info(mthis, "数据获取错误！").show();
            }
        });
    }

    protected void showLiveEndDialog(String roomId, String role) {
        // role must be non-null. "anchor" opens the anchor summary, and any other value opens the
        // viewer version with the same room id.
        if (role.equals("anchor")) {
            LiveEndAnchorFragmentDialog liveEndFragmentDialog = new LiveEndAnchorFragmentDialog();
            Bundle bundle = new Bundle();
            bundle.putString("roomId", roomId);
            liveEndFragmentDialog.setArguments(bundle);
            liveEndFragmentDialog.show(getSupportFragmentManager(), "liveEndFragmentDialog", true);
        } else {
            LiveEndUserFragmentDialog liveEndFragmentDialog = new LiveEndUserFragmentDialog();
            Bundle bundle = new Bundle();
            bundle.putString("roomId", roomId);
            liveEndFragmentDialog.setArguments(bundle);
            liveEndFragmentDialog.show(getSupportFragmentManager(), "liveEndFragmentDialog", false);
        }
    }

//========================================================================================================

    //点赞
    protected void showLit(ChatBean item) {
        // An empty icon name adds no praise. An unknown name falls back to livelight_1 through the
        // catch, so a bad icon still shows the default heart.
        ShowLight lightMsg = item.getShowLight();
        //弹出点赞动画
        if (!lightMsg.getData().getIcon().isEmpty()) {
            //根据传递过来的字段解析出对应的图片
            int drawID = R.mipmap.livelight_1;
            try {
                drawID = LiveUtils.getDrawResourceID(this, lightMsg.getData().getIcon());
            } catch (Exception e) {
                e.printStackTrace();
                drawID = R.mipmap.livelight_1;
            }
            HiPraiseWithCallback callback = new HiPraiseWithCallback(getHeartBitmap(drawID), new OnDrawCallback() {
                @Override
                public void onFinish() {
                }
            });
            // Bitmaps come from getHeartBitmap, so repeated likes with the same icon share one
            // decoded bitmap.
            bubbleView.addPraise(callback);
        }
    }

    /**
     * 由于动画上不停的画bitmap，所以为了节约内存，将bitmap加入软引用中
     */
    private Bitmap getHeartBitmap(int resid) {
        // Keyed by drawable resource id. The first call for an id decodes the resource, and later
        // calls reuse it until the garbage collector clears the soft reference, which makes the
        // next call decode again.
        Bitmap bitmap = null;
        //首先从缓存中查找是否存在可用的bitmap，如果找到，则直接获取该bitmap，如果没有找到，创建新的bitmap
        SoftReference<Bitmap> reference = mBitmapCacheArray.get(resid);
        if (reference != null) {
            bitmap = reference.get();
        }
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), resid);
            mBitmapCacheArray.put(resid, new SoftReference<Bitmap>(bitmap));
        }
        return bitmap;
    }

//======================================================================================================================

    protected void startLiveStream() {//直播聊天
        // Gets the shared socket service, initialises it with this activity and sets the callback
        // object. mHandler must already exist, because the callbacks send to it.
        wsChatService = WsChatService.getWsChatServiceManager();
        if (wsChatService != null) {
            wsChatService.initWsManager(this);
        }
        if (wsChatService != null) {
            wsChatService.setChatServer(new MyChatServerInterface());
        }
    }

    protected void changeEditStatus(boolean showEdit, JSONObject object) {//@
        // true focuses the input, optionally inserts "@nickname " with the cursor at the end,
        // toggles the keyboard, and swaps the bottom menu for the edit bar.
        if (showEdit) {
            //获取焦点
            etLiveChatInput.setFocusable(true);
            etLiveChatInput.setFocusableInTouchMode(true);
            etLiveChatInput.requestFocus();

            if (object != null) {
                try {
                    String nickname = object.getString("nickname");
                    boolean isAboutMe = object.getBoolean("isAboutMe");
                    if (isAboutMe) {
                        // For example, nickname "Ann" makes the input read "@Ann " with the cursor
                        // after the space.
                        etLiveChatInput.setText("@" + nickname + " ");
                        etLiveChatInput.setSelection(etLiveChatInput.getText().toString().length());
                    }
                    InputMethodUtils.toggleSoftKeyboardState(this);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                InputMethodUtils.toggleSoftKeyboardState(this);
            }
            llLiveChatEdit.setVisibility(View.VISIBLE);
            llBottomMenu.setVisibility(View.GONE);
        } else {
            // The edit bar closes only while the keyboard is showing. When the keyboard is already
            // down, the bar and the menu stay as they are.
            if (llLiveChatEdit.getVisibility() != View.GONE) {
                boolean showSoft = InputMethodUtils.isShowSoft(this);
                if (showSoft) {
                    InputMethodUtils.closeSoftKeyboard(this);
                    llBottomMenu.setVisibility(View.VISIBLE);
                    llLiveChatEdit.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The praise layer runs between onResume and onStop, and danmaku between onResume and onPause.
     * That way danmaku freezes as soon as the screen is partly covered, while bubbles keep drawing
     * until it is hidden.
     */
    @Override
    protected void onResume() {
        super.onResume();
        bubbleView.start();
        danMuControl.resume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        bubbleView.stop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        danMuControl.pause();
    }

    @Override
    protected void onDestroy() {
        // After teardown, handler messages are dropped and the handler is nulled, which the
        // entry-animation callbacks check. The screen-record service is stopped and the connection
        // bound in recordScreen is unbound.
        super.onDestroy();
        if (danMuControl != null) {
            danMuControl.destroy();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (shotScreenService != null) {
                stopService(shotScreenService);
            }
        }
        if (connection != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            unbindService(connection);
        }
    }

    /**
     * Only logs the lottery push.
     */
    protected void systemPushLottery(String message) {
        Log.e("====抽奖消息推送====", message);
    }

    //处理聊天服务推送过来的消息
    protected void onHandle(Message msg) {
        // what values come from MyChatServerInterface. Codes with no case here, such as 7, 11 to
        // 13, 18 to 28 and 50 to 56, land in default and are dropped unless a subclass overrides
        // this method.
        switch (msg.what) {
            case 0: {//提示消息
                TipMsg tipMsg = ((ChatBean) msg.obj).getTipMsg();
                // Tip code 1005 closes the gift dialog and opens quick recharge. Any other code
                // with a non-empty message shows it as a toast.
                if (tipMsg.getCode() == 1005) {
                    hideGiftDialogFragment();
                    showRechargeDialog("0");
                } else if (!TextUtils.isEmpty(tipMsg.getMsg())) {
                    Toasty.info(this, tipMsg.getMsg()).show();
                }
                break;
            }
            // Kick notices also arrive as what 1, so they are listed in chat and, when they carry
            // content, passed to the marquee hook.
            case 1: {//系统消息
                ChatBean chatBean = (ChatBean) msg.obj;
                addChatMessage(chatBean);
                if (chatBean != null && chatBean.getSystemMsg() != null && chatBean.getSystemMsg().getData() != null) {
                    systemMsgMarquee(chatBean.getSystemMsg().getData().getContent());
                }
                break;
            }
            case 2:
                onChat((ChatBean) msg.obj);
                break;
            case 3:
                onEnter((ChatBean) msg.obj);
                break;
            case 4:
                addChatMessage((ChatBean) msg.obj);
                break;
            case 5:
                onLight((ChatBean) msg.obj);
                break;
            case 6:
                addChatMessage((ChatBean) msg.obj);
                break;
            // The balance is posted as a "coin" event for open dialogs and kept in coin.
            case 8: {//余额
                String cuckoo = ((ChatBean) msg.obj).getInfo().getData().getCuckoo();
                EventBus.getDefault().post(new MessageEvent("coin", cuckoo));
                coin = ((ChatBean) msg.obj).getInfo().getData().getCuckoo();
                break;
            }
            case 9:
                onOnline((ChatBean) msg.obj);
                break;
            case 10: {//礼物
                ShowGift showGift = ((ChatBean) msg.obj).getShowGift();
                // When the sender is the current user, the level sent with the gift is saved to
                // app config, so the user's stored level follows their gifts.
                if (TextUtils.equals(showGift.getData().getUser_info().getUser_id(), getUserID())) {
                    String level = showGift.getData().getUser_info().getLevel();
                    TLog.error("======================level=========>" + level);
                    AppConfig.getAppConfig().set(this, "level", level);
                }
                onShowGift((ChatBean) msg.obj);
                break;
            }
            case 14:
                onBroad((ChatBean) msg.obj);
                break;
            case 15:
                showLit((ChatBean) msg.obj);
                break;
            case 16:
                addChatMessage((ChatBean) msg.obj);
                break;
            case 17:
                addChatMessage((ChatBean) msg.obj);
                break;
            // PK notices are shown only as toasts and never enter the chat list.
            case 29: {//pk消息
                PkMsg pkMsg = ((ChatBean) msg.obj).getPkMsg();
                if (!TextUtils.isEmpty(pkMsg.getMsg())) {
                    Toasty.info(this, pkMsg.getMsg()).show();
                }
                break;
            }
            default:
                break;
        }
    }

    //全站广播
    private void onBroad(ChatBean item) {
        BroadCast broadCast = item.getBroadCast();
        // The broadcast banner is animated over the room root and keyed to the current room id.
        PropertyAnimationUtils.playWithAfter(this, mHandler, rlLiveRoot, broadCast, roomId, "systemBroadCast");
    }

    /**
     * Most callbacks wrap their payload in a new Message with a fixed what code and send it to
     * mHandler, so the handling runs through onHandle. The goods callbacks parse and post EventBus
     * events directly. Lottery, price, guardian and rank pushes switch to the UI thread with
     * runOnUiThread.
     */
    public class MyChatServerInterface implements ChatServerInterface {

        @Override
        public void onWebMsg(ChatBean item) {

        }

        /**
         * The first connect announces the user: the anchor creates the room, and a viewer enters
         * it, also verifying a PK when pk_id is set. Later connects only rejoin. After either,
         * sending is enabled and the fee and cached-message hooks run.
         */
        @Override
        public void onConnected() {
            if (isFirstConnect) {
                if (userType.equals("Anchor")) {
                    if (wsChatService != null) {
                        wsChatService.onCreate(roomId, getUserID());
                    }
                } else if (userType.equals("Consumer")) {
                    if (wsChatService != null) {
                        wsChatService.onEnter(roomId, getUserID(), pk_id, from);
                    }
                    if (!TextUtils.isEmpty(pk_id)) {
                        if (wsChatService != null) {
                            wsChatService.verifyPk(pk_id, getUserID());
                        }
                    }
                }
                isFirstConnect = false;
            } else {
                if (wsChatService != null) {
                    wsChatService.joinAgain(roomId, getUserID());
                }
            }

            // Set before the hooks run, so the hooks can send right away. Nothing in this class
            // sets it back to false.
            mConnectionState = true;
            onTimeFee();
            onCacheChatMsg();
        }

        @Override
        public void onTipMsg(ChatBean data) {
            Message message = new Message();
            message.what = 0;
            message.obj = data;
            mHandler.sendMessage(message);
        }

        @Override
        public void onSystemMsg(ChatBean data) {
            Message message = new Message();
            message.what = 1;
            message.obj = data;
            mHandler.sendMessage(message);
        }

        @Override
        public void onChatMsg(ChatBean data) {
            Message message = new Message();
            message.what = 2;
            message.obj = data;
            mHandler.sendMessage(message);
        }

        @Override
        public void onEnterMsg(ChatBean data) {
            Message message = new Message();
            message.what = 3;
            message.obj = data;
            mHandler.sendMessage(message);
        }

        @Override
        public void onGiftMsg(ChatBean data) {
            Message message = new Message();
            message.what = 4;
            message.obj = data;
            mHandler.sendMessage(message);
        }

        @Override
        public void onLightMsg(ChatBean data) {
            Message message = new Message();
            message.what = 5;
            message.obj = data;
            mHandler.sendMessage(message);
        }

        @Override
        public void onShutupMsg(ChatBean data) {
            Message message = new Message();
            message.what = 6;
            message.obj = data;
            mHandler.sendMessage(message);
        }

        /**
         * Shares code 1 with system messages, so a kick notice is shown like a system message
         * instead of getting its own code.
         */
        @Override
        public void onKickingMsg(ChatBean data) {
            Message message = new Message();
            message.what = 1;
            message.obj = data;
            mHandler.sendMessage(message);
        }

        /**
         * Code 7 has no case in onHandle here. It is handled only by an override.
         */
        @Override
        public void onKicking(ChatBean data) {
            Message message = new Message();
            message.what = 7;
            message.obj = data;
            mHandler.sendMessage(message);
        }

        @Override
        public void onCuckooInfo(ChatBean data) {
            Message message = new Message();
            message.what = 8;
            message.obj = data;
            mHandler.sendMessage(message);
        }

        @Override
        public void onOnlineTotal(ChatBean data) {//直播人数
            Message message = new Message();
            message.what = 9;
            message.obj = data;
            mHandler.sendMessage(message);
        }

        @Override
        public void onShowGift(ChatBean data) {
            Message message = new Message();
            message.what = 10;
            message.obj = data;
            mHandler.sendMessage(message);
        }

        @Override
        public void onCloseRoom(ChatBean data) {
            Message message = new Message();
            message.what = 11;
            message.obj = data;
            mHandler.sendMessage(message);
        }

        @Override
        public void onSuperClose(ChatBean data) {
            Message message = new Message();
            message.what = 12;
            message.obj = data;
            mHandler.sendMessage(message);
        }

        @Override
        public void onExit(ChatBean data) {
            Message message = new Message();
            message.what = 13;
            message.obj = data;
            mHandler.sendMessage(message);
        }

        @Override
        public void onBroadCast(ChatBean data) {
            Message message = new Message();
            message.what = 14;
            message.obj = data;
            mHandler.sendMessage(message);
        }

        @Override
        public void onShowLight(ChatBean data) {
            Message message = new Message();
            message.what = 15;
            message.obj = data;
            mHandler.sendMessage(message);
        }

        @Override
        public void onFollowMsg(ChatBean data) {
            Message message = new Message();
            message.what = 16;
            message.obj = data;
            mHandler.sendMessage(message);
        }

        @Override
        public void onControlMsg(ChatBean data) {
            Message message = new Message();
            message.what = 17;
            message.obj = data;
            mHandler.sendMessage(message);
        }

        @Override
        public void onRedPacket(ChatBean data) {
            Message message = new Message();
            message.what = 18;
            message.obj = data;
            mHandler.sendMessage(message);
        }

        @Override
        public void onKickRoom(ChatBean data) {
            Message message = new Message();
            message.what = 19;
            message.obj = data;
            mHandler.sendMessage(message);
        }

        @Override
        public void onSwitchMode(ChatBean data) {
            Message message = new Message();
            message.what = 20;
            message.obj = data;
            mHandler.sendMessage(message);
        }

        @Override
        public void onLivePay(ChatBean data) {
            Message message = new Message();
            message.what = 21;
            message.obj = data;
            mHandler.sendMessage(message);
        }

        @Override
        public void onAskPk(ChatBean data) {
            Message message = new Message();
            message.what = 22;
            message.obj = data;
            mHandler.sendMessage(message);
        }

        @Override
        public void onBeginPk(ChatBean data) {
            // While isPkstate is true, further begin-PK pushes are dropped before they reach the
            // handler.
            if (!isPkstate) {
                Message message = new Message();
                message.what = 23;
                message.obj = data;
                mHandler.sendMessage(message);
            }
        }

        @Override
        public void onPking(ChatBean data) {
            Message message = new Message();
            message.what = 24;
            message.obj = data;
            mHandler.sendMessage(message);
        }

        @Override
        public void onPkResult(ChatBean data) {
            Message message = new Message();
            message.what = 25;
            message.obj = data;
            mHandler.sendMessage(message);
        }

        @Override
        public void onAcing(ChatBean data) {
            Message message = new Message();
            message.what = 26;
            message.obj = data;
            mHandler.sendMessage(message);
        }

        @Override
        public void onEndPk(ChatBean data) {
            Message message = new Message();
            message.what = 27;
            message.obj = data;
            mHandler.sendMessage(message);
        }

        @Override
        public void onUpdatePkEnergy(ChatBean data) {
            Message message = new Message();
            message.what = 28;
            message.obj = data;
            mHandler.sendMessage(message);
        }

        @Override
        public void onPkMsg(ChatBean data) {
            Message message = new Message();
            message.what = 29;
            message.obj = data;
            mHandler.sendMessage(message);
        }


        @Override
        public void inviteLinkMic(ChatBean bean) {
            // The link-mic and red-packet codes, 50 to 56, use Message.obtain, which reuses pooled
            // messages. The other callbacks allocate new ones. Neither code range is handled in
            // onHandle here.
            Message message = Message.obtain();
            message.what = 50;
            message.obj = bean;
            mHandler.sendMessage(message);
        }

        @Override
        public void denyConnect(ChatBean obj) {
            Message message = Message.obtain();
            message.what = 51;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void replyLinkMic(ChatBean obj) {
            Message message = Message.obtain();
            message.what = 52;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        /**
         * 创建连麦
         */
        @Override
        public void buildLinkMic(ChatBean obj) {
            Message message = Message.obtain();
            message.what = 53;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void finishLinkMic(ChatBean obj) {
            Message message = Message.obtain();
            message.what = 54;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void refreshReplyLinkmic(ChatBean obj) {
            Message message = Message.obtain();
            message.what = 55;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void refreshRedPacket(ChatBean obj) {//刷新红包列表
            Message message = Message.obtain();
            message.what = 56;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        /**
         * Red-packet data pushes are received and ignored.
         */
        @Override
        public void updateRedPacketData(String obj) {

        }

        @Override
        public void anchorAddGoodsResult(String data) {
            // The subclass hook sees the raw JSON before this method parses it. Any exception from
            // parsing or from a missing data or goods field is caught and printed, so no event is
            // posted in that case.
            anchorGoodsResult(data);

            try {
                UserGoodsBean bean = com.star.baselibrary.util.GsonUtils.fromJson(data, UserGoodsBean.class);
                // 商品上架
                if (bean != null) {
                    MassageEvent<String> event = new MassageEvent<>();
                    event.setData(com.star.baselibrary.util.GsonUtils.toJson(bean.getData().getGoods()));
                    event.setMsg(event.getANCHOR_ADD_GOODS());
                    EventBus.getDefault().post(event);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void anchorDeleteGoodsResult(String data) {
            // Empty data is ignored. Data that fails to parse shows the failure toast. Code 1
            // shows the server's msg and posts nothing. Any other code posts the deleted goods as
            // JSON in ANCHOR_DELETE_GOODS_SUCCESS.
            if (TextUtils.isEmpty(data)) return;
            AnchorDeleteGoodsBean bean = com.star.baselibrary.util.GsonUtils.fromJson(data, AnchorDeleteGoodsBean.class);
            if (bean == null) {
                MyToast.INSTANCE.show(getApplication(), "删除失败");
                return;
            } else {
                if (bean.getCode() == 1) {
                    MyToast.INSTANCE.show(getApplication(), bean.getMsg());
                    return;
                }

                try {
                    MassageEvent<String> event = new MassageEvent<>();
                    event.setData(com.star.baselibrary.util.GsonUtils.toJson(bean.getData().getGoods()));
                    event.setMsg(event.getANCHOR_DELETE_GOODS_SUCCESS());
                    EventBus.getDefault().post(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // 主播商品置顶
        @Override
        public void anchorTopGoodsResult(String data) {
            // Same flow as the delete result, with the top-failure toast and the
            // ANCHOR_TOP_GOODS_SUCCESS event.
            if (TextUtils.isEmpty(data)) return;
            AnchorDeleteGoodsBean bean = com.star.baselibrary.util.GsonUtils.fromJson(data, AnchorDeleteGoodsBean.class);
            if (bean == null) {
                MyToast.INSTANCE.show(getApplication(), "置顶失败");
                return;
            } else {
                if (bean.getCode() == 1) {
                    MyToast.INSTANCE.show(getApplication(), bean.getMsg());
                    return;
                }

                try {
                    MassageEvent<String> event = new MassageEvent<>();
                    event.setData(com.star.baselibrary.util.GsonUtils.toJson(bean.getData().getGoods()));
                    event.setMsg(event.getANCHOR_TOP_GOODS_SUCCESS());
                    EventBus.getDefault().post(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // 主播讲解商品
        @Override
        public void anchorExplainGoodsResult(String data) {
            // On success only the goods id is posted, as a string. For example, goods_id 42
            // becomes the data "42".
            if (TextUtils.isEmpty(data)) return;
            ExplainGoodsBean bean = com.star.baselibrary.util.GsonUtils.fromJson(data, ExplainGoodsBean.class);
            if (bean == null) {
                MyToast.INSTANCE.show(getApplication(), "讲解商品失败");
                return;
            } else {
                if (bean.getCode() == 1) {
                    MyToast.INSTANCE.show(getApplication(), bean.getMsg());
                    return;
                }

                try {
                    MassageEvent<String> event = new MassageEvent<>();
                    event.setData("" + bean.getData().getGoods_id());
                    event.setMsg(event.getANCHOR_EXPLAIN_GOODS_SUCCESS());
                    EventBus.getDefault().post(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // 主播取消讲解商品
        @Override
        public void anchorCancelExplainGoodsResult(String data) {
            // Mirrors the explain result and posts the goods id under the cancel-explain event.
            if (TextUtils.isEmpty(data)) return;
            ExplainGoodsBean bean = com.star.baselibrary.util.GsonUtils.fromJson(data, ExplainGoodsBean.class);
            if (bean == null) {
                MyToast.INSTANCE.show(getApplication(), "取消讲解商品失败");
                return;
            } else {
                if (bean.getCode() == 1) {
                    MyToast.INSTANCE.show(getApplication(), bean.getMsg());
                    return;
                }

                try {
                    MassageEvent<String> event = new MassageEvent<>();
                    event.setData("" + bean.getData().getGoods_id());
                    event.setMsg(event.getANCHOR_CANCEL_EXPLAIN_GOODS_SUCCESS());
                    EventBus.getDefault().post(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // 主播设置商品卖点
        @Override
        public void anchorSetGoodsSellResult(String data) {
            // Sends both the goods id and the selling-point text in a Bundle, so subscribers must
            // expect MassageEvent<Bundle> for this message.
            if (TextUtils.isEmpty(data)) return;
            SellGoodsBean bean = com.star.baselibrary.util.GsonUtils.fromJson(data, SellGoodsBean.class);
            if (bean == null) {
                MyToast.INSTANCE.show(getApplication(), "设置商品卖点失败");
                return;
            } else {
                if (bean.getCode() == 1) {
                    MyToast.INSTANCE.show(getApplication(), bean.getMsg());
                    return;
                }

                try {
                    MassageEvent<Bundle> event = new MassageEvent<>();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", "" + bean.getData().getGoods_id());
                    bundle.putString("content", bean.getData().getGoods_content());
                    event.setData(bundle);
                    event.setMsg(event.getANCHOR_SELLING_POINT_GOODS_SUCCESS());
                    EventBus.getDefault().post(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // 获取用户商品列表
        @Override
        public void pushToUsersAnchorGoodsList(String data) {
            if (TextUtils.isEmpty(data)) return;

            // Code 1 shows the server message. Otherwise the goods are serialized, and if that
            // throws, the event still goes out with an empty string as its data.
            UserGoodsBean bean = com.star.baselibrary.util.GsonUtils.fromJson(data, UserGoodsBean.class);
            if (bean == null) {
                MyToast.INSTANCE.show(getApplication(), "获取推送商品列表");
                return;
            } else {
                if (bean.getCode() == 1) {
                    MyToast.INSTANCE.show(getApplication(), bean.getMsg());
                    return;
                }

                MassageEvent<String> event = new MassageEvent<>();
                String goodsJson = "";
                try {
                    goodsJson = com.star.baselibrary.util.GsonUtils.toJson(bean.getData().getGoods());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                event.setData(goodsJson);
                event.setMsg(event.getUSER_GET_GOODS_LIVING());
                EventBus.getDefault().post(event);
            }
        }

        @Override
        public void pushLottery(String data) {
            // The lottery push is handed to pushLiveLottery on the UI thread. That method does
            // nothing here and is left for subclasses.
            runOnUiThread(() -> pushLiveLottery(data));
        }

        @Override
        public void shopChangePrice(String data) {
            runOnUiThread(() -> LivePushGoodsDiscount(data));
        }

        @Override
        public void pushGuardianNew(String data) {
            // Like pushLottery, this is moved to the UI thread with runOnUiThread.
            runOnUiThread(() -> anchorGuardianNew(data));
        }

        @Override
        public void updateGiftRank(String data) {
            if (TextUtils.isEmpty(data)) return;
            // Reads the "rank" key from the JSON and shows it as 日榜第N位. For example, rank 3 shows
            // 日榜第3位. Empty data changes nothing.
            String rank = com.star.baselibrary.util.GsonUtils.getJsonSpecifyKey(data, "rank");
            if (tvAnchorRank != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvAnchorRank.setText("");
                        tvAnchorRank.setText("日榜第" + rank + "位");
                    }
                });
            }
        }
    }

    //守护跳转
    public void guardJump() {

    }

    //接收礼物赠送成功之后推送
    protected void onShowGift(ChatBean data) {
        // A display bean is built from the socket gift push. The count is fixed at 1, the gift
        // type decides luxury or ordinary playback, and show_params.duration becomes the frame
        // setting when present.
        SendGiftBean sendGiftBean = new SendGiftBean();
        ShowGift giftData = data.getShowGift();

        sendGiftBean.setAvatar(giftData.getData().getUser_info().getAvatar());
        sendGiftBean.setGiftid(StringUtils.getInsatance().toInt(giftData.getData().getGift_info().getId()));
        sendGiftBean.setGifticon(giftData.getData().getGift_info().getIcon());
        sendGiftBean.setNicename(giftData.getData().getUser_info().getNice_name());
        sendGiftBean.setGiftname(giftData.getData().getGift_info().getName());
        sendGiftBean.setUser_id(StringUtils.getInsatance().toInt(giftData.getData().getUser_info().getUser_id()));
        sendGiftBean.setGiftcount(1);
        if (giftData.getData() != null) {
            if (giftData.getData().getGift_info() != null) {
                sendGiftBean.setType(giftData.getData().getGift_info().getType());
            }
        }

        if (giftData.getData().getGift_info().getShow_params() != null) {
            if (!TextUtils.isEmpty(giftData.getData().getGift_info().getShow_params().getDuration())) {
                sendGiftBean.setFps(giftData.getData().getGift_info().getShow_params().getDuration());//播放帧数
            }
        }
        //===========================================
        showGiftInit(sendGiftBean);

        try {
            // Income above 10000 is shown in units of 万, rounded half-up to two places. For
            // example, 123456 becomes 12.35万. Exactly 10000 stays "10000". A non-numeric value is
            // shown as received through the catch.
            int i = Integer.parseInt(giftData.getData().getAnchor_income());
            if (i > 10000) {//大于一万
                double a = i / 10000.0;
                BigDecimal b = new BigDecimal(a);
                a = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tvTatolGoldNum.setText(a + "万");
            } else {
                tvTatolGoldNum.setText(i + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            tvTatolGoldNum.setText(giftData.getData().getAnchor_income());
        }
    }

    /**
     * Type "0" gifts join GiftUtil's luxury queue and play full screen, closing the gift dialog
     * when the sender is the current user. Any other type shows a banner in llShowGiftAnimator.
     */
    protected void showGiftInit(SendGiftBean sendGiftBean) {
        int giftid = sendGiftBean.getGiftid();
        if (TextUtils.equals("0", sendGiftBean.getType())) {//特殊礼物动画
            GiftUtil.getInstance().getmLuxuryGiftShowQueue().add(sendGiftBean);
            if (String.valueOf(sendGiftBean.getUser_id()).equals(getUserID())) {
                hideGiftDialogFragment();//关闭弹框
            }
            switchPlayAnimation(sendGiftBean);
        } else {
            GiftUtil.getInstance().showOrdinaryGiftInit(this, mHandler, llShowGiftAnimator, sendGiftBean);
        }
    }

    /**
     * Closes the gift picker only when it has been created.
     */
    private void hideGiftDialogFragment() {
        if (mGiftDialogFragment != null) {
            mGiftDialogFragment.dismiss();
        }
    }

    /**
     * Chooses the player by gift id. Each listener's onComplete calls this method again with the
     * bean GiftUtil hands back, which is how queued luxury gifts play one after another.
     * onMissingResource falls back to startAnim with the default views and passes the same
     * listener along.
     */
    protected void switchPlayAnimation(SendGiftBean sendGiftBean) {
        int giftid = sendGiftBean.getGiftid();
        switch (giftid) {
            case 96:
                GiftUtil.getInstance().loadBigGift(this, mSurfaceView, sendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void animFinish(SendGiftBean sendGiftBean) {

                    }

                    @Override
                    public void onComplete(int giftId, String userId, SendGiftBean sendGiftInfo) {
                        switchPlayAnimation(sendGiftInfo);
                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean sendGiftInfo) {
                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this, sendGiftInfo, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }
                });
                break;
            case 107:
                GiftUtil.getInstance().loadBigGift(this, mSurfaceView, sendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void animFinish(SendGiftBean sendGiftBean) {

                    }

                    @Override
                    public void onComplete(int giftId, String userId, SendGiftBean sendGiftInfo) {
                        switchPlayAnimation(sendGiftInfo);
                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean sendGiftInfo) {
                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this, sendGiftInfo, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }
                });
                break;
            case 98:
                GiftUtil.getInstance().loadBigGift(this, mSurfaceView, sendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void animFinish(SendGiftBean sendGiftBean) {

                    }

                    @Override
                    public void onComplete(int giftId, String userId, SendGiftBean sendGiftInfo) {
                        switchPlayAnimation(sendGiftInfo);
                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean sendGiftInfo) {
                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this, sendGiftInfo, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }
                });
                break;
            // Gift 100 uses the angel routine over viewLiveContent. It gets no SendGiftBean, so
            // the animation is the same for every sender.
            case 100://神秘天使
                GiftUtil.getInstance().showAngelAnimation(ShowLiveActivityBase.this, mHandler, viewLiveContent, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void animFinish(SendGiftBean sendGiftBean) {

                    }

                    @Override
                    public void onComplete(int giftId, String userId, SendGiftBean sendGiftInfo) {
                        switchPlayAnimation(sendGiftInfo);
                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean sendGiftInfo) {
                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this, sendGiftInfo, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }
                });
                break;
            case 99:
                GiftUtil.getInstance().loadBigGift(this, mSurfaceView, sendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void animFinish(SendGiftBean sendGiftBean) {

                    }

                    @Override
                    public void onComplete(int giftId, String userId, SendGiftBean sendGiftInfo) {
                        switchPlayAnimation(sendGiftInfo);
                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean sendGiftInfo) {
                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this, sendGiftInfo, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }
                });
                break;
            case 134:
                GiftUtil.getInstance().loadBigGift(this, mSurfaceView, sendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void animFinish(SendGiftBean sendGiftBean) {

                    }

                    @Override
                    public void onComplete(int giftId, String userId, SendGiftBean sendGiftInfo) {
                        switchPlayAnimation(sendGiftInfo);
                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean sendGiftInfo) {
                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this, sendGiftInfo, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }

                });
                break;
            case 101://小美女特效动画
                GiftUtil.getInstance().showCuteGirlAnimation(ShowLiveActivityBase.this, mHandler, viewLiveContent, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void animFinish(SendGiftBean sendGiftBean) {

                    }

                    @Override
                    public void onComplete(int giftId, String userId, SendGiftBean sendGiftInfo) {
                        switchPlayAnimation(sendGiftInfo);
                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean sendGiftInfo) {
                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this, sendGiftInfo, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }
                });
                break;
            case 97://城堡
                String avatar;
                // The castle animation shows the anchor's avatar. anchorBean takes priority, and
                // anchorInfo must be non-null when anchorBean is null.
                if (anchorBean == null) {
                    avatar = anchorInfo.getAvatar();
                } else {
                    avatar = anchorBean.getAvatar();
                }
                GiftUtil.getInstance().showNewCastalAnimation(ShowLiveActivityBase.this, mHandler, viewLiveContent, avatar, sendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void animFinish(SendGiftBean sendGiftBean) {

                    }

                    @Override
                    public void onComplete(int giftId, String userId, SendGiftBean sendGiftInfo) {
                        switchPlayAnimation(sendGiftInfo);
                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean sendGiftInfo) {
                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this, sendGiftInfo, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }
                });
                break;
            case 131://守护动效
                sendGiftBean.setGiftid(131);//让守护是那个动画和守护弹窗是一个动画
                GiftUtil.getInstance().loadBigGift(this, mSurfaceView, sendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void animFinish(SendGiftBean sendGiftBean) {

                    }

                    @Override
                    public void onComplete(int giftId, String userId, SendGiftBean sendGiftInfo) {
                        switchPlayAnimation(sendGiftInfo);
                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean sendGiftInfo) {
                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this, sendGiftInfo, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }
                });
                // After a guard gift the guard avatar is fetched again, so ivShou shows the new
                // top guard.
                updateGuard();
                break;
            case 132://守护动效
                // Gift 132 is renamed to 131 before loading, so both guard gifts load the same
                // animation.
                sendGiftBean.setGiftid(131);
                GiftUtil.getInstance().loadBigGift(this, mSurfaceView, sendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void animFinish(SendGiftBean sendGiftBean) {

                    }

                    @Override
                    public void onComplete(int giftId, String userId, SendGiftBean sendGiftInfo) {
                        switchPlayAnimation(sendGiftInfo);
                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean sendGiftInfo) {
                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this, sendGiftInfo, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }
                });
                updateGuard();
                break;
            case 208://迷雾动效
                // The fog gift finishes with its own condition. Only viewers who are not the
                // sender, during a "pk_rank" PK, get the overlay.
                GiftUtil.getInstance().loadBigGiftByFog(this, mSurfaceView, sendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void animFinish(SendGiftBean sendGiftBean) {

                    }

                    @Override
                    public void onComplete(int giftId, String userId, SendGiftBean sendGiftInfo) {
                        //我不是主播，我不是送礼人，并且 pk_rank 状态，礼物 208
                        if (!TextUtils.equals(userType, "Anchor") && !TextUtils.equals(userId, getUserID()) && TextUtils.equals(pk_type, "pk_rank") && giftId == 208) {
                            // For example, a viewer watching in pk_rank mode, when someone else
                            // sends gift 208, sees the fog for a countdown of 20 ticks.
                            llFogShelter.setVisibility(View.VISIBLE);
                            onFogCountDown(20);
                        }
                        // loadBigGiftByFog may hand back null here, unlike the other players, so
                        // this is the only branch that checks before recursing.
                        if (sendGiftInfo != null) {
                            switchPlayAnimation(sendGiftInfo);
                        }
                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean sendGiftInfo) {
                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this, sendGiftInfo, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }
                });
                break;
            default:
                GiftUtil.getInstance().loadBigGift(this, mSurfaceView, sendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void animFinish(SendGiftBean sendGiftBean) {

                    }

                    @Override
                    public void onComplete(int giftId, String userId, SendGiftBean sendGiftInfo) {
                        switchPlayAnimation(sendGiftInfo);
                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean sendGiftInfo) {
                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this, sendGiftInfo, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }
                });
                break;
        }
    }

    /**
     * A one-element array lets the anonymous Runnable decrement the count it captured.
     * onFogCountDown replaces it on each start.
     */
    private int[] time = {20};
    /**
     * The countdown currently posted on mHandler, if any, so a new fog can cancel it.
     */
    private Runnable runnable = null;

    protected void onFogCountDown(int delaySecond) {
        TLog.error("==================onFogCountDown=>start");
        // A second fog gift cancels the running countdown and starts over at full length, instead
        // of running two at once.
        if (runnable != null) {
            mHandler.removeCallbacks(runnable);
            runnable = null;
        }

        time = new int[]{delaySecond};
        runnable = new Runnable() {
            @Override
            public void run() {
                // The first run fires at once and drops the count to delaySecond minus 1. For
                // example, with 20 the fog hides when the count reaches 0, on the run about 19
                // seconds after the start.
                time[0]--;
                TLog.error("==================onFogCountDown=>" + time[0]);
                if (time[0] < 1) {
                    llFogShelter.setVisibility(View.GONE);
                    mHandler.removeCallbacks(this);
                } else {
                    mHandler.postDelayed(this, 1000);
                }
            }
        };
        // Posted with no delay, so the first decrement runs on the next handler turn.
        mHandler.postDelayed(runnable, 0);
    }

    /**
     * Asks for the anchor's guard list and loads the first entry's avatar round into ivShou. An
     * empty list leaves the old avatar, and errors are ignored.
     */
    private void updateGuard() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", anchorUid);
        AppApiService.getInstance().guardList(map, new NetObserver<BaseResponse<List<GuardListBean>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<GuardListBean>> response) {
                List<GuardListBean> data = response.getData();
                if (data.size() > 0) {
                    GuardListBean guardListBean = data.get(0);
                    String avatar = guardListBean.getAvatar();
                    GlideUtil.getInstance().loadRound(mthis, avatar, ivShou);
                }
            }

            @Override
            public void onError(int code, String error) {
            }
        });
    }

    //聊天消息
    private boolean isListViewFlag = true;
    /**
     * Size of mChatCache when the user last scrolled away from the bottom. It is reset to 0 when
     * updateChatAdapter catches up.
     */
    private int currentChatCache = 0;
    private boolean isSlidingToLast = false;
    /**
     * History target used only while isHistoryMsg is true.
     */
    protected List<ChatBean> msgBeans;
    /**
     * Backing list of mChatListAdapter. It holds at most 101 entries, because addChatMessage drops
     * the oldest before adding once the size exceeds 100.
     */
    protected List<ChatBean> mListChats = new ArrayList<>();
    /**
     * Messages that arrived while the user was scrolled up. They are also in mListChats, so this
     * list only counts them for the "new messages" label.
     */
    protected List<ChatBean> mChatCache = new ArrayList<>();
    protected List<ChatBean> mHistoryCache = new ArrayList<>();

    /**
     * Picks between create or enter and rejoin in onConnected. It is cleared after the first
     * successful connect.
     */
    protected boolean isFirstConnect = true;
    public boolean mConnectionState = false;
    protected boolean mDanMuIsOpen = false;
    protected boolean giftAnimationPlayEnd = true;
    /**
     * True while a PK is running. It gates the begin-PK relay and the countdown frames in
     * createCountdownThread.
     */
    protected boolean isPkstate = false;
    /**
     * Request codes for screen recording, storage and audio permissions, kept apart from
     * REQUEST_MEDIA_PROJECTION.
     */
    public static final int RECORD_REQUEST_CODE = 101;
    protected static final int STORAGE_REQUEST_CODE = 102;
    protected static final int AUDIO_REQUEST_CODE = 103;

    protected void addChatMessage(ChatBean chatBean) {
        // Trims before adding. For example, at 101 items one is removed to leave 100, and the add
        // brings it back to 101. The trim also runs in history mode, even though that mode adds to
        // msgBeans instead.
        if (mListChats.size() > 100) {
            mListChats.remove(0);
        }
        // History loading turns off row animation by setting the duration to 0. Live messages use
        // 300 ms.
        if (isHistoryMsg) {
            msgBeans.add(chatBean);
            //加载历史无动画
            mChatListAdapter.setDuration(0);
        } else {
            mChatListAdapter.setDuration(300);
            // While the user is at the bottom, each message is appended and the list jumps to it.
            if (isListViewFlag) {
                tvCacheChat.setVisibility(View.GONE);
                //把聊天数据添加到数据中
                mListChats.add(chatBean);
                updateChatAdapter();
            } else {
                if (currentChatCache < mChatCache.size()) {
                    // Scrolled up with more than six new messages since leaving the bottom, the
                    // list snaps back. For example, a baseline of 2 and a cache of 9 gives 7, so
                    // it jumps to the latest message.
                    if ((mChatCache.size() - currentChatCache) > 6) {
                        tvCacheChat.setVisibility(View.GONE);
                        isListViewFlag = true;
                        mListChats.add(chatBean);
                        updateChatAdapter();
                        return;
                    }
                }
                // Otherwise the message is added to both lists without scrolling, and the label
                // counts the cached total, such as "3 条新信息".
                mListChats.add(chatBean);
                mChatCache.add(chatBean);
                mChatListAdapter.notifyDataSetChanged();//刷新
                tvCacheChat.setText(mChatCache.size() + " 条新信息");
                tvCacheChat.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Refreshes and jumps to the last row. The cache and its baseline are reset only when the list
     * view exists.
     */
    public void updateChatAdapter() {
        mChatListAdapter.notifyDataSetChanged();//刷新
        if (lvLiveRoom != null) {
            lvLiveRoom.scrollToPosition(mChatListAdapter.getItemCount() - 1);
            mChatCache.clear();//把缓存的聊天数据清空
            currentChatCache = 0;//缓存数据的位置也清空
        }
    }

    /**
     * Called after every connect. It does nothing here and is left for subclasses to replay unsent
     * chat.
     */
    protected void onCacheChatMsg() {
    }

    protected void onOnline(ChatBean item) {//刷新人数
        OnlineTotal onlineTotal = item.getOnlineTotal();
        if (onlineTotal != null && tvLiveNum != null) {
            // The total is used as the format string itself, so it is shown as given. The second
            // view appends 人.
            per_num.setText(String.format(onlineTotal.getData().getTotal()));
            tvLiveNum.setText(String.format("%s人", onlineTotal.getData().getTotal()));
            // need_pull 1 rebuilds the row from the guards and a fresh audience request, which
            // requires enterRoom to be set. Any other value, or a push without data, only tops the
            // row up to three slots.
            if (onlineTotal.getData().getNeed_pull() == 1) {
                getAudienceList(enterRoom.getGuard());
            } else {
                addAudience();
            }
        } else {
            addAudience();
        }
    }

    /**
     * Light messages are only listed in chat here. The heart animation comes from the separate
     * show-light code 15.
     */
    protected void onLight(ChatBean item) {
        addChatMessage(item);
    }

    /**
     * Chat type "1" goes to the chat list. Type "2" becomes a danmaku when it has a sender id, and
     * also saves the user's level when the sender is the current user. Other types are ignored.
     */
    protected void onChat(ChatBean item) {
        ChatMsg chatMsg = item.getChatMsg();
        if (TextUtils.equals(chatMsg.getData().getType(), "1")) {
            addChatMessage(item);
        } else if (TextUtils.equals(chatMsg.getData().getType(), "2")) {
            String user_id = chatMsg.getData().getUser_info().getUser_id();
            if (TextUtils.equals(user_id, getUserID())) {
                String level = chatMsg.getData().getUser_info().getLevel();
                AppConfig.getAppConfig().set(this, "level", level);
            }
            if (!TextUtils.isEmpty(user_id)) {
                addDanmu(item);//添加聊天滚动消息
            }
        }
    }

    protected void addDanmu(ChatBean item) {
        // The sender's avatar is loaded circle-cropped first, and the danmaku is added only once
        // the image is ready. A failed load adds nothing.
        Glide.with(this)
                .applyDefaultRequestOptions(RequestOptions.circleCropTransform())
                .asDrawable()
                .load(item.getChatMsg().getData().getUser_info().getAvatar())
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // Fields passed in order: sender id (later read back as userHash on
                        // click), nickname, text, level and avatar drawable.
                        DanMu danMu = new DanMu(item.getChatMsg().getData().getUser_info().getUser_id(), item.getChatMsg().getData().getUser_info().getNice_name(), item.getChatMsg().getData().getContent(), item.getChatMsg().getData().getUser_info().getLevel(), resource);
                        danMuControl.addDanmu(ShowLiveActivityBase.this, danMu);
                    }
                });
    }

    protected void onEnter(ChatBean item) {
        EnterMsg enterMsg = item.getEnterMsg();
        // Entry types 1 and 2 also queue an entry animation. Every entry, including type 0, is
        // listed in chat.
        if (enterMsg.getData().getType() != 0) {
            if (enterMsg.getData().getType() == 1 || enterMsg.getData().getType() == 2) {
                joinRoomAnimation(enterMsg);//进入对方
            }
        }
        addChatMessage(item);
    }

    //进馆动画
    private void joinRoomAnimation(EnterMsg enterMsg) {
        mJoinRoomAnimationQueue.add(enterMsg.getData());
        // Playback starts only when this entry is the sole element. If an animation is already
        // running, its completion path dequeues it and starts the next one.
        if (mJoinRoomAnimationQueue.size() == 1) {
            startJoinRoomAnimation();
        }
    }

    /**
     * The head of the queue is always the entry being shown. It stays in the queue until its
     * animation ends. Type 1 removes it after the slide and pulse below, and type 2 removes it in
     * the SVGA onFinished callback set in initListener, or at once when it cannot be shown.
     */
    private void startJoinRoomAnimation() {
        // Assumes the queue is not empty. Every caller adds an entry first or checks the size
        // before calling.
        EnterMsg.DataBean dataBean = mJoinRoomAnimationQueue.get(0);
        EnterMsg.DataBean.UserInfoBean userInfo = dataBean.getUser_info();
        int type = dataBean.getType();
        if (type == 1) {
            mFlOne.setVisibility(View.VISIBLE);
            // The first of the two spaces is replaced by the level badge image, and the nickname
            // text follows it.
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder("  ");
            Drawable drawable = getResources().getDrawable(LiveUtils.getLevelRes(userInfo.getLevel()));
            // The badge is drawn at 34 by 14 dp, whatever the drawable's own size.
            drawable.setBounds(0, 0, DimensUtil.getInsatance().dp2px(this, 34),
                    DimensUtil.getInsatance().dp2px(this, 14));
            VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
            stringBuilder.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(userInfo.getNice_name() + "进入房间");
            tvLiveJoinRoomAnimation.setText(stringBuilder);
            // Both views slide in from one screen width to their laid-out spot over 1.5 s. The
            // listener is added after start, which still fires because the set ends later.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tvLiveJoinRoomAnimation, "translationX", DimensUtil.getInsatance().getwidthPixels(this), 0);
            ObjectAnimator objectAnimatorLeft = ObjectAnimator.ofFloat(ivStar, "translationX", DimensUtil.getInsatance().getwidthPixels(this), 0);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(objectAnimator, objectAnimatorLeft);
            animatorSet.setDuration(1500);
            animatorSet.start();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // After the slide, the star pulses through scales 0.8, 1.5, 0.5 and back to
                    // 0.8 every 1.5 s, with no repeat limit.
                    PropertyValuesHolder holder = PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1.5f, 0.5f, 0.8f);
                    PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1.5f, 0.5f, 0.8f);
                    ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(ivStar, holder, holder1);
                    objectAnimator.setDuration(1500);
                    objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    objectAnimator.start();

                    // After onDestroy the handler is null, so the views are not parked and the
                    // queue is not advanced.
                    if (mHandler == null) return;
                    // 1.5 s after the slide the label and star are parked off screen, and the
                    // entry is dequeued, which starts the next one if any.
                    mHandler.postDelayed(() -> {
                        tvLiveJoinRoomAnimation.setX(DimensUtil.getInsatance().getwidthPixels(ShowLiveActivityBase.this) * 2);
                        ivStar.setX(DimensUtil.getInsatance().getwidthPixels(ShowLiveActivityBase.this) * 2);

                        //移除第一个元素
                        mJoinRoomAnimationQueue.remove(0);
                        //重新判断集合中是否还有累计元素
                        if (mJoinRoomAnimationQueue.size() != 0) {
                            startJoinRoomAnimation();//重新启动新的动画
                        }
                    }, 1500);
                }
            });
        } else if (type == 2) {
            // Type 2 plays the user's mount from mount_url. No URL, a bad URL or a decode error
            // skips the entry, so one bad entry cannot stall the queue.
            if (!TextUtils.isEmpty(dataBean.getUser_info().getMount_url())) {
                SVGAParser parser = new SVGAParser(this);
                try {
                    parser.decodeFromURL(new URL(dataBean.getUser_info().getMount_url()), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onError() {
                            // Checking the handler skips the queue work once the screen has been
                            // destroyed.
                            if (mHandler != null) skipJoinRoomAnimation();
                        }

                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            // Once playback ends, the onFinished callback set in initListener
                            // dequeues this entry.
                            animationView.setVideoItem(videoItem);
                            animationView.startAnimation();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    skipJoinRoomAnimation();
                }
            } else {
                skipJoinRoomAnimation();
            }
        }
    }

    /**
     * Drops the head without playing it and moves on to the next queued entry, if any.
     */
    private void skipJoinRoomAnimation() {
        mJoinRoomAnimationQueue.remove(0);
        if (mJoinRoomAnimationQueue.size() != 0) {
            startJoinRoomAnimation();
        }
    }

    /**
     * Both popups open at the bottom of the room root. The manager popup also takes the room id.
     */
    private void showGuardPopwindow() {
        new ShowListPopupWindow(this, anchorUid).showAtLocation(rlLiveRoot, Gravity.BOTTOM, 0, 0);
    }

    protected void showManagePopwindow() {
        new ManagerPopupWindow(this, roomId, anchorUid).showAtLocation(rlLiveRoot, Gravity.BOTTOM, 0, 0);
    }

    //观众列表不足3个时用默认守护位补齐
    private void addAudience() {
        // Pads the row to three slots with placeholder guards, which have empty avatar and user
        // id. For example, one viewer gets two placeholders, and three or more viewers get none.
        if (audienceAdapter.getList().size() < 3) {
            int count = 3 - audienceAdapter.getList().size();
            for (int i = 0; i < count; i++) {
                OnlineAudienceBean bean = new OnlineAudienceBean();
                bean.setGuard(true);
                bean.setAvatar("");
                bean.setUser_id("");
                audienceAdapter.add(bean);
            }
        }
    }

    private void getAudienceList(List<Guard> guards) {
        // The row is rebuilt from scratch: guard entries first, then placeholders up to three,
        // then up to four online viewers appended when the request returns.
        audienceAdapter.clear();
        // Guards are added only when enterRoom is set. With a null enterRoom only placeholders are
        // added before the request.
        if (enterRoom != null) {
            for (int i = 0; i < guards.size(); i++) {
                Guard guard = guards.get(i);
                OnlineAudienceBean bean = new OnlineAudienceBean();
                bean.setGuard(true);
                bean.setAvatar(guard.getGuard_avatar());
                bean.setUser_id(guard.getGuard_uid());
                audienceAdapter.add(bean);
            }
        }
        addAudience();
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        AppApiService.getInstance().onlineAudience(map, new NetObserver<BaseResponse<List<OnlineAudienceBean>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<OnlineAudienceBean>> response) {
                List<OnlineAudienceBean> data = response.getData();
                if (data.size() > 0) {
                    // At most four viewers are appended. For example, seven returned gives the
                    // first four. Appending happens after the placeholders, so the row can hold
                    // placeholders followed by real viewers.
                    if (data.size() < 4) {
                        audienceAdapter.addList(data);
                    } else {
                        audienceAdapter.addList(data.subList(0, 4));
                    }
                    audienceAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String error) {
            }
        });
    }

//=============================================================================================================

    protected void getFollow(String uid) {
        // Follows uid and updates the UI from the returned status. Status 0 shows the follow
        // button. Any other status hides it, toasts success, announces the follow on the socket,
        // and marks anchorInfo followed when uid is the anchor.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        AppApiService.getInstance().getFollow(map, new NetObserver<BaseResponse<LiveSetBean>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> response) {
                int status = response.getData().getStatus();
                if (status == 0) {
                    //未关注
                    if (tvAttention != null) {
                        tvAttention.setVisibility(View.VISIBLE);
                    }
                } else {
                    //已关注
                    if (tvAttention != null) {
                        tvAttention.setVisibility(View.GONE);
                    }
                    Toasty.info(mthis, "关注成功").show();
                    if (wsChatService != null) {
                        wsChatService.sendFollow(roomId, getUserID());
                    }
                    if (anchorInfo != null && anchorInfo.getUser_id().equals(uid)) {
                        anchorInfo.setIs_follow(1);
                    }
                }
            }

            @Override
            public void onError(int code, String error) {

            }
        });
    }

    protected void showRechargeDialog(String isCallback) {
        // One instance is reused. It is shown only when it is not attached, visible or being
        // removed, so repeated triggers while it is open are ignored.
        if (rechargeDialogFragment == null) {
            rechargeDialogFragment = new ShortcutRechargeDialogFragment();
        }
        if (!rechargeDialogFragment.isAdded() && !rechargeDialogFragment.isVisible() && !rechargeDialogFragment.isRemoving()) {
            Bundle bundle = new Bundle();
            bundle.putString("isCallback", isCallback);
            bundle.putString("from", "liveRoom");
            rechargeDialogFragment.setArguments(bundle);
            // onAttach is called by hand before show, and show then attaches the fragment again
            // through the fragment manager.
            rechargeDialogFragment.onAttach(this);
            rechargeDialogFragment.show(getSupportFragmentManager(), "ShortcutRechargeDialogFragment");
        }
    }


    protected void showPmDialog() {
        if (pmDialogFragment == null) {
            pmDialogFragment = new PmDialogFragment();
        }
        if (!pmDialogFragment.isAdded() && !pmDialogFragment.isVisible() && !pmDialogFragment.isRemoving()) {
            // The unread callback sets the dot the same way initView does: 0 hides it and any
            // other value shows it.
            pmDialogFragment.setMsg(needTotal -> {
                if (needTotal == 0) {
                    ViewDot.setVisibility(View.GONE);
                } else {
                    ViewDot.setVisibility(View.VISIBLE);
                }
            });
            pmDialogFragment.show(getSupportFragmentManager(), "PmDialogFragment");
        }
    }

    /**
     * Payment hooks that do nothing here, called from the recharge, VIP and cancel events in
     * onMessageEvent.
     */
    protected void onRechargeCallback(String content) {

    }

    protected void onVipCallback(String content) {

    }

    protected void onCancelRecharge(String type) {

    }

    //匹配倒计时
    protected void createCountdownThread() {
        // Ticks once a second from 0 and is handled on the main thread. The subscription is added
        // to the disposables, so it runs until they are disposed.
        addDisposable(Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())               // 在主线程中观察响应
                .subscribe((num) -> {
                    if (isPkstate) {
                        // Only ticks 0 to 9 draw a frame, arrayId[num]. For example, tick 3 shows
                        // arrayId[3]. Later ticks leave the last frame, which has already shrunk
                        // to zero scale.
                        if (num < 10) {
                            if (mCountDownIv != null) {
                                mCountDownIv.setVisibility(View.VISIBLE);
                                mCountDownIv.setImageResource(arrayId[num.intValue()]);
                                // The scale is set to 0 and the animators below then jump it to 1
                                // and shrink it back to 0 over 500 ms, so each frame pops in and
                                // shrinks away.
                                mCountDownIv.setScaleX(0);
                                mCountDownIv.setScaleY(0);
                                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mCountDownIv, "scaleX", new float[]{1f, 0f});
                                objectAnimator.setDuration(500);
                                ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(mCountDownIv, "scaleY", new float[]{1f, 0f});
                                objectAnimator1.setDuration(500);
                                AnimatorSet animatorSet = new AnimatorSet();
                                animatorSet.playTogether(objectAnimator, objectAnimator1);
                                animatorSet.start();//末尾执行缩小动画
                            }
                        }
                    } else {
                        // Outside a PK, each tick hides the countdown image.
                        if (mCountDownIv != null) {
                            mCountDownIv.setVisibility(View.GONE);
                        }
                    }
                }));
    }

    /**
     * Tells BaseActivity to use full-screen mode for this screen.
     */
    @Override
    public boolean isSetFullScreen() {
        return true;
    }

    /**
     * A toggle with one reused dialog. A call while it is showing closes it. Otherwise it opens
     * with the clicked URL and the view_height value from the link.
     */
    public void openNiuDanjiFragment(String niudanjiurlscreen, String videouelScreenHeight) {
        if (liveNiuDanJiDialogFragment == null) {
            liveNiuDanJiDialogFragment = new LiveNiuDanJiDialogFragment();
        }
        if (liveNiuDanJiDialogFragment.isAdded()) {
            liveNiuDanJiDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("niudanjiurl", niudanjiurlscreen);
            bundle.putString("view_height", videouelScreenHeight);
            liveNiuDanJiDialogFragment.setArguments(bundle);
            liveNiuDanJiDialogFragment.show(getSupportFragmentManager(), "LiveNiuDanJiDialogFragment", true);
        }
    }


    //直播间分享
    protected void onShare() {
        // Fetches share parameters for this anchor and room, then toggles the share dialog.
        Map<String, Object> map = new HashMap<>();
        map.put("type", "live");
        map.put("anchor", anchorUid);
        map.put("room_id", roomId);
        AppApiService.getInstance().getShareParams(map, new NetObserver<BaseResponse<ShareResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<ShareResponse> response) {
                LogUtils.wTag("分享成功", new Gson().toJson(response));
                ShareResponse data = response.getData();
                // Arguments are set only when the dialog is first created, so later successful
                // requests reuse the first response's data.
                if (mShareLiveRoomDialog == null) {
                    mShareLiveRoomDialog = new ShareLiveRoomDialog();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ShareResponse", data);
                    mShareLiveRoomDialog.setArguments(bundle);
                }
                if (!mShareLiveRoomDialog.isAdded() && !mShareLiveRoomDialog.isShowing()) {
                    mShareLiveRoomDialog.show(getSupportFragmentManager(), ShareLiveRoomDialog.class.getSimpleName(), true);
                } else {
                    mShareLiveRoomDialog.dismiss();
                }
            }

            @Override
            public void onError(int code, String error) {
            }
        });
    }

    protected void startTimer() {
        mTimer = new Timer();
        // The counter lives in the task and is incremented on the UI thread, so each tick shows
        // elapsed whole seconds since start, beginning at 00:00:00.
        timerTask = new TimerTask() {
            int cnt = 0;

            @Override
            public void run() {
                runOnUiThread(() -> {
                    if (mTvTimer != null) {
                        mTvTimer.setText(getStringTime(cnt++));
                    }
                });
            }
        };
        // The first run is immediate and then once per second.
        mTimer.schedule(timerTask, 0, 1000);//1s执行一次
    }

    private String getStringTime(int cnt) {
        // Splits seconds into hours, minutes and seconds. For example, 3725 gives 01:02:05. Hours
        // keep growing past 99, such as 360000 giving 100:00:00.
        int hour = cnt / 3600;
        int min = cnt % 3600 / 60;
        int second = cnt % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, min, second);
    }

    protected void stopTimer() {
        // timerTask must be non-null, so this is valid only after startTimer. The task is
        // cancelled before the timer is cancelled and dropped.
        if (!timerTask.cancel()) timerTask.cancel();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * A toggle with one reused dialog. Type 1 marks playback of a recording, and the size argument
     * is stored under "duration".
     */
    public void showRecordVideoDialog(long size, String filePath) {
        if (recordVideoDialogFragment == null) {
            recordVideoDialogFragment = new RecordVideoDialogFragment();
        }
        if (recordVideoDialogFragment.isAdded()) {
            recordVideoDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putLong("duration", size);
            bundle.putString("path", filePath);
            recordVideoDialogFragment.setArguments(bundle);
            recordVideoDialogFragment.show(getSupportFragmentManager(), "recordVideoDialogFragment", true);
        }
    }

    //==============私聊消息========================================================
    private PmDialogFragment pmDialogFragment;

    /**
     * Hooks that do nothing here, called from the socket price push and before the add-goods
     * event.
     */
    protected void LivePushGoodsDiscount(String content) {
    }

    protected void anchorGoodsResult(String data) {
    }

    /**
     * Empty or unparseable pushes change nothing. A non-empty list replaces the contents of
     * enterRoom's guard list when it exists, and then rebuilds the audience row from the new
     * guards.
     */
    protected void anchorGuardianNew(String message) {
        List<Guard> guards = GsonUtils.getInsatance().jsonToList(message, Guard.class);
        if (guards != null && guards.size() > 0) {
            if (enterRoom != null && enterRoom.getGuard() != null) {
                enterRoom.getGuard().clear();
                enterRoom.getGuard().addAll(guards);
            }
            getAudienceList(guards);
        }
    }

    /**
     * Hooks that do nothing here, for the lottery push, the post-connect fee and the
     * system-message marquee.
     */
    protected void pushLiveLottery(String result) {
    }

    protected void onTimeFee() {
    }

    protected void systemMsgMarquee(String content) {
    }

    // 发送红包，由子类实现
    protected void sendRedPacket(Map<String, String> params) {
    }
}
