/*
 * Runs the anchor's side of a live room. It reads room, beauty, goods and quality settings from
 * the launching Intent, configures a TXLivePusher to preview the camera and push to the room's
 * publish URL, and plays a 3-2-1 countdown before the stream is announced. Socket messages reach
 * mHandler, whose msg.what codes drive PK battles (a second player for the opponent's stream, an
 * energy bar, rank avatars and a result), link-mic windows, applicant badges and red packets.
 * EventBus subscribers and dialog listeners turn goods actions, song choices and link-mic
 * decisions into wsChatService calls or pusher settings. Shared state such as mLivePusher,
 * mLivePushConfig, isPkstate, countdown and the parallel link-mic lists is read and written by all
 * these paths, and videoPlayerEnd is the common teardown used by the close dialog, fatal push
 * errors, server closes and onDestroy.
 */
package com.lorranor.live.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bx.shopMall.model.GoodsCouponModel;
import com.faceunity.FURenderer;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.callback.OnLianMaiResult;
import com.lorranor.live.config.Constants;
import com.lorranor.live.dialog.DetailConnectVoiceDialog;
import com.lorranor.live.dialog.DialogHelp;
import com.lorranor.live.dialog.LianmaiDialog;
import com.lorranor.live.entity.ContributionBean;
import com.lorranor.live.entity.LrcRow;
import com.lorranor.live.entity.response.ApplyConnectVoice;
import com.lorranor.live.entity.response.MusicRespone;
import com.lorranor.live.entity.response.RedPacketInfo;
import com.lorranor.live.entity.response.bean.AckLive;
import com.lorranor.live.entity.response.bean.BeautyParams;
import com.lorranor.live.entity.response.bean.CloseRoomBean;
import com.lorranor.live.entity.response.bean.CreateRoomBean;
import com.lorranor.live.entity.response.bean.JoinAgainAck;
import com.lorranor.live.entity.response.socket.Acing;
import com.lorranor.live.entity.response.socket.AskPk;
import com.lorranor.live.entity.response.socket.BeginPk;
import com.lorranor.live.entity.response.socket.BuildLinkMicMsg;
import com.lorranor.live.entity.response.socket.DenyConnectMsg;
import com.lorranor.live.entity.response.socket.FinishLinkMicMsg;
import com.lorranor.live.entity.response.socket.PkResult;
import com.lorranor.live.entity.response.socket.Pking;
import com.lorranor.live.entity.response.socket.RefreshRedPacketMsg;
import com.lorranor.live.entity.response.socket.RefreshReplyLinkmicMsg;
import com.lorranor.live.entity.response.socket.SwitchMode;
import com.lorranor.live.entity.response.socket.UpdatePkEnergy;
import com.lorranor.live.event.AcceptEvent;
import com.lorranor.live.event.CallDownEvent;
import com.lorranor.live.event.ConnectVoiceEvent;
import com.lorranor.live.event.InviteEvent;
import com.lorranor.live.event.MassageEvent;
import com.lorranor.live.event.RecordAvailableEvent;
import com.lorranor.live.event.SingSongEvent;
import com.lorranor.live.event.startShotFinishScreen;
import com.lorranor.live.event.startShotScreen;
import com.lorranor.live.listener.PKDialogListener;
import com.lorranor.live.service.ShotScreenService;
import com.lorranor.live.ui.adapter.LivePopBeautyListAdapter;
import com.lorranor.live.ui.fragment.dialog.BeautyDialogFragment;
import com.lorranor.live.ui.fragment.dialog.BeautyStickersDialogFragment;
import com.lorranor.live.ui.fragment.dialog.PkInviteDialogFragment;
import com.lorranor.live.ui.fragment.dialog.ResolutionDialogFragment;
import com.lorranor.live.ui.fragment.dialog.RoomSetDialogFragment;
import com.lorranor.live.ui.fragment.dialog.SetDialogFragment;
import com.lorranor.live.ui.fragment.dialog.SetPKDialogFragment;
import com.lorranor.live.ui.fragment.dialog.SetPK_SecDialogFragment;
import com.lorranor.live.ui.fragment.dialog.SettingSoundEffectDialog;
import com.lorranor.live.ui.fragment.dialog.SongAgainDialog;
import com.lorranor.live.ui.fragment.dialog.SongLrcFeekBackDialog;
import com.lorranor.live.ui.hichat.activity.HiChatMoreFunActivity;
import com.lorranor.live.ui.hichat.activity.HiChatRadioLinkActivity;
import com.lorranor.live.ui.live.activity.LiveStreamingGoodsActivity;
import com.lorranor.live.ui.live.entity.Good;
import com.lorranor.live.ui.live.entity.LiveGoodsDiscountBean;
import com.lorranor.live.ui.live.entity.SAnchorAddGoodsBean;
import com.lorranor.live.utils.AppInitDataUtil;
import com.lorranor.live.utils.BraetheInterpolator;
import com.lorranor.live.utils.DensityUtils;
import com.lorranor.live.utils.DimensUtil;
import com.lorranor.live.utils.FilterUtils;
import com.lorranor.live.utils.GiftUtil;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.LiveUtils;
import com.lorranor.live.utils.MediaPlayerUtils;
import com.lorranor.live.utils.PropertyAnimationUtils;
import com.lorranor.live.utils.StringUtils;
import com.lorranor.live.utils.TLog;
import com.lorranor.live.utils.Util;
import com.lorranor.live.utils.lrc.DefaultLrcBuilder;
import com.lorranor.live.view.BeautyControlView;
import com.lorranor.live.view.CommonDialog;
import com.lorranor.live.view.MoveTXCloudVideoView;
import com.lorranor.live.view.PKMatchAlertDialog;
import com.lorranor.live.view.RecordLrcView;
import com.lorranor.live.view.new_view.LiveGoodsCouponWindowView;
import com.lorranor.live.view.new_view.LiveGoodsWindowView;
import com.lorranor.live.view.new_view.MyToast;
import com.lorranor.live.websocket.ChatBean;
import com.garderio.baseandroid.base.BaseAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;
import com.sobot.chat.utils.MD5Util;
import com.star.baselibrary.dialog.MessageDialog;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.DeviceUtils;
import com.star.baselibrary.util.GsonUtils;
import com.star.baselibrary.util.L;
import com.star.baselibrary.util.LogUtils;
import com.star.baselibrary.util.SizeUtils;
import com.star.baselibrary.widget.EffectControlView;
import com.tencent.liteav.demo.common.utils.DensityUtil;
import com.tencent.liteav.demo.videorecord.BeautyManage;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开始直播
 */

