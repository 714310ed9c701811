/*
 * Binds image entries into tiles whose width comes from the screen width minus a spacing, split
 * into equal parts, with the height scaled from that width. It then loads the small picture with
 * rounded corners and marks long or GIF images with a badge icon. The three public fields set the
 * tile size for every later bind. A tap reports the position and the img_content id to the item
 * click listener.
 */
package com.lorranor.live.ui.live.adapter

import android.view.View
import com.lorranor.live.R
import com.lorranor.live.ui.dynamic.entity.ImgsDetail
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GlideUtil
import com.garderio.baseandroid.base.BaseAdapter
import kotlinx.android.synthetic.main.item_add_taobao_goods.view.*

/**
 * 图片/视频
 */
class MultiplePictureAdapter: BaseAdapter<ImgsDetail, BaseAdapter.MyViewHolder>() {
    var totalSpacing = 0f    //总间隔  默认0
    var equalParts = 1       //等分  默认1
    // The height is the width times this integer, so only whole multiples such as 1 or 2 are
    // possible.
    var scale = 1            //比例  默认1/1

    override fun onBaseBindViewHolder(
        position: Int,
        bean: ImgsDetail,
        viewHolder: MyViewHolder
    ) {
        viewHolder.itemView.run {
            //自定义图片比例
            val layoutParams = img_content.layoutParams
            // With a 1080 px screen, totalSpacing 10 dp at density 3 (30 px) and equalParts 3, the
            // width is (1080 - 30) / 3 = 350 px. With scale 1 the tile is then 350 px tall.
            layoutParams.width = (DensityUtils.getWidthInPx(context) - DensityUtils.dip2px(context, totalSpacing)).toInt() / equalParts
            layoutParams.height = (layoutParams.width * scale)
            img_content.layoutParams = layoutParams

            GlideUtil.getInstance().loadLiveRectangleHWCustomCorner(
                context,
                bean.smallpicture, img_content, 5f, R.mipmap.image_placeholder_long_2
            )

            img_close.visibility = View.GONE
            // A badge of "-1" keeps the tile in the layout but makes it fully transparent.
            img_content.alpha = if (bean.badge == "-1") 0f else 1f

            //点击进入图片预览
            setOnClickListener {
                onItemClickListener?.onClick(position, R.id.img_content)
            }

            //视频/Gif角标
            //视频缩略图占位图
            img_default.visibility = View.GONE
            // img_close and img_default are hidden on every bind. image_type shows only for the
            // "long" or "gif" badges.
            when (bean.badge) {
                //长图
                "long" -> {
                    image_type.visibility = View.VISIBLE
                    image_type.setImageResource(R.mipmap.image_long_picture)
                }

                //gif图
                "gif" -> {
                    image_type.visibility = View.VISIBLE
                    image_type.setImageResource(R.mipmap.image_gif_picture)
                }

                else -> image_type.visibility = View.GONE
            }
        }
    }

    override fun initContentView(viewType: Int) = R.layout.item_add_taobao_goods
}
