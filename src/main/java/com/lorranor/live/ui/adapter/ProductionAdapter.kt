/*
 * Binds each VideoInfo into a search-recommendation card showing a rounded cover image and a
 * play-count label. A tap on the content area reports the adapter position to onItemClickListener.
 * When the adapter is built with isNewUserCenter true, each bind also resizes the card into a
 * three-column grid cell.
 */
package com.lorranor.live.ui.adapter

import androidx.constraintlayout.widget.ConstraintLayout

import com.lorranor.live.R
import com.lorranor.live.entity.response.VideoInfo
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GlideUtil
import com.garderio.baseandroid.base.BaseAdapter
import com.star.baselibrary.util.SizeUtils
import kotlinx.android.synthetic.main.adapter_search_recommend_item.view.*

class ProductionAdapter(private val isNewUserCenter:Boolean) : BaseAdapter<VideoInfo, BaseAdapter.MyViewHolder>() {
    override fun initContentView(viewType: Int) = R.layout.adapter_search_recommend_item
    override fun onBaseBindViewHolder(position: Int, bean: VideoInfo, viewHolder: MyViewHolder) {
        with(viewHolder.itemView) {
            GlideUtil.getInstance().loadWebpDefaultCorner(context,bean.cover_url,iv_cover)
            play_nums.text = "${bean.play_sum}次播放"

            // Margin and size changes happen only in this mode; otherwise the card keeps the size
            // from its XML layout.
            if (isNewUserCenter) {
                var p = fl.layoutParams as ConstraintLayout.LayoutParams
                p.topMargin = DensityUtils.dip2px(context, 4f)
                fl.layoutParams = p
                // Example: on a 1080px-wide screen at density 3, the width is (1080 - 120) / 3 =
                // 320px and the height is 1.5856353 * 320 ≈ 507px.
                val width = (DensityUtils.getWidthInPx(context)- SizeUtils.dp2px(if (isNewUserCenter){40f}else{16f}))/3
                val rlp = cl_content.layoutParams
                rlp.width = width.toInt()
                rlp.height = (1.5856353f*width).toInt()
                cl_content.layoutParams = rlp
            }

            cl_content.setOnClickListener {
                onItemClickListener?.onClick(position)
            }
        }
    }
}
