/*
 * Runs a camera screen that records short video in segments or takes a still photo, then hands the
 * result to an editor, preview or image-publish screen. onCreate reads intent extras and app
 * config through getData, builds views in initViews, and picks one of three beauty back ends from
 * beautyStats. onResume checks camera and microphone permissions and starts the TXUGCRecord
 * preview, and onPause stops it again. Long-press on the record button drives switchRecord through
 * startRecord, pauseRecord and resumeRecord while the recorder's parts manager keeps the segments;
 * confirm calls stopRecord, and onRecordComplete forwards the finished file. Touches on the mask
 * layer are split between tap-to-focus, pinch zoom and a horizontal swipe that blends two
 * neighbouring filters, which shares mCurrentIndex with the filter panel and dialog.
 */
package com.lorranor.live.thr.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.faceunity.FURenderer;
import com.lorranor.live.R;
import com.lorranor.live.dialog.VideoFilterDialog;
import com.lorranor.live.thr.utils.controller.FlashLightManager;
import com.lorranor.live.thr.view.RecordGrassButton;
import com.lorranor.live.thr.view.canmer.OverCameraView;
import com.lorranor.live.utils.BarHeightUtil;
import com.lorranor.live.utils.DensityUtils;
import com.lorranor.live.utils.VideoFliterUtils;
import com.lorranor.live.view.BeautyControlView;
import com.gyf.barlibrary.ImmersionBar;
import com.star.baselibrary.base.PrefsHelper;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.SPUtils;
import com.star.baselibrary.util.SizeUtils;
import com.star.baselibrary.util.intface.ObserverListener;
import com.star.baselibrary.util.intface.ObserverManager;
import com.star.baselibrary.widget.EffectControlView;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.demo.MusicEvent;
import com.tencent.liteav.demo.common.activity.TCBaseActivity;
import com.tencent.liteav.demo.common.utils.FileUtils;
import com.tencent.liteav.demo.common.view.BeautySettingPannel;
import com.tencent.liteav.demo.common.view.CustomProgressDialog;
import com.tencent.liteav.demo.common.view.TCBGMRecordPannel;
import com.tencent.liteav.demo.videorecord.BeautyManage;
import com.tencent.liteav.demo.videorecord.view.RecordProgressView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCRecord;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own listener for many sources: the recorder's progress, event and completion
 * callbacks, the beauty panel, clicks, touches on the mask layer, both gesture detectors, and
 * ObserverManager codes.
 */
