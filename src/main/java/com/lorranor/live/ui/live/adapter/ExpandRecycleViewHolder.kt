/*
 * Bare holder used when no item-specific holder is returned.
 */
package com.lorranor.live.ui.live.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ExpandRecycleViewHolder(view : View) : RecyclerView.ViewHolder(view) {

}
