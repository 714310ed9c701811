// Plain stand-in for the Tencent UGC demo kit (com.tencent.liteav.demo.videorecord.view): the recording bar: the
// recorded length over the maximum, a mark at the minimum and one at the end of each part.
package com.tencent.liteav.demo.videorecord.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class RecordProgressView extends View {
    private final Paint paint = new Paint();
    private final List<Integer> clips = new ArrayList<>();
    private int maxDuration = 60000;
    private int minDuration = 5000;
    private int progress;
    private boolean lastSelected;

    public RecordProgressView(Context context) {
        this(context, null);
    }

    public RecordProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxDuration(int ms) {
        maxDuration = Math.max(1, ms);
    }

    public void setMinDuration(int ms) {
        minDuration = ms;
    }

    public void setProgress(int ms) {
        progress = ms;
        invalidate();
    }

    /** Closes the current part at the present length. */
    public void clipComplete() {
        clips.add(progress);
        lastSelected = false;
        invalidate();
    }

    public void selectLast() {
        lastSelected = !clips.isEmpty();
        invalidate();
    }

    public void deleteLast() {
        if (!clips.isEmpty()) clips.remove(clips.size() - 1);
        progress = clips.isEmpty() ? 0 : clips.get(clips.size() - 1);
        lastSelected = false;
        invalidate();
    }

    public void release() {
        clips.clear();
        progress = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        int previous = clips.size() > 1 ? clips.get(clips.size() - 2) : 0;
        paint.setColor(Color.rgb(255, 88, 79));
        canvas.drawRect(0, 0, (float) w * progress / maxDuration, h, paint);
        if (lastSelected) {
            paint.setColor(Color.rgb(160, 20, 20));
            canvas.drawRect((float) w * previous / maxDuration, 0, (float) w * progress / maxDuration, h, paint);
        }
        paint.setColor(Color.WHITE);
        for (int c : clips) canvas.drawRect((float) w * c / maxDuration - 2, 0, (float) w * c / maxDuration, h, paint);
        canvas.drawRect((float) w * minDuration / maxDuration, 0, (float) w * minDuration / maxDuration + 2, h, paint);
    }
}