public class TakeShortVideoNewActivity extends TCBaseActivity implements View.OnClickListener,
        BeautySettingPannel.IOnBeautyParamsChangeListener,
        TXRecordCommon.ITXVideoRecordListener,
        View.OnTouchListener,
        GestureDetector.OnGestureListener,
        ScaleGestureDetector.OnScaleGestureListener, ObserverListener {

    public static final int DEFAULT_MAX_NUMBER = 9;
    public static final int COLUMN_NUMBER = 3;
    /**
     * Extra key put on the album picker intent when the photo album button is pressed.
     */
    public static final String IS_NEED_CAMERA = "IsNeedCamera";
    public static final String IS_NEED_IMAGE_PAGER = "IsNeedImagePager";
    public static final String IS_TAKEN_AUTO_SELECTED = "IsTakenAutoSelected";
    public static final String KEY_IMAGE_PATH = "imagePath";
    private static final String TAG = "TakeShortVideoNewActivity";


    /**
     * Set in onCreate, and fetched again in startRecord if it is null. releaseRecord nulls it,
     * which is why most uses check for null first.
     */
    private TXUGCRecord        mTXCameraRecord;                          //录制的sdk封装类

    //相芯处理类
    public FURenderer mFURenderer;

    /**
     * Minimum take length in milliseconds, 5000 by default. The confirm button and the progress
     * callback compare it in whole seconds against the recorded time.
     */
    private int mMinDuration;

    /**
     * mRecording is true from a successful startRecord until stopRecord or a failed completion.
     * mPause marks a started take whose current segment is paused. Together they decide what
     * switchRecord, back, onPause and deleteLastPart do.
     */
    private boolean mRecording = false;
    private boolean mStartPreview = false;
    private boolean mFront = true;              //前置还是后置
    /**
     * updateViews locks the aspect and speed controls only when this equals 5.
     */
    private int mRecordType = 3;
    private Button mSnapShot;
    private BeautySettingPannel.BeautyParams mBeautyParams = new BeautySettingPannel.BeautyParams();
    private BeautySettingPannel mBeautyPannelView;

    private int     mAspectRatio;
    private boolean mAspectSelectShow = false;

    private CustomProgressDialog mCustomProgressDialog;
    private RelativeLayout mRecordRelativeLayout = null;
    private RecordProgressView mRecordProgressView;
    private TextView mIvConfirm;
    private TextView mTvFilter;
    private ImageView mIvDeleteLastPart;
    private ImageView mIvMusic;
    private ImageView mIvTorch;

    private ImageView mIvBeauty;
    private boolean mPause = false;


    //右上角的分辨率选择
    private ImageView mIvScale;
    private LinearLayout mRlAspect;
    private RelativeLayout mRlAspectSelect;
    private ImageView mIvAspectSelectFirst;
    private ImageView mIvAspectSelectSecond;
    /**
     * Aspect index handed to setAspectRatio. The aspect button cycles it through 0, 1 and 2, and
     * setSelectAspect derives the icons from it.
     */
    private int mCurrentAspectRatio = 0;
    /**
     * The two selector slots always hold the two aspect indexes other than the current one, as set
     * by setSelectAspect.
     */
    private int mFirstSelectScale;
    private int mSecondSelectScale;
    private RadioGroup mRadioGroup;
    //倍速
    private RadioButton mRbFast;
    private RadioButton mRbFastest;
    private RadioButton mRbNormal;
    private RadioButton mRbSlow;
    private RadioButton mRbSloweset;

    /**
     * The first press on delete sets this and only highlights the last segment; the second press
     * deletes the segment and clears it. resumeRecord also clears it, so each new segment restarts
     * the two-press cycle.
     */
    private boolean isSelected = false;

    private boolean mIsTorchOpen = false;


    /**
     * Message 1 refreshes the timer text through updateTime and posts itself again with no delay.
     * The loop keeps running while mStart is true and ends at the first message handled after
     * mStart turns false.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    if (mStart)
                    {
                        updateTime();
                        mHandler.sendEmptyMessage(1);
                    }
                    break;
            }

        }
    };

    /**
     * Result kept from onRecordComplete. startPreview and startEditVideo read its return code,
     * video path and cover path.
     */
    private TXRecordCommon.TXRecordResult mTXRecordResult;

    private RecordGrassButton mComposeRecordBtn;
    //是否拍完之后要必须编辑

    private boolean mNeedEditer;

    //是否需要支持点击屏幕聚焦
    private boolean mTouchFocus = true;

    //屏幕扭转的方向
    private int mHomeOrientation = 1;
    private int mRenderRotation = 0;
    /**
     * Speed index 0 to 4, matching the RECORD_SPEED_ constants, with 2 meaning normal. It is
     * applied when the preview starts, and restored after a BGM audition.
     */
    private int mRecordSpeed = 2;
    private OverCameraView mOverCameraView;

    //录像的横竖屏
    private boolean mPortrait = true;

    //横竖录像切换
    private Button mBtnRecordRotation;

    /**
     * Set by the first progress callback after a start or resume. Until then, switchRecord refuses
     * a stop that comes within three seconds of the last accepted press.
     */
    private boolean mEnableStop = false;
    private boolean mIsRecorded;

    /**
     * Recorded length in whole seconds. It comes from onRecordProgress, or from the parts manager
     * after a deletion, and the confirm button checks it against the minimum.
     */
    private int  timeSecond_y = 0;
    private String take_phone = "";
    private RelativeLayout rlDeleteConfirm,rlMusicLayout;
    private TextView photoAlbum,shooting;
    private EffectControlView effectControlView;
    private RelativeLayout rlBeauty;
    private LinearLayout layoutBeauty;
    //音乐裁剪
    private LinearLayout llMusicCut ;
    //闪光灯
    private ImageView glFlashBall;
    private ImageView Button;
    private ImageView llSpeedRecord;
    private TextView  tvMusic;
    private ImageView llSwitchCamera;
    private LinearLayout llProp;
    private LinearLayout llUpdate;
    private LinearLayout linearLayout;
    //时间
    private TextView first_time,second_time,hint_id;

    private LinearLayout hint_id_time,featureSelection;
    private View gl_flash_ball_view;
    private ProgressBar progress_bar;
    private int soundID;
    private SoundPool soundPool;
    //音
    private MediaPlayer music;
    //下一步监听
    private boolean is_next = false;

    private int bl = 1;
    //闪光灯
    private boolean isFlashing = true;
    //闪关灯管理开关
    private FlashLightManager mManager ;
    private boolean mFlashLightState ;

    private long currentTime;
    private long tmpTime;
    private int recordTimes;
    private PrefsHelper oPrefsHelper;
    private ImmersionBar mImmersionBar;

    private int mMaxNumber = 6;
    private int mCurrentNumber = 0;

    /**
     * Copied from the publish_add_new_image extra and passed on to TakeShortImageNewActivity.
     * While it is non-null, long-press recording is ignored and observer code 1032 closes this
     * screen.
     */
    private String GRASS_ADD_NEW_PICTURE = "";

    private boolean isExit = false;
    /**
     * Time of the last touch handled in beauty mode "1". Touches within 500 ms of it are consumed
     * by onTouch without closing the overlay again.
     */
    private long onTouchTime = 0;
    private View view_id_1,view_id_2,view_id_3;
    private View viewIndex;

    public String CROP_IMAGE_FILE_NAME = "cropByCover.png";

    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleGestureDetector;

    private AudioManager mAudioManager;
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusListener;

    /**
     * Time of the last record press that switchRecord acted on. Both its 200 ms debounce and its 3
     * s stop guard measure from here.
     */
    private long mLastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. The layout is set before any view lookup. getData runs after
        // initViews because it writes into the progress view, the BGM panel and the aspect icons.
        // beautyStats is tested only after getData has read it from the intent.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window win = getWindow();
        win.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        win.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
        getWindowManager().getDefaultDisplay().getRotation();
        setContentView(R.layout.activity_take_video_new_record);
        ObserverManager.getInstance().add(this);
        // The recorder comes from getInstance with the application context. releaseRecord later
        // nulls the field, and startRecord fetches it again if needed.
        mTXCameraRecord = TXUGCRecord.getInstance(getApplicationContext());
        oPrefsHelper = new PrefsHelper(this);
        //得到传来的最大值
        Bundle bundle = getIntent().getExtras();
        // A missing MaxNumber extra reads as 0, and the check below turns that into the default of
        // 6.
        int maxNumber = bundle.getInt("MaxNumber");
        GRASS_ADD_NEW_PICTURE = bundle.getString("publish_add_new_image");
        /**
         * 获取跳转传来的附加字符串数据
         */
        Intent intent = getIntent();
        String topicOrCircleName = intent.getStringExtra("topicOrCircleName");
        String topicOrCircleId =intent.getStringExtra("topicOrCircleId");
        // Any failure while storing the topic or circle name and id is printed and ignored, so the
        // screen still opens.
        try {
            //保存到本地
            oPrefsHelper.setJUMP_TOPIC(topicOrCircleName,topicOrCircleId);
        } catch (Exception e){
            e.printStackTrace();
        }
        if(maxNumber==0){
            mMaxNumber = 6;
        }else{
            mMaxNumber = maxNumber;
        }
        initViews();
        getData();
        initScreenOrientationListener();
        effectControlView = findViewById(R.id.effectview);
        // Registration for onMessageEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);

        // beautyStats "1" uses the BeautyManage overlay. "2" builds a FURenderer and connects it
        // to effectControlView. Any other value keeps the built-in beauty panel and filter dialog.
        if ("1".equals(beautyStats))
        {
            BeautyManage.getInstance().addContentView(this);
        }else if("2".equals(beautyStats))
        {
            // Faceunity
            mFURenderer = new FURenderer.Builder(this)
                    .setNeedFaceBeauty(true)
                    .build();
            // 连接
            effectControlView.setOnFUControlListener(mFURenderer);
        }

        effectControlView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        // A click on the mask closes the effect panel and brings back the record controls. It does
        // nothing while the panel is already hidden.
        mMaskLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (effectControlView.getVisibility() == View.VISIBLE)
                {
                    effectControlView.setVisibility(View.GONE);
                    mRecordRelativeLayout.setVisibility(View.VISIBLE);
                    mComposeRecordBtn.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * 根据录制类型禁用一些控件
     */
    private void updateViews(){
        // Type 5 freezes aspect and speed: the aspect button and every child of the speed radio
        // group are disabled.
        if (mRecordType == 5)
        {
            mIvScale.setEnabled(false);
            for (int i = 0; i< mRadioGroup.getChildCount(); i++)
            {
                mRadioGroup.getChildAt(i).setEnabled(false);
            }
        }
    }

    /**
     * 初始化屏幕方向监听
     */
    private void initScreenOrientationListener(){
        // The listener is enabled in onResume and disabled in onPause, so orientation callbacks
        // arrive only while the screen is in the foreground.
        mScreenOrientationListener = new ScreenOrientationListener(this);
    }

    /**
     * Reads the record settings into fields that startCameraPreview and the completion handlers
     * use later. When record_config_recommend_quality is present (not -1), it returns before
     * reading the custom resolution, bitrate, fps and gop. Those custom values are used only by
     * the custom-config branch of startCameraPreview and by the fallback cases of the finish
     * handlers.
     */
    private void getData() {
        Intent intent = getIntent();
        if(intent == null) {
            TXCLog.e(TAG, "intent is null");
            return ;
        }
        mMinDuration = intent.getIntExtra("record_config_min_duration", 5 * 1000);
        // The intent's max duration is replaced in every branch below. is_creation "1" in app
        // config gives 1000*60*5 = 300000 ms; any other value, or none, gives 15000 ms.
        mMaxDuration = intent.getIntExtra("record_config_max_duration", 15 * 1000);
        beautyStats = intent.getStringExtra("beauty_stats");
        String isCreation = AppConfig.getAppConfig().get(this,"is_creation");
        if (!TextUtils.isEmpty(isCreation))
        {
            if (TextUtils.equals(isCreation,"1"))
            {
                mMaxDuration = 1000*60*5;
            }else
            {
                mMaxDuration = 15 * 1000;
            }
        }else
        {
            mMaxDuration = 15 * 1000;
        }
        mAspectRatio = intent.getIntExtra("record_config_aspect_ratio", 0);
        // -1, the default when the extra is absent, selects the custom config in
        // startCameraPreview. Any value 0 or above selects the simple quality preset.
        mRecommendQuality = intent.getIntExtra("record_config_recommend_quality", -1);
        mNeedEditer = intent.getBooleanExtra("record_config_go_editer", true);
        mTouchFocus = intent.getBooleanExtra("record_config_touch_focus", true);

        mBGMMusicId = intent.getStringExtra("bgm_music_id");
        mBGMName = intent.getStringExtra("bgm_name");
        mBGMPath = intent.getStringExtra("bgm_path");
        // A preselected track is loaded at once; setBGM returns its length in ms. The play range
        // is reset to the whole track, and the panel slider is reset against the max duration.
        if (!TextUtils.isEmpty(mBGMPath))
        {
            mBGMDuration = mTXCameraRecord.setBGM(mBGMPath);
            mBGMStartTime = 0;
            mBgmEndTime = mBGMDuration;
            mTCBGMPannel.setBgmDuration(mBGMDuration);
            mTCBGMPannel.resetRangePos(mBGMStartTime,mMaxDuration);
        }
        //需要显示的比例
        mCurrentAspectRatio = mAspectRatio;
        //显示需要的比例
        setSelectAspect();
        //设置最大值
        mRecordProgressView.setMaxDuration(mMaxDuration);
        mRecordProgressView.setMinDuration(mMinDuration);
        if (mRecommendQuality != -1) {
            TXCLog.i(TAG, "mRecommendQuality = " + mRecommendQuality);
            return;
        }
        mRecordResolution = intent.getIntExtra("record_config_resolution", 3);
        mBiteRate = intent.getIntExtra("record_config_bite_rate", 9600);
        mFps = intent.getIntExtra("record_config_fps", 20);
        mGop = intent.getIntExtra("record_config_gop", 3);
        TXCLog.d(TAG, "mMinDuration = " + mMinDuration + ", mMaxDuration = " + mMaxDuration + ", mAspectRatio = " + mAspectRatio + ", mRecommendQuality = " + mRecommendQuality + ", mRecordResolution = " + mRecordResolution + ", mBiteRate = " + mBiteRate + ", mFps = " + mFps + ", mGop = " + mGop);
    }

    /**
     * Starts camera capture at most once per resume: mStartPreview blocks repeat calls and is
     * cleared by onPause and releaseRecord. It registers listeners, picks a config type and starts
     * the preview into mVideoView. It then reapplies the cached values in mBeautyParams, so a
     * restarted preview keeps the chosen beauty and filter settings.
     */
    private void startCameraPreview() {
        if(mStartPreview) {
            return;
        }
        mStartPreview = true;

        mTXCameraRecord.setVideoRecordListener(this);

        if ("1".equals(beautyStats))
        {
            BeautyManage.getInstance().setTXCameraRecord(mTXCameraRecord);
        }else if("2".equals(beautyStats))
        {
            // In FURenderer mode every camera texture passes through the renderer. When
            // destroyItems reports true, the frame is returned unchanged. Otherwise items are
            // loaded and the processed texture id is returned, and with no renderer the result is
            // 0.
            mTXCameraRecord.setVideoProcessListener(
                    new TXUGCRecord.VideoCustomProcessListener() {
                        @Override
                        public int onTextureCustomProcess(int textureId, int textureWidth, int textureHeight) {
                            if (mFURenderer != null) {
                                if (mFURenderer.destroyItems())
                                {
                                    return textureId;
                                }
                                mFURenderer.loadItems();
                                return mFURenderer.onDrawFrame(textureId, textureWidth, textureHeight);
                            }
                            return 0;
                        }
                        @Override
                        public void onTextureDestroyed() {
                        }
                        @Override
                        public void onDetectFacePoints(float[] floats) {
                        }
                    });
        }
        //当前的横竖观看角度
        mTXCameraRecord.setHomeOrientation(mHomeOrientation);
        //旋转的角度
        mTXCameraRecord.setRenderRotation(mRenderRotation);

        // A quality of 0 or above uses the recorder's preset quality. The custom branch uses the
        // resolution, bitrate, gop and fps from getData. Both branches set speed before starting
        // the preview and aspect ratio after it.
        if (mRecommendQuality >= 0) {
            /**
             * 选择的分辨率
             */
            TXRecordCommon.TXUGCSimpleConfig config = new TXRecordCommon.TXUGCSimpleConfig();
            config.videoQuality = mRecommendQuality;
            config.minDuration = mMinDuration;
            config.maxDuration = mMaxDuration;
            config.isFront = mFront;
            config.touchFocus = mTouchFocus;
            config.needEdit = mNeedEditer;
            //视屏的快慢
            mTXCameraRecord.setRecordSpeed(mRecordSpeed);
            mTXCameraRecord.startCameraSimplePreview(config, mVideoView);
            mTXCameraRecord.setAspectRatio(mCurrentAspectRatio);
        } else {
            //自定义分辨率
            TXRecordCommon.TXUGCCustomConfig config = new TXRecordCommon.TXUGCCustomConfig();
            config.videoResolution = mRecordResolution;
            config.minDuration = mMinDuration;
            config.maxDuration = mMaxDuration;
            config.videoBitrate = mBiteRate;
            config.videoGop = mGop;
            config.videoFps = mFps;
            config.isFront = mFront;
            config.touchFocus = mTouchFocus;
            config.needEdit = mNeedEditer;
            mTXCameraRecord.setRecordSpeed(mRecordSpeed);
            mTXCameraRecord.startCameraCustomPreview(config, mVideoView);
            mTXCameraRecord.setAspectRatio(mCurrentAspectRatio);
        }
        //美颜程度
        mTXCameraRecord.setBeautyDepth(mBeautyParams.mBeautyStyle, mBeautyParams.mBeautyLevel, mBeautyParams.mWhiteLevel, mBeautyParams.mRuddyLevel);
        //美型
        mTXCameraRecord.setFaceScaleLevel(mBeautyParams.mFaceSlimLevel);
        //大眼
        mTXCameraRecord.setEyeScaleLevel(mBeautyParams.mBigEyeLevel);
        //设置滤镜

        mTXCameraRecord.setSpecialRatio(mBeautyParams.mFilterMixLevel / 10.f);
        mTXCameraRecord.setFilter(mBeautyParams.mFilterBmp);


        //绿幕换背景 素材
        mTXCameraRecord.setGreenScreenFile(mBeautyParams.mGreenFile, true);
        //动态遮罩 素材
        mTXCameraRecord.setMotionTmpl(mBeautyParams.mMotionTmplPath);
        //小脸
        mTXCameraRecord.setFaceShortLevel(mBeautyParams.mFaceShortLevel);
        //v脸
        mTXCameraRecord.setFaceVLevel(mBeautyParams.mFaceVLevel);
        //瘦下巴
        mTXCameraRecord.setChinLevel(mBeautyParams.mChinSlimLevel);
        //鼻翼
        mTXCameraRecord.setNoseSlimLevel(mBeautyParams.mNoseScaleLevel);
    }


    private int mRecordResolution;
    private int mBiteRate;
    private int mFps;
    private int mGop;
    private String mBGMName;
    private TCBGMRecordPannel mTCBGMPannel;
    /**
     * Looks up views and attaches listeners. It must run before getData and before any other
     * method that touches the fields it sets, since later code uses them directly.
     */
    private void initViews() {
        //左上角返回
        ImageView glBack = findViewById(R.id.gl_back_ll);
        //快慢速录制
        llSpeedRecord = findViewById(R.id.gl_fast_speed);
        //前后置切换
        llSwitchCamera = findViewById(R.id.gl_switch_camera);
        //闪关灯
        glFlashBall = findViewById(R.id.gl_flash_ball);
        gl_flash_ball_view = findViewById(R.id.view_one_1);
        progress_bar = findViewById(R.id.progress_bar);
        //道具
        llProp = findViewById(R.id.ll_prop);
        //滤镜
        featureSelection = findViewById(R.id.feature_selection);
        //设置里面包括美颜
        llUpdate = findViewById(R.id.ll_update);
        //删除 下一步 拍照
        rlDeleteConfirm = findViewById(R.id.rl_delete_confirm);
        //备选的美颜控制
        videoBeautyControl = findViewById(R.id.video_beauty_control);
        //备选的收缩以及打开
        videoBeautyControlShow = findViewById(R.id.video_beauty_control_show);

        first_time = findViewById(R.id.first_time);
        second_time = findViewById(R.id.second_time);

        hint_id = (TextView)findViewById(R.id.hint_id);
        hint_id_time = findViewById(R.id.hint_id_time);
        viewIndex=findViewById(2131367440);
        //适配
        BarHeightUtil.INSTANCE.getSet().invoke(viewIndex);
        glBack.setOnClickListener(this);
        llSpeedRecord.setOnClickListener(this);
        glFlashBall.setOnClickListener(this);
        videoBeautyControlShow.setOnClickListener(this);

        mMaskLayout = (FrameLayout)findViewById(R.id.mask);

        flTopTitle = (FrameLayout) findViewById(R.id.fl_topTitle);
        mMaskLayout.setOnTouchListener(this);

        view_id_1 = findViewById(R.id.view_id_1);
        view_id_2 = findViewById(R.id.view_id_2);
        view_id_3 = findViewById(R.id.view_id_3);
        viewStatus(true);
        //下一步
        mIvConfirm = (TextView) findViewById(R.id.btn_confirm);
        mIvConfirm.setOnClickListener(this);

        mTvFilter = findViewById(R.id.record_tv_filter);
        mBeautyPannelView = (BeautySettingPannel)findViewById(R.id.beauty_pannel);
        mBeautyPannelView.setBeautyParamsChangeListener(this);
        mBeautyPannelView.disableExposure();
        //视频展现的区域
        mVideoView = findViewById(R.id.video_view);


        mIvDeleteLastPart = (ImageView)findViewById(R.id.btn_delete_last_part);
        mIvDeleteLastPart.setOnClickListener(this);
        mIvScale = (ImageView) findViewById(R.id.gl_iv_scale);
        mIvAspectSelectFirst = findViewById(R.id.iv_scale_first);
        mIvAspectSelectSecond = findViewById(R.id.iv_scale_second);
        mRlAspectSelect = (RelativeLayout) findViewById(R.id.layout_aspect_select);

        shooting=(TextView)findViewById(R.id.shooting);
        photoAlbum=(TextView)findViewById(R.id.photo_album);
        photoAlbum.setOnClickListener(this);
        shooting.setOnClickListener(this);
        mIvBeauty = findViewById(R.id.btn_beauty);
        mRecordRelativeLayout = (RelativeLayout) findViewById(R.id.record_layout);
        mRecordProgressView = findViewById(R.id.record_progress_view);


        // Both detectors are fed from onTouch on the mask layer. One pointer goes to the scroll
        // and tap detector; two or more go to the scale detector.
        mGestureDetector = new GestureDetector(this, this);
        mScaleGestureDetector = new ScaleGestureDetector(this, this);

        // Shown by the confirm button and dismissed in onRecordComplete. Because it cannot be
        // cancelled, it stays up until the recorder reports completion.
        mCustomProgressDialog = new CustomProgressDialog();
        mCustomProgressDialog.createLoadingDialog(this,"");
        mCustomProgressDialog.setCancelable(false);
        mCustomProgressDialog.setCanceledOnTouchOutside(false);

        mIvTorch = findViewById(R.id.btn_torch);
        mIvTorch.setOnClickListener(this);

        mComposeRecordBtn = (RecordGrassButton) findViewById(R.id.compose_record_btn);
        //初始化匹配的所有rb
        mRadioGroup = (RadioGroup) findViewById(R.id.rg_record_speed);
        mRbFast = (RadioButton) findViewById(R.id.rb_fast);
        mRbFastest = (RadioButton) findViewById(R.id.rb_fastest);
        mRbNormal = (RadioButton) findViewById(R.id.rb_normal);
        mRbSlow = (RadioButton) findViewById(R.id.rb_slow);
        mRbSloweset = (RadioButton) findViewById(R.id.rb_slowest);
        //正常录制为第一个默认显示
        RadioButton choosed = (RadioButton)findViewById(R.id.rb_normal);
        // Normal speed starts checked with the centre highlight, matching the default mRecordSpeed
        // of 2.
        choosed.setChecked(true);
        mRbNormal.setBackground(getResources().getDrawable(R.drawable.bg_video_play_center));
        // Each choice highlights its own button, clears the other four backgrounds, stores the
        // matching speed constant and applies it to the recorder at once. The fastest and slowest
        // buttons use their own edge drawables instead of the centre one.
        mRadioGroup.setOnCheckedChangeListener(( group,  checkedId) -> {
            if(checkedId == R.id.rb_fast) {
                mRbFast.setBackground(getResources().getDrawable(R.drawable.bg_video_play_center));
                mRbFastest.setBackground(null);
                mRbNormal.setBackground(null);
                mRbSlow.setBackground(null);
                mRbSloweset.setBackground(null);
                mRecordSpeed = RECORD_SPEED_FAST;
            } else if(checkedId == R.id.rb_fastest) {
                mRecordSpeed = RECORD_SPEED_FASTEST;
                mRbFastest.setBackground(getResources().getDrawable(R.drawable.bg_video_play_right));
                mRbFast.setBackground(null);
                mRbNormal.setBackground(null);
                mRbSlow.setBackground(null);
                mRbSloweset.setBackground(null);
            } else if(checkedId == R.id.rb_normal) {
                mRecordSpeed = RECORD_SPEED_NORMAL;
                mRbNormal.setBackground(getResources().getDrawable(R.drawable.bg_video_play_center));
                mRbFastest.setBackground(null);
                mRbFast.setBackground(null);
                mRbSlow.setBackground(null);
                mRbSloweset.setBackground(null);
            } else if(checkedId == R.id.rb_slow) {
                mRecordSpeed = RECORD_SPEED_SLOW;
                mRbSlow.setBackground(getResources().getDrawable(R.drawable.bg_video_play_center));
                mRbFastest.setBackground(null);
                mRbFast.setBackground(null);
                mRbNormal.setBackground(null);
                mRbSloweset.setBackground(null);
            } else if(checkedId == R.id.rb_slowest) {
                mRecordSpeed = RECORD_SPEED_SLOWEST;
                mRbSloweset.setBackground(getResources().getDrawable(R.drawable.bg_video_play_left));
                mRbFastest.setBackground(null);
                mRbFast.setBackground(null);
                mRbNormal.setBackground(null);
                mRbSlow.setBackground(null);
            }
            mTXCameraRecord.setRecordSpeed(mRecordSpeed);
        });
        //默认隐藏
        mRadioGroup.setVisibility(View.GONE);
        //屏幕扭转
        mBtnRecordRotation = (Button) findViewById(R.id.btn_orientation);
        //拍照按钮
        mSnapShot = (Button) findViewById(R.id.snapshot);
        mSnapShot.setOnClickListener(this);

        //拍照按钮的点击事件
        mComposeRecordBtn.setOnRecordStateChangedListener(new RecordGrassButton.OnRecordStateChangedListener() {

            @Override
            public void onRecordClick() {
                //点击拍照
                hint_id.setVisibility(View.GONE);
                // A photo is taken only while the delete/confirm row is hidden, which is the state
                // before any recording press has been handled.
                if (rlDeleteConfirm.getVisibility()!=View.VISIBLE){
                    System.out.println("拍照1");
                    outTime();
                    //点击拍照
                    jieTu();
                }

            }

            @Override
            public void onRecordStart() {
                //长按录制
               if(GRASS_ADD_NEW_PICTURE!=null){
                    return;
                }
                hint_id.setVisibility(View.GONE);
                hint_id_time.setVisibility(View.VISIBLE);
                if (mAspectSelectShow) {
                    hideAspectSelectAnim();
                    mAspectSelectShow = !mAspectSelectShow;
                }
                switchRecord();

                // Once a recording press is handled, the delete/confirm row appears, and from then
                // on onRecordClick no longer takes photos.
                rlDeleteConfirm.setVisibility(View.VISIBLE);

            }

            @Override
            public void onRecordStop() {
                if(GRASS_ADD_NEW_PICTURE!=null){
                    return;
                }
                if (mAspectSelectShow) {
                    hideAspectSelectAnim();
                    mAspectSelectShow = !mAspectSelectShow;
                }

                switchRecord();

            }

            @Override
            public void onZoom(float factor) {
            }
        });
        mTCBGMPannel = (TCBGMRecordPannel) findViewById(R.id.tc_record_bgm_pannel);
        // Moving the slider stores the new range and replays the track from it, so the chosen part
        // can be heard. Confirm restores the controls and stops that audition.
        mTCBGMPannel.setOnBGMChangeListener(new TCBGMRecordPannel.BGMChangeListener() {
            @Override
            public void onBGMTimeChanged(long start, long end) {
                if (mTXCameraRecord != null)
                {
                    mBGMStartTime = start;
                    mBgmEndTime = end;
                    mTXCameraRecord.playBGMFromTime((int) start, (int) end);
                }
            }

            @Override
            public void onClickConfirm() {
                showView();
                hideBgmPannel();
                stopPreviewBGM();

            }
        });

        // The flash light state is read once here and afterwards only toggled locally by
        // switchFlashLight.
        mManager = FlashLightManager.getInstance();
        mFlashLightState = mManager.getFlashLightState();

        // When the beauty control's tabs update, the built-in beauty panel is hidden and the
        // record controls come back.
        videoBeautyControl.setOnUpdateTabUIListener(() -> {
            mBeautyPannelView.setVisibility(View.GONE);
            mRecordRelativeLayout.setVisibility(View.VISIBLE);
            mComposeRecordBtn.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Prints a time of day derived from epoch milliseconds, without any time zone and without zero
     * padding. Example: 3725000 ms is 3725 s, giving 5 s, 62 total minutes so 2 min, and 1 h,
     * printed as 1:2:5 GMT.
     */
    private void outTime(){
        // 获取当前时间
        long currentMillis = System.currentTimeMillis();

        // 计算秒数、分钟和小时
        long totalSeconds = currentMillis / 1000;
        long seconds = totalSeconds % 60;
        long totalMinutes = totalSeconds / 60;
        long minutes = totalMinutes % 60;
        long totalHours = totalMinutes / 60;
        long hours = totalHours % 24;

        // 输出结果
        System.out.println("拍照:总毫秒为： " + currentMillis);
        System.out.println("拍照: " + hours + ":" + minutes + ":" + seconds + " GMT");
    }

    /**
     * true shows all three views and false hides all three. showView hides them while the
     * delete/confirm row is visible.
     */
    private void viewStatus(boolean bl){
        if (!bl){
            view_id_1.setVisibility(View.GONE);
            view_id_2.setVisibility(View.GONE);
            view_id_3.setVisibility(View.GONE);
        }else {
            view_id_1.setVisibility(View.VISIBLE);
            view_id_2.setVisibility(View.VISIBLE);
            view_id_3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Plays the shutter sound first, then asks the recorder for a frame. The frame is saved and
     * forwarded later, through the snapshot callback into saveBitmap.
     */
    private void jieTu(){
        PlayMusic(R.raw.phone_sound);
        snapshot();
    }

    private void PlayMusic(int types){
        // A new player is created for every shutter sound; the previous one is released first.
        if (music != null) {
            music.release();
        }
        // types is a raw resource id; in this class only the shutter sound is passed.
        music = MediaPlayer.create(this, types);
        music.start();
    }

    /**
     * 试听bgm
     *
     * @param start 从那个开始
     * @param end 结束时间
     */
    private void previewBGM(long start, long end)
    {
        // An audition always plays at normal speed, and stopPreviewBGM puts the chosen speed back.
        // Both methods do nothing when no BGM path is set.
        if (!TextUtils.isEmpty(mBGMPath))
        {
            mTXCameraRecord.setRecordSpeed(RECORD_SPEED_NORMAL);
            mTXCameraRecord.playBGMFromTime((int) start, (int) end);
        }
    }

    /**
     * 停止预览
     */
    private void stopPreviewBGM()
    {
        // Restores mRecordSpeed, because previewBGM switched the recorder to normal speed for the
        // audition.
        if (!TextUtils.isEmpty(mBGMPath))
        {
            mTXCameraRecord.stopBGM();
            mTXCameraRecord.setRecordSpeed(mRecordSpeed);
        }
    }

    /**
     * 选择bgm
     */
    private void chooseBGM()
    {
        // Opens the music picker through an implicit action and expects no result here. A track
        // reaches this screen only through the bgm_path extra or the music_message event handled
        // in onMessageEvent.
        Intent intent = new Intent();
        intent.setAction("com.guaniu.choosemusic");
        startActivity(intent);
    }

    /**
     * 准备删除bgm
     */
    private void prepareToDeleteBGM()
    {
        // Asks before dropping the track, and the dialog cannot be cancelled with back. On
        // confirm, the path is cleared so startRecord and resumeRecord no longer load music.
        // Playback then stops, the recorder's BGM is unset and the panel closes.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setCancelable(false)
                .setMessage("确定清除已添加的背景音乐？")
                .setPositiveButton("确定清除", (dialog, which) -> {
                    dialog.dismiss();
                    mBGMPath = null;
                    mTXCameraRecord.stopBGM();
                    mTXCameraRecord.setBGM(null);
                    hideBgmPannel();
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                })
                .create().show();
    }

    /**
     * 显示bgm
     */
    private void showBgmPannel()
    {
        // Shows the BGM panel and slides its range slider from its own height up to 0 over 300 ms.
        // Before layout the height is 0, so 200 dp is used instead. The record controls become
        // invisible but keep their layout space.
        mTCBGMPannel.setVisibility(View.VISIBLE);
        ObjectAnimator pannelAnimator = ObjectAnimator.ofFloat(mTCBGMPannel.getRangeSlider(), View.TRANSLATION_Y, (float) (mTCBGMPannel.getRangeSlider().getHeight() == 0 ? SizeUtils.dp2px(200f) :  mTCBGMPannel.getRangeSlider().getHeight()), 0f);
        pannelAnimator.setDuration(300);
        pannelAnimator.start();
        mRecordRelativeLayout.setVisibility(View.INVISIBLE);
        mComposeRecordBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * 隐藏pannel
     */
    private void hideBgmPannel()
    {
        // Removes the panel from the layout and restores the record controls. Music is not stopped
        // here; callers such as onClickConfirm stop it themselves.
        mTCBGMPannel.setVisibility(View.GONE);
        mRecordRelativeLayout.setVisibility(View.VISIBLE);
        mComposeRecordBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Below API 23 permissions are granted at install, so it returns true. Otherwise it collects
     * whichever of camera and microphone are missing, requests them under code 100 and returns
     * false. onRequestPermissionsResult then starts the preview once they are granted.
     */
    private boolean hasPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> list = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.RECORD_AUDIO);
            }
            if (list.size() != 0) {
                ActivityCompat.requestPermissions(this, list.toArray(new String[0]), 100);
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The preview starts only when no returned result is a denial. A single denial leaves the
        // screen without a preview until the next onResume asks again.
        if (requestCode == 100) {
            for (int result : grantResults) {
                if (result != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            startCameraPreview();
        }
    }

    /**
     * Turns orientation tracking back on, then refreshes the aspect icons and the recorder
     * orientation before the preview starts, so the preview opens with the current rotation. The
     * preview itself waits until permissions are in place.
     */
    @Override
    protected void onResume() {
        super.onResume();
        TXCLog.i(TAG, "onResume");
        mScreenOrientationListener.enable();
        this.setSelectAspect();
        this.onActivityRotation();
        if (hasPermission()) {
            startCameraPreview();
        }

        if(mFURenderer!=null){
            mFURenderer.onResume();
        }
    }



    /**
     * Releases the camera while the screen is hidden. The custom texture listener is detached
     * first, the preview stops, and mStartPreview is cleared so onResume starts it again. A
     * running segment and its music are paused, so nothing keeps recording in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        TXCLog.i(TAG, "onPause");
        mScreenOrientationListener.disable();
        if (mTXCameraRecord != null) {
            //取消引用
            mTXCameraRecord.setVideoProcessListener(null);
            //停止相机采集，并停止预览
            mTXCameraRecord.stopCameraPreview();
            //修改状态变量
            mStartPreview = false;
            isFlashing = true;
            if(mIsTorchOpen){
                mIsTorchOpen = false;
            }
        }

        //如果正在录制，且没有暂停，则暂停录制
        if (mRecording && !mPause) {
            pauseRecord();
        }

        //如果当前有背景音乐，暂停播放音乐
        if(mTXCameraRecord != null) {
            mTXCameraRecord.pauseBGM();
        }

        if(mFURenderer!=null){
            mFURenderer.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        TXCLog.i(TAG, "onStop");
    }

    /**
     * The flash light is killed before super.onDestroy. It then undoes the ObserverManager and
     * EventBus registrations from onCreate, releases the recorder and its segment files if the
     * recorder still exists, frees the shutter-sound player and the beauty manager, and destroys
     * the immersion bar.
     */
    @Override
    protected void onDestroy() {
        mManager.killFlashLight();
        super.onDestroy();
        TXCLog.i(TAG, "onDestroy");

        ObserverManager.getInstance().remove(this);
        EventBus.getDefault().unregister(this);
        if (mTXCameraRecord != null) {
            releaseRecord();
        }
        if (music != null) {
            music.release();
            music = null;
        }
        BeautyManage.getInstance().onDestroy();
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The rotation is recomputed before super, so the recorder gets the new home orientation
        // before the pause logic below runs.
        this.onActivityRotation();
        super.onConfigurationChanged(newConfig);

        //检测到屏幕旋转时暂停录制
        if (mRecording && !mPause) {
            pauseRecord();
        }

        //如果当前有背景音乐，暂停播放音乐
        if(mTXCameraRecord != null) {
            mTXCameraRecord.pauseBGM();
        }
    }

    /**
     * 旋转的角度
     */
    protected void onActivityRotation() {
        //屏幕扭转的角度
        mMobileRotation = getWindowManager().getDefaultDisplay().getRotation();
        // Maps display rotation to the recorder's home orientation: ROTATION_0 gives 1,
        // ROTATION_90 gives 0, ROTATION_180 gives 3 and ROTATION_270 gives 2. Render rotation is
        // reset to 0 each time. Without a recorder, the values wait in the fields until
        // startCameraPreview applies them.
        mRenderRotation = 0;
        mHomeOrientation = 1;
        switch (mMobileRotation) {
            case Surface.ROTATION_0:
                mHomeOrientation = 1;
                break;
            case Surface.ROTATION_90:
                mHomeOrientation = 0;
                break;
            case Surface.ROTATION_180:
                mHomeOrientation = 3;
                break;
            case Surface.ROTATION_270:
                mHomeOrientation = 2;
                break;
        }
        if(mTXCameraRecord != null) {
            mTXCameraRecord.setHomeOrientation(mHomeOrientation);
            mTXCameraRecord.setRenderRotation(mRenderRotation);
        }
    }


    @Override
    public void observerUpData(int code, String key, Object data) {
        // Code 1027 always closes this screen, and code 1032 closes it only in the add-picture
        // flow where GRASS_ADD_NEW_PICTURE is non-null. Any other code is ignored.
        if (code == 1027)
        {
            finish();
        }else  if(code ==1032){
            if(GRASS_ADD_NEW_PICTURE!=null){
                finish();
            }

        }
    }

    //美颜类型标识符
    public String beautyStats = "0";

    @Override
    public void onClick(View v) {
        // Every view that registered this activity as its click listener lands here; each branch
        // is keyed by the view id.
        if (v.getId() == R.id.gl_back_ll)
        {
            // Leaving needs confirmation, and back() then decides whether to discard the take or
            // pause it.
            AlertDialog.Builder builder  = new AlertDialog.Builder(this);
            builder.setMessage("确认退出本次发布？");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    back();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.show();
        }else if (v.getId() == R.id.btn_beauty) {
            // In BeautyManage mode the overlay toggles, and the record controls take the opposite
            // visibility. Otherwise videoBeautyControl toggles after setWhoGone(2), and the record
            // controls hide while it is shown.
            if ("1".equals(beautyStats)) {
                //点击切换按钮
                BeautyManage.getInstance().setBeautyLayoutVisible();
                mRecordRelativeLayout.setVisibility(BeautyManage.getInstance().getBeautyLayoutVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                mComposeRecordBtn.setVisibility(BeautyManage.getInstance().getBeautyLayoutVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            } else {
                videoBeautyControl.setWhoGone(2);
                videoBeautyControl.setVisibility(videoBeautyControl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                mRecordRelativeLayout.setVisibility(videoBeautyControl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

                mComposeRecordBtn.setVisibility(videoBeautyControl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        } else if (v.getId() == R.id.gl_switch_camera) {
            // Switching the camera marks the torch as off, and the new facing is also passed to
            // BeautyManage.
            mFront = !mFront;
            mIsTorchOpen = false;
            if (mTXCameraRecord != null)
            {
                TXCLog.i(TAG, "switchCamera = " + mFront);
                mTXCameraRecord.switchCamera(mFront);
                BeautyManage.getInstance().setFrontCamera(mFront);
            }
        } else if (v.getId() == R.id.btn_confirm) {
            //是否到了规定的最短时长
            if (timeSecond_y < mMinDuration / 1000) {
                showToast(this, getResources().getString(R.string.video_min_time));
            } else {
                mCustomProgressDialog.show();
                stopRecord();
            }
        } else if (v.getId() == R.id.gl_iv_scale) {
            if (mTXCameraRecord != null) {
                // Each press applies the stored index to the recorder, then advances it 0 to 1, 1
                // to 2 and 2 to 0, changing the icon with it.
                if (mCurrentAspectRatio == 0) {
                    mTXCameraRecord.setAspectRatio(0);
                    mCurrentAspectRatio = 1;
                    mIvScale.setImageResource(R.mipmap.nav_icon_shoot_full);
                } else if (mCurrentAspectRatio == 1) {
                    mTXCameraRecord.setAspectRatio(1);
                    mCurrentAspectRatio = 2;
                    mIvScale.setImageResource(R.drawable.new_grass_size_43);
                } else if (mCurrentAspectRatio == 2) {
                    mTXCameraRecord.setAspectRatio(2);
                    mCurrentAspectRatio = 0;
                    mIvScale.setImageResource(R.drawable.new_grass_size_11);
                }
            }
        } else if (v.getId() == R.id.iv_scale_first) {
            selectAnotherAspect(mFirstSelectScale);
        } else if (v.getId() == R.id.iv_scale_second) {
            selectAnotherAspect(mSecondSelectScale);
        } else if (v.getId() == R.id.btn_delete_last_part) {
            deleteLastPart();
        } else if (v.getId() == R.id.btn_torch) {
            // Mode "0" opens the shared VideoFilterDialog; its callback applies the filter bitmap
            // for the chosen position and animates the filter name. Mode "1" opens the
            // BeautyManage filter page. In other modes the built-in control opens after
            // setWhoGone(1), but only while it is gone.
            if ("0".equals(beautyStats)) {
                VideoFilterDialog.Companion.getGetInstant().setContext(this).setListener(position -> {
                    mTXCameraRecord.setFilter(VideoFliterUtils.Companion.getGetInstant().getFilterBitmapByIndex(this,position));
                    mCurrentIndex = position;
                    doTextAnimator();
                    return null;
                }).show();

                return;
            } else if ("1".equals(beautyStats)) {
                BeautyManage.getInstance().setBeautyLayoutVisible();
                BeautyManage.getInstance().onlyStartFilter();
                mRecordRelativeLayout.setVisibility(BeautyManage.getInstance().getBeautyLayoutVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                mComposeRecordBtn.setVisibility(BeautyManage.getInstance().getBeautyLayoutVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

                return;
            }

            if (videoBeautyControl.getVisibility() == View.GONE) {
                videoBeautyControl.setWhoGone(1);
                videoBeautyControl.setVisibility(View.VISIBLE);
                mRecordRelativeLayout.setVisibility(View.GONE);
                mComposeRecordBtn.setVisibility(View.GONE);
            }
        } else if(v.getId()==R.id.snapshot){
            //点击拍照
            snapshot();

        }else if(v.getId()==R.id.gl_flash_ball){
            // Torch presses are ignored on the front camera.
            if(mFront==true){
                return;
            }
            flashStatus();
        } else if(v.getId()==R.id.gl_fast_speed){
            // The speed bar is hidden by default and toggled here; hideView hides it again
            // whenever a segment starts.
            mRadioGroup.setVisibility(mRadioGroup.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
        } else if(v.getId()==R.id.ll_update){
             if ("1".equals(beautyStats)) {
                 //点击切换按钮
                 BeautyManage.getInstance().setBeautyLayoutVisible();

                 mRecordRelativeLayout.setVisibility(BeautyManage.getInstance().getBeautyLayoutVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                 mComposeRecordBtn.setVisibility(BeautyManage.getInstance().getBeautyLayoutVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

             }else {
                 videoBeautyControl.setWhoGone(2);
                 videoBeautyControl.setVisibility(videoBeautyControl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                 mRecordRelativeLayout.setVisibility(videoBeautyControl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

                 mComposeRecordBtn.setVisibility(videoBeautyControl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
             }
        }else if (v.getId() == R.id.photo_album){
            //从相册选择
            Intent intent = new Intent(this, Folder2Activity.class);
            intent.putExtra(IS_NEED_CAMERA, true);
            intent.putExtra("MaxNumber", mMaxNumber);
            intent.putExtra("isNeedFolderList", true);
            startActivityForResult(intent, 256);
        }

    }



    //闪关灯
    private void flashStatus(){
        // Flips isFlashing and sets the torch to the opposite of its old state: true before the
        // press turns the torch on, false turns it off.
        if(isFlashing){
            isFlashing = !isFlashing;
            //开光
            mTXCameraRecord.toggleTorch(true);
        }else {
            isFlashing = !isFlashing;
            mTXCameraRecord.toggleTorch(false);

        }
    }


    //消息框
    private void showToast(Context context, String text) {
        // Centred short toast used for validation messages.
        Toast toast = Toast.makeText(context,text,Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Flips the FlashLightManager light and keeps mFlashLightState in step with what was
     * requested.
     */
    private void switchFlashLight() {
        mManager.startFlashLight(!mFlashLightState);
        mFlashLightState = !mFlashLightState;
    }

    /**
     * 点击拍照
     */
    private void snapshot(){
        // The frame arrives in the listener and goes straight to saveBitmap. Nothing happens once
        // the recorder has been released.
        if(mTXCameraRecord != null) {
            mTXCameraRecord.snapshot(new TXRecordCommon.ITXSnapshotListener() {
                @Override
                public void onSnapshot(Bitmap bitmap) {
                    saveBitmap(bitmap);
                }
            });
        }
    }

    /**
     * 保存为本地
     */
    public void saveBitmap(Bitmap bitmap) {
        // Scales the frame to screen width plus 100 px by screen height. It then writes a
        // full-quality JPEG named IMG_ plus a yyyyMMdd_HHmmss stamp under DCIM/Camera on external
        // storage, and passes a one-item ImageFile list to playTakePhone. If the write fails, it
        // prints the error and shows a toast instead of moving on.
        bitmap = imageScale(bitmap, (int) DensityUtils.INSTANCE.getWidthInPx(this)+100, (int) DensityUtils.INSTANCE.getHeightInPx(this));
        System.out.println("拍照2");
        outTime();
        progress_bar.setProgress(0);
        String path = Environment.getExternalStorageDirectory().getPath() + File.separator + "DCIM" + File.separator + "Camera";

        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        long l = System.currentTimeMillis();
        // Both stamps come from the same instant. The underscored one names the file; the
        // digits-only one becomes the bucket id and, parsed as a long, the image id. Two shots
        // within one second get the same name, which is why an existing file is deleted first.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        Date d = new Date(l);

        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        String time = sdf.format(d);
        String jishi = sdf2.format(d);

        String name = "IMG_" + time + ".jpg";
        File myCaptureFile = new File(path, name);
        if (myCaptureFile.exists()) {
            myCaptureFile.delete();
        }

        try {
            FileOutputStream baos = new FileOutputStream(myCaptureFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            baos.flush();
            baos.close();

            take_phone = String.valueOf(myCaptureFile);
            ArrayList<ImageFile> imagelist = new ArrayList<>();

            ImageFile image = new ImageFile();
            image.setPath(take_phone);
            image.setSelected(false);
            image.setName(name);
            image.setBucketId(jishi);
            image.setDate(0L);
            image.setId(Long.parseLong(jishi));
            image.setBucketName(name);
            image.setOrientation(0);

            imagelist.add(image);

           playTakePhone(imagelist);

            // The scaled bitmap is recycled only after the file is written and the next screen has
            // been started.
            bitmap.recycle();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            showToast(this, "图片保存失败");
        } catch (IOException e) {
            e.printStackTrace();
            showToast(this, "图片保存失败");
        }
    }

    /**
     * Joins the paths with commas, so a.jpg and b.jpg become "a.jpg,b.jpg". It opens
     * TakeShortImageNewActivity with that string and the add-picture marker, after setting the
     * progress bar to 8.
     */
    private void playTakePhone(ArrayList<ImageFile> images){
        System.out.println("拍照3");
        outTime();
        progress_bar.setProgress(8);
        String paths = "";
        for (int i = 0;i<images.size();i++){
            if (i==0){
                paths=images.get(i).getPath();
            }else {
                paths=paths+","+images.get(i).getPath();
            }
        }
        Intent intent;
        intent = new Intent(TakeShortVideoNewActivity.this, TakeShortImageNewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("publish_add_new_image",GRASS_ADD_NEW_PICTURE);
        intent.putExtras(bundle);
        intent.putExtra("ResultPickImage",paths);
        startActivity(intent);
    }

    //滤镜的显示
    private BeautyControlView videoBeautyControl;

    private ImageView videoBeautyControlShow;

    /**
     * 根据当前比例更新比例图标
     */
    private void setSelectAspect() {
        // Sets the main icon for the current index and fills the two selector slots with the other
        // two indexes and their icons; for example, current 2 puts 1 first and 0 second. Any index
        // other than 0 or 2 is treated as 1.
        if (mCurrentAspectRatio == 0) {
            mIvScale.setImageResource(R.mipmap.nav_icon_shoot_full);
            mFirstSelectScale = 2;
            mIvAspectSelectFirst.setImageResource(R.drawable.new_grass_size_11);
            mSecondSelectScale = 1;
            mIvAspectSelectSecond.setImageResource(R.drawable.new_grass_size_43);
        } else if (mCurrentAspectRatio == 2) {
            mIvScale.setImageResource(R.drawable.new_grass_size_11);
            mFirstSelectScale = 1;
            mIvAspectSelectFirst.setImageResource(R.drawable.new_grass_size_43);
            mSecondSelectScale = 0;
            mIvAspectSelectSecond.setImageResource(R.mipmap.nav_icon_shoot_full);
        } else {
            mIvScale.setImageResource(R.drawable.new_grass_size_43);
            mFirstSelectScale = 2;
            mIvAspectSelectFirst.setImageResource(R.drawable.new_grass_size_11);
            mSecondSelectScale = 0;
            mIvAspectSelectSecond.setImageResource(R.mipmap.nav_icon_shoot_full);
        }
    }

    /**
     * 删除上一个时间段的录制
     */
    private void deleteLastPart() {
        // Does nothing while a segment is running. Otherwise the first press only selects the last
        // segment in the bar, and the second deletes it from both the bar and the parts manager.
        // The recorded time is then recomputed from the remaining parts in whole seconds (4999 ms
        // gives 4), and the confirm button style follows the minimum. With no parts left, the
        // screen returns to its pre-recording state: hint shown, timer hidden and its loop
        // stopped.
        if (mRecording && !mPause) {
            return;
        }
        if(isSelected == false) {
            isSelected = true;
            //这里只是一个选择
            mRecordProgressView.selectLast();
        }else {
            isSelected = false;
            mRecordProgressView.deleteLast();
            mTXCameraRecord.getPartsManager().deleteLastPart();
            int recordTime = mTXCameraRecord.getPartsManager().getDuration() / 1000;
            timeSecond_y = recordTime;
            if(recordTime < (mMinDuration / 1000)){
                is_next = false;
                mIvConfirm.setBackgroundResource(R.drawable.bg_btn_select_image_nor);
                mIvConfirm.setTextColor(getResources().getColor(R.color.black));
            }else {
                is_next = true;
                mIvConfirm.setTextColor(getResources().getColor(R.color.white));
                mIvConfirm.setBackgroundResource(R.drawable.bg_btn_select_image_pre);
            }
            System.out.println("进度值:"+recordTime);
            if(mTXCameraRecord.getPartsManager().getPartsPathList().size() == 0) {
                rlDeleteConfirm.setVisibility(View.GONE);
                hint_id.setVisibility(View.VISIBLE);
                mStart = false;
                time_status = 0;
                hint_id_time.setVisibility(View.GONE);
                time_status = 0;
                viewStatus(true);
            }
        }
        // The feature row is shown exactly when the delete/confirm row is hidden.
        if (rlDeleteConfirm.getVisibility()==View.GONE){
            featureSelection.setVisibility(View.VISIBLE);
        }else {
            featureSelection.setVisibility(View.GONE);
        }
    }

    /**
     * 切换比例选择框的显示
     */
    private void scaleDisplay(){
        // Plays the animation for the opposite of the current state and then flips the flag, so
        // mAspectSelectShow always names the state just requested.
        if(!mAspectSelectShow) {
            showAspectSelectAnim();
        } else {
            hideAspectSelectAnim();
        }
        mAspectSelectShow = !mAspectSelectShow;
    }

    /**
     * 设置选择的比例
     *
     * @param pressedScale
     */

    private void selectAnotherAspect(int pressedScale) {
        // Toggles the selector through scaleDisplay, stores the chosen index, applies indexes 0 to
        // 2 to the recorder and recomputes the icons. Any other index is stored but not sent to
        // the recorder.
        if (mTXCameraRecord == null) {
            return;
        }
        //隐藏
        scaleDisplay();
        mCurrentAspectRatio = pressedScale;
        if (mCurrentAspectRatio == 0) {
            mTXCameraRecord.setAspectRatio(0);
        } else if (mCurrentAspectRatio == 1) {
            mTXCameraRecord.setAspectRatio(1);
        } else if (mCurrentAspectRatio == 2) {
            mTXCameraRecord.setAspectRatio(2);
        }
        setSelectAspect();
    }

    /**
     * 隐藏比例选择框的动画
     */
    private void hideAspectSelectAnim() {
        // Slides the selector down by twice the sum of one divider and one icon width over 80 ms.
        // The view is hidden only when the slide ends, so it stays visible during the animation.
        ObjectAnimator aspectAnimatorUp = ObjectAnimator.ofFloat(mRlAspectSelect, "translationY", 0,
                (2 * (getResources().getDimension(R.dimen.ugc_aspect_divider)
                        + getResources().getDimension(R.dimen.ugc_aspect_width))));
        aspectAnimatorUp.setDuration(80);
        aspectAnimatorUp.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mRlAspectSelect.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        aspectAnimatorUp.start();
    }

    /**
     * 显示比例选择框的动画
     */
    private void showAspectSelectAnim() {
        // The reverse of the hide animation: the view becomes visible when the animation starts
        // and slides from the same offset back to 0 over 80 ms.
        ObjectAnimator aspectAnimatorDwon
                = ObjectAnimator.ofFloat(mRlAspectSelect, "translationY",
                2 * (getResources().getDimension(R.dimen.ugc_aspect_divider)
                + getResources().getDimension(R.dimen.ugc_aspect_width)), 0);
        aspectAnimatorDwon.setDuration(80);
        aspectAnimatorDwon.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mRlAspectSelect.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        aspectAnimatorDwon.start();
    }

    /**
     * 切换录制状态
     */
    private void switchRecord() {
        // Drops presses that come less than 200 ms after the last accepted one. While recording
        // and paused, it starts a new take if the parts manager holds no segment, and resumes
        // otherwise. While recording and running, it refuses to stop if no progress has arrived
        // and under 3 s have passed; in that case the button resets and a toast explains. When not
        // recording, it starts a take. Only presses that reach an action update mLastClickTime.
        long curTime = System.currentTimeMillis();
        if (curTime - mLastClickTime < 200) {
            return;
        }
        if (mRecording) {
            if (mPause) {
                if (mTXCameraRecord.getPartsManager().getPartsPathList().size() == 0)
                {
                    startRecord();
                }else {
                    resumeRecord();
                }
            } else {
                if (!mEnableStop && curTime - mLastClickTime < 3 * 1000) {
                    mComposeRecordBtn.reset();
                    Toast.makeText(getApplicationContext(), "别着急，还没有录制数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                pauseRecord();
            }
        } else {
            startRecord();
        }
        mLastClickTime = curTime;
    }

    /**
     * 继续录制
     */
    private void resumeRecord() {
        if(mTXCameraRecord == null) {
            return;
        }
        // A non-zero result leaves all state untouched. -4 also resets the button and shows a
        // toast, -1 shows a toast, and other codes are only logged.
        int result = mTXCameraRecord.resumeRecord();
        if (result != 0) {
            TXCLog.i(TAG, "resumeRecord, startResult = " + result);
            if (result == -4) {
                mComposeRecordBtn.reset();
                Toast.makeText(getApplicationContext(), "别着急，画面还没出来", Toast.LENGTH_SHORT).show();
            } else if (result == -1) {
                Toast.makeText(getApplicationContext(), "还有录制的任务没有结束", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (!TextUtils.isEmpty(mBGMPath))
        {
            // If the path differs from the one that was playing, for example a track chosen while
            // paused, the new file is loaded and played from 0 to its full length. Otherwise the
            // paused track resumes where it stopped.
            if (mBGMPlayingPath == null || !mBGMPath.equals(mBGMPlayingPath))
            {
                mTXCameraRecord.setBGM(mBGMPath);
                mTXCameraRecord.playBGMFromTime(0, mBGMDuration);
                mBGMPlayingPath = mBGMPath;
            } else {
                mTXCameraRecord.resumeBGM();
            }
        }
        // While a segment runs, the delete button shows its inactive icon and is disabled;
        // pauseRecord enables it again.
        mIvDeleteLastPart.setImageResource(R.drawable.icom_videotape_delete);
        mIvDeleteLastPart.setEnabled(false);
        mPause = false;
        isSelected = false;
        requestAudioFocus();
        hideView();
        mEnableStop = false;
    }

    /**
     * 暂停录制
     */
    private void pauseRecord() {
        // Ends the current segment. The button resets and delete becomes available. Music pauses
        // only if a track was started by startRecord or resumeRecord, then the recorder pauses,
        // audio focus is given back and the hidden controls return. The UI reaches the paused
        // state even without a recorder.
        mComposeRecordBtn.reset();
        mPause = true;
        mIvDeleteLastPart.setImageResource(R.drawable.selector_delete_last_part);
        mIvDeleteLastPart.setEnabled(true);

        if (mTXCameraRecord != null)
        {
            // 暂停背景音乐
            if(!TextUtils.isEmpty(mBGMPlayingPath)){
                mTXCameraRecord.pauseBGM();
            }

            mTXCameraRecord.pauseRecord();
        }
        abandonAudioFocus();
        showView();
    }

    /**
     * 停止录制
     */
    private void stopRecord() {
        // Final stop of the whole take: music stops, the recorder closes the file and later
        // reports through onRecordComplete. Both state flags are cleared here, before that
        // callback arrives.
        if (mTXCameraRecord != null) {
            mTXCameraRecord.stopBGM();
            mTXCameraRecord.stopRecord();
        }
        mRecording = false;
        mPause = false;
        abandonAudioFocus();
        showView();
    }

    /**
     * 开始录制
     */
    private void startRecord() {
        //横屏时锁定当前方向
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape, ROTATION_90 locks landscape and ROTATION_270 locks reverse landscape;
            // any other landscape rotation leaves the requested orientation as it was. In portrait
            // the lock is released.
            int screenOrientation = getWindowManager().getDefaultDisplay().getRotation();
            if (screenOrientation == Surface.ROTATION_90) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (screenOrientation == Surface.ROTATION_270) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        // A released recorder is fetched again from the application context before recording.
        if(mTXCameraRecord == null) {
            mTXCameraRecord = TXUGCRecord.getInstance(getApplicationContext());
        }
        //保存路径
        String customVideoPath = getCustomVideoOutputPath();
        // The cover path is the video path with .mp4 replaced by .jpg, so TXUGC_x.mp4 becomes
        // TXUGC_x.jpg. Segments go to the fixed part folder.
        String coverPath = customVideoPath.replace(".mp4", ".jpg");
        String customVideoPartFolderPath = getCustomVideoPartFolder();
        int result = mTXCameraRecord.startRecord(customVideoPath, customVideoPartFolderPath, coverPath);


        // Each known failure code shows its own toast, and -4 also resets the button. Every
        // failure returns before any state changes, so mRecording stays false.
        if(result != 0) {

            if(result == -4) {
                mComposeRecordBtn.reset();
                Toast.makeText(getApplicationContext(), "别着急，画面还没出来", Toast.LENGTH_SHORT).show();
            } else if(result == -1) {
                Toast.makeText(getApplicationContext(), "还有录制的任务没有结束", Toast.LENGTH_SHORT).show();
            } else if(result == -2) {
                Toast.makeText(getApplicationContext(), "传入的视频路径为空", Toast.LENGTH_SHORT).show();
            } else if(result == -3) {
                Toast.makeText(getApplicationContext(), "版本太低", Toast.LENGTH_SHORT).show();
            }else if(result == -5) {
                Toast.makeText(getApplicationContext(), "licence校验失败", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        mIvDeleteLastPart.setImageResource(R.drawable.icom_videotape_delete);
        mIvDeleteLastPart.setEnabled(false);

          // The track is reloaded on every fresh start and plays only the range chosen in the
          // panel. mBGMPlayingPath records the playing file for resumeRecord and pauseRecord.
          if (!TextUtils.isEmpty(mBGMPath))
        {
            mBGMDuration = mTXCameraRecord.setBGM(mBGMPath);
            mTXCameraRecord.playBGMFromTime((int) mBGMStartTime, (int) mBgmEndTime);
            mBGMPlayingPath = mBGMPath;
            TXCLog.i(TAG, "music duration = " + mTXCameraRecord.getMusicDuration(mBGMPath));
        }

        mRecording = true;
        mPause = false;

        requestAudioFocus();
        hideView();

        mEnableStop = false;
    }

    /**
     * 隐藏界面的全部UI
     */
    private void hideView() {
        // Hides the top title, aspect, confirm, prop, settings, feature, camera-switch, delete and
        // effect views while a segment runs; showView brings them back.
        mRadioGroup.setVisibility(View.GONE);
        flTopTitle.setVisibility(View.GONE);
        mIvScale.setVisibility(View.GONE);
        mIvConfirm.setVisibility(View.GONE);
        llProp.setVisibility(View.GONE);
        llUpdate.setVisibility(View.GONE);
        featureSelection.setVisibility(View.GONE);
        llSwitchCamera.setVisibility(View.GONE);
        mIvDeleteLastPart.setVisibility(View.GONE);
        effectControlView.setVisibility(View.GONE);
        is_next = false;
    }

    /**
     * 重新弹出来
     */
    private void showView() {
        // Restores the controls after a pause or stop. The feature row and the three view_id views
        // depend on whether the delete/confirm row is visible, which is what separates the
        // before-recording and after-recording layouts.
        flTopTitle.setVisibility(View.VISIBLE);
        mIvScale.setVisibility(View.VISIBLE);
        mIvConfirm.setVisibility(View.VISIBLE);
        llProp.setVisibility(View.VISIBLE);
        llUpdate.setVisibility(View.VISIBLE);
        is_next = true;
        if (rlDeleteConfirm.getVisibility()==View.GONE){
            featureSelection.setVisibility(View.VISIBLE);
        }else {
            featureSelection.setVisibility(View.GONE);
        }
        if (rlDeleteConfirm.getVisibility()==View.VISIBLE){
            viewStatus(false);
        }else {
            viewStatus(true);
        }

        llSwitchCamera.setVisibility(View.VISIBLE);
        mIvDeleteLastPart.setVisibility(View.VISIBLE);
    }

    /**
     * The default 2 is overwritten in getData, where a missing extra becomes -1 and selects the
     * custom config.
     */
    private int mRecommendQuality = 2;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // A music_message event replaces the track. The file is loaded to learn its length, the
        // range is reset to the whole track, and the panel slider is reset against the max
        // duration. Other flags are ignored.
        if (event.flag.equals("music_message")){
            mBGMPath = ((MusicEvent)event.object).getPath();
            mBGMName = ((MusicEvent)event.object).getName();
            mBGMMusicId = ((MusicEvent)event.object).getMusic_id();

            mBGMDuration = mTXCameraRecord.setBGM(mBGMPath);
            mBGMStartTime = 0;
            mBgmEndTime = mBGMDuration;
            mTCBGMPannel.setBgmDuration(mBGMDuration);
            mTCBGMPannel.resetRangePos(mBGMStartTime,mMaxDuration);
        }
    }


    /**
     * 录制事件通知
     *
     * @param event
     * @param param
     */
    @Override
    public void onRecordEvent(int event, Bundle param) {
        // Event 1 marks the end of a segment in the progress bar. Events 3 and 4 report that the
        // camera or the microphone could not be opened. Any other event is only logged.
        TXCLog.d(TAG, "onRecordEvent event id = " + event);
        if (event == 1) {
            mRecordProgressView.clipComplete();
        } else if (event == 3) {
            Toast.makeText(this, "摄像头打开失败，请检查权限", Toast.LENGTH_SHORT).show();
        } else if (event == 4) {
            Toast.makeText(this, "麦克风打开失败，请检查权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRecordProgress(long milliSecond) {
        TXCLog.i(TAG, "onRecordProgress, mRecordProgressView = " + mRecordProgressView);
        if (mRecordProgressView == null){
            return;
        }
        // milliSecond drives the progress bar directly. For the text and the confirm button it is
        // rounded half up to seconds, so 4500 ms shows 5 and, with a 5000 ms minimum, already
        // enables confirm.
        mRecordProgressView.setProgress((int) milliSecond);
        int progress = Math.round(milliSecond/1000f);
        if(progress < (mMinDuration / 1000)){
            is_next = false;
            mIvConfirm.setBackgroundResource(R.drawable.bg_btn_select_image_nor);
            mIvConfirm.setTextColor(getResources().getColor(R.color.black));
        }else {
            is_next = true;
            mIvConfirm.setTextColor(getResources().getColor(R.color.white));
            mIvConfirm.setBackgroundResource(R.drawable.bg_btn_select_image_pre);
        }
        timeSecond_y = progress;
        System.out.println("进度值:"+progress);
        this.first_time.setText(progress+"");
        // The first progress after a start or resume lets switchRecord stop before the 3 s guard
        // expires.
        mEnableStop = true;

    }

    @Override
    public void onRecordComplete(TXRecordCommon.TXRecordResult result) {

        // The loading dialog is dismissed first in every case. A negative retCode means failure:
        // the recording flag is cleared and the reason is shown. On success, the total duration is
        // read from the parts manager before its parts are deleted, because it comes from those
        // parts. Then either the editor or the preview screen opens.
        mCustomProgressDialog.dismiss();
        mTXRecordResult = result;
        TXCLog.i(TAG, "onRecordComplete, result retCode = " + result.retCode
                + ", descMsg = " + result.descMsg
                + ", videoPath = " + result.videoPath
                + ", coverPath = " + result.coverPath);
        if (mTXRecordResult.retCode < 0) {

            mRecording = false;

            int recordedTimeMs = 0;
            if (mTXCameraRecord != null){
                recordedTimeMs =(int) (mTXCameraRecord.getPartsManager().getDuration() / 1000);
            }
            Toast.makeText(getApplicationContext(), "录制失败，原因：" + mTXRecordResult.descMsg, Toast.LENGTH_SHORT).show();

        } else {

            mDuration = mTXCameraRecord.getPartsManager().getDuration();

            if(mTXCameraRecord != null) {
                //删除所有的录制片段
                mTXCameraRecord.getPartsManager().deleteAllParts();
            }
            //是否支持录制完直接编辑
            if (mNeedEditer == true) {
                // The music id, name, path and chosen range are stored in SPUtils, since the
                // editor intent built in startEditVideo carries no music fields.
                SPUtils.getInstance().put("music_id",mBGMMusicId);
                SPUtils.getInstance().put("music_name",mBGMName);
                SPUtils.getInstance().put("music_path",mBGMPath);

                //音乐开始的时间
                SPUtils.getInstance().put("music_start_time",mBGMStartTime);
                //音乐结束的时间
                SPUtils.getInstance().put("music_end_time",mBgmEndTime);
                startEditVideo();
            }
            else {
                startPreview();
            }

        }
    }

    /**
     * 申请音频焦点，失去焦点时暂停录制
     */
    private void requestAudioFocus() {
        // Creates the AudioManager and the focus listener once and reuses them, so
        // abandonAudioFocus releases the same listener. Any focus change other than a gain,
        // including a transient loss, pauses the take. Errors in either step are printed and
        // ignored.
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
        if (mOnAudioFocusListener == null) {
            mOnAudioFocusListener = focusChange -> {
                try {
                    TXCLog.i(TAG, "requestAudioFocus, onAudioFocusChange focusChange = " + focusChange);
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        pauseRecord();
                    } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                        pauseRecord();
                    } else if (focusChange != AudioManager.AUDIOFOCUS_GAIN) {
                        pauseRecord();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            };
        }
        try {
            mAudioManager.requestAudioFocus(mOnAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放音频焦点
     */
    private void abandonAudioFocus() {
        // Does nothing if requestAudioFocus never ran; errors are printed and ignored.
        try {
            if (mAudioManager != null && mOnAudioFocusListener != null) {
                mAudioManager.abandonAudioFocus(mOnAudioFocusListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Total recorded length in ms, taken in onRecordComplete and passed to the preview screen.
     */
    private long mDuration;
    /**
     * Maximum take length in ms, set in getData. It bounds the progress bar, the recorder config
     * and the BGM slider range.
     */
    private int mMaxDuration;

    /**
     * Speed indexes passed to setRecordSpeed. The radio group maps its five buttons onto them from
     * slowest to fastest.
     */
    private final static int RECORD_SPEED_SLOWEST = 0;//极慢
    private final static int RECORD_SPEED_SLOW = 1;//慢
    private final static int RECORD_SPEED_NORMAL = 2;//正常
    private final static int RECORD_SPEED_FAST = 3;//快
    private final static int RECORD_SPEED_FASTEST = 4;//极快


    /**
     * Builds an output name under TXUGC on external storage from a millisecond stamp in the form
     * yyyyMMdd_HHmmssSSS. Only that one directory level is created when it is missing.
     */
    private String getCustomVideoOutputPath(){
        String customCameraPath;
        //录制完成后的存放路径
        long time = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.CHINA);
        Date d = new Date(time);
        String date = sdf.format(d);
        String pathDir = Environment.getExternalStorageDirectory() + File.separator + OUTPUT_DIR_NAME;
        File outputFileDir = new File(pathDir);
        if(!outputFileDir.exists()) {
            outputFileDir.mkdir();
        }
        customCameraPath = pathDir + File.separator + "TXUGC_" + date + ".mp4";
        return customCameraPath;
    }
    private static final String OUTPUT_DIR_NAME = "TXUGC";
    /**
     * 分段文件的路径
     * @return
     */
    private String getCustomVideoPartFolder(){
        // Segments of one take stay in this folder until deleteAllParts removes them.
        return Environment.getExternalStorageDirectory() + File.separator + "txrtmp" + File.separator + "UGCParts";
    }

    private void startPreview() {
        // Opens the preview screen through an implicit action only for retCode 0, 1 or 2, then
        // releases the recorder and finishes. For qualities 0, 2 and 3 the resolution sent is the
        // preset index; otherwise it is the custom resolution from getData. With any other code
        // nothing happens and the screen stays open.
        if(mTXRecordResult != null && (mTXRecordResult.retCode == 0 || mTXRecordResult.retCode == 2 ||mTXRecordResult.retCode == 1)) {
            Intent intent = new Intent();
            intent.setAction("com.tencent.liteav.ck.videopreview");
            Bundle bundle = new Bundle();
            bundle.putInt("type", 3);
            bundle.putInt("result", mTXRecordResult.retCode);
            bundle.putString("descmsg", mTXRecordResult.descMsg);
            bundle.putString("path", mTXRecordResult.videoPath);
            bundle.putString("coverpath", mTXRecordResult.coverPath);
            bundle.putLong("duration", mDuration);
            //选择分辨率
            if(mRecommendQuality == 0) {
                bundle.putInt("resolution", 0);
            } else if(mRecommendQuality == 2) {
                bundle.putInt("resolution", 2);
            }else if(mRecommendQuality == 3) {
                bundle.putInt("resolution", 3);
            } else {
                bundle.putInt("resolution", mRecordResolution);
            }

            intent.putExtras(bundle);
            startActivity(intent);
            releaseRecord();
            finish();
        }
    }

    private void startEditVideo() {
        // Opens the editor through an implicit action and picks the bitrate from the quality
        // preset: 0 gives 2400, 2 gives 6500 and 3 gives 9600. Any other quality keeps the intent
        // bitrate and sends the custom resolution. The cover file from startRecord is deleted
        // while its path is still passed on, and then the recorder is released and the screen
        // finishes.
        Intent intent = new Intent();
        intent.setAction("com.tencent.liteav.ck.videopreprocess_guaniu");
        if(mRecommendQuality == 0) {
            intent.putExtra("resolution", 0);
            //码率
            mBiteRate = 2400;
        } else if(mRecommendQuality == 2) {
            intent.putExtra("resolution", 2);
            mBiteRate =6500;
        } else if(mRecommendQuality == 3) {
            intent.putExtra("resolution", 3);
            mBiteRate = 9600;
        } else {
            intent.putExtra("resolution", mRecordResolution);
        }
        FileUtils.deleteFile(mTXRecordResult.coverPath);
        intent.putExtra("record_config_bite_rate", mBiteRate);
        intent.putExtra("type", 3);
        //录制完成后的视频路径
        intent.putExtra("key_video_editer_path", mTXRecordResult.videoPath);
        //录制完成后的封面路径
        intent.putExtra("coverpath", mTXRecordResult.coverPath);
        startActivity(intent);
        releaseRecord();
        finish();
    }

    //临时播放路径
    private String mBGMPlayingPath;
    //需要播放的音乐时间
    private int mBGMDuration;

    /**
     * The layer whose touches go to onTouch and whose clicks close the effect panel.
     */
    private FrameLayout mMaskLayout;

    private FrameLayout flTopTitle;
    private TXCloudVideoView mVideoView;

    @Override
    public void onBeautyParamsChange(BeautySettingPannel.BeautyParams params, int key) {
        // The key says which control changed. Keys 1, 2 and 10 update one part of the cached
        // beauty set and reapply all four beauty values together. Keys 3, 4, 5, 7 and 8 cache one
        // value and apply it. Keys 6 and 11 to 14 go straight to the recorder.
        switch (key) {
            case 1: {
                mBeautyParams.mBeautyStyle = params.mBeautyStyle;
                mBeautyParams.mBeautyLevel = params.mBeautyLevel;

                if(mTXCameraRecord != null) {
                    mTXCameraRecord.setBeautyDepth(mBeautyParams.mBeautyStyle,
                            mBeautyParams.mBeautyLevel, mBeautyParams.mWhiteLevel, mBeautyParams.mRuddyLevel);
                }
            }
            break;
            case 2: {
                mBeautyParams.mWhiteLevel = params.mWhiteLevel;
                if(mTXCameraRecord != null) {
                    mTXCameraRecord.setBeautyDepth(mBeautyParams.mBeautyStyle,
                            mBeautyParams.mBeautyLevel, mBeautyParams.mWhiteLevel, mBeautyParams.mRuddyLevel);
                }
            }
            break;
            case 10:
            {
                mBeautyParams.mRuddyLevel = params.mRuddyLevel;
                if(mTXCameraRecord != null) {
                    mTXCameraRecord.setBeautyDepth(mBeautyParams.mBeautyStyle,
                            mBeautyParams.mBeautyLevel, mBeautyParams.mWhiteLevel, mBeautyParams.mRuddyLevel);
                }
            }
            break;
            case 4: {
                mBeautyParams.mBigEyeLevel = params.mBigEyeLevel;
                if(mTXCameraRecord != null) {
                    mTXCameraRecord.setEyeScaleLevel(params.mBigEyeLevel);
                }
            }
            break;
            case 3: {
                mBeautyParams.mFaceSlimLevel = params.mFaceSlimLevel;
                if(mTXCameraRecord != null) {
                    mTXCameraRecord.setFaceScaleLevel(params.mFaceSlimLevel);
                }
            }
            break;
            case 5:
            {
                mBeautyParams.mFilterBmp = params.mFilterBmp;
                mCurrentIndex = params.filterIndex;
                if(mTXCameraRecord != null) {
                    // The new filter's strength comes from the panel's progress for that index,
                    // scaled from 0 to 10 down to 0 to 1.
                    mTXCameraRecord.setSpecialRatio(mBeautyPannelView.getFilterProgress(mCurrentIndex) / 10.0f);
                    mTXCameraRecord.setFilter(params.mFilterBmp);
                }
                doTextAnimator();
            }
            break;
            case 7:
            {
                mBeautyParams.mMotionTmplPath = params.mMotionTmplPath;
                if(mTXCameraRecord != null) {
                    mTXCameraRecord.setMotionTmpl(params.mMotionTmplPath);
                }
            }
            break;
            case 8:
            {
                mBeautyParams.mGreenFile = params.mGreenFile;
                if(mTXCameraRecord != null) {
                    mTXCameraRecord.setGreenScreenFile(params.mGreenFile, true);
                }
            }
            break;
            case 6:
            {
                if(mTXCameraRecord != null) {
                    mTXCameraRecord.setSpecialRatio(params.mFilterMixLevel / 10.0f);
                }
            }
            break;
            case 13:
            {
                if(mTXCameraRecord != null) {
                    mTXCameraRecord.setFaceVLevel(params.mFaceVLevel);
                }
            }
            break;
            case 14:
            {
                if(mTXCameraRecord != null) {
                    mTXCameraRecord.setFaceShortLevel(params.mFaceShortLevel);
                }
            }
            break;
            case 12:
            {
                if(mTXCameraRecord != null) {
                    mTXCameraRecord.setChinLevel(params.mChinSlimLevel);
                }
            }
            break;
            case 11:
            {
                if(mTXCameraRecord != null) {
                    mTXCameraRecord.setNoseSlimLevel(params.mNoseScaleLevel);
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Two or more pointers drive pinch zoom, and a single pointer goes to the gesture
        // detector. A lift after a horizontal swipe settles the filter animation. Any
        // single-pointer event without a swipe sets the focus at its point when tap focus is
        // enabled.
        if (v == mMaskLayout) {
            if (event.getPointerCount() >= 2) {
                mScaleGestureDetector.onTouchEvent(event);
            } else if (event.getPointerCount() == 1){
                mGestureDetector.onTouchEvent(event);
                if (mStartScroll && event.getAction() == MotionEvent.ACTION_UP) {
                    doFilterAnimator();
                }

                //没有滑动时点击对焦
                if (!mStartScroll) {
                    if (mTXCameraRecord != null && mTouchFocus){
                        mTXCameraRecord.setFocusPosition(event.getX(), event.getY());
                    }
                }
            }
        }
        //排除美颜选择的时候防滑动
        if ("1".equals(beautyStats)) {
            if ((System.currentTimeMillis() - onTouchTime) < 500) {
                return true;
            } else {
                onTouchTime = System.currentTimeMillis();
                BeautyManage.getInstance().setBeautyLayoutGone();
                mRecordRelativeLayout.setVisibility(BeautyManage.getInstance().getBeautyLayoutVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                mComposeRecordBtn.setVisibility(BeautyManage.getInstance().getBeautyLayoutVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                return false;
            }
        }
        // Returning true consumes the event, so the detectors keep receiving the rest of the
        // gesture.
        return true;
    }

    /**
     * A 400 ms linear animator between two blend ratios, used to finish a filter swipe.
     */
    private ValueAnimator generateValueAnimator(float leftRatio, float rightRatio) {
        ValueAnimator animator = ValueAnimator.ofFloat(leftRatio, rightRatio);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(400);
        return animator;
    }

    /**
     * Sets the name for mCurrentIndex, which must lie within the panel's filter name array. The
     * name fades in over 400 ms, then is hidden, and mIsDoingAnimator is cleared so swipes are
     * accepted again.
     */
    private void doTextAnimator() {
        mTvFilter.setText(mBeautyPannelView.getBeautyFilterArr()[mCurrentIndex]);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(400);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mTvFilter.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mTvFilter.setVisibility(View.GONE);
                mIsDoingAnimator = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mTvFilter.startAnimation(alphaAnimation);
    }

    /****************************Gesture-Scale********************************/

    private float mScaleFactor;//用于记录手势放大的比例
    /**
     * mLastScaleFactor keeps the detector factor from the previous step, so onScale adds only the
     * change. mScaleFactor is the 0 to 1 zoom position, kept across pinches.
     */
    private float mLastScaleFactor;//最后一次手势放大比例

    /********************************************************************/

    /****************************Gesture-Filter********************************/
    private boolean mStartScroll;

    /**
     * Blocks onScroll while a filter transition or its name animation is running.
     */
    private boolean mIsDoingAnimator;       //是否正在执行属性动画
    private boolean mMoveRight;             //是否手势方向是向右
    private boolean mIsNeedChange;          //在切换特效时可能需要改变文字控件的显示文字，这里更改标识符
    private float mLeftBitmapRatio;         //用于动画
    /**
     * Swipe length as a share of preview width; 0.2 or more commits the filter change on release.
     */
    private float mMoveRatio;               //手势移动距离占最大距离的比率
    private int mCurrentIndex = 0;          //当前特效序号
    private int mLeftIndex = 0;             //左边特效序号
    private int mRightIndex = 1;            //右边特效序号
    /**
     * Indexes whose bitmaps were loaded last; onScroll reloads a bitmap only when its index
     * changes.
     */
    private int mLastLeftIndex = -1;        //上次左边特效序号
    private int mLastRightIndex = -1;       //上次右边特效序号
    private Bitmap mLeftBitmap;             //左边特效图
    private Bitmap mRightBitmap;            //右边特效图
    private ValueAnimator mFilterAnimator;  //用于执行特效时的动画

    @Override
    public boolean onDown(MotionEvent e) {
        // Each gesture counts as a tap until onScroll proves otherwise, which keeps tap-to-focus
        // working for plain touches.
        mStartScroll = false;
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // A tap closes whichever panel is open and restores the record controls. Closing the
        // effect panel also refreshes the filter button icon with Glide, using the panel's image
        // URL, or the default filter icon when that is empty. The expand button is hidden on every
        // tap.
        if((effectControlView.isShown())==true){
            effectControlView.setVisibility(View.GONE);
            mRecordRelativeLayout.setVisibility(View.VISIBLE);
            mComposeRecordBtn.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(effectControlView.getImageUrl()))
            {
                Glide.with(mIvTorch.getContext()).load(R.mipmap.icon_shoot_filter).into(mIvTorch);
            }else {
                Glide.with(mIvTorch.getContext()).load(effectControlView.getImageUrl()).into(mIvTorch);
            }
        }
        //一键美颜
        if (videoBeautyControl.getVisibility() == View.VISIBLE){
            videoBeautyControl.setVisibility(View.GONE);
            mRecordRelativeLayout.setVisibility(View.VISIBLE);
            mComposeRecordBtn.setVisibility(View.VISIBLE);
        }

        videoBeautyControlShow.setVisibility(View.GONE);
        return false;
    }

    private void doFilterAnimator() {
        // Settles a swipe. With mMoveRatio at 0.2 or more, the index moves one step in the swipe
        // direction, and the blend animates to fully left (1) for a right swipe or fully right (0)
        // for a left one. A shorter swipe snaps back to whichever bitmap already matches
        // mCurrentIndex. Example: a left swipe of 0.25 from index 3 sets the index to 4 and
        // animates the ratio from 0.75 to 0.
        if (mMoveRatio >= 0.2f) {
            mIsNeedChange = true;
            if (mMoveRight) {
                mCurrentIndex--;
                mFilterAnimator = generateValueAnimator(mLeftBitmapRatio, 1.f);
            } else {
                mCurrentIndex++;
                mFilterAnimator = generateValueAnimator(mLeftBitmapRatio, 0f);
            }
        } else {
            if (mCurrentIndex == mLeftIndex) {
                mFilterAnimator = generateValueAnimator(mLeftBitmapRatio, 1.f);
            } else {
                mFilterAnimator = generateValueAnimator(mLeftBitmapRatio, 0f);
            }
        }

        mFilterAnimator.addUpdateListener(valueAnimator -> {
            mIsDoingAnimator = true;
            if (mTXCameraRecord == null) {
                return;
            }
            float ratio = (float) valueAnimator.getAnimatedValue();
            // Only at an endpoint does the filter become final: the panel index, cached bitmap and
            // mix level are updated, and the name animation runs if the index changed. Values in
            // between only blend the two bitmaps.
            if (ratio == 0 || ratio == 1) {
                mLeftBitmapRatio = ratio;
                if (mIsNeedChange) {
                    mIsNeedChange = false;
                    doTextAnimator();
                } else {
                    mIsDoingAnimator = false;
                }

                mBeautyPannelView.setCurrentFilterIndex(mCurrentIndex);
                if (mCurrentIndex == mLeftIndex) {
                    mBeautyParams.mFilterBmp = mLeftBitmap;
                } else {
                    mBeautyParams.mFilterBmp = mRightBitmap;
                }

                mBeautyParams.mFilterMixLevel = mBeautyPannelView.getFilterProgress(mCurrentIndex);
            }
            float leftMix = mBeautyPannelView.getFilterProgress(mLeftIndex) / 10.f;
            float rightMix = mBeautyPannelView.getFilterProgress(mRightIndex) / 10.f;
            mTXCameraRecord.setFilter(mLeftBitmap, leftMix, mRightBitmap, rightMix, ratio);
        });
        mFilterAnimator.start();

        // Keeps the filter dialog's selection in step with the swiped index.
        VideoFilterDialog.Companion.getGetInstant().updateListSelect(mCurrentIndex);
    }


    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Flings are consumed with no effect; swipes are handled in onScroll and settled when the
        // finger lifts.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Blends the current filter with a neighbour as the finger moves. The swipe is ignored
        // while an animation runs, when moving right at the first filter, and when moving left at
        // the last filter. A right move pairs index-1 (left) with the current one; a left move
        // pairs the current one with index+1.
        if (mIsDoingAnimator) {
            return true;
        }
        boolean moveRight = e2.getX() > e1.getX();

        if (moveRight && mCurrentIndex == 0) {
            return true;
        }

        if (!moveRight && mCurrentIndex == mBeautyPannelView.getBeautyFilterArr().length - 1) {
            return true;
        }
        mStartScroll = true;
        if (moveRight) {
            mLeftIndex = mCurrentIndex - 1;
            mRightIndex = mCurrentIndex;
        } else {
            mLeftIndex = mCurrentIndex;
            mRightIndex = mCurrentIndex + 1;
        }

        if (mLastLeftIndex != mLeftIndex) {
            // Bitmaps are cached per index, so the many scroll events of one drag do not reload
            // them.
            mLeftBitmap = mBeautyPannelView.getFilterBitmapByIndex(mLeftIndex);
            mLastLeftIndex = mLeftIndex;
        }

        if (mLastRightIndex != mRightIndex) {
            mRightBitmap = mBeautyPannelView.getFilterBitmapByIndex(mRightIndex);
            mLastRightIndex = mRightIndex;
        }

        int max = mVideoView.getWidth();
        float offset = Math.abs(e2.getX() - e1.getX());
        // The ratio is the drag distance over the preview width. It is inverted for a left swipe,
        // so it always means the left bitmap's share. Example: on a 1080 px view, a left drag of
        // 270 px gives 0.25, which is stored as mMoveRatio, while 0.75 is sent to the recorder.
        float ratio = offset / (max * 1.f);

        float leftMix = mBeautyPannelView.getFilterProgress(mLeftIndex) / 10.f;
        float rightMix = mBeautyPannelView.getFilterProgress(mRightIndex) / 10.f;
        mMoveRatio = ratio;
        if (!moveRight) {
            ratio = 1 - ratio;
        }
        mMoveRight = moveRight;
        mLeftBitmapRatio = ratio;
        //参数1,2是 leftBitmap 和 rightBitmap 的混合程度
        //参数3是 两张图片的融合程度
        if (mTXCameraRecord != null) {
            mTXCameraRecord.setFilter(mLeftBitmap, leftMix, mRightBitmap, rightMix, ratio);
        }
        return true;
    }

    /**
     * 双指缩放调整焦距
     * @param detector
     * @return
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Zoom follows the pinch as a 0 to 1 position times the camera's max zoom. Each step adds
        // the change in factor since the last step, clamps the position to 0 to 1 and rounds the
        // result. Example: with max zoom 10 and position 0, a factor of 1.0 at begin and then 1.25
        // gives position 0.25 and zoom round(2.5) = 3. A max zoom of 0 leaves the zoom unchanged.
        int maxZoom = mTXCameraRecord.getMaxZoom();
        if(maxZoom == 0) {
            TXCLog.i(TAG, "camera not support zoom");
            return false;
        }
        //缩放值累加本次缩放因子与上次缩放因子的差值
        mScaleFactor += detector.getScaleFactor() - mLastScaleFactor;
        mLastScaleFactor = detector.getScaleFactor();
        if(mScaleFactor < 0){
            mScaleFactor = 0;
        }
        if(mScaleFactor > 1) {
            mScaleFactor = 1;
        }
        int zoom = Math.round(mScaleFactor * maxZoom);
        mTXCameraRecord.setZoom(zoom);
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        //放大手势
        mLastScaleFactor = detector.getScaleFactor();

        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    /**
     * Created in onCreate through initScreenOrientationListener, then enabled in onResume and
     * disabled in onPause.
     */
    private ScreenOrientationListener mScreenOrientationListener;
    /**
     * The display rotation last seen, shared by onActivityRotation and the orientation listener;
     * it starts at 1.
     */
    private int    mMobileRotation = 1;

    //监听设备方向，更新录制方向
    class ScreenOrientationListener extends OrientationEventListener {
        public ScreenOrientationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // Unknown angles are ignored. A change from ROTATION_90 to ROTATION_270 sets home
            // orientation 2, and the reverse change sets 0; both push the value to the recorder
            // and store the new rotation. Otherwise, a sensor angle strictly between 80 and 100
            // degrees sets home orientation 2, pushes it only when the last rotation was 270, and
            // records the rotation as 90.
            if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                return;
            }
            int rotation = getWindowManager().getDefaultDisplay().getRotation();
            if (mMobileRotation == Surface.ROTATION_90 && rotation == Surface.ROTATION_270 && mTXCameraRecord != null) {
                mHomeOrientation = 2;
                mTXCameraRecord.setHomeOrientation(mHomeOrientation);
                mTXCameraRecord.setRenderRotation(mRenderRotation);
                mMobileRotation = rotation;
                return;
            }
            if (mMobileRotation == Surface.ROTATION_270 && rotation == Surface.ROTATION_90 && mTXCameraRecord != null) {
                mHomeOrientation = 0;
                mTXCameraRecord.setHomeOrientation(mHomeOrientation);
                mTXCameraRecord.setRenderRotation(mRenderRotation);
                mMobileRotation = rotation;
                return;
            }
            if ( (orientation <= 350) && (orientation >= 10)) {
                if (orientation > 80 && orientation < 100) {
                    mHomeOrientation = 2;
                    if(mMobileRotation == Surface.ROTATION_270) {
                        if (mTXCameraRecord != null) {
                            mTXCameraRecord.setHomeOrientation(mHomeOrientation);
                            mTXCameraRecord.setRenderRotation(mRenderRotation);
                        }
                    }
                    mMobileRotation = Surface.ROTATION_90;
                }
            }
        }
    }

    private void releaseRecord() {
        // Tears down the recorder in order: progress view, music, preview, listener, segment
        // files, then the recorder object. The field is then nulled so later calls skip it. Audio
        // focus is released even when the recorder was already gone.
        if (mRecordProgressView != null) {
            mRecordProgressView.release();
        }
        if (mTXCameraRecord != null) {
            mTXCameraRecord.stopBGM();
            mTXCameraRecord.stopCameraPreview();
            mTXCameraRecord.setVideoRecordListener(null);
            mTXCameraRecord.getPartsManager().deleteAllParts();
            mTXCameraRecord.release();
            mTXCameraRecord = null;
            mStartPreview = false;
        }
        abandonAudioFocus();
    }

    /**
     * 返回
     */

    private void back () {
        // When not recording, the recorder is released and the screen finishes. When paused, the
        // segments are discarded too, then the recorder is released and the screen finishes. When
        // a running take is in progress, it is paused instead, so leaving takes another
        // confirmation.
        if (!mRecording)
        {
            releaseRecord();
            finish();
        }
        if (mPause) {
            if(mTXCameraRecord != null) {
                mTXCameraRecord.getPartsManager().deleteAllParts();
            }
            releaseRecord();
            finish();
        } else {
            pauseRecord();
        }

    }

    @Override
    public void onBackPressed() {
        // The back key asks for the same confirmation as the on-screen back button.
        AlertDialog.Builder builder  = new AlertDialog.Builder(this);
        builder.setMessage("确认退出本次发布？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                back();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("Test-----1");
        // Request 256 is the album picker. On RESULT_OK (-1) with a non-empty list, the
        // comma-joined paths, the max count and the add-picture marker go to
        // TakeShortImageNewActivity. Other requests and cancellations only print a line.
        switch (requestCode){
            case 256:
                if (resultCode == -1){
                    //多张跳转
                    System.out.println("Test-----1");
                    ArrayList<ImageFile> imagelist = data.getParcelableArrayListExtra("ResultPickImage");
                    String paths = "";
                    if (!imagelist.isEmpty()){
                        for (int i = 0;i<imagelist.size();i++){
                            if (i==0){
                                paths=imagelist.get(i).getPath();
                            }else {
                                paths=paths+","+imagelist.get(i).getPath();
                            }
                        }
                        Intent intent;
                        intent = new Intent(TakeShortVideoNewActivity.this, TakeShortImageNewActivity.class);
                        intent.putExtra("ResultPickImage",paths);
                        intent.putExtra("MaxNumber",mMaxNumber);
                        Bundle bundle = new Bundle();
                        bundle.putString("publish_add_new_image",GRASS_ADD_NEW_PICTURE);
                        intent.putExtras(bundle);
                        startActivity(intent);

                    }
                }
                break;
            default:
                System.out.println("Test-----9");
                break;
        }

    }

    private void startPhotoZoom(Uri mImageUri) {

        // Starts a UCrop square crop of the given image, saved as PNG at quality 80 with a result
        // of at most 300 by 300 px. The output goes to CROP_IMAGE_FILE_NAME at the external
        // storage root, and UCrop reports back through onActivityResult.
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ActivityCompat.getColor(this,R.color.white));
        options.setStatusBarColor(ActivityCompat.getColor(this,R.color.white));
        options.setToolbarWidgetColor(ActivityCompat.getColor(this,R.color.black));
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(80);
        options.setMaxBitmapSize(1024);

        UCrop.of(mImageUri, Uri.fromFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath(),CROP_IMAGE_FILE_NAME)))
                .withOptions(options)
                .withAspectRatio(1, 1)
                .withMaxResultSize(300, 300)
                .start(this);
    }


    /**
     * mStart keeps the mHandler timer loop alive; deleteLastPart clears it when the last segment
     * is removed.
     */
    private boolean mStart = false;
    private int time_status = 0;
    private void updateTime() {
        // Shows the time since mStartTime in the two timer views, split by getTimeFormat into
        // seconds and hundredths.
        currentTime = System.currentTimeMillis();
        //已经过的毫秒数
        long millis = currentTime - mStartTime;
        //时间格式
        StringBuilder[] s = new StringBuilder[2];
        s[0] = new StringBuilder();
        s[1] = new StringBuilder();
        s = getTimeFormat(millis);
        first_time.setText(s[0]);
        second_time.setText(s[1]);
    }


    //音乐的
    private long mBGMStartTime;       //音乐开始时间
    /**
     * null or empty means no music. It is set from the intent or a music_message event, and
     * cleared by prepareToDeleteBGM.
     */
    private String mBGMPath; //背影音乐文件路径
    private long mBgmEndTime; //音乐结束时间
    private String mBGMMusicId; //背景音乐的id

    /**
     * Timer origin in epoch milliseconds; updateTime subtracts it from the current time.
     */
    private long mStartTime;             //开始时间戳

    private long lastTime = 0;

    public StringBuilder[] getTimeFormat(long time) {
        //秒
        int second = (int) (time / 1000 % 60);
        //百分之一秒
        int millisecond = (int) (time / 10 % 100);

        StringBuilder[] s = new StringBuilder[2];
        s[0] = new StringBuilder();
        s[1] = new StringBuilder();

        if (second < 10) {
            s[0].append(String.valueOf(second));
        } else {
            s[0].append(String.valueOf(second));
        }

        if (millisecond < 10) {
            s[1].append(millisecond);
        } else {
            s[1].append(millisecond);
        }
        return s;
    }

    private Bitmap imageScale(Bitmap bitmap, int dst_w, int dst_h) {
        // Stretches the bitmap to exactly dst_w by dst_h with separate x and y factors, so the
        // aspect ratio can change. Example: 500x1000 scaled to 1000x1500 uses factors 2.0 and 1.5,
        // with filtering on for the resize.
        int src_w = bitmap.getWidth();
        int src_h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(((float) dst_w) / src_w,((float) dst_h) / src_h);
        return Bitmap.createBitmap(bitmap, 0, 0, src_w, src_h, matrix, true);
    }

}
