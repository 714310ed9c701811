/*
 * Runs a video editing screen. It takes a source video path and export settings from the launching
 * intent and a previously chosen background track from SPUtils, then builds a TXVideoEditer,
 * shares it through the TCVideoEditerWrapper singleton, and loops a preview over the current cut
 * range. The cut bar, speed buttons, rotation, volume sliders and BGM range panel all edit that
 * one editor, and new music arrives as an EventBus MessageEvent. The next-step button checks the
 * cut length, starts export, writes a JPEG thumbnail on a background thread when export finishes,
 * and then launches a publish screen. The preview, phone-call, lifecycle and export paths all read
 * and change mCurrentState to decide whether to stop playback or cancel export.
 */
package com.tencent.liteav.demo.videoediter;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.gyf.barlibrary.ImmersionBar;
import com.star.baselibrary.base.PrefsHelper;
import com.star.baselibrary.entity.SearchShopBean;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.BarUtils;
import com.star.baselibrary.util.LogUtils;
import com.star.baselibrary.util.SPUtils;
import com.star.baselibrary.util.SizeUtils;
import com.star.baselibrary.util.TimeUtils;
import com.star.baselibrary.util.ToastUtils;
import com.star.baselibrary.util.intface.ObserverListener;
import com.star.baselibrary.util.intface.ObserverManager;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.demo.MusicEvent;
import com.tencent.liteav.demo.TCVideoEditerWrapper;
import com.tencent.liteav.demo.common.utils.FileUtils;
import com.tencent.liteav.demo.common.view.TCBGMRecordPannel;
import com.tencent.liteav.demo.common.view.VideoWorkProgressFragment;
import com.tencent.liteav.demo.ugccommon.DialogUtil;
import com.tencent.liteav.demo.ugccommon.TCEditerUtil;
import com.tencent.liteav.demo.videoediter.bubble.TCBubbleViewInfoManager;
import com.tencent.liteav.demo.videoediter.common.widget.TidalPatAdjustSeekBar;
import com.tencent.liteav.demo.videoediter.cutter.TCVideoEditView;
import com.tencent.liteav.demo.videoediter.filter.TCStaticFilterViewInfoManager;
import com.tencent.liteav.demo.videoediter.motion.TCMotionViewInfoManager;
import com.tencent.liteav.demo.videoediter.paster.TCPasterActivity;
import com.tencent.liteav.demo.videoediter.paster.TCPasterViewInfoManager;
import com.tencent.liteav.demo.videoediter.time.TCTimeViewInfoManager;
import com.tencent.liteav.demo.videoediter.util.Edit;
import com.tencent.liteav.demo.videoediter.util.EffectEditer;
import com.tencent.ugc.TXUGCRecord;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The preview-wrapper callback replays the range when it ends, the generate and process listeners
 * drive the export progress fragment, and ObserverListener receives a shop bean that is forwarded
 * to the publish screen.
 */
