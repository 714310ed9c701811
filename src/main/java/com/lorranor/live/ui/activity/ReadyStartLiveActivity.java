/*
 * Prepares a live broadcast before it starts. A camera preview runs through a Tencent TXLivePusher
 * while the anchor picks a room access type, a channel, a cover image, a resolution, whether to
 * show the location, and a beauty panel; the server then creates the room and StartLiveActivity
 * receives all of these choices. The access choice is shared by three fields: the radio handlers
 * write type, type_val and endType, and the cancel handlers use endType to restore the last
 * confirmed button. Starting depends on a gift-download flag in AppConfig, on EventBus progress
 * events and on anchor status. A cover goes from picker or crop result to getQiniuToken and then
 * upLoadServer, which fills coverUrl.
 */
package com.lorranor.live.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera.CameraInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.faceunity.FURenderer;
import com.lorranor.db.GiftResourcesManager;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.LiveNetObserver;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.dialog.CustomDialog;
import com.lorranor.live.dialog.LiveCommon;
import com.lorranor.live.entity.response.QiniuTokenInfo;
import com.lorranor.live.entity.response.bean.BeautyParams;
import com.lorranor.live.entity.response.bean.CreateRoomBean;
import com.lorranor.live.listener.DialogInterface;
import com.lorranor.live.service.FloatWindowService;
import com.lorranor.live.ui.fragment.dialog.InputFragment;
import com.lorranor.live.ui.live.AnchorApplicationStatsManager;
import com.lorranor.live.ui.live.activity.AnchorAddGoodsActivity;
import com.lorranor.live.ui.live.activity.GoodsShopWindowActivity;
import com.lorranor.live.ui.live.entity.AnchorApplicationBean;
import com.lorranor.live.ui.live.entity.AnchorSetBean;
import com.lorranor.live.ui.live.viewmodel.AnchorApplicationViewModel;
import com.lorranor.live.utils.AppInitDataUtil;
import com.lorranor.live.utils.AppManager;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.GsonUtils;
import com.lorranor.live.utils.ServiceListUtils;
import com.lorranor.live.utils.TLog;
import com.lorranor.live.utils.Toasty;
import com.lorranor.live.view.BeautyControlView;
import com.lorranor.live.view.new_view.MyToast;
import com.lorranor.live.widget.CustomBubblePopup;
import com.garderio.baseandroid.view.dialog.BaseDialog;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jakewharton.rxbinding2.view.RxView;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.GlideEngine;
import com.star.baselibrary.util.L;
import com.tencent.liteav.demo.common.view.BeautySettingPannel;
import com.tencent.liteav.demo.videorecord.BeautyManage;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.yalantis.ucrop.UCrop;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Both ITXLivePushListener callbacks at the end of the class are empty. The pusher is used only
 * for the preview and for one last snapshot.
 */
public class ReadyStartLiveActivity extends BaseActivity implements IEventBus, ITXLivePushListener {
    @BindView(R.id.rl_start_live_bg)
    RelativeLayout rlStartLiveBg;
    @BindView(R.id.btn_start_live)
    TextView btnStartLive;
    @BindView(R.id.video_ready)
    TXCloudVideoView videoView;
    @BindView(R.id.et_start_live_title)
    EditText etStartLiveTitle;
    @BindView(R.id.et_start_live_title_two)
    EditText et_start_live_title_two;
    @BindView(R.id.tv_game_choice)
    TextView tvGameChoice;
    @BindView(R.id.iv_live_exit)
    ImageView ivLiveExit;
    @BindView(R.id.iv_live_select_pic)
    ImageView ivLiveSelectPic;
    @BindView(R.id.rg_createroom_share)
    RadioGroup rgCreateroomShare;
    @BindView(R.id.rb_live_free)
    RadioButton rbLiveFree;
    @BindView(R.id.rb_live_password)
    RadioButton rbLivePassword;
    @BindView(R.id.rb_live_vip)
    RadioButton rbLiveVip;
    @BindView(R.id.rb_live_grade)
    RadioButton rbLiveGrade;
    @BindView(R.id.rb_live_timer)
    RadioButton rbLiveTimer;
    @BindView(R.id.rb_live_fee)
    RadioButton rbLiveFee;
    @BindView(R.id.iv_snapshot)
    ImageView ivSnapshot;
    //开播地址
    @BindView(R.id.tv_ready_startcity)
    TextView tvReadyStartcity;
    //直播类型
    @BindView(R.id.live_video)
    TextView live_video;
    @BindView(R.id.multiplayer_live)
    TextView multiplayer_live;
    //直播分辨率
    @BindView(R.id.iv_resolution)
    ImageView ivResolution;
    @BindView(R.id.ll_background)
    LinearLayout ll_background;
    @BindView(R.id.multiplayer_mode)
    RadioButton multiplayer_mode;
    @BindView(R.id.radio_mode)
    RadioButton radio_mode;
    @BindView(R.id.other_modes)
    RadioButton other_modes;
    @BindView(R.id.rl_mode)
    RelativeLayout rl_mode;
    @BindView(R.id.ll_shopping)
    LinearLayout ll_shopping;
    @BindView(R.id.channel_location)
    RelativeLayout channel_location;
    @BindView(R.id.display_distance)
    RadioButton display_distance;

    @BindView(R.id.ll_beauty)
    LinearLayout mLlbeauty;

    /**
     * These five views are looked up by id in initView rather than bound by ButterKnife, so they
     * are null until initView has run.
     */
    BeautyControlView beautyControlView;
    RelativeLayout rl_beautycontrol;
    LinearLayout ll_palysetting;
    LinearLayout ll_roomtype;
    LinearLayout ll_top_c;

    public static final String LIVE_CHANNEL_ID = "LIVE_CHANNEL_ID ";//直播分类id
    public static final String LIVE_TYPE = "liveType";
    public static final String LIVE_TYPE_EXTRA = "liveType_extra";
    public static final int LIVE_REQUEST_CODE = 200;
    /**
     * Room access code sent as "type" to createRoom. The handlers below write "0" free, "1"
     * password, "2" ticket, "3" timer, "4" VIP and "5" grade, and setReturnSelectStatus maps each
     * code back to its radio button.
     */
    private String type = "0";
    private String channelId = "";
    private String channelChildenId = "";
    /**
     * Extra value for the access type: the password, minimum grade, ticket fee or per-minute fee,
     * stored as typed text. Only the free option clears it.
     */
    private String type_val = "";
    /**
     * Stays empty until an upload to Qiniu succeeds, and is sent as cover_url in startLive.
     */
    private String coverUrl = "";
    public String IMAGE_FILE_NAME = "cameraByCover.png";

