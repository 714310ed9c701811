/*
 * Base for list components that subclasses extend with their own layout and holder.
 * onBindViewHolder records the holder, position, item and context, and the startActivity helpers
 * depend on that context having been set by it or by viewHolder. The default hooks return null,
 * -1000, 0 and the params unchanged, so a subclass overrides them.
 */
package com.lorranor.live.ui.live.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * 扩展组件（基类）
 */
abstract class BaseExpand<E> {
  /** 当前RecyclerView中的ViewHolder */
  var viewHolder: RecyclerView.ViewHolder? = null
  /** 当前ViewHolder的位置 */
  var viewHolderPosition = 0
  /** 当前item所绑定的数据 */
  var itemBean: E? = null
  /** 总页数大小 */
  var totalCount = 0
  /** 上下文 */
  var context: Context? = null
  /** 当前为第几页 */
  var pageIndex = -1

  /** 请求回调 */
  var callBack: ((T: Any, M: Any) -> Unit)? = null

  /**
   * 将当前View设置给ViewHolder
   */
  open fun viewHolder(view: View): RecyclerView.ViewHolder? {
    // Only captures the context; a subclass building a holder returns it itself.
    context = view.context
    return null
  }

  /**
   * 将当前要查询的数据传进来
   */
  open fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int,
    bean: E
  ) {
    context = holder.itemView.context
    this.viewHolderPosition = position
    this.viewHolder = holder
    this.itemBean = bean
  }

  /**
   * 根据当前数据类型判断，使用哪一种布局
   */
  open fun getViewType(position: Int, itemBean: E?): Int {
    return -1000
  }

  open fun getViewId(): Int {
    return 0
  }

  /**
   * 设置当前组件要占用空间大小
   */
  open fun setViewGroupLayoutParams(lp: ViewGroup.LayoutParams?): ViewGroup.LayoutParams? {
    return lp
  }

  fun startActivity(c: Class<*>) {
    // Does nothing while context is still null, i.e. before any view reached this component.
    context?.run { startActivity(Intent(this, c)) }
  }

  fun startActivity(c: Class<*>, b: Bundle) {
    context?.run { startActivity(Intent(this, c).putExtras(b)) }
  }

  fun startActivity(c: Class<*>, b: Bundle, requestCode: Int) {
    context?.run {
      // Only an Activity can receive a result, so another context starts normally and requestCode
      // is dropped.
      if (this is Activity) {
        this.startActivityForResult(Intent(this, c).putExtras(b), requestCode)
      } else {
        startActivity(Intent(this, c).putExtras(b))
      }
    }
  }

  /**
   * Example: ["a","b"] builds "a,b," and trimming the last character gives "a,b"; an empty list
   * gives "".
   */
  fun getListToString(list: List<String>): String {
    var str = ""
    for (i in list.indices) {
      str += list[i] + ","
    }
    if (str.isNotEmpty()) {
      str = str.substring(0, str.length - 1)
    }
    return str
  }

  fun setCallback(callBack: (Any, Any) -> Unit) {
    this.callBack = callBack
  }
}
