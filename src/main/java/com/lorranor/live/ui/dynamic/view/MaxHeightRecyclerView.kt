/*
 * A RecyclerView whose measured height is capped by a maximum read from the MaxRecyclerView
 * styleable. When the view is built without attributes the maximum stays 0 and no cap applies.
 */
package com.lorranor.live.ui.dynamic.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R

class MaxHeightRecyclerView : RecyclerView {

    private var mMaxHeight = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxRecyclerView)
        // 读取最大高度属性
        mMaxHeight = typedArray.getLayoutDimension(0, mMaxHeight)
        typedArray.recycle()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        // 未设置最大高度时不限制
        if (mMaxHeight > 0 && measuredHeight > mMaxHeight) {
            // Example: content measured at 800 px with a 500 px maximum ends up 500 px tall, and
            // the rest scrolls.
            setMeasuredDimension(measuredWidth, mMaxHeight)
        }
    }
}
