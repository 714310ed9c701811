/*
 * Drives a camera screen that takes a still photo on a single tap of the record button or records
 * a segmented short video on a long press, using the TXUGCRecord singleton for preview, recording,
 * background music, beauty and filters. getData reads intent extras that set durations, quality,
 * beauty mode and music. onResume starts the preview once camera and microphone permissions are
 * granted, and onPause stops it again. Record-button callbacks go through switchRecord to
 * startRecord, pauseRecord and resumeRecord; the recorder reports back through onRecordProgress
 * and onRecordComplete, which hand the merged video to an editor or preview screen and finish the
 * activity. The mRecording and mPause flags, the recorder's parts manager and the visibility of
 * the delete-confirm row together decide what each button press does.
 */
package com.lorranor.live.thr.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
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
import com.lorranor.live.thr.activity.TakeShortImageNewActivity;
import com.lorranor.live.thr.utils.controller.FlashLightManager;
import com.lorranor.live.thr.view.RecordGrassButton;
import com.lorranor.live.thr.view.canmer.OverCameraView;
import com.lorranor.live.view.BeautyControl1View;
import com.star.baselibrary.base.LazyLoadBaseFragment;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.SPUtils;
import com.star.baselibrary.util.SizeUtils;
import com.star.baselibrary.util.intface.ObserverListener;
import com.star.baselibrary.util.intface.ObserverManager;
import com.star.baselibrary.widget.EffectControlView;
import com.tencent.liteav.basic.log.TXCLog;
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

/**
 * Implements the listeners for its own views, the beauty panel, the recorder callbacks, the touch
 * and gesture detectors and the app observer bus, so all of these events arrive in methods of this
 * one fragment and share its fields.
 */
public class TakeVideoImageFragment extends LazyLoadBaseFragment implements View.OnClickListener, BeautySettingPannel.IOnBeautyParamsChangeListener, TXRecordCommon.ITXVideoRecordListener, View.OnTouchListener, GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener, ObserverListener {

    private static final String TAG = "TakeShortVideoNewActivity";

    private EffectControlView effectControlView;
    /**
     * Created only when beautyStats is "2". Otherwise it stays null, and the texture callback,
     * onPause and onResume each check for null before using it.
     */
    public FURenderer mFURenderer;

    /**
     * Taken from the TXUGCRecord singleton in initCreateView. releaseRecord sets it to null, and
     * startRecord fetches the instance again if it finds null.
     */
    private TXUGCRecord mTXCameraRecord;
    private ImageView Button;
    private BeautyControl1View videoBeautyControl;
    private ImageView videoBeautyControlShow;
    private TextView first_time, second_time, hint_id;
    private TextView tvMusic;
    private LinearLayout hint_id_time;
    private View view_id_1, view_id_2, view_id_3;
    private ImageView llSwitchCamera, llSpeedRecord, glFlashBall;
    private View gl_flash_ball_view;
    private ProgressBar progress_bar;
    private FlashLightManager mManager;
    private LinearLayout llProp, llMusicCut, llUpdate,linearLayout;
    private LinearLayout layoutBeauty;
    private FrameLayout mMaskLayout, flTopTitle;
    private RelativeLayout mRecordRelativeLayout, rlMusicLayout,rlBeauty,rlDeleteConfirm;
    private OverCameraView mOverCameraView;

    /**
     * mRecording is set by a successful startRecord and cleared by stopRecord or a failed
     * completion. mPause then tells a paused session from an active one. Both flags decide what
     * switchRecord, deleteLastPart and back do.
     */
    private boolean mRecording   = false;
    /**
     * Guards startCameraPreview against starting twice. onPause and releaseRecord reset it so the
     * next onResume starts the preview again.
     */
    private boolean mStartPreview = false;
    /**
     * Starts true, so initViews hides the flash button. The camera-switch button flips it and
     * passes it to the recorder.
     */
    private boolean mFront       = true;
    /**
     * updateViews disables the aspect button and every speed radio button when this is 5.
     */
    private int mRecordType      = 3;

    private BeautySettingPannel     mBeautyPannelView;
    private TextView                mTvFilter;
    private ValueAnimator           mFilterAnimator;

    /**
     * Holds the last applied beauty and filter values so startCameraPreview can reapply them to
     * the recorder after every resume.
     */
    private BeautySettingPannel.BeautyParams mBeautyParams = new BeautySettingPannel.BeautyParams();
    private ImageView               mIvTorch;
    private TextView                mIvConfirm;
    private ImageView               mIvDeleteLastPart;
    private ImageView               mIvScale;
    private ImageView               mIvMusic,mIvBeauty;
    private ImageView               mIvAspectSelectFirst;
    private ImageView               mIvAspectSelectSecond;
    private LinearLayout mRlAspect;
    private RelativeLayout mRlAspectSelect;
    private boolean                  mAspectSelectShow = false;
    private RadioGroup               mRadioGroup;
    private RadioButton              mRbFast, mRbFastest, mRbNormal, mRbSlow, mRbSloweset;

    private TXCloudVideoView         mVideoView;
    private boolean                  mPause = false;
    /**
     * mRecordResolution, mBiteRate, mFps and mGop are read from the intent only when no
     * recommended quality is given, and they feed the custom preview config.
     */
    private int                      mRecordResolution;
    private int                      mBiteRate;
    private int                      mFps;
    private int                      mGop;
    private int                      mAspectRatio;
    private int                      mMinDuration;
    private int                      mMaxDuration;
    /**
     * Aspect ratio as the recorder's code 0, 1 or 2. The scale button cycles 0 to 1 to 2 and back
     * to 0, and setSelectAspect picks the matching icons.
     */
    private int                      mCurrentAspectRatio   = 0;
    private GestureDetector          mGestureDetector;
    private ScaleGestureDetector     mScaleGestureDetector;
    /**
     * Horizontal swipe distance as a fraction of the preview width, stored before any inversion.
     * doFilterAnimator compares it with 0.2 to decide whether the swipe switches filters.
     */
    private float                    mMoveRatio;
    private Bitmap                   mLeftBitmap;
    private Bitmap                   mRightBitmap;
    /**
     * Current split value passed to the two-filter setFilter call. The release animation starts
     * from it.
     */
    private float                    mLeftBitmapRatio;
    private boolean                  mMoveRight;
    /**
     * Set while a filter swipe animation runs, so onScroll ignores new drags until the animation
     * or the following filter-name fade has ended.
     */
    private boolean                  mIsDoingAnimator;
    private boolean                  mStartScroll;
    /**
     * Accumulated pinch zoom, kept between 0 and 1 and multiplied by the camera's maximum zoom in
     * onScale.
     */
    private float                    mScaleFactor;
    private float                    mLastScaleFactor;
    /**
     * mLastLeftIndex and mLastRightIndex cache which filter indices the bitmaps were loaded for,
     * so onScroll fetches a bitmap again only when the index changes.
     */
    private int                      mLastLeftIndex = -1;
    private int                      mLastRightIndex = -1;
    private RecordProgressView       mRecordProgressView;
    private RecordGrassButton        mComposeRecordBtn;
    private MediaPlayer music;
    private boolean                  mIsRecorded;
    private TXRecordCommon.TXRecordResult mTXRecordResult;
    private long                     mStartTime;
    private long                     mBgmEndTime;
    /**
     * Time of the last accepted record-button toggle. switchRecord uses it for the 200 ms debounce
     * and the 3 second minimum before a pause is allowed.
     */
    private long                     mLastClickTime;
    /**
     * First press of the delete button only selects the last segment and sets this flag. A second
     * press while it is set deletes the segment.
     */
    private boolean                  isSelected = false;
    private Button                   mBtnRecordRotation;
    private Button                   mSnapShot;
    private boolean                  mIsTorchOpen = false;
    /**
     * The default is overwritten in getData by the intent value, which defaults to -1. A value of
     * 0 or more selects the simple preset config, and -1 selects the custom config built from the
     * separate resolution, bitrate, fps and gop values.
     */
    private int                      mRecommendQuality = 2;
    private CustomProgressDialog     mCustomProgressDialog;
    /**
     * Home-button orientation code handed to the recorder. onActivityRotation and
     * ScreenOrientationListener set it from the display rotation.
     */
    private int                     mHomeOrientation = 1;
    private int mRenderRotation = 0;
    private ScreenOrientationListener mScreenOrientationListener;
    private boolean                  mIsNeedChange;
    /**
     * Speed code from the radio group: slowest 0, slow 1, normal 2, fast 3, fastest 4. It is
     * applied to the recorder when the selection changes and again when a music preview ends.
     */
    private int                      mRecordSpeed = 2;
    private boolean                  mPortrait = true;
    /**
     * Becomes true on the first progress callback after a start or resume. Until then switchRecord
     * refuses to pause unless 3 seconds have passed since the last accepted press.
     */
    private boolean                  mEnableStop = false;
    private int                      mCurrentIndex = 0;
    private int                      mLeftIndex = 0;
    private int                      mRightIndex = 1;
    /**
     * Holds a Surface rotation constant, so 1 is ROTATION_90 and 3 is ROTATION_270.
     * ScreenOrientationListener compares it with the live display rotation to catch 180-degree
     * landscape flips.
     */
    private int                      mMobileRotation = 1;
    private boolean                  mTouchFocus = true;
    private long                     mDuration;
    private boolean                  mNeedEditer;
    private TCBGMRecordPannel        mTCBGMPannel;
    private String mBGMPath;
    /**
     * Path of the music that startRecord or resumeRecord actually started. resumeRecord resumes
     * the music only when it equals mBGMPath and otherwise restarts it.
     */
    private String mBGMPlayingPath;
    private int    mBGMDuration;
    private String mBGMName;
    private String mBGMMusicId;
    private AudioManager mAudioManager;
    private SoundPool soundPool;
    private int soundID;
    private long mBGMStartTime;
    /**
     * Beauty mode from the intent: "1" uses BeautyManage, "2" uses FURenderer, and any other
     * value, including null, uses neither.
     */
    public String beautyStats="0";


    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusListener;
    /**
     * mFirstSelectScale and mSecondSelectScale hold the two aspect codes that are not current.
     * setSelectAspect fills them in and the two selector icons apply them.
     */
    private int mFirstSelectScale;
    private int mSecondSelectScale;

    public static final int DEFAULT_MAX_NUMBER = 9;
    public static final int COLUMN_NUMBER = 3;
    public static final String KEY_IMAGE_PATH = "imagePath";

