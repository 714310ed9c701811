package com.lorranor.hipraiseanimation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Floats praise pictures (hearts) up from the bottom centre along a random curve, growing in and
 * fading out over DURATION_MS. Pictures added while stopped wait until start().
 */
public class HiPraiseAnimationView extends View {

    private static final long DURATION_MS = 3000;

    private final List<Item> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Random random = new Random();
    private boolean running;

    public HiPraiseAnimationView(Context context) {
        super(context);
    }

    public HiPraiseAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HiPraiseAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addPraise(HiPraiseWithCallback praise) {
        if (praise == null || praise.bitmap == null) {
            return;
        }
        Item item = new Item(praise);
        item.swing1 = (random.nextFloat() - 0.5f);
        item.swing2 = (random.nextFloat() - 0.5f);
        item.end = (random.nextFloat() - 0.5f);
        items.add(item);
        if (running) {
            item.start = SystemClock.uptimeMillis();
            postInvalidateOnAnimation();
        }
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        long now = SystemClock.uptimeMillis();
        for (Item item : items) {
            if (item.start == 0) {
                item.start = now;
            }
        }
        postInvalidateOnAnimation();
    }

    /** Stops the animation and drops the praises still in flight. */
    public void stop() {
        running = false;
        items.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!running || items.isEmpty()) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        int w = getWidth();
        int h = getHeight();
        Iterator<Item> iterator = items.iterator();
        List<OnDrawCallback> finished = new ArrayList<>();
        while (iterator.hasNext()) {
            Item item = iterator.next();
            float t = (now - item.start) / (float) DURATION_MS;
            if (t >= 1f) {
                iterator.remove();
                if (item.praise.callback != null) {
                    finished.add(item.praise.callback);
                }
                continue;
            }
            float u = 1 - t;
            // cubic bezier from the bottom centre to a random point at the top
            float x0 = w / 2f;
            float x1 = w / 2f + item.swing1 * w;
            float x2 = w / 2f + item.swing2 * w;
            float x3 = w / 2f + item.end * w / 2f;
            float x = u * u * u * x0 + 3 * u * u * t * x1 + 3 * u * t * t * x2 + t * t * t * x3;
            float y = h - t * h;
            float scale = Math.min(1f, 0.4f + t * 3f);
            int bw = (int) (item.praise.bitmap.getWidth() * scale);
            int bh = (int) (item.praise.bitmap.getHeight() * scale);
            paint.setAlpha((int) (255 * Math.min(1f, u * 1.5f)));
            canvas.save();
            canvas.translate(x - bw / 2f, y - bh);
            canvas.scale(scale, scale);
            canvas.drawBitmap(item.praise.bitmap, 0, 0, paint);
            canvas.restore();
        }
        for (OnDrawCallback callback : finished) {
            callback.onFinish();
        }
        if (!items.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }

    private static final class Item {
        final HiPraiseWithCallback praise;
        long start;
        float swing1;
        float swing2;
        float end;

        Item(HiPraiseWithCallback praise) {
            this.praise = praise;
        }
    }
}
