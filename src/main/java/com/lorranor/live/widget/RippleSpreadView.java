/*
 * Draws three expanding, fading rings from the view's centre and redraws itself every 40 ms while
 * visible; showing the view again restarts the cycle.
 */
package com.lorranor.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Rings that spread out from the centre and fade, while the view is visible (mic speaking). */
public class RippleSpreadView extends View {
    private static final long PERIOD_MS = 1500;
    private static final int RINGS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long start = System.currentTimeMillis();

    public RippleSpreadView(Context context) {
        this(context, null);
    }

    public RippleSpreadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    @Override
    public void setVisibility(int visibility) {
        // Restarts only on a change to visible, so repeated calls do not jump the rings back.
        if (visibility == VISIBLE && getVisibility() != VISIBLE) start = System.currentTimeMillis();
        super.setVisibility(visibility);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float max = Math.min(getWidth(), getHeight()) / 2f;
        long elapsed = System.currentTimeMillis() - start;
        for (int i = 0; i < RINGS; i++) {
            // Rings are offset by a third of the 1500 ms period; at 200 ms elapsed the phases are
            // about 0.13, 0.47 and 0.8, giving radii of that share of the half-size and alpha 221,
            // 136 and 51.
            float phase = ((elapsed + i * PERIOD_MS / RINGS) % PERIOD_MS) / (float) PERIOD_MS;
            paint.setAlpha((int) (255 * (1 - phase)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, max * phase, paint);
        }
        if (getVisibility() == VISIBLE) postInvalidateDelayed(40);
    }
}
