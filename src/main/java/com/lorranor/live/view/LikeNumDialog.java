package com.lorranor.live.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Tells how many likes a user got (the title), with one button. */
public class LikeNumDialog extends Dialog {
    private final TextView title;
    private final TextView button;

    public LikeNumDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad * 3 / 2, pad, pad);
        root.setMinimumWidth((int) (270 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(10 * density);
        root.setBackground(background);
        title = new TextView(context);
        title.setTextColor(Color.BLACK);
        title.setTextSize(15);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        button = new TextView(context);
        button.setText("确定");
        button.setTextColor(Color.rgb(255, 45, 82));
        button.setPadding(pad, pad, pad, 0);
        root.addView(button);
        setContentView(root);
        if (getWindow() != null) getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setPositiveButton(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }
}
