/*
 * A button that draws a faint full-circle track and a red progress arc over its normal content;
 * setProgress clamps the value and triggers a redraw.
 */
package com.lorranor.live.widget.circularPro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** A round button with a progress ring (0 to 100) drawn around it (screen recording time). */
public class CircularProgressButton extends AppCompatButton {
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public CircularProgressButton(Context context) {
        this(context, null);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 3 * context.getResources().getDisplayMetrics().density;
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(stroke);
        ring.setColor(Color.rgb(255, 45, 82));
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(stroke);
        track.setColor(Color.argb(80, 255, 255, 255));
    }

    public void setProgress(int progress) {
        // Clamped to 0 to 100: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing the button first keeps the ring on top of its background and text.
        super.onDraw(canvas);
        float inset = ring.getStrokeWidth();
        // Insets the square by one stroke width on each side so the stroke is not clipped at the
        // view's edges.
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        RectF oval = new RectF((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        canvas.drawArc(oval, 0, 360, false, track);
        // Starts at 12 o'clock and sweeps clockwise 3.6 degrees per point, so 25 draws a quarter
        // circle.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, ring);
    }
}
