package com.lorranor.live.ui.dynamic.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * xml控件创建ViewHolder
 */
class DynamicViewHolder(view: View) : RecyclerView.ViewHolder(view)
