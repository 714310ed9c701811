/*
 * Runs the screen an anchor uses to set up a broadcast before it goes live. A TXLivePusher shows a
 * camera preview, and the anchor chooses a room access type with an optional value, a cover image,
 * a channel, whether to share location, a resolution and a beauty engine. A cover is uploaded in
 * two steps: the app server issues a Qiniu token, then the UploadManager sends the file, and only
 * a successful upload fills coverUrl. Pressing start goes through preparationBroadcast, which
 * checks the gift-download flag and anchor status and then calls startLive. startLive posts the
 * collected fields to createRoom, opens StartLiveActivity with the result and releases the preview
 * two seconds later. beautyStats stays "0" unless initBundle has set it before initView runs,
 * because initView and initLiveTencentPlay branch on it.
 */
package com.lorranor.live.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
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

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.faceunity.FURenderer;
import com.lorranor.db.GiftResourcesManager;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.LiveNetObserver;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.ZBaseFragment;
import com.lorranor.live.dialog.CustomDialog;
import com.lorranor.live.dialog.LiveCommon;
import com.lorranor.live.entity.response.QiniuTokenInfo;
import com.lorranor.live.entity.response.bean.BeautyParams;
import com.lorranor.live.entity.response.bean.CreateRoomBean;
import com.lorranor.live.listener.DialogInterface;
import com.lorranor.live.service.FloatWindowService;
import com.lorranor.live.ui.activity.LiveChannelActivity;
import com.lorranor.live.ui.activity.StartLiveActivity;
import com.lorranor.live.ui.fragment.dialog.InputFragment;
import com.lorranor.live.ui.live.AnchorApplicationStatsManager;
import com.lorranor.live.ui.live.activity.AnchorAddGoodsActivity;
import com.lorranor.live.ui.live.activity.GoodsShopWindowActivity;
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

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class ReadyStartLiveFragment extends ZBaseFragment implements IEventBus, ITXLivePushListener {
    @BindView(R.id.et_start_live_title_two)
    EditText et_start_live_title_two;
    @BindView(R.id.btn_start_live)
    TextView btnStartLive;
    @BindView(R.id.et_start_live_title)
    EditText etStartLiveTitle;
    @BindView(R.id.iv_live_select_pic)
    ImageView ivLiveSelectPic;
    @BindView(R.id.iv_live_exit)
    ImageView ivLiveExit;
    @BindView(R.id.rb_live_free)
    RadioButton rbLiveFree;
    @BindView(R.id.rb_live_password)
    RadioButton rbLivePassword;
    @BindView(R.id.rb_live_vip)
    RadioButton rbLiveVip;
    @BindView(R.id.rb_live_grade)
    RadioButton rbLiveGrade;
    @BindView(R.id.rb_live_fee)
    RadioButton rbLiveFee;
    @BindView(R.id.rb_live_timer)
    RadioButton rbLiveTimer;
    /**
     * Preview surface that startCameraPreview renders into. videoPlayerEnd calls its onDestroy, so
     * it cannot show a preview again after teardown.
     */
    @BindView(R.id.video_ready)
    TXCloudVideoView videoView;
    @BindView(R.id.rg_createroom_share)
    RadioGroup rgCreateroomShare;
    @BindView(R.id.tv_game_choice)
    TextView tvGameChoice;
    @BindView(R.id.tv_ready_startcity)
    TextView tvReadyStartcity;
    /**
     * Receives the last frame captured by the snapshot request in videoPlayerEnd, once the preview
     * stops.
     */
    @BindView(R.id.iv_snapshot)
    ImageView ivSnapshot;
    @BindView(R.id.iv_resolution)
    ImageView ivResolution;
    @BindView(R.id.ll_background)
    LinearLayout ll_background;
    @BindView(R.id.ll_palysetting)
    LinearLayout ll_palysetting;
    @BindView(R.id.ll_roomtype)
    LinearLayout ll_roomtype;
    @BindView(R.id.faceunity_control)
    BeautyControlView beautyControlView;
    @BindView(R.id.rl_start_live_bg)
    RelativeLayout rlStartLiveBg;
    @BindView(R.id.ll_beauty)
    LinearLayout mLlbeauty;
    @BindView(R.id.rl_beautycontrol)
    RelativeLayout rl_beautycontrol;
    @BindView(R.id.ll_top_c)
    LinearLayout ll_top_c;
    @BindView(R.id.ll_shopping)
    LinearLayout ll_shopping;
    @BindView(R.id.rl_mode)
    RelativeLayout rl_mode;
    /**
     * The four mode buttons are checked and unchecked by hand in onViewClicked, so exactly one
     * stays checked after each tap.
     */
    @BindView(R.id.radio_mode)
    RadioButton radio_mode;
    @BindView(R.id.multiplayer_mode)
    RadioButton multiplayer_mode;
    @BindView(R.id.other_modes)
    RadioButton other_modes;
    @BindView(R.id.display_distance)
    RadioButton display_distance;
    @BindView(R.id.live_video)
    TextView live_video;
    @BindView(R.id.multiplayer_live)
    TextView multiplayer_live;
    @BindView(R.id.channel_location)
    RelativeLayout channel_location;

    /**
     * Created in initView. Its settings LiveData and stats LiveData carry the
     * permission-application flow that checkLiveAuthority starts.
     */
    AnchorApplicationViewModel mViewModel;
    /**
     * Created lazily on the first start attempt that finds gifts not fully downloaded. Until then
     * onMessageEvent has no dialog to update and ignores download events.
     */
    private CustomDialog customDialog;
    private TXLivePusher mLivePusher;
    private TXLivePushConfig mLivePushConfig;
    private FURenderer mFURenderer;
    /**
     * Room access code sent as "type". The click handlers set "0" free, "1" password, "2" ticket,
     * "3" timed, "4" VIP and "5" level; a value is only stored after a dialog is confirmed.
     */
    String type = "0";
    /**
     * Extra key read from the channel picker's result in onActivityResult.
     */
    public static final String LIVE_CHANNEL_ID = "LIVE_CHANNEL_ID ";


    /**
     * Request code for the channel picker. onActivityResult matches on it to read the chosen
     * channel name and id.
     */
    public static final int LIVE_REQUEST_CODE = 200;
    public static final String LIVE_TYPE = "liveType";
    public static final String LIVE_TYPE_EXTRA = "liveType_extra";
    /**
     * Stays empty until the channel picker returns an id. It is sent as room_channel.
     */
    private String channelId = "";
    /**
     * Value that goes with type: the password, the ticket price, the per-minute fee or the minimum
     * level. Choosing the free room clears it to "".
     */
    String type_val = "";
    /**
     * Set only after a cover upload succeeds. Otherwise it is sent to createRoom as an empty
     * string, even though the avatar is shown as the cover preview.
     */
    private String coverUrl = "";
    /* 用于保存拍照图片的文件名 */
    public String IMAGE_FILE_NAME = "cameraByCover.png";
    private final File mCameraFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
            IMAGE_FILE_NAME);
    /**
     * Last confirmed access type, starting from type's initial "0". Cancelling a value dialog
     * passes it to setReturnSelectStatus so the radio group shows the last confirmed choice again.
     */
    String endType = type;
    /**
     * 1 shows the city and sends real coordinates; 0 hides the city and makes startLive send "0"
     * for lat and lng.
     */
    private int isShowAdress = 1;
    /**
     * Mirror flag for the encoder and the preview. It starts true for the front camera, follows
     * the camera in changeCamera and is passed on as 1 or 0.
     */
    private boolean isMirroring = true;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    /**
     * Prepares the screen. It stops a running float window service, sets up whichever beauty
     * engine beautyStats selects, restores the saved sharpness, requests storage permission before
     * building the pusher, wires both view-model observers and shows or hides the shopping entry.
     */
    @Override
    protected void initView() {
        super.initView();
        // If the float window service is reported running, it is stopped through the application
        // context before the preview opens here.
        if (ServiceListUtils.isServiceWork(getContext(), "com.bingxin.live.service.FloatWindowService")) {
            Intent intentService = new Intent(getContext().getApplicationContext(),
                    FloatWindowService.class);
            getContext().stopService(intentService);
        }

        // The beauty entry starts invisible. "1" adds the BeautyManage panel, "2" builds a
        // FaceUnity renderer and binds it to the control view, and any other value, null included,
        // leaves the entry hidden.
        mLlbeauty.setVisibility(View.INVISIBLE);
        if ("1".equals(beautyStats)) {
            BeautyManage.getInstance().addContentView(getContext());
            mLlbeauty.setVisibility(View.VISIBLE);
        } else if ("2".equals(beautyStats)) {
            // The renderer is built without its own EGL context. It draws inside the pusher's
            // texture callback set in initLiveTencentPlay, so it must exist before that callback
            // fires or frames fall back to returning 0.
            mFURenderer = new FURenderer.Builder(getContext())
                    .inputTextureType(0)
                    .createEGLContext(false)
                    .needReadBackImage(false)
                    .setNeedFaceBeauty(true)
                    .defaultEffect(null)
                    .build();
            beautyControlView.setOnFUControlListener(mFURenderer);
            mLlbeauty.setVisibility(View.VISIBLE);
        }
        // Uses the stored "sharpness" config, or "1" when nothing is stored. The resolution popup
        // writes this key, so the last choice survives a restart of the screen.
        sharpness = !TextUtils.isEmpty(AppConfig.getAppConfig().get(getContext(), "sharpness")) ? AppConfig.getAppConfig().get(getContext(), "sharpness") : "1";
        // The pusher is built only once WRITE_EXTERNAL_STORAGE is granted. If it is denied,
        // mLivePusher stays null, and camera switching and teardown skip their pusher steps.
        ReadyStartLiveFragmentPermissionsDispatcher.initLiveTencentPlayWithPermissionCheck(this);
        // The view model comes straight from the factory's create rather than from a
        // ViewModelProvider lookup, so each initView call makes a fresh instance that is not kept
        // in a ViewModelStore.
        mViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication()).create(AnchorApplicationViewModel.class);
        // Handles the settings reply that checkLiveAuthority requests. Open type 0 shows a
        // contact-support toast, 1 opens the shop window directly, and any other value requests
        // the anchor status, which is answered in the observer below.
        mViewModel.getAllLiveDataSetting().observe(this, bean -> {
            if (bean.getOpen_anchor_type() == 0) {
                MyToast.INSTANCE.show(getContext(), "请联系平台客服开通");
            } else if (1 == bean.getOpen_anchor_type()) {
//                直接进
                startActivity(GoodsShopWindowActivity.class);
            } else {
                if (mViewModel != null) {
                    mViewModel.getAnchorStats();
                }
            }

        });

        // Hands the anchor status to AnchorApplicationStatsManager. Status types 1 and 3 also
        // close the host activity.
        mViewModel.getAllLiveData().observe(this, bean -> {
            AnchorApplicationStatsManager.INSTANCE.statsCheck(bean.getType(), getActivity());
            if (bean.getType() == 1 || bean.getType() == 3) {
                getActivity().finish();
            }
        });

        // The shopping entry is shown only when the application's shop status is exactly 1.
        if (MyApplication.getInstance().getShopStats() == 1) {
            ll_shopping.setVisibility(View.VISIBLE);
        } else {
            ll_shopping.setVisibility(View.GONE);
        }
    }

    //        美颜相关
    private String beautyStats = "0";

    @Override
    protected void initBundle(Bundle bundle) {
        beautyStats = bundle.getString("beauty_stats");
    }

    private final int mBeautyLevel = 5;
    private final int mWhiteningLevel = 3;
    private final int mRuddyLevel = 2;
    private final int mFilterIdx = 0;
    private final int mFilterMixLevel = 5;
    /**
     * Default SDK beauty parameters, used for the built-in filter only when beautyStats is "0".
     */
    private final BeautySettingPannel.BeautyParams mBeautyParams = new BeautySettingPannel.BeautyParams();

    /**
     * Builds the push config and starts only the camera preview; no stream is pushed from this
     * screen. Permission-gated, so it runs after initView has finished only if the grant arrives
     * asynchronously.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void initLiveTencentPlay() {
        mLivePusher = new TXLivePusher(getContext());
        mLivePushConfig = new TXLivePushConfig();
        videoView.setLogMargin(12, 12, 110, 60);
        videoView.showLog(false);
        mLivePushConfig.enableHighResolutionCaptureMode(true);
        mLivePushConfig.enableAEC(false);
        mLivePushConfig.enablePureAudioPush(false);
        mLivePushConfig.enableScreenCaptureAutoRotate(false);
        mLivePushConfig.enableVideoHardEncoderMainProfile(true);
        mLivePushConfig.setAudioChannels(2);
        mLivePushConfig.setAudioSampleRate(48000);

        // Adaptive bitrate is kept within the 900 to 1300 range set on the next lines.
        mLivePushConfig.setAutoAdjustBitrate(true);
        //设置最大码率
        mLivePushConfig.setMaxVideoBitrate(1300);
        //设置最小码率
        mLivePushConfig.setMinVideoBitrate(900);


        // 设置视频的帧率
        mLivePushConfig.setVideoFPS(22);
        mLivePushConfig.setVideoResolution(1);

        // The encoder mirror starts from isMirroring, which is true here to match the front camera
        // selected below.
        mLivePushConfig.setVideoEncoderXMirror(isMirroring);
        //设置重连次数
        mLivePushConfig.setConnectRetryCount(4);
        //重连间隔
        mLivePushConfig.setConnectRetryInterval(10);

        //设置摄像头
        mLivePushConfig.setFrontCamera(true);
        //设置点击聚焦功能
        mLivePushConfig.setTouchFocus(false);
        mLivePushConfig.setHardwareAcceleration(1);

        mLivePushConfig.setPauseImg(200, 5);
        mLivePushConfig.setPauseFlag(3);

        // The config must be applied before startCameraPreview so the preview opens with these
        // settings.
        mLivePusher.setConfig(mLivePushConfig);
        mLivePusher.startCameraPreview(videoView);
        // With any beautyStats other than "0", the built-in filter is set to style 1 with all
        // levels at zero, leaving the look to BeautyManage or FaceUnity. With "0" it uses the
        // defaults in mBeautyParams.
        if (!"0".equals(beautyStats)) {
            mLivePusher.setBeautyFilter(1, 0, 0, 0);
        } else {
            mLivePusher.setBeautyFilter(mBeautyParams.mBeautyStyle,
                    mBeautyParams.mBeautyLevel, mBeautyParams.mWhiteLevel,
                    mBeautyParams.mRuddyLevel);
        }

        mLivePusher.setMirror(true);
        // Mode "1" hands the pusher to BeautyManage so its panel can apply effects to this stream.
        if ("1".equals(beautyStats)) {
            BeautyManage.getInstance().setTXLivePusher(mLivePusher);
        } else if ("2".equals(beautyStats)) {
            // Mode "2" routes every frame texture through FaceUnity on the pusher's GL thread.
            // mOnFirstCreate makes onSurfaceCreated run once per texture lifetime, on the first
            // frame. Each frame returns the renderer's output texture id, or 0 if the renderer is
            // null.
            mLivePusher.setVideoProcessListener(new TXLivePusher.VideoCustomProcessListener() {
                @Override
                public int onTextureCustomProcess(int textureId, int width, int height) {
                    if (mOnFirstCreate && mFURenderer != null) {
                        mFURenderer.onSurfaceCreated();
                        mOnFirstCreate = false;
                    }
                    return mFURenderer != null ? mFURenderer.onDrawFrame(textureId, width, height) : 0;
                }

                @Override
                public void onDetectFacePoints(float[] floats) {

                }

                @Override
                public void onTextureDestoryed() {
                    Log.d("doushu", "onTextureDestoryed: t:" + Thread.currentThread().getId());
                    if (mFURenderer != null) {
                        mFURenderer.onSurfaceDestroyed();
                    }
                    mOnFirstCreate = true;
                }
            });

        }
    }

    /**
     * Re-checks the radio button for a type code in two steps, code to position and position to
     * button. For example, "3" maps to position 5, which checks rbLiveTimer. An unknown code
     * leaves the position at -1 and changes nothing.
     */
    public void setReturnSelectStatus(String type) {
        int postion = -1;
        switch (type) {
            case "0":
                postion = 4;
                break;
            case "1":
                postion = 0;
                break;
            case "2":
                postion = 1;
                break;
            case "3":
                postion = 5;
                break;

            case "4":
                postion = 2;
                break;
            case "5":
                postion = 3;
                break;
        }

        switch (postion) {
            case 0:
                rbLivePassword.setChecked(true);
                break;
            case 1:
                rbLiveFee.setChecked(true);
                break;
            case 2:
                rbLiveVip.setChecked(true);
                break;
            case 3:
                rbLiveGrade.setChecked(true);
                break;
            case 4:
                rbLiveFree.setChecked(true);
                break;
            case 5:
                rbLiveTimer.setChecked(true);
                break;
        }

    }

    /**
     * Updates the gift-download dialog from EventBus on the main thread. For "downloadFinish" it
     * recounts finished and total resources, so 7 of 10 shows "7/10" and equal counts switch the
     * dialog to its completed title. "allDownloadFinish" dismisses and re-shows the dialog so it
     * appears again with the completed title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.flag.equals("isBigGiftDownFinish")) {
            dismissDialog();
        } else if (event.flag.equals("downloadFinish")) {
            int downloadNubr = GiftResourcesManager.getInstance().queryGiftResourcesFinish(getContext()).size();
            int allDownloadNubr = GiftResourcesManager.getInstance().queryGiftResourcesAll(getContext()).size();
            if (downloadNubr != allDownloadNubr) {
                if (customDialog != null) {
                    customDialog.show();
                    customDialog.setTextContent("当前下载进度：" + downloadNubr + "/" + allDownloadNubr);
                }
            } else if (customDialog != null) {
                customDialog.setTitle("礼物资源包已加载完成，可以开播啦！");
                customDialog.setTextContent("");
            }
        } else if (event.flag.equals("allDownloadFinish")) {
            if (customDialog != null) {
                customDialog.dismiss();
                customDialog.show();
                customDialog.setTitle("礼物资源包已加载完成，可以开播啦！");
                customDialog.setTextContent("");
            }
        }
    }

    /**
     * In mode "1" this toggles the BeautyManage layout and hides the setting, room-type and top
     * panels while that layout is visible. Otherwise it opens the FaceUnity control overlay and
     * hides those panels until rl_beautycontrol is tapped.
     */
    private void showBeautyDialog() {
//        美颜
        if ("1".equals(beautyStats)) {
            BeautyManage.getInstance().setBeautyLayoutVisible();
            ll_palysetting.setVisibility(BeautyManage.getInstance().getBeautyLayoutVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            ll_roomtype.setVisibility(BeautyManage.getInstance().getBeautyLayoutVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            ll_top_c.setVisibility(BeautyManage.getInstance().getBeautyLayoutVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else {
            rl_beautycontrol.setVisibility(View.VISIBLE);
            ll_palysetting.setVisibility(View.GONE);
            beautyControlView.setVisibility(View.VISIBLE);
            ll_roomtype.setVisibility(View.GONE);
            ll_top_c.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initClickListener() {

        // Tapping the overlay closes the FaceUnity panel and restores the three hidden panels, but
        // only while the control view is actually shown.
        rl_beautycontrol.setOnClickListener(path -> {
            if (beautyControlView.isShown()) {
                rl_beautycontrol.setVisibility(View.GONE);
                ll_palysetting.setVisibility(View.VISIBLE);
                ll_roomtype.setVisibility(View.VISIBLE);
                ll_top_c.setVisibility(View.VISIBLE);
            }
        });

        // The free room needs no value, so type_val is cleared here.
        rbLiveFree.setOnClickListener(view -> {
            type = "0";
            endType = type;
            type_val = "";
        });

        // The password dialog is prefilled with the current type_val. Empty input shows a toast
        // and keeps the dialog open, and only confirmed input switches type to "1". Cancelling
        // restores the radio to endType, because the click has already checked the password
        // button.
        rbLivePassword.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("extra_content", "您要设置的密码（长度为6为纯数字）");
            bundle.putString("extra_title", "请设置房间密码");
            bundle.putString("PASSWORD", type_val);
            InputFragment fragment = new InputFragment();
            fragment.setArguments(bundle);
            fragment.setPaySuccessCallBack(new InputFragment.InputCallBack() {
                @Override
                public void onInputFinish(String password) {
                    TLog.error("===============>" + password);
                    if (TextUtils.isEmpty(password)) {
                        MyToast.INSTANCE.show(getContext(), "密码不能为空");
                    } else {
                        type = "1";

                        type_val = password;
                        endType = type;
                        fragment.dismiss();
                    }
                }

                @Override
                public void cancel() {
                    setReturnSelectStatus(endType);
                }
            });
            fragment.show(getChildFragmentManager(), "input");
        });

        // The VIP room is confirmed on the click itself, with no value dialog, and only shows an
        // informational toast.
        rbLiveVip.setOnClickListener(view -> {
            type = "4";
            endType = type;
            MyToast.INSTANCE.show(getContext(), "VIP房间只有VIP用户可以进入");
        });

        // Only empty text is rejected here; any other text in et_input becomes type_val with type
        // "5". Cancelling restores the radio for endType.
        rbLiveGrade.setOnClickListener(view -> {
            LiveCommon.showInputContentDialog(getContext(), "设置等级房间", type, endType, type_val, "进入房间所需要的最低等级限制（选取范围：1～80）",
                    new DialogInterface() {
                        @Override
                        public void cancelDialog(View v, Dialog dialog) {
                            setReturnSelectStatus(endType);
                            dialog.dismiss();
                        }

                        @Override
                        public void determineDialog(View v, Dialog dialog) {
                            EditText input = dialog.findViewById(R.id.et_input);
                            if (TextUtils.isEmpty(input.getText().toString())) {
                                MyToast.INSTANCE.show(getContext(), "未设置房间等级");
                            } else {
                                type_val = input.getText().toString();
                                type = "5";
                                endType = type;
                                dialog.dismiss();
                            }
                        }
                    });
        });

        // Confirmed text becomes the ticket price with type "2"; the hint names the configured
        // currency.
        rbLiveFee.setOnClickListener(view -> {
            LiveCommon.showInputContentDialog(getContext(), "设置门票房间", type, endType, type_val, "入房需要收取的门票费用（单位：" + AppInitDataUtil.Companion.getInstant().getCurrencyName() + "）",
                    new DialogInterface() {
                        @Override
                        public void cancelDialog(View v, Dialog dialog) {
                            setReturnSelectStatus(endType);
                            dialog.dismiss();
                        }

                        @Override
                        public void determineDialog(View v, Dialog dialog) {
                            EditText input = dialog.findViewById(R.id.et_input);
                            if (TextUtils.isEmpty(input.getText().toString())) {
                                MyToast.INSTANCE.show(getContext(), "未设置门票价格，无法开启门票房间。");
                            } else {
                                type_val = input.getText().toString();
                                type = "2";
                                endType = type;
                                dialog.dismiss();
                            }
                        }
                    });

        });

        // Confirmed text becomes the per-minute fee with type "3"; cancelling restores the
        // previous radio the same way as the other dialogs.
        rbLiveTimer.setOnClickListener(view -> {
            LiveCommon.showInputContentDialog(getContext(), "设置计时房间", type, endType, type_val, "房间每分钟需收取的费用（单位：" + AppInitDataUtil.Companion.getInstant().getCurrencyName() + "）",
                    new DialogInterface() {
                        @Override
                        public void cancelDialog(View v, Dialog dialog) {
                            setReturnSelectStatus(endType);
                            dialog.dismiss();
                        }

                        @Override
                        public void determineDialog(View v, Dialog dialog) {
                            EditText input = dialog.findViewById(R.id.et_input);
                            if (TextUtils.isEmpty(input.getText().toString())) {
                                MyToast.INSTANCE.show(getContext(), "未设置收费价格，无法开启计时房间。");
                            } else {
                                type_val = input.getText().toString();
                                type = "3";
                                endType = type;
                                dialog.dismiss();
                            }
                        }
                    });

        });

        // throttleFirst drops taps within two seconds of an accepted one. Taps at 0 s and 1.5 s
        // call preparationBroadcast once; a tap at 2.5 s calls it again. The subscription is
        // registered with addDisposable.
        addDisposable(RxView.clicks(btnStartLive)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    preparationBroadcast();
                }));

//        点击空白处隐藏美颜选择界面
        if (getView() != null) {
            // In mode "1", a touch on the background that isSureClick accepts hides the beauty
            // layout and restores the panels. It returns false so the touch is not consumed. In
            // other modes it returns true and consumes every touch on rl_bg.
            getView().findViewById(R.id.rl_bg).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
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
                    } else {
                        return true;
                    }
                }
            });
        }


    }

    /**
     * Requests the anchor application settings; the reply goes to the first observer in initView.
     */
    private void checkLiveAuthority() {
        if (mViewModel != null) {
            mViewModel.getAnchorApplicationSetting();
        }
    }

    /**
     * Non-cancelable confirmation at 80% width. Choosing the confirm button starts
     * checkLiveAuthority; the cancel button just closes it.
     */
    private void showTipDialog() {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_goods, null);
        TextView textView = dialogView.findViewById(R.id.tv_title);
        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tv_sure = dialogView.findViewById(R.id.tv_sure);
        textView.setText("您还没有直播权限，是否确认申请？");
        tv_cancel.setText("否");
        tv_sure.setText("是");
        BaseDialog.Companion.getInstance().setLayoutView(dialogView).setWindow(0.8, 0.0)
                .isCancelable(false)
                .setOnSureClickListener(
                        tv_sure,
                        dialog -> {
                            dialog.dismiss();
                            checkLiveAuthority();
                        }
                )
                .setOnCancelClickListener(tv_cancel,
                        dialog -> {
                            dialog.dismiss();
                        }
                ).showCenter();
    }

    /**
     * Starting is gated on the "isBigGiftDownFinish" config being "1". When it is, anchors go to
     * startLive and others get the application prompt. Otherwise the download-progress dialog
     * opens, and its confirm button calls startLive directly.
     */
    private void preparationBroadcast() {
        String isDown = AppConfig.getAppConfig().getProperty(getContext(), "isBigGiftDownFinish");
        if (isDown != null && isDown.equals("1")) {
            if (MyApplication.getInstance().isAnchor()) {
                startLive();
            } else {
                showTipDialog();
            }
        } else {
            int downloadNubr = GiftResourcesManager.getInstance().queryGiftResourcesFinish(getContext()).size();
            int allDownloadNubr = GiftResourcesManager.getInstance().queryGiftResourcesAll(getContext()).size();
            if (customDialog == null) {
                // The dialog is reused across taps, but its listener and progress text are set
                // again on each attempt.
                customDialog = new CustomDialog(getActivity(), "为保证直播间礼物展示效果，请等待礼物资源下载完毕后开播。", "取消", "立即开播");
            }
            customDialog.setDialogListener(() -> startLive());
            customDialog.show();
            customDialog.setTextContent("当前下载进度：" + downloadNubr + "/" + allDownloadNubr);
        }
    }

    /**
     * Created in initData and used by upLoadServer.
     */
    private UploadManager uploadManager;

    @Override
    protected void initData() {
        super.initData();

        // Files larger than the 1 MiB threshold are uploaded in 512 KiB chunks, so a 3 MiB cover
        // goes up as six pieces.
        Configuration config = new Configuration.Builder().chunkSize(512 * 1024)//分片上传时，每片的大小
                .putThreshhold(1024 * 1024) // 启用分片上传阀值
                .connectTimeout(10) // 链接超时
                .useHttps(true) // 是否使用https上传域名
                .responseTimeout(60) // 服务器响应超时
                .build();
        uploadManager = new UploadManager(config);

        // The cover preview starts as the user's avatar. coverUrl is still empty at this point and
        // changes only after an upload succeeds.
        GlideUtil.getInstance().loadSquareDefaultCorner(getContext(), MyApplication.getInstance().getAvatar(), ivLiveSelectPic);
    }

    /**
     * ButterKnife routes clicks on each listed id to this method, which switches on the view id.
     */
    @OnClick({R.id.iv_live_exit, R.id.ll_live_select_pic, R.id.ll_choice, R.id.ll_location, R.id.iv_turnOutCamera, R.id.live_video,
            R.id.multiplayer_live, R.id.ll_shopping, R.id.ll_beauty, R.id.radio_mode, R.id.multiplayer_mode, R.id.other_modes,
            R.id.display_distance, R.id.iv_resolution})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each of the four mode branches checks one button and clears the other three.
            case R.id.display_distance:
                radio_mode.setChecked(false);
                multiplayer_mode.setChecked(false);
                other_modes.setChecked(false);
                display_distance.setChecked(true);
                break;
            case R.id.other_modes:
                radio_mode.setChecked(false);
                multiplayer_mode.setChecked(false);
                other_modes.setChecked(true);
                display_distance.setChecked(false);
                break;
            case R.id.multiplayer_mode:
                radio_mode.setChecked(false);
                multiplayer_mode.setChecked(true);
                other_modes.setChecked(false);
                display_distance.setChecked(false);
                break;
            case R.id.radio_mode:
                radio_mode.setChecked(true);
                multiplayer_mode.setChecked(false);
                other_modes.setChecked(false);
                display_distance.setChecked(false);
                break;
            // The multiplayer tab enlarges its label, shows the mode selector and background, and
            // hides room type, shopping and channel. The live_video branch below reverses all of
            // this and shows shopping without checking the shop status used in initView.
            case R.id.multiplayer_live:
                live_video.setTextSize(16f);
                live_video.setTextColor(Color.parseColor("#290000"));
                multiplayer_live.setTextSize(18f);
                multiplayer_live.setTextColor(Color.parseColor("#F8F8F8"));
                rl_mode.setVisibility(View.VISIBLE);
                ll_roomtype.setVisibility(View.GONE);
                ll_background.setVisibility(View.VISIBLE);
                ll_shopping.setVisibility(View.GONE);
                channel_location.setVisibility(View.GONE);
                break;
            case R.id.live_video:
                live_video.setTextSize(18f);
                live_video.setTextColor(Color.parseColor("#F8F8F8"));
                multiplayer_live.setTextSize(16f);
                multiplayer_live.setTextColor(Color.parseColor("#290000"));
                rl_mode.setVisibility(View.GONE);
                ll_roomtype.setVisibility(View.VISIBLE);
                ll_background.setVisibility(View.GONE);
                ll_shopping.setVisibility(View.VISIBLE);
                channel_location.setVisibility(View.VISIBLE);
                break;
            // The preview is released before the activity finishes.
            case R.id.iv_live_exit:
                videoPlayerEnd();
                getActivity().finish();
                break;
            case R.id.iv_turnOutCamera:
                if (mLivePusher != null) {
                    changeCamera();
                }
                break;
            // The popup maps "sd", "hd" and "fhd" to sharpness "0", "1" and "2" and stores the
            // value under "sharpness". startLive passes it on, and initView restores it next time.
            case R.id.iv_resolution: {
                CustomBubblePopup mBubblePopup = new CustomBubblePopup(getContext());
                mBubblePopup.setOnResolutionCallback(new CustomBubblePopup.OnResolutionCallback() {
                    @Override
                    public void onCallback(String resolution) {
                        switch (resolution) {
                            case "sd":
//                                标清
                                ivResolution.setImageResource(R.mipmap.nav_icon_white_sd);
                                sharpness = "0";
                                MyToast.INSTANCE.show(getContext(), "标清模式");
                                AppConfig.getAppConfig().set(getContext(), "sharpness", "0");
                                break;
                            case "hd":
//                                高清
                                ivResolution.setImageResource(R.mipmap.nav_icon_white_hd);
                                sharpness = "1";
                                Toasty.info(getContext(), "高清模式").show();
                                AppConfig.getAppConfig().set(getContext(), "sharpness", "1");
                                break;
                            case "fhd":
//                                超清
                                ivResolution.setImageResource(R.mipmap.nav_icon_white_ehd);
                                sharpness = "2";
                                Toasty.info(getContext(), "超清模式").show();
                                AppConfig.getAppConfig().set(getContext(), "sharpness", "2");
                                break;
                        }

                    }

                });

                mBubblePopup.gravity(Gravity.BOTTOM)//显示的位置
                        .anchorView(ivResolution)// 依附的View
                        .triangleWidth(20f)// 气泡尖角的底边宽
                        .triangleHeight(10f)// 气泡尖角的高
                        .bubbleColor(getResources().getColor(R.color.white))// 气泡颜色

                        .showAnim(null)// 显示动画
                        .dismissAnim(null)// 消失动画
                        .show();
                break;
            }
            // Opens the album only after storage read and write permissions are granted.
            case R.id.ll_live_select_pic:
                ReadyStartLiveFragmentPermissionsDispatcher.customCoverWithPermissionCheck(this);
                break;
            // Opens the channel picker; the chosen name and id come back through onActivityResult
            // under LIVE_REQUEST_CODE.
            case R.id.ll_choice:
                Bundle bundle = new Bundle();
                bundle.putString(LIVE_TYPE, getString(R.string.select_live_channel));
                startActivity(LiveChannelActivity.class, bundle, LIVE_REQUEST_CODE);
                break;
            // Toggles location display. From 1 it shows the hidden label and sets 0; from 0 it
            // shows AppConfig.city and sets 1. Only the flag decides what startLive sends.
            case R.id.ll_location:
                if (isShowAdress != 1) {
                    tvReadyStartcity.setText(AppConfig.city);
                    isShowAdress = 1;
                } else {
                    tvReadyStartcity.setText(getString(R.string.live_location_hide));
                    isShowAdress = 0;
                }

                break;

            // Adding goods is possible only after the gift download has finished. Before that the
            // tap does nothing, and non-anchors get the application prompt.
            case R.id.ll_shopping:
                String isDown = AppConfig.getAppConfig().getProperty(getContext(), "isBigGiftDownFinish");
                if (isDown != null && isDown.equals("1")) {
                    if (MyApplication.getInstance().isAnchor()) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putBoolean("isNotLive", true);
                        startActivity(AnchorAddGoodsActivity.class, bundle2);
                    } else {
                        showTipDialog();
                    }
                }
                break;

            case R.id.ll_beauty:
                showBeautyDialog();
                break;
        }
    }

    private String sharpness = "1";

    /**
     * Flips the camera flag and passes it to BeautyManage, the config and the pusher. Mirroring
     * follows the camera, so front means mirrored and back means not. The FaceUnity renderer is
     * told 1 for front and 0 for back.
     */
    private void changeCamera() {
        mFrontCamera = !mFrontCamera;
        BeautyManage.getInstance().setFrontCamera(mFrontCamera);
        mLivePushConfig.setFrontCamera(mFrontCamera);
        if (mLivePusher != null) {
            mLivePusher.switchCamera();
            isMirroring = mFrontCamera;
            mLivePusher.setMirror(isMirroring);
        }
        if (mFURenderer != null) {
            mFURenderer.onCameraChange(mFrontCamera ? 1 : 0, 0);
        }
    }


    /**
     * Opens an EasyPhotos album using the app's file provider authority, with the original, puzzle
     * and clean menus off. The first selected photo is uploaded as-is, without crop or
     * compression.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void customCover() {
        EasyPhotos.createAlbum(this, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority("com.lorranor.live.provider")
                .setOriginalMenu(false, true, "该功能为VIP会员特权功能")
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        L.d(photos.get(0).toString());
                        /*其他图片不做压缩*/
                        getQiniuToken(new File(photos.get(0).path));
                    }

                    @Override
                    public void onCancel() {
                        L.d("取消选择图片");
                    }
                });
    }

    /**
     * mOnFirstCreate is shared with the GL texture callback. mFrontCamera starts true to match the
     * config's front camera.
     */
    private boolean mOnFirstCreate = true, mFrontCamera = true;

    /**
     * Sends the collected fields to createRoom while a non-cancelable loading dialog is shown.
     * Coordinates are "0" when location is hidden. An error only closes the dialog, so the anchor
     * can try again.
     */
    void startLive() {
        showDialog("开播中...", false);
        Map map = new HashMap<>();
        map.put("title", etStartLiveTitle.getText().toString());
        map.put("type", type);
        map.put("type_val", type_val);
        map.put("cover_url", coverUrl);
        map.put("room_channel", channelId);
        if (isShowAdress == 0) {
            map.put("lat", "0");
            map.put("lng", "0");
        } else {
            map.put("lat", AppConfig.lat + "");
            map.put("lng", AppConfig.lng + "");
        }
        AppApiService.getInstance().createRoom(map, new LiveNetObserver<BaseResponse<CreateRoomBean>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<CreateRoomBean> o) {
                CreateRoomBean createRoomBean = o.getData();
                dismissDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("createRoom", createRoomBean);
                // The activity, goods and coupon objects are serialized to JSON strings so
                // StartLiveActivity receives them as plain extras.
                bundle.putString("json", GsonUtils.getInsatance().beanToJson(createRoomBean.getNew_activity()));
                bundle.putString("goods_activity", GsonUtils.getInsatance().beanToJson(createRoomBean.getActivty_goods()));
                bundle.putString("coupon_activity", GsonUtils.getInsatance().beanToJson(createRoomBean.getCoupon()));
                bundle.putString("roomType", type);
                bundle.putString("sharpness", sharpness);
                bundle.putString("beautyNewStats", beautyStats);
                bundle.putInt("isMirroring", isMirroring ? 1 : 0);
                // The beauty values passed on are fixed constants (5, 2, 3, 0, 5) rather than
                // anything adjusted on this screen.
                BeautyParams params = new BeautyParams();
                params.mBeautyProgress = 5;
                params.mRuddyProgress = 2;
                params.mWhiteProgress = 3;
                params.mFilterIdx = 0;
                params.mFilterMixLevel = 5;
                bundle.putParcelable("beauty", params);
                gotoActivity(StartLiveActivity.class, true, bundle);
                // The preview and pusher are released two seconds after StartLiveActivity is
                // launched, not immediately. The Handler is created in this callback and is tied
                // to that thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        videoPlayerEnd();
                    }
                }, 2000);
                TLog.error(o.toString());
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
            }
        });
    }

    /**
     * Requests a snapshot first; it arrives asynchronously and goes into ivSnapshot if that view
     * is still bound. Then it destroys the view and stops music, preview, screen capture and
     * listeners. This can run several times (exit, after start, onDestroyView); each step only
     * checks for null, and mLivePusher itself is kept.
     */
    private void videoPlayerEnd() {
        if (mLivePusher != null) {
            mLivePusher.snapshot(new TXLivePusher.ITXSnapshotListener() {
                @Override
                public void onSnapshot(Bitmap bitmap) {
                    if (bitmap != null) {
                        if (null != ivSnapshot) {
                            ivSnapshot.setImageBitmap(bitmap);
                        }
                    }
                }
            });
        }
        if (null != videoView) {
            videoView.onDestroy();
        }

        if (mLivePusher != null) {
            mLivePusher.stopBGM();
            mLivePusher.stopCameraPreview(false);
            mLivePusher.stopScreenCapture();
            mLivePusher.setPushListener(null);
            mLivePusher.setVideoProcessListener(null);
            mLivePusher.stopPusher();
        }
        if (mLivePushConfig != null) {
            mLivePushConfig.setPauseImg(null);
        }

    }


    /**
     * The preview is stopped before FaceUnity frees its items, so the texture callback is detached
     * before the renderer is torn down.
     */
    @Override
    public void onDestroyView() {
        videoPlayerEnd();
        if (mFURenderer != null) {
            mFURenderer.destroyItems();
        }
        super.onDestroyView();
    }

    void showNotAskForStartLive() {
        AppManager.getInstance().showMissingPermissionDialog(getActivity(), true);
    }

    void showDeniedByCamera() {
        Toasty.info(getContext(), "该功能需要访问相关权限，不开启将无法正常工作！").show();
    }


    @Override
    public void onNetStatus(Bundle bundle) {

    }

    @Override
    public void onPushEvent(int event, Bundle bundle) {

    }

    /**
     * A crop error shows its message and stops here. For the channel picker, the name and id are
     * each optional and update only when present. Code 256 reads picked files from
     * "ResultPickImage" and uploads the first. A crop result uploads the output file when there is
     * one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == UCrop.RESULT_ERROR && requestCode == UCrop.REQUEST_CROP) {
            Throwable cropError = UCrop.getError(data);
            Toasty.info(getContext(), cropError.getMessage()).show();
            return;
        }
        switch (requestCode) {
            case LIVE_REQUEST_CODE:
                if (data == null) return;
                String liveType = data.getStringExtra(LIVE_TYPE_EXTRA);
                if (liveType != null) {
                    tvGameChoice.setText(liveType);
                }
                String channelIdRet = data.getStringExtra(LIVE_CHANNEL_ID);
                if (channelIdRet != null) {
                    channelId = channelIdRet;
                }
                break;
            case 256:

                if (data == null) return;
                if (resultCode == Activity.RESULT_OK) {

                    ArrayList<ImageFile> selectPaths = data.getParcelableArrayListExtra("ResultPickImage");
                    if (selectPaths.size() > 0) {
                        Uri uri = Uri.fromFile(new File(selectPaths.get(0).getPath()));
                        /*其他图片不做压缩*/
                        getQiniuToken(new File(uri.getPath()));
                    }
                }
                break;
            case UCrop.REQUEST_CROP:
                Uri resultUri = null;
                if (data != null) {
                    resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {
                        /*其他图片不做压缩*/
                        getQiniuToken(new File(resultUri.getPath()));
                    }

                }
                break;
        }

    }


    /**
     * Asks the server for an upload token for the file name under type "avatar", then passes the
     * key, token and final url to upLoadServer. The loading dialog stays open through the upload
     * and closes on missing data, on error or when the upload finishes.
     */
    private void getQiniuToken(File file) {
        showDialog("上传中……", false);
        Map<String, Object> map = new HashMap<>();
        map.put("type", "avatar");
        map.put("filename", file.getName());
        AppApiService.getInstance().getQiniuToken(map, new NetObserver<BaseResponse<QiniuTokenInfo>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<QiniuTokenInfo> o) {
                if (o.getData() != null) {
                    QiniuTokenInfo qiniuTokenInfo = o.getData();
                    String qiniuToken = qiniuTokenInfo.getToken();
                    upLoadServer(file, qiniuTokenInfo.getKey(), qiniuToken, qiniuTokenInfo.getUrl());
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
     * The completion callback closes the loading dialog. On success, coverUrl takes the
     * server-issued url rather than anything in the upload response, and the preview shows it. On
     * failure the error text is shown and coverUrl keeps its previous value. The final null means
     * no extra upload options.
     */
    private void upLoadServer(File file, String key1, String qiniuToken, String url) {


        uploadManager.put(file, key1, qiniuToken,
                (key, info, res) -> {
                    dismissDialog();
                    //res包含hash、key等信息，具体字段取决于上传策略的设置
                    TLog.error("==================>>key1=>" + key + ",info=>" + info.toString() + ",res=>" + res);
                    if (info.isOK()) {
                        coverUrl = url;
                        GlideUtil.getInstance().loadSquareDefaultCorner(getContext(), url, ivLiveSelectPic);
                    } else {
                        Toasty.info(mthis, info.error).show();
                    }
                }, null);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ReadyStartLiveFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ready_start_live;
    }
}
