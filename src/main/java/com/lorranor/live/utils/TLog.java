/*
 * Thin wrappers over Android's debug and error logging, with a default tag.
 */
package com.lorranor.live.utils;

import android.util.Log;

/** Log lines under the tag "TLog" unless one is given. */
public class TLog {
    private static final String TAG = "TLog";

    public static void log(String msg) {
        // String.valueOf turns a null message into the text null rather than passing null to Log.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
