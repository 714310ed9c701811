package com.star.baselibrary.util;

import android.content.res.Resources;

/** System bar sizes. */
public final class BarUtils {

    private BarUtils() {
    }

    /** The status bar height in pixels, 0 when the system declares none. */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
