/*
 * Shows one side's guard seats in a PK as wrap-content cells. A ContributionBean item is a filled
 * seat with an avatar and a rank number. A String item is an empty seat that shows only a
 * placeholder image. The host sets isLeftSeat, and it picks both the selected styling and the
 * direction of the numbering. Taps on either image are forwarded to the base adapter's item click
 * listener with the position.
 */
package com.lorranor.live.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lorranor.live.R
import com.lorranor.live.entity.ContributionBean
import com.lorranor.live.utils.GlideUtil
import com.garderio.baseandroid.base.BaseAdapter

class PkGuardAdapter :BaseAdapter<Any, BaseAdapter.MyViewHolder>() {
    /**
     * Read on every bind, so after changing it the list must be rebound to restyle the rows and
     * renumber them.
     */
    var isLeftSeat = false
    override fun setLayoutParams(lp: ViewGroup.LayoutParams?): ViewGroup.LayoutParams {
        return super.setLayoutParams(
            ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun onBaseBindViewHolder(position: Int, bean: Any, viewHolder: MyViewHolder) {
        with(viewHolder.itemView){
            // Set for every item type, before the type is checked.
            findViewById<ImageView>(R.id.img_red_placeholder).isSelected = isLeftSeat
            // Items that are neither type leave the three visibilities as a recycled row had them.
            when(bean){
                is ContributionBean ->{
                    findViewById<ImageView>(R.id.img_user_head).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_position).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.img_red_placeholder).visibility = View.GONE

                    GlideUtil.getInstance().loadRoundUrlNoDefaultImg(
                        context, bean.avatar,
                        findViewById(R.id.img_user_head),
                        R.mipmap.default_mine
                    )
                    findViewById<ImageView>(R.id.img_user_head).isSelected = isLeftSeat
                    findViewById<TextView>(R.id.tv_position).isSelected = isLeftSeat
                    // Left seats count up from the start. Right seats count down, so with 3 items
                    // positions 0, 1 and 2 show "3", "2" and "1".
                    findViewById<TextView>(R.id.tv_position).text = when {
                        isLeftSeat -> (position + 1).toString()
                        else -> (itemCount - position).toString()
                    }
                }

                is String ->{
                    findViewById<ImageView>(R.id.img_user_head).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_position).visibility = View.GONE
                    findViewById<ImageView>(R.id.img_red_placeholder).visibility = View.VISIBLE
                }
            }
            // Both images report the same position. Only the image that is visible for the item
            // type can actually receive the tap.
            findViewById<ImageView>(R.id.img_red_placeholder).setOnClickListener {
                onItemClickListener?.onClick(position)
            }
            findViewById<ImageView>(R.id.img_user_head).setOnClickListener {
                onItemClickListener?.onClick(position)
            }
        }
    }

    override fun initContentView(viewType: Int): Int {
        return R.layout.item_menber_img
    }
}
