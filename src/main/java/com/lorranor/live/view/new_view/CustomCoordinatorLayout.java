/*
 * Stretches the profile header on a downward pull. While the header's top is not above this
 * layout's top, a downward move past the touch slop makes onInterceptTouchEvent take the gesture.
 * onTouchEvent then turns the finger's travel into an offset for the listener and, on release,
 * animates it back to 0. downY, pulling and offset are shared between the two methods.
 */
package com.lorranor.live.view.new_view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * The profile page's layout: pulling down while the header (the zoom view) is wholly shown
 * stretches the header; the listener hears the stretch in px (half the finger's travel, at most
 * a third of the header's height) and, after release, the stretch going back to 0.
 */
public class CustomCoordinatorLayout extends CoordinatorLayout {

    public interface OnMoveRatioListener {
        void ratio(float offset);
    }

    private final int touchSlop;
    private View zoomView;
    private OnMoveRatioListener listener;
    private float downY;
    private boolean pulling;
    private float offset;

    public CustomCoordinatorLayout(Context context) {
        this(context, null);
    }

    public CustomCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setmZoomView(View zoomView) {
        this.zoomView = zoomView;
    }

    public void setOnMoveRatioListener(OnMoveRatioListener listener) {
        this.listener = listener;
    }

    private boolean headerFullyShown() {
        if (zoomView == null) return false;
        int[] zoom = new int[2];
        int[] self = new int[2];
        zoomView.getLocationOnScreen(zoom);
        getLocationOnScreen(self);
        // Screen tops are compared, so the header counts as fully shown when it has not been
        // scrolled above this layout's top; without a zoom view no pull ever starts.
        return zoom[1] >= self[1];
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && ev.getRawY() - downY > touchSlop && headerFullyShown()) {
                    pulling = true;
                    // Rebasing downY makes the stretch start at 0 where the pull was taken.
                    downY = ev.getRawY();
                    return true;
                }
                break;
            default:
                break;
        }
        // Once pulling, every later event of the gesture stays here instead of reaching the
        // children.
        return pulling || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pulling) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // zoomView is not null here because pulling is only set after headerFullyShown
                // found it. Example: a 300 px header caps the offset at 100 px; 150 px of travel
                // gives 75, and 260 px gives 100.
                float max = zoomView.getHeight() / 3f;
                offset = Math.max(0, Math.min(max, (ev.getRawY() - downY) / 2));
                if (listener != null) listener.ratio(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                ValueAnimator back = ValueAnimator.ofFloat(offset, 0f);
                back.setDuration(200);
                back.addUpdateListener(a -> {
                    offset = (float) a.getAnimatedValue();
                    if (listener != null) listener.ratio(offset);
                });
                back.start();
                return true;
            default:
                return true;
        }
    }
}
