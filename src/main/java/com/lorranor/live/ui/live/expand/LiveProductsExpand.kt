/*
 * Binds each live-room product (Good) into a list row and handles taps on that row.
 * onBindViewHolder fills in the image, title, store badge, coupon, price, selling point and the
 * live-explaining GIF. It then either starts a countdown through startCountTime or cancels any
 * countdown the row is holding. The running CountTime is stored as a view tag under the
 * tv_spike_time id, so a rebind or a new countdown cancels the old one first. A start countdown
 * that runs out leads into an end countdown, which hides the countdown labels when it finishes.
 */
package com.lorranor.live.ui.live.expand

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lorranor.live.R
import com.lorranor.live.application.MyApplication
import com.lorranor.live.ui.live.activity.LiveGoodsProductSpecificationActivity
import com.lorranor.live.ui.live.activity.LiveProductDetailActivity
import com.lorranor.live.ui.live.entity.Good
import com.lorranor.live.ui.set.activity.CountTime
import com.lorranor.live.utils.GlideUtil
import com.star.baselibrary.util.TimeUtils

import java.text.DecimalFormat

/**
 * 直播间商品列表
 *
 */
class LiveProductsExpand(var anchorId: String) : LiveBaseExpand<Good>(), View.OnClickListener {
    /**
     * Drops trailing zeros and keeps at most two decimals, so "5.00" becomes "5" and "3.50"
     * becomes "3.5".
     */
    val numberFormation: (String) -> String = { num: String ->
        DecimalFormat("#.##").format(num.toDouble())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: Good) {
        super.onBindViewHolder(holder, position, bean)
        val itemView = holder.itemView
        // The rank shown is one-based, so position 0 displays "1".
        itemView.findViewById<TextView>(R.id.tv_sort).text = "${position + 1}"

        bean?.detail?.let {
            GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(
                itemView.context,
                it.img, itemView.findViewById<ImageView>(R.id.img_content), R.mipmap.default_livr_mine
            )

            itemView.findViewById<TextView>(R.id.tv_goods_name).text =
                if (it.title.isNullOrEmpty()) "" else it.title

            // Maps shop_type to a badge resource; 0 means no known type, and the badge image is
            // then left untouched.
            val shopIcon = when (it.shop_type) {
                "B" -> {//天猫
                    R.mipmap.icon_tianmao
                }
                "C" -> {//淘宝
                    R.mipmap.icon_taobao
                }
                "J" -> {//京东
                    R.mipmap.icon_jingdong
                }
                "Z" -> {
                    R.mipmap.image_tb
                }
                "P" -> {//拼多多
                    R.mipmap.icon_pingduoduo
                }
                else -> {
                0
            }
            }
            // Only "Z" products get the "去购买" label, matching the "Z" branch of the row click
            // handler below.
            val alterTex = if (it.shop_type == "Z") {
                "去购买"
            } else {
                "查看"
            }
            itemView.findViewById<TextView>(R.id.tv_examine).text = alterTex
            if (shopIcon != 0) {
                itemView.findViewById<ImageView>(R.id.img_goods_source).setImageResource(shopIcon)
            }

            //优惠券 立减
            itemView.findViewById<TextView>(R.id.tv_cut_money).text = if (it.coupon_price.isNullOrEmpty()) "0" else {
                "立减" + numberFormation(it.coupon_price!!)
            }
            // The coupon block is hidden for an empty price or the exact string "0.00"; any other
            // value, for example "5.00", shows "立减5".
            itemView.findViewById<LinearLayout>(R.id.llay_coupon).visibility =
                if (it.coupon_price.isNullOrEmpty() || "0.00" == it.coupon_price) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            //商品现价
            itemView.findViewById<TextView>(R.id.tv_goods_money).text = if (it.discount_price.isNullOrEmpty()) "0" else it.discount_price
        }
        //商品卖点
        itemView.findViewById<TextView>(R.id.tv_goods_selling_point).text = if (bean?.content.isNullOrEmpty()) "" else bean?.content

        // The selling point view is collapsed whenever content is null or empty, not just blanked.
        itemView.findViewById<TextView>(R.id.tv_goods_selling_point).visibility = if (bean?.content.isNullOrEmpty()) View.GONE else View.VISIBLE

        // All tv_examine buttons share this instance as their listener; onClick decides what to
        // open from itemBean, not from this bean.
        itemView.findViewById<TextView>(R.id.tv_examine).setOnClickListener (this)

        Glide.with(itemView.context).asGif().load(R.mipmap.living).into(itemView.findViewById<ImageView>(R.id.gf_explain))

        // A live_status of 1 shows the GIF and gives the row a light gray background; any other
        // value hides the GIF and uses white.
        itemView.findViewById<ImageView>(R.id.gf_explain).visibility = if (bean?.live_status == 1) View.VISIBLE else View.GONE
        itemView.findViewById<ConstraintLayout>(R.id.layout_item).setBackgroundColor(itemView.context.resources.getColor(if (bean?.live_status == 1) R.color.gray_F5F9FC else R.color.white))


        //判断开始时间 结束时间
        val startTime = (bean?.goods_activty?.start_time?:0) * 1000L
        val endTime = (bean?.goods_activty?.end_time?:0) * 1000L
        Log.e("活动开始时间==", "startTime =$startTime /n endTime=$endTime")
        // A positive downTime starts the "距离开始" countdown. Otherwise the labels are hidden, and
        // any CountTime tagged on this recycled row is cancelled and the tag cleared, so an old
        // timer cannot keep writing into the row.
        if ((bean?.downTime?:0) > 0) {
            itemView.findViewById<TextView>(R.id.tv_limited_time_buying).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_spike_time).visibility = View.VISIBLE
            startCountTime(position, isStartTime = true)
        }else{
            itemView.findViewById<TextView>(R.id.tv_spike_time).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tv_limited_time_buying).visibility = View.GONE
            (itemView.getTag(R.id.tv_spike_time) as? CountTime)?.cancel()
            itemView.setTag(R.id.tv_spike_time, null)
        }

        itemView.setOnClickListener {
                // "Z" products open a screen through an implicit intent action. The live-room pull
                // URL, id and cover are passed along only when a pull URL is stored. Other
                // products open LiveProductDetailActivity with isAnchorType "0".
                if (bean?.detail?.shop_type == "Z") {
                    val bundle = Bundle()
                    val rtmpUrl = MyApplication.getInstance().getProperty("live_room_pull")
                    val roomId = MyApplication.getInstance().getProperty("live_room_id")
                    val cover = MyApplication.getInstance().getProperty("live_room_cover")
                    if (rtmpUrl.isNotEmpty()) {
                        bundle.putString("live_room_pull", rtmpUrl)
                        bundle.putString("live_room_id", roomId)
                        bundle.putString("live_room_cover", cover)
                    }
                    bundle.putInt("sku_id", bean.goods_id.toInt())
                    bundle.putString("anchorId", anchorId)
                    itemView.context?.startActivity(
                            Intent("com.guaniu.live.ui.activity.MainGoodsDetailActivity").putExtras(bundle))
                }else{
                    val bundle = Bundle()
                    bundle.putString("id", bean?.goods_id.toString())
                    bundle.putString("isAnchorType", "0")
                    bundle.putString("anchorId", anchorId)
                    startActivity(LiveProductDetailActivity::class.java, bundle)

                }
        }
    }

    override fun getViewId(): Int {
        return R.layout.item_live_delivery_goods
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_examine -> {
            val bundle = Bundle()
            // goods_type "1" opens the specification screen keyed by goods_id as skuId. Any other
            // type opens the detail screen keyed by the item's id.
            if (itemBean?.goods_type == "1") {
                bundle.putString("skuId", itemBean?.goods_id.toString())
                bundle.putString("anchorId", anchorId)
                startActivity(LiveGoodsProductSpecificationActivity::class.java, bundle)
            } else {
                bundle.putString("id", itemBean?.id.toString())
                startActivity(LiveProductDetailActivity::class.java, bundle)
            }
        }
        }
    }

    /**
     * For the start phase, downTime is used directly as milliseconds. For the end phase, end_time
     * is read as seconds and converted to milliseconds, then reduced by the current time. For
     * example, an end_time 100 seconds ahead gives 100000 ms, and a missing end_time gives a
     * negative value.
     */
    override fun startCountTime(position: Int, isStartTime: Boolean) {
        var millis = if (isStartTime) {
            itemBean?.downTime?.toLong()
        } else {
            val endTime = itemBean?.goods_activty?.end_time ?: 0
            endTime * 1000L - System.currentTimeMillis()
        }

        val countTime = CountTime(millis?:0L, 1000)
        (viewHolder?.itemView?.getTag(R.id.tv_spike_time) as? CountTime)?.cancel()
        viewHolder?.itemView?.setTag(R.id.tv_spike_time, countTime)
        countTime.start()
        countTime.setCallBack { time, timeOut ->
            val timeString = TimeUtils.millis2String(time, "dd天 HH:mm:ss")
            viewHolder?.itemView?.let { itemView ->
                itemView.findViewById<TextView>(R.id.tv_spike_time).text = "${if (isStartTime) "距离开始 " else "距离结束 "}$timeString"
                // When the start countdown times out, this method calls itself with isStartTime
                // false to begin the end countdown. When the end countdown times out, both labels
                // are hidden and the timer is cancelled.
                if (timeOut) {
                    if (isStartTime) {
                        startCountTime(position, isStartTime = false)
                    } else {
                        itemView.findViewById<TextView>(R.id.tv_spike_time).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.tv_limited_time_buying).visibility = View.GONE
                        countTime.cancel()// 销毁计时器
                    }
                }
            }
        }
    }
}
