/*
 * Runs the final editing screen for a video whose editor session lives in the TCVideoEditerWrapper
 * singleton: it previews the cut clip in a loop, lets the user pick, trim and mix background
 * music, open effect, cover and tag screens, attach a goods item, and then generate the output
 * file. Music choices made earlier are restored from SPUtils in initData and come in later through
 * EventBus in onMessageEvent, and both paths drive the same TXVideoEditer calls. The integer
 * mCurrentState is shared by startPlay, stopPlay, startGenerateVideo, stopGenerate, the phone
 * listener and the generate callbacks, and gates which of them touch the editor. After generation,
 * createThumbFile saves a first-frame JPEG, and startPreviewActivity then opens the publish screen
 * and frees all editing state.
 */
package com.tencent.liteav.demo.videoediter;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.Service;
import android.content.Context;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.star.baselibrary.base.PrefsHelper;
import com.star.baselibrary.entity.SearchShopBean;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.LogUtils;
import com.star.baselibrary.util.SPUtils;
import com.star.baselibrary.util.SizeUtils;
import com.star.baselibrary.util.intface.ObserverListener;
import com.star.baselibrary.util.intface.ObserverManager;
import com.tencent.liteav.demo.BarHighUtil;
import com.tencent.liteav.demo.MusicEvent;
import com.tencent.liteav.demo.TCVideoEditerWrapper;
import com.tencent.liteav.demo.common.utils.FileUtils;
import com.tencent.liteav.demo.common.view.TCBGMRecordPannel;
import com.tencent.liteav.demo.common.view.VideoWorkProgressFragment;
import com.tencent.liteav.demo.ugccommon.DialogUtil;
import com.tencent.liteav.demo.ugccommon.TCEditerUtil;
import com.tencent.liteav.demo.videoediter.bubble.TCBubbleViewInfoManager;
import com.tencent.liteav.demo.videoediter.common.widget.TidalPatAdjustSeekBar;
import com.tencent.liteav.demo.videoediter.filter.TCStaticFilterViewInfoManager;
import com.tencent.liteav.demo.videoediter.motion.TCMotionViewInfoManager;
import com.tencent.liteav.demo.videoediter.paster.TCPasterActivity;
import com.tencent.liteav.demo.videoediter.paster.TCPasterViewInfoManager;
import com.tencent.liteav.demo.videoediter.time.TCTimeViewInfoManager;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 完成界面切换，音乐、封面、滤镜、特效、添加标签等
 */
