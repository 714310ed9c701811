package com.lorranor.live.thr.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;

import com.lorranor.live.utils.RepeatClickUtil;

/**
 * Small helpers of the grass screens.
 */
public class Utils {

    /**
     * Reads the screen's size and density and writes them to the log.
     */
    public static void getAndroiodScreenProperty(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int widthDp = (int) (dm.widthPixels / dm.density);
        int heightDp = (int) (dm.heightPixels / dm.density);
        Log.d("Utils", "screen " + dm.widthPixels + "x" + dm.heightPixels + " px, " + widthDp + "x" + heightDp
                + " dp, density " + dm.density + ", dpi " + dm.densityDpi);
    }

    /**
     * True when the tap may go ahead: the last one let through is old enough (RepeatClickUtil).
     */
    public static boolean isFastClick() {
        return RepeatClickUtil.isFastClick();
    }
}
