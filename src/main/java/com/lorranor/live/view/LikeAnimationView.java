package com.lorranor.live.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The like heart of the video pages: red when selected (liked), white otherwise. setDig(true)
 * likes with a bounce, setDig(false) unlikes.
 */
public class LikeAnimationView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();

    public LikeAnimationView(Context context) {
        this(context, null);
    }

    public LikeAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    /** The heart's colour when not liked. */
    protected int idleColor() {
        return Color.WHITE;
    }

    public void setDig(boolean dig) {
        setSelected(dig);
        if (dig) {
            AnimatorSet bounce = new AnimatorSet();
            bounce.playTogether(ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.3f, 1f),
                    ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.3f, 1f));
            bounce.setDuration(300);
            bounce.start();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        heart.reset();
        heart.moveTo(w / 2, h * 0.85f);
        heart.cubicTo(w * 0.05f, h * 0.5f, w * 0.15f, h * 0.1f, w / 2, h * 0.3f);
        heart.cubicTo(w * 0.85f, h * 0.1f, w * 0.95f, h * 0.5f, w / 2, h * 0.85f);
        heart.close();
        paint.setColor(isSelected() ? Color.rgb(255, 45, 82) : idleColor());
        canvas.drawPath(heart, paint);
    }
}
