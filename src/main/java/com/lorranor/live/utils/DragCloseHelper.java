/*
 * The owning screen forwards its touches to handleEvent, after setDragCloseViews has supplied the
 * container and the child to move; without both views, every event is passed on. A drag starts
 * only when a single pointer moves more than 20 px down and more vertically than horizontally.
 * From then on moves are consumed and move() translates, scales and fades. On release, a
 * translation beyond CLOSE_RATIO of the parent height calls dragClose or finishes the activity;
 * otherwise reset() animates back. The listener can veto at any moment through intercept().
 */
package com.lorranor.live.utils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * Drag-down-to-close for a full screen page: a downward drag moves and shrinks the content view;
 * let go past a fifth of the parent's height and the page closes (dragClose(true) in shared
 * element mode, so the transition carries the image back), otherwise it springs back.
 */
public class DragCloseHelper {
    /**
     * Example: with a 2000 px parent, closing needs a release with translationY above 400.
     */
    private static final float CLOSE_RATIO = 0.2f;
    /**
     * Floor for the child's scale, however far it is dragged.
     */
    private static final float MIN_SCALE = 0.4f;

    public interface DragCloseListener {
        boolean intercept();

        void dragStart();

        void dragging(float progress);

        void dragCancel();

        void dragClose(boolean isShareElementMode);
    }

    private final Activity activity;
    private View parentView;
    private View childView;
    private DragCloseListener listener;
    private boolean shareElementMode;
    private float downX, downY;
    private boolean dragging;
    /**
     * The pointer that began the touch; setting it to -1 makes later moves fail the check, so no
     * drag restarts until ACTION_DOWN.
     */
    private int pointerId;

    public DragCloseHelper(Activity activity) {
        this.activity = activity;
    }

    public void setShareElementMode(boolean shareElementMode) {
        this.shareElementMode = shareElementMode;
    }

    public void setDragCloseViews(View parentView, View childView) {
        this.parentView = parentView;
        this.childView = childView;
    }

    public void setDragCloseListener(DragCloseListener listener) {
        this.listener = listener;
    }

    /** Feeds a touch; true when the drag consumed it. */
    public boolean handleEvent(MotionEvent event) {
        if (parentView == null || childView == null) return false;
        // A true intercept() clears the dragging flag and hands on the event, whatever its action.
        if (listener != null && listener.intercept()) {
            dragging = false;
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pointerId = event.getPointerId(0);
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE: {
                // A second finger, or a different first pointer, ends a running drag and animates
                // the view back.
                if (event.getPointerCount() > 1 || event.getPointerId(0) != pointerId) {
                    if (dragging) {
                        dragging = false;
                        pointerId = -1; // no new drag until the next touch
                        reset();
                    }
                    return false;
                }
                float dy = event.getRawY() - downY;
                float dx = event.getRawX() - downX;
                // Example: dy 30, dx 10 starts a drag; dy 30, dx 40 does not, leaving horizontal
                // swipes to other handlers.
                if (!dragging && dy > 20 && Math.abs(dy) > Math.abs(dx)) {
                    dragging = true;
                    if (listener != null) listener.dragStart();
                }
                if (dragging) {
                    // A finger moving back above its start is clamped to 0, so the child never
                    // rises above its place; dx is not clamped.
                    move(dx, Math.max(0, dy));
                    return true;
                }
                return false;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return false;
                dragging = false;
                // Compares the translation left by the last move(), not the raw finger position.
                if (childView.getTranslationY() > parentView.getHeight() * CLOSE_RATIO) {
                    if (listener != null) {
                        listener.dragClose(shareElementMode);
                    } else {
                        activity.finish();
                    }
                } else {
                    reset();
                }
                return true;
            default:
                return dragging;
        }
    }

    private void move(float dx, float dy) {
        // Max with 1 avoids dividing by zero before layout gives the parent a height.
        float height = Math.max(1, parentView.getHeight());
        float progress = Math.min(1f, dy / height);
        // Example: height 2000, dy 500 gives progress 0.25, scale 0.75 and alpha 191. At dy 1200,
        // progress 0.6 hits the 0.4 floor. At dy 2400 progress caps at 1 and alpha reaches 0.
        float scale = Math.max(MIN_SCALE, 1 - progress);
        childView.setTranslationX(dx);
        childView.setTranslationY(dy);
        childView.setScaleX(scale);
        childView.setScaleY(scale);
        if (parentView.getBackground() instanceof ColorDrawable) {
            // mutate() keeps the alpha change from reaching other views that share this drawable's
            // state.
            parentView.getBackground().mutate().setAlpha((int) (255 * (1 - progress)));
        }
        if (listener != null) listener.dragging(progress);
    }

    private void reset() {
        float startX = childView.getTranslationX();
        float startY = childView.getTranslationY();
        float startScale = childView.getScaleX();
        // f runs from 1 to 0, taking each value from its captured start back to rest; the scale
        // goes from startScale to 1.
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            childView.setTranslationX(startX * f);
            childView.setTranslationY(startY * f);
            float s = 1 - (1 - startScale) * f;
            childView.setScaleX(s);
            childView.setScaleY(s);
            if (parentView.getBackground() instanceof ColorDrawable) {
                // Alpha here is derived from the start scale rather than progress: startScale 0.75
                // gives 191 at f = 1, rising to 255.
                parentView.getBackground().mutate().setAlpha((int) (255 * (1 - f * (1 - startScale))));
            }
        });
        animator.start();
        // dragCancel fires as the spring-back starts, not when it ends.
        if (listener != null) listener.dragCancel();
    }
}
