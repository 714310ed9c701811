/*
 * Bare holder for the picture item. Its views are looked up from itemView during each bind.
 */
package com.lorranor.live.ui.dynamic.expand

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DynamicProfilePictureViewHolder(view: View) : RecyclerView.ViewHolder(view) {
}
