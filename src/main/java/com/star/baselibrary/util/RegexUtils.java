package com.star.baselibrary.util;

import java.util.regex.Pattern;

/** Pattern checks. */
public final class RegexUtils {

    private static final Pattern VIDEO_URL = Pattern.compile(".*\\.(mp4|m3u8|flv|mov|avi|3gp|wmv|mkv|webm)(\\?.*)?$", Pattern.CASE_INSENSITIVE);

    private RegexUtils() {
    }

    /** Whether the address names a video file (by its extension). */
    public static boolean checkVideUrl(String url) {
        return url != null && VIDEO_URL.matcher(url.trim()).matches();
    }
}
