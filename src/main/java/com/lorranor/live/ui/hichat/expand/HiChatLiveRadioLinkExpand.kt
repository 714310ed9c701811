/*
 * Binds live radio-link rows from item_hi_chat_seat_radio_link into a
 * HiChatLiveRadioLinkViewHolder, giving the base class wrap-content params in place of the
 * incoming ones. After the base bind, it sets the visibility of view_1 and view_2 from listSize.
 * listSize must therefore be current when rows bind.
 */
package com.lorranor.live.ui.hichat.expand

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R

class HiChatLiveRadioLinkExpand : HiChatBaseExpand<String>() {

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return HiChatLiveRadioLinkViewHolder(view)
    }

    override fun setViewGroupLayoutParams(lp: ViewGroup.LayoutParams?): ViewGroup.LayoutParams? {
        return super.setViewGroupLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: String) {
        super.onBindViewHolder(holder, position, bean)
        holder.itemView.run {
            // Both views appear only when listSize is exactly 2. With 1 or 3 entries, both are
            // GONE, whatever the row position.
            findViewById<View>(R.id.view_1).run { visibility = if (listSize == 2) View.VISIBLE else View.GONE }
            findViewById<View>(R.id.view_2).run { visibility = if (listSize == 2) View.VISIBLE else View.GONE }
        }
    }

    override fun getViewId(): Int {
        return R.layout.item_hi_chat_seat_radio_link
    }
}
