/*
 * Sizes a view's height to the status bar height, reassigning layoutParams so it applies.
 */
package com.bx.shopMall.util

import android.view.View
import com.star.baselibrary.util.BarUtils

object BarHeightUtil {
    val set:(View) ->Unit = { view ->
        val layoutParams = view.layoutParams
        layoutParams.height = BarUtils.getStatusBarHeight()
        view.layoutParams = layoutParams
    }
}
