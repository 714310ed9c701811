package com.star.baselibrary.util;

import com.huantansheng.easyphotos.engine.ImageEngine;

/** The image loader the app hands to the photo album (EasyPhotos); one shared instance. */
public final class GlideEngine implements ImageEngine {

    private static final GlideEngine INSTANCE = new GlideEngine();

    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        return INSTANCE;
    }
}
