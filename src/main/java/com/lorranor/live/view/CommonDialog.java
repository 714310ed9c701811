package com.lorranor.live.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's confirm dialog: a message (mTvTips) over the buttons cancel (mTxtCancel) and sure
 * (mTxtSure) in ll, or, when a screen swaps ll for it, the single button mTxt. Cancel closes the
 * dialog unless a negative listener is set; sure and mTxt run their listeners (setPositiveButton,
 * setReviseButton).
 */
public class CommonDialog extends Dialog {
    public final TextView mTvTips;
    public final LinearLayout ll;
    public final TextView mTxtCancel;
    public final TextView mTxtSure;
    public final TextView mTxt;

    public CommonDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(10 * density);
        root.setBackground(background);
        root.setMinimumWidth((int) (270 * density));

        mTvTips = new TextView(context);
        mTvTips.setTextColor(Color.rgb(40, 40, 40));
        mTvTips.setTextSize(15);
        mTvTips.setGravity(Gravity.CENTER);
        mTvTips.setPadding(pad, pad * 3 / 2, pad, pad * 3 / 2);
        root.addView(mTvTips, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.rgb(234, 234, 234));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        ll = new LinearLayout(context);
        mTxtCancel = button(context, "取消", Color.rgb(140, 140, 140), pad);
        mTxtSure = button(context, "确定", Color.rgb(255, 45, 82), pad);
        ll.addView(mTxtCancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        View divider = new View(context);
        divider.setBackgroundColor(Color.rgb(234, 234, 234));
        ll.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        ll.addView(mTxtSure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(ll);

        mTxt = button(context, "确定", Color.rgb(255, 45, 82), pad);
        mTxt.setVisibility(View.GONE);
        root.addView(mTxt, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        mTxtCancel.setOnClickListener(v -> dismiss());
    }

    private static TextView button(Context context, String text, int color, int pad) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(15);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, pad * 3 / 4, 0, pad * 3 / 4);
        return button;
    }

    public CommonDialog setPositiveButton(View.OnClickListener listener) {
        mTxtSure.setOnClickListener(listener);
        return this;
    }

    public CommonDialog setNegativeButton(View.OnClickListener listener) {
        mTxtCancel.setOnClickListener(listener);
        return this;
    }

    /** The listener of the single button. */
    public CommonDialog setReviseButton(View.OnClickListener listener) {
        mTxt.setOnClickListener(listener);
        return this;
    }

    /** Leaves only the sure button. */
    public void setCancelVisibility() {
        ll.setVisibility(View.VISIBLE);
        mTxtCancel.setVisibility(View.GONE);
    }

    /** Shows tips with the sure button reading sureText; without cancel when hideCancel. */
    public void show(boolean hideCancel, String sureText, String tips) {
        mTvTips.setText(tips);
        mTxtSure.setText(sureText);
        mTxtCancel.setVisibility(hideCancel ? View.GONE : View.VISIBLE);
        show();
    }
}
