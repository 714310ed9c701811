/*
 * Abstract base fragment for a live room screen, holding the view bindings, chat list, audience
 * row, danmaku, gift animation and PK dialog logic that its subclasses share. initCreateView
 * parses the EnterRoomBean passed in the arguments, builds the adapters and binds RecordService;
 * initClickListener then wires taps on those adapters, so it has to run after the adapters exist.
 * Once startLiveStream registers MyChatServerInterface, each socket callback wraps its ChatBean in
 * a Message with a numeric what code and sends it to mHandler, which this class never assigns.
 * onHandle turns the codes it knows into chat rows, entry animations, gift animations and online
 * counts. EventBus MessageEvents raised by dialogs are turned into socket sends or open the PK,
 * report and payment flows, and many empty protected methods are left for subclasses to fill in.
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
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.WebChromeClient;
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

import androidx.annotation.NonNull;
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
import com.lorranor.live.base.BaseFragment;
import com.lorranor.live.dialog.ShareLiveRoomDialog;
import com.lorranor.live.entity.Guard;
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
import com.lorranor.live.ui.fragment.dialog.PkInviteSetDialogFragment;
import com.lorranor.live.ui.fragment.dialog.PmDialogFragment;
import com.lorranor.live.ui.fragment.dialog.RecordVideoDialogFragment;
import com.lorranor.live.ui.fragment.dialog.SelectPKSetDialogFragment;
import com.lorranor.live.ui.fragment.dialog.SetPKDialogFragment;
import com.lorranor.live.ui.fragment.dialog.SetPK_SecDialogFragment;
import com.lorranor.live.ui.fragment.dialog.ShortcutRechargeDialogFragment;
import com.lorranor.live.ui.fragment.dialog.UserInfoDialogFragment;
import com.lorranor.live.ui.live.entity.AnchorDeleteGoodsBean;
import com.lorranor.live.ui.live.entity.ExplainGoodsBean;
import com.lorranor.live.ui.live.entity.LiveShareBean;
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
import com.lorranor.live.view.AnchorGiftView;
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
import com.star.baselibrary.util.NumberUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.SoftReference;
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
 * Registered with EventBus through IEventBus; onMessageEvent is the subscriber that receives
 * BaseEvent posts on the main thread.
 */
public abstract class ShowLiveFragmentBase extends BaseFragment implements IEventBus {
    @BindView(R.id.fl_one)
    FrameLayout mFlOne;
    @BindView(R.id.ll_animation)
    LinearLayout mLlAnimation;
    @BindView(R.id.lottieview)
    LottieAnimationView mLottieView;

    @BindView(R.id.hl_room_user_active_list)
    RecyclerView hlRoomUserActiveList;
    @BindView(R.id.hl_room_user_target_list)
    RecyclerView hlRoomUserTargetList;
    @BindView(R.id.hl_room_user_list)
    RecyclerView hlRoomUserList;
    @BindView(R.id.view_dot)
    View ViewDot;
    @BindView(R.id.bt_send_chat)
    Button btSendChat;
    @BindView(R.id.et_live_chat_input)
    EditText etLiveChatInput;
    @BindView(R.id.danmakuView)
    IDanmakuView danmakuView;
    @BindView(R.id.cons_left)
    ConstraintLayout cons_left;
    @BindView(R.id.cons_right)
    ConstraintLayout cons_right;
    @BindView(R.id.tv_info_left)
    TextView tv_info_left;
    @BindView(R.id.tv_info_right)
    TextView tv_info_right;
    @BindView(R.id.ic_close)
    ImageView icClose;
    @BindView(R.id.image_level)
    ImageView image_level;
    @BindView(R.id.sv_main)
    MySurfaceView mSurfaceView;
    @BindView(2131367397)
    TXCloudVideoView videoView;
    @BindView(R.id.video_view02)
    TXCloudVideoView videoView02;
    @BindView(R.id.view_video)
    View viewVideo;
    @BindView(R.id.view_video02)
    View viewVideo02;
    @BindView(R.id.ll_show_gift_animator)
    LinearLayout llShowGiftAnimator;
    @BindView(R.id.lv_live_room)
    RecyclerView lvLiveRoom;
    @BindView(R.id.tv_yingpiao_num)
    TextView tvTatolGoldNum;
    @BindView(2131366398)
    TextView tvAttention;
    @BindView(R.id.tv_live_join_room_animation)
    TextView tvLiveJoinRoomAnimation;
    @BindView(R.id.tv_live_num)
    TextView tvLiveNum;
    @BindView(R.id.tv_cacheChat)
    TextView tvCacheChat;
    @BindView(2131367196)
    TextView tvUserId;
    @BindView(R.id.tv_userNick)
    TextView tvUserNick;
    @BindView(R.id.tv_marquee)
    TextView tvMarquee;
    @BindView(R.id.per_num)
    TextView per_num;
    @BindView(R.id.animationView)
    SVGAImageView animationView;
    @BindView(R.id.iv_star)
    AppCompatImageView ivStar;
    @BindView(R.id.vtn_danMu)
    Button btnDanMu;
    @BindView(R.id.layout_gold)
    RelativeLayout layoutGold;
    @BindView(R.id.iv_shou)
    ImageView ivShou;
    @BindView(R.id.ll_room_info)
    LinearLayout llRoomInfo;
    @BindView(R.id.ll_live_room_info)
    LinearLayout llLiveRoomInfo;
    @BindView(R.id.ll_timepanel)
    LinearLayout llTimepanel;
    @BindView(R.id.iv_timeicon)
    ImageView ivTimeicon;
    @BindView(R.id.iv_progressicon)
    ImageView ivProgressicon;
    @BindView(2131363189)
    ProgressBar idProgressbar01;
    @BindView(R.id.tv_timetext)
    TextView tvTimetext;
    @BindView(R.id.rl_pkprogress_panel)
    RelativeLayout rlPkprogressPanel;
    @BindView(R.id.tv_pkProgressLeftside)
    TextView tvPkProgressLeftside;
    @BindView(R.id.tv_pkProgressRightside)
    TextView tvPkProgressRightside;
    @BindView(R.id.iv_pkRank)
    ImageView ivPkRank;
    @BindView(R.id.iv_video01_result)
    ImageView ivVideo01Result;
    @BindView(R.id.iv_video02_result)
    ImageView ivVideo02Result;
    @BindView(R.id.iv_live_head)
    ImageView ivLiveHead;
    @BindView(R.id.rl_live_root)
    RelativeLayout rlLiveRoot;
    @BindView(R.id.ll_fogShelter)
    LinearLayout llFogShelter;
    @BindView(R.id.rl_arrow)
    RelativeLayout rl_arrow;
    @BindView(R.id.tv_anchor_rank)
    TextView tvAnchorRank;
    @BindView(R.id.ll_videoplay)
    RelativeLayout llVideoplay;
    @BindView(R.id.rel_live_content_new_title)
    RelativeLayout relLiveContentNewTitle;
    @BindView(R.id.view_live_content)
    RelativeLayout viewLiveContent;
    @BindView(R.id.webview_niudanji)
    WebView mWevViewNiuDanji;

    @BindView(R.id.countdown_iv)
    ImageView mCountDownIv;
    @BindView(R.id.pk_avatar_my)
    ImageView pkAvatarMy;
    @BindView(R.id.pk_avatar_other)
    ImageView pkAvatarOther;
    @BindView(R.id.pk_name_my)
    TextView pkNameMy;
    @BindView(R.id.pk_name_other)
    TextView pkNameOther;
    @BindView(R.id.av_gift)
    AnchorGiftView mAvGift;
    @BindView(R.id.av_gift02)
    AnchorGiftView mAvGift02;
    @BindView(2131363722)
    ImageView ivIcon;
    @BindView(R.id.iv_sun)
    ImageView ivSun;
    @BindView(R.id.ll_live_chat_edit)
    LinearLayout llLiveChatEdit;

    @BindView(R.id.bubbleView)
    HiPraiseAnimationView bubbleView;
    @BindView(R.id.ll_view_container)
    LinearLayout ll_view_container;
    @BindView(R.id.ll_bottom_menu)
    View llBottomMenu;
    /**
     * Wraps danmakuView; it is created in initCreateView and then paused, resumed and destroyed
     * from the lifecycle callbacks below.
     */
    protected DanMuControl danMuControl;
    /**
     * Backs the horizontal audience row. Guards come first, then placeholders that pad the row to
     * three, then up to four online viewers appended after a network call.
     */
    AudienceAdapter audienceAdapter;
    protected GiftDialogFragment mGiftDialogFragment;
    protected InputPKDialogFragment inputPKDialogFragment;
    /**
     * Both are set by startTimer and cleared by stopTimer; stopTimer dereferences timerTask, so it
     * must only be called after startTimer.
     */
    protected TimerTask timerTask;
    protected Timer mTimer;
    @BindView(R.id.time)
    TextView mTvTimer;
    @BindView(R.id.record_progress)
    CircularProgressButton record_progress;
    @BindView(R.id.out_record)
    TextView out_record;
    @BindView(R.id.record_layout)
    RelativeLayout record_layout;
    @BindView(R.id.screen_shot)
    TextView screen_shot;
    @BindView(R.id.cons_default_gift)
    ConstraintLayout consDefaultGift;
    @BindView(R.id.fl_default_gift)
    FrameLayout flDefaultGift;

    /**
     * anchorUid is used as the user id for the leaderboard, guard list, share and follow requests;
     * it is not assigned in this class.
     */
    protected String anchorUid, title;
    protected PkInviteSetDialogFragment pkInviteSetDialogFragment;
    protected SelectPKSetDialogFragment selectPKSetDialogFragment;
    protected PkParams params;
    protected LiveNiuDanJiDialogFragment liveNiuDanJiDialogFragment;
    private LiveRoomLeaderboardDialogFragment liveRoomLeaderboardDialogFragment;
    private ShortcutRechargeDialogFragment rechargeDialogFragment;
    private PmDialogFragment pmDialogFragment;
    /**
     * Parsed from the "enterRoom" JSON argument in initCreateView, and stays null when the
     * fragment has no arguments; anchorGuardianNew and onOnline read its guard list.
     */
    protected EnterRoomBean enterRoom;
    protected String userType;
    protected RecordService recordService;
    protected SetPKDialogFragment setPKDialogFragment;
    protected SetPK_SecDialogFragment setPK_secDialogFragment;
    VideoPlayerFragment videoPlayerFragment;

    /**
     * Request codes for recording, storage and audio; they are only declared here, and nothing in
     * this class sends or checks them.
     */
    public static final int RECORD_REQUEST_CODE = 101;
    protected static final int STORAGE_REQUEST_CODE = 102;
    protected static final int AUDIO_REQUEST_CODE = 103;
    protected MediaProjectionManager projectionManager;
    protected MediaProjection mediaProjection;

    protected EnterRoomBean.UserBean userInfo;
    protected EnterRoomBean.AnchorBean anchorInfo;
    protected EnterRoomBean.RoomBean roomInfo;
    protected EnterRoomBean.ActivityBean.ActivityUrlBean liveInfo;
    protected EnterRoomBean.ActivityBean.GuardBean guardInfo;
    protected CreateRoomBean.AnchorBean anchorBean;
    protected String publishUrl;
    protected String guardId;
    protected ShareLiveRoomDialog mShareLiveRoomDialog;
    protected PkGuardAdapter pk_guardAdapter_active;
    protected PkGuardAdapter pk_guardAdapter_target;
    protected TargetInfo targetInfo;
    protected ActiveInfo activeInfo;
    protected UpdatePkEnergy.DataBean pkenergy;

    /**
     * Every socket callback in MyChatServerInterface calls sendMessage on this handler, and the
     * fog countdown and join animation post delayed work to it. It is never assigned here and is
     * set to null in onDestroyView after its queue is cleared.
     */
    protected Handler mHandler;

    /**
     * Compared with "pk_rank" when a fog gift finishes, and sent along with PK requests.
     */
    protected String pk_type = "";

    /**
     * Latest balance string, refreshed from PayResultEvent and from the code 8 socket message.
     */
    protected String coin = "";
    /**
     * When true, addChatMessage appends to msgBeans instead of the visible list, so msgBeans must
     * be non-null before this flag is set.
     */
    protected boolean isHistoryMsg = false;
    /**
     * True while the chat list is scrolled to its bottom edge. New messages are appended and
     * scrolled into view only in that state; otherwise they are counted in mChatCache.
     */
    private boolean isListViewFlag = true;

    /**
     * Not initialised here; only the history branch of addChatMessage writes to it.
     */
    protected List<ChatBean> msgBeans;
    /**
     * FIFO of entry animations. The head entry stays in the list while it plays and is removed
     * when it finishes, so a size of one means an animation has just started.
     */
    protected List<EnterMsg.DataBean> mJoinRoomAnimationQueue = new ArrayList<>();
    /**
     * Data list owned by mChatListAdapter. addChatMessage caps it by dropping the oldest row once
     * it holds more than 100.
     */
    protected List<ChatBean> mListChats = new ArrayList<>();//底部显示消息列表
    /**
     * Messages that arrived while the user was scrolled up. Its size is shown in tvCacheChat and
     * it is cleared whenever the list jumps back to the bottom.
     */
    protected List<ChatBean> mChatCache = new ArrayList<>();
    /**
     * Size of mChatCache when the user last scrolled away from the bottom. addChatMessage compares
     * it with the current cache size to decide when to snap back.
     */
    private int currentChatCache = 0;
    protected List<ChatBean> mHistoryCache = new ArrayList<>();
    protected ChatListAdapter mChatListAdapter;

