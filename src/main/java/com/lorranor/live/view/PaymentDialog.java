package com.lorranor.live.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The payment choice sheet at the bottom: Alipay, WeChat Pay, cancel. */
public class PaymentDialog extends Dialog {
    private final TextView aliPay;
    private final TextView wxPay;

    public PaymentDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        aliPay = option(context, "支付宝支付", pad);
        wxPay = option(context, "微信支付", pad);
        TextView cancel = option(context, "取消", pad);
        cancel.setTextColor(Color.GRAY);
        root.addView(aliPay);
        root.addView(wxPay);
        root.addView(cancel);
        setContentView(root);
        cancel.setOnClickListener(v -> dismiss());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView option(Context context, String text, int pad) {
        TextView option = new TextView(context);
        option.setText(text);
        option.setTextSize(16);
        option.setTextColor(Color.BLACK);
        option.setGravity(Gravity.CENTER);
        option.setPadding(0, pad, 0, pad);
        option.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return option;
    }

    public PaymentDialog setAliPay(View.OnClickListener listener) {
        aliPay.setOnClickListener(listener);
        return this;
    }

    public PaymentDialog setWxPay(View.OnClickListener listener) {
        wxPay.setOnClickListener(listener);
        return this;
    }
}
