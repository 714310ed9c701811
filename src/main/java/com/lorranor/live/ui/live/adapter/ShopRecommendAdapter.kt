/*
 * Binds recommended shop goods into cards sized for half the screen width. Each card shows a
 * shortened name, the shop name, the discounted price, a struck-through market price and an
 * optional first-coupon line. Every bind sets the visibility of the price and coupon views again,
 * so a reused row does not keep the previous item's state. A tap on the card reports its position
 * to the adapter's item click listener.
 */
package com.lorranor.live.ui.live.adapter

import android.graphics.Paint
import android.view.View
import com.lorranor.live.R
import com.lorranor.live.ui.live.entity.RecommandGoodsListLBean
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GlideUtil
import com.garderio.baseandroid.base.BaseAdapter
import kotlinx.android.synthetic.main.view_recommend_goods_item.view.*
import java.text.DecimalFormat

/**
 * 直播详情页 -- 店铺推荐商品
 */
class ShopRecommendAdapter: BaseAdapter<RecommandGoodsListLBean.ListBean, BaseAdapter.MyViewHolder>() {

    override fun onBaseBindViewHolder(
        position: Int,
        bean: RecommandGoodsListLBean.ListBean,
        viewHolder: MyViewHolder
    ) {
        viewHolder.itemView.run {
            //自定义标题图片比例
            val layoutParams = img_shopping.layoutParams
            // On a 1080 px screen at density 3, 31 dp is 93 px. The width is then (1080 - 93) / 2
            // = 493 px, and the height is 493 * 33 / 35 = 464 px after integer division.
            layoutParams.width = (DensityUtils.getWidthInPx(context) - DensityUtils.dip2px(context, 31f)).toInt() / 2
            layoutParams.height = (layoutParams.width * 33 / 35)
            img_shopping.layoutParams = layoutParams

            //商品名
            if (bean.goods_name.length > 20) {
                // Names longer than 20 characters are cut to their first 20 with "..." appended,
                // so a 25-character name shows 20 characters plus the dots.
                tv_commodity_name.text = "${bean.goods_name.substring(0, 20)}..."
            } else tv_commodity_name.text = bean.goods_name

            //店铺名
            tv_shop_name.text = bean.site_name

            //折扣价
            tv_discounted_prices.text = bean.discount_price.toString()

            tv_prices.visibility = View.GONE
            tv_after_coupon.visibility = View.GONE
            tv_old_prices.visibility = View.VISIBLE

            //到手价，原价
            tv_old_prices.text = "￥" + bean.market_price
            // This assignment replaces all of the view's paint flags with the strike-through flag
            // alone.
            tv_old_prices.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG  //加中划线

            // Only the first coupon is shown. A missing or empty list hides both coupon views but
            // keeps their space.
            (bean.coupon_list ?: emptyList()).run {
                if (size == 0) {
                    tv_full_reduction.visibility = View.INVISIBLE
                    tv_coupon.visibility = View.INVISIBLE
                }
                //有优惠券
                if (size > 0) {
                    // The "#.#" pattern keeps at most one decimal and drops a trailing zero, so
                    // 100.0 and 10.5 show as 100 and 10.5. tv_coupon stays invisible in both
                    // branches.
                    val df = DecimalFormat("#.#")
                    tv_full_reduction.visibility = View.VISIBLE
                    tv_full_reduction.text = context.getString(R.string.goods_man_jian_discount, df.format(get(0).at_least.toFloat()), df.format(get(0).money.toFloat()))
                    tv_coupon.visibility = View.INVISIBLE
                }
            }

            //商品主图
            GlideUtil.getInstance().loadWebpCustomCorner(
                context,
                bean.sku_image, img_shopping, 5f
            )

            // Reports only the position, with no view id, when the card is tapped.
            setOnClickListener {
                onItemClickListener?.onClick(position)
            }
        }
    }

    override fun initContentView(viewType: Int) = R.layout.view_recommend_goods_item
}
