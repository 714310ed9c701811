/*
 * Lets the user type a recharge amount, then confirm or cancel, and reports the outcome to a
 * CustomRechargeListener. Layout, style and centred gravity are given to the base dialog through
 * overrides. initView finds the views and adds the amount watcher, and initClickListener attaches
 * the two buttons. The notified flag links onClick to onDismiss so each closing reports at most
 * once: a button reports its own result, and any other dismissal reports a cancel.
 */
package com.lorranor.live.dialog;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorranor.live.R;
import com.star.baselibrary.dialog.GuaniuBaseDialog;

/**
 * 自定义充值Dialog
 * textView或button等相应点击后自动消失
 */
public class CustomRechargeDialog extends GuaniuBaseDialog implements View.OnClickListener {

    //监听器
    private CustomRechargeListener customRechargeListener;
    private TextView tvCancel, tvRecharge;
    private EditText etMoney;
    //按钮已通知监听器
    private boolean notified;

    @Override
    protected int getLayout() {
        return R.layout.dialog_custom_recharge;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog_default_style;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View v) {
        tvCancel = v.findViewById(R.id.tvCancel);
        tvRecharge = v.findViewById(R.id.tvRecharge);
        etMoney = v.findViewById(R.id.etMoney);
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recharge is disabled for an empty field or an amount of zero, e.g. "0" or "000";
                // any other value enables it. The text is checked for zeros only, not parsed.
                if (s.length() == 0 || s.toString().matches("0+")) {
                    tvRecharge.setEnabled(false);
                } else {
                    tvRecharge.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected void initClickListener() {
        tvCancel.setOnClickListener(this);
        tvRecharge.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvCancel) {
            if (customRechargeListener != null) {
                customRechargeListener.onRechargeCancel();
            }
        } else if (v.getId() == R.id.tvRecharge) {
            if (customRechargeListener != null) {
                // The amount is trimmed, so " 50 " is reported as "50".
                customRechargeListener.onRechargeValue(etMoney.getText().toString().trim());
            }
        }
        // It is set before dismiss so that the onDismiss this triggers does not send a second,
        // cancel callback.
        notified = true;
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (!notified && customRechargeListener != null) {
            customRechargeListener.onRechargeCancel();
        }
        // Resetting it lets a later showing of the same instance report its dismissals again.
        notified = false;
    }

    public void setCustomRechargeListener(CustomRechargeListener listener) {
        this.customRechargeListener = listener;
    }


    public interface CustomRechargeListener {
        void onRechargeCancel();

        void onRechargeValue(String value);
    }
}
