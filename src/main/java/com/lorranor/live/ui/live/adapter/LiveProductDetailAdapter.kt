/*
 * Binds video items into item_live_product_detail cells. It loads cover_url with default_livr_mine
 * as the fallback image, resizes the image view to half the screen width at a fixed aspect ratio,
 * and shows the duration and short title. A tap anywhere on the cell forwards only the position to
 * onItemClickListener.
 */
package com.lorranor.live.ui.live.adapter

import com.lorranor.live.R
import com.lorranor.live.entity.response.VideoInfo
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GlideUtil
import com.garderio.baseandroid.base.BaseAdapter
import kotlinx.android.synthetic.main.item_live_product_detail.view.*

class LiveProductDetailAdapter : BaseAdapter<VideoInfo, BaseAdapter.MyViewHolder>() {
    override fun initContentView(viewType: Int): Int {
        return R.layout.item_live_product_detail
    }

    override fun onBaseBindViewHolder(position: Int, bean: VideoInfo, viewHolder: MyViewHolder) {
        val itemView = viewHolder.itemView
        GlideUtil.getInstance().loadUrlNoDefaultImg(
                itemView.context,
                bean.cover_url,
                itemView.img_content,
                R.mipmap.default_livr_mine
        )
        val linearLayoutParams = itemView.img_content.layoutParams
        // Half of the screen width minus a 3dp gap. For example, 1080px at density 3 gives (1080 -
        // 9) / 2 = 535 after integer division.
        linearLayoutParams.width = (DensityUtils.getWidthInPx(itemView.context) - DensityUtils.dip2px(itemView.context, 3f))
                .toInt() / 2
        // Keeps a 187:155 width-to-height ratio using integer math, so 535 * 155 / 187 = 443.
        linearLayoutParams.height = linearLayoutParams.width * 155 / 187
        // Assigning the params back makes the view request a new layout with the computed size.
        itemView.img_content.layoutParams = linearLayoutParams

        // Null durations and titles show as empty text.
        itemView.tv_time.text = if (bean.duration.isNullOrEmpty()) "" else bean.duration
        itemView.tv_title.text = if (bean.short_title.isNullOrEmpty()) "" else bean.short_title

        itemView.setOnClickListener {
            onItemClickListener?.onClick(position)
        }
    }
}
