/*
 * Binds each row of the anchor's add-goods list: image, 1-based rank, price, a title with a shop
 * icon chosen from shop_type, and an add-state button. Taps on that button go back to the owner
 * through onItemClickListener, while a tap on the row opens a detail screen chosen by shop_type.
 */
package com.lorranor.live.ui.live.adapter

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lorranor.live.R
import com.lorranor.live.ui.activity.MainGoodsDetailActivity
import com.lorranor.live.ui.live.activity.LiveProductDetailActivity
import com.lorranor.live.ui.live.entity.AnchorAddGoodsBean
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.TextSpannableUtil
import com.garderio.baseandroid.base.BaseAdapter

class AnchorAddGoodsAdapter : BaseAdapter<AnchorAddGoodsBean, BaseAdapter.MyViewHolder>() {
    override fun initContentView(viewType: Int): Int {
        return R.layout.item_anchor_add_goods
    }

    override fun onBaseBindViewHolder(
        position: Int,
        bean: AnchorAddGoodsBean,
        viewHolder: MyViewHolder
    ) {
        val itemView = viewHolder.itemView
        GlideUtil.getInstance().loadUrlNoDefaultImg(
            itemView.context,
            bean.img,
            itemView.findViewById(R.id.img_content),
            R.mipmap.default_livr_mine
        )
        // Shows a 1-based rank, so adapter position 0 displays "1".
        itemView.findViewById<TextView>(R.id.tv_position).text = (position + 1).toString()
        // A null or empty discount_price is shown as "0" rather than left blank.
        itemView.findViewById<TextView>(R.id.tv_goods_money).text =
            if (bean.discount_price.isNullOrEmpty()) "0" else bean.discount_price
        // An unknown or null shop_type yields 0, which the check below treats as no icon.
        val imageId = when (bean.shop_type) {
            "B" -> com.lorranor.live.R.mipmap.icon_tianmao//天猫
            "P" -> R.mipmap.icon_pingduoduo//拼多多
            "C" -> R.mipmap.icon_taobao//淘宝
            "J" -> com.lorranor.live.R.mipmap.icon_jingdong //京东
            "Z" -> R.mipmap.image_tb
            else -> 0
        }
        // With no icon the title is set as plain text, and null becomes empty; otherwise
        // TextSpannableUtil gets the title, the text view and the icon resource.
        if (imageId == 0) {
            itemView.findViewById<TextView>(R.id.tv_goods_name).text =
                if (bean.title.isNullOrEmpty()) "" else bean.title
        } else {
            TextSpannableUtil.addImage(
                bean.title,
                itemView.findViewById<TextView>(R.id.tv_goods_name),
                imageId
            )
        }
        // An is_add of 0 picks one button image; any other value picks the second.
        itemView.findViewById<ImageView>(R.id.img_explain).setImageResource(
            if (bean.is_add == 0) R.mipmap.btn_image_normal_jj else R.mipmap.image_normal_ytj
        )
        // Passes the bound position together with the button's id so the listener can tell this
        // tap apart from other clicks.
        itemView.findViewById<ImageView>(R.id.img_explain).setOnClickListener {
            onItemClickListener?.onClick(
                position,
                R.id.img_explain
            )
        }
        itemView.setOnClickListener {
            // Shop type Z opens MainGoodsDetailActivity with goods_id as the sku_id extra; every
            // other type goes through the base adapter's startActivity with goods_id as the string
            // "id".
            if (bean.shop_type == "Z") {
                val intent = Intent(itemView.context, MainGoodsDetailActivity::class.java)
                intent.putExtra("sku_id", bean.goods_id)
                itemView.context.startActivity(intent)
            } else {
                val bundle = Bundle()
                bundle.putString("id", bean.goods_id.toString())
                bundle.putString("isAnchorType", "0")//判断是从哪进去的详情
                startActivity(LiveProductDetailActivity::class.java, bundle)
            }

        }
    }
}
