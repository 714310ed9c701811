/*
 * Binds abnormal-seat rows from item_hi_chat_seat_abnormal into a
 * HiChatLiveSeatAbnormalViewHolder. It has no layout-param override, so it keeps the inherited
 * handling, and its bind only forwards to the base class.
 */
package com.lorranor.live.ui.hichat.expand

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R

class HiChatLiveSeatAbnormalExpand : HiChatBaseExpand<String>() {

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return HiChatLiveSeatAbnormalViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: String) {
        super.onBindViewHolder(holder, position, bean)
    }

    override fun getViewId(): Int {
        return R.layout.item_hi_chat_seat_abnormal
    }
}
