/*
 * Shows each String item as it is in tv_content. There is no click handling, size logic or other
 * state, so the list's look is set by its layout alone.
 */
package com.lorranor.live.ui.hichat.adapter

import com.lorranor.live.R
import com.garderio.baseandroid.base.BaseAdapter

import kotlinx.android.synthetic.main.item_hi_chat_set_list.view.*

class HiChatSetListAdapter:BaseAdapter<String, BaseAdapter.MyViewHolder>() {
    override fun onBaseBindViewHolder(position: Int, bean: String, viewHolder: MyViewHolder) {
        viewHolder.itemView.apply {
            tv_content.text = bean
        }
    }

    override fun initContentView(viewType: Int): Int = R.layout.item_hi_chat_set_list
}
