package com.star.baselibrary.util;

import android.util.Log;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

/** Logcat helpers; without a tag the calling class's simple name is the tag. */
public final class LogUtils {

    private LogUtils() {
    }

    public static void e(Object... contents) {
        Log.e(callerTag(), join(contents));
    }

    public static void w(Object... contents) {
        Log.w(callerTag(), join(contents));
    }

    public static void eTag(String tag, Object... contents) {
        Log.e(tag, join(contents));
    }

    public static void wTag(String tag, Object... contents) {
        Log.w(tag, join(contents));
    }

    public static void json(String tag, String json) {
        String text = json;
        try {
            text = new GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(json));
        } catch (RuntimeException ignored) {
            // not JSON: logged as it is
        }
        Log.d(tag, String.valueOf(text));
    }

    private static String join(Object... contents) {
        if (contents == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (Object o : contents) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(o);
        }
        return sb.toString();
    }

    private static String callerTag() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        if (trace.length > 2) {
            String cls = trace[2].getClassName();
            return cls.substring(cls.lastIndexOf('.') + 1);
        }
        return "LogUtils";
    }
}
