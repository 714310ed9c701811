/*
 * Reports device and app facts: brand, model and OS release from Build, version code and name from
 * the package manager, ANDROID_ID, and a coarse network label. Failures such as an unknown package
 * or a missing ID become 0, "" or "none" instead of exceptions, so callers can send the values
 * without null checks. Only the version lookups share the private packageInfo helper.
 */
package com.star.baselibrary.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/** Device and app facts sent with requests. */
public class DeviceUtils {

    /**
     * A single eager instance serves the non-static methods, and getInsatance() returns it.
     */
    private static final DeviceUtils INSTANCE = new DeviceUtils();

    public static DeviceUtils getInsatance() {
        return INSTANCE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The app's versionCode, 0 if the package is unknown. */
    public int getVersion(Context context) {
        PackageInfo info = packageInfo(context);
        // A failed package lookup yields 0 rather than throwing.
        return info == null ? 0 : info.versionCode;
    }

    public String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // Both a missing package and a null versionName yield "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** ANDROID_ID, or "" when the device gives none. */
    public String getDeviceId(Context context) {
        // Settings.Secure may return null here, which is replaced with "".
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** "wifi", "2G", "3G", "4G", "5G", "mobile", or "none" when offline. */
    public static String getAPNType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no network and falls through to
        // "none".
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Wi-Fi is checked before mobile, so a connected Wi-Fi network always reports "wifi".
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Any connected type other than Wi-Fi or mobile, such as ethernet, also reports "mobile".
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "mobile";
        }
        // Mobile subtypes are grouped by generation, so a phone on HSPA+ (NETWORK_TYPE_HSPAP)
        // reports "3G" and one on LTE reports "4G".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                // A subtype not listed above reports the system's own subtype name, or "mobile"
                // when that name is empty.
                return TextUtils.isEmpty(info.getSubtypeName()) ? "mobile" : info.getSubtypeName();
        }
    }

    /**
     * The flags value 0 asks for basic package info only, and NameNotFoundException becomes null
     * for the callers to handle.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
