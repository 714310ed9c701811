// Plain stand-in for the Tencent UGC demo kit (com.tencent.liteav.demo.common.utils): dp to px.
package com.tencent.liteav.demo.common.utils;

import android.content.Context;

public class DensityUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
