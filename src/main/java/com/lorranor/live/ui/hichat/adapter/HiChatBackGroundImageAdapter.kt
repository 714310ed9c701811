/*
 * Shows square image cells in a grid. Each cell's size comes from the screen width, not from the
 * item. The String bean is not read during binding, so every cell looks the same apart from what
 * the layout itself shows.
 */
package com.lorranor.live.ui.hichat.adapter

import android.view.ViewGroup

import com.lorranor.live.R
import com.lorranor.live.utils.DensityUtils
import com.garderio.baseandroid.base.BaseAdapter

import kotlinx.android.synthetic.main.item_hi_chat_background_image.view.*

class HiChatBackGroundImageAdapter:BaseAdapter<String,BaseAdapter.MyViewHolder>() {

    override fun setLayoutParams(lp: ViewGroup.LayoutParams?): ViewGroup.LayoutParams {
        // The incoming params are ignored and each item always wraps its content in both
        // directions.
        return super.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun onBaseBindViewHolder(position: Int, bean: String, viewHolder: MyViewHolder) {
        viewHolder.itemView.run {
            val lp = img_content.layoutParams
            // The width is a quarter of the screen width minus 70dp. For example, a 1080px screen
            // at 3x density gives (1080 − 210) / 4 = 217px.
            lp.width =
                ((DensityUtils.getWidthInPx(context) - DensityUtils.dip2px(context,70f)).toInt() / 4)
            lp.height = lp.width

            img_content.layoutParams = lp
        }
    }

    override fun initContentView(viewType: Int): Int = R.layout.item_hi_chat_background_image
}
