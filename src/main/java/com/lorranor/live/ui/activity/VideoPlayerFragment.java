/*
 * Runs the viewer's side of a live room. initData parses the enter-room JSON from the arguments,
 * fills the header, starts the anchor stream on mLivePlayer, restores a running PK and adds tiles
 * for existing link-mic guests. Room events reach mHandler, which switches on msg.what for live
 * end, kicks, paid-mode changes, PK phases, link-mic steps and red packets, and passes other codes
 * to onHandle. The PK opponent plays on mLivePlayer02, and each guest tile gets its own
 * TXLivePlayer. Goods are kept in the JSON string goodsListJson, and livingGoods turns it into
 * floating windows. videoPlayerEnd tears everything down.
 */
package com.lorranor.live.ui.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lorranor.live.R;
import com.lorranor.live.anim.TCSwipeAnimationController;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BasePopupWindow;
import com.lorranor.live.dialog.DialogHelp;
import com.lorranor.live.dialog.FirstOpenWindowDialog;
import com.lorranor.live.dialog.TurntablePayDialog;
import com.lorranor.live.entity.ContributionBean;
import com.lorranor.live.entity.response.BuyVipResponse;
import com.lorranor.live.entity.response.LiveAppendInfo;
import com.lorranor.live.entity.response.RedPacketInfo;
import com.lorranor.live.entity.response.bean.EnterRoomBean;
import com.lorranor.live.entity.response.socket.Acing;
import com.lorranor.live.entity.response.socket.BeginPk;
import com.lorranor.live.entity.response.socket.BuildLinkMicMsg;
import com.lorranor.live.entity.response.socket.ChatMsg;
import com.lorranor.live.entity.response.socket.DenyConnectMsg;
import com.lorranor.live.entity.response.socket.FinishLinkMicMsg;
import com.lorranor.live.entity.response.socket.InviteLinkMicMsg;
import com.lorranor.live.entity.response.socket.LivePay;
import com.lorranor.live.entity.response.socket.PkResult;
import com.lorranor.live.entity.response.socket.Pking;
import com.lorranor.live.entity.response.socket.RefreshRedPacketMsg;
import com.lorranor.live.entity.response.socket.SwitchMode;
import com.lorranor.live.entity.response.socket.UpdatePkEnergy;
import com.lorranor.live.event.MassageEvent;
import com.lorranor.live.event.startShotFinishScreen;
import com.lorranor.live.event.startShotScreen;
import com.lorranor.live.listener.DialogListener;
import com.lorranor.live.listener.OnDialogDismissResult;
import com.lorranor.live.service.FloatWindowService;
import com.lorranor.live.service.ShotScreenService;
import com.lorranor.live.ui.fragment.dialog.ApplyConnectVoiceDialog;
import com.lorranor.live.ui.fragment.dialog.EndConnectVoiceDialog;
import com.lorranor.live.ui.fragment.dialog.FellowInfoDialogFragment;
import com.lorranor.live.ui.fragment.dialog.GiftDialogFragment;
import com.lorranor.live.ui.fragment.dialog.OneLDialogFragment;
import com.lorranor.live.ui.fragment.dialog.PersonConnectVoiceDialog;
import com.lorranor.live.ui.fragment.dialog.PlaySetDialogFragment;
import com.lorranor.live.ui.fragment.dialog.PmDialogFragment;
import com.lorranor.live.ui.fragment.dialog.RoundProgressDialog;
import com.lorranor.live.ui.fragment.dialog.TenLDialogFragment;
import com.lorranor.live.ui.fragment.dialog.TurntableDialogFragment;
import com.lorranor.live.ui.fragment.dialog.VipRechargeDialogFragment;
import com.lorranor.live.ui.hichat.HiChatRadioLinkView;
import com.lorranor.live.ui.hichat.HiChatSeatView;
import com.lorranor.live.ui.hichat.dialog.GameIntroductionDialog;
import com.lorranor.live.ui.hichat.dialog.GameType;
import com.lorranor.live.ui.live.activity.LiveProductsActivity;
import com.lorranor.live.ui.live.entity.Good;
import com.lorranor.live.ui.live.entity.LiveGoodsDiscountBean;
import com.lorranor.live.ui.live.entity.RoomPackageBean;
import com.lorranor.live.ui.live.entity.TurntableDetail;
import com.lorranor.live.ui.live.entity.TurntableType;
import com.lorranor.live.ui.other.RedPackageView;
import com.lorranor.live.ui.other.dialog.FirstChargeDialog;
import com.lorranor.live.ui.other.entity.FirstChargeBean;
import com.lorranor.live.utils.AppManager;
import com.lorranor.live.utils.AppStatsUtil;
import com.lorranor.live.utils.DensityUtils;
import com.lorranor.live.utils.DimensUtil;
import com.lorranor.live.utils.GiftUtil;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.GsonUtils;
import com.lorranor.live.utils.LiveUtils;
import com.lorranor.live.utils.PermissionsMUtil;
import com.lorranor.live.utils.StringUtils;
import com.lorranor.live.utils.TLog;
import com.lorranor.live.utils.Toasty;
import com.lorranor.live.view.MoveTXCloudVideoView;
import com.lorranor.live.view.new_view.MyToast;
import com.lorranor.live.websocket.ChatBean;
import com.lorranor.live.widget.LoadUrlImageView;
import com.lorranor.live.widget.circularPro.CircularProgressButton;
import com.garderio.baseandroid.base.BaseAdapter;
import com.shuyu.gsyvideoplayer.listener.OnCallBackResult;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.base.PrefsHelper;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.L;
import com.star.baselibrary.util.LogUtils;
import com.star.baselibrary.util.NumberUtils;
import com.star.baselibrary.util.SPUtils;
import com.star.baselibrary.util.SizeUtils;
import com.tencent.liteav.demo.IEventBus;
import com.tencent.liteav.demo.common.utils.DensityUtil;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

/**
 * Every TXLivePlayer this class starts uses the fragment itself as its play listener. The anchor,
 * PK and guest streams therefore all report to the same onPlayEvent, which only acts on the first
 * I-frame by hiding the loading cover. onNetStatus is left empty.
 */
public class VideoPlayerFragment extends ShowLiveFragmentBase implements ITXLivePlayListener, IEventBus {
    private final String TAG = "VideoPlayerFragment";
    /**
     * Every initVideoPlayer call shares this field and overwrites it with the type detected from
     * its own URL. Later restarts of mLivePlayer with publishUrl use mAnchorPlayType, which keeps
     * the type detected for the anchor's URL.
     */
    private int mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
    private int mAnchorPlayType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
    /**
     * The anchor's stream player. initCreateView creates it only when it is null, so the same
     * instance survives view recreation. The paid-view paths restart it with publishUrl and
     * mAnchorPlayType instead of calling initVideoPlayer again.
     */
    private TXLivePlayer mLivePlayer = null;
    /**
     * The PK opponent's stream player. It is created unmuted in initCreateView, started by startPK
     * on videoView02, and stopped by onLiveStopVideo02 from endPK and videoPlayerEnd.
     */
    private TXLivePlayer mLivePlayer02 = null;
    /**
     * True once a live stream was started, and false after the unpaid paths call onLiveStop. The
     * payment-success and switch-to-free branches check it so that a stream that is already
     * running is not started a second time.
     */
    private boolean isBeLive = false;
    /**
     * The room mode code, taken first from room info and later from SwitchMode messages. "2" and
     * "3" are the paid and timed modes that call payByLive, and "3" also runs heartbeatTask. "4"
     * is the vip mode, "5" the level-gated mode and "0" plain viewing.
     */
    private String roomType = "0";
    /**
     * The text shown in the retry-or-leave dialogs after a recharge fails or is cancelled. It
     * starts as the "typeMsg" argument and is replaced by the content of each SwitchMode with code
     * "0".
     */
    private String roomMsg = "";
    /**
     * The blocking payment or level dialog that is currently shown. A new SwitchMode dismisses the
     * old one before it builds its own, and message 11 dismisses it when the live ends.
     */
    private AlertDialog msgDialog;
    /**
     * Becomes true on LivePay code "0" or on a successful vip purchase, and false on any other
     * payment outcome. Each onDownTimer checks it when its five seconds are up and stops playback
     * if it is still false.
     */
    private boolean isPay = false;
    /**
     * Toggled by startRecordByLive. It is also set back to false when the 30-second progress
     * animation reaches 99, so the next tap starts a new recording.
     */
    private boolean isRecording = false;
    private TurntablePayDialog turntablePayDialog;
    /**
     * Created anew for each self link in initLiveTencentPlay and never reset to null. Every
     * non-null check before stopPublishRtmp therefore also passes after the link has already
     * closed.
     */
    TXLivePusher mLivePusher;
    /**
     * The link_mic_id of the viewer's own tile. Message 54 and onLiveStopConnectMic compare tile
     * tags with it to tell the self tile apart from guest tiles.
     */
    private String mSelfTag;
    /**
     * The config that the four-argument initVideoPlayer builds for the anchor or PK player. A new
     * one is created on each call, and videoPlayerEnd drops it.
     */
    private TXLivePlayConfig mPlayConfig;
    /**
     * Used only when roomTypeVideo is "1" (replay). It is created in initVideoPlayer and muted and
     * stopped in videoPlayerEnd.
     */
    private TXVodPlayer mTxVodPlayer;
    private String roomJump = "";
    Unbinder unbinder;
    /**
     * The translationX in pixels of the PK progress icon: the bar width times our side's energy
     * share, minus half the icon width.
     */
    private float currentPosition = 0;
    /**
     * The measured width of idProgressbar01. It is 0 until the first layout pass, and in that case
     * startPK falls back to screen width minus 24dp.
     */
    private int progresswidth = 0;
    String side01 = "";//左侧显示文本
    String checkSide = "";//当前主播所属方
    String side02 = "";//右侧显示文本
    /**
     * The avatars and names of the left and right PK sides. startPK fills them so that the left
     * side is always the room's own anchor, and the VS banners read them.
     */
    private String avatarUrlleft;
    private String avatarUrlRight;
    private String nameLeft;
    private String nameRight;

    /**
     * The 30-second progress animator of a recording. stopRecord cancels it, and its own update
     * listener stops the recording when it reaches 99.
     */
    ValueAnimator widthAnimation;
    /**
     * Set to 0 at each recording start. onRecordProgress writes the elapsed milliseconds into
     * endRecordTime, so endRecordTime minus startRecordTime is the length recorded so far.
     */
    private long startRecordTime = 0;
    private long endRecordTime = 0;
    /**
     * Becomes "N" once the turntable type list comes back empty, and nothing here sets it back to
     * "Y". It is passed to the settings dialog as "isShowTurntable".
     */
    private String isShowTurntable = "Y";//设置框转盘按钮显示
    protected TurntableDialogFragment turntableDialogFragment;
    private OneLDialogFragment oneLDialogFragment;
    private TenLDialogFragment tenLDialogFragment;
    /**
     * A JSON array of the room's goods, where an empty string means there are none. initData seeds
     * it from the activity goods, getLiveGoodsList replaces it, and each goods event parses it,
     * edits the list and serializes it again.
     */
    private String goodsListJson = "";
    private PmDialogFragment pmDialogFragment;
    private String roomTypeVideo = "0";//房间类型 0直播  1 回放

    /**
     * Invoked at the start of every four-argument initVideoPlayer call, before the null checks on
     * the player and view. It fires even when no stream is started.
     */
    private OnCallBackResult onCallBackResult;
    private EnterRoomBean enterRoom;
    private VipRechargeDialogFragment vipRechargeDialogFragment;
    private MediaProjectionManager mediaProjectionManager;
    /**
     * The fog data of a pk_rank PK. initData uses it to show the fog cover with its countdown to
     * every viewer except the user who set it.
     */
    private EnterRoomBean.Smoke_Data smokeData;
    /**
     * liveUserId, liveAvatar, liveUserName, liveFollow and roomNewId are the gift recipient that
     * showGiftDialog picks for a PK side. They keep their last values when no PK data exists.
     */
    private String liveUserId = "";
    private String liveAvatar = "";
    private String liveUserName = "";
    /**
     * The raw enter-room JSON, kept only when the argument is present and only logged.
     */
    private String direct_BroadcastingRoom;
    private boolean liveFollow = false;
    private String roomNewId = "";
    /**
     * The looping countdown sound of a PK. It is created when a tick reports 8 seconds left and
     * released at 0, in endPK and in videoPlayerEnd.
     */
    private MediaPlayer mMediaPlayer;
    private FellowInfoDialogFragment infoDialogFragment;
    private FirstOpenWindowDialog firstOpenWindowDialog;
    /**
     * The wall-clock time at which the viewer's own link started. personConnectInfo passes it to
     * the hang-up dialog.
     */
    private long mConnectTime;
    /**
     * The viewer's link-mic state: 0 for none, 1 after message 52 (agreed) and 2 while pushing
     * after message 53. Message 54 for the self tile sets it back to 0. showSetDialog branches on
     * it.
     */
    private int mConnectVoiceStatus;
    private PersonConnectVoiceDialog mPersonConnectVoiceDialog;
    /**
     * The link id of the viewer's own link, passed to the hang-up dialog so it can end that link.
     */
    private String mSelfConnectMicId;
    private TCSwipeAnimationController mTCSwipeAnimationController;
    /**
     * Red packets collected from message 56. A "share" packet that equals one already in the list
     * only updates that entry's share amount, and every other packet is appended.
     */
    private ArrayList<RefreshRedPacketMsg> mRedPacketInfoList = new ArrayList<>();
    /**
     * Every link-mic build message (53) is appended here as it arrives.
     */
    private List<BuildLinkMicMsg> mLinkMicMsgs = new ArrayList<>();
    /**
     * The link-mic tiles, in the same order as the children of mLConnectVideo. Message 54 uses one
     * index for both, so every add and remove must touch both together.
     */
    private List<MoveTXCloudVideoView> mMoveTXCloudVideoViews = new ArrayList<>();
    /**
     * Every player created by the three-argument initVideoPlayer is added here so
     * onLiveStopConnectMic can stop it. The list is cleared there, and a guest's player leaves it
     * when that guest's tile is closed or refreshed.
     */
    private List<TXLivePlayer> micPlayerList = new ArrayList<>();
    /**
     * Maps each guest video view to its player. A restart on the same view can then stop the old
     * player through stopMicPlayer before a new one takes its place.
     */
    private Map<TXCloudVideoView, TXLivePlayer> micPlayerMap = new HashMap<>();
    /**
     * Set to true by a vip-mode switch and to false by a paid or timed switch. After a recharge it
     * routes success and retry to showVipDialog instead of payByLive.
     */
    private boolean isVipCallback = false;
    /**
     * True while the recorder or the merge dialog reports work in progress. A tap on the record
     * button is refused with a toast until it clears.
     */
    private boolean mVideoGenerate = false;
    /**
     * One call-state listener per main player. Both are registered in initClickListener and
     * unregistered in onDestroyView.
     */
    private TXPhoneStateListener sPhoneListener;
    private TXPhoneStateListener sPhoneListener02;

    @BindView(R.id.hc_seat)
    HiChatSeatView hcSeat;
    @BindView(R.id.hc_seat_radio_link)
    HiChatRadioLinkView hcSeatRadioLink;
    @BindView(R.id.img_first_charge)
    ImageView imgFirstCharge;
    @BindView(R.id.img_prompt_information)
    ImageView imgPromptInformation;
    @BindView(R.id.img_share)
    ImageView img_share;
    @BindView(R.id.iv_bgLoading)
    LoadUrlImageView ivBgLoading;
    @BindView(R.id.iv_hi_chat_more)
    ImageView ivHiChatMore;
    @BindView(R.id.iv_hi_chat_voice)
    ImageView ivHiChatVoice;
    @BindView(R.id.iv_live_close)
    ImageView ivLiveClose;
    @BindView(R.id.iv_live_more)
    ImageView ivLiveMore;
    @BindView(R.id.iv_lianmai)
    ImageView iv_lianmai;
    @BindView(R.id.iv_live_goods)
    ImageView iv_live_goods;
    @BindView(R.id.layout_hi_chat_lianmai)
    LinearLayout layoutHiChatLianmai;
    @BindView(R.id.l_connect_video)
    LinearLayoutCompat mLConnectVideo;
    @BindView(R.id.rl_pk_list)
    RelativeLayout rlPkList;
    @BindView(R.id.rv_red_package)
    RedPackageView rvRedPackage;
    @BindView(R.id.tv_hi_chat_play)
    TextView tvHiChatPlay;
    @BindView(R.id.view_all)
    View viewAll;
    @BindView(R.id.view_tip_image)
    View viewTipImage;

