/*
 * Wraps an AlertDialog that a Builder configures. The first show inflates the layout, creates the
 * dialog and hands the view to the callback once; later shows reuse that dialog. Every show then
 * sets the window's width, as a share of the screen width, and its gravity, after dialog.show()
 * has run.
 */
package com.tencent.liteav.demo.videoediter;

import android.app.AlertDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** A dialog of a given layout, width (share of the screen) and gravity, built once and shown again. */
public class BaseTxDialog {

    public enum DialogGravity {
        CENTER, BOTTOM
    }

    private final Builder builder;
    private AlertDialog dialog;

    private BaseTxDialog(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        if (dialog == null) {
            // Inflating with a null parent drops the layout root's own layout params; the window
            // width set below governs the size.
            View view = LayoutInflater.from(builder.context).inflate(builder.layoutId, null);
            dialog = new AlertDialog.Builder(builder.context).create();
            dialog.setCancelable(builder.cancelable);
            dialog.setView(view);
            // Runs only on the first show, so views are looked up and bound once. builder.context
            // and layoutId must be set before that first show.
            if (builder.onDialogCallResult != null) builder.onDialogCallResult.result(view);
        }
        dialog.show();
        Window window = dialog.getWindow();
        // Without a window, the size and gravity are left as the dialog made them.
        if (window == null) return;
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics d = builder.context.getResources().getDisplayMetrics();
        // width is a fraction: 0.8 on a 1080 px wide screen gives 864 px, and the default of 1
        // fills the width.
        lp.width = (int) (d.widthPixels * builder.width);
        window.setGravity(builder.gravity == DialogGravity.BOTTOM ? Gravity.BOTTOM : Gravity.CENTER);
        window.setAttributes(lp);
    }

    public void dismiss() {
        // Does nothing before the first show, because no dialog exists yet.
        if (dialog != null) dialog.dismiss();
    }

    public static class Builder {
        private Context context;
        private int layoutId;
        /**
         * The defaults are centred, full width, cancelable and no callback. context and layoutId
         * have no default and must be set.
         */
        private DialogGravity gravity = DialogGravity.CENTER;
        private double width = 1;
        private boolean cancelable = true;
        private OnTXDialogCallResult onDialogCallResult;

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setGravity(DialogGravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setWidth(double width) {
            this.width = width;
            return this;
        }

        public Builder setOnDialogCallResult(OnTXDialogCallResult onDialogCallResult) {
            this.onDialogCallResult = onDialogCallResult;
            return this;
        }

        public BaseTxDialog build() {
            // The dialog keeps this builder, so setter calls made after build still change the
            // width and gravity on later shows. Layout, cancelable and callback count only if set
            // before the first show.
            return new BaseTxDialog(this);
        }
    }
}
