/*
 * Plain holder type for user card rows, used only for type checks.
 */
package com.lorranor.live.ui.dynamic.expand

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class DynamicUserViewHolder(view: View) : RecyclerView.ViewHolder(view)
