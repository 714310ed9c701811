/*
 * Holder for sort title rows; only wraps the inflated view.
 */
package com.lorranor.live.ui.dynamic.expand

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class DynamicSortTitleViewHolder : RecyclerView.ViewHolder {
    constructor(view: View) : super(view)
}
