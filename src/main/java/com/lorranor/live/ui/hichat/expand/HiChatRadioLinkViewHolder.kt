/*
 * Plain holder for radio-link rows; it wraps the view only.
 */
package com.lorranor.live.ui.hichat.expand

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HiChatRadioLinkViewHolder(view: View) : RecyclerView.ViewHolder(view)
