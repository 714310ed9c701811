// Plain stand-in for the NetEase NIM UIKit module (com.netease.nim.uikit.common.media.imagepicker.view):
// tints the status bar by setting the window's status bar colour.
package com.netease.nim.uikit.common.media.imagepicker.view;

import android.app.Activity;
import android.view.WindowManager;

public class SystemBarTintManager {
    private final Activity activity;
    private boolean enabled;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setStatusBarTintResource(int colorRes) {
        if (!enabled) return;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes));
    }
}
