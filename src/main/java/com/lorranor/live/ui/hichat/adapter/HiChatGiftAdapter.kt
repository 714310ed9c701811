/*
 * Shows seat entries whose look depends only on their position. The String bean is unused. Index 0
 * gets 1dp padding around the image, the selected state, and wider label padding. Indexes 0 and 1
 * show fixed labels, and every other index shows a number.
 */
package com.lorranor.live.ui.hichat.adapter

import android.view.ViewGroup

import com.lorranor.live.R
import com.lorranor.live.utils.DensityUtils
import com.garderio.baseandroid.base.BaseAdapter

import kotlinx.android.synthetic.main.item_hi_chat_gift_list.view.*

class HiChatGiftAdapter:BaseAdapter<String,BaseAdapter.MyViewHolder>() {

    override fun setLayoutParams(lp: ViewGroup.LayoutParams?): ViewGroup.LayoutParams {
        return super.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun onBaseBindViewHolder(position: Int, bean: String, viewHolder: MyViewHolder) {
        viewHolder.itemView.run {
            // Only the first item gets an inset around the image, and every other item gets zero.
            // Padding is set on every bind, so recycled views never keep the first item's inset.
            val padding = if(position == 0) DensityUtils.dip2px(context,1f) else 0

            img_user.setPadding(padding,padding,padding,padding)

            // The selected state lets state-list drawables or colours in the layout single out the
            // first entry.
            img_user.isSelected = position == 0
            tv_position.isSelected = position == 0

            val paddingX = DensityUtils.dip2px(context,if(position == 0) 4f else 2f)
            tv_position.setPadding(paddingX,0,paddingX,0)

            tv_position.text = when(position){
                0 -> "房主"
                1 -> "主持"
                else -> "${position + 1}"
            }
        }
    }

    override fun initContentView(viewType: Int): Int = R.layout.item_hi_chat_gift_list
}
