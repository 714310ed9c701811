/*
 * Binds invite rows by inflating item_hi_chat_invite into a HiChatInviteViewHolder. It ignores the
 * incoming layout params and hands the base class new wrap-content ones. After the base bind, it
 * toggles the view_space spacer.
 */
package com.lorranor.live.ui.hichat.expand

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R

class HiChatInviteExpand : HiChatBaseExpand<String>() {

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return HiChatInviteViewHolder(view)
    }

    override fun setViewGroupLayoutParams(lp: ViewGroup.LayoutParams?): ViewGroup.LayoutParams? {
        return super.setViewGroupLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: String) {
        super.onBindViewHolder(holder, position, bean)
        holder.itemView.findViewById<View>(R.id.view_space).run {
            // Only the last row shows the spacer: with listSize 3, only position 2 shows it.
            // listSize must be set before binding, because it is read at bind time.
            visibility = if (position == listSize - 1) View.VISIBLE else View.GONE
        }
    }

    override fun getViewId(): Int {
        return R.layout.item_hi_chat_invite
    }
}