public class TCVideoEditerNewActivity extends FragmentActivity implements View.OnClickListener,
        TCVideoEditerWrapper.TXVideoPreviewListenerWrapper, TXVideoEditer.TXVideoGenerateListener, ObserverListener, TXVideoEditer.TXVideoProcessListener {

    /**
     * Tag passed to TXCLog when the background track's duration is logged.
     */
    private final String TAG = "TCVideoEditerNewActivity";

    /**
     * 当前状态（0 空闲，1 播放中，4 已暂停，8 生成视频中）
     */
    private int mCurrentState = 0;
    /**
     * All view references are bound in initView, which must run before initData, because
     * previewBGM sets slider state and alpha on these views.
     */
    private FrameLayout editerFlVideo;
    private ImageView ivPreviewBack;
    private LinearLayout llMusicCut;
    private LinearLayout llMusicAdjust;
    private LinearLayout llMusicChoice;
    private RelativeLayout rlEditMusic;
    private LinearLayout llRecordEffects;
    private LinearLayout llRecordCover;
    private LinearLayout llFilterRecord;
    private LinearLayout llTags;
    private TextView textNextStep;
    private ImageView ivMusicConfirm;
    private ImageView ivVideoRotation;
    private ImageView ivVideoSpeed;
    private ImageView ivMusicUserHead;
    /**
     * Slider progress 0..100 becomes the original-audio volume as progress / 100f. It can only be
     * dragged when no background track is set, or after a track is picked with isCut equal to
     * is_cut.
     */
    private TidalPatAdjustSeekBar SBVolumeOriginal;
    /**
     * Same mapping for the background track volume; it is draggable only while a track is set.
     */
    private TidalPatAdjustSeekBar SBVolumebackground;
    /**
     * BGM slice picker; its range callback updates mBGMStartTime/mBgmEndTime, and its confirm
     * button closes it again through cutMusic.
     */
    private TCBGMRecordPannel tcEditBgmPannel;
    /**
     * Speed choice group, shown or hidden by the speed icon; each check rebuilds the editor's
     * speed list.
     */
    private RadioGroup mRadioGroup;
    private RadioButton mRbNormal;
    private RadioButton mRbFast;
    private RadioButton mRbSlow;
    private RadioButton mRbFastest;
    private RadioButton mRbSloweset;
    /**
     * Hidden together with the top controls while the volume panel is open, see musicConfig.
     */
    private RelativeLayout rlBottom;
    private LinearLayout llTopMusicCtrl;
    ImmersionBar immersionBar;

    /**
     * 视频剪切信息
     */
    private String isCut = "";

    /**
     * Current cut range in milliseconds of the source. It starts as 0..duration in
     * loadVideoSuccess and is replaced on each cut-bar release; replay, the speed segment and the
     * publish duration all read it.
     */
    private long mCutterStartTime;
    private long mCutterEndTime;
    private long mVideoDuration;
    /**
     * -1 when the intent has no resolution extra, which makes startGenerateVideo choose the level
     * from mCustomBitrate.
     */
    private int mVideoResolution;
    /**
     * 0 when the intent omits it; initVideo then substitutes the file's own bitrate.
     */
    private int mCustomBitrate;
    /**
     * Defaults to 4; the value 3 makes onPostExecute delete mRecordProcessedPath after export.
     */
    private int mVideoFrom;

    /**
     * 预览画面的旋转角度
     */
    private int rotation = 0;

    /**
     * 短视频编辑部分
     */
    private TXVideoEditer mTXVideoEditer;
    /**
     * Shared reader used for file info, cut-bar samples and the first-frame thumbnail.
     */
    private TXVideoInfoReader mTXVideoInfoReader;
    private String mInVideoPath;
    /**
     * Set to a fresh path on each export; createThumbFile and the publish intent both read it
     * afterwards.
     */
    private String mVideoOutputPath;
    /**
     * Read from the same extra as mInVideoPath; handed to the cover screen and deleted after
     * export when mVideoFrom is 3.
     */
    private String mRecordProcessedPath;
    private TextView mTvChoose;
    /**
     * 背景音乐
     */
    private String mBGMPath;
    /**
     * Track length in milliseconds, read through MediaPlayer. If the read throws, previewBGM
     * leaves the old value in place, while onMessageEvent sets it to 0.
     */
    private int mBgmDuration;
    /**
     * Selected track slice. It is seeded from SPUtils, reset to 0..duration when a new track is
     * picked, and then moved by the panel callback.
     */
    private long mBGMStartTime;
    private long mBgmEndTime;
    private String mBGMName;
    /**
     * Sent to the publish screen as bgm_music_id.
     */
    private String mBGMMusicId;

    /**
     * Registered once by initPhoneListener and unregistered in onDestroy.
     */
    private TXPhoneStateListener mPhoneListener;
    /**
     * onResume uses it to skip restarting the preview while the lock screen holds input.
     */
    private KeyguardManager mKeyguardManager;
    /**
     * Set only by the cover screen result; when non-empty it replaces the generated thumbnail in
     * the publish intent.
     */
    private String coverPath;
    /**
     * Cut bar. It receives sampled thumbnails, reports range changes through mCutChangeListener,
     * and supplies the segment used for export.
     */
    private TCVideoEditView mTCVideoEditView;

    /**
     * Non-cancelable spinner shown while initVideo reads file info; loadVideoSuccess dismisses it.
     */
    private ProgressDialog mLoadingProgressDialog;

    /**
     * Created lazily on the first export. The progress callbacks and startPreviewActivity use it
     * without a null check, so it must exist before generation starts.
     */
    private VideoWorkProgressFragment mWorkLoadingProgress;

    /**
     * Window flags and requestWindowFeature come before setContentView, as the platform requires.
     * initData creates the editor that initVideo's preview binding uses, and EventBus registration
     * comes last, so a music event only reaches a fully set up editor.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags keep the screen on during preview and export.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        setContentView(R.layout.activity_video_editer_new);
        // Removed again in onDestroy.
        ObserverManager.getInstance().add(this);
        initView();
        initData();
        initListener();
        initVideo();
        EventBus.getDefault().register(this);
    }

    private void initView() {

        editerFlVideo = findViewById(R.id.editer_fl_video);
        ivPreviewBack = findViewById(R.id.iv_previewBack);
        llMusicCut = findViewById(R.id.ll_music_cut);
        llMusicAdjust = findViewById(R.id.ll_music_adjust);
        llMusicChoice = findViewById(R.id.ll_music_choice);
        llRecordEffects = findViewById(R.id.ll_record_effects);
        llRecordCover = findViewById(R.id.ll_record_cover);
        llFilterRecord = findViewById(R.id.ll_filter_record);
        llTopMusicCtrl = findViewById(R.id.ll_top_music_ctrl);
        llTags = findViewById(R.id.ll_tags);
        textNextStep = findViewById(R.id.text_next_step);
        ivMusicUserHead = findViewById(R.id.iv_music_user_head);
        tcEditBgmPannel = findViewById(R.id.tc_edit_bgm_pannel);
        rlBottom = findViewById(R.id.rlBottom);
        mTvChoose = findViewById(R.id.tv_choose_duration);
        ivVideoSpeed = findViewById(R.id.iv_video_speed);
        ivVideoRotation = findViewById(R.id.iv_video_rotation);
        mTCVideoEditView = findViewById(R.id.video_edit_view);
        mRadioGroup = findViewById(R.id.rg_record_speed);
        mRbFast = findViewById(R.id.rb_fast);
        mRbFastest = findViewById(R.id.rb_fastest);
        mRbNormal = findViewById(R.id.rb_normal);
        mRbSlow = findViewById(R.id.rb_slow);
        mRbSloweset = findViewById(R.id.rb_slowest);
        ivMusicConfirm = findViewById(R.id.iv_music_confirm);
        rlEditMusic = findViewById(R.id.rl_edit_music);
        SBVolumeOriginal = findViewById(R.id.seek_bar_volume_original);
        SBVolumebackground = findViewById(R.id.seek_bar_volume_background);
        //设置沉浸式按钮向下移动
        View statusBar = findViewById(R.id.view_index);
        // The spacer is given the status bar height so the top controls sit below the immersive
        // bar.
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = BarUtils.getStatusBarHeight();
        statusBar.setLayoutParams(layoutParams);
    }

    /**
     * Hooks up taps and the handlers for speed, volume and BGM range. The cut view stays GONE
     * until loadVideoSuccess has file info and a thumbnail count for it.
     */
    private void initListener() {
        ivPreviewBack.setOnClickListener(this);
        llMusicCut.setOnClickListener(this);
        llMusicAdjust.setOnClickListener(this);
        llMusicChoice.setOnClickListener(this);
        llRecordEffects.setOnClickListener(this);
        llRecordCover.setOnClickListener(this);
        llFilterRecord.setOnClickListener(this);
        llTags.setOnClickListener(this);
        textNextStep.setOnClickListener(this);
        ivMusicConfirm.setOnClickListener(this);
        ivVideoRotation.setOnClickListener(this);
        ivVideoSpeed.setOnClickListener(this);
        mTCVideoEditView.setCutChangeListener(mCutChangeListener);
        mTCVideoEditView.setVisibility(View.GONE);
        ((RadioButton) findViewById(R.id.rb_normal)).setChecked(true);
        // Because the listener has not fired yet, the normal button's highlight is set by hand.
        mRbNormal.setBackground(getResources().getDrawable(R.drawable.record_mid_bg));
        // Each change replaces the whole speed list with one segment over the current cut range
        // and replays that range. Only the chosen button keeps a background: the slowest button
        // uses the left drawable, the fastest the right one, and the three middle buttons the mid
        // drawable.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The segment bounds are read when the speed is checked; a later cut change keeps
                // this segment until another speed is chosen.
                TXVideoEditConstants.TXSpeed speed = new TXVideoEditConstants.TXSpeed();
                speed.startTime = mCutterStartTime;
                speed.endTime = mCutterEndTime;
                if (checkedId == R.id.rb_fast) {
                    mRbFast.setBackground(getResources().getDrawable(R.drawable.record_mid_bg));
                    mRbFastest.setBackground(null);
                    mRbNormal.setBackground(null);
                    mRbSlow.setBackground(null);
                    mRbSloweset.setBackground(null);
                    speed.speedLevel = TXVideoEditConstants.SPEED_LEVEL_FAST;
                } else if (checkedId == R.id.rb_fastest) {
                    speed.speedLevel = TXVideoEditConstants.SPEED_LEVEL_FASTEST;
                    mRbFastest.setBackground(getResources().getDrawable(R.drawable.record_right_bg));
                    mRbFast.setBackground(null);
                    mRbNormal.setBackground(null);
                    mRbSlow.setBackground(null);
                    mRbSloweset.setBackground(null);
                } else if (checkedId == R.id.rb_normal) {
                    speed.speedLevel = TXVideoEditConstants.SPEED_LEVEL_NORMAL;
                    mRbNormal.setBackground(getResources().getDrawable(R.drawable.record_mid_bg));
                    mRbFastest.setBackground(null);
                    mRbFast.setBackground(null);
                    mRbSlow.setBackground(null);
                    mRbSloweset.setBackground(null);
                } else if (checkedId == R.id.rb_slow) {
                    speed.speedLevel = TXVideoEditConstants.SPEED_LEVEL_SLOW;
                    mRbSlow.setBackground(getResources().getDrawable(R.drawable.record_mid_bg));
                    mRbFastest.setBackground(null);
                    mRbFast.setBackground(null);
                    mRbNormal.setBackground(null);
                    mRbSloweset.setBackground(null);
                } else if (checkedId == R.id.rb_slowest) {
                    speed.speedLevel = TXVideoEditConstants.SPEED_LEVEL_SLOWEST;
                    mRbSloweset.setBackground(getResources().getDrawable(R.drawable.record_left_bg));
                    mRbFastest.setBackground(null);
                    mRbFast.setBackground(null);
                    mRbNormal.setBackground(null);
                    mRbSlow.setBackground(null);
                }
                mTXVideoEditer.setSpeedList(Collections.singletonList(speed));
                mTXVideoEditer.startPlayFromTime(mCutterStartTime, mCutterEndTime);
                // Marks the preview as playing so stopPlay and the lifecycle hooks can stop it
                // later.
                mCurrentState = 1;
            }
        });
        // Registering for call states lets an incoming call pause the preview or cancel an export.
        initPhoneListener();
        /**
         * 给原声进度条初始化数据
         */
        SBVolumeOriginal.setOnAdjustSeekBarScrollListener(new TidalPatAdjustSeekBar.OnAdjustSeekBarScrollListener() {
            @Override
            public void onProgress(int progress) {
                if (mTXVideoEditer != null) {
                    if (progress != 0) {
                        mTXVideoEditer.setVideoVolume(progress / 100f);
                    } else mTXVideoEditer.setVideoVolume(0);
                }
            }

            @Override
            public void onEventDown() {

            }

            @Override
            public void onEventUp(int progress) {
            }
        });
        /**
         * 给背景音乐进度条初始化数据
         */
        SBVolumebackground.setOnAdjustSeekBarScrollListener(new TidalPatAdjustSeekBar.OnAdjustSeekBarScrollListener() {
            @Override
            public void onProgress(int progress) {
                if (mTXVideoEditer != null) {
                    if (progress != 0) {
                        mTXVideoEditer.setBGMVolume(progress / 100f);
                    } else mTXVideoEditer.setBGMVolume(0);
                }
            }

            @Override
            public void onEventDown() {

            }

            @Override
            public void onEventUp(int progress) {

            }
        });
        tcEditBgmPannel.setOnBGMChangeListener(new TCBGMRecordPannel.BGMChangeListener() {
            @Override
            public void onBGMTimeChanged(long startTime, long endTime) {
                LogUtils.eTag("=====", "startTime=>" + startTime + ",endTime=>" + endTime);
                if (mTXVideoEditer != null) {
                    mBGMStartTime = startTime;
                    mBgmEndTime = endTime;
                    mTXVideoEditer.setBGMStartTime(startTime, endTime);
                }
            }

            @Override
            public void onClickConfirm() {
                cutMusic();
            }
        });

    }

    /**
     * Reads intent extras and the stored track, creates the editor, gives it the source path and
     * rotation, and shares it through the wrapper singleton before previewBGM applies the audio
     * setup.
     */
    private void initData() {
        mInVideoPath = getIntent().getStringExtra("key_video_editer_path");
        // Defaults: resolution -1 (choose by bitrate), bitrate 0 (take the file's), type 4.
        mVideoResolution = getIntent().getIntExtra("resolution", -1);
        mCustomBitrate = getIntent().getIntExtra("record_config_bite_rate", 0);
        mVideoFrom = getIntent().getIntExtra("type", 4);
        if (TextUtils.isEmpty(mInVideoPath)) {
            Toast.makeText(this, "发生未知错误,路径不能为空", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        /**
         * 读取背景数据
         */
        mBGMMusicId = SPUtils.getInstance().getString("music_id", "");
        mBGMName = SPUtils.getInstance().getString("music_name", "");
        mBGMPath = SPUtils.getInstance().getString("music_path", "");
        mBGMStartTime = SPUtils.getInstance().getLong("music_start_time", 0);
        mBgmEndTime = SPUtils.getInstance().getLong("music_end_time", 0);
        Log.d("axiba", "music_id==" + mBGMMusicId + "  ,music_name==" + mBGMName + "  ,music_path==" + mBGMPath +
                "  ,music_start_time==" + mBGMStartTime + "  ,music_end_time==" + mBgmEndTime);

        // The editor lives until clearConfig releases it, just before the activity finishes.
        mTXVideoEditer = new TXVideoEditer(this);
        /**
         * 设置视频路径 {@link TXVideoEditer setVideoPath}
         */
        mTXVideoEditer.setVideoPath(mInVideoPath);
        mTXVideoInfoReader = TXVideoInfoReader.getInstance(this);
        // rotation is 0 here; the rotation button applies later turns.
        mTXVideoEditer.setRenderRotation(rotation);
        TCVideoEditerWrapper.getInstance().setEditer(mTXVideoEditer);
        mRecordProcessedPath = getIntent().getStringExtra("key_video_editer_path");
        // May be null when the extra is missing; previewBGM sets it to is_cut when no track is
        // stored, and onMessageEvent checks for empty before comparing.
        isCut = getIntent().getStringExtra("key_video_editer_cut");
        mKeyguardManager = (KeyguardManager) getApplicationContext().getSystemService(KEYGUARD_SERVICE);
        // Runs before initVideo, so the BGM panel range reset inside it sees mVideoDuration as 0;
        // loadVideoSuccess resets it again with the real length.
        previewBGM();
    }
    /**
     * File info is read synchronously while the spinner shows. A null result leaves a failure
     * dialog and starts no preview; otherwise the bitrate fallback is applied and loadVideoSuccess
     * takes over.
     */
    private void initVideo() {
        mLoadingProgressDialog = new ProgressDialog(this);
        mLoadingProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mLoadingProgressDialog.setCancelable(false);
        mLoadingProgressDialog.setCanceledOnTouchOutside(false);
        mLoadingProgressDialog.show();
        TXVideoEditConstants.TXVideoInfo videoFileInfo = TXVideoInfoReader.getInstance(this).getVideoFileInfo(mInVideoPath);
        if (videoFileInfo == null) {
            mLoadingProgressDialog.dismiss();
            DialogUtil.showDialog(this, "编辑失败", "暂不支持Android 4.3以下的系统", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            Log.d("axiba", "bitrate==" + videoFileInfo.bitrate);
            // A zero intent bitrate is replaced by the file's, so the export level choice compares
            // against the source's bitrate.
            if(mCustomBitrate == 0) mCustomBitrate = videoFileInfo.bitrate;
            TCVideoEditerWrapper.getInstance().setTXVideoInfo(videoFileInfo);
            loadVideoSuccess(videoFileInfo);
        }

    }

    /**
     * Sets up the cut bar and preview for the whole file. It starts looped playback at normal
     * speed and shows the selected length.
     */
    private void loadVideoSuccess(TXVideoEditConstants.TXVideoInfo videoFileInfo) {
        if (mLoadingProgressDialog != null) mLoadingProgressDialog.dismiss();
        // One thumbnail per three whole seconds: 14500 ms gives 14 and then 4 thumbnails, and any
        // video under 3 s gives 0.
        int thumbCount = (int) (videoFileInfo.duration / 1000) / 3;
        // If sampling throws, a toast is shown and the activity finishes.
        try {
            // Samples come back one by one through mOnSampleProcessListener and are placed into
            // the cut bar by index.
            mTXVideoInfoReader.getSampleImages(thumbCount, mInVideoPath, mOnSampleProcessListener);
            mTCVideoEditView.setMediaFileInfo(videoFileInfo);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("视频太短啦！请重新选择...");
            finish();
        }
        // The preview view must be bound before startPlayFromTime below.
        initPlayerLayout();
        mCutterStartTime = 0;
        mCutterEndTime = videoFileInfo.duration;
        TXVideoEditConstants.TXSpeed speed = new TXVideoEditConstants.TXSpeed();
        speed.startTime = mCutterStartTime;
        speed.endTime = mCutterEndTime;
        // mVideoDuration is assigned only here, from the full file. It is the value passed to
        // resetRangePos, while cut changes update mCutterStartTime and
        // mCutterEndTime instead.
        mVideoDuration = speed.endTime - speed.startTime;
        // Only when a track is set is the panel range reset, now with the real video length.
        if (!TextUtils.isEmpty(mBGMPath)) tcEditBgmPannel.resetRangePos(mBGMStartTime, mVideoDuration);
        speed.speedLevel = TXVideoEditConstants.SPEED_LEVEL_NORMAL;
        mTXVideoEditer.setSpeedList(Collections.singletonList(speed));
        // Playback covers the full file because the cut range starts as 0..duration.
        mTXVideoEditer.startPlayFromTime(0, videoFileInfo.duration);
        mCurrentState = 1;
        // The cut range is copied into the wrapper singleton, as onCutChangeKeyUp also does on
        // each change.
        TCVideoEditerWrapper.getInstance().setCutterStartTime(mCutterStartTime, mCutterEndTime);
        // 14500 ms is shown as 14s, because the int division drops the remainder.
        mTvChoose.setText("已选取" + (int) (mVideoDuration / 1000) + "s");
        mTCVideoEditView.setCount(thumbCount);
        mTCVideoEditView.setVisibility(View.VISIBLE);
    }

    /**
     *
     * 加载背景音乐预览
     */
    private void previewBGM() {
        // Clearing the track first means the no-track branch leaves the editor with no BGM from an
        // earlier setup.
        mTXVideoEditer.setBGM(null);
        if (!TextUtils.isEmpty(mBGMPath)) {
            llMusicCut.setAlpha(1f);
            // 设置背景音乐, 路径为空表示不需要背景音乐
            mTXVideoEditer.setBGM(mBGMPath);
            // 设置是否循环播放
            mTXVideoEditer.setBGMLoop(true);
            // 设置BGM的开始时间和结束时间
            mTXVideoEditer.setBGMStartTime(mBGMStartTime, mBgmEndTime);
            // 设置背景音乐的音量大小
            mTXVideoEditer.setBGMVolume(0.5f);
            // 设置原声音量大小
            mTXVideoEditer.setVideoVolume(0f);
            // The track starts at video time 0.
            mTXVideoEditer.setBGMAtVideoTime(0);


            // 读取背景音乐时长
            MediaPlayer mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(mBGMPath);
                mediaPlayer.prepare();
                mBgmDuration = mediaPlayer.getDuration();
                TXCLog.i(TAG, "onActivityResult, BgmDuration = " + mBgmDuration);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                mediaPlayer.release();
            }
            tcEditBgmPannel.setBgmDuration(mBgmDuration);

            /**
             * 恢复成初始化状态
             */
            SBVolumeOriginal.setCanScroll(false);
            // With a track, the original audio starts muted and locked and the track slider starts
            // at 50, matching setVideoVolume(0f) and setBGMVolume(0.5f) above.
            SBVolumeOriginal.setProgress(0);
            SBVolumebackground.setCanScroll(true);
            SBVolumebackground.setProgress(50);
            // Called from initData, so mVideoDuration is still 0 here; loadVideoSuccess repeats
            // this reset with the real length.
            tcEditBgmPannel.resetRangePos(mBGMStartTime, mVideoDuration);
        } else {
            // Setting is_cut makes a later pick in onMessageEvent keep the original audio at 50
            // instead of muting it.
            isCut = "is_cut";
            // Alpha 0.6 works as the disabled mark for the music-cut button; onClick only opens
            // the panel when alpha is exactly 1.
            llMusicCut.setAlpha(0.6f);
            mTXVideoEditer.setBGMVolume(0.5f);
            mTXVideoEditer.setVideoVolume(0.5f);
            /**
             * 更改场景原声和背景音乐的显示
             */
            SBVolumeOriginal.setCanScroll(true);
            SBVolumeOriginal.setProgress(50);
            SBVolumebackground.setCanScroll(false);
            SBVolumebackground.setProgress(50);
        }
    }

    /**
     * After confirmation, mBGMPath becomes null so later emptiness checks treat the session as
     * having no track; the preview is restarted from the cut start with the original audio at 0.
     */
    private void prepareToDeleteBGM() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setCancelable(false)
                .setMessage("确定清除已添加的背景音乐？")
                .setPositiveButton("确定清除", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mBGMPath = null;
                        mTXVideoEditer.setBGM(null);
                        restartPlay();
                        mTXVideoEditer.setVideoVolume(0f);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * isShown is read after the first setVisibility, so the bottom bar, top controls and back
     * button hide when the panel has just appeared and return when it has just been hidden.
     */
    private void musicConfig() {
        rlEditMusic.setVisibility(rlEditMusic.isShown() ? View.GONE : View.VISIBLE);
        rlBottom.setVisibility(rlEditMusic.isShown() ? View.GONE : View.VISIBLE);
        llTopMusicCtrl.setVisibility(rlEditMusic.isShown() ? View.GONE : View.VISIBLE);
        ivPreviewBack.setVisibility(rlEditMusic.isShown() ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the range panel with a 300 ms slide-up, or hides it. A slider that has not been laid
     * out yet reports height 0, so 200 dp is used as the start offset.
     */
    private void cutMusic() {
        if (!tcEditBgmPannel.isShown()) {
            tcEditBgmPannel.setVisibility(View.VISIBLE);
            ObjectAnimator anim = ObjectAnimator.ofFloat(tcEditBgmPannel.getRangeSlider(),
                    View.TRANSLATION_Y, tcEditBgmPannel.getRangeSlider().getHeight() == 0 ? SizeUtils.dp2px(200) : tcEditBgmPannel.getRangeSlider().getHeight(), 0);
            anim.setDuration(300);
            anim.start();
        } else {
            tcEditBgmPannel.setVisibility(View.GONE);
        }
        // The top controls and back button are hidden while the panel is shown.
        llTopMusicCtrl.setVisibility(tcEditBgmPannel.isShown() ? View.GONE : View.VISIBLE);
        ivPreviewBack.setVisibility(tcEditBgmPannel.isShown() ? View.GONE : View.VISIBLE);
    }

    private void initPhoneListener() {
        // Only the first call registers; later calls find the listener already set.
        if (mPhoneListener == null) {
            mPhoneListener = new TXPhoneStateListener(this);
            TelephonyManager telephonyManager = (TelephonyManager) getApplicationContext().getSystemService(TELEPHONY_SERVICE);
            telephonyManager.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    private TXVideoInfoReader.OnSampleProgrocess mOnSampleProcessListener = new TXVideoInfoReader.OnSampleProgrocess() {

        @Override
        public void sampleProcess(int index, Bitmap bitmap) {
            // Each sampled frame goes into the cut bar at its index, so the bar fills in as
            // sampling proceeds.
            mTCVideoEditView.addBitmap(index, bitmap);
        }
    };

    private Edit.OnCutChangeListener mCutChangeListener = new Edit.OnCutChangeListener() {

        @Override
        public void onCutChangeKeyDown() {
            // Only the editor is stopped here; mCurrentState stays 1 until the handle is released.
            mTXVideoEditer.stopPlay();
        }

        @Override
        public void onCutChangeKeyUp(long startTime, long endTime, int playPosition) {
            // On release the new range becomes the one used for replay, speed changes and the
            // length shown; playPosition is not used. A range of 2000..12000 shows 10s.
            mCutterStartTime = startTime;
            mCutterEndTime = endTime;
            mTXVideoEditer.startPlayFromTime(mCutterStartTime, mCutterEndTime);
            mTvChoose.setText("已选取" + String.valueOf((endTime - startTime) / 1000) + "s");
            /**
             * 播放状态
             */
            mCurrentState = 1;

            TCVideoEditerWrapper.getInstance().setCutterStartTime(startTime, endTime);
        }

        @Override
        public void onCutClick() {
        }
    };

    private TXVideoEditer.TXThumbnailListener mThumbnailListener = new TXVideoEditer.TXThumbnailListener() {
        @Override
        public void onThumbnail(int index, long timeMs, Bitmap bitmap) {
            // Each thumbnail is stored in the wrapper, keyed by its time in milliseconds.
            TCVideoEditerWrapper.getInstance().addThumbnailBitmap(timeMs, bitmap);
        }
    };

    /**
     * Static and holding the activity weakly, so the telephony registration does not keep a
     * destroyed activity alive; events that arrive after collection are dropped.
     */
    static class TXPhoneStateListener extends PhoneStateListener {
        WeakReference<TCVideoEditerNewActivity> mEditer;

        public TXPhoneStateListener(TCVideoEditerNewActivity editerActivity) {
            mEditer = new WeakReference<>(editerActivity);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TCVideoEditerNewActivity activity = mEditer.get();
            if (activity == null)
                return;
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    Log.e("lyj", "onCallStateChanged restartPlay");
                    // The preview only restarts when the screen is at least resumed; otherwise
                    // onResume restarts it later.
                    if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        activity.restartPlay();
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                case TelephonyManager.CALL_STATE_RINGING:
                    // A ringing or answered call cancels a running generation before stopping the
                    // preview. Returning to idle restarts the preview if the screen is resumed.
                    if (activity.mCurrentState == 8) {
                        activity.stopGenerate();
                    }
                    Log.e("lyj", "onCallStateChanged stopPlay");
                    // stopPlay acts only in states 1 to 4; after stopGenerate set state 0, this
                    // does nothing.
                    activity.stopPlay();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onPreviewProgressWrapper(int time) {

    }

    /************
     * video preview start
     *****************/
    @Override
    public void onPreviewFinishedWrapper() {
        // Loops the preview: when playback reaches the end of the range, the current cut range is
        // played again.
        stopPlay();
        startPlay(mCutterStartTime, mCutterEndTime);
    }

    @Override
    public void onGenerateProgress(final float progress) {
        // Progress 0.0..1.0 becomes 0..100, so 0.37 shows 37; runOnUiThread makes sure the
        // fragment is updated on the UI thread, whatever thread calls back.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWorkLoadingProgress.setProgress((int) (progress * 100));
            }
        });
    }

    @Override
    public void onGenerateComplete(final TXVideoEditConstants.TXGenerateResult result) {
        Log.d("generateUploadTime", TimeUtils.millis2String(System.currentTimeMillis()));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On success the effect singleton is cleared and the thumbnail step continues; the
                // progress fragment stays open until startPreviewActivity dismisses it. On failure
                // the message is toasted and the fragment closed.
                if (result.retCode == TXVideoEditConstants.GENERATE_RESULT_OK) {
                    EffectEditer.getInstance().clear();
                    createThumbFile(result);
                } else {
                    Toast.makeText(TCVideoEditerNewActivity.this, result.descMsg, Toast.LENGTH_SHORT).show();
                    mWorkLoadingProgress.dismiss();
                }
                // Both outcomes return to idle, so stopGenerate and stopPlay ignore the finished
                // export.
                mCurrentState = 0;
            }
        });
    }


    /**
     * Starts as an empty ListBean, is replaced when an observer event of type 1029 arrives, and is
     * sent as the shopID extra.
     */
    private SearchShopBean.ListBean beans = new SearchShopBean.ListBean();
    @Override
    public void observerUpData(int type, String message, Object data) {
        if (type == 1029) {
            beans = (SearchShopBean.ListBean) data;
        }
    }

    @Override
    public void onProcessProgress(final float rate) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same 0..1 to percent mapping as onGenerateProgress.
                mWorkLoadingProgress.setProgress((int) (rate * 100));
            }
        });
    }

    @Override
    public void onProcessComplete(final TXVideoEditConstants.TXGenerateResult result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Success takes the same thumbnail path as generation; failure only toasts, and
                // the state drops to 0 either way.
                if (result.retCode == TXVideoEditConstants.GENERATE_RESULT_OK) {
                    EffectEditer.getInstance().clear();
                    createThumbFile(result);
                } else {
                    Toast.makeText(TCVideoEditerNewActivity.this, result.descMsg, Toast.LENGTH_SHORT).show();
                }
                mCurrentState = 0;
            }
        });
    }

    /**********video preview end *****************/
    @Override
    protected void onResume() {
        // Preview callbacks are registered on every resume. A pause left as state 4 restarts at
        // the cut range, and when the lock screen is not holding input the preview is stopped and
        // replayed from the cut start.
        super.onResume();
        TCVideoEditerWrapper.getInstance().addTXVideoPreviewListenerWrapper(this);
        if (mCurrentState == 4) {
            if (mTXVideoEditer != null) {
                mTXVideoEditer.startPlayFromTime(mCutterStartTime, mCutterEndTime);
                mCurrentState = 1;
            }
        }
        // While the lock screen is showing, the preview is not restarted behind it.
        if (!mKeyguardManager.inKeyguardRestrictedInputMode()) {
            TCVideoEditerWrapper.getInstance().addTXVideoPreviewListenerWrapper(this);
            restartPlay();
        }
    }

    @Override
    protected void onPause() {
        // Stops preview callbacks and playback, which leaves state 4 for onResume, and cancels an
        // export that is still running, so leaving the screen ends it.
        super.onPause();
        TCVideoEditerWrapper.getInstance().removeTXVideoPreviewListenerWrapper(this);
        stopPlay();
        if (mCurrentState == 8) {
            stopGenerate();
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the listener, observer and EventBus registrations from creation; releasing the
        // editor is left to clearConfig.
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        /**
         * 清除手机监听事件
         */
        if (mPhoneListener != null) {
            TelephonyManager telephonyManager = (TelephonyManager) getApplicationContext().getSystemService(TELEPHONY_SERVICE);
            telephonyManager.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
        }
        ObserverManager.getInstance().remove(this);
        EventBus.getDefault().unregister(this);
    }

    private void initPlayerLayout() {
        /**
         * 设置预览View {@link TXVideoEditConstants.TXPreviewParam}
         */
        TXVideoEditConstants.TXPreviewParam param = new TXVideoEditConstants.TXPreviewParam();
        // renderMode and the target frame are set before initWithPreview binds the editor to that
        // view.
        param.videoView = editerFlVideo;
        param.renderMode = 2;
        //设置创建器预览参数{@link TXVideoEditer initWithPreview}
        mTXVideoEditer.initWithPreview(param);
    }

    /************
     * video play start
     *****************/
    public void restartPlay() {
        stopPlay();
        startPlay(mCutterStartTime, mCutterEndTime);
    }

    public void startPlay(long startTime, long endTime) {
        if (mTXVideoEditer != null) {
            /**
             *
             *  从指定时间点播放
             * startTime: 预览开始时间
             * endTime: 预览结束时间
             *  从startTime播放到endTime
             *
             */
            mTXVideoEditer.startPlayFromTime(startTime, endTime);
            mCurrentState = 1;
        }
    }

    /**
     * The editor is stopped only in states 1 to 4, so idle (0) and exporting (8) are left alone;
     * the resulting state 4 is what onResume looks for.
     */
    public void stopPlay() {
        if (mCurrentState == 2 || mCurrentState == 1
                || mCurrentState == 4 || mCurrentState == 3) {
            mTXVideoEditer.stopPlay();
            mCurrentState = 4;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returning screen causes the preview to be bound again; only request 20417 with
        // result 20418 supplies a cover path.
        super.onActivityResult(requestCode, resultCode, data);
        initPlayerLayout();
        if (requestCode == 20417 && resultCode == 20418) {
            if (data != null) {
                coverPath = data.getStringExtra("coverPath");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.flag.equals("music_message")) {
            mTXVideoEditer.setBGM(null);
            TCVideoEditerWrapper.getInstance().saveBGM(null);
            // The event object is cast to MusicEvent, so any other object sent with this flag
            // throws ClassCastException.
            mBGMPath = ((MusicEvent) event.object).getPath();
            mBGMName = ((MusicEvent) event.object).getName();
            mBGMMusicId = ((MusicEvent) event.object).getMusic_id();
            TCVideoEditerWrapper.getInstance().saveBGM(mBGMPath);
            if (TextUtils.isEmpty(mBGMPath)) {
                llMusicCut.setAlpha(0.6f);
            } else {
                llMusicCut.setAlpha(1f);
                // 设置背景音乐, 路径为空表示不需要背景音乐
                int result = mTXVideoEditer.setBGM(mBGMPath);
                // 设置是否循环播放
                mTXVideoEditer.setBGMLoop(true);
                // A non-zero setBGM result shows the format dialog, but the rest of the setup
                // still runs.
                if (result != 0)
                    DialogUtil.showDialog(this, "视频编辑失败", "背景音仅支持MP3格式或M4A音频", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                // 读取背景音乐时长
                MediaPlayer mediaPlayer = new MediaPlayer();
                try {
                    mediaPlayer.setDataSource(mBGMPath);
                    mediaPlayer.prepare();
                    mBgmDuration = mediaPlayer.getDuration();
                } catch (IOException e) {
                    // A failed read leaves the duration at 0, so the selected slice becomes 0..0.
                    mBgmDuration = 0;
                    e.printStackTrace();
                } finally {
                    mediaPlayer.release();
                }
                mTXVideoEditer.setBGMStartTime(0, mBgmDuration);
                mBGMStartTime = 0;
                mBgmEndTime = mBgmDuration;
                // is_cut, set when the screen opened with no track, keeps the original audio at 50
                // beside the new track; otherwise the original is muted and locked.
                if (!TextUtils.isEmpty(isCut) && isCut.equals("is_cut")) {
                    mTXVideoEditer.setVideoVolume(0.5f);
                    SBVolumeOriginal.setProgress(50);
                    SBVolumeOriginal.setCanScroll(true);
                    mTXVideoEditer.setBGMVolume(0.5f);
                    SBVolumebackground.setProgress(50);
                    SBVolumebackground.setCanScroll(true);
                } else {
                    mTXVideoEditer.setVideoVolume(0f);
                    SBVolumeOriginal.setProgress(0);
                    SBVolumeOriginal.setCanScroll(false);
                    mTXVideoEditer.setBGMVolume(0.5f);
                    SBVolumebackground.setProgress(50);
                    SBVolumebackground.setCanScroll(true);
                }
                tcEditBgmPannel.setBgmDuration(mBgmDuration);
                // The panel range uses the full video length from loadVideoSuccess, not the
                // current cut.
                tcEditBgmPannel.resetRangePos(mBGMStartTime, mVideoDuration);
            }
        }
    }

    private void initWorkLoadingProgress() {
        // Built once; its stop button cancels the export and then replays the cut range.
        if (mWorkLoadingProgress == null) {
            mWorkLoadingProgress = new VideoWorkProgressFragment();
            mWorkLoadingProgress.setOnClickStopListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stopGenerate();
                    restartPlay();
                }
            });
        }
        mWorkLoadingProgress.setProgress(0);
    }


    private void startGenerateVideo() {
        // Segment bounds are milliseconds and from minus to is normally negative, so the checks
        // use the absolute value: 2000 and 14000 give -12, which counts as 12 s.
        int cutterDuration = (mTCVideoEditView.getSegmentFrom() - mTCVideoEditView.getSegmentTo()) / 1000;
        // Anything under 5 s is rejected before any state changes.
        if (Math.abs(cutterDuration) < 5) {
            ToastUtils.showShort("上传视频时间太短，最低5秒");
            return;
        }
        // An empty value or anything other than 1 limits the length to 15 s, while 1 allows up to
        // 300 s; a 20 s cut passes only with 1.
        String is_creation = AppConfig.getAppConfig().get(this, "is_creation");
        if (TextUtils.isEmpty(is_creation)) {
            if (Math.abs(cutterDuration) > 15) {
                ToastUtils.showShort("非创作号用户，上传视频不能超过15秒");
                return;
            }
        } else {
            if (TextUtils.equals(is_creation, "1")) {
                if (Math.abs(cutterDuration) > 300) {
                    ToastUtils.showShort("创作号用户，上传视频最高时长5分钟");
                    return;
                }
            } else {
                if (Math.abs(cutterDuration) > 15) {
                    ToastUtils.showShort("非创作号用户，上传视频不能超过15秒");
                    return;
                }
            }
        }
        // The preview is stopped before the state becomes 8, because stopPlay ignores state 8.
        stopPlay();
        mCurrentState = 8;
        // Each export gets a new output path, which createThumbFile and the publish intent read
        // later.
        mVideoOutputPath = TCEditerUtil.generateVideoPath();
        if (mWorkLoadingProgress == null) {
            initWorkLoadingProgress();
        }
        // The progress is reset before showing, because the fragment is reused across exports.
        mWorkLoadingProgress.setProgress(0);
        mWorkLoadingProgress.setCancelable(false);
        mWorkLoadingProgress.show(getSupportFragmentManager(), "progress_dialog");

        // The export cut is taken from the cut bar's current segment.
        mTXVideoEditer.setCutFromTime(mTCVideoEditView.getSegmentFrom(), mTCVideoEditView.getSegmentTo());
        mTXVideoEditer.setVideoGenerateListener(this);
        // 未指定分辨率时按码率选择压缩档位
        if (mVideoResolution == -1) {
            // Bitrate thresholds: up to 600 gives level 1, 601 to 1349 gives level 2, 1350 to 2000
            // gives level 3, and anything above gives level 4; for example 1500 gives level 3.
            if (mCustomBitrate <= 600) {
                Log.d("axiba", "压缩视频==600p");
                mTXVideoEditer.generateVideo(1, mVideoOutputPath);
            } else if (mCustomBitrate < 1350) {
                Log.d("axiba", "压缩视频==540p");
                mTXVideoEditer.generateVideo(2, mVideoOutputPath);
            } else if (mCustomBitrate <= 2000) {
                Log.d("axiba", "压缩视频==720p");
                mTXVideoEditer.generateVideo(3, mVideoOutputPath);
            } else {
                Log.d("axiba", "压缩视频==1080p");
                mTXVideoEditer.generateVideo(4, mVideoOutputPath);
            }
        } else {
            // Only the values 0, 2 and 3 are passed straight through as the level.
            if (mVideoResolution == 0) {
                mTXVideoEditer.generateVideo(0, mVideoOutputPath);
            } else if (mVideoResolution == 2) {
                mTXVideoEditer.generateVideo(2, mVideoOutputPath);
            } else if (mVideoResolution == 3) {
                mTXVideoEditer.generateVideo(3, mVideoOutputPath);
            }
        }
        Log.d("generateUploadTime", TimeUtils.millis2String(System.currentTimeMillis()));
    }

    private void stopGenerate() {
        // Acts only while exporting; it closes the progress, returns to idle and cancels the
        // editor's work. It is called from pause, phone calls and the stop button.
        if (mCurrentState == 8) {
            mWorkLoadingProgress.dismiss();
            Toast.makeText(this, "取消视频生成", Toast.LENGTH_SHORT).show();
            mWorkLoadingProgress.setProgress(0);
            mCurrentState = 0;
            if (mTXVideoEditer != null) {
                mTXVideoEditer.cancel();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the confirmation dialog instead of closing at once.
        back();
    }

    private void clearConfig() {
        // The generate listener is detached before release, so a late callback does not reach this
        // activity; the editor must not be used afterwards, and both callers finish right after.
        if (mTXVideoEditer != null) {
            mTXVideoEditer.setVideoGenerateListener(null);
            mTXVideoEditer.release();
        }
        TCVideoEditerWrapper.getInstance().clear();
        TCBubbleViewInfoManager.getInstance().clear();
        TCPasterViewInfoManager.getInstance().clear();
        TCMotionViewInfoManager.getInstance().clearMarkInfoList();
        TCTimeViewInfoManager.getInstance().clearEffect();
        TCStaticFilterViewInfoManager.getInstance().clearCurrentPosition();
        // The stored track is blanked, so the next session opens with no track.
        SPUtils.getInstance().put("music_id", "");
        SPUtils.getInstance().put("music_name", "");
        SPUtils.getInstance().put("music_path", "");
        SPUtils.getInstance().put("music_start_time", 0L);
        SPUtils.getInstance().put("music_end_time", 0L);
    }

    private void back() {
        // Discards the edit only after confirmation; the positive button clears the state and
        // finishes.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.tips))
                .setCancelable(false)
                .setMessage(R.string.confirm_cancel_edit_content)
                .setPositiveButton(R.string.btn_return, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        clearConfig();
                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.wrong_click), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * 生成视频缩略图
     *
     * @param result 生成的视频信息
     */
    private void createThumbFile(final TXVideoEditConstants.TXGenerateResult result) {
        // Runs the file work off the UI thread; doInBackground returns the thumbnail path, or null
        // when the output is missing, no frame is read or the write fails.
        new AsyncTask<Void, String, String>() {
            @Override
            protected String doInBackground(Void... params) {
                Log.d("axiba", "VideoOutputPath==" + mVideoOutputPath);
                File file = new File(mVideoOutputPath);
                if (!file.exists()) return null;
                Bitmap thumbnailBitmap = TXVideoInfoReader.getInstance(TCVideoEditerNewActivity.this).getSampleImage(0, mVideoOutputPath);
                if (thumbnailBitmap == null) {
                    return null;
                }
                // The output path without its extension is nested under txrtmp on external
                // storage, so /a/b/v.mp4 gives txrtmp/a/b/v/thumbnail.jpg there.
                String videoPath = file.getAbsolutePath();
                String fileName = videoPath;
                if (videoPath.lastIndexOf(".") != -1) {
                    fileName = videoPath.substring(0, videoPath.lastIndexOf("."));
                }
                String thumbnailPath = Environment.getExternalStorageDirectory() + File.separator + "txrtmp" + File.separator
                        + fileName;
                File tempFile = new File(thumbnailPath);
                if (!tempFile.exists()) {
                    // mkdirs creates every missing folder along that nested path.
                    tempFile.mkdirs();
                }
                File thumbnail = new File(tempFile, "thumbnail.jpg");
                try (FileOutputStream fos = new FileOutputStream(thumbnail)) {
                    // The first frame is saved as a JPEG at quality 100.
                    thumbnailBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return null;
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
                // Write errors are printed, and null is returned for them as for a missing frame.
                return thumbnail.getAbsolutePath();
            }

            @Override
            protected void onPostExecute(String thumbnail) {
                // Runs on the UI thread once the file work is done.
                if (mVideoFrom == 3) {
                    FileUtils.deleteFile(mRecordProcessedPath);
                }
                // A chosen cover wins over the generated frame, even when the frame step returned
                // null.
                if (TextUtils.isEmpty(coverPath)) {
                    startPreviewActivity(result, thumbnail);
                } else {
                    startPreviewActivity(result, coverPath);
                }
            }
        }.execute();
    }

    /**
     * 开启发布界面
     *
     * @param result    生成的视频信息
     * @param thumbnail 封面图片路径
     */
    private void startPreviewActivity(TXVideoEditConstants.TXGenerateResult result, String thumbnail) {
        Log.d("axiba", "thumbPath==" + thumbnail);
        // All recorded parts held by the record singleton are deleted before leaving.
        TXUGCRecord.getInstance(getApplicationContext()).getPartsManager().deleteAllParts();
        mWorkLoadingProgress.dismiss();
        Intent intent = new Intent();
        PrefsHelper prefsHelper = new PrefsHelper(this);
        // The stored push-dir setting picks between two implicit publish actions.
        if (prefsHelper.getVideoPushDir() == 0) intent.setAction("com.guaniu.publishActivity");
        else intent.setAction("com.guaniu.publishNewActivity");

        intent.putExtra("mVideoPath", mVideoOutputPath);
        intent.putExtra("mCoverImagePath", thumbnail);
        // The cut length in milliseconds, so 2000..14000 sends 12000.
        intent.putExtra("mVideoDuration", mCutterEndTime - mCutterStartTime);
        intent.putExtra("shopID", beans);
        intent.putExtra("bgm_music_id", mBGMMusicId);
        startActivity(intent);

        // The editor is released only after the publish intent has been started.
        clearConfig();
        finish();


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_previewBack) {
            back();
        } else if (id == R.id.ll_music_cut) {
            // Alpha 1 works as the enabled flag that previewBGM and onMessageEvent set when a
            // track exists.
            if (llMusicCut.getAlpha() == 1f) cutMusic();
        } else if (id == R.id.ll_music_adjust) {
            musicConfig();
        } else if (id == R.id.ll_music_choice) {
            chooseBGM();

        } else if (id == R.id.ll_record_effects) {
            Intent intent = new Intent(this, TCVideoEffectActivity.class);
            intent.putExtra("fragment_type", 2);
            startActivityForResult(intent, 20416);
        } else if (id == R.id.ll_record_cover) {
            Intent intent = new Intent(this, TCVideoCoverActivity.class);
            // The cover screen's result is read in onActivityResult under request 20417.
            intent.putExtra("path", mRecordProcessedPath);
            intent.putExtra("fragment_type", 7);
            startActivityForResult(intent, 20417);

        } else if (id == R.id.ll_filter_record) {
        } else if (id == R.id.ll_tags) {
            // The preview is paused first, so onResume can continue from state 4.
            stopPlay();
            startActivityForResult(new Intent(this, TCPasterActivity.class), 1);

        } else if (id == R.id.text_next_step) {
            // The stored track is cleared before export, so a later session starts without it.
            SPUtils.getInstance().put("music_id", "");
            SPUtils.getInstance().put("music_name", "");
            SPUtils.getInstance().put("music_path", "");
            SPUtils.getInstance().put("music_start_time", 0L);
            SPUtils.getInstance().put("music_end_time", 0L);
            startGenerateVideo();

        } else if (id == R.id.iv_music_confirm) {
            musicConfig();
        } else if (id == R.id.iv_video_rotation) {
            // Rotation cycles through 0, 90, 180, 270 and back to 0.
            rotation += 90;
            if (rotation > 270) rotation = 0;
            mTXVideoEditer.setRenderRotation(rotation);
        } else if (id == R.id.iv_video_speed) {
            // Each tap toggles the speed buttons between visible and gone.
            mRadioGroup.setVisibility(mRadioGroup.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    private void chooseBGM() {
        // onActivityResult only acts on the cover request, so the picked track is applied in
        // onMessageEvent.
        Intent intent = new Intent();
        intent.setAction("com.guaniu.choosemusic");
        startActivityForResult(intent, 20415);
    }
}
