/*
 * Holds the four-picture row's view and adds no fields or behavior.
 */
package com.lorranor.live.ui.dynamic.expand

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class DynamicFourPictureViewHolder(view: View) : RecyclerView.ViewHolder(view) {

}
