// A small stand-in for PhotoView 2.x (com.github.chrisbanes.photoview), written for this app: an
// ImageView that fits its image, zooms with a pinch or a double tap, and pans while zoomed.
// Taps still reach the view's click and long-click listeners.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    /**
     * Pinch zoom here stops at 4×, while PhotoView's default maximum scale is 3×.
     */
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;
    private final Matrix base = new Matrix();
    private final Matrix zoom = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = Math.max(1f / scale(), Math.min(detector.getScaleFactor(), MAX_SCALE / scale()));
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap here jumps straight between the fitted image and 2.5×, with no
                // animation; PhotoView steps from 1× to 1.75× to 3× and back to 1×, animating each
                // step.
                if (scale() > 1.01f) zoom.reset();
                else zoom.setScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                apply();
                return true;
            }

            // Panning here stops when the finger lifts because there is no onFling, whereas
            // PhotoView keeps the image moving after a fling.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale() <= 1.01f) return false;
                zoom.postTranslate(-dx, -dy);
                apply();
                return true;
            }
        });
    }

    private float scale() {
        float[] values = new float[9];
        zoom.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Fits the image in the view (like fitCenter), then applies the zoom, kept inside the view. */
    private void apply() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0) return;
        RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        base.setRectToRect(source, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        Matrix total = new Matrix(base);
        total.postConcat(zoom);
        RectF shown = new RectF(source);
        total.mapRect(shown);
        float dx = shown.width() <= getWidth() ? 0 : (shown.left > 0 ? -shown.left : shown.right < getWidth() ? getWidth() - shown.right : 0);
        float dy = shown.height() <= getHeight() ? 0 : (shown.top > 0 ? -shown.top : shown.bottom < getHeight() ? getHeight() - shown.bottom : 0);
        zoom.postTranslate(dx, dy);
        total.postTranslate(dx, dy);
        setImageMatrix(total);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (zoom == null) return; // ImageView's constructor sets android:src before these fields exist
        zoom.reset();
        apply();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        apply();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
