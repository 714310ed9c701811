/*
 * MessageDialog itself only groups the listener interface and the Builder. The Builder builds a
 * card in code, with a title, a message and a row of two buttons, and hands it to the base builder
 * as the content view; its setters change those views directly. The base builder then makes and
 * shows the dialog, and each button tap goes through click.
 */
package com.star.baselibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with a cancel and a confirm button, laid out in code. A tap on either button closes the
 * dialog and then tells the listener.
 */
public final class MessageDialog {

    /**
     * Not instantiable; only the nested Builder is used.
     */
    private MessageDialog() {
    }

    public interface OnListener {
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }

    public static final class Builder extends BaseDialogFragment.Builder<Builder> {

        private final TextView titleView;
        private final TextView messageView;
        private final TextView cancelView;
        private final TextView confirmView;
        private OnListener listener;

        public Builder(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            // 16dp in pixels for all padding; at density 3.0 the pad is 48 px, the minimum width
            // 840 px and the corner radius 24 px.
            int pad = (int) (16 * density);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setMinimumWidth((int) (280 * density));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(8 * density);
            root.setBackground(bg);

            titleView = new TextView(context);
            titleView.setTextColor(0xff333333);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(pad, pad, pad, 0);
            // Default title, shown until setTitle replaces or hides it; the buttons below get
            // default texts the same way.
            titleView.setText("提示");
            root.addView(titleView);

            messageView = new TextView(context);
            messageView.setTextColor(0xff555555);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            messageView.setGravity(Gravity.CENTER);
            messageView.setPadding(pad, pad, pad, pad);
            root.addView(messageView);

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            cancelView = button(context, "取消", 0xff999999, pad);
            confirmView = button(context, "确定", 0xfff92c56, pad);
            // Zero width with weight 1 each makes the buttons share the row equally; when the
            // cancel button is hidden, the confirm button takes the whole row.
            buttons.addView(cancelView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            buttons.addView(confirmView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            root.addView(buttons);

            cancelView.setOnClickListener(v -> click(false));
            confirmView.setOnClickListener(v -> click(true));
            // Set here, so create() never hits its missing-content check for this builder.
            setContentView(root);
        }

        private static TextView button(Context context, String text, int color, int pad) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setTextColor(color);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            view.setGravity(Gravity.CENTER);
            view.setPadding(pad, pad, pad, pad);
            return view;
        }

        private void click(boolean confirm) {
            // Null before create() or show(), so a tap then does nothing.
            BaseDialog dialog = getDialog();
            if (dialog == null) {
                return;
            }
            // The dialog is closed before the listener runs, so the listener receives an already
            // dismissed dialog and can open another one.
            dialog.dismiss();
            // With no listener, a tap only closes the dialog.
            if (listener == null) {
                return;
            }
            if (confirm) {
                listener.onConfirm(dialog);
            } else {
                listener.onCancel(dialog);
            }
        }

        /** An empty title hides the title line. */
        public Builder setTitle(CharSequence title) {
            titleView.setText(title);
            // Null or empty both hide the title; any other text shows it again.
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            messageView.setText(message);
            return this;
        }

        public Builder setMessageSize(float sp) {
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            return this;
        }

        public Builder setMessageColor(String color) {
            // Takes a color string such as #333333; Color.parseColor throws
            // IllegalArgumentException on a string it cannot parse.
            messageView.setTextColor(Color.parseColor(color));
            return this;
        }

        public Builder setConfirm(CharSequence text) {
            confirmView.setText(text);
            return this;
        }

        public Builder setConfirmColor(int color) {
            confirmView.setTextColor(color);
            return this;
        }

        /** An empty cancel text hides the cancel button. */
        public Builder setCancel(CharSequence text) {
            cancelView.setText(text);
            // Hiding the cancel button leaves only confirm, so back and outside taps are the only
            // other ways to close, and only if cancelable.
            cancelView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelView.setTextColor(color);
            return this;
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
