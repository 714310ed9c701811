// Plain stand-in for the Tencent UGC demo kit (com.tencent.liteav.demo.ugccommon): a message with one button.
package com.tencent.liteav.demo.ugccommon;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public class DialogUtil {
    public static void showDialog(Context context, String title, String msg, View.OnClickListener onOk) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", (d, w) -> {
                    if (onOk != null) onOk.onClick(null);
                })
                .show();
    }
}
