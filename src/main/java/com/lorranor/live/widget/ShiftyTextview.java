/*
 * Animates a numeric text from zero up to its value over one second, keeping the value's decimal
 * places, and shows text that does not parse as a number directly.
 */
package com.lorranor.live.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** A number that counts up from zero to its new value; text that is not a number is shown as is. */
public class ShiftyTextview extends AppCompatTextView {
    private static final long DURATION_MS = 1000;
    private ValueAnimator animator;

    public ShiftyTextview(Context context) {
        super(context);
    }

    public ShiftyTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumberString(String number) {
        // Cancelling a running count fires its end listener, which writes that count's final value
        // before the new text replaces it.
        if (animator != null) animator.cancel();
        BigDecimal target;
        try {
            target = new BigDecimal(number == null ? "" : number.trim());
        } catch (NumberFormatException e) {
            setText(number);
            return;
        }
        // A negative scale, as from exponent notation, becomes 0 decimal places.
        int scale = Math.max(0, target.scale());
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            // Truncates toward zero at the target's scale: for 12.50 at f = 0.5 the text is 6.25.
            setText(target.multiply(BigDecimal.valueOf(f)).setScale(scale, RoundingMode.DOWN).toPlainString());
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                setText(target.toPlainString());
            }
        });
        animator.start();
    }
}
