package com.lorranor.live.utils

import android.content.Context
import android.view.View

/** dp and px conversions, screen size and measured view size. */
object DensityUtils {

    fun dip2px(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()

    fun px2dip(context: Context, pxValue: Float): Int =
        (pxValue / context.resources.displayMetrics.density + 0.5f).toInt()

    fun getWidthInPx(context: Context): Float = context.resources.displayMetrics.widthPixels.toFloat()

    fun getHeightInPx(context: Context): Float = context.resources.displayMetrics.heightPixels.toFloat()

    fun getWidthInDp(context: Context): Int = px2dip(context, getWidthInPx(context))

    fun getHeightInDp(context: Context): Int = px2dip(context, getHeightInPx(context))

    /** The status bar height the system declares, in px. */
    fun statusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** The view's width and height; measured unconstrained when it has not been laid out yet. */
    fun getViewSize(view: View): IntArray {
        if (view.width > 0 || view.height > 0) return intArrayOf(view.width, view.height)
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(spec, spec)
        return intArrayOf(view.measuredWidth, view.measuredHeight)
    }
}
