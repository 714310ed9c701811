/*
 * Takes the touch stream away from a tag: onInterceptTouchEvent claims it when the down lands on a
 * tag. onTouchEvent then records where the finger and the tag started and moves the tag by
 * changing its margins, limited to the range. On up it deletes the tag, treats the touch as a tap,
 * or just leaves the tag where it is. touchChild ties the calls together from down to up or
 * cancel.
 */
package com.lorranor.live.thr.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.star.baselibrary.entity.SearchShopBean;

/**
 * The layer over a grass photo that holds its goods tags (PictureTagView). addTag puts a tag for a
 * goods item at a point; a tag can be dragged within the photo (the display range view), and a tag
 * let go over the bottom strip of the layer is removed. While a tag is dragged the listener hears
 * its place, true, and the delete hint; when it is let go, false.
 */
public class PictureTagLayout extends RelativeLayout {

    public interface OnMoveViewListener {
        void onMove(int x, int y, boolean state, String removeTag);
    }

    /**
     * This hint goes to the listener on every move; the other one replaces it only while the
     * finger is over the delete strip.
     */
    private static final String DRAG_TO_DELETE = "拖动到此处删除";
    private static final String RELEASE_TO_DELETE = "松手即可删除";

    private OnMoveViewListener onMoveViewListener;
    private View displayRangeView;
    /**
     * This is the tag under the finger, set on down and cleared on up or cancel. downX, downY,
     * startLeft and startTop are the base each move adds its offset to.
     */
    private View touchChild;
    private float downX, downY;
    private int startLeft, startTop;

    public PictureTagLayout(Context context) {
        super(context);
    }

    public PictureTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMoveViewListener(OnMoveViewListener listener) {
        this.onMoveViewListener = listener;
    }

    /** The view (the photo) whose bounds a tag is kept within. */
    public void setDisplayRangeView(View view) {
        this.displayRangeView = view;
    }

    /** Adds a tag showing the goods item, its top left at (x, y) of this layer. */
    public void addTag(Context context, int x, int y, SearchShopBean.ListBean bean) {
        // Every tag added here points Right.
        PictureTagView tag = new PictureTagView(context, PictureTagView.Direction.Right);
        tag.inputSetTag(bean);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A tag is placed by its margins, and dragging moves it by changing these same margins.
        params.leftMargin = x;
        params.topMargin = y;
        addView(tag, params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The tag is found only on down; later events reuse it, and a true return sends them to
        // onTouchEvent instead of the tag.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchChild = childAt((int) ev.getX(), (int) ev.getY());
        }
        return touchChild != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down arrives here after interception, so the tag is looked up again.
                // Returning false when no tag is hit leaves the gesture to other views.
                touchChild = childAt((int) event.getX(), (int) event.getY());
                if (touchChild == null) return false;
                downX = event.getX();
                downY = event.getY();
                LayoutParams start = (LayoutParams) touchChild.getLayoutParams();
                startLeft = start.leftMargin;
                startTop = start.topMargin;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchChild == null) return false;
                LayoutParams params = (LayoutParams) touchChild.getLayoutParams();
                Rect range = range();
                // For example, startLeft 100 plus a 50 px finger move gives 150. In a range
                // 0..1080, with a 200 px wide tag, the limits are 0..880, so 150 stands.
                params.leftMargin = clamp(startLeft + (int) (event.getX() - downX), range.left, range.right - touchChild.getWidth());
                params.topMargin = clamp(startTop + (int) (event.getY() - downY), range.top, range.bottom - touchChild.getHeight());
                touchChild.setLayoutParams(params);
                if (onMoveViewListener != null) {
                    onMoveViewListener.onMove(params.leftMargin, params.topMargin, true,
                            inDeleteArea(event.getY()) ? RELEASE_TO_DELETE : DRAG_TO_DELETE);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchChild == null) return false;
                LayoutParams end = (LayoutParams) touchChild.getLayoutParams();
                // Only a real up deletes; a cancel over the strip just ends the drag.
                boolean delete = event.getActionMasked() == MotionEvent.ACTION_UP && inDeleteArea(event.getY());
                if (delete) {
                    removeView(touchChild);
                } else if (Math.abs(event.getX() - downX) < 10 && Math.abs(event.getY() - downY) < 10
                        && touchChild instanceof PictureTagView) {
                    ((PictureTagView) touchChild).setClick();
                }
                // The margins were read before any removal, so the listener gets the last place
                // even of a deleted tag.
                if (onMoveViewListener != null) {
                    onMoveViewListener.onMove(end.leftMargin, end.topMargin, false, DRAG_TO_DELETE);
                }
                touchChild = null;
                return true;
            default:
                return false;
        }
    }

    private boolean inDeleteArea(float y) {
        // The delete strip is the bottom eighth of this layer: with a height of 800 it starts past
        // y = 700. A layer not yet laid out has no strip.
        return getHeight() > 0 && y > getHeight() * 7 / 8f;
    }

    private Rect range() {
        if (displayRangeView == null) {
            return new Rect(0, 0, getWidth(), getHeight());
        }
        // The bottom is at least this layer's height, so a tag can follow the finger below the
        // photo toward the delete strip.
        return new Rect(displayRangeView.getLeft(), displayRangeView.getTop(),
                displayRangeView.getRight(), Math.max(displayRangeView.getBottom(), getHeight()));
    }

    private static int clamp(int v, int min, int max) {
        // When the tag is bigger than the range, max is below min, and the result is min. For
        // example, in a range 0..100, a 150 px tag gives max -50, and it is held at 0.
        return Math.max(min, Math.min(v, Math.max(min, max)));
    }

    private View childAt(int x, int y) {
        // The search runs from the last child, which is drawn on top, so overlapping tags resolve
        // to the topmost one. Only PictureTagView children count.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child instanceof PictureTagView && x >= child.getLeft() && x < child.getRight()
                    && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }
}
