package com.lorranor.live.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * The stack of open activities (BaseActivity adds itself on create and removes itself when it
 * finishes). The last one added is the top.
 */
public class AppManager {
    private static final Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /** Takes the activity off the stack and finishes it if it is not finishing already. */
    public void finishActivity(Activity activity) {
        if (activity == null) return;
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /** Finishes every open activity of these classes. */
    public void finishActivity(Class<?>... classes) {
        List<Activity> toFinish = new ArrayList<>();
        for (Activity activity : activityStack) {
            for (Class<?> cls : classes) {
                if (activity.getClass().equals(cls)) {
                    toFinish.add(activity);
                }
            }
        }
        for (Activity activity : toFinish) {
            finishActivity(activity);
        }
    }

    /** The open activity of this class nearest the top, or null. */
    public static Activity getActivity(Class<?> cls) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (activityStack.get(i).getClass().equals(cls)) {
                return activityStack.get(i);
            }
        }
        return null;
    }

    /** Whether the top activity is of this class. */
    public boolean isActivityTop(Class<?> cls, Context context) {
        return !activityStack.isEmpty() && activityStack.peek().getClass().equals(cls);
    }

    /** Whether the top activity's class name starts with name (a class or a package name). */
    public boolean isActivityTop(String name, Context context) {
        return !activityStack.isEmpty() && activityStack.peek().getClass().getName().startsWith(name);
    }

    /** Finishes every activity on the stack. */
    public void appExit() {
        Iterator<Activity> it = new ArrayList<>(activityStack).iterator();
        activityStack.clear();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Tells the user that a permission is missing and offers the app's settings page. With
     * finish set, cancelling also closes the activity.
     */
    public void showMissingPermissionDialog(Activity activity, boolean finish) {
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("当前应用缺少必要权限，请点击\"设置\"-\"权限\"打开所需权限。")
                .setNegativeButton("取消", (dialog, which) -> {
                    if (finish) {
                        activity.finish();
                    }
                })
                .setPositiveButton("设置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(intent);
                })
                .setCancelable(false)
                .show();
    }
}
