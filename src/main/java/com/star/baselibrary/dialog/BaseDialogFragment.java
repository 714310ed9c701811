/*
 * A generic, chainable Builder gathers a content view, cancel behaviour, window gravity and width,
 * and texts keyed by view id. create() then turns these into one BaseDialog. show() builds the
 * dialog only on its first call and reuses it after that, and dismiss() acts only once a dialog
 * exists. Subclasses reach the built dialog through getDialog().
 */
package com.star.baselibrary.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog base of the library. Its Builder puts a content view in a BaseDialog, fills the views it
 * is given texts for, and sets cancelability, gravity and width.
 */
public class BaseDialogFragment extends DialogFragment {

    /**
     * B is the concrete builder type, so each setter returns the subclass and the subclass's own
     * setters stay chainable, as in MessageDialog.Builder.
     */
    public static class Builder<B extends Builder<B>> {

        private final Context context;
        private View contentView;
        private boolean cancelable = true;
        private int gravity = Gravity.CENTER;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * Setting the same view id twice keeps only the last text.
         */
        private final SparseArray<CharSequence> texts = new SparseArray<>();
        private BaseDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        @SuppressWarnings("unchecked")
        protected B self() {
            return (B) this;
        }

        public B setContentView(View view) {
            this.contentView = view;
            return self();
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return self();
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return self();
        }

        public B setWidth(int width) {
            this.width = width;
            return self();
        }

        /** Text for a view of the content by id; applied when the dialog is made. */
        public B setText(int viewId, CharSequence text) {
            texts.put(viewId, text);
            return self();
        }

        public BaseDialog create() {
            if (contentView == null) {
                throw new IllegalArgumentException("setContentView was not called");
            }
            dialog = new BaseDialog(context);
            // A window feature must be requested before setContentView, so this order cannot
            // change.
            dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(contentView);
            dialog.setCancelable(cancelable);
            // One flag covers both the back key and taps outside: false blocks both.
            dialog.setCanceledOnTouchOutside(cancelable);
            for (int i = 0; i < texts.size(); i++) {
                // Ids not found in the content view, or found on a view that is not a TextView,
                // are skipped without error.
                View view = contentView.findViewById(texts.keyAt(i));
                if (view instanceof TextView) {
                    ((TextView) view).setText(texts.valueAt(i));
                }
            }
            Window window = dialog.getWindow();
            if (window != null) {
                // The window background is transparent, so only the content view's own background
                // and corners show.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = gravity;
                params.width = width;
                // Height always wraps the content; only the width is configurable.
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
            return dialog;
        }

        /** The dialog made by create() or show(), null before. */
        protected BaseDialog getDialog() {
            return dialog;
        }

        public BaseDialog show() {
            // Later calls redisplay the stored dialog, so setters called after the first show()
            // have no effect on it.
            if (dialog == null) {
                create();
            }
            dialog.show();
            return dialog;
        }

        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
