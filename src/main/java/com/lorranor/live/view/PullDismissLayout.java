package com.lorranor.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pull down to close: the comment list's sheet; setRecyclerView names the list that must be at its top. While the finger drags down the listener
 * hears the distance (to move the window along); on release it hears whether the pull went far
 * enough to close.
 */
public class PullDismissLayout extends FrameLayout {

    public interface OnPullDismissListener {
        void onPullDismiss(float translationY);

        void onRelease(boolean shouldDismiss);
    }

    private final PullDismissTracker tracker = new PullDismissTracker(this);
    private OnPullDismissListener listener;

    public PullDismissLayout(Context context) {
        this(context, null);
    }

    public PullDismissLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullDismissListener(OnPullDismissListener listener) {
        this.listener = listener;
    }

    /** The list inside; the pull starts only when it is scrolled to its top. */
    public void setRecyclerView(RecyclerView recyclerView) {
        tracker.setScrollingChild(recyclerView);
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
