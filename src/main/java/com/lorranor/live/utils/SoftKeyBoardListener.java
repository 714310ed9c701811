/*
 * Attaches a layout listener to the window's decor view. The listener compares the visible frame
 * height with the last recorded one and reports large jumps as the keyboard showing or hiding.
 */
package com.lorranor.live.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Tells when the soft keyboard opens or closes: the visible part of the window shrinks or grows
 * by more than 200 px.
 */
public class SoftKeyBoardListener {
    private static final int THRESHOLD = 200;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        View root = activity.getWindow().getDecorView();
        // A one-slot array lets the lambda update the height it last saw; each setListener call
        // has its own.
        final int[] lastHeight = {0};
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            root.getWindowVisibleDisplayFrame(r);
            int visible = r.height();
            if (lastHeight[0] == 0) {
                lastHeight[0] = visible;
                return;
            }
            // A drop from 2000 to 1200 px is 800, so keyBoardShow(800) is called. Changes of 200
            // px or less neither report nor move the baseline.
            if (lastHeight[0] - visible > THRESHOLD) {
                listener.keyBoardShow(lastHeight[0] - visible);
                lastHeight[0] = visible;
            } else if (visible - lastHeight[0] > THRESHOLD) {
                listener.keyBoardHide(visible - lastHeight[0]);
                lastHeight[0] = visible;
            }
        });
    }
}
