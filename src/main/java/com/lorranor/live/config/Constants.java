package com.lorranor.live.config;

import android.os.Environment;

import com.star.baselibrary.util.Utils;

import java.io.File;

/** Where the app keeps its files. */
public class Constants {

    private static final Constants INSTANCE = new Constants();

    public static Constants getInstance() {
        return INSTANCE;
    }

    /**
     * The app's own files folder of this package (gifts, lyrics and other downloads live under it):
     * the external one when it is available, else the internal one.
     */
    public String innerFilePath(String packageName) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = Utils.getApp().getExternalFilesDir(null);
        }
        if (dir == null) {
            dir = Utils.getApp().getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
