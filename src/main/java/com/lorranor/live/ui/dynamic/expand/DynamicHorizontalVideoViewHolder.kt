/*
 * Plain RecyclerView holder whose type marks horizontal video feed items.
 */
package com.lorranor.live.ui.dynamic.expand

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DynamicHorizontalVideoViewHolder(view: View) : RecyclerView.ViewHolder(view)
