package com.bx.shopMall.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bx.shopMall.R;

/**
 * A dialog built round a view the caller has inflated: Companion.getInstance() starts one, the
 * setters wire the view's buttons, showCenter() shows it in the middle of the screen. The width is
 * a fraction of the screen's (0 or less keeps the view's own); the dialog wraps the view's height.
 */
public class BaseNewDialog {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public BaseNewDialog getInstance() {
            return new BaseNewDialog();
        }
    }

    public interface OnSureClickListener {
        void onClick(Dialog dialog);
    }

    public interface OnCancelClickListener {
        void onClick(Dialog dialog);
    }

    public interface OnClickListener {
        void onClick(View view, Dialog dialog);
    }

    private boolean cancelable = true;
    private double width;
    private View layoutView;
    private Dialog dialog;

    public BaseNewDialog isCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public BaseNewDialog setWindow(double width, double height) {
        this.width = width;
        return this;
    }

    public BaseNewDialog setLayoutView(View view) {
        this.layoutView = view;
        dialog = new AlertDialog.Builder(view.getContext(), R.style.custom_dialog2).create();
        return this;
    }

    public BaseNewDialog setOnSureClickListener(View view, OnSureClickListener listener) {
        view.setOnClickListener(v -> listener.onClick(dialog));
        return this;
    }

    /** The view closes the dialog. */
    public BaseNewDialog setOnCancelClickListener(View view) {
        view.setOnClickListener(v -> dialog.dismiss());
        return this;
    }

    public BaseNewDialog setOnCancelClickListener(View view, OnCancelClickListener listener) {
        view.setOnClickListener(v -> listener.onClick(dialog));
        return this;
    }

    public BaseNewDialog setOnClickListener(View view, OnClickListener listener) {
        view.setOnClickListener(v -> listener.onClick(v, dialog));
        return this;
    }

    public Dialog showCenter() {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        // Set after show(), so the AlertDialog's own layout does not replace the view.
        if (layoutView.getParent() instanceof ViewGroup) {
            ((ViewGroup) layoutView.getParent()).removeView(layoutView);
        }
        dialog.setContentView(layoutView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics d = layoutView.getContext().getResources().getDisplayMetrics();
            if (width > 0) {
                lp.width = (int) (d.widthPixels * width);
            }
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(lp);
        }
        return dialog;
    }
}
