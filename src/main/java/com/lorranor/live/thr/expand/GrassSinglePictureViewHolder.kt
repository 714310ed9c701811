/*
 * Plain holder; item views are looked up by id when each row is bound.
 */
package com.lorranor.live.thr.expand

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GrassSinglePictureViewHolder(view: View) : RecyclerView.ViewHolder(view)
