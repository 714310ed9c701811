/*
 * Looks for a running service by class name in the list the activity manager returns.
 */
package com.lorranor.live.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/** Whether a service of this app is running. */
public class ServiceListUtils {
    public static boolean isServiceWork(Context context, String serviceName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return false;
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(100);
        if (services == null) return false;
        for (ActivityManager.RunningServiceInfo info : services) {
            // The match is on the full class name, so a bare simple name never matches; only the
            // first 100 running services are seen.
            if (info.service.getClassName().equals(serviceName)) {
                return true;
            }
        }
        return false;
    }
}
