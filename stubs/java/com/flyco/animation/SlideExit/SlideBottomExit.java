// A small stand-in for FlycoDialog / FlycoAnimation (com.flyco), written for this app:
// the view slides down out of sight.
package com.flyco.animation.SlideExit;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class SlideBottomExit extends BaseAnimatorSet {
    public SlideBottomExit() {
        duration = 250;
    }

    @Override
    protected void setAnimation(AnimatorSet set, View view) {
        float height = view.getResources().getDisplayMetrics().heightPixels;
        set.playTogether(ObjectAnimator.ofFloat(view, "translationY", 0, height), ObjectAnimator.ofFloat(view, "alpha", 1, 0));
    }
}