public class GrassEditerNewActivity extends FragmentActivity implements View.OnClickListener, TCVideoEditerWrapper.TXVideoPreviewListenerWrapper,
        TXVideoEditer.TXVideoGenerateListener, ObserverListener {

    private ImmersionBar immersionBar;
    private FrameLayout editerFlVideo;
    private TXVideoEditer mTXVideoEditer;
    /**
     * Shared play and generate flag: startPlay sets 1, stopPlay sets 4, startGenerateVideo sets 8,
     * and stopGenerate and onGenerateComplete reset it to 0; stopPlay and the generate cancel
     * paths act only on particular values.
     */
    private int mCurrentState = 0;
    private String mVideoOutputPath;
    private VideoWorkProgressFragment mWorkLoadingProgress;
    private TXPhoneStateListener mPhoneListener;
    private long mVideoDuration;
    private KeyguardManager mKeyguardManager;
    /**
     * Resolution extra; the default is -1 when absent, and startGenerateVideo branches on it.
     */
    private int mVideoResolution;
    private String mRecordProcessedPath;
    private int mVideoFrom;
    private LinearLayout llMusicCut, llMusicAdjust, llMusicChoice,
            llRecordEffects, llRecordCover, llFilterRecord, ll_record_add;
    private LinearLayout llTopMusicCtrl, llTags;
    private TextView textNextStep;
    private ImageView ivPreviewBack, ivMusicUserHead, ivMusicConfirm;
    private RelativeLayout rlBottomCtrl;
    private RelativeLayout rlEditMusic;
    private TidalPatAdjustSeekBar SBVolumeOriginal, SBVolumebackground;
    private String mBGMPath;
    private String mBGMName;
    private String mBGMMusicId;
    /**
     * Chosen BGM window in milliseconds, restored from SPUtils and updated by the trim panel or
     * reset to 0..duration when new music arrives.
     */
    private long mBGMStartTime;
    private long mBgmEndTime;
    private int mBgmDuration;
    /**
     * Cover chosen on the cover screen; when set, it replaces the generated thumbnail passed to
     * the publish screen.
     */
    private String coverPath;
    private TCBGMRecordPannel tcEditBgmPannel;
    private int mCustomBitrate;
    /**
     * Goods item attached to the video, set from search results or the observer, cleared by the
     * dialog's delete button, and sent as the "shopID" extra.
     */
    private SearchShopBean.ListBean beans;
    private BaseTxDialog baseTxDialog;

    private TextView tvGoodsName, tvGoodsShopName;
    private ImageView imgGoodsIcon, imgDeleteGoods, imgCloseDialog;
    View view_index;
    /**
     * Set to "is_cut" from the intent or by previewBGM when no BGM is restored; onMessageEvent
     * then mixes original audio and music at 50/50 instead of muting the original.
     */
    private String isCut = "";

    /**
     * Window flags and the no-title feature go before setContentView, because a window feature
     * must be requested before content is added; initView must also run before initListener and
     * initData, which use the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_video_grass_editer_new);
        ObserverManager.getInstance().add(this);
        initView();
        initListener();
        initData();
        EventBus.getDefault().register(this);
    }

    private void initView() {
        ll_record_add = findViewById(R.id.ll_record_add);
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
        rlBottomCtrl = findViewById(R.id.rl_bottom_ctrl);
        ivMusicConfirm = findViewById(R.id.iv_music_confirm);
        rlEditMusic = findViewById(R.id.rl_edit_music);
        SBVolumeOriginal = findViewById(R.id.seek_bar_volume_original);
        SBVolumebackground = findViewById(R.id.seek_bar_volume_background);
        view_index = findViewById(R.id.view_index);

        // Sizes the view_index placeholder to the status bar height so content sits below the
        // immersive bar.
        BarHighUtil.getInstance().setBarHigh(view_index);
    }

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
        ll_record_add.setOnClickListener(this);

        initPhoneListener();
        // Maps the original-audio seek bar to video volume; progress 75 gives 0.75f, and 0 is set
        // as an exact 0.0f. Calls are ignored until the editor exists.
        SBVolumeOriginal.setOnAdjustSeekBarScrollListener(new TidalPatAdjustSeekBar.OnAdjustSeekBarScrollListener() {
            @Override
            public void onProgress(int progress) {
                if (mTXVideoEditer != null) {
                    if (progress != 0) {
                        mTXVideoEditer.setVideoVolume(progress * 1.0f / 100.0f);
                    } else {
                        mTXVideoEditer.setVideoVolume(0.0f);
                    }

                }
            }

            @Override
            public void onEventDown() {

            }

            @Override
            public void onEventUp(int progress) {

            }
        });

        // Same mapping for the background music volume, e.g. progress 30 gives setBGMVolume(0.3f).
        SBVolumebackground.setOnAdjustSeekBarScrollListener(new TidalPatAdjustSeekBar.OnAdjustSeekBarScrollListener() {
            @Override
            public void onProgress(int progress) {
                if (mTXVideoEditer != null) {
                    if (progress != 0) {
                        mTXVideoEditer.setBGMVolume(progress * 1.0f / 100.0f);
                    } else {
                        mTXVideoEditer.setBGMVolume(0.0f);
                    }
                }
            }

            @Override
            public void onEventDown() {

            }

            @Override
            public void onEventUp(int progress) {

            }
        });

        // Trim panel callbacks: a moved range is stored in mBGMStartTime/mBgmEndTime and applied
        // to the editor at once, and confirm closes the panel through cutMusic's toggle.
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
     * Restores any music picked earlier from SPUtils, takes the editor from the wrapper, and exits
     * the screen if the editor or its video info is missing; the return keeps the later setup from
     * running on a null editor.
     */
    private void initData() {
        mBGMMusicId = SPUtils.getInstance().getString("music_id", "");
        mBGMName = SPUtils.getInstance().getString("music_name", "");
        mBGMPath = SPUtils.getInstance().getString("music_path", "");
        mBGMStartTime = SPUtils.getInstance().getLong("music_start_time", 0);
        mBgmEndTime = SPUtils.getInstance().getLong("music_end_time", 0);
        TCVideoEditerWrapper instance = TCVideoEditerWrapper.getInstance();
        mTXVideoEditer = instance.getEditer();

        if (mTXVideoEditer == null || instance.getTXVideoInfo() == null) {
            Toast.makeText(GrassEditerNewActivity.this, "状态异常，结束编辑", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Duration is the cut window, e.g. 2000 to 12000 ms gives 10000; if start equals end the
        // difference is 0, so the full video duration from the wrapper is used.
        long startTime = instance.getCutterStartTime();
        long endTime = instance.getCutterEndTime();
        long duration = endTime - startTime;
        if (duration != 0) {
            mVideoDuration = duration;
        } else {
            mVideoDuration = instance.getTXVideoInfo().duration;
        }
        // Resets both the editor and the wrapper to a 0-based window of that length, so preview,
        // restart and generation all run from 0 to mVideoDuration.
        mTXVideoEditer.setCutFromTime(0, mVideoDuration);
        instance.setCutterStartTime(0, mVideoDuration);
        // Intent defaults when extras are absent: resolution -1, custom bitrate 0, source type 4.
        mVideoResolution = getIntent().getIntExtra("resolution", -1);
        mCustomBitrate = getIntent().getIntExtra("record_config_bite_rate", 0);
        mVideoFrom = getIntent().getIntExtra("type", 4);
        mRecordProcessedPath = getIntent().getStringExtra("key_video_editer_path");

        isCut = getIntent().getStringExtra("key_video_editer_cut");

        mKeyguardManager = (KeyguardManager) getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);

        // The preview must be bound to editerFlVideo before previewBGM and before onResume starts
        // playback.
        initPlayerLayout();
        previewBGM();

    }

    /**
     * Clears any BGM on the editor, then reapplies the restored track. With a track, music plays
     * looped at 0.5 from video time 0 inside the saved window, and the original audio is muted
     * with its seek bar locked at 0. Without one, both volumes are 0.5, only the original bar can
     * move, and the cut button is dimmed.
     */
    private void previewBGM() {
        mTXVideoEditer.setBGM(null);
        if (!TextUtils.isEmpty(mBGMPath)) {
            llMusicCut.setAlpha(1.0f);
            mTXVideoEditer.setBGM(mBGMPath);
            mTXVideoEditer.setBGMLoop(true);
            mTXVideoEditer.setBGMStartTime(mBGMStartTime, mBgmEndTime);
            mTXVideoEditer.setBGMVolume(0.5f);
            mTXVideoEditer.setVideoVolume(0f);
            mTXVideoEditer.setBGMAtVideoTime(0);

            // A throwaway MediaPlayer only measures the track length in ms for the trim panel; it
            // is released in finally even when prepare throws, and on an IOException mBgmDuration
            // keeps its previous value.
            MediaPlayer mp = new MediaPlayer();
            try {
                mp.setDataSource(mBGMPath);
                mp.prepare();
                mBgmDuration = mp.getDuration();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                mp.release();
            }
            tcEditBgmPannel.setBgmDuration(mBgmDuration);
            SBVolumeOriginal.setCanScroll(false);
            SBVolumeOriginal.setProgress(0f);
            SBVolumebackground.setCanScroll(true);
            SBVolumebackground.setProgress(50f);

            tcEditBgmPannel.resetRangePos(mBGMStartTime, mVideoDuration);
        } else {
            isCut = "is_cut";
            llMusicCut.setAlpha(0.6f);
            mTXVideoEditer.setBGMVolume(0.5f);
            mTXVideoEditer.setVideoVolume(0.5f);
            SBVolumeOriginal.setCanScroll(true);
            SBVolumeOriginal.setProgress(50f);
            SBVolumebackground.setCanScroll(false);
            SBVolumebackground.setProgress(50f);
        }
    }

    private void prepareToDeleteBGM() {
        new AlertDialog.Builder(this).setTitle("提示")
                .setCancelable(false)
                .setMessage("确定清除已添加的背景音乐？")
                .setPositiveButton("确定清除", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mBGMPath = null;
                        mTXVideoEditer.setBGM(null);
                        restartPlay();
                        mTXVideoEditer.setVideoVolume(0);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Toggles the music edit panel, then hides the bottom bar, top controls and back button while
     * it is shown; each later line reads the new isShown, so the order matters.
     */
    private void musicConfig() {
        rlEditMusic.setVisibility(rlEditMusic.isShown() ? View.GONE : View.VISIBLE);
        rlBottomCtrl.setVisibility(rlEditMusic.isShown() ? View.GONE : View.VISIBLE);
        llTopMusicCtrl.setVisibility(rlEditMusic.isShown() ? View.GONE : View.VISIBLE);
        ivPreviewBack.setVisibility(rlEditMusic.isShown() ? View.GONE : View.VISIBLE);
    }


    /**
     * Opens the BGM trim panel with a 300 ms slide up from its own height, or from 200 dp when the
     * slider has not been laid out yet and reports height 0; a second call hides it. The other
     * controls are hidden while the panel shows.
     */
    private void cutMusic() {
        if (!tcEditBgmPannel.isShown()) {
            tcEditBgmPannel.setVisibility(View.VISIBLE);
            ObjectAnimator animatorCutter = ObjectAnimator.ofFloat(tcEditBgmPannel.getRangeSlider(), View.TRANSLATION_Y, tcEditBgmPannel
                    .getRangeSlider().getHeight() == 0 ? SizeUtils.dp2px(200f) : tcEditBgmPannel.getRangeSlider().getHeight(), 0f);
            animatorCutter.setDuration(300);
            animatorCutter.start();
        } else {
            tcEditBgmPannel.setVisibility(View.GONE);
        }
        rlBottomCtrl.setVisibility(tcEditBgmPannel.isShown() ? View.GONE : View.VISIBLE);
        llTopMusicCtrl.setVisibility(tcEditBgmPannel.isShown() ? View.GONE : View.VISIBLE);
        ivPreviewBack.setVisibility(tcEditBgmPannel.isShown() ? View.GONE : View.VISIBLE);
    }

    /**
     * Registers call-state callbacks once; the listener is kept so onDestroy can unregister the
     * same instance.
     */
    private void initPhoneListener() {
        if (mPhoneListener == null) {
            mPhoneListener = new TXPhoneStateListener(this);
            TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Service
                    .TELEPHONY_SERVICE);
            tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * Called by the wrapper when preview reaches the end; stopping and restarting from 0 makes the
     * preview loop.
     */
    @Override
    public void onPreviewFinishedWrapper() {
        stopPlay();
        startPlay(0, mVideoDuration);
    }


    /**
     * Generation progress is posted to the UI thread before touching the dialog, e.g. 0.42 becomes
     * 42.
     */
    @Override
    public void onGenerateProgress(final float progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWorkLoadingProgress.setProgress((int) (progress * 100));
            }
        });

    }

    /**
     * On retCode 0, effect state is cleared and the thumbnail step starts, which later dismisses
     * the progress dialog; on any other code the message is shown and the dialog is dismissed
     * here. In both cases the state drops back to 0.
     */
    @Override
    public void onGenerateComplete(final TXVideoEditConstants.TXGenerateResult result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //让特效编辑回到初始位置
                if (result.retCode == 0) {
                    EffectEditer.getInstance().clear();
                    createThumbFile(result);
                } else {
                    Toast.makeText(GrassEditerNewActivity.this, result.descMsg, Toast.LENGTH_SHORT).show();
                    mWorkLoadingProgress.dismiss();
                }

                if (result.retCode != -5) {
                }
                mCurrentState = 0;
            }
        });
    }

    /**
     * Observer callback: only flag 1029 is handled; its object is taken as the picked goods item
     * and shown in the goods dialog.
     */
    @Override
    public void observerUpData(int flag, String key, Object obj) {
        if (flag == 1029) {
            beans = (SearchShopBean.ListBean) obj;
            showGoodsDialog();
        }
    }

    /**
     * Preview restarts only when the keyguard is not limiting input, so a locked screen does not
     * start audio; the listener is re-added here because onPause removes it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!mKeyguardManager.inKeyguardRestrictedInputMode()) {
            TCVideoEditerWrapper.getInstance().addTXVideoPreviewListenerWrapper(this);
            restartPlay();
        }
    }

    /**
     * Stops preview callbacks and playback on every pause, and cancels a running generation
     * because it cannot continue in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        TCVideoEditerWrapper.getInstance().removeTXVideoPreviewListenerWrapper(this);
        stopPlay();
        if (mCurrentState == 8) {
            stopGenerate();
        }
    }

    /**
     * Unregisters the phone listener with LISTEN_NONE and removes the observer and EventBus links
     * that onCreate added, so no callback reaches a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        if (mPhoneListener != null) {
            TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Service.TELEPHONY_SERVICE);
            tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
        }
        ObserverManager.getInstance().remove(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Attaches the editor's preview output to the video frame; renderMode is passed as 2.
     */
    private void initPlayerLayout() {
        TXVideoEditConstants.TXPreviewParam param = new TXVideoEditConstants.TXPreviewParam();
        param.videoView = editerFlVideo;
        param.renderMode = 2;
        mTXVideoEditer.initWithPreview(param);
    }


    public void restartPlay() {
        stopPlay();
        startPlay(0, mVideoDuration);
    }

    /**
     * Plays the given window and marks the state 1; nothing happens when the editor is null.
     */
    public void startPlay(long startTime, long endTime) {
        if (mTXVideoEditer != null) {
            mTXVideoEditer.startPlayFromTime(startTime, endTime);
            mCurrentState = 1;
        }
    }

    /**
     * Stops the editor only from states 1 to 4 and leaves it at 4, so repeated calls are allowed;
     * state 0 and generation state 8 are left untouched.
     */
    public void stopPlay() {
        if (mCurrentState == 2
                || mCurrentState == 1
                || mCurrentState == 4
                || mCurrentState == 3) {
            mTXVideoEditer.stopPlay();
            mCurrentState = 4;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //重新初始化预览
        initPlayerLayout();

        // The cover screen answers 20417 with result 20418 and a "coverPath" extra; the goods
        // search answers 1120 with result 120 and a serializable "goods" extra.
        if (requestCode == 20417 && resultCode == 20418 && data != null) {
            coverPath = data.getStringExtra("coverPath");
        }

        if (requestCode == 1120 && resultCode == 120) {
            beans = (SearchShopBean.ListBean) data.getSerializableExtra("goods");
            showGoodsDialog();
        }
    }

    /**
     * Handles a newly chosen track on the main thread. The old BGM is cleared first, the wrapper's
     * saved path is replaced, and an empty path just dims the cut button and leaves the video
     * without music.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.flag.equals("music_message")) {
            mTXVideoEditer.setBGM(null);
            TCVideoEditerWrapper.getInstance().saveBGM(null);
            mBGMPath = ((MusicEvent) messageEvent.object).getPath();
            mBGMName = ((MusicEvent) messageEvent.object).getName();
            mBGMMusicId = ((MusicEvent) messageEvent.object).getMusic_id();
            TCVideoEditerWrapper.getInstance().saveBGM(mBGMPath);
            if (TextUtils.isEmpty(mBGMPath)) {
                llMusicCut.setAlpha(0.6f);
                return;
            }
            llMusicCut.setAlpha(1.0f);
            // A non-zero return from setBGM shows a format error dialog, but the remaining setup
            // still runs.
            int code = mTXVideoEditer.setBGM(mBGMPath);
            mTXVideoEditer.setBGMLoop(true);

            if (0 != code) {
                DialogUtil.showDialog(this, "视频编辑失败", "背景音仅支持MP3格式或M4A音频", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }

            // Measures the new track; a failure sets the length to 0, so the music window becomes
            // 0..0.
            MediaPlayer mp = new MediaPlayer();
            try {
                mp.setDataSource(mBGMPath);
                mp.prepare();
                mBgmDuration = mp.getDuration();
            } catch (IOException e) {
                mBgmDuration = 0;
                e.printStackTrace();
            } finally {
                mp.release();
            }
            // A new track always starts from its beginning over its whole length, e.g. a 180000 ms
            // song gives the window 0..180000.
            mBGMStartTime = 0;
            mBgmEndTime = mBgmDuration;
            mTXVideoEditer.setBGMStartTime(0, mBgmDuration);
            // With isCut "is_cut", original audio and music are both 0.5 and both bars can move;
            // otherwise the original is muted and locked at 0 with music at 0.5.
            if (!TextUtils.isEmpty(isCut) && isCut.equals("is_cut")) {
                mTXVideoEditer.setVideoVolume((float) 0.5);
                SBVolumeOriginal.setProgress(50f);
                SBVolumeOriginal.setCanScroll(true);
                mTXVideoEditer.setBGMVolume((float) 0.5);
                SBVolumebackground.setProgress(50f);
                SBVolumebackground.setCanScroll(true);
            } else {
                mTXVideoEditer.setVideoVolume((float) 0);
                SBVolumeOriginal.setProgress(0f);
                SBVolumeOriginal.setCanScroll(false);
                mTXVideoEditer.setBGMVolume((float) 0.5);
                SBVolumebackground.setProgress(50f);
                SBVolumebackground.setCanScroll(true);
            }
            tcEditBgmPannel.setBgmDuration(mBgmDuration);
            tcEditBgmPannel.resetRangePos(mBGMStartTime, mVideoDuration);
        }
    }

    /**
     * Creates the progress dialog once; its stop button cancels generation and restarts the
     * preview.
     */
    private void initWorkLoadingProgress() {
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

    /**
     * 开始合成
     */
    private void startGenerateVideo() {
        // stopPlay runs before the state becomes 8, because stopPlay does nothing in state 8 and
        // preview would keep playing.
        stopPlay();
        mCurrentState = 8;
        mVideoOutputPath = TCEditerUtil.generateVideoPath();
        if (mWorkLoadingProgress == null) {
            initWorkLoadingProgress();
        }
        mWorkLoadingProgress.setProgress(0);
        mWorkLoadingProgress.setCancelable(false);
        mWorkLoadingProgress.show(getSupportFragmentManager(), "progress_dialog");
        // Reapplies the 0..mVideoDuration window so the output covers exactly the previewed clip.
        mTXVideoEditer.setCutFromTime(0, mVideoDuration);
        mTXVideoEditer.setVideoGenerateListener(this);
        // With resolution -1, a nonzero custom bitrate is applied and level 3 is used; values 0, 2
        // and 3 are passed straight through to generateVideo.
        if (mVideoResolution == -1) {
            if (mCustomBitrate != 0) {
                mTXVideoEditer.setVideoBitrate(mCustomBitrate);
            }
            mTXVideoEditer.generateVideo(3, mVideoOutputPath);
        } else if (mVideoResolution == 0) {
            mTXVideoEditer.generateVideo(0, mVideoOutputPath);
        } else if (mVideoResolution == 2) {
            mTXVideoEditer.generateVideo(2, mVideoOutputPath);
        } else if (mVideoResolution == 3) {
            mTXVideoEditer.generateVideo(3, mVideoOutputPath);
        }


    }

    /**
     * 停止合成
     */
    private void stopGenerate() {
        // Only acts while generation is running (state 8): it closes the dialog, resets state to 0
        // and cancels the editor, so it can be called from onPause, the phone listener or the stop
        // button without checking first.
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
        back();
    }

    /**
     * Ends the editing session: the generate listener is removed before release, every effect
     * manager is cleared, and the saved music keys are reset, so the next session's initData
     * starts without BGM.
     */
    private void clearConfig() {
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

        SPUtils.getInstance().put("music_id", "");
        SPUtils.getInstance().put("music_name", "");
        SPUtils.getInstance().put("music_path", "");
        SPUtils.getInstance().put("music_start_time", 0L);
        SPUtils.getInstance().put("music_end_time", 0L);
    }

    /**
     * Leaving asks for confirmation; only the positive button releases the session and closes the
     * screen, and the negative one just closes the dialog.
     */
    private void back() {
        new AlertDialog.Builder(this).setTitle(getString(R.string.tips))
                .setCancelable(false)
                .setMessage(R.string.confirm_cancel_edit_content)
                .setPositiveButton(R.string.btn_return,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                clearConfig();
                                finish();
                            }
                        }).setNegativeButton(getString(R.string.wrong_click), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();

    }


    /**
     * Writes the first frame of the generated file as a JPEG in a background task, so bitmap
     * encoding and disk writes stay off the UI thread.
     */
    private void createThumbFile(final TXVideoEditConstants.TXGenerateResult result) {
        new AsyncTask<Void, String, String>() {
            @Override
            protected String doInBackground(Void... params) {
                File file = new File(mVideoOutputPath);
                if (!file.exists()) {
                    return null;
                }
                Bitmap bitmap = TXVideoInfoReader.getInstance().getSampleImage(0, mVideoOutputPath);
                if (bitmap == null) {
                    return null;
                }
                // The output's absolute path minus its extension becomes a folder under external
                // storage's txrtmp folder, e.g. "/a/b/v.mp4" gives
                // <external>/txrtmp//a/b/v/thumbnail.jpg.
                String fileName = file.getAbsolutePath();
                int index = fileName.lastIndexOf(".");
                if (index != -1) {
                    fileName = fileName.substring(0, fileName.lastIndexOf("."));
                }
                String path = Environment.getExternalStorageDirectory() + File.separator + "txrtmp" + File.separator
                        + fileName;
                File outFile = new File(path);
                if (!outFile.exists()) {
                    outFile.mkdirs();
                }
                outFile = new File(outFile, "thumbnail" + ".jpg");
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(outFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return null;
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // If writing the JPEG threw, null is returned instead of the path.
                return outFile.getAbsolutePath();
            }

            @Override
            protected void onPostExecute(String v) {
                // Source type 3 means the processed recording file is deleted once the output
                // exists; a user-chosen cover wins over the generated thumbnail, which may be
                // null.
                if (mVideoFrom == 3) {//删除处理过的录制文件
                    FileUtils.deleteFile(mRecordProcessedPath);
                }
                if (TextUtils.isEmpty(coverPath)) {
                    startPreviewActivity(result, v);
                } else {
                    startPreviewActivity(result, coverPath);
                }
            }
        }.execute();
    }

    private void startPreviewActivity(TXVideoEditConstants.TXGenerateResult result, String v) {
        // Deletes the recorder's saved parts, closes the progress dialog, and picks the publish
        // screen's action from PrefsHelper's push-dir value (0 or any other).
        TXUGCRecord.getInstance(getApplicationContext()).getPartsManager().deleteAllParts();
        mWorkLoadingProgress.dismiss();

        Intent intent = new Intent();

        if (new PrefsHelper(this).getVideoPushDir() == 0) {
            intent.setAction("com.guaniu.publishActivity");

        } else {
            intent.setAction("com.guaniu.publishNewActivity");
            intent.addCategory("android.intent.category.publishNewActivity");

        }
        intent.putExtra("mVideoPath", mVideoOutputPath);
        intent.putExtra("mCoverImagePath", v);
        intent.putExtra("mVideoDuration", mVideoDuration);
        intent.putExtra("shopID", beans);

        intent.putExtra("bgm_music_id", mBGMMusicId);
        // The publish screen is started before clearConfig releases the editor and resets saved
        // music; everything it needs is passed as extras.
        startActivity(intent);
        clearConfig();
        finish();
    }

    @Override
    public void onClick(View v) {
        // Dispatches every click registered in initListener by view id.
        int id = v.getId();
        if (id == R.id.iv_previewBack) {
            back();
        } else if (id == R.id.ll_record_add) {
            // With no goods attached, the search screen opens for request 1120; otherwise the
            // existing item is shown again in the dialog.
            if (beans == null) {
                Intent intent = new Intent();
                intent.putExtra("type", "video_tag");
                intent.setAction("com.guaniu.SearchInterfaceActivity");
                startActivityForResult(intent, 1120);
            } else {
                showGoodsDialog();
            }
        } else if (id == R.id.ll_music_cut) {
            // Alpha 1.0 is set only while a BGM track is active, so trimming is blocked when there
            // is no music.
            if (llMusicCut.getAlpha() == 1.0f) {
                cutMusic();
            }
        } else if (id == R.id.ll_music_adjust) {
            // 无操作
        } else if (id == R.id.ll_music_choice) {
            chooseBGM();
        } else if (id == R.id.ll_record_effects) {
            // Effect and cover screens open for results; onActivityResult rebinds the preview when
            // they return.
            Intent intent = new Intent(this, TCVideoEffectActivity.class);
            intent.putExtra("fragment_type", 2);
            startActivityForResult(intent, 20416);
        } else if (id == R.id.ll_record_cover) {
            Intent intent = new Intent(this, TCVideoCoverActivity.class);
            intent.putExtra("path", mRecordProcessedPath);
            intent.putExtra("fragment_type", 7);
            startActivityForResult(intent, 20417);
        } else if (id == R.id.ll_filter_record) {
            // 无操作
        } else if (id == R.id.ll_tags) {
            stopPlay();
            startActivityForResult(new Intent(this, TCPasterActivity.class), 1);
        } else if (id == R.id.text_next_step) {
            // Clears the saved music keys before generating; the values already applied to the
            // editor are kept.
            SPUtils.getInstance().put("music_id", "");
            SPUtils.getInstance().put("music_name", "");
            SPUtils.getInstance().put("music_path", "");
            SPUtils.getInstance().put("music_start_time", 0L);
            SPUtils.getInstance().put("music_end_time", 0L);
            startGenerateVideo();
        } else if (id == R.id.iv_music_confirm) {
            musicConfig();
        }
    }

    private void chooseBGM() {
        Intent intent = new Intent();
        intent.setAction("com.guaniu.choosemusic");
        startActivityForResult(intent, 20415);
    }


    @Override
    public void onPreviewProgressWrapper(int progress) {
    }


    /**
     * The listener holds the activity only through a WeakReference, so the system service that
     * keeps it registered cannot keep a finished activity alive; calls after collection are
     * ignored.
     */
    static class TXPhoneStateListener extends PhoneStateListener {
        WeakReference<GrassEditerNewActivity> mEditer;

        public TXPhoneStateListener(GrassEditerNewActivity activity) {
            mEditer = new WeakReference<GrassEditerNewActivity>(activity);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            GrassEditerNewActivity activity = mEditer.get();
            if (activity == null) return;
            // The state is read once before the switch, so the generate check uses the value from
            // when the call event arrived.
            int editState = activity.mCurrentState;
            switch (state) {
                // When a call ends the preview restarts from 0 if the screen is resumed. A ringing
                // or active call cancels generation and stops the preview.
                case TelephonyManager.CALL_STATE_IDLE:
                    Log.e("lyj", "onCallStateChanged restartPlay");
                    if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        activity.restartPlay();
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (editState == 8) {
                        activity.stopGenerate();
                    }
                    Log.e("lyj", "onCallStateChanged stopPlay");
                    activity.stopPlay();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds the bottom goods dialog once and reuses it; its layout callback runs dialogViewId,
     * which binds the views and fills them from beans.
     */
    private void showGoodsDialog() {
        if (baseTxDialog == null) {
            baseTxDialog = new BaseTxDialog.Builder()
                    .setCancelable(false)
                    .setContext(this)
                    .setLayoutId(R.layout.dialog_add_goods_view)
                    .setGravity(BaseTxDialog.DialogGravity.BOTTOM)
                    .setWidth(1.0)
                    .setOnDialogCallResult(new OnTXDialogCallResult() {
                        @Override
                        public void result(View view) {
                            dialogViewId(view);
                        }
                    }).build();
        }
        baseTxDialog.show();
    }

    /**
     * Rebinds the dialog views and their listeners on each callback; beans must be non-null here.
     * Delete closes the dialog and clears beans, so the next add click opens the search screen
     * again.
     */
    private void dialogViewId(View view) {
        tvGoodsName = view.findViewById(R.id.tv_goods_name);
        tvGoodsShopName = view.findViewById(R.id.tv_goods_shop_name);
        imgGoodsIcon = view.findViewById(R.id.img_goods_avatar);
        imgDeleteGoods = view.findViewById(R.id.img_delete_goods);
        imgCloseDialog = view.findViewById(R.id.img_close);

        imgCloseDialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (baseTxDialog != null) {
                    baseTxDialog.dismiss();
                }
            }
        });

        imgDeleteGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (baseTxDialog != null) {
                    baseTxDialog.dismiss();
                }
                beans = null;
            }
        });

        // Missing name, shop or image values fall back to empty strings, so the old text is
        // cleared and Glide gets an empty source.
        tvGoodsName.setText(TextUtils.isEmpty(beans.getSku_name()) ? "" : beans.getSku_name());
        tvGoodsShopName.setText(TextUtils.isEmpty(beans.getSite_name()) ? "" : beans.getSite_name());

        String sku_image = "";
        if (!TextUtils.isEmpty(beans.getSku_image())) {
            sku_image = beans.getSku_image();
        }
        // The image is center-cropped first and then given 5 dp rounded corners; if the order were
        // swapped, the crop would cut off the rounded corners.
        Glide.with(this).load(sku_image).apply(new RequestOptions().transforms(new CenterCrop(),
                new RoundedCorners(SizeUtils.dp2px(5.0f)))).into(imgGoodsIcon);
    }

}
