/*
 * Carries two int values about a notch screen and prints itself through GsonUtils.
 */
package com.lorranor.live.entity;

import com.star.baselibrary.util.GsonUtils;

public class DeviceInfo {

    /**
     * notch_screen : 是否是刘海屏0否1是
     * notch_screen_height : 刘海高度
     */

    private int notch_screen;
    private int notch_screen_height;

    public int getNotch_screen() {
        return notch_screen;
    }

    public void setNotch_screen(int notch_screen) {
        this.notch_screen = notch_screen;
    }

    public int getNotch_screen_height() {
        return notch_screen_height;
    }

    public void setNotch_screen_height(int notch_screen_height) {
        this.notch_screen_height = notch_screen_height;
    }

    /**
     * Returns GsonUtils.toJson(this) instead of Object's class-and-hash form; unset ints read as 0
     * here, the same as an explicit 0.
     */
    @Override
    public String toString() {
        return GsonUtils.toJson(this);
    }
}
