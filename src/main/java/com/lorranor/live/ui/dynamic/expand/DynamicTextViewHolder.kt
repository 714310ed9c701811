/*
 * Holder for text-only rows; wraps the inflated view and adds nothing.
 */
package com.lorranor.live.ui.dynamic.expand

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * 描述：纯文本动态
 */
class DynamicTextViewHolder : RecyclerView.ViewHolder {
    constructor(view: View) : super(view)
}