    public static final String IS_NEED_CAMERA = "IsNeedCamera";
    public static final String IS_NEED_IMAGE_PAGER = "IsNeedImagePager";
    public static final String IS_TAKEN_AUTO_SELECTED = "IsTakenAutoSelected";
    private int mMaxNumber = 6;
    private int mCurrentNumber = 0;
    private int recordTimes;
    private String GRASS_ADD_NEW_PICTURE = "";
    private long currentTime;
    private long tmpTime;
    private boolean is_next = false;
    private int bl = 1;
    private boolean isFlashing = false;
    private static final String OUTPUT_DIR_NAME = "TXUGC";
    private String take_phone = "";
    /**
     * Whole seconds recorded, rounded in onRecordProgress. The confirm button compares it with the
     * minimum duration before it stops the recording.
     */
    private int timeSecond_y = 0;
    public String CROP_IMAGE_FILE_NAME = "cropByCover.png";
    /**
     * Keeps the message-1 loop in mHandler running. deleteLastPart clears it when no segment
     * remains.
     */
    private boolean mStart = false;
    private int time_status = 0;
    private long lastTime = 0;
    private boolean isExit = false;


    /**
     * Only message 1 has work: while mStart is true it refreshes the elapsed-time labels and posts
     * itself again, so the refresh repeats until mStart is cleared.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    break;

                case 1:
                    if (mStart) {
                        updateTime();
                        mHandler.sendEmptyMessage(1);
                    }
                    break;
            }
        }

        ;
    };


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_grass_take_video_image;
    }

    @Override
    protected void initCreateView(View view) {
        // Registers for app-wide observer codes handled in observerUpData. onDestroy removes the
        // registration.
        ObserverManager.getInstance().add(this);
        mTXCameraRecord = TXUGCRecord.getInstance(getActivity().getApplicationContext());
        initViews();
        getData();
        initScreenOrientationListener();

        effectControlView = view.findViewById(R.id.effectview);
        // beautyStats was just filled in by getData, so the beauty setup here follows the intent.
        // Mode "1" adds the BeautyManage overlay and mode "2" builds a FURenderer and wires it to
        // the effect control view.
        if ("1".equals(beautyStats)) {
            BeautyManage.getInstance().addContentView(getActivity());
        } else if ("2".equals(beautyStats)) {
            mFURenderer = new FURenderer.Builder(getActivity())
                    .setNeedFaceBeauty(true)
                    .build();
            effectControlView.setOnFUControlListener(mFURenderer);
        }
        effectControlView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });
        mMaskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the camera mask closes the effect panel and brings back the record
                // controls that opening the panel hid.
                if (effectControlView.getVisibility() == View.VISIBLE) {
                    effectControlView.setVisibility(View.GONE);
                    mRecordRelativeLayout.setVisibility(View.VISIBLE);
                    mComposeRecordBtn.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private void updateViews() {
        // Locks aspect and speed changes for record type 5 by disabling the scale button and each
        // child of the speed radio group.
        if (mRecordType == 5) {
            mIvScale.setEnabled(false);
            for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
                mRadioGroup.getChildAt(i).setEnabled(false);
            }
        }
    }

    private void initScreenOrientationListener() {
        mScreenOrientationListener = new ScreenOrientationListener(getActivity());
    }

    private void getData() {

        // Without an intent the method returns early, leaving durations, quality and music at
        // their field defaults.
        Intent intent = getActivity().getIntent();
        if (intent == null) {
            TXCLog.e(TAG, "intent is null");
            return;
        }

        // 从intent中获取视频录制参数
        mMinDuration = intent.getIntExtra("record_config_min_duration", 5 * 1000);
        mMaxDuration = intent.getIntExtra("record_config_max_duration", 15 * 1000);
        beautyStats = intent.getStringExtra("beauty_stats");
        // Null unless the publish screen opened the recorder to add pictures; only then is
        // long-press recording turned off.
        GRASS_ADD_NEW_PICTURE = intent.getStringExtra("publish_add_new_image");
        // This setting overrides the intent's maximum duration. An "is_creation" value of "1"
        // allows 300,000 ms (5 minutes); an empty value or anything else caps recording at 15,000
        // ms.
        String account = AppConfig.getAppConfig().get(getActivity(), "is_creation");
        if (TextUtils.isEmpty(account)) {
            mMaxDuration = 15 * 1000;
        } else {
            if (TextUtils.equals(account, "1")) {
                mMaxDuration = 300 * 1000;

            } else {
                mMaxDuration = 15 * 1000;
            }
        }


        mAspectRatio = intent.getIntExtra("record_config_aspect_ratio", 0);
        mRecommendQuality = intent.getIntExtra("record_config_recommend_quality", -1);
        mNeedEditer = intent.getBooleanExtra("record_config_go_editer", true);
        mTouchFocus = intent.getBooleanExtra("record_config_touch_focus", true);

        // 接收传过来的配乐参数
        mBGMMusicId = intent.getStringExtra("bgm_music_id");
        mBGMName = intent.getStringExtra("bgm_name");
        mBGMPath = intent.getStringExtra("bgm_path");
        // setBGM returns the track length, which becomes the default end of the music range. The
        // panel's range is reset to start at 0 and span the maximum recording duration.
        if (!TextUtils.isEmpty(mBGMPath)) {
            mBGMDuration = mTXCameraRecord.setBGM(mBGMPath);
            mBGMStartTime = 0;
            mBgmEndTime = mBGMDuration;
            mTCBGMPannel.setBgmDuration(mBGMDuration);
            mTCBGMPannel.resetRangePos(mBGMStartTime, mMaxDuration);
        }

        // The intent's ratio becomes the starting ratio, and setSelectAspect immediately updates
        // the three aspect icons to match it.
        mCurrentAspectRatio = mAspectRatio;
        setSelectAspect();

        mRecordProgressView.setMaxDuration(mMaxDuration);
        mRecordProgressView.setMinDuration(mMinDuration);

        // With a recommended quality only a log line is written. The custom resolution, bitrate,
        // fps and gop are read from the intent only in the -1 case.
        if (mRecommendQuality != -1) {
            TXCLog.i(TAG, "mRecommendQuality = " + mRecommendQuality);
        } else {                 //视频分辨率、码率、fps、gop

            mRecordResolution = intent.getIntExtra("record_config_resolution", 3);
            mBiteRate = intent.getIntExtra("record_config_bite_rate", 9600);
            mFps = intent.getIntExtra("record_config_fps", 20);
            mGop = intent.getIntExtra("record_config_gop", 3);

            TXCLog.d(TAG, "mMinDuration = " + mMinDuration + ", mMaxDuration = " + mMaxDuration +
                    ", mAspectRatio = " + mAspectRatio + ", mRecommendQuality = " + mRecommendQuality +
                    ", mRecordResolution = " + mRecordResolution + ", mBiteRate = " + mBiteRate +
                    ", mFps = " + mFps + ", mGop = " + mGop);
        }
    }

    private void startCameraPreview() {
        // onResume and the permission callback can both reach this method, so the flag stops a
        // second preview from starting.
        if (mStartPreview) return;

        mStartPreview = true;

        mTXCameraRecord.setVideoRecordListener(this);

        // Mode "1" lets BeautyManage drive the recorder directly. Mode "2" installs a per-frame
        // texture hook that runs the FaceUnity renderer.
        if ("1".equals(beautyStats)) {
            BeautyManage.getInstance().setTXCameraRecord(mTXCameraRecord);
        } else if ("2".equals(beautyStats)) {
            mTXCameraRecord.setVideoProcessListener(new TXUGCRecord.VideoCustomProcessListener() {
                @Override
                public int onTextureCustomProcess(int textureId, int width, int height) {
                    // Each frame, the hook returns the untouched texture when destroyItems reports
                    // true, otherwise loads the renderer's items and returns the texture it draws.
                    // Without a renderer it returns 0.
                    if (mFURenderer != null) {
                        if (mFURenderer.destroyItems()) {
                            return textureId;
                        }
                        mFURenderer.loadItems();
                        return mFURenderer.onDrawFrame(textureId, width, height);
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
        // Orientation values computed by onActivityRotation during onResume are pushed to the
        // recorder before the preview starts.
        mTXCameraRecord.setHomeOrientation(mHomeOrientation);
        mTXCameraRecord.setRenderRotation(mRenderRotation);

        // Both branches set the speed before starting the preview and the aspect ratio after it.
        // They differ only in using the preset quality or the explicit encoder settings.
        if (mRecommendQuality >= 0) {
            TXRecordCommon.TXUGCSimpleConfig simpleConfig = new TXRecordCommon.TXUGCSimpleConfig();
            simpleConfig.videoQuality = mRecommendQuality;
            simpleConfig.minDuration = mMinDuration;
            simpleConfig.maxDuration = mMaxDuration;
            simpleConfig.isFront = mFront;
            simpleConfig.touchFocus = mTouchFocus;
            simpleConfig.needEdit = mNeedEditer;
            mTXCameraRecord.setRecordSpeed(mRecordSpeed);
            mTXCameraRecord.startCameraSimplePreview(simpleConfig, mVideoView);
            mTXCameraRecord.setAspectRatio(mCurrentAspectRatio);
        } else {
            TXRecordCommon.TXUGCCustomConfig customConfig = new TXRecordCommon.TXUGCCustomConfig();
            customConfig.videoResolution = mRecordResolution;
            customConfig.minDuration = mMinDuration;
            customConfig.maxDuration = mMaxDuration;
            customConfig.videoBitrate = mBiteRate;
            customConfig.videoGop = mGop;
            customConfig.videoFps = mFps;
            customConfig.isFront = mFront;
            customConfig.touchFocus = mTouchFocus;
            customConfig.needEdit = mNeedEditer;
            mTXCameraRecord.setRecordSpeed(mRecordSpeed);
            mTXCameraRecord.startCameraCustomPreview(customConfig, mVideoView);
            mTXCameraRecord.setAspectRatio(mCurrentAspectRatio);
        }

        // Reapplies every stored beauty value, because the preview restarts after each pause and
        // the settings are otherwise not carried over by this code.
        mTXCameraRecord.setBeautyDepth(mBeautyParams.mBeautyStyle, mBeautyParams.mBeautyLevel, mBeautyParams.mWhiteLevel, mBeautyParams.mRuddyLevel);
        mTXCameraRecord.setFaceScaleLevel(mBeautyParams.mFaceSlimLevel);
        mTXCameraRecord.setEyeScaleLevel(mBeautyParams.mBigEyeLevel);
        // The stored mix level is on a 0 to 10 scale and the recorder takes a ratio. For example,
        // level 5 becomes 0.5.
        mTXCameraRecord.setSpecialRatio((float) mBeautyParams.mFilterMixLevel / 10);
        mTXCameraRecord.setFilter(mBeautyParams.mFilterBmp);
        mTXCameraRecord.setGreenScreenFile(mBeautyParams.mGreenFile, true);
        mTXCameraRecord.setMotionTmpl(mBeautyParams.mMotionTmplPath);
        mTXCameraRecord.setFaceShortLevel(mBeautyParams.mFaceShortLevel);
        mTXCameraRecord.setFaceVLevel(mBeautyParams.mFaceVLevel);
        mTXCameraRecord.setChinLevel(mBeautyParams.mChinSlimLevel);
        mTXCameraRecord.setNoseSlimLevel(mBeautyParams.mNoseScaleLevel);

    }

    private void initViews() {

        // Looks up each control from rootView and routes most clicks to onClick. Some listeners
        // are set twice; the second call replaces the first with the same listener.
        ImageView textView = rootView.findViewById(R.id.gl_back_ll);
        textView.setOnClickListener(this);
        llSpeedRecord = rootView.findViewById(R.id.gl_fast_speed);

        llSwitchCamera = rootView.findViewById(R.id.gl_switch_camera);
        llSwitchCamera.setOnClickListener(this);
        glFlashBall = rootView.findViewById(R.id.gl_flash_ball);
        glFlashBall.setOnClickListener(this);
        gl_flash_ball_view = rootView.findViewById(R.id.view_one_1);

        progress_bar = rootView.findViewById(R.id.progress_bar);

        llProp = rootView.findViewById(R.id.ll_prop);
        llUpdate = rootView.findViewById(R.id.ll_update);
        llUpdate.setOnClickListener(this);
        rlDeleteConfirm = rootView.findViewById(R.id.rl_delete_confirm);
        videoBeautyControl = rootView.findViewById(R.id.video_beauty_control);
        videoBeautyControlShow = rootView.findViewById(R.id.video_beauty_control_show);
        first_time = rootView.findViewById(R.id.first_time);
        second_time = rootView.findViewById(R.id.second_time);
        hint_id = rootView.findViewById(R.id.hint_id);
        hint_id_time = rootView.findViewById(R.id.hint_id_time);
        textView.setOnClickListener(this);
        llSpeedRecord.setOnClickListener(this);
        glFlashBall.setOnClickListener(this);
        videoBeautyControlShow.setOnClickListener(this);
        mMaskLayout = rootView.findViewById(R.id.mask);
        flTopTitle = rootView.findViewById(R.id.fl_topTitle);
        // Touches on the camera mask go to onTouch, which feeds the pinch-zoom and swipe-filter
        // detectors created below.
        mMaskLayout.setOnTouchListener(this);
        view_id_1 = rootView.findViewById(R.id.view_id_1);
        view_id_2 = rootView.findViewById(R.id.view_id_2);
        view_id_3 = rootView.findViewById(R.id.view_id_3);
        viewStatus(true);
        mIvConfirm = rootView.findViewById(R.id.btn_confirm);
        mIvConfirm.setOnClickListener(this);
        mTvFilter = rootView.findViewById(R.id.record_tv_filter);
        mBeautyPannelView = rootView.findViewById(R.id.beauty_pannel);
        mBeautyPannelView.setBeautyParamsChangeListener(this);
        mBeautyPannelView.disableExposure();
        mVideoView = rootView.findViewById(com.lorranor.live.R.id.video_view);
        mIvDeleteLastPart = rootView.findViewById(R.id.btn_delete_last_part);
        mIvDeleteLastPart.setOnClickListener(this);
        mIvScale = rootView.findViewById(R.id.gl_iv_scale);
        mIvScale.setOnClickListener(this);
        mIvAspectSelectFirst = rootView.findViewById(R.id.iv_scale_first);
        mIvAspectSelectSecond = rootView.findViewById(R.id.iv_scale_second);
        mRlAspectSelect = rootView.findViewById(R.id.layout_aspect_select);
        mIvBeauty = rootView.findViewById(R.id.btn_beauty);
        mRecordRelativeLayout = rootView.findViewById(R.id.record_layout);
        mRecordProgressView = rootView.findViewById(R.id.record_progress_view);
        mGestureDetector = new GestureDetector(getActivity(), this);
        mScaleGestureDetector = new ScaleGestureDetector(getActivity(), this);

        // Non-cancellable loading dialog, shown by the confirm button while the recording is
        // finalized and dismissed in onRecordComplete.
        mCustomProgressDialog = new CustomProgressDialog();
        mCustomProgressDialog.createLoadingDialog(getActivity(), "");
        mCustomProgressDialog.setCancelable(false);
        mCustomProgressDialog.setCanceledOnTouchOutside(false);

        mIvTorch = rootView.findViewById(R.id.btn_torch);
        mIvTorch.setOnClickListener(this);

        //录制按钮及录制速度选择
        mComposeRecordBtn = rootView.findViewById(R.id.compose_record_btn);
        mRadioGroup = rootView.findViewById(R.id.rg_record_speed);
        mRbFast = rootView.findViewById(R.id.rb_fast);
        mRbFastest = rootView.findViewById(R.id.rb_fastest);
        mRbNormal = rootView.findViewById(R.id.rb_normal);
        mRbSlow = rootView.findViewById(R.id.rb_slow);
        mRbSloweset = rootView.findViewById(R.id.rb_slowest);
        RadioButton rbNormal = rootView.findViewById(R.id.rb_normal);
        // Normal speed is checked first, so the record speed starts at 2 and its button carries
        // the highlight background.
        rbNormal.setChecked(true);
        mRbNormal.setBackground(getResources().getDrawable(R.drawable.bg_video_play_center));
        // Each choice highlights its own button and clears the others. The two end buttons use
        // left and right drawables so the group reads as one segmented bar.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_fast) {
                mRbFast.setBackground(getResources().getDrawable(R.drawable.bg_video_play_center));
                mRbFastest.setBackground(null);
                mRbNormal.setBackground(null);
                mRbSlow.setBackground(null);
                mRbSloweset.setBackground(null);
                mRecordSpeed = 3;
            } else if (checkedId == R.id.rb_fastest) {
                mRecordSpeed = 4;
                mRbFastest.setBackground(getResources().getDrawable(R.drawable.bg_video_play_right));
                mRbFast.setBackground(null);
                mRbNormal.setBackground(null);
                mRbSlow.setBackground(null);
                mRbSloweset.setBackground(null);
            } else if (checkedId == R.id.rb_normal) {
                mRecordSpeed = 2;
                mRbNormal.setBackground(getResources().getDrawable(R.drawable.bg_video_play_center));
                mRbFastest.setBackground(null);
                mRbFast.setBackground(null);
                mRbSlow.setBackground(null);
                mRbSloweset.setBackground(null);
            } else if (checkedId == R.id.rb_slow) {
                mRecordSpeed = 1;
                mRbSlow.setBackground(getResources().getDrawable(R.drawable.bg_video_play_center));
                mRbFastest.setBackground(null);
                mRbFast.setBackground(null);
                mRbNormal.setBackground(null);
                mRbSloweset.setBackground(null);
            } else if (checkedId == R.id.rb_slowest) {
                mRecordSpeed = 0;
                mRbSloweset.setBackground(getResources().getDrawable(R.drawable.bg_video_play_left));
                mRbFastest.setBackground(null);
                mRbFast.setBackground(null);
                mRbNormal.setBackground(null);
                mRbSlow.setBackground(null);
            }
            // The chosen speed reaches the recorder at once, so it also applies to a segment that
            // resumes later.
            mTXCameraRecord.setRecordSpeed(mRecordSpeed);
        });
        // The speed bar starts hidden; the fast-speed button toggles it and hideView hides it
        // again when recording starts.
        mRadioGroup.setVisibility(View.GONE);

        mBtnRecordRotation = rootView.findViewById(R.id.btn_orientation);
        mSnapShot = rootView.findViewById(R.id.snapshot);
        mSnapShot.setOnClickListener(this);


        mComposeRecordBtn.setOnRecordStateChangedListener(new RecordGrassButton.OnRecordStateChangedListener() {
            @Override
            public void onRecordStart() {
                // When opened to add pictures, long presses are ignored, so only single-tap photos
                // work in that mode.
                if (GRASS_ADD_NEW_PICTURE != null) {
                    return;
                }
                // Starting a recording swaps the hint for the timer, closes the aspect selector if
                // it is open, and reveals the delete-confirm row, which from then on blocks photo
                // taps.
                hint_id.setVisibility(View.GONE);
                hint_id_time.setVisibility(View.VISIBLE);

                if (mAspectSelectShow) {
                    hideAspectSelectAnim();
                    mAspectSelectShow = !mAspectSelectShow;
                }

                switchRecord();
                rlDeleteConfirm.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRecordStop() {
                // Stopping a long press goes through the same toggle as starting one, so
                // switchRecord pauses the active recording.
                if (GRASS_ADD_NEW_PICTURE != null) {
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

            @Override
            public void onRecordClick() {
                hint_id.setVisibility(View.GONE);
                // A tap takes a photo only while the delete-confirm row is hidden, that is, before
                // any video segment exists or after all segments were deleted.
                if (rlDeleteConfirm.getVisibility() != View.VISIBLE) {
                    System.out.println("拍照1");
                    outTime();
                    jieTu();
                }

            }
        });


        mTCBGMPannel = rootView.findViewById(R.id.tc_record_bgm_pannel);
        // Dragging the music range both stores the chosen start and end and replays that slice, so
        // the user hears the selection right away.
        mTCBGMPannel.setOnBGMChangeListener(new TCBGMRecordPannel.BGMChangeListener() {
            @Override
            public void onBGMTimeChanged(long startTime, long endTime) {
                if (mTXCameraRecord != null) {
                    mBGMStartTime = startTime;
                    mBgmEndTime = endTime;
                    mTXCameraRecord.playBGMFromTime((int) startTime, (int) endTime);
                }
            }

            @Override
            public void onClickConfirm() {
                // Confirming the music closes the panel, restores the controls and stops the
                // preview playback, which also restores the chosen record speed.
                showView();
                hideBgmPannel();
                stopPreviewBGM();
            }
        });


        // Reads the manager's current light state so switchFlashLight toggles from the real state.
        mManager = FlashLightManager.getInstance();
        mFlashLightState = mManager.getFlashLightState();

        // Front cameras have no flash, so the flash button and its divider are shown only for the
        // back camera.
        if (mFront) {
            glFlashBall.setVisibility(View.GONE);
            gl_flash_ball_view.setVisibility(View.GONE);
        } else {
            glFlashBall.setVisibility(View.VISIBLE);
            gl_flash_ball_view.setVisibility(View.VISIBLE);
        }

    }

    private void outTime() {
        // Splits the epoch time into UTC clock parts for the log. For example, 3,723,000 ms gives
        // 3723 s, which prints as 1:2:3.
        long currentTimeMillis = System.currentTimeMillis();//总毫秒数

        long second = currentTimeMillis / 1000 % 60;
        long minute = currentTimeMillis / 1000 / 60 % 60;
        long hour = (currentTimeMillis / 1000 / 60 / 60) % 24;

        System.out.println("拍照:总毫秒为： " + currentTimeMillis);
        System.out.println("拍照: " + hour + ":" + minute + ":" + second + " GMT");
    }

    private void viewStatus(boolean status) {
        // Shows or hides all three view_id views together. showView hides them once the
        // delete-confirm row is visible.
        if (status == false) {
            view_id_1.setVisibility(View.GONE);
            view_id_2.setVisibility(View.GONE);
            view_id_3.setVisibility(View.GONE);
        } else {
            view_id_1.setVisibility(View.VISIBLE);
            view_id_2.setVisibility(View.VISIBLE);
            view_id_3.setVisibility(View.VISIBLE);
        }
    }

    private void jieTu() {
        // Plays the shutter sound and then asks the recorder for a frame. The save and hand-off
        // happen later in the snapshot callback.
        PlayMusic(R.raw.phone_sound);
        snapshot();

    }

    private void PlayMusic(int id) {
        // Each call creates a new MediaPlayer from the raw resource and replaces the previous
        // reference in music.
        music = MediaPlayer.create(getActivity(), id);
        music.start();
    }

    private void previewBGM(long startTime, long endTime) {
        // Music is previewed at speed code 2, normal, so the slice plays at its true pace.
        // stopPreviewBGM restores the user's speed afterwards.
        if (!TextUtils.isEmpty(mBGMPath)) {
            mTXCameraRecord.setRecordSpeed(2);
            mTXCameraRecord.playBGMFromTime((int) startTime, (int) endTime);
        }
    }

    private void stopPreviewBGM() {
        if (!TextUtils.isEmpty(mBGMPath)) {
            mTXCameraRecord.stopBGM();
            mTXCameraRecord.setRecordSpeed(mRecordSpeed);
        }
    }

    private void chooseBGM() {
        // Opens the music chooser through an implicit action, so whatever activity handles that
        // action must be installed in the app.
        Intent intent = new Intent();
        intent.setAction("com.guaniu.choosemusic");
        startActivity(intent);
    }

    private void prepareToDeleteBGM() {
        // After confirmation, clears the path so later starts and resumes skip music, stops
        // playback, unsets the recorder's music and closes the panel.
        new AlertDialog.Builder(getActivity()).setTitle("提示").setCancelable(false).setMessage("确定清除已添加的背景音乐？")
                .setPositiveButton("确定清除", (dialog, which) -> {
                    dialog.dismiss();
                    mBGMPath = null;
                    mTXCameraRecord.stopBGM();
                    mTXCameraRecord.setBGM(null);
                    hideBgmPannel();
                }).setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).create().show();
    }

    private void showBgmPannel() {
        mTCBGMPannel.setVisibility(View.VISIBLE);
        // Slides the range slider up from its own height to 0 over 300 ms. Before layout the
        // height is still 0, so 200 dp is used instead.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mTCBGMPannel.getRangeSlider(), "translationY", mTCBGMPannel.getRangeSlider().getHeight() == 0 ? SizeUtils.dp2px(200f) : mTCBGMPannel.getRangeSlider().getHeight(), 0);
        animator.setDuration(300);
        animator.start();
        mRecordRelativeLayout.setVisibility(View.INVISIBLE);
        mComposeRecordBtn.setVisibility(View.INVISIBLE);
    }

    private void hideBgmPannel() {
        // Reverses showBgmPannel without animation: the panel disappears and the record controls
        // return.
        mTCBGMPannel.setVisibility(View.GONE);
        mRecordRelativeLayout.setVisibility(View.VISIBLE);
        mComposeRecordBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        TXCLog.i(TAG, "onPause");
        mScreenOrientationListener.disable();
        if (mTXCameraRecord != null) {
            mTXCameraRecord.setVideoProcessListener(null);
            mTXCameraRecord.stopCameraPreview();
            mStartPreview = false;

            if (mIsTorchOpen) {
                mIsTorchOpen = false;
            }
        }

        // An active recording is paused rather than stopped, so its segments remain and the user
        // can resume later.
        if (mRecording && !mPause) {
            pauseRecord();
        }

        if (mTXCameraRecord != null) {
            mTXCameraRecord.pauseBGM();
        }

        if (mFURenderer != null) {
            mFURenderer.onPause();
        }


    }

    @Override
    public void onResume() {
        // Re-enables orientation tracking and refreshes the aspect icons.
        super.onResume();

        TXCLog.i(TAG, "onResume");
        mScreenOrientationListener.enable();
        setSelectAspect();
        // Rotation is computed before the preview starts because startCameraPreview passes
        // mHomeOrientation and mRenderRotation to the recorder.
        onActivityRotation();

        // Without both permissions, hasPermission requests them, and onRequestPermissionsResult
        // starts the preview once they are all granted.
        if (hasPermission()) {
            startCameraPreview();
        }


        if (mFURenderer != null) {
            mFURenderer.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        TXCLog.i(TAG, "onStop");
    }

    @Override
    public void onDestroy() {

        // Turns the flash light off through the manager, then unregisters from the observer bus
        // and lets BeautyManage release its resources.
        mManager.killFlashLight();

        super.onDestroy();
        TXCLog.i(TAG, "onDestroy");
        ObserverManager.getInstance().remove(this);
        BeautyManage.getInstance().onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        onActivityRotation();

        super.onConfigurationChanged(newConfig);

        if (mRecording && !mPause) {
            pauseRecord();
        }

        if (mTXCameraRecord != null) {
            mTXCameraRecord.pauseBGM();
        }

    }

    protected void onActivityRotation() {
        // Maps the display rotation to the recorder's home orientation: ROTATION_0 gives 1,
        // ROTATION_90 gives 0, ROTATION_270 gives 2 and ROTATION_180 gives 3. Render rotation is
        // always reset to 0.
        mMobileRotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
        mRenderRotation = 0;
        mHomeOrientation = 1;
        switch (mMobileRotation) {
            case Surface.ROTATION_0:
                mHomeOrientation = 1;
                break;
            case Surface.ROTATION_90:
                mHomeOrientation = 0;
                break;
            case Surface.ROTATION_270:
                mHomeOrientation = 2;
                break;
            case Surface.ROTATION_180:
                mHomeOrientation = 3;
                break;
            default:
                break;
        }
        if (mTXCameraRecord != null) {
            mTXCameraRecord.setHomeOrientation(mHomeOrientation);
            mTXCameraRecord.setRenderRotation(mRenderRotation);
        }
    }

    @Override
    public void observerUpData(int code, String key, Object object) {

        // Code 1027 always closes the host activity. Code 1032 closes it only in add-picture mode,
        // when GRASS_ADD_NEW_PICTURE is non-null.
        if (code == 1027) {
            getActivity().finish();
        } else if (code == 1032) {
            if (GRASS_ADD_NEW_PICTURE != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // The back button only opens a confirmation dialog; back() runs when the positive button
        // is pressed, and the negative button just closes the dialog.
        if (id == R.id.gl_back_ll) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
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
        } else if (id == R.id.btn_beauty) {
            // In mode "1" the BeautyManage panel is toggled and the record controls are hidden
            // while it is visible. Other modes open the videoBeautyControl panel if it is closed.
            if ("1".equals(beautyStats)) {
                BeautyManage.getInstance().setBeautyLayoutVisible();
                mRecordRelativeLayout.setVisibility(BeautyManage.getInstance().getBeautyLayoutVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                mComposeRecordBtn.setVisibility(BeautyManage.getInstance().getBeautyLayoutVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            } else {
                if (videoBeautyControl.getVisibility() == View.GONE) {
                    videoBeautyControl.setVisibility(View.VISIBLE);
                    mRecordRelativeLayout.setVisibility(View.GONE);
                    mComposeRecordBtn.setVisibility(View.GONE);
                }
            }
        } else if (id == R.id.gl_switch_camera) {
            // 切换前后置摄像头
            mFront = !mFront;
            mIsTorchOpen = false;
            if (mTXCameraRecord != null) {
                TXCLog.i(TAG, "switchCamera = " + mFront);
                mTXCameraRecord.switchCamera(mFront);
                BeautyManage.getInstance().setFrontCamera(mFront);
            }
            if (mFront) {
                glFlashBall.setVisibility(View.GONE);
                gl_flash_ball_view.setVisibility(View.GONE);
                isFlashing = false;
            } else {
                glFlashBall.setVisibility(View.VISIBLE);
                gl_flash_ball_view.setVisibility(View.VISIBLE);
            }

        } else if (id == R.id.btn_confirm) {
            // The minimum is compared in whole seconds. For example, a 5,000 ms minimum needs
            // timeSecond_y of at least 5, so 4 shows a toast and nothing is stopped.
            if (timeSecond_y < mMinDuration / 1000) {
                showToast(getActivity(), getResources().getString(R.string.video_min_time));
            } else {
                // The dialog stays up until onRecordComplete dismisses it after stopRecord has
                // finalized the file.
                mCustomProgressDialog.show();
                stopRecord();
            }
        } else if (id == R.id.gl_iv_scale) {
            if (mTXCameraRecord != null) {
                // Cycles ratio codes 0 to 1 to 2 and back to 0, applying each one to the recorder
                // and updating the scale icon to match.
                if (mCurrentAspectRatio == 0) {
                    mTXCameraRecord.setAspectRatio(1);
                    mCurrentAspectRatio = 1;
                    mIvScale.setImageResource(R.drawable.new_grass_size_43);
                } else if (mCurrentAspectRatio == 1) {
                    mTXCameraRecord.setAspectRatio(2);
                    mCurrentAspectRatio = 2;
                    mIvScale.setImageResource(R.drawable.new_grass_size_11);
                } else if (mCurrentAspectRatio == 2) {
                    mTXCameraRecord.setAspectRatio(0);
                    mCurrentAspectRatio = 0;
                    mIvScale.setImageResource(R.mipmap.nav_icon_shoot_full);
                }
            }
        } else if (id == R.id.iv_scale_first) {
            // The two selector icons apply whichever ratios setSelectAspect last assigned to them.
            selectAnotherAspect(mFirstSelectScale);
        } else if (id == R.id.iv_scale_second) {
            selectAnotherAspect(mSecondSelectScale);
        } else if (id == R.id.btn_delete_last_part) {
            deleteLastPart();
        } else if (id == R.id.btn_torch) {
            // The torch button opens the shared beauty control with setWhoGone(1); ll_update opens
            // it with 2 when the mode is not "1".
            if (videoBeautyControl.getVisibility() == View.GONE) {
                videoBeautyControl.setWhoGone(1);
                videoBeautyControl.setVisibility(View.VISIBLE);
                mRecordRelativeLayout.setVisibility(View.GONE);
                mComposeRecordBtn.setVisibility(View.GONE);
            }
        } else if (id == R.id.snapshot) { // 截图
            snapshot();

        } else if (id == R.id.gl_flash_ball) { // 闪光灯
            flashStatus();
        } else if (id == R.id.gl_fast_speed) { // 控制录制速度
            // Toggles the speed bar's visibility.
            mRadioGroup.setVisibility(mRadioGroup.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

        } else if (id == R.id.ll_update) {
            if ("1".equals(beautyStats)) {
                BeautyManage.getInstance().setBeautyLayoutVisible();
                mRecordRelativeLayout.setVisibility(BeautyManage.getInstance().getBeautyLayoutVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                mComposeRecordBtn.setVisibility(BeautyManage.getInstance().getBeautyLayoutVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            } else {
                if (videoBeautyControl.getVisibility() == View.GONE) {
                    videoBeautyControl.setWhoGone(2);
                    videoBeautyControl.setVisibility(View.VISIBLE);
                    mRecordRelativeLayout.setVisibility(View.GONE);
                    mComposeRecordBtn.setVisibility(View.GONE);
                }
            }


        }
    }

    private boolean mFlashLightState;

    /**
     * Asks the manager for the opposite of the stored state, then flips the stored state so the
     * two stay in step.
     */
    private void switchFlashLight() {
        mManager.startFlashLight(!mFlashLightState);
        mFlashLightState = !mFlashLightState;
    }

