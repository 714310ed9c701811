/*
 * Binds recommended-goods entries to grid cards. Each bind sizes the product image from the screen
 * width and shortens the name. It fills in the shop name and discounted price, hides the original
 * price, and loads the image through GlideUtil. The whole card gets a click listener built from
 * the view and its bean.
 */
package com.bx.shopMall.adapter.adapter_l

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bx.shopMall.R
import com.bx.shopMall.base.BaseAdapter
import com.bx.shopMall.entity.RecommandGoodsListLBean
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GlideUtil

class ShopRecommendAdapter : BaseAdapter<RecommandGoodsListLBean.ListBean, BaseAdapter.MyViewHolder>() {


    override fun initContentView(viewType: Int): Int = R.layout.view_recommend_goods_item_shopmall

    override fun onBaseBindViewHolder(position: Int, bean: RecommandGoodsListLBean.ListBean, viewHolder: MyViewHolder) {
        val itemView = viewHolder.itemView
        val layoutParams = itemView.findViewById<ImageView>(R.id.img_shopping).layoutParams
        // Two cards share the screen width minus 31dp of spacing, and the difference is truncated
        // to Int before halving. For example, 1080px wide with 31dp at 93px gives 987 / 2 = 493px
        // wide, and 493 * 33 / 35 = 464px high under integer division.
        layoutParams.width =
            (DensityUtils.getWidthInPx(itemView.context) - DensityUtils.dip2px(itemView.context, 31f)).toInt() / 2
        layoutParams.height = layoutParams.width * 33 / 35

        itemView.findViewById<ImageView>(R.id.img_shopping).layoutParams = layoutParams

        // Names over 20 characters show their first 20 followed by "...". Names of 20 or fewer are
        // shown whole.
        if (bean.goods_name.length > 20) {
            itemView.findViewById<TextView>(R.id.tv_commodity_name).text = "${bean.goods_name.substring(0, 20)}..."
        } else {
            itemView.findViewById<TextView>(R.id.tv_commodity_name).text = bean.goods_name
        }
        itemView.findViewById<TextView>(R.id.tv_shop_name).text = bean.site_name
        itemView.findViewById<TextView>(R.id.tv_discounted_prices).text = bean.discount_price.toString()

        // 隐藏原价
        itemView.findViewById<TextView>(R.id.tv_prices).visibility = View.GONE

        GlideUtil.getInstance().loadWebpCustomCorner(
            itemView.context,
            bean.sku_image,
            itemView.findViewById(R.id.img_shopping),
            5f
        )

        itemView.setOnClickListener(ShopRecommendItemClickListener(itemView, bean))
    }


}
