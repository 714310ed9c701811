/*
 * Binds each item of a banner list into item_recycle_image. Only String items are treated as image
 * URLs: they are loaded through GlideUtil and made clickable, reporting their position and URL to
 * the base adapter's onItemClickListener.
 */
package com.lorranor.live.ui.set.adapter

import com.lorranor.live.R
import com.lorranor.live.utils.GlideUtil
import com.garderio.baseandroid.base.BaseAdapter

open class BannerImageAdapter : BaseAdapter<Any, BaseAdapter.MyViewHolder>() {

    override fun initContentView(viewType: Int) = R.layout.item_recycle_image

    override fun onBaseBindViewHolder(
        position: Int,
        bean: Any,
        viewHolder: BaseAdapter.MyViewHolder
    ) {
        val itemView = viewHolder.itemView
        // Items of any other type bind nothing.
        if (bean is String) {
            GlideUtil.getInstance().loadUrlNoDefaultImg(
                itemView.context,
                bean,
                itemView.findViewById(R.id.img_content),
                R.mipmap.default_livr_mine
            )
            itemView.setOnClickListener {
                onItemClickListener?.onClick(position, bean)
            }
        }
    }
}
