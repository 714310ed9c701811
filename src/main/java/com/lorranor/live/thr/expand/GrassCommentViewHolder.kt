/*
 * Plain RecyclerView holder whose type GrassCommentExpand checks before binding rows.
 */
package com.lorranor.live.thr.expand

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GrassCommentViewHolder (view:View):RecyclerView.ViewHolder(view) {
}
