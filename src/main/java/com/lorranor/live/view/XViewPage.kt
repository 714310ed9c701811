/*
 * A ViewPager whose finger swiping can be turned off through isScroll. setCurrentItem(int) uses
 * isSmoothScroll to decide whether to animate. Exceptions from the base touch handling are printed
 * and the event is reported as not handled.
 */
package com.lorranor.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * 滚动控制
 * */
class XViewPage : ViewPager {

    /**
     * The JvmName gives Java the setter setScrollValue, leaving the name setScroll for the
     * explicit method below.
     */
    @set:JvmName("setScrollValue")
    var isScroll = true
    var isSmoothScroll = true

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /** The same as assigning isScroll, for the callers that switch swiping with a call. */
    fun setScroll(scroll: Boolean) {
        isScroll = scroll
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
       return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // When swiping is off it never intercepts, so children still get their touches.
        return if (isScroll) {
            try {
                super.onInterceptTouchEvent(ev)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } else {
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (isScroll) {
            try {
                super.onTouchEvent(ev)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } else {
            // When swiping is off, events are consumed without paging.
            true
        }
    }

    override fun setCurrentItem(item: Int) {
        // The one-argument call animates or jumps according to isSmoothScroll.
        super.setCurrentItem(item,isSmoothScroll)
    }


}
