/*
 * Builds each footprint row as a nested vertical list. Every bind creates a fresh
 * FootprintChildAdapter, attaches it to rc_list through RecycleViewManager.recycleVerticalLayout,
 * and fills it with five empty strings as its rows.
 */
package com.lorranor.live.ui.set.adapter

import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R
import com.lorranor.live.utils.RecycleViewManager
import com.garderio.baseandroid.base.BaseAdapter
import java.util.LinkedList

class FootprintAdapter : BaseAdapter<String, BaseAdapter.MyViewHolder>() {

    override fun initContentView(viewType: Int): Int = R.layout.item_footprint

    override fun onBaseBindViewHolder(
        position: Int,
        bean: String,
        viewHolder: BaseAdapter.MyViewHolder
    ) {
        val itemView = viewHolder.itemView
        val footprintInterAdapter = FootprintChildAdapter()
        RecycleViewManager.recycleVerticalLayout.invoke(
            itemView.findViewById<RecyclerView>(R.id.rc_list),
            footprintInterAdapter
        )
        // The row's own bean is not used; the inner list always holds exactly five items.
        val list = LinkedList<String>()
        for (i in 0 until 5) {
            list.add("")
        }
        footprintInterAdapter.addList(list)
    }
}
