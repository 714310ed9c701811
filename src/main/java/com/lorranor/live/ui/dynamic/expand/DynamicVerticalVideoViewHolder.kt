/*
 * Plain holder for a vertical-video feed item; adds nothing to ViewHolder.
 */
package com.lorranor.live.ui.dynamic.expand

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DynamicVerticalVideoViewHolder( view: View) : RecyclerView.ViewHolder(view) {
}
