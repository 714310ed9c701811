/*
 * The list's scroll listener must feed both methods: onScroll records the visible item range and
 * count, and onScrollStateChanged calls playVideo once scrolling settles. playVideo reads
 * visibleCount from the last onScroll, so before any onScroll it checks only the first child. The
 * playing position lives in GSYVideoManager's shared instance.
 */
package com.lorranor.live.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Plays the list video that rests in the middle band of the screen. When the list stops, the
 * first item whose player (view id playId) is fully shown with its top between rangeTop and
 * rangeBottom (screen y) starts playing; when the playing item scrolls out of the visible items,
 * playback is released.
 */
public class ScrollCalculatorHelper {
    private final int playId;
    private final int rangeTop;
    private final int rangeBottom;
    private int firstVisible = -1;
    private int lastVisible = -1;
    private int visibleCount;

    public ScrollCalculatorHelper(int playId, int rangeTop, int rangeBottom) {
        this.playId = playId;
        // The bounds are put in order, so passing 800 and 300 gives the band 300 to 800.
        this.rangeTop = Math.min(rangeTop, rangeBottom);
        this.rangeBottom = Math.max(rangeTop, rangeBottom);
    }

    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            playVideo(view);
        }
    }

    public void onScroll(RecyclerView view, int firstVisibleItem, int lastVisibleItem, int visibleItemCount) {
        // Nothing is done while the visible range is unchanged, so the release check runs only
        // when items enter or leave.
        if (firstVisible == firstVisibleItem && lastVisible == lastVisibleItem) {
            return;
        }
        firstVisible = firstVisibleItem;
        lastVisible = lastVisibleItem;
        visibleCount = visibleItemCount;
        int playing = GSYVideoManager.instance().getPlayPosition();
        // Only a non-negative play position is checked, and it is released once it falls outside
        // first..last.
        if (playing >= 0 && (playing < firstVisibleItem || playing > lastVisibleItem)) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    void playVideo(RecyclerView view) {
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        if (layoutManager == null) return;
        // One child beyond the visible count is checked: with visibleCount 3, children 0 to 3 are
        // tried in layout order.
        int count = Math.min(layoutManager.getChildCount(), visibleCount + 1);
        for (int i = 0; i < count; i++) {
            View child = layoutManager.getChildAt(i);
            View playerView = child == null ? null : child.findViewById(playId);
            if (!(playerView instanceof GSYBaseVideoPlayer)) continue;
            GSYBaseVideoPlayer player = (GSYBaseVideoPlayer) playerView;
            Rect rect = new Rect();
            player.getLocalVisibleRect(rect);
            // The local visible rect spans the whole player only when no part is clipped, so a
            // partly hidden player is skipped.
            if (rect.top != 0 || rect.bottom != player.getHeight()) continue;
            int[] location = new int[2];
            player.getLocationOnScreen(location);
            if (location[1] < rangeTop || location[1] > rangeBottom) continue;
            int state = player.getCurrentState();
            // Only an idle, failed or finished player is started, and one in any other state is
            // left alone. The loop still stops here, so at most one player is chosen.
            if (state == GSYBaseVideoPlayer.CURRENT_STATE_NORMAL || state == GSYBaseVideoPlayer.CURRENT_STATE_ERROR
                    || state == GSYBaseVideoPlayer.CURRENT_STATE_AUTO_COMPLETE) {
                player.startPlayLogic();
            }
            return;
        }
    }
}
