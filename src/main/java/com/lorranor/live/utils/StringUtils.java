package com.lorranor.live.utils;

import android.text.TextUtils;

/** Lenient number parsing and small text formats. */
public class StringUtils {
    private static StringUtils instance;

    public static synchronized StringUtils getInsatance() {
        if (instance == null) {
            instance = new StringUtils();
        }
        return instance;
    }

    /** The integer in str, or 0 when str is empty or not a number. */
    public int toInt(Object str) {
        return toInt(str, 0);
    }

    public int toInt(Object str, int defaultValue) {
        if (str == null) return defaultValue;
        try {
            return Integer.parseInt(str.toString().trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(str.toString().trim());
            } catch (NumberFormatException e2) {
                return defaultValue;
            }
        }
    }

    public long toLong(Object str) {
        if (str == null) return 0;
        try {
            return Long.parseLong(str.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** True for null, "" and the text "null". */
    public boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str) || "null".contentEquals(str);
    }

    /** An 11-digit phone number with its middle four digits hidden: 138****8000. */
    public String phoneFormation(String phone) {
        if (phone == null || phone.length() < 7) return phone == null ? "" : phone;
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** Seconds as mm:ss, or h:mm:ss from one hour on. */
    public static String getTime(int seconds) {
        if (seconds < 0) seconds = 0;
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        return h > 0 ? String.format("%d:%02d:%02d", h, m, s) : String.format("%02d:%02d", m, s);
    }
}
