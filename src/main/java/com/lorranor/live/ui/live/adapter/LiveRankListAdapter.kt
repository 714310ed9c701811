/*
 * Binds a horizontal row of ranking entries from NavTreeResponse items. Each icon is sized from
 * the screen width, and divider views are hidden at the ends of the list. A tap on the whole item
 * passes its link to JsToJumpUtil.JsTo; these taps bypass onItemClickListener, so the host gets no
 * callback from them.
 */
package com.lorranor.live.ui.live.adapter

import android.view.View
import android.view.ViewGroup
import com.lorranor.live.R
import com.lorranor.live.agentWebFile.JsToJumpUtil
import com.lorranor.live.entity.response.NavTreeResponse
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GlideUtil
import com.garderio.baseandroid.base.BaseAdapter
import kotlinx.android.synthetic.main.adapter_live_rank.view.*

class LiveRankListAdapter : BaseAdapter<NavTreeResponse, BaseAdapter.MyViewHolder>() {
    // Discards the supplied params and gives each item a wrap-content width and height.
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
        bean: NavTreeResponse,
        viewHolder: MyViewHolder
    ) {
        with(viewHolder.itemView) {
            iv_icon.layoutParams.let {
                // Three icons share the screen width minus 104dp. On a 1080px screen at density 3
                // that is (1080 - 312) / 3 = 256px wide, and 0.31 × 256 gives 79px high.
                it.width =
                    (DensityUtils.getWidthInPx(context) - DensityUtils.dip2px(context, 104f)).toInt() / 3
                it.height = (it.width * 0.31).toInt()
                iv_icon.layoutParams = it
            }
            // The trailing line and right divider are hidden on the last item, and the left
            // divider on the first; a single-item list hides all three.
            view_line.visibility = if (position == itemCount - 1) {
                View.GONE
            } else {
                View.VISIBLE
            }
            view_right.visibility = if (position == itemCount - 1) {
                View.GONE
            } else {
                View.VISIBLE
            }
            view_left.visibility = if (position == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
            GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(
                context,
                bean.icon,
                iv_icon,
                R.mipmap.image_placeholder_long_2
            )
            setOnClickListener {
                JsToJumpUtil.getInstance().JsTo(bean.link, context, "", false)
            }
        }
    }

    override fun initContentView(viewType: Int): Int {
        return R.layout.adapter_live_rank
    }
}
