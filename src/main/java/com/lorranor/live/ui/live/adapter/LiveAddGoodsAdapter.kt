/*
 * Binds each goods-link result into an item_live_add_goods row. It shows a store-type icon before
 * the title, the cover, the sold count, the commission and the sale price. The collect tap is
 * forwarded with the row position and view id. The add-to-showcase tap is forwarded only while
 * is_add is 0. Every field is read through a nullable bean, so missing values fall back to
 * defaults.
 */
package com.lorranor.live.ui.live.adapter

import android.view.View
import com.lorranor.live.R
import com.lorranor.live.ui.live.entity.AddGoodsLinkBean
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.TextSpannableUtil
import com.garderio.baseandroid.base.BaseAdapter
import kotlinx.android.synthetic.main.item_live_add_goods.view.*

class LiveAddGoodsAdapter : BaseAdapter<AddGoodsLinkBean, BaseAdapter.MyViewHolder>() {

    override fun initContentView(viewType: Int): Int {
        return R.layout.item_live_add_goods
    }

    override fun onBaseBindViewHolder(position: Int, bean: AddGoodsLinkBean?, viewHolder: MyViewHolder) {
        val itemView = viewHolder.itemView
        // A null bean or shop_type, or any unlisted code, maps to 0, so no icon is added.
        val img = when (bean?.shop_type) {
            "C" -> R.mipmap.icon_taobao
            "J" -> R.mipmap.icon_jingdong
            "P" -> R.mipmap.icon_pingduoduo
            "B" -> R.mipmap.icon_tianmao
            "Z" -> R.mipmap.image_tb
            else -> 0
        }

        TextSpannableUtil.addImage(bean?.title, itemView.tv_goods_name, img)

        GlideUtil.getInstance().loadUrlNoDefaultImg(itemView.context, bean?.img, itemView.img_cover, R.mipmap.default_square)
        itemView.tv_number_sales.text = bean?.volume?.let {
            "已售$it"
        } ?: "已售0"

        // A commission of exactly 0.0 shows "0"; any other value uses its Double text, for example
        // 12.5 shows "12.5".
        itemView.tv_make_money.text = if (bean?.commission == 0.0) "0" else bean?.commission.toString()

        // The label and the amount use the same test. They are shown when taoke_swicth is 1 or
        // commission is anything but 0.0, which includes null. For example, switch 0 with
        // commission 0.0 hides both.
        itemView.tv_make_money_label.visibility = if (bean?.taoke_swicth == 1 || bean?.commission != 0.0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        itemView.tv_make_money.visibility = if (bean?.taoke_swicth == 1 || bean?.commission != 0.0) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // A null or empty discount_price shows "0"; otherwise the price is shown after the sale
        // prefix and the ¥ sign.
        itemView.tv_sale_price.text = bean?.discount_price?.takeIf { it.isNotEmpty() }?.let {
            "出售 ¥ ${bean.discount_price}"
        } ?: "0"

        itemView.img_collect.setOnClickListener {
            onItemClickListener?.onClick(position, R.id.img_collect)
        }

        itemView.tv_add_shop_window.setOnClickListener {
            // Only is_add 0 forwards the tap. A value of 1, null or any other value does nothing,
            // so an added item cannot be sent again from here.
            if (bean?.is_add == 0) {
                onItemClickListener?.onClick(position, R.id.tv_add_shop_window)
            }
        }
        // is_add 1 gives the selected state, black28 text and the added label; any other value
        // gives white text with the add label.
        itemView.tv_add_shop_window.isSelected = bean?.is_add == 1
        itemView.tv_add_shop_window.setTextColor(itemView.resources.getColor(if (bean?.is_add == 1) R.color.black28 else R.color.white))
        itemView.tv_add_shop_window.text = if (bean?.is_add == 1) "已添加" else "加橱窗"
    }

}
