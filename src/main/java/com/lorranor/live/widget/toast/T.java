/*
 * Builds and shows a short toast centred on screen. Its view is a TextView with white text on a
 * rounded, coloured background. The two public methods only add the mark and choose the colour,
 * and show does the rest.
 */
package com.lorranor.live.widget.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/** Centred toasts with a mark: ✓ on green for success, ! on red for errors. */
public class T {

    public static void showAnimSuccessToast(Context context, String message) {
        show(context, "✓ " + message, Color.rgb(46, 160, 67));
    }

    public static void showAnimErrorToast(Context context, String message) {
        show(context, "! " + message, Color.rgb(220, 53, 69));
    }

    private static void show(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        // 12dp in pixels, used for both the padding and the corner radius; at density 2.0 that is
        // 24 px.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(pad);
        view.setBackground(background);
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
