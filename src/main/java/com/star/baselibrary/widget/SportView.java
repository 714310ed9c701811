/*
 * Draws a circular progress ring: a grey full circle, an orange arc starting at the top whose
 * sweep in degrees equals progress, and a centred percentage. The constructor reads the target
 * from the max attribute, then animates progress from 0 to that target. ObjectAnimator calls
 * setProgress by the property name "progress", and each call redraws through invalidate and
 * onDraw.
 */
package com.star.baselibrary.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.star.baselibrary.R;

public class SportView extends View {

    private float progress = 0f;

    private Paint paint = new Paint();
    private Paint mBackPaint;
    private Paint textPaint;

    public float getProgress() {
        return progress;
    }

    /**
     * ObjectAnimator finds this setter by the "progress" name, so renaming it would stop the
     * animation.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public SportView(Context context) {
        this(context, null);
    }

    public SportView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(context.getResources().getColor(R.color.color_fb6e24));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);

        // 画背景
        mBackPaint = new Paint();
        mBackPaint.setColor(getResources().getColor(R.color.color_d9d9d9));
        mBackPaint.setAntiAlias(true);
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeWidth(10);

        textPaint = new Paint();
        textPaint.setColor(context.getResources().getColor(R.color.color_fb6e24));
        textPaint.setTextSize(28);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SportView);
        // The value is taken as degrees of sweep, so a max of 180 draws half a ring and shows 50%.
        progress = typedArray.getInt(R.styleable.SportView_max, 0);
        typedArray.recycle();

        // The first keyframe sets progress back to 0, so the value read above serves only as the
        // end target.
        startAnimate((int) progress);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;// 获取圆心坐标

        // The radius and the arc box are both inset by 10, the stroke width, so the ring is not
        // clipped at the edge.
        canvas.drawCircle(cx, cy, cx - 10, mBackPaint);
        RectF oval = new RectF(10, 10, cx * 2 - 10, cy * 2 - 10);
        canvas.drawArc(oval, 270, progress, false, paint);
        // Adds half of minus (ascent + descent) to centre the text vertically; 90 degrees gives
        // 90/360*100, shown as "25%".
        canvas.drawText(((progress == 0 ? 0 : getNum((progress / 360) * 100)) + "%"), cx, cy - ((textPaint.ascent() + textPaint.descent()) / 2) + 5, textPaint);
    }

    public void startAnimate(int progress) {
        //为ObjectAnimator设置属性名和关键帧
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofKeyframe("progress",
                        Keyframe.ofFloat(0.0f, 0.0f),
                        Keyframe.ofFloat(0.5f, progress + 30 >= 360 ? progress / 1.2f : progress + 30),
                        Keyframe.ofFloat(1.0f, progress)
                )
        );
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        //设置动画时长
        objectAnimator.setDuration(1500);
        //开始动画
        objectAnimator.start();
    }
    private String getNum(float num) {
        // Rounds to a whole number, so 24.6 becomes "25".
        return String.format("%.0f", num);
    }
}
