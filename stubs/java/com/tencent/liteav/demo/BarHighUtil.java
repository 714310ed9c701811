// Plain stand-in for the Tencent UGC demo kit (com.tencent.liteav.demo): sizes a spacer view to the status bar.
package com.tencent.liteav.demo;

import android.view.View;
import android.view.ViewGroup;

public class BarHighUtil {
    private static final BarHighUtil INSTANCE = new BarHighUtil();

    public static BarHighUtil getInstance() {
        return INSTANCE;
    }

    public void setBarHigh(View view) {
        if (view == null) return;
        int id = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) return;
        lp.height = id > 0 ? view.getResources().getDimensionPixelSize(id) : 0;
        view.setLayoutParams(lp);
    }
}
