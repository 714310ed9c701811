/*
 * Auto-advances a ViewPager with one self-rescheduling runnable. schedule always removes any
 * pending run before posting, so at most one is queued. It posts only while looping is on and the
 * view is attached. A touch pauses the timer, and lifting the finger restarts the full interval.
 */
package com.lorranor.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/** A banner pager that can turn to the next page by itself every few seconds, wrapping round. */
public class LoopViewPager extends ViewPager {
    static final long LOOP_INTERVAL_MS = 3000;
    private boolean autoLoop;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (autoLoop && adapter != null && adapter.getCount() > 1) {
                // Wraps past the last page, e.g. with 3 pages item 2 goes to 0.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            // Reschedules even when the adapter has one page or none, so looping starts by itself
            // once pages arrive.
            schedule();
        }
    };

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void autoLoop(boolean autoLoop) {
        this.autoLoop = autoLoop;
        schedule();
    }

    private void schedule() {
        removeCallbacks(next);
        if (autoLoop && isAttachedToWindow()) {
            postDelayed(next, LOOP_INTERVAL_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Stops the timer while the finger is down, so no page turn fights the drag.
            removeCallbacks(next);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }
}
