// A small stand-in for FlycoDialog / FlycoAnimation (com.flyco), written for this app:
// an animation played on a dialog's content view when it shows or goes away.
package com.flyco.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimatorSet {
    protected long duration = 500;

    /** Puts the animators for this view into the set. */
    protected abstract void setAnimation(AnimatorSet set, View view);

    /** Plays on view, then runs onEnd (may be null). */
    public void playOn(View view, Runnable onEnd) {
        AnimatorSet set = new AnimatorSet();
        setAnimation(set, view);
        set.setDuration(duration);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onEnd != null) onEnd.run();
            }
        });
        set.start();
    }
}
