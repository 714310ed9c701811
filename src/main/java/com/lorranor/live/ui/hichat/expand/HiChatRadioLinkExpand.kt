/*
 * Binds radio-link rows from item_hi_chat_radio_link into a HiChatRadioLinkViewHolder. It swaps
 * any incoming params for wrap-content ones before the base class sees them. After the base bind,
 * it toggles the view_space spacer by position.
 */
package com.lorranor.live.ui.hichat.expand

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R

class HiChatRadioLinkExpand : HiChatBaseExpand<String>() {

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return HiChatRadioLinkViewHolder(view)
    }

    override fun setViewGroupLayoutParams(lp: ViewGroup.LayoutParams?): ViewGroup.LayoutParams? {
        return super.setViewGroupLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: String) {
        super.onBindViewHolder(holder, position, bean)
        holder.itemView.run {
            // The spacer is visible on the last row only: with listSize 4, only position 3 shows
            // it. A listSize of 0 gives -1, so no row shows it.
            findViewById<View>(R.id.view_space).run { visibility = if (position == listSize - 1) View.VISIBLE else View.GONE }
        }
    }

    override fun getViewId(): Int {
        return R.layout.item_hi_chat_radio_link
    }
}
