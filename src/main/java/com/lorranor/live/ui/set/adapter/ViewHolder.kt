/*
 * Plain RecyclerView holder wrapping an item view, used by AnchorImpressionTagAdapter.
 */
package com.lorranor.live.ui.set.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ViewHolder(v: View) : RecyclerView.ViewHolder(v)
