package com.lorranor.live.utils;

import android.os.Build;

/** Which vendor system the phone runs, told by its build fields. */
public class Rom {
    public static boolean isFlyme() {
        return contains(Build.DISPLAY, "flyme") || contains(Build.MANUFACTURER, "meizu");
    }

    public static boolean isMiui() {
        return contains(Build.MANUFACTURER, "xiaomi");
    }

    private static boolean contains(String value, String part) {
        return value != null && value.toLowerCase().contains(part);
    }
}
