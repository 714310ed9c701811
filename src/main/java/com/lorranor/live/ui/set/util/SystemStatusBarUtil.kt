/*
 * Recolors an activity's status bar from a color resource id, then chooses dark or light status
 * bar icons through the decor view's system UI flags.
 */
package com.lorranor.live.ui.set.util

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.netease.nim.uikit.common.media.imagepicker.view.SystemBarTintManager

@SuppressLint("ObsoleteSdkInt")
object SystemStatusBarUtil {

    fun systemUpdateBarColor(
        c: Activity,
        color: Int,
        dark: Boolean,
    ) {
        // From Lollipop on, the window paints the bar itself, so translucency is cleared and bar
        // backgrounds are enabled before the color is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = c.window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = c.resources.getColor(color)
        }
        // This check is also true on Lollipop and later, so on those versions both the tint
        // manager and the native color are applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val tintManager = SystemBarTintManager(c)
            tintManager.setStatusBarTintEnabled(true)
            tintManager.setStatusBarTintResource(color)
        }
        val window = c.window
        window.decorView.apply {
            // dark asks for dark icons through LIGHT_STATUS_BAR; otherwise only layout flags are
            // set.
            systemUiVisibility = if (dark) {
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        }

    }
}
