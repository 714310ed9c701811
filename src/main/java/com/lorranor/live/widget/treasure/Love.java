package com.lorranor.live.widget.treasure;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The layer over a video where taps on the treasure chest raise hearts: each tap puts a heart at
 * the touch point (screen coordinates), floating up and fading; from the second tap on the heart
 * shows the tap count.
 */
public class Love extends RelativeLayout {

    public Love(Context context) {
        super(context);
    }

    public Love(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addLoveView(float rawX, float rawY, int count) {
        int[] origin = new int[2];
        getLocationOnScreen(origin);
        TextView heart = new TextView(getContext());
        heart.setText(count > 1 ? "♥×" + count : "♥");
        heart.setTextColor(Color.rgb(255, 45, 82));
        heart.setTextSize(28);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        heart.measure(0, 0);
        heart.setX(rawX - origin[0] - heart.getMeasuredWidth() / 2f);
        heart.setY(rawY - origin[1] - heart.getMeasuredHeight());
        heart.setRotation((float) (Math.random() * 40 - 20));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(heart, "translationY", heart.getY(), heart.getY() - 300),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(heart, "scaleX", 0.6f, 1.4f),
                ObjectAnimator.ofFloat(heart, "scaleY", 0.6f, 1.4f));
        set.setDuration(900);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        });
        set.start();
    }
}
