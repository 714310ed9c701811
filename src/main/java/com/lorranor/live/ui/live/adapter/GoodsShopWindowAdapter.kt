/*
 * Binds the goods showcase category rows, each showing an icon resource and a name.
 */
package com.lorranor.live.ui.live.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lorranor.live.R
import com.lorranor.live.ui.live.entity.GoodsSortBean
import com.garderio.baseandroid.base.BaseAdapter

/**
 * 商品橱窗分类
 */
class GoodsShopWindowAdapter : BaseAdapter<GoodsSortBean, BaseAdapter.MyViewHolder>() {
    override fun initContentView(viewType: Int): Int {
        return R.layout.item_goods_shop_window
    }

    override fun onBaseBindViewHolder(position: Int, bean: GoodsSortBean, viewHolder: MyViewHolder) {
        val itemView = viewHolder.itemView
        itemView.findViewById<ImageView>(R.id.img_icon).setImageResource(bean.icon)
        itemView.findViewById<TextView>(R.id.tv_name).text = bean.name

        // The whole row reports its position with R.id.cl_item as the view id, so the listener
        // gets cl_item whichever part is tapped.
        itemView.setOnClickListener {
            onItemClickListener?.onClick(position, R.id.cl_item)
        }
    }

}
