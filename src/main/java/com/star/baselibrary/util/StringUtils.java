/*
 * Tells whether a character sequence is null or has no characters.
 */
package com.star.baselibrary.util;

/** String checks. */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
