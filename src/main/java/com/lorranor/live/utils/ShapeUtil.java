/*
 * Builds a 12 dp rounded rectangle filled with a parsed colour, falling back to gray when the text
 * cannot be parsed.
 */
package com.lorranor.live.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** A rounded label background in a colour given as text ("#FF2D52"). */
public class ShapeUtil {
    public static Drawable getShape(Context context, String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(DimensUtil.dp2px(context, 12));
        int parsed;
        try {
            // Null becomes an empty string. parseColor fails on empty text with an index error and
            // on unknown text with an illegal argument, and both end in gray.
            parsed = Color.parseColor(color == null ? "" : color.trim());
        } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
            parsed = Color.GRAY;
        }
        drawable.setColor(parsed);
        return drawable;
    }
}
