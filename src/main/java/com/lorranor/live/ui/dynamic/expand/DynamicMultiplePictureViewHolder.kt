/*
 * Plain holder for the picture-grid row; it adds nothing to RecyclerView.ViewHolder.
 */
package com.lorranor.live.ui.dynamic.expand

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DynamicMultiplePictureViewHolder(view: View) : RecyclerView.ViewHolder(view)
