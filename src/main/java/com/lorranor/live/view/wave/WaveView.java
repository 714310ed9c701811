/*
 * Draws a level from 0 to 100 as a wave-topped fill clipped to a circle. setProgress clamps the
 * value and asks for a redraw. Each onDraw builds the wave path, moves the phase forward and posts
 * the next frame 50 ms later. At level 0 onDraw returns before posting, so the animation stops
 * until a new level arrives.
 */
package com.lorranor.live.view.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A sound level shown as water in a round glass: the level (0 to 100, the voice volume) sets how
 * high the wave stands, and the wave moves while the level is above zero.
 */
public class WaveView extends View {
    private final Paint water = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final Path circle = new Path();
    private int progress;
    private float phase;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        water.setColor(Color.argb(160, 255, 45, 82));
    }

    public void setProgress(int progress) {
        // Clamps the level, so 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        if (w == 0 || h == 0 || progress == 0) return;
        // The y of the water line, counted down from the top: h=200 at 25 gives 150.
        float level = h * (1 - progress / 100f);
        float amplitude = h * 0.05f;
        path.reset();
        path.moveTo(0, h);
        // Samples every 4 px, with one full sine period across the width and a peak height of 5%
        // of h.
        for (float x = 0; x <= w; x += 4) {
            path.lineTo(x, level + (float) Math.sin(2 * Math.PI * x / w + phase) * amplitude);
        }
        path.lineTo(w, h);
        path.close();
        circle.reset();
        circle.addCircle(w / 2, h / 2, Math.min(w, h) / 2, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(circle);
        canvas.drawPath(path, water);
        canvas.restore();
        phase += 0.3f;
        // Posting the next frame here keeps the wave moving for as long as the level stays above
        // 0.
        postInvalidateDelayed(50);
    }
}
