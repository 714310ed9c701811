/*
 * Plain holder that gives the four-picture item its own ViewHolder type.
 */
package com.lorranor.live.thr.expand

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GrassFourPictureViewHolder(view: View):RecyclerView.ViewHolder(view) {
}
