/*
 * Logcat helpers that join their arguments with spaces and pretty-print JSON. The untagged forms
 * work out the tag from the stack, so they must be called directly by user code for the tag to
 * name the caller.
 */
package com.star.baselibrary.util;

import android.util.Log;

import com.google.gson.Gson;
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

    /** Logs a JSON text, or a bean as JSON, pretty-printed. */
    public static void json(String tag, Object json) {
        // The input starts as its String.valueOf form, which is what gets logged when the JSON
        // formatting below fails.
        String text = String.valueOf(json);
        try {
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            // A String is parsed and re-printed so it is reformatted rather than quoted as a JSON
            // string literal, while any other object is serialized with Gson.
            text = json instanceof String ? gson.toJson(JsonParser.parseString((String) json)) : gson.toJson(json);
        } catch (RuntimeException ignored) {
            // not JSON: logged as it is
        }
        Log.d(tag, text);
    }

    private static String join(Object... contents) {
        // Passing a single null array as the varargs logs "null" instead of failing in the loop.
        if (contents == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (Object o : contents) {
            // A space goes before every element except the first, so e("a", 1, null) logs "a 1
            // null".
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(o);
        }
        return sb.toString();
    }

    private static String callerTag() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        // trace[0] is callerTag, trace[1] is e or w, and trace[2] is their caller. Calling
        // callerTag from deeper in this class would shift the index and name the wrong class.
        if (trace.length > 2) {
            String cls = trace[2].getClassName();
            // The package is cut off, so com.example.MainActivity becomes "MainActivity", and an
            // inner class keeps its "$" form.
            return cls.substring(cls.lastIndexOf('.') + 1);
        }
        return "LogUtils";
    }
}
