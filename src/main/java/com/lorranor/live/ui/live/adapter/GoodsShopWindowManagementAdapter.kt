/*
 * Binds each showcase goods item into an item_live_goods_management row. It chooses a store-type
 * icon from shop_type and prepends it to the title, loads the cover through GlideUtil, fills the
 * sales and price text, and mirrors the bean's isSelect flag. Taps on the select, top and refresh
 * views go to onItemClickListener with the row position and the view id, so the owner decides what
 * each one does. isTopVisible is read on every bind, and a bean's isUpdated flag is consumed once
 * to play a spin.
 */
package com.lorranor.live.ui.live.adapter

import android.view.View
import com.lorranor.live.R
import com.lorranor.live.ui.live.entity.GoodsShopWindowItemBean
import com.lorranor.live.utils.AnimatorUtil
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.TextSpannableUtil
import com.garderio.baseandroid.base.BaseAdapter
import kotlinx.android.synthetic.main.item_live_goods_management.view.*

class GoodsShopWindowManagementAdapter : BaseAdapter<GoodsShopWindowItemBean, BaseAdapter.MyViewHolder>() {

    // Setting this to false hides the top button on every row. Rows already on screen only pick up
    // the change when they are bound again.
    var isTopVisible = true

    override fun initContentView(viewType: Int): Int {
        return R.layout.item_live_goods_management
    }

    override fun onBaseBindViewHolder(position: Int, itemBean: GoodsShopWindowItemBean, viewHolder: MyViewHolder) {
        val itemView = viewHolder.itemView

        // A null shop_type is treated as empty and, like any unlisted code, maps to 0, so no icon
        // is added. For example, "P" selects its mipmap icon.
        val img = when (itemBean.shop_type ?: "") {
            "C" -> R.mipmap.icon_taobao
            "J" -> R.mipmap.icon_jingdong
            "P" -> R.mipmap.icon_pingduoduo
            "Z" -> R.mipmap.image_tb
            "B" -> R.mipmap.icon_tianmao
            else -> 0
        }

        TextSpannableUtil.addImage(itemBean.title, itemView.tv_goods_name, img)

        // Position 0 never shows the top button, even when isTopVisible is true.
        itemView.img_top.visibility = if (isTopVisible && position != 0) View.VISIBLE else View.GONE

        GlideUtil.getInstance().loadUrlNoDefaultImg(itemView.context, itemBean.img, itemView.img_cover, R.mipmap.default_square)
        itemView.tv_viewers.text = itemBean.volume?.let { "销售量$it" } ?: "销售量0"

        // A null or empty price shows "0" instead of blank text.
        itemView.tv_make_money.text = if (itemBean.price.isNullOrEmpty()) "0" else itemBean.price

        itemView.img_select.isSelected = itemBean.isSelect

        itemView.img_select.setOnClickListener {
            onItemClickListener?.onClick(position, R.id.img_select)
        }
        itemView.img_top.setOnClickListener {
            onItemClickListener?.onClick(position, R.id.img_top)
        }
        // The safe call means a layout without img_refresh simply gets no refresh listener.
        itemView.img_refresh?.setOnClickListener {
            onItemClickListener?.onClick(position, R.id.img_refresh)
        }

        itemBean.run {
            if (isUpdated) {
                // The flag is cleared before spinning, so the animation plays once rather than on
                // every later rebind of this row.
                isUpdated = false
                AnimatorUtil.spinView(itemView.img_refresh)
            }
        }
    }


}
