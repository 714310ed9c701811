package com.lorranor.live.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;

/** Size and clearing of Glide's image cache. */
public class GlideCacheUtil {

    /** The size of Glide's disk cache folder, e.g. "3.20MB". */
    public static String getTotalCacheSize(Context context) {
        File dir = Glide.getPhotoCacheDir(context);
        return FileSizeUtil.formatFileSize(dir == null ? 0 : FileSizeUtil.sizeOf(dir));
    }

    /** Clears the memory cache now and the disk cache on a worker thread. */
    public static void clearAllCache(Context context) {
        Context app = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(app).clearMemory();
        }
        new Thread(() -> Glide.get(app).clearDiskCache()).start();
    }
}
