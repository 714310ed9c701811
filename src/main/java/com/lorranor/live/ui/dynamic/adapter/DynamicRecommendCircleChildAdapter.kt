/*
 * Binds recommended circles as cards sized to a third of the screen width after a side margin,
 * showing the cover image, the name and the follow count. Tapping a card opens the circle detail
 * screen.
 */
package com.lorranor.live.ui.dynamic.adapter

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorranor.live.R
import com.lorranor.live.ui.dynamic.activity.TipsCircleDetailActivity
import com.lorranor.live.ui.dynamic.entity.CircleRecomed
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GlideUtil
import com.garderio.baseandroid.base.BaseAdapter

class DynamicRecommendCircleChildAdapter() : BaseAdapter<CircleRecomed, BaseAdapter.MyViewHolder>() {


    var index = 0
    /**
     * -2 is WRAP_CONTENT, so each item's root wraps its content in both directions whatever params
     * are passed in.
     */
    override fun setLayoutParams(lp: ViewGroup.LayoutParams?): ViewGroup.LayoutParams {
        return super.setLayoutParams(ViewGroup.LayoutParams(-2, -2))
    }

    override fun onBaseBindViewHolder(
        position: Int,
        bean: CircleRecomed,
        viewHolder: MyViewHolder
    ) {
        val itemView = viewHolder.itemView
        val layoutParams = itemView.findViewById<ConstraintLayout>(R.id.cl_content).layoutParams
        // Width is (screen width − margin) / 3 in whole pixels, with a 68dp margin when index is 8
        // and 44dp otherwise; height is 1.4 times width. E.g. 1080px at density 3 with 44dp
        // (132px) gives 948 / 3 = 316px wide and 442px tall.
        layoutParams.width = ((DensityUtils.getWidthInPx(itemView.context) -  DensityUtils.dip2px(itemView.context, if (index == 8) 68f else 44f) )).toInt() /3
        layoutParams.height = (layoutParams.width * 1.4).toInt()
        itemView.findViewById<ConstraintLayout>(R.id.cl_content).layoutParams = layoutParams
        GlideUtil.getInstance()
            .loadWebpDefaultCornerDefaultImg(
                itemView.context,
                bean.circle_cover_img,
                itemView.findViewById(R.id.img_circle_bg),
                R.mipmap.default_livr_mine
            )
        // A null or empty name shows as an empty string.
        itemView.findViewById<TextView>(R.id.tv_circle_name).text = if (bean.circle_name.isNullOrEmpty()) "" else bean.circle_name
        itemView.findViewById<TextView>(R.id.tv_circle_user_number).text =
            "${bean.follow}人"
        itemView.findViewById<ConstraintLayout>(R.id.cl_content).setOnClickListener {
            // The detail activity receives circleType 1 and the tapped circle's id.
            itemView.context.startActivity(Intent(itemView.context, TipsCircleDetailActivity::class.java).apply {
                putExtra("circleType", 1)
                putExtra("circleId", bean.circle_id)
            })
        }
    }

    override fun initContentView(viewType: Int): Int {
        return R.layout.item_dynamic_recommend_circle_child
    }


}
