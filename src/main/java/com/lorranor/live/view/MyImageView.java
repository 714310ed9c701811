/*
 * Paints two bitmaps into a fixed 300 by 300 pixel area split by a slanted line from (200, 0) to
 * (100, 300): the first fills the left quadrilateral and the second the right one. Each goes
 * through a clamped BitmapShader scaled to cover the view. The view's own drawable is not drawn,
 * because onDraw does not call the superclass, and nothing appears until both bitmaps are set.
 */
package com.lorranor.live.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class MyImageView extends AppCompatImageView {

    // 圆角大小
    private int mBorderRadius = 10;
    private Matrix mMatrix;
    private Paint mPaint;
    private BitmapShader mBitmapShader;

    private Bitmap mbitmap01,mbitmap02;

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only stores the pair; they show on the view's next draw.
     */
    public void setBitmap(Bitmap bitmap01, Bitmap bitmap02) {
        mbitmap01 = bitmap01;
        mbitmap02 = bitmap02;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mbitmap01 == null || mbitmap02 == null) {
            return;
        }
        mMatrix = new Matrix();
        mPaint = new Paint();
        mPaint.setAntiAlias(true); // 加入抗锯齿
        // 图形着色辅助器
        mBitmapShader = new BitmapShader(mbitmap01, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // 按照IamgeView的大小来缩放Bitmap
        float scale = 1.0f;
        // The larger ratio makes the bitmap cover the whole view, anchored at the top-left: a 600
        // by 400 bitmap in a 300 by 300 view gets 0.75, is drawn at 450 by 300, and its right 150
        // pixels fall outside.
        if (mbitmap01.getWidth() != getWidth() || mbitmap01.getHeight() != getHeight()) {
            float scaleWidth =  getWidth() * 1.0f/mbitmap01.getWidth() ;
            float scaleHeight = getHeight() * 1.0f/mbitmap01.getHeight();
            // 按照IamgeView的大小来缩放
            scale = Math.max(scaleWidth, scaleHeight);
        }
        mMatrix.setScale(scale, scale);
        mBitmapShader.setLocalMatrix(mMatrix);
        mPaint.setShader(mBitmapShader);

        // Path corners are fixed pixels rather than the view's size, so the two shapes only fill a
        // view that is 300 by 300.
        Path path = new Path();
        path.moveTo(0,0);
        path.lineTo(200,0);
        path.lineTo(100,300);
        path.lineTo(0,300);
        path.close();
        canvas.drawPath(path, mPaint);

        mBitmapShader = new BitmapShader(mbitmap02, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // 按照IamgeView的大小来缩放Bitmap
        float scale2 = 1.0f;
        if (mbitmap02.getWidth() != getWidth() || mbitmap02.getHeight() != getHeight()) {
            float scaleWidth =  getWidth() * 1.0f/mbitmap02.getWidth() ;
            float scaleHeight = getHeight() * 1.0f/mbitmap02.getHeight();
            // 按照IamgeView的大小来缩放
            scale2 = Math.max(scaleWidth, scaleHeight);
        }
        // setScale replaces the first bitmap's scale on the shared matrix instead of combining
        // with it.
        mMatrix.setScale(scale2, scale2);
        mBitmapShader.setLocalMatrix(mMatrix);
        mPaint.setShader(mBitmapShader);

        Path path2 = new Path();
        path2.moveTo(200,0);
        path2.lineTo(300,0);
        path2.lineTo(300,300);
        path2.lineTo(100,300);
        path2.close();
        canvas.drawPath(path2, mPaint);

    }

    /**
     * A BitmapDrawable's own bitmap is returned directly; any other drawable is rendered into a
     * new ARGB_4444 bitmap at its intrinsic size, using the view's width or height where that size
     * is not positive.
     */
    private Bitmap drawableToBitamp(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            return bd.getBitmap();
        }

        int w = (drawable.getIntrinsicWidth() <= 0) ? getWidth() : drawable.getIntrinsicWidth();
        int h = (drawable.getIntrinsicHeight() <= 0) ? getHeight() : drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

}
