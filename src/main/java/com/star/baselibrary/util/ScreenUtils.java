/*
 * Reads the screen size in pixels from the system resources' display metrics, and copies a view's
 * on-screen position into a new two-element array.
 */
package com.star.baselibrary.util;

import android.content.res.Resources;
import android.view.View;

/** Screen size and positions. */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** The view's top-left corner on screen: {x, y}. */
    public static int[] getViewScreenLocation(View view) {
        // Each call makes a new array, so callers may keep or change it without affecting later
        // calls.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }
}
