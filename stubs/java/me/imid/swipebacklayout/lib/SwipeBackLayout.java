// A small stand-in for SwipeBackLayout (me.imid.swipebacklayout), written for this app: a frame put
// around an activity's content. A drag that starts at an enabled screen edge moves the content
// with the finger; let go past a third of the way and the content slides off and the activity
// finishes, else it slides back. Swipe listeners hear the edge touch, the states and the threshold.
package me.imid.swipebacklayout.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;
    public static final int EDGE_RIGHT = 2;
    public static final int EDGE_BOTTOM = 8;
    public static final int EDGE_ALL = EDGE_LEFT | EDGE_RIGHT | EDGE_BOTTOM;
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    /**
     * The threshold is fixed at a third and has no setter here. The library's default is 0.3, and
     * setScrollThresHold can change it.
     */
    private static final float THRESHOLD = 1 / 3f;

    public interface SwipeListener {
        void onScrollStateChange(int state, float scrollPercent);

        void onEdgeTouch(int edgeFlag);

        void onScrollOverThreshold();
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int edgeSize;
    private Activity activity;
    private View content;
    private int edgeFlags = EDGE_LEFT;
    private boolean enabled = true;
    private int trackingEdge;
    private float downX, downY;
    private boolean overThreshold;

    public SwipeBackLayout(Context context) {
        super(context);
        edgeSize = (int) (20 * context.getResources().getDisplayMetrics().density);
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
    }

    public void setEnableGesture(boolean enable) {
        enabled = enable;
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    /** Moves the activity's content into this layout. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        if (decorChild == null || decorChild == this) return;
        decor.removeView(decorChild);
        // The moved content keeps its own background here; the library also gives it the theme's
        // windowBackground.
        addView(decorChild, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content = decorChild;
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private int edgeAt(float x, float y) {
        if ((edgeFlags & EDGE_LEFT) != 0 && x < edgeSize) return EDGE_LEFT;
        if ((edgeFlags & EDGE_RIGHT) != 0 && x > getWidth() - edgeSize) return EDGE_RIGHT;
        if ((edgeFlags & EDGE_BOTTOM) != 0 && y > getHeight() - edgeSize) return EDGE_BOTTOM;
        return 0;
    }

    private float percent(float dx, float dy) {
        switch (trackingEdge) {
            case EDGE_LEFT: return Math.max(0, dx) / Math.max(1, getWidth());
            case EDGE_RIGHT: return Math.max(0, -dx) / Math.max(1, getWidth());
            default: return Math.max(0, -dy) / Math.max(1, getHeight());
        }
    }

    private void move(float percent) {
        if (content == null) return;
        content.setTranslationX(trackingEdge == EDGE_LEFT ? percent * getWidth() : trackingEdge == EDGE_RIGHT ? -percent * getWidth() : 0);
        content.setTranslationY(trackingEdge == EDGE_BOTTOM ? -percent * getHeight() : 0);
    }

    private void state(int state, float percent) {
        for (SwipeListener listener : new ArrayList<>(listeners)) listener.onScrollStateChange(state, percent);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enabled || content == null) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            trackingEdge = edgeAt(downX, downY);
            overThreshold = false;
            if (trackingEdge != 0) {
                for (SwipeListener listener : new ArrayList<>(listeners)) listener.onEdgeTouch(trackingEdge);
            }
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && trackingEdge != 0
                && percent(ev.getX() - downX, ev.getY() - downY) * Math.max(getWidth(), 1) > edgeSize / 2f) {
            state(STATE_DRAGGING, percent(ev.getX() - downX, ev.getY() - downY));
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (trackingEdge == 0 || content == null) return super.onTouchEvent(ev);
        float percent = percent(ev.getX() - downX, ev.getY() - downY);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                move(percent);
                if (!overThreshold && percent >= THRESHOLD) {
                    overThreshold = true;
                    for (SwipeListener listener : new ArrayList<>(listeners)) listener.onScrollOverThreshold();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only the distance dragged decides closing here. The library also closes on a
                // fling toward the far side, even below the threshold.
                settle(percent >= THRESHOLD && ev.getActionMasked() == MotionEvent.ACTION_UP);
                trackingEdge = 0;
                return true;
            default:
                return true;
        }
    }

    private void settle(final boolean close) {
        final int edge = trackingEdge;
        state(STATE_SETTLING, close ? 1f : 0f);
        float x = !close ? 0 : edge == EDGE_LEFT ? getWidth() : edge == EDGE_RIGHT ? -getWidth() : 0;
        float y = close && edge == EDGE_BOTTOM ? -getHeight() : 0;
        content.animate().translationX(x).translationY(y).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                content.animate().setListener(null);
                state(STATE_IDLE, close ? 1f : 0f);
                if (close && activity != null && !activity.isFinishing()) {
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
            }
        }).start();
    }
}