    private void snapshot() {

        if (mTXCameraRecord != null) {
            // The recorder hands the captured frame to the listener, and saving, numbering and
            // navigation continue in saveBitmap.
            mTXCameraRecord.snapshot(new TXRecordCommon.ITXSnapshotListener() {
                public void onSnapshot(Bitmap bmp) {
                    saveBitmap(bmp);
                }
            });
        }

    }

    private void flashStatus() {
        // Keeps isFlashing in step with the torch: each press flips the flag and passes its new
        // value to toggleTorch.
        if (isFlashing) {
            isFlashing = !isFlashing;
            mTXCameraRecord.toggleTorch(false);
        } else {
            isFlashing = !isFlashing;
            mTXCameraRecord.toggleTorch(true);
        }
    }

    private void showToast(Context context, String s) {
        Toast toast = Toast.makeText(context, s, Toast.LENGTH_SHORT);
        //设置Toast显示位置居中
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void saveBitmap(Bitmap bmp) {
        System.out.println("拍照2");
        outTime();
        // Resets the progress bar, builds the camera-roll folder path under external storage, and
        // creates the folder if needed before writing.
        progress_bar.setProgress(0);
        String path = Environment.getExternalStorageDirectory()
                .getPath()
                + File.separator
                + "DCIM"
                + File.separator
                + "Camera";
        File f = new File("/sdcard/DCIM/Camera/");
        if (!f.exists()) {
            f.mkdirs();
        }

        long imageTaken = System.currentTimeMillis();//总毫秒数
        // Both stamps come from one clock reading. The underscored form names the file and the
        // plain 14-digit form serves as bucket id and numeric id.
        String date = (new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA))
                .format(new Date(imageTaken));
        String date2 = (new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA))
                .format(new Date(imageTaken));
        String fname = "IMG_" + date + ".jpg";
        File file = new File(path, fname);
        // Two shots within the same second get the same name, so the older file is deleted and
        // replaced.
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Compresses at JPEG quality 50 of 100 and closes the stream before the path is handed
            // to the next screen.
            bmp.compress(Bitmap.CompressFormat.JPEG, 50, out);
            out.flush();
            out.close();

