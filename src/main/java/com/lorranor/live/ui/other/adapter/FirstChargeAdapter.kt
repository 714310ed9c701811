/*
 * Binds first-charge reward gifts into cells whose size depends on the adapter's total item count.
 * With more than three items, cells are narrower, taller in ratio, use spacer views and show a
 * smaller icon. Each cell shows the gift image, its name and a quantity label whose unit depends
 * on the gift type.
 */
package com.lorranor.live.ui.other.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.lorranor.live.R
import com.lorranor.live.application.MyApplication
import com.lorranor.live.ui.other.entity.Gift
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GlideUtil
import com.garderio.baseandroid.base.BaseAdapter

class FirstChargeAdapter : BaseAdapter<Gift, BaseAdapter.MyViewHolder>() {
    /**
     * The incoming params are ignored. Every item root gets new WRAP_CONTENT params, and the inner
     * layout_item size set in onBaseBindViewHolder decides the real size.
     */
    override fun setLayoutParams(lp: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        return super.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    override fun onBaseBindViewHolder(position: Int, bean: Gift, viewHolder: MyViewHolder) {
        val view: View = viewHolder.itemView
        val layoutParams = view.findViewById<ConstraintLayout>(R.id.layout_item).layoutParams
        // Width is (80% of screen width minus a dp margin) / 3, converted to Int before dividing.
        // Example: on a 1080px screen, with 124dp giving 372px, 864 − 372 = 492, so the width is
        // 164.
        val itemWidth =
            (DensityUtils.getWidthInPx(view.context) * 0.8 - DensityUtils.dip2px(
                view.context!!,
                if (itemCount > 3) 124f else 84f
            )).toInt() / 3
        layoutParams.width = itemWidth
        // Height keeps the aspect ratio in integer math. With more than three items, 164 * 96 / 76
        // = 207. With three or fewer, for example, a width of 204 gives 204 * 78 / 62 = 256.
        layoutParams.height = if (itemCount <= 3) itemWidth * 78 / 62 else itemWidth * 96 / 76
        view.findViewById<ConstraintLayout>(R.id.layout_item).layoutParams = layoutParams
        view.findViewById<View>(R.id.view_space).visibility =
            if (itemCount > 3) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.view_space_1).visibility =
            if (itemCount > 3) View.VISIBLE else View.GONE
        val imgLayoutParams = view.findViewById<ImageView>(R.id.img_gift).layoutParams
        imgLayoutParams.width = DensityUtils.dip2px(
            view.context!!,
            if (itemCount <= 3) 55f else 44f
        )
        // The gift image is square: 55dp when there are three or fewer items, 44dp otherwise.
        imgLayoutParams.height = imgLayoutParams.width
        view.findViewById<ImageView>(R.id.img_gift).layoutParams = imgLayoutParams
        GlideUtil.getInstance().loadUrlDefaultImg(
            view.context, bean.img,
            view.findViewById<ImageView>(R.id.img_gift), R.mipmap.default_livr_mine
        )
        view.findViewById<TextView>(R.id.tv_gift_name).text =
            if (bean.gift_name.isNullOrEmpty()) "" else bean.gift_name
        // Type 1 appends "个" to giftnum, type 2 appends the app_recharge_unit property to coin,
        // and type 3 appends "辆" to carnum. Any other type leaves tv_gift_number as it was.
        when (bean.type) {
            1 -> {
                view.findViewById<TextView>(R.id.tv_gift_number).text =
                    "x" + bean.giftnum + "个"
            }
            2 -> {
                view.findViewById<TextView>(R.id.tv_gift_number).text =
                    "x" + bean.coin + MyApplication.getInstance()
                    .getProperty("app_recharge_unit")
            }
            3 -> {
                view.findViewById<TextView>(R.id.tv_gift_number).text =
                    "x" + bean.carnum + "辆"
            }
        }
    }

    override fun initContentView(viewType: Int): Int = R.layout.item_first_chager
}
