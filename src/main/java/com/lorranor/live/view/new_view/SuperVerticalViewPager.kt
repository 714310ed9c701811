/*
 * Vertical pager with an isScroll flag. When isScroll is false, onInterceptTouchEvent returns true
 * for every event, so touches go to the pager instead of to its children. Each call logs the flag.
 */
package com.lorranor.live.view.new_view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import fr.castorflex.android.verticalviewpager.VerticalViewPager

class SuperVerticalViewPager : VerticalViewPager {
  var isScroll: Boolean = true
  constructor(context: Context?) : super(context) {}


  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        Log.e("scrollView====", isScroll.toString())
        if (isScroll) return   super.onInterceptTouchEvent(ev)
        else  return true
    }
}