    /**
     * Decides in onConnected whether to create or enter the room (first connection) or only rejoin
     * it (reconnect).
     */
    protected boolean isFirstConnect = true;    //标记是否第一次连接
    /**
     * Set true in onConnected and never reset in this class; sendChat and sendBarrage send nothing
     * while it is false.
     */
    public boolean mConnectionState = false;
    /**
     * Toggled by openOrCloseDanMu; controls whether the danmaku layer is shown and which button
     * icon is used.
     */
    protected boolean mDanMuIsOpen = false;
    protected boolean giftAnimationPlayEnd = true;
    protected String from;  // 进入直播间来源
    private boolean isSlidingToLast = false;//表示列表当前是否处于向上滑动的状态

    /**
     * While false, the countdown ticker hides mCountDownIv and onBeginPk drops begin events; it is
     * not set in this class.
     */
    protected boolean isPkstate = false;
    /**
     * Price per barrage message, shown in the input hint when danmaku is switched on.
     */
    protected String barrageFee = "";
    /**
     * Sent with gifts and room entry; when non-empty, onConnected also asks the server to verify
     * the PK.
     */
    protected String pk_id = "";
    protected String roomId;
    private List<ReportList> reportLists;

    protected int mScreenWidth;
    protected int mScreenHeight;


    /**
     * Backing lists handed to the active and target PkGuardAdapter in initCreateView; the adapters
     * receive these list objects themselves.
     */
    protected ArrayList<GuardListBean> guardListBeans_active = new ArrayList<>();
    protected ArrayList<GuardListBean> guardListBeans_target = new ArrayList<>();

    /**
     * Ten countdown frames, indexed by the tick value 0 to 9 in createCountdownThread.
     */
    protected int[] arrayId = new int[]{R.mipmap.apz, R.mipmap.apy, R.mipmap.apx, R.mipmap.apw, R.mipmap.apv,
            R.mipmap.apu, R.mipmap.apt, R.mipmap.aps, R.mipmap.apr, R.mipmap.apq};

    protected WsChatService wsChatService;

    protected int widthPixels;
    /**
     * Id of the friend chosen for a PK invite; set by the "pkfriend" event and read when
     * "select.pkinviteset_friend" sends the request.
     */
    protected String pkfriendId = "";
    /**
     * Stopped in onDestroyView when set; it is not assigned in this class.
     */
    Intent shotScreenService;

    /**
     * Hook for the "chortcutCallback" event; empty here and overridden by subclasses that react to
     * a finished recharge.
     */
    protected void onRechargeCallback(String data) {

    }

    /**
     * Maps the pay mode string to the channel code PaymentHelper expects: "alipay" becomes 1 and
     * "wechat" becomes 2, and any other value starts no payment. The empty second argument is
     * passed through unchanged.
     */
    private void initPay(String type, String RMB) {
        PaymentHelper mPaymentHelper = new PaymentHelper(getActivity());

        switch (type) {
            case "alipay":
                mPaymentHelper.initPay(RMB, "", 1);
                break;
            case "wechat":
                mPaymentHelper.initPay(RMB, "", 2);
                break;
        }
    }

    /**
     * Declared for a media projection request; nothing in this class uses it.
     */
    public static final int REQUEST_MEDIA_PROJECTION = 18;

    /**
     * Builds everything that later callbacks dereference: the chat and audience adapters,
     * danMuControl, the PK guard adapters and the RecordService binding. The click listeners and
     * socket handlers use these objects, so this method has to run before them.
     */
    @Override
    public void initCreateView() {
        super.initCreateView();
        // Arguments are optional; without them enterRoom stays null, and onOnline and
        // anchorGuardianNew fall back to placeholders.
        Bundle currentBundle = getArguments();
        if (currentBundle != null) {
            String jsonBean = currentBundle.getString("enterRoom");
            //从服务器获取的数据
            enterRoom = GsonUtils.getInsatance().jsonTobean(jsonBean, EnterRoomBean.class);

        }
        DimensUtil.getInsatance().getwidthPixels(getContext());
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //房间列表
        mChatListAdapter = new ChatListAdapter(mthis, mListChats);
        // Newest messages are appended at the end, and the code keeps that end in view by
        // scrolling to getItemCount() - 1.
        lvLiveRoom.setLayoutManager(new MyLinearLayoutManager(mthis, RecyclerView.VERTICAL, false));
        lvLiveRoom.addItemDecoration(new SpaceItemDecoration(DimensUtil.dp2px(mthis, 5.0f)));
        // The first two rows skip the load animation; rows added later fade in with ALPHAIN.
        mChatListAdapter.openLoadAnimation();
        mChatListAdapter.setNotDoAnimationCount(2);
        mChatListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        lvLiveRoom.setAdapter(mChatListAdapter);


        audienceAdapter = new AudienceAdapter(mthis);
        hlRoomUserList.setLayoutManager(new LinearLayoutManager(mthis, RecyclerView.HORIZONTAL, false));
        hlRoomUserList.setAdapter(audienceAdapter);


        // Parks the join banner and star at twice the screen width, off the right edge, until an
        // entry animation slides them in and the reset puts them back here.
        tvLiveJoinRoomAnimation.setX(DimensUtil.getInsatance().getwidthPixels(mthis) * 2);
        ivStar.setX(DimensUtil.getInsatance().getwidthPixels(mthis) * 2);

        danMuControl = new DanMuControl(mthis);
        danMuControl.setDanmakuView(danmakuView);

        //获取屏幕宽高
        mScreenWidth = DimensUtil.getInsatance().getwidthPixels(mthis);
        // Stored once at creation; rotation or size changes after this are not picked up.
        mScreenHeight = DimensUtil.getInsatance().getheightPixels(mthis);

        ViewGroup.LayoutParams layoutParams = lvLiveRoom.getLayoutParams();
        // Chat list width is 70% of the screen, truncated to an int, e.g. 1080 px gives 756 px.
        layoutParams.width = (int) (mScreenWidth * 0.7f);
        lvLiveRoom.setLayoutParams(layoutParams);

        // Two PK seats: the target adapter is the right seat (setLeftSeat(false)) and the active
        // adapter the left one, each bound to its own guard list.
        pk_guardAdapter_active = new PkGuardAdapter();
        pk_guardAdapter_target = new PkGuardAdapter();
        pk_guardAdapter_target.setLeftSeat(false);
        hlRoomUserTargetList.setLayoutManager(new LinearLayoutManager(mthis, RecyclerView.HORIZONTAL, false));
        hlRoomUserTargetList.setAdapter(pk_guardAdapter_target);
        pk_guardAdapter_target.addList(guardListBeans_target);

        hlRoomUserActiveList.setLayoutManager(new LinearLayoutManager(mthis, RecyclerView.HORIZONTAL, false));
        hlRoomUserActiveList.setAdapter(pk_guardAdapter_active);
        pk_guardAdapter_active.setLeftSeat(true);
        pk_guardAdapter_active.addList(guardListBeans_active);
        // Starts the RecordService binding here so that recordService is configured through
        // connection before any recording begins.
        recordScreen();
        int realCount;
        // Shows the private message dot only when the IM unread total is non-zero; any exception
        // from the IM service is printed and the dot is left as laid out.
        try {
            realCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
            if (realCount == 0) {
                ViewDot.setVisibility(View.GONE);
            } else {
                ViewDot.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On API 21 and above, fetches the projection manager and binds RecordService with
     * BIND_AUTO_CREATE; connection receives the binder, and onDestroyView unbinds it.
     */
    public void recordScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            projectionManager = (MediaProjectionManager) mthis.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            Intent intent = new Intent(mthis, RecordService.class);
            mthis.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Uses audienceAdapter and mChatListAdapter, which are created in initCreateView, so that
     * method must run first.
     */
    @Override
    protected void initClickListener() {
        super.initClickListener();
        // Tapping an audience avatar either opens the guard flow or fetches and shows that user's
        // info dialog.
        audienceAdapter.setOnItemClickListener((view, position) -> {
            OnlineAudienceBean onlineAudience = audienceAdapter.getItem(position);
            // Placeholder items from addAudience are marked as guards with an empty user id, so a
            // tap on them goes to guardJump rather than a user lookup.
            if (onlineAudience.isGuard()) {
                guardJump();
            } else {
                if (!TextUtils.isEmpty(onlineAudience.getUser_id())) {
                    showUserInfoDialog(onlineAudience.getUser_id());
                }
            }

        });

        // Chat rows open the sender's info card.
        mChatListAdapter.setOnItemClickListener((adapter, view, position) -> {
            ChatBean chatBean = mChatListAdapter.getItem(position);
            if (chatBean != null) {
                // The id is numeric, so the concatenated string is never empty and only the
                // non-zero check filters anything; system rows with id 0 are ignored.
                if (!TextUtils.isEmpty(chatBean.getUserId() + "") && chatBean.getUserId() != 0)
                    showUserInfoDialog(chatBean.getUserId() + "");
            }
        });

        // Guarded by isSureClick; when it returns false the tap is ignored.
        layoutGold.setOnClickListener(v -> {
            if (!isSureClick()) return;
            Bundle currentBundle = new Bundle();
            currentBundle.putString("flag", "fromlive");
            currentBundle.putString("userId", anchorUid);
            gotoActivity(BeanRankActivity.class, false, currentBundle);
        });

        // FLAG_ACTIVITY_NEW_TASK is added because the intent is started from the fragment with an
        // application-level context.
        tvAnchorRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentPlay = new Intent(getContext(), RankActivity.class);
                intentPlay.putExtra("mode", "charm_rank");
                intentPlay.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentPlay);
            }
        });

