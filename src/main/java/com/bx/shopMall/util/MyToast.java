package com.bx.shopMall.util;

import android.content.Context;

/** The shop's short centred toast: the app's own toast view. */
public class MyToast {

    public static void show(Context context, String msg) {
        com.lorranor.live.view.new_view.MyToast.INSTANCE.show(context, msg);
    }
}
