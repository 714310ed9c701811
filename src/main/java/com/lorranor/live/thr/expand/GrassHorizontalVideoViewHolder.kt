/*
 * A plain RecyclerView holder that only wraps the inflated horizontal video item view.
 */
package com.lorranor.live.thr.expand

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GrassHorizontalVideoViewHolder(view: View) : RecyclerView.ViewHolder(view)
