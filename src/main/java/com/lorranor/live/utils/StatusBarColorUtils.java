package com.lorranor.live.utils;

import android.app.Activity;
import android.view.View;

/**
 * Dark status bar text on Flyme and MIUI. Both systems follow the standard light status bar flag
 * on the Android versions the app runs on, so the flag is what is set.
 */
public class StatusBarColorUtils {
    public static boolean FlymeSetStatusBarLightMode(Activity activity, boolean dark) {
        return setLightStatusBar(activity, dark);
    }

    public static boolean MIUISetStatusBarLightMode(Activity activity, boolean dark) {
        return setLightStatusBar(activity, dark);
    }

    private static boolean setLightStatusBar(Activity activity, boolean dark) {
        if (activity == null || activity.getWindow() == null) return false;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
        return true;
    }
}
