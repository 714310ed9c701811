/*
 * Plays a frame-by-frame animation from image files on a see-through surface above the window.
 * playFrames cancels whatever is queued on the main handler and starts at frame 0. showFrame draws
 * one decoded file and then posts itself for the next frame after frameMs. Past the last frame it
 * clears the surface and runs done. Drawing depends on surfaceReady, which the holder callbacks
 * keep.
 */
package com.lorranor.live.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;

/**
 * The transparent surface the big gift animations play on: a list of frame pictures shown one
 * after the other, scaled to fit, then done is called.
 */
public class MySurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean surfaceReady;

    public MySurfaceView(Context context) {
        this(context, null);
    }

    public MySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Placed above the window with a translucent format, so transparent pixels show the room
        // below.
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        getHolder().addCallback(this);
    }

    /** Shows frames every frameMs, then clears the surface and runs done. */
    public void playFrames(File[] frames, long frameMs, Runnable done) {
        // Drops the previous animation's pending frames; that animation's done callback then never
        // runs.
        handler.removeCallbacksAndMessages(null);
        showFrame(frames, 0, frameMs, done);
    }

    private void showFrame(File[] frames, int index, long frameMs, Runnable done) {
        // An empty array clears the surface and calls done at once.
        if (index >= frames.length) {
            drawFrame(null);
            if (done != null) done.run();
            return;
        }
        // If decoding fails, the frame is drawn blank for its time slot.
        drawFrame(BitmapFactory.decodeFile(frames[index].getAbsolutePath()));
        handler.postDelayed(() -> showFrame(frames, index + 1, frameMs, done), frameMs);
    }

    private void drawFrame(Bitmap bitmap) {
        // Without a surface the frame is skipped, but the timing chain goes on and done still
        // runs.
        if (!surfaceReady) return;
        Canvas canvas = getHolder().lockCanvas();
        if (canvas == null) return;
        try {
            // Wipes the last frame, since a locked canvas keeps the previous contents.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            if (bitmap != null) {
                // Fit scale, e.g. a 540x720 frame on a 1080x1920 surface takes min(2, 2.67) = 2,
                // giving 1080x1440 with top 240.
                float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
                int w = (int) (bitmap.getWidth() * scale), h = (int) (bitmap.getHeight() * scale);
                int left = (getWidth() - w) / 2, top = (getHeight() - h) / 2;
                canvas.drawBitmap(bitmap, null, new Rect(left, top, left + w, top + h), null);
            }
        } finally {
            // In finally, so the canvas is always posted and unlocked even if drawing throws.
            getHolder().unlockCanvasAndPost(canvas);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }
}
