package com.lorranor.live.utils

import android.view.View

/** Makes a placeholder view as tall as the status bar, for screens drawn under it. */
object BarHeightUtil {
    val set: (View) -> Unit = { view ->
        val params = view.layoutParams
        val height = DensityUtils.statusBarHeight(view.context)
        if (params != null) {
            params.height = height
            view.layoutParams = params
        } else {
            view.minimumHeight = height
        }
    }
}
