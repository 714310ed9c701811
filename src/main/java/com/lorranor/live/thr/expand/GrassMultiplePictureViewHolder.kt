package com.lorranor.live.thr.expand

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * 多张图片
 */
class GrassMultiplePictureViewHolder(view: View) : RecyclerView.ViewHolder(view)
