/*
 * Plays one video full screen after a shared-element transition and reports where playback stopped
 * when the screen closes. initView reads the video from the intent, either a VideoInfo or a bare
 * URL plus a cover, and prepares the ListPlayer lazily with looping and an optional start offset.
 * It also makes tapping, touching or dragging the player leave the screen. onResume starts
 * playback only the first time, and onPause and onDestroy pause the shared GSYVideoManager.
 * onDestroy then posts a PlayingEvent with the list position, the current playback position and
 * the page index.
 */
package com.lorranor.live.ui.activity;

import android.app.SharedElementCallback;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.os.Parcelable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import com.lorranor.live.R;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.entity.response.VideoInfo;
import com.lorranor.live.event.PlayingEvent;
import com.lorranor.live.ui.adapter.MainFollowAdapter;
import com.lorranor.live.utils.DragCloseHelper;
import com.lorranor.live.widget.ListPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 全屏播放页面
 */
public class FollowFullVideoActivity extends BaseActivity {
    ListPlayer mListPlayer;
    LinearLayout mLayoutPlayerRoot;
    private DragCloseHelper dragCloseHelper;
    /**
     * Used only when the intent carries no VideoInfo; getStringExtra sets these to null when the
     * extras are absent.
     */
    private String videoUrl = "";
    private String coverUrl = "";
    /**
     * Start offset from the intent; only a value above 0 is applied, so 0 or a negative value
     * plays from the start.
     */
    private long mSeek;
    private int mPosition;
    private VideoInfo mVideoInfo;
    /**
     * Stays -1 when the intent has no pageIndex and is passed unchanged in the PlayingEvent.
     */
    private int pageIndex = -1;
    private boolean mPlayStarted;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_follow_full_video;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Override
    protected void initView() {
        mVideoInfo = getIntent().getParcelableExtra("videoInfo");
        coverUrl = getIntent().getStringExtra("coverUrl");
        videoUrl = getIntent().getStringExtra("videoUrl");
        mSeek = getIntent().getLongExtra("seek", 0);
        mPosition = getIntent().getIntExtra("position", 0);
        pageIndex = getIntent().getIntExtra("pageIndex", -1);

        mListPlayer = findViewById(R.id.listPayer);
        mLayoutPlayerRoot = findViewById(R.id.layout_player_root);
        mListPlayer.setLooping(true);
        mListPlayer.setIsTouchWiget(false);
        mListPlayer.setThumbPlay(true);


        // Without a VideoInfo the player takes the bare URL and cover image; with one, both the
        // URL and the title come from the VideoInfo, the title from its music entry.
        if (mVideoInfo == null) {
            mListPlayer.setUpLazy(videoUrl, true, null, null, "");
            mListPlayer.setCoverImage(coverUrl);
        } else {
            mListPlayer.setVideoInfo(mVideoInfo);
            mListPlayer.setVideoTitle(mVideoInfo.getMusic().getTitle());
            mListPlayer.setUpLazy(mVideoInfo.getVideo_url(), true, null, null, "");
        }

        if (mSeek > 0) {
            mListPlayer.setSeekOnStart(mSeek);
        }

        // Uses the same play tag as MainFollowAdapter, so the shared manager's current player
        // carries the list's tag.
        GSYVideoManager.instance().setPlayTag(MainFollowAdapter.TAG);

        mListPlayer.setClickPlayerListener((change, position) -> onBackPressed());
        // The transition name must equal the one the launching screen gave the player, or the
        // player will not animate as a shared element.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            postponeEnterTransition();
            ViewCompat.setTransitionName(mListPlayer, "player");
            startPostponedEnterTransition();
        }

        mListPlayer.setPlayerBgColor(R.color.black);
        dragCloseHelper = new DragCloseHelper(this);
        dragCloseHelper.setShareElementMode(true);
        dragCloseHelper.setDragCloseViews(mLayoutPlayerRoot, mListPlayer);
        // Must run after dragCloseHelper is created, because initListener sets that helper's
        // listener.
        initListener();
        // Any touch that reaches the player leaves the screen. Returning false leaves the event
        // unconsumed.
        mListPlayer.setOnTouchListener((v, event) -> {
            onBackPressed();
            return false;
        });
    }

    @Override
    protected void initListener() {
        dragCloseHelper.setDragCloseListener(new DragCloseHelper.DragCloseListener() {
            @Override
            public boolean intercept() {
                return false;
            }

            @Override
            public void dragging(float progress) {

            }

            @Override
            public void dragStart() {

            }

            @Override
            public void dragCancel() {

            }

            @Override
            public void dragClose(boolean clearImage) {
                // Only a drag close with clearImage set leaves the screen; the other drag
                // callbacks take no action.
                if (clearImage) {
                    onBackPressed();
                }
            }

        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Every callback only logs the stage and then keeps the default behaviour of
            // SharedElementCallback.
            this.setEnterSharedElementCallback(new SharedElementCallback() {
                @Override
                public void onSharedElementStart(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
                    super.onSharedElementStart(sharedElementNames, sharedElements, sharedElementSnapshots);
                    Log.d("test enter b", "onSharedElementStart");
                }

                @Override
                public void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
                    super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots);
                    Log.d("test enter b", "onSharedElementEnd");
                }

                @Override
                public void onRejectSharedElements(List<View> rejectedSharedElements) {
                    super.onRejectSharedElements(rejectedSharedElements);
                    Log.d("test enter b", "onRejectSharedElements");
                }

                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    super.onMapSharedElements(names, sharedElements);
                    Log.d("test enter b", "onMapSharedElements");
                }

                @Override
                public Parcelable onCaptureSharedElementSnapshot(View sharedElement, Matrix viewToGlobalMatrix, RectF screenBounds) {
                    Log.d("test enter b", "onCaptureSharedElementSnapshot");
                    return super.onCaptureSharedElementSnapshot(sharedElement, viewToGlobalMatrix, screenBounds);
                }

                @Override
                public View onCreateSnapshotView(Context context, Parcelable snapshot) {
                    Log.d("test enter b", "onCreateSnapshotView");
                    return super.onCreateSnapshotView(context, snapshot);
                }

                @Override
                public void onSharedElementsArrived(List<String> sharedElementNames, List<View> sharedElements, OnSharedElementsReadyListener listener) {
                    Log.d("test enter b", "onSharedElementsArrived");
                    super.onSharedElementsArrived(sharedElementNames, sharedElements, listener);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume(true);
        // Playback logic starts only on the first resume; later resumes continue playback.
        if (!mPlayStarted) {
            mPlayStarted = true;
            mListPlayer.startPlayLogic();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The drag helper sees each touch before any child view. When it returns true, the event
        // is consumed and neither the player nor its touch listener receives it.
        if (dragCloseHelper.handleEvent(event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        // Pauses first, then reads the playback position from the manager and posts it with the
        // list position and page index before the activity is torn down.
        GSYVideoManager.onPause();
        EventBus.getDefault().post(new PlayingEvent(mPosition, GSYVideoManager.instance().getCurrentPosition(), pageIndex));
        super.onDestroy();
    }
}
