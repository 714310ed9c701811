/*
 * Binds guard gift items as wrap-content cells, each showing the gift image, its name and a
 * formatted price. The host registers a callback through setCallBack. The buy button in each cell
 * reports that cell's bound position to the callback.
 */
package com.lorranor.live.ui.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lorranor.live.R
import com.lorranor.live.application.MyApplication
import com.lorranor.live.entity.GuardGift
import com.lorranor.live.utils.GlideUtil
import com.garderio.baseandroid.base.BaseAdapter

class GuardGiftAdapter :BaseAdapter<GuardGift, BaseAdapter.MyViewHolder>() {
    /**
     * Stays null until setCallBack is called. Buy taps before that do nothing.
     */
    private var callBack: ((position:Int) -> Unit)? = null

    fun setCallBack(c: ((position:Int) -> Unit) ) {
        callBack = c
    }
    /**
     * The passed params are ignored, so each cell is always wrap-content in both directions.
     */
    override fun setLayoutParams(lp: ViewGroup.LayoutParams?): ViewGroup.LayoutParams {
        return super.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    override fun onBaseBindViewHolder(
        position: Int,
        bean: GuardGift,
        viewHolder: BaseAdapter.MyViewHolder
    ) {
        with(viewHolder.itemView){
            GlideUtil.getInstance().loadUrlDefaultImg(
                context, bean.picture_url,
                findViewById(R.id.img_gift),
                R.mipmap.default_livr_mine
            )

            // A null or empty name shows as blank text.
            findViewById<TextView>(R.id.tv_gift_name).text = when {
                !bean.name.isNullOrEmpty() -> bean.name
                else -> ""
            }

            // A null or empty price leaves the text empty. toFloat throws on non-numeric text.
            findViewById<TextView>(R.id.tv_gift_number).text = ""
            bean.price?.let {
                if (it.isEmpty()) return@let
                // Only prices strictly above 10000 are scaled. For example, "25000" becomes 2.5
                // and shows "2.5万" plus the unit, while "10000" shows as "10000" plus the unit.
                if (it.toFloat() > 10000){
                    val price = it.toFloat() / 10000f
                    findViewById<TextView>(R.id.tv_gift_number).text = price.toString() +"万"+ MyApplication.getInstance().getProperty("app_recharge_unit")
                }else{
                    findViewById<TextView>(R.id.tv_gift_number).text = it+
                            MyApplication.getInstance().getProperty("app_recharge_unit")
                }
            }

            findViewById<ImageView>(R.id.img_buy).setOnClickListener {
                // The position is captured when the cell is bound.
                callBack?.invoke(position)
            }
        }
    }

    override fun initContentView(viewType: Int): Int {
        return R.layout.item_guard_gift
    }
}
