/*
 * Binds each store sort entry to a row showing its category name, and a tap on the row passes that
 * row's position to the adapter's item click listener.
 */
package com.lorranor.live.ui.live.adapter

import com.lorranor.live.R
import com.lorranor.live.ui.live.entity.LiveStoreSortBean
import com.garderio.baseandroid.base.BaseAdapter
import kotlinx.android.synthetic.main.item_live_store_sort.view.*

class LiveStoreSortAdapter: BaseAdapter<LiveStoreSortBean, BaseAdapter.MyViewHolder>() {

    override fun onBaseBindViewHolder(
        position: Int,
        bean: LiveStoreSortBean,
        viewHolder: MyViewHolder
    ) {
        viewHolder.itemView.run {
            // A null name and an empty name both end up as an empty label.
            tv_sort.text = if (null == bean.cate_name || bean.cate_name.isEmpty()) ""
            else bean.cate_name

            setOnClickListener {
                onItemClickListener?.onClick(position)
            }
        }
    }

    override fun initContentView(viewType: Int) = R.layout.item_live_store_sort
}
