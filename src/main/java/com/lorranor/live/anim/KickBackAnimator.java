/*
 * Eases a float animation with a back-out curve that overshoots the end value and then settles on
 * it. Call setDuration first: evaluate scales the fraction by mDuration and calculate divides by
 * it, so a zero duration gives NaN.
 */
package com.lorranor.live.anim;

import android.animation.TypeEvaluator;

public class KickBackAnimator implements TypeEvaluator<Float> {

    private final float overshoot;
    float mDuration ;

    public KickBackAnimator() {
        overshoot = 1.70158f;
        mDuration = 0 ;
    }

    public void setDuration(float duration){
        this.mDuration = duration ;
    }

    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        final float duration = fraction * mDuration ;
        final float begin = startValue.floatValue();
        final float end = endValue.floatValue();
        final float change = (end - begin);
        return calculate(duration,begin,change,mDuration) ;
    }

    /**
     * Maps time t to t/d - 1, so t runs from -1 to 0. At t = -1 the bracket gives
     * 1*(-2.70158+1.70158)+1 = 0, which returns begin. At t = 0 it gives 1, which returns begin +
     * change.
     */
    public Float calculate(float duration, final float begin, final float change,final float d) {
        duration /= d;
        duration -= 1;
        return  (change * ((duration) * duration * (((overshoot + 1) * duration) + overshoot) + 1) + begin);
    }
}
