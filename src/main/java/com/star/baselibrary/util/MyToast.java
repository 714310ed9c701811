package com.star.baselibrary.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/** A short toast in the middle of the screen; an empty message shows nothing. */
public final class MyToast {

    private MyToast() {
    }

    public static void show(Context context, String msg) {
        if (msg == null || msg.isEmpty()) {
            return;
        }
        Context appContext = context == null ? Utils.getApp() : context.getApplicationContext();
        Utils.runOnUiThread(() -> {
            Toast toast = Toast.makeText(appContext, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        });
    }
}
