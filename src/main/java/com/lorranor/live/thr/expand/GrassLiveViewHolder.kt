/*
 * A plain RecyclerView holder that marks views bound by GrassLiveExpand.
 */
package com.lorranor.live.thr.expand

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GrassLiveViewHolder(view: View) : RecyclerView.ViewHolder(view)
