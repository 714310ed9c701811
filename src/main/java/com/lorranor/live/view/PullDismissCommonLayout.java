package com.lorranor.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Pull down to close: a dialog's content. While the finger drags down the listener
 * hears the distance (to move the window along); on release it hears whether the pull went far
 * enough to close.
 */
public class PullDismissCommonLayout extends FrameLayout {

    public interface OnPullDismissListener {
        void onPullDismiss(float translationY);

        void onRelease(boolean shouldDismiss);
    }

    private final PullDismissTracker tracker = new PullDismissTracker(this);
    private OnPullDismissListener listener;

    public PullDismissCommonLayout(Context context) {
        this(context, null);
    }

    public PullDismissCommonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullDismissListener(OnPullDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return tracker.intercept(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return tracker.touch(ev, new PullDismissTracker.Callback() {
            @Override
            public void onPull(float distance) {
                if (listener != null) listener.onPullDismiss(distance);
            }

            @Override
            public void onRelease(boolean dismiss) {
                if (listener != null) listener.onRelease(dismiss);
            }
        });
    }
}
