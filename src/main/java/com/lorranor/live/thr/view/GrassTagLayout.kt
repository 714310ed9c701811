/*
 * Holds draggable tag views over a content area. Each tag is added at a fixed starting position.
 * Its vertical start is clamped to this layout's height. The layout never intercepts touches, so
 * drags reach the tags. Each tag's move and remove reports are forwarded to the single listener
 * set through setOnMoveViewLayout.
 */
package com.lorranor.live.thr.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.view.new_view.GrassTagView
import com.star.baselibrary.entity.SearchShopBean

/**
 * 标签图层总父容器
 *
 */
class GrassTagLayout : RelativeLayout {
    constructor(context: Context?) : super(context, null) {}

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}

    var displayRangeView:View? = null
    var startX: Int = 0
    var startY: Int = 0
    var startTouchViewLeft: Int = 0
    var startTouchViewTop: Int = 0

    /**
     * Receives a tag's left, top and remove flag. It is read when the tag reports, so it may be
     * set after tags are added; while null, reports are dropped.
     */
    private var onMoveXY: ((Int, Int, Boolean) -> Unit)? = null

    fun setOnMoveViewLayout(moveXY: (Int, Int, Boolean) -> Unit) {
        onMoveXY = moveXY
    }

    /**
     * Always false, so the tag children receive every touch and can handle their own dragging.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = false

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean = super.dispatchTouchEvent(ev)


    /**
     * @param bean
     * 添加标签
     */
    fun addTag(bean: SearchShopBean.ListBean?) {
        val tagView = GrassTagView(context)
        tagView.isMove=true
        // The range view's x and y positions become the tag's maxWith and maxHeight; with no range
        // view these stay at the tag's own values.
        displayRangeView?.apply {
            tagView.maxHeight = this.y
            tagView.maxWith = this.x
        }
        addView(tagView)
        // The size is measured only after addView.
        val viewWidth = DensityUtils.getViewSize(tagView)[0]
        val viewHeight = DensityUtils.getViewSize(tagView)[1]
        val l = tagView.layoutParams as LayoutParams
        // Starting at x 500 when this layout is at least 500 wide; otherwise the tag's right edge
        // is placed at 500 and it is marked as right-side, e.g. a 180 px tag gets margin 320.
        if ((500) > getWidth()) {
            l.leftMargin = 500 - viewWidth
            tagView.isLeft=false
            tagView.isRight=true
        } else {
            l.leftMargin = 500
        }

        l.topMargin = 1000
        // 防止显示到状态栏上面去了
        if (l.topMargin < 0) {
            l.topMargin = 0
        } else if (l.topMargin + viewHeight > getHeight()) {
            l.topMargin = getHeight() - viewHeight
        }
        tagView.layoutParams = l

        tagView.setUpdateUI(bean)
        tagView.setOnMoveViewLayout { left, top, remove ->
            onMoveXY?.invoke(left!!, top!!, remove!!)
        }
    }

    override fun onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach()
    }
}
