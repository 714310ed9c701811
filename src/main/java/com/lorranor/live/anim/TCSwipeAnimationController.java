package com.lorranor.live.anim;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lorranor.live.entity.response.bean.EnterRoomBean;

/**
 * Clears the live room's overlay by a sideways swipe: dragging right slides the content view with
 * the finger; let go past a third of its width and it slides out (screen cleared), otherwise back.
 * Dragging left on a cleared screen brings it back the same way. Vertical moves and taps are left
 * to others (processEvent returns false for them).
 */
public class TCSwipeAnimationController {

    private static final long ANIMATION_MS = 250;

    private final int touchSlop;
    private View animationView;
    private EnterRoomBean.RoomBean roomInfo;
    private float downX;
    private float downY;
    private boolean dragging;
    private boolean cleared;

    public TCSwipeAnimationController(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAnimationView(View animationView) {
        this.animationView = animationView;
    }

    /** The room on screen. */
    public void setVideoPlayDetail(EnterRoomBean.RoomBean roomInfo) {
        this.roomInfo = roomInfo;
    }

    public boolean processEvent(MotionEvent event) {
        if (animationView == null) {
            return false;
        }
        int width = animationView.getWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = (!cleared && dx > 0) || (cleared && dx < 0);
                }
                if (dragging) {
                    float base = cleared ? width : 0;
                    animationView.setTranslationX(Math.max(0, Math.min(width, base + dx)));
                }
                return dragging;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (!dragging) {
                    return false;
                }
                dragging = false;
                float moved = cleared ? downX - event.getRawX() : event.getRawX() - downX;
                if (moved > width / 3f) {
                    cleared = !cleared;
                }
                ObjectAnimator.ofFloat(animationView, View.TRANSLATION_X, animationView.getTranslationX(), cleared ? width : 0)
                        .setDuration(ANIMATION_MS)
                        .start();
                return true;
            }
            default:
                return dragging;
        }
    }
}
