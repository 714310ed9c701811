/*
 * Holder for single-picture rows; only wraps the inflated item view.
 */
package com.lorranor.live.ui.dynamic.expand

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class DynamicSinglePictureViewHolder : RecyclerView.ViewHolder {
    constructor(view: View) : super(view)
}
