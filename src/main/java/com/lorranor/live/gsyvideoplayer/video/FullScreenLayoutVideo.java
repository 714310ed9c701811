/*
 * Extends the standard GSY video player into a feed-style full-screen player. It picks a
 * cover-image crop and a render scale mode from the video's width and height, keeps the start
 * button and thumbnail hidden through most state changes, and turns taps into either a like
 * animation (double tap) or a delayed play/pause toggle (single tap). Call setTranData before
 * loadCoverImage, long presses or likes, because those read videoInfo. Every state change goes to
 * an optional ControllerCallBack, and likes, long presses and some seek completions are posted on
 * the EventBus. Each prepare with videoInfo set reports one play to the server.
 */
package com.lorranor.live.gsyvideoplayer.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ClipDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorranor.db.VideoWatchDao;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.entity.response.VideoInfo;
import com.lorranor.live.entity.response.VideoRecord;
import com.lorranor.live.event.VideoInfoChange;
import com.lorranor.live.event.VideoLongPressEvent;
import com.lorranor.live.event.VideoPlayNumEvent;
import com.lorranor.live.utils.DimensUtil;
import com.lorranor.live.utils.ScreenUtils;
import com.lorranor.live.utils.VideoWatchUpdate;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.star.baselibrary.entity.BaseResponse;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import moe.codeest.enviews.ENDownloadView;
import moe.codeest.enviews.LineLoadingView;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds per-item data (videoInfo, position) and view references that the UI overrides and gesture
 * handlers share.
 */
public class FullScreenLayoutVideo extends StandardGSYVideoPlayer {

    /**
     * Screen size in pixels, refreshed on every loadCoverImage call.
     */
    int width,height;
    /**
     * Floats, so the height/width division in loadCoverImage is floating point and does not throw
     * on zero.
     */
    float mVideoWidth, mVideoHeight;
    /**
     * Kept so startWindowFullscreen can reload the same cover into the full-screen copy.
     */
    String mCoverOriginUrl;
    String from;
    int mDefaultRes;

    ImageView mCoverImage;

    ImageView mImgProgressbar;

    ImageView mImgProgressbarGray;

    public LinearLayout ll_shadow;

    /**
     * Taken lazily from mImgProgressbar in setStartProgressBar, so setProgressBar does nothing
     * until that has run once.
     */
    private ClipDrawable clipDrawable;
    private ControllerCallBack callBack;
    private int mprogress = 0;
    /**
     * Feed index sent with like and play-count events; stays -1 until setTranData.
     */
    private int position = -1;
    private ArrayList<VideoRecord> dataLooks = new ArrayList<>();
    private VideoInfo videoInfo;
    private int mPlayNum;
    private long startlookTime = 0;
    private boolean isShopPlantGrass = false;
    private VideoWatchDao mVideoWatchDao;



    public FullScreenLayoutVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public FullScreenLayoutVideo(Context context) {
        super(context);
    }

    public FullScreenLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Base init runs first so the inherited views exist, then this layout's extra views are bound.
     * mStartButton is reassigned to iv_start, so inherited code that uses that field acts on this
     * view.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        mCoverImage = findViewById(R.id.thumbImage);
        mImgProgressbar = findViewById(R.id.img_progressbar);
        mImgProgressbarGray = findViewById(R.id.img_progressbar_gray);
        ll_shadow = findViewById(R.id.ll_shadow);
        mStartButton = findViewById(R.id.iv_start);
        mVideoWatchDao=VideoWatchUpdate.getInstance().getVideoWatchDao();
        // The thumbnail is forced visible only while the state is unset (-1), normal or error, so
        // the cover shows before playback starts.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == GSYBaseVideoPlayer.CURRENT_STATE_NORMAL || mCurrentState == GSYBaseVideoPlayer.CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }

        setViewShowState(mStartButton, INVISIBLE);

        // The same LayoutParams object is set back on the bottom bar and also given to the loading
        // bar, so the two views share one instance. The context must be an Activity, or the cast
        // on the next line throws.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mBottomProgressBar.getLayoutParams();
        ScreenUtils.getScreenInch((Activity) context);
        mBottomProgressBar.setLayoutParams(layoutParams);

