/*
 * Each item is a list of Data shown as a nested horizontal grid. The public bind casts the item
 * and holder and passes them to the protected overload. That overload builds a fresh
 * NearbyTopicsCircleAdapter on every bind, attaches it to the rc_list RecyclerView through
 * RecycleViewManager with 3, and fills it.
 */
package com.lorranor.live.ui.dynamic.adapter

import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R
import com.lorranor.live.ui.dynamic.entity.Data
import com.lorranor.live.utils.RecycleViewManager
import com.garderio.baseandroid.base.BaseAdapter

class NearbyCircleAdapter : BaseAdapter<Any, RecyclerView.ViewHolder>() {


    protected fun onBaseBindViewHolder(position: Int, bean: List<Data>, viewHolder: MyViewHolder) {
        val childAdapter = NearbyTopicsCircleAdapter()
        RecycleViewManager.recycleGridHorizontalLayout(
            viewHolder.itemView.findViewById<RecyclerView>(R.id.rc_list),
            childAdapter,
            3
        )
        childAdapter.addList(bean)
    }

    override fun initContentView(viewType: Int): Int {
        return R.layout.item_nearby_circle
    }


    public override fun onBaseBindViewHolder(
        position: Int,
        bean: Any,
        holder: RecyclerView.ViewHolder
    ) {
        // An item that is not a List throws ClassCastException here; the element type is not
        // checked by this cast.
        onBaseBindViewHolder(position, bean as List<Data>, holder as MyViewHolder)
    }
}
