// Plain stand-in for the NetEase NIM UIKit module (com.netease.nim.uikit.common.util.sys): screen sizes from the
// system display metrics.
package com.netease.nim.uikit.common.util.sys;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtil {
    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dip2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int getDisplayHeight() {
        return metrics().heightPixels;
    }

    /** A dialog's width: 85% of the narrower side of the screen. */
    public static int getDialogWidth() {
        return (int) (Math.min(metrics().widthPixels, metrics().heightPixels) * 0.85f);
    }
}
