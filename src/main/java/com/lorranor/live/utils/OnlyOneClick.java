/*
 * Debounces clicks: one shared instance from getInstant remembers the time of the last isClickJump
 * call and refuses calls that arrive within 1000 ms of it.
 */
package com.lorranor.live.utils;

public class OnlyOneClick {
    private static OnlyOneClick onlyOneClick;
    private long clickTime;

    public OnlyOneClick() {
        clickTime = 0;
    }

    public static OnlyOneClick getInstant() {
        synchronized (OnlyOneClick.class) {
            if (onlyOneClick == null) {
                synchronized (OnlyOneClick.class) {
                    onlyOneClick = new OnlyOneClick();
                }
            }
        }
        return onlyOneClick;
    }

    //判断是否可以点击 如果是第一次点击或者距离上次大于一秒则会返回true
    public boolean isClickJump() {
        long l = System.currentTimeMillis() - clickTime;
        // A refused call also resets clickTime, so taps every 500 ms keep being refused; the
        // initial clickTime of 0 lets the first call through.
        if (l < 1000) {
            clickTime = System.currentTimeMillis();
            return false;
        }
        clickTime = System.currentTimeMillis();
        return true;
    }
}
