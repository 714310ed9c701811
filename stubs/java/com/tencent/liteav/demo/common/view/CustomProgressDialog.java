// Plain stand-in for the Tencent UGC demo kit (com.tencent.liteav.demo.common.view): a spinning wait dialog.
package com.tencent.liteav.demo.common.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class CustomProgressDialog {
    private Dialog dialog;

    public void createLoadingDialog(Context context, String msg) {
        LinearLayout box = new LinearLayout(context);
        box.setPadding(40, 40, 40, 40);
        box.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        box.addView(text);
        dialog = new Dialog(context);
        dialog.setContentView(box);
    }

    public void setCancelable(boolean cancelable) {
        if (dialog != null) dialog.setCancelable(cancelable);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        if (dialog != null) dialog.setCanceledOnTouchOutside(cancel);
    }

    public void show() {
        if (dialog != null) dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
