/*
 * Shows each HiChatMoreBean as its icon resource and name. It passes a tap on the whole item to
 * onItemClickListener with that item's position, so the listener decides what each function does.
 */
package com.lorranor.live.ui.hichat.adapter

import android.view.ViewGroup

import com.lorranor.live.R
import com.lorranor.live.ui.hichat.HiChatMoreBean
import com.garderio.baseandroid.base.BaseAdapter

import kotlinx.android.synthetic.main.item_hi_chat_more_fun.view.*

class HiChatMoreFunAdapter:BaseAdapter<HiChatMoreBean,BaseAdapter.MyViewHolder>() {

    // The given params are ignored, and the item wraps its content in both directions.
    override fun setLayoutParams(lp: ViewGroup.LayoutParams?): ViewGroup.LayoutParams = super.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))

    override fun onBaseBindViewHolder(position: Int, bean: HiChatMoreBean, viewHolder: MyViewHolder) {
        viewHolder.itemView.apply {
            img_icon.setImageResource(bean.icon)
            tv_name.text = bean.name

            // Each bind replaces the item's click listener. If onItemClickListener is null, the
            // tap is dropped.
            setOnClickListener {
                onItemClickListener?.onClick(position)
            }
        }
    }

    override fun initContentView(viewType: Int): Int = R.layout.item_hi_chat_more_fun
}
