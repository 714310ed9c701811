/*
 * Shows a progress dialog built in code: a rounded white card with a spinning ProgressBar above
 * one centred title line. Only the title text changes after construction, through the title
 * accessors.
 */
package com.lorranor.live.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The progress dialog of the screens: a spinner and the title text. */
public class SweetAlertDialog extends Dialog {
    private final TextView title;

    public SweetAlertDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        root.setBackground(background);
        root.addView(new ProgressBar(context));
        title = new TextView(context);
        title.setTextColor(Color.DKGRAY);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        setContentView(root);
        // The transparent window background lets the rounded card's corners show instead of the
        // default dialog frame.
        if (getWindow() != null) getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public String getTitleText() {
        // Returns the text currently shown, read back from the TextView rather than kept in a
        // field.
        return title.getText().toString();
    }

    public void setTitleText(String text) {
        title.setText(text);
    }
}