    /**
     * Built in initData with chunking and timeout settings, and used only by upLoadServer.
     */
    private UploadManager uploadManager;

    /**
     * Created lazily on the first start tap that happens before the gift downloads have finished.
     * onMessageEvent only updates it when it is non-null, so progress events that arrive before
     * that tap change nothing.
     */
    private CustomDialog customDialog;

    //推流器
    private TXLivePusher mLivePusher;
    //推流参数配置
    private TXLivePushConfig mLivePushConfig;
    //直播类型
    private String endType = "0";
    //开播地址显示
    private int isShowAdress = 1;
    //默认镜像状态
    private boolean isMirroring = true;

    //美颜参数
    private int mBeautyLevel = 5;
    /**
     * Like mBeautyLevel above, these defaults are only read in startLive, where they are copied
     * into the BeautyParams parcel for StartLiveActivity.
     */
    private int mWhiteningLevel = 3;
    private int mRuddyLevel = 2;
    private int mFilterIdx = 0;
    private int mFilterMixLevel = 5;
    //清晰度
    private String sharpness = "1";

    /**
     * Non-null only when beautyStats is "2". Every use below checks it for null.
     */
    private FURenderer mFURenderer;        // Faceunity SDK 提供
    /**
     * Cleared after onSurfaceCreated runs on the first processed texture, and set again in
     * onTextureDestoryed, so the next texture sets up the FU surface again.
     */
    private boolean mOnFirstCreate = true; //是否SurfaceCreat 后第一次Resume

    /**
     * Flipped by changeCamera. The same flag drives isMirroring: the front camera is mirrored and
     * the back camera is not.
     */
    private boolean mFrontCamera = true; //记录是否是前置摄像头
    /**
     * Beauty mode from the launching bundle: "1" uses BeautyManage, "2" uses FURenderer, and
     * anything else, including null, uses neither external panel.
     */
    private String beautyStats = "0";

    /**
     * Two LiveData streams feed the observers set up in initView: anchor settings and anchor
     * application status.
     */
    private AnchorApplicationViewModel mViewModel;

