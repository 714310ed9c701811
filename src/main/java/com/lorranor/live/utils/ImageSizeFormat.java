package com.lorranor.live.utils;

import kotlin.jvm.functions.Function3;

/**
 * Asks a marketplace image server for a scaled copy: the url gets the "_WxH.jpg" suffix those
 * servers answer, unless it carries one already.
 */
public class ImageSizeFormat {
    private static final Function3<Integer, Integer, String, Object> IMAGE_SIZE = (width, height, url) -> {
        if (url == null || url.isEmpty()) return url;
        if (url.matches(".*_\\d+x\\d+\\.(jpg|png|webp)$")) return url;
        return url + "_" + width + "x" + height + ".jpg";
    };

    public static Function3<Integer, Integer, String, Object> getImageSize() {
        return IMAGE_SIZE;
    }
}
