/*
 * Lists video filters by name, drawing the selected one in red_FF2D52 and the rest in black28. A
 * tap only reports the position to onItemClickListener, so the caller must update the select flags
 * and refresh the list for the highlight to move.
 */
package com.lorranor.live.ui.adapter

import android.view.ViewGroup

import com.lorranor.live.R
import com.lorranor.live.entity.VideoFilterBean
import com.garderio.baseandroid.base.BaseAdapter
import kotlinx.android.synthetic.main.view_filter_item.view.*

class VideoFilterAdapter : BaseAdapter<VideoFilterBean,BaseAdapter.MyViewHolder>() {
    // Item views get wrap-content params regardless of what the base class passes in.
    override fun setLayoutParams(lp: ViewGroup.LayoutParams?): ViewGroup.LayoutParams {
        return super.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
    override fun initContentView(viewType: Int): Int {
        return R.layout.view_filter_item
    }

    override fun onBaseBindViewHolder(
        position: Int,
        bean: VideoFilterBean,
        viewHolder: MyViewHolder
    ) {
        with(viewHolder.itemView) {
            tv_content.text = bean.name
            tv_content.setTextColor(resources.getColor(if (bean.select) R.color.red_FF2D52 else R.color.black28))
            setOnClickListener{
                onItemClickListener?.onClick(position)
            }
        }
    }
}
