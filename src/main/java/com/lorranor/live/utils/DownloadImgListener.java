package com.lorranor.live.utils;

import android.graphics.Bitmap;

/** Result of a DownloadImgTask. */
public interface DownloadImgListener {
    void success(Bitmap bitmap, String imgPath);

    void failure();
}
