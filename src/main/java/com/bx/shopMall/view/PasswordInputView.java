/*
 * The whole panel is built in code: a vertical white layout with padding, then three children in
 * order, the close text, the masked numeric EditText and the forgot link. Each of the three events
 * goes to one optional OnPayPasswordListener, and every callback checks it for null, so the panel
 * also works with no listener. The host calls showKey to focus the field and clearText to reset
 * it.
 */
package com.bx.shopMall.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The pay-password panel: a close button, a six-digit password field and a "forgot password" link.
 * The sixth digit hands the password to the listener.
 */
public class PasswordInputView extends LinearLayout {

    /**
     * setPassword is a callback that carries the entered digits. It is not a setter on this view.
     */
    public interface OnPayPasswordListener {
        void payClose();

        void forgetPassword();

        void setPassword(String password);
    }

    private static final int PASSWORD_LENGTH = 6;
    private final EditText etPassword;
    private OnPayPasswordListener onPayPasswordListener;

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // Converts 16 dp to pixels. On a screen of density 2.0 pad is 32 px, and the cast drops
        // any fraction.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);

        TextView tvClose = new TextView(context);
        tvClose.setText("✕");
        tvClose.setTextColor(Color.DKGRAY);
        tvClose.setOnClickListener(v -> {
            // hideKey runs before payClose, while the field is still in its window, because
            // hideKey needs the field's window token.
            hideKey();
            if (onPayPasswordListener != null) {
                onPayPasswordListener.payClose();
            }
        });
        addView(tvClose);

        etPassword = new EditText(context);
        // A number class with the password variation: the keyboard offers digits and the typed
        // characters are masked.
        etPassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The LengthFilter drops input past six characters, so the text never grows longer than
        // PASSWORD_LENGTH and the check below can match exactly.
        etPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        etPassword.setGravity(Gravity.CENTER);
        etPassword.setTextColor(Color.BLACK);
        // A letter spacing of 1 em spreads the masked digits apart.
        etPassword.setLetterSpacing(1f);
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires each time the text reaches six characters. Deleting a digit and typing one
                // again fires again with the new text. Shorter text never fires, and clearText's
                // empty text passes through here and does nothing.
                if (s.length() == PASSWORD_LENGTH && onPayPasswordListener != null) {
                    onPayPasswordListener.setPassword(s.toString());
                }
            }
        });
        addView(etPassword, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TextView tvForget = new TextView(context);
        tvForget.setText("忘记密码?");
        tvForget.setTextColor(Color.rgb(0x1E, 0x6F, 0xD9));
        tvForget.setGravity(Gravity.END);
        tvForget.setOnClickListener(v -> {
            if (onPayPasswordListener != null) {
                onPayPasswordListener.forgetPassword();
            }
        });
        addView(tvForget, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnPayPasswordListener(OnPayPasswordListener onPayPasswordListener) {
        this.onPayPasswordListener = onPayPasswordListener;
    }

    /** Focuses the password field and brings up the number keyboard. */
    public void showKey() {
        etPassword.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, and then the keyboard request is skipped.
        if (imm != null) {
            imm.showSoftInput(etPassword, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Empties the password field, e.g. after a wrong password. */
    public void clearText() {
        etPassword.setText("");
    }

    /**
     * Called only from the close button.
     */
    private void hideKey() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etPassword.getWindowToken(), 0);
        }
    }
}
