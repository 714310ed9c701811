/*
 * Produces a Glide bitmap transformation that first center-crops an image to the requested size
 * and then redraws it with chosen corners rounded. transform calls the CenterCrop superclass and
 * hands the cropped bitmap to roundCrop, which paints it through a BitmapShader into a new bitmap.
 * drawRoundRect picks the per-corner radii from mCornerType, and drawPath fills the rounded
 * outline. The radius and corner type are set at construction and are the only instance state;
 * equals, hashCode and updateDiskCacheKey use them so Glide can reuse cached results for
 * transforms that draw the same shape.
 */
package com.lorranor.live.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.utils.DimensUtil;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class CornerTransform extends CenterCrop {
    /* 版本号 */
    private static final int VERSION = 1;
    /* 保存Bitmap的各个边的圆角半径值 */
    private float mRadius;
    /* 各个圆角的规则 */
    private CornerType mCornerType;

    /**
     * CHARSET is the charset Glide's Key interface provides for turning key strings into bytes;
     * ID_BYTES opens every disk cache key.
     */
    private static final String ID = "com.lorranor.liveCornerTransform." + VERSION;
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    /**
     * The radius argument is not stored as given: mRadius keeps whatever DimensUtil.dp2px returns
     * for the application instance, so equality and cache keys compare the converted value. A null
     * corner type is accepted here but fails later in drawRoundRect.
     */
    public CornerTransform(float radius, CornerType mCornerType) {
        this.mRadius = DimensUtil.dp2px(MyApplication.getInstance(), radius);
        this.mCornerType = mCornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // CenterCrop scales and crops to outWidth by outHeight first, so the rounded rectangle
        // covers the output size rather than the original image.
        Bitmap bitmap = super.transform(pool, toTransform, outWidth, outHeight);
        return roundCrop(pool, bitmap);
    }

    /**
     * Returns null for a null source; otherwise returns a bitmap of the same size in which only
     * the area inside the rounded path is painted.
     */
    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // Takes a pooled bitmap of matching size when one is available and falls back to a fresh
        // allocation; ARGB_4444 keeps an alpha channel for the corners left outside the path.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_4444);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config
                    .ARGB_4444);
        }
        // 创建一个Bitmap大小的画布
        Canvas canvas = new Canvas(result);
        // 创建画笔
        Paint paint = new Paint();
        // 创建一个Bitmap着色器对象
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode
                .CLAMP);
        // 设置着色器
        paint.setShader(shader);
        // 设置抗锯齿
        paint.setAntiAlias(true);
        //矩形
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        //画圆角
        drawRoundRect(canvas, paint, new Path(), (int) rectF.width(), (int) rectF.height());
        return result;
    }

    /**
     * 根据不同的type绘制圆角
     */
    private void drawRoundRect(Canvas canvas, Paint paint, Path path, int width, int height) {

        // Every case builds an eight-value radii array in the order Path.addRoundRect expects: an
        // x and a y radius for top-left, top-right, bottom-right and bottom-left in turn, so pairs
        // 0-1, 2-3, 4-5 and 6-7 each belong to one corner. Setting both values of a pair to
        // mRadius rounds that corner with a circular arc, and zero leaves it square. Switching on
        // a null mCornerType throws NullPointerException before any case runs.
        switch (mCornerType) {
            case ALL:
                // With mRadius of 16 the array holds 16 in all eight slots, rounding every corner.
                float[] radiiAll = new float[8]; // top-left, top-right, bottom-right, bottom-left
                radiiAll[0] = mRadius;
                radiiAll[1] = mRadius;
                radiiAll[2] = mRadius;
                radiiAll[3] = mRadius;
                radiiAll[4] = mRadius;
                radiiAll[5] = mRadius;
                radiiAll[6] = mRadius;
                radiiAll[7] = mRadius;
                drawPath(radiiAll, canvas, paint, path, width, height);
                break;
            // Only the first pair is set, giving 16, 16, 0, 0, 0, 0, 0, 0 for a radius of 16.
            case TOP_LEFT:
                float[] radiiTopLeft = new float[8]; // top-left, top-right, bottom-right,
                // bottom-left
                radiiTopLeft[0] = radiiTopLeft[1] = mRadius;
                radiiTopLeft[2] = radiiTopLeft[3] = 0;
                radiiTopLeft[4] = radiiTopLeft[5] = 0;
                radiiTopLeft[6] = radiiTopLeft[7] = 0;
                drawPath(radiiTopLeft, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT:
                float[] radiiTopRight = new float[8]; // top-left, top-right, bottom-right,
                // bottom-left
                radiiTopRight[0] = radiiTopRight[1] = 0;
                radiiTopRight[2] = radiiTopRight[3] = mRadius;
                radiiTopRight[4] = radiiTopRight[5] = 0;
                radiiTopRight[6] = radiiTopRight[7] = 0;
                drawPath(radiiTopRight, canvas, paint, path, width, height);
                break;
            // Bottom-right is pair 4-5, the third corner in the array, because the order runs
            // clockwise from top-left.
            case BOTTOM_RIGHT:
                float[] radiiBottomRight = new float[8]; // top-left, top-right, bottom-right,
                // bottom-left
                radiiBottomRight[0] = radiiBottomRight[1] = 0;
                radiiBottomRight[2] = radiiBottomRight[3] = 0;
                radiiBottomRight[4] = radiiBottomRight[5] = mRadius;
                radiiBottomRight[6] = radiiBottomRight[7] = 0;
                drawPath(radiiBottomRight, canvas, paint, path, width, height);
                break;
            // Bottom-left is the last pair, 6-7.
            case BOTTOM_LEFT:
                float[] radiiBottomLeft = new float[8]; // top-left, top-right, bottom-right,
                // bottom-left
                radiiBottomLeft[0] = radiiBottomLeft[1] = 0;
                radiiBottomLeft[2] = radiiBottomLeft[3] = 0;
                radiiBottomLeft[4] = radiiBottomLeft[5] = 0;
                radiiBottomLeft[6] = radiiBottomLeft[7] = mRadius;
                drawPath(radiiBottomLeft, canvas, paint, path, width, height);
                break;
            case TOP:
                float[] radiiTop = new float[8]; // top-left, top-right, bottom-right, bottom-left
                radiiTop[0] = radiiTop[1] = mRadius;
                radiiTop[2] = radiiTop[3] = mRadius;
                radiiTop[4] = radiiTop[5] = 0;
                radiiTop[6] = radiiTop[7] = 0;
                drawPath(radiiTop, canvas, paint, path, width, height);
                break;
            case BOTTOM:
                float[] radiiBottom = new float[8]; // top-left, top-right, bottom-right,
                // bottom-left
                radiiBottom[0] = radiiBottom[1] = 0;
                radiiBottom[2] = radiiBottom[3] = 0;
                radiiBottom[4] = radiiBottom[5] = mRadius;
                radiiBottom[6] = radiiBottom[7] = mRadius;
                drawPath(radiiBottom, canvas, paint, path, width, height);
                break;
            // Top-left and bottom-left are the first and last pairs, so the set slots are not
            // adjacent.
            case LEFT:
                float[] radiiLeft = new float[8]; // top-left, top-right, bottom-right, bottom-left
                radiiLeft[0] = radiiLeft[1] = mRadius;
                radiiLeft[2] = radiiLeft[3] = 0;
                radiiLeft[4] = radiiLeft[5] = 0;
                radiiLeft[6] = radiiLeft[7] = mRadius;
                drawPath(radiiLeft, canvas, paint, path, width, height);
                break;
            case RIGHT:
                float[] radiiRight = new float[8]; // top-left, top-right, bottom-right,
                // bottom-left
                radiiRight[0] = radiiRight[1] = 0;
                radiiRight[2] = radiiRight[3] = mRadius;
                radiiRight[4] = radiiRight[5] = mRadius;
                radiiRight[6] = radiiRight[7] = 0;
                drawPath(radiiRight, canvas, paint, path, width, height);
                break;
            // Diagonal corners: pairs 0-1 and 4-5 are set, 2-3 and 6-7 stay zero.
            case TOP_LEFT_BOTTOM_RIGHT:
                float[] radiiTopLeftBottomRight = new float[8]; // top-left, top-right, bottom-right,
                // bottom-left
                radiiTopLeftBottomRight[0] = radiiTopLeftBottomRight[1] = mRadius;
                radiiTopLeftBottomRight[2] = radiiTopLeftBottomRight[3] = 0;
                radiiTopLeftBottomRight[4] = radiiTopLeftBottomRight[5] = mRadius;
                radiiTopLeftBottomRight[6] = radiiTopLeftBottomRight[7] = 0;
                drawPath(radiiTopLeftBottomRight, canvas, paint, path, width, height);
                break;
            case TOP_RIGHT_BOTTOM_LEFT:
                float[] radiiTopRightBottomLeft = new float[8]; // top-left, top-right,
                // bottom-right,
                // bottom-left
                radiiTopRightBottomLeft[0] = radiiTopRightBottomLeft[1] = 0;
                radiiTopRightBottomLeft[2] = radiiTopRightBottomLeft[3] = mRadius;
                radiiTopRightBottomLeft[4] = radiiTopRightBottomLeft[5] = 0;
                radiiTopRightBottomLeft[6] = radiiTopRightBottomLeft[7] = mRadius;
                drawPath(radiiTopRightBottomLeft, canvas, paint, path, width, height);
                break;
            // Three corners are rounded; only bottom-left at 6-7 stays square.
            case TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT:
                float[] radiiTopLeftTopRightBottomRight = new float[8]; // top-left,
                // top-right, bottom-right,
                // bottom-left
                radiiTopLeftTopRightBottomRight[0] = radiiTopLeftTopRightBottomRight[1] = mRadius;
                radiiTopLeftTopRightBottomRight[2] = radiiTopLeftTopRightBottomRight[3] = mRadius;
                radiiTopLeftTopRightBottomRight[4] = radiiTopLeftTopRightBottomRight[5] = mRadius;
                radiiTopLeftTopRightBottomRight[6] = radiiTopLeftTopRightBottomRight[7] = 0;
                drawPath(radiiTopLeftTopRightBottomRight, canvas, paint, path, width, height);
                break;
            // Only top-left at 0-1 stays square.
            case TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT:
                float[] radiiTopRightBottomRightBottomLeft = new float[8]; // top-left,
                // top-right,
                // bottom-right,
                // bottom-left
                radiiTopRightBottomRightBottomLeft[0] = radiiTopRightBottomRightBottomLeft[1] = 0;
                radiiTopRightBottomRightBottomLeft[2] = radiiTopRightBottomRightBottomLeft[3] = mRadius;
                radiiTopRightBottomRightBottomLeft[4] = radiiTopRightBottomRightBottomLeft[5] = mRadius;
                radiiTopRightBottomRightBottomLeft[6] = radiiTopRightBottomRightBottomLeft[7] = mRadius;
                drawPath(radiiTopRightBottomRightBottomLeft, canvas, paint, path, width, height);
                break;
            // Reached only by a CornerType constant with no case here; every current constant has
            // one.
            default:
                throw new RuntimeException("RoundedCorners type not belong to CornerType");
        }
    }


    /**
     * Appends the rectangle to the given path instead of replacing its contents, so the caller
     * must pass an empty path, as roundCrop does with a new Path each call. The shader and the
     * rectangle both start at 0,0, so each point of the outline is filled with the source pixel at
     * the same coordinates.
     */
    private void drawPath(float[] radii, Canvas canvas, Paint paint, Path path, int width, int height) {
        path.addRoundRect(new RectF(0, 0, width, height), radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean equals(Object o) {
        // Equal only when converted radius and corner type both match; Float.compare treats 0.0
        // and -0.0 as different and NaN as equal to itself, unlike ==.
        return o instanceof CornerTransform
                && Float.compare(((CornerTransform) o).mRadius, mRadius) == 0
                && ((CornerTransform) o).mCornerType == mCornerType;
    }

    @Override
    public int hashCode() {
        // Every instance returns the same hash, which stays consistent with equals because equal
        // transforms share it; telling instances apart is left to equals.
        return ID.hashCode();
    }

    /**
     * The disk cache key is built from ID_BYTES, the radius and the corner type.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius enters as four big-endian bytes, ByteBuffer's default order.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(mRadius).array());
        // The corner type enters by its constant name, so renaming a constant changes stored keys;
        // a null type is written as the text null.
        messageDigest.update(String.valueOf(mCornerType).getBytes(CHARSET));
    }

    /**
     * Selects which corners are rounded; drawRoundRect maps each constant to a radii array.
     */
    public enum CornerType {
        ALL, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT,
        TOP, BOTTOM, LEFT, RIGHT,
        TOP_LEFT_BOTTOM_RIGHT,
        TOP_RIGHT_BOTTOM_LEFT,
        TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT,
        TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT
    }

}
