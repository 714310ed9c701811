/*
 * Shows short or long toasts from text, a string resource or a format with arguments. Every
 * overload goes through show, which replaces null text with "null" and reaches the main thread
 * through Utils.
 */
package com.star.baselibrary.util;

import android.widget.Toast;

/** Toasts on the main thread with the application context. */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        show(Utils.getApp().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showShort(String format, Object... args) {
        show(format(format, args), Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showLong(int resId) {
        show(Utils.getApp().getText(resId), Toast.LENGTH_LONG);
    }

    public static void showLong(String format, Object... args) {
        show(format(format, args), Toast.LENGTH_LONG);
    }

    private static String format(String format, Object... args) {
        if (format == null) {
            return "null";
        }
        // With no arguments the format is shown as it is, so a lone '%' in plain text doesn't
        // reach String.format, where it would throw.
        return args == null || args.length == 0 ? format : String.format(format, args);
    }

    private static void show(CharSequence text, int duration) {
        // The null check happens before posting, so the posted lambda never sees null.
        final CharSequence shown = text == null ? "null" : text;
        // Runs at once when already on the main thread, else it is posted there. The toast uses
        // the application context, not an activity.
        Utils.runOnUiThread(() -> Toast.makeText(Utils.getApp(), shown, duration).show());
    }
}
