package com.lorranor.live.ui.dynamic.expand

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * 视频直播的ViewHolder.
 */
class DynamicLiveViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
