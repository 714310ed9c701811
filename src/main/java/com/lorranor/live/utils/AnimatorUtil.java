package com.lorranor.live.utils;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.view.View;
import android.view.animation.LinearInterpolator;

/** Small view animations. */
public class AnimatorUtil {
    private static final long DURATION = 300;

    /** One full turn, e.g. of a refresh icon. */
    public static void spinView(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        animator.setDuration(500);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    /** Slides the view up into place from below its own height. */
    public static void startVerticalUp(View view) {
        if (view == null) return;
        float from = view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", from, 0f);
        animator.setDuration(DURATION);
        animator.start();
    }

    /** Slides the view down out of sight; the dialog it sits in is closing. */
    public static void startVerticalDown(View view, Dialog dialog) {
        if (view == null) return;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0f, view.getHeight());
        animator.setDuration(DURATION);
        animator.start();
    }
}