    //计时房间每分钟发送一次付费请求
    private Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            if (wsChatService != null)
                wsChatService.payByLive(roomId, roomType, getUserID());
            // Rescheduling itself keeps this running every minute until removeCallbacks is called
            // or videoPlayerEnd clears mHandler. Callers remove it before posting it again so that
            // only one chain runs.
            if (mHandler != null)
                mHandler.postDelayed(this, 60000);
        }
    };

    /**
     * Fragments need a public no-argument constructor so the system can recreate them. Data
     * arrives through the bundle passed to getInstance.
     */
    public VideoPlayerFragment() {
    }

    public void setOnCallBackResult(OnCallBackResult onCallBackResult) {
        this.onCallBackResult = onCallBackResult;
    }

    /**
     * The bundle is read later by managerArguments and initData: "isHiChat", "enterRoom",
     * "roomType", "typeMsg", "from" and "roomJump".
     */
    public static VideoPlayerFragment getInstance(Bundle bundle) {
        VideoPlayerFragment fragment = new VideoPlayerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private boolean isHiChat = false;

    @Override
    protected void managerArguments(Bundle arguments) {
        // Controls the hi-chat play label, hides the goods icon and swaps the more button's
        // settings dialog for the hi-chat popup.
        isHiChat = arguments.getBoolean("isHiChat", false);
    }

    /**
     * Resumes a stream that is still playing, or rebuilds the anchor stream from publishUrl when
     * it is not. On false it only pauses a playing stream and does nothing if it is already
     * stopped.
     */
    public void setPlaying(boolean is) {
        if (is) {
            if (mLivePlayer != null && mLivePlayer.isPlaying()) {
                mLivePlayer.resumeLive();
                return;
            }
            initVideoPlayer(mLivePlayer, publishUrl, videoView, isPkstate);
        } else {
            if (mLivePlayer != null && mLivePlayer.isPlaying()) {
                mLivePlayer.pause();
            }
        }
    }

    @Override
    protected void initView() {
        // The first-charge check runs only when the app-wide first-charge flag is on, and it
        // decides whether the first-charge button is shown.
        if (AppStatsUtil.INSTANCE.isFirstCharge().invoke()) {
            //获取用户首充状态
            isGetFirstChargeStats();
        }
        MyApplication.getInstance().isBackGround = true;
    }

    /**
     * Fetches this room's red packets and shows the red package view only when the response
     * carries at least one packet. A failed call leaves the view as it was.
     */
    public void getRoomRedPackage() {
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        AppApiService
                .getInstance()
                .getRoomRedPackage(map, new NetObserver<BaseResponse<RoomPackageBean>>(getContext(), false) {
                    @Override
                    public void disposable(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<RoomPackageBean> response) {
                        Log.d("获取房间红包=====", GsonUtils.getInsatance().beanToJson(response));
                        // Null data, a null list and an empty list all hide the view the same way.
                        if (response == null || response.getData() == null || response.getData().getRedList() == null || response.getData().getRedList().size() <= 0) {
                            rvRedPackage.setVisibility(View.GONE);
                            return;
                        }
                        rvRedPackage.setVisibility(View.VISIBLE);
                        rvRedPackage.updateUI(response.getData());
                    }

                    @Override
                    public void onError(int flag, String msg) {

                    }
                });
    }

    private FirstChargeBean firstChargeBean;

    /**
     * Asks the server whether the user may still take the first-charge offer. A data value of 0
     * shows the button and any other value hides it. In both cases the offer content is then
     * fetched.
     */
    private void isGetFirstChargeStats() {
        AppApiService.getInstance().isFirstCharge(new NetObserver<BaseResponse<Object>>(getContext(), false) {
            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<Object> dataBaseResponse) {
                try {
                    String s = GsonUtils.getInsatance().beanToJson(dataBaseResponse.getData());
                    Log.e("是否能首充====", s);
                    Integer bean = GsonUtils.getInsatance().jsonTobean(s, Integer.class);
                    // A null value throws on unboxing and falls into the catch, so neither the
                    // button state nor getFirstCharge runs in that case.
                    boolean aBoolean = (bean != 0);
                    imgFirstCharge.setVisibility(aBoolean ? View.GONE : View.VISIBLE);
                    getFirstCharge();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int flag, String msg) {
            }
        });
    }

    /**
     * Loads the first-charge offer into firstChargeBean for the button's click. The popup opens
     * only while the fragment is visible, the button is shown and the "firstChargeJoinRoom"
     * preference is still true. Showing it sets that preference to false, so it pops up once.
     */
    private void getFirstCharge() {
        AppApiService.getInstance().firstCharge(new NetObserver<BaseResponse<Object>>(getContext(), false) {
            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<Object> dataBaseResponse) {
                String s = GsonUtils.getInsatance().beanToJson(dataBaseResponse.getData());
                if (!TextUtils.isEmpty(s)) {
                    firstChargeBean = GsonUtils.getInsatance().jsonTobean(s, FirstChargeBean.class);
                    boolean joinLiveRoom = SPUtils.getInstance().getBoolean("firstChargeJoinRoom", true);
                    if (isVisible() && imgFirstCharge != null && imgFirstCharge.getVisibility() == View.VISIBLE && joinLiveRoom) {
                        if (isVisible()) {
                            // The two-second delay means the fragment or activity may be gone by
                            // the time it runs, so visibility and the activity's finishing state
                            // are checked again first.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isVisible() || getActivity().isDestroyed() || getActivity().isFinishing()) {
                                        return;
                                    }
                                    FirstChargeDialog.INSTANCE.context(getActivity())
                                            .uiData(firstChargeBean).show();
                                    SPUtils.getInstance().put("firstChargeJoinRoom", false);
                                }
                            }, 2000);
                        }
                    }
                }
            }

            @Override
            public void onError(int flag, String msg) {

            }
        });
    }

    /**
     * 创建布局后初始化各项组件
     */
    @Override
    public void initCreateView() {
        // The handler is built first so that later steps can post to it. Both players are created
        // only when null, which lets a recreated view reuse the running players.
        super.initCreateView();
        try {
            initHandler();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("哈哈哈哈========", "我又来了");
        if (mLivePlayer == null) {
            mLivePlayer = new TXLivePlayer(mthis);
        }
        if (mLivePlayer02 == null) {
            mLivePlayer02 = new TXLivePlayer(mthis);
            mLivePlayer02.setMute(false);
        }
        // The projection manager kept here creates the screen-capture intent in
        // requestCapturePermission.
        mediaProjectionManager = (MediaProjectionManager) mthis.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        ivBgLoading.setVisibility(View.VISIBLE);
        mTCSwipeAnimationController = new TCSwipeAnimationController(mthis);
        mTCSwipeAnimationController.setAnimationView(viewLiveContent);
        tvHiChatPlay.setVisibility(isHiChat ? View.VISIBLE : View.GONE);
    }

    /**
     * Fetches the turntable prize types. An empty list hides the turntable entry in the settings
     * dialog, and an error changes nothing.
     */
    private void initGetTurntableType() {
        AppApiService.getInstance().getTurntableYype(null,
                new NetObserver<BaseResponse<List<TurntableType>>>(mthis, false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<TurntableType>> turntableDetailBaseResponse) {
                        List<TurntableType> data = turntableDetailBaseResponse.getData();
                        if (data.size() == 0) {
                            isShowTurntable = "N";
                        }
                    }

                    @Override
                    public void onError(int flag, String msg) {
                    }
                });
    }

    /**
     * Resets the payment and PK progress state, tears down streams and socket through
     * videoPlayerEnd, and empties the chat list.
     */
    public void onLiveEnd() {
        isBeLive = false;
        isPay = false;
        currentPosition = 0;
        progresswidth = 0;
        isFirstConnect = true;
        videoPlayerEnd();
        mChatListAdapter.getData().clear();
        mChatListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        // Order matters in this method. Arguments are parsed and every room field is assigned
        // before initVideoPlayer reads roomInfo and publishUrl. fillUi runs next, then the PK is
        // restored, then startLiveStream and the existing guests. Missing or unparsable room data
        // finishes the activity at once.
        super.initData();
        userType = "Consumer";
        Bundle arguments = getArguments();
        SPUtils.getInstance().put("isJoinLiveRoom", true);
        if (arguments == null) {
            Toasty.info(mthis, "房间信息错误，请重新获取！").show();
            getActivity().finish();
            return;
        }
        // A value of "1" makes initVideoPlayer play the room's pull URL as a replay through
        // TXVodPlayer.
        roomTypeVideo = arguments.getString("roomType", "0");
        String js_json = arguments.getString("enterRoom");
        if (null != js_json) {
            direct_BroadcastingRoom = arguments.getString("enterRoom");
            Log.e(TAG, "js_json :" + direct_BroadcastingRoom);
        }
        enterRoom = GsonUtils.getInsatance().jsonTobean(js_json, EnterRoomBean.class);
        if (enterRoom == null) {
            Toasty.info(mthis, "房间信息错误，请重新获取！").show();
            getActivity().finish();
            return;
        }
        enterRoom.setRoomTypeVideo(roomTypeVideo);
        if (enterRoom.getAnchor() != null && enterRoom.getAnchor().getRank() != 0) {
            // A rank of 0 counts as unranked, and so does a missing anchor.
            tvAnchorRank.setText("日榜第" + enterRoom.getAnchor().getRank() + "位");
        } else {
            tvAnchorRank.setText("主播未上榜");
        }
        Good activty_goods = enterRoom.getActivty_goods();
        goodsListJson = GsonUtils.getInsatance().beanToJson(activty_goods);
        msgBeans = new ArrayList<>();
        List<EnterRoomBean.RoomBean.LinkMicData> link_mic_data = enterRoom.getRoom().getLink_mic_data();
        LogUtils.wTag("连麦人数", new Gson().toJson(link_mic_data));
        anchorInfo = enterRoom.getAnchor();
        roomInfo = enterRoom.getRoom();
        guardInfo = enterRoom.getActivity().getGuard();
        liveInfo = enterRoom.getActivity().getActivity_url();
        userInfo = enterRoom.getUser();
        this.smokeData = enterRoom.getRoom().getSmoke_data();
        roomType = roomInfo.getType();
        roomMsg = arguments.getString("typeMsg", "");
        from = arguments.getString("from", "");
        roomId = roomInfo.getRoom_id();
        title = roomInfo.getTitle();
        publishUrl = roomInfo.getPull();
        barrageFee = roomInfo.getBarrage();
        coin = userInfo.getAct_balance();
        anchorUid = anchorInfo.getUser_id();
        guardId = guardInfo.getGuard_uid() + "";
        roomJump = arguments.getString("roomJump", "");
        videoPlayerFragment = this;
        if (AppStatsUtil.INSTANCE.isRedPacketStatus().invoke()) {
            //获取房间红包
            getRoomRedPackage();
        }
        getLiveGoodsList();
        //初始化消息队列，判断是否有返回的未读消息
        for (ChatMsg msg : enterRoom.getMessage()) {
            ChatBean e = new ChatBean();
            e.setChatMsg(msg);
            msgBeans.add(e);
        }
        Log.e(TAG, "存储的数据:  json : " + js_json + "  | roomJump : " + roomJump);
        onWindStatus(GsonUtils.getInsatance().beanToJson(enterRoom));
        // The chat server host and port go into the global AppConfig before startLiveStream is
        // called further down.
        AppConfig.chat_server = roomInfo.getChat_server();
        AppConfig.chat_server_port = roomInfo.getChat_server_port();
        initVideoPlayer(mLivePlayer, publishUrl, videoView, isPkstate);
        fillUi();
        if (liveInfo != null) {
            initNiuDanjiWebView(mWevViewNiuDanji, liveInfo.getUrl(), liveInfo.getPosition());
        }
        if (enterRoom.getRoom().getShop_type() == 1 && !isHiChat) {
            iv_live_goods.setVisibility(View.VISIBLE);
        } else {
            iv_live_goods.setVisibility(View.GONE);
        }
        if (roomInfo != null) {
            // A PK is restored only when is_pk is 1 and more than five seconds remain. For
            // example, a pk_time of "3" leaves the normal single-video layout. A non-numeric
            // pk_time throws here.
            if (roomInfo.getIs_pk() == 1 && Integer.parseInt(roomInfo.getPk_time()) > 5) {
                activeInfo = roomInfo.getPk_data().getActive_info();
                targetInfo = roomInfo.getPk_data().getTarget_info();
                pkenergy = roomInfo.getPk_energy();
                pk_id = roomInfo.getPk_data().getPk_id();
                pk_type = roomInfo.getPk_data().getPk_type();
                if (activeInfo != null && targetInfo != null) {
                    startPK();//开始PK
                    if (smokeData != null) {
                        // The fog is shown only in pk_rank fights and only to users other than the
                        // one who set it, counting down from the fog's time.
                        if (!TextUtils.equals(smokeData.getUser_id(), getUserID()) && TextUtils.equals(pk_type, "pk_rank")) {
                            llFogShelter.setVisibility(View.VISIBLE);
                            onFogCountDown(StringUtils.getInsatance().toInt(smokeData.getTime()));
                        }
                    }
                }
                if (anchorInfo != null && activeInfo != null) {
                    if (roomInfo.getPk_energy() != null) {
                        if (roomInfo.getPk_energy().getTarget_rank() != null) {
                            // The rank lists are swapped when the room's anchor is the target
                            // side, so activeRankList always gets the room anchor's contributors.
                            // For example, with the anchor as target, the left list gets
                            // target_rank and the right list gets active_rank.
                            if (!activeInfo.getUser_id().equals(anchorInfo.getUser_id())) {
                                targetRankList(roomInfo.getPk_energy().getActive_rank());//目标排名
                            } else {
                                targetRankList(roomInfo.getPk_energy().getTarget_rank());//目标排名
                            }
                        }
                    }
                    if (roomInfo.getPk_energy() != null) {
                        if (roomInfo.getPk_energy().getActive_rank() != null) {
                            if (activeInfo.getUser_id().equals(anchorInfo.getUser_id())) {
                                activeRankList(roomInfo.getPk_energy().getActive_rank());//我方排名
                            } else {
                                activeRankList(roomInfo.getPk_energy().getTarget_rank());//我方排名
                            }
                        }
                    }
                }
            }
        }
        startLiveStream();//开始直播
        // Each guest already linked on entry gets a tile with an empty avatar and plays its pull
        // URL.
        if (null != link_mic_data && link_mic_data.size() > 0) {
            for (int i = 0; i < link_mic_data.size(); i++) {
                EnterRoomBean.RoomBean.LinkMicData linkMicData = link_mic_data.get(i);
                if (null != linkMicData) {
                    connectMic(link_mic_data.get(i).getUser_pull(), "", linkMicData.getLink_mic_id());
                }
            }
        }
        getLiveAppendInfo();
        initGetTurntableType();//获取转盘抽奖类型
        // The tip image is shown once per install, because the preference is set to false at once
        // and the image is hidden after 3000 ms.
        boolean is_first_window_tip = SPUtils.getInstance().getBoolean("first_window_tip", true);
        if (is_first_window_tip) {
            SPUtils.getInstance().put("first_window_tip", false);
            imgPromptInformation.setVisibility(View.VISIBLE);
            viewTipImage.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isVisible() || imgPromptInformation == null || viewTipImage == null) {
                        return;
                    }
                    imgPromptInformation.setVisibility(View.GONE);
                    viewTipImage.setVisibility(View.GONE);
                }
            }, 3000);
        }
    }

    /**
     * Requests the first page of up to 100 goods for this room and anchor. On success it replaces
     * whatever goodsListJson held, including the activity goods set in initData.
     */
    private void getLiveGoodsList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("pageSize", 100);
        map.put("room_id", roomId);
        map.put("anchor_id", anchorUid);
        AppApiService.getInstance().getAllLiveGoods(map, new NetObserver<BaseResponse<LinkedList<Good>>>(getContext(), false) {
            @Override
            public void disposable(Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse<LinkedList<Good>> liveGoods) {
                goodsListJson = GsonUtils.getInsatance().beanToJson(liveGoods.getData());

            }

            @Override
            public void onError(int flag, String msg) {
            }
        });
    }

    private void onWindStatus(String json) {
        // Saves the room JSON and roomJump into preferences. Any stored "isFirst" value other than
        // "sure" is saved as "true", so "sure" is the only value that survives.
        if (json.isEmpty()) {
            return;
        }
        PrefsHelper helper = new PrefsHelper(getActivity());
        Map preferences = helper.getPreferences();
        String isFirst1 = (String) preferences.get("isFirst");
        isFirst1 = !isFirst1.equals("sure") ? "true" : "sure";
        try {
            helper.save(json, roomJump, true, isFirst1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置PK主播的相应排行 主播日榜
     */
    private void activeRankList(List<ContributionBean> guardListBeans_target) {
        // Trims the list to its first four contributors, or pads it with "" to exactly four, for
        // example [c1] becomes [c1, "", "", ""]. The raw cast lets these string placeholders sit
        // in the list, and showPkRankDataFormation strips them again. Padding adds them to the
        // caller's list itself.
        List<ContributionBean> lists;
        if (guardListBeans_target.size() > 4) {
            lists = guardListBeans_target.subList(0, 4);
        } else {
            lists = guardListBeans_target;
            int len = 4 - lists.size();
            for (int i = 0; i < len; i++) {
                ((List) lists).add("");
            }
        }
        //设置我方排名数据
        pk_guardAdapter_active.addList(lists);
    }

    /**
     * 设置PK主播的相应排行 主播日榜
     */
    private void targetRankList(List<ContributionBean> guardListBeans_target) {
        // This trims and pads exactly like activeRankList, then reverses the result in place. The
        // filler slots therefore come first and the first contributor ends up last: [c1, c2]
        // becomes ["", "", c2, c1]. For lists longer than four, the reverse acts on the subList
        // and so reorders the first four entries of the caller's list.
        List<ContributionBean> lists;
        if (guardListBeans_target.size() > 4) {
            lists = guardListBeans_target.subList(0, 4);
        } else {
            lists = guardListBeans_target;
            int len = 4 - lists.size();
            for (int i = 0; i < len; i++) {
                ((List) lists).add("");
            }
        }
        Collections.reverse(lists);
        //设置目标排名数据
        pk_guardAdapter_target.addList(lists);
    }

    /**
     * 填充房间数据
     */
    private void fillUi() {
        //设置主播头像
        ivBgLoading.setImageLoadUrl(anchorInfo.getAvatar());
        // Both avatar views load the image with rounding, and the blurred loading cover uses the
        // same anchor avatar.
        GlideUtil.getInstance().loadRound(mthis, anchorInfo.getAvatar(), ivLiveHead);
        GlideUtil.getInstance().loadRound(mthis, guardInfo.getGuard_avatar(), ivShou);
        tvUserId.setText("呱牛号:" + anchorInfo.getGuaniu_id());
        tvUserNick.setText(anchorInfo.getNickname());
        try {
            // A numeric total is shortened by handlerNum, while a non-numeric value throws and the
            // raw text is shown instead.
            long aLong = Long.parseLong(anchorInfo.getTotal_millet());
            String s = NumberUtils.handlerNum(aLong);
            tvTatolGoldNum.setText(s);
        } catch (Exception e) {
            e.printStackTrace();
            tvTatolGoldNum.setText(anchorInfo.getTotal_millet());
        }
        tvLiveNum.setText(roomInfo.getAudience() + "人");
        try {
            image_level.setImageResource(LiveUtils.getLevelRes(anchorInfo.getLevel() + ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (anchorInfo.getIs_follow() == 0) {
            tvAttention.setVisibility(View.VISIBLE);
        } else {
            tvAttention.setVisibility(View.GONE);
        }
        // A TextView marquee scrolls only while it is selected and focusable, so all three flags
        // are set before the text.
        if (!title.isEmpty()) {
            tvMarquee.setFocusable(true);
            tvMarquee.setFocusableInTouchMode(true);
            tvMarquee.setSelected(true);
            tvMarquee.setText(title);
        }
        idProgressbar01.getViewTreeObserver();
        // The listener removes itself after the first layout, so progresswidth holds the bar width
        // measured once and is reused for every PK energy update.
        idProgressbar01.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (idProgressbar01 == null) {
                    return;
                }
                progresswidth = idProgressbar01.getMeasuredWidth();
                idProgressbar01.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * Valid only after initData has parsed enterRoom.
     */
    public EnterRoomBean.RoomBean getDetail() {
        return enterRoom.getRoom();
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        // A touch down closes the input box and sends a like to the room. Swipe handling applies
        // only outside PK, and its result decides whether the touch is consumed.
        viewAll.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            boolean isPro = false;
            if (action == MotionEvent.ACTION_DOWN) {
                changeEditStatus(false, null);
                if (wsChatService != null)
                    wsChatService.sendLight(roomId, getUserID());
            }
            if (!isPkstate)
                isPro = mTCSwipeAnimationController.processEvent(event);
            return isPro;
        });
        videoView.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            boolean isPro = false;
            if (action == MotionEvent.ACTION_DOWN) {
                changeEditStatus(false, null);
                if (wsChatService != null)
                    wsChatService.sendLight(roomId, getUserID());
            }
            if (!isPkstate)
                isPro = mTCSwipeAnimationController.processEvent(event);
            return isPro;
        });
        // Each listener holds one main player and mutes it while a call rings or is active.
        sPhoneListener = new TXPhoneStateListener(mLivePlayer);
        sPhoneListener02 = new TXPhoneStateListener(mLivePlayer02);
        TelephonyManager tm = (TelephonyManager) mthis.getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(sPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        tm.listen(sPhoneListener02, PhoneStateListener.LISTEN_CALL_STATE);
        getView().findViewById(R.id.iv_live_goods).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("roomId", roomId);
            bundle.putString("anchorId", anchorUid);
            startActivity(LiveProductsActivity.class, bundle);
        });
        //设置PK贡献榜点击
        pk_guardAdapter_active.setOnItemClickListener(new BaseAdapter.OnClickListener() {
            @Override
            public void onClick(int viewType) {
                showPkRankDataFormation(true);
            }
        });
        //设置PK贡献榜点击
        pk_guardAdapter_target.setOnItemClickListener(new BaseAdapter.OnClickListener() {
            @Override
            public void onClick(int viewType) {
                showPkRankDataFormation(false);
            }
        });
        // Tapping a PK half selects that side's anchor for gifting. checkSide holds "我方" (our
        // side) when the room's anchor is the active side. Left is then index 1 (active), and
        // otherwise index 2 (target), so the left tap always picks the room's own anchor and the
        // right tap the opponent.
        videoView.setOnClickListener(v -> {
            if (!isPkstate)
                return;
            viewVideo02.setVisibility(View.VISIBLE);
            viewVideo.setVisibility(View.GONE);
            showGiftDialog(checkSide.contains("我方") ? 1 : 2);
        });
        videoView02.setOnClickListener(v -> {
            if (!isPkstate)
                return;
            viewVideo02.setVisibility(View.GONE);
            viewVideo.setVisibility(View.VISIBLE);
            showGiftDialog(checkSide.contains("我方") ? 2 : 1);
        });
        tvHiChatPlay.setOnClickListener(v -> GameIntroductionDialog.INSTANCE.setGameType(GameType.OTHER).setContext(getContext()).show());
    }

    /**
     * 显示PK榜详情
     */
    private void showPkRankDataFormation(boolean isUs) {
        // The target list was reversed and padded by targetRankList. Removing the "" placeholders
        // and reversing it again gives contributor order, for example ["", "", c2, c1] becomes
        // [c1, c2]. The active list only needs its placeholders removed.
        List bean = new ArrayList<>();
        //获取对方列表
        bean.addAll(pk_guardAdapter_target.getList());
        Iterator it = bean.iterator();
        while (it.hasNext()) {
            Object x = it.next();
            if (x instanceof String) {
                it.remove();
            }
        }
        Collections.reverse(bean);
        String json = GsonUtils.getInsatance().beanToJson(bean);
        List bean02 = new ArrayList<>();
        //获取我方列表
        bean02.addAll(pk_guardAdapter_active.getList());
        Iterator it02 = bean02.iterator();
        while (it02.hasNext()) {
            Object x = it02.next();
            if (x instanceof String) {
                it02.remove();
            }
        }
        showPkRankDialog(GsonUtils.getInsatance().beanToJson(bean02), json, isUs);
    }

    /**
     * @param playerUrl     播放流
     * @param playerView    播放view
     * @param selfLinkMicId 标识id
     */

    protected void initVideoPlayer(String playerUrl, final TXCloudVideoView playerView, String selfLinkMicId) {
        // Stopping any player already bound to this view first means a refresh replaces the
        // guest's player instead of leaving two on one view.
        stopMicPlayer(playerView);
        final TXLivePlayer txLivePlayer = new TXLivePlayer(mthis);
        playerView.showLog(false);
        // Each guest player is tracked twice: in the list, so onLiveStopConnectMic can stop all of
        // them, and in the map, so stopMicPlayer can find one by its view.
        this.micPlayerList.add(txLivePlayer);
        micPlayerMap.put(playerView, txLivePlayer);
        final TXLivePlayConfig txLivePlayConfig = new TXLivePlayConfig();
        txLivePlayer.setMute(false);
        txLivePlayer.setPlayerView(playerView);
        // The cache adapts between 1 and 5 seconds with at most 2 cached items, and a lost
        // connection is retried 5 times 3 seconds apart.
        txLivePlayConfig.setAutoAdjustCacheTime(true);
        txLivePlayConfig.setCacheTime(5);
        txLivePlayConfig.setMaxAutoAdjustCacheTime(5);
        txLivePlayConfig.setMinAutoAdjustCacheTime(1);
        txLivePlayConfig.setMaxCacheItems(2);
        txLivePlayConfig.setConnectRetryCount(5);
        txLivePlayConfig.setConnectRetryInterval(3);
        txLivePlayConfig.setEnableNearestIP(true);
        //修改下cachetime的值
        txLivePlayConfig.setMaxAutoAdjustCacheTime(5);
        txLivePlayer.setConfig(txLivePlayConfig);
        txLivePlayer.setPlayListener(VideoPlayerFragment.this);
        txLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        txLivePlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        txLivePlayer.enableHardwareDecode(true);
        // The play type comes from the URL. rtmp gives RTMP, and http or https gives FLV or HLS by
        // the text after the last dot of the path. A path /live/a.flv yields "flv". A path without
        // a dot yields the whole path, which matches neither, so mPlayType keeps its previous
        // value.
        if (!TextUtils.isEmpty(playerUrl)) {
            Uri parse = Uri.parse(playerUrl);
            String scheme = parse.getScheme();
            String path = parse.getPath();
            if (TextUtils.equals(scheme, "rtmp")) {
                mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
            } else if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) {
                if (null != path) {
                    path = path.substring(path.lastIndexOf(".") + 1);
                    //mainfest or flv 文件
                    if (TextUtils.equals(path, "flv")) {
                        mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
                    } else if (TextUtils.equals(path, "m3u8")) {
                        mPlayType = TXLivePlayer.PLAY_TYPE_VOD_HLS;
                    }
                }
                TLog.error("scheme:" + scheme + ",path:" + path);
            }
        }
        //开始播放
        txLivePlayer.startPlay(playerUrl, mPlayType);
    }


    /**
     * Sets up and starts the anchor or PK stream on the given player and view. It returns early
     * when either is null, after invoking onCallBackResult. Replay rooms take the VOD branch and
     * return. Live rooms configure the player, detect the play type from the URL, record it as the
     * anchor's type when the player is mLivePlayer, and set isBeLive.
     */
    protected void initVideoPlayer(TXLivePlayer txLivePlayer, String playerUrl, TXCloudVideoView playerView, boolean isPkstate) {
        if (onCallBackResult != null) {
            onCallBackResult.result();
        }
        if (txLivePlayer == null) {
            return;
        }
        if (playerView == null) {
            return;
        }
        playerView.setLogMargin(12, 12, 110, 60);
        playerView.showLog(false);
        // The replay branch plays roomInfo's pull URL, not playerUrl, on a new TXVodPlayer. It
        // hides the guest tile strip and calls resume when the play-end event arrives.
        if ("1".equals(roomTypeVideo)) {
            mLConnectVideo.setVisibility(View.GONE);
            playerView.setVisibility(View.VISIBLE);
            mTxVodPlayer = new TXVodPlayer(mthis);
            mTxVodPlayer.setPlayerView(playerView);
            mTxVodPlayer.setMute(false);
            mTxVodPlayer.startPlay(roomInfo.getPull());
            mWevViewNiuDanji.setVisibility(View.VISIBLE);
            mTxVodPlayer.setVodListener(new ITXVodPlayListener() {
                @Override
                public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
                    if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                        txVodPlayer.resume();
                    }
                }

                @Override
                public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

                }
            });
            mWevViewNiuDanji.setVisibility(View.GONE);
            return;
        }
        mPlayConfig = new TXLivePlayConfig();
        txLivePlayer.setPlayerView(playerView);
        mPlayConfig.setAutoAdjustCacheTime(true);
        mPlayConfig.setCacheTime(5);
        mPlayConfig.setMaxAutoAdjustCacheTime(5);
        mPlayConfig.setMinAutoAdjustCacheTime(1);
        mPlayConfig.setMaxCacheItems(2);
        mPlayConfig.setConnectRetryCount(5);
        mPlayConfig.setConnectRetryInterval(3);
        // Nearest-IP access is enabled only when the room's service_platform is "tencent".
        if (roomInfo.getService_platform().equals("tencent")) {
            mPlayConfig.setEnableNearestIP(true);
        } else {
            mPlayConfig.setEnableNearestIP(false);
        }
        //修改下cachetime的值
        mPlayConfig.setMaxAutoAdjustCacheTime(5);
        txLivePlayer.setConfig(mPlayConfig);
        txLivePlayer.setPlayListener(VideoPlayerFragment.this);
        txLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        txLivePlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        txLivePlayer.enableHardwareDecode(true);
        if (!TextUtils.isEmpty(playerUrl)) {
            Uri parse = Uri.parse(playerUrl);
            String scheme = parse.getScheme();
            String path = parse.getPath();
            if (TextUtils.equals(scheme, "rtmp")) {
                mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
            } else if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) {
                if (null != path) {
                    path = path.substring(path.lastIndexOf(".") + 1);
                    //mainfest or flv 文件
                    if (TextUtils.equals(path, "flv")) {
                        mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
                    } else if (TextUtils.equals(path, "m3u8")) {
                        mPlayType = TXLivePlayer.PLAY_TYPE_VOD_HLS;
                    }

                }
                TLog.error("scheme:" + scheme + ",path:" + path);
            }
        }
        if (txLivePlayer == mLivePlayer)
            mAnchorPlayType = mPlayType;
        //开始播放
        txLivePlayer.startPlay(playerUrl, mPlayType);
        // This is set for any player passed in, so starting the PK stream on mLivePlayer02 also
        // marks the room as live.
        isBeLive = true;
    }

    @Override
    protected void onTimeFee() {
        // For a timed room ("3"), this posts heartbeatTask with no delay, which charges now and
        // then every minute.
        super.onTimeFee();
        if (roomType.equals("3")) {
            if (mHandler != null)
                mHandler.postDelayed(heartbeatTask, 0);
        }
    }

    @Override
    protected void onCacheChatMsg() {
        super.onCacheChatMsg();
        // Plays the queued history messages into the chat one at a time, with a random delay
        // between 30 and 100 ms. isHistoryMsg stays true until the queue is empty. A queued
        // ChatMsg is rebuilt with the sender's fields and formatted text, and when the socket
        // service is null it is dropped without being shown.
        if (msgBeans != null && msgBeans.size() > 0 && mHandler != null)
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (msgBeans.size() > 0) {
                        isHistoryMsg = true;
                        ChatBean chatBean = msgBeans.get(0);
                        ChatMsg chatMsg = chatBean.getChatMsg();
                        if (chatMsg != null) {
                            ChatBean chatBeanTemp = new ChatBean();
                            chatBeanTemp.setUserId(StringUtils.getInsatance().toInt(chatMsg.getData().getUser_info().getUser_id()));
                            chatBeanTemp.setChatMsg(chatMsg);
                            chatBeanTemp.setAvatar(chatMsg.getData().getUser_info().getAvatar());
                            chatBeanTemp.setLevel(StringUtils.getInsatance().toInt(chatMsg.getData().getUser_info().getLevel(), 1));
                            chatBeanTemp.setIsVip(StringUtils.getInsatance().toInt(chatMsg.getData().getUser_info().getVip_status(), 0));
                            if (wsChatService != null) {
                                chatBeanTemp.setSendChatMsg(wsChatService.getDealAfterByMessageAvatar(
                                        chatBeanTemp.getChatMsg().getData().getUser_info().getNice_name(),
                                        chatBeanTemp.getChatMsg().getData().getUser_info().getLevel(),
                                        chatBeanTemp.getChatMsg().getData().getUser_info().getVip_status(),
                                        chatBeanTemp.getChatMsg().getData().getUser_info().getControl_status(),
                                        chatBeanTemp.getChatMsg().getData().getUser_info().getGuard_status(),
                                        chatBeanTemp.getChatMsg().getData().getContent(),
                                        chatBeanTemp.getChatMsg().getData().getUser_info().getMedal()));
                                mListChats.add(chatBeanTemp);
                                updateChatAdapter();
                            }
                        } else {
                            mListChats.add(chatBean);
                            updateChatAdapter();
                        }
                        msgBeans.remove(0);
                        if (mHandler != null) {
                            // The delay is random times 70, plus 30. For example, 0.5 gives 65 ms
                            // between two messages.
                            mHandler.postDelayed(this, (int) ((Math.random() * (100 - 30)) + 30));
                        }
                    } else {
                        isHistoryMsg = false;
                        if (mHandler != null)
                            mHandler.removeCallbacks(this);
                    }

                }
            }, 0);
    }

    @OnClick({R.id.img_first_charge, R.id.iv_live_gift,
            R.id.iv_live_more, R.id.record_progress,
            R.id.screen_shot, R.id.out_record,
            R.id.bt_send_chat, R.id.text_live_chat,
            R.id.iv_live_close, R.id.tv_attention,
            R.id.iv_lianmai,
            R.id.img_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_send_chat:
                // While the danmu switch is on, the text goes out as a paid barrage, and otherwise
                // as a normal chat message.
                if (mDanMuIsOpen) {
                    sendBarrage();
                } else {
                    sendChat();
                }
                break;
            case R.id.screen_shot://截屏
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //开始录屏
                    record_layout.setVisibility(View.GONE);
                    llBottomMenu.setVisibility(View.VISIBLE);
                    requestCapturePermission();
                } else {
                    Toasty.info(mthis, this.getString(R.string.app_live_your_phone_no_support)).show();
                }
                break;
            case R.id.record_progress://开始或结束录制
                // New recordings are refused while a previous one is still being written or
                // merged.
                if (mVideoGenerate) {
                    Toasty.info(mthis, this.getString(R.string.app_live_handler_video_waite)).show();
                } else {
                    VideoPlayerFragmentPermissionsDispatcher.startRecordByLiveWithPermissionCheck(this);
                }
                break;
            case R.id.out_record://退出录屏界面
                record_layout.setVisibility(View.GONE);
                llBottomMenu.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_live_gift:
                showGiftDialog(0);
                break;
            case R.id.iv_live_more:
                // In hi-chat rooms the more button opens the small popup. Elsewhere the turntable
                // types are refreshed before the settings dialog is built, so its turntable entry
                // reflects the latest list.
                if (isHiChat) {
                    showHiChatMoreSet();
                } else {
                    // from 0=录屏列表 1=分享列表 2=连麦列表 3=发红包 4=趣味互动 5=消息列表
                    initGetTurntableType();
                    showSetDialog();
                }
                break;
            case R.id.iv_live_close:
                // Teardown runs before finish, so the room exit and the socket close are sent
                // while the activity still exists.
                videoPlayerEnd();
                getActivity().finish();
                break;
            case R.id.text_live_chat:
                changeEditStatus(true, null);
                break;
            case R.id.tv_attention:
                getFollow(anchorInfo.getUser_id(), true);
                break;
            case R.id.iv_lianmai:
                //发送连麦或取消连麦,先获取权限，判断权限，
                if (PermissionsMUtil.INSTANCE.isWhetherTherePermission(getContext(),
                        Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
                    if (wsChatService != null)
                        wsChatService.replyConnectMic(roomId, anchorUid);
                } else {
                    PermissionsMUtil.INSTANCE.applyPermission(getActivity(), 1001,
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO);
                }
                break;
            case R.id.img_share:
                onShare();
                break;
            case R.id.img_first_charge:
                //首充
                FirstChargeDialog.INSTANCE.context(getActivity())
                        .uiData(firstChargeBean).show();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1001 is handled. A non-empty result string means a permission was
        // refused and shows a toast. A grant does not send the link request by itself.
        PermissionsMUtil.INSTANCE.onPermissionsResult(requestCode, grantResults, 1001, permissions, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                if (!TextUtils.isEmpty(s))
                    Toasty.info(getContext(), "权限被拒绝").show();
                return null;
            }
        });
    }

    void showRationaleForCamera(final PermissionRequest request) {


    }

    void showNotAskForStartLive() {


    }

    void showDeniedByCamera() {


    }

    private void showHiChatMoreSet() {
        // The popup is anchored on the more button, shifted 15dp left and 20dp up.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_hi_chat_user_out, null);
        BasePopupWindow.Companion.getInstance().setLayoutView(view).setGravity(Gravity.START | Gravity.TOP)
                .setCancelable(true)
                .setY(-DensityUtils.INSTANCE.dip2px(getContext(), 20))
                .setX(-DensityUtils.INSTANCE.dip2px(getContext(), 15))
                .setLocationView(ivLiveMore)
                .show();
    }

    /**
     * 跳转到房间内礼物页面 0点击礼物  1=左边礼物  2=右边礼物
     */
    private void showGiftDialog(int index) {
        // A single gift dialog is reused, and each call toggles it: shown → dismissed, hidden →
        // shown with fresh arguments. In a PK, index 1 takes the active side's data and index 2
        // the target side's data. Index 0 clears avatar, name and id, sets follow to false and
        // uses this roomId. Without both PK infos, the recipient fields keep their earlier values.
        if (mGiftDialogFragment == null) {
            mGiftDialogFragment = new GiftDialogFragment();
        }
        if (mGiftDialogFragment.isAdded()) {
            mGiftDialogFragment.dismiss();
        } else {
            if (activeInfo != null && targetInfo != null) {
                liveAvatar = index == 1 ? activeInfo.getAvatar() : "";
                liveAvatar = index == 2 ? targetInfo.getAvatar() : liveAvatar;
                liveUserName = index == 1 ? activeInfo.getNickname() : "";
                liveUserName = index == 2 ? targetInfo.getNickname() : liveUserName;
                liveUserId = index == 1 ? activeInfo.getUser_id() : "";
                liveUserId = index == 2 ? targetInfo.getUser_id() : liveUserId;
                liveFollow = index == 1 ? activeInfo.getIs_follow() == 1 : false;
                liveFollow = index == 2 ? targetInfo.getIs_follow() == 1 : liveFollow;
                roomNewId = index == 1 ? activeInfo.getRoom_id() : roomId;
                roomNewId = index == 2 ? targetInfo.getRoom_id() : roomNewId;
            }
            Bundle args = new Bundle();
            args.putString("userType", "Consumer");//用户类型
            args.putString("coin", coin);
            args.putString("avatar", liveAvatar);
            args.putString("userName", liveUserName);
            args.putString("userId", liveUserId);
            args.putString("roomId", roomNewId);
            args.putBoolean("follow", liveFollow);
            args.putBoolean("isHiChat", isHiChat);
            args.putInt("index", index);
            mGiftDialogFragment.setArguments(args);
            mGiftDialogFragment.setListener(new DialogListener() {
                @Override
                public void onComplete(String msg) {

                }
            });
            mGiftDialogFragment.setDialogDismissResult(new OnDialogDismissResult() {
                @Override
                public void onDismiss() {
                    // The PK-half views that a tap turned visible are hidden again when the gift
                    // dialog closes.
                    viewVideo.setVisibility(View.GONE);
                    viewVideo02.setVisibility(View.GONE);
                }
            });
            mGiftDialogFragment.show(getChildFragmentManager(), "GiftListDialogFragment", true);
        }
    }


    private void initRecordListener() {
        // The recorder listener drives the merge flow. Any record event marks work in progress,
        // each progress callback stores the elapsed milliseconds in endRecordTime, and completion
        // clears the flag and opens the merge dialog with the file.
        mLivePlayer.setVideoRecordListener(new TXRecordCommon.ITXVideoRecordListener() {
            @Override
            public void onRecordEvent(int event, Bundle param) {
                mVideoGenerate = true;
            }


            @Override
            public void onRecordProgress(long milliSecond) {
                LogUtils.wTag("进度==", milliSecond + "");
                endRecordTime = milliSecond;
            }

            @Override
            public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
                mVideoGenerate = false;
                TLog.error("==================>" + result.videoPath);
                showLoadDialog(result);
            }
        });
    }

    /**
     * 开始录制
     */
    void startRecordByLive() {
        // Each tap toggles recording. A stop is accepted only after more than five seconds, so at
        // 3200 ms elapsed the tap only shows a toast and the recording continues.
        if (isRecording) {
            if (isMoreFiveSecond()) {
                isRecording = false;
                stopRecord();
            } else {
                Toasty.info(mthis, this.getString(R.string.app_live_recording_video_less_five_m)).show();
            }

        } else {
            isRecording = true;
            startRecord();
        }
    }

    /**
     * 请求截屏权限
     */
    public void requestCapturePermission() {
        // Screen capture needs Android 5.0 (API 21) or newer, and older devices only get a toast.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Toasty.info(mthis, this.getString(R.string.app_live_your_phone_no_support)).show();
            return;
        }
        if (mediaProjectionManager != null) {
            //是5.0以上的版本
            Intent captureIntent = mediaProjectionManager.createScreenCaptureIntent();
            // The request code is matched in onActivityResult, which starts the screenshot service.
            startActivityForResult(captureIntent, REQUEST_MEDIA_PROJECTION);
        }
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        TLog.error("receive event: " + event + ", " + param.getString(TXLiveConstants.EVT_DESCRIPTION));
        // Any player's first video frame hides the loading cover, which onLiveStop shows again.
        if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
            if (ivBgLoading != null)//返回 播放第一帧
                ivBgLoading.setVisibility(View.GONE);
        }
    }

    /**
     * 显示vip充值弹窗
     */
    protected void showVipDialog() {
        // The vip recharge dialog is created once and then toggled: dismissed if it is already
        // added, shown otherwise.
        if (vipRechargeDialogFragment == null) {
            vipRechargeDialogFragment = new VipRechargeDialogFragment();
        }
        if (vipRechargeDialogFragment.isAdded()) {
            vipRechargeDialogFragment.dismiss();
        } else {
            Bundle args = new Bundle();
            vipRechargeDialogFragment.setArguments(args);
            vipRechargeDialogFragment.show(getChildFragmentManager(), "VipRechargeDialogFragment", true);
        }
    }

    /**
     * 处理ws消息
     *
     * @throws Exception
     */
    private void initHandler() throws Exception {
        // The Handler binds to the looper of the thread that builds it, which is the one running
        // initCreateView, so all branches touch views from that thread. Codes 7, 11, 12, 19–21,
        // 23–28, 50–54 and 56 are handled here, and any other code goes to onHandle with its
        // exceptions swallowed.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Log.e("TTTT", "---initHandler---handleMessage------>" + msg.what + "   ," + msg.obj);
                // Live ended: the products page is closed, a pending payment dialog is dismissed,
                // everything is torn down and the end dialog is shown.
                if (msg.what == 11) {
                    AppManager.getInstance().finishActivity(LiveProductsActivity.class);
                    if (msgDialog != null && msgDialog.isShowing())
                        msgDialog.dismiss();
                    videoPlayerEnd();
                    showLiveEndDialog(roomId, "Consumer");
                } else if (msg.what == 7) {
                    ChatBean data = (ChatBean) msg.obj;
                    onKick(data);
                } else if (msg.what == 12) {
                    ChatBean data = (ChatBean) msg.obj;
                    videoPlayerEnd();
                    DialogHelp.getMessageDialog(mthis, data.getSuperClose().getData().getMsg(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showLiveEndDialog(roomId, "Consumer");
                        }
                    }).setCancelable(false).show();
                } else if (msg.what == 19) {
                    ChatBean data = (ChatBean) msg.obj;
                    String messageContent = data.getKickRoom().getData().getMsg();
                    videoPlayerEnd();
                    // A kick-room message always ends playback. The activity finishes only when
                    // the text contains "已被封禁" (banned). Otherwise the viewer stays on a stopped
                    // screen.
                    if (!messageContent.isEmpty() && messageContent.contains("已被封禁")) {
                        getActivity().finish();
                    }
                } else if (msg.what == 20) {
                    ChatBean data = (ChatBean) msg.obj;
                    SwitchMode switchMode = data.getSwitchMode();
                    onDealWithRoom(switchMode);
                } else if (msg.what == 21) {
                    ChatBean chatBean = (ChatBean) msg.obj;
                    LivePay livePay = chatBean.getLivePay();
                    // Payment result codes: "0" marks the room paid and starts the anchor stream
                    // if it is not live. "1005" opens recharge and, in a timed room, stops the
                    // heartbeat and the stream. "1008" asks whether to pay again or leave. Any
                    // other code shows its message.
                    if (TextUtils.equals("0", livePay.getCode())) {
                        isPay = true;
                        if (!isBeLive) {
                            mLivePlayer.startPlay(publishUrl, mAnchorPlayType);
                            ivBgLoading.setVisibility(View.GONE);
                            isBeLive = true;
                        }
                    } else if (TextUtils.equals("1005", livePay.getCode())) {
                        isPay = false;
                        showRechargeDialog("1");
                        if (roomType.equals("3")) {
                            if (mHandler != null)
                                mHandler.removeCallbacks(heartbeatTask);
                            onLiveStop();
                            isBeLive = false;
                        }
                    } else if (TextUtils.equals("1008", livePay.getCode())) {
                        isPay = false;
                        DialogHelp.getConfirmDialog(mthis, livePay.getMsg(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (wsChatService != null)
                                    wsChatService.payByLive(roomId, roomType, getUserID());
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                videoPlayerEnd();
                                getActivity().finish();
                            }
                        }).setCancelable(false).show();
                    } else {
                        isPay = false;
                        Toasty.info(mthis, livePay.getMsg()).show();
                    }
                } else if (msg.what == 23) {
                    ChatBean data = (ChatBean) msg.obj;
                    BeginPk beginPk = data.getBeginPk();
                    // A new PK replaces the stored ids and both sides' data. The target guard list
                    // is copied in reverse, so [a, b, c] becomes [c, b, a]. An empty target guard
                    // list leaves the old target list in place.
                    pk_id = beginPk.getData().getPk_id();
                    pk_type = beginPk.getData().getPk_type();
                    activeInfo = beginPk.getData().getActive_info();
                    targetInfo = beginPk.getData().getTarget_info();
                    if (guardListBeans_active != null)
                        guardListBeans_active.removeAll(guardListBeans_active);
                    guardListBeans_active.addAll(activeInfo.getGuard_list());
                    //  设置主播的排名
                    if (targetInfo.getGuard_list().size() > 0) {
                        List mlists = new ArrayList<>();
                        for (int i = targetInfo.getGuard_list().size() - 1; i >= 0; i--) {
                            mlists.add(targetInfo.getGuard_list().get(i));
                        }
                        if (guardListBeans_target != null)
                            guardListBeans_target.removeAll(guardListBeans_target);
                        guardListBeans_target.addAll(mlists);
                    }
                    isPkstate = true;
                    startPK();//开始PK
                } else if (msg.what == 24) {
                    // Tick messages are ignored unless a PK id is set, which endPK clears. The
                    // timer panel appears only once the rank strip is visible, meaning the VS
                    // animation has finished.
                    if (TextUtils.isEmpty(pk_id)) {
                        return;
                    }
                    ChatBean data = (ChatBean) msg.obj;
                    Pking pking = data.getPking();
                    String time = StringUtils.getTime(Integer.parseInt(pking.getData().getTime()));
                    if (tvTimetext == null) {
                        return;
                    }
                    tvTimetext.setText("" + time);
                    ivTimeicon.setVisibility(View.VISIBLE);
                    if (hlRoomUserTargetList.getVisibility() == View.VISIBLE) {
                        llTimepanel.setVisibility(View.VISIBLE);
                    }
                    //播放倒数剩余8秒的提示音，重复持续播放，直到结束
                    if ("8".equals(pking.getData().getTime())) {
                        // Restarting on completion loops the sound until the tick at 0 or endPK
                        // stops and releases it. An error releases it and clears the field.
                        mMediaPlayer = MediaPlayer.create(mthis, R.raw.doudou);
                        mMediaPlayer.start();
                        mMediaPlayer.setOnCompletionListener(mp -> {
                            TLog.log("MediaPlayer onCompletion:");
                            mMediaPlayer.start();
                        });
                        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                            TLog.log("MediaPlayer setOnErrorListener:");
                            if (mMediaPlayer != null) {
                                mMediaPlayer.reset();
                                mMediaPlayer.release();
                                mMediaPlayer = null;
                            }
                            return false;
                        });
                    }
                    //停止提示音
                    if ("0".equals(pking.getData().getTime())) {
                        if (mMediaPlayer != null) {
                            mMediaPlayer.stop();
                            mMediaPlayer.release();
                            mMediaPlayer = null;
                        }
                    }
                    //倒计时10秒动画
                    if ("10".equals(pking.getData().getTime())) {
                        mCountDownIv.setVisibility(View.VISIBLE);
                        createCountdownThread();  //倒计时10秒动画
                    }
                } else if (msg.what == 25) {
                    if (TextUtils.isEmpty(pk_id)) {
                        return;
                    }
                    ChatBean data = (ChatBean) msg.obj;
                    PkResult pkResult = data.getPkResult();
                    if (activeInfo == null) {
                        return;
                    }
                    ivVideo01Result.setVisibility(View.VISIBLE);
                    ivVideo02Result.setVisibility(View.VISIBLE);
                    // win_status is seen from the active side: "1" means the active side won, "-1"
                    // lost and "0" a draw. The left image always belongs to the room's anchor, so
                    // with the anchor as target a "1" shows failure on the left and victory on the
                    // right.
                    if (pkResult.getData().getWin_status().equals("0")) {
                        ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_draw);
                        ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_draw);
                    } else if (pkResult.getData().getWin_status().equals("1")) {
                        if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {
                            ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_victory);
                            ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_failure);
                        } else {
                            ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_failure);
                            ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_victory);
                        }
                    } else if (pkResult.getData().getWin_status().equals("-1")) {
                        if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {
                            ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_failure);
                            ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_victory);
                        } else {
                            ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_victory);
                            ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_failure);
                        }
                    }
                } else if (msg.what == 26) {
                    if (TextUtils.isEmpty(pk_id)) {
                        return;
                    }
                    ChatBean data = (ChatBean) msg.obj;
                    Acing acing = data.getAcing();
                    // The punishment phase shows its text plus the remaining time in blue and
                    // hides the clock icon.
                    tvTimetext.setText(acing.getData().getText() + StringUtils.getTime(Integer.parseInt(acing.getData().getTime())));
                    tvTimetext.setTextColor(getResources().getColor(R.color.main_blue));
                    ivTimeicon.setVisibility(View.GONE);
                    tvTimetext.setVisibility(View.VISIBLE);
                    llTimepanel.setVisibility(View.VISIBLE);
                } else if (msg.what == 27) {
                    if (TextUtils.isEmpty(pk_id)) {
                        return;
                    }
                    //清除惩罚等
                    endPK();
                } else if (msg.what == 28) {
                    ChatBean data = (ChatBean) msg.obj;
                    UpdatePkEnergy updatePkEnergy = data.getUpdatePkEnergy();
                    pkenergy = updatePkEnergy.getData();
                    if (activeInfo == null) {
                        return;
                    }
                    //判断双方显示  设置进度
                    if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {//左侧进度条
                        // The bar shows the room anchor's share. With progresswidth 1000, energy
                        // 0.3 and a 40 px icon, an anchor on the active side gives progress 30 and
                        // icon x 280. As the target it gives progress 70 and x 1000 × 0.7 − 20 =
                        // 680.
                        idProgressbar01.setProgress((int) (pkenergy.getEnergy() * 100));
                        currentPosition = progresswidth * pkenergy.getEnergy() - (ivProgressicon.getWidth() / 2);
                        ivProgressicon.setTranslationX(currentPosition);
                        tvPkProgressLeftside.setText(side01 + pkenergy.getActive_energy());
                        tvPkProgressRightside.setText(side02 + pkenergy.getTarget_energy());
                    } else {//右侧进度条
                        idProgressbar01.setProgress(100 - (int) (pkenergy.getEnergy() * 100));
                        currentPosition = progresswidth * (1 - pkenergy.getEnergy()) - (ivProgressicon.getWidth() / 2);
                        ivProgressicon.setTranslationX(currentPosition);
                        tvPkProgressRightside.setText(side02 + pkenergy.getActive_energy());
                        tvPkProgressLeftside.setText(side01 + pkenergy.getTarget_energy());
                    }
                    // 设置主播的排名
                    if (updatePkEnergy.getData() != null) {
                        //判断主动方相对应的数据
                        if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {
                            //设置目标排名数据
                            if (updatePkEnergy.getData().getTarget_rank() != null)
                                targetRankList(updatePkEnergy.getData().getTarget_rank());
                            if (updatePkEnergy.getData().getActive_rank() != null)
                                activeRankList(updatePkEnergy.getData().getActive_rank());
                        } else {
                            //设置目标排名数据
                            if (updatePkEnergy.getData().getTarget_rank() != null)
                                activeRankList(updatePkEnergy.getData().getTarget_rank());
                            if (updatePkEnergy.getData().getActive_rank() != null)
                                targetRankList(updatePkEnergy.getData().getActive_rank());
                        }
                    }
                } else if (msg.what == 50) {
                    //连麦消息返回
                    ChatBean data = (ChatBean) msg.obj;
                    InviteLinkMicMsg linkMicMsg = data.getLinkMicMsg();
                    if (linkMicMsg == null) return;
                    InviteLinkMicMsg.InviteLinkMic linkMicMsgData = linkMicMsg.getData();
                    if (linkMicMsgData == null) return;
                    LogUtils.wTag("邀请成功", linkMicMsgData.getContent());
                    // An invitation to link opens an accept-or-refuse dialog for that link id. The
                    // stream itself starts only when message 53 arrives.
                    showNewTipDialog(anchorUid, roomId, linkMicMsgData.getLink_mic_data().getLink_mic_id());
                } else if (msg.what == 51) {
                    //拒绝连麦返回
                    ChatBean data = (ChatBean) msg.obj;
                    DenyConnectMsg denyConnectMsg = data.getDenyConnectMsg();
                    Toasty.info(mthis, denyConnectMsg.getData().getContent()).show();
                } else if (msg.what == 52) {
                    //同意连麦
                    mConnectVoiceStatus = 1;
                } else if (msg.what == 53) {
                    //全ws连麦走这里
                    ChatBean data = (ChatBean) msg.obj;
                    BuildLinkMicMsg buildLinkMicMsg = data.getBuildLinkMicMsg();
                    BuildLinkMicMsg.BuildLinkMic linkMicMsgData = buildLinkMicMsg.getData();
                    BuildLinkMicMsg.BuildLinkMic.LinkMicData micData = linkMicMsgData.getLink_mic_data();
                    mLinkMicMsgs.add(buildLinkMicMsg);
                    // A link that belongs to the current user opens the camera and pushes to
                    // user_push, and it sets state 2 and remembers the id. Any other user's link
                    // becomes a tile playing user_pull.
                    if (TextUtils.equals(micData.getUser_id(), MyApplication.getInstance().getLoginUserId())) {
                        //本身连麦，打开摄像头
                        initLiveTencentPlay(micData.getUser_push(), micData.getLink_mic_id());
                        mConnectVoiceStatus = 2;
                        mSelfConnectMicId = micData.getLink_mic_id();
                    } else {
                        //非本身连麦，打开播流
                        connectMic(micData.getUser_pull(), micData.getAvatar(), micData.getLink_mic_id());
                    }
                } else if (msg.what == 54) {
                    //关闭连麦
                    Log.e("关闭连麦===", "=========");
                    ChatBean data = (ChatBean) msg.obj;
                    FinishLinkMicMsg linkMicMsg = data.getFinishLinkMicMsg();
                    FinishLinkMicMsg.FinishLinkMic remove = linkMicMsg.getData();
                    try {
                        // The closing link is found by its tile tag (the link_mic_id). Its player
                        // is stopped, its view destroyed, and the tile removed from the list and
                        // the container at the same index. For the viewer's own tile, pushing
                        // stops, the state returns to 0 and the end dialog opens. Exceptions are
                        // caught and logged.
                        for (int i = 0; i < mLConnectVideo.getChildCount(); i++) {
                            MoveTXCloudVideoView txCloudVideoView = mMoveTXCloudVideoViews.get(i);
                            String tagUrl = (String) txCloudVideoView.getTag();
                            if (TextUtils.equals(tagUrl, remove.getLink_mic_data().getLink_mic_id())) {
                                stopMicPlayer(txCloudVideoView.getVideoView());
                                txCloudVideoView.getVideoView().onDestroy();
                                mMoveTXCloudVideoViews.remove(i);
                                mLConnectVideo.removeViewAt(i);
                                if (TextUtils.equals(tagUrl, mSelfTag)) {
                                    //如果取消的连麦关闭流是自我连麦窗体
                                    if (mLivePusher != null) {
                                        stopPublishRtmp();
                                    }
                                    mConnectVoiceStatus = 0;
                                    //连麦结束
                                    EndConnectVoiceDialog endConnectVoiceDialog = new EndConnectVoiceDialog();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("FinishLinkMicMsg", remove);
                                    endConnectVoiceDialog.setArguments(bundle);
                                    if (!endConnectVoiceDialog.isAdded() && !endConnectVoiceDialog.isShowing()) {
                                        endConnectVoiceDialog.show(getChildFragmentManager(), EndConnectVoiceDialog.class.getSimpleName(), true);
                                    } else {
                                        endConnectVoiceDialog.dismiss();
                                    }
                                }
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (msg.what == 56) {//刷新红包
                    ChatBean data = (ChatBean) msg.obj;
                    RefreshRedPacketMsg redPacketMsg = data.getRedPacketMsg();
                    if (redPacketMsg != null) {
                        RedPacketInfo redPacketInfoBean = redPacketMsg.getData().getRedPacket_info();
                        // A "share" packet that equals one already in the list only updates that
                        // entry's share amount, and every other packet is appended.
                        if (TextUtils.equals(redPacketInfoBean.getType(), "share")) {
                            boolean isHas = false;
                            //分享的红包如果列表里已经有了 更新数据，没有就加入列表
                            if (mRedPacketInfoList.size() > 0) {
                                for (int i = 0; i < mRedPacketInfoList.size(); i++) {
                                    RedPacketInfo item = mRedPacketInfoList.get(i).getData().getRedPacket_info();
                                    if (item.equals(redPacketInfoBean)) {
                                        item.setShare_result_amount(redPacketInfoBean.getShare_result_amount());
                                        isHas = true;
                                        break;
                                    }
                                }
                            }
                            if (!isHas) {
                                mRedPacketInfoList.add(redPacketMsg);
                            }
                        } else {
                            mRedPacketInfoList.add(redPacketMsg);
                        }
                    }
                } else {
                    try {
                        onHandle(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    /**
     * 显示连麦申请弹框
     *
     * @param anchorUid
     * @param roomId
     * @param link_mic_id
     */
    private void showNewTipDialog(String anchorUid, String roomId, String link_mic_id) {
        // A new dialog is built for each invitation. Agreeing sends allowConnect and refusing
        // sends denyConnect, each with this invitation's link id.
        turntablePayDialog = new TurntablePayDialog((AppCompatActivity) getActivity(), this.getString(R.string.app_live_anchor_you_mike));
        turntablePayDialog.setTextOrButton(true, "#282828", "拒绝", "同意", 16);
        turntablePayDialog.setDialogListener(new TurntablePayDialog.onCustomDialogListener() {
            @Override
            public void onSureListener() {
                //同意连麦
                if (wsChatService != null)
                    wsChatService.allowConnect(anchorUid, roomId, link_mic_id);
            }

            @Override
            public void onCancelListener() {
                //拒绝连麦
                if (wsChatService != null)
                    wsChatService.denyConnect(anchorUid, roomId, link_mic_id);
            }
        });
        turntablePayDialog.show();
    }

    @Override
    protected void systemMsgMarquee(String msg) {
        // System messages replace the marquee text only while the fragment is visible.
        if (isVisible() && tvMarquee != null) {
            tvMarquee.setFocusable(true);
            tvMarquee.setFocusableInTouchMode(true);
            tvMarquee.setSelected(true);
            tvMarquee.setText(msg);
        }
    }

    private void stopPublishRtmp() {
        // Background music, camera preview and screen capture are stopped, and both listeners
        // detached, before the pusher itself stops. Callers check that mLivePusher is not null.
        mLivePusher.stopBGM();
        mLivePusher.stopCameraPreview(true);
        mLivePusher.stopScreenCapture();
        mLivePusher.setPushListener(null);
        mLivePusher.setVideoProcessListener(null);
        mLivePusher.stopPusher();
    }


    /**
     * 播放其他人的连麦流
     *
     * @param linkMicUrl
     * @param userLogo
     */
    private void connectMic(String linkMicUrl, String userLogo, String linkMicId) {
        // Each guest tile is tagged with its link id, which message 54 matches against. It is
        // added to the container and to mMoveTXCloudVideoViews together, so their indices stay
        // aligned.
        final MoveTXCloudVideoView moveTXCloudVideoView = new MoveTXCloudVideoView(mthis);
        moveTXCloudVideoView.setTag(linkMicId);
        moveTXCloudVideoView.setIvCollectSelfVisibility(View.GONE);
        GlideUtil.getInstance().loadRound(mthis, userLogo, moveTXCloudVideoView.getIvUserHeader());
        mLConnectVideo.addView(moveTXCloudVideoView);
        mMoveTXCloudVideoViews.add(moveTXCloudVideoView);
        // The layout params are read only after addView, because the container assigns them when
        // the view is added.
        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) moveTXCloudVideoView.getLayoutParams();
        layoutParams.height = SizeUtils.dp2px(87f);
        layoutParams.width = SizeUtils.dp2px(80f);
        layoutParams.topMargin = SizeUtils.dp2px(15);
        moveTXCloudVideoView.setLayoutParams(layoutParams);
        initVideoPlayer(linkMicUrl, moveTXCloudVideoView.getVideoView(), linkMicId);
        moveTXCloudVideoView.setShowTXCloudVideoViewDialog(new MoveTXCloudVideoView.ShowTXCloudVideoViewListener() {
            @Override
            public void showTXCancelView() {
                // Cancelling stops the guest's player and hides the tile; the tile stays in both
                // lists until message 54 removes it.
                stopMicPlayer(moveTXCloudVideoView.getVideoView());
                moveTXCloudVideoView.getVideoView().stop(true);
                moveTXCloudVideoView.getVideoView().onDestroy();
                moveTXCloudVideoView.setVisibility(View.GONE);
                //关闭连麦
                wsChatService.sendCloseMic(roomId, linkMicId, getUserID());
            }

            @Override
            public void showTXRefreshVIew() {
                // A refresh replaces the player for the same URL and view.
                initVideoPlayer(linkMicUrl, moveTXCloudVideoView.getVideoView(), linkMicId);
            }

            @Override
            public void showTXCloudVideoViewDialog() {

            }
        });
    }

    /**
     * 初始化腾讯直播推流
     *
     * @param mLinkMicUrl
     */

    void initLiveTencentPlay(String mLinkMicUrl, String linkMicId) {
        // mSelfTag is set first so that message 54 and onLiveStopConnectMic can recognise this
        // tile. The self tile is larger than a guest tile, 166 by 117dp.
        mSelfTag = linkMicId;
        mConnectTime = System.currentTimeMillis();
        //获取控制器
        mLivePusher = new TXLivePusher(mthis);
        //创建 config 对象
        TXLivePushConfig txLivePushConfig = new TXLivePushConfig();
        final MoveTXCloudVideoView moveTXCloudVideoView = new MoveTXCloudVideoView(mthis);
        moveTXCloudVideoView.setTag(linkMicId);
        moveTXCloudVideoView.setIvCollectSelfVisibility(View.GONE);
        GlideUtil.getInstance().loadRoundDefaultBorder(mthis, MyApplication.getInstance().getAvatar(), moveTXCloudVideoView.getIvUserHeader());
        mLConnectVideo.addView(moveTXCloudVideoView);
        mMoveTXCloudVideoViews.add(moveTXCloudVideoView);
        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) moveTXCloudVideoView.getLayoutParams();
        layoutParams.height = SizeUtils.dp2px(117f);
        layoutParams.width = SizeUtils.dp2px(166f);
        layoutParams.topMargin = SizeUtils.dp2px(15);
        moveTXCloudVideoView.setLayoutParams(layoutParams);
        moveTXCloudVideoView.setShowTXCloudVideoViewDialog(new MoveTXCloudVideoView.ShowTXCloudVideoViewListener() {
            @Override
            public void showTXCancelView() {
                //销毁
                moveTXCloudVideoView.getVideoView().stop(true);
                moveTXCloudVideoView.getVideoView().onDestroy();
                moveTXCloudVideoView.setVisibility(View.GONE);
                if (wsChatService != null) {
                    wsChatService.sendCloseMic(roomId, linkMicId, getUserID());
                }
            }

            @Override
            public void showTXRefreshVIew() {
                //恢复推流
                mLivePusher.resumePusher();
            }

            @Override
            public void showTXCloudVideoViewDialog() {

            }
        });
        //使能就近接入
        txLivePushConfig.enableNearestIP(true);
        //高分辨率采集模式
        txLivePushConfig.enableHighResolutionCaptureMode(true);
        //关闭回声抵消
        txLivePushConfig.enableAEC(false);
        // 不启用纯音频推流
        txLivePushConfig.enablePureAudioPush(false);
        // 关闭录屏自动旋转
        txLivePushConfig.enableScreenCaptureAutoRotate(false);
        // The push settings are 2-channel audio at 48000 Hz, a mirrored front camera, at most 800
        // kbps at 20 fps with no adaptive bitrate, and 4 reconnect attempts 10 seconds apart.
        txLivePushConfig.enableVideoHardEncoderMainProfile(true);
        //双声道
        txLivePushConfig.setAudioChannels(2);
        //48000采样率
        txLivePushConfig.setAudioSampleRate(48000);
        //编码端镜像
        txLivePushConfig.setVideoEncoderXMirror(true);
        //设置重连次数
        txLivePushConfig.setConnectRetryCount(4);
        //设置重连间隔
        txLivePushConfig.setConnectRetryInterval(10);
        //使用前置摄像头
        txLivePushConfig.setFrontCamera(true);
        //关闭触摸对焦
        txLivePushConfig.setTouchFocus(false);
        //推流码率的自适应调节
        txLivePushConfig.setAutoAdjustBitrate(false);
        //最大视频码率
        txLivePushConfig.setMaxVideoBitrate(800);
        //帧数 fps
        txLivePushConfig.setVideoFPS(20);
        //设置视频编码加速方式
        txLivePushConfig.setHardwareAcceleration(1);
        //设置暂停推流参数
        txLivePushConfig.setPauseImg(200, 5);
        //设置退到后台时SDK的行为
        txLivePushConfig.setPauseFlag(3);
        // The config has to be applied before the preview starts on the tile and before pushing to
        // the link URL begins.
        mLivePusher.setConfig(txLivePushConfig);
        mLivePusher.startCameraPreview(moveTXCloudVideoView.getVideoView());
        mLivePusher.setMirror(true);
        mLivePusher.setPushListener(new ITXLivePushListener() {
            @Override
            public void onPushEvent(int i, Bundle bundle) {

            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });
        mLivePusher.startPusher(mLinkMicUrl);
    }

    @Override
    protected void onRechargeCallback(String keys) {
        // A successful recharge in a paid, timed or vip room either reopens the vip dialog or
        // sends the payment again. A timed room also restarts the heartbeat. In every room it
        // hides the first-charge button and its dialog.
        switch (keys) {
            case "success":
                if (TextUtils.equals("2", roomType) || TextUtils.equals("3", roomType) || TextUtils.equals("4", roomType)) {
                    if (isVipCallback) {
                        showVipDialog();
                    } else {
                        if (wsChatService != null)
                            wsChatService.payByLive(roomId, roomType, getUserID());
                        if (TextUtils.equals("3", roomType))
                            if (mHandler != null) {
                                mHandler.removeCallbacks(heartbeatTask);
                                mHandler.postDelayed(heartbeatTask, 0);
                            }
                    }
                }
                imgFirstCharge.setVisibility(View.GONE);
                dismissFirstChargeDialog();
                break;
            case "error":
                // A failed recharge in a paid room opens a dialog that cannot be cancelled, with
                // the room message and a choice to retry (vip or payment) or leave.
                if (TextUtils.equals("2", roomType) || TextUtils.equals("3", roomType) || TextUtils.equals("4", roomType)) {
                    msgDialog = DialogHelp.getConfirmDialog(mthis, roomMsg, (dialog, which) -> {
                        if (isVipCallback) {
                            showVipDialog();
                        } else {
                            if (wsChatService != null)
                                wsChatService.payByLive(roomId, roomType, getUserID());
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            videoPlayerEnd();
                            getActivity().finish();
                        }
                    }).setCancelable(false).create();
                    msgDialog.show();
                }
                break;
        }
    }

    @Override
    protected void onCancelRecharge(String msg) {
        super.onCancelRecharge(msg);
        // Cancelling a recharge opens the same retry-or-leave dialog as a failed one, whatever the
        // room type.
        msgDialog = DialogHelp.getConfirmDialog(mthis, roomMsg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isVipCallback) {
                    showVipDialog();
                } else {
                    if (wsChatService != null)
                        wsChatService.payByLive(roomId, roomType, getUserID());
                }
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                videoPlayerEnd();
                getActivity().finish();
            }
        }).setCancelable(false).create();

        msgDialog.show();
    }


    @Override
    protected void onVipCallback(String data) {
        super.onVipCallback(data);
        // The callback data is used as the id of the vip package to buy.
        chargeVip(data);
    }

    private void chargeVip(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // A network error and an unparsable response both reopen recharge. Code "0" marks the room
        // paid, starts the stream if it is stopped and saves the new vip status and expiry. "1005"
        // opens recharge. Any other code is ignored.
        AppApiService.getInstance().buyVip(map, new NetObserver<BaseResponse<BuyVipResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onError(int flag, String msg) {
                showRechargeDialog("1");
            }

            @Override
            public void onSuccess(BaseResponse<BuyVipResponse> baseResponse) {
                // The response is serialized back to JSON only to read its "code" field.
                String s = GsonUtils.getInsatance().beanToJson(baseResponse);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    switch (code) {
                        case "0":
                            //刷新房间数据，判断是否适合观看
                            isPay = true;
                            if (!isBeLive) {
                                mLivePlayer.startPlay(publishUrl, mAnchorPlayType);
                                ivBgLoading.setVisibility(View.GONE);
                                isBeLive = true;
                            }
                            BuyVipResponse buyVipResponse = baseResponse.getData();
                            //更新成为vip状态
                            String vip_status = buyVipResponse.getVip_status();
                            String vip_expire_str = buyVipResponse.getVip_expire_str();
                            MyApplication.getInstance().setProperty("vip_status", vip_status);
                            MyApplication.getInstance().setProperty("vip_expire", vip_expire_str);
                            break;
                        case "1005":
                            isPay = false;
                            showRechargeDialog("1");
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showRechargeDialog("1");
                }
            }
        });
    }

    /**
     * 处理房间变更，为观看就开始播流，为付费时就提示付费，为vip时提示vip付费或者升级，为等级房间时校验等级
     *
     * @param switchMode
     */
    private void onDealWithRoom(SwitchMode switchMode) {
        // Only responses with code "0" change anything. The new type and message are stored and
        // any open payment dialog is dismissed. Every branch removes the heartbeat except the
        // timed-room confirm, which posts it again. Paid, vip and failed-level branches also start
        // the five-second stop timer.
        TLog.error("====SwitchMode==>" + switchMode.toString());
        if (switchMode.getCode().equals("0")) {
            roomType = switchMode.getData().getType();
            roomMsg = switchMode.getData().getContent();
            if (msgDialog != null && msgDialog.isShowing()) {
                msgDialog.dismiss();
            }
            if (switchMode.getData().getType().equals("5")) {
                //验证是否符合等级观看条件,不符合就提示
                String typeValue = switchMode.getData().getType_val();
                // Empty level strings count as 0. For example, a room level of 10 against a user
                // level of 8 stops playback after five seconds and shows a dialog that only leaves
                // the room.
                typeValue = typeValue.isEmpty() ? "0" : typeValue;
                String levelValue = AppConfig.getAppConfig().get(mthis, "level");
                levelValue = levelValue.isEmpty() ? "0" : levelValue;
                Integer roomLevel = Integer.valueOf(typeValue);
                Integer userLevel = Integer.valueOf(levelValue);
                if (roomLevel > userLevel) {
                    //切换房间
                    isPay = false;
                    onDownTimer();
                    msgDialog = DialogHelp.getMessageDialog(mthis, switchMode.getData().getContent(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            videoPlayerEnd();
                            getActivity().finish();
                        }
                    }).setCancelable(false).create();
                    msgDialog.show();
                }
                if (mHandler != null)
                    mHandler.removeCallbacks(heartbeatTask);
            } else if (TextUtils.equals("2", switchMode.getData().getType()) || TextUtils.equals("3", switchMode.getData().getType())) {//付费或者计时
                //弹出单独付费的dialog
                isVipCallback = false;
                isPay = false;
                onDownTimer();
                msgDialog = DialogHelp.getConfirmDialog(mthis, switchMode.getData().getContent(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A paid room ("2") pays once. A timed room ("3") restarts the heartbeat,
                        // which pays now and then every minute.
                        if (TextUtils.equals("2", switchMode.getData().getType())) {
                            if (wsChatService != null)
                                wsChatService.payByLive(roomId, switchMode.getData().getType(), getUserID());
                            if (mHandler != null)
                                mHandler.removeCallbacks(heartbeatTask);
                        } else if (TextUtils.equals("3", switchMode.getData().getType())) {
                            if (mHandler != null) {
                                mHandler.removeCallbacks(heartbeatTask);
                                mHandler.postDelayed(heartbeatTask, 0);
                            }
                        }
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        videoPlayerEnd();
                        getActivity().finish();
                    }
                }).setCancelable(false).create();
                msgDialog.show();
            } else if (TextUtils.equals("4", switchMode.getData().getType())) {//vip
                isVipCallback = true;
                // The vip prompt and stop timer apply only when the stored vip_status is not "1",
                // so existing vip users keep watching.
                if (!TextUtils.equals("1", AppConfig.getAppConfig().get(mthis, "vip_status"))) {
                    //切换房间
                    isPay = false;
                    onDownTimer();
                    msgDialog = DialogHelp.getConfirmDialog(mthis, switchMode.getData().getContent(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //弹出vip升级dialog
                            showVipDialog();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            videoPlayerEnd();
                            getActivity().finish();
                        }
                    }).setCancelable(false).create();
                    msgDialog.show();
                }
                if (mHandler != null)
                    mHandler.removeCallbacks(heartbeatTask);
            } else if (TextUtils.equals("0", switchMode.getData().getType())) {
                // Switching to free viewing restarts the anchor stream only if it is stopped,
                // using the anchor's stored play type.
                if (!isBeLive) {
                    mLivePlayer.startPlay(publishUrl, mAnchorPlayType);
                    ivBgLoading.setVisibility(View.GONE);
                    isBeLive = true;
                }
                if (mHandler != null)
                    mHandler.removeCallbacks(heartbeatTask);
            } else {
                if (mHandler != null)
                    mHandler.removeCallbacks(heartbeatTask);
            }
        }

    }

    /*
     * 切换房间后5s内未付费则停止播放
     * */
    private void onDownTimer() {
        // Five seconds after a switch, playback stops if the room is still unpaid. The timers are
        // not cancelled, so each switch runs its own timer, and each checks isPay only when it
        // finishes.
        new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (!isPay) {
                    onLiveStop();//结束直播
                    isBeLive = false;
                }
            }
        }.start();

    }

    private void videoPlayerEnd() {
        // The countdown sound stops first. The socket sends exitRoom before it closes and is then
        // set to null, and clearing and nulling the handler also stops the heartbeat, the follow
        // reminders and the history replay. Every player is stopped after that. A second call
        // finds socket and handler already null and skips those steps.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (llShowGiftAnimator != null)
            llShowGiftAnimator.removeAllViews();
        GiftUtil.getInstance().onGiftClear();
        if (wsChatService != null) {
            wsChatService.exitRoom(roomId, getUserID());
            wsChatService.closeWebSocket();
            wsChatService = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (danMuControl != null)
            danMuControl.hide();
        if (mLottieView != null) {
            mLottieView.cancelAnimation();
        }
        if (mTxVodPlayer != null) {
            mTxVodPlayer.setMute(true);
            mTxVodPlayer.stopPlay(true);//停止播流
        }
        onLiveStop();//结束直播
        onLiveStopVideo02();
        onLiveStopConnectMic();//关闭连麦直播
        mPlayConfig = null;
        getActivity().setResult(1221);
    }


    @Override
    public void onDestroyView() {
        // The handler is emptied before videoPlayerEnd, which sends the room exit and then closes
        // the socket. unbind comes last because the teardown above still touches bound views.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        videoPlayerEnd();
        if (wsChatService != null && wsChatService.isOpen()) {
            wsChatService.closeWebSocket();
        }
        // Both call-state listeners are unregistered with LISTEN_NONE, so the players are no
        // longer muted or unmuted by calls.
        TelephonyManager tm = (TelephonyManager) mthis.getSystemService(Context.TELEPHONY_SERVICE);
        if (sPhoneListener != null)
            tm.listen(sPhoneListener, PhoneStateListener.LISTEN_NONE);
        if (sPhoneListener02 != null)
            tm.listen(sPhoneListener02, PhoneStateListener.LISTEN_NONE);
        super.onDestroyView();
        if (mLivePusher != null) {//释放云服务器推流资源
            stopPublishRtmp();
        }
        if (shotScreenService != null) {//释放截屏服务是否存在
            mthis.stopService(shotScreenService);
        }
        /*回放直播观看直播*/
        if ("1".equals(roomTypeVideo)) {
            if (null != videoView) {
                videoView.onDestroy();
            }
        }
        super.onDestroy();
        unbinder.unbind();
    }

    public void onBackPressed() {
        // Only tears down. Finishing the activity is left to the caller.
        videoPlayerEnd();
    }

    private void stopMicPlayer(TXCloudVideoView playerView) {
        // Does nothing if no player is bound to the view. Otherwise the player is muted, stopped
        // and taken out of both the map and the list.
        TXLivePlayer player = micPlayerMap.remove(playerView);
        if (player != null) {
            player.setMute(true);
            player.stopPlay(true);
            micPlayerList.remove(player);
        }
    }

    /**
     * 销毁连麦播流
     */
    private void onLiveStopConnectMic() {
        // Of the tiles, only the viewer's own video view is destroyed here. Every guest player is
        // then muted and stopped, and both tracking collections are emptied. The tile views stay
        // in the container.
        if (mMoveTXCloudVideoViews != null) {
            for (int index = 0; index < mMoveTXCloudVideoViews.size(); index++) {
                MoveTXCloudVideoView txCloudVideoView = mMoveTXCloudVideoViews.get(index);
                String tagUrl = (String) txCloudVideoView.getTag();
                if (TextUtils.equals(tagUrl, mSelfTag)) {
                    TXCloudVideoView videoView = txCloudVideoView.getVideoView();
                    if (videoView != null) {
                        videoView.onDestroy();
                    }
                }

            }
        }
        for (TXLivePlayer txLivePlayer : micPlayerList) {
            txLivePlayer.setMute(true);
            txLivePlayer.stopPlay(true);
        }
        micPlayerList.clear();
        micPlayerMap.clear();
    }

    private void onLiveStop() {
        // Shows the loading cover again, so the screen looks like it is waiting for a stream while
        // playback is stopped.
        if (mLivePlayer != null) {
            mLivePlayer.setMute(true);
            mLivePlayer.stopPlay(true);
        }
        if (videoView != null) {
            videoView.onDestroy();
        }
        if (ivBgLoading != null) {
            ivBgLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 上传或者取消关注
     *
     * @param groupId
     * @param userId
     */
    public void sendFollow(String groupId, String userId, boolean isFollow) {
        // Updates the cached follow flags of both PK sides, so the next gift dialog shows the
        // right follow state, and then sends the follow through the socket if it is open.
        if (userId.equals(getUserID())) {
            tvAttention.setVisibility(isFollow ? View.VISIBLE : View.GONE);
        }
        if (targetInfo != null && userId.equals(targetInfo.getUser_id())) {
            targetInfo.setIs_follow(isFollow ? 1 : 0);
        }
        if (activeInfo != null && userId.equals(activeInfo.getUser_id())) {
            activeInfo.setIs_follow(isFollow ? 1 : 0);
        }
        if (wsChatService == null) return;
        wsChatService.sendFollow(groupId, userId);
    }

    public void sendTabLiveRoom() {
        // Sends the tab change with the current PK id and the entry source, and does nothing
        // without a socket.
        if (wsChatService == null) return;
        wsChatService.sendTabLiveRoom(roomId, getUserID(), pk_id, from);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds after the base class has inflated the view, and the unbinder is
        // released at the end of onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void onKick(ChatBean data) {
        // Acts only when the kicked user is the current user. videoPlayerEnd has already sent
        // exitRoom and cleared wsChatService, so the dialog's own exit call is normally skipped.
        if (data.getKicking().getData().getUser_id().equals(getUserID())) {
            videoPlayerEnd();
            //踢出房间 如果是自己 就退出房间
            AlertDialog dialog = DialogHelp.getMessageDialog(mthis, getString(R.string.app_live_dialog_kick_room), (dialog1, which) -> {
                if (wsChatService != null) {
                    wsChatService.exitRoom(roomId, getUserID());
                }
                getActivity().finish();
            }).create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * 开始PK
     */
    private void startPK() {
        // Switches to the split PK layout: link-mic off, floating goods windows closed, the sides
        // assigned so that the room's anchor is on the left, the progress bar set, both videos
        // half width, the VS animation and the banners played, and finally the opponent's stream
        // started on mLivePlayer02.
        iv_lianmai.setVisibility(View.GONE);
        isPkstate = true;
        llVideoplay.setBackgroundResource(R.mipmap.default_pk);
        if (getActivity() != null && getActivity() instanceof VideoPlayNewActivity && !getActivity().isFinishing()) {
            ((VideoPlayNewActivity) getActivity()).dismissLiveWindow();
            ((VideoPlayNewActivity) getActivity()).disLiveCoupon();
            ((VideoPlayNewActivity) getActivity()).disLiveDiscount();
        }
        if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {
            side01 = "我方\t";
            checkSide = "我方\t";
            side02 = "对方\t";
            avatarUrlleft = activeInfo.getAvatar();
            avatarUrlRight = targetInfo.getAvatar();
            nameLeft = activeInfo.getNickname();
            nameRight = targetInfo.getNickname();
        } else {
            side01 = "我方\t";
            //对方
            side02 = "对方\t";
            checkSide = "对方\t";
            avatarUrlleft = targetInfo.getAvatar();
            avatarUrlRight = activeInfo.getAvatar();
            nameLeft = targetInfo.getNickname();
            nameRight = activeInfo.getNickname();
        }
        if (progresswidth == 0) {
            // Before the bar has been measured, its width is taken as the screen width minus 24dp.
            progresswidth = (int) DensityUtils.INSTANCE.getWidthInPx(getContext()) - DensityUtil.dip2px(getContext(), 24);
        }
        if (pkenergy != null) {
            if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {
                tvPkProgressLeftside.setText(pkenergy.getActive_energy());
                tvPkProgressRightside.setText(pkenergy.getTarget_energy());
                idProgressbar01.setProgress((int) (pkenergy.getEnergy() * 100));
                // The same progress formula as message 28 is used. The icon width comes from
                // getViewSize because the icon may not have been laid out yet.
                currentPosition = progresswidth * pkenergy.getEnergy() - (DensityUtils.INSTANCE.getViewSize(ivProgressicon)[0] / 2);
                ivProgressicon.setTranslationX(currentPosition);
            } else {
                tvPkProgressLeftside.setText(pkenergy.getTarget_energy());
                tvPkProgressRightside.setText(pkenergy.getActive_energy());
                idProgressbar01.setProgress(100 - (int) (pkenergy.getEnergy() * 100));
                currentPosition = progresswidth * (1 - pkenergy.getEnergy()) - (DensityUtils.INSTANCE.getViewSize(ivProgressicon)[0] / 2);
                ivProgressicon.setX(currentPosition);
            }
        } else {
            // Without energy data the bar starts even at 50, with the icon centred and both scores
            // at "0".
            idProgressbar01.setProgress(50);
            ivProgressicon.setTranslationX(progresswidth / 2 - (DensityUtils.INSTANCE.getViewSize(ivProgressicon)[0] / 2));
            tvPkProgressLeftside.setText("0");
            tvPkProgressRightside.setText("0");
        }
        rlPkprogressPanel.setVisibility(View.VISIBLE);
        rlLiveRoot.setBackground(getResources().getDrawable(R.drawable.at7));
        // Each video is half the screen width and 1.51 times that high. On a 1080-wide screen that
        // is 540 by 815. The row's top margin is a 4.5th of the screen height, for example 520 on
        // a 2340-high screen.
        RelativeLayout.LayoutParams layoutParamsvideo01 = new RelativeLayout.LayoutParams(mScreenWidth / 2, (int) (mScreenWidth / 2 * 1.51));
        RelativeLayout.LayoutParams layoutParamsvideo02 = new RelativeLayout.LayoutParams(mScreenWidth / 2, (int) (mScreenWidth / 2 * 1.51));
        RelativeLayout.LayoutParams layoutParamsButton = new RelativeLayout.LayoutParams(mScreenWidth, (int) (mScreenWidth / 2 * 1.51));
        layoutParamsButton.setMargins(0, (int) (mScreenHeight / 4.5), 0, 0);
        llVideoplay.setLayoutParams(layoutParamsButton);
        videoView02.setVisibility(View.VISIBLE);
        //判断PK类型，显示PK排名
        if (TextUtils.equals(pk_type, "pk_rank")) {
            ivPkRank.setVisibility(View.VISIBLE);
        }
        String playerUrl = "";
        if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {
            layoutParamsvideo01.setMargins(0, 0, 0, 0);
            layoutParamsvideo02.setMargins(mScreenWidth / 2, 0, 0, 0);
            viewVideo.setLayoutParams(layoutParamsvideo01);
            viewVideo02.setLayoutParams(layoutParamsvideo02);
            videoView.setLayoutParams(layoutParamsvideo01);
            videoView02.setLayoutParams(layoutParamsvideo02);

            // The right half always plays the opponent, which is the target when the room's anchor
            // started the PK and the active side otherwise.
            playerUrl = targetInfo.getPull_url();
            mAvGift02.setVisibility(View.VISIBLE);
            mAvGift02.uiVisibleLeft(false);
            mAvGift02.isFollow(targetInfo.getIs_follow() == 1);
            mAvGift02.updateUI(targetInfo.getAvatar(), targetInfo.getNickname(), targetInfo.getUser_id(), targetInfo.getIs_follow() == 1, targetInfo.getRoom_id());
            mAvGift02.setCallBack(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    getFollow(targetInfo.getUser_id(), false);
                    return null;
                }
            });
            mAvGift.setVisibility(View.GONE);
        } else {
            layoutParamsvideo01.setMargins(0, 0, 0, 0);
            layoutParamsvideo02.setMargins(mScreenWidth / 2, 0, 0, 0);
            viewVideo.setLayoutParams(layoutParamsvideo01);
            viewVideo02.setLayoutParams(layoutParamsvideo02);
            videoView.setLayoutParams(layoutParamsvideo01);
            videoView02.setLayoutParams(layoutParamsvideo02);
            playerUrl = activeInfo.getPull_url();
            mAvGift02.uiVisibleLeft(false);
            mAvGift02.isFollow(activeInfo.getIs_follow() == 1);
            mAvGift02.updateUI(activeInfo.getAvatar(), activeInfo.getNickname(), activeInfo.getUser_id(), activeInfo.getIs_follow() == 1, activeInfo.getRoom_id());
            mAvGift02.setCallBack(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    getFollow(activeInfo.getUser_id(), false);
                    return null;
                }
            });
            mAvGift02.setVisibility(View.VISIBLE);
            mAvGift.setVisibility(View.GONE);
        }
        mLottieView.setVisibility(View.VISIBLE);
        rl_arrow.setVisibility(View.VISIBLE);
        mLottieView.setImageAssetsFolder("images/");
        mLottieView.setAnimation("VS.json");
        mLottieView.loop(false);
        mLottieView.playAnimation();
        GlideUtil.getInstance().loadRound(mthis, avatarUrlleft, pkAvatarOther);
        pkNameOther.setText(nameLeft);
        tv_info_left.setText(side01);
        tv_info_right.setText(side02);
        GlideUtil.getInstance().loadRound(mthis, avatarUrlRight, pkAvatarMy);
        pkNameMy.setText(nameRight);
        RelativeLayout.LayoutParams lp01 = (RelativeLayout.LayoutParams) cons_left.getLayoutParams();
        lp01.width = mScreenWidth / 2 - 60;
        lp01.height = DimensUtil.dp2px(mthis, 50);
        cons_left.setLayoutParams(lp01);
        RelativeLayout.LayoutParams lp02 = (RelativeLayout.LayoutParams) cons_right.getLayoutParams();
        lp02.width = mScreenWidth / 2 - 60;
        lp02.height = DimensUtil.dp2px(mthis, 50);
        cons_right.setLayoutParams(lp02);
        // The banners slide in from off-screen, overshoot by 60 px and settle within 500 ms. After
        // 4600 ms they slide back out in 300 ms.
        ObjectAnimator lv1 = ObjectAnimator.ofFloat(cons_left, "translationX", -lp01.width, 60, 0);
        ObjectAnimator lv2 = ObjectAnimator.ofFloat(cons_right, "translationX", lp02.width, -60, 0);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(lv1).with(lv2);
        animSet.setDuration(500);
        animSet.start();
        if (mHandler != null) {
            mHandler.postDelayed(() -> {
                ObjectAnimator lv11 = ObjectAnimator.ofFloat(cons_left, "translationX", 0, -lp01.width);
                ObjectAnimator lv22 = ObjectAnimator.ofFloat(cons_right, "translationX", 0, lp02.width);
                AnimatorSet animratorSet = new AnimatorSet();
                animratorSet.playTogether(lv11, lv22);
                animratorSet.setDuration(300);
                animratorSet.start();
            }, 4600);
        }
        mLottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The contributor strips appear only after the VS animation ends. Tick messages
                // check this visibility before they show the timer panel.
                if (hlRoomUserTargetList != null) {
                    hlRoomUserTargetList.setVisibility(View.VISIBLE);
                }
                if (hlRoomUserActiveList != null) {
                    hlRoomUserActiveList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        initVideoPlayer(mLivePlayer02, playerUrl, videoView02, true);
    }

    /**
     * 跳转pk详情页面
     *
     * @param json1
     * @param json2
     * @param isUs
     */
    private void showPkRankDialog(String json1, String json2, boolean isUs) {
        // json1 is our side's contributor list and json2 the opponent's. isUs tells the page which
        // side was tapped.
        Bundle bundle = new Bundle();
        bundle.putString("json1", json1);
        bundle.putString("json2", json2);
        bundle.putBoolean("isUs", isUs);
        startActivity(PkContributionActivity.class, bundle);
    }

    private void endPK() {
        // Undoes startPK. Clearing pk_id makes later PK messages be ignored, the bar resets to 50,
        // and the opponent's stream stops. The 0 x 0 params collapse the right video.
        iv_lianmai.setVisibility(View.VISIBLE);
        //消除惩罚音效
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        //pk_id置空，重置PK进度条
        pk_id = "";
        isPkstate = false;
        pkenergy = null;
        idProgressbar01.setProgress(50);
        // The icon is re-centred on the integer middle of the bar. A width of 1000 with a 40 px
        // icon gives 480.
        ivProgressicon.setTranslationX(progresswidth / 2 - ivProgressicon.getWidth() / 2);
        tvTimetext.setTextColor(getResources().getColor(R.color.white));
        //PK结束隐藏结果图标
        ivVideo01Result.setVisibility(View.GONE);
        ivVideo02Result.setVisibility(View.GONE);
        hlRoomUserTargetList.setVisibility(View.GONE);
        hlRoomUserActiveList.setVisibility(View.GONE);
        tvTimetext.setText("");
        RelativeLayout.LayoutParams layoutParamsvideo01 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams layoutParamsvideo02 = new RelativeLayout.LayoutParams(0, 0);
        //按钮布局
        RelativeLayout.LayoutParams layoutParamsButton = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        llVideoplay.setLayoutParams(layoutParamsButton);
        videoView.setLayoutParams(layoutParamsvideo01);
        videoView02.setLayoutParams(layoutParamsvideo02);
        videoView02.setVisibility(View.GONE);
        viewVideo02.setVisibility(View.GONE);
        viewVideo.setVisibility(View.GONE);
        mAvGift02.setVisibility(View.GONE);
        mAvGift.setVisibility(View.GONE);
        llTimepanel.setVisibility(View.GONE);
        rlPkprogressPanel.setVisibility(View.GONE);
        //判断PK类型，消除PK排名
        if (TextUtils.equals(pk_type, "pk_rank")) {
            ivPkRank.setVisibility(View.GONE);
        }
        onLiveStopVideo02();
    }

    /**
     * 销毁PK第二个播流
     */
    private void onLiveStopVideo02() {
        // Mutes and stops the opponent's player and destroys its view. The player object is kept
        // for the next PK.
        if (mLivePlayer02 != null) {
            mLivePlayer02.setMute(true);
            mLivePlayer02.stopPlay(true);
        }
        if (videoView02 != null) {
            videoView02.onDestroy();
        }
    }

    /**
     * 设置框
     */
    protected void showSetDialog() {
        // A new dialog is created on every call. It receives the link-mic state; its
        // "set.connect_voice" action applies for a link in states 0 and 1, else opens the hang-up dialog.
        PlaySetDialogFragment oneLDialogFragment = new PlaySetDialogFragment();
        Bundle args = new Bundle();
        args.putString("isShowTurntable", isShowTurntable);
        args.putInt("connectVoice", mConnectVoiceStatus);
        args.putString("roomType", roomType);
        args.putString("roomId", roomId);
        oneLDialogFragment.setArguments(args);
        if (oneLDialogFragment.isAdded()) {
            oneLDialogFragment.dismiss();
        } else {
            oneLDialogFragment.setListener((String msg) -> {
                switch (msg) {
                    case "set.tv_record": //录制
                        // INVISIBLE keeps the menu's space, so the record panel replaces it
                        // without moving the layout.
                        llBottomMenu.setVisibility(View.INVISIBLE);
                        record_layout.setVisibility(View.VISIBLE);
                        break;
                    case "set.turntable"://转盘
                        showTurntableDialog();
                        break;
                    case "set.sendRedPacket"://发红包
                        break;
                    case "set.sen_mess"://发消息
                        showPmDialog();
                        break;
                    case "set.tv_share": //分享
                        onShare();
                        break;
                    case "set.connect_voice"://连麦
                        if (mConnectVoiceStatus == 0 || mConnectVoiceStatus == 1) {
                            VideoPlayerFragmentPermissionsDispatcher.applyConnectVoiceWithPermissionCheck(this);
                        } else {
                            //连麦中，显示连麦信息
                            personConnectInfo(mSelfConnectMicId);
                        }
                        break;
                }
            });
            oneLDialogFragment.show(getChildFragmentManager(), "playSetDialogFragment", true);
        }
    }

    /**
     * 单独显示转盘dialog
     */
    protected void showTurntableDialog() {
        // The turntable dialog is created once and toggled. Its prize listener is set again on
        // every call and opens the single or ten-prize result dialog.
        if (turntableDialogFragment == null) {
            turntableDialogFragment = new TurntableDialogFragment();
        }
        if (turntableDialogFragment.isAdded()) {
            turntableDialogFragment.dismiss();
        } else {
            Bundle args = new Bundle();
            turntableDialogFragment.setArguments(args);
            turntableDialogFragment.show(getChildFragmentManager(), "TurntableDialogFragment", true);
        }
        turntableDialogFragment.setDialogListener(new TurntableDialogFragment.showLotteryDialogListener() {
            @Override
            public void showOneDialog(String url, String name) {
                showOneLDialogFragment(url, name);
            }

            @Override
            public void showTenDialog(List<TurntableDetail.LotteryGiftBean> list) {
                showTenLDialogFragment(list);
            }
        });
    }


    /**
     * 抽一个奖项
     */
    private void showOneLDialogFragment(String url, String name) {
        // The single-prize dialog is reused. When it is not showing, the arguments are replaced
        // with the prize URL and name and it is shown, and when it is showing the call closes it.
        if (oneLDialogFragment == null) {
            oneLDialogFragment = new OneLDialogFragment();
            Bundle bundle = new Bundle();
            oneLDialogFragment.setArguments(bundle);
        }
        if (!oneLDialogFragment.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("name", name);
            oneLDialogFragment.setArguments(bundle);
            oneLDialogFragment.show(getChildFragmentManager(), "OneLDialogFragment", false);
        } else {
            oneLDialogFragment.dismiss(false);
        }
    }

    /**
     * Works like the single-prize dialog: reused, and either shown with the new prize list as a
     * Serializable or closed if it is already showing.
     */
    private void showTenLDialogFragment(List<TurntableDetail.LotteryGiftBean> data) {
        if (tenLDialogFragment == null) {
            tenLDialogFragment = new TenLDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (Serializable) data);
            tenLDialogFragment.setArguments(bundle);
        }
        if (!tenLDialogFragment.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (Serializable) data);
            tenLDialogFragment.setArguments(bundle);
            tenLDialogFragment.show(getChildFragmentManager(), "TenLDialogFragment", false);
        } else {
            tenLDialogFragment.dismiss(false);
        }
    }

    /**
     * 发送红包到服务端
     */
    @Override
    protected void sendRedPacket(Map<String, String> param) {
        // Red packet parameters go out through the socket with this room's id, and nothing is sent
        // without a socket.
        super.sendRedPacket(param);
        if (wsChatService != null) {
            wsChatService.sendRedPacket(roomId, param);
        }
    }

    /**
     * 连麦中可挂断的dialog
     *
     * @param connectMicId
     */
    private void personConnectInfo(String connectMicId) {
        // A new hang-up dialog each time, with the link's start time and id. Hanging up sends
        // finishConnect with the id that the dialog returns.
        PersonConnectVoiceDialog personConnectVoiceDialog = new PersonConnectVoiceDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("connectTime", mConnectTime);
        bundle.putString("connectMicId", connectMicId);
        bundle.putString("iv_apply_connect", connectMicId);
        personConnectVoiceDialog.setArguments(bundle);
        personConnectVoiceDialog.setOnCallDownConnectListener(listener -> {
            if (wsChatService != null) {
                wsChatService.finishConnect(anchorUid, roomId, listener);
            }
        });
        if (!personConnectVoiceDialog.isAdded() && !personConnectVoiceDialog.isVisible()) {
            personConnectVoiceDialog.show(getChildFragmentManager(), PersonConnectVoiceDialog.class.getSimpleName());
        } else {
            personConnectVoiceDialog.dismiss();
        }
    }

    /**
     * 打开申请连麦的dialog
     */
    void applyConnectVoice() {
        // Reached only through the permission dispatcher's check. Confirming in the dialog sends
        // the link request to the anchor.
        ApplyConnectVoiceDialog applyConnectVoiceDialog = new ApplyConnectVoiceDialog();
        applyConnectVoiceDialog.setConnectListener(() -> {
            if (wsChatService != null) {
                wsChatService.replyConnectMic(roomId, anchorUid);
            }
        });
        if (!applyConnectVoiceDialog.isAdded() && !applyConnectVoiceDialog.isShowing()) {
            applyConnectVoiceDialog.show(getChildFragmentManager(), "voiceDialog", true);
        } else {
            applyConnectVoiceDialog.dismiss();
        }
    }


    public void startRecord() {
        // A return value of 0 means recording has started. Only then is the progress reset, the
        // 30-second animation started and the record listener attached. Any other value shows a
        // failure toast.
        int ret = mLivePlayer.startRecord(TXRecordCommon.RECORD_TYPE_STREAM_SOURCE);
        if (ret == 0) {
            startRecordTime = 0;
            record_progress.setProgress(0);
            record_layout.setBackground(getResources().getDrawable(R.color.transparent));
            recordProgress(record_progress);
            screen_shot.setVisibility(View.GONE);
            out_record.setVisibility(View.GONE);
            initRecordListener();
        } else {
            MyToast.INSTANCE.show(mthis, "录屏启动失败");
        }

    }

    /**
     * 结束录制
     */
    public void stopRecord() {
        // Expects widthAnimation from a successful startRecord. The record UI is restored to the
        // state it had before recording.
        mLivePlayer.stopRecord();
        if (widthAnimation.isRunning()) {
            widthAnimation.cancel();
        }
        record_progress.setProgress(0);
        record_layout.setVisibility(View.GONE);
        llBottomMenu.setVisibility(View.VISIBLE);
        screen_shot.setVisibility(View.VISIBLE);
        record_layout.setBackgroundColor(getResources().getColor(R.color.black30));
        out_record.setVisibility(View.VISIBLE);
    }

    /**
     * 录制进度动画，到达末尾时自动结束录制
     */
    private void recordProgress(CircularProgressButton circularProgressButton) {
        // Progress runs from 1 to 100 over 30000 ms with ease-in-out, so a recording stops on its
        // own at about 30 seconds when the value reaches 99.
        widthAnimation = ValueAnimator.ofInt(1, 100);
        widthAnimation.setDuration(30000);
        widthAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        //监听
        widthAnimation.addUpdateListener(animation -> {
            Integer curr = (Integer) animation.getAnimatedValue();
            circularProgressButton.setProgress(curr);
            if (curr >= 99) {
                isRecording = false;
                stopRecord();
            }
        });
        widthAnimation.start();
    }

    /**
     * 是否超过五秒
     *
     * @return
     */
    private boolean isMoreFiveSecond() {
        // The recorded time must be more than five seconds. For example, 5200 ms passes and 5000
        // ms does not.
        return (endRecordTime - startRecordTime) > 5 * 1000;
    }

    /**
     * 显示需要合并的dialog
     *
     * @param txRecordResult
     */
    private void showLoadDialog(TXRecordCommon.TXRecordResult txRecordResult) {
        // Only a successful result opens the merge dialog. When merging completes, the flag is
        // cleared and the preview dialog shows the file with its recorded length.
        if (txRecordResult.retCode == TXRecordCommon.RECORD_RESULT_OK) {
            RoundProgressDialog roundProgressDialog = new RoundProgressDialog(getActivity());
            roundProgressDialog.show();
            roundProgressDialog.setVideoInfo(anchorUid, 1, endRecordTime, txRecordResult.videoPath);
            roundProgressDialog.setOnDealVideoCommplete(new RoundProgressDialog.OnDealVideoComplete() {
                @Override
                public void onDealVideoComplete() {
                    mVideoGenerate = false;
                    roundProgressDialog.dismiss();
                    showRecordVideoDialog(endRecordTime, txRecordResult.videoPath);
                }

                @Override
                public void onVideoGenerate() {
                    mVideoGenerate = true;
                }
            });
        } else {
            Toasty.info(mthis, "录制视频失败！").show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(startShotFinishScreen event) {
        // On success, the bitmap that the application kept from the capture is shown as a
        // screenshot. The screenshot service is stopped whether the shot succeeded or failed.
        if (event.isState()) {
            GlobalScreenshot objGlobalScreenshot = new GlobalScreenshot(mthis);
            final MyApplication application = (MyApplication) getActivity().getApplication();
            Bitmap bmp = application.getmScreenCaptureBitmap();
            if (bmp != null) {
                objGlobalScreenshot.takeScreenshot(bmp, new GlobalScreenshot.onScreenShotListener() {
                    @Override
                    public void onStartShot() {

                    }

                    @Override
                    public void onFinishShot(boolean isSuccess) {

                    }
                }, true, true);
            }
        } else {
            Toasty.info(mthis, "截屏失败，请重试").show();
        }
        getContext().stopService(shotScreenService);
    }

    /**
     * 处理分享、录屏与截屏的回调数据
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share dialog sees every result first. RECORD_REQUEST_CODE starts screen recording
        // with the granted projection. REQUEST_MEDIA_PROJECTION starts the screenshot service, as
        // a foreground service on Android 8.0 or newer.
        if (mShareLiveRoomDialog != null) {
            mShareLiveRoomDialog.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == RECORD_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mediaProjection = projectionManager.getMediaProjection(resultCode, data);
                    startRecord();
                    recordService.setMediaProject(mediaProjection);
                    recordService.startRecord();
                } else {
                    Toasty.info(mthis, "录屏失败，该机型不支持录屏").show();
                }
            }
        }
        if (requestCode == REQUEST_MEDIA_PROJECTION) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                try {
                    WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics dm = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(dm);
                } catch (Exception ex) {
                    L.e(TAG, "MediaProjection error");
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (shotScreenService == null) {
                        shotScreenService = new Intent(getContext(), ShotScreenService.class);
                    }
                    getContext().startForegroundService(shotScreenService);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (shotScreenService == null) {
                        shotScreenService = new Intent(getContext(), ShotScreenService.class);
                    }
                    getContext().startService(shotScreenService);
                }
                // The consent data and the start event are delivered 300 ms after the service
                // start.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ShotScreenService.setResultData(data);
                        EventBus.getDefault().post(new startShotScreen());
                    }
                }, 300);
            }
        }
    }

    /**
     * The follow-reminder schedule in seconds, parsed from "first,second". firstTime is the next
     * delay, and secondTime is added to it after each reminder is scheduled.
     */
    private long firstTime = 0;
    private long secondTime = 0;

    private void getLiveAppendInfo() {
        // Reminders are requested only while the anchor is not followed. A follow_remind value
        // with fewer than two comma parts schedules nothing.
        if (anchorInfo.getIs_follow() != 0) {
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("room_id", roomId);
        AppApiService
                .getInstance()
                .getLiveAppendInfo(param, new NetObserver<LiveAppendInfo>(mthis, false) {
                    @Override
                    public void disposable(Disposable d) {

                    }

                    @Override
                    public void onSuccess(LiveAppendInfo liveAppendInfo) {
                        String followRemind = liveAppendInfo.getData().getFollow_remind();
                        String[] splitTime = followRemind.split(",");
                        if (splitTime.length > 1) {
                            firstTime = StringUtils.getInsatance().toLong(splitTime[0]);
                            secondTime = StringUtils.getInsatance().toLong(splitTime[1]);
                            showFollowDialog();
                        }
                    }

                    @Override
                    public void onError(int flag, String msg) {
                    }
                });
    }

    private void showFollowDialog() {
        // With "30,60", the first reminder comes after 30 s and firstTime becomes 90. Each
        // "continue" in the dialog schedules the next reminder 90 s, then 150 s, later. Clearing
        // mHandler in videoPlayerEnd drops any pending reminder.
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showFellowInfoDialogFragment();
                }
            }, firstTime * 1000);
            firstTime += secondTime;
        }
    }

    /**
     * Whether the fragment is resumed. It is passed to the follow dialog's show and dismiss calls.
     */
    private boolean isResume = true;

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        // Returning to the room stops the floating-window service.
        Intent i = new Intent(getActivity(), FloatWindowService.class);//关闭悬浮窗服务
        getActivity().stopService(i);
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    /**
     * 显示关注新人提示
     */
    private void showFellowInfoDialogFragment() {
        // Checks the follow state again, because the user may have followed since the reminder was
        // scheduled. The dialog is created once, with the anchor data as it was at that time.
        Log.e("VideoPlayerActivity", "showFellowInfoDialogFragment: " + anchorInfo.getIs_follow());
        if (anchorInfo.getIs_follow() != 0) {
            return;
        }
        if (infoDialogFragment == null) {
            infoDialogFragment = new FellowInfoDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("anchorInfo", GsonUtils.getInsatance().beanToJson(anchorInfo));
            infoDialogFragment.setArguments(bundle);
        }
        if (!infoDialogFragment.isAdded()) {
            infoDialogFragment.setListener(new DialogListener() {
                @Override
                public void onComplete(String msg) {
                    if (msg.equals("continue")) {
                        //继续定时提示关注
                        showFollowDialog();
                    }
                }
            });
            infoDialogFragment.show(getChildFragmentManager(), "FellowInfoDialogFragment", isResume);
        } else {
            infoDialogFragment.dismiss(isResume);
        }
    }

    @Override
    protected void showPmDialog() {
        if (pmDialogFragment == null) {
            pmDialogFragment = new PmDialogFragment();
        }
        // The message dialog opens only when it is not added, visible or being removed. Its
        // callback hides the red dot for showType 0 and shows it for any other value.
        if (!pmDialogFragment.isAdded() && !pmDialogFragment.isVisible() && !pmDialogFragment.isRemoving()) {
            pmDialogFragment.setMsg(showType -> {
                if (showType == 0) {
                    ViewDot.setVisibility(View.GONE);
                } else {
                    ViewDot.setVisibility(View.VISIBLE);
                }
            });
            pmDialogFragment.show(getChildFragmentManager(), "PmDialogFragment");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserGetGoodsList(MassageEvent event) {
        // Each goods event edits goodsListJson and shows the goods icon only while the list is not
        // empty. Cases that end with break then call livingGoods. Cancel-explain returns early,
        // and an add event carrying a Bundle returns before anything changes.
        switch (event.getMsg()) {
            case "USER_GET_GOODS_LIVING": {
                String data = (String) event.getData();
                if (TextUtils.isEmpty(data)) {
                    if (getView() != null)
                        getView().findViewById(R.id.iv_live_goods).setVisibility(View.GONE);
                } else {
                    if (getView() != null)
                        getView().findViewById(R.id.iv_live_goods).setVisibility(View.VISIBLE);
                }
                goodsListJson = data;
                break;
            }
            case "ANCHOR_ADD_GOODS": {
                if (event.getData() instanceof Bundle) return;
                String dataAdd = (String) event.getData();
                if (TextUtils.isEmpty(goodsListJson)) {
                    goodsListJson = dataAdd;
                } else {
                    // The added goods are appended to the parsed list as raw maps and the whole
                    // list is written out again.
                    List list = GsonUtils.getInsatance().jsonToList(goodsListJson);
                    List listAdd = GsonUtils.getInsatance().jsonToList(dataAdd);
                    list.addAll(listAdd);
                    goodsListJson = com.star.baselibrary.util.GsonUtils.toJson(list);
                }
                if (TextUtils.isEmpty(goodsListJson)) {
                    if (getView() != null)
                        getView().findViewById(R.id.iv_live_goods).setVisibility(View.GONE);
                } else {
                    if (getView() != null)
                        getView().findViewById(R.id.iv_live_goods).setVisibility(View.VISIBLE);
                }
                break;
            }
            case "ANCHOR_DELETE_GOODS_SUCCESS": {
                String deleteSuccess = (String) event.getData();
                if (!TextUtils.isEmpty(goodsListJson)) {
                    List<Good> list = GsonUtils.getInsatance().jsonToList(goodsListJson, Good.class);
                    List<Good> listDelete = GsonUtils.getInsatance().jsonToList(deleteSuccess, Good.class);
                    // Every good whose goods_id matches any deleted good is removed. An empty
                    // result is stored as "" so the icon hides.
                    Iterator<Good> it = list.iterator();
                    while (it.hasNext()) {
                        Good x = it.next();
                        for (Good good : listDelete) {
                            if (x.getGoods_id().equals(good.getGoods_id())) {
                                it.remove();
                            }
                        }
                    }
                    if (list.size() == 0) {
                        goodsListJson = "";
                    } else {
                        goodsListJson = com.star.baselibrary.util.GsonUtils.toJson(list);
                    }
                }
                if (TextUtils.isEmpty(goodsListJson)) {
                    if (getView() != null)
                        getView().findViewById(R.id.iv_live_goods).setVisibility(View.GONE);
                } else {
                    if (getView() != null)
                        getView().findViewById(R.id.iv_live_goods).setVisibility(View.VISIBLE);
                }
                break;
            }
            case "ANCHOR_TOP_GOODS_SUCCESS": {
                String topSuccess = (String) event.getData();
                if (!TextUtils.isEmpty(goodsListJson)) {
                    List<Good> list_TOP = GsonUtils.getInsatance().jsonToList(goodsListJson, Good.class);
                    List<Good> list_top_Good = GsonUtils.getInsatance().jsonToList(topSuccess, Good.class);
                    for (Good good_TOP : list_TOP) {
                        // Only the first entry of the event's list is used. Its matching good gets
                        // the current time as top_time, and the list is re-sorted with Good's own
                        // ordering.
                        String id_TOP = list_top_Good.get(0).getGoods_id();
                        if (good_TOP.getGoods_id().equals(id_TOP)) {
                            good_TOP.setTop_time(System.currentTimeMillis());
                            break;
                        }
                    }
                    Collections.sort(list_TOP);
                    goodsListJson = com.star.baselibrary.util.GsonUtils.toJson(list_TOP);
                }
                if (TextUtils.isEmpty(goodsListJson)) {
                    if (getView() != null)
                        getView().findViewById(R.id.iv_live_goods).setVisibility(View.GONE);
                } else {
                    if (getView() != null)
                        getView().findViewById(R.id.iv_live_goods).setVisibility(View.VISIBLE);
                }
                break;
            }
            case "ANCHOR_EXPLAIN_GOODS_SUCCESS": {
                String explainSuccess = (String) event.getData();
                if (!TextUtils.isEmpty(goodsListJson)) {
                    List<Good> list_TOP = GsonUtils.getInsatance().jsonToList(goodsListJson, Good.class);
                    // The explained good gets live_status 1 and every other good 0. livingGoods
                    // then opens the live window for that good.
                    for (Good good_TOP : list_TOP) {
                        if (good_TOP.getGoods_id().equals(explainSuccess)) {
                            good_TOP.setLive_status(1);
                            continue;
                        } else {
                            good_TOP.setLive_status(0);
                        }
                    }
                    Collections.sort(list_TOP);
                    goodsListJson = com.star.baselibrary.util.GsonUtils.toJson(list_TOP);
                }
                if (TextUtils.isEmpty(goodsListJson)) {
                    if (getView() != null)
                        getView().findViewById(R.id.iv_live_goods).setVisibility(View.GONE);
                } else {
                    if (getView() != null)
                        getView().findViewById(R.id.iv_live_goods).setVisibility(View.VISIBLE);
                }
                break;
            }
            case "ANCHOR_CANCEL_EXPLAIN_GOODS_SUCCESS": {
                String cancelExplainSuccess = (String) event.getData();
                if (!TextUtils.isEmpty(goodsListJson)) {
                    List<Good> list_TOP = GsonUtils.getInsatance().jsonToList(goodsListJson, Good.class);
                    // Both branches set live_status to 0, so every good ends up not being
                    // explained. The live window is closed here directly.
                    for (Good good_TOP : list_TOP) {
                        if (good_TOP.getGoods_id().equals(cancelExplainSuccess)) {
                            good_TOP.setLive_status(0);
                            continue;
                        } else {
                            good_TOP.setLive_status(0);
                        }
                    }
                    Collections.sort(list_TOP);
                    goodsListJson = com.star.baselibrary.util.GsonUtils.toJson(list_TOP);
                }
                if (TextUtils.isEmpty(goodsListJson)) {
                    if (getView() != null)
                        getView().findViewById(R.id.iv_live_goods).setVisibility(View.GONE);
                    return;
                }
                if (getView() != null)
                    getView().findViewById(R.id.iv_live_goods).setVisibility(View.VISIBLE);
                if (getActivity() instanceof VideoPlayNewActivity)
                    ((VideoPlayNewActivity) getActivity()).dismissLiveWindow();
                return;
            }
            case "ANCHOR_SELLING_POINT_GOODS_SUCCESS": {
                Bundle bundleData = (Bundle) event.getData();
                // The new selling point replaces the content of the good with this id. The list
                // order is not changed.
                String id = bundleData.getString("id");
                String content = bundleData.getString("content");
                if (!TextUtils.isEmpty(goodsListJson)) {
                    List<Good> list_TOP = GsonUtils.getInsatance().jsonToList(goodsListJson, Good.class);
                    for (Good good_TOP : list_TOP) {
                        if (good_TOP.getGoods_id().equals(id)) {
                            good_TOP.setContent(content);
                        }
                    }
                    goodsListJson = com.star.baselibrary.util.GsonUtils.toJson(list_TOP);
                }
                if (TextUtils.isEmpty(goodsListJson)) {
                    if (getView() != null) {
                        getView().findViewById(R.id.iv_live_goods).setVisibility(View.GONE);
                        if (getActivity() instanceof VideoPlayNewActivity) {
                            ((VideoPlayNewActivity) getActivity()).dismissLiveWindow();
                        }
                    }
                    break;
                }
                if (getView() != null)
                    getView().findViewById(R.id.iv_live_goods).setVisibility(View.VISIBLE);
                break;
            }
            case "GUARD_GIFT": {
                // Buying a guard sends a gift message with the guard price, type "1" and the
                // current PK id.
                int guardPrice = (Integer) event.getData();
                if (wsChatService != null)
                    wsChatService.sendGift(roomId, getUserID(), guardPrice + "", "1", pk_id, "gift");
                break;
            }
        }
        livingGoods();
    }

    private void livingGoods() {
        // During a PK all floating goods windows are closed. Otherwise each good receives the
        // stream URL, room, anchor and cover. The first good with live_status 1 opens the live
        // window and every earlier one closes it. Then the first good with promotion_type 1 opens
        // the discount window, while earlier goods that have another promotion close it.
        if (isPkstate) {
            if (getActivity() instanceof VideoPlayNewActivity) {
                ((VideoPlayNewActivity) getActivity()).dismissLiveWindow();
                ((VideoPlayNewActivity) getActivity()).disLiveCoupon();
                ((VideoPlayNewActivity) getActivity()).disLiveDiscount();
            }
        } else {
            List<Good> list_TOP = GsonUtils.getInsatance().jsonToList(goodsListJson, Good.class);
            if (!TextUtils.isEmpty(goodsListJson) && list_TOP != null) {
                for (int i = 0; i < list_TOP.size(); i++) {
                    Good good_TOP = list_TOP.get(i);
                    good_TOP.setUrl(publishUrl);
                    good_TOP.setRoom_id(roomId);
                    good_TOP.setAnchorId(anchorUid);
                    try {
                        // A missing room in enterRoom throws here, and the good is kept without a
                        // cover.
                        good_TOP.setCover_url(enterRoom.getRoom().getCover_url());
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    if (getActivity() instanceof VideoPlayNewActivity) {
                        if (good_TOP.getLive_status() == 1) {
                            ((VideoPlayNewActivity) getActivity()).showLiveWindow(good_TOP);
                            break;
                        } else {
                            ((VideoPlayNewActivity) getActivity()).dismissLiveWindow();
                        }
                    }

                }
                for (int i = 0; i < list_TOP.size(); i++) {
                    Good good_TOP = list_TOP.get(i);
                    if (getActivity() instanceof VideoPlayNewActivity) {
                        if (good_TOP.getGoods_activty() != null) {
                            if (good_TOP.getGoods_activty().getPromotion_type() == 1) {
                                ((VideoPlayNewActivity) getActivity()).showLiveDiscount(good_TOP, anchorUid);
                                break;
                            } else {
                                ((VideoPlayNewActivity) getActivity()).disLiveDiscount();
                            }
                        }
                    }
                }
            } else {
                if (getActivity() instanceof VideoPlayNewActivity) {
                    ((VideoPlayNewActivity) getActivity()).disLiveDiscount();
                    ((VideoPlayNewActivity) getActivity()).dismissLiveWindow();
                    ((VideoPlayNewActivity) getActivity()).disLiveCoupon();
                }

            }
        }
    }

    @Override
    public void guardJump() {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", anchorUid);
        startActivity(GuardGiftActivity.class, bundle);
    }


    @Override
    public void onMessageEvent(BaseEvent baseEvent) {
        super.onMessageEvent(baseEvent);
    }

    private void dismissFirstChargeDialog() {
        FirstChargeDialog.INSTANCE.dismiss();
    }

    /**
     * 直播间走马灯显示转盘抽奖消息
     */
    @Override
    protected void pushLiveLottery(String data) {
        // Only the "content" key of the lottery JSON is shown, and only while the fragment is
        // visible.
        if (isVisible() && tvMarquee != null) {
            String content = com.star.baselibrary.util.GsonUtils.getJsonSpecifyKey(data, "content");
            tvMarquee.setText(content);
        }
    }

    @Override
    protected void LivePushGoodsDiscount(String message) {
        // msg_type 0 is only a marquee text. Any other type sets discount_price on the good whose
        // goods_id equals sku_id as text, so 123 matches "123". The list is then stored, the
        // windows refreshed, and the product page told if it is on top. A failure inside the loop
        // is caught, and the list is written anyway.
        LiveGoodsDiscountBean liveGoodsDiscountBean = GsonUtils.getInsatance().jsonTobean(message, LiveGoodsDiscountBean.class);
        if (null == liveGoodsDiscountBean) {
            return;
        }
        if (liveGoodsDiscountBean.getContent() == null) {
            return;
        }
        if (liveGoodsDiscountBean.getContent().getMsg_type() == 0) {
            tvMarquee.setFocusable(true);
            tvMarquee.setFocusableInTouchMode(true);
            tvMarquee.setSelected(true);
            tvMarquee.setText(liveGoodsDiscountBean.getContent().getMsg());
            return;
        }
        List<Good> list_TOP = GsonUtils.getInsatance().jsonToList(goodsListJson, Good.class);
        if (null != list_TOP) {
            try {
                for (int i = 0; i < list_TOP.size(); i++) {
                    if (("" + liveGoodsDiscountBean.getContent().getSku_id()).equals(list_TOP.get(i).getGoods_id())) {
                        list_TOP.get(i).getDetail().setDiscount_price(liveGoodsDiscountBean.getContent().getDiscount_price());
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        goodsListJson = GsonUtils.getInsatance().beanToJson(list_TOP);
        livingGoods();
        //商品列表页在最上层时通知其刷新数据
        if (AppManager.getInstance().isActivityTop(LiveProductsActivity.class, getContext())) {
            MassageEvent myEvent = new MassageEvent<>();
            myEvent.setMsg(myEvent.getUPDATED_LIVE_GOODS_DATA());
            myEvent.setData(goodsListJson);
            EventBus.getDefault().post(myEvent);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    public boolean isLiveView() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFloatEvent(MessageEvent msg) {
    }


    @Override
    public void onNetStatus(Bundle bundle) {

    }

    /**
     * Holds its player through a WeakReference, so the registration with TelephonyManager does not
     * keep the player alive. Ringing or an active call mutes the player, and going back to idle
     * unmutes it even if it was muted before the call.
     */
    private class TXPhoneStateListener extends PhoneStateListener {
        WeakReference<TXLivePlayer> mPlayer;

        public TXPhoneStateListener(TXLivePlayer player) {
            mPlayer = new WeakReference<TXLivePlayer>(player);
        }

        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            super.onCallStateChanged(state, phoneNumber);
            TXLivePlayer player = mPlayer.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    if (player != null) {
                        player.setMute(false);
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                case TelephonyManager.CALL_STATE_RINGING:
                    if (player != null) {
                        player.setMute(true);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