        // Returning false from each handler leaves the click to other listeners as well.
        danmakuView.setOnDanmakuClickListener(new IDanmakuView.OnDanmakuClickListener() {
            @Override
            public boolean onDanmakuClick(IDanmakus danmakus) {
                // Takes the last danmaku under the touch and uses its userHash as the user id; an
                // empty hash opens nothing.
                String u_id = danmakus.last().userHash;
                if (!u_id.isEmpty()) {
                    showUserInfoDialog(u_id);
                }
                return false;
            }

            @Override
            public boolean onDanmakuLongClick(IDanmakus danmakus) {
                return false;
            }

            @Override
            public boolean onViewClick(IDanmakuView view) {
                return false;
            }
        });
        // Tracks whether the chat list is at the bottom, so that incoming messages either
        // auto-scroll or are held back behind the new-message tip.
        lvLiveRoom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The bottom check only runs once scrolling settles; during a drag or fling the
                // previous value of isListViewFlag is reused.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isListViewFlag = isListViewReachBottomEdge(recyclerView);
                }
                // Back at the bottom: hides the tip, refreshes the rows that were held back and
                // jumps to the newest row.
                if (isListViewFlag) {
                    if (tvCacheChat != null)
                        tvCacheChat.setVisibility(View.GONE);
                    if (mChatCache.size() > 0) {
                        mChatListAdapter.notifyDataSetChanged();
                        if (lvLiveRoom != null) {
                            lvLiveRoom.scrollToPosition(mChatListAdapter.getItemCount() - 1);
                            mChatCache.clear();
                        }
                    }
                } else {
                    // Scrolled away: records the cache size at this moment so addChatMessage can
                    // count how many messages have arrived since.
                    currentChatCache = mChatCache.size();
                }
            }
        });
        // Mount (type 2) entry animations play in animationView; their completion is handled here
        // rather than in startJoinRoomAnimation.
        animationView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                TLog.error("==================================");
                // Removes the finished head entry and plays the next one, if any, keeping the
                // queue moving one animation at a time.
                mJoinRoomAnimationQueue.remove(0);

                if (mJoinRoomAnimationQueue.size() != 0) {
                    startJoinRoomAnimation();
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


    /**
     * True when at least one row is laid out and the last visible row is the last item. For
     * example, 50 items with position 49 visible gives true; an empty list gives false because no
     * children are laid out. The layout manager has to be a LinearLayoutManager for the cast to
     * work.
     */
    public boolean isListViewReachBottomEdge(final RecyclerView recyclerView) {
        //得到布局管理器
        LinearLayoutManager linearManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastItemPosition = linearManager.findLastVisibleItemPosition();
        int visibleItemCount = linearManager.getChildCount();
        int totalItemCount = linearManager.getItemCount();
        recyclerView.getScrollState();

        //屏幕中可见item数量大于0，且屏幕中显示的最后一个item的position等于totalItemCount-1
        return visibleItemCount > 0
                && lastItemPosition == totalItemCount - 1;
    }

    private void showLeaderboardDetail() {
        // Does nothing while a previous leaderboard dialog is still showing, which prevents
        // stacked copies.
        if (liveRoomLeaderboardDialogFragment != null && liveRoomLeaderboardDialogFragment.isShowing())
            return;

        // A new dialog instance is built for every open and receives the anchor and room ids as
        // arguments.
        liveRoomLeaderboardDialogFragment = new LiveRoomLeaderboardDialogFragment();
        Bundle currentBundle = new Bundle();
        currentBundle.putString("flag", "fromlive");
        currentBundle.putString("userId", anchorUid);
        currentBundle.putString("roomId", roomId);
        liveRoomLeaderboardDialogFragment.setArguments(currentBundle);
        if (!liveRoomLeaderboardDialogFragment.isAdded() && !liveRoomLeaderboardDialogFragment.isVisible()) {
            liveRoomLeaderboardDialogFragment.show(getChildFragmentManager(), LiveRoomLeaderboardDialogFragment.class.getSimpleName());
        } else {
            liveRoomLeaderboardDialogFragment.dismissAllowingStateLoss();
        }
        if (liveRoomLeaderboardDialogFragment != null) {
            // A user picked in the leaderboard opens that user's info card, unless the callback
            // passes an empty id.
            liveRoomLeaderboardDialogFragment.setOnFragmentClickListener(s -> {
                if (!TextUtils.isEmpty(s)) {
                    showUserInfoDialog(s);
                }
            });
        }
    }

    /**
     * 控制弹幕开关
     */
    protected void openOrCloseDanMu() {
        // Flips the state first and then applies it; the fee hint is written only when the input
        // is empty, so typed text is never overwritten. For example, barrageFee "10" produces a
        // hint that contains 10 followed by the currency name.
        mDanMuIsOpen = !mDanMuIsOpen;
        if (mDanMuIsOpen) {
            danMuControl.show();
            if (etLiveChatInput.getText().toString().equals("")) {
                etLiveChatInput.setHintTextColor(getResources().getColor(R.color.text_input_title));
                etLiveChatInput.setHint("开启弹幕，" + barrageFee + AppInitDataUtil.Companion.getInstant().getCurrencyName() + "一条");
            }
        } else {
            danMuControl.hide();
            etLiveChatInput.setHint("");
        }
        // The button icon reflects the new state on both branches.
        btnDanMu.setBackgroundResource(mDanMuIsOpen ? R.mipmap.icon_live_barrage : R.mipmap.image_live_barrage_down);


    }


    /**
     * 发送弹幕
     */
    protected void sendBarrage() {
        // Whitespace-only input or a disconnected socket sends nothing and keeps the text.
        // Otherwise the untrimmed text goes out as message type "2", which onChat treats as a
        // barrage, and the input is cleared.
        if (etLiveChatInput.getText().toString().trim().length() == 0 || !mConnectionState) {
            return;
        } else {
            if (wsChatService != null)
                wsChatService.sendchatMsg(roomId, getUserID(), "2", etLiveChatInput.getText().toString());
            etLiveChatInput.setText("");
        }
    }


    /**
     * 发送聊天
     */
    protected void sendChat() {
        // Trimmed text is sent as type "1", a normal chat row. The input is cleared before the
        // null check on wsChatService, so the text is gone even if no service exists.
        String str = etLiveChatInput.getText().toString().trim();

        TLog.log("onDataAvailable roomid:" + roomId);
        if (mConnectionState && !str.equals("")) {
            etLiveChatInput.setText("");
            if (wsChatService != null)
                wsChatService.sendchatMsg(roomId, getUserID(), "1", str);
        } else {
            TLog.log("onDataAvailable roomid: 未连接");
        }

    }

    @OnClick({R.id.ic_close, R.id.iv_live_head, R.id.fl_send_msg, R.id.per_num, R.id.iv_shou, R.id.tv_cacheChat, R.id.vtn_danMu})
    public void onClick(View view) {
        // One handler serves all the ids listed in @OnClick; ids without a case fall through to
        // default and do nothing.
        switch (view.getId()) {
            case R.id.iv_shou:
                showGuardPopwindow();
                break;
            case R.id.fl_send_msg:
                showPmDialog();
                break;
            case R.id.iv_live_head:
                showUserInfoDialog(anchorUid);
                break;
            case R.id.per_num:
                showLeaderboardDetail();
                break;
            case R.id.tv_cacheChat:
                // Tapping the new-message tip forces the at-bottom state and flushes the held
                // messages, the same way reaching the bottom by scrolling does.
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
     * Routes MessageEvent flags posted by dialogs and popups into socket sends, dialog changes and
     * payment. PayResultEvent only refreshes coin.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        if (event instanceof MessageEvent) {
            MessageEvent messageEvent = (MessageEvent) event;
            switch (messageEvent.flag) {
                // The manage, kick and mute actions forward messageEvent.data as the target to the
                // matching socket command for this room.
                case "set.manage":
                    if (wsChatService != null)
                        wsChatService.sendControl(roomId, getUserID(), messageEvent.data);
                    break;
                case "set.kick":
                    if (wsChatService != null)
                        wsChatService.sendKicking(roomId, getUserID(), messageEvent.data);
                    break;
                case "set.shutUp":
                    if (wsChatService != null) {
                        wsChatService.sendShutup(roomId, getUserID(), messageEvent.data);
                        TLog.error("=======>");
                    }
                    break;
                case "giftLive":
                    // The gift's own room id is used when present, otherwise the current room; the
                    // count is always "1" and pk_id is sent so PK energy can be credited. Props
                    // use the same call with "props" in place of "gift".
                    LiveGiftBean liveGiftBean = (LiveGiftBean) messageEvent.object;
                    if (wsChatService != null)
                        wsChatService.sendGift(StringUtils.getInsatance().isEmpty(liveGiftBean.getRoomId()) ? roomId : liveGiftBean.getRoomId()
                                , getUserID(), liveGiftBean.getId(), "1", pk_id, "gift");
                    break;
                case "propsLive":
                    LiveGiftBean liveGiftBean2 = (LiveGiftBean) messageEvent.object;
                    if (wsChatService != null)
                        wsChatService.sendGift(StringUtils.getInsatance().isEmpty(liveGiftBean2.getRoomId()) ? roomId : liveGiftBean2.getRoomId()
                                , getUserID(), liveGiftBean2.getId(), "1", pk_id, "props");
                    break;
                case "follow":
                    // Data "1" means the follow went through: the server is told, the cached
                    // anchor is marked as followed and the follow button hides. Any other value
                    // shows the button again.
                    if (messageEvent.data.equals("1")) {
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
                    // Report reasons are read from the cached "reportlistfilm" JSON when present;
                    // otherwise reportList() fetches them asynchronously, and the dialog below is
                    // built with whatever reportLists holds at that moment.
                    if (TextUtils.isEmpty(MyApplication.getInstance().getProperty("reportlistfilm"))) {
                        reportList();
                    } else {
                        reportLists = GsonUtils.getInsatance().jsonToList(MyApplication.getInstance().getProperty("reportlistfilm"), ReportList.class);
                    }
                    if (liveRoomLeaderboardDialogFragment != null) {
                        liveRoomLeaderboardDialogFragment.dismiss();
                    }
                    ReportViewDialog reportViewDialog = new ReportViewDialog(mthis, messageEvent.data, reportLists, "user");
                    reportViewDialog.showAtLocation(rlLiveRoot, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                case "aboutMe":
                    // Wraps the nickname in a JSON object so changeEditStatus prefills "@nickname
                    // " and opens the keyboard.
                    String json = messageEvent.data;
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("nickname", json);
                        jsonObject.put("isAboutMe", true);
                        changeEditStatus(true, jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // The chosen pay mode and amount from the quick recharge panel go to initPay,
                // which only acts on "alipay" or "wechat".
                case "chortcut_live_room":
                    ChortcutBean chortcutBean = (ChortcutBean) messageEvent.object;
                    //充值面板迅捷支付
                    initPay(chortcutBean.getPayMode(), chortcutBean.getRecharge());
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
                case "vipCancel":
                    onCancelRecharge("vip");
                    break;
                case "chargeCancel":
                    onCancelRecharge("charge");
                    break;
                // Closes both PK setup dialogs before opening the invite dialog for the selected
                // friend; both fields have to be non-null at this point.
                case "pkfriend":
                    setPKDialogFragment.dismiss();
                    setPK_secDialogFragment.dismiss();
                    pkfriendId = messageEvent.data;
                    pkInviteSetDialogFragment();
                    break;
                // The three input results are handed straight to the invite dialog under their own
                // flag.
                case "pkfriend_inputtopic":
                    pkInviteSetDialogFragment.setReturnContent(messageEvent.flag, messageEvent.data);
                    break;
                case "pkfriend_inputpunish":
                    pkInviteSetDialogFragment.setReturnContent(messageEvent.flag, messageEvent.data);
                    break;
                case "pkfriend_inputtime":
                    pkInviteSetDialogFragment.setReturnContent(messageEvent.flag, messageEvent.data);
                    break;
                // Opens the choice list filled from the server defaults in PkParams: topics,
                // punishments or durations, according to the flag.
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
                // A choice made in the list closes it and is sent back to the invite dialog under
                // the matching input flag.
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
                    // Durations arrive in seconds and are shown in whole minutes through integer
                    // division, e.g. "300" gives 5 and "90" gives 1. Non-numeric data throws
                    // NumberFormatException.
                    int min = Integer.parseInt(messageEvent.data) / 60;
                    pkInviteSetDialogFragment.setReturnContent("pkfriend_inputtime", min + "");
                    break;
                case "select.pkinviteset_friend":
                    params = (PkParams) messageEvent.object;
                    // Sends the PK request to pkfriendId with the user-defined duration, topic and
                    // punishment and the current pk_type.
                    if (wsChatService != null)
                        wsChatService.requestPk(getUserID(), pkfriendId, params.getUser_defined().getPk_duration(),
                                params.getUser_defined().getPk_topic(), params.getUser_defined().getAc_topic(), pk_type);
                    break;
                case "sendRedPacket":
                    Log.e("WWWWWWW", "--ShowLiveFragmentBase----2---------" + messageEvent.object);
                    // The object is cast without a check; it has to be a Map<String, String> for
                    // sendRedPacket.
                    sendRedPacket((Map<String, String>) messageEvent.object);
                    break;
            }
        } else if (event instanceof PayResultEvent) {
            coin = ((PayResultEvent) event).getBean();
        }
    }

    /**
     * Hook for red packet sending; empty here.
     */
    protected void sendRedPacket(Map<String, String> map) {
    }

    /**
     * PK 邀请设置弹窗
     */
    protected void pkInviteSetDialogFragment() {
        // Lazily creates one shared invite dialog and toggles it: if it is already added it is
        // dismissed, otherwise it is shown with a listener that opens the input dialog for
        // whichever field was tapped.
        if (pkInviteSetDialogFragment == null) {
            pkInviteSetDialogFragment = new PkInviteSetDialogFragment();
        }
        if (pkInviteSetDialogFragment.isAdded()) {
            pkInviteSetDialogFragment.dismiss();
        } else {
            pkInviteSetDialogFragment.setListener(arg -> {
                switch (arg) {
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
            pkInviteSetDialogFragment.show(getChildFragmentManager(), "PkInviteSetDialogFragment", true);
        }
    }

    /**
     * PK 设置输入弹窗
     *
     * @param type
     */
    protected void inputPKDialogFragment(String type) {
        // Same toggle pattern as the invite dialog; the type argument tells the input dialog which
        // field it edits, and its listener currently takes no action.
        if (inputPKDialogFragment == null) {
            inputPKDialogFragment = new InputPKDialogFragment();
        }
        if (inputPKDialogFragment.isAdded()) {
            inputPKDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            inputPKDialogFragment.setArguments(bundle);
            inputPKDialogFragment.setListener(arg -> {
                switch (arg) {
                    case "select.pkinviteset_friend":
                        break;
                }
            });
            inputPKDialogFragment.show(getChildFragmentManager(), "InputPKDialogFragment", true);
        }
    }

    /**
     * PK 设置选择弹窗
     *
     * @param type
     */
    protected void SelectPKSetDialogFragment(String type, ArrayList list) {
        // Toggles the single selection dialog and passes the field type and the option list
        // through its arguments bundle.
        if (selectPKSetDialogFragment == null) {
            selectPKSetDialogFragment = new SelectPKSetDialogFragment();
        }
        if (selectPKSetDialogFragment.isAdded()) {
            selectPKSetDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            bundle.putCharSequenceArrayList("list", list);
            selectPKSetDialogFragment.setArguments(bundle);
            selectPKSetDialogFragment.show(getChildFragmentManager(), "InputPKDialogFragment", true);
        }
    }


    protected void initThemeActivities(WebView webViewFilm, String url) {
        // An empty url hides the web view and loads nothing.
        if (TextUtils.isEmpty(url)) {
            webViewFilm.setVisibility(View.INVISIBLE);
            return;
        }
        // Appends the user and room ids with "&" when the url already has a query, otherwise with
        // "?"; for example "page.html" becomes "page.html?user_id=7&room_id=12".
        webViewFilm.setVisibility(View.VISIBLE);
        // append user and room parameters to the url
        if (url.contains("?")) {
            url += "&user_id=" + getUserID() + "&room_id=" + roomId;
        } else {
            url += "?user_id=" + getUserID() + "&room_id=" + roomId;
        }
        // JavaScript is on, pages are fitted to the view width, and caching is disabled so every
        // load fetches fresh content.
        WebSettings webSettings = webViewFilm.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //support zoom
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        //application cache attribute
        webSettings.setAppCacheEnabled(false);
        //cache mode
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //allows you to access the file
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //support can automatically load pictures
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // On API 19 and above the view is drawn in software, together with the transparent
        // background set below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webViewFilm.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webViewFilm.setBackgroundColor(Color.TRANSPARENT);
        webViewFilm.loadUrl(url);
        // Clients are attached after loadUrl; webViewClient sends every further navigation to
        // AgnetWebViewActivity instead of loading it here.
        webViewFilm.setWebChromeClient(mWebChromeClient);
        webViewFilm.setWebViewClient(webViewClient);

    }

    public void initNiuDanjiWebView(WebView mWevViewNiuDanji, String niudanjiurl, String niudanjiheight) {
        // Both the url and the layout spec are required; if either is empty the view is left
        // untouched.
        if (TextUtils.isEmpty(niudanjiurl) || TextUtils.isEmpty(niudanjiheight))
            return;
        // The spec is "right,bottom,width,height" in dp; e.g. "10,80,100,120" gives a 100x120 dp
        // view with 10 dp right and 80 dp bottom margins. Fewer than four parts throws
        // ArrayIndexOutOfBoundsException.
        String[] split = niudanjiheight.split(",");
        String right = split[0];
        String bottom = split[1];
        String width = split[2];
        String height = split[3];

        // The cast requires the web view's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mWevViewNiuDanji.getLayoutParams();
        layoutParams.width = DimensUtil.dp2px(mthis, StringUtils.getInsatance().toInt(width));
        layoutParams.height = DimensUtil.dp2px(mthis, StringUtils.getInsatance().toInt(height));
        layoutParams.rightMargin = DimensUtil.dp2px(mthis, StringUtils.getInsatance().toInt(right));
        layoutParams.bottomMargin = DimensUtil.dp2px(mthis, StringUtils.getInsatance().toInt(bottom));
        mWevViewNiuDanji.setLayoutParams(layoutParams);
        // append user and room parameters to the url
        if (niudanjiurl.contains("?")) {
            niudanjiurl += "&user_id=" + getUserID() + "&room_id=" + roomId;
        } else {
            niudanjiurl += "?user_id=" + getUserID() + "&room_id=" + roomId;
        }
        mWevViewNiuDanji.setVerticalScrollBarEnabled(true);
        mWevViewNiuDanji.setHorizontalScrollBarEnabled(false);
        mWevViewNiuDanji.getSettings().setSupportZoom(true);
        mWevViewNiuDanji.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWevViewNiuDanji.getSettings().setBuiltInZoomControls(false);
        //support to JavaScript
        mWevViewNiuDanji.getSettings().setJavaScriptEnabled(true);
        //设置是否开启DOM storage API功能
        mWevViewNiuDanji.getSettings().setDomStorageEnabled(true);
        mWevViewNiuDanji.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWevViewNiuDanji.requestFocus();
        mWevViewNiuDanji.getSettings().setUseWideViewPort(true);
        mWevViewNiuDanji.getSettings().setLoadWithOverviewMode(true);
        mWevViewNiuDanji.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWevViewNiuDanji.setBackgroundColor(Color.TRANSPARENT);
        mWevViewNiuDanji.getBackground().setAlpha(0); // set the transparency
        mWevViewNiuDanji.loadUrl(niudanjiurl);
        // Links marked "&active_type=1" open the dialog version, sized by their view_height query
        // value; all other links go to JsToJumpUtil. Returning true keeps the small view on its
        // own page.
        mWevViewNiuDanji.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("&active_type=1")) {
                    String viewHeight = Uri.parse(url).getQueryParameter("view_height");
                    openNiuDanjiFragment(url, viewHeight);
                } else {
                    JsToJumpUtil.getInstance().JsTo(url, mthis, "", false);
                }
                return true;
            }
        });
    }

    /**
     * Only logs loading progress.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.i("Info", "progress:" + newProgress);
        }

    };
    /**
     * Catches every link clicked in a theme activity page and opens it in a separate web activity,
     * returning true so the embedded view keeps its page.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Bundle currentBundle = new Bundle();
            currentBundle.putString("url", url);
            gotoActivity(AgnetWebViewActivity.class, false, currentBundle);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }
    };

    /**
     * Fetches report reasons for the "film" target and caches them as JSON under "reportlistfilm",
     * which the report event reads before calling here again. Errors are ignored.
     */
    public void reportList() {
        Map<String, Object> map = new HashMap<>();
        map.put("target", "film");
        AppApiService.getInstance().reportList(map, new NetObserver<BaseResponse<List<ReportList>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<ReportList>> baseResponse) {
                reportLists = baseResponse.getData();

                MyApplication.getInstance().setProperty("reportlistfilm", GsonUtils.getInsatance().beanToJson(baseResponse.getData()));

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * show user info
     *
     * @param uid
     */
    protected void showUserInfoDialog(String uid) {
        // The info card is shown only after the popup data arrives; a failed request shows a toast
        // instead. The card receives the room, the user, the anchor id and the fetched bean.
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        map.put("user_id", uid);
        AppApiService.getInstance().liveUserPop(map, new NetObserver<BaseResponse<LiveUserPopBeanV2>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveUserPopBeanV2> baseResponse) {
                LiveUserPopBeanV2 bean = baseResponse.getData();
                UserInfoDialogFragment fragment = new UserInfoDialogFragment();
                Bundle currentBundle = new Bundle();
                currentBundle.putString("roomId", roomId);
                currentBundle.putString("uid", uid);
                currentBundle.putString("anchorId", anchorUid);
                currentBundle.putParcelable("liveUserPopBean", bean);
                fragment.setArguments(currentBundle);
                fragment.show(getChildFragmentManager(), "UserInfoDialogFragment", true);
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, "数据获取错误！").show();
            }
        });


    }

    /**
     * 直播结束弹窗，主播与观众各用一种
     *
     * @param roomId
     * @param type
     */
    protected void showLiveEndDialog(String roomId, String type) {
        // Only the exact type "anchor" opens the anchor summary; any other value opens the viewer
        // version.
        if (type.equals("anchor")) {
            LiveEndAnchorFragmentDialog fragment = new LiveEndAnchorFragmentDialog();
            Bundle currentBundle = new Bundle();
            currentBundle.putString("roomId", roomId);
            fragment.setArguments(currentBundle);
            fragment.show(getChildFragmentManager(), "liveEndFragmentDialog", true);
        } else {
            LiveEndUserFragmentDialog fragment = new LiveEndUserFragmentDialog();
            Bundle currentBundle = new Bundle();
            currentBundle.putString("roomId", roomId);
            fragment.setArguments(currentBundle);
            fragment.show(getChildFragmentManager(), "liveEndFragmentDialog", false);
        }
    }

    /**
     * Decoded heart bitmaps keyed by drawable id and held through SoftReference, so the GC can
     * reclaim them under memory pressure; getHeartBitmap decodes again when a reference has been
     * cleared.
     */
    private SparseArray<SoftReference<Bitmap>> mBitmapCacheArray = new SparseArray<SoftReference<Bitmap>>();
    /**
     * A one-element array so the countdown runnable can decrement it; onFogCountDown replaces it
     * on every start.
     */
    private int[] time = new int[]{20};
    private Runnable runnable = null;

    protected void showLit(ChatBean data) {
        // An empty icon name adds nothing. An unknown name throws inside getDrawResourceID and
        // falls back to livelight_1, and the praise bubble then rises in bubbleView.
        ShowLight showLight = data.getShowLight();
        if (!showLight.getData().getIcon().isEmpty()) {
            int heart;
            try {
                heart = LiveUtils.getDrawResourceID(mthis, showLight.getData().getIcon());
            } catch (Exception e) {
                e.printStackTrace();
                heart = R.mipmap.livelight_1;
            }
            final HiPraiseWithCallback withCallback = new HiPraiseWithCallback(getHeartBitmap(heart), new OnDrawCallback() {
                @Override
                public void onFinish() {
                }
            });
            bubbleView.addPraise(withCallback);
        }

    }

    private Bitmap getHeartBitmap(int drawableId) {
        // Reuses a cached bitmap while its soft reference still holds it, otherwise decodes the
        // resource and caches it again.
        SoftReference<Bitmap> bitmapSoftReference = mBitmapCacheArray.get(drawableId);
        Bitmap bitmap = null;
        if (bitmapSoftReference != null) {
            bitmap = bitmapSoftReference.get();
        }
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), drawableId);
            mBitmapCacheArray.put(drawableId, new SoftReference<Bitmap>(bitmap));
        }
        return bitmap;
    }


    /**
     * setting chat server
     */
    protected void startLiveStream() {
        // Takes the shared socket manager, initialises it with this context and installs
        // MyChatServerInterface, which receives the connection and message callbacks from then on.
        wsChatService = WsChatService.getWsChatServiceManager();
        if (wsChatService != null)
            wsChatService.initWsManager(mthis);
        if (wsChatService != null)
            wsChatService.setChatServer(new MyChatServerInterface());
    }

    protected void changeEditStatus(boolean flag, JSONObject mjson) {
        // true opens the input row, optionally prefilled with "@nickname " and the caret placed at
        // the end, toggles the keyboard and hides the bottom menu. false reverses this only when
        // the input row is visible and the keyboard is up.
        if (flag) {
            etLiveChatInput.setFocusable(true);
            etLiveChatInput.setFocusableInTouchMode(true);
            etLiveChatInput.requestFocus();
            if (mjson != null) {
                try {
                    String nickname = mjson.getString("nickname");
                    boolean isAboutMe = mjson.getBoolean("isAboutMe");
                    if (isAboutMe) {
                        etLiveChatInput.setText("@" + nickname + " ");
                        etLiveChatInput.setSelection(etLiveChatInput.getText().toString().length());
                    }
                    InputMethodUtils.toggleSoftKeyboardState(mthis);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                InputMethodUtils.toggleSoftKeyboardState(mthis);
            }

            llLiveChatEdit.setVisibility(View.VISIBLE);
            llBottomMenu.setVisibility(View.GONE);
        } else {
            if (llLiveChatEdit.getVisibility() != View.GONE && InputMethodUtils.isShowSoft(getActivity())) {
                InputMethodUtils.closeSoftKeyboard(getActivity());
                llBottomMenu.setVisibility(View.VISIBLE);
                llLiveChatEdit.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {

        // The praise animation and danmaku run only while the fragment is resumed or started; the
        // pause and stop callbacks below halt them again.
        super.onResume();
        bubbleView.start();
        danMuControl.resume();
    }


    @Override
    public void onStop() {
        super.onStop();
        bubbleView.stop();
    }

    @Override
    public void onPause() {
        super.onPause();
        danMuControl.pause();
    }

    @Override
    public void onDestroyView() {
        // Teardown order: stop the danmaku, drop queued handler work so no pending socket message
        // or countdown touches the destroyed views, unregister from EventBus, then stop the
        // screenshot service and unbind RecordService.
        super.onDestroyView();
        if (danMuControl != null) {
            danMuControl.destroy();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (EventBus.getDefault().isRegistered(mthis)) {
            EventBus.getDefault().unregister(mthis);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (shotScreenService != null) {
                mthis.stopService(shotScreenService);
            }

        }

        if (connection != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            mthis.unbindService(connection);
        }


    }

    protected void anchorGuardianNew(String data) {

        List<Guard> guards = GsonUtils.getInsatance().jsonToList(data, Guard.class);
        if (guards == null || guards.size() <= 0) return;
        if (enterRoom != null) {
            if (enterRoom.getNew_activity() != null && enterRoom.getNew_activity().getGuard() != null) {
                enterRoom.getNew_activity().getGuard().clear();
                enterRoom.getNew_activity().getGuard().addAll(guards);
            }
        }
        getAudienceList(guards);
    }

    /**
     * Hooks for goods, discount and lottery pushes from the socket; empty here.
     */
    protected void anchorGoodsResult(String data) {

    }

    protected void LivePushGoodsDiscount(String data) {

    }

    protected void pushLiveLottery(String data) {

    }

    /**
     * Dispatches the handler codes produced by MyChatServerInterface once the message is on the
     * handler thread, and returns early while the fragment is being removed. Codes it has no case
     * for, such as 7, 11 to 13, 18 to 28 and 50 to 56, fall to default and do nothing here.
     */
    protected void onHandle(Message msg) throws Exception {
        if (isRemoving()) return;

        Log.e("TTTT", "----onHandle----------->" + msg.what);
        switch (msg.what) {
            case 0://tip message
                TipMsg tipMsg = ((ChatBean) msg.obj).getTipMsg();
                // A tip with code 1005 closes the gift dialog and opens the recharge dialog
                // instead of showing a toast; other tips toast their text when it is non-empty.
                if (tipMsg.getCode() == 1005) {
                    hideGiftDialogFragment();
                    showRechargeDialog("0");
                } else {
                    if (!TextUtils.isEmpty(tipMsg.getMsg()))
                        Toasty.info(mthis, tipMsg.getMsg()).show();
                }
                break;
            case 1://system message
                ChatBean chatBean = (ChatBean) msg.obj;
                addChatMessage(chatBean);
                // System messages always go into the chat list; their content is also handed to
                // the marquee hook when present.
                if (chatBean != null && chatBean.getSystemMsg() != null
                        && chatBean.getSystemMsg().getData() != null) {
                    systemMsgMarquee(chatBean.getSystemMsg().getData().getContent());
                }
                break;
            case 2://chat message
                onChat((ChatBean) msg.obj);
                break;
            case 3://enter message
                onEnter((ChatBean) msg.obj);
                break;
            case 4://gift message
                addChatMessage((ChatBean) msg.obj);
                break;
            case 5://light message
                onLight((ChatBean) msg.obj);
                break;
            case 6://shut up message
                addChatMessage((ChatBean) msg.obj);
                break;
            case 8://cuckoo info
                // Broadcasts the new balance to other screens and keeps a local copy in coin.
                EventBus.getDefault().post(new MessageEvent("coin", ((ChatBean) msg.obj).getInfo().getData().getCuckoo()));
                coin = ((ChatBean) msg.obj).getInfo().getData().getCuckoo();
                break;
            case 9://online total
                onOnline((ChatBean) msg.obj);
                break;
            case 10://show gift
                ShowGift showGift = ((ChatBean) msg.obj).getShowGift();
                // When the gift sender is the current user, the sender's level from the message is
                // persisted so the rest of the app sees the update.
                if (TextUtils.equals(showGift.getData().getUser_info().getUser_id(), getUserID())) {
                    String level = showGift.getData().getUser_info().getLevel();
                    TLog.error("======================level=========>" + level);
                    AppConfig.getAppConfig().set(mthis, "level", level);
                }
                onShowGift((ChatBean) msg.obj);
                break;
            case 14://broadcast
                onBroad((ChatBean) msg.obj);
                break;
            case 15://show light
                showLit((ChatBean) msg.obj);
                break;
            case 16://follow message
                addChatMessage((ChatBean) msg.obj);
                break;
            case 17://control message
                addChatMessage((ChatBean) msg.obj);
                break;
            case 29://pk message
                // PK notices only show a toast, and only when the text is non-empty.
                PkMsg pkMsg = ((ChatBean) msg.obj).getPkMsg();
                if (!TextUtils.isEmpty(pkMsg.getMsg()))
                    Toasty.info(mthis, pkMsg.getMsg()).show();
                break;
            default:
                break;
        }
    }

    private void onBroad(ChatBean obj) {
        // The broadcast banner animation runs over rlLiveRoot, with timing posted to mHandler.
        BroadCast broadCast = obj.getBroadCast();
        PropertyAnimationUtils.playWithAfter(mthis, mHandler, rlLiveRoot, broadCast, roomId, "systemBroadCast");
    }

    protected void onShowGift(ChatBean mChatBean) {
        // Copies the socket payload into a SendGiftBean with a count of 1, converting the ids
        // through toInt; the optional display duration is copied only when present.
        SendGiftBean sendGiftBean = new SendGiftBean();
        ShowGift showGift = mChatBean.getShowGift();
        sendGiftBean.setAvatar(showGift.getData().getUser_info().getAvatar());
        sendGiftBean.setGiftid(StringUtils.getInsatance().toInt(showGift.getData().getGift_info().getId()));
        sendGiftBean.setGifticon(showGift.getData().getGift_info().getIcon());
        sendGiftBean.setNicename(showGift.getData().getUser_info().getNice_name());
        sendGiftBean.setGiftname(showGift.getData().getGift_info().getName());
        sendGiftBean.setUser_id(StringUtils.getInsatance().toInt(showGift.getData().getUser_info().getUser_id()));
        sendGiftBean.setGiftcount(1);
        sendGiftBean.setType(showGift.getData().getGift_info().getType());
        if (showGift.getData().getGift_info().getShow_params() != null &&
                !TextUtils.isEmpty(showGift.getData().getGift_info().getShow_params().getDuration())) {
            sendGiftBean.setFps(showGift.getData().getGift_info().getShow_params().getDuration());
        }
        showGiftInit(sendGiftBean);

        // Anchor income is formatted through NumberUtils when it parses as a long; if parsing
        // fails the raw string is shown instead.
        try {
            long anchor_income = Long.parseLong(showGift.getData().getAnchor_income());
            tvTatolGoldNum.setText(NumberUtils.handlerNum(anchor_income));
        } catch (Exception e) {
            e.printStackTrace();
            tvTatolGoldNum.setText(showGift.getData().getAnchor_income());
        }

    }

    protected void showGiftInit(SendGiftBean sendGiftBean) {
        sendGiftBean.getGiftid();
        // Type "0" gifts join the luxury queue and play a full-screen animation, closing the
        // sender's own gift dialog. All other types use the ordinary gift row animation in
        // llShowGiftAnimator.
        if (TextUtils.equals("0", sendGiftBean.getType())) {
            GiftUtil.getInstance().getmLuxuryGiftShowQueue().add(sendGiftBean);
            if (String.valueOf(sendGiftBean.getUser_id()).equals(getUserID())) {
                hideGiftDialogFragment();
            }

            switchPlayAnimation(sendGiftBean);
        } else {
            GiftUtil.getInstance().showOrdinaryGiftInit(getActivity(), mHandler, llShowGiftAnimator, sendGiftBean);
        }
    }

    private void hideGiftDialogFragment() {
        if (mGiftDialogFragment != null) {
            mGiftDialogFragment.dismiss();
        }
    }

    /**
     * switch animation
     */
    protected void switchPlayAnimation(SendGiftBean mSendGiftBean) {
        // Picks the full-screen animation by gift id. Every onComplete re-enters this method with
        // the bean GiftUtil hands back, and every onMissingResource falls back to the default
        // startAnim view. Ids without a case use loadBigGift in the default branch.
        switch (mSendGiftBean.getGiftid()) {
            case 96:
                GiftUtil.getInstance().loadBigGift(getActivity(), mSurfaceView, mSendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int giftId, String mUserId, SendGiftBean sendGiftBean) {
                        switchPlayAnimation(sendGiftBean);
                    }

                    @Override
                    public void onMissingResource(int grtId, String mUerId, SendGiftBean mSendGiftBean) {
                        GiftUtil.getInstance().startAnim(mthis, mSendGiftBean, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }

                    @Override
                    public void animFinish(SendGiftBean mSendGiftBean) {

                    }
                });
                break;
            case 134:
                GiftUtil.getInstance().loadBigGift(getActivity(), mSurfaceView, mSendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int giftId, String mUserId, SendGiftBean sendGiftBean) {
                        switchPlayAnimation(sendGiftBean);
                    }

                    @Override
                    public void onMissingResource(int grtId, String mUerId, SendGiftBean mSendGiftBean) {
                        GiftUtil.getInstance().startAnim(mthis, mSendGiftBean, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }

                    @Override
                    public void animFinish(SendGiftBean mSendGiftBean) {

                    }
                });
                break;
            case 101:
                GiftUtil.getInstance().showCuteGirlAnimation(getActivity(), mHandler, viewLiveContent, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int giftId, String mUserId, SendGiftBean sendGiftBean) {
                        switchPlayAnimation(sendGiftBean);
                    }

                    @Override
                    public void onMissingResource(int grtId, String mUerId, SendGiftBean mSendGiftBean) {
                        GiftUtil.getInstance().startAnim(mthis, mSendGiftBean, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }

                    @Override
                    public void animFinish(SendGiftBean mSendGiftBean) {

                    }
                });
                break;
            case 100: //angel gift
                GiftUtil.getInstance().showAngelAnimation(getActivity(), mHandler, viewLiveContent, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int giftId, String mUserId, SendGiftBean sendGiftBean) {
                        switchPlayAnimation(sendGiftBean);
                    }

                    @Override
                    public void onMissingResource(int grtId, String mUerId, SendGiftBean mSendGiftBean) {
                        GiftUtil.getInstance().startAnim(mthis, mSendGiftBean, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }

                    @Override
                    public void animFinish(SendGiftBean mSendGiftBean) {

                    }
                });
                break;
            case 97:
                String avatar = "";
                // The anchor avatar comes from anchorBean when it is set, otherwise from the
                // room's anchorInfo; one of them has to be non-null for this gift.
                if (anchorBean == null) {
                    avatar = anchorInfo.getAvatar();
                } else {
                    avatar = anchorBean.getAvatar();
                }
                GiftUtil.getInstance().showNewCastalAnimation(getActivity(), mHandler, viewLiveContent, avatar, mSendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int giftId, String mUserId, SendGiftBean sendGiftBean) {
                        switchPlayAnimation(sendGiftBean);
                    }

                    @Override
                    public void onMissingResource(int grtId, String mUerId, SendGiftBean mSendGiftBean) {
                        GiftUtil.getInstance().startAnim(mthis, mSendGiftBean, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }

                    @Override
                    public void animFinish(SendGiftBean mSendGiftBean) {

                    }
                });
                break;
            case 98:
                GiftUtil.getInstance().loadBigGift(getActivity(), mSurfaceView, mSendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int giftId, String mUserId, SendGiftBean sendGiftBean) {
                        switchPlayAnimation(sendGiftBean);
                    }

                    @Override
                    public void onMissingResource(int grtId, String mUerId, SendGiftBean mSendGiftBean) {
                        GiftUtil.getInstance().startAnim(mthis, mSendGiftBean, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }

                    @Override
                    public void animFinish(SendGiftBean mSendGiftBean) {

                    }
                });
                break;
            case 99:
                GiftUtil.getInstance().loadBigGift(getActivity(), mSurfaceView, mSendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int giftId, String mUserId, SendGiftBean sendGiftBean) {
                        switchPlayAnimation(sendGiftBean);
                    }

                    @Override
                    public void onMissingResource(int grtId, String mUerId, SendGiftBean mSendGiftBean) {
                        GiftUtil.getInstance().startAnim(mthis, mSendGiftBean, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }

                    @Override
                    public void animFinish(SendGiftBean mSendGiftBean) {

                    }
                });
                break;
            case 208://fog gift
                GiftUtil.getInstance().loadBigGiftByFog(getActivity(), mSurfaceView, mSendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int i, String mUerId, SendGiftBean mSendGiftBean) {
                        // The fog cover appears only for a viewer who is not the sender, in a
                        // "pk_rank" PK, after gift 208, and it lasts 20 seconds.
                        if (!TextUtils.equals(userType, "Anchor") && (!TextUtils.equals(mUerId, getUserID())) && TextUtils.equals(pk_type, "pk_rank") && (i == 208)) {
                            llFogShelter.setVisibility(View.VISIBLE);
                            onFogCountDown(20);
                        }
                        // Unlike the other branches, the chain continues only when GiftUtil passes
                        // a non-null bean back.
                        if (mSendGiftBean != null) {
                            switchPlayAnimation(mSendGiftBean);
                        }

                    }

                    @Override
                    public void onMissingResource(int i, String mUerId, SendGiftBean mSendGiftBean) {
                        GiftUtil.getInstance().startAnim(mthis, mSendGiftBean, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }

                    @Override
                    public void animFinish(SendGiftBean mSendGiftBean) {

                    }
                });
                break;
            case 131:
            case 132:
                // Ids 131 and 132 share the animation stored under 131; the guard icon is
                // refreshed right away because this gift changes the guard list.
                mSendGiftBean.setGiftid(131);
                GiftUtil.getInstance().loadBigGift(getActivity(), mSurfaceView, mSendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int i, String mUerId, SendGiftBean mSendGiftBean) {
                        switchPlayAnimation(mSendGiftBean);
                    }

                    @Override
                    public void onMissingResource(int i, String mUerId, SendGiftBean mSendGiftBean) {
                        GiftUtil.getInstance().startAnim(mthis, mSendGiftBean, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }

                    @Override
                    public void animFinish(SendGiftBean mSendGiftBean) {

                    }
                });
                updateGuard();
                break;
            default:
                GiftUtil.getInstance().loadBigGift(getActivity(), mSurfaceView, mSendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int i, String mUerId, SendGiftBean mSendGiftBean) {
                        switchPlayAnimation(mSendGiftBean);
                    }

                    @Override
                    public void onMissingResource(int i, String mUerId, SendGiftBean mSendGiftBean) {
                        GiftUtil.getInstance().startAnim(mthis, mSendGiftBean, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }

                    @Override
                    public void animFinish(SendGiftBean mSendGiftBean) {

                    }
                });
                break;
        }

    }

    // counts down the fog cover, hiding it when the time runs out
    protected void onFogCountDown(int time) {
        // Restarts the countdown, cancelling any earlier one. The first run happens immediately
        // and decrements the counter, and each later run follows one second after the previous
        // one: with 20 the counter reaches 0 on the 20th run, about 19 seconds in, and the cover
        // is hidden then.
        TLog.error("==================onFogCountDown=>start");
        if (runnable != null) {
            mHandler.removeCallbacks(runnable);
            runnable = null;
        }
        this.time = new int[]{time};
        runnable = new Runnable() {
            @Override
            public void run() {
                --ShowLiveFragmentBase.this.time[0];
                TLog.error("==================onFogCountDown=>" + ShowLiveFragmentBase.this.time[0]);
                if (ShowLiveFragmentBase.this.time[0] < 1) {

                    llFogShelter.setVisibility(View.GONE);
                    mHandler.removeCallbacks(this);
                } else {
                    mHandler.postDelayed(this, 1000);
                }

            }
        };
        mHandler.postDelayed(runnable, 0);

    }

    private void updateGuard() {
        // Reloads the anchor's guards and shows the first guard's avatar as a round icon in
        // ivShou; an empty list or an error leaves the icon unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", anchorUid);
        AppApiService.getInstance().guardList(map, new NetObserver<BaseResponse<List<GuardListBean>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<GuardListBean>> baseResponse) {

                List<GuardListBean> data = baseResponse.getData();
                if (data.size() > 0) {
                    String guard_icon = data.get(0).getAvatar();
                    GlideUtil.getInstance().loadRound(mthis, guard_icon, ivShou);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    // shakes the view back and forth endlessly
    private void shakeAnimation(View view, int width, int height) {

        // Rocks the view endlessly between +0.2 and -0.2 degrees in 200 ms steps, pivoting at its
        // centre; width and height are in dp and scaled by the screen density.
        final DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float mDensity = dm.density;// obtains the screen density
        Log.e("TAG", "mDensity=" + mDensity);

        final RotateAnimation ra1 = new RotateAnimation(0.2f, -0.2f, (width * mDensity) / 2.0f, (height * mDensity) / 2.0f);
        final RotateAnimation ra2 = new RotateAnimation(-0.2f, 0.2f, (width * mDensity) / 2.0f, (height * mDensity) / 2.0f);

        ra1.setDuration(200);
        ra2.setDuration(200);

        ra1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Each rotation starts the other when it ends, so the rocking continues until the
                // view's animation is cleared.
                ra1.reset();
                view.startAnimation(ra2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        ra2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ra2.reset();
                view.startAnimation(ra1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(ra1);
    }


    /**
     * add a chat message
     *
     * @param mChatBean
     */
    protected void addChatMessage(ChatBean mChatBean) {
        // The cap is checked before adding, so the list peaks at 101 rows: at 101 the oldest row
        // is removed, leaving 100, and the new row makes 101 again.
        if (mListChats.size() > 100)
            mListChats.remove(0);

        // History replay collects into msgBeans with animation off; live messages use a 300 ms row
        // animation.
        if (isHistoryMsg == true) {
            msgBeans.add(mChatBean);
            mChatListAdapter.setDuration(0);
        } else {
            mChatListAdapter.setDuration(300);

            if (isListViewFlag) {
                tvCacheChat.setVisibility(View.GONE);
                mListChats.add(mChatBean);
                updateChatAdapter();
            } else {
                // Snaps back to the bottom once more than six messages have piled up since the
                // user scrolled away. For example, a snapshot of 0 and a cache of 7 gives 7 > 6,
                // so the list jumps; with 5 cached the new-message tip shows "5" instead.
                if (currentChatCache < mChatCache.size() && (mChatCache.size() - currentChatCache) > 6) {
                    tvCacheChat.setVisibility(View.GONE);
                    isListViewFlag = true;
                    mListChats.add(mChatBean);
                    updateChatAdapter();
                } else {
                    // The row is added to the list but not scrolled to, so the user's reading
                    // position is kept.
                    mListChats.add(mChatBean);
                    mChatCache.add(mChatBean);
                    mChatListAdapter.notifyDataSetChanged();
                    tvCacheChat.setText(mChatCache.size() + " 条新信息");
                    tvCacheChat.setVisibility(View.VISIBLE);

                }
            }
        }
    }

    public void updateChatAdapter() {

        // Refreshes the rows, jumps to the newest one and resets the held-message counters
        // together, so the tip's count starts from zero again.
        mChatListAdapter.notifyDataSetChanged();
        if (lvLiveRoom != null) {
            lvLiveRoom.scrollToPosition(mChatListAdapter.getItemCount() - 1);
            mChatCache.clear();
            currentChatCache = 0;
        }
    }

    /**
     * showing the current room number
     *
     * @param chatBean
     */
    protected void onOnline(ChatBean chatBean) {
        // Shows the online total in two places. When the server asks for a pull and enterRoom
        // carries activity data, the row is rebuilt from its guards; otherwise it is only padded
        // with placeholders.
        OnlineTotal data = chatBean.getOnlineTotal();
        if (data != null && tvLiveNum != null) {
            per_num.setText(String.format(data.getData().getTotal()));
            tvLiveNum.setText(String.format("%s人", data.getData().getTotal()));
            if (data.getData().getNeed_pull() == 1) {
                if (enterRoom == null || enterRoom != null && enterRoom.getNew_activity() == null) {
                    addAudience();
                } else {
                    getAudienceList(enterRoom.getNew_activity().getGuard());
                }
            } else {
                addAudience();
            }

        } else {
            addAudience();
        }
    }

    private void addAudience() {
        // Pads the row to three items with empty guard placeholders; e.g. one real item gets two
        // placeholders, and three or more get none.
        if (audienceAdapter.getList().size() < 3) {
            int count = 3 - audienceAdapter.getList().size();
            for (int i = 0; i < count; i++) {
                OnlineAudienceBean item = new OnlineAudienceBean();
                item.setGuard(true);
                item.setAvatar("");
                item.setUser_id("");
                audienceAdapter.add(item);
            }
        }
    }

    /**
     * add a light message
     *
     * @param mChatBean
     */
    protected void onLight(ChatBean mChatBean) {
        // Light messages are shown only as chat rows here.
        addChatMessage(mChatBean);
    }

    /**
     * add a chat message or a barrage
     *
     * @param mChatBean
     */
    protected void onChat(ChatBean mChatBean) {

        // Type "1" becomes a chat row and type "2" a danmaku; any other type is dropped. A barrage
        // from the current user also stores that user's level, and a barrage without a user id is
        // skipped.
        ChatMsg chatMsg = mChatBean.getChatMsg();
        if (TextUtils.equals(chatMsg.getData().getType(), "1")) {
            addChatMessage(mChatBean);
        } else if (TextUtils.equals(chatMsg.getData().getType(), "2")) {
            String uid = chatMsg.getData().getUser_info().getUser_id();
            if (TextUtils.equals(uid, getUserID())) {
                String level = chatMsg.getData().getUser_info().getLevel();
                AppConfig.getAppConfig().set(mthis, "level", level);
            }
            if (!TextUtils.isEmpty(uid)) {
                addDanmu(mChatBean);
            }
        }
    }

    protected void addDanmu(ChatBean mChatBean) {
        new SoftReference<ChatBean>(mChatBean);

        // The avatar is loaded circle-cropped, and the danmaku is added only when the drawable is
        // ready; if the image fails to load, no danmaku appears.
        Glide.with(mthis)
                .applyDefaultRequestOptions(RequestOptions.circleCropTransform())
                .asDrawable()
                .load(mChatBean.getChatMsg().getData().getUser_info().getAvatar())
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        DanMu mDanMu = new DanMu(mChatBean.getChatMsg().getData().getUser_info().getUser_id(),
                                mChatBean.getChatMsg().getData().getUser_info().getNice_name(),
                                mChatBean.getChatMsg().getData().getContent(),
                                mChatBean.getChatMsg().getData().getUser_info().getLevel(),
                                resource);
                        danMuControl.addDanmu(getContext(), mDanMu);
                    }
                });

    }

    protected void onEnter(ChatBean mChatBean) {
        EnterMsg enterMsg = mChatBean.getEnterMsg();
        // Types 1 and 2 queue an entry animation and type 0 does not, but every enter message is
        // also added to the chat list.
        switch (enterMsg.getData().getType()) {
            case 0:
                break;
            case 1:
            case 2:
                joinRoomAnimation(enterMsg);
                break;
        }
        addChatMessage(mChatBean);
    }

    /**
     * queue an entry animation, starting it if none is playing
     *
     * @param mEnterMsg
     */
    private void joinRoomAnimation(EnterMsg mEnterMsg) {
        // The new entry is appended, and playback starts only when it is the only entry; otherwise
        // the running animation's completion reaches it in turn.
        mJoinRoomAnimationQueue.add(mEnterMsg.getData());
        if (mJoinRoomAnimationQueue.size() == 1)
            startJoinRoomAnimation();
    }


    /**
     * play the first entry animation of the queue
     */
    private void startJoinRoomAnimation() {
        // Type 1 plays the banner animation and type 2 the mount animation. Each completion path
        // removes the head entry and starts the next.
        EnterMsg.DataBean dataBean = mJoinRoomAnimationQueue.get(0);
        EnterMsg.DataBean.UserInfoBean mUserInfoBean = dataBean.getUser_info();
        switch (dataBean.getType()) {
            case 1:

                mFlOne.setVisibility(View.VISIBLE);
                // The first of the two spaces is replaced by the level badge image span, and the
                // nickname text follows it.
                final SpannableStringBuilder sb = new SpannableStringBuilder("  ");
                Drawable d = getResources().getDrawable(LiveUtils.getLevelRes(mUserInfoBean.getLevel()));
                // The level badge is drawn at 34x14 dp.
                d.setBounds(0, 0, DimensUtil.getInsatance().dp2px(mthis, 34), DimensUtil.getInsatance().dp2px(mthis, 14));
                ImageSpan span = new VerticalImageSpan(d);
                sb.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.append(mUserInfoBean.getNice_name() + "进入房间");

                tvLiveJoinRoomAnimation.setText(sb);

                // The banner and the star slide from the right screen edge to their resting
                // position together over 1.5 seconds.
                ObjectAnimator tanslationText = ObjectAnimator.ofFloat(tvLiveJoinRoomAnimation, "translationX",
                        DimensUtil.getInsatance().getwidthPixels(mthis), 0);
                ObjectAnimator tanslationStar = ObjectAnimator.ofFloat(ivStar, "translationX",
                        DimensUtil.getInsatance().getwidthPixels(mthis), 0);

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(tanslationText, tanslationStar);
                animatorSet.setDuration(1500);

                animatorSet.start();

                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        PropertyValuesHolder scalex
                                = PropertyValuesHolder.ofFloat("scaleX", .8f, 1.5f, .5f, 0.8f);
                        PropertyValuesHolder scaley
                                = PropertyValuesHolder.ofFloat("scaleY", .8f, 1.5f, .5f, 0.8f);
                        ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(ivStar, scalex, scaley);
                        scaleAnimator.setDuration(1500);

                        // After the slide the star pulses its scale without end, while the banner
                        // stays up for another 1.5 seconds.
                        scaleAnimator.setRepeatCount(ValueAnimator.INFINITE);
                        scaleAnimator.start();

                        // If the handler is already gone, the view has been destroyed, so the
                        // queue is left as it is.
                        if (mHandler == null) return;
                        mHandler.postDelayed(() -> {
                            if (tvLiveJoinRoomAnimation == null) return;
                            // Moves both views back off-screen, removes the finished head entry
                            // and starts the next entry, if any.
                            tvLiveJoinRoomAnimation.setX(DimensUtil.getInsatance()
                                    .getwidthPixels(mthis) * 2);
                            ivStar.setX(DimensUtil.getInsatance().getwidthPixels(mthis) * 2);
                            mJoinRoomAnimationQueue.remove(0);

                            if (mJoinRoomAnimationQueue.size() != 0) {
                                startJoinRoomAnimation();
                            }

                        }, 1500);
                    }
                });
                break;
            case 2:
                // The mount SVGA is downloaded and played in animationView, and its onFinished
                // callback advances the queue. A missing URL, a bad URL or a parse error advances
                // the queue at once.
                if (!TextUtils.isEmpty(dataBean.getUser_info().getMount_url())) {
                    SVGAParser parser = new SVGAParser(mthis);
                    try {
                        parser.decodeFromURL(new URL(dataBean.getUser_info().getMount_url()), new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(SVGAVideoEntity mSVGAVideoEntity) {
                                if (animationView != null) {
                                    animationView.setVideoItem(mSVGAVideoEntity);
                                    animationView.startAnimation();
                                }
                            }

                            @Override
                            public void onError() {
                                if (mHandler != null) finishJoinRoomAnimation();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        finishJoinRoomAnimation();
                    }
                } else {
                    finishJoinRoomAnimation();
                }
                break;
        }
    }

    private void finishJoinRoomAnimation() {
        // Removes the head entry and plays the next one, if any.
        mJoinRoomAnimationQueue.remove(0);
        if (mJoinRoomAnimationQueue.size() != 0) {
            startJoinRoomAnimation();
        }
    }

    /**
     * show guard list pop
     */
    private void showGuardPopwindow() {
        // Opens the anchor's guard list from the bottom of the screen.
        ShowListPopupWindow showListPopupWindow = new ShowListPopupWindow(getActivity(), anchorUid);
        showListPopupWindow.showAtLocation(rlLiveRoot, Gravity.BOTTOM, 0, 0);
    }


    /**
     * show manager pop
     */
    protected void showManagePopwindow() {
        // Opens the room management popup for this room and anchor.
        ManagerPopupWindow mManagePopwindow = new ManagerPopupWindow(getActivity(), roomId, anchorUid);
        mManagePopwindow.showAtLocation(rlLiveRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * fill the audience list with guards, then online audience
     */
    private void getAudienceList(List<Guard> data) {
        // Rebuilds the row: guards first, placeholders up to three, then up to four online viewers
        // from the server, e.g. six returned viewers add only the first four. Request errors leave
        // the guards and placeholders in place.
        audienceAdapter.clear();
        for (int i = 0; i < data.size(); i++) {
            Guard mGuard = data.get(i);
            OnlineAudienceBean bean = new OnlineAudienceBean();
            bean.setGuard(true);
            bean.setAvatar(mGuard.getGuard_avatar());
            bean.setUser_id(mGuard.getGuard_uid());
            audienceAdapter.add(bean);
        }

        addAudience();
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        AppApiService.getInstance().onlineAudience(map, new NetObserver<BaseResponse<List<OnlineAudienceBean>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<OnlineAudienceBean>> baseResponse) {

                List<OnlineAudienceBean> data = baseResponse.getData();
                if (data.size() > 0) {
                    if (data.size() < 4) {
                        audienceAdapter.addList(data);
                    } else {
                        List<OnlineAudienceBean> arrayList = data
                                .subList(0, 4);
                        audienceAdapter.addList(arrayList);
                    }
                    audienceAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * follow
     */
    protected void getFollow(String uid, boolean isOk) {
        // Status 0 means the user is not following, so the follow button shows; any other status
        // hides it, toasts, notifies the room and marks the cached anchor when the ids match. With
        // isOk false the button is left alone and the two gift views get the follow state instead.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        AppApiService.getInstance().getFollow(map, new NetObserver<BaseResponse<LiveSetBean>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> baseResponse) {
                if (baseResponse.getData().getStatus() == 0) {
                    if (tvAttention != null&& isOk) tvAttention.setVisibility(View.VISIBLE);
                } else {
                    if (tvAttention != null&& isOk) tvAttention.setVisibility(View.GONE);
                    Toasty.info(mthis, "关注成功").show();
                    if (wsChatService != null) {
                        wsChatService.sendFollow(roomId, getUserID());
                    }
                    if (anchorInfo != null) {
                        if (anchorInfo.getUser_id().equals(uid)) {
                            anchorInfo.setIs_follow(1);
                        }
                    }
                }
                if (!isOk) {
                    mAvGift.isFollow(baseResponse.getData().getStatus()!=0);
                    mAvGift02.isFollow(baseResponse.getData().getStatus()!=0);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * recharge pop-up window
     */
    protected void showRechargeDialog(String from) {
        // Reuses one recharge dialog and shows it only when it is neither added, visible nor being
        // removed; "isCallback" carries the caller's from value.
        if (rechargeDialogFragment == null) {
            rechargeDialogFragment = new ShortcutRechargeDialogFragment();
        }
        if (!rechargeDialogFragment.isAdded() && !rechargeDialogFragment.isVisible() && !rechargeDialogFragment.isRemoving()) {
            Bundle args = new Bundle();
            args.putString("isCallback", from);
            args.putString("from", "liveRoom");
            rechargeDialogFragment.setArguments(args);
            rechargeDialogFragment.onAttach(mthis);
            rechargeDialogFragment.show(getChildFragmentManager(), "ShortcutRechargeDialogFragment");
        }
    }


    /**
     * show private message dialog
     */
    protected void showPmDialog() {
        // Reuses one private message dialog; its unread count callback shows or hides the dot the
        // same way initCreateView does.
        if (pmDialogFragment == null) {
            pmDialogFragment = new PmDialogFragment();
        }
        if (!pmDialogFragment.isAdded() && !pmDialogFragment.isVisible() && !pmDialogFragment.isRemoving()) {
            pmDialogFragment.setMsg(count -> {
                if (count == 0) {
                    ViewDot.setVisibility(View.GONE);
                } else {
                    ViewDot.setVisibility(View.VISIBLE);
                }
            });
            pmDialogFragment.show(getChildFragmentManager(), "PmDialogFragment");
        }
    }

    /**
     * Empty hooks for subclasses: onCacheChatMsg and onTimeFee run after each socket connect, the
     * recharge and VIP callbacks come from events, and guardJump handles guard avatar taps.
     */
    protected void onCacheChatMsg() {

    }

    protected void onTimeFee() {
    }

    protected void onCancelRecharge(String isVip) {

    }

    protected void onVipCallback(String data) {
    }

    public void guardJump() {
    }

    /**
     * Receives the content of system messages; empty here.
     */
    protected void systemMsgMarquee(String content) {
    }

    protected void createCountdownThread() {

        // Ticks once per second starting at 0 and counting from the moment of subscription. While
        // not in PK the image stays hidden; during ticks 0 to 9 of a PK it shows arrayId[tick],
        // e.g. tick 3 shows arrayId[3], shrinking from full size to zero over 500 ms. From tick 10
        // on nothing is shown, and the subscription is disposed with the fragment's composite.
        addCompositeDisposable(Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(time -> {
                    if (!isPkstate) {
                        if (mCountDownIv != null)
                            mCountDownIv.setVisibility(View.GONE);
                        return;
                    }
                    if (time < 10) {
                        if (mCountDownIv != null) {
                            mCountDownIv.setVisibility(View.VISIBLE);
                            mCountDownIv.setImageResource(arrayId[time.intValue()]);

                            mCountDownIv.setScaleX(0f);
                            mCountDownIv.setScaleY(0f);
                            ObjectAnimator animatorX = ObjectAnimator.ofFloat(mCountDownIv, "scaleX", 1.f, 0.f);
                            animatorX.setDuration(500);

                            ObjectAnimator animatorY = ObjectAnimator.ofFloat(mCountDownIv, "scaleY", 1.f, 0.f);
                            animatorY.setDuration(500);

                            AnimatorSet animatorSet = new AnimatorSet();
                            animatorSet.playTogether(animatorX, animatorY);
                            animatorSet.start();
                        }
                    }
                }));
    }

    protected void onShare() {
        // Fetches share parameters and toggles the share dialog. The dialog's arguments are set
        // only when it is first created, so later responses do not change them; its result
        // callback posts the room as a dynamic through onLiveShare.
        Map<String, Object> map = new HashMap<>();
        map.put("type", "live");
        map.put("anchor", anchorUid);
        map.put("room_id", roomId);
        AppApiService.getInstance().getShareParams(map, new NetObserver<BaseResponse<ShareResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<ShareResponse> baseResponse) {

                LogUtils.wTag("分享成功", new Gson().toJson(baseResponse));
                ShareResponse data = baseResponse.getData();
                if (mShareLiveRoomDialog == null) {
                    mShareLiveRoomDialog = new ShareLiveRoomDialog();
                    Bundle args = new Bundle();
                    args.putSerializable("ShareResponse", data);
                    mShareLiveRoomDialog.setArguments(args);
                }
                if (!mShareLiveRoomDialog.isAdded() && !mShareLiveRoomDialog.isShowing()) {
                    mShareLiveRoomDialog.show(getChildFragmentManager(), ShareLiveRoomDialog.class.getSimpleName(), true);
                } else {
                    mShareLiveRoomDialog.dismiss();
                }
                if (mShareLiveRoomDialog != null) {
                    mShareLiveRoomDialog.setOnCallBackResult(() -> {
                        onLiveShare();
                    });
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    protected void onLiveShare() {
        // Fetches the data needed to post the live room as a dynamic, then hands it to shareLive.
        Map<String, Object> map = new HashMap<>();
        map.put("type", "live");
        map.put("anchor", anchorUid);
        map.put("room_id", roomId);
        AppApiService.getInstance().getLiveShareParams(map, new NetObserver<BaseResponse<LiveShareBean>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveShareBean> baseResponse) {

                LogUtils.wTag("分享成功", new Gson().toJson(baseResponse));
                LiveShareBean data = baseResponse.getData();
                shareLive(data);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    private void shareLive(LiveShareBean bean) {
        // Builds the dynamic post: the stream's pull address as content, the current coordinates,
        // cover and title, with the room details nested as a JSON string under systemplus.
        Map<String, Object> map = new HashMap<>();
        map.put("content", bean.getPull());
        map.put("location", AppConfig.lng + "," + AppConfig.lat);
        map.put("type", 2);
        map.put("msg_type", 1);
        map.put("extend_type", 1);
        map.put("systemtype", 3);
        map.put("render_type", 12);
        map.put("cover_url", bean.getCover_url());
        map.put("dynamic_title", bean.getTitle());
        map.put("address", "");
        map.put("picture", "");
        map.put("voice", "");
        map.put("video", "");
        map.put("privateid", "");
        Map<String, Object> systemplus = new HashMap<>();
        systemplus.put("id", roomId);
        systemplus.put("comfrom", bean.getAudience());
        systemplus.put("islive", "1");
        systemplus.put("uid", bean.getUser_id());
        map.put("systemplus", GsonUtils.getInsatance().beanToJson(systemplus));
        map.put("extend_talk", "");
        postDynamic(map);

    }

    private void postDynamic(Map<String, Object> map) {
        // The disposable is not tracked here, and failures are only logged. On success a toast
        // shows and a refresh event tells the dynamic list to reload.
        AppApiService.getInstance().postDynamic(map, new NetObserver<BaseResponse<Object>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<Object> baseResponse) {
                Log.e("postDynamic", "..." + baseResponse);
                MyToast.INSTANCE.show(mthis, "发布成功！");
                MassageEvent massageEvent = new MassageEvent();
                massageEvent.setMsg(massageEvent.getREFRESH_DYNAMIC_LIST());
                EventBus.getDefault().post(massageEvent);
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("postDynamic", "..." + code + "/" + msg);
            }
        });
    }

    protected void startTimer() {
        // Counts elapsed seconds from 0 each second and writes the formatted time on the UI
        // thread; cnt lives in the task, so each startTimer restarts the clock from zero.
        mTimer = new Timer();
        timerTask = new TimerTask() {
            int cnt = 0;

            @Override
            public void run() {
                getActivity().runOnUiThread(() -> {
                    if (mTvTimer != null)
                        mTvTimer.setText(getStringTime(cnt++));
                });
            }
        };

        mTimer.schedule(timerTask, 0, 1000);
    }

    private String getStringTime(int cnt) {
        // Splits seconds into hours, minutes and seconds, e.g. 3725 gives "01:02:05"; hours are
        // not wrapped at 24.
        int hour = cnt / 3600;
        int min = cnt % 3600 / 60;
        int second = cnt % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, min, second);
    }

    protected void stopTimer() {
        if (!timerTask.cancel()) {
            timerTask.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }


    /**
     * When RecordService connects, it is configured with the current screen width, height and
     * density so recordings match the display.
     */
    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            RecordService.RecordBinder binder = (RecordService.RecordBinder) service;
            recordService = binder.getRecordService();
            recordService.setConfig(metrics.widthPixels, metrics.heightPixels, metrics.densityDpi);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * show record video Dialog
     *
     * @param duration
     * @param path
     */
    public void showRecordVideoDialog(long duration, String path) {
        // Toggles one shared record result dialog; type 1, the duration and the file path go in
        // through its arguments.
        if (recordVideoDialogFragment == null)
            recordVideoDialogFragment = new RecordVideoDialogFragment();

        if (recordVideoDialogFragment.isAdded()) {
            recordVideoDialogFragment.dismiss();
        } else {
            Bundle args = new Bundle();
            args.putInt("type", 1);
            args.putLong("duration", duration);
            args.putString("path", path);
            recordVideoDialogFragment.setArguments(args);
            recordVideoDialogFragment.show(getChildFragmentManager(), "recordVideoDialogFragment", true);
        }
    }

    protected RecordVideoDialogFragment recordVideoDialogFragment;

    public void openNiuDanjiFragment(String url, String height) {
        // Toggles one shared dialog that shows the given page at the given height.
        if (liveNiuDanJiDialogFragment == null) {
            liveNiuDanJiDialogFragment = new LiveNiuDanJiDialogFragment();
        }
        if (liveNiuDanJiDialogFragment.isAdded()) {
            liveNiuDanJiDialogFragment.dismiss();
        } else {
            Bundle args = new Bundle();
            args.putString("niudanjiurl", url);
            args.putString("view_height", height);
            liveNiuDanJiDialogFragment.setArguments(args);
            liveNiuDanJiDialogFragment.show(getChildFragmentManager(), "LiveNiuDanJiDialogFragment", true);
        }
    }


    /**
     * Receives socket callbacks. Most of them wrap the ChatBean in a Message with a fixed what
     * code and send it to mHandler, and onHandle decodes the codes it knows. The goods callbacks
     * parse and post EventBus messages directly, while the lottery, price and guardian pushes are
     * moved to the UI thread first.
     */
    public class MyChatServerInterface implements ChatServerInterface {
        @Override
        public void onConnected() {
            // The first connection creates the room for an anchor or enters it for a viewer, also
            // verifying any PK; later connections only rejoin. userType must be set before this
            // runs.
            if (isRemoving()) return;
            // first connection creates or enters the room, later ones rejoin it
            if (isFirstConnect) {
                if (userType.equals("Anchor")) {
                    if (wsChatService != null)
                        wsChatService.onCreate(roomId, getUserID());
                } else if (userType.equals("Consumer")) {
                    if (wsChatService != null)
                        wsChatService.onEnter(roomId, getUserID(), pk_id, from);
                    if (!TextUtils.isEmpty(pk_id)) if (wsChatService != null)
                        wsChatService.verifyPk(pk_id, getUserID());
                }
                isFirstConnect = false;
            } else {
                if (wsChatService != null)
                    wsChatService.joinAgain(roomId, getUserID());
            }

            // After the room is joined, messages can be sent and the fee and cache hooks run.
            mConnectionState = true;
            onTimeFee();
            onCacheChatMsg();
        }

        @Override
        public void onTipMsg(ChatBean data) {
            Message msg = new Message();
            msg.what = 0;
            msg.obj = data;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onSystemMsg(ChatBean data) {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = data;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onChatMsg(final ChatBean data) {
            Message msg = new Message();
            msg.what = 2;
            msg.obj = data;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onEnterMsg(final ChatBean data) {
            Message msg = new Message();
            msg.what = 3;
            msg.obj = data;
            mHandler.sendMessage(msg);

        }

        @Override
        public void onGiftMsg(final ChatBean data) {
            Message msg = new Message();
            msg.what
                    = 4;
            msg.obj = data;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onLightMsg(ChatBean data) {
            Message msg = new Message();
            msg.what = 5;
            msg.obj = data;
            mHandler.sendMessage(msg);
        }


        @Override
        public void onShutupMsg(ChatBean data) {
            Message msg = new Message();
            msg.what = 6;
            msg.obj = data;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onKickingMsg(ChatBean data) {
            // Kick notices reuse code 1, so they appear as system rows in the chat.
            final Message msg = new Message();
            msg.what = 1;
            msg.obj = data;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onKicking(ChatBean data) {
            // Code 7 has no case in onHandle, so only subclasses react to it.
            final Message msg = new Message();
            msg.what = 7;
            msg.obj = data;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onCuckooInfo(ChatBean data) {
            Message msg = new Message();
            msg.what = 8;
            msg.obj = data;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onOnlineTotal(ChatBean data) {
            Message msg = new Message();
            msg.what = 9;
            msg.obj = data;
            mHandler.sendMessage(msg);
        }


        @Override
        public void onShowGift(ChatBean data) {
            Message msg = new Message();
            msg.what = 10;
            msg.obj = data;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onCloseRoom(ChatBean data) {
            Message msg = new Message();
            msg.what = 11;
            msg.obj = data;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onSuperClose(ChatBean data) {
            Message msg = new Message();
            msg.what = 12;
            msg.obj = data;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onExit(ChatBean data) {
            Message msg = new Message();
            msg.what = 13;
            msg.obj = data;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onBroadCast(ChatBean data) {
            Message msg = new Message();
            msg.what = 14;
            msg.obj = data;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onShowLight(ChatBean data) {
            Message msg = new Message();
            msg.what = 15;
            msg.obj = data;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onFollowMsg(ChatBean data) {
            Message msg = new Message();
            msg.what = 16;
            msg.obj = data;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onControlMsg(ChatBean data) {
            Message msg = new Message();
            msg.what = 17;
            msg.obj = data;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onRedPacket(ChatBean data) {
            final Message msg = new Message();
            msg.what = 18;
            msg.obj = data;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onKickRoom(ChatBean obj) {
            final Message msg = new Message();
            msg.what = 19;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onSwitchMode(ChatBean obj) {
            final Message msg = new Message();
            msg.what = 20;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onLivePay(ChatBean obj) {
            final Message msg = new Message();
            msg.what = 21;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onAskPk(ChatBean obj) {
            final Message msg = new Message();
            msg.what = 22;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onBeginPk(ChatBean obj) {
            // Begin events that arrive while already in PK are dropped, so a repeated begin does
            // not restart it.
            if (!isPkstate) {
                final Message msg = new Message();
                msg.what = 23;
                msg.obj = obj;
                mHandler.sendMessage(msg);
            }
        }

        @Override
        public void onPking(ChatBean obj) {
            final Message msg = new Message();
            msg.what = 24;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onPkResult(ChatBean obj) {
            final Message msg = new Message();
            msg.what = 25;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onAcing(ChatBean obj) {
            final Message msg = new Message();
            msg.what = 26;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onEndPk(ChatBean obj) {
            final Message msg = new Message();
            msg.what = 27;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onUpdatePkEnergy(ChatBean obj) {
            final Message msg = new Message();
            msg.what = 28;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onPkMsg(ChatBean obj) {
            final Message msg = new Message();
            msg.what = 29;
            msg.obj = obj;
            mHandler.sendMessage(msg);
        }

        @Override
        public void inviteLinkMic(ChatBean obj) {
            Message message = Message.obtain();
            message.what = 50;
            message.obj = obj;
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
        public void refreshRedPacket(ChatBean obj) {
            Message message = Message.obtain();
            message.what = 56;
            message.obj = obj;
            mHandler.sendMessage(message);
        }

        @Override
        public void anchorAddGoodsResult(String obj) {

            // The subclass hook runs first; then the goods list is re-serialised and broadcast.
            // Parse failures and null data are printed and nothing is posted.
            anchorGoodsResult(obj);
            try {
                UserGoodsBean mUserGoodsBean = com.star.baselibrary.util.GsonUtils.fromJson(obj, UserGoodsBean.class);
                MassageEvent massageEvent = new MassageEvent();
                String goodsData = com.star.baselibrary.util.GsonUtils.toJson(mUserGoodsBean.getData().getGoods());
                massageEvent.setData(goodsData);
                massageEvent.setMsg(massageEvent.getANCHOR_ADD_GOODS());
                EventBus.getDefault().post(massageEvent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void anchorDeleteGoodsResult(String data) {
            // Empty data is ignored, an unparseable payload toasts a failure and code 1 toasts the
            // server message; any other code broadcasts the updated goods list.
            if (!TextUtils.isEmpty(data)) {
                AnchorDeleteGoodsBean deleteGoodsBean = com.star.baselibrary.util.GsonUtils.fromJson(data, AnchorDeleteGoodsBean.class);
                if (deleteGoodsBean == null) {
                    MyToast.INSTANCE.show(mthis, "删除失败");
                } else if (deleteGoodsBean.getCode() == 1) {
                    MyToast.INSTANCE.show(mthis, deleteGoodsBean.getMsg());
                } else {
                    try {
                        MassageEvent massageEvent = new MassageEvent();
                        String goodsData = com.star.baselibrary.util.GsonUtils.toJson(deleteGoodsBean.getData().getGoods());
                        massageEvent.setData(goodsData);
                        massageEvent.setMsg(massageEvent.getANCHOR_DELETE_GOODS_SUCCESS());
                        EventBus.getDefault().post(massageEvent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }

        @Override
        public void anchorTopGoodsResult(String data) {
            // Same result handling as delete, with the pin-to-top success event.
            if (!TextUtils.isEmpty(data)) {
                AnchorDeleteGoodsBean deleteGoodsBean = com.star.baselibrary.util.GsonUtils.fromJson(data, AnchorDeleteGoodsBean.class);
                if (deleteGoodsBean == null) {
                    MyToast.INSTANCE.show(mthis, "置顶失败");
                } else if (deleteGoodsBean.getCode() == 1) {
                    MyToast.INSTANCE.show(mthis, deleteGoodsBean.getMsg());
                } else {
                    try {
                        MassageEvent massageEvent = new MassageEvent();
                        String goodsData = com.star.baselibrary.util.GsonUtils.toJson(deleteGoodsBean.getData().getGoods());
                        massageEvent.setData(goodsData);
                        massageEvent.setMsg(massageEvent.getANCHOR_TOP_GOODS_SUCCESS());
                        EventBus.getDefault().post(massageEvent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }

        @Override
        public void anchorExplainGoodsResult(String data) {
            // On success only the explained goods id is broadcast, as a string.
            if (!TextUtils.isEmpty(data)) {
                ExplainGoodsBean bean = com.star.baselibrary.util.GsonUtils.fromJson(data, ExplainGoodsBean.class);
                if (bean == null) {
                    MyToast.INSTANCE.show(mthis, "讲解商品失败");
                } else if (bean.getCode() == 1) {
                    MyToast.INSTANCE.show(mthis, bean.getMsg());
                } else {

                    try {
                        MassageEvent massageEvent = new MassageEvent();
                        massageEvent.setData(bean.getData().getGoods_id() + "");
                        massageEvent.setMsg(massageEvent.getANCHOR_EXPLAIN_GOODS_SUCCESS());
                        EventBus.getDefault().post(massageEvent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void anchorCancelExplainGoodsResult(String data) {
            if (!TextUtils.isEmpty(data)) {
                ExplainGoodsBean bean = com.star.baselibrary.util.GsonUtils.fromJson(data, ExplainGoodsBean.class);
                if (bean == null) {
                    MyToast.INSTANCE.show(mthis, "取消讲解商品失败");
                } else if (bean.getCode() == 1) {
                    MyToast.INSTANCE.show(mthis, bean.getMsg());
                } else {
                    try {
                        MassageEvent massageEvent = new MassageEvent();
                        massageEvent.setData(bean.getData().getGoods_id() + "");
                        massageEvent.setMsg(massageEvent.getANCHOR_CANCEL_EXPLAIN_GOODS_SUCCESS());
                        EventBus.getDefault().post(massageEvent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void anchorSetGoodsSellResult(String data) {
            // The goods id and selling-point text travel together in a Bundle as the event data.
            if (!TextUtils.isEmpty(data)) {
                SellGoodsBean bean = com.star.baselibrary.util.GsonUtils.fromJson(data, SellGoodsBean.class);
                if (bean == null) {
                    MyToast.INSTANCE.show(mthis, "设置商品卖点失败");
                } else if (bean.getCode() == 1) {
                    MyToast.INSTANCE.show(mthis, bean.getMsg());
                } else {
                    try {
                        MassageEvent massageEvent = new MassageEvent();
                        Bundle bundle = new Bundle();
                        bundle.putString("id", bean.getData().getGoods_id() + "");
                        bundle.putString("content", bean.getData().getGoods_content());
                        massageEvent.setData(bundle);
                        massageEvent.setMsg(massageEvent.getANCHOR_SELLING_POINT_GOODS_SUCCESS());
                        EventBus.getDefault().post(massageEvent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void pushLottery(String data) {
            // Lottery, price change and guardian pushes are handed to the UI thread and dropped
            // when the fragment has no activity.
            if (getActivity() != null)
                getActivity().runOnUiThread(() ->
                        pushLiveLottery(data));
        }

        @Override
        public void pushToUsersAnchorGoodsList(String data) {
            // Even if reading the goods throws, an event is still posted with an empty string, so
            // listeners always receive a reply.
            if (!TextUtils.isEmpty(data)) {
                UserGoodsBean bean = com.star.baselibrary.util.GsonUtils.fromJson(data, UserGoodsBean.class);
                if (bean == null) {
                    MyToast.INSTANCE.show(mthis, "获取推送商品列表");
                } else if (bean.getCode() == 1) {
                    MyToast.INSTANCE.show(mthis, bean.getMsg());
                } else {
                    MassageEvent massageEvent = new MassageEvent();
                    String goodsData = "";
                    try {
                        bean.getData().getGoods();
                        goodsData = com.star.baselibrary.util.GsonUtils.toJson(bean.getData().getGoods());
                        massageEvent.setData(goodsData);
                        massageEvent.setMsg(massageEvent.getUSER_GET_GOODS_LIVING());
                        EventBus.getDefault().post(massageEvent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        massageEvent.setData(goodsData);
                        massageEvent.setMsg(massageEvent.getUSER_GET_GOODS_LIVING());
                        EventBus.getDefault().post(massageEvent);
                    }
                }
            }

        }


        @Override
        public void shopChangePrice(String data) {
            if (getActivity() != null)
                getActivity().runOnUiThread(() ->
                        LivePushGoodsDiscount(data));
        }

        @Override
        public void pushGuardianNew(String data) {
            if (getActivity() != null)
                getActivity().runOnUiThread(() ->
                        anchorGuardianNew(data));
        }

        @Override
        public void updateGiftRank(String data) {
            // Reads the "rank" key and shows the daily rank text on the UI thread; empty data does
            // nothing.
            if (TextUtils.isEmpty(data)) return;
            String rank = com.star.baselibrary.util.GsonUtils.getJsonSpecifyKey(data, "rank");

            if (tvAnchorRank != null && getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvAnchorRank.setText("");
                        tvAnchorRank.setText("日榜第" + rank + "位");
                    }
                });
            }
        }

        @Override
        public void updateRedPacketData(String data) {
            // Red packet updates only refresh the player fragment's packet data, and only when
            // videoPlayerFragment is set.
            if (videoPlayerFragment != null) {
                videoPlayerFragment.getRoomRedPackage();
            }

        }

        @Override
        public void onWebMsg(ChatBean obj) {

        }
    }
}
