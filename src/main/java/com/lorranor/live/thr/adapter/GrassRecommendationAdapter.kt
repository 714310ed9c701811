/*
 * Binds feed entries into two-column cards. The cover is sized from the screen width and, for most
 * entries, the first image's aspect ratio. Author, like count, a live badge and, for render type
 * 7, a goods row are then filled in. Because item views are recycled, each toggled view gets its
 * visibility set in both branches of its check. Card taps either hand the whole list and position
 * to GrassVideoDataFormation or send the bean to ObserverManager; like-count taps go to the
 * inherited onItemClickListener.
 */
package com.lorranor.live.thr.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.lorranor.live.R
import com.lorranor.live.thr.utils.GrassVideoDataFormation
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GlideRoundedCornersTransform
import com.lorranor.live.utils.GlideUtil
import com.garderio.baseandroid.base.BaseAdapter
import com.star.baselibrary.entity.GetMsg
import com.star.baselibrary.util.intface.ObserverManager

class GrassRecommendationAdapter : BaseAdapter<GetMsg.ListBean, BaseAdapter.MyViewHolder>() {
    /**
     * Ignores the incoming params and always passes wrap_content for both dimensions to the base
     * class.
     */
    override fun setLayoutParams(lp: ViewGroup.LayoutParams?): ViewGroup.LayoutParams {
        return super.setLayoutParams(ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ))
    }


    override fun initContentView(viewType: Int): Int {
        return R.layout.item_grass_recommendation_child
    }

    override fun onBaseBindViewHolder(position: Int, bean: GetMsg.ListBean, viewHolder: MyViewHolder) {
        val itemView = viewHolder.itemView

        val imgGrassPlaceholder = itemView.findViewById<ImageView>(R.id.img_grass_placeholder)
        val params = imgGrassPlaceholder.layoutParams

        val widthInPx = DensityUtils.getWidthInPx(itemView.context)

        // Card width is half of the screen width less 27dp. For example, a 1080px screen at 3x
        // density gives (1080 - 81) / 2 = 499px; the Int division drops the remainder.
        params.width = (widthInPx - DensityUtils.dip2px(itemView.context, 27f)).toInt() / 2
        // Render type 7 shows cover_url as a square. Every other type sizes the image from the
        // first entry of imgs_detail.
        if (bean.render_type != 7) {
            if (bean.imgs_detail != null && bean.imgs_detail.isNotEmpty()) {
                // An image taller than 1.5 times its width is scaled to 80% of its natural height;
                // any other ratio keeps a factor of 1.
                val imageFormat =
                    (bean.imgs_detail[0].height / bean.imgs_detail[0].width.toFloat()).let {
                        if (it > 1.5f) {
                            0.8f
                        } else {
                            1f
                        }
                    }
                // Height keeps the aspect ratio times imageFormat. At width 499, a 600x1200 image
                // has ratio 2.0 > 1.5, giving 499 * 2.0 * 0.8 = 798px; a 600x720 image gives 499 *
                // 1.2 = 598px.
                params.height = (params.width * (bean.imgs_detail[0].height / bean.imgs_detail[0].width.toFloat()) * imageFormat).toInt()
                // Only the part before the first '?' is loaded, so any query string on
                // smallpicture is dropped.
                val url = bean.imgs_detail[0].smallpicture.split("?")

                GlideUtil.getInstance().loadFilletErrorImage(
                    itemView.findViewById(R.id.img_grass_placeholder),
                    url[0],
                    R.mipmap.image_placeholder_long_2,
                    12,
                    GlideRoundedCornersTransform.CornerType.TOP
                )
            } else {
                // With no image details, the card falls back to a square with an empty URL and the
                // placeholder resource.
                params.height = params.width
                GlideUtil.getInstance().loadFilletErrorImage(
                    itemView.findViewById(R.id.img_grass_placeholder),
                    "",
                    R.mipmap.image_placeholder_long_2,
                    12,
                    GlideRoundedCornersTransform.CornerType.TOP
                )
            }
            // The gray overlay is set in both branches so a recycled view never keeps the state of
            // an earlier bean.
            itemView.findViewById<View>(R.id.view_gray_background).visibility = View.GONE
        } else {
            params.height = params.width
            GlideUtil.getInstance().loadFilletErrorImage(
                itemView.findViewById(R.id.img_grass_placeholder),
                bean.cover_url,
                R.mipmap.image_placeholder_long_2,
                12,
                GlideRoundedCornersTransform.CornerType.TOP
            )
            itemView.findViewById<View>(R.id.view_gray_background).visibility = View.VISIBLE
        }

        // Reassigning the params applies the width and height chosen above.
        imgGrassPlaceholder.layoutParams = params
        itemView.findViewById<TextView>(R.id.tv_grass_name).text = bean.content ?: ""
        // The name row is hidden, not left blank, when content is null or empty.
        itemView.findViewById<TextView>(R.id.tv_grass_name).visibility =
            if (bean.content != null && bean.content.isNotEmpty()) View.VISIBLE else View.GONE
        GlideUtil.getInstance().loadRound(
            itemView.context, bean.user?.avatar, itemView.findViewById(R.id.img_user_avatar)
        )
        itemView.findViewById<TextView>(R.id.tv_user_name).text = bean.user?.nickname ?: ""
        itemView.findViewById<TextView>(R.id.tv_grass_like_num).text = bean.like_num.toString()
        itemView.findViewById<TextView>(R.id.tv_grass_like_num)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (bean.mylive == 1) {
                    R.mipmap.icon_recommend_like_red
                } else {
                    R.mipmap.icon_recommend_like_gray
                }, 0, 0, 0
            )
        itemView.findViewById<ImageView>(R.id.img_video_tag).visibility =
            if (bean.render_type == 7) View.VISIBLE else View.GONE

        // The live badge and viewer count share one visibility, driven only by whether livemsg has
        // a non-empty room_id.
        val isLiving = if (bean.livemsg?.room_id.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        itemView.findViewById<ImageView>(R.id.img_living).visibility = isLiving
        itemView.findViewById<TextView>(R.id.tv_living_number).visibility = isLiving

        if (itemView.findViewById<ImageView>(R.id.img_living).visibility == View.VISIBLE) {
            // The viewer count falls back to "0" when persons is null.
            itemView.findViewById<TextView>(R.id.tv_living_number).text = "${
                bean.livemsg?.persons ?: "0"
            }观看"
        }

        // goodsMsg is the first group of systemplus, or null when systemplus is null or empty.
        val goodsMsg = bean.systemplus?.let {
            if (it.isEmpty()) {
                null
            } else {
                it[0]
            }
        }

        // The goods row appears only for render type 7 with a non-empty first group; its fields
        // come from that group's first item.
        if (!goodsMsg.isNullOrEmpty() && bean.render_type == 7) {
            itemView.findViewById<ImageView>(R.id.img_goods_avatar).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_goods_name).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_goods_money).visibility = View.VISIBLE

            val goodsList = bean.systemplus?.get(0)?.get(0)?.goodsmsg?.goods_image

            // goods_image may hold several comma-separated URLs; only the first is loaded.
            goodsList?.split(",")?.let {
                GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(
                    itemView.context,
                    it[0],
                    itemView.findViewById<ImageView>(R.id.img_goods_avatar),
                    R.mipmap.image_placeholder_long_2
                )
            }

            itemView.findViewById<TextView>(R.id.tv_goods_name).text =
                bean.systemplus?.get(0)?.get(0)?.goodsmsg?.goods_name
            itemView.findViewById<TextView>(R.id.tv_goods_money).text =
                "¥${bean.systemplus?.get(0)?.get(0)?.goodsmsg?.price ?: 0}"
        } else {
            itemView.findViewById<ImageView>(R.id.img_goods_avatar).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tv_goods_name).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tv_goods_money).visibility = View.GONE
        }

        itemView.setOnClickListener {

            // Type 7 opens through GrassVideoDataFormation with the full list and this position.
            // Other types are sent to observers under code 1020 with the bean.
            if (bean.render_type == 7) {
                GrassVideoDataFormation.dataFormation(itemView.context, list, position)
            } else {
                ObserverManager.getInstance().notifyObserver(1020, "", bean)
            }


        }

        // Like-count taps are reported separately from card taps, with the bound position.
        itemView.findViewById<TextView>(R.id.tv_grass_like_num).setOnClickListener {
            onItemClickListener?.onClick(position)
        }
    }

}
