/*
 * Binds coupon rows from GoodsCouponDataModel: amount, minimum spend, validity dates, scope label,
 * and a claim-button image chosen by the fetched flag. A tap on the claim button shows a toast if
 * the coupon was already claimed. Otherwise the tap goes to onItemClickListener with the position
 * and the button id, so the host does the claiming and must rebind before the image changes.
 */
package com.lorranor.live.ui.live.adapter

import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bx.shopMall.model.GoodsCouponModel.GoodsCouponDataModel
import com.lorranor.live.R
import com.lorranor.live.view.new_view.MyToast
import com.garderio.baseandroid.base.BaseAdapter
import com.star.baselibrary.util.TimeUtils
import kotlinx.android.synthetic.main.item_shop_live_coupon.view.*

/**
 * 优惠券
 * */
class LiveProductsCouponAdapter : BaseAdapter<GoodsCouponDataModel, BaseAdapter.MyViewHolder>() {
    // Discards the supplied params and gives the base adapter a wrap-content width and height, so
    // each row sizes to its layout.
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
        bean: GoodsCouponDataModel,
        viewHolder: MyViewHolder
    ) {
        with(viewHolder.itemView) {
            // The spacer shows only on the last item, which is position 0 when there is a single
            // coupon.
            view_space.isVisible = position == itemCount - 1
            img_collar_roll.setOnClickListener {
                //领取
                if (bean.fetched == 1) {
                    //领取过 直接提示
                    MyToast.show(context, "券已领取!")
                } else {
                    // Passing the view id lets the host tell a claim tap apart from other clicks
                    // on the same listener.
                    onItemClickListener?.onClick(position, R.id.img_collar_roll)
                }
            }
            // A null money falls back to "0". numberFormation drops trailing zeros, so "20.00"
            // shows as "¥20" and "10.50" as "¥10.5".
            tv_money.text = "¥${numberFormation(bean.money ?: "0")}"
            tv_full_reduction.text = "满${numberFormation(bean.at_least)}使用"
            //有效期
            if ((bean.validity_type == 2) || (bean.validity_type == 3)) {
                // Times are in seconds, hence the ×1000. Validity types 2 and 3 show a
                // from-claim-day prefix with only the end date; other types show start-end.
                tv_tv_full_reduction_time.text =
                    "领取日起-${
                        TimeUtils.millis2String(bean.end_time * 1000L, "yyyy.MM.dd")
                    }"
            } else {
                tv_tv_full_reduction_time.text =
                    "${
                        TimeUtils.millis2String(bean.start_time * 1000L, "yyyy.MM.dd")
                    }-${
                        TimeUtils.millis2String(bean.end_time * 1000L, "yyyy.MM.dd")
                    }"
            }
            tv_coupon_range.text = "(${
                when (bean.goods_type) {
                    1 -> "全店可用"
                    2 -> "部分可用"
                    3 -> "指定可用"
                    else -> "指定可用"
                }
            })"
            img_collar_roll.setImageResource(
                when (bean.fetched) {
                    0 -> R.mipmap.icon_receive_coupon_big
                    1 -> R.mipmap.icon_receive_received_big
                    else -> 0
                }
            )
        }
    }

    override fun initContentView(viewType: Int): Int {
        return R.layout.item_shop_live_coupon
    }
}
