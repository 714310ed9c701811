/*
 * Builds and runs a flying-picture animation. The Builder collects the activity, the start and end
 * views, the mode, the picture URL and the listener. build wraps the Builder, and startAnim reads
 * it at call time. startAnim adds a new ImageView to the window's decor view and moves it from the
 * start view to the centre of the end view over 800 ms. It then removes the view and reports the
 * landing. Each startAnim call adds and removes its own picture.
 */
package com.bx.shopMall.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorranor.live.utils.GlideUtil;

/**
 * The "fly into the cart" animation: a picture of the goods leaves the start view and lands on the
 * end view, on the activity's window; the listener is told when it starts and lands.
 */
public class ShopCarAnimManager {

    public enum AnimModule {
        /** A round picture that shrinks on its way. */
        BIG_CIRCLE,
        /** A round picture that keeps its size. */
        SMALL_CIRCLE
    }

    public interface AnimListener {
        void setAnimBegin(ShopCarAnimManager shopCarAnimManager);

        void setAnimEnd(ShopCarAnimManager shopCarAnimManager);
    }

    /**
     * The length of every flight, in milliseconds.
     */
    private static final long DURATION_MS = 800;
    private final Builder builder;

    private ShopCarAnimManager(Builder builder) {
        this.builder = builder;
    }

    public void startAnim() {
        Activity activity = builder.activity;
        // Without an activity or either view, nothing is added or animated and the listener hears
        // nothing.
        if (activity == null || builder.startView == null || builder.endView == null) {
            return;
        }
        // The picture lives on the decor view, so it can cross between views that sit in different
        // parents.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int[] start = new int[2];
        int[] end = new int[2];
        int[] origin = new int[2];
        builder.startView.getLocationInWindow(start);
        builder.endView.getLocationInWindow(end);
        // Subtracting the decor's own window position makes every coordinate relative to the decor
        // view that the picture is placed in.
        decor.getLocationInWindow(origin);
        // In BIG_CIRCLE mode the picture takes the start view's shorter side, at least 1 px; a
        // 120×90 start view gives 90. SMALL_CIRCLE always uses 60 px.
        int size = builder.animModule == AnimModule.BIG_CIRCLE
                ? Math.max(1, Math.min(builder.startView.getWidth(), builder.startView.getHeight())) : 60;
        ImageView image = new ImageView(activity);
        decor.addView(image, new FrameLayout.LayoutParams(size, size));
        // With no URL the empty picture still flies, and both listener calls are still made.
        if (builder.imageUrl != null) {
            GlideUtil.getInstance().loadRound(activity, builder.imageUrl, image);
        }
        float fromX = start[0] - origin[0];
        float fromY = start[1] - origin[1];
        // Centres the picture on the end view: an end view at x 500 and 80 px wide, with a 60 px
        // picture, gives 500 + 10 = 510.
        float toX = end[0] - origin[0] + (builder.endView.getWidth() - size) / 2f;
        float toY = end[1] - origin[1] + (builder.endView.getHeight() - size) / 2f;
        // BIG_CIRCLE ends at a fifth of its size; SMALL_CIRCLE keeps scale 1.
        float endScale = builder.animModule == AnimModule.BIG_CIRCLE ? 0.2f : 1f;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(a -> {
            float t = (float) a.getAnimatedValue();
            // x moves linearly while y follows t squared. At t = 0.5 the picture is halfway across
            // but only a quarter of the way down, which bends the path.
            image.setX(fromX + (toX - fromX) * t);
            // The picture rises a little before dropping onto the cart.
            image.setY(fromY + (toY - fromY) * t * t);
            // The scale shrinks linearly; at t = 0.5 in BIG_CIRCLE mode it is 1 − 0.8 × 0.5 = 0.6.
            float scale = 1f + (endScale - 1f) * t;
            image.setScaleX(scale);
            image.setScaleY(scale);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (builder.listener != null) {
                    builder.listener.setAnimBegin(ShopCarAnimManager.this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The picture is taken off the decor before the listener hears of the landing.
                // Android also calls onAnimationEnd after a cancel, so a cancelled flight is
                // cleaned up too.
                decor.removeView(image);
                if (builder.listener != null) {
                    builder.listener.setAnimEnd(ShopCarAnimManager.this);
                }
            }
        });
        animator.start();
    }

    /**
     * Mode defaults to BIG_CIRCLE, and every setter returns the same Builder for chaining. The
     * manager keeps this Builder rather than a copy, so changes made after build still reach the
     * next startAnim call.
     */
    public static class Builder {
        private Activity activity;
        private AnimModule animModule = AnimModule.BIG_CIRCLE;
        private View startView;
        private View endView;
        private AnimListener listener;
        private String imageUrl;

        public Builder with(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder animModule(AnimModule animModule) {
            this.animModule = animModule;
            return this;
        }

        public Builder startView(View startView) {
            this.startView = startView;
            return this;
        }

        public Builder endView(View endView) {
            this.endView = endView;
            return this;
        }

        public Builder listener(AnimListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder imageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public ShopCarAnimManager build() {
            return new ShopCarAnimManager(this);
        }
    }
}
