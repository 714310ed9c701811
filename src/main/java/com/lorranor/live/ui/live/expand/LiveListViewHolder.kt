/*
 * Plain holder that only wraps the inflated item_live_list view.
 */
package com.lorranor.live.ui.live.expand

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class LiveListViewHolder(view: View) : RecyclerView.ViewHolder(view)
