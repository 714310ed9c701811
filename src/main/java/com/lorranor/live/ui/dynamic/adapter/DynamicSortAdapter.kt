/*
 * Shows sort options as chips whose background and text colour follow each bean's select flag. A
 * tap reports the item's position to the base adapter's onItemClickListener.
 */
package com.lorranor.live.ui.dynamic.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorranor.live.R
import com.lorranor.live.ui.dynamic.entity.DynamicSortBean
import com.garderio.baseandroid.base.BaseAdapter

class DynamicSortAdapter : BaseAdapter<DynamicSortBean, BaseAdapter.MyViewHolder>() {
    /**
     * -2 is WRAP_CONTENT, so each item wraps its content in width and height.
     */
    override fun setLayoutParams(lp: ViewGroup.LayoutParams?): ViewGroup.LayoutParams {
        return super.setLayoutParams(ViewGroup.LayoutParams(-2, -2))
    }

    override fun onBaseBindViewHolder(
        position: Int,
        bean: DynamicSortBean,
        viewHolder: MyViewHolder
    ) {
        val itemView = viewHolder.itemView
        itemView.findViewById<TextView>(R.id.tv_sort_name).text = bean.name
        itemView.findViewById<TextView>(R.id.tv_sort_name)
            .setBackgroundResource(if (bean.select) R.drawable.bg_restart_do_style else R.drawable.bg_i_know_light_style)
        itemView.findViewById<TextView>(R.id.tv_sort_name)
            .setTextColor(
                itemView.resources.getColor(
                    if (bean.select) R.color.gray_f8f8f8 else R.color.gray_8C8C8C
                )
            )
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (onItemClickListener == null) return
                // Reports the position captured at bind time; with no listener set the tap does
                // nothing.
                onItemClickListener?.onClick(position)
            }

        })
        // The spacer view shows only after the last item.
        itemView.findViewById<View>(R.id.view_live_space).visibility =
            if (position == itemCount - 1) View.VISIBLE else View.GONE
    }

    override fun initContentView(viewType: Int): Int {
        return R.layout.item_dymanic_sort
    }


}
