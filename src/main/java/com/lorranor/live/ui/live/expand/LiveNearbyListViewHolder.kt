/*
 * ViewHolder type that the nearby-room binder checks holders against.
 */
package com.lorranor.live.ui.live.expand

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class LiveNearbyListViewHolder(view: View) : RecyclerView.ViewHolder(view)