        mLoadingProgressBar.setLayoutParams(layoutParams);


    }


    /**
     * The layout must contain every id looked up in init.
     */
    @Override
    public int getLayoutId() {
        return R.layout.video_layout_full;
    }


    /**
     * playAndPause receives every state that passes through setStateAndUi.
     */
    public interface ControllerCallBack {
        void onDigger(String tag);
        void playAndPause(int state);
    }



    /**
     * ClipDrawable levels run from 0 to 10000, so multiplying by 100 maps a 0–100 percentage onto
     * the full range. For example, 45 becomes level 4500 and shows 45% of the image.
     */
    public void setProgressBar(int progress,int current) {

        if (current==0 && clipDrawable!=null){
            clipDrawable.setLevel(0);

        }

        if (clipDrawable!=null)
        clipDrawable.setLevel(progress * 100);//设置水平上显示
    }

    /**
     * videoInfo must be non-null here because getPlayNum is called on it right away.
     */
    public void setTranData(VideoInfo videoInfo, int position, boolean isShopPlantGrass){
        this.videoInfo=videoInfo;
        this.position=position;
        this.isShopPlantGrass=isShopPlantGrass;
        mPlayNum = videoInfo.getPlayNum();
    }

    /**
     * Reports the long click as handled without calling super, so View's long-click listener
     * dispatch never runs. Long presses reach the app through touchLongPress instead.
     */
    @Override
    public boolean performLongClick() {
        return true;
    }


    //防止屏幕拉伸
    public void loadCoverImage(String url, int res) {
        // Both values are stored before any work so a later fullscreen copy can repeat this call.
        mCoverOriginUrl = url;
        mDefaultRes = res;

        width = DimensUtil.getInsatance().getwidthPixels(mContext);
        height = DimensUtil.getInsatance().getheightPixels(mContext);

        mVideoWidth=videoInfo.getWidth();
        mVideoHeight=videoInfo.getHeight();

        // mRatio is the video's height/width, and mScreenRatio is 80% of the screen's
        // height/width. For a 1080x2340 screen that is 2.1667*0.8 ≈ 1.733. A zero width gives
        // Infinity, or NaN when both sizes are zero, rather than an exception.
        float mRatio = mVideoHeight / mVideoWidth;
        float mScreenRatio = (height / (width*1f))*0.8f;


        //不进行拉伸
        if ( mVideoWidth> mVideoHeight || mVideoWidth == 0 || mVideoHeight == 0||mVideoHeight==mVideoWidth) {
            GSYVideoType.setShowType(0);
            if (mScreenRatio <= mRatio) {
                // frame takes microseconds, so a video URL yields the frame at one second. error
                // shows res if loading fails.
                Glide.with(getContext().getApplicationContext())
                        .load(url)
                        .apply(
                                new RequestOptions()
                                        .frame(1000000)
                                        .centerCrop()
                                        .error(res))
                        .into(mCoverImage);
            } else {
                Glide.with(getContext().getApplicationContext())
                        .load(url)
                        .apply(
                                new RequestOptions()
                                        .frame(1000000)
                                        .centerInside()
                                        .error(res))
                        .into(mCoverImage);
            }


        } else {
            // Portrait videos at exactly 16:9 (1080x1920 gives 1.777…) use show type 1. Other
            // portrait sizes, such as 720x1560 (ratio 2.1667), use type -5 with mRatio as the
            // scale ratio. These are static GSYVideoType calls, so the setting is not tied to this
            // instance.
            if (mRatio == 16f / 9f) {
                GSYVideoType.setShowType(1);
                Glide.with(getContext().getApplicationContext())
                        .load(url)
                        .apply(
                                new RequestOptions()
                                        .frame(1000000)
                                        .centerInside()
                                        .error(res))
                        .into(mCoverImage);
            } else {
                Glide.with(getContext().getApplicationContext())
                        .load(url)
                        .apply(
                                new RequestOptions()
                                        .frame(1000000)
                                        .centerInside()
                                        .error(res))
                        .into(mCoverImage);
                GSYVideoType.setShowType(-5);
                GSYVideoType.setScreenScaleRatio(mRatio);
            }
        }
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
    }


    /**
     * 设置播放显示状态
     *
     * @param state
     */
    @Override
    public void setStateAndUi(int state) {
        super.setStateAndUi(state);

        if (callBack != null) {
            callBack.playAndPause(state);
        }

    }

    /**
     * Progress values from 3 to 7 hide the thumbnail with a direct setVisibility call, because the
     * setViewShowState override ignores hide requests for that view.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
        if (progress>2&&progress<8){
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }

    }




    /**
     * The event is posted only when the tag parses to 3. A null or non-numeric tag throws inside
     * the try, is printed, and posts nothing.
     */
    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
        //拖动播放 监听重复播放次数
        try {
            if (Integer.valueOf(getTag().toString()) == 3) {
                EventBus.getDefault().post(new VideoPlayNumEvent(position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置显示的时间，播放进度
     */
    @Override
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime, boolean forceChange) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange);

    }

    /**
     * The base class returns a separate player instance. It gets videoInfo before loadCoverImage
     * because loadCoverImage reads its width and height. The cast assumes that instance is this
     * class.
     */
    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);

        FullScreenLayoutVideo videoLayoutPlay = (FullScreenLayoutVideo) gsyBaseVideoPlayer;
        videoLayoutPlay.videoInfo = videoInfo;
        videoLayoutPlay.loadCoverImage(mCoverOriginUrl, mDefaultRes);

        return videoLayoutPlay;
    }

    /**
     * The small-window copy loses its start button: it is hidden and its field set to null.
     */
    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        FullScreenLayoutVideo videoLayoutPlay = (FullScreenLayoutVideo) super.showSmallVideo(size, actionBar, statusBar);
        videoLayoutPlay.mStartButton.setVisibility(GONE);
        videoLayoutPlay.mStartButton = null;
        return videoLayoutPlay;
    }

    /**
     * Once frames reach the surface, the cover is hidden directly, bypassing the setViewShowState
     * filter.
     */
    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    /**
     * Hide requests for the thumbnail layout are dropped here. The INVISIBLE calls in the
     * changeUiTo methods therefore leave it as it was, and only onProgressChanged and
     * onSurfaceUpdated actually hide it.
     */
    @Override
    protected void setViewShowState(View view, int visibility) {
    	if (view == mThumbImageViewLayout && visibility != VISIBLE) {
    		return;
    	}
        super.setViewShowState(view, visibility);
    }

    /**
     * Requires setTranData first, since videoInfo is dereferenced.
     */
    @Override
    protected void touchLongPress(MotionEvent e) {
        super.touchLongPress(e);
        EventBus.getDefault().post(new VideoLongPressEvent(videoInfo.getVideo_id()));
    }

    /**
     * Replaces the base version and hides only these three containers; other widgets keep their
     * visibility.
     */
    @Override
    protected void hideAllWidget() {
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    /**
     * The lock button shows only in fullscreen with mNeedLockFull set. The thumbnail line has no
     * effect because of the setViewShowState filter.
     */
    @Override
    protected void changeUiToPlayingShow() {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ?
                VISIBLE : GONE);

        // Both loading-view types are reset so their animation restarts cleanly on the next
        // buffering.
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }

        if (mLoadingProgressBar instanceof LineLoadingView) {
            ((LineLoadingView) mLoadingProgressBar).reset();
        }

        updateStartImage();
    }

    /**
     * Same layout as playing, plus updatePauseCover for the paused frame.
     */
    @Override
    protected void changeUiToPauseShow() {
        Debuger.printfLog("changeUiToPauseShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ?
                VISIBLE : GONE);

        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }

        if (mLoadingProgressBar instanceof LineLoadingView) {
            ((LineLoadingView) mLoadingProgressBar).reset();
        }

        updateStartImage();
        updatePauseCover();
    }

    /**
     * The bottom container and start button are shown and then hidden again at the end, so both
     * end up hidden. ENDownloadView is started only when its current state is 0, so a running
     * animation is not restarted.
     */
    @Override
    protected void changeUiToPreparingShow() {
        Debuger.printfLog("changeUiToPreparingShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mLockScreen, GONE);

        if (mLoadingProgressBar instanceof ENDownloadView) {
            if (((ENDownloadView) mLoadingProgressBar).getCurrentState() == 0) {
                ((ENDownloadView) mLoadingProgressBar).start();
            }
        }
        if (mLoadingProgressBar instanceof LineLoadingView) {
            ((LineLoadingView) mLoadingProgressBar).start();
        }
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);

    }

    /**
     * The start button is set visible and then hidden again at the end, so it finishes invisible
     * while the thumbnail shows.
     */
    @Override
    protected void changeUiToNormal() {
        Debuger.printfLog("changeUiToNormal");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ?
                VISIBLE : GONE);

        updateStartImage();

        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
        if (mLoadingProgressBar instanceof LineLoadingView) {
            ((LineLoadingView) mLoadingProgressBar).reset();
        }
        setViewShowState(mStartButton, INVISIBLE);
    }


    /**
     * Reports one play per prepare, and only after setTranData has supplied the id.
     */
    @Override
    public void onPrepared() {
        super.onPrepared();

        if (videoInfo!=null){

            playFilm();

        }
    }


    @Override
    public void onVideoResume() {
        super.onVideoResume();

        Log.i("video==","onVideoResume");
    }

    /**
     * Pops the start button from 1.5x back to 1x on both axes together over 100 ms.
     */
    @Override
    public void onVideoPause() {
        super.onVideoPause();

        Log.i("video==","onVideoPause");


        //高级特效
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(mStartButton, View.SCALE_Y, 1.5f,1);
        animatorY.setDuration(100);
        animatorY.setInterpolator(new LinearInterpolator());

        ObjectAnimator animatorX = ObjectAnimator.ofFloat(mStartButton, View.SCALE_X, 1.5f,1);
        animatorX.setDuration(100);
        animatorX.setInterpolator(new LinearInterpolator());


        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorY,animatorX);
        animatorSet.start();



    }


    /**
     * This overload calls the base pause directly, so it skips the pop animation. It can also hide
     * the start button.
     */
    public void onVideoPause(boolean isHideStart) {
        super.onVideoPause();

        if (isHideStart)
            setViewShowState(mStartButton, INVISIBLE);


    }



    /**
     * Playback starts with the bottom container and start button hidden, whatever the base class
     * showed.
     */
    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();

        Log.i("play===","startAfterPrepared");

        setViewShowState(mBottomContainer, INVISIBLE);

        setViewShowState(mStartButton, INVISIBLE);


    }




    /**
     * Start button hidden and loader running while buffering mid-playback; lock hidden.
     */
    @Override
    protected void changeUiToPlayingBufferingShow() {
        Debuger.printfLog("changeUiToPlayingBufferingShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mLockScreen, GONE);

        if (mLoadingProgressBar instanceof ENDownloadView) {
            if (((ENDownloadView) mLoadingProgressBar).getCurrentState() == 0) {
                ((ENDownloadView) mLoadingProgressBar).start();
            }
        }
        if (mLoadingProgressBar instanceof LineLoadingView) {
            ((LineLoadingView) mLoadingProgressBar).start();
        }
    }

    /**
     * Unlike playing and pause, completion shows the thumbnail and start button again.
     */
    @Override
    protected void changeUiToCompleteShow() {
        Debuger.printfLog("changeUiToCompleteShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ?
                VISIBLE : GONE);

        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }

        if (mLoadingProgressBar instanceof LineLoadingView) {
            ((LineLoadingView) mLoadingProgressBar).reset();
        }

        updateStartImage();

    }


    @Override
    public void clickStartIcon() {
        super.clickStartIcon();
    }

    @Override
    protected void startPrepare() {
        super.startPrepare();
        Log.i("play===","startPrepare");
    }

    //视频播放 点赞动画大部分内容
    @Override
    protected void onDiggerAnim(View view, MotionEvent event) {
        super.onDiggerAnim(view, event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                longStart = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                if (mHits[0] >= (SystemClock.uptimeMillis() - 500)) {
                    isDoubleHit=false;
                    addDiggerAnim(event);
                } else {
                    if (System.currentTimeMillis() - longStart < 500) {
                        postDelayed(() -> {
                            if (isDoubleHit) {
                                clickStartIcon();
                            }
                        },300);
                    }
                }

                break;
        }
    }

    /**
     * Stays false from a double tap until that like animation ends, so single-tap toggles are
     * suppressed during it.
     */
    private boolean isDoubleHit=true;
    /**
     * Two slots make this a double-tap detector: a tap counts when the previous one fell inside
     * the 500 ms window.
     */
    private long[] mHits = new long[2];
    long longStart = 0;

    @Override
    public void setLooping(boolean looping) {
        super.setLooping(looping);
    }


    //点赞动画
    private float[] num = {-30f, -20f, 0f, 20f, 30f};
    /**
     * The 300x300 heart is centered horizontally on the tap with its bottom at the tap point. A
     * tap at (500, 800) gives margins left 350, top 500. Timeline: 0–100 ms it shrinks from 2x to
     * 0.9x and fades in, with the tilt applied at once (duration 0). At 150–200 ms it settles to
     * 1x. From 400 ms it rises 600 px by 1200 ms, fades out by 700 ms and grows to 3x by 1100 ms.
     */
    private void addDiggerAnim(MotionEvent event) {
        final ImageView iv = new ImageView(mContext);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(300, 300);

        lp.leftMargin = (int) event.getX() - 150;
        lp.topMargin = (int) event.getY() - 300;
        iv.setImageDrawable(getResources().getDrawable(R.drawable.icon_home_like));
        iv.setLayoutParams(lp);
        addView(iv);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scale(iv, "scaleX", 2f, 0.9f, 100, 0))
                .with(scale(iv, "scaleY", 2f, 0.9f, 100, 0))
                .with(rotation(iv, 0, 0, num[new Random().nextInt(num.length)]))
                .with(alpha(iv, 0f, 1f, 100, 0))
                .with(scale(iv, "scaleX", 0.9f, 1f, 50, 150))
                .with(scale(iv, "scaleY", 0.9f, 1f, 50, 150))
                .with(translationY(iv, 0, -600f, 800, 400))
                .with(alpha(iv, 1f, 0, 300, 400))
                .with(scale(iv, "scaleX", 1f, 3f, 700, 400))
                .with(scale(iv, "scaleY", 1f, 3f, 700, 400));
        animatorSet.start();
        // The listener is added right after start, but the end callback comes much later, so it
        // still fires. It removes the heart and re-enables single-tap toggling.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeViewInLayout(iv);
                isDoubleHit=true;
            }
        });

        //点赞事件
        EventBus.getDefault().post(new VideoInfoChange("videocommend",videoInfo,position,event.getX(),event.getY()));
    }


    /**
     * Builds a linear float animator for the named property that waits delay ms, then runs for
     * time ms. The helpers below differ only in the property they animate.
     */
    private ObjectAnimator scale(View iv, String type, float start, float end, long time, long delay) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(iv, type, new float[]{start, end});
        scaleX.setInterpolator(new LinearInterpolator());
        scaleX.setStartDelay(delay);
        scaleX.setDuration(time);
        return scaleX;
    }

    private ObjectAnimator translationX(View iv, float start, float end, long time, long delay) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(iv, "translationX", new float[]{start, end});
        scaleX.setInterpolator(new LinearInterpolator());
        scaleX.setStartDelay(delay);
        scaleX.setDuration(time);
        return scaleX;
    }

    private ObjectAnimator translationY(View iv, float start, float end, long time, long delay) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(iv, "translationY", new float[]{start, end});
        scaleX.setInterpolator(new LinearInterpolator());
        scaleX.setStartDelay(delay);
        scaleX.setDuration(time);
        return scaleX;
    }

    private ObjectAnimator alpha(View iv, float start, float end, long time, long delay) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(iv, "alpha", new float[]{start, end});
        scaleX.setInterpolator(new LinearInterpolator());
        scaleX.setStartDelay(delay);
        scaleX.setDuration(time);
        return scaleX;
    }

    /**
     * The identity interpolator makes this linear. With a duration of 0, the view jumps straight
     * to the final angle.
     */
    private ObjectAnimator rotation(View iv, long haveToTime, long firstDelay, float... values) {
        ObjectAnimator drop = ObjectAnimator.ofFloat(iv, "rotation", values);
        drop.setDuration(haveToTime);
        drop.setStartDelay(firstDelay);
        drop.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float v) {
                return v;
            }
        });
        return drop;
    }


    /**
     * A null callback is allowed; setStateAndUi checks for it.
     */
    public void setCallBack(ControllerCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * State 11 shows the base bottom bar and hides both image bars; any other value does the
     * opposite. mImgProgressbarGray is assumed present whenever mImgProgressbar is.
     */
    public void setBarVisible(int state) {
        if (mImgProgressbar!=null){
            mImgProgressbar.setVisibility(state==11?View.GONE:View.VISIBLE);
            mImgProgressbarGray.setVisibility(state==11?View.GONE:View.VISIBLE);
        }
        mBottomProgressBar.setVisibility(state==11?View.VISIBLE:View.GONE);
    }

    /**
     * The image's drawable must be a ClipDrawable, or the cast throws. The level uses the 0–10000
     * ClipDrawable range, and each call re-pins the bar 49 dp above the bottom.
     */
    public void setStartProgressBar(int level) {
        if (mImgProgressbar!=null){
            if (clipDrawable==null)
                clipDrawable=(ClipDrawable)mImgProgressbar.getDrawable();
            clipDrawable.setLevel(level);
            clipDrawable.setVisible(true,true);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mImgProgressbar.getLayoutParams();
            layoutParams.bottomMargin = DensityUtil.dip2px(mImgProgressbar.getContext(),49);
            mImgProgressbar.setLayoutParams(layoutParams);
        }
    }

    //播放一次 加一次
    public void playFilm(){

        Map<String,Object> params = new HashMap<>();
        params.put("id",videoInfo.getId());
        AppApiService.getInstance().playFilm(params, new NetObserver<BaseResponse>(mContext,false) {
            @Override
            public void onSuccess(BaseResponse o) {
            }

            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void disposable(Disposable d) {
            }
        });


    }


}
