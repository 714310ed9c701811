/*
 * Gives an activity a light status bar with dark icons: the Rom checks pick a vendor light-mode
 * call first, then on API 23 and above the decor view lets content extend under the status bar
 * with light mode.
 */
package com.lorranor.live.utils

import android.app.Activity
import android.os.Build
import android.view.View

object ResetStatsBarColorManage {
    /**
     * 不同手机系统设置状态栏颜色
     */
    fun systemVersion(activity: Activity) {
        if (Rom.isFlyme()) {
            StatusBarColorUtils.FlymeSetStatusBarLightMode(activity, true)
        } else if (Rom.isMiui()) {
            StatusBarColorUtils.MIUISetStatusBarLightMode(activity, true)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val window = activity.window
            val decorView = window.decorView
            //让应用的主体内容占用系统状态栏的空间，并使用浅色状态栏（深色图标）
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}
