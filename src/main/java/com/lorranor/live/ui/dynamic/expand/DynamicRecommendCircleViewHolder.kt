/*
 * Empty holder for the recommended-circle row. Views are found from itemView.
 */
package com.lorranor.live.ui.dynamic.expand

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DynamicRecommendCircleViewHolder(view: View) : RecyclerView.ViewHolder(view)
