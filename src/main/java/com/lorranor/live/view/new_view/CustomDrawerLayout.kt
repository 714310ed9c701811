/*
 * DrawerLayout variant that takes over a gesture only when it is mainly horizontal: the DOWN
 * position is stored, each MOVE is compared with it, and once the finger is past the touch slop
 * the ratio of the offsets decides. An IllegalArgumentException thrown while the drawer handles an
 * event is printed and treated as not handled.
 */
package com.lorranor.live.view.new_view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.drawerlayout.widget.DrawerLayout

/**
 * 横向滑动明显大于纵向滑动时拦截触摸事件
 */
class CustomDrawerLayout : DrawerLayout {
    /**
     * Scaled touch slop set in init; its square is compared with the squared distance, which
     * avoids a square root.
     */
    private var mTouchSlop = 0
    private var mLastMotionX = 0f
    private var mLastMotionY = 0f

    init {
        val configuration = ViewConfiguration.get(getContext())
        mTouchSlop = configuration.scaledTouchSlop
    }

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {}

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        try {
            val x = ev?.x?:0f
            val y = ev?.y?:0f
            when (ev?.action) {
                MotionEvent.ACTION_DOWN -> {
                    mLastMotionX = x
                    mLastMotionY = y
                }
                MotionEvent.ACTION_MOVE -> {
                    val xDiff = Math.abs(x - mLastMotionX).toInt()
                    val yDiff = Math.abs(y - mLastMotionY).toInt()
                    // Example with slop 8 and DOWN at (100,100): a MOVE to (140,105) gives 1625 >
                    // 64 and 40 > 20, so it intercepts; a MOVE to (120,110) gives 20 not > 40, so
                    // it returns false without asking super.
                    if ((xDiff * xDiff + yDiff * yDiff) > mTouchSlop * mTouchSlop) {
                        return xDiff > yDiff * 4
                    }
                }
                else -> {
                }
            }
            return super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            super.onTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }
    }
}
