/*
 * Static helpers that get the system input method service from a context and use it to toggle the
 * soft keyboard, report whether an input connection is active, or hide the keyboard from the
 * focused view's window. Each call fetches the service again, and no state is kept between calls.
 */
package com.lorranor.live.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * <pre>
 *
 * desc   : 输入法相关操作工具类
 * </pre>
 */
public class InputMethodUtils {

    public static InputMethodManager getInput(Activity context) {

        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

    }

    /**
     * 切换键盘显示
     *
     * @param context 上下文
     */
    public static void toggleSoftKeyboardState(Context context) {

        InputMethodManager imeManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown.
        // SHOW_IMPLICIT marks the show as not user-requested, and HIDE_NOT_ALWAYS keeps a keyboard
        // the user opened explicitly.
        imeManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                InputMethodManager.HIDE_NOT_ALWAYS);

    }


    public static boolean isShowSoft(Activity context) {

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // isActive() without a view tells whether some view is the input method's current target,
        // not whether the keyboard is drawn on screen.
        return imm.isActive();

    }


    public static void closeSoftKeyboard(Activity context) {

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Hiding needs the window token of a focused view, so nothing happens when no view in the
        // activity has focus.
        if (imm.isActive() && context.getCurrentFocus() != null) {

            imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(),

                    InputMethodManager.HIDE_NOT_ALWAYS);

        }

    }


}
