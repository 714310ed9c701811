/*
 * Keeps its own reference to the bitmap passed to setImageBitmap. cropInBitmap works out the
 * window in that bitmap's pixels. getCroppedImage cuts exactly that window out, and onDraw maps
 * the same window through the image matrix and padding to outline it on screen. Both stay aligned
 * because they share cropInBitmap.
 */
package com.lorranor.live.thr.view.cj.cropwindow.handle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a photo with a crop window of a set aspect ratio (as large as the photo allows, centred)
 * and gives the part of the photo inside it (getCroppedImage).
 */
public class CropImageView extends AppCompatImageView {

    private Bitmap bitmap;
    private boolean fixedAspectRatio;
    private int aspectX = 1, aspectY = 1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
        invalidate();
    }

    public void setAspectRatio(int x, int y) {
        // Zero or negative values are ignored, keeping the previous ratio, but the view still
        // redraws.
        if (x > 0 && y > 0) {
            aspectX = x;
            aspectY = y;
        }
        invalidate();
    }

    /** the crop window in the bitmap's pixels */
    private RectF cropInBitmap() {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        // Without a fixed ratio the window is the whole bitmap.
        if (!fixedAspectRatio) return new RectF(0, 0, w, h);
        // The window starts full width and shrinks to full height if too tall. For example, a
        // 4000x3000 bitmap at 1:1 gives ch 4000, which is over 3000, so it becomes 3000x3000 at
        // left 500, top 0.
        float cw = w, ch = w * aspectY / aspectX;
        if (ch > h) {
            ch = h;
            cw = h * aspectX / aspectY;
        }
        float left = (w - cw) / 2, top = (h - ch) / 2;
        return new RectF(left, top, left + cw, top + ch);
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null) return null;
        RectF r = cropInBitmap();
        // The edges are rounded to whole pixels, with a width and height of at least 1, because
        // createBitmap needs positive sizes.
        return Bitmap.createBitmap(bitmap, Math.round(r.left), Math.round(r.top),
                Math.max(1, Math.round(r.width())), Math.max(1, Math.round(r.height())));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        RectF window = cropInBitmap();
        // A copy is used so the view's own image matrix is not changed. The padding is added
        // because ImageView draws the image after shifting by its padding, and the image matrix
        // leaves that shift out.
        Matrix m = new Matrix(getImageMatrix());
        m.postTranslate(getPaddingLeft(), getPaddingTop());
        m.mapRect(window);
        canvas.drawRect(window, paint);
    }
}
