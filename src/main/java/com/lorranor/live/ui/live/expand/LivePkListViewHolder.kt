/*
 * A plain holder that only wraps the inflated row view for LivePkListExpend.
 */
package com.lorranor.live.ui.live.expand

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class LivePkListViewHolder(view: View) : RecyclerView.ViewHolder(view) {

}
