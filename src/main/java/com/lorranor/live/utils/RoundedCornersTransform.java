/*
 * Rounds some corners of an image loaded through Glide by drawing it through a rounded-rectangle
 * path into a pooled bitmap. The corner flags and the radius feed both the drawing and id(). id()
 * backs the disk cache key, equals and hashCode, so two transforms with the same settings count as
 * equal.
 */
package com.lorranor.live.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * A Glide transformation that rounds the chosen corners of the picture with radius px. All four
 * corners are rounded until setNeedCorner picks some.
 */
public class RoundedCornersTransform extends BitmapTransformation {
    private final float radius;
    private boolean leftTop = true, rightTop = true, leftBottom = true, rightBottom = true;

    public RoundedCornersTransform(Context context, float radius) {
        this.radius = radius;
    }

    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the output keeps the size of the source bitmap.
        return roundCorners(pool, toTransform, radius, leftTop, rightTop, leftBottom, rightBottom);
    }

    /** Draws source into a bitmap of its size, clipped to a path with the chosen rounded corners. */
    static Bitmap roundCorners(BitmapPool pool, Bitmap source, float radius,
                               boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        int width = source.getWidth();
        int height = source.getHeight();
        // BitmapPool.get hands back a bitmap with only transparent pixels, so the area outside the
        // rounded path stays transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float lt = leftTop ? radius : 0, rt = rightTop ? radius : 0, rb = rightBottom ? radius : 0, lb = leftBottom ? radius : 0;
        Path path = new Path();
        // The radii go in x,y pairs clockwise from the top-left: top-left, top-right,
        // bottom-right, bottom-left. With radius 20 and only the top corners chosen, the array is
        // {20,20,20,20,0,0,0,0}.
        path.addRoundRect(new RectF(0, 0, width, height), new float[]{lt, lt, rt, rt, rb, rb, lb, lb}, Path.Direction.CW);
        canvas.drawPath(path, paint);
        return result;
    }

    private String id() {
        // With radius 20 and all corners on, the id ends in 20.0[true, true, true, true]. Any
        // change to the radius or to a flag gives a new id.
        return getClass().getName() + radius + Arrays.toString(new boolean[]{leftTop, rightTop, leftBottom, rightBottom});
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(id().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        // Equality and the hash use the same id as the disk key, so all three stay consistent.
        return o instanceof RoundedCornersTransform && ((RoundedCornersTransform) o).id().equals(id());
    }

    @Override
    public int hashCode() {
        return id().hashCode();
    }
}
