/*
 * Sizes grid cells so four fit across the screen width minus 56dp. Each cell is taller than it is
 * wide, at a fixed 113:81 ratio. The String bean is not read.
 */
package com.lorranor.live.ui.hichat.adapter

import com.lorranor.live.R
import com.lorranor.live.utils.DensityUtils
import com.garderio.baseandroid.base.BaseAdapter

import kotlinx.android.synthetic.main.item_hi_chat_jump_line.view.*

class HiChatJumpLineAdapter : BaseAdapter<String, BaseAdapter.MyViewHolder>() {
    override fun onBaseBindViewHolder(position: Int, bean: String, viewHolder: MyViewHolder) {
        viewHolder.itemView.run {
            val lp = layout_item.layoutParams
            lp.width =
                ((DensityUtils.getWidthInPx(context) - DensityUtils.dip2px(context,56f)).toInt() / 4)
            // This is integer maths, so the height is rounded down. For example, a width of 256
            // gives 113 × 256 / 81 = 357.
            lp.height = 113 * lp.width / 81

            layout_item.layoutParams = lp
        }
    }

    override fun initContentView(viewType: Int): Int = R.layout.item_hi_chat_jump_line
}
