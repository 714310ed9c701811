/*
 * Lists the delay options for a red packet, each showing timeMsg, and reports taps by adapter
 * position.
 */
package com.lorranor.live.ui.other.adapter

import android.widget.TextView

import com.lorranor.live.R
import com.lorranor.live.ui.other.entity.TimeBean
import com.garderio.baseandroid.base.BaseAdapter

class SendRedPackTimeAdapter : BaseAdapter<TimeBean, BaseAdapter.MyViewHolder>() {
    override fun onBaseBindViewHolder(position: Int, bean: TimeBean, viewHolder: MyViewHolder) {
        val viewItem = viewHolder.itemView
        viewItem.findViewById<TextView>(R.id.tv_time).text = bean.timeMsg
        // The position captured at bind time is forwarded to onItemClickListener. Taps do nothing
        // when no listener is set.
        viewItem.findViewById<TextView>(R.id.tv_time).setOnClickListener {
            onItemClickListener?.onClick(position)
        }
    }

    override fun initContentView(viewType: Int) = R.layout.item_send_red_package_time
}
