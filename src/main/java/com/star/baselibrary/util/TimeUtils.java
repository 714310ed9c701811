package com.star.baselibrary.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats and parses times. */
public final class TimeUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final long HOUR = 60 * 60 * 1000L;
    private static final long DAY = 24 * HOUR;

    private TimeUtils() {
    }

    public static String millis2String(long millis) {
        return millis2String(millis, DEFAULT_PATTERN);
    }

    public static String millis2String(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** Milliseconds of the time in text, -1 when it doesn't match the pattern. */
    public static long string2Millis(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /**
     * The pattern that shows a remaining time of this length: days only when there is at least a
     * day left, hours when at least an hour. Chinese units when chinese is true, colons otherwise.
     */
    public static String judgmentTime(long millis, boolean chinese) {
        if (millis >= DAY) {
            return chinese ? "dd天HH时mm分ss秒" : "dd天 HH:mm:ss";
        } else if (millis >= HOUR) {
            return chinese ? "HH时mm分ss秒" : "HH:mm:ss";
        }
        return chinese ? "mm分ss秒" : "mm:ss";
    }

    /** "MM-dd HH:mm" of a time in seconds (milliseconds when isSeconds is false); "" if not a number. */
    public static String getStrTimeMDHM(String time, boolean isSeconds) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            long value = Long.parseLong(time.trim());
            return millis2String(isSeconds ? value * 1000L : value, "MM-dd HH:mm");
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** "yyyy-MM-dd" of a time in seconds (milliseconds when isSeconds is false). */
    public static String getStrTimeYs(long time, boolean isSeconds) {
        return millis2String(isSeconds ? time * 1000L : time, "yyyy-MM-dd");
    }
}
