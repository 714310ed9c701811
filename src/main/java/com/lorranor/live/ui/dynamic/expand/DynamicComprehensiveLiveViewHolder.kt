package com.lorranor.live.ui.dynamic.expand

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * 综合信息-直播信息卡片
 */
class DynamicComprehensiveLiveViewHolder(view: View) : RecyclerView.ViewHolder(view)
