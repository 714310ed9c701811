/*
 * Binds followed-goods cards. Each bind sizes the card from the screen width, loads the first
 * comma-separated image and fills in the name and shop text, with empty text for nulls. Tapping a
 * card opens the goods detail screen with that item's sku_id.
 */
package com.lorranor.live.thr.adapter

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bx.shopMall.bean.MyFouncs
import com.lorranor.live.R
import com.lorranor.live.ui.activity.MainGoodsDetailActivity
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GlideUtil
import com.garderio.baseandroid.base.BaseAdapter

class GrassGoodsFollowAdapter : BaseAdapter<MyFouncs.SystemBean.GoodsmsgBean, BaseAdapter.MyViewHolder>() {

    override fun initContentView(viewType: Int): Int {
        return R.layout.item_grass_goods_follow
    }

    override fun setLayoutParams(lp: ViewGroup.LayoutParams): ViewGroup.LayoutParams? {
        // The incoming params are ignored, so every item root wraps its content; the inner
        // layout_item gets an explicit width instead.
        return super.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }


    override fun onBaseBindViewHolder(position: Int, bean: MyFouncs.SystemBean.GoodsmsgBean, viewHolder: MyViewHolder) {
        viewHolder.itemView?.apply {
            var layoutItem = findViewById<ConstraintLayout>(R.id.layout_item)
            var lParam = layoutItem!!.layoutParams
            // The width is (screen width − 24dp) scaled by 334/350 using integer division. At 1080
            // px and density 3, this gives 1080 − 72 = 1008, and 1008 × 334 / 350 = 961.
            lParam.width = (DensityUtils.getWidthInPx(context) - DensityUtils.dip2px(context, 24f)).toInt() * 334 / 350
            findViewById<ConstraintLayout>(R.id.layout_item).layoutParams = lParam
            // Kotlin's split never returns an empty list, so images[0] always exists.
            val images: List<String> = bean.goods_image.split(",")
            if (null != images) {
                GlideUtil.getInstance().loadUrlDefaultImg(context, images[0], findViewById(R.id.img_goods_avatar), R.mipmap.image_placeholder_long_2)
            }
            findViewById<TextView>(R.id.tv_goods_name).text = bean.goods_name ?: ""
            findViewById<TextView>(R.id.tv_goods_shop_name).text = bean.shopname ?: ""

            // The whole card is the click target, and each bind replaces the listener with this
            // bean's sku_id.
            this.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    var intent = Intent(this@apply.context, MainGoodsDetailActivity::class.java)
                    intent.putExtra("sku_id", bean.sku_id)
                    this@apply.context.startActivity(intent)
                }
            })
        }
    }



}
