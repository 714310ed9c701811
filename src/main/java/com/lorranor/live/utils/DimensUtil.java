package com.lorranor.live.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen size in pixels and dp to pixel conversion. */
public class DimensUtil {
    private static DimensUtil instance;

    public static synchronized DimensUtil getInsatance() {
        if (instance == null) {
            instance = new DimensUtil();
        }
        return instance;
    }

    public int getwidthPixels(Context context) {
        return metrics(context).widthPixels;
    }

    public int getheightPixels(Context context) {
        return metrics(context).heightPixels;
    }

    /** dp to px, rounded to the nearest pixel. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * metrics(context).density + 0.5f);
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
