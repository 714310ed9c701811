/*
 * Rewrites literal backslash-u escape sequences in a string into the characters they encode and
 * copies everything else as it is.
 */
package com.star.baselibrary.util;

/** Turns the \\uXXXX escapes that the server leaves in names back into characters. */
public final class JavaUnicodeUtil {

    private JavaUnicodeUtil() {
    }

    public static String stringEscapeUnicode(String text) {
        // A null text, or one without any backslash-u, is returned as the same object without
        // copying.
        if (text == null || !text.contains("\\u")) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length() && text.charAt(i + 1) == 'u' && isHex(text, i + 2)) {
                sb.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                i += 6;
            } else {
                sb.append(c);
                i++;
            }
        }
        return sb.toString();
    }

    private static boolean isHex(String text, int from) {
        // Stops a short tail from being read past the end before substring is called.
        if (from + 4 > text.length()) {
            return false;
        }
        for (int i = from; i < from + 4; i++) {
            if (Character.digit(text.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }
}