    /**
     * Read only when beautyStats is "0", to set the SDK's built-in beauty filter on the first
     * preview.
     */
    private BeautySettingPannel.BeautyParams mBeautyParams = new BeautySettingPannel.BeautyParams();

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_ready_start_live;
    }

    @Override
    protected void parseInt(Bundle bundle) {
        // Bundle.getString returns null when the key is missing. Null matches neither "1" nor "2"
        // in initView, and it fails the "0" test in initLiveTencentPlay, so the fixed filter (1,
        // 0, 0, 0) is applied.
        beautyStats = bundle.getString("beauty_stats");
    }

    @Override
    protected void initView() {
        super.initView();
        //判断悬浮窗服务是否启动
        boolean isServiceRunning = ServiceListUtils.isServiceWork(this, "com.bingxin.live.service.FloatWindowService");
        // When the utility reports the named service as running, FloatWindowService is stopped
        // before the preview opens.
        if (isServiceRunning) {
            stopService(new Intent(getApplicationContext(), FloatWindowService.class));
        }

        setSwipeBackEnable(false);
        beautyControlView = findViewById(R.id.faceunity_control);

        rl_beautycontrol = findViewById(R.id.rl_beautycontrol);
        ll_palysetting = findViewById(R.id.ll_palysetting);
        ll_roomtype = findViewById(R.id.ll_roomtype);
        ll_top_c = findViewById(R.id.ll_top_c);

        // INVISIBLE keeps the beauty button's layout space. It becomes visible only in modes "1"
        // and "2".
        mLlbeauty.setVisibility(View.INVISIBLE);
        if ("1".equals(beautyStats)) {
            BeautyManage.getInstance().addContentView(this);
            mLlbeauty.setVisibility(View.VISIBLE);
        } else if ("2".equals(beautyStats)) {
            // The renderer is built with createEGLContext(false), and its surface setup is
            // deferred to the first onTextureCustomProcess call on the pusher's processing
            // callback.
            mFURenderer = new FURenderer.Builder(this)
                    .inputTextureType(0)
                    .createEGLContext(false)
                    .needReadBackImage(false)
                    .setNeedFaceBeauty(true)
                    .defaultEffect(null)
                    .build();
            beautyControlView.setOnFUControlListener(mFURenderer);
            mLlbeauty.setVisibility(View.VISIBLE);
        }

        // Reads the persisted resolution choice and falls back to "1" when nothing is stored. For
        // example, after the "sd" popup option is picked, "0" is saved and comes back here on the
        // next launch.
        sharpness = TextUtils.isEmpty(AppConfig.getAppConfig().get(this, "sharpness")) ? "1" : AppConfig.getAppConfig().get(this, "sharpness");
        //初始化直播插件
        ReadyStartLiveActivityPermissionsDispatcher.initLiveTencentPlayWithPermissionCheck(this);

        // The view model comes straight from the application factory's create, giving this
        // activity its own instance, whose LiveData is observed below with this activity as
        // lifecycle owner.
        mViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())
                .create(AnchorApplicationViewModel.class);
        // Handles anchor settings. Open type 0 shows a toast asking to contact support, 1 opens
        // GoodsShopWindowActivity, and any other value requests getAnchorStats, whose result is
        // handled by the getAllLiveData observer below.
        mViewModel.getAllLiveDataSetting().observe(this, new Observer<AnchorSetBean>() {
            @Override
            public void onChanged(AnchorSetBean anchorSetBean) {
                if (anchorSetBean == null) {
                    return;
                }

                if (anchorSetBean.getOpen_anchor_type() == 0) {
                    MyToast.INSTANCE.show(ReadyStartLiveActivity.this, "请联系平台客服开通");
                } else if (1 == anchorSetBean.getOpen_anchor_type()) {
                    startActivity(GoodsShopWindowActivity.class);
                } else {
                    if (mViewModel != null) {
                        mViewModel.getAnchorStats();
                    }
                }
            }
        });

        // Hands the application status to AnchorApplicationStatsManager. Types 1 and 3 also
        // release the preview and close this screen; other types leave it open.
        mViewModel.getAllLiveData().observe(this, new Observer<AnchorApplicationBean>() {
            @Override
            public void onChanged(AnchorApplicationBean anchorApplicationBean) {
                AnchorApplicationStatsManager.INSTANCE.statsCheck(anchorApplicationBean.getType(), ReadyStartLiveActivity.this);
                if (anchorApplicationBean.getType() == 1 || anchorApplicationBean.getType() == 3) {
                    videoPlayerEnd();
                    finish();
                }
            }
        });

        // The shop entry shows only when shop stats equals 1 and the goods-window switch is on.
        // The live_video click applies the same rule again.
        if (MyApplication.getInstance().getShopStats() == 1 && AppInitDataUtil.Companion.getInstant().getGoodsWindowSwitch()) {
            ll_shopping.setVisibility(View.VISIBLE);
        } else {
            ll_shopping.setVisibility(View.GONE);
        }

        // Called by the FU control view to restore the three setting panels and hide the control
        // and its mask, undoing the else branch of showBeautyDialog.
        beautyControlView.setOnUpdateTabUIListener(() -> {
            ll_palysetting.setVisibility(View.VISIBLE);
            ll_roomtype.setVisibility(View.VISIBLE);
            ll_top_c.setVisibility(View.VISIBLE);
            beautyControlView.setVisibility(View.GONE);
            rl_beautycontrol.setVisibility(View.GONE);
        });
    }

    /**
     * Runs through ReadyStartLiveActivityPermissionsDispatcher from initView. It builds the pusher
     * config, applies it, then starts the preview in videoView. The config sets 48 kHz stereo
     * audio, an automatic bitrate between 900 and 1300, 22 fps, resolution index 1, four reconnect
     * retries spaced 10 apart, and the front camera.
     */
    void initLiveTencentPlay() {
        mLivePusher = new TXLivePusher(this);
        mLivePushConfig = new TXLivePushConfig();

        //设置日志视图的边距
        videoView.setLogMargin(12, 12, 110, 60);
        //设置log可见性
        videoView.showLog(false);

        mLivePushConfig.enableHighResolutionCaptureMode(true);

        mLivePushConfig.enableAEC(false);
        mLivePushConfig.enablePureAudioPush(false);
        mLivePushConfig.enableScreenCaptureAutoRotate(false);
        mLivePushConfig.enableVideoHardEncoderMainProfile(true);
        mLivePushConfig.setAudioChannels(2);
        mLivePushConfig.setAudioSampleRate(48000);
        mLivePushConfig.setAutoAdjustBitrate(true);
        mLivePushConfig.setMaxVideoBitrate(1300);
        mLivePushConfig.setMinVideoBitrate(900);
        mLivePushConfig.setVideoFPS(22);
        mLivePushConfig.setVideoResolution(1);
        // The encoder mirror follows isMirroring, which is true here because the preview starts on
        // the front camera.
        mLivePushConfig.setVideoEncoderXMirror(isMirroring);
        mLivePushConfig.setConnectRetryCount(4);
        mLivePushConfig.setConnectRetryInterval(10);
        mLivePushConfig.setFrontCamera(true);
        mLivePushConfig.setTouchFocus(false);

        mLivePushConfig.setHardwareAcceleration(1);
        mLivePushConfig.setPauseImg(200, 5);
        // 暂停时同时暂停视频和音频
        mLivePushConfig.setPauseFlag(3);

        // The config must be applied before startCameraPreview so that the preview opens with
        // these settings.
        mLivePusher.setConfig(mLivePushConfig);
        mLivePusher.startCameraPreview(videoView);

        // In any mode other than "0", style 1 is set with zero smoothing, whitening and ruddy
        // levels, so beauty comes only from the external panel. Mode "0" uses the levels held in
        // mBeautyParams.
        if (!"0".equals(beautyStats)) {
            mLivePusher.setBeautyFilter(1, 0, 0, 0);
        } else {
            mLivePusher.setBeautyFilter(mBeautyParams.mBeautyStyle, mBeautyParams.mBeautyLevel, mBeautyParams.mWhiteLevel, mBeautyParams.mRuddyLevel);
        }
        mLivePusher.setMirror(true);

        // Mode "1" hands the pusher to BeautyManage. Mode "2" instead installs a texture callback
        // that sends each frame through FURenderer.
        if ("1".equals(beautyStats)) {
            BeautyManage.getInstance().setTXLivePusher(mLivePusher);
        } else if ("2".equals(beautyStats)) {
            mLivePusher.setVideoProcessListener(new TXLivePusher.VideoCustomProcessListener() {
                @Override
                public int onTextureCustomProcess(int textureId, int width, int height) {
                    // The first frame creates FU surface resources on the callback's thread. Each
                    // frame returns the processed texture id, or 0 when no renderer exists.
                    if (mOnFirstCreate && mFURenderer != null) {
                        mFURenderer.onSurfaceCreated();
                        mOnFirstCreate = false;
                    }
                    return mFURenderer != null ? mFURenderer.onDrawFrame(textureId, width, height) : 0;
                }

                @Override
                public void onTextureDestoryed() {
                    // Logs the id of the thread on which the texture is destroyed, which is also
                    // where onSurfaceDestroyed runs.
                    Log.d("doushu", "onTextureDestoryed: t:" + Thread.currentThread().getId());
                    if (mFURenderer != null) {
                        mFURenderer.onSurfaceDestroyed();
                    }
                    mOnFirstCreate = true;
                }

                @Override
                public void onDetectFacePoints(float[] floats) {
                }
            });
        }
    }


    /**
     * 通过选中的类型动态设置选择框
     *
     * @param setReturnStatus
     */
    public void setReturnSelectStatus(String setReturnStatus) {
        // Cancel handlers call this with endType, so the button of the last confirmed type is
        // checked again. For example, with grade ("5") confirmed, tapping password and then
        // cancelling passes "5" and rechecks rbLiveGrade. An unknown code leaves the group
        // unchanged.
        switch (setReturnStatus) {
            case "0":
                //公开
                rbLiveFree.setChecked(true);
                break;
            case "1":
                //密码
                rbLivePassword.setChecked(true);
                break;
            case "4":
                //VIP
                rbLiveVip.setChecked(true);
                break;
            case "5":
                //等级
                rbLiveGrade.setChecked(true);
                break;
            case "3":
                //计时
                rbLiveTimer.setChecked(true);
                break;
            case "2":
                //门票
                rbLiveFee.setChecked(true);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent message) {
        // Runs on the main thread. "isBigGiftDownFinish" calls dismissDialog, and the other two
        // flags update customDialog when it exists.
        if (message.flag.equals("isBigGiftDownFinish")) {  // 最后一个礼物下载完毕
            dismissDialog();
        } else if (message.flag.equals("downloadFinish")) { //礼物下载中
            // Recounts finished and total gift resources on every event instead of keeping a
            // counter. For example, 3 finished of 10 shows a progress of 3/10; once both counts
            // are equal, the title changes to the ready message and the progress text is cleared.
            int finishCount = GiftResourcesManager.getInstance().queryGiftResourcesFinish(this).size();

            int allCount = GiftResourcesManager.getInstance().queryGiftResourcesAll(this).size();

            if (finishCount != allCount) {
                if (customDialog != null) {
                    customDialog.show();
                    customDialog.setTextContent("当前下载进度：" + finishCount + "/" + allCount);
                }
            } else if (customDialog != null) {  // 礼物下载成功
                customDialog.setTitle("礼物资源包已加载完成，可以开播啦！");
                customDialog.setTextContent("");
            }
        } else if (message.flag.equals("allDownloadFinish")) {
            if (customDialog != null) {
                // Dismissing and then showing again puts the dialog back in front with the ready
                // title, even if the user had closed it.
                customDialog.dismiss();
                customDialog.show();
                customDialog.setTitle("礼物资源包已加载完成，可以开播啦！");
                customDialog.setTextContent("");
            }
        }
    }

    private void showBeautyDialog() {
        // Mode "1" toggles the BeautyManage layout and hides the three setting panels while that
        // layout is visible. Every other mode shows the FU control view over a mask and hides the
        // panels.
        if ("1".equals(beautyStats)) {
            BeautyManage.getInstance().setBeautyLayoutVisible();
            ll_palysetting.setVisibility(BeautyManage.getInstance().getBeautyLayoutVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            ll_roomtype.setVisibility(BeautyManage.getInstance().getBeautyLayoutVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            ll_top_c.setVisibility(BeautyManage.getInstance().getBeautyLayoutVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else {
            rl_beautycontrol.setVisibility(View.VISIBLE);   //开播页面加载遮罩
            ll_palysetting.setVisibility(View.GONE);
            beautyControlView.setVisibility(View.VISIBLE);
            ll_roomtype.setVisibility(View.GONE);
            ll_top_c.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initListener() {
        super.initListener();

        rl_beautycontrol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the mask restores the panels and hides the mask only while the FU
                // control view is shown; beautyControlView's own visibility is left unchanged.
                if (beautyControlView.isShown()) {
                    rl_beautycontrol.setVisibility(View.GONE);
                    ll_palysetting.setVisibility(View.VISIBLE);
                    ll_roomtype.setVisibility(View.VISIBLE);
                    ll_top_c.setVisibility(View.VISIBLE);
                }
            }
        });

        rbLiveFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The free option applies at once and is the only choice that clears type_val.
                type = "0";
                endType = type;
                type_val = "";
            }
        });
        rbLivePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The InputFragment opens pre-filled with the current type_val. type becomes "1"
                // only after a non-empty password is confirmed, and cancel restores the previous
                // radio selection.
                final Bundle bundle = new Bundle();
                bundle.putString("extra_content", "您要设置的密码（长度为6为纯数字）");
                bundle.putString("extra_title", "请设置房间密码");
                bundle.putString("PASSWORD", type_val);
                final InputFragment fragment = new InputFragment();
                fragment.setArguments(bundle);
                fragment.setPaySuccessCallBack(new InputFragment.InputCallBack() {
                    @Override
                    public void onInputFinish(String password) {
                        TLog.error("===============>" + password);
                        if (TextUtils.isEmpty(password)) {
                            MyToast.INSTANCE.show(ReadyStartLiveActivity.this, "密码不能为空");
                            return;
                        }
                        type = "1";
                        type_val = password;
                        endType = type;
                        fragment.dismiss();
                    }

                    @Override
                    public void cancel() {
                        setReturnSelectStatus(endType);
                    }
                });
                fragment.show(getSupportFragmentManager(), "input");
            }
        });

        rbLiveVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The VIP option applies at once without a dialog and shows a toast that only VIP
                // users can enter.
                type = "4";
                endType = type;
                MyToast.INSTANCE.show(ReadyStartLiveActivity.this, "VIP房间只有VIP用户可以进入");
            }
        });

        rbLiveGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the current type, endType and type_val. The confirm handler
                // rejects only empty text and stores the entry as a string in type_val before
                // setting type "5".
                LiveCommon.showInputContentDialog(ReadyStartLiveActivity.this, "设置等级房间", type, endType, type_val, "进入房间所需要的最低等级限制（选取范围：1～80）", new DialogInterface() {
                    @Override
                    public void cancelDialog(View view, Dialog dialog) {
                        setReturnSelectStatus(endType);
                        dialog.dismiss();
                    }

                    @Override
                    public void determineDialog(View view, Dialog dialog) {
                        EditText et_liveStase = dialog.findViewById(R.id.et_input);
                        if (TextUtils.isEmpty(et_liveStase.getText().toString())) {
                            MyToast.INSTANCE.show(ReadyStartLiveActivity.this, "未设置房间等级");
                            return;
                        }
                        type_val = et_liveStase.getText().toString();
                        type = "5";
                        endType = type;
                        dialog.dismiss();
                    }
                });
            }
        });

        rbLiveFee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ticket fee prompt names the currency from AppInitDataUtil. The fee is stored
                // as typed text and type becomes "2" only after a non-empty confirm.
                LiveCommon.showInputContentDialog(ReadyStartLiveActivity.this, "设置门票房间", type, endType, type_val, "入房需要收取的门票费用（单位：" + AppInitDataUtil.Companion.getInstant().getCurrencyName() + "）", new DialogInterface() {
                    @Override
                    public void cancelDialog(View view, Dialog dialog) {
                        setReturnSelectStatus(endType);
                        dialog.dismiss();
                    }

                    @Override
                    public void determineDialog(View view, Dialog dialog) {
                        EditText editText = dialog.findViewById(R.id.et_input);
                        String fee = editText.getText().toString();

                        if (TextUtils.isEmpty(fee)) {
                            MyToast.INSTANCE.show(ReadyStartLiveActivity.this, "未设置门票价格，无法开启门票房间。");
                            return;
                        }
                        type_val = fee;
                        type = "2";
                        endType = type;
                        dialog.dismiss();
                    }
                });
            }
        });

        rbLiveTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the ticket dialog, but for a per-minute charge. A confirmed entry
                // sets type "3".
                LiveCommon.showInputContentDialog(ReadyStartLiveActivity.this, "设置计时房间", type, endType, type_val, "房间每分钟需收取的费用（单位：" + AppInitDataUtil.Companion.getInstant().getCurrencyName() + "）", new DialogInterface() {
                    @Override
                    public void cancelDialog(View view, Dialog dialog) {
                        setReturnSelectStatus(endType);
                        dialog.dismiss();
                    }

                    @Override
                    public void determineDialog(View view, Dialog dialog) {
                        EditText editText = dialog.findViewById(R.id.et_input);
                        String fee = editText.getText().toString();
                        if (TextUtils.isEmpty(fee)) {
                            MyToast.INSTANCE.show(ReadyStartLiveActivity.this, "未设置收费价格，无法开启计时房间。");
                            return;
                        }
                        type_val = fee;
                        type = "3";
                        endType = type;
                        dialog.dismiss();
                    }
                });
            }
        });

        //开播
        addDisposable(RxView.clicks(btnStartLive)
                .throttleFirst(2, TimeUnit.SECONDS).subscribe(object -> {
                    // throttleFirst passes the first tap and drops further taps for two seconds,
                    // so a quick double tap runs preparationBroadcast only once.
                    preparationBroadcast();
                }));

    }

    private void preparationBroadcast() {
        // Gift resources count as downloaded only when the stored flag equals "1". In that case
        // anchors go straight to startLive and everyone else gets the permission prompt.
        if (AppConfig.getAppConfig().getProperty(this, "isBigGiftDownFinish") != null && AppConfig.getAppConfig().getProperty(this, "isBigGiftDownFinish").equals("1")) {
            if (MyApplication.getInstance().isAnchor()) {
                startLive();
            } else {
                showTipDialog();
            }
        } else {
            // Before the download finishes, a dialog reports progress as finished/total. Its sure
            // listener is replaced on every tap and calls startLive directly.
            int finishCount = GiftResourcesManager.getInstance().queryGiftResourcesFinish(this).size();
            int allCount = GiftResourcesManager.getInstance().queryGiftResourcesAll(this).size();
            if (customDialog == null) {
                customDialog = new CustomDialog(ReadyStartLiveActivity.this, "为保证直播间礼物展示效果，请等待礼物资源下载完毕后开播。", "取消", "立即开播");
            }
            customDialog.setDialogListener(new CustomDialog.onCustomDialogListener() {
                        @Override
                        public void onSureListener() {
                            startLive();
                        }
                    }
            );

            customDialog.show();
            // The progress text is set after show, and onMessageEvent then updates it as downloads
            // complete.
            customDialog.setTextContent("当前下载进度：" + finishCount + "/" + allCount);
        }
    }

    /**
     * Requests the anchor settings, whose answer reaches the getAllLiveDataSetting observer in
     * initView.
     */
    private void checkLiveAuthority() {
        if (mViewModel != null) {
            mViewModel.getAnchorApplicationSetting();
        }
    }

    /**
     * Builds a non-cancelable centered dialog that is 80% of the window width. Choosing yes closes
     * it and starts checkLiveAuthority; choosing no only closes it.
     */
    private void showTipDialog() {

        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_add_goods, null);
        TextView tv_content = inflate.findViewById(R.id.tv_content);
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
        TextView tv_confirm = inflate.findViewById(R.id.tv_confirm);
        tv_content.setText("您还没有直播权限，是否确认申请？");
        tv_cancel.setText("否");
        tv_confirm.setText("是");


        BaseDialog.Companion.getInstance().setLayoutView(inflate).setWindow(0.80, 0.0).isCancelable(false).setOnSureClickListener(tv_confirm, new BaseDialog.OnSureClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
                checkLiveAuthority();
            }
        }).setOnCancelClickListener(tv_cancel, new BaseDialog.OnCancelClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
            }
        }).showCenter();

    }

    @Override
    protected void initData() {
        super.initData();

        // Uploads above 1 MiB are split into 512 KiB pieces. For example, a 3 MiB cover is sent as
        // 3 × 1048576 / 524288 = 6 chunks, while a 600 KB cover goes up in one request. Uploads
        // use HTTPS with a 10 s connect timeout and a 60 s response timeout.
        Configuration config = new Configuration.Builder().chunkSize(512 * 1024)//分片上传时，每片的大小
                .putThreshhold(1024 * 1024)    // 启用分片上传阀值
                .connectTimeout(10)           //链接超时（秒）
                .useHttps(true)               //是否使用https上传域名
                .responseTimeout(60)          //服务器响应超时（秒）
                .build();
        // 重用uploadManager。一般地，只需要创建一个uploadManager对象
        uploadManager = new UploadManager(config);

        // The user's avatar is shown as the cover placeholder. coverUrl stays empty until an
        // upload succeeds.
        GlideUtil.getInstance().loadSquareDefaultCorner(ReadyStartLiveActivity.this, MyApplication.getInstance().getAvatar(), ivLiveSelectPic);

    }

    @OnClick({R.id.ll_choice, R.id.iv_live_exit, R.id.ll_live_select_pic, R.id.live_video, R.id.multiplayer_live, R.id.iv_turnOutCamera, R.id.iv_resolution, R.id.multiplayer_mode, R.id.radio_mode, R.id.other_modes, R.id.ll_shopping, R.id.ll_location, R.id.display_distance,R.id.ll_beauty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_live_select_pic:

                // Opens the album through the permission dispatcher, which invokes customCover
                // once the check passes.
                ReadyStartLiveActivityPermissionsDispatcher.customCoverWithPermissionCheck(this);

                break;
            case R.id.ll_choice:
                Bundle bundle1 = new Bundle();
                bundle1.putString(LIVE_TYPE, getString(R.string.select_live_channel));
                // Opens LiveChannelActivity for a result; onActivityResult reads the channel label
                // and ids under LIVE_REQUEST_CODE.
                gotoActivity(LiveChannelActivity.class, LIVE_REQUEST_CODE, bundle1);
                break;
            case R.id.iv_live_exit:
                videoPlayerEnd();
                finish();
                break;
            case R.id.live_video:
                // Single-video mode shows the room access panel and the location row, hides the
                // multi-user mode selector, and reapplies the shop visibility rule.
                live_video.setTextSize(18);
                live_video.setTextColor(Color.parseColor("#F8F8F8"));
                multiplayer_live.setTextSize(16);
                multiplayer_live.setTextColor(Color.parseColor("#290000"));
                rl_mode.setVisibility(View.GONE);
                ll_roomtype.setVisibility(View.VISIBLE);
                ll_background.setVisibility(View.GONE);
                ll_shopping.setVisibility(MyApplication.getInstance().getShopStats() == 1 && AppInitDataUtil.Companion.getInstant().getGoodsWindowSwitch() ? View.VISIBLE : View.GONE);
                channel_location.setVisibility(View.VISIBLE);
                break;
            case R.id.multiplayer_live:
                // Multi-user mode shows rl_mode and hides access types, shop and location.
                // startLive later sends rl_mode's visibility as isHiChat.
                live_video.setTextSize(16);
                live_video.setTextColor(Color.parseColor("#290000"));
                multiplayer_live.setTextSize(18);
                multiplayer_live.setTextColor(Color.parseColor("#F8F8F8"));
                rl_mode.setVisibility(View.VISIBLE);
                ll_roomtype.setVisibility(View.GONE);
                ll_background.setVisibility(View.VISIBLE);
                ll_shopping.setVisibility(View.GONE);
                channel_location.setVisibility(View.GONE);
                break;
            case R.id.radio_mode:
                // Each of the four mode cases sets all four buttons explicitly, so exactly one
                // stays checked.
                radio_mode.setChecked(true);
                multiplayer_mode.setChecked(false);
                other_modes.setChecked(false);
                display_distance.setChecked(false);
                break;
            case R.id.multiplayer_mode:
                radio_mode.setChecked(false);
                multiplayer_mode.setChecked(true);
                other_modes.setChecked(false);
                display_distance.setChecked(false);
                break;
            case R.id.other_modes:
                radio_mode.setChecked(false);
                multiplayer_mode.setChecked(false);
                other_modes.setChecked(true);
                display_distance.setChecked(false);
                break;
            case R.id.display_distance:
                radio_mode.setChecked(false);
                multiplayer_mode.setChecked(false);
                other_modes.setChecked(false);
                display_distance.setChecked(true);
                break;
            case R.id.iv_resolution:
                // Each option updates the icon, stores sharpness and persists it. The choice
                // reaches the live screen through the "sharpness" extra; the preview config set in
                // initLiveTencentPlay is not changed here.
                CustomBubblePopup popup = new CustomBubblePopup(ReadyStartLiveActivity.this);
                popup.setOnResolutionCallback(new CustomBubblePopup.OnResolutionCallback() {
                    @Override
                    public void onCallback(String str) {
                        switch (str) {
                            case "sd":
                                ivResolution.setImageResource(R.mipmap.nav_icon_white_sd);
                                sharpness = "0";
                                MyToast.INSTANCE.show(ReadyStartLiveActivity.this, "标清模式");
                                AppConfig.getAppConfig().set(ReadyStartLiveActivity.this, "sharpness", "0");
                                break;
                            case "hd":
                                ivResolution.setImageResource(R.mipmap.nav_icon_white_hd);
                                sharpness = "1";
                                Toasty.info(ReadyStartLiveActivity.this, "高清模式").show();
                                AppConfig.getAppConfig().set(ReadyStartLiveActivity.this, "sharpness", "1");
                                break;
                            case "fhd":
                                ivResolution.setImageResource(R.mipmap.nav_icon_white_ehd);
                                sharpness = "2";
                                Toasty.info(ReadyStartLiveActivity.this, "超清模式").show();
                                AppConfig.getAppConfig().set(ReadyStartLiveActivity.this, "sharpness", "2");
                                break;
                        }

                    }

                });

                popup.gravity(Gravity.BOTTOM).anchorView(ivResolution).triangleWidth(20f).triangleHeight(10f).bubbleColor(getResources().getColor(R.color.white)).showAnim(null).dismissAnim(null).show();
                break;
            case R.id.iv_turnOutCamera:
                // Switching the camera requires a pusher, which exists only after
                // initLiveTencentPlay has run.
                if (mLivePusher != null) {
                    changeCamera();
                }
                break;

            case R.id.ll_shopping:
                // The shop entry uses the same download flag as starting. When the flag is not
                // "1", the tap does nothing.
                if (AppConfig.getAppConfig().getProperty(this, "isBigGiftDownFinish") != null && AppConfig.getAppConfig().getProperty(this, "isBigGiftDownFinish").equals("1")) {
                    if (MyApplication.getInstance().isAnchor()) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isNotLive", true);
                        startActivity(AnchorAddGoodsActivity.class, bundle);
                    } else {
                        showTipDialog();
                    }


                }


                break;
            // isShowAdress starts at 1, so the first tap hides the location and sets it to 0, and
            // the next tap requests a fix again. While it is 0, startLive sends "0" for lat and
            // lng.
            case R.id.ll_location:
                //开播地址
                if (isShowAdress != 1) {
                    //显示位置并定位
                    ReadyStartLiveActivityPermissionsDispatcher.initAMapWithPermissionCheck(this);
                    isShowAdress = 1;
                } else {
                    //隐藏位置
                    tvReadyStartcity.setText(getString(R.string.live_location_hide));
                    isShowAdress = 0;
                }
                break;
            case R.id.ll_beauty:
                showBeautyDialog();
                break;
        }
    }


    private void changeCamera() {
        // BeautyManage is told the new facing in every beauty mode. Mirroring is then set to true
        // for the front camera and false for the back camera.
        mFrontCamera = !mFrontCamera;

        BeautyManage.getInstance().setFrontCamera(mFrontCamera);
        mLivePushConfig.setFrontCamera(mFrontCamera);
        if (mLivePusher != null) {
            mLivePusher.switchCamera();
            if (!mFrontCamera) {
                isMirroring = false;
            } else {
                isMirroring = true;
            }
            mLivePusher.setMirror(isMirroring);
        }
        if (mFURenderer != null) {
            // FURenderer receives the new camera facing with an orientation of 0.
            mFURenderer.onCameraChange(mFrontCamera ? CameraInfo.CAMERA_FACING_FRONT : CameraInfo.CAMERA_FACING_BACK, 0);
        }
    }

    /**
     * Runs through the permission dispatcher. It configures a single battery-saving fix that
     * includes an address and refuses mock locations; the listener below stops the client after
     * the first result.
     */
    void initAMap() {
        //初始化client
        mLocationClient = new AMapLocationClient(this);
        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // 是否返回地址信息
        mLocationOption.setNeedAddress(true);
        // 是否只定位一次
        mLocationOption.setOnceLocation(true);
        //设置是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        mLocationOption.setMockEnable(false);
        // 自动定位间隔时间
        mLocationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }


    public AMapLocationListener mLocationListener = aMapLocation -> {
        if (aMapLocation != null) {
            // Error code 0 means success. The province, city and coordinates go into static
            // AppConfig fields, which startLive reads when the location is shown.
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功; 回调信息;
                AppConfig.province = aMapLocation.getProvince();
                AppConfig.city = aMapLocation.getCity();
                AppConfig.lat = aMapLocation.getLatitude();
                AppConfig.lng = aMapLocation.getLongitude();

                tvReadyStartcity.setText(AppConfig.city);
            } else {
                //定位失败
                TLog.error("定位错误===>" + aMapLocation.getErrorInfo());
                // On failure, the city stored by an earlier fix, if any, is shown again and the
                // error text is logged.
                tvReadyStartcity.setText(AppConfig.city);
            }
            // Any non-null result stops the client, so location is taken once per request.
            stopLocation(); //停止定位
        }
    };

    void initRefuseAMap() {
        // Both location permission outcomes show the same missing-permission dialog with false;
        // showNotAskForStartLive passes true.
        AppManager.getInstance().showMissingPermissionDialog(this, false);
    }

    void permissionDeniedAMap() {
        AppManager.getInstance().showMissingPermissionDialog(this, false);
    }

    void customCover() {
        EasyPhotos.createAlbum(ReadyStartLiveActivity.this, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority("com.lorranor.live.provider")
                .setOriginalMenu(false, true, "该功能为VIP会员特权功能")
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        // Only the first selected photo is used: its path is wrapped in a File and
                        // passed to getQiniuToken.
                        L.d(photos.get(0).toString());
                        getQiniuToken(new File(photos.get(0).path));
                    }

                    @Override
                    public void onCancel() {
                        L.d("取消选择图片");
                    }
                });
    }

    void startLive() {
        // The blocking dialog stays up until createRoom returns. On error it is simply dismissed
        // and this screen stays open.
        showDialog("开播中...", false);
        Map map = new HashMap<>();
        map.put("title", etStartLiveTitle.getText().toString());
        map.put("type", type);
        map.put("type_val", type_val);
        map.put("cover_url", coverUrl);
        // channelId and channelChildenId come from the "a>b" id returned by LiveChannelActivity,
        // and both are empty if no channel was chosen.
        map.put("room_channel", channelId);
        map.put("room_second_channel", channelChildenId);
        if (isShowAdress == 0) {
            //不显示地址
            map.put("lat", "0");
            map.put("lng", "0");
        } else {
            //显示地址
            map.put("lat", "" + AppConfig.lat);
            map.put("lng", "" + AppConfig.lng);
        }

        AppApiService.getInstance().createRoom(map, new LiveNetObserver<BaseResponse<CreateRoomBean>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<CreateRoomBean> response) {
                CreateRoomBean data = response.getData();
                dismissDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("createRoom", data);
                // new_activity is passed as JSON text beside the parcelable room data.
                bundle.putString("json", GsonUtils.getInsatance().beanToJson(data.getNew_activity()));
                bundle.putString("roomType", type);
                bundle.putString("sharpness", sharpness);
                bundle.putString("beautyNewStats", beautyStats);
                // isHiChat is true exactly when the multi-user mode selector is visible, meaning
                // multiplayer_live was the last type tapped.
                bundle.putBoolean("isHiChat", rl_mode.getVisibility() == View.VISIBLE);
                // The mirror state goes as an int: 1 for the front camera and 0 for the back
                // camera, as last set by changeCamera.
                bundle.putInt("isMirroring", isMirroring ? 1 : 0);

                BeautyParams beautyParams = new BeautyParams();
                beautyParams.mBeautyProgress = mBeautyLevel;
                beautyParams.mRuddyProgress = mRuddyLevel;
                beautyParams.mWhiteProgress = mWhiteningLevel;
                beautyParams.mFilterIdx = mFilterIdx;
                beautyParams.mFilterMixLevel = mFilterMixLevel;

                bundle.putParcelable("beauty", beautyParams);

                //开启直播
                gotoActivity(StartLiveActivity.class, true, bundle);

                // The preview is released after StartLiveActivity is launched, so the camera is
                // free for the live screen.
                videoPlayerEnd();

                TLog.error(response.toString());
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
            }
        });
    }


    private void videoPlayerEnd() {
        if (mLivePusher != null) {
            // The snapshot is requested before the pusher stops, so the last preview frame can be
            // placed into ivSnapshot when the callback arrives.
            mLivePusher.snapshot(new TXLivePusher.ITXSnapshotListener() {
                @Override
                public void onSnapshot(Bitmap bitmap) {
                    if (bitmap != null && ivSnapshot != null) {
                        ivSnapshot.setImageBitmap(bitmap);
                    }
                }
            });
        }
        // Every step is guarded for null, so this also runs when initLiveTencentPlay never ran,
        // for example after the permission was refused.
        if (null != videoView) {
            videoView.onDestroy();
        }
        if (mLivePusher != null) {
            mLivePusher.stopBGM();
            // false is passed to stopCameraPreview, and the push listener and video process
            // listener are cleared after the camera stops.
            mLivePusher.stopCameraPreview(false);// 直播推流页面退出时，需要将摄像头关闭
            mLivePusher.stopScreenCapture();
            mLivePusher.setPushListener(null);
            mLivePusher.setVideoProcessListener(null);
            mLivePusher.stopPusher();
        }
        if (mLivePushConfig != null) {
            mLivePushConfig.setPauseImg(null);
        }
    }

    @Override
    public void onBackPressed() {
        // The preview is released before the activity finishes.
        videoPlayerEnd();
        this.finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The renderer exists only in mode "2". The pusher itself is released through
        // videoPlayerEnd on the exit paths above.
        if (mFURenderer != null) {
            mFURenderer.destroyItems();
        }
    }

    void showNotAskForStartLive() {
        // Shows the missing-permission dialog with true, unlike the location callbacks, which pass
        // false.
        AppManager.getInstance().showMissingPermissionDialog(this, true);
    }

    void showDeniedByCamera() {
        Toasty.info(this, "该功能需要访问相关权限，不开启将无法正常工作！").show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case LIVE_REQUEST_CODE:   // 返回直播分类
                // A null result from any of the three pickers returns without changing any state.
                if (data == null) {
                    return;
                }
                String extra = data.getStringExtra(LIVE_TYPE_EXTRA);
                if (extra != null) {
                    tvGameChoice.setText(extra);
                }
                String liveChannelId = data.getStringExtra(LIVE_CHANNEL_ID);
                if (!TextUtils.isEmpty(liveChannelId)) {
                    // A channel id such as "12>34" gives channelId "12" and channelChildenId "34".
                    // A plain "12" sets only channelId, and the child id keeps its earlier value.
                    String[] split = liveChannelId.split(">");
                    if (split.length > 0) {
                        channelId = split[0];
                    }
                    if (split.length > 1) {
                        channelChildenId = split[1];
                    }
                }
                break;
            // 69 is UCrop's crop request code. On error, the crop message is shown as a toast;
            // otherwise the cropped file is uploaded.
            case 69: // 裁剪图片返回
                if (data == null) {
                    return;
                }
                if (resultCode == UCrop.RESULT_ERROR) {   // 相册裁剪图片失败
                    final Throwable cropError = UCrop.getError(data);
                    Toasty.info(this, cropError.getMessage()).show();
                    break;
                }
                Uri resultUri = UCrop.getOutput(data);
                if (resultUri != null) {
                    getQiniuToken(new File(resultUri.getPath()));
                }
                break;
            case 256:
                if (data == null) {
                    return;
                }
                // -1 equals Activity.RESULT_OK. Only the first picked image is uploaded.
                if (resultCode == -1) {
                    ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
                    if (list.size() > 0) {
                        Uri fromFile = Uri.fromFile(new File(list.get(0).getPath()));
                        getQiniuToken(new File(fromFile.getPath()));
                    }
                }
                break;
        }
    }

    private void getQiniuToken(final File file) {
        // The "上传中……" dialog stays up through both the token request and the upload. It is
        // dismissed on token failure, on a missing token, or in the upload callback.
        showDialog("上传中……", false);
        Map<String, Object> map = new HashMap<>();
        map.put("type", "avatar");
        map.put("filename", file.getName());
        AppApiService.getInstance().getQiniuToken(map, new NetObserver<BaseResponse<QiniuTokenInfo>>(mthis, false) {

            @Override
            public void disposable(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<QiniuTokenInfo> response) {
                if (response.getData() != null) {
                    QiniuTokenInfo data = response.getData();
                    String token = data.getToken();
                    // The response's key is passed as upLoadServer's second parameter, which is
                    // named url. Its url becomes fullImg, the address stored as the cover.
                    upLoadServer(file, data.getKey(), token, data.getUrl());
                } else {
                    Toasty.info(mthis, "图片上传失败").show();
                    dismissDialog();
                }
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
            }
        });
    }

    /**
     * 上传文件到七牛
     */
    private void upLoadServer(final File file, String url, String token, final String fullImg) {

        // Qiniu calls back once per upload and the dialog is dismissed in either case. Only
        // info.isOK() replaces coverUrl and the preview image, so a failed upload keeps the
        // earlier cover.
        uploadManager.put(file, url, token,
                (key, info, res) -> {
                    dismissDialog();
                    TLog.error("==================>>key1=>" + key + ",info=>" + info.toString() + ",res=>" + String.valueOf(res));
                    if (info.isOK()) {
                        coverUrl = fullImg;
                        GlideUtil.getInstance().loadSquareDefaultCorner(ReadyStartLiveActivity.this, fullImg, ivLiveSelectPic);
                    } else {
                        //如果失败，这里可以把info信息上报自己的服务器，便于后面分析上传错误原因
                        Toasty.info(mthis, info.error).show();
                    }
                }, null);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to ReadyStartLiveActivityPermissionsDispatcher, which completes the
        // camera, album and location permission requests started through it.
        ReadyStartLiveActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @Override
    public void onNetStatus(Bundle bundle) {

    }

    @Override
    public void onPushEvent(int i, Bundle bundle) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In mode "1", a confirmed tap hides the BeautyManage layout and brings the panels back,
        // and returns false. Every other mode returns true for every touch event.
        if ("1".equals(beautyStats)) {
            if (!isSureClick()) {
                return false;
            }
            BeautyManage.getInstance().setBeautyLayoutGone();
            if (BeautyManage.getInstance().getBeautyLayoutVisibility() == View.GONE) {
                ll_palysetting.setVisibility(View.VISIBLE);
                ll_roomtype.setVisibility(View.VISIBLE);
                ll_top_c.setVisibility(View.VISIBLE);
            }

            return false;
        }

        return true;
    }

}
