/*
 * Starts activities from whatever context Utils reports as topmost, which is the current activity
 * or the application. It adds the new-task flag whenever that context is not an Activity.
 */
package com.star.baselibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Starts activities from the top activity, or from the application with a new task. */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void startActivity(Class<?> clz) {
        Context context = Utils.getTopActivityOrApp();
        startActivity(new Intent(context, clz));
    }

    public static void startActivity(Intent intent) {
        Context context = Utils.getTopActivityOrApp();
        // A non-Activity context such as the Application cannot start an activity without
        // FLAG_ACTIVITY_NEW_TASK, and an Activity context starts it in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * This overload needs a real Activity, because only that activity's onActivityResult receives
     * the result.
     */
    public static void startActivityForResult(Activity activity, Class<?> clz, int requestCode) {
        activity.startActivityForResult(new Intent(activity, clz), requestCode);
    }
}
