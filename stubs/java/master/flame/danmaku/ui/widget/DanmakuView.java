// A small stand-in for DanmakuFlameMaster's DanmakuView, written for this app: draws each added
// danmaku on one of a few rows, flying from the right edge to the left, and tells the click listener
// which danmaku were tapped; touches beside the danmaku go through to the views below.
package master.flame.danmaku.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.Danmakus;

public class DanmakuView extends View implements IDanmakuView {

    private static final int ROWS = 4;
    private static final float SPEED_PX_PER_MS = 0.15f;

    private static class Item {
        final BaseDanmaku danmaku;
        final StaticLayout layout;
        final int row;
        float x;

        Item(BaseDanmaku danmaku, StaticLayout layout, int row, float x) {
            this.danmaku = danmaku;
            this.layout = layout;
            this.row = row;
            this.x = x;
        }
    }

    private final List<Item> items = new ArrayList<>();
    private final float[] rowFreeAt = new float[ROWS];
    private OnDanmakuClickListener listener;
    private boolean paused;
    private long lastFrame;
    private final GestureDetector gestures;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Only a touch on a danmaku is taken; others reach the views below.
                return listener != null && !hitAt(e.getX(), e.getY()).isEmpty();
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Danmakus hit = hitAt(e.getX(), e.getY());
                return hit.isEmpty() ? listener.onViewClick(DanmakuView.this) : listener.onDanmakuClick(hit);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                Danmakus hit = hitAt(e.getX(), e.getY());
                if (!hit.isEmpty()) {
                    listener.onDanmakuLongClick(hit);
                }
            }
        });
    }

    @Override
    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void addDanmaku(BaseDanmaku d) {
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setColor(d.textColor);
        paint.setTextSize(d.textSize);
        paint.setShadowLayer(2f, 1f, 1f, 0xCC000000);
        int width = (int) Math.ceil(Layout.getDesiredWidth(d.text, paint)) + 1;
        StaticLayout layout = StaticLayout.Builder.obtain(d.text, 0, d.text.length(), paint, width).build();
        int row = 0;
        for (int r = 1; r < ROWS; r++) {
            if (rowFreeAt[r] < rowFreeAt[row]) {
                row = r;
            }
        }
        float x = Math.max(getWidth(), rowFreeAt[row]);
        rowFreeAt[row] = x + width + 40;
        items.add(new Item(d, layout, row, x));
        lastFrame = SystemClock.uptimeMillis();
        postInvalidateOnAnimation();
    }

    @Override
    public void show() {
        // This shows and hides the whole view through its visibility, so hide() also removes it
        // from layout and touch. DanmakuFlameMaster's show() and hide() only start and stop
        // drawing the danmaku and leave the view's visibility alone.
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void resume() {
        paused = false;
        lastFrame = SystemClock.uptimeMillis();
        postInvalidateOnAnimation();
    }

    @Override
    public void release() {
        // After this, addDanmaku here still lays out and draws new items. In DanmakuFlameMaster,
        // release() stops the drawing thread, and later additions are dropped until the view is
        // prepared again.
        items.clear();
        java.util.Arrays.fill(rowFreeAt, 0);
        invalidate();
    }

    private float rowHeight() {
        return getHeight() > 0 ? getHeight() / (float) ROWS : 60f;
    }

    private Danmakus hitAt(float x, float y) {
        Danmakus hit = new Danmakus();
        for (Item it : items) {
            float top = it.row * rowHeight();
            if (x >= it.x && x <= it.x + it.layout.getWidth() && y >= top && y <= top + it.layout.getHeight()) {
                hit.add(it.danmaku);
            }
        }
        return hit;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        float dx = paused ? 0 : (now - lastFrame) * SPEED_PX_PER_MS;
        lastFrame = now;
        for (int r = 0; r < ROWS; r++) {
            rowFreeAt[r] = Math.max(0, rowFreeAt[r] - dx);
        }
        for (int i = items.size() - 1; i >= 0; i--) {
            Item it = items.get(i);
            it.x -= dx;
            if (it.x + it.layout.getWidth() < 0) {
                items.remove(i);
                continue;
            }
            canvas.save();
            canvas.translate(it.x, it.row * rowHeight());
            it.layout.draw(canvas);
            canvas.restore();
        }
        if (!items.isEmpty() && !paused) {
            postInvalidateOnAnimation();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return listener != null && gestures.onTouchEvent(event);
    }
}
