/*
 * Runs the viewer side of a live room. It reads the room description passed in the launching
 * intent and starts the anchor's stream on mLivePlayer. It then reacts to room messages that
 * mHandler receives as numbered what codes. These messages drive paid-mode switching, PK battles,
 * link-mic windows, red packets, kicks and live end. A PK battle splits the screen and plays the
 * opponent's stream on mLivePlayer02. A link-mic window either pulls another guest's stream or
 * pushes this user's camera through mLivePusher. The activity also records the stream locally,
 * captures the screen through MediaProjection and a helper service, and keeps the goods list as
 * one JSON string updated from EventBus events. It shows follow reminders on a server-given
 * schedule. Teardown goes through videoPlayerEnd, which closes the chat connection, nulls mHandler
 * and stops every player. Steps that test mHandler for null do nothing after that, until
 * initHandler builds a new handler.
 */
package com.lorranor.live.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorranor.live.R;
import com.lorranor.live.anim.TCSwipeAnimationController;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.dialog.DialogHelp;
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
import com.lorranor.live.service.ShotScreenService;
import com.lorranor.live.ui.fragment.dialog.ApplyConnectVoiceDialog;
import com.lorranor.live.ui.fragment.dialog.EndConnectVoiceDialog;
import com.lorranor.live.ui.fragment.dialog.FellowInfoDialogFragment;
import com.lorranor.live.ui.fragment.dialog.GiftDialogFragment;
import com.lorranor.live.ui.fragment.dialog.PersonConnectVoiceDialog;
import com.lorranor.live.ui.fragment.dialog.PlaySetDialogFragment;
import com.lorranor.live.ui.fragment.dialog.RoundProgressDialog;
import com.lorranor.live.ui.fragment.dialog.TurntableDialogFragment;
import com.lorranor.live.ui.fragment.dialog.VipRechargeDialogFragment;
import com.lorranor.live.ui.live.activity.LiveProductsActivity;
import com.lorranor.live.ui.live.entity.Good;
import com.lorranor.live.ui.live.entity.TurntableType;
import com.lorranor.live.utils.AppManager;
import com.lorranor.live.utils.DimensUtil;
import com.lorranor.live.utils.GiftUtil;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.GsonUtils;
import com.lorranor.live.utils.PropertyAnimationUtils;
import com.lorranor.live.utils.StringUtils;
import com.lorranor.live.utils.TLog;
import com.lorranor.live.view.MoveTXCloudVideoView;
import com.lorranor.live.view.new_view.LiveWindowView;
import com.lorranor.live.view.new_view.MyToast;
import com.lorranor.live.websocket.ChatBean;
import com.lorranor.live.widget.LoadUrlImageView;
import com.lorranor.live.widget.circularPro.CircularProgressButton;
import com.garderio.baseandroid.base.BaseAdapter;
import com.star.baselibrary.dialog.MessageDialog;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.LogUtils;
import com.star.baselibrary.util.SizeUtils;
import com.tencent.liteav.demo.IEventBus;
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

public class VideoPlayerActivity extends ShowLiveActivityBase implements ITXLivePlayListener , IEventBus {


    /**
     * Cover image with the anchor's avatar. onPlayEvent hides it at the first I-frame. onLiveStop
     * shows it again, and the restart paths hide it when playback resumes.
     */
    @BindView(R.id.iv_bgLoading)
    LoadUrlImageView ivBgLoading;

    @BindView(R.id.iv_live_goods)
    ImageView ivLiveGoods;

    /**
     * Container for the link-mic windows. Its child indices must line up with
     * mMoveTXCloudVideoViews, because message 54 removes the same index from both.
     */
    @BindView(R.id.l_connect_video)
    LinearLayoutCompat mLConnectVideo;

    /**
     * Shared by both initVideoPlayer overloads. Later restarts of the main player use
     * mAnchorPlayType, which keeps the type parsed from the anchor's URL.
     */
    private int mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
    private int mAnchorPlayType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
    /**
     * Plays the anchor's stream into videoView. It is created once in initView. It is restarted
     * with startPlay and mAnchorPlayType after payment succeeds or the room switches to free mode.
     */
    private TXLivePlayer mLivePlayer = null;
    /**
     * Plays the PK opponent's stream into videoView02. startPK starts it; endPK and videoPlayerEnd
     * stop it.
     */
    private TXLivePlayer mLivePlayer02 = null;
    /**
     * True while the anchor stream is treated as playing. The restart paths check it so that
     * startPlay is not issued twice. The main-player branch of initVideoPlayer sets it. onLiveEnd,
     * the five-second timer and the 1005 pay result clear it.
     */
    private boolean isBeLive = false;
    /**
     * Values the code branches on: 0 is free, 2 and 3 ask for payment, 4 needs VIP, and 5 compares
     * user level. Only 3 starts the repeating heartbeatTask. SwitchMode messages overwrite this
     * field.
     */
    private String roomType = "0";// 播放直播间房间类型
    /**
     * Text for the payment prompt in onRechargeCallback and onCancelRecharge. It starts from the
     * typeMsg intent extra and is replaced by each SwitchMode message's content.
     */
    private String roomMsg = "";
    /**
     * Whether the current paid mode has been settled. onDownTimer stops playback five seconds
     * after a prompt unless this has become true by then.
     */
    private boolean isPay = false;

    /**
     * Toggled by startRecordByLive. startRecord clears it when recording fails to start, and the
     * progress animation clears it when recording stops by itself.
     */
    private boolean isRecording = false;
    /**
     * Intent extra. When it is non-empty, a settling swipe-back posts roomInfo as a sticky event
     * through sendSmallWindowPlay.
     */
    private String roomJump = "";
    /**
     * X translation of the PK progress icon: bar width times energy, minus half the icon width.
     * For a 600 px bar, energy 0.25 and a 40 px icon: 600 * 0.25 - 20 = 130.
     */
    private float currentPosition = 0;
    /**
     * Measured width of idProgressbar01, captured once by the layout listener in fillUi. It stays
     * 0 until that first layout, so icon positions computed before then get only the negative
     * half-icon offset.
     */
    private int progresswidth = 0;

    /**
     * Label prefixes for the left and right energy counts. startPK sets them by checking whether
     * this room's anchor is the active PK party.
     */
    String side01 = "", side02 = "";
    /**
     * The payment or mode dialog currently held. It is dismissed before a new SwitchMode dialog
     * replaces it, and on live end (message 11).
     */
    private AlertDialog msgDialog;
    /**
     * endRecordTime follows onRecordProgress in milliseconds. startRecord resets startRecordTime
     * to 0, so the difference is the recorded length.
     */
    private long startRecordTime = 0, endRecordTime = 0;

    /**
     * Passed to PlaySetDialogFragment. initGetTurntableType sets it to N when the server returns
     * an empty turntable type list.
     */
    private String isShowTurntable = "Y";
    /**
     * Banner for the good currently being explained. livingGoods shows or hides it.
     */
    private LiveWindowView lvLiving;
    /**
     * Goods for this room, kept as a JSON array string. The empty string means there are no goods
     * and hides the goods button. Each goods event parses this string, changes the list and writes
     * it back.
     */
    private String goodsListJson = "";
    /**
     * Intent extra. The value 1 makes initVideoPlayer play roomInfo's pull URL through a
     * TXVodPlayer, and makes onDestroy destroy videoView.
     */
    private String roomTypeVideo = "0";

    /**
     * Receives every touch on rlLiveRoot from initListener. Its return value decides whether the
     * touch is consumed.
     */
    private TCSwipeAnimationController mTCSwipeAnimationController;
    /**
     * Fog data from the enter-room reply. It is used only when a running PK is restored in
     * initData.
     */
    private EnterRoomBean.Smoke_Data smokeData;
    /**
     * Created on first use and reused by showVipDialog.
     */
    private VipRechargeDialogFragment vipRechargeDialogFragment;
    private PersonConnectVoiceDialog mPersonConnectVoiceDialog;

    // 连麦状态：0 未连麦，1 已同意，2 连麦中
    private int mConnectVoiceStatus;
    /**
     * Link-mic id of this user's own push window. Message 53 sets it. The settings dialog passes
     * it to personConnectInfo when mConnectVoiceStatus is 2.
     */
    private String mSelfConnectMicId;

    /**
     * Red packets received by message 56, in arrival order. A share-type packet equal to a stored
     * one updates that entry's amount instead of being added again.
     */
    private ArrayList<RefreshRedPacketMsg> mRedPacketInfoList = new ArrayList<>();
    /**
     * Collects every message 53 in arrival order.
     */
    private List<BuildLinkMicMsg> mLinkMicMsgs = new ArrayList<>();
    private List<TXLivePlayConfig> mTXLivePlayConfigs = new ArrayList<>();
    /**
     * One listener per player, so an incoming call mutes both the anchor and the PK stream. Both
     * are registered in initListener and unregistered in onDestroy.
     */
    private TXPhoneStateListener callStateListener, callStateListener02;
    /**
     * Maps each link-mic video view to the player pulling into it. Message 54 uses it to stop
     * exactly one window's player, and onLiveStopConnectMic to stop them all.
     */
    private Map<TXCloudVideoView, TXLivePlayer> mConnectMicPlayers = new HashMap<>();

    /**
     * Network statistics from the live players are ignored; only onPlayEvent reacts to them.
     */
    @Override
    public void onNetStatus(Bundle bundle) {

    }

    /**
     * Obtained in initView. requestCapturePermission uses it to build the screen-capture consent
     * intent.
     */
    private MediaProjectionManager mediaProjectionManager;

    @BindView(R.id.iv_lianmai)
    ImageView iv_lianmai;

    @Override
    protected int getInflaterLayout() {

        return R.layout.activity_video_player;
    }

    /**
     * mLivePlayer must exist before initData passes it to initVideoPlayer. The null checks keep
     * existing players if this runs again. The loading cover starts visible, and the living-goods
     * banner stays hidden until livingGoods decides.
     */
    @Override
    protected void initView() {

        super.initView();
        // The handler is built here and rebuilt in onLiveEnd, because videoPlayerEnd sets mHandler
        // to null.
        initHandler();
        mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);

        if (mLivePlayer == null)
            mLivePlayer = new TXLivePlayer(this);

        if (mLivePlayer02 == null)
            mLivePlayer02 = new TXLivePlayer(this);

        ivBgLoading.setVisibility(View.VISIBLE);

        mTCSwipeAnimationController = new TCSwipeAnimationController(this);
        mTCSwipeAnimationController.setAnimationView(viewLiveContent);

