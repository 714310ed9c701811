package com.lorranor.live.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Asks for an invitation code (mTxtEdit); the buttons run the screen's listeners. */
public class InviteFriendDialog extends Dialog {
    public final EditText mTxtEdit;
    private final TextView cancel;
    private final TextView sure;

    public InviteFriendDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        root.setMinimumWidth((int) (270 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(10 * density);
        root.setBackground(background);
        TextView title = new TextView(context);
        title.setText("请输入邀请码");
        title.setTextSize(16);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        mTxtEdit = new EditText(context);
        mTxtEdit.setSingleLine(true);
        root.addView(mTxtEdit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, pad / 2, 0, pad / 2);
        sure = new TextView(context);
        sure.setText("确定");
        sure.setTextColor(Color.rgb(255, 45, 82));
        sure.setGravity(Gravity.CENTER);
        sure.setPadding(0, pad / 2, 0, pad / 2);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
        if (getWindow() != null) getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        cancel.setOnClickListener(v -> dismiss());
    }

    public InviteFriendDialog setPositiveButton(View.OnClickListener listener) {
        sure.setOnClickListener(listener);
        return this;
    }

    public InviteFriendDialog setNegativeButton(View.OnClickListener listener) {
        cancel.setOnClickListener(listener);
        return this;
    }
}
