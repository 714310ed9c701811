/*
 * Fieldless holder whose type marks a cell as a blank placeholder.
 */
package com.lorranor.live.ui.live.expand

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LiveBlankViewHolder(view: View) : RecyclerView.ViewHolder(view) {
}
