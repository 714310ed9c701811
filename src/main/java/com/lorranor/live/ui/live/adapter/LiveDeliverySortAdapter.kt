/*
 * Binds showcase category rows with the category name and goods count, and mirrors the bean's
 * isSelect flag on the selector. Tapping the selector forwards only the position to
 * onItemClickListener; the adapter never changes isSelect itself, so the owner must update the
 * bean and rebind.
 */
package com.lorranor.live.ui.live.adapter

import com.lorranor.live.R
import com.lorranor.live.ui.live.entity.ShopWindowSortBean
import com.garderio.baseandroid.base.BaseAdapter
import kotlinx.android.synthetic.main.item_live_delivery_sort.view.*

class LiveDeliverySortAdapter : BaseAdapter<ShopWindowSortBean, BaseAdapter.MyViewHolder>() {
    override fun initContentView(viewType: Int): Int {
        return R.layout.item_live_delivery_sort
    }

    override fun onBaseBindViewHolder(position: Int, bean: ShopWindowSortBean, viewHolder: MyViewHolder) {
        val itemView = viewHolder.itemView
        itemView.tv_sort_name.text = if (bean.cate_name.isNullOrEmpty()) "" else bean.cate_name
        // A null goods_num shows a zero count; 5 shows as "5件商品".
        itemView.tv_sort_goods_number.text = bean.goods_num?.let { "${it}件商品" } ?: "0件商品"
        itemView.img_select.isSelected = bean.isSelect

        itemView.img_select.setOnClickListener {
            onItemClickListener?.onClick(position)
        }
    }
}
