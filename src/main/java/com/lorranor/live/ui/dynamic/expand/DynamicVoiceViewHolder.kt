/*
 * Plain RecyclerView holder that marks rows bound by DynamicVoiceExpand.
 */
package com.lorranor.live.ui.dynamic.expand

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DynamicVoiceViewHolder(view: View) : RecyclerView.ViewHolder(
    view
)
