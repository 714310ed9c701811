// A small stand-in for HappyBubble (com.xujiaji.happybubble), written for this app: dp to px.
package com.xujiaji.happybubble;

import android.content.Context;

public class Util {
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
