// A small stand-in for FlycoDialog / FlycoAnimation (com.flyco), written for this app:
// the view drops in from above and bounces to rest.
package com.flyco.animation.BounceEnter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.BounceInterpolator;

import com.flyco.animation.BaseAnimatorSet;

public class BounceTopEnter extends BaseAnimatorSet {
    @Override
    protected void setAnimation(AnimatorSet set, View view) {
        float height = view.getResources().getDisplayMetrics().heightPixels / 3f;
        ObjectAnimator drop = ObjectAnimator.ofFloat(view, "translationY", -height, 0);
        drop.setInterpolator(new BounceInterpolator());
        set.playTogether(drop, ObjectAnimator.ofFloat(view, "alpha", 0, 1));
    }
}
