/*
 * A lazily made singleton that sets a TextView's typeface from a type word.
 */
package com.lorranor.live.utils;

import android.graphics.Typeface;
import android.widget.TextView;

/** Number fonts: "medium" is the medium weight sans serif, "bold" the bold one. */
public class FontsUtils {
    private static FontsUtils instance;

    public static synchronized FontsUtils getInstance() {
        if (instance == null) {
            instance = new FontsUtils();
        }
        return instance;
    }

    /**
     * A null view is ignored, and the type match is case-sensitive.
     */
    public void setOcticons(String type, TextView textView) {
        if (textView == null) return;
        if ("bold".equals(type)) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        } else if ("medium".equals(type)) {
            textView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        } else {
            // Any other type, null included, falls back to the default typeface.
            textView.setTypeface(Typeface.DEFAULT);
        }
    }
}
