/*
 * Binds a detail view's images into small square thumbnails, each one sixth of the screen width
 * less 27dp. The selected state of each thumbnail follows the bean's isSelect flag. Taps only pass
 * the position to the inherited onItemClickListener; the adapter itself never changes isSelect.
 */
package com.lorranor.live.thr.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.lorranor.live.R
import com.lorranor.live.thr.entity.MsgDetail
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GlideUtil
import com.garderio.baseandroid.base.BaseAdapter

class GrassSmallImageDetailAdapter : BaseAdapter<MsgDetail.ImgsDetailBean, BaseAdapter.MyViewHolder>()  {

    /**
     * Ignores the supplied params and always gives the base class wrap_content in both directions.
     */
    override fun setLayoutParams(lp: ViewGroup.LayoutParams?): ViewGroup.LayoutParams {
        return super.setLayoutParams(ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ))
    }


    override fun initContentView(viewType: Int): Int {
        return R.layout.item_grass_detail_image
    }

    override fun onBaseBindViewHolder(position: Int, bean: MsgDetail.ImgsDetailBean, viewHolder: MyViewHolder) {
        val itemView = viewHolder.itemView

        val imgDetail = itemView.findViewById<ImageView>(R.id.img_detail)
        // The cast to ConstraintLayout.LayoutParams throws if img_detail is placed in any other
        // parent layout.
        val params = imgDetail.layoutParams as ConstraintLayout.LayoutParams

        params.marginStart = DensityUtils.dip2px(itemView.context, 3f)

        val widthInPx = DensityUtils.getWidthInPx(itemView.context)

        // For example, a 1080px screen at 3x density gives (1080 - 81) / 6 = 166px per side, with
        // the Int division dropping the remainder.
        params.width = (widthInPx - DensityUtils.dip2px(itemView.context, 27f)).toInt() / 6
        params.height = params.width

        itemView.findViewById<ImageView>(R.id.img_detail).layoutParams = params
        // The selected state is rewritten on every bind, so a recycled view cannot keep the flag
        // of an earlier bean.
        itemView.findViewById<ImageView>(R.id.img_detail).isSelected = bean.isSelect

        // A 2dp padding on every side draws the image inset within its square.
        val dp = DensityUtils.dip2px(itemView.context, 2f)
        itemView.findViewById<ImageView>(R.id.img_detail).setPadding(dp, dp, dp, dp)
        GlideUtil.getInstance().loadUrlDefaultImg(
            itemView.context,
            bean.smallpicture,
            itemView.findViewById<ImageView>(R.id.img_detail),
            R.mipmap.image_placeholder_long_2
        )


        itemView.setOnClickListener {
            onItemClickListener?.onClick(position)
        }
    }


}
