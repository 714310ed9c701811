package com.bx.shopMall.util;

import android.content.Context;

/** dp to pixels for the shop's layouts. */
public class DensityPxUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
