package com.lorranor.live.thr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that also takes taps: a touch that ends where it began, with no scroll, counts
 * as a click on the list itself (its OnClickListener), so a row's image strip opens the row.
 */
public class WirthRecyclerView extends RecyclerView {

    private float downX, downY;
    private final int touchSlop;

    public WirthRecyclerView(Context context) {
        this(context, null);
    }

    public WirthRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        }
        boolean handled = super.onTouchEvent(e);
        if (e.getActionMasked() == MotionEvent.ACTION_UP
                && Math.abs(e.getX() - downX) < touchSlop && Math.abs(e.getY() - downY) < touchSlop) {
            performClick();
        }
        return handled;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
