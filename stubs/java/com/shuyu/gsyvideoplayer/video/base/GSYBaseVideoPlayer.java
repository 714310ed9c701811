// A small stand-in for GSYVideoPlayer's player view, written for this app: a FrameLayout with a
// TextureView for the picture, the app's layout (getLayoutId) over it, and plain controls built in
// code (thumbnail area, start button, loading spinner, top bar with back and title, bottom bar with
// times, seek bar and fullscreen button, bottom progress line, lock button). Playback goes through the
// shared GSYVideoManager (android.media.MediaPlayer); the state changes call the overridable
// changeUiTo*/setStateAndUi hooks that the app's subclasses use. A RelativeLayout with the id "thumb"
// and a ViewGroup with the id "surface_container" in the app's layout, if there, are used for the
// thumbnail area and the picture (getSurface_container). Taps on the picture toggle the bars and go to
// onDiggerAnim; a long press goes to touchLongPress.
package com.shuyu.gsyvideoplayer.video.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.io.File;
import java.util.Map;

public abstract class GSYBaseVideoPlayer extends FrameLayout
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected Context mContext;
    protected int mCurrentState = -1;
    protected String mUrl = "";
    protected String mTitle = "";
    protected boolean mCache;
    protected Map<String, String> mMapHeadData;
    protected boolean mLooping;
    protected float mSpeed = 1f;
    protected long mSeekOnStart = -1;
    protected long mPauseTime;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mNeedLockFull;
    /**
     * Toggled by the lock button, but here it only swaps the button's icon. The library hides the
     * controls and ignores touches on the player while the screen is locked.
     */
    protected boolean mLockCurScreen;
    /**
     * This and mIsTouchWigetFull are only stored. This stub has no swipe gestures for seeking,
     * volume or brightness, unlike the library, which enables them when these are true.
     */
    protected boolean mIsTouchWiget = true;
    protected boolean mIsTouchWigetFull = true;
    /**
     * Only stored. The library's standard player asks before playing over a mobile network when
     * this is set; this stub never asks.
     */
    protected boolean mNeedShowWifiTip;
    /**
     * Only stored. This stub requests no audio focus, while the library releases playback when
     * audio focus is lost and this is true.
     */
    protected boolean mReleaseWhenLossAudio = true;
    /**
     * Only stored. The library turns the fullscreen player with the device's orientation sensor
     * when this is set; this stub never does.
     */
    protected boolean mRotateViewAuto;
    protected boolean mLockLand;
    /**
     * Only stored. Entering and leaving fullscreen is never animated here, unlike the library.
     */
    protected boolean mShowFullAnimation;
    protected boolean mAutoFullWithSize;
    /**
     * Only stored. The library hides the navigation keys in fullscreen when this is true; this
     * stub leaves them shown.
     */
    protected boolean mHideKey;
    protected String mPlayTag = "";
    protected int mPlayPosition = -22;
    protected int mVideoWidth;
    protected int mVideoHeight;
    protected VideoAllCallBack mVideoAllCallBack;
    protected GSYVideoProgressListener mGSYVideoProgressListener;

    protected ViewGroup mTextureViewContainer;
    protected TextureView mTextureView;
    protected RelativeLayout mThumbImageViewLayout;
    protected View mThumbImageView;
    protected View mStartButton;
    protected View mLoadingProgressBar;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ImageView mBackButton;
    protected TextView mTitleTextView;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected SeekBar mProgressBar;
    protected ImageView mFullscreenButton;
    protected ProgressBar mBottomProgressBar;
    protected ImageView mLockScreen;

    /** The player this fullscreen or small copy was made from. */
    protected GSYBaseVideoPlayer mOriginPlayer;
    private int mOriginOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mTouchingProgressBar;
    /** The start button built here; dropped once a subclass puts its own view in mStartButton. */
    private View mOwnStartButton;
    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                updateProgress();
                mHandler.postDelayed(this, 300);
            }
        }
    };

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /** The app's layout shown over the picture, 0 for none. */
    public abstract int getLayoutId();

    @SuppressLint("ClickableViewAccessibility")
    protected void init(Context context) {
        mContext = context;
        removeAllViews();
        setBackgroundColor(Color.BLACK);
        View appLayout = getLayoutId() != 0 ? LayoutInflater.from(context).inflate(getLayoutId(), this, false) : null;
        View surface = byName(appLayout, "surface_container");
        if (surface instanceof ViewGroup) {
            mTextureViewContainer = (ViewGroup) surface;
        } else {
            mTextureViewContainer = new FrameLayout(context);
            // the app's Kotlin code finds the picture by this id
            mTextureViewContainer.setId(context.getResources().getIdentifier("surface_container", "id", context.getPackageName()));
            addView(mTextureViewContainer, new LayoutParams(-1, -1));
        }
        if (appLayout != null) {
            addView(appLayout);
        }
        RelativeLayout controls = new RelativeLayout(context);
        addView(controls, new LayoutParams(-1, -1));

        View thumb = byName(appLayout, "thumb");
        if (thumb instanceof RelativeLayout) {
            mThumbImageViewLayout = (RelativeLayout) thumb;
        } else {
            mThumbImageViewLayout = new RelativeLayout(context);
            controls.addView(mThumbImageViewLayout, new RelativeLayout.LayoutParams(-1, -1));
        }
        mThumbImageViewLayout.setOnClickListener(this);

        int dp = Math.round(context.getResources().getDisplayMetrics().density);
        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setBackgroundColor(0x66000000);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        mBackButton.setOnClickListener(this);
        top.addView(mBackButton, new LinearLayout.LayoutParams(40 * dp, 40 * dp));
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setSingleLine();
        top.addView(mTitleTextView, new LinearLayout.LayoutParams(0, -2, 1));
        mTopContainer = top;
        RelativeLayout.LayoutParams topLp = new RelativeLayout.LayoutParams(-1, -2);
        topLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        controls.addView(top, topLp);

        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setBackgroundColor(0x66000000);
        mCurrentTimeTextView = new TextView(context);
        mCurrentTimeTextView.setTextColor(Color.WHITE);
        mCurrentTimeTextView.setText(CommonUtil.stringForTime(0));
        bottom.addView(mCurrentTimeTextView, new LinearLayout.LayoutParams(-2, -2));
        mProgressBar = new SeekBar(context);
        mProgressBar.setMax(100);
        mProgressBar.setOnSeekBarChangeListener(this);
        bottom.addView(mProgressBar, new LinearLayout.LayoutParams(0, -2, 1));
        mTotalTimeTextView = new TextView(context);
        mTotalTimeTextView.setTextColor(Color.WHITE);
        mTotalTimeTextView.setText(CommonUtil.stringForTime(0));
        bottom.addView(mTotalTimeTextView, new LinearLayout.LayoutParams(-2, -2));
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        mFullscreenButton.setOnClickListener(this);
        bottom.addView(mFullscreenButton, new LinearLayout.LayoutParams(40 * dp, 40 * dp));
        mBottomContainer = bottom;
        RelativeLayout.LayoutParams bottomLp = new RelativeLayout.LayoutParams(-1, -2);
        bottomLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        controls.addView(bottom, bottomLp);

        mBottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mBottomProgressBar.setMax(100);
        RelativeLayout.LayoutParams lineLp = new RelativeLayout.LayoutParams(-1, 2 * dp);
        lineLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        controls.addView(mBottomProgressBar, lineLp);

        ImageView start = new ImageView(context);
        start.setImageResource(android.R.drawable.ic_media_play);
        start.setOnClickListener(this);
        mStartButton = start;
        mOwnStartButton = start;
        RelativeLayout.LayoutParams centerLp = new RelativeLayout.LayoutParams(56 * dp, 56 * dp);
        centerLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        controls.addView(start, centerLp);

        mLoadingProgressBar = new ProgressBar(context);
        RelativeLayout.LayoutParams loadingLp = new RelativeLayout.LayoutParams(48 * dp, 48 * dp);
        loadingLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        controls.addView(mLoadingProgressBar, loadingLp);

        mLockScreen = new ImageView(context);
        mLockScreen.setImageResource(android.R.drawable.ic_lock_lock);
        mLockScreen.setOnClickListener(this);
        RelativeLayout.LayoutParams lockLp = new RelativeLayout.LayoutParams(40 * dp, 40 * dp);
        lockLp.addRule(RelativeLayout.CENTER_VERTICAL);
        controls.addView(mLockScreen, lockLp);

        GestureDetector gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                touchLongPress(e);
            }
        });
        mTextureViewContainer.setOnClickListener(this);
        mTextureViewContainer.setOnTouchListener((v, event) -> {
            onDiggerAnim(v, event);
            gestures.onTouchEvent(event);
            return false;
        });
        if (mCurrentState == -1) {
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
    }

    private View byName(View root, String name) {
        if (root == null) {
            return null;
        }
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }

    // ---- set up and play ----

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        mUrl = url == null ? "" : url;
        // mCache and cachePath reach no caching code here, so the media is always streamed from
        // mUrl, unlike the library, which caches while playing when cacheWithPlay is true.
        mCache = cacheWithPlay;
        mMapHeadData = mapHeadData;
        mTitle = title == null ? "" : title;
        mTitleTextView.setText(mTitle);
        if (GSYVideoManager.instance().listener() != this) {
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
        return true;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, null, title);
    }

    /** Like setUp; the media is opened only when playback starts. */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        return setUp(url, cacheWithPlay, cachePath, mapHeadData, title);
    }

    public void startPlayLogic() {
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
        }
        startPrepare();
    }

    protected void startPrepare() {
        if (TextUtils.isEmpty(mUrl)) {
            setStateAndUi(CURRENT_STATE_ERROR);
            return;
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        }
        GSYVideoManager manager = GSYVideoManager.instance();
        manager.setPlayTag(mPlayTag);
        manager.setPlayPosition(mPlayPosition);
        addTextureView();
        setStateAndUi(CURRENT_STATE_PREPAREING);
        manager.prepare(this, mUrl, mMapHeadData, mLooping, mSpeed);
    }

    /** The media is ready: playback starts. */
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        startAfterPrepared();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
    }

    public void startAfterPrepared() {
        GSYVideoManager manager = GSYVideoManager.instance();
        manager.start();
        if (mSeekOnStart > 0) {
            manager.seekTo(mSeekOnStart);
            mSeekOnStart = -1;
        }
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        mBottomProgressBar.setProgress(100);
        mProgressBar.setProgress(100);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
        }
    }

    /** Playback was taken away or released: back to the first state. */
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
        removeTextureView();
    }

    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
        }
    }

    public void onInfo(int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && mCurrentState == CURRENT_STATE_PLAYING) {
            setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void onSeekComplete() {
    }

    public void onVideoSizeChanged(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        fitTexture();
    }

    public void onSurfaceUpdated(Surface surface) {
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            GSYVideoManager manager = GSYVideoManager.instance();
            mPauseTime = manager.getCurrentPosition();
            manager.pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    public void onVideoResume(boolean seek) {
        if (mCurrentState == CURRENT_STATE_PAUSE && GSYVideoManager.instance().listener() == this) {
            GSYVideoManager manager = GSYVideoManager.instance();
            if (seek && mPauseTime > 0) {
                manager.seekTo(mPauseTime);
            }
            manager.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** The start button: plays, pauses or resumes by state. */
    public void clickStartIcon() {
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                onVideoPause();
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
                }
                break;
            case CURRENT_STATE_PAUSE:
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickResume(mUrl, mTitle, this);
                }
                onVideoResume(false);
                break;
            case CURRENT_STATE_PREPAREING:
                break;
            default:
                startPlayLogic();
        }
    }

    public void release() {
        if (GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.releaseAllVideos();
        } else {
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
    }

    public boolean isInPlayingState() {
        return mCurrentState >= 0 && mCurrentState != CURRENT_STATE_NORMAL
                && mCurrentState != CURRENT_STATE_AUTO_COMPLETE && mCurrentState != CURRENT_STATE_ERROR;
    }

    public int getCurrentPositionWhenPlaying() {
        if (GSYVideoManager.instance().listener() != this) {
            return 0;
        }
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            return (int) GSYVideoManager.instance().getCurrentPosition();
        }
        return 0;
    }

    public GSYVideoViewBridge getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    // ---- state and UI ----

    public void setStateAndUi(int state) {
        // No timer hides the bars here: they stay shown until a tap on the picture. The library
        // hides them by itself a few seconds after they appear during playback.
        dropOwnStartButtonIfReplaced();
        mCurrentState = state;
        mHandler.removeCallbacks(mProgressTask);
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                setProgressAndTime(0, 0, 0, 0, true);
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                mHandler.post(mProgressTask);
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                mHandler.post(mProgressTask);
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
            default:
                break;
        }
    }

    private void dropOwnStartButtonIfReplaced() {
        if (mOwnStartButton != null && mStartButton != mOwnStartButton) {
            if (mOwnStartButton.getParent() instanceof ViewGroup) {
                ((ViewGroup) mOwnStartButton.getParent()).removeView(mOwnStartButton);
            }
            mOwnStartButton = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        dropOwnStartButtonIfReplaced();
    }

    public void setCurrentState(int state) {
        mCurrentState = state;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void hideAllWidget() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        setViewShowState(mLockScreen, GONE);
    }

    protected void changeUiToNormal() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE);
        updateStartImage();
    }

    protected void changeUiToPreparingShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
    }

    protected void changeUiToPlayingShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE);
        updateStartImage();
    }

    protected void changeUiToPauseShow() {
        changeUiToPlayingShow();
        updatePauseCover();
    }

    protected void changeUiToPlayingBufferingShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
    }

    protected void changeUiToCompleteShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE);
        updateStartImage();
    }

    protected void changeUiToError() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
        updateStartImage();
    }

    /** A tap on the picture shows or hides the bars while playing. */
    protected void onClickUiToggle() {
        if (mCurrentState != CURRENT_STATE_PLAYING && mCurrentState != CURRENT_STATE_PAUSE) {
            return;
        }
        if (mBottomContainer.getVisibility() == VISIBLE) {
            hideAllWidget();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            changeUiToPlayingShow();
        } else {
            changeUiToPauseShow();
        }
    }

    protected void updateStartImage() {
        if (mStartButton != null && mStartButton == mOwnStartButton) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    /** The paused frame stays on the TextureView, so no cover is drawn over it. */
    protected void updatePauseCover() {
    }

    /** A touch on the picture, for subclasses (the app draws a like on a double tap). */
    protected void onDiggerAnim(View view, MotionEvent event) {
    }

    protected void touchLongPress(MotionEvent e) {
    }

    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime, boolean forceChange) {
        if (!mTouchingProgressBar || forceChange) {
            mProgressBar.setProgress(progress);
            mBottomProgressBar.setProgress(progress);
        }
        mProgressBar.setSecondaryProgress(secProgress);
        mBottomProgressBar.setSecondaryProgress(secProgress);
        mCurrentTimeTextView.setText(CommonUtil.stringForTime(currentTime));
        mTotalTimeTextView.setText(CommonUtil.stringForTime(totalTime));
    }

    private void updateProgress() {
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.listener() != this) {
            return;
        }
        int position = (int) manager.getCurrentPosition();
        int duration = (int) manager.getDuration();
        int progress = duration > 0 ? (int) (position * 100L / duration) : 0;
        int secProgress = manager.getBufferedPercentage();
        setProgressAndTime(progress, secProgress, position, duration, false);
        if (mGSYVideoProgressListener != null) {
            mGSYVideoProgressListener.onProgress(progress, secProgress, position, duration);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mStartButton) {
            clickStartIcon();
        } else if (v == mTextureViewContainer) {
            onClickUiToggle();
        } else if (v == mThumbImageViewLayout) {
            if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) {
                startPlayLogic();
            } else {
                onClickUiToggle();
            }
        } else if (v == mFullscreenButton) {
            if (mIfCurrentIsFullscreen) {
                quitWindowFullscreen();
            } else {
                startWindowFullscreen(getContext(), true, true);
            }
        } else if (v == mBackButton) {
            if (mIfCurrentIsFullscreen) {
                quitWindowFullscreen();
            } else {
                Activity activity = activityOf(getContext());
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        } else if (v == mLockScreen) {
            mLockCurScreen = !mLockCurScreen;
            mLockScreen.setImageResource(mLockCurScreen ? android.R.drawable.ic_lock_lock
                    : android.R.drawable.ic_lock_idle_lock);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = false;
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.listener() == this && isInPlayingState()) {
            manager.seekTo(manager.getDuration() * seekBar.getProgress() / 100);
        }
    }

    // ---- picture ----

    private void addTextureView() {
        removeTextureView();
        mTextureView = new TextureView(getContext());
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            private Surface surface;

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                GSYVideoManager.instance().setDisplay(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (GSYVideoManager.instance().listener() == GSYBaseVideoPlayer.this) {
                    GSYVideoManager.instance().setDisplay(null);
                }
                if (surface != null) {
                    surface.release();
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
                onSurfaceUpdated(surface);
            }
        });
        mTextureViewContainer.addView(mTextureView, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
        fitTexture();
    }

    private void removeTextureView() {
        if (mTextureView != null) {
            mTextureViewContainer.removeView(mTextureView);
            mTextureView = null;
        }
    }

    private void fitTexture() {
        if (mTextureView == null) {
            return;
        }
        int type = GSYVideoType.getShowType();
        float ratio = type == 1 ? 9f / 16f : type == -5 ? GSYVideoType.getScreenScaleRatio()
                : mVideoWidth > 0 ? mVideoHeight / (float) mVideoWidth : 0;
        // Type 2 (4:3 in the library) and type 4 (the library's cropped full screen) both fall to
        // this plain fill here, so the picture is stretched to the container.
        if ((type != 0 && type != 1 && type != -5) || ratio <= 0) {
            mTextureView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
            return;
        }
        mTextureViewContainer.post(() -> {
            if (mTextureView == null) {
                return;
            }
            int w = mTextureViewContainer.getWidth();
            int h = mTextureViewContainer.getHeight();
            if (w == 0 || h == 0) {
                return;
            }
            int tw = w;
            int th = Math.round(w * ratio);
            if (th > h) {
                th = h;
                tw = Math.round(h / ratio);
            }
            mTextureView.setLayoutParams(new FrameLayout.LayoutParams(tw, th, Gravity.CENTER));
        });
    }

    // ---- fullscreen and small window ----

    protected static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** A copy of this player of the same class shown over the whole activity, taking over playback. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = activityOf(context);
        if (activity == null) {
            return null;
        }
        GSYBaseVideoPlayer full = copyInto(activity, new FrameLayout.LayoutParams(-1, -1), true);
        if (full == null) {
            return null;
        }
        // actionBar is ignored here. The library hides the action bar when it is true.
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        full.mOriginOrientation = activity.getRequestedOrientation();
        if (mLockLand || (mAutoFullWithSize && mVideoWidth > mVideoHeight)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        }
        return full;
    }

    /** A copy of this player of the given size at the bottom right of the activity, taking over playback. */
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        Activity activity = activityOf(getContext());
        if (activity == null) {
            return null;
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size.x, size.y, Gravity.BOTTOM | Gravity.END);
        GSYBaseVideoPlayer small = copyInto(activity, lp, false);
        if (small != null && mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterSmallWidget(mUrl, mTitle, small);
        }
        return small;
    }

    public void hideSmallVideo() {
        if (mOriginPlayer != null && !mIfCurrentIsFullscreen) {
            GSYBaseVideoPlayer origin = handBack();
            if (origin.mVideoAllCallBack != null) {
                origin.mVideoAllCallBack.onQuitSmallWidget(mUrl, mTitle, origin);
            }
        }
    }

    /** Leaves fullscreen: playback goes back to the player the copy was made from. */
    public void quitWindowFullscreen() {
        if (mOriginPlayer == null || !mIfCurrentIsFullscreen) {
            return;
        }
        Activity activity = activityOf(getContext());
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.setRequestedOrientation(mOriginOrientation);
        }
        GSYBaseVideoPlayer origin = handBack();
        if (origin.mVideoAllCallBack != null) {
            origin.mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, origin);
        }
    }

    private GSYBaseVideoPlayer copyInto(Activity activity, FrameLayout.LayoutParams lp, boolean full) {
        GSYBaseVideoPlayer copy;
        try {
            copy = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, full);
        } catch (ReflectiveOperationException e) {
            try {
                copy = getClass().getConstructor(Context.class).newInstance(activity);
                copy.mIfCurrentIsFullscreen = full;
            } catch (ReflectiveOperationException e2) {
                return null;
            }
        }
        copy.mOriginPlayer = this;
        copyStateTo(copy);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(copy, lp);
        moveSurfaceTo(copy);
        return copy;
    }

    private GSYBaseVideoPlayer handBack() {
        GSYBaseVideoPlayer origin = mOriginPlayer;
        copyStateTo(origin);
        ViewGroup parent = (ViewGroup) getParent();
        moveSurfaceTo(origin);
        if (parent != null) {
            parent.removeView(this);
        }
        mOriginPlayer = null;
        return origin;
    }

    private void copyStateTo(GSYBaseVideoPlayer to) {
        to.mUrl = mUrl;
        to.mTitle = mTitle;
        to.mTitleTextView.setText(mTitle);
        to.mCache = mCache;
        to.mMapHeadData = mMapHeadData;
        to.mLooping = mLooping;
        to.mSpeed = mSpeed;
        to.mNeedLockFull = mNeedLockFull;
        to.mIsTouchWiget = mIsTouchWiget;
        to.mIsTouchWigetFull = mIsTouchWigetFull;
        to.mLockLand = mLockLand;
        to.mAutoFullWithSize = mAutoFullWithSize;
        to.mShowFullAnimation = mShowFullAnimation;
        to.mRotateViewAuto = mRotateViewAuto;
        to.mPlayTag = mPlayTag;
        to.mPlayPosition = mPlayPosition;
        to.mVideoWidth = mVideoWidth;
        to.mVideoHeight = mVideoHeight;
        to.mVideoAllCallBack = mVideoAllCallBack;
        to.mGSYVideoProgressListener = mGSYVideoProgressListener;
        to.mPauseTime = mPauseTime;
    }

    private void moveSurfaceTo(GSYBaseVideoPlayer to) {
        int state = mCurrentState;
        GSYVideoManager manager = GSYVideoManager.instance();
        boolean playing = manager.listener() == this;
        mHandler.removeCallbacks(mProgressTask);
        removeTextureView();
        if (playing) {
            manager.setListener(to);
            to.addTextureView();
            to.setStateAndUi(state);
        } else {
            to.setStateAndUi(state == -1 ? CURRENT_STATE_NORMAL : state);
        }
        mCurrentState = CURRENT_STATE_NORMAL;
    }

    // ---- settings ----

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public boolean isLooping() {
        return mLooping;
    }

    /**
     * Only stored. The new speed reaches the media at the next prepare, while the library's
     * setSpeed also changes a video that is already playing.
     */
    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public long getSeekOnStart() {
        return mSeekOnStart;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void setIfCurrentIsFullscreen(boolean ifCurrentIsFullscreen) {
        mIfCurrentIsFullscreen = ifCurrentIsFullscreen;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setIsTouchWigetFull(boolean isTouchWigetFull) {
        mIsTouchWigetFull = isTouchWigetFull;
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
    }

    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
        mReleaseWhenLossAudio = releaseWhenLossAudio;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    public void setHideKey(boolean hideKey) {
        mHideKey = hideKey;
    }

    public void setMapHeadData(Map<String, String> mapHeadData) {
        mMapHeadData = mapHeadData;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mGSYVideoProgressListener = listener;
    }

    /** The view shown before playback (and after it ends), filling the thumbnail area. */
    public void setThumbImageView(View view) {
        if (view == null) {
            return;
        }
        mThumbImageView = view;
        mThumbImageViewLayout.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mThumbImageViewLayout.addView(view, new RelativeLayout.LayoutParams(-1, -1));
    }

    public View getThumbImageView() {
        return mThumbImageView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    /** The view holding the picture (taps on it toggle the bars unless the app sets its own listener). */
    public ViewGroup getSurface_container() {
        return mTextureViewContainer;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public String getUrl() {
        return mUrl;
    }
}
