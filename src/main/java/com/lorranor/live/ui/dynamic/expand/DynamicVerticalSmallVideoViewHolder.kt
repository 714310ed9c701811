package com.lorranor.live.ui.dynamic.expand

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 动态-竖版小视频
 */
class DynamicVerticalSmallVideoViewHolder(view: View) : RecyclerView.ViewHolder(view)
