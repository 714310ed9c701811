/*
 * Thin wrappers over android.util.Log for debug and error levels. The one-argument forms use the
 * fixed tag "L".
 */
package com.star.baselibrary.util;

import android.util.Log;

/** Short debug logging; one argument logs under the tag "L". */
public final class L {

    private static final String TAG = "L";

    private L() {
    }

    public static void d(String msg) {
        // String.valueOf turns a null message into the text "null" instead of handing null to Log.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
