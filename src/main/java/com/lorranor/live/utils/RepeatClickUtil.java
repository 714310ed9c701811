package com.lorranor.live.utils;

/** Lets a tap through only when the last one let through is at least half a second old. */
public class RepeatClickUtil {
    private static final long MIN_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    /** True when the tap may go ahead (not a repeat). */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
