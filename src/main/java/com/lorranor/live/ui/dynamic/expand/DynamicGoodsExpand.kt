/*
 * Binds a goods-type dynamic feed row: it picks a view type from the item's render type, inflates
 * the goods layout and fills the head, footer and product views from DynamicData. Product fields
 * come from msgdetail.systemplus, and comfrom chooses between a coupon-plus-share-earnings display
 * and a full-reduction display. Tapping the goods area opens the product detail screen by product
 * id, while tapping elsewhere on the row opens the dynamic detail screen. Fold toggles from the
 * head view go through the bean's expand object, whose foldText acts only when the position
 * matches its tracked holder.
 */
package com.lorranor.live.ui.dynamic.expand

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R
import com.lorranor.live.ui.dynamic.activity.DynamicDetailActivity
import com.lorranor.live.ui.dynamic.entity.DynamicData
import com.lorranor.live.ui.live.activity.LiveProductDetailActivity
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.RepeatClickUtil
import com.lorranor.live.utils.TextSpannableUtil
import kotlinx.android.synthetic.main.item_dynamic_goods.view.*

class DynamicGoodsExpand : DynamicBaseExpand() {

    override fun getViewType(position: Int, bean: DynamicData?): Int {
        // Offsets render_type by one, so render_type 2 gives view type 3; a null bean, msgdetail
        // or render_type falls back to 9.
        return bean?.msgdetail?.render_type?.plus(1) ?: 9
    }

    override fun getViewId(): Int {
        return R.layout.item_dynamic_goods
    }

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return DynamicGoodsViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: DynamicData?) {
        super.onBindViewHolder(holder, position, bean)
        if (holder is DynamicGoodsViewHolder) {
            holder.itemView.apply {
                tv_unfold.visibility = View.GONE
                cl_topic.visibility = View.GONE

                tv_address.visibility = View.GONE
                // pageIndex comes from the base class and is passed on so the footer can tie its
                // actions to the page this row was loaded on.
                dv_dynamic_footer_view.uiSetData(bean?.msgdetail, position, pageIndex)
                // The callback forwards the fold state to bean.expand rather than this instance,
                // so the fold lands on whichever expand holds that bean's holder.
                dv_dynamic_head_view.uiSetData(bean?.msgdetail, position) { isOpen, expandPosition ->
                    bean?.expand?.foldText(isOpen, expandPosition)
                }
                // Product views are filled only when systemplus is non-null.
                bean?.msgdetail?.systemplus?.apply {
                    GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(context, img, img_goods_bg, R.mipmap.default_livr_mine)

                    tv_goods_name.text = if (title.isNullOrEmpty()) "" else title

                    // Shop badge shown before the title; Taobao is the fallback
                    val img = when (shop_type) {
                        "C" -> R.mipmap.icon_tk_taobao_big
                        "B" -> R.mipmap.icon_tk_tianmao_big
                        "P" -> R.mipmap.icon_tk_pingduoduo_big
                        "J" -> R.mipmap.icon_tk_jingdong_big
                        else -> R.mipmap.icon_tk_taobao_big
                    }
                    TextSpannableUtil.addImage.invoke(title, tv_goods_name, img)

                    // When comfrom is 0, the coupon background, coupon price and share-commission
                    // label are shown; any other value shows the full-reduction text and hides the
                    // share label.
                    if (comfrom == 0) {
                        tv_coupon.setBackgroundResource(R.mipmap.image_coupon_fxz)
                        tv_coupon.text = if (coupon_price.isNullOrEmpty()) "" else "劵¥${coupon_price}"
                        tv_coupon.visibility = if (coupon_price.isNullOrEmpty()) View.GONE else View.VISIBLE
                        tv_share_money.visibility = View.VISIBLE
                        tv_share_money.text = if (commission.isNullOrEmpty()) "" else "分享赚¥${commission}"
                    } else {
                        tv_coupon.setBackgroundResource(R.mipmap.image_dynamic_mj)
                        tv_coupon.visibility = if (full_reduction.isNullOrEmpty()) View.GONE else View.VISIBLE
                        tv_coupon.text = if (full_reduction.isNullOrEmpty()) "" else full_reduction
                        tv_share_money.visibility = View.GONE
                    }
                    // Missing prices and sales volumes render as 0 instead of blank.
                    tv_money.text = if (discount_price.isNullOrEmpty()) "0" else discount_price
                    tv_buy_number.text = if (volume.isNullOrEmpty()) "0人已抢" else volume + "人已抢"
                }
                cl_goods.setOnClickListener {
                    val bundle = Bundle().apply {
                        // The id is stored as a string and is null when any link in the chain is
                        // null.
                        putString("id", bean?.msgdetail?.systemplus?.id?.toString())
                    }
                    startActivity(LiveProductDetailActivity::class.java, bundle)
                }
                setOnClickListener {
                    // Navigation runs only when isFastClick() returns true.
                    if (RepeatClickUtil.isFastClick()) {
                        val bundle = Bundle()
                        // A missing fcmid is sent as id 0.
                        bundle.putInt("id", bean?.fcmid ?: 0)
                        bundle.putInt("adapterPosition", position)
                        bundle.putInt("pageIndex", pageIndex)
                        startActivity(DynamicDetailActivity::class.java, bundle)
                    }
                }
            }
        }
    }

    override fun foldText(isOpen: Boolean, position: Int) {
        if (viewHolder is DynamicGoodsViewHolder) {
            (viewHolder as DynamicGoodsViewHolder).itemView.apply {
                // Only folds when the requested position equals viewHolderPosition, so a toggle
                // meant for another row leaves this one alone.
                if (position == viewHolderPosition) {
                    dv_dynamic_head_view.foldText(isOpen)
                }
            }
        }
    }
}
