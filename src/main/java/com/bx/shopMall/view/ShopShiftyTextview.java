/*
 * setNumberString parses the text as a BigDecimal and runs an 800 ms animator from 0 to 1. Each
 * frame shows the target times the fraction, cut down to the target's decimal places. At the end
 * the exact target is shown. Text that does not parse is shown as given, with no animation.
 */
package com.bx.shopMall.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** A text view that counts up to the amount it is given, keeping the amount's decimals. */
public class ShopShiftyTextview extends AppCompatTextView {

    private static final long DURATION_MS = 800;
    private ValueAnimator animator;

    public ShopShiftyTextview(Context context) {
        super(context);
    }

    public ShopShiftyTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumberString(String number) {
        // A running count is cancelled first so two animators never write the text at once.
        // Cancelling also runs its end listener, which shows the old target for a moment.
        if (animator != null) {
            animator.cancel();
        }
        BigDecimal target;
        try {
            target = new BigDecimal(number.trim());
        } catch (RuntimeException e) {
            setText(number);
            return;
        }
        // Example: for "12.50" the scale is 2, so at fraction 0.5 the text is 6.25. For "1E+3" the
        // scale is -3, which is clamped to 0, and the final text is 1000.
        int scale = Math.max(0, target.scale());
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(a -> setText(target.multiply(BigDecimal.valueOf((float) a.getAnimatedValue()))
                .setScale(scale, RoundingMode.DOWN).toPlainString()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                setText(target.toPlainString());
            }
        });
        animator.start();
    }
}
