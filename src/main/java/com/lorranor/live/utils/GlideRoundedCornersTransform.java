/*
 * A Glide bitmap transformation that rounds a chosen set of corners. The corner type becomes four
 * flags passed to RoundedCornersTransform.roundCorners. An id string built from the class, radius
 * and type keys the disk cache and decides equality.
 */
package com.lorranor.live.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** A Glide transformation rounding the corners named by a CornerType with radius dp. */
public class GlideRoundedCornersTransform extends BitmapTransformation {

    public enum CornerType {
        ALL, TOP, BOTTOM, LEFT, RIGHT, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
    }

    private final float radius;
    private final CornerType cornerType;

    public GlideRoundedCornersTransform(Context context, float radiusDp, CornerType cornerType) {
        // The radius is held in pixels, converted once from dp here; a null type means ALL.
        this.radius = DimensUtil.dp2px(context, radiusDp);
        this.cornerType = cornerType == null ? CornerType.ALL : cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        CornerType t = cornerType;
        // Each side type turns on its two corners, e.g. LEFT sets lt and lb, while a single-corner
        // type sets only its own flag.
        boolean lt = t == CornerType.ALL || t == CornerType.TOP || t == CornerType.LEFT || t == CornerType.TOP_LEFT;
        boolean rt = t == CornerType.ALL || t == CornerType.TOP || t == CornerType.RIGHT || t == CornerType.TOP_RIGHT;
        boolean lb = t == CornerType.ALL || t == CornerType.BOTTOM || t == CornerType.LEFT || t == CornerType.BOTTOM_LEFT;
        boolean rb = t == CornerType.ALL || t == CornerType.BOTTOM || t == CornerType.RIGHT || t == CornerType.BOTTOM_RIGHT;
        return RoundedCornersTransform.roundCorners(pool, toTransform, radius, lt, rt, lb, rb);
    }

    private String id() {
        // E.g. a 12px radius with TOP gives the class name followed by "12.0TOP", so transforms
        // with equal radius and corners share cached results.
        return getClass().getName() + radius + cornerType;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(id().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundedCornersTransform && ((GlideRoundedCornersTransform) o).id().equals(id());
    }

    @Override
    public int hashCode() {
        return id().hashCode();
    }
}
