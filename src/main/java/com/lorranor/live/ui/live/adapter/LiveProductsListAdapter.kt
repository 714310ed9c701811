/*
 * Binds live-stream product rows: a selection marker, a 1-based position number, and a
 * selling-point label, plus image, name and price taken from the optional detail. Taps on the
 * selling point or the marker go to onItemClickListener with the position and the tapped view's
 * id. The marker's state is read from bean.select, so a tap shows no change until the host updates
 * the bean and rebinds.
 */
package com.lorranor.live.ui.live.adapter

import com.lorranor.live.R
import com.lorranor.live.ui.live.entity.LivingGoodsBean
import com.lorranor.live.utils.GlideUtil
import com.garderio.baseandroid.base.BaseAdapter
import kotlinx.android.synthetic.main.item_live_products_list.view.*

/**
 * 直播商品列表
 * */
class LiveProductsListAdapter : BaseAdapter<LivingGoodsBean, BaseAdapter.MyViewHolder>() {
    override fun onBaseBindViewHolder(
        position: Int,
        bean: LivingGoodsBean,
        viewHolder: MyViewHolder
    ) {
        with(viewHolder.itemView) {
            img_select.isSelected = bean.select
            tv_position.text = "${position + 1}"
            //详情
            bean.detail?.let {
                // When detail is null this block is skipped, and image, name and price are not set
                // during this bind.
                GlideUtil.getInstance().loadUrlNoDefaultImg(
                    context,
                    it.img,
                    img_content,
                    R.mipmap.default_livr_mine
                )
                tv_goods_name.text = if (it.title.isNullOrEmpty()) {
                    ""
                } else {
                    it.title
                }
                tv_goods_money.text = if (it.discount_price.isNullOrEmpty()) {
                    "0"
                } else {
                    it.discount_price
                }
            }
            // A null or empty content shows a placeholder prompt in place of the selling point.
            tv_selling_point.text = if (bean.content.isNullOrEmpty()) "设置卖点" else bean.content
            //设置卖点
            tv_selling_point.setOnClickListener {
                onItemClickListener?.onClick(position, R.id.tv_selling_point)
            }
            //选择
            img_select.setOnClickListener {
                onItemClickListener?.onClick(position, R.id.img_select)
            }
        }
    }

    override fun initContentView(viewType: Int): Int {
        return R.layout.item_live_products_list
    }
}
