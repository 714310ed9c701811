/*
 * Opens the system installer for a package file. It builds a FileProvider content URI on Android 7
 * and later and a plain file URI on earlier versions.
 */
package com.star.baselibrary.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/** App-level actions. */
public final class AppUtils {

    private AppUtils() {
    }

    /** Hands the downloaded package to the system installer. */
    public static void installApp(File file) {
        // A null or missing file returns silently, so the caller gets no signal that nothing
        // happened.
        if (file == null || !file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = Utils.getApp().getPackageName() + ".provider";
            uri = FileProvider.getUriForFile(Utils.getApp(), authority, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The intent is started from the application context, which requires the new-task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }
}
