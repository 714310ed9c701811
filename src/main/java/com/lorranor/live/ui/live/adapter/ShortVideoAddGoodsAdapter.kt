/*
 * Binds one goods row in the short-video add-goods list. Each row shows a 1-based index, a title
 * with a shop-type icon, the cover, the sales count and the price. The earning fields and the
 * add-to-window text are hidden. The add icon is shown, and its image reflects the item's
 * selection state.
 */
package com.lorranor.live.ui.live.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lorranor.live.R
import com.lorranor.live.ui.live.entity.GoodsShopWindowItemBean
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.TextSpannableUtil
import com.garderio.baseandroid.base.BaseAdapter
import com.garderio.baseandroid.base.BaseAdapter.MyViewHolder

class ShortVideoAddGoodsAdapter : BaseAdapter<GoodsShopWindowItemBean, MyViewHolder>() {

    override fun onBaseBindViewHolder(position: Int, bean: GoodsShopWindowItemBean?, viewHolder: MyViewHolder) {
        val v = viewHolder.itemView
        // Each known shop_type letter picks a mipmap icon for the title; a null bean or any other
        // value gives 0.
        val resId = when (bean?.shop_type) {
            "Z" -> R.mipmap.image_tb
            "C" -> R.mipmap.icon_taobao
            "J" -> R.mipmap.icon_jingdong
            "P" -> R.mipmap.icon_pingduoduo
            "B" -> R.mipmap.icon_tianmao
            else -> 0
        }
        v.findViewById<TextView>(R.id.tv_position).visibility = v.visibility
        // Positions are 0-based, so the first row shows 1.
        v.findViewById<TextView>(R.id.tv_position).text = (position + 1).toString()
        v.findViewById<TextView>(R.id.tv_add_shop_window).visibility = View.GONE
        v.findViewById<ImageView>(R.id.img_add).visibility = View.VISIBLE
        TextSpannableUtil.addImage(bean?.title, v.findViewById<TextView>(R.id.tv_goods_name), resId)
        GlideUtil.getInstance().loadUrlNoDefaultImg(v.context, bean?.img, v.findViewById(R.id.img_cover), R.mipmap.default_square)
        v.findViewById<TextView>(R.id.tv_number_sales).text = if (bean?.volume == null) "已售0" else "已售${bean.volume}"
        v.findViewById<TextView>(R.id.tv_make_money).visibility = View.GONE
        v.findViewById<TextView>(R.id.tv_make_money_label).visibility = View.GONE
        // A null or empty price shows a bare 0 with no prefix; otherwise the price follows the
        // sale prefix.
        v.findViewById<TextView>(R.id.tv_sale_price).text = if (bean?.price.isNullOrEmpty()) "0" else "出售 ¥ ${bean?.price}"
        // Taps report the tv_add_shop_window id, not img_add, with the position captured at bind
        // time, so listeners must match on that id.
        v.findViewById<ImageView>(R.id.img_add).setOnClickListener { onItemClickListener?.onClick(position, R.id.tv_add_shop_window) }
        v.findViewById<ImageView>(R.id.img_add).setImageResource(if (bean?.isSelect == true) R.mipmap.image_normal_yc else R.mipmap.image_normal_jj_tj)
    }

    override fun initContentView(viewType: Int): Int = R.layout.item_live_add_goods
}
