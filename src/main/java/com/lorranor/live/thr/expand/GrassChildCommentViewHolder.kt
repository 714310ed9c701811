/*
 * Empty holder for reply rows; binding code finds views by id.
 */
package com.lorranor.live.thr.expand

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GrassChildCommentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
}
