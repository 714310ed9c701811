/*
 * Plain holder for invite rows; it only wraps the inflated view.
 */
package com.lorranor.live.ui.hichat.expand

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HiChatInviteViewHolder(view: View) : RecyclerView.ViewHolder(view)
