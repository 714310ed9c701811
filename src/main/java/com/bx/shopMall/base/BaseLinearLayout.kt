/*
 * Base for compound views built on LinearLayout. Each constructor calls addContentView, which
 * optionally reads styled attributes, inflates the subclass layout into this view, and then calls
 * initView and initListener. These hooks run during the base constructor, before subclass property
 * initializers, so they must not depend on subclass fields.
 */
package com.bx.shopMall.base

import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

abstract class BaseLinearLayout : LinearLayout {

    /**
     * With no attribute set, a customized view reads its styleable values with null attrs.
     */
    constructor(context: Context?) : super(context) {
        addContentView(null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        addContentView(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addContentView(attrs)
    }

    protected abstract fun setContentView(): Int

    protected open fun isCustomize(): Boolean {
        return false
    }

    protected open fun setAttrsStyleable(): IntArray? {
        return null
    }

    /**
     * Attributes are read before inflating so initView can use them. Inflating before initView
     * lets child views be found by id.
     */
    private fun addContentView(attrs: AttributeSet?) {
        if (isCustomize()) {
            // Runs only when isCustomize returns true. setAttrsStyleable must then return the
            // attribute array to read.
            val typedArray = context.obtainStyledAttributes(attrs, setAttrsStyleable())
            attrsSet(typedArray)
        }
        LayoutInflater.from(context).inflate(setContentView(), this)
        initView()
        initListener()
    }

    protected open fun attrsSet(attrs: TypedArray?) {

    }

    abstract fun initView()

    open fun initListener() {}

    /**
     * Starts the activity from this view's own context.
     */
    protected fun startActivity(a: Class<*>) {
        context.startActivity(Intent(context, a))
    }

    protected fun startActivity(a: Class<*>, b: Bundle) {
        context.startActivity(Intent(context, a).putExtras(b))
    }
}
