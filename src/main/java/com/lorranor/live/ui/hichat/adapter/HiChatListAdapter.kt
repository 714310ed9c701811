/*
 * Shows two-column square cells whose size comes from the screen width minus 33dp. It uses
 * different size helpers than the other adapters here. The String bean is not read.
 */
package com.lorranor.live.ui.hichat.adapter

import com.lorranor.live.R
import com.lorranor.live.utils.DimensUtil
import com.garderio.baseandroid.base.BaseAdapter
import com.star.baselibrary.util.SizeUtils

import kotlinx.android.synthetic.main.item_hi_chat_list.view.*

class HiChatListAdapter:BaseAdapter<String,BaseAdapter.MyViewHolder>() {

    override fun onBaseBindViewHolder(position: Int, bean: String, viewHolder: MyViewHolder) {
        viewHolder.itemView.run {
            val lp = layout_item.layoutParams
            // The division is on integers. For example, a 1080px screen with 33dp = 99px gives 981
            // / 2 = 490px.
            lp.width = (DimensUtil.getInsatance().getwidthPixels(context) - SizeUtils.dp2px(33f)) / 2
            lp.height = lp.width

            layout_item.layoutParams = lp
        }
    }

    override fun initContentView(viewType: Int): Int = R.layout.item_hi_chat_list
}
