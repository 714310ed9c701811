/*
 * Builds a popup bubble anchored to another view: the setters only store parts and return this for
 * chaining, and show() puts them together. show() wraps the content in a BubbleLayout and makes
 * the window transparent with no dim. It measures the bubble and takes the clicked view's position
 * on screen, then tries each requested position in order and places the window at absolute x/y
 * from the top-left. If no position fits, the first one given is used.
 */
package com.lorranor.live.view.new_view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.xujiaji.happybubble.BubbleLayout;

/**
 * A bubble that pops up next to the view it belongs to: the content sits in a bubble layout and
 * the window is placed below, above, left or right of the clicked view (the first position that
 * fits), shifted by the vertical offset.
 */
public class XBubbleDialog extends Dialog {

    public enum Position {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private View contentView;
    private View clickedView;
    private BubbleLayout bubbleLayout;
    /**
     * The default is BOTTOM alone, and setPosition never stores an empty array, so positions[0] in
     * show() always exists.
     */
    private Position[] positions = {Position.BOTTOM};
    /**
     * Added to y after any position is chosen, so a negative value lifts the bubble.
     */
    private int offsetY;

    public XBubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public XBubbleDialog addContentView(View view) {
        this.contentView = view;
        return this;
    }

    public XBubbleDialog setClickedView(View view) {
        this.clickedView = view;
        return this;
    }

    public XBubbleDialog setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public XBubbleDialog setPosition(Position... positions) {
        // A null or empty call keeps the earlier positions; a non-empty varargs array is stored as
        // passed.
        if (positions != null && positions.length > 0) this.positions = positions;
        return this;
    }

    public XBubbleDialog setBubbleLayout(BubbleLayout bubbleLayout) {
        this.bubbleLayout = bubbleLayout;
        return this;
    }

    @Override
    public void show() {
        BubbleLayout bubble = bubbleLayout != null ? bubbleLayout : new BubbleLayout(getContext());
        // The fallback bubble is stored so that a later show() reuses it rather than building
        // another.
        bubbleLayout = bubble;
        // addView throws if the child already has a parent, so repeated show() calls add the
        // content only the first time; content still attached elsewhere is not added at all.
        if (contentView != null && contentView.getParent() == null) {
            bubble.addView(contentView);
        }
        setContentView(bubble);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
            WindowManager.LayoutParams lp = window.getAttributes();
            // With TOP|START gravity, lp.x and lp.y below act as offsets from the top-left,
            // matching getLocationOnScreen coordinates.
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // With no clicked view, the window keeps whatever x and y its attributes already had.
            if (clickedView != null) {
                int[] at = new int[2];
                clickedView.getLocationOnScreen(at);
                // Measures with no size limit, giving the bubble's natural size before the window
                // shows it.
                bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int w = bubble.getMeasuredWidth(), h = bubble.getMeasuredHeight();
                int screenH = getContext().getResources().getDisplayMetrics().heightPixels;
                Position chosen = positions[0];
                for (Position p : positions) {
                    // BOTTOM fits when the bubble's bottom stays within the screen height, TOP
                    // when its top stays at or below 0, LEFT when its left edge stays at or right
                    // of 0, and RIGHT always fits. Example: a view at y=1800, 100 high, with a
                    // 300-high bubble on a 2000 screen gives 2200 for BOTTOM, which fails; TOP
                    // gives 1500, which fits.
                    boolean fits = p != Position.BOTTOM || at[1] + clickedView.getHeight() + h <= screenH;
                    if (p == Position.TOP) fits = at[1] - h >= 0;
                    if (p == Position.LEFT) fits = at[0] - w >= 0;
                    if (fits) {
                        chosen = p;
                        break;
                    }
                }
                switch (chosen) {
                    case TOP:
                        lp.x = at[0];
                        lp.y = at[1] - h;
                        break;
                    case LEFT:
                        lp.x = at[0] - w;
                        lp.y = at[1];
                        break;
                    case RIGHT:
                        lp.x = at[0] + clickedView.getWidth();
                        lp.y = at[1];
                        break;
                    // BOTTOM lines up the bubble's right edge with the clicked view's right edge.
                    default:
                        lp.x = at[0] + clickedView.getWidth() - w;
                        lp.y = at[1] + clickedView.getHeight();
                        break;
                }
                lp.y += offsetY;
            }
            window.setAttributes(lp);
        }
        // The attributes are set before the dialog is shown, so it first appears at its final
        // place.
        super.show();
    }
}
