/*
 * Holds the application and tracks the latest created or resumed activity through lifecycle
 * callbacks registered on that application. It also runs work on the main thread. Activity
 * tracking starts only once init has run. getApp falls back to ActivityThread by reflection and
 * then calls init itself, and getTopActivityOrApp falls back to getApp when no live activity is
 * held.
 */
package com.star.baselibrary.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * Holds the application context for the base library. The Application hands itself in through
 * init(app); until then getApp() asks the running ActivityThread for it.
 */
public final class Utils {

    private static Application sApp;
    /**
     * A weak reference lets a tracked activity still be garbage-collected. It starts empty, so
     * get() returns null until an activity is created.
     */
    private static WeakReference<Activity> sTopActivity = new WeakReference<>(null);
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private static final Application.ActivityLifecycleCallbacks CALLBACKS = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Creation and resume both mark the activity as top; start, pause, stop and save leave
            // it unchanged.
            sTopActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            sTopActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Clears only when the destroyed activity is the one held, so destroying an older
            // activity keeps the current one.
            if (sTopActivity.get() == activity) {
                sTopActivity = new WeakReference<>(null);
            }
        }
    };

    private Utils() {
    }

    public static void init(Application app) {
        // Ignoring the same app again avoids registering the callbacks twice. Switching apps moves
        // the callbacks from the old app to the new one.
        if (app == null || app == sApp) {
            return;
        }
        if (sApp != null) {
            sApp.unregisterActivityLifecycleCallbacks(CALLBACKS);
        }
        sApp = app;
        sApp.registerActivityLifecycleCallbacks(CALLBACKS);
    }

    public static Application getApp() {
        if (sApp != null) {
            return sApp;
        }
        try {
            // A static method invoked with a null receiver. Any reflection failure falls through
            // to the exception below.
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app instanceof Application) {
                init((Application) app);
                return sApp;
            }
        } catch (Exception ignored) {
        }
        throw new IllegalStateException("Utils.init(Application) has not been called");
    }

    /** The activity last created or resumed and not yet destroyed, else the application. */
    public static Context getTopActivityOrApp() {
        Activity activity = sTopActivity.get();
        // A finishing activity is passed over in favour of the application.
        if (activity != null && !activity.isFinishing()) {
            return activity;
        }
        return getApp();
    }

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs inline, before this call returns. From any other
        // thread it is queued on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }
}