            take_phone = String.valueOf(file);
            ArrayList<ImageFile> getPath = new ArrayList<>();
            ImageFile imageFile = new ImageFile();
            imageFile.setPath(take_phone);
            imageFile.setSelected(false);
            imageFile.setName(fname);
            imageFile.setBucketId(date2);
            imageFile.setDate(0);
            // The 14-digit stamp fits comfortably in a long, so parsing it gives a numeric id tied
            // to the capture second.
            imageFile.setId(Long.parseLong(date2));
            imageFile.setBucketName(fname);
            imageFile.setOrientation(0);
            getPath.add(imageFile);
            playTakePhone(getPath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    private void playTakePhone(ArrayList<ImageFile> getPath) {
        // Joins the paths with commas. One entry gives just its path; entries "a.jpg" and "b.jpg"
        // give "a.jpg,b.jpg".
        String imagePath = "";
        for (int i = 0; i < getPath.size(); i++) {
            if (i == 0) {
                imagePath = getPath.get(i).getPath();
            } else {
                imagePath += "," + getPath.get(i).getPath();
            }
        }
        System.out.println("拍照3");
        outTime();
        progress_bar.setProgress(8);
        Intent intent = new Intent(getActivity(), TakeShortImageNewActivity.class);
        Bundle bundle = new Bundle();
        // Passes the add-picture flag along so the next screen knows which mode it was opened in.
        bundle.putString("publish_add_new_image", GRASS_ADD_NEW_PICTURE);
        intent.putExtras(bundle);
        intent.putExtra("ResultPickImage", imagePath);
        startActivity(intent);
    }

    private void setSelectAspect() {
        // Shows the current ratio on the scale button and loads the other two ratios into the
        // selector. For example, current 0 offers 2 then 1, current 2 offers 1 then 0, and any
        // other value offers 2 then 0.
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

    private void deleteLastPart() {
        // Deletion is refused during active recording. It needs two presses: the first selects the
        // last segment, and the second removes it from both the progress bar and the recorder.
        if (mRecording && !mPause) {
            return;
        }
        if (!isSelected) {
            isSelected = true;
            mRecordProgressView.selectLast();
        } else {
            isSelected = false;
            mRecordProgressView.deleteLast();
            mTXCameraRecord.getPartsManager().deleteLastPart();
            // The remaining duration is truncated to whole seconds. For example, 4,600 ms gives 4,
            // which is below a 5-second minimum, so the confirm button returns to its inactive
            // look.
            int curProgress = (int) mTXCameraRecord.getPartsManager().getDuration() / 1000;

            if (curProgress < mMinDuration / 1000) {
                is_next = false;
                mIvConfirm.setBackgroundResource(R.drawable.bg_btn_select_image_nor);
                mIvConfirm.setTextColor(getResources().getColor(R.color.black));
            } else {
                is_next = true;
                mIvConfirm.setTextColor(getResources().getColor(R.color.white));
                mIvConfirm.setBackgroundResource(R.drawable.bg_btn_select_image_pre);
            }
            System.out.println("进度值:" + curProgress);
            // Once every segment is gone, the screen returns to its initial state: the hint is
            // shown, the delete-confirm row hidden, the timer flag cleared, and single-tap photos
            // allowed again.
            if (mTXCameraRecord.getPartsManager().getPartsPathList().size() == 0) {
                rlDeleteConfirm.setVisibility(View.GONE);
                hint_id.setVisibility(View.VISIBLE);
                mStart = false;
                time_status = 0;
                hint_id_time.setVisibility(View.GONE);
                time_status = 0;
                viewStatus(true);
            }

        }
    }

    private void scaleDisplay() {
        // Shows or hides the aspect selector with an animation and flips mAspectSelectShow to
        // match.
        if (!mAspectSelectShow) {
            showAspectSelectAnim();
        } else {
            hideAspectSelectAnim();
        }
        mAspectSelectShow = !mAspectSelectShow;
    }

    private void selectAnotherAspect(int f) {
        if (mTXCameraRecord != null) {
            // Toggles the selector closed, applies the chosen ratio code to the recorder, and then
            // recomputes which alternatives the selector offers.
            scaleDisplay();
            mCurrentAspectRatio = f;
            if (mCurrentAspectRatio == 0) {
                mTXCameraRecord.setAspectRatio(0);
            } else if (mCurrentAspectRatio == 1) {
                mTXCameraRecord.setAspectRatio(1);
            } else if (mCurrentAspectRatio == 2) {
                mTXCameraRecord.setAspectRatio(2);
            }
            setSelectAspect();
        }
    }

    private void hideAspectSelectAnim() {
        // Slides the selector down by two icon slots (divider plus width, doubled) over 80 ms and
        // hides it only when the slide ends.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(mRlAspectSelect, "translationY", 0, (getResources().getDimension(R.dimen.ugc_aspect_divider) + getResources().getDimension(R.dimen.ugc_aspect_width)) * 2);
        translationY.setDuration(80);
        translationY.addListener(new Animator.AnimatorListener() {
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
        translationY.start();
    }

    private void showAspectSelectAnim() {
        // Mirror of hideAspectSelectAnim: the selector is made visible when the slide starts, then
        // moves from two slots down back to its place.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(mRlAspectSelect, "translationY", (getResources().getDimension(R.dimen.ugc_aspect_divider) + getResources().getDimension(R.dimen.ugc_aspect_width)) * 2, 0);
        translationY.setDuration(80);
        translationY.addListener(new Animator.AnimatorListener() {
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
        translationY.start();
    }

    private void switchRecord() {
        // Presses within 200 ms of the last accepted toggle are dropped.
        long curTime = System.currentTimeMillis();
        if (curTime - mLastClickTime < 200) {
            return;
        }
        if (mRecording) {
            if (mPause) {
                // A paused session with no segments, for example after every part was deleted,
                // starts a fresh recording instead of resuming.
                if (mTXCameraRecord.getPartsManager().getPartsPathList().size() == 0) {
                    startRecord();
                } else {
                    resumeRecord();
                }
            } else {
                // A pause is allowed after the first progress callback or 3 seconds after the last
                // accepted press. For example, with the start accepted at 0 ms and no progress
                // yet, a press at 1,000 ms is refused and one at 3,200 ms pauses.
                if (mEnableStop || (curTime - mLastClickTime) >= 3000) {
                    pauseRecord();
                } else {
                    // Refusing resets the button and returns before mLastClickTime is updated, so
                    // the 3-second window still counts from the start press.
                    mComposeRecordBtn.reset();
                    Toast.makeText(getActivity(), "别着急，还没有录制数据", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        } else {
            startRecord();
        }
        mLastClickTime = curTime;
    }

    // 恢复录制
    private void resumeRecord() {
        // Returns without changing any state if the recorder is gone or resumeRecord fails. The
        // error codes -4 and -1 each show a toast.
        if (mTXCameraRecord == null) {
            return;
        }
        int result = mTXCameraRecord.resumeRecord();
        // 开启失败，根据错误码检查错误的根本原因
        if (result != 0) {
            TXCLog.i(TAG, "resumeRecord, startResult = " + result);
            if (result == -4) {
                mComposeRecordBtn.reset();
                Toast.makeText(getActivity(), "别着急，画面还没出来", Toast.LENGTH_SHORT).show();
            } else if (result == -1) {
                Toast.makeText(getActivity(), "还有录制的任务没有结束", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // 恢复背景音乐
        if (!TextUtils.isEmpty(mBGMPath)) {
            // Resumes the music only when the same track is already loaded. Otherwise it loads
            // mBGMPath and plays it in full from 0.
            if (mBGMPlayingPath != null && mBGMPath.equals(mBGMPlayingPath)) {
                mTXCameraRecord.resumeBGM();
            } else {
                mTXCameraRecord.setBGM(mBGMPath);
                mTXCameraRecord.playBGMFromTime(0, mBGMDuration);
                mBGMPlayingPath = mBGMPath;
            }
        }

        mIvDeleteLastPart.setImageResource(R.drawable.icom_videotape_delete);
        // Deletion is disabled while recording, which matches the early return in deleteLastPart.
        mIvDeleteLastPart.setEnabled(false);

        mPause = false;
        isSelected = false;
        requestAudioFocus();
        hideView();
        // Clearing mEnableStop makes the next pause wait again for a progress callback or 3
        // seconds.
        mEnableStop = false;
    }

    // 暂停录制
    private void pauseRecord() {

        // Resets the record button, marks the session paused and enables segment deletion.
        mComposeRecordBtn.reset();
        mPause = true;
        mIvDeleteLastPart.setImageResource(R.drawable.selector_delete_last_part);
        mIvDeleteLastPart.setEnabled(true);

        if (mTXCameraRecord != null) {
            // 如果当前在播放背景音乐，暂停背景音乐
            if (!TextUtils.isEmpty(mBGMPlayingPath)) {
                mTXCameraRecord.pauseBGM();
            }
            mTXCameraRecord.pauseRecord();
        }

        // Releases audio focus and brings the hidden controls back.
        abandonAudioFocus();
        showView();

    }

    private void stopRecord() {
        // Stops music and recording. The merged result arrives later in onRecordComplete.
        if (mTXCameraRecord != null) {
            mTXCameraRecord.stopBGM();
            mTXCameraRecord.stopRecord(); //录制结束时调用这个方法
        }

        mRecording = false;
        mPause = false;
        abandonAudioFocus();
        showView();
    }

    private void startRecord() {

        // In landscape the activity is locked to the current landscape direction so the recording
        // cannot rotate mid-segment. In portrait the request is set to unspecified.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            switch (getActivity().getWindowManager().getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90:
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case Surface.ROTATION_270:
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    break;
            }
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        // releaseRecord may have cleared the recorder, so the singleton is fetched again before
        // starting.
        if (mTXCameraRecord == null) {
            mTXCameraRecord = TXUGCRecord.getInstance(getActivity());
        }
        String videoPath = getCustomVideoOutputPath();//指定视频输出路径
        // The cover image sits next to the video with the same name and a .jpg extension.
        String customVideoCoverPath = videoPath.replace(".mp4", ".jpg");//指定视频封面路径
        String videoPartFolder = getCustomVideoPartFolder();

        // A nonzero result shows a toast for known codes and returns without setting any recording
        // flags.
        int result = mTXCameraRecord.startRecord(videoPath, videoPartFolder, customVideoCoverPath);//启动录制
        // 开启失败，根据错误码检查错误的根本原因
        if (result != 0) {
            if (result == -4) {
                mComposeRecordBtn.reset();
                Toast.makeText(getActivity(), "别着急，画面还没出来", Toast.LENGTH_SHORT).show();
            } else if (result == -1) {
                Toast.makeText(getActivity(), "还有录制的任务没有结束", Toast.LENGTH_SHORT).show();
            } else if (result == -2) {
                Toast.makeText(getActivity(), "传入的视频路径为空", Toast.LENGTH_SHORT).show();
            } else if (result == -3) {
                Toast.makeText(getActivity(), "版本太低", Toast.LENGTH_SHORT).show();
            } else if (result == -5) {
                Toast.makeText(getActivity(), "licence校验失败", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        mIvDeleteLastPart.setImageResource(R.drawable.icom_videotape_delete);
        mIvDeleteLastPart.setEnabled(false);

        // 设置背景音乐
        if (!TextUtils.isEmpty(mBGMPath)) {
            // The selected slice from mBGMStartTime to mBgmEndTime is played, and the path is
            // remembered so resumeRecord can resume the music instead of restarting it.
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

    private void hideView() {
        // Hides the controls that must not change during recording, including the effect panel,
        // and marks the screen as not ready for next.
        mRadioGroup.setVisibility(View.GONE);
        flTopTitle.setVisibility(View.GONE);
        mIvScale.setVisibility(View.GONE);
        mIvConfirm.setVisibility(View.GONE);
        llProp.setVisibility(View.GONE);
        llUpdate.setVisibility(View.GONE);
        llSwitchCamera.setVisibility(View.GONE);
        mIvDeleteLastPart.setVisibility(View.GONE);
        effectControlView.setVisibility(View.GONE);
        is_next = false;
    }

    private void showView() {
        // Restores the controls hidden by hideView. The three view_id views stay hidden once
        // segments exist, that is, once the delete-confirm row is visible.
        flTopTitle.setVisibility(View.VISIBLE);
        mIvScale.setVisibility(View.VISIBLE);
        mIvConfirm.setVisibility(View.VISIBLE);
        llProp.setVisibility(View.VISIBLE);
        llUpdate.setVisibility(View.VISIBLE);
        is_next = true;
        if (rlDeleteConfirm.getVisibility() == View.VISIBLE) {
            viewStatus(false);
        } else {
            viewStatus(true);

        }
        llSwitchCamera.setVisibility(View.VISIBLE);
        mIvDeleteLastPart.setVisibility(View.VISIBLE);
    }

    private String getCustomVideoPartFolder() {

        // Segment files go into a fixed folder under external storage, shared by every recording.
        String dirPath = Environment.getExternalStorageDirectory() + File.separator + "txrtmp" + File.separator + "UGCParts";

        return dirPath;
    }

    private String getCustomVideoOutputPath() {
        // Names the output file with millisecond precision, so two recordings started in the same
        // second get different files. mkdir creates only the last folder level.
        long currentTime = System.currentTimeMillis();
        String date = (new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.CHINA))
                .format(new Date(currentTime));

        String dirPath = Environment.getExternalStorageDirectory()
                + File.separator + OUTPUT_DIR_NAME;
        File outputDir = new File(dirPath);
        if (!outputDir.exists()) {
            outputDir.mkdir();
        }
        String outputPath = dirPath + File.separator + "TXUGC_" + date
                + ".mp4";

        return outputPath;

    }

    private void startPreview() {
        // Does nothing without a stored result. Return codes 0, 1 and 2 open the preview screen;
        // any other code leaves the screen in place.
        if (mTXRecordResult == null) {
            return;
        }
        if (mTXRecordResult.retCode == 0 || mTXRecordResult.retCode == 2 || mTXRecordResult.retCode == 1) {
            Intent intent = new Intent();
            intent.setAction("com.tencent.liteav.ck.videopreview");
            intent.putExtra("type", 3);
            intent.putExtra("result", mTXRecordResult.retCode);
            intent.putExtra("descmsg", mTXRecordResult.descMsg);
            intent.putExtra("path", mTXRecordResult.videoPath);
            intent.putExtra("coverpath", mTXRecordResult.coverPath);
            intent.putExtra("duration", mDuration);

            // Preset qualities 0, 2 and 3 are passed on as the resolution. Otherwise the custom
            // resolution from the intent is used.
            if (mRecommendQuality == 0) {
                intent.putExtra("resolution", 0);
            } else if (mRecommendQuality == 2) {
                intent.putExtra("resolution", 2);
            } else if (mRecommendQuality == 3) {
                intent.putExtra("resolution", 3);
            } else {
                intent.putExtra("resolution", mRecordResolution);
            }
            startActivity(intent);
            // The recorder is released and the activity finished only after the next screen has
            // been started.
            releaseRecord();
            getActivity().finish();
        }
    }

    private void startEditVideo() {
        Intent intent = new Intent();
        intent.setAction("com.tencent.liteav.ck.videopreprocess_guaniu");
        // Each preset quality sets a matching bitrate for the editor: 0 gives 2400, 2 gives 6500
        // and 3 gives 9600. Other values keep the custom bitrate from the intent.
        if (mRecommendQuality == 0) {
            intent.putExtra("resolution", 0);
            mBiteRate = 2400;
        } else if (mRecommendQuality == 2) {
            intent.putExtra("resolution", 2);
            mBiteRate = 6500;
        } else if (mRecommendQuality == 3) {
            intent.putExtra("resolution", 3);
            mBiteRate = 9600;
        } else {
            intent.putExtra("resolution", mRecordResolution);
        }
        // Deletes the cover file before the editor starts, while still passing its path in the
        // intent.
        FileUtils.deleteFile(mTXRecordResult.coverPath);
        intent.putExtra("record_config_bite_rate", mBiteRate);
        intent.putExtra("type", 3);
        intent.putExtra("key_video_editer_path", mTXRecordResult.videoPath);
        intent.putExtra("coverpath", mTXRecordResult.coverPath);
        startActivity(intent);
        releaseRecord();
        getActivity().finish();
    }

    @Override
    public void onRecordEvent(int event, Bundle param) {
        TXCLog.d(TAG, "onRecordEvent event id = " + event);
        // Event 1 marks the end of a clip on the progress bar. Events 3 and 4 only show toasts.
        if (event == 1) {
            mRecordProgressView.clipComplete();
        } else if (event == 3) {
            Toast.makeText(getActivity(), "摄像头打开失败，请检查权限", Toast.LENGTH_SHORT).show();
        } else if (event == 4) {
            Toast.makeText(getActivity(), "麦克风打开失败，请检查权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 录制进度回调
     *
     * @param msd 录制的时长
     */
    @Override
    public void onRecordProgress(long msd) {
        // Receives the total recorded time in milliseconds and updates the progress bar, the
        // confirm button's look, the seconds label and timeSecond_y.
        TXCLog.i(TAG, "onRecordProgress, mRecordProgressView = " + mRecordProgressView);
        if (mRecordProgressView == null) {
            return;
        }
        mRecordProgressView.setProgress((int) msd);
        // Rounds to the nearest second, unlike the truncation in deleteLastPart. For example,
        // 4,600 ms gives 5, which already meets a 5-second minimum.
        int curProgress = Math.round(msd / 1000f);
        if (curProgress < mMinDuration / 1000) {
            is_next = false;
            mIvConfirm.setBackgroundResource(R.drawable.bg_btn_select_image_nor);
            mIvConfirm.setTextColor(getResources().getColor(R.color.black));
        } else {
            is_next = true;
            mIvConfirm.setTextColor(getResources().getColor(R.color.white));
            mIvConfirm.setBackgroundResource(R.drawable.bg_btn_select_image_pre);
        }
        timeSecond_y = curProgress;
        System.out.println("进度值:" + curProgress);


        first_time.setText(curProgress + "");

        // The first progress callback proves data was recorded, which lets switchRecord pause
        // without waiting 3 seconds.
        mEnableStop = true;
    }

    /**
     * 录制完成回调
     *
     * @param result 录制完成的返回值
     */

    @Override
    public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
        // Always dismisses the confirm dialog first, whether recording succeeded or failed.
        mCustomProgressDialog.dismiss();
        mTXRecordResult = result;
        TXCLog.i(TAG, "onRecordComplete, result retCode = " + result.retCode + ", descMsg = " + result.descMsg + ", videoPath = " + result.videoPath + ", coverPath = " + result.coverPath);
        //跳转到相应的视频预览界面
        if (mTXRecordResult.retCode < 0) {
            // A negative return code ends the session with a failure toast. The segments are not
            // deleted on this path.
            mRecording = false;
            int recordDuration = 0;
            if (mTXCameraRecord != null) {
                recordDuration = (int) mTXCameraRecord.getPartsManager().getDuration() / 1000;
            }

            Toast.makeText(getActivity(), "录制失败，原因：" + mTXRecordResult.descMsg, Toast.LENGTH_SHORT).show();
            return;
        } else {
            // The total duration must be read before deleteAllParts, because it comes from the
            // same parts manager.
            mDuration = mTXCameraRecord.getPartsManager().getDuration();
        }
        if (mTXCameraRecord != null) {
            mTXCameraRecord.getPartsManager().deleteAllParts();
        }
        // Before the editor opens, the chosen music's id, name, path and range are saved to
        // SPUtils.
        if (mNeedEditer) {

            SPUtils.getInstance().put("music_id", mBGMMusicId);
            SPUtils.getInstance().put("music_name", mBGMName);
            SPUtils.getInstance().put("music_path", mBGMPath);
            SPUtils.getInstance().put("music_start_time", mBGMStartTime);
            SPUtils.getInstance().put("music_end_time", mBgmEndTime);
            startEditVideo();
        } else {
            startPreview();
        }

    }

    private void requestAudioFocus() {
        // The manager and listener are created only once, so abandonAudioFocus passes the same
        // listener instance that was registered.
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getActivity().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
        if (mOnAudioFocusListener == null) {
            mOnAudioFocusListener = focusChange -> {
                try {
                    TXCLog.i(TAG, "requestAudioFocus, onAudioFocusChange focusChange = " + focusChange);
                    // Any focus change other than a gain pauses the recording, whether the loss is
                    // permanent or transient.
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        pauseRecord();
                    } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                        pauseRecord();
                    } else if (focusChange != AudioManager.AUDIOFOCUS_GAIN) {
                        pauseRecord();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            };
        }
        try {
            // Focus is requested on the music stream. A failure is only logged, and recording goes
            // on.
            mAudioManager.requestAudioFocus(mOnAudioFocusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void abandonAudioFocus() {
        try {
            // Does nothing if focus was never requested, because then the manager and listener are
            // still null.
            if (mAudioManager != null && mOnAudioFocusListener != null) {
                mAudioManager.abandonAudioFocus(mOnAudioFocusListener);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBeautyParamsChange(BeautySettingPannel.BeautyParams params, int key) {

        // Each key names the single setting that changed. Most cases copy it into mBeautyParams
        // and then pass it to the recorder when one exists.
        switch (key) {
            case 1:
                // setBeautyDepth takes style, smoothing, whitening and ruddiness together, so keys
                // 1, 2 and 10 each resend all four stored values.
                mBeautyParams.mBeautyLevel = params.mBeautyLevel;
                mBeautyParams.mBeautyStyle = params.mBeautyStyle;
                if (mTXCameraRecord != null) {
                    mTXCameraRecord.setBeautyDepth(mBeautyParams.mBeautyStyle, mBeautyParams.mBeautyLevel, mBeautyParams.mWhiteLevel, mBeautyParams.mRuddyLevel);
                }
                break;
            case 2:
                mBeautyParams.mWhiteLevel = params.mWhiteLevel;
                if (mTXCameraRecord != null) {
                    mTXCameraRecord.setBeautyDepth(mBeautyParams.mBeautyStyle, mBeautyParams.mBeautyLevel, mBeautyParams.mWhiteLevel, mBeautyParams.mRuddyLevel);
                }
                break;
            case 3:
                mBeautyParams.mFaceSlimLevel = params.mFaceSlimLevel;
                if (mTXCameraRecord != null) {
                    mTXCameraRecord.setFaceScaleLevel(params.mFaceSlimLevel);
                }
                break;
            case 4:
                mBeautyParams.mBigEyeLevel = params.mBigEyeLevel;
                if (mTXCameraRecord != null) {
                    mTXCameraRecord.setEyeScaleLevel(params.mBigEyeLevel);
                }
                break;
            case 5: // filter
                mBeautyParams.mFilterBmp = params.mFilterBmp;
                mCurrentIndex = params.filterIndex;
                if (mTXCameraRecord != null) {
                    // Filter strength comes from the panel's saved progress for the new index,
                    // divided by 10. mCurrentIndex is updated as well, so swipes continue from the
                    // filter picked here.
                    mTXCameraRecord.setSpecialRatio(mBeautyPannelView.getFilterProgress(mCurrentIndex) / 10f);
                    mTXCameraRecord.setFilter(params.mFilterBmp);
                }
                doTextAnimator();
                break;
            case 6: // seekbar
                if (mTXCameraRecord != null) {
                    mTXCameraRecord.setSpecialRatio((float) params.mFilterMixLevel / 10);
                }

                break;
            case 7:
                mBeautyParams.mMotionTmplPath = params.mMotionTmplPath;
                if (mTXCameraRecord != null) {
                    mTXCameraRecord.setMotionTmpl(params.mMotionTmplPath);
                }
                break;
            case 8:
                mBeautyParams.mGreenFile = params.mGreenFile;
                if (mTXCameraRecord != null) {
                    mTXCameraRecord.setGreenScreenFile(params.mGreenFile, true);
                }
                break;
            case 10:
                mBeautyParams.mRuddyLevel = params.mRuddyLevel;

                if (mTXCameraRecord != null) {
                    mTXCameraRecord.setBeautyDepth(mBeautyParams.mBeautyStyle, mBeautyParams.mBeautyLevel, mBeautyParams.mWhiteLevel, mBeautyParams.mRuddyLevel);
                }
                break;
            case 11:
                if (mTXCameraRecord != null) {
                    mTXCameraRecord.setNoseSlimLevel(params.mNoseScaleLevel);
                }
                break;
            case 12:
                if (mTXCameraRecord != null) {
                    mTXCameraRecord.setChinLevel(params.mChinSlimLevel);
                }
                break;
            case 13:
                if (mTXCameraRecord != null) {
                    mTXCameraRecord.setFaceVLevel(params.mFaceVLevel);
                }
                break;
            case 14:
                if (mTXCameraRecord != null) {
                    mTXCameraRecord.setFaceShortLevel(params.mFaceShortLevel);
                }
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 100 matches hasPermission. Any denied permission returns without starting
        // the preview.
        if (requestCode == 100) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            startCameraPreview();
        }
    }

    private boolean hasPermission() {
        // Before Android M, runtime permissions do not exist, so the method returns true at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }

            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(getActivity(), permissions.toArray(new String[0]), 100);
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Two or more fingers go to pinch zoom and one finger to tap and swipe detection. Lifting
        // a finger after a filter swipe starts the settle animation.
        if (v == mMaskLayout) {
            if (event.getPointerCount() >= 2) {
                mScaleGestureDetector.onTouchEvent(event);
            } else if (event.getPointerCount() == 1) {
                mGestureDetector.onTouchEvent(event);
                if (mStartScroll && event.getAction() == MotionEvent.ACTION_UP) {
                    doFilterAnimator();
                }
            }
        }


        // In mode "1" every touch closes the BeautyManage panel and returns false so the touch is
        // not consumed.
        if ("1".equals(beautyStats)) {
            BeautyManage.getInstance().setBeautyLayoutGone();
            mRecordRelativeLayout.setVisibility(BeautyManage.getInstance().getBeautyLayoutVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            mComposeRecordBtn.setVisibility(BeautyManage.getInstance().getBeautyLayoutVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            return false;
        }

        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Clears the swipe flag at each new touch so a plain tap does not trigger
        // doFilterAnimator.
        mStartScroll = false;
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        // A tap closes whichever overlay is open and restores the record controls. Each panel is
        // checked on its own, so more than one can close in a single tap.
        if (mBeautyPannelView.isShown()) {
            mBeautyPannelView.setVisibility(View.GONE);
            mRecordRelativeLayout.setVisibility(View.VISIBLE);
            mComposeRecordBtn.setVisibility(View.VISIBLE);
        }
        if (effectControlView.isShown()) {
            effectControlView.setVisibility(View.GONE);
            mRecordRelativeLayout.setVisibility(View.VISIBLE);
            mComposeRecordBtn.setVisibility(View.VISIBLE);
            // When the effect panel closes, the filter button shows the chosen effect's image, or
            // the default filter icon when the effect panel has no image URL.
            if (TextUtils.isEmpty(effectControlView.getImageUrl())) {
                Glide.with(mIvTorch.getContext()).load(R.mipmap.icon_shoot_filter).into(mIvTorch);
            } else {
                Glide.with(mIvTorch.getContext()).load(effectControlView.getImageUrl()).into(mIvTorch);
            }


        }
        if (videoBeautyControl.getVisibility() == View.VISIBLE) {

            videoBeautyControl.setVisibility(View.GONE);
            mRecordRelativeLayout.setVisibility(View.VISIBLE);
            mComposeRecordBtn.setVisibility(View.VISIBLE);
        }
        videoBeautyControlShow.setVisibility(View.GONE);
        // Focuses at the tap point only when touch focus was enabled by the intent.
        if (mTXCameraRecord != null && mTouchFocus) {
            mTXCameraRecord.setFocusPosition(e.getX(), e.getY());
        }
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Live filter swipe. A right swipe brings in the filter before the current one and a left
        // swipe the one after it; swipes past either end of the list are ignored.
        if (mIsDoingAnimator) {
            return true;
        }
        boolean movingRight;
        if (e2.getX() > e1.getX()) {
            movingRight = true;
        } else {
            movingRight = false;
        }

        if (movingRight) {
            if (mCurrentIndex == 0) {
                return true;
            }
        } else {
            if (mCurrentIndex == mBeautyPannelView.getBeautyFilterArr().length - 1) {
                return true;
            }
        }
        // The pair always runs left to right: a right swipe from index 3 uses 2 and 3, and a left
        // swipe uses 3 and 4.
        mStartScroll = true;
        if (movingRight) {
            mLeftIndex = mCurrentIndex - 1;
            mRightIndex = mCurrentIndex;
        } else {
            mLeftIndex = mCurrentIndex;
            mRightIndex = mCurrentIndex + 1;
        }
        if (mLastLeftIndex != mLeftIndex) {
            mLeftBitmap = mBeautyPannelView.getFilterBitmapByIndex(mLeftIndex);
            mLastLeftIndex = mLeftIndex;
        }
        if (mLastRightIndex != mRightIndex) {
            mRightBitmap = mBeautyPannelView.getFilterBitmapByIndex(mRightIndex);
            mLastRightIndex = mRightIndex;
        }

        int width = mVideoView.getWidth();
        // For example, a 216 px drag on a 1080 px preview gives 0.2. A left swipe turns that into
        // 0.8, so the split starts at the left edge and moves right as the drag grows.
        float moveRatio = Math.abs(e2.getX() - e1.getX()) / (width * 1f);
        float leftBitmapFilterLevel = mBeautyPannelView.getFilterProgress(mLeftIndex) / 10f;
        float rightBitmapFilterLevel = mBeautyPannelView.getFilterProgress(mRightIndex) / 10f;
        mMoveRatio = moveRatio;
        if (!movingRight) {
            moveRatio = 1 - moveRatio;
        }
        mMoveRight = movingRight;
        mLeftBitmapRatio = moveRatio;
        if (mTXCameraRecord != null) {
            mTXCameraRecord.setFilter(mLeftBitmap, leftBitmapFilterLevel, mRightBitmap, rightBitmapFilterLevel, moveRatio);
        }
        return true;
    }

    private void doFilterAnimator() {
        // A swipe of at least a fifth of the width commits. A right swipe moves the index back and
        // animates the split to 1, and a left swipe moves it forward and animates to 0.
        if (mMoveRatio >= 0.2f) {
            mIsNeedChange = true;
            if (mMoveRight) {
                mCurrentIndex--;
                mFilterAnimator = generateValueAnimator(mLeftBitmapRatio, 1);
            } else {
                mCurrentIndex++;
                mFilterAnimator = generateValueAnimator(mLeftBitmapRatio, 0);
            }
        } else {
            // A shorter swipe snaps back to whichever side still holds the current filter.
            if (mCurrentIndex == mLeftIndex) {
                mFilterAnimator = generateValueAnimator(mLeftBitmapRatio, 1);
            } else {
                mFilterAnimator = generateValueAnimator(mLeftBitmapRatio, 0);
            }
        }

        // Every frame reapplies the two-filter blend at the animated split, so the preview moves
        // smoothly to the end position.
        mFilterAnimator.addUpdateListener(animation -> {
            mIsDoingAnimator = true;
            if (mTXCameraRecord == null) {
                return;
            }
            float leftRatio = (float) animation.getAnimatedValue();
            // At either end value the choice is final: a committed swipe shows the filter name,
            // whose fade clears mIsDoingAnimator, while a snap-back clears it at once.
            if (leftRatio == 0 || leftRatio == 1) {
                mLeftBitmapRatio = leftRatio;
                if (mIsNeedChange) {
                    mIsNeedChange = false;
                    doTextAnimator();
                } else {
                    mIsDoingAnimator = false;
                }
                // Syncs the panel to the new index and stores its bitmap and mix level, so
                // startCameraPreview restores this filter after a pause.
                mBeautyPannelView.setCurrentFilterIndex(mCurrentIndex);
                if (mCurrentIndex == mLeftIndex) {
                    mBeautyParams.mFilterBmp = mLeftBitmap;
                } else {
                    mBeautyParams.mFilterBmp = mRightBitmap;
                }
                mBeautyParams.mFilterMixLevel = mBeautyPannelView.getFilterProgress(mCurrentIndex);
            }
            float leftBitmapFilterLevel = mBeautyPannelView.getFilterProgress(mLeftIndex) / 10f;
            float rightBitmapFilterLevel = mBeautyPannelView.getFilterProgress(mRightIndex) / 10f;

            mTXCameraRecord.setFilter(mLeftBitmap,
                    leftBitmapFilterLevel,
                    mRightBitmap,
                    rightBitmapFilterLevel,
                    leftRatio);
        });
        mFilterAnimator.start();
    }


    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Records the starting factor so onScale adds only the change since the previous event.
        mLastScaleFactor = detector.getScaleFactor();
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // A maximum zoom of 0 means the camera cannot zoom, so the gesture is ignored.
        int maxZoom = mTXCameraRecord.getMaxZoom();
        if (maxZoom == 0) {
            TXCLog.i(TAG, "camera not support zoom");
            return false;
        }
        // Adds the change to a running zoom kept between 0 and 1. For example, with maxZoom 10,
        // moving from 1.0 to 1.3 adds 0.3 and sets zoom round(3.0) = 3.
        float scaleFactor = detector.getScaleFactor() - mLastScaleFactor;
        mScaleFactor += scaleFactor;
        mLastScaleFactor = detector.getScaleFactor();

        if (mScaleFactor < 0f) {
            mScaleFactor = 0f;
        }
        if (mScaleFactor > 1f) {
            mScaleFactor = 1f;
        }
        int zoomDis = Math.round(mScaleFactor * maxZoom);
        mTXCameraRecord.setZoom(zoomDis);
        return false;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    private ValueAnimator generateValueAnimator(float from, float to) {
        // Both swipe animations use this: a linear 400 ms run between two split values.
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(400);
        return animator;
    }

    private void doTextAnimator() {
        // Shows the current filter's name with a 400 ms fade-in, hides it when done and then
        // clears mIsDoingAnimator, which ends a committed swipe.
        mTvFilter.setText(mBeautyPannelView.getBeautyFilterArr()[mCurrentIndex]);
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(400);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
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
        mTvFilter.startAnimation(animation);
    }

    private void releaseRecord() {
        // Stops music and preview, detaches the listener, deletes all segments and releases the
        // recorder, then nulls it so later code fetches a new one.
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

    private void back() {
        if (!mRecording) {
            releaseRecord();
            getActivity().finish();
        }
        // For a paused session, the segments are deleted before the recorder is released and the
        // screen closed. An active session is only paused.
        if (mPause) {
            if (mTXCameraRecord != null) {
                mTXCameraRecord.getPartsManager().deleteAllParts();
            }
            releaseRecord();
            getActivity().finish();
        } else {
            pauseRecord();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("Test-----1");
        // Only request code 256 with RESULT_OK is handled. The picked images' paths are joined
        // with commas and passed on together with mMaxNumber and the add-picture flag.
        if (requestCode != 256) {
            System.out.println("Test-----9");
        } else {
            if (resultCode == Activity.RESULT_OK) {
                System.out.println("Test-----1");
                ArrayList<ImageFile> pickedImages = data.getParcelableArrayListExtra("ResultPickImage");
                if (pickedImages != null) {
                    String imagePath = "";
                    for (int i = 0; i < pickedImages.size(); i++) {
                        if (i == 0) {
                            imagePath = pickedImages.get(i).getPath();
                        } else {
                            imagePath += "," + pickedImages.get(i).getPath();
                        }
                    }
                    Intent intent = new Intent(getActivity(), TakeShortImageNewActivity.class);
                    intent.putExtra("ResultPickImage", imagePath);
                    intent.putExtra("MaxNumber", mMaxNumber);
                    Bundle bundle = new Bundle();
                    bundle.putString("publish_add_new_image", GRASS_ADD_NEW_PICTURE);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        }
    }

    private void startPhotoZoom(Uri uri) {
        // Crops the given image to a square of at most 300 by 300 pixels, saved as PNG at quality
        // 80 under the external storage root with the name in CROP_IMAGE_FILE_NAME.
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ActivityCompat.getColor(getActivity(), R.color.white));
        options.setStatusBarColor(ActivityCompat.getColor(getActivity(), R.color.white));
        options.setToolbarWidgetColor(ActivityCompat.getColor(getActivity(), R.color.black));
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(80);
        options.setMaxBitmapSize(1024);
        UCrop.of(uri, Uri.fromFile(new File(Environment.getExternalStorageDirectory().getAbsolutePath(), CROP_IMAGE_FILE_NAME)))
                .withOptions(options)
                .withAspectRatio(1f, 1f)
                .withMaxResultSize(300, 300)
                .start(getActivity());
    }

    private void updateTime() {
        // Shows the time elapsed since mStartTime in two labels, split into seconds and hundredths
        // by getTimeFormat.
        currentTime = System.currentTimeMillis();
        long elapsed = currentTime - mStartTime;
        StringBuilder[] builders = {new StringBuilder(), new StringBuilder()};
        StringBuilder[] timeFormat = getTimeFormat(elapsed);
        first_time.setText(timeFormat[0]);
        second_time.setText(timeFormat[1]);
    }

    public StringBuilder[] getTimeFormat(long time) {
        // Seconds wrap at 60 and hundredths come from the remaining centiseconds. For example,
        // 12,345 ms gives seconds 12 and hundredths 34, written without zero padding.
        int seconds = (int) (time / 1000 % 60);
        int hundredths = (int) (time / 10 % 100);
        StringBuilder[] builders = {new StringBuilder(), new StringBuilder()};
        if (seconds < 10) {
            builders[0].append(String.valueOf(seconds));
        } else {
            builders[0].append(String.valueOf(seconds));
        }
        if (hundredths < 10) {
            builders[1].append(hundredths);
        } else {
            builders[1].append(hundredths);
        }
        return builders;
    }

    /**
     * Tracks raw sensor angles so the recorder's home orientation also follows changes that the
     * display rotation alone would not report.
     */
    class ScreenOrientationListener extends OrientationEventListener {

        public ScreenOrientationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {

            // Angles are unknown while the device lies flat, and those readings are skipped.
            if (orientation == ORIENTATION_UNKNOWN) {
                return;
            }
            int displayRotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            // 横屏翻转180度时更新Home键方向
            if (mMobileRotation == 1 && displayRotation == 3 && mTXCameraRecord != null) {
                mHomeOrientation = 2;
                mTXCameraRecord.setHomeOrientation(mHomeOrientation);
                mTXCameraRecord.setRenderRotation(mRenderRotation);
                mMobileRotation = displayRotation;
                return;
            }
            // The reverse flip, from ROTATION_270 back to ROTATION_90, sets home orientation 0 and
            // stores the new rotation.
            if (mMobileRotation == 3 && displayRotation == 1 && mTXCameraRecord != null) {
                mHomeOrientation = 0;
                mTXCameraRecord.setHomeOrientation(mHomeOrientation);
                mTXCameraRecord.setRenderRotation(mRenderRotation);
                mMobileRotation = displayRotation;
                return;
            }
            // Ignores angles near upright (above 350 or below 10). An angle strictly between 80
            // and 100 sets home orientation 2, pushes it to the recorder only if the stored
            // rotation was 3, and records rotation 1.
            if (orientation <= 350 && orientation >= 10) {
                if (orientation > 80 && orientation < 100) {
                    mHomeOrientation = 2;
                    if (mMobileRotation == 3 && mTXCameraRecord != null) {
                        mTXCameraRecord.setHomeOrientation(mHomeOrientation);
                        mTXCameraRecord.setRenderRotation(mRenderRotation);
                    }
                    mMobileRotation = 1;
                }
            }
        }
    }

}
