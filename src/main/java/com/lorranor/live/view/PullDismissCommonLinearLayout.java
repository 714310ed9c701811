package com.lorranor.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Pull down to close: a dialog's content laid out in a column. While the finger drags down the listener
 * hears the distance (to move the window along); on release it hears whether the pull went far
 * enough to close.
 */
public class PullDismissCommonLinearLayout extends LinearLayout {

    public interface OnPullDismissListener {
        void onPullDismiss(float translationY);

        void onRelease(boolean shouldDismiss);
    }

    private final PullDismissTracker tracker = new PullDismissTracker(this);
    private OnPullDismissListener listener;

    public PullDismissCommonLinearLayout(Context context) {
        this(context, null);
    }

    public PullDismissCommonLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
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
