/*
 * Binds a feed detail item that shows a linked product card. getView inflates the layout once and
 * keeps it in view. updatedUiData then fills the shared head and footer views, the product card,
 * and a click handler on the card. The like and comment-count methods only forward to the footer
 * view. Each of them does nothing until getView has run.
 */
package com.lorranor.live.ui.dynamic.expand

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lorranor.live.R
import com.lorranor.live.ui.dynamic.entity.Msgdetail
import com.lorranor.live.ui.live.activity.LiveProductDetailActivity
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.TextSpannableUtil
import kotlinx.android.synthetic.main.item_dynamic_goods.view.*

class DynamicDetailGoodsExpand : DynamicDetailBaseExpand<Msgdetail>() {
    private var view:View? = null

    override fun getView(context: Context): View? {
        // A null parent means the layout gets no parent params, so full-width, wrap-height params
        // are set by hand on the next line.
        view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_goods,null)
        view?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        super.getView(context)
        return view
    }

    override fun updatedUiData(data: Msgdetail?) {
        super.updatedUiData(data)
        view?.apply {
            cl_topic.visibility = View.GONE
            tv_address.visibility = View.GONE
            // With no data the footer gets position 0.
            dv_dynamic_footer_view.uiSetData(data,data?.position ?: 0,index)
            dv_dynamic_head_view.uiSetData(data,0){isBool,notifyPosition->
                dv_dynamic_head_view.foldText(isBool)
            }
            // The product card is filled only when systemplus is present. Without it, the card
            // keeps whatever the layout or an earlier bind left in it.
            data?.systemplus?.let {
                GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(context,it.img, img_goods_bg, R.mipmap.default_livr_mine)
                tv_goods_name.text=if(it.title.isNullOrEmpty()) "" else it.title;
                // The shop_type codes P, B and J each pick their own icon. Any other value,
                // including null, keeps this default icon.
                var resId = R.mipmap.icon_tk_taobao_big
                when (it.shop_type) {
                    "P" -> resId = R.mipmap.icon_tk_pingduoduo_big
                    "B" -> resId = R.mipmap.icon_tk_tianmao_big
                    "J" -> resId = R.mipmap.icon_tk_jingdong_big
                }
                // The plain title set above is passed here again together with the chosen icon.
                TextSpannableUtil.addImage(it.title, tv_goods_name, resId)
                tv_coupon.text=if(it.coupon_price.isNullOrEmpty()) "" else "劵¥${it.coupon_price}"
                // A missing discount price shows as "0" rather than an empty field.
                tv_money.text=if(it.discount_price.isNullOrEmpty()) "0" else it.discount_price
                // The coupon row is hidden when coupon_price is null or empty, so its empty text
                // is never seen.
                tv_coupon.visibility=if(it.coupon_price.isNullOrEmpty()) View.GONE else View.VISIBLE
                tv_buy_number.text = if(it.volume.isNullOrEmpty()) "0人已抢" else "${it.volume}人已抢"
            }
            cl_goods.setOnClickListener {
                var id: String? = null
                // If there is no data or no systemplus, id stays null and is still put into the
                // bundle.
                if (data != null && data.systemplus != null) {
                    id = data.systemplus!!.id.toString() + ""
                }
                val bundle = Bundle()
                bundle.putString("id", id)
                startActivity(LiveProductDetailActivity::class.java, bundle)
            }
        }
    }

    override fun updateLikeView() {
        view?.apply {
            dv_dynamic_footer_view.updateLike(t)
        }
    }

    override fun updateCommentNumberVisible(list: List<*>?) {
        view?.apply {
            dv_dynamic_footer_view.updateCommentNumberVisible(list)
        }
    }

    override fun updateCommentNumber(number: Int) {
      view?.apply {
          dv_dynamic_footer_view.updateCommentNumber(number)
      }
    }

    override fun reduceCommentNumber(number: Int) {
        view?.apply {
            dv_dynamic_footer_view.reduceCommentNumber(number)
        }
    }


}
