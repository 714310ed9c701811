/*
 * Lays out a content child and a right menu side by side and slides both left by offset, the only
 * position state: 0 is closed and the menu's measured width is open. Moves made by code go through
 * animateTo, which reports a start (isFully false) and an end (isFully true) to every listener.
 * Finger drags are claimed in onInterceptTouchEvent, then move offset directly in onTouchEvent and
 * settle through animateTo on release.
 */
package com.lorranor.live.widget.slidemenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A page with a menu that slides in from the right: the first child is the content, the second
 * the right menu (80% of the width unless it asks for less). The menu opens and closes by code
 * (toggleRightSlide, closeRightSlide) and, when scrolling is enabled, by dragging the content
 * sideways. Mode 1002 is the right menu, the only one this layout offers.
 */
public class SlideMenuLayout extends ViewGroup {
    public static final int SLIDE_MODE_RIGHT = 1002;

    private final List<OnSlideChangedListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private int slideMode = SLIDE_MODE_RIGHT;
    private boolean allowTogging = true;
    private boolean enableScrollView = true;
    /**
     * Pixels the content is pushed left, kept between 0 and the menu width by setOffset.
     */
    private float offset;
    private float downX, downY, lastX;
    private boolean dragging;
    private ValueAnimator animator;

    public SlideMenuLayout(Context context) {
        this(context, null);
    }

    public SlideMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSlideMode(int slideMode) {
        this.slideMode = slideMode;
    }

    public void setAllowTogging(boolean allowTogging) {
        this.allowTogging = allowTogging;
    }

    public void setEnableScrollView(boolean enableScrollView) {
        this.enableScrollView = enableScrollView;
    }

    public void addOnSlideChangedListener(OnSlideChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public boolean isRightSlideOpen() {
        // True only when fully open; the offset > 0 test keeps a layout with a zero-width menu
        // from reading as open.
        return offset > 0 && offset >= menuWidth();
    }

    public void toggleRightSlide() {
        if (!allowTogging) return;
        // Any partial opening counts as open, so a half-open menu closes.
        animateTo(offset > 0 ? 0 : menuWidth());
    }

    public void closeRightSlide() {
        animateTo(0);
    }

    private View menu() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int menuWidth() {
        View menu = menu();
        return menu == null ? 0 : menu.getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int exactHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        if (getChildCount() > 0) {
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), exactHeight);
        }
        View menu = menu();
        if (menu != null) {
            LayoutParams lp = menu.getLayoutParams();
            // A positive layout width is capped at the view width; match or wrap content get 80%,
            // for example 800 of 1000.
            int menuWidth = lp != null && lp.width > 0 ? Math.min(lp.width, width) : (int) (width * 0.8f);
            menu.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY), exactHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int shift = (int) offset;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            // Example with width 1000, menu 800, fully open: the content spans -800 to 200 and the
            // menu 200 to 1000.
            content.layout(-shift, 0, width - shift, content.getMeasuredHeight());
        }
        View menu = menu();
        if (menu != null) {
            menu.layout(width - shift, 0, width - shift + menu.getMeasuredWidth(), menu.getMeasuredHeight());
        }
    }

    private void setOffset(float value) {
        offset = Math.max(0, Math.min(menuWidth(), value));
        // Children are moved by the next layout pass, not by translation.
        requestLayout();
    }

    private void animateTo(float target) {
        if (animator != null) {
            // Listeners are removed before cancel, because cancelling fires the end callback and
            // would report a move that never finished.
            animator.removeAllListeners();
            animator.cancel();
        }
        float start = offset;
        boolean opening = target > start;
        animator = ValueAnimator.ofFloat(start, target);
        animator.setDuration(250);
        animator.addUpdateListener(a -> setOffset((float) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                notifyListeners(target > 0, true);
            }
        });
        notifyListeners(opening, false);
        animator.start();
    }

    private void notifyListeners(boolean isOpen, boolean isFully) {
        // Iterates a copy so a listener can add listeners during the callback.
        for (OnSlideChangedListener listener : new ArrayList<>(listeners)) {
            listener.onSlideChanged(this, isOpen, isFully);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableScrollView || menu() == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // Never claims the down event, so children still receive taps.
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Sideways means past the touch slop and more than twice the vertical movement.
                boolean sideways = Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) * 2;
                // Opening needs a closed menu and a leftward drag that began in the rightmost 15%
                // of the width, past x 918 on a 1080 px view. Closing accepts any rightward drag
                // while the menu is partly or fully open.
                boolean opening = dx < 0 && offset == 0 && downX > getWidth() * 0.85f;
                boolean closing = dx > 0 && offset > 0;
                if (sideways && (opening || closing)) {
                    dragging = true;
                    // Measuring from here keeps the content from jumping by the distance already
                    // moved.
                    lastX = ev.getX();
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises offset, pulling the menu in.
                setOffset(offset + lastX - ev.getX());
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Settles to the nearer end: with an 800 px menu, 450 opens and 300 closes.
                animateTo(offset > menuWidth() / 2f ? menuWidth() : 0);
                return true;
            default:
                return true;
        }
    }
}
