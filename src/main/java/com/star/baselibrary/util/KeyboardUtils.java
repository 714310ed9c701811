/*
 * Shows, hides and toggles the soft keyboard through the application's InputMethodManager. Each
 * method does nothing when the manager or target is null.
 */
package com.star.baselibrary.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Shows and hides the soft keyboard. */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /**
     * The manager is fetched from the application context on each call, so no activity reference
     * is kept.
     */
    private static InputMethodManager imm() {
        return (InputMethodManager) Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void showSoftInput() {
        InputMethodManager imm = imm();
        if (imm != null) {
            // This call toggles rather than forces a show, so calling it while the keyboard is
            // already up may hide it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    public static void showSoftInput(View view) {
        InputMethodManager imm = imm();
        if (imm == null || view == null) {
            return;
        }
        // The view must be focusable and actually focused, or showSoftInput has no input target
        // and the keyboard stays down.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view's window token still identifies the window the
            // keyboard is hidden from.
            view = activity.getWindow().getDecorView();
        }
        hideSoftInput(view);
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = imm();
        if (imm != null && view != null) {
            // Hiding works by window token, so any view attached to the window serves, while a
            // detached view's null token hides nothing.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void toggleSoftInput() {
        InputMethodManager imm = imm();
        if (imm != null) {
            imm.toggleSoftInput(0, 0);
        }
    }
}
