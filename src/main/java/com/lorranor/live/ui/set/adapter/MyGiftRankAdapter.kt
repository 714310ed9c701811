/*
 * Lays out a grid-like gift list in which each cell's size is computed from the screen width. It
 * then shows the gift picture, name and count, and dims gifts whose count is zero.
 */
package com.lorranor.live.ui.set.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorranor.live.R
import com.lorranor.live.ui.set.entity.Gift
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GlideUtil
import com.garderio.baseandroid.base.BaseAdapter

class MyGiftRankAdapter : BaseAdapter<Gift, BaseAdapter.MyViewHolder>() {


    override fun initContentView(viewType: Int) = R.layout.item_my_gift_rank

    /**
     * Ignores the incoming params and hands the base hook new WRAP_CONTENT params, so the cell's
     * size comes from the layout_item sizing below.
     */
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
        bean: Gift,
        viewHolder: BaseAdapter.MyViewHolder
    ) {
        val itemView = viewHolder.itemView
        val layoutparams = itemView.findViewById<ConstraintLayout>(R.id.layout_item).layoutParams
        // Three cells share the screen width minus 70dp, and the height keeps a 102:149 ratio.
        // Example: a 1080 px screen with 70dp as 210 px gives a width of 870 / 3 = 290 and a
        // height of 290 * 149 / 102 = 423 after integer division.
        layoutparams.width =
            (DensityUtils.getWidthInPx(itemView.context) - DensityUtils.dip2px(
                itemView.context,
                70F
            )).toInt() / 3
        layoutparams.height = layoutparams.width * 149 / 102
        itemView.findViewById<ConstraintLayout>(R.id.layout_item).layoutParams = layoutparams
        GlideUtil.getInstance().loadUrlDefaultImg(
            itemView.context,
            bean.picture_url,
            itemView.findViewById(R.id.img_gift),
            R.mipmap.default_livr_mine
        )
        itemView.findViewById<TextView>(R.id.tv_gift_name).text = if (bean.name.isNullOrEmpty()) "" else bean.name
        itemView.findViewById<TextView>(R.id.tv_gift_number).text = "x${bean.num}"
        itemView.findViewById<ConstraintLayout>(R.id.layout_item).alpha = if (bean.num == 0) 0.5F else 1F
    }
}