public class StartLiveActivity extends ShowLiveActivityBase implements ITXLivePushListener, BeautyDialogFragment.OnBeautyParamsChangeListener, FURenderer.OnTrackingStatusChangedListener, TXLivePusher.ITXSnapshotListener, LivePopBeautyListAdapter.onPopClickListener, XExecutor.OnAllTaskEndListener {
    private final static String TAG = StartLiveActivity.class.getSimpleName();
    @BindView(R.id.iv_live_beautify)
    ImageView ivLiveMeiYan;
    @BindView(R.id.iv_live_more)
    ImageView ivLiveSet;
    @BindView(R.id.iv_pkenter)
    ImageView ivPkenter;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.faceunity_control)
    BeautyControlView mBeautyControl;
    @BindView(R.id.effectview)
    EffectControlView mEffectControlView;
    @BindView(R.id.rl_beautycontrol)
    View rl_beautycontrol;
    /**
     * Breathing pulse on the link-mic applicant badge; playAnim replaces it on every applicant
     * refresh, and a newly built link (message 53) ends it.
     */
    AnimatorSet mBreathAnimatorSet;
    MoveTXCloudVideoView mConnectVoiceView3;
    //======直播相关======
    private String sharpness = "1";//清晰度
    /**
     * The single pusher behind camera preview, beauty, background music and the outgoing stream;
     * it is created in initLiveTencentPlay and stopped in stopPublishRtmp, so most callers check
     * it for null first.
     */
    TXLivePusher mLivePusher;
    /**
     * Push settings shared by initLiveTencentPlay, onPush, tabCameraSwitch and startPK; a change
     * only reaches the running pusher when setConfig is called again with this object.
     */
    private TXLivePushConfig mLivePushConfig;
    private int mBeautyStyle = 0;           //美颜类型.  0:光滑   1：自然  2：美白
    private int mBeautyLevel = 5;          //美颜等级. 取值范围0 - 9； 0表示关闭
    private int mWhiteningLevel = 3;      //美白等级. 取值范围0 - 9； 0表示关闭
    private int mRuddyLevel = 2;          //红润等级. 取值范围0 - 9； 0表示关闭
    /**
     * Index into the FilterUtils filter bitmaps; it only affects the picture when beautyStats is
     * "0", the pusher's built-in beauty path.
     */
    private int mFilterIdx = 0;
    /**
     * Filter strength on a 0-10 scale; onBeautyParamsChange divides it by 10, so a level of 5
     * becomes a special ratio of 0.5.
     */
    private int mFilterMixLevel = 5;
    /**
     * Volatile because the FURenderer texture callback reads it on the pusher's frame thread while
     * the UI thread changes it from the mirror option and tabCameraSwitch.
     */
    private volatile boolean isMirroring = true;//是否镜像
    /**
     * Which camera is live; tabCameraSwitch flips it and derives isMirroring from it, and the
     * mirror option refuses to toggle while it is false.
     */
    private boolean mFrontCamera = true;//前后置摄像头
    /**
     * Room mode sent with switchRoomMode; it is read from the "roomType" extra with default "0"
     * and replaced whenever the room-settings dialog reports a choice.
     */
    private String roomType = "0";//房间类型
    /**
     * Pixel width of the PK energy bar, captured once after the first layout; startPK falls back
     * to the screen width minus 24 dp while it is still 0, and the energy handler multiplies it by
     * the energy share to place the icon.
     */
    private int progresswidth = 0;
    //===========================
    //======pk==========
    private TXLivePlayer mLivePlayer2 = null;
    /**
     * Config of the opponent player during a PK; onLiveStop and videoPlayerPKEnd set it to null so
     * the next PK builds a fresh one.
     */
    private TXLivePlayConfig mPlayConfig;
    /**
     * Play type shared by both initVideoPlayer variants; URL detection overwrites it, and a URL
     * whose scheme or extension matches nothing keeps whatever the previous call left, starting
     * from accelerated RTMP.
     */
    private int mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC;
    /**
     * Result of the current PK, stored by message 25 and cleared by endPK; while it is non-null
     * the PK button ends the battle at once instead of asking for confirmation.
     */
    PkResult pkResult;
    //=================
    private TXLivePlayer mLivePlayer = null;
    /**
     * Set to true once the opponent stream has been started for a PK.
     */
    private boolean isBeLive = false;
    /**
     * Prefix labels for the energy texts; startPK always puts the own-side label in side01 and the
     * opponent label in side02, whichever anchor started the PK.
     */
    String side01 = "";
    String checkSide = "";
    String side02 = "";
    //======================
    private boolean countdown = false;//是否正在倒计时
    /**
     * Beauty levels carried in from the "beauty" extra; initLiveTencentPlay applies them to the
     * pusher only when beautyStats is "0".
     */
    private BeautyDialogFragment.BeautyParams mBeautyParams = new BeautyDialogFragment.BeautyParams();//美颜参数
    /**
     * True until the first frame reaches the FURenderer callback, which then creates the
     * renderer's surface; texture destruction sets it back so the next frame recreates the
     * surface.
     */
    private boolean mOnFirstCreate = true;
    /**
     * PK options from the room creation response, handed to the PK setup dialog as a parcelable
     * list.
     */
    private List<CreateRoomBean.PkConf> pk_conf = new ArrayList<>();
    /**
     * Mirrors the lyric view's playing state; the "set.music" option asks for confirmation while
     * it is true.
     */
    private boolean mIsPlaying = false;//是否正在播放

    private BeautyStickersDialogFragment beautyStickersDialogFragment;
    protected RoomSetDialogFragment setRoomDialogFragment;
    private BeautyDialogFragment beautyDialogFragment;
    private FURenderer mFURenderer;
    private String avatarUrlleft;
    private String avatarUrlRight;
    private String nameLeft;
    private String nameRight;
    private float currentPosition;
    private PopupWindow myPop;
    private LivePopBeautyListAdapter livePopBeautyListAdapter;
    private LianmaiDialog lianmaiDialog;
    private SettingSoundEffectDialog mSettingSoundEffectDialog;
    /**
     * Shared download manager for lyric files; initData points it at a music_lrc folder and limits
     * it to one thread, and onDestroy removes this activity's end listener from it.
     */
    private OkDownload mOkDownload;
    /**
     * Kept so onDestroy can unregister the call-state listener with LISTEN_NONE.
     */
    private TXPhoneStateListener mPhoneStateListener;
    /**
     * The one lyric download in flight; starting a new song removes the previous task and ending a
     * song removes the current one.
     */
    private DownloadTask mDownloadTask;
    /**
     * Id of the song chosen through SingSongEvent, sent with the lyric error report.
     */
    private String musicId;
    private boolean mIsMusicReset = true;
    /**
     * Beauty engine switch from the launch extras: "0" uses the pusher's own beauty filter, "1"
     * hands the pusher to BeautyManage, and "2" runs every frame through FURenderer.
     */
    private String beautyStats = "0";
    /**
     * Room pull URL stored from the creation response.
     */
    private String mPullUrl;

    /**
     * Hi-chat flag from the extras; it shows the hi-chat link-mic entry and makes the settings
     * button open HiChatMoreFunActivity instead of the settings dialog.
     */
    private boolean isHiChat = false;
    @BindView(R.id.layout_hi_chat_lianmai)
    LinearLayout layoutHiChatLianMai;
    @BindView(R.id.tv_hi_chat_lianmai_number)
    TextView tvHiChatLianMaiNumber;
    @BindView(R.id.img_hi_chat_icon)
    ImageView imgHiChatIcon;
    /**
     * Armed by push event 1101 (poor uplink) and cleared by netLog, so each such event produces at
     * most one network log upload, on the next status callback.
     */
    private boolean isNetLog = false;
    /**
     * Running count of network logs sent in this session, included as "num" in each upload.
     */
    private int logNum = 0;
    @BindView(R.id.iv_live_send_msg)
    ImageView iv_live_send_msg;
    @BindView(R.id.iv_live_shopping)
    ImageView iv_live_shopping;
    @BindView(R.id.lv_goods_window)
    LiveGoodsWindowView lvGoodsWindow;

    // 直播间优惠券弹框
    @BindView(R.id.lv_goods_coupon_window)
    LiveGoodsCouponWindowView lvGoodsCouponWindow;
    /**
     * Red packets received in this session; a "share" packet whose red_id is already listed
     * updates that entry instead of being added again.
     */
    private ArrayList<RefreshRedPacketMsg> mRedPacketInfoList = new ArrayList<>();

    //屏幕宽度
    private int mScreenWidth;

    @BindView(R.id.l_connect_video)
    LinearLayoutCompat mLConnectVideo;
    @BindView(R.id.iv_apply_connect_no)
    ImageView mIvApplyConnectNo;
    @BindView(R.id.iv_apply_connect)
    CircleImageView mIvApplyConnect;
    @BindView(R.id.tv_apply_connect_voice)
    TextView mTvApplyConnectVoice;
    @BindView(R.id.l_connect_user_info)
    LinearLayoutCompat mLConnectUserInfo;

    /**
     * Last connect-voice detail dialog created; applicant refreshes (message 55) update its title
     * and an invitation from it dismisses it.
     */
    private DetailConnectVoiceDialog mDetailConnectVoiceDialog;
    /**
     * Latest applicant snapshot from message 55, passed to the detail dialog as its "linkMicData"
     * argument.
     */
    private RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData mLinkMicData;
    /**
     * Link-mic windows, kept index-aligned with the children of mLConnectVideo and with
     * mTXLivePlayers; message 54 removes the same index from all three.
     */
    private List<MoveTXCloudVideoView> mMoveTXCloudVideoViews = new ArrayList<>();
    /**
     * Every player created by the three-argument initVideoPlayer is appended here so onLiveStop
     * can stop them all at teardown.
     */
    private List<TXLivePlayer> mTXLivePlayers = new ArrayList<>();
    //邀请连麦的列表位置
    int mInvitePosition = -1;

    @BindView(R.id.view_stub_lrc)
    ViewStub mViewStubLrc;
    /**
     * Root inflated from mViewStubLrc on the first song; a ViewStub can inflate only once, so
     * setLrcView keeps this reference and checks it before inflating.
     */
    private View mLrcView;

    //音乐及歌词地址
    private String mMusicLink;
    /**
     * Lyric URL of the current song; when empty the song plays without lyrics, otherwise
     * initDownLrcTask downloads and parses it.
     */
    private String mMusicLrc;

    /**
     * Lyric and background-music control view from the inflated stub; it stays null until the
     * first song arrives.
     */
    RecordLrcView mRecordLrcView;

    /**
     * Plays the looping countdown sound in the last ten seconds of a PK; every stop path stops,
     * releases and nulls it so a later PK creates a new one.
     */
    MediaPlayer mMediaPlayer;
    /**
     * True between startPusher and stopPublishRtmp; while true the back and home keys open the
     * close confirmation instead of leaving.
     */
    private boolean mVideoPublish;

    //歌词控件的操作回调
    private RecordLrcView.LrcControllerListener mLrcControllerListener = new RecordLrcView.LrcControllerListener() {
        @Override
        public void onClickLrcError() {
            // The report request goes first; the feedback dialog only appears when that request
            // succeeds.
            musicLrcReport();
        }

        @Override
        public void onClickSoundEffect() {
            // Takes a snapshot of the push picture; onSnapshot hands the bitmap to the
            // sound-effect dialog, so this button opens that dialog.
            mLivePusher.snapshot(StartLiveActivity.this);
        }

        @Override
        public void onClickSongAgain() {
            SongAgainDialog songAgainDialog = new SongAgainDialog();
            Bundle bundle = new Bundle();
            // Type 0 selects the "sing again" variant of the dialog; onClickSongEnd uses type 1
            // with the same class.
            bundle.putInt("type", 0);
            songAgainDialog.setArguments(bundle);
            songAgainDialog.setAgainListener(() -> {
                // Restarting hands the same pusher and music link back to the lyric view, which
                // starts the song from the beginning.
                mRecordLrcView.setTXLivePusher(mLivePusher, mMusicLink);
                songAgainDialog.dismiss();
            });
            if (songAgainDialog.isAdded()) {
                songAgainDialog.dismiss();
            } else {
                songAgainDialog.show(getSupportFragmentManager(), SongAgainDialog.class.getSimpleName(), true);
            }
        }

        @Override
        public void onClickSongEnd() {
            SongAgainDialog songAgainDialog = new SongAgainDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            songAgainDialog.setArguments(bundle);
            songAgainDialog.setAgainListener(() -> {
                // Ending a song releases the shared media player, hides the lyric view, stops
                // background music on the pusher and removes any lyric download still running.
                MediaPlayerUtils.getInstance().release();
                if (mRecordLrcView != null) {
                    mRecordLrcView.setVisibility(View.GONE);
                    mRecordLrcView.isPlaying(false);
                }
                mIsMusicReset = true;
                mLivePusher.stopBGM();
                if (mDownloadTask != null) {
                    mDownloadTask.remove();
                }
                songAgainDialog.dismiss();
            });
            if (songAgainDialog.isAdded()) {
                songAgainDialog.dismiss();
            } else {
                songAgainDialog.show(getSupportFragmentManager(), SongAgainDialog.class.getSimpleName(), true);
            }
        }

        @Override
        public void isPlaying(boolean playing) {
            // Kept so the "set.music" option knows a song is currently playing.
            mIsPlaying = playing;
        }

        @Override
        public void playFinish() {
            // Finishing only hides the lyric view; background music, download and playing flag are
            // left as they are.
            if (mRecordLrcView != null) {
                mRecordLrcView.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void initView() {
        super.initView();
        // mHandler must exist before fillUI posts the title animation and before any socket
        // message is dispatched to it.
        initHandler();
        // Nothing is pushed yet; initLiveTencentPlay sets this flag just before startPusher.
        mVideoPublish = false;
        // The shopping button shows only when the shop status is 1, no PK is running and the
        // goods-window switch is on; endPK recomputes the same rule when a PK ends.
        iv_live_shopping.setVisibility(MyApplication.getInstance().getShopStats() != 1 || isPkstate || !AppInitDataUtil.Companion.getInstant().getGoodsWindowSwitch() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();

        // Screen width in px and dp is only logged for diagnostics.
        float width = DensityUtils.INSTANCE.getWidthInPx(StartLiveActivity.this);
        Log.e("android屏幕===", width + "/n" + DensityUtils.INSTANCE.px2dip(StartLiveActivity.this, width));

        userType = "Anchor";
        Bundle bundle = getIntent().getExtras();
        // A launch without extras cannot build a room, so it shows a failure toast and closes
        // before any pusher or socket state is created.
        if (bundle == null) {
            MyToast.INSTANCE.show(this, "开播失败！");
            finish();
            return;
        }
        // beautyStats decides which beauty engine initLiveTencentPlay wires into the pusher and
        // whether the beauty button appears.
        beautyStats = bundle.getString("beautyNewStats", "0");
        isHiChat = bundle.getBoolean("isHiChat", false);
        layoutHiChatLianMai.setVisibility(isHiChat ? View.VISIBLE : View.GONE);
        // Mode "1" adds the BeautyManage panel to this activity; mode "2" builds a FURenderer that
        // draws into the pusher's texture without its own EGL context or read-back, and both FU
        // control panels send their changes to it.
        if ("1".equals(beautyStats)) {
            BeautyManage.getInstance().addContentView(StartLiveActivity.this);
        } else if ("2".equals(beautyStats)) {
            //faceunity 美颜初始化
            mFURenderer = new FURenderer.Builder(this)
                    .inputTextureType(0)
                    .createEGLContext(false)
                    .needReadBackImage(false)
                    .setNeedFaceBeauty(true)
                    .setOnTrackingStatusChangedListener(this)
                    .setOnFUDebugListener((a, b) -> {

                    })
                    .defaultEffect(null)
                    .build();
            mBeautyControl.setOnFUControlListener(mFURenderer);
            mEffectControlView.setOnFUControlListener(mFURenderer);
        }

        // The beauty button is offered only for the external engines, modes "1" and "2".
        ivLiveMeiYan.setVisibility("2".equals(beautyStats) || "1".equals(beautyStats) ? View.VISIBLE : View.GONE);

        // Lyrics download into the app's inner file path under music_lrc; a core pool of one keeps
        // downloads sequential, and this activity is told when all tasks end.
        mOkDownload = OkDownload.getInstance();
        mOkDownload.setFolder(Constants.getInstance().innerFilePath(getPackageName()) + File.separator + "music_lrc");
        mOkDownload.getThreadPool().setCorePoolSize(1);
        mOkDownload.addOnAllTaskEndListener(this);

        CreateRoomBean createRoomBean = bundle.getParcelable("createRoom");//房间信息
        // Without room data there is no publish URL, so the launch fails the same way as a missing
        // bundle.
        if (createRoomBean == null) {
            MyToast.INSTANCE.show(this, "开播失败！");
            finish();
            return;
        }
        mTvApplyConnectVoice.setText("等待连麦");
        mPullUrl = createRoomBean.getRoom().getPull();

        pk_conf = createRoomBean.getPk_conf();
        roomType = bundle.getString("roomType", "0");    //  获取房间类型
        // 获取主播直播清晰度
        sharpness = bundle.getString("sharpness", "1");
        // The "isMirroring" extra is an int flag; only 1 means mirrored, any other value or a
        // missing key means not mirrored.
        isMirroring = bundle.getInt("isMirroring", 0) == 1;
        // These base-class fields must be filled before initLiveTencentPlay and fillUI read them.
        roomBean = createRoomBean.getRoom();
        anchorBean = createRoomBean.getAnchor();
        guardBean = createRoomBean.getActivity().getGuard();
        liveSlider = createRoomBean.getActivity().getActivity_url();
        roomId = roomBean.getRoom_id();

        // Publish URL later handed to startPusher in initLiveTencentPlay.
        publishUrl = createRoomBean.getRoom().getPush();
        anchorUid = anchorBean.getUser_id();
        barrageFee = roomBean.getBarrage();
        title = roomBean.getTitle();
        guardId = guardBean.getGuard_uid();

        mScreenWidth = (int) DensityUtils.INSTANCE.getWidthInPx(StartLiveActivity.this);
        // Levels from the "beauty" extra go into both the live fields and mBeautyParams; without
        // the extra the defaults 5, 3, 2, 0 and 5 stay in effect.
        BeautyParams mBeautyParamsTemp = bundle.getParcelable("beauty");
        if (mBeautyParamsTemp != null) {
            mBeautyLevel = mBeautyParams.mBeautyProgress = mBeautyParamsTemp.mBeautyProgress;
            mRuddyLevel = mBeautyParams.mRuddyProgress = mBeautyParamsTemp.mRuddyProgress;
            mWhiteningLevel = mBeautyParams.mWhiteProgress = mBeautyParamsTemp.mWhiteProgress;
            mFilterIdx = mBeautyParams.mFilterIdx = mBeautyParamsTemp.mFilterIdx;
            mFilterMixLevel = mBeautyParams.mFilterMixLevel = mBeautyParamsTemp.mFilterMixLevel;
        }
        // Both goods overlays start hidden; showGrassWindow and showCoupon reveal them only when
        // their data qualifies.
        lvGoodsWindow.setVisibility(View.GONE);
        lvGoodsCouponWindow.setVisibility(View.GONE);
        // Goods and coupon arrive as JSON strings defaulting to "", parsed with GsonUtils into
        // their models.
        String goodString = bundle.getString("goods_activity", "");
        String cuponString = bundle.getString("coupon_activity", "");
        Good good = GsonUtils.fromJson(goodString, Good.class);
        GoodsCouponModel.GoodsCouponDataModel goodsCoupon = GsonUtils.fromJson(cuponString, GoodsCouponModel.GoodsCouponDataModel.class);
        // Overlay setup failures are only printed, so bad goods data never stops the broadcast
        // from starting.
        try {
            showGrassWindow(good, createRoomBean.getAnchor().getUser_id());
            showCoupon(goodsCoupon);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 设置聊天服务器
        AppConfig.chat_server = roomBean.getChat_server();
        // The chat server host and port are copied into the global AppConfig before streaming
        // begins.
        AppConfig.chat_server_port = roomBean.getChat_server_port();

        // Push setup has to come after the reads above because it uses publishUrl, roomBean,
        // sharpness, isMirroring and beautyStats.
        initLiveTencentPlay();
        fillUI();

        // The side web view is only set up when the room activity supplies a slider object.
        if (liveSlider != null) {
            initNiuDanjiWebView(mWevViewNiuDanji, liveSlider.getUrl(), liveSlider.getPosition());
        }

        // When the FU control's tab callback fires, the backdrop and the control panel are both
        // hidden.
        mBeautyControl.setOnUpdateTabUIListener(new BeautyControlView.OnUpdateTabUIListener() {
            @Override
            public void onTabUI() {
                rl_beautycontrol.setVisibility(View.GONE);
                mBeautyControl.setVisibility(View.GONE);
            }
        });
    }

    private void showCoupon(GoodsCouponModel.GoodsCouponDataModel goodsCoupon) {

        // A missing coupon or a site id of 0 hides the coupon window; anything else fills and
        // shows it.
        if (goodsCoupon == null || goodsCoupon.getSite_id() == 0) {
            lvGoodsCouponWindow.setVisibility(View.GONE);
        } else {
            lvGoodsCouponWindow.setVisibility(View.VISIBLE);
            lvGoodsCouponWindow.setData(goodsCoupon);
        }
    }


    private void showGrassWindow(Good good, String certainly_id) {
        // Posting to the UI thread lets callers on any thread, such as anchorGoodsResult, open the
        // window.
        runOnUiThread(() -> {
            // Only goods whose activity has promotion type 1 open the window; other goods leave
            // its visibility unchanged.
            if (good != null && good.getGoods_activty() != null && good.getGoods_activty().getPromotion_type() == 1) {
                lvGoodsWindow.setVisibility(View.VISIBLE);
                lvGoodsWindow.setData(good);
                lvGoodsWindow.setAnchorBean(certainly_id);
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        rlLiveRoot.setOnTouchListener((v, event) -> {
            // Masking removes the pointer-index bits before the compare; a first touch anywhere on
            // the root closes the input box, and returning false lets the touch continue to
            // children.
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            if (action == MotionEvent.ACTION_DOWN) {
                changeEditStatus(false, null);
            }
            return false;
        });
        // The listener holds the pusher that exists at this moment through a weak reference and
        // pauses or resumes that object on phone calls.
        TXPhoneStateListener listener = new TXPhoneStateListener(mLivePusher);
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // The registration stays active until onDestroy passes LISTEN_NONE for the same listener.
        tm.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        mPhoneStateListener = listener;

        // Tapping either PK rank strip opens the contribution page, passing true for the active
        // strip and false for the target strip as isUs.
        pk_guardAdapter_active.setOnItemClickListener(new BaseAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                showPkRankDataFormation(true);
            }
        });
        pk_guardAdapter_target.setOnItemClickListener(new BaseAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                showPkRankDataFormation(false);
            }
        });

        // 直播间优惠券点击回调
        lvGoodsCouponWindow.setClickCallBack(integer -> null);
    }

    @Override
    public void onBeautyParamsChange(BeautyDialogFragment.BeautyParams params, int key) {
        // Keys 1, 2 and 4 update one level and re-send all four beauty values together, because
        // setBeautyFilter takes them as a set; key 3 swaps the filter bitmap and key 6 sets the
        // strength, so a mix level of 7 becomes a ratio of 0.7. Any other key, and any key while
        // the pusher is null, changes only the stored field or nothing.
        switch (key) {
            case 1://美颜
                mBeautyLevel = params.mBeautyProgress;
                if (mLivePusher != null) {
                    mLivePusher.setBeautyFilter(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel);
                }
                break;
            case 2://美白
                mWhiteningLevel = params.mWhiteProgress;
                if (mLivePusher != null) {
                    mLivePusher.setBeautyFilter(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel);
                }
                break;
            case 4://红润
                mRuddyLevel = params.mRuddyProgress;
                if (mLivePusher != null) {
                    mLivePusher.setBeautyFilter(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel);
                }
                break;
            case 3://滤镜
                mFilterIdx = params.mFilterIdx;
                if (mLivePusher != null) {
                    mLivePusher.setFilter(FilterUtils.getFilterUtilsManager().getFilterBitmap(getResources(), params.mFilterIdx));
                }
                break;
            case 6://滤镜程度
                mFilterMixLevel = params.mFilterMixLevel;
                if (mLivePusher != null) {
                    mLivePusher.setSpecialRatio(params.mFilterMixLevel / 10.0f);
                }
                break;
        }
    }

    @Override
    public void onSnapshot(Bitmap bmp) {
        // A null bitmap means the snapshot failed and is only logged; a real frame is handed to
        // the sound-effect dialog.
        if (bmp != null) {
            LogUtils.wTag("截图", "" + bmp.getHeight());
            showSoundEffectDialog(bmp);
        } else {
            LogUtils.wTag("截图", "" + 0);
        }
    }


    //===================================直播相关逻辑==========================================
    private void initLiveTencentPlay() {

        // Every later step configures this one pusher instance.
        mLivePusher = new TXLivePusher(this);
        // The snapshot result comes back through onSnapshot, which opens the sound-effect dialog
        // only for a non-null bitmap.
        mLivePusher.snapshot(this);
        mLivePushConfig = new TXLivePushConfig();//推流的配置类
        // Storing the opposite value and then calling tabCameraSwitch flips it back and switches
        // the camera. Trace: isMirroring true gives false here, the switch makes it true with
        // mirroring on; isMirroring false gives true, the switch ends on the rear camera with
        // mirroring off.
        mFrontCamera = !isMirroring;
        tabCameraSwitch();

        // Debug overlay margins are set, but the overlay itself stays hidden.
        videoView.setLogMargin(12, 12, 110, 60);
        videoView.showLog(false);
        // Nearest-IP access is turned on only for rooms whose platform is "tencent".
        if (roomBean.getService_platform().equals("tencent")) {
            mLivePushConfig.enableNearestIP(true);
        } else {
            mLivePushConfig.enableNearestIP(false);
        }
        // Echo cancellation starts off for a solo broadcast; startPK switches it on in this config
        // once an opponent's audio plays alongside.
        mLivePushConfig.enableHighResolutionCaptureMode(true);
        mLivePushConfig.enableAEC(false);
        mLivePushConfig.enablePureAudioPush(false);

        mLivePushConfig.enableScreenCaptureAutoRotate(false);//关闭屏幕录制自动旋转
        mLivePushConfig.enableVideoHardEncoderMainProfile(true);  //启用硬编码 Main Profile
        mLivePushConfig.setAudioChannels(2);     //双声道
        mLivePushConfig.setAudioSampleRate(48000);

        // Fills bitrate, frame rate and resolution for the current sharpness; passing false skips
        // the toast and the setConfig call, since setConfig follows below.
        onPush(false, "");
        mLivePushConfig.setVideoEncoderXMirror(isMirroring);
        // The pusher retries a dropped connection four times at an interval of 10 before reporting
        // -1307.
        mLivePushConfig.setConnectRetryCount(4);
        mLivePushConfig.setConnectRetryInterval(10);
        mLivePushConfig.setFrontCamera(mFrontCamera);
        mLivePushConfig.setTouchFocus(false);
        mLivePushConfig.setHardwareAcceleration(1);//开启硬编
        // The pause image and pause flag matter when TXPhoneStateListener pauses the push during a
        // phone call.
        mLivePushConfig.setPauseImg(200, 5);//推流中断时的画面
        mLivePushConfig.setPauseFlag(3);//暂停时同时暂停视频和音频
        // All the settings above take effect here, before preview and push start.
        mLivePusher.setConfig(mLivePushConfig);

        // Preview renders into videoView, which startPK later shrinks to half width and endPK
        // restores to full screen.
        mLivePusher.startCameraPreview(videoView);

        // With an external engine ("1" or "2") the built-in filter gets zero levels so beauty is
        // not applied twice; mode "0" uses the carried-in levels and filter bitmap.
        if (!"0".equals(beautyStats)) {
            //美颜配置
            mLivePusher.setBeautyFilter(1, 0, 0, 0);
        } else {
            //新的美颜接口
            mLivePusher.setBeautyFilter(mBeautyStyle, mBeautyParams.mBeautyProgress, mBeautyParams.mWhiteProgress, mBeautyParams.mRuddyProgress);
            mLivePusher.setFilter(FilterUtils.getFilterUtilsManager().getFilterBitmap(getResources(), mBeautyParams.mFilterIdx));
        }

        mLivePusher.setMirror(true);//设置镜像
        // Push events such as 1002 and -1307 reach onPushEvent through this listener.
        mLivePusher.setPushListener(this);

        // Set before startPusher so the back key already asks for confirmation during the
        // countdown.
        mVideoPublish = true;
        mLivePusher.startPusher(publishUrl);

        // Starts the 3-2-1 overlay; its last step calls startLiveStream or startPK and clears
        // countdown.
        startAnimation(3);
        // Mode "1" gives BeautyManage the pusher to drive; mode "2" installs a per-frame texture
        // callback instead.
        if ("1".equals(beautyStats)) {
            BeautyManage.getInstance().setTXLivePusher(mLivePusher);
        } else if ("2".equals(beautyStats)) {
            //faceunity 美颜配置
            mLivePusher.setVideoProcessListener(new TXLivePusher.VideoCustomProcessListener() {
                @Override
                public int onTextureCustomProcess(int texture, int width, int height) {
                    if (System.currentTimeMillis() > 0) {
                    }
                    // The FU surface is created inside the callback, on the thread that delivers
                    // frames, the first time a frame arrives; the texture id returned from
                    // onDrawFrame is what the pusher encodes.
                    if (mOnFirstCreate) {
                        mFURenderer.onSurfaceCreated();
                        mOnFirstCreate = false;
                    }
                    return mFURenderer.onDrawFrame(texture, width, height, isMirroring);
                }

                @Override
                public void onTextureDestoryed() {
                    if (System.currentTimeMillis() > 0) {
                    }
                    // Destroying the texture releases the FU surface and re-arms mOnFirstCreate so
                    // a later frame rebuilds it.
                    mFURenderer.onSurfaceDestroyed();
                    mOnFirstCreate = true;
                }

                @Override
                public void onDetectFacePoints(float[] facePoints) {

                }
            });
        }
    }

    /**
     * 推流配置
     */
    private void onPush(boolean isUpdate, String code) {
        // Presets: "0" adapts between 600 and 800 at 20 fps with resolution 0, "1" adapts between
        // 1200 and 1500 at 22 fps with resolution 1, "2" fixes 1800 at 30 fps with resolution 2.
        // An unknown value matches no case and keeps the current settings.
        switch (sharpness) {
            case "0":
                //标清 自适应码率
                mLivePushConfig.setAutoAdjustBitrate(true);
                mLivePushConfig.setMaxVideoBitrate(800);
                mLivePushConfig.setMinVideoBitrate(600);
                //帧率
                mLivePushConfig.setVideoFPS(20);
                //推流的分辨率
                mLivePushConfig.setVideoResolution(0);
                break;
            case "1":
                //高清
                mLivePushConfig.setAutoAdjustBitrate(true);
                mLivePushConfig.setMaxVideoBitrate(1500);
                mLivePushConfig.setMinVideoBitrate(1200);
                //帧率
                mLivePushConfig.setVideoFPS(22);
                mLivePushConfig.setVideoResolution(1);
                break;
            case "2":
                //超清
                mLivePushConfig.setAutoAdjustBitrate(false);

                mLivePushConfig.setMaxVideoBitrate(1500);
                mLivePushConfig.setMinVideoBitrate(1200);

                // With automatic adjustment off for this preset, the fixed 1800 value is the
                // bitrate the encoder uses.
                mLivePushConfig.setVideoBitrate(1800);
                //帧率
                mLivePushConfig.setVideoFPS(30);
                mLivePushConfig.setVideoResolution(2);
                break;
        }

        // Live changes from the resolution dialog pass true, which shows the given text as a toast
        // and re-applies the config to the running pusher.
        if (isUpdate) {
            MyToast.INSTANCE.show(this, code);
            mLivePusher.setConfig(mLivePushConfig);
        }
    }

    /**
     * 获取主播数据，填充UI
     */
    private void fillUI() {

        GlideUtil.getInstance().loadRound(this, anchorBean.getAvatar(), ivLiveHead);
        // The applicant badge starts in its empty state until message 55 reports applicants.
        mIvApplyConnectNo.setVisibility(View.VISIBLE);
        mIvApplyConnect.setVisibility(View.GONE);
        mTvApplyConnectVoice.setText("等待连麦");

        tvUserId.setText("直播号:" + anchorBean.getGuaniu_id());
        GlideUtil.getInstance().loadRound(this, guardBean.getGuard_avatar(), ivShou);
        tvUserNick.setText(anchorBean.getNickname());

        try {
            // Totals above 10000 are shown in units of ten thousand, rounded half-up to two
            // places: 123456 becomes 12.35 followed by the unit, while exactly 10000 prints as
            // 10000. A value that fails to parse is shown as the raw string.
            int coin = Integer.parseInt(anchorBean.getTotal_millet());
            if (coin > 10000) {
                double coins = BigDecimal.valueOf(coin / 10000.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tvTatolGoldNum.setText(coins + "万");
            } else {
                tvTatolGoldNum.setText(coin + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (anchorBean != null) {
                tvTatolGoldNum.setText(anchorBean.getTotal_millet());
            }
        }
        try {
            // A failed level icon lookup is only printed and leaves the previous image.
            image_level.setImageResource(LiveUtils.getLevelRes(anchorBean.getLevel() + ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The audience count starts at "0人" and the follow button is hidden on the anchor's own
        // page.
        tvLiveNum.setText("0人");
        tvAttention.setVisibility(View.GONE);
        // "1" here means sound on: the "set.liveMute" handler unmutes the pusher for "1" and mutes
        // it for "0".
        AppConfig.getAppConfig().set(this, "set.liveMute", "1");
        //两秒后播放标题动画
        if (!title.isEmpty()) {
            mHandler.postDelayed(() ->
                            PropertyAnimationUtils.onLiveTitleAnimation(this, mHandler, rlLiveRoot, title),
                    2000);
        }

        idProgressbar01.getViewTreeObserver();
        // The bar's width is read once after the first layout pass and the listener removes
        // itself, so later size changes are not tracked.
        idProgressbar01.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                progresswidth = idProgressbar01.getMeasuredWidth();
                idProgressbar01.getViewTreeObserver()
                        .removeGlobalOnLayoutListener(this);
            }
        });
        // Starts the broadcast timer; onClickGoBack stops it when the anchor confirms closing.
        startTimer();
    }

    @Override
    public void onPushEvent(int event, Bundle bundle) {
        Log.e("NotifyCode", "LivePublisherActivity :" + event);
        // Every push event logs its code and the EVT_MSG text from the bundle.
        String msg = bundle.getString("EVT_MSG");
        TLog.log(TAG, "msg:" + msg + ",event:" + event);
        switch (event) {
            // Only 1002, -1307, -1301, -1302 and 3004 change state; 1101 and 1102 add toasts, and
            // the remaining codes are logged only.
            case 1001:
                TLog.log(TAG, "已经成功连接到腾讯云推流服务器");
                break;
            case 1002:
                TLog.log(TAG, ",一切正常，准备开始推流");
                // 1002 means pushing has begun, so the server gets ack 1, which also triggers the
                // join-again check in onAckLive.
                onAckLive(1);
                break;
            case 1003:
                TLog.log(TAG, "推流器已成功打开摄像与服务器握手完毕头（Android部分手机这个过程需要1-2秒）");
                break;
            case 1102:
                TLog.log(TAG, "网络断连, 已启动自动重连 (自动重连连续失败超过三次会放弃)");
                MyToast.INSTANCE.show(this, "网络断开");
                break;
            case 1101:
                TLog.log(TAG, "网络状况不佳：上行带宽太小，上传数据受阻");
                MyToast.INSTANCE.show(this, "当前网络状态不佳");
                // A poor uplink arms one network log for the next onNetStatus call.
                isNetLog = true;
                break;
            case -1307:
                TLog.log(TAG, "网络断连,且经三次抢救无效,可以放弃治疗,更多重试请自行重启推流");
                // After the retries run out the server gets ack 0 and, unless the activity is
                // already finishing, a dialog offers only teardown and exit.
                onAckLive(0);
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowCommonDialog(StartLiveActivity.this, "网络断连,请检查网络后重新开始直播", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismissCommonDialog();
                                    //若直播异常,取消发送心跳包及websocket 关闭直播间.
                                    videoPlayerEnd();
                                    finish();
                                }
                            });
                        }
                    });
                }
                break;
            case -1301:
                TLog.log(TAG, "打开摄像头失败");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShowCommonDialog(StartLiveActivity.this, "摄像头打开失败,请重新开播", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissCommonDialog();
                                //若直播异常,取消发送心跳包及websocket 关闭直播间.
                                videoPlayerEnd();
                                finish();
                            }
                        });

                    }
                });
                // A camera failure stops the push at once; the dialog's button then runs the full
                // teardown and closes.
                stopPublishRtmp();
                break;
            case -1302:
                TLog.log(TAG, "打开麦克风失败");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShowCommonDialog(StartLiveActivity.this, "麦克风打开失败,请重新开播", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissCommonDialog();
                                //若直播异常,取消发送心跳包及websocket 关闭直播间.
                                videoPlayerEnd();
                                finish();
                            }
                        });
                    }
                });
                break;
            case -1303:
                TLog.log(TAG, "视频编码失败");
                break;
            case -1304:
                TLog.log(TAG, "音频编码失败");
                break;
            case -1305:
                TLog.log(TAG, "不支持的视频分辨率");
                break;
            case -1306:
                TLog.log(TAG, "不支持的音频采样率");
                break;
            case 3001:
                TLog.log(TAG, "RTMP -DNS解析失败（会触发重试流程）");
                break;
            case 3002:
                TLog.log(TAG, "RTMP服务器连接失败（会触发重试流程）");
                break;
            case 3003:
                TLog.log(TAG, "RTMP服务器握手失败（会触发重试流程）");
                break;
            case 3004:
                // A server-side disconnect reports ack 0 while the pusher still runs its retry
                // sequence.
                onAckLive(0);
                TLog.log(TAG, "RTMP服务器主动断开连接（会触发重试流程）");
                break;

            case 1103:
                TLog.log(TAG, "硬编码启动失败，采用软编码");
                break;
        }
    }

    @Override
    public void onNetStatus(Bundle status) {
        TLog.log(TAG, "Current status, CPU:" + status.getString("CPU_USAGE") +
                ", RES:" + status.getInt("VIDEO_WIDTH") + "*" + status.getInt("VIDEO_HEIGHT") +
                ", SPD:" + status.getInt("NET_SPEED") + "Kbps" +
                ", FPS:" + status.getInt("VIDEO_FPS") +
                ", ARA:" + status.getInt("AUDIO_BITRATE") + "Kbps" +
                ", VRA:" + status.getInt("VIDEO_BITRATE") + "Kbps");
        // The flag set by event 1101 makes this status sample the one that gets uploaded.
        if (isNetLog) {
            netLog(status);
        }
    }

    private void netLog(Bundle status) {
        // Builds one upload from this sample: upload rate from NET_SPEED, download rate always
        // "0", the network type and the running count. The flag is cleared as soon as the request
        // is queued, not when it completes.
        logNum++;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("scene", "live");
        map.put("upload_rate", status.getInt("NET_SPEED"));
        map.put("download_rate", "0");
        map.put("network_status", DeviceUtils.getAPNType(this));
        map.put("num", logNum);
        AppApiService.getInstance().networkStatusLog(map, new NetObserver<BaseResponse<Object>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<Object> baseResponse) {
                TLog.log(TAG, baseResponse.getCode() + ",msg:" + baseResponse.getMsg()
                        + ",upload_rate:" + status.getInt("NET_SPEED"));
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        isNetLog = false;
    }

    private void onAckLive(int ack) {
        // Reports whether pushing is live (1) or lost (0); request errors are ignored on both
        // paths.
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        map.put("ack", ack);
        AppApiService.getInstance().getAckLive(map, new NetObserver<BaseResponse<AckLive>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<AckLive> baseResponse) {
                // Only after a successful ack 1 does the join-again check run; a status of 0 opens
                // the disconnect dialog whose button tears down and closes.
                if (ack == 1) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("room_id", roomId);
                    AppApiService.getInstance().getJoinAgainAck(map, new NetObserver<BaseResponse<JoinAgainAck>>(mthis, false) {
                        @Override
                        public void disposable(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onSuccess(BaseResponse<JoinAgainAck> baseResponse) {
                            if (baseResponse.getData().getStatus() == 0) {
                                ShowCommonDialog(StartLiveActivity.this, "网络断连,请检查网络后重新开始直播", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dismissCommonDialog();
                                        //若直播异常,取消发送心跳包及websocket 关闭直播间.
                                        videoPlayerEnd();
                                        finish();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {
                        }
                    });
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    protected void systemMsgMarquee(String msg) {
        // Updates are dropped once the activity is destroyed or the view is gone; a TextView only
        // scrolls as a marquee while it is selected.
        if (isDestroyed()) {
            return;
        }
        if (tvMarquee == null) {
            return;
        }
        tvMarquee.setFocusable(true);
        tvMarquee.setFocusableInTouchMode(true);
        tvMarquee.setSelected(true);
        tvMarquee.setText(msg);
    }

    private void initHandler() {
        // Built without a Looper argument, so it handles messages on the thread that ran initView.
        // Each message carries a ChatBean and is dispatched by what: 11 and 12 end the broadcast,
        // 20 to 28 run PK, 51 to 56 handle link-mic and red packets, 50 is ignored and anything
        // else goes to onHandle.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Log.d("liveAct", "what==" + msg.what + "   ," + msg.obj.toString());

                // 11 ends the broadcast quietly; 12 is a forced close whose dialog text comes from
                // the payload and whose button opens the end-of-live dialog.
                if (msg.what == 11) {
                    videoPlayerEnd();
                } else if (msg.what == 12) {
                    videoPlayerEnd();
                    DialogHelp.getMessageDialog(StartLiveActivity.this, ((ChatBean) msg.obj).getSuperClose().getData().getMsg(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showLiveEndDialog(roomId, "anchor");
                        }
                    }).setCancelable(false).show();
                } else if (msg.what == 20) {
                    SwitchMode switchMode = ((ChatBean) msg.obj).getSwitchMode();
                    TLog.error("====SwitchMode==>" + switchMode.toString());
                    MyToast.INSTANCE.show(StartLiveActivity.this, switchMode.getMsg());
                } else if (msg.what == 22) {
                    // 22 is a PK invitation; it is ignored while an invitation dialog is already
                    // showing.
                    if (pkInviteDialogFragment == null) {
                        pkInviteDialogFragment = new PkInviteDialogFragment();
                    }
                    if (!pkInviteDialogFragment.isShowing()) {
                        showinvitPKDialog(((ChatBean) msg.obj).getAskPk());
                    }
                } else if (msg.what == 23) {

                    // 23 starts a PK: open PK dialogs close, pk_id and both sides' info are
                    // stored, and the guard lists are replaced from the payload.
                    if (setPK_secDialogFragment != null) {
                        setPK_secDialogFragment.dismiss();
                    }
                    if (setPKDialogFragment != null) {
                        setPKDialogFragment.dismiss();
                    }
                    if (pkInviteDialogFragment != null) {
                        pkInviteDialogFragment.dismiss();
                    }
                    BeginPk beginPk = ((ChatBean) msg.obj).getBeginPk();
                    pk_id = beginPk.getData().getPk_id();
                    activeInfo = beginPk.getData().getActive_info();
                    targetInfo = beginPk.getData().getTarget_info();
                    if (guardListBeans_active != null) {
                        guardListBeans_active.removeAll(guardListBeans_active);
                    }
                    guardListBeans_active.addAll(activeInfo.getGuard_list());
                    // The target guard list is copied in reverse order; an empty incoming list
                    // leaves the previous target entries in place.
                    if (targetInfo.getGuard_list().size() > 0) {
                        List targetInfoList = new ArrayList<>();
                        for (int i = targetInfo.getGuard_list().size() - 1; i >= 0; i--) {
                            targetInfoList.add(targetInfo.getGuard_list().get(i));
                        }
                        if (guardListBeans_target != null) {
                            guardListBeans_target.removeAll(guardListBeans_target);
                        }
                        guardListBeans_target.addAll(targetInfoList);
                    }
                    // isPkstate has to be true before the intro runs so the countdown's last step
                    // calls startPK rather than startLiveStream.
                    isPkstate = true;
                    //开始比赛动画
                    startAnimationpk("匹配成功，开始PK");

                } else if (msg.what == 24) {
                    //计时
                    if (!isPkstate) {
                        // 24 is the per-second PK clock; without an active PK the time panel is
                        // hidden and the tick dropped.
                        llTimepanel.setVisibility(View.GONE);
                        return;
                    }
                    Pking pking = ((ChatBean) msg.obj).getPking();
                    // The time field holds whole seconds as text, parsed and formatted by
                    // StringUtils.getTime.
                    String timeString = StringUtils.getTime(Integer.parseInt(pking.getData().getTime()));
                    tvTimetext.setText("" + timeString);
                    ivTimeicon.setVisibility(View.VISIBLE);
                    if (ivTimeicon.getVisibility() != View.VISIBLE) {
                        ivTimeicon.setVisibility(View.VISIBLE);
                    }
                    // At exactly "10" the countdown overlay shows and a sound starts that restarts
                    // itself on completion; a playback error releases it instead.
                    if ("10".equals(pking.getData().getTime())) {
                        mCountDownIv.setVisibility(View.VISIBLE);
                        createCountdownThread();
                        mMediaPlayer = MediaPlayer.create(StartLiveActivity.this, R.raw.doudou);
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

                    // At "0" the countdown sound stops and is released.
                    if ("0".equals(pking.getData().getTime())) {
                        if (mMediaPlayer != null) {
                            mMediaPlayer.stop();
                            mMediaPlayer.release();
                            mMediaPlayer = null;
                        }
                    }
                } else if (msg.what == 25) {
                    // 25 is the result: the payload is kept for the PK button and, when PK info
                    // exists, both result badges are shown.
                    pkResult = ((ChatBean) msg.obj).getPkResult();
                    if (activeInfo == null) {
                        return;
                    }
                    ivVideo01Result.setVisibility(View.VISIBLE);
                    ivVideo02Result.setVisibility(View.VISIBLE);

                    // The left badge always belongs to this anchor. Win status 1 means the active
                    // side won and -1 the target side; if this anchor started the PK and the
                    // status is -1, the left badge shows defeat and the right one victory. Status
                    // 0 shows a draw on both.
                    if (pkResult.getData().getWin_status().equals("0")) {//PK平局
                        ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_draw);
                        ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_draw);
                    } else if (pkResult.getData().getWin_status().equals("1")) {
                        if (getUserID().equals(activeInfo.getUser_id())) {
                            ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_victory);
                            ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_failure);
                        } else {
                            ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_failure);
                            ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_victory);
                        }
                    } else if (pkResult.getData().getWin_status().equals("-1")) {
                        if (!getUserID().equals(activeInfo.getUser_id())) {
                            ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_victory);
                            ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_failure);
                        } else {
                            ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_failure);
                            ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_victory);
                        }
                    }

                } else if (msg.what == 26) {
                    // 26 starts the punishment phase: prefix text plus remaining time in blue, no
                    // clock icon, and the countdown sound is stopped.
                    Acing acing = ((ChatBean) msg.obj).getAcing();
                    String txString = acing.getData().getText() + StringUtils.getTime(Integer.parseInt(acing.getData().getTime()));
                    tvTimetext.setText(txString);
                    tvTimetext.setTextColor(getResources().getColor(R.color.main_blue));
                    ivTimeicon.setVisibility(View.GONE);
                    if (mMediaPlayer != null) {
                        mMediaPlayer.stop();
                        mMediaPlayer.release();
                        mMediaPlayer = null;
                    }
                } else if (msg.what == 27) {
                    // 27 ends the PK locally without sending anything to the server.
                    endPK();
                } else if (msg.what == 28) {
                    // 28 updates energy, the active side's share from 0 to 1. With 0.7, a 600 px
                    // bar and a 40 px icon, the active anchor sees progress 70 and the icon at 600
                    // × 0.7 − 20 = 400 px; the target anchor sees 30 and 600 × 0.3 − 20 = 160 px,
                    // so each anchor's own score sits on the left.
                    UpdatePkEnergy updatePkEnergy = ((ChatBean) msg.obj).getUpdatePkEnergy();
                    pkenergy = updatePkEnergy.getData();
                    if (getUserID().equals(activeInfo.getUser_id())) {
                        idProgressbar01.setProgress((int) (pkenergy.getEnergy() * 100));
                        currentPosition = (progresswidth * pkenergy.getEnergy()) - (ivProgressicon.getWidth() / 2);
                        ivProgressicon.setTranslationX(currentPosition);
                        tvPkProgressLeftside.setText(side01 + pkenergy.getActive_energy());
                        tvPkProgressRightside.setText(side02 + pkenergy.getTarget_energy());


                    } else {
                        idProgressbar01.setProgress(100 - (int) (pkenergy.getEnergy() * 100));
                        currentPosition = progresswidth * (1 - pkenergy.getEnergy()) - (ivProgressicon.getWidth() / 2);
                        ivProgressicon.setTranslationX(currentPosition);
                        tvPkProgressRightside.setText(side02 + pkenergy.getActive_energy());
                        tvPkProgressLeftside.setText(side01 + pkenergy.getTarget_energy());
                    }

                    // Rank lists are swapped the same way so each strip shows the supporters of
                    // the side drawn there.
                    if (updatePkEnergy.getData() != null) {
                        if (getUserID().equals(activeInfo.getUser_id())) {
                            if (updatePkEnergy.getData().getTarget_rank() != null) {
                                targetRankList(updatePkEnergy.getData().getTarget_rank());
                            }
                            if (updatePkEnergy.getData().getActive_rank() != null) {
                                activeRankList(updatePkEnergy.getData().getActive_rank());
                            }
                        } else {
                            //自己不是发起方，双方榜单互换
                            if (updatePkEnergy.getData().getTarget_rank() != null) {
                                activeRankList(updatePkEnergy.getData().getTarget_rank());
                            }
                            if (updatePkEnergy.getData().getActive_rank() != null) {
                                targetRankList(updatePkEnergy.getData().getActive_rank());
                            }
                        }
                    }
                } else if (msg.what == 50) {
                    // 该消息主播端不处理
                } else if (msg.what == 51) {
                    //被拒绝上麦
                    DenyConnectMsg denyConnectMsg = ((ChatBean) msg.obj).getDenyConnectMsg();
                    // 51 shows the server's refusal text for a link request.
                    MyToast.INSTANCE.show(StartLiveActivity.this, denyConnectMsg.getData().getContent());
                } else if (msg.what == 52) {
                    // 52 confirms an invitation: the list position saved by onConnectVoice is
                    // posted as an InviteEvent and then reset to -1.
                    EventBus.getDefault().post(new InviteEvent(mInvitePosition));
                    mInvitePosition = -1;
                } else if (msg.what == 53) {
                    // 53 builds a link: the applicant pulse stops and a new window plays the
                    // guest's pull URL.
                    if (mBreathAnimatorSet != null && mBreathAnimatorSet.isStarted()) {
                        mBreathAnimatorSet.end();
                        mBreathAnimatorSet.cancel();
                    }
                    BuildLinkMicMsg.BuildLinkMic.LinkMicData linkMicData = ((ChatBean) msg.obj).getBuildLinkMicMsg().getData().getLink_mic_data();
                    connectMic(linkMicData.getUser_pull(), linkMicData.getAvatar(), linkMicData.getLink_mic_id());
                } else if (msg.what == 54) {
                    // 54 removes a finished link by matching its link_mic_id against window tags;
                    // index i must address the same link in both lists and in mLConnectVideo's
                    // children, and any exception is only printed.
                    FinishLinkMicMsg.FinishLinkMic finishLinkMic = ((ChatBean) msg.obj).getFinishLinkMicMsg().getData();
                    LogUtils.wTag("结束连麦", finishLinkMic.getContent());
                    Log.e("关闭连麦===", "=========");
                    try {
                        for (int i = 0; i < mLConnectVideo.getChildCount(); i++) {
                            MoveTXCloudVideoView tXCloudVideoView = mMoveTXCloudVideoViews.get(i);
                            TXLivePlayer mTXLivePlayer = mTXLivePlayers.get(i);
                            if (TextUtils.equals((String) tXCloudVideoView.getTag(), finishLinkMic.getLink_mic_data().getLink_mic_id())) {
                                tXCloudVideoView.getVideoView().onDestroy();
                                mTXLivePlayer.stopPlay(true);
                                mMoveTXCloudVideoViews.remove(i);
                                mTXLivePlayers.remove(i);
                                mLConnectVideo.removeViewAt(i);
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (msg.what == 55) {
                    // 55 refreshes applicants: the first applicant's avatar and the total are
                    // shown with a pulse, or the empty state when nobody waits, and an open detail
                    // dialog gets the same data.
                    RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData linkMicData = ((ChatBean) msg.obj).getRefreshReplyLinkmicMsg().getData().getLink_mic_data();
                    mLinkMicData = linkMicData;
                    List<RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData.UserAvatar> data = linkMicData.getData();
                    if (data != null && data.size() > 0) {
                        mTvApplyConnectVoice.setText(linkMicData.getReply_total() + "人申请");
                        Glide.with(StartLiveActivity.this)
                                .load(data.get(0).getAvatar())
                                .apply(RequestOptions.centerCropTransform()
                                        .placeholder(R.mipmap.ic_launcher))
                                .into(mIvApplyConnect);
                        mIvApplyConnect.setVisibility(View.VISIBLE);
                        mIvApplyConnectNo.setVisibility(View.GONE);
                        playAnim(mLConnectUserInfo);
                    } else {
                        mTvApplyConnectVoice.setText("等待申请");
                        mIvApplyConnectNo.setVisibility(View.VISIBLE);
                        mIvApplyConnect.setVisibility(View.GONE);
                    }
                    if (mDetailConnectVoiceDialog != null) {
                        mDetailConnectVoiceDialog.refreshManagerTitle(linkMicData);
                    }
                } else if (msg.what == 56) {
                    // 56 records a red packet: a "share" packet whose red_id is already listed
                    // only updates that entry's share amount, while every other packet is
                    // appended.
                    RefreshRedPacketMsg redPacketMsg = ((ChatBean) msg.obj).getRedPacketMsg();
                    if (redPacketMsg != null) {
                        RedPacketInfo redPacketInfo = redPacketMsg.getData().getRedPacket_info();
                        if (TextUtils.equals(redPacketInfo.getType(), "share")) {
                            //分享红包只需要更新
                            boolean share = false;
                            if (mRedPacketInfoList.size() > 0) {
                                LogUtils.wTag("share", "" + mRedPacketInfoList.size());
                                for (int i = 0; i < mRedPacketInfoList.size(); i++) {
                                    String red_id = mRedPacketInfoList.get(i).getData().getRedPacket_info().getRed_id();
                                    LogUtils.wTag("share", "" + red_id);
                                    if (red_id.equals(redPacketInfo.getRed_id())) {
                                        mRedPacketInfoList.get(i).getData().getRedPacket_info().setShare_result_amount(redPacketInfo.getShare_result_amount());
                                        share = true;
                                    }
                                }
                            }
                            if (!share) {
                                mRedPacketInfoList.add(redPacketMsg);
                                LogUtils.wTag("share", "false");
                            }
                        } else {
                            mRedPacketInfoList.add(redPacketMsg);
                        }
                    }
                } else {
                    onHandle(msg);
                }
            }
        };
    }

    /**
     * Each call ends any running pulse and builds a new set scaling the view from 1.0 to 0.9 on
     * both axes; with 4 repeats and 1000 ms per cycle a pulse lasts about five seconds, shaped by
     * BraetheInterpolator.
     */
    public void playAnim(LinearLayoutCompat lConnectUserInfo) {
        if (mBreathAnimatorSet != null && mBreathAnimatorSet.isStarted()) {
            mBreathAnimatorSet.end();
            mBreathAnimatorSet.cancel();
        }
        if (mBreathAnimatorSet == null) {
            mBreathAnimatorSet = new AnimatorSet();
        } else {
            if (mBreathAnimatorSet.isStarted()) {
                mBreathAnimatorSet.end();
                mBreathAnimatorSet.cancel();
            }
            mBreathAnimatorSet = new AnimatorSet();
        }
        //x轴的拉伸
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(lConnectUserInfo, "scaleX", 1.0f, 0.9f);
        //y轴的拉伸
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(lConnectUserInfo, "scaleY", 1.0f, 0.9f);
        //设置重复次数
        scaleX.setRepeatCount(4);
        scaleY.setRepeatCount(4);
        //将两个动画合并
        mBreathAnimatorSet.playTogether(scaleX, scaleY);
        //设置时长
        mBreathAnimatorSet.setDuration(1000);
        mBreathAnimatorSet.setInterpolator(new BraetheInterpolator());
        mBreathAnimatorSet.start();
    }

    // 更新主播头像
    void activeRankList(List<ContributionBean> listp) {
        // Keeps exactly four entries: a longer list is cut to its first four through a subList
        // view, a shorter one is padded in place with "" strings, so two supporters become two
        // beans plus two placeholders. showPkRankDataFormation strips those strings again.
        List<ContributionBean> list = listp;

        if (list != null && list.size() > 4) {
            list = listp.subList(0, 4);
        } else {
            int placeholders = 4 - (list == null ? 0 : list.size());
            for (int i = 0; i < placeholders; i++) {
                ((List) list).add("");
            }
        }
        pk_guardAdapter_active.addList(list);
    }

    // 更新对方主播头像
    void targetRankList(List<ContributionBean> listp) {
        // Same four-entry rule as activeRankList, then the order is reversed for display;
        // showPkRankDataFormation reverses it back before opening the rank page.
        List<ContributionBean> list = listp;
        if (list != null && list.size() > 4) {
            list = listp.subList(0, 4);
        } else {
            int placeholders = 4 - (list == null ? 0 : list.size());
            for (int i = 0; i < placeholders; i++) {
                ((List) list).add("");
            }
        }
        //反转list
        Collections.reverse(list);
        pk_guardAdapter_target.addList(list);
    }

    private void connectMic(String playUrl, String avatarUrl, String tag) {
        // Each guest gets a window tagged with its link_mic_id, which message 54 and the cancel
        // callback use to identify the link.
        final MoveTXCloudVideoView mMoveTXCloudVideoView = new MoveTXCloudVideoView(this);
        mMoveTXCloudVideoView.setTag(tag);
        mMoveTXCloudVideoView.setIvCollectSelfVisibility(View.GONE);

        GlideUtil.getInstance().loadRound(mthis, avatarUrl, mMoveTXCloudVideoView.getIvUserHeader());
        mLConnectVideo.addView(mMoveTXCloudVideoView);
        mMoveTXCloudVideoViews.add(mMoveTXCloudVideoView);
        // Layout params exist only after addView, so the size is set afterwards: 166 × 117 dp with
        // a 15 dp top margin.
        LinearLayoutCompat.LayoutParams params = (LinearLayoutCompat.LayoutParams) mMoveTXCloudVideoView.getLayoutParams();
        params.height = SizeUtils.dp2px(117);
        params.width = SizeUtils.dp2px(166);
        params.topMargin = SizeUtils.dp2px(15);
        mMoveTXCloudVideoView.setLayoutParams(params);
        //小窗口的userName
        if (activeInfo != null) {
            mMoveTXCloudVideoView.setUserName(activeInfo.getNickname());
        }
        // The player for this window is appended to mTXLivePlayers, so onLiveStop stops it even if
        // the window was cancelled.
        initVideoPlayer(playUrl, mMoveTXCloudVideoView.getVideoView(), "");
        mMoveTXCloudVideoView.setShowTXCloudVideoViewDialog(new MoveTXCloudVideoView.ShowTXCloudVideoViewListener() {
            @Override
            public void showTXCloudVideoViewDialog() {

            }

            @Override
            public void showTXCancelView() {
                // Cancel stops and hides this window and asks the server to close the link; the
                // view and player stay in their lists until message 54 arrives.
                mMoveTXCloudVideoView.getVideoView().onDestroy();
                mMoveTXCloudVideoView.getVideoView().stop(true);
                mMoveTXCloudVideoView.setVisibility(View.GONE);
                //通知服务器关闭连麦
                wsChatService.sendCloseMic(roomId, tag, getUserID());
            }

            @Override
            public void showTXRefreshVIew() {
                // Refresh starts a new player on the same view and URL.
                initVideoPlayer(playUrl, mMoveTXCloudVideoView.getVideoView(), "");
            }
        });
    }

    @OnClick({R.id.bt_send_chat, R.id.ic_close, R.id.iv_live_close, R.id.iv_live_more, R.id.iv_live_beautify, R.id.iv_share, R.id.iv_live_shopping,
            R.id.rl_beautycontrol, R.id.tv_send_pm, R.id.iv_live_send_msg, R.id.iv_pkenter, R.id.l_connect_user_info, R.id.layout_hi_chat_lianmai})
    public void onViewClicked(View view) {
        // Close buttons are ignored while countdown is true, so a 3-2-1 sequence always runs to
        // its end.
        switch (view.getId()) {
            case R.id.iv_live_send_msg:
                changeEditStatus(true, null);
                break;
            case R.id.iv_live_close:
                //关闭直播间页面
                if (!countdown) {
                    onClickGoBack();
                }
                break;
            case R.id.iv_share:
                onShare();
                break;
            case R.id.iv_live_shopping:
                // Goods management opens with the room id and a custom enter animation.
                Intent intent = new Intent(this, LiveStreamingGoodsActivity.class);
                intent.putExtra("roomId", roomId);
                startActivity(intent);
                StartLiveActivity.this.overridePendingTransition(R.anim.dialog_activity_start, R.anim.dialog_activity_cencer);
                break;
            case R.id.iv_live_more:
                showSetDialog();
                break;
            case R.id.bt_send_chat:
                Log.d("liveAct", "send_chat");
                // With danmaku mode on, the send button sends a barrage instead of a normal chat
                // message.
                if (mDanMuIsOpen) {
                    sendBarrage();
                } else {
                    sendChat();
                }
                break;
            case R.id.ic_close:
                if (!countdown) {
                    onClickGoBack();
                }
                break;
            case R.id.rl_beautycontrol:
                // Tapping the dim backdrop hides it when either control panel is visible; the
                // panels' own visibility is left unchanged.
                if (mBeautyControl.isShown()) {
                    rl_beautycontrol.setVisibility(View.GONE);
                }
                if (mEffectControlView.isShown()) {
                    rl_beautycontrol.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_live_beautify:
                // Mode "1" shows the BeautyManage panel; other modes show the backdrop and FU
                // beauty panel, and the sticker panel is hidden either way.
                if ("1".equals(beautyStats)) {
                    BeautyManage.getInstance().setBeautyLayoutVisible();
                } else {
                    rl_beautycontrol.setVisibility(View.VISIBLE);
                    mBeautyControl.setVisibility(View.VISIBLE);
                }
                mEffectControlView.setVisibility(View.GONE);
                break;
            case R.id.iv_pkenter:
                // Outside a PK, or during a countdown, the button opens PK setup. In a PK with a
                // result already in, it ends at once; before a result it asks first, since ending
                // then counts as a loss.
                if (!isPkstate || countdown) {
                    showPKSetDialog();
                } else { //表示在pk中
                    if (pkResult != null) {
                        wsChatService.endPk(getUserID(), pk_id);
                        endPK();
                    } else {
                        endpkDialogUp();
                    }
                }
                break;
            case R.id.l_connect_user_info:
                showConnectDetail();
                break;
            case R.id.layout_hi_chat_lianmai:
                startActivity(HiChatRadioLinkActivity.class);
                break;
        }
    }

    @Override
    protected void sendRedPacket(Map<String, String> map) {
        // After the base handling, the same map is sent to the room over the socket when the
        // service exists.
        super.sendRedPacket(map);
        if (wsChatService != null) {
            wsChatService.sendRedPacket(roomId, map);
        }
    }

    private void showConnectDetail() {
        // A new dialog is built per tap with the room id and the latest applicant snapshot; its
        // result callback refuses the chosen applicant through denyConnect, sending anchorUid, the
        // user id and the link id.
        mDetailConnectVoiceDialog = new DetailConnectVoiceDialog();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putSerializable("linkMicData", mLinkMicData);
        mDetailConnectVoiceDialog.setArguments(bundle);
        if (!mDetailConnectVoiceDialog.isAdded() && !mDetailConnectVoiceDialog.isVisible()) {
            mDetailConnectVoiceDialog.show(getSupportFragmentManager(), DetailConnectVoiceDialog.class.getSimpleName());
        } else {
            mDetailConnectVoiceDialog.dismissAllowingStateLoss();
        }
        if (mDetailConnectVoiceDialog != null) {
            mDetailConnectVoiceDialog.setResult(new OnLianMaiResult() {
                @Override
                public void result(String s, String userId, String linkMicId) {
                    if (wsChatService != null) {
                        wsChatService.denyConnect(anchorUid, userId, linkMicId);
                    }
                }
            });
        }
    }

    /**
     * 主播对商品的操作及守护礼物
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnchorGoodsStatsEvent(MassageEvent event) {
        // Turns goods actions into socket messages with a live_status code: add 0, explain 1,
        // cancel explain 2, selling point 3, top 4, delete -1. user_id comes from getLoginUserId, not
        // getUserID().
        switch (event.getMsg()) {
            case "ANCHOR_ADD_GOODS": {
                // A String payload carries no fields and is skipped; adding goes through
                // sendAnchorAddGoodsMsg while the other goods actions use sendAnchorDoGoodsMsg.
                if (event.getData() instanceof String) {
                    return;
                }
                Bundle data = (Bundle) event.getData();
                int goods_id = data.getInt("id", 0);
                String goods_type = data.getString("goodsType", "0");
                String site_id = data.getString("SITE_ID", "0");
                Map<String, String> map = new HashMap<>();
                map.put("goods_id", goods_id + "");
                map.put("user_id", MyApplication.getInstance().getLoginUserId());
                map.put("goods_type", goods_type);
                map.put("room_id", roomId);
                map.put("site_id", site_id);
                map.put("live_status", 0 + "");
                wsChatService.sendAnchorAddGoodsMsg(map);
                break;
            }
            case "GUARD_GIFT":
                // Guard gifts go out as a gift of count "1" tagged with the current pk_id, which
                // endPK resets to "".
                int guardType = (int) event.getData();
                if (wsChatService != null) {
                    wsChatService.sendGift(roomId, getUserID(), "" + guardType, "1", pk_id, "gift");
                }
                break;
            case "ANCHOR_DELETE_GOODS": {
                Bundle data = (Bundle) event.getData();
                String id = data.getString("id", "");
                String goodsType = data.getString("goodsType", "0");
                Map<String, String> map = new HashMap<>();
                map.put("goods_id", id);
                map.put("user_id", MyApplication.getInstance().getLoginUserId());
                map.put("goods_type", goodsType);
                map.put("room_id", roomId);
                map.put("live_status", "-1");
                wsChatService.sendAnchorDoGoodsMsg(map);
                // The goods window is hidden when the deleted id text contains the window's sku
                // id.
                if (id.contains("" + lvGoodsWindow.getSkuId())) {
                    lvGoodsWindow.setVisibility(View.GONE);
                }
                break;
            }
            case "ANCHOR_TOP_GOODS": {
                Bundle data = (Bundle) event.getData();
                String id = data.getString("id", "");
                String goods_type = data.getString("goodsType", "0");

                Map<String, String> map = new HashMap<>();
                map.put("goods_id", id + "");
                map.put("user_id", MyApplication.getInstance().getLoginUserId());
                map.put("goods_type", goods_type);
                map.put("room_id", roomId);
                map.put("live_status", "4");
                wsChatService.sendAnchorDoGoodsMsg(map);
                break;
            }
            case "ANCHOR_EXPLAIN_GOODS": {
                Bundle data = (Bundle) event.getData();
                String id = data.getString("id", "");
                String goods_type = data.getString("goodsType", "0");

                Map<String, String> map = new HashMap<>();
                map.put("goods_id", id + "");
                map.put("user_id", MyApplication.getInstance().getLoginUserId());
                map.put("goods_type", goods_type);
                map.put("room_id", roomId);
                map.put("live_status", "1");
                wsChatService.sendAnchorDoGoodsMsg(map);
                break;
            }
            case "ANCHOR_CANCEL_EXPLAIN_GOODS": {
                Bundle data = (Bundle) event.getData();
                String id = data.getString("id", "");
                String goods_type = data.getString("goodsType", "0");

                Map<String, String> map = new HashMap<>();
                map.put("goods_id", id + "");
                map.put("user_id", MyApplication.getInstance().getLoginUserId());
                map.put("goods_type", goods_type);
                map.put("room_id", roomId);
                map.put("live_status", "2");
                wsChatService.sendAnchorDoGoodsMsg(map);
                break;
            }
            case "ANCHOR_SELLING_POINT_GOODS": {
                Bundle data = (Bundle) event.getData();
                String id = data.getString("id");
                String goods_type = data.getString("goodsType", "0");
                String sell_msg = data.getString("sell");

                Map<String, String> map = new HashMap<>();
                map.put("goods_id", id + "");
                map.put("user_id", MyApplication.getInstance().getLoginUserId());
                map.put("goods_type", goods_type);
                map.put("room_id", roomId);
                map.put("content", sell_msg);
                map.put("live_status", "3");
                wsChatService.sendAnchorDoGoodsMsg(map);
                break;
            }
        }
    }

    private void setLrcView() {
        // Inflates the stub for the first song only and wires the lyric callbacks; later calls
        // just make the view visible again.
        if (mLrcView == null) {
            mLrcView = mViewStubLrc.inflate();
            mRecordLrcView = mLrcView.findViewById(R.id.mRecordLrcView);
            mRecordLrcView.setListener(mLrcControllerListener);
        }
        if (mRecordLrcView != null && mRecordLrcView.getVisibility() == View.GONE) {
            mRecordLrcView.setVisibility(View.VISIBLE);
        }
    }

    private void initDownLrcTask(MusicRespone musicRespone) {
        // Both URLs are kept for the restart and fallback paths; an empty or non-http lyric value
        // shows the no-lyrics text first.
        mMusicLink = musicRespone.getLink();
        mMusicLrc = musicRespone.getLrc();
        if (TextUtils.isEmpty(mMusicLrc) || !mMusicLrc.startsWith("http")) {
            if (mRecordLrcView != null) {
                mRecordLrcView.setTvEmpty("暂无歌词");
            }
        }

        // Without a music link nothing can play, so the song is dropped; onEvent runs setLrcView
        // before this, so mRecordLrcView exists here.
        if (TextUtils.isEmpty(mMusicLink)) {
            MyToast.INSTANCE.show(this, "获取音乐地址错误！");
            mRecordLrcView.setVisibility(View.GONE);
            return;
        }

        // No lyric URL but a music link: the song plays through the lyric view with the no-lyrics
        // text and no download starts.
        if (TextUtils.isEmpty(mMusicLrc) && !TextUtils.isEmpty(mMusicLink)) {
            if (mRecordLrcView != null) {
                mRecordLrcView.setVisibility(View.VISIBLE);
                mRecordLrcView.setTvEmpty("暂无歌词");
                mRecordLrcView.setTXLivePusher(mLivePusher, mMusicLink);
            }
            return;
        }
        GetRequest<File> request = OkGo.get(mMusicLrc);
        // The file name is the MD5 of the lyric URL, so one song's lyrics always map to the same
        // name in the music_lrc folder.
        String fileName = MD5Util.encode(mMusicLrc);
        // Only one lyric task is kept; the previous one is removed before the new one is built.
        if (mDownloadTask != null) {
            mDownloadTask.remove();
        }
        mDownloadTask = OkDownload.request("lrc", request)
                .save()
                .register(new DownloadListener("lrc") {
                    @Override
                    public void onStart(Progress progress) {

                    }

                    @Override
                    public void onProgress(Progress progress) {

                    }

                    @Override
                    public void onError(Progress progress) {
                        if (mRecordLrcView != null) {
                            mRecordLrcView.setVisibility(View.VISIBLE);
                            mRecordLrcView.setTvEmpty("暂无歌词");
                            mRecordLrcView.setTXLivePusher(mLivePusher, mMusicLink);
                        }
                        LogUtils.wTag("event", "onError");
                    }

                    @Override
                    public void onFinish(File file, Progress progress) {
                        // The file is read as text and parsed into rows; empty rows are removed
                        // from a copy, because removing from the list being iterated would throw
                        // ConcurrentModificationException.
                        String s = getFileContent(file);
                        DefaultLrcBuilder defaultLrcBuilder = new DefaultLrcBuilder();
                        List<LrcRow> list = defaultLrcBuilder.getLrcRows(s);
                        //过滤掉空内容的Lrc歌词行
                        List<LrcRow> mLrcRows = new ArrayList<>(list);
                        for (LrcRow lrcRow : list) {
                            if (TextUtils.isEmpty(lrcRow.content)) {
                                mLrcRows.remove(lrcRow);
                            }
                        }

                        mRecordLrcView.setVisibility(View.VISIBLE);
                        mRecordLrcView.setLrcRows(mLrcRows);
                        mRecordLrcView.setTXLivePusher(mLivePusher, mMusicLink);
                        LogUtils.wTag("event", "onFinish");

                    }

                    @Override
                    public void onRemove(Progress progress) {

                    }
                })
                .fileName(fileName);
        // Saved, then started on the one-thread pool set in initData.
        mDownloadTask.save();
        mDownloadTask.start();
    }

    public static String getFileContent(File file) {
        // Reads the file line by line and ends each line with "\n"; any failure returns what was
        // read so far, or "" if nothing was.
        String content = "";
        try (FileInputStream instream = new FileInputStream(file);
             InputStreamReader inputreader = new InputStreamReader(instream);
             BufferedReader buffreader = new BufferedReader(inputreader)) {
            String line;
            while ((line = buffreader.readLine()) != null) {
                content += line + "\n";
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.toString();
        }
        return content;
    }

    private void musicLrcReport() {
        // Sends the current musicId; the feedback dialog appears only on success, and errors are
        // ignored.
        Map<String, Object> map = new HashMap<>();
        map.put("music_id", musicId);
        AppApiService.getInstance().getMusicLrcReport(map, new NetObserver<BaseResponse>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                SongLrcFeekBackDialog songLrcFeekBackDialog = new SongLrcFeekBackDialog();
                if (songLrcFeekBackDialog.isAdded()) {
                    songLrcFeekBackDialog.dismiss();
                } else {
                    songLrcFeekBackDialog.show(getSupportFragmentManager(), SongLrcFeekBackDialog.class.getSimpleName(), true);
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    //点击设置显示的dailog
    protected void showSetDialog() {
        // Hi-chat rooms open their own feature page instead of this dialog.
        if (isHiChat) {
            startActivity(HiChatMoreFunActivity.class);
            return;
        }
        // One fragment is reused; tapping again while it is added dismisses it.
        if (setDialogFragment == null) {
            setDialogFragment = new SetDialogFragment();
        }
        if (setDialogFragment.isAdded()) {
            setDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("userType", "Anchor");
            bundle.putBoolean("connectVoice", new Random().nextInt(2) == 0);
            bundle.putBoolean("isHiChat", isHiChat);
            bundle.putString("roomId", roomId);
            setDialogFragment.setArguments(bundle);
            // Each option name maps to one action; "set.sendRedPacket" does nothing here.
            setDialogFragment.setListener(name -> {
                String mute;
                switch (name) {
                    case "set.closeLive":   //关闭直播间
                        if (!countdown) {
                            onClickGoBack();
                        }
                        break;
                    case "set.liveMute":   //直播间开关音
                        // The stored value is read back from AppConfig: "1" unmutes the pusher,
                        // "0" mutes it, and anything else leaves it unchanged.
                        mute = AppConfig.getAppConfig().get(this, "set.liveMute");
                        if (!TextUtils.isEmpty(mute) && mute.equals("1")) {
                            if (mLivePusher != null) {
                                mLivePusher.setMute(false);
                            }
                        } else if (!TextUtils.isEmpty(mute) && mute.equals("0")) {
                            if (mLivePusher != null) {
                                mLivePusher.setMute(true);
                            }
                        }
                        break;
                    case "set.flashlight":      //直播间手电筒
                        // The torch follows the same pattern: "1" on, "0" off, anything else
                        // unchanged.
                        String flashlight = AppConfig.getAppConfig().get(this, "set.flashlight");
                        if (!TextUtils.isEmpty(flashlight) && flashlight.equals("1")) {
                            if (mLivePusher != null) {
                                mLivePusher.turnOnFlashLight(true);
                            }
                        } else if (!TextUtils.isEmpty(flashlight) && flashlight.equals("0")) {
                            if (mLivePusher != null) {
                                mLivePusher.turnOnFlashLight(false);
                            }
                        }
                        break;
                    case "set.manage":   //房管
                        showManagePopwindow();
                        break;
                    case "set.roomSet":    //房间设置
                        showRoomSetDialog();
                        break;
                    case "set.mirroring":   // 镜像
                        if (mLivePusher != null) {
                            //后置摄像头无法使用镜像
                            if (mFrontCamera) {
                                mLivePusher.setMirror(isMirroring = !isMirroring);
                                if (isMirroring) {
                                    MyToast.INSTANCE.show(this, "观众和你看到的是一样的了");
                                } else {
                                    MyToast.INSTANCE.show(this, "观众和你看到的是相反的了");
                                }
                            } else {
                                MyToast.INSTANCE.show(this, "后置摄像头不能使用镜像");
                            }
                        }
                        break;
                    case "set.cameraSwitch": //摄像头设置
                        tabCameraSwitch();
                        break;
                    case "set.tv_shotscreen": //截图
                        requestCapturePermission();
                        break;
                    case "set.tv_send_msg":
                        showPmDialog();
                        break;
                    case "set.sound_effect":
                        // Sound effects open through a snapshot, the same route as the lyric
                        // view's button.
                        mLivePusher.snapshot(StartLiveActivity.this::onSnapshot);
                        break;
                    case "set.resolution"://清晰度
                        showResolutionDialog();
                        break;
                    case "set.connect"://连麦
                        showLianmaiDialog();
                        break;
                    case "set.music":   //演唱
                        // While a song plays, picking another asks first; confirming opens
                        // KSingActivity without stopping the current song here.
                        if (mIsPlaying) {
                            new MessageDialog.Builder(this)
                                    .setGravity(Gravity.CENTER)
                                    .setCancelColor(0xff808080)
                                    .setWidth((int) (mScreenWidth * 0.9))
                                    .setConfirm("确定")
                                    .setCancel("取消")
                                    .setTitle("提示")
                                    .setMessage("正在演唱歌曲，确定退出重新选择歌曲？")
                                    .setListener(new MessageDialog.OnListener() {
                                        @Override
                                        public void onConfirm(Dialog dialog) {
                                            startActivity(new Intent(StartLiveActivity.this, KSingActivity.class));
                                        }

                                        @Override
                                        public void onCancel(Dialog dialog) {

                                        }
                                    })
                                    .show();

                        } else {
                            startActivity(new Intent(StartLiveActivity.this, KSingActivity.class));
                        }
                        break;
                    case "set.sendRedPacket":
                        break;
                }
            });
            setDialogFragment.show(getSupportFragmentManager(), "GameSetDialogFragment", true);
        }
    }

    /**
     * 切换前后镜头
     */
    private void tabCameraSwitch() {
        if (mLivePusher != null) {
            // Flips the camera flag, switches the camera and ties mirroring to it, front mirrored
            // and rear not; FURenderer is told 1 for front and 0 for rear. Without a pusher
            // nothing changes.
            mFrontCamera = !mFrontCamera;
            mLivePusher.switchCamera();
            mLivePushConfig.setFrontCamera(mFrontCamera);

            if (!mFrontCamera) {
                isMirroring = false;
            } else {
                isMirroring = true;
            }
            mLivePusher.setMirror(isMirroring);
            if (mFURenderer != null) {
                mFURenderer.onCameraChange(mFrontCamera ? 1 : 0, 0);
            }
        }
    }

    //连麦弹窗
    private void showLianmaiDialog() {
        // A fresh dialog is created per call with the room id as its argument.
        lianmaiDialog = new LianmaiDialog();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        lianmaiDialog.setArguments(bundle);
        if (!lianmaiDialog.isAdded() && !lianmaiDialog.isVisible()) {
            lianmaiDialog.show(getSupportFragmentManager(), LianmaiDialog.class.getSimpleName());
        } else {
            lianmaiDialog.dismissAllowingStateLoss();
        }
    }

    //清晰度设置弹窗
    protected void showResolutionDialog() {
        // Choices map sd, hd and fhd to sharpness 0, 1 and 2; each applies immediately through
        // onPush with a toast and is saved to AppConfig under "sharpness".
        if (resolutionDialogFragment == null) {
            resolutionDialogFragment = new ResolutionDialogFragment();
        }
        if (resolutionDialogFragment.isAdded()) {
            resolutionDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("sharpness", sharpness);
            resolutionDialogFragment.setArguments(bundle);
            resolutionDialogFragment.setListener(name -> {
                switch (name) {
                    case "sd":
                        sharpness = "0";
                        onPush(true, "切换标清模式成功");
                        AppConfig.getAppConfig().set(this, "sharpness", "0");
                        break;
                    case "hd":
                        sharpness = "1";
                        onPush(true, "切换高清模式成功");
                        AppConfig.getAppConfig().set(this, "sharpness", "1");
                        break;
                    case "fhd":
                        sharpness = "2";
                        onPush(true, "切换超清模式成功");
                        AppConfig.getAppConfig().set(this, "sharpness", "2");
                        break;
                }
            });
            resolutionDialogFragment.show(getSupportFragmentManager(), "ResolutionDialogFragment", true);
        }
    }

    private void showSoundEffectDialog(Bitmap bmp) {
        // The dialog is reused; its callback maps "bmg" to BGM volume, "pitch" to BGM pitch and
        // "mic" to microphone volume, and reverb types go straight to the pusher. The snapshot
        // bitmap is passed to show.
        if (mSettingSoundEffectDialog == null) {
            mSettingSoundEffectDialog = new SettingSoundEffectDialog();
        }
        if (mSettingSoundEffectDialog.isAdded()) {
            mSettingSoundEffectDialog.dismiss();
        } else {
            mSettingSoundEffectDialog.setCallback(new SettingSoundEffectDialog.LiveSoundCallback() {
                @Override
                public void onSeekBar(String str, float num) {
                    if (mLivePusher != null) {
                        switch (str) {
                            case "bmg":
                                mLivePusher.setBGMVolume(num);
                                break;
                            case "pitch":
                                mLivePusher.setBGMPitch(num);
                                break;
                            case "mic":
                                mLivePusher.setMicVolume(num);
                                break;
                        }
                    }
                }

                @Override
                public void onReverb(int type) {
                    if (mLivePusher != null) {
                        mLivePusher.setReverb(type);
                    }
                }
            });
            mSettingSoundEffectDialog.show(getSupportFragmentManager(), SettingSoundEffectDialog.class.getSimpleName(), true, bmp);
            mIsMusicReset = false;
        }
    }

    /**
     * Screen capture needs MediaProjection, available from Lollipop on. Request code
     * REQUEST_MEDIA_PROJECTION is the one onActivityResult checks.
     */
    public void requestCapturePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            MyToast.INSTANCE.show(this, "您的手机不支持截屏");
            return;
        }

        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), REQUEST_MEDIA_PROJECTION);
    }


    /**
     * 房间设置
     */
    protected void showRoomSetDialog() {
        // The fragment is reused; the chosen room type is kept locally and sent with the confirm
        // status through switchRoomMode when the socket service exists.
        if (setRoomDialogFragment == null) {
            setRoomDialogFragment = new RoomSetDialogFragment();
        }
        if (setRoomDialogFragment.isAdded()) {
            setRoomDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("roomType", roomType);
            setRoomDialogFragment.setArguments(bundle);

            setRoomDialogFragment.setListener((roomSet, confirmStatus) -> {
                roomType = roomSet;
                if (wsChatService != null) {
                    wsChatService.switchRoomMode(roomId, roomType, confirmStatus, getUserID());
                }
            });
            setRoomDialogFragment.show(getSupportFragmentManager(), "RoomSetDialogFragment", true);
        }
    }

    /**
     * 开始倒计时
     *
     * @param num 1,2,3
     */
    private void startAnimation(final int num) {
        // Blocks the close buttons and back-key close until the last step clears it.
        countdown = true;
        TextView textView = new TextView(this);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setText(num + "");
        textView.setTextSize(30);
        rlLiveRoot.addView(textView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(layoutParams);
        // Each digit shrinks from five times its size to normal over one second, centred in the
        // root.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(textView, "scaleX", 5, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(textView, "scaleY", 5, 1);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The root can be null once the views are torn down, and then the sequence stops.
                if (rlLiveRoot == null)
                    return;
                rlLiveRoot.removeView(textView);
                // Step 1 ends the sequence: it shows the live timer, then lays out the PK if one
                // is flagged or starts the normal stream. The shopping rule here always yields
                // GONE because isPkstate is true in that branch.
                if (num == 1) {
                    mTvTimer.setVisibility(View.VISIBLE);
                    if (isPkstate) {
                        iv_live_shopping.setVisibility(MyApplication.getInstance().getShopStats() == 1 && !isPkstate ? View.VISIBLE : View.GONE);
                        startPK();
                    } else {
                        TLog.error("============>startLiveStream,isPkstate->false");
                        //开始推流
                        startLiveStream();
                    }
                    countdown = false;
                } else {
                    // Steps run 3, 2, 1 at one second each, so the whole sequence takes three
                    // seconds.
                    startAnimation((num == 3) ? 2 : 1);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.setDuration(1000);
        set.start();
    }

    //===============控件事件=================
    private void onClickGoBack() {
        // The dialog cannot be cancelled. On confirm the timer stops; with network the server
        // closes the room and teardown plus the end dialog follow success or error code -1, while
        // other errors leave the room running. Without network teardown happens locally.
        DialogHelp.getConfirmDialog(this, getString(R.string.iscloselive), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Map<String, Object> map = new HashMap<>();
                map.put("room_id", roomId);
                stopTimer();
                if (Util.checkNetwork(StartLiveActivity.this)) {
                    AppApiService.getInstance().getCloseRoom(map, new NetObserver<BaseResponse<List<CloseRoomBean>>>(mthis, false) {
                        @Override
                        public void disposable(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onSuccess(BaseResponse<List<CloseRoomBean>> baseResponse) {
                            videoPlayerEnd();
                            showLiveEndDialog(roomId, "anchor");
                        }

                        @Override
                        public void onError(int code, String msg) {
                            if (code == -1) {
                                videoPlayerEnd();
                                showLiveEndDialog(roomId, "anchor");
                            }
                        }
                    });
                } else {
                    videoPlayerEnd();
                    showLiveEndDialog(roomId, "anchor");
                }

            }
        }).setCancelable(false).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wsChatService != null) {
            // Reports state "1" to the room through change on resume, and "0" on pause.
            wsChatService.change(roomId, getUserID(), "1");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (wsChatService != null) {
            wsChatService.change(roomId, getUserID(), "0");
        }
    }

    private void onLiveStop() {
        // Stops every player owned here, releases both video views and forgets the PK play config;
        // the pusher is stopped separately in stopPublishRtmp.
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }
        if (mLivePlayer2 != null) {
            mLivePlayer2.stopPlay(true);
        }
        if (videoView != null) {
            videoView.onDestroy();
        }
        if (videoView02 != null) {
            videoView02.onDestroy();
        }
        for (TXLivePlayer player : mTXLivePlayers) {
            player.stopPlay(true);
        }
        mTXLivePlayers.clear();
        mPlayConfig = null;
    }

    /**
     * onDestroy runs this again after the close paths; mMediaPlayer and mHandler are nulled the
     * first time, so those steps are skipped on the second run.
     */
    final void videoPlayerEnd() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        onLiveStop();
        stopPublishRtmp();
        mListChats.clear();
        if (mLottieView != null) {
            mLottieView.cancelAnimation();
        }
        if (llShowGiftAnimator != null) {
            llShowGiftAnimator.removeAllViews();
        }
        GiftUtil.getInstance().onGiftClear();//清除所有的礼物动画
        // The socket first gets a close message with room, user and pk_id, then the connection is
        // shut.
        if (wsChatService != null) {
            wsChatService.onClose(roomId, getUserID(), "1", pk_id);
            wsChatService.closeWebSocket();
        }
        if (mHandler != null) {
            // Pending posts and messages are dropped and the handler nulled; later code that posts
            // must check for null, as startPK does.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (danMuControl != null) {
            danMuControl.hide();
        }
    }

    private void stopPublishRtmp() {
        // Clearing the flag lets the back key behave normally; listeners are removed before
        // stopPusher so no push or frame callbacks run during teardown.
        mVideoPublish = false;
        if (mLivePusher != null) {
            mLivePusher.stopBGM();
            mLivePusher.stopCameraPreview(true);
            mLivePusher.stopScreenCapture();
            mLivePusher.setPushListener(null);
            mLivePusher.setVideoProcessListener(null);
            mLivePusher.stopPusher();
        }
        if (mFURenderer != null) {
            // FU items are released along with the push; the renderer exists only in mode "2".
            mFURenderer.destroyItems();
        }
        if (mLivePushConfig != null) {
            mLivePushConfig.setPauseImg(null);
        }
    }

    @Subscribe
    public void redord(RecordAvailableEvent eventMusicin) {
        // Any RecordAvailableEvent mutes the pusher's audio.
        if (mLivePusher != null) {
            mLivePusher.setMute(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While pushing, back and home are consumed and open the close confirmation unless a
        // countdown runs; when not pushing, default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            if (!mVideoPublish) {
                return super.onKeyDown(keyCode, event);
            }
            if (!countdown) {
                onClickGoBack();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    //==============================pk相关部分==============================================
    //结束PK确认弹窗
    public void endpkDialogUp() {
        // Confirming tells the server the PK has ended and resets the local PK state; the tip
        // warns that the match is lost.
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        }).setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wsChatService.endPk(getUserID(), pk_id);
                endPK();
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
        commonDialog.mTvTips.setText("您正在参与PK，结束PK后本次比赛会直接输掉。确认结束？");
        commonDialog.mTxtCancel.setText(this.getResources().getString(R.string.paydialogcancle));
        commonDialog.mTxtSure.setText(this.getResources().getString(R.string.paydialogOK));
    }

    private void endPK() {
        // Resets PK state: stops the countdown sound, shows the applicant badge again, clears
        // pkResult and pk_id, and recomputes the shopping button rule.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mLConnectUserInfo.setVisibility(View.VISIBLE);
        pkResult = null;
        tvTimetext.setText("");
        pk_id = "";
        isPkstate = false;
        iv_live_shopping.setVisibility(MyApplication.getInstance().getShopStats() == 1 && !isPkstate && AppInitDataUtil.Companion.getInstant().getGoodsWindowSwitch() ? View.VISIBLE : View.GONE);
        tvTimetext.setTextColor(getResources().getColor(R.color.white));
        hlRoomUserTargetList.setVisibility(View.GONE);
        hlRoomUserActiveList.setVisibility(View.GONE);
        ivVideo01Result.setVisibility(View.GONE);
        ivVideo02Result.setVisibility(View.GONE);
        ivPkenter.setImageResource(R.mipmap.icon_live_pk_send);
        //初始化主播窗口位置关系
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams layoutParams02 = new RelativeLayout.LayoutParams(0, 0);
        RelativeLayout.LayoutParams layoutParams03 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The main video returns to full size, the opponent view collapses to 0 × 0 and the
        // container fills the parent again.
        videoView.setLayoutParams(layoutParams);
        videoView02.setLayoutParams(layoutParams02);
        llVideoplay.setLayoutParams(layoutParams03);
        videoView02.setVisibility(View.GONE);
        llTimepanel.setVisibility(View.GONE);
        rlPkprogressPanel.setVisibility(View.GONE);
        // The rank icon is hidden only for "pk_rank" battles, matching where startPK showed it.
        if (TextUtils.equals(pk_type, "pk_rank")) {
            ivPkRank.setVisibility(View.GONE);
        }
        // Stopping the opponent's stream comes last, after the layout is restored.
        videoPlayerPKEnd();
    }

    /**
     * @param playUrl   拉流地址
     * @param videoView 播放窗口
     * @param playType  服务平台，tencent 时启用就近接入
     */
    protected void initVideoPlayer(String playUrl, TXCloudVideoView videoView, String playType) {
        // Each call creates a new player and appends it to mTXLivePlayers, which onLiveStop stops
        // and clears.
        final TXLivePlayer mTXLivePlayer = new TXLivePlayer(this);
        videoView.showLog(false);
        mTXLivePlayers.add(mTXLivePlayer);
        TXLivePlayConfig mTXLivePlayConfig = new TXLivePlayConfig();
        mTXLivePlayer.setPlayerView(videoView);
        // Cache adapts between 1 and 5 seconds with up to 2 items; reconnects are tried 5 times at
        // an interval of 3.
        mTXLivePlayConfig.setAutoAdjustCacheTime(true);
        mTXLivePlayConfig.setCacheTime(5);
        mTXLivePlayConfig.setMaxAutoAdjustCacheTime(5);
        mTXLivePlayConfig.setMinAutoAdjustCacheTime(1);
        mTXLivePlayConfig.setMaxCacheItems(2);
        mTXLivePlayConfig.setConnectRetryCount(5);
        mTXLivePlayConfig.setConnectRetryInterval(3);
        // The callers in this class pass "", so nearest-IP access is off for link-mic players.
        if (!playType.isEmpty() && playType.equals("tencent")) {
            mTXLivePlayConfig.setEnableNearestIP(true);
        } else {
            mTXLivePlayConfig.setEnableNearestIP(false);
        }
        mTXLivePlayConfig.setMaxAutoAdjustCacheTime(5);
        mTXLivePlayer.setConfig(mTXLivePlayConfig);

        mTXLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int i, Bundle bundle) {

            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });
        mTXLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        mTXLivePlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        //开启硬件解码
        mTXLivePlayer.enableHardwareDecode(true);

        // The play type comes from the URL: "rtmp" gives RTMP; for http or https the text after
        // the last dot of the path decides, so ".../live/abc.flv" gives "flv" and FLV, and "m3u8"
        // gives HLS. An empty URL or no match keeps the previous mPlayType.
        if (!TextUtils.isEmpty(playUrl)) {
            Uri uri = Uri.parse(playUrl);
            String scheme = uri.getScheme();
            String path = uri.getPath();
            if (TextUtils.equals(scheme, "rtmp")) {
                mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
            } else if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) {
                if (path != null) {
                    path = path.substring(path.lastIndexOf(".") + 1);
                    if (TextUtils.equals(path, "flv")) {
                        mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
                    } else if (TextUtils.equals(path, "m3u8")) {
                        mPlayType = TXLivePlayer.PLAY_TYPE_VOD_HLS;
                    }
                }
                TLog.error("scheme:" + scheme + ",path:" + path);
            }
        }
        // The startPlay return code is only logged.
        int res = mTXLivePlayer.startPlay(playUrl, mPlayType);
        Log.e("play====", res + "");

    }

    /**
     * Plays the opponent's stream in videoView02 during a PK, reusing mLivePlayer2 when it exists
     * but always building a new config.
     */
    private void initVideoPlayer(String playUrl) {
        if (mLivePlayer2 == null) {
            mLivePlayer2 = new TXLivePlayer(this);
        }
        videoView02.setLogMargin(12, 12, 110, 60);
        videoView02.showLog(false);
        mPlayConfig = new TXLivePlayConfig();

        mLivePlayer2.setPlayerView(videoView02);
        mPlayConfig.setAutoAdjustCacheTime(true);
        mPlayConfig.setCacheTime(5);
        mPlayConfig.setMaxAutoAdjustCacheTime(5);
        mPlayConfig.setMinAutoAdjustCacheTime(1);
        mPlayConfig.setMaxCacheItems(2);
        mPlayConfig.setConnectRetryCount(5);
        mPlayConfig.setConnectRetryInterval(3);

        // Nearest-IP access follows this room's service platform.
        if (roomBean != null && !roomBean.getService_platform().isEmpty() && roomBean.getService_platform().equals("tencent")) {
            mPlayConfig.setEnableNearestIP(true);
        } else {
            mPlayConfig.setEnableNearestIP(false);
        }
        // Echo cancellation is on for this player, matching the pusher AEC that startPK enables
        // while both anchors' audio plays.
        mPlayConfig.enableAEC(true);
        mPlayConfig.setMaxAutoAdjustCacheTime(5);
        mLivePlayer2.setConfig(mPlayConfig);

        mLivePlayer2.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int i, Bundle bundle) {

            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });
        mLivePlayer2.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        mLivePlayer2.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        //开启硬件解码
        mLivePlayer2.enableHardwareDecode(true);

        // Same scheme and extension rule as the three-argument initVideoPlayer.
        if (!TextUtils.isEmpty(playUrl)) {
            Uri uri = Uri.parse(playUrl);
            String scheme = uri.getScheme();
            String path = uri.getPath();
            if (TextUtils.equals(scheme, "rtmp")) {
                mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
            } else if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) {
                if (path != null) {
                    path = path.substring(path.lastIndexOf(".") + 1);
                    if (TextUtils.equals(path, "flv")) {
                        mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
                    } else if (TextUtils.equals(path, "m3u8")) {
                        mPlayType = TXLivePlayer.PLAY_TYPE_VOD_HLS;
                    }
                }
                TLog.error("scheme:" + scheme + ",path:" + path);
            }
        }

        int livePlayer2 = mLivePlayer2.startPlay(playUrl, mPlayType);
        Log.e("=============pk", "" + livePlayer2);
        isBeLive = true;
    }

    /**
     * PK主界面
     */
    protected void showPKSetDialog() {
        // The fragment is reused; options open the second-level dialog as rules 1, records 2,
        // random match 3, friend 4 and rank 5, and the last three store the chosen pk_type first.
        if (setPKDialogFragment == null) {
            setPKDialogFragment = new SetPKDialogFragment();
        }
        if (setPKDialogFragment.isAdded()) {
            setPKDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("userType", "Anchor");
            bundle.putParcelableArrayList("pkconf", (ArrayList) pk_conf);
            setPKDialogFragment.setArguments(bundle);
            setPKDialogFragment.setListener(new PKDialogListener<CreateRoomBean.PkConf>() {
                @Override
                public void onCompleteTwo(String name, CreateRoomBean.PkConf apkConf) {
                    switch (name) {
                        case "select.info_rule":// 规则
                            showPKSecSetDialog(1, null);
                            break;
                        case "select.pk_record":
                            showPKSecSetDialog(2, null);
                            break;
                        case "select.pk_allpeople":
                            pk_type = apkConf.getPk_type();
                            showPKSecSetDialog(3, apkConf);
                            break;
                        case "select.pk_friend":
                            pk_type = apkConf.getPk_type();
                            showPKSecSetDialog(4, apkConf);
                            break;
                        case "select.pk_rank":
                            pk_type = apkConf.getPk_type();
                            showPKSecSetDialog(5, apkConf);
                            break;
                    }
                }
            });
            setPKDialogFragment.show(getSupportFragmentManager(), "SetPKDialogFragment", true);
        }
    }

    /**
     * PK次级界面
     *
     * @param i      点击的类型（1-5）
     * @param pkConf pk运营后台配置
     */
    protected void showPKSecSetDialog(int i, CreateRoomBean.PkConf pkConf) {
        // Receives the action type 1 to 5, the anchor id and the PK config for the chosen mode.
        if (setPK_secDialogFragment == null) {
            setPK_secDialogFragment = new SetPK_SecDialogFragment();
        }
        if (setPK_secDialogFragment.isAdded()) {
            setPK_secDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("action_type", i);
            bundle.putString("anchorUid", anchorUid);
            bundle.putParcelable("pkConf", pkConf);
            setPK_secDialogFragment.setArguments(bundle);
            setPK_secDialogFragment.setListener(name -> {
                switch (name) {
                    // Starting a match closes both dialogs, asks the server for a match of the
                    // chosen type and shows the matching dialog for two seconds.
                    case "select.pk_startall":  //全体开始
                        setPK_secDialogFragment.dismiss();
                        setPKDialogFragment.dismiss();
                        wsChatService.systemMatch(getUserID(), pkConf.getPk_type());
                        showmatchDialog();
                        // A new Handler is used rather than mHandler, so the dismiss still runs
                        // after teardown nulls mHandler.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (pkMatchAlertDialog != null) {
                                    pkMatchAlertDialog.dismiss();
                                }
                            }
                        }, 2000);
                        break;
                    case "":
                        rlLiveRoot.setBackground(getResources().getDrawable(R.drawable.at7));
                        isPkstate = true;
                        startAnimationpk("匹配成功，开始PK");
                        startPK();
                        break;
                }
            });
            setPK_secDialogFragment.show(getSupportFragmentManager(), "SetPK_secDialogFragment", true);
        }
    }

    /**
     * 开始pk动画
     */
    private void startPK() {
        // The applicant badge is hidden for the PK; endPK shows it again.
        mLConnectUserInfo.setVisibility(View.GONE);
        llVideoplay.setBackgroundResource(R.mipmap.default_pk);
        //自己是发起者
        if (anchorBean.getUser_id().equals(activeInfo.getUser_id())) {
            // When this anchor started the PK the left side shows the active info, otherwise the
            // target info; the labels stay own side left and opponent right in both cases.
            side01 = "我方\t";
            checkSide = "我方\t";
            side02 = "对方\t";
            avatarUrlleft = activeInfo.getAvatar();
            avatarUrlRight = targetInfo.getAvatar();

            nameLeft = activeInfo.getNickname();
            nameRight = targetInfo.getNickname();
        } else {
            side01 = "我方\t";
            side02 = "对方\t";
            checkSide = "对方\t";
            avatarUrlleft = targetInfo.getAvatar();
            avatarUrlRight = activeInfo.getAvatar();

            nameLeft = targetInfo.getNickname();
            nameRight = activeInfo.getNickname();
        }
        // Both rank strips are reset to four placeholders each.
        if (guardListBeans_target != null) {
            targetRankList(new ArrayList<ContributionBean>());
        }
        if (guardListBeans_active != null) {
            activeRankList(new ArrayList<ContributionBean>());
        }
        //初始化滚动条像素位置
        idProgressbar01.setProgress(50);
        // Falls back to the screen width minus 24 dp when the bar was never measured.
        if (progresswidth == 0) {
            progresswidth = (int) DensityUtils.INSTANCE.getWidthInPx(StartLiveActivity.this) - DensityUtil.dip2px(StartLiveActivity.this, 24);
        }

        // Centres the icon: half the bar width minus half the icon width.
        ivProgressicon.setTranslationX((progresswidth / 2) - (DensityUtils.INSTANCE.getViewSize(ivProgressicon)[0] / 2));
        rlPkprogressPanel.setVisibility(View.VISIBLE);
        ivPkenter.setImageResource(R.mipmap.icon_live_pk_end);
        rlLiveRoot.setBackground(getResources().getDrawable(R.drawable.at7));
        // Each video gets half the screen at a 3:4 ratio, so a 1080 px screen gives two 540 × 720
        // views, placed one 4.5th of the screen height down (426 px on a 1920 px screen).
        int subNum = mScreenWidth / 2;//屏幕宽度一半
        int subNum01 = mScreenWidth / 2;
        int viewHeight = subNum01 * 4 / 3;
        //左边的view 默认宽度屏幕一半
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(subNum01, viewHeight);
        //右边的view 默认宽度屏幕一半
        RelativeLayout.LayoutParams layoutParams01 = new RelativeLayout.LayoutParams(subNum01, viewHeight);
        //包裹住左右的层
        RelativeLayout.LayoutParams layoutParams02 = new RelativeLayout.LayoutParams(mScreenWidth, viewHeight);
        layoutParams02.setMargins(0, (int) (mScreenHeight / 4.5), 0, 0);
        llVideoplay.setLayoutParams(layoutParams02);
        videoView02.setVisibility(View.VISIBLE);
        if (TextUtils.equals(pk_type, "pk_rank")) {
            ivPkRank.setVisibility(View.VISIBLE);
        }

        String pullUrl;
        // Both branches set the same layout; only the pull URL differs, taken from the target when
        // this anchor is the active side and from the active side otherwise.
        if (getUserID().equals(activeInfo.getUser_id())) {
            layoutParams.setMargins(0, 0, 0, 0);
            layoutParams01.setMargins(subNum01, 0, 0, 0);
            videoView.setLayoutParams(layoutParams);
            videoView02.setLayoutParams(layoutParams01);
            //对方拉流地址
            pullUrl = targetInfo.getPull_url();
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
            layoutParams01.setMargins(subNum01, 0, 0, 0);
            videoView.setLayoutParams(layoutParams);
            videoView02.setLayoutParams(layoutParams01);
            //对方拉流地址
            pullUrl = activeInfo.getPull_url();
        }
        tvPkProgressLeftside.setText(side01 + "0");
        tvPkProgressRightside.setText(side02 + "0");
        //VS 动画
        mLottieView.setVisibility(View.VISIBLE);
        rl_arrow.setVisibility(View.VISIBLE);
        llVideoplay.setId(R.id.ll_videoplay);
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
        RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) cons_left.getLayoutParams();
        // Each name card is half the screen minus 60 px wide and 50 dp tall.
        mParams.width = subNum - 60;
        mParams.height = DimensUtil.dp2px(mthis, 50f);
        cons_left.setLayoutParams(mParams);

        RelativeLayout.LayoutParams mParams_right = (RelativeLayout.LayoutParams) cons_right.getLayoutParams();
        mParams_right.width = subNum - 60;
        mParams_right.height = DimensUtil.dp2px(mthis, 50f);
        cons_right.setLayoutParams(mParams_right);

        // The cards slide in from off screen, overshoot by 60 px and settle within 500 ms.
        ObjectAnimator Animator_left = ObjectAnimator.ofFloat(cons_left, "translationX", -mParams.width, 60, 0);
        ObjectAnimator Animator_right = ObjectAnimator.ofFloat(cons_right, "translationX", mParams.width, -60, 0);
        AnimatorSet scadeA = new AnimatorSet();
        scadeA.play(Animator_left).with(Animator_right);
        scadeA.setDuration(500);
        scadeA.start();

        if (mHandler != null) {
            // They slide back out 4.6 seconds later (1000 + 3000 + 600 ms) over 300 ms, only while
            // mHandler still exists.
            mHandler.postDelayed(() -> {
                ObjectAnimator Animator_left1 = ObjectAnimator.ofFloat(cons_left, "translationX", 0, -mParams.width);
                ObjectAnimator Animator_right1 = ObjectAnimator.ofFloat(cons_right, "translationX", 0, mParams.width);
                AnimatorSet scadeA1 = new AnimatorSet();
                scadeA1.playTogether(Animator_left1, Animator_right1);
                scadeA1.setDuration(300);
                scadeA1.start();

            }, 1000 + 3000 + 600);

        }

        // The timer panel and rank strips appear when the VS animation ends.
        mLottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //VS 动画结束后显示计时和贡献榜
                if (llTimepanel != null) {
                    llTimepanel.setVisibility(View.VISIBLE);
                }
                hlRoomUserTargetList.setVisibility(View.VISIBLE);
                hlRoomUserActiveList.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // AEC is switched on in the push config and re-applied, because both anchors' audio now
        // plays together.
        if (mLivePushConfig != null) {
            mLivePushConfig.enableAEC(true);
        }
        if (mLivePusher != null) {
            mLivePusher.setConfig(mLivePushConfig);
        }
        // The opponent stream starts last, after the layout and labels are in place.
        initVideoPlayer(pullUrl);
    }

    private void showPkRankDataFormation(boolean isUs) {
        // Builds the JSON for the rank page: "" placeholders are dropped from both adapters' lists
        // and the target list is reversed back, undoing targetRankList.
        List listTarget = new ArrayList<>();
        listTarget.addAll(pk_guardAdapter_target.getList());
        for (Iterator iterator = listTarget.iterator(); iterator.hasNext(); ) {
            Object mall = iterator.next();
            if (mall instanceof String) {
                iterator.remove();
            }
        }
        Collections.reverse(listTarget);
        String strTarget = com.lorranor.live.utils.GsonUtils.getInsatance().beanToJson(listTarget);
        List listActive = new ArrayList<>();
        listActive.addAll(pk_guardAdapter_active.getList());
        for (Iterator iterator = listActive.iterator(); iterator.hasNext(); ) {
            Object mall = iterator.next();
            if (mall instanceof String) {
                iterator.remove();
            }
        }
        String strActive = com.lorranor.live.utils.GsonUtils.getInsatance().beanToJson(listActive);
        showPkRankDialog(strActive, strTarget, isUs);
    }

    private void showPkRankDialog(String json1, String json2, boolean isUs) {
        // json1 holds the active strip's supporters, json2 the target strip's, and isUs records
        // which strip was tapped.
        Bundle bundle = new Bundle();
        bundle.putString("json1", json1);
        bundle.putString("json2", json2);
        bundle.putBoolean("isUs", isUs);
        startActivity(PkContributionActivity.class, bundle);
    }

    private void startAnimationpk(String str) {
        //提示文字动画3秒
        TextView textView = new TextView(this);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setText(str + "");
        textView.setTextSize(10);
        rlLiveRoot.addView(textView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(layoutParams);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(textView, "scaleX", 5, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(textView, "scaleY", 5, 1);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (rlLiveRoot == null)
                    return;
                rlLiveRoot.removeView(textView);
                startAnimation(3);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The text shrinks over three seconds, then the 3-2-1 countdown starts, so its last step
        // runs about six seconds after this call.
        set.setDuration(3000);
        set.start();
    }

    //关闭主播PK的播放器
    private void videoPlayerPKEnd() {
        // Turns AEC off on the play config, mutes and stops the player and drops it so the next PK
        // creates a new one; the view is stopped, destroyed and hidden.
        if (mPlayConfig != null) {
            mPlayConfig.enableAEC(false);
        }
        if (mLivePlayer2 != null) {
            mLivePlayer2.setMute(true);
            mLivePlayer2.stopPlay(true);
            mLivePlayer2 = null;
        }
        if (videoView02 != null) {
            videoView02.stop(true);
            videoView02.onDestroy();
            videoView02.setVisibility(View.GONE);
        }
        mPlayConfig = null;
    }

    //被邀请PK的弹窗
    protected void showinvitPKDialog(AskPk askPk) {
        // Fills the invite dialog from the inviter's info and the PK terms; refusing answers the
        // inviter, and agreeing sends startPk with both user ids and the PK type.
        if (pkInviteDialogFragment == null) {
            pkInviteDialogFragment = new PkInviteDialogFragment();
        }
        if (pkInviteDialogFragment.isAdded()) {
            pkInviteDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("avatar", askPk.getData().getActive_info().getAvatar());
            bundle.putString("gender", askPk.getData().getActive_info().getGender());
            bundle.putInt("level", askPk.getData().getActive_info().getLevel());
            bundle.putString("nickname", askPk.getData().getActive_info().getNickname());
            bundle.putString("vip_status", askPk.getData().getActive_info().getVip_status());
            bundle.putString("pk_duration", askPk.getData().getPk_duration());    //比赛时长
            bundle.putString("pk_topic", askPk.getData().getPk_topic());    //比赛主题
            bundle.putString("ac_topic", askPk.getData().getAc_topic());    //惩罚内容
            bundle.putString("pk_type", askPk.getData().getPk_type());    //PK类型

            pkInviteDialogFragment.setArguments(bundle);
            pkInviteDialogFragment.setListener(name -> {
                switch (name) {
                    case "select.pk_btn_refuse":
                        //拒绝
                        wsChatService.refusePk(getUserID(), askPk.getData().getActive_info().getUser_id());
                        pkInviteDialogFragment.dismiss();
                        break;
                    case "select.pk_btn_agree":    //同意
                        wsChatService.startPk(getUserID(), askPk.getData().getActive_info().getUser_id(), askPk.getData().getTarget_info().getUser_id(), askPk.getData().getPk_type());
                        pkInviteDialogFragment.dismiss();
                        break;
                }
            });
            pkInviteDialogFragment.show(getSupportFragmentManager(), "PkInviteDialogFragment", true);
        }
    }

    //显示匹配弹窗
    private PKMatchAlertDialog showmatchDialog() {
        // Created once and reused for later matches.
        if (pkMatchAlertDialog == null)
            pkMatchAlertDialog = new PKMatchAlertDialog(mthis);
        pkMatchAlertDialog.show();
        return pkMatchAlertDialog;
    }

    //======================beauty================================================

    private void showNewBeautyDialog() {
        // The stickers fragment is reused: beauty shows BeautyManage in mode "1" or the backdrop
        // otherwise, and stickers show the effect panel.
        if (beautyStickersDialogFragment == null) {
            beautyStickersDialogFragment = new BeautyStickersDialogFragment();
        }
        if (beautyStickersDialogFragment.isAdded()) {
            beautyStickersDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            beautyStickersDialogFragment.setArguments(bundle);
            beautyStickersDialogFragment.setListener(name -> {
                rl_beautycontrol.setVisibility(View.VISIBLE);
                switch (name) {
                    case "select.baeuty":
                        if ("1".equals(beautyStats)) {
                            BeautyManage.getInstance().setBeautyLayoutVisible();
                        } else {
                            //美颜和贴纸的切换
                            rl_beautycontrol.setVisibility(View.VISIBLE);
                            mBeautyControl.setVisibility(View.GONE);
                        }
                        mEffectControlView.setVisibility(View.GONE);
                        break;
                    case "select.stickers":
                        mBeautyControl.setVisibility(View.GONE);
                        mEffectControlView.setVisibility(View.VISIBLE);
                        break;
                }
            });
            beautyStickersDialogFragment.show(getSupportFragmentManager(), "BeautyStickersDialogFragment", true);
        }
    }

    /**
     * 美颜弹窗
     */
    private void showBeautyDialog() {
        // The popup is 105 × 250 dp, anchored below the beauty icon and shifted 30 dp left; a
        // background drawable plus outside-touchable lets a tap outside close it. Item taps come
        // back through onPopClick.
        View view = LayoutInflater.from(this).inflate(R.layout.dialogment_beauty_popwindow, null, false);
        ListView listview = view.findViewById(R.id.listview);
        livePopBeautyListAdapter = new LivePopBeautyListAdapter(mthis);
        listview.setAdapter(livePopBeautyListAdapter);
        livePopBeautyListAdapter.setOnPopClickListener(this);

        myPop = new PopupWindow(view, DimensUtil.dp2px(mthis, 105f), DimensUtil.dp2px(mthis, 250f));

        myPop.setBackgroundDrawable(new ColorDrawable());
        myPop.setOutsideTouchable(true);
        myPop.setFocusable(true);
        myPop.getContentView().measure(0, 0);
        myPop.showAsDropDown(ivLiveMeiYan, -DimensUtil.dp2px(mthis, 30f), 0);
    }

    //弹窗进入的面版
    @Override
    public void onPopClick(int position) {
        // Closes the popup, then position 0 opens beauty and 1 opens stickers; any other position
        // does nothing.
        if (myPop != null && myPop.isShowing()) {
            myPop.dismiss();
        }
        switch (position) {
            case 0://美颜
                if ("1".equals(beautyStats)) {
                    BeautyManage.getInstance().setBeautyLayoutVisible();
                } else {
                    //美颜和贴纸的切换
                    rl_beautycontrol.setVisibility(View.VISIBLE);
                    mBeautyControl.setVisibility(View.GONE);
                }
                mEffectControlView.setVisibility(View.GONE);
                break;
            case 1://高级贴纸
                rl_beautycontrol.setVisibility(View.VISIBLE);
                mBeautyControl.setVisibility(View.GONE);
                mEffectControlView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown runs here even when a close path already ran it.
        videoPlayerEnd();
        if (mOkDownload != null) {
            // OkDownload is a singleton that outlives the activity, so this activity's end
            // listener is removed.
            mOkDownload.removeOnAllTaskEndListener(this);
        }
        if (mPhoneStateListener != null) {
            TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            // LISTEN_NONE unregisters the call-state listener with the telephony service.
            tm.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
            mPhoneStateListener = null;
        }
        if (mLottieView != null) {
            mLottieView.cancelAnimation();
            mLottieView = null;
        }
    }

    /**
     * Only screen-capture results, code REQUEST_MEDIA_PROJECTION, are handled; a denied or empty
     * result does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_MEDIA_PROJECTION) {
            return;
        }
        if (resultCode == RESULT_OK && data != null) {
            // 启动service
            try {
                WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics mDisplayMetrics = new DisplayMetrics();
                mWindowManager.getDefaultDisplay().getMetrics(mDisplayMetrics);

            } catch (Exception e) {
                L.e(TAG, "MediaProjection error");
            }

            // Android O and later require startForegroundService; the service intent is created
            // once and reused.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (shotScreenService == null) {
                    shotScreenService = new Intent(this, ShotScreenService.class);
                }
                startForegroundService(shotScreenService);
            } else {
                if (shotScreenService == null) {
                    shotScreenService = new Intent(this, ShotScreenService.class);
                }
                startService(shotScreenService);
            }

            // The capture result and the start event are sent 300 ms after the service start
            // request.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ShotScreenService.setResultData(data);
                    EventBus.getDefault().post(new startShotScreen());
                }
            }, 300);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(startShotFinishScreen event) {
        // On success the bitmap held by the application is shown through GlobalScreenshot; on
        // failure a toast appears. The capture service is stopped in both cases.
        if (event.isState()) {
            //截屏成功，展示截图

            GlobalScreenshot mScreenshot = new GlobalScreenshot(this);
            Bitmap origBitmap = ((MyApplication) getApplication()).getmScreenCaptureBitmap();
            if (origBitmap != null) {
                mScreenshot.takeScreenshot(origBitmap, new GlobalScreenshot.onScreenShotListener() {
                    @Override
                    public void onStartShot() {
                    }

                    @Override
                    public void onFinishShot(boolean success) {
                    }
                }, true, true);
            }
        } else {
            MyToast.INSTANCE.show(this, "截屏失败，请重试");
        }
        stopService(shotScreenService);
    }

    @Subscribe
    public void onEvent(SingSongEvent eventMusicLocal) {
        // The song id is kept for lyric reports; setLrcView must run before initDownLrcTask
        // because that method uses the lyric view.
        if (eventMusicLocal == null) {
            return;
        }
        MusicRespone musicRespone = eventMusicLocal.getMusicRespone();
        musicId = musicRespone.getMusic_id();
        setLrcView();
        LogUtils.wTag("event", musicRespone.getLrc());
        initDownLrcTask(musicRespone);
    }

    @Subscribe
    public void onConnectVoice(ConnectVoiceEvent connectVoiceEvent) {
        // Acts only while the socket is connected: it sends the invitation, remembers the list
        // position for message 52 and closes the detail dialog.
        if (mConnectionState) {
            if (wsChatService != null) {
                wsChatService.inviteConnectMic(roomId, connectVoiceEvent.getUserId());
                mInvitePosition = connectVoiceEvent.getPosition();
                if (mDetailConnectVoiceDialog != null) {
                    mDetailConnectVoiceDialog.dismiss();
                }
            }
        } else {
            LogUtils.wTag("WebSocket", "onDataAvailable roomid: 未连接");
        }
    }

    @Subscribe
    public void onAcceptVoice(AcceptEvent acceptEvent) {
        // Accepting grants the applicant's link by user id and link_mic_id; it needs a connection,
        // the socket service and a non-null applicant.
        if (mConnectionState) {
            if (wsChatService != null) {
                ApplyConnectVoice.ApplyConnect applyConnect = acceptEvent.getApplyConnect();
                if (applyConnect != null) {
                    wsChatService.allowConnect(acceptEvent.getApplyConnect().getUser_id(), roomId, applyConnect.getLink_mic_id());
                }
            }
        } else {
            LogUtils.wTag("WebSocket", "onDataAvailable roomid: 未连接");
        }
    }

    @Subscribe
    public void callDownEvent(CallDownEvent callDownEvent) {
        // Hanging up finishes that link the same way; message 54 later removes its window.
        if (mConnectionState) {
            if (wsChatService != null) {
                ApplyConnectVoice.ApplyConnect applyConnect = callDownEvent.getApplyConnect();
                if (applyConnect != null) {
                    wsChatService.finishConnect(applyConnect.getUser_id(), roomId, applyConnect.getLink_mic_id());
                }
            }
        } else {
            LogUtils.wTag("WebSocket", "onDataAvailable roomid: 未连接");
        }
    }

    //美颜面板显示时，点击界面其他区域将其隐藏
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In mode "1" a touch hides the BeautyManage panel when isSureClick allows it and returns
        // false; other modes return true, consuming the event.
        if ("1".equals(beautyStats)) {
            if (!isSureClick()) {
                return false;
            }
            BeautyManage.getInstance().setBeautyLayoutGone();
            return false;
        }
        return true;
    }

    //===============商品===================

    @Override
    protected void anchorGoodsResult(String msg) {
        Log.d("主播添加商品===", msg);
        // An unparsable reply shows a failure toast and code 1 shows the server's message;
        // otherwise the first good is posted as JSON under ANCHOR_ADD_GOODS_SUCCESS and a good
        // with promotion type 1 opens the goods window.
        SAnchorAddGoodsBean saAnchorAddGoodsBean = GsonUtils.fromJson(msg, SAnchorAddGoodsBean.class);
        if (saAnchorAddGoodsBean == null) {
            MyToast.INSTANCE.show(this, "添加失败");
            return;
        }
        if (saAnchorAddGoodsBean.getCode() == 1) {
            MyToast.INSTANCE.show(this, saAnchorAddGoodsBean.getMsg());
            return;
        }
        try {
            String goodJson = GsonUtils.toJson(saAnchorAddGoodsBean.getData().getGoods().get(0));
            MassageEvent massageEvent = new MassageEvent<String>();
            massageEvent.setData(goodJson);
            massageEvent.setMsg(massageEvent.getANCHOR_ADD_GOODS_SUCCESS());
            EventBus.getDefault().post(massageEvent);
            if (((Good) saAnchorAddGoodsBean.getData().getGoods().get(0)).getGoods_activty().getPromotion_type() == 1) {
                showGrassWindow((Good) saAnchorAddGoodsBean.getData().getGoods().get(0), anchorUid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void systemPushLottery(String msg) {
        if (isDestroyed()) {
            return;
        }
        if (tvMarquee == null) {
            return;
        }
        // Only the "content" key of the JSON is shown in the marquee.
        String jsonSpecifyKey = GsonUtils.getJsonSpecifyKey(msg, "content");
        tvMarquee.setText(jsonSpecifyKey);
    }

    @Override
    public void guardJump() {
        Bundle bundle = new Bundle();
        // Opens the guard gift page for this anchor.
        bundle.putString("user_id", anchorUid);
        startActivity(GuardGiftActivity.class, bundle);
    }

    @Override
    protected void pushLiveLottery(String json) {
        if (isDestroyed()) {
            return;
        }
        if (tvMarquee == null) {
            return;
        }

        String jsonSpecifyKey = GsonUtils.getJsonSpecifyKey(json, "content");
        tvMarquee.setText(jsonSpecifyKey);
    }

    @Override
    protected void LivePushGoodsDiscount(String msg) {
        // Message type 0 is plain text for the marquee; any other type is a price change that
        // updates the goods window and posts UPDATED_LIVE_GOODS_DATA with the sku id and the new
        // price.
        LiveGoodsDiscountBean liveGoodsDiscount = com.lorranor.live.utils.GsonUtils.getInsatance().jsonTobean(msg, LiveGoodsDiscountBean.class);

        if (liveGoodsDiscount == null) {
            return;
        }
        if (liveGoodsDiscount.getContent() == null) {
            return;
        }
        if (liveGoodsDiscount.getContent().getMsg_type() == 0) {
            msg = liveGoodsDiscount.getContent().getMsg();
            tvMarquee.setFocusable(true);
            tvMarquee.setFocusableInTouchMode(true);
            tvMarquee.setSelected(true);
            tvMarquee.setText(msg);
            return;
        }
        try {
            lvGoodsWindow.setGoodsMoney(liveGoodsDiscount.getContent().getDiscount_price());
            MassageEvent massageEvent = new MassageEvent<String>();
            massageEvent.setMsg(massageEvent.getUPDATED_LIVE_GOODS_DATA());
            Bundle bundle = new Bundle();
            bundle.putString("id", liveGoodsDiscount.getContent().getSku_id() + "");
            bundle.putString("money", liveGoodsDiscount.getContent().getDiscount_price());
            massageEvent.setData(bundle);
            EventBus.getDefault().post(massageEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_start_live;
    }

    @Override
    public void onAllTaskEnd() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onTrackingStatusChanged(int status) {

    }

    /**
     * 来电时暂停推流，挂断后恢复
     */
    private class TXPhoneStateListener extends PhoneStateListener {
        /**
         * A weak reference, so the telephony registration does not keep the pusher reachable after
         * the activity ends.
         */
        WeakReference<TXLivePusher> mPusher;

        TXPhoneStateListener(TXLivePusher pusher) {
            mPusher = new WeakReference<>(pusher);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TXLivePusher pusher = mPusher.get();
            // Ringing and off-hook pause the push and idle resumes it; a cleared reference does
            // nothing.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    if (pusher != null) {
                        pusher.resumePusher();
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    if (pusher != null) {
                        pusher.pausePusher();
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (pusher != null) {
                        pusher.pausePusher();
                    }
                    break;
            }
        }
    }
}
