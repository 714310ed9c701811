// Plain stand-in for MobTools (com.mob.tools.utils): the running application.
package com.mob.tools.utils;

import android.app.Application;

public class DeviceHelper {
    public static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
