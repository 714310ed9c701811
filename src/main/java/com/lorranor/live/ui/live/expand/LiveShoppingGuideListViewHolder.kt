/*
 * Plain holder for shopping guide cards; adds no fields or logic.
 */
package com.lorranor.live.ui.live.expand

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LiveShoppingGuideListViewHolder (view: View) : RecyclerView.ViewHolder(view)
