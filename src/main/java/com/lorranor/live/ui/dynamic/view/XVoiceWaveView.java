/*
 * Draws a row of round-capped vertical lines, one per integer in bodyWaveList, centred on the
 * view's horizontal midline. start() runs an endless 0→1→0 animator whose value, phase, scales
 * each line's height, with even and odd lines moving against each other. stop() cancels the
 * animator and redraws the still row. The setters only store values and do not redraw; a change
 * shows on the next onDraw, and duration only takes effect on the next start().
 */
package com.lorranor.live.ui.dynamic.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;

import me.xfans.lib.voicewaveview.WaveMode;

import java.util.LinkedList;

/**
 * The wave of a voice dynamic: a row of vertical lines, one for each body value (its swing in px),
 * that swing up and down while the voice plays (start/stop).
 */
public class XVoiceWaveView extends View {

    /**
     * getBodyWaveList hands out this same list, and changes made through it do not redraw; addBody
     * does.
     */
    private final LinkedList<Integer> bodyWaveList = new LinkedList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int showGravity = Gravity.CENTER;
    private WaveMode waveMode = WaveMode.UP_DOWN;
    private float lineWidth = 4f;
    private float lineSpace = 10f;
    private long duration = 500;
    /**
     * The animator's current value in [0, 1]; onDraw reads it only while an animator exists.
     */
    private float phase;
    private ValueAnimator animator;

    public XVoiceWaveView(Context context) {
        this(context, null);
    }

    public XVoiceWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public LinkedList<Integer> getBodyWaveList() {
        return bodyWaveList;
    }

    public void addBody(int height) {
        bodyWaveList.add(height);
        invalidate();
    }

    public void setShowGravity(int gravity) {
        showGravity = gravity;
    }

    public void setWaveMode(WaveMode mode) {
        waveMode = mode;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setLineSpace(float space) {
        lineSpace = space;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setLineColor(int color) {
        paint.setColor(color);
    }

    public void start() {
        // Returning here keeps a second start() from stacking another endless animator on a
        // running one.
        if (animator != null && animator.isRunning()) return;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // With REVERSE, phase climbs to 1 over one duration and falls back over the next, so a
        // full swing takes twice the duration.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        phase = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping first ends the endless animator, so it no longer calls invalidate on a view
        // that has left the window.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bodyWaveList.isEmpty()) return;
        paint.setStrokeWidth(lineWidth);
        // Width of the whole row: for 3 lines of width 4 and space 10, 3*4 + 2*10 = 32 px.
        float total = bodyWaveList.size() * lineWidth + (bodyWaveList.size() - 1) * lineSpace;
        // x is a line's centre. LEFT starts half a stroke in; every other gravity centres the row,
        // e.g. width 100 and total 32 give (100-32)/2 + 2 = 36.
        float x = (showGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT ? lineWidth / 2
                : (getWidth() - total) / 2 + lineWidth / 2;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < bodyWaveList.size(); i++) {
            // neighbouring lines swing against each other while playing; still, each shows a third
            float swing = bodyWaveList.get(i) * (animator == null ? 0.33f : (i % 2 == 0 ? phase : 1 - phase));
            // Half-length is kept between half a stroke and the half-height. With height 40
            // (centerY 20), lineWidth 4 and swing 20: 20/2 + 4 = 14. A swing of 100 gives 54, cut
            // to 20.
            float half = Math.max(lineWidth / 2, Math.min(centerY, swing / 2 + lineWidth));
            canvas.drawLine(x, centerY - half, x, centerY + half, paint);
            x += lineWidth + lineSpace;
        }
    }
}
