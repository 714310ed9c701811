/*
 * Builds a toast with the platform's makeText, short unless another duration is given.
 */
package com.lorranor.live.utils;

import android.content.Context;
import android.widget.Toast;

/** An info toast; the caller shows it. */
public class Toasty {
    public static Toast info(Context context, CharSequence message) {
        return info(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast info(Context context, CharSequence message, int duration) {
        // A null message becomes empty text.
        return Toast.makeText(context, message == null ? "" : message, duration);
    }
}
