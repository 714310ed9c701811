/*
 * Reads the display size from the context's resource metrics, both in pixels and as a physical
 * diagonal.
 */
package com.lorranor.live.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/** Screen size. */
public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The screen's diagonal in inches. */
    public static double getScreenInch(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Each side in inches is its pixels over that axis's dpi. 1080 by 2340 px at 400 dpi gives
        // 2.7 by 5.85 inches, a diagonal of about 6.44.
        double x = dm.widthPixels / (double) dm.xdpi;
        double y = dm.heightPixels / (double) dm.ydpi;
        return Math.sqrt(x * x + y * y);
    }
}