        lvLiving = findViewById(R.id.lv_living);
        lvLiving.setVisibility(View.GONE);
    }

    /**
     * Asks the server for turntable types. A reply with an empty list sets isShowTurntable to N.
     * Errors are ignored, so the flag keeps its previous value. The settings button calls this
     * each time it is tapped.
     */
    private void initGetTurntableType() {

        AppApiService.getInstance().getTurntableYype(null, new NetObserver<BaseResponse<List<TurntableType>>>(this, false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onSuccess(BaseResponse<List<TurntableType>> data) {
                // Only an empty list changes the flag; a non-empty reply leaves it as it was.
                if (data.getData().size() == 0) {
                    isShowTurntable = "N";
                }
            }
        });
    }

    /**
     * Allows swipe-to-close from the left, right and bottom edges. When a swipe starts settling,
     * sendSmallWindowPlay hands the room to a small-window player.
     */
    @Override
    protected void initSwipeBackLayout() {

        super.initSwipeBackLayout();
        SwipeBackLayout swipeBackLayout = getSwipeBackLayout();
        swipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT | SwipeBackLayout.EDGE_RIGHT | SwipeBackLayout.EDGE_BOTTOM);
        swipeBackLayout.addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onScrollStateChange(int state, float scrollPercent) {

                // Runs once the drag is released and the layout animates to its resting place, not
                // on every scroll step.
                if (state == SwipeBackLayout.STATE_SETTLING) {
                    sendSmallWindowPlay();
                }
            }

            @Override
            public void onEdgeTouch(int edgeFlag) {


            }

            @Override
            public void onScrollOverThreshold() {

            }
        });

    }

    /**
     * Resets paid state, PK icon position and connection state, then tears the room down through
     * videoPlayerEnd. The chat list is cleared last.
     */
    @Override
    protected void onLiveEnd() {

        super.onLiveEnd();
        isBeLive = false;
        isPay = false;
        currentPosition = 0;
        progresswidth = 0;
        isFirstConnect = true;
        videoPlayerEnd();
        // Must follow videoPlayerEnd, which nulls mHandler. Without it, later posts such as
        // heartbeatTask, follow reminders and the PK card animation would be skipped by their null
        // checks.
        initHandler();
        mChatListAdapter.getData().clear();
        mChatListAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the base fields (anchor, room, guard, activity, user, URLs, fees) from the enterRoom
     * JSON extra. It then starts the anchor stream, draws the header, restores a running PK,
     * starts the live stream and attaches link-mic windows that already exist. A missing bundle or
     * unparseable JSON shows a toast and finishes before anything starts.
     */
    @Override
    protected void initData() {

        super.initData();

        this.userType = "Consumer";

        Bundle bundle = this.getIntent().getExtras();
        if (bundle == null) {
            MyToast.INSTANCE.show(this, "房间信息错误，请重新获取！");
            finish();
            return;
        }
        // This roomType extra is the playback kind, where 1 means recorded. It is separate from
        // roomInfo.getType, which goes into roomType below.
        roomTypeVideo = bundle.getString("roomType", "0");

        String enterRoomStr = bundle.getString("enterRoom");
        EnterRoomBean enterRoomObj = GsonUtils.getInsatance().jsonTobean(enterRoomStr, EnterRoomBean.class);
        if (enterRoomObj == null) {
            MyToast.INSTANCE.show(this,"房间信息错误，请重新获取！");
            finish();
            return;
        }

        // The enter-room reply's history messages are wrapped as ChatBean here; onCacheChatMsg
        // replays them later.
        msgBeans = new ArrayList<>();

        List<EnterRoomBean.RoomBean.LinkMicData> link_mic_data = enterRoomObj.getRoom().getLink_mic_data();
        LogUtils.wTag("连麦人数", new Gson().toJson(link_mic_data));
        anchorInfo = enterRoomObj.getAnchor();
        roomInfo = enterRoomObj.getRoom();
        guardInfo = enterRoomObj.getActivity().getGuard();
        liveInfo = enterRoomObj.getActivity().getActivity_url();
        userInfo = enterRoomObj.getUser();

        smokeData = enterRoomObj.getRoom().getSmoke_data();
        roomType = roomInfo.getType();
        roomMsg = bundle.getString("typeMsg", "");
        from =  bundle.getString("from","");
        roomId = roomInfo.getRoom_id();
        title = roomInfo.getTitle();
        // publishUrl holds the anchor's pull URL. Restarts after payment reuse it together with
        // mAnchorPlayType.
        publishUrl = roomInfo.getPull();
        barrageFee = roomInfo.getBarrage();
        coin = userInfo.getAct_balance();
        anchorUid = anchorInfo.getUser_id();
        // Appending an empty string turns the numeric guard uid into a String.
        guardId = guardInfo.getGuard_uid() + "";
        roomJump = bundle.getString("roomJump", "");

        List<ChatMsg> chatMsgList = enterRoomObj.getMessage();
        for (ChatMsg chatMsg : chatMsgList) {
            ChatBean chatBean = new ChatBean();
            chatBean.setChatMsg(chatMsg);
            msgBeans.add(chatBean);
        }

        // 设置消息ip和端口
        AppConfig.chat_server = roomInfo.getChat_server();
        // The room's chat server host and port go into AppConfig's static fields. They replace the
        // values from any earlier room.
        AppConfig.chat_server_port = roomInfo.getChat_server_port();

        // Starts the anchor stream before fillUi and the PK restore, so playback begins while the
        // rest of the room is set up.
        initVideoPlayer(mLivePlayer, publishUrl, videoView, isPkstate);

        fillUi();

        if (liveInfo != null) {
            initNiuDanjiWebView(mWevViewNiuDanji, liveInfo.getUrl(), liveInfo.getPosition());
        }
        // A PK is restored only when the room reports one and pk_time, parsed as an integer, is
        // above 5. For example, "30" restores the PK and "5" does not.
        if (roomInfo.getIs_pk() == 1 && Integer.parseInt(roomInfo.getPk_time()) > 5) {
            activeInfo = roomInfo.getPk_data().getActive_info();
            targetInfo = roomInfo.getPk_data().getTarget_info();

            if (guardListBeans_active != null) {
                guardListBeans_active.removeAll(guardListBeans_active);
            }
            guardListBeans_active.addAll(activeInfo.getGuard_list());

            // The target guard list is replaced only when the new one is non-empty; otherwise its
            // earlier entries stay. The loop copies the list in reverse, so [a, b, c] becomes [c,
            // b, a]. Active guards keep server order.
            if (targetInfo.getGuard_list().size() > 0) {
                List guardlistBeans = new ArrayList<>();
                for (int i = targetInfo.getGuard_list().size() - 1; i >= 0; i--) {
                    guardlistBeans.add(targetInfo.getGuard_list().get(i));
                }
                if (guardListBeans_target != null) {
                    guardListBeans_target.removeAll(guardListBeans_target);
                }
                guardListBeans_target.addAll(guardlistBeans);
            }
            pkenergy = roomInfo.getPk_energy();
            pk_id = roomInfo.getPk_data().getPk_id();
            pk_type = roomInfo.getPk_data().getPk_type();

            if (activeInfo != null && targetInfo != null) {

                startPK();
                if (smokeData != null) {
                    // The fog overlay appears only in a ranked PK ("pk_rank"), and only for users
                    // other than the one recorded in smokeData. Its countdown starts from
                    // smokeData's time value.
                    if (!TextUtils.equals(smokeData.getUser_id(), getUserID()) && TextUtils.equals(pk_type, "pk_rank")) {
                        llFogShelter.setVisibility(View.VISIBLE);
                        onFogCountDown(StringUtils.getInsatance().toInt(smokeData.getTime()));
                    }
                }
            }
        }
        startLiveStream();

        // 进房时已有的连麦
        if (link_mic_data != null) {
            // Each existing link-mic entry gets a small window that pulls its user_pull stream.
            // The window is tagged with link_mic_id so message 54 can find it later. No avatar is
            // passed for these windows.
            if (link_mic_data.size() > 0) {
                for (int i = 0; i < link_mic_data.size(); i++) {
                    EnterRoomBean.RoomBean.LinkMicData micData = link_mic_data.get(i);

                    //播放连麦流
                    if (micData != null) {
                        connectMic(link_mic_data.get(i).getUser_pull(), "", micData.getLink_mic_id());
                    }
                }
            }
        }

        // Schedules follow reminders, but only when the anchor is not yet followed.
        getLiveAppendInfo();

        initGetTurntableType();
    }

    /**
     * Fills the header from anchorInfo, guardInfo and roomInfo. When the title is non-empty, it
     * schedules the title animation two seconds later. It then waits for the PK progress bar's
     * first layout to learn the bar's width.
     */
    private void fillUi() {
        ivBgLoading.setImageLoadUrl(anchorInfo.getAvatar());

        GlideUtil.getInstance().loadRound(this, anchorInfo.getAvatar(), ivLiveHead);
        GlideUtil.getInstance().loadRound(this, guardInfo.getGuard_avatar(), ivShou);

        tvUserNick.setText(anchorInfo.getNickname());
        tvTatolGoldNum.setText(anchorInfo.getTotal_millet());
        tvLiveNum.setText(roomInfo.getAudience() + "人");

        if (anchorInfo.getIs_follow() == 0) {//未关注
            tvAttention.setVisibility(View.VISIBLE);
        } else {
            tvAttention.setVisibility(View.GONE);
        }

        if (!title.isEmpty()) {
            mHandler.postDelayed(() -> PropertyAnimationUtils.onLiveTitleAnimation(VideoPlayerActivity.this, mHandler, rlLiveRoot, title), 2000);
        }
        idProgressbar01.getViewTreeObserver();
        // The listener removes itself after the first layout, so progresswidth is measured once.
        // If a PK is already active, it places the icon then, because startPK may have positioned
        // it while the width was still 0.
        idProgressbar01.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                progresswidth = idProgressbar01.getMeasuredWidth();
                idProgressbar01.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (isPkstate && pkenergy != null) {
                    // Example: a 600 px bar, energy 0.75 and a 41 px icon give 450 - 20 = 430. The
                    // half width uses integer division, so 41 / 2 = 20.
                    currentPosition = progresswidth * pkenergy.getEnergy() - ivProgressicon.getWidth() / 2;
                    ivProgressicon.setTranslationX(currentPosition);
                }
            }
        });
    }

    /**
     * On ACTION_DOWN, a touch on the room root closes the input and sends a light for the room
     * through chat. Every event then goes to the swipe controller.
     */
    @Override
    protected void initListener() {

        super.initListener();

        rlLiveRoot.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                changeEditStatus(false, null);

                if (wsChatService != null) wsChatService.sendLight(roomId, getUserID());
            }

            return mTCSwipeAnimationController.processEvent(event);
        });

        // Each listener captures the player instance that exists now. A player created later would
        // not be muted by it.
        callStateListener = new TXPhoneStateListener(mLivePlayer);
        callStateListener02 = new TXPhoneStateListener(mLivePlayer02);

        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        tm.listen(callStateListener02, PhoneStateListener.LISTEN_CALL_STATE);

        // Opens the product list with the current goodsListJson as its "json" argument.
        findViewById(R.id.iv_live_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString("json", goodsListJson);

                startActivity(LiveProductsActivity.class, bundle);
            }
        });


    }

    /**
     * Creates a new TXLivePlayer for one link-mic window, with the same cache and retry settings
     * as the main player. Cache time auto-adjusts between 1 and 5 s, and the player retries 5
     * times, 3 s apart. The play type comes from the URL and is stored in the shared mPlayType.
     * With an empty URL, or one that matches no rule, the previously stored type is used.
     */
    protected void initVideoPlayer(String url, TXCloudVideoView picInPicView) {
        TXLivePlayer mTXLivePlayer = new TXLivePlayer(this);

        picInPicView.showLog(false);

        TXLivePlayConfig mPlayConfig = new TXLivePlayConfig();
        mTXLivePlayer.setPlayerView(picInPicView);

        //设置自动调整缓存,设置为5.0，则缓存时间将会自动在1~5s之间调整，自动调整的起始值是1s。
        mPlayConfig.setAutoAdjustCacheTime(true);
        mPlayConfig.setCacheTime(5);
        mPlayConfig.setMaxAutoAdjustCacheTime(5);
        mPlayConfig.setMinAutoAdjustCacheTime(1);
        mPlayConfig.setMaxCacheItems(2);
        mPlayConfig.setConnectRetryCount(5);
        mPlayConfig.setConnectRetryInterval(3);
        // Nearest-IP selection is always on for link-mic players. The anchor and PK overload
        // enables it only for one service platform value.
        mPlayConfig.setEnableNearestIP(true);
        mPlayConfig.setMaxAutoAdjustCacheTime(5);

        mTXLivePlayer.setConfig(mPlayConfig);
        mTXLivePlayer.setPlayListener(this);
        mTXLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        mTXLivePlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        mTXLivePlayer.enableHardwareDecode(true);

        // Type detection: the rtmp scheme gives RTMP. http or https gives FLV when the text after
        // the last dot of the path is flv, and HLS when it is m3u8. A path without a dot gets
        // lastIndexOf -1, so substring(0) keeps the whole path, which matches neither rule.
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String path = uri.getPath();
            if (TextUtils.equals(scheme, "rtmp")) {
                mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
            } else if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) {
                if (path != null) {
                    path = path.substring(path.lastIndexOf(".") + 1);
                    if (TextUtils.equals(path, "flv"))
                        mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
                    else if (TextUtils.equals(path, "m3u8"))
                        mPlayType = TXLivePlayer.PLAY_TYPE_VOD_HLS;
                }
                TLog.error("scheme:" + scheme + ",path:" + path);
            }
        }

        mTXLivePlayer.startPlay(url, mPlayType);
        // Keyed by the inner video view. Message 54 and onLiveStopConnectMic look the player up by
        // this key to stop it.
        mConnectMicPlayers.put(picInPicView, mTXLivePlayer);

    }

    //直播视频播放器
    protected void initVideoPlayer(TXLivePlayer livePlayer, String playUrl, TXCloudVideoView picInPicView, boolean isvideo02) {
        // Sets up the anchor or PK stream. When roomTypeVideo is 1, it ignores livePlayer and
        // playUrl and plays roomInfo's pull URL through a new TXVodPlayer. In that mode it also
        // hides the link-mic strip and the activity web view.
        picInPicView.setLogMargin(12, 12, 110, 60);
        picInPicView.showLog(false);

        if ("1".equals(roomTypeVideo)) {//主播录播

            mLConnectVideo.setVisibility(View.GONE);
            picInPicView.setVisibility(View.VISIBLE);
            mTxVodPlayer = new TXVodPlayer(this);
            mTxVodPlayer.setPlayerView(picInPicView);
            mTxVodPlayer.startPlay(roomInfo.getPull());

            mWevViewNiuDanji.setVisibility(View.GONE);
            mTxVodPlayer.setVodListener(new ITXVodPlayListener() {
                @Override
                public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {

                    if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {

                        player.resume();
                    }
                }

                @Override
                public void onNetStatus(TXVodPlayer player, Bundle status) {

                }
            });

        } else {

            // mPlayConfig is a field so that videoPlayerEnd can drop it. Each call replaces it, so
            // the PK player's call replaces the config built for the anchor.
            mPlayConfig = new TXLivePlayConfig();
            livePlayer.setPlayerView(picInPicView);

            //设置自动调整缓存,设置为5.0，则缓存时间将会自动在1~5s之间调整，自动调整的起始值是1s。
            mPlayConfig.setAutoAdjustCacheTime(true);
            mPlayConfig.setCacheTime(5);
            mPlayConfig.setMaxAutoAdjustCacheTime(5);
            mPlayConfig.setMinAutoAdjustCacheTime(1);
            mPlayConfig.setMaxCacheItems(2);
            mPlayConfig.setConnectRetryCount(5);
            mPlayConfig.setConnectRetryInterval(3);

            if (roomInfo.getService_platform().equals("tencent")){
                mPlayConfig.setEnableNearestIP(true);
            }else{
                mPlayConfig.setEnableNearestIP(false);
            }

            mPlayConfig.setMaxAutoAdjustCacheTime(5);

            livePlayer.setConfig(mPlayConfig);
            livePlayer.setPlayListener(this);
            livePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
            livePlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
            livePlayer.enableHardwareDecode(true);

            if (!TextUtils.isEmpty(playUrl)) {
                Uri uri = Uri.parse(playUrl);
                String scheme = uri.getScheme();
                String path = uri.getPath();
                if (TextUtils.equals(scheme, "rtmp")) {
                    mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
                } else if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) {
                    if (path != null) {
                        path = path.substring(path.lastIndexOf(".") + 1);
                        if (TextUtils.equals(path, "flv"))
                            mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
                        else if (TextUtils.equals(path, "m3u8"))
                            mPlayType = TXLivePlayer.PLAY_TYPE_VOD_HLS;
                    }
                    TLog.error("scheme:" + scheme + ",path:" + path);
                }
            }

            // Example: when mLivePlayer02 starts with an flv URL, only mPlayType changes.
            // mAnchorPlayType and isBeLive are updated only when the anchor's own player starts,
            // so anchor restarts keep the anchor's type.
            livePlayer.startPlay(playUrl, mPlayType);

            if (livePlayer == mLivePlayer) {
                mAnchorPlayType = mPlayType;
                isBeLive = true;
            }
        }
    }

    /**
     * In a time-billed room (type 3), starts heartbeatTask immediately. It then repeats every 60 s
     * until it is removed or the handler is cleared.
     */
    @Override
    protected void onTimeFee() {

        super.onTimeFee();

        if (roomType.equals("3") && mHandler != null)
            mHandler.postDelayed(heartbeatTask, 0);
    }

    /**
     * Replays the history messages one at a time. Each run shows msgBeans[0], removes it and
     * reschedules itself after a random 30–99 ms. A list of 20 messages therefore takes about 0.6
     * to 2 s. isHistoryMsg stays true while the replay runs.
     */
    @Override
    protected void onCacheChatMsg() {

        super.onCacheChatMsg();
        if (msgBeans != null && msgBeans.size() > 0) {
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (msgBeans.size() > 0) {
                            isHistoryMsg = true;

                            // A message with a ChatMsg is rebuilt with user id, avatar, level
                            // (default 1) and VIP status (default 0). wsChatService formats its
                            // text. If wsChatService is null, the message is not shown but is
                            // still removed below.
                            ChatBean chatBean = msgBeans.get(0);
                            ChatMsg chatMsg = chatBean.getChatMsg();

                            if (chatMsg != null) {
                                ChatBean _chatBean = new ChatBean();
                                _chatBean.setUserId(StringUtils.getInsatance().toInt(chatMsg.getData().getUser_info().getUser_id()));
                                _chatBean.setChatMsg(chatMsg);
                                _chatBean.setAvatar(chatMsg.getData().getUser_info().getAvatar());
                                _chatBean.setLevel(StringUtils.getInsatance().toInt(chatMsg.getData().getUser_info().getLevel(), 1));
                                _chatBean.setIsVip(StringUtils.getInsatance().toInt(chatMsg.getData().getUser_info().getVip_status(), 0));

                                if (wsChatService != null) {
                                    _chatBean.setSendChatMsg(wsChatService.getDealAfterByMessageAvatar(
                                            _chatBean.getChatMsg().getData().getUser_info().getNice_name(),
                                            _chatBean.getChatMsg().getData().getUser_info().getLevel(),
                                            _chatBean.getChatMsg().getData().getUser_info().getVip_status(),
                                            _chatBean.getChatMsg().getData().getUser_info().getControl_status(),
                                            _chatBean.getChatMsg().getData().getUser_info().getGuard_status(),
                                            _chatBean.getChatMsg().getData().getContent(),
                                            _chatBean.getChatMsg().getData().getUser_info().getMedal()));

                                    mListChats.add(_chatBean);
                                    updateChatAdapter();
                                }
                            } else {
                                // Beans without a ChatMsg are shown as they are.
                                mListChats.add(chatBean);
                                updateChatAdapter();
                            }

                            // Removing index 0 only after showing the message keeps the order, and
                            // it ends the loop once the list is empty.
                            msgBeans.remove(0);

                            if (mHandler != null)
                                mHandler.postDelayed(this, (int) ((Math.random() * (100 - 30) + 30)));
                        } else {
                            isHistoryMsg = false;

                            if (mHandler != null)
                                mHandler.removeCallbacks(this);
                        }
                    }
                }, 0);
            }
        }
    }


    /**
     * Routes the bound buttons. Sending uses the barrage path when danmaku is open and plain chat
     * otherwise.
     */
    @OnClick({R.id.bt_send_chat, R.id.iv_live_gift, R.id.iv_live_more, R.id.iv_lianmai, R.id.iv_live_close, R.id.text_live_chat, R.id.btn_follow, R.id.screen_shot, R.id.record_progress, R.id.out_record})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.bt_send_chat:
                Log.d("playerAct", "send_chat");
                if (mDanMuIsOpen) {
                    sendBarrage();
                } else {
                    sendChat();
                }
                break;
            // Recording is refused while a finished clip is still being processed. Otherwise the
            // permissions dispatcher checks permissions before calling startRecordByLive, which
            // toggles recording.
            case R.id.record_progress:

                //等待完成视频处理
                if (mVideoGenerate) {
                    MyToast.INSTANCE.show(this, "正在处理视频，请稍后再试");
                    return;
                }
                //启动视频录制功能，先判断是不是有这个权限。
                VideoPlayerActivityPermissionsDispatcher.startRecordByLiveWithPermissionCheck(this);
                break;
            // Asks the anchor for a link-mic over chat and changes the icon. Message 51 (deny)
            // changes it back.
            case R.id.iv_lianmai://申请连麦
                if (wsChatService != null) {
                    wsChatService.replyConnectMic(roomId, anchorUid);

                    iv_lianmai.setImageResource(R.mipmap.icon_live_connect_beauty);
                }

                break;
            case R.id.out_record:
                record_layout.setVisibility(View.GONE);
                llBottomMenu.setVisibility(View.VISIBLE);
                break;
            // Hides the record bar and asks for screen capture consent. The answer comes back to
            // onActivityResult under REQUEST_MEDIA_PROJECTION.
            case R.id.screen_shot:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {


                    record_layout.setVisibility(View.GONE);
                    llBottomMenu.setVisibility(View.VISIBLE);

                    requestCapturePermission();

                } else {
                    MyToast.INSTANCE.show(this, "您的手机不支持截屏");
                }
                break;
            // videoPlayerEnd runs before finish, so the room exit and player stops happen at once.
            // onDestroy calls it again.
            case R.id.iv_live_close:
                videoPlayerEnd();
                finish();
                break;
            case R.id.text_live_chat:
                changeEditStatus(true, null);
                break;
            case R.id.btn_follow:
                getFollow(anchorInfo.getUser_id());
                break;
            // One GiftDialogFragment is reused. Tapping while it is added closes it; otherwise it
            // opens with userType Consumer and the current coin balance.
            case R.id.iv_live_gift:
                if (mGiftDialogFragment == null) {
                    mGiftDialogFragment = new GiftDialogFragment();
                }

                if (mGiftDialogFragment.isAdded()) {
                    mGiftDialogFragment.dismiss();
                } else {

                    Bundle args = new Bundle();
                    args.putString("userType", "Consumer");
                    args.putString("coin", coin);

                    mGiftDialogFragment.setArguments(args);

                    mGiftDialogFragment.setListener(new DialogListener() {
                        @Override
                        public void onComplete(String msg) {

                        }
                    });

                    mGiftDialogFragment.show(getSupportFragmentManager(), "GiftListDialogFragment", true);
                }
                break;

            // Refreshes the turntable flag before opening settings. The reply is asynchronous, so
            // the dialog opened here may still receive the previous value.
            case R.id.iv_live_more:
                initGetTurntableType();

                showSetDialog();
                break;
        }
    }

    /**
     * Installed after each successful start. Any record event marks a clip as generating, progress
     * updates endRecordTime, and completion clears the flag and passes the result to
     * showLoadDialog.
     */
    private void initRecordListener() {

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
     * The first tap starts recording. A second tap stops it only after more than 5 s have been
     * recorded; otherwise a toast keeps it running. Example: with progress at 4800 ms recording
     * continues, and at 5100 ms it stops.
     */
    public void startRecordByLive() {

        if (isRecording) {
            if (isMoreFiveSecond()) {
                isRecording = false;
                stopRecord();
            } else {
                MyToast.INSTANCE.show(this, "录制时间不得低于5秒");
            }
        } else {
            isRecording = true;
            startRecord();
        }
    }


    /**
     * Asks for MediaProjection consent, which requires Lollipop or later.
     */
    public void requestCapturePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            MyToast.INSTANCE.show(this, "您的手机不支持截屏");
            return;
        }
        if (mediaProjectionManager != null) {
            // The request code must match the screenshot branch in onActivityResult.
            startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), REQUEST_MEDIA_PROJECTION);
        }
    }

    /**
     * 拿到接口回调过来的播放信息事件
     *
     * @param event 播放事件id，可参见 {@link TXLiveConstants}中以 EVT 开头的常量
     * @param param 播放事件的具体参数，比如错误码，分辨率变更信息等
     */
    @Override
    public void onPlayEvent(int event, Bundle param) {

        // The anchor, PK and link-mic live players all register this activity as their listener.
        // The first I-frame from any of them hides the loading cover.
        String msg = param.getString(TXLiveConstants.EVT_MSG);
        TLog.error("receive event: " + event + ", " + msg);

        if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {

            if (ivBgLoading != null)
                ivBgLoading.setVisibility(View.GONE);
        }
    }

    //切换充值会员弹窗
    protected void showVipDialog() {

        // Created on first use and reused. A call while it is showing closes it instead.
        if (vipRechargeDialogFragment == null) {
            vipRechargeDialogFragment = new VipRechargeDialogFragment();
        }

        if (vipRechargeDialogFragment.isAdded()) {
            vipRechargeDialogFragment.dismiss();
        } else {
            Bundle args = new Bundle();
            vipRechargeDialogFragment.setArguments(args);

            vipRechargeDialogFragment.show(getSupportFragmentManager(), "VipRechargeDialogFragment", true);
        }
    }

    /**
     * Handles room messages by what code: 11 live end, 7 kick, 12 closed by super admin, 19 room
     * restriction, 20 mode switch, 21 pay result, 23–28 PK phases, 50–54 link-mic and 56 red
     * packet. Other codes go to onHandle. Each call creates a new handler and stores it in
     * mHandler.
     */
    private void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // msg.obj must be non-null for every message, because it is logged before the code
                // is checked.
                Log.d("playerAct", "what==" + msg.what + "   ," + msg.obj.toString());
                // Closes the product list and any payment prompt before teardown, then shows the
                // end screen for this room.
                if (msg.what == 11) {//直播结束
                    AppManager.getInstance().finishActivity(LiveProductsActivity.class);

                    if (msgDialog != null && msgDialog.isShowing()) {
                        msgDialog.dismiss();
                    }
                    videoPlayerEnd();
                    showLiveEndDialog(roomId, "Consumer");

                } else if (msg.what == 7) {//踢人
                    ChatBean chatBean = (ChatBean) msg.obj;
                    onKick(chatBean);

                } else if (msg.what == 12) {//超管关播
                    // Playback stops before the super-admin notice appears. The notice cannot be
                    // cancelled, so only its button leads to the end screen.
                    ChatBean chatBean = (ChatBean) msg.obj;
                    String typeMsg = chatBean.getSuperClose().getData().getMsg();

                    videoPlayerEnd();
                    DialogHelp.getMessageDialog(VideoPlayerActivity.this, typeMsg, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //去结束界面
                            showLiveEndDialog(roomId, "Consumer");
                        }
                    }).setCancelable(false).show();

                } else if (msg.what == 19) {//房间限制
                    // Text containing the ban phrase finishes at once. Any other text, including
                    // empty text, is shown first, and finishing waits for its button.
                    ChatBean chatBean = (ChatBean) msg.obj;
                    String roomTypeMsg = chatBean.getKickRoom().getData().getMsg();

                    videoPlayerEnd();
                    if (roomTypeMsg.isEmpty() || !roomTypeMsg.contains("已被封禁")) {
                        ShowCommonDialog(VideoPlayerActivity.this, roomTypeMsg, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        });
                    } else {
                        //被封禁
                        finish();
                    }

                } else if (msg.what == 20) {//切换房间模式

                    // Mode switches are applied by onDealWithRoom.
                    SwitchMode switchMode = ((ChatBean) msg.obj).getSwitchMode();
                    onDealWithRoom(switchMode);

                } else if (msg.what == 21) {//付费结果
                    // Code 0 marks the room paid and restarts the anchor stream if it is stopped.
                    // 1005 opens recharge and, in a type 3 room, stops the heartbeat and playback.
                    // 1008 asks for confirmation and then either resends payByLive or leaves. Any
                    // other code shows the message only.
                    LivePay livePay = ((ChatBean) msg.obj).getLivePay();

                    if (TextUtils.equals("0", livePay.getCode())) {
                        isPay = true;

                        if (!isBeLive) {
                            // Uses mAnchorPlayType, the type parsed from publishUrl.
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
                        DialogHelp.getConfirmDialog(VideoPlayerActivity.this, livePay.getMsg(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (wsChatService != null)
                                    wsChatService.payByLive(roomId, roomType, getUserID());
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                videoPlayerEnd();
                                finish();
                            }
                        }).setCancelable(false).show();
                    } else {
                        isPay = false;
                        MyToast.INSTANCE.show(VideoPlayerActivity.this, livePay.getMsg());
                    }
                } else if (msg.what == 23) {//PK开始

                    // Replaces the PK id, type, both parties' info and both guard lists as in
                    // initData. startPK then lays out the split screen and starts the opponent
                    // stream.
                    BeginPk beginPk = ((ChatBean) msg.obj).getBeginPk();

                    pk_id = beginPk.getData().getPk_id();
                    pk_type = beginPk.getData().getPk_type();
                    activeInfo = beginPk.getData().getActive_info();
                    targetInfo = beginPk.getData().getTarget_info();
                    if (guardListBeans_active != null) {
                        guardListBeans_active.removeAll(guardListBeans_active);
                    }
                    guardListBeans_active.addAll(activeInfo.getGuard_list());
                    if (targetInfo.getGuard_list().size() > 0) {
                        List guardlistBeans = new ArrayList<>();
                        for (int i = targetInfo.getGuard_list().size() - 1; i >= 0; i--) {
                            guardlistBeans.add(targetInfo.getGuard_list().get(i));
                        }
                        if (guardListBeans_target != null) {
                            guardListBeans_target.removeAll(guardListBeans_target);
                        }
                        guardListBeans_target.addAll(guardlistBeans);
                    }
                    isPkstate = true;
                    startPK();
                } else if (msg.what == 24) {//PK进行中
                    // Ignored unless a PK id is known. Ticks that arrive after endPK clears pk_id
                    // therefore do nothing. The remaining time is formatted by
                    // StringUtils.getTime.
                    if (!TextUtils.isEmpty(pk_id)) {
                        Pking pking = ((ChatBean) msg.obj).getPking();
                        String timetext = StringUtils.getTime(Integer.parseInt(pking.getData().getTime()));

                        tvTimetext.setText("" + timetext);

                        ivTimeicon.setVisibility(View.VISIBLE);

                        if (hlRoomUserTargetList.getVisibility() == View.VISIBLE) {
                            llTimepanel.setVisibility(View.VISIBLE);
                        }

                        // At the tick whose time is "8", the sound is created and restarted on
                        // each completion, so it loops. The tick with "0" releases it; an error
                        // releases it earlier.
                        if ("8".equals(pking.getData().getTime())) {

                            mMediaPlayer = MediaPlayer.create(VideoPlayerActivity.this, R.raw.doudou);
                            mMediaPlayer.start();
                            mMediaPlayer.setOnCompletionListener(mediaPlayer -> {
                                TLog.log("MediaPlayer onCompletion:");
                                if (mMediaPlayer != null)
                                    mMediaPlayer.start();
                            });

                            mMediaPlayer.setOnErrorListener((mediaPlayer, what, extra) -> {
                                TLog.log("MediaPlayer setOnErrorListener:");
                                if (mMediaPlayer != null) {
                                    mMediaPlayer.reset();
                                    mMediaPlayer.release();
                                    mMediaPlayer = null;
                                }
                                return false;
                            });
                        }

                        if ("0".equals(pking.getData().getTime())) {
                            if (mMediaPlayer != null) {
                                mMediaPlayer.stop();
                                mMediaPlayer.release();
                                mMediaPlayer = null;
                            }
                        }

                        // At "10", the countdown image is shown and its countdown thread starts.
                        if ("10".equals(pking.getData().getTime())) {
                            mCountDownIv.setVisibility(View.VISIBLE);
                            createCountdownThread();
                        }
                    }

                } else if (msg.what == 25) {//PK结果
                    // win_status "0" shows the draw image on both tiles. "1" puts the win image on
                    // ivVideo01Result and "-1" on ivVideo02Result; the other tile gets a
                    // transparent image. Other values change nothing.
                    if (!TextUtils.isEmpty(pk_id)) {
                        PkResult pkResult = ((ChatBean) msg.obj).getPkResult();

                        if (pkResult.getData().getWin_status().equals("0")) {//平局
                            ivVideo01Result.setImageResource(R.drawable.awb);
                            ivVideo02Result.setImageResource(R.drawable.awb);

                            ivVideo01Result.setVisibility(View.VISIBLE);
                            ivVideo02Result.setVisibility(View.VISIBLE);

                        } else if (pkResult.getData().getWin_status().equals("1")) {//主动方赢
                            ivVideo01Result.setImageResource(R.drawable.b26);
                            ivVideo02Result.setImageResource(R.drawable.toumingtup);
                            ivVideo01Result.setVisibility(View.VISIBLE);
                            ivVideo02Result.setVisibility(View.VISIBLE);
                        } else if (pkResult.getData().getWin_status().equals("-1")) {//被动方赢

                            ivVideo01Result.setImageResource(R.drawable.toumingtup);
                            ivVideo02Result.setImageResource(R.drawable.b26);
                            ivVideo02Result.setVisibility(View.VISIBLE);
                            ivVideo01Result.setVisibility(View.VISIBLE);
                        }

                    }

                } else if (msg.what == 26) {//PK惩罚时间
                    if (!TextUtils.isEmpty(pk_id)) {
                        // Penalty phase: shows the message text plus the formatted time in the
                        // accent colour, with the clock icon hidden. endPK sets the colour back to
                        // white.
                        Acing acing = ((ChatBean) msg.obj).getAcing();
                        String acingTimetext = StringUtils.getTime(Integer.parseInt(acing.getData().getTime()));
                        tvTimetext.setText(acing.getData().getText() + acingTimetext);
                        tvTimetext.setTextColor(getResources().getColor(R.color.main_blue));

                        llTimepanel.setVisibility(View.VISIBLE);
                        ivTimeicon.setVisibility(View.GONE);
                        tvTimetext.setVisibility(View.VISIBLE);

                    }
                } else if (msg.what == 27) {//PK结束
                    if (!TextUtils.isEmpty(pk_id)) {
                        endPK();
                    }

                } else if (msg.what == 28) {//PK能量更新
                    // Energy is the active side's share, from 0 to 1. Example: 0.3 on a 600 px bar
                    // with a 40 px icon gives progress 30 and an icon x of 180 - 20 = 160.
                    UpdatePkEnergy updatePkEnergy = ((ChatBean) msg.obj).getUpdatePkEnergy();

                    pkenergy = updatePkEnergy.getData();
                    tvPkProgressLeftside.setText(side01 + pkenergy.getActive_energy());
                    tvPkProgressRightside.setText(side02 + pkenergy.getTarget_energy());
                    idProgressbar01.setProgress((int) (pkenergy.getEnergy() * 100));

                    currentPosition = progresswidth * pkenergy.getEnergy() - ivProgressicon.getWidth() / 2;
                    ivProgressicon.setTranslationX(currentPosition);

                } else if (msg.what == 50) {//主播邀请连麦

                    // The anchor invites this user. Confirming sends allowConnect and refusing
                    // sends denyConnect, both with the invite's link_mic_id. The dialog cannot be
                    // cancelled, so the user has to pick one.
                    InviteLinkMicMsg linkMicMsg = ((ChatBean) msg.obj).getLinkMicMsg();
                    if (linkMicMsg == null) return;

                    InviteLinkMicMsg.InviteLinkMic data = linkMicMsg.getData();
                    if (data == null) return;

                    LogUtils.wTag("邀请成功", data.getContent());

                    new MessageDialog.Builder(VideoPlayerActivity.this)
                            .setCancel("拒绝")
                            .setCancelColor(0xff00d4c7)
                            .setCancelable(false)
                            .setConfirm("上麦")
                            .setConfirmColor(0xff00d4c7)
                            .setMessageSize(16)
                            .setMessageColor("#4A4F4F")
                            .setMessage(data.getContent())
                            .setTitle("")
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(Dialog dialog) {
                                    if (wsChatService != null) {

                                        wsChatService.allowConnect(anchorUid, roomId,
                                                data.getLink_mic_data().getLink_mic_id());
                                    }

                                }

                                @Override
                                public void onCancel(Dialog dialog) {
                                    if (wsChatService != null) {
                                        wsChatService.denyConnect(anchorUid, roomId,
                                                data.getLink_mic_data().getLink_mic_id());
                                    }
                                }
                            }).show();
                } else if (msg.what == 51) {//拒绝连麦

                    // Shows the refusal text and restores the apply icon.
                    DenyConnectMsg denyConnectMsg = ((ChatBean) msg.obj).getDenyConnectMsg();
                    MyToast.INSTANCE.show(VideoPlayerActivity.this, denyConnectMsg.getData().getContent());
                    iv_lianmai.setImageResource(R.mipmap.icon_live_connect_sqlx);
                } else if (msg.what == 52) {//同意连麦的消息

                    // Status 1 lasts until message 53 starts the session.
                    mConnectVoiceStatus = 1;
                } else if (msg.what == 53) {//连麦成功，播放连麦双方的流，

                    // If the joined user is this user, the camera is pushed to user_push in a
                    // large own window and the status becomes 2. Anyone else gets a small window
                    // pulling their user_pull.
                    BuildLinkMicMsg buildLinkMicMsg = ((ChatBean) msg.obj).getBuildLinkMicMsg();
                    BuildLinkMicMsg.BuildLinkMic.LinkMicData linkMicData = buildLinkMicMsg.getData().getLink_mic_data();

                    mLinkMicMsgs.add(buildLinkMicMsg);

                    if (TextUtils.equals(linkMicData.getUser_id(), MyApplication.getInstance().getLoginUserId())) {//如果是自己，就播放推流的流
                        initLiveTencentPlay(linkMicData.getUser_push(), linkMicData.getLink_mic_id());
                        mConnectVoiceStatus = 2;
                        mSelfConnectMicId = linkMicData.getLink_mic_id();
                    } else {
                        //播放连麦流
                        connectMic(linkMicData.getUser_pull(), linkMicData.getAvatar(), linkMicData.getLink_mic_id());
                    }

                } else if (msg.what == 54) {//结束连麦

                    // Finds the window whose tag equals the finished link_mic_id. It stops and
                    // unmaps that window's player, destroys its view, and removes it at the same
                    // index from the list and the container. For the own window, it also stops the
                    // pusher, resets the status to 0 and shows an end dialog with the message
                    // data. Only the first match is handled.
                    FinishLinkMicMsg finishLinkMicMsg = ((ChatBean) msg.obj).getFinishLinkMicMsg();

                    FinishLinkMicMsg.FinishLinkMic content = finishLinkMicMsg.getData();
                    try {
                        for (int index = 0; index < mLConnectVideo.getChildCount(); index++) {
                            MoveTXCloudVideoView txCloudVideoView = mMoveTXCloudVideoViews.get(index);
                            String tag = (String) txCloudVideoView.getTag();

                            if (TextUtils.equals(tag, content.getLink_mic_data().getLink_mic_id())) {
                                TXLivePlayer micPlayer = mConnectMicPlayers.remove(txCloudVideoView.getVideoView());
                                if (micPlayer != null)
                                    micPlayer.stopPlay(true);
                                txCloudVideoView.getVideoView().onDestroy();

                                mMoveTXCloudVideoViews.remove(index);
                                mLConnectVideo.removeViewAt(index);

                                if (TextUtils.equals(tag, mSelfTag)) {

                                    if (mLivePusher != null) {
                                        stopPublishRtmp();
                                    }
                                    mConnectVoiceStatus = 0;
                                    EndConnectVoiceDialog endConnectVoiceDialog = new EndConnectVoiceDialog();

                                    Bundle connectBundle = new Bundle();
                                    connectBundle.putSerializable("FinishLinkMicMsg", content);
                                    endConnectVoiceDialog.setArguments(connectBundle);


                                    if (!endConnectVoiceDialog.isAdded() && !endConnectVoiceDialog.isShowing())
                                        endConnectVoiceDialog.show(getSupportFragmentManager(), EndConnectVoiceDialog.class.getSimpleName(), true);
                                    else
                                        endConnectVoiceDialog.dismiss();
                                }
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (msg.what == 56) {//红包刷新
                    // Share-type packets are checked against the stored ones; all other types are
                    // appended directly.
                    RefreshRedPacketMsg refreshRedPacketMsg = ((ChatBean) msg.obj).getRedPacketMsg();

                    if (refreshRedPacketMsg != null) {
                        RedPacketInfo redPacketInfo = refreshRedPacketMsg.getData().getRedPacket_info();

                        if (TextUtils.equals(redPacketInfo.getType(), "share")) {
                            boolean result = false;
                            if (mRedPacketInfoList.size() > 0) {
                                for (int index = 0; index < mRedPacketInfoList.size(); index++) {
                                    RefreshRedPacketMsg redPacketInfo1 = mRedPacketInfoList.get(index);
                                    RedPacketInfo redPacketInfo_ = redPacketInfo1.getData().getRedPacket_info();
                                    // Matching uses RedPacketInfo.equals. On a match, only
                                    // share_result_amount is copied onto the stored entry.
                                    if (redPacketInfo_.equals(redPacketInfo)) {
                                        result = true;
                                        redPacketInfo_.setShare_result_amount(redPacketInfo.getShare_result_amount());
                                        break;
                                    }
                                }
                            }
                            if (!result) {
                                mRedPacketInfoList.add(refreshRedPacketMsg);
                            }
                        } else {
                            mRedPacketInfoList.add(refreshRedPacketMsg);
                        }
                    }
                } else {
                    onHandle(msg);
                }
            }
        };
    }

    private boolean mIsConnectMic;
    /**
     * Time the own push started, in milliseconds since the epoch. personConnectInfo passes it to
     * PersonConnectVoiceDialog.
     */
    private long mConnectTime;
    /**
     * Created for each own link-mic session in initLiveTencentPlay. stopPublishRtmp stops it on
     * finish and in onDestroy.
     */
    TXLivePusher mLivePusher;
    private TXLivePlayConfig mPlayConfig;
    /**
     * 录播点播播放器
     */
    private TXVodPlayer mTxVodPlayer;

    /**
     * Stops background music, camera preview and screen capture, detaches the listeners, and then
     * stops the pusher. The instance stays, so onDestroy calls this again whenever mLivePusher is
     * non-null.
     */
    private void stopPublishRtmp() {
        //停止推流
        mLivePusher.stopBGM();
        mLivePusher.stopCameraPreview(true);// 停止摄像头预览
        mLivePusher.stopScreenCapture();// 停止屏幕采集
        mLivePusher.setPushListener(null);// 删除推流监听器
        mLivePusher.setVideoProcessListener(null);// 删除视频前处理监听器
        mLivePusher.stopPusher(); // 停止推流
    }

    /**
     * Adds an 80 x 87 dp window to the link-mic strip and starts a dedicated player into its video
     * view. The view is added before its layout params are read, because addView gives it the
     * LinearLayoutCompat params that the cast expects.
     */
    private void connectMic(String user_pull, String avatar, String link_mic_id) {

        MoveTXCloudVideoView txCloudVideoView = new MoveTXCloudVideoView(this);
        txCloudVideoView.setTag(link_mic_id);
        txCloudVideoView.setIvCollectSelfVisibility(View.GONE);

        //头像
        GlideUtil.getInstance().loadRound(mthis, avatar, txCloudVideoView.getIvUserHeader());
        mLConnectVideo.addView(txCloudVideoView);
        mMoveTXCloudVideoViews.add(txCloudVideoView);

        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) txCloudVideoView.getLayoutParams();
        layoutParams.height = SizeUtils.dp2px(87);
        layoutParams.width = SizeUtils.dp2px(80);
        layoutParams.topMargin = SizeUtils.dp2px(15);
        layoutParams.rightMargin = SizeUtils.dp2px(12);
        txCloudVideoView.setLayoutParams(layoutParams);

        // The one-URL initVideoPlayer keeps the player per view, and removing this window stops
        // that player and destroys its view.
        initVideoPlayer(user_pull, txCloudVideoView.getVideoView());
    }

    /**
     * 拉推流播放
     */
    void initLiveTencentPlay(String user_push, String link_mic_id) {

        // mSelfTag marks the own window, so message 54 and onLiveStopConnectMic can tell it apart
        // from pulled windows.
        mSelfTag = link_mic_id;
        mConnectTime = System.currentTimeMillis();

        // A new pusher is built for each session. Its window is 166 x 117 dp, larger than the 80 x
        // 87 dp windows of other users, and is sized the same way as in connectMic.
        mLivePusher = new TXLivePusher(this);

        TXLivePushConfig livePushConfig = new TXLivePushConfig();

        MoveTXCloudVideoView txCloudVideoView = new MoveTXCloudVideoView(this);

        //将自己添加到数组tag中去。
        txCloudVideoView.setTag(link_mic_id);
        txCloudVideoView.setIvCollectSelfVisibility(View.VISIBLE);

        //头像
        GlideUtil.getInstance().loadRoundDefaultBorder(this, MyApplication.getInstance().getAvatar(), txCloudVideoView.getIvUserHeader());

        mLConnectVideo.addView(txCloudVideoView);
        mMoveTXCloudVideoViews.add(txCloudVideoView);

        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) txCloudVideoView.getLayoutParams();
        layoutParams.height = SizeUtils.dp2px(117);
        layoutParams.width = SizeUtils.dp2px(166);
        layoutParams.topMargin = SizeUtils.dp2px(15);
        layoutParams.rightMargin = SizeUtils.dp2px(12);
        txCloudVideoView.setLayoutParams(layoutParams);
        /* 配置参数说明，可参考api文档 */
        livePushConfig.enableNearestIP(true);
        // Push settings: front camera, 48 kHz stereo audio, at most 800 kbps at 20 fps, fixed
        // bitrate, and 4 reconnects 10 s apart. The encoder mirror and setMirror are both turned
        // on.
        livePushConfig.enableHighResolutionCaptureMode(true);
        livePushConfig.enableAEC(false);
        livePushConfig.enablePureAudioPush(false);// 纯音频推流
        livePushConfig.enableScreenCaptureAutoRotate(false);// 录屏自动旋转
        livePushConfig.enableVideoHardEncoderMainProfile(true);// 硬编码 Main Profile
        livePushConfig.setAudioChannels(2);// 双声道
        livePushConfig.setAudioSampleRate(48000);// 48K
        livePushConfig.setVideoEncoderXMirror(true);// 设置编码镜像
        livePushConfig.setConnectRetryCount(4);// 连接重试次数
        livePushConfig.setConnectRetryInterval(10);// 连接重试间隔
        livePushConfig.setFrontCamera(true);// 设置前置/后置摄像头
        livePushConfig.setTouchFocus(false);// 聚焦模式
        livePushConfig.setAutoAdjustBitrate(false);// 自适应码率
        livePushConfig.setMaxVideoBitrate(800);
        livePushConfig.setVideoFPS(20);
        livePushConfig.setHardwareAcceleration(1);
        //暂停图
        livePushConfig.setPauseImg(200, 5);
        livePushConfig.setPauseFlag(3);

        mLivePusher.setConfig(livePushConfig);

        mLivePusher.startCameraPreview(txCloudVideoView.getVideoView());
        mLivePusher.setMirror(true);//设置镜像

        // 注意：可以在onPushEvent中获得事件，其中参数v为当前的推流状态（小于0为推流错误），param 为底层传递的详细参数

        mLivePusher.setPushListener(new ITXLivePushListener() {
            @Override
            public void onPushEvent(int i, Bundle bundle) {

            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });

        mLivePusher.startPusher(user_push);

        mIsConnectMic = true;
    }

    /**
     * After a successful recharge in room type 2, 3 or 4, VIP mode reopens the VIP dialog and the
     * other types retry payByLive. On error, the payment prompt with roomMsg reappears, and its
     * negative button leaves the room.
     */
    @Override
    protected void onRechargeCallback(String str) {

        switch (str) {
            case "success":
                if (TextUtils.equals("2", roomType) || TextUtils.equals("3", roomType) || TextUtils.equals("4", roomType)) {

                    if (isVipCallback) {
                        showVipDialog();
                    } else {
                        if (wsChatService != null)
                            wsChatService.payByLive(roomId, roomType, getUserID());


                        if (TextUtils.equals("3", roomType)) {

                            if (mHandler != null) {
                                // Removing before posting keeps a single heartbeat loop queued
                                // instead of two interleaved 60 s loops.
                                mHandler.removeCallbacks(heartbeatTask);
                                mHandler.postDelayed(heartbeatTask, 0);
                            }
                        }
                    }
                }
                break;

            case "error":
                if (TextUtils.equals("2", roomType) || TextUtils.equals("3", roomType) || TextUtils.equals("4", roomType)) {
                    //需要支付
                    msgDialog = DialogHelp.getConfirmDialog(this, roomMsg, (dialog, which) -> {

                        if (isVipCallback)
                            showVipDialog();
                        else if (wsChatService != null) {
                            wsChatService.payByLive(roomId, roomType, getUserID());
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            videoPlayerEnd();
                            finish();
                        }
                    }).setCancelable(false).create();

                    msgDialog.show();
                }
                break;
        }
    }

    /**
     * Reopens the payment prompt, which cannot be cancelled, whatever the room type. The user must
     * pay or leave.
     */
    @Override
    protected void onCancelRecharge(String msg) {

        super.onCancelRecharge(msg);

        //需要支付
        msgDialog = DialogHelp.getConfirmDialog(this, roomMsg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isVipCallback)
                    showVipDialog();
                else if (wsChatService != null) {
                    wsChatService.payByLive(roomId, roomType, getUserID());
                }
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                videoPlayerEnd();
                finish();
            }
        }).setCancelable(false).create();
        msgDialog.show();
    }

    /**
     * Buys the VIP package the user chose.
     */
    @Override
    protected void onVipCallback(String vipId) {

        super.onVipCallback(vipId);
        chargeVip(vipId);
    }

    /**
     * 购买会员
     */
    private void chargeVip(String vipId) {
        // The response is turned back into JSON to read its code. "0" marks the room paid,
        // restarts the anchor stream if it is stopped, and stores the new vip_status and
        // vip_expire in MyApplication. "1005", a JSON error or a network error opens the recharge
        // dialog. Other codes do nothing.
        Map<String, Object> params = new HashMap();
        params.put("id", vipId);
        AppApiService.getInstance().buyVip(params, new NetObserver<BaseResponse<BuyVipResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                showRechargeDialog("1");
            }

            @Override
            public void onSuccess(BaseResponse<BuyVipResponse> response) {
                String rstString = GsonUtils.getInsatance().beanToJson(response);
                try {
                    JSONObject jsonObject = new JSONObject(rstString);
                    String code = jsonObject.getString("code");

                    switch (code) {
                        case "0":
                            isPay = true;
                            if (!isBeLive) {
                                mLivePlayer.startPlay(publishUrl, mAnchorPlayType);
                                ivBgLoading.setVisibility(View.GONE);
                                isBeLive = true;
                            }

                            BuyVipResponse buyVipResponse = response.getData();
                            String vipStatus = buyVipResponse.getVip_status();
                            String vipExpire = buyVipResponse.getVip_expire_str();

                            //修改本地数据
                            MyApplication.getInstance().setProperty("vip_status", vipStatus);
                            MyApplication.getInstance().setProperty("vip_expire", vipExpire);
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
     * 计时服务
     */
    private Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {

            // Reports the time-billed room through payByLive, then reposts itself after 60,000 ms.
            // It stops when removeCallbacks(heartbeatTask) runs or when videoPlayerEnd clears the
            // handler.
            if (wsChatService != null) {
                wsChatService.payByLive(roomId, roomType, getUserID());
            }
            if (mHandler != null)
                mHandler.postDelayed(this, 60000);
        }
    };


    /**
     * Set to true by a switch to type 4 and to false by type 2 or 3. When true, the recharge
     * callbacks reopen the VIP dialog instead of calling payByLive.
     */
    private boolean isVipCallback = false;
    /**
     * Applies a mode switch only when its code is "0". It updates roomType and roomMsg and closes
     * any open prompt. Types 5, 4, 0 and others remove heartbeatTask at once. For types 2 and 3
     * the removal happens only when the prompt is confirmed, and confirming type 3 restarts the
     * heartbeat.
     */
    private void onDealWithRoom(SwitchMode switchMode) {

        TLog.error("====SwitchMode==>" + switchMode.toString());

        switch (switchMode.getCode()) {
            case "0":

                roomType = switchMode.getData().getType();
                roomMsg = switchMode.getData().getContent();

                if (msgDialog != null && msgDialog.isShowing()) {
                    msgDialog.dismiss();
                }

                if (switchMode.getData().getType().equals("5")) {
                    String type_val = switchMode.getData().getType_val();
                    String level = AppConfig.getAppConfig().get(this, "level");
                    // Empty strings count as level 0. Example: type_val 10 with stored level 8
                    // shows a prompt whose only button leaves the room. Level 10 or higher lets
                    // the user stay.
                    if (Integer.valueOf(type_val.isEmpty() ? "0" : type_val) > Integer.valueOf(level.isEmpty() ? "0" : level)) {
                        isPay = false;

                        onDownTimer();

                        //需要支付
                        msgDialog = DialogHelp.getMessageDialog(this, switchMode.getData().getContent(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                videoPlayerEnd();
                                finish();
                            }
                        }).setCancelable(false).create();
                        msgDialog.show();
                    }
                    if (mHandler != null)
                        mHandler.removeCallbacks(heartbeatTask);
                } else if (switchMode.getData().getType().equals("2") || switchMode.getData().getType().equals("3")) {
                    isVipCallback = false;
                    isPay = false;

                    onDownTimer();

                    //需要支付
                    msgDialog = DialogHelp.getConfirmDialog(this, switchMode.getData().getContent(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Type 2 pays once through payByLive. Type 3 starts heartbeatTask
                            // instead, whose first run sends payByLive immediately.
                            if (switchMode.getData().getType().equals("2")) {
                                if (wsChatService != null)
                                    wsChatService.payByLive(roomId, switchMode.getData().getType(), getUserID());

                                if (mHandler != null)
                                    mHandler.removeCallbacks(heartbeatTask);
                            } else if (switchMode.getData().getType().equals("3")) {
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
                            finish();
                        }
                    }).setCancelable(false).create();
                    msgDialog.show();
                } else if (switchMode.getData().getType().equals("4")) {
                    isVipCallback = true;
                    String vipStatus = AppConfig.getAppConfig().get(this, "vip_status");
                    // Users whose stored vip_status is "1" keep watching without a prompt.
                    if (!TextUtils.equals("1", vipStatus)) {
                        isPay = false;

                        onDownTimer();
                        //需要支付
                        msgDialog = DialogHelp.getConfirmDialog(this, switchMode.getData().getContent(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showVipDialog();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                videoPlayerEnd();
                                finish();
                            }
                        }).setCancelable(false).create();
                        msgDialog.show();
                    }

                    if (mHandler != null)
                        mHandler.removeCallbacks(heartbeatTask);

                } else if (switchMode.getData().getType().equals("0")) {

                    // Free mode restarts the anchor stream only if a timer or pay result had
                    // stopped it.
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
                break;

            default:
                break;
        }
    }


    /**
     * A five-second grace period. After 5000 ms, if isPay is still false, the anchor stream stops
     * and the cover returns. The 1000 ms ticks do nothing.
     */
    private void onDownTimer() {

        new CountDownTimer(5000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {

                if (!isPay) {
                    onLiveStop();
                    isBeLive = false;
                }
            }
        }.start();
    }

    private MediaPlayer mMediaPlayer;//背景声音

    /**
     * Releases everything tied to the room in this order: gift dialog, sound, gift animations, the
     * chat connection, the handler with all queued runnables, danmaku, Lottie, then the vod,
     * anchor, PK and link-mic players. Result code 1221 is set for the caller. Afterwards mHandler
     * and wsChatService are null.
     */
    private void videoPlayerEnd() {
        if (mGiftDialogFragment != null && mGiftDialogFragment.isAdded()) {
            mGiftDialogFragment.dismiss();
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        if (llShowGiftAnimator != null)
            llShowGiftAnimator.removeAllViews();

        GiftUtil.getInstance().onGiftClear();

        if (wsChatService != null) {
            // exitRoom must be sent before closeWebSocket closes the connection it goes through.
            wsChatService.exitRoom(roomId, getUserID());
            wsChatService.closeWebSocket();
            wsChatService = null;
        }

        if (mHandler != null) {
            // Removing with a null token drops every pending message and runnable, including
            // heartbeatTask, follow reminders and the chat replay.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (danMuControl != null)
            danMuControl.hide();

        if (mLottieView != null)
            mLottieView.cancelAnimation();

        if (mTxVodPlayer != null) {
            mTxVodPlayer.stopPlay(true);
        }
        onLiveStop();
        onLiveStopVideo02();
        onLiveStopConnectMic();

        mPlayConfig = null;

        setResult(1221);
    }

    /**
     * Stops pushing, runs the full teardown, unregisters both call listeners and stops the
     * screenshot service. In recorded mode it also destroys videoView before the base class
     * finishes.
     */
    @Override
    protected void onDestroy() {

        if (mLivePusher != null) stopPublishRtmp();
        videoPlayerEnd();
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (callStateListener != null)
            tm.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        if (callStateListener02 != null)
            tm.listen(callStateListener02, PhoneStateListener.LISTEN_NONE);
        if (shotScreenService != null) {
            stopService(shotScreenService);
        }
        //点播
        if ("1".equals(roomTypeVideo)) {
            if (videoView != null)
                videoView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * The base handling runs first, then the room is torn down and the activity finished.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();

        videoPlayerEnd();
        finish();
    }

    /**
     * 连麦窗口
     */
    private List<MoveTXCloudVideoView> mMoveTXCloudVideoViews = new ArrayList<>();
    /**
     * 自己的tag值
     */
    private String mSelfTag;

    /**
     * Stops every pulled link-mic player and empties the map. Of the windows, only this user's own
     * window (tag equal to mSelfTag) has its video view destroyed here.
     */
    private void onLiveStopConnectMic() {
        for (TXLivePlayer micPlayer : mConnectMicPlayers.values()) {
            micPlayer.stopPlay(true);
        }
        mConnectMicPlayers.clear();
        if (mMoveTXCloudVideoViews != null) {
            for (int i = 0; i < mMoveTXCloudVideoViews.size(); i++) {
                MoveTXCloudVideoView moveTXCloudVideoView = mMoveTXCloudVideoViews.get(i);
                String tag = (String) moveTXCloudVideoView.getTag();
                if (TextUtils.equals(tag, mSelfTag)) {
                    TXCloudVideoView selfVideoView = moveTXCloudVideoView.getVideoView();
                    if (selfVideoView != null) {
                        selfVideoView.onDestroy();
                    }
                }
            }
        }
    }

    /**
     * Stops the anchor player, destroys videoView and shows the cover. Teardown and the payment
     * paths call it.
     */
    private void onLiveStop() {
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }

        if (videoView != null)
            videoView.onDestroy();

        if (ivBgLoading != null)
            ivBgLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Reacts only when the kicked id is this user's. The room is torn down first. Then a dialog
     * that ignores back presses and outside touches leads to finish.
     */
    private void onKick(ChatBean chatBean) {
        if (chatBean.getKicking().getData().getUser_id().equals(getUserID())) {
            videoPlayerEnd();
            AlertDialog kickDialog = DialogHelp.getMessageDialog(this, "您已被踢出房间", (dialog, which) -> {
                if (wsChatService != null) {
                    wsChatService.exitRoom(roomId, getUserID());
                }
                finish();
            }).create();
            kickDialog.setCancelable(false);
            kickDialog.setCanceledOnTouchOutside(false);
            kickDialog.show();
        }
    }

    /**
     * Switches to the split PK layout: labels, guard lists, energy bar, and two videos side by
     * side, each half the screen wide with a 4:3 height, a quarter of the screen down. It plays a
     * VS animation and starts the opponent stream. Example on a 1080 x 1920 screen: each video is
     * 540 x 720, and the panel's top margin is 480.
     */
    private void startPK() {
        isPkstate = true;
        llVideoplay.setBackgroundResource(R.mipmap.default_pk);

        // Labels follow this room's anchor. If the anchor is the active party, the left prefix
        // reads "ours" and the right "theirs"; otherwise the two are swapped.
        if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {
            side01 = "我方\t";
            side02 = "对方\t";
        } else {
            side01 = "对方\t";
            side02 = "我方\t";
        }
        avatarUrlleft = activeInfo.getAvatar();
        avatarUrlRight = targetInfo.getAvatar();
        nameLeft = activeInfo.getNickname();
        nameRight = targetInfo.getNickname();

        if (guardListBeans_target != null) {
            pk_guardAdapter_target.addList(guardListBeans_target);
            pk_guardAdapter_target.setOnItemClickListener(new BaseAdapter.OnClickListener() {
                @Override
                public void onClick(int position) {
                    showUserInfoDialog(guardListBeans_target.get(position).getUser_id());
                }
            });
        }
        if (guardListBeans_active != null) {
            pk_guardAdapter_active.addList(guardListBeans_active);
            pk_guardAdapter_active.setOnItemClickListener(new BaseAdapter.OnClickListener() {
                @Override
                public void onClick(int position) {
                    showUserInfoDialog(guardListBeans_active.get(position).getUser_id());
                }
            });
        }

        if (pkenergy != null) {
            tvPkProgressLeftside.setText(side01 + pkenergy.getActive_energy());
            tvPkProgressRightside.setText(side02 + pkenergy.getTarget_energy());
            idProgressbar01.setProgress((int) (pkenergy.getEnergy() * 100));
            currentPosition = progresswidth * pkenergy.getEnergy() - ivProgressicon.getWidth() / 2;
            ivProgressicon.setTranslationX(currentPosition);
        } else {
            // Without energy data, the bar starts at 50 and the icon is centred.
            idProgressbar01.setProgress(50);
            ivProgressicon.setTranslationX(progresswidth / 2 - ivProgressicon.getWidth() / 2);
            tvPkProgressLeftside.setText(side01 + "0");
            tvPkProgressRightside.setText(side02 + "0");
        }
        rlPkprogressPanel.setVisibility(View.VISIBLE);
        rlLiveRoot.setBackground(getResources().getDrawable(R.drawable.at7));

        int halfScreenWidth = mScreenWidth / 2;
        int videoWidth = mScreenWidth / 2;
        int videoHeight = videoWidth * 4 / 3;
        RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
        RelativeLayout.LayoutParams otherParams = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
        RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(mScreenWidth, videoHeight);
        panelParams.setMargins(0, mScreenHeight / 4, 0, 0);
        llVideoplay.setLayoutParams(panelParams);
        videoView02.setVisibility(View.VISIBLE);

        if (TextUtils.equals(pk_type, "pk_rank")) {
            ivPkRank.setVisibility(View.VISIBLE);
        }

        String pullUrl;
        // The anchor's video stays on the left when the anchor is the active party and moves right
        // otherwise. The opponent's pull URL is chosen to match.
        if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {
            mainParams.setMargins(0, 0, 0, 0);
            otherParams.setMargins(videoWidth, 0, 0, 0);
            videoView.setLayoutParams(mainParams);
            videoView02.setLayoutParams(otherParams);
            pullUrl = targetInfo.getPull_url();
        } else {
            mainParams.setMargins(videoWidth, 0, 0, 0);
            otherParams.setMargins(0, 0, videoWidth, 0);
            videoView.setLayoutParams(mainParams);
            videoView02.setLayoutParams(otherParams);
            pullUrl = activeInfo.getPull_url();
        }

        mLottieView.setVisibility(View.VISIBLE);
        rl_arrow.setVisibility(View.VISIBLE);
        mLottieView.setImageAssetsFolder("images/");
        mLottieView.setAnimation("VS.json");
        mLottieView.loop(false);
        mLottieView.playAnimation();

        // The left avatar and name always come from the active party and the right ones from the
        // target, whichever side the anchor is on.
        GlideUtil.getInstance().loadRound(mthis, avatarUrlleft, pkAvatarOther);
        pkNameOther.setText(nameLeft);
        tv_info_left.setText(side01);
        tv_info_right.setText(side02);
        GlideUtil.getInstance().loadRound(mthis, avatarUrlRight, pkAvatarMy);
        pkNameMy.setText(nameRight);

        // Each info card is half the screen minus 60 px wide, for example 540 - 60 = 480 on a 1080
        // px screen.
        int infoWidth = halfScreenWidth - 60;
        RelativeLayout.LayoutParams leftInfoParams = (RelativeLayout.LayoutParams) cons_left.getLayoutParams();
        leftInfoParams.width = infoWidth;
        leftInfoParams.height = DimensUtil.dp2px(mthis, 50);
        cons_left.setLayoutParams(leftInfoParams);
        RelativeLayout.LayoutParams rightInfoParams = (RelativeLayout.LayoutParams) cons_right.getLayoutParams();
        rightInfoParams.width = infoWidth;
        rightInfoParams.height = DimensUtil.dp2px(mthis, 50);
        cons_right.setLayoutParams(rightInfoParams);

        // 双方信息滑入
        ObjectAnimator leftIn = ObjectAnimator.ofFloat(cons_left, "translationX", -leftInfoParams.width, 60f, 0f);
        // The cards slide in from off-screen past a 60 px overshoot back to 0 over 500 ms. 4600 ms
        // later they slide out again over 300 ms.
        ObjectAnimator rightIn = ObjectAnimator.ofFloat(cons_right, "translationX", leftInfoParams.width, -60f, 0f);
        AnimatorSet inSet = new AnimatorSet();
        inSet.play(leftIn).with(rightIn);
        inSet.setDuration(500);
        inSet.start();

        // 稍后滑出
        if (mHandler != null) {
            // Posted only when mHandler exists, so after teardown the cards stay in place.
            mHandler.postDelayed(() -> {
                ObjectAnimator leftOut = ObjectAnimator.ofFloat(cons_left, "translationX", 0f, -leftInfoParams.width);
                ObjectAnimator rightOut = ObjectAnimator.ofFloat(cons_right, "translationX", 0f, leftInfoParams.width);
                AnimatorSet outSet = new AnimatorSet();
                outSet.playTogether(leftOut, rightOut);
                outSet.setDuration(300);
                outSet.start();
            }, 4600);
        }

        // The guard lists become visible when the VS animation ends.
        mLottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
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

        // Started last, through the shared initVideoPlayer. Because mLivePlayer02 is not the
        // anchor player, mAnchorPlayType and isBeLive stay unchanged.
        initVideoPlayer(mLivePlayer02, pullUrl, videoView02, true);
    }

    /**
     * Resets PK state. The progress icon goes back to center: 600 / 2 - 40 / 2 = 280. The 0 x 0
     * size together with GONE hides the second tile.
     */
    private void endPK() {
        pk_id = "";
        isPkstate = false;
        pkenergy = null;
        idProgressbar01.setProgress(50);
        ivProgressicon.setTranslationX(progresswidth / 2 - ivProgressicon.getWidth() / 2);
        tvTimetext.setTextColor(getResources().getColor(R.color.white));
        ivVideo01Result.setVisibility(View.GONE);
        ivVideo02Result.setVisibility(View.GONE);
        hlRoomUserTargetList.setVisibility(View.GONE);
        hlRoomUserActiveList.setVisibility(View.GONE);
        tvTimetext.setText("");

        RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams otherParams = new RelativeLayout.LayoutParams(0, 0);
        RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        llVideoplay.setLayoutParams(panelParams);
        videoView.setLayoutParams(mainParams);
        videoView02.setLayoutParams(otherParams);
        videoView02.setVisibility(View.GONE);
        llTimepanel.setVisibility(View.GONE);
        rlPkprogressPanel.setVisibility(View.GONE);

        if (TextUtils.equals(pk_type, "pk_rank")) {
            ivPkRank.setVisibility(View.GONE);
        }
        // The opponent player stops and videoView02 is destroyed after the layout is restored.
        onLiveStopVideo02();
    }

    /**
     * Stops the opponent player and destroys videoView02.
     */
    private void onLiveStopVideo02() {
        if (mLivePlayer02 != null) {
            mLivePlayer02.stopPlay(true);
        }

        if (videoView02 != null)
            videoView02.onDestroy();
    }

    /**
     * Builds a new settings sheet on each call, with the turntable flag, link-mic status and
     * roomType as arguments.
     */
    protected void showSetDialog() {
        PlaySetDialogFragment playSetDialogFragment = new PlaySetDialogFragment();

        Bundle args = new Bundle();
        args.putString("isShowTurntable", isShowTurntable);
        args.putInt("connectVoice", mConnectVoiceStatus);
        args.putString("roomType", roomType);
        playSetDialogFragment.setArguments(args);

        if (playSetDialogFragment.isAdded()) {
            playSetDialogFragment.dismiss();
        } else {
            // Record shows the record bar, share calls onShare, and turntable opens the turntable
            // dialog. Link-mic applies when the status is 0 or 1 and shows the running session
            // otherwise. Red packet does nothing here.
            playSetDialogFragment.setListener(msg -> {
                switch (msg) {
                    case "set.tv_record":
                        llBottomMenu.setVisibility(View.INVISIBLE);
                        record_layout.setVisibility(View.VISIBLE);
                        break;
                    case "set.tv_share":
                        onShare();
                        break;
                    case "set.connect_voice":
                        if (mConnectVoiceStatus == 0 || mConnectVoiceStatus == 1) {
                            VideoPlayerActivityPermissionsDispatcher.applyConnectVoiceWithPermissionCheck(this);
                        } else {
                            personConnectInfo(mSelfConnectMicId);
                        }
                        break;
                    case "set.turntable":
                        showTurntableDialog();
                        break;
                    case "set.sendRedPacket":
                    default:
                        break;
                }
            });
            playSetDialogFragment.show(getSupportFragmentManager(), "playSetDialogFragment", true);
        }
    }

    protected TurntableDialogFragment turntableDialogFragment;

    /**
     * Created on first use and reused. A call while it is showing closes it.
     */
    protected void showTurntableDialog() {
        if (turntableDialogFragment == null) {
            turntableDialogFragment = new TurntableDialogFragment();
        }

        if (turntableDialogFragment.isAdded()) {
            turntableDialogFragment.dismiss();
        } else {
            Bundle args = new Bundle();
            turntableDialogFragment.setArguments(args);

            turntableDialogFragment.show(getSupportFragmentManager(), "TurntableDialogFragment", true);
        }
    }

    /**
     * Forwards the red packet parameters to chat for this room after the base handling.
     */
    @Override
    protected void sendRedPacket(Map<String, String> params) {
        super.sendRedPacket(params);
        if (wsChatService != null) {
            wsChatService.sendRedPacket(roomId, params);
        }
    }

    /**
     * Shows the running session with its start time and id. Hanging up sends finishConnect; the
     * resulting message 54 removes the window.
     */
    private void personConnectInfo(String connectMicId) {
        PersonConnectVoiceDialog personConnectVoiceDialog = new PersonConnectVoiceDialog();

        Bundle args = new Bundle();
        args.putLong("connectTime", mConnectTime);
        args.putString("connectMicId", connectMicId);
        args.putString("iv_apply_connect", connectMicId);
        personConnectVoiceDialog.setArguments(args);

        personConnectVoiceDialog.setOnCallDownConnectListener(micId -> {
            if (wsChatService != null) {
                wsChatService.finishConnect(anchorUid, roomId, micId);
            }
        });

        if (!personConnectVoiceDialog.isAdded() && !personConnectVoiceDialog.isVisible())
            personConnectVoiceDialog.show(getSupportFragmentManager(), PersonConnectVoiceDialog.class.getSimpleName());
        else
            personConnectVoiceDialog.dismiss();
    }

    /**
     * Reached through the permissions dispatcher once permissions are granted. Confirming sends
     * the same replyConnectMic request as the link-mic button.
     */
    void applyConnectVoice() {
        ApplyConnectVoiceDialog applyConnectVoiceDialog = new ApplyConnectVoiceDialog();
        applyConnectVoiceDialog.setConnectListener(() -> {
            if (wsChatService != null) {
                wsChatService.replyConnectMic(roomId, anchorUid);
            }
        });

        if (!applyConnectVoiceDialog.isAdded() && !applyConnectVoiceDialog.isShowing())
            applyConnectVoiceDialog.show(getSupportFragmentManager(), "voiceDialog", true);
        else
            applyConnectVoiceDialog.dismiss();
    }

    /**
     * Permission callbacks: both the rationale and the never-ask case open the missing-permission
     * dialog, and denial shows a toast.
     */
    void showRationaleForCamera(PermissionRequest request) {
        AppManager.getInstance().showMissingPermissionDialog(this, true);
    }

    void showNotAskForStartLive() {
        AppManager.getInstance().showMissingPermissionDialog(this, true);
    }

    void showDeniedByCamera() {
        MyToast.INSTANCE.show(this, "该功能需要访问相关权限，不开启将无法正常工作！");
    }


    /**
     * Mutes its player while the phone rings or a call is active, and unmutes when the line is
     * idle. The player is held through a WeakReference, so the listener registered with
     * TelephonyManager does not keep the player alive.
     */
    private class TXPhoneStateListener extends PhoneStateListener {
        WeakReference<TXLivePlayer> mPlayer;

        public TXPhoneStateListener(TXLivePlayer xlivePlayer) {
            mPlayer = new WeakReference<>(xlivePlayer);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TXLivePlayer player = mPlayer.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE: //挂机
                    if (player != null) {
                        player.setMute(false);
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING: //响铃
                    if (player != null) {
                        player.setMute(true);
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK: //接听
                    if (player != null) {
                        player.setMute(true);
                    }
                    break;
            }
        }
    }

    /**
     * @param requestCode :录屏请求代码
     * @param resultCode  :录屏结果
     * @param data        :录屏后返回的数据
     *                    ====================================================================================
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The share dialog sees every result first. Then two requests are handled: screen
        // recording and screen capture.
        if (mShareLiveRoomDialog != null)
            mShareLiveRoomDialog.onActivityResult(requestCode, resultCode, data);

        //录屏调用
        if (requestCode == RECORD_REQUEST_CODE && resultCode == RESULT_OK) {
            // Only RECORD_REQUEST_CODE with RESULT_OK reaches the screen-recording branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The projection is built from this result before recordService receives it.
                // startRecord here also starts stream recording on mLivePlayer.
                mediaProjection = projectionManager.getMediaProjection(resultCode, data);
                startRecord();
                recordService.setMediaProject(mediaProjection);
                recordService.startRecord();
            } else {
                MyToast.INSTANCE.show(this, "录屏失败，该机型不支持录屏");
            }
        } else if (requestCode == REQUEST_MEDIA_PROJECTION && resultCode == RESULT_OK) {//截屏返回结果
            // REQUEST_MEDIA_PROJECTION comes from requestCapturePermission. This branch runs only
            // when the capture was granted.
            try {
                WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);

            } catch (Exception e) {

            }
            // From Android O, this service is started with startForegroundService; earlier
            // versions use startService. The same Intent is reused across captures.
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
            // After 300 ms, the consent data is passed to ShotScreenService and a startShotScreen
            // event is posted. If mHandler is null, neither happens.
            if (mHandler != null)
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ShotScreenService.setResultData(data);
                    EventBus.getDefault().post(new startShotScreen());
                }
            }, 300);

        }
    }

    /**
     * Records the anchor stream source, where code 0 means recording started. The progress ring
     * then runs and the record listener is installed. Any other code clears isRecording, so the
     * next tap tries again.
     */
    public void startRecord() {
        int code = mLivePlayer.startRecord(TXRecordCommon.RECORD_TYPE_STREAM_SOURCE);
        if (code == 0) {
            startRecordTime = 0;
            record_progress.setProgress(0);
            record_layout.setBackground(this.getResources().getDrawable(R.color.transparent));
            recordProgress(record_progress);
            screen_shot.setVisibility(View.GONE);
            out_record.setVisibility(View.GONE);
            initRecordListener();
        } else {
            isRecording = false;
            MyToast.INSTANCE.show(this, "录屏启动失败");
        }
    }


    /**
     * Stops recording, cancels the ring, and restores the bottom menu and capture buttons. The
     * clip itself arrives later in onRecordComplete.
     */
    public void stopRecord() {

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

    ValueAnimator widthAnimation;

    /**
     * Animates from 1 to 100 over 30 s. When the value reaches 99, recording stops by itself, so a
     * clip lasts at most about 30 s. The interpolator eases the ring in at the start and out at
     * the end.
     */
    private void recordProgress(CircularProgressButton progressbar) {

        widthAnimation = ValueAnimator.ofInt(1, 100);
        widthAnimation.setDuration(30000);
        widthAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        widthAnimation.addUpdateListener(animation -> {
            Integer value = (Integer) animation.getAnimatedValue();
            progressbar.setProgress(value);
            if (value >= 99) {
                isRecording = false;
                stopRecord();
            }
        });
        widthAnimation.start();
    }


    /**
     * The limit is strictly more than 5000 ms, so exactly 5000 is not enough.
     */
    private boolean isMoreFiveSecond() {

        boolean isMoreFive = false;
        if ((endRecordTime - startRecordTime) > 5000) {
            isMoreFive = true;
        }
        return isMoreFive;
    }


    /**
     * retCode 0 means a clip was written. A progress dialog processes it and, when done, clears
     * mVideoGenerate and opens showRecordVideoDialog with the length endRecordTime. Any other code
     * shows a failure toast.
     */
    private void showLoadDialog(TXRecordCommon.TXRecordResult result) {
        if (result.retCode == 0) {
            //获取视频时长和大小。

            RoundProgressDialog progressDialog = new RoundProgressDialog(this);
            progressDialog.show();
            progressDialog.setVideoInfo(anchorUid, 1, endRecordTime, result.videoPath);
            progressDialog.setOnDealVideoCommplete(new RoundProgressDialog.OnDealVideoComplete() {
                @Override
                public void onDealVideoComplete() {
                    mVideoGenerate = false;
                    progressDialog.dismiss();
                    //处理完成
                    showRecordVideoDialog(endRecordTime, result.videoPath);
                }

                @Override
                public void onVideoGenerate() {

                    mVideoGenerate = true;

                }
            });
        } else {
            MyToast.INSTANCE.show(this, "录制视频失败！");
        }
    }


    /**
     * True while a finished clip is being processed. It blocks new recordings from the record
     * button.
     */
    private boolean mVideoGenerate = false;


    /**
     * Result of a screen capture. On success with a cached bitmap, the screenshot effect plays; on
     * failure, a toast is shown. The capture service is stopped in both cases.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(startShotFinishScreen startShotFinishScreen) {

        if (startShotFinishScreen.isState()) {
            GlobalScreenshot globalScreenshot = new GlobalScreenshot(this);
            Bitmap bitmap = ((MyApplication) getApplication()).getmScreenCaptureBitmap();
            if (bitmap != null) {
                globalScreenshot.takeScreenshot(bitmap, new GlobalScreenshot.onScreenShotListener() {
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

    /**
     * Follow-reminder schedule in seconds, taken from follow_remind: the first delay, then the
     * step added after each reminder.
     */
    private long firstTime = 0;
    private long secondTime = 0;

    /**
     * follow_remind is read as "first,second". For example, "30,60" shows the first reminder after
     * 30 s. Each "continue" then schedules the next one 90 s, then 150 s, after that choice. A
     * value with fewer than two parts schedules nothing.
     */
    private void getLiveAppendInfo() {

        if (anchorInfo.getIs_follow() == 0) {

            Map<String, Object> params = new HashMap<>();
            params.put("room_id", roomId);

            AppApiService.getInstance().getLiveAppendInfo(params, new NetObserver<LiveAppendInfo>(this, false) {
                @Override
                public void onSuccess(LiveAppendInfo data) {

                    String str = data.getData().getFollow_remind();

                    String[] arr = str.split(",");

                    if (arr.length > 1) {

                        firstTime = StringUtils.getInsatance().toLong(arr[0]);
                        secondTime = StringUtils.getInsatance().toLong(arr[1]);

                        showFollowDialog();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {

                }

                @Override
                public void disposable(Disposable d) {
                }
            });
        }
    }

    /**
     * Posts the next reminder after firstTime seconds and then moves firstTime forward by
     * secondTime. Nothing is posted once mHandler is null.
     */
    private void showFollowDialog() {

        if (mHandler != null) {

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    showFellowInfoDialogFragment();
                }
            }, firstTime * 1000);

            firstTime = firstTime + secondTime;
        }
    }

    /**
     * Foreground state. It is passed as given to the follow dialog's show and dismiss calls.
     */
    private boolean isResume = true;

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
    }

    private FellowInfoDialogFragment infoDialogFragment;

    /**
     * Checks is_follow again when the reminder fires. The fragment is created once with the anchor
     * JSON and reused. If it is already added, this call dismisses it instead. A "continue" result
     * schedules the next reminder.
     */
    private void showFellowInfoDialogFragment() {

        Log.e("VideoPlayerActivity","showFellowInfoDialogFragment: "+anchorInfo.getIs_follow());
        if (anchorInfo.getIs_follow() == 0) {
            if (infoDialogFragment == null) {
                infoDialogFragment = new FellowInfoDialogFragment();

                Bundle args = new Bundle();
                args.putString("anchorInfo", GsonUtils.getInsatance().beanToJson(anchorInfo));
                infoDialogFragment.setArguments(args);
            }

            if (infoDialogFragment.isAdded()) {
                infoDialogFragment.dismiss(isResume);
            } else {

                infoDialogFragment.setListener(new DialogListener() {
                    @Override
                    public void onComplete(String msg) {

                        if (msg.equals("continue")) {

                            showFollowDialog();
                        }
                    }
                });
                infoDialogFragment.show(getSupportFragmentManager(), FellowInfoDialogFragment.class.getSimpleName(), isResume);
            }
        }
    }

    //主播双方头像与昵称
    private String avatarUrlleft, avatarUrlRight;
    private String nameLeft, nameRight;

    /**
     * Keeps goodsListJson in step with the anchor's product actions and updates the goods button.
     * After every case, including unknown ones, livingGoods refreshes the explain banner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserGetGoodsList(MassageEvent event) {
        switch (event.getMsg()) {
            case "USER_GET_GOODS_LIVING":
                String liveData = (String) event.getData();
                if (TextUtils.isEmpty(liveData)) {
                    findViewById(R.id.iv_live_goods).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.iv_live_goods).setVisibility(View.VISIBLE);
                }
                goodsListJson = liveData;
                break;
            case "ANCHOR_ADD_GOODS":
                // A Bundle payload is not a goods list, so the method returns early and skips
                // livingGoods.
                if (event.getData() instanceof Bundle) return;
                String addData = (String) event.getData();
                // New goods are appended after the existing ones.
                if (TextUtils.isEmpty(goodsListJson)) {
                    goodsListJson = addData;
                } else {
                    List<Good> goods1 = GsonUtils.getInsatance().jsonToList(goodsListJson);
                    List<Good> goods2 = GsonUtils.getInsatance().jsonToList(addData);
                    goods1.addAll(goods2);
                    goodsListJson = com.star.baselibrary.util.GsonUtils.toJson(goods1);
                }
                if (TextUtils.isEmpty(goodsListJson)) {
                    findViewById(R.id.iv_live_goods).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.iv_live_goods).setVisibility(View.VISIBLE);
                }

                break;
            case "ANCHOR_DELETE_GOODS_SUCCESS":
                String deleteData = (String) event.getData();
                if (!TextUtils.isEmpty(goodsListJson)) {
                    List<Good> goods1 = GsonUtils.getInsatance().jsonToList(goodsListJson, Good.class);
                    List<Good> goods2 = GsonUtils.getInsatance().jsonToList(deleteData, Good.class);
                    Iterator<Good> iterator = goods1.iterator();
                    while (iterator.hasNext()) {
                        Good good1 = iterator.next();
                        for (Good good2 : goods2) {
                            // Removes every good whose id appears in the deleted list. An emptied
                            // list becomes the empty string, which hides the button.
                            if (good1.getGoods_id().equals(good2.getGoods_id())) {
                                iterator.remove();
                            }
                        }
                    }
                    if (goods1.size() == 0) {
                        goodsListJson = "";
                    } else {
                        goodsListJson = com.star.baselibrary.util.GsonUtils.toJson(goods1);
                    }
                }
                if (TextUtils.isEmpty(goodsListJson)) {
                    findViewById(R.id.iv_live_goods).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.iv_live_goods).setVisibility(View.VISIBLE);
                }
                break;
            case "ANCHOR_TOP_GOODS_SUCCESS":
                String topData = (String) event.getData();
                if (!TextUtils.isEmpty(goodsListJson)) {
                    List<Good> goods1 = GsonUtils.getInsatance().jsonToList(goodsListJson, Good.class);
                    List<Good> goods2 = GsonUtils.getInsatance().jsonToList(topData, Good.class);
                    for (Good good1 : goods1) {
                        // Only the payload's first entry is used. Its match gets the current time
                        // as top_time, and the list is re-sorted by Good's own ordering.
                        if (good1.getGoods_id().equals(goods2.get(0).getGoods_id())) {
                            good1.setTop_time(System.currentTimeMillis());
                            break;
                        }
                    }
                    Collections.sort(goods1);
                    goodsListJson = com.star.baselibrary.util.GsonUtils.toJson(goods1);
                }
                if (TextUtils.isEmpty(goodsListJson)) {
                    findViewById(R.id.iv_live_goods).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.iv_live_goods).setVisibility(View.VISIBLE);
                }
                break;
            case "ANCHOR_EXPLAIN_GOODS_SUCCESS":
                String explainId = (String) event.getData();
                if (!TextUtils.isEmpty(goodsListJson)) {
                    List<Good> goods1 = GsonUtils.getInsatance().jsonToList(goodsListJson, Good.class);
                    for (Good good : goods1) {
                        // The matching good gets live_status 1 and all others get 0, so
                        // livingGoods shows that good in the banner.
                        if (good.getGoods_id().equals(explainId)) {
                            good.setLive_status(1);
                        } else {
                            good.setLive_status(0);
                        }
                    }
                    Collections.sort(goods1);
                    goodsListJson = com.star.baselibrary.util.GsonUtils.toJson(goods1);
                }
                if (TextUtils.isEmpty(goodsListJson)) {
                    findViewById(R.id.iv_live_goods).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.iv_live_goods).setVisibility(View.VISIBLE);
                }
                break;
            case "ANCHOR_CANCEL_EXPLAIN_GOODS_SUCCESS":
                String cancelId = (String) event.getData();
                if (!TextUtils.isEmpty(goodsListJson)) {
                    List<Good> goods1 = GsonUtils.getInsatance().jsonToList(goodsListJson, Good.class);
                    for (Good good : goods1) {
                        // Every good gets live_status 0, so the banner hides.
                        if (good.getGoods_id().equals(cancelId)) {
                            good.setLive_status(0);
                        } else {
                            good.setLive_status(0);
                        }
                    }
                    Collections.sort(goods1);
                    goodsListJson = com.star.baselibrary.util.GsonUtils.toJson(goods1);
                }
                if (TextUtils.isEmpty(goodsListJson)) {
                    findViewById(R.id.iv_live_goods).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.iv_live_goods).setVisibility(View.VISIBLE);
                }
                break;
            case "ANCHOR_SELLING_POINT_GOODS_SUCCESS":
                // The selling point arrives as a Bundle with "id" and "content". Only the matching
                // good's text changes, and the order is kept.
                Bundle sellingPointBundle = (Bundle) event.getData();
                String pointId = sellingPointBundle.getString("id");
                String pointText = sellingPointBundle.getString("content");
                if (!TextUtils.isEmpty(goodsListJson)) {
                    List<Good> goods1 = GsonUtils.getInsatance().jsonToList(goodsListJson, Good.class);
                    for (Good good : goods1) {
                        if (good.getGoods_id().equals(pointId)) {
                            good.setContent(pointText);
                        }
                    }
                    goodsListJson = com.star.baselibrary.util.GsonUtils.toJson(goods1);
                }
                if (TextUtils.isEmpty(goodsListJson)) {
                    findViewById(R.id.iv_live_goods).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.iv_live_goods).setVisibility(View.VISIBLE);
                }

                break;
            case "TCSwipeAnimation":
                finish();
                break;
            default:
                break;
        }
        livingGoods();
    }

    /**
     * Shows the first good with live_status 1 and hides the banner if there is none. With no goods
     * JSON the banner is hidden; with an empty list it keeps its current visibility.
     */
    private void livingGoods() {
        if (TextUtils.isEmpty(goodsListJson)) {
            lvLiving.setVisibility(View.GONE);
            return;
        }
        List<Good> goods = GsonUtils.getInsatance().jsonToList(goodsListJson, Good.class);
        if (goods == null) return;
        for (int i = 0; i < goods.size(); i++) {
            Good good = goods.get(i);
            lvLiving.setVisibility(View.GONE);
            if (good.getLive_status() == 1) {
                lvLiving.setVisibility(View.VISIBLE);
                lvLiving.setData(good);
                break;// 退出循环
            }
        }
    }

    /**
     * Posted as a sticky event, so a subscriber registered after this activity closes still
     * receives the room. This happens only when roomJump is non-empty.
     */
    private void sendSmallWindowPlay() {
        if (!TextUtils.isEmpty(roomJump)) {
            roomInfo.setRoom_jump(roomJump);
            mTCSwipeAnimationController.setVideoPlayDetail(roomInfo);
            MassageEvent massageEvent = new MassageEvent();
            massageEvent.setData(roomInfo);
            massageEvent.setMsg(massageEvent.getTC_SWIPE_ANIMATION_DETAIL());
            EventBus.getDefault().postSticky(massageEvent);
        }
    }
}
