/*
 * Shows a strip of received gifts in which GiftBean items display their picture and count, and an
 * empty-string item acts as a placeholder. Position 7 never shows a gift cell; if its item is an
 * empty string, it shows the more icon instead.
 */
package com.lorranor.live.ui.set.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorranor.live.R
import com.lorranor.live.ui.set.entity.GiftBean
import com.lorranor.live.utils.GlideUtil
import com.garderio.baseandroid.base.BaseAdapter

class ReceiveGiftsAdapter : BaseAdapter<Any, BaseAdapter.MyViewHolder>() {

    /**
     * Set through callBackResult; both the gift cell and the more icon invoke it with no
     * arguments.
     */
    private var callback: (() -> Unit?)? = null

    fun callBackResult(a: () -> Unit) {
        callback = a
    }

    override fun initContentView(viewType: Int): Int = R.layout.item_receive_gifts

    override fun onBaseBindViewHolder(
        position: Int,
        bean: Any,
        viewHolder: BaseAdapter.MyViewHolder
    ) {
        val itemView = viewHolder.itemView
        // Example: position 7 with "" shows only the more icon; position 3 with "" shows nothing;
        // position 7 with a GiftBean shows neither.
        itemView.findViewById<ImageView>(R.id.img_gift_more).visibility =
            if (position == 7 && bean == "") View.VISIBLE else View.GONE
        itemView.findViewById<ConstraintLayout>(R.id.layout_item).visibility =
            if (position == 7 || bean == "") View.GONE else View.VISIBLE
        if (bean is GiftBean) {
            GlideUtil.getInstance().loadRoundUrlNoDefaultImg(
                itemView.context,
                bean.picture_url,
                itemView.findViewById(R.id.img_gift),
                R.mipmap.default_livr_mine
            )
            itemView.findViewById<TextView>(R.id.tv_gift_number).text = "x${bean.num}"
        }
        itemView.findViewById<ImageView>(R.id.img_gift_more).setOnClickListener {
            callback?.invoke()
        }
        itemView.findViewById<ConstraintLayout>(R.id.layout_item).setOnClickListener {
            callback?.invoke()
        }
    }
}
