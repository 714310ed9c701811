/*
 * Base for layout-backed custom views: each constructor runs addContentView, which optionally
 * reads styled attributes through attrsSet, inflates the layout from setContentView into this
 * view, then calls initView and initListener in that order. Because this all runs from the base
 * constructor, subclass property initializers have not yet run when these hooks execute.
 */
package com.lorranor.live.view.new_view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

abstract class BaseLinearLayout : LinearLayout {

    /**
     * Holds a single callback for subclasses to invoke; setOnClickResult replaces any earlier one.
     */
    protected  var setClickResult:((Any)->Unit)?=null

    constructor(context: Context?) : super(context){
        addContentView(null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs){
        addContentView(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        addContentView(attrs)
    }

    fun setOnClickResult(c:(Any)->Unit){
        this.setClickResult = c
    }

    /**
     * 设置View布局
     */
    private fun addContentView(attrs: AttributeSet?){
        if (isCustomize()) {
            // Attributes are read only when isCustomize returns true, so a subclass must override
            // it together with setAttrsStyleable.
            val array = context.obtainStyledAttributes(attrs, this.setAttrsStyleable())
            attrsSet(array)
        }
        // Inflating with this as root attaches the layout's children here before initView runs, so
        // initView can look them up by id.
        LayoutInflater.from(context).inflate(setContentView(), this)
        initView()
        initListener()
    }

    /**
     * 判断是否有自定义属性。
     */
    protected open fun isCustomize(): Boolean = false

    /**
    * 设置自定义的attr资源。
    */
    protected open fun setAttrsStyleable(): IntArray? = null
    /**
     * 读取自定义的attr资源。
     */
    protected open fun attrsSet(attrs:TypedArray){}


    protected fun startActivity(a:Class<*>){
        context.startActivity(Intent(context,a))
    }

    protected fun startActivity(a:Class<*>,b:Bundle){
        context.startActivity(Intent(context,a).putExtras(b))
    }

    /**
     * Falls back to a plain start when the context is not an Activity, so no result is delivered
     * in that case.
     */
    protected  fun startActivity(a:Class<*>,requestCode:Int){
        (context as? Activity)?.startActivityForResult(Intent(context,a),requestCode)
            ?:context.startActivity(Intent(context,a))
    }

    /**
     * 布局资源ID
     */
    protected abstract fun setContentView(): Int

    /**
     * 初始化View
     */
    abstract fun initView()

    /**
     * 初始化Listener事件
     * */
    open fun initListener(){}
}
