/*
 * Reads and writes a view's width through its layout params, so each animation step changes the
 * laid-out width.
 */
package com.lorranor.live.view;

import android.view.View;
import android.view.ViewGroup;

/** Gives a view a "width" property an ObjectAnimator can animate. */
public class ViewWidthWrapper {
    private final View view;

    public ViewWidthWrapper(View view) {
        this.view = view;
    }

    public int getWidth() {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // MATCH_PARENT and WRAP_CONTENT are negative, so for them the measured width is returned.
        return params != null && params.width >= 0 ? params.width : view.getWidth();
    }

    public void setWidth(int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) return;
        params.width = width;
        view.setLayoutParams(params);
    }
}
