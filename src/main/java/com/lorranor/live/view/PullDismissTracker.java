/*
 * Detects the pull-down-to-close gesture for a host layout that forwards its onInterceptTouchEvent
 * and onTouchEvent here. intercept claims a gesture once it goes down past the touch slop; touch
 * then reports the distance on each move and, on up or cancel, whether it passed a quarter of the
 * host's height. downY, dragging and distance are shared by both methods and reset for each new
 * gesture.
 */
package com.lorranor.live.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * The pull-down-to-close gesture shared by the pull dismiss layouts: a downward drag, started
 * when the content cannot scroll up any more, reports its distance; letting go past a quarter of
 * the layout's height means close.
 */
class PullDismissTracker {
    interface Callback {
        void onPull(float distance);

        void onRelease(boolean dismiss);
    }

    private static final float DISMISS_RATIO = 0.25f;
    private final View host;
    private final int touchSlop;
    private View scrollingChild;
    private float downY;
    private float downX;
    private boolean dragging;
    private float distance;

    PullDismissTracker(View host) {
        this.host = host;
        this.touchSlop = ViewConfiguration.get(host.getContext()).getScaledTouchSlop();
    }

    void setScrollingChild(View child) {
        this.scrollingChild = child;
    }

    boolean intercept(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                downX = ev.getRawX();
                dragging = false;
                distance = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - downY;
                float dx = Math.abs(ev.getRawX() - downX);
                // The pull may start only when no scrolling child is set or that child cannot
                // scroll further up, so a list that is not at its top keeps the drag for itself.
                boolean atTop = scrollingChild == null || !scrollingChild.canScrollVertically(-1);
                if (dy > touchSlop && dy > dx && atTop) {
                    dragging = true;
                    // Rebasing downY makes the reported distance start at 0 where the drag was
                    // claimed, not at the first touch.
                    downY = ev.getRawY();
                }
                return dragging;
            default:
                return false;
        }
    }

    boolean touch(MotionEvent ev, Callback callback) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                distance = Math.max(0, ev.getRawY() - downY);
                if (callback != null) callback.onPull(distance);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragging;
                dragging = false;
                if (wasDragging && callback != null) {
                    // Example: with a host 800 px tall the threshold is 200 px, so releasing at
                    // 250 px asks to dismiss and releasing at 150 px does not.
                    callback.onRelease(distance > host.getHeight() * DISMISS_RATIO);
                }
                distance = 0;
                return true;
            default:
                return true;
        }
    }
}
