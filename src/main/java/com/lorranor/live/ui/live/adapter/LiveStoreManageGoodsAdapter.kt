/*
 * Binds store-management product cards, two per screen width. Each card shows a cover, title,
 * price, a sold count compacted into ten-thousands, and a source label from a one-letter shop
 * type. A tap on the card calls onItemClickListener with only the position.
 */
package com.lorranor.live.ui.live.adapter

import android.view.ViewGroup
import com.lorranor.live.R
import com.lorranor.live.ui.live.entity.GoodsShopWindowItemBean
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GlideUtil
import com.garderio.baseandroid.base.BaseAdapter
import kotlinx.android.synthetic.main.item_live_store_management_goods.view.*
import kotlin.math.floor

/**
 * 小店管理适配器
 * */
class LiveStoreManageGoodsAdapter :
    BaseAdapter<GoodsShopWindowItemBean, BaseAdapter.MyViewHolder>() {

    /**
     * Null or empty becomes "", and values already holding w or W pass through. Integers above
     * 10000 become whole ten-thousands with "w+": "25000" gives 25000 / 10000 = 2 by integer
     * division, shown as "2.0w+" because floor returns a Double. Exactly 10000 stays as is.
     * Strings that do not parse as Int, such as decimals, are returned unchanged.
     */
    private val calculationNumber = { number: String? ->
        when {
            number.isNullOrEmpty() -> {
                ""

            }
            number.contains("w") -> {
                number
            }
            number.contains("W") -> {
                number
            }
            else -> {
                try {
                    val numberInt = number.toInt()
                    if (numberInt > 10000) {
                        "${floor((numberInt / 10000).toDouble())}w+"
                    } else {
                        number
                    }
                } catch (e: Exception) {
                    number
                }
            }
        }
    }

    override fun setLayoutParams(lp: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        return super.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    override fun onBaseBindViewHolder(
        position: Int,
        bean: GoodsShopWindowItemBean,
        viewHolder: MyViewHolder
    ) {
        with(viewHolder.itemView) {
            //封面宽高按屏幕宽度计算
            img_cover.layoutParams.let {
                // Two covers span the screen minus 25dp. At 1080px and density 3 that is (1080 -
                // 75) / 2 = 502px wide, and 502 × 33 / 35 = 473px high by integer math.
                it.width =
                    (DensityUtils.getWidthInPx(context) - DensityUtils.dip2px(context, 25f)).toInt() / 2
                it.height = it.width * 33 / 35
                img_cover.layoutParams = it
            }
            GlideUtil.getInstance().loadUrlNoDefaultImg(
                context,
                bean.img,
                img_cover,
                R.mipmap.default_square
            )
            tv_goods_name.text = if (bean.title.isNullOrEmpty()) {
                ""
            } else {
                bean.title
            }
            tv_goods_price.text = if (bean.price.isNullOrEmpty()) {
                "0"
            } else {
                bean.price
            }
            //已售量
            tv_sold_number.text = if (bean.volume.isNullOrEmpty()) {
                "已售0"
            } else {
                "已售${calculationNumber(bean.volume)}"
            }
            // An unknown or null shop_type gives an empty label, so the text shows only the
            // prefix.
            val sourceStr = when (bean.shop_type) {
                "P" -> "拼多多"
                "B" -> "天猫"
                "J" -> "京东"
                "C" -> "淘宝"
                "Z" -> "小店"
                else -> ""
            }
            tv_goods_source.text = "来自${sourceStr}"
            setOnClickListener {
                onItemClickListener?.onClick(position)
            }
        }
    }

    override fun initContentView(viewType: Int): Int {
        return R.layout.item_live_store_management_goods
    }
}
