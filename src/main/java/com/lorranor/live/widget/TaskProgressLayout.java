/*
 * A LinearLayout that paints its own progress bar behind its children: a grey rounded track, a
 * coloured fill sized by fraction(), and the centred count text. setProgress stores the values and
 * triggers a redraw.
 */
package com.lorranor.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The task progress bar: a rounded track filled done/total, with "done/total" on it. */
public class TaskProgressLayout extends LinearLayout {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int done;
    private int total;

    public TaskProgressLayout(Context context) {
        this(context, null);
    }

    public TaskProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout skips onDraw by default; without this nothing here would be painted.
        setWillNotDraw(false);
        track.setColor(Color.rgb(238, 238, 238));
        fill.setColor(Color.rgb(255, 45, 82));
        text.setColor(Color.BLACK);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int done, int total) {
        this.done = Math.max(0, done);
        // Negative inputs are clamped to 0.
        this.total = Math.max(0, total);
        invalidate();
    }

    /** The filled share, 0 to 1. */
    float fraction() {
        // A total of 0 gives 0 rather than dividing by zero, and overshoot is capped: 3 of 4 gives
        // 0.75, 5 of 4 gives 1.
        return total <= 0 ? 0f : Math.min(1f, done / (float) total);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), r, r, track);
        canvas.drawRoundRect(new RectF(0, 0, getWidth() * fraction(), getHeight()), r, r, fill);
        // Shifting the baseline by half of ascent plus descent centres the text vertically.
        canvas.drawText(done + "/" + total, getWidth() / 2f, getHeight() / 2f - (text.descent() + text.ascent()) / 2, text);
        super.onDraw(canvas);
    }
}
