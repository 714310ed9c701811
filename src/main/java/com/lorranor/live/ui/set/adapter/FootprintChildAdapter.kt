/*
 * Supplies the inner rows of a footprint entry: each row inflates item_footprint_child, and
 * binding sets no data on it.
 */
package com.lorranor.live.ui.set.adapter

import com.lorranor.live.R
import com.garderio.baseandroid.base.BaseAdapter

class FootprintChildAdapter : BaseAdapter<String, BaseAdapter.MyViewHolder>() {

    override fun initContentView(viewType: Int): Int = R.layout.item_footprint_child

    override fun onBaseBindViewHolder(
        position: Int,
        bean: String,
        viewHolder: BaseAdapter.MyViewHolder
    ) {
    }
}
