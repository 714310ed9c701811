/*
 * Looks up one key in the application's manifest meta-data and returns it as text, turning every
 * failure into an empty string.
 */
package com.star.baselibrary.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** Reads the application's manifest meta-data. */
public final class MetaDataUtils {

    private MetaDataUtils() {
    }

    /** The value under key, as text; "" when absent. */
    public static String getMetaDataInApp(String key) {
        try {
            ApplicationInfo info = Utils.getApp().getPackageManager()
                    .getApplicationInfo(Utils.getApp().getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // metaData is null when the manifest declares no meta-data at all, which is treated
            // the same as a missing key.
            Object value = metaData == null ? null : metaData.get(key);
            // String.valueOf renders non-string meta-data as text, so an integer 5 comes back as
            // "5".
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
