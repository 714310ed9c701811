/*
 * The constructor sets up the ViewFlipper with a 3 s flip interval and 500 ms vertical slides.
 * setViews replaces the children with a new set and decides whether to flip.
 */
package com.bx.shopMall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/** A notice bar that shows its views one at a time, each scrolling up in turn every 3 seconds. */
public class UPMarqueeView extends ViewFlipper {

    private static final int INTERVAL_MS = 3000;
    private static final int ANIM_MS = 500;

    public UPMarqueeView(Context context) {
        this(context, null);
    }

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL_MS);
        // The incoming view moves on Y from 1 to 0 of its own height. It starts just below its
        // place and slides into it, while X stays at 0.
        TranslateAnimation in = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_MS);
        // The outgoing view moves on Y from 0 to -1 and leaves upward as the next view enters.
        TranslateAnimation out = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1);
        out.setDuration(ANIM_MS);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /** Replaces the views shown and starts turning them when there is more than one. */
    public void setViews(List<View> views) {
        // Flipping stops before the children are removed, so no flip runs on a half-filled
        // flipper. A null or empty list leaves the bar blank and stopped.
        stopFlipping();
        removeAllViews();
        if (views == null || views.isEmpty()) {
            return;
        }
        for (View view : views) {
            // A view can have only one parent and addView throws if it already has one, so the
            // view is detached first. This lets the same views be passed again.
            if (view.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);
        }
        // A single view is shown without flipping.
        if (views.size() > 1) {
            startFlipping();
        }
    }
}
