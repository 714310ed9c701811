/*
 * Lets a horizontal drag reach the child under it: once the finger has moved sideways past the
 * touch slop and further than it moved vertically, the view refuses to intercept.
 */
package com.lorranor.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

/** A nested scroll view that leaves mostly sideways drags to its children (pagers, banners). */
public class MyNestedScrollView extends NestedScrollView {
    private final int touchSlop;
    private float downX, downY;

    public MyNestedScrollView(Context context) {
        this(context, null);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Start point of the gesture, which each move is measured against.
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // E.g. slop 16, dx 30 and dy 10 give false; equal dx and dy fall through to the
                // normal vertical handling.
                if (dx > touchSlop && dx > dy) return false;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
