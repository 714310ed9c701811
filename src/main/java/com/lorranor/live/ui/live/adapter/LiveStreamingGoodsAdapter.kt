/*
 * Binds the goods of one live room into numbered rows showing the name with a channel icon,
 * picture, price, the host's reason and a live-state icon. The live_status value drives the state
 * icon, the animated GIF and the row background together. A tap on the state icon goes to the
 * adapter's click listener with that icon's view id. A tap on the row opens a detail screen chosen
 * by the goods' shop type.
 */
package com.lorranor.live.ui.live.adapter

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.lorranor.live.R
import com.lorranor.live.ui.activity.MainGoodsDetailActivity
import com.lorranor.live.ui.live.activity.LiveProductDetailActivity
import com.lorranor.live.ui.live.entity.LivingGoodsBean
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.TextSpannableUtil
import com.garderio.baseandroid.base.BaseAdapter
import kotlinx.android.synthetic.main.item_live_streaming_goods.view.*

/**
 * 同一直播间商品
 */
class LiveStreamingGoodsAdapter: BaseAdapter<LivingGoodsBean, BaseAdapter.MyViewHolder>() {

    override fun onBaseBindViewHolder(
        position: Int,
        bean: LivingGoodsBean,
        viewHolder: MyViewHolder
    ) {
        viewHolder.itemView.run {
            // The shown number is one-based, so position 0 reads "1".
            tv_position.text = "${position + 1}"

            //商品信息
            bean.detail?.run {
                //商品名商品渠道标识，Z 淘宝  B 天猫  J 京东  P 拼多多
                val drawable =
                    when (shop_type) {
                        "C" -> R.mipmap.icon_taobao
                        "B" -> R.mipmap.icon_tianmao
                        "Z" -> R.mipmap.image_tb
                        "J" -> R.mipmap.icon_jingdong
                        "P" -> R.mipmap.icon_pingduoduo
                        else -> 0
                    }
                // Shop types not matched above give 0 as the icon resource here. The whole block
                // is skipped when detail is null.
                TextSpannableUtil.addImage(title, tv_goods_name, drawable)

                //商品图片
                GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(
                    context,
                    img, img_content, R.mipmap.default_livr_mine
                )

                //商品金额
                tv_goods_money.text = if (discount_price.isNullOrEmpty()) "0" else discount_price
            }

            //主播推荐理由
            tv_selling_point.text = if (bean.content.isNullOrEmpty()) "" else bean.content

            //是否接机
            img_stats.setImageResource(
                if (bean.live_status == 1)
                    R.mipmap.image_normal_qxjj
                else
                    R.mipmap.image_normal_jj
            )
            setOnClickListener {
                onItemClickListener?.onClick(position, R.id.cl_layout)
            }

            //动态图
            gf_living.visibility = if (bean.live_status == 1) View.VISIBLE else View.GONE
            // A live_status of 1 gives the gray background, the visible GIF and the
            // image_normal_qxjj icon. Any other value gives white, hides the GIF and shows
            // image_normal_jj.
            cl_layout.setBackgroundColor(context.resources.getColor(
                if (bean.live_status == 1)
                    R.color.gray_F5F9FC
                else R.color.white
            ))

            // The local GIF is loaded on every bind, whether or not gf_living is visible.
            Glide.with(context)
                .asGif()
                .load(R.mipmap.living)//加载本地的gif
                .into(gf_living)//显示在imageview上

            //控制接机
            img_stats.setOnClickListener {
                // Passes the icon's own view id, so the listener can tell a state-icon tap apart
                // from other clicks.
                onItemClickListener?.onClick(position, img_stats.id)
            }

            //跳转至商品详情
            setOnClickListener {
                // Shop type "Z" opens MainGoodsDetailActivity with goods_id as "sku_id". Every
                // other type, including a null detail, opens LiveProductDetailActivity with "id"
                // and isAnchorType "0".
                if (bean.detail?.shop_type == "Z") {
                    val intent = Intent(context, MainGoodsDetailActivity::class.java)
                    intent.putExtra("sku_id", bean.goods_id)
                    context.startActivity(intent)
                } else {
                    val bundle = Bundle()
                    // The id is sent as a String extra built from goods_id by the string template.
                    bundle.putString("id", """${bean.goods_id}""")
                    bundle.putString("isAnchorType", "0")//主播类型 0不是主播 1是主播
                    startActivity(LiveProductDetailActivity::class.java, bundle)
                }
            }
        }
    }

    override fun initContentView(viewType: Int) = R.layout.item_live_streaming_goods
}
