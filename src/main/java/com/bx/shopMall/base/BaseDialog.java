/*
 * Builds and shows an AlertDialog from a layout id, with size given as fractions of the screen.
 * The Builder collects the settings, `build` copies them into a `BaseDialog`, and each `show()`
 * inflates the layout, shows a new AlertDialog and hands the inflated view to `OnDialogCallResult`
 * for binding. The window is then sized and placed either centred or docked at the bottom. No
 * reference to the AlertDialog is kept.
 */
package com.bx.shopMall.base;

import android.app.AlertDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bx.shopMall.R;
import com.bx.shopMall.enums.DialogGravity;
import com.bx.shopMall.interfaces.OnDialogCallResult;

/**
 * Description: 设置弹窗信息
 */
public class BaseDialog {

    private Context context;
    private DialogGravity gravity;
    private int layoutId;
    /**
     * Width and height are fractions of the screen size, and a value of 0 or less leaves that
     * dimension to the window defaults.
     */
    private double width = 1;
    private double height = 1;
    private boolean isCancelable = true;
    private OnDialogCallResult onDialogCallResult;

    public BaseDialog(Builder builder) {
        this.layoutId = builder.layoutId;
        this.context = builder.context;
        this.gravity = builder.gravity;
        this.height = builder.height;
        this.onDialogCallResult = builder.onDialogCallResult;
        this.width = builder.width;
        this.isCancelable = builder.isCancelable;
    }

    public void show() {
        // A missing layout fails at show time, since the Builder does not check it.
        if (layoutId == 0) {
            throw new IllegalArgumentException("布局文件错误");
        }
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        // `setContentView` comes after `show()`, so the inflated view replaces the alert's own
        // content in the window that `show()` created.
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.custom_dialog2).create();
        dialog.setCancelable(isCancelable);
        dialog.show();
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));


        if (onDialogCallResult != null) {
            // Runs before the window is resized, so the callback sees the view but not its final
            // size.
            onDialogCallResult.result(view);
        }

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();

        if (width > 0) {
            // For example, width 0.8 on a screen 1080px wide gives 864px.
            lp.width = (int) (d.widthPixels * width);
        }
        if (height > 0) {
            lp.height = (int) (d.heightPixels * height);
        }
        window.setGravity(Gravity.CENTER);

        // Bottom placement overrides the fractional size with full width and wrap-content height.
        // A null gravity keeps the centred layout.
        if (gravity == DialogGravity.BOTTOM) {
            lp.y = 0; //设置Dialog距离底部的距离
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
        }

        window.setAttributes(lp);
        dialog.setOnDismissListener(dialog1 -> {
            dialog.dismiss();
        });
        dialog.setOnCancelListener(dialog12 -> {
            dialog.dismiss();
        });
    }


    public static class Builder {
        private Context context;
        private DialogGravity gravity;
        private int layoutId;
        private double width = 1;
        /**
         * Unlike width, height defaults to 0, so a dialog built without `setHeight` keeps the
         * window's own height.
         */
        private double height = 0;
        private boolean isCancelable = true;
        private OnDialogCallResult onDialogCallResult;


        public Builder setCancelable(boolean cancelable) {
            isCancelable = cancelable;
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


        public Builder setWidth(double width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(double height) {
            this.height = height;
            return this;
        }

        public Builder setOnDialogCallResult(OnDialogCallResult onDialogCallResult) {
            this.onDialogCallResult = onDialogCallResult;
            return this;
        }


        public Builder setGravity(DialogGravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public BaseDialog build() {
            return new BaseDialog(this);
        }
    }


}
