/*
 * Binds a sort title row from search_top_delegate. It shows msgdetail.content as the title and
 * loads msgdetail.icon without a default image.
 */
package com.lorranor.live.ui.dynamic.expand

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorranor.live.R
import com.lorranor.live.ui.dynamic.entity.DynamicData
import com.lorranor.live.utils.GlideUtil

class DynamicSortTitleExpand : DynamicBaseExpand() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: DynamicData?) {
        super.onBindViewHolder(holder, position, bean)
        if (holder is DynamicSortTitleViewHolder) {
            val itemView = holder.itemView
            bean?.msgdetail?.let { msgDetail ->
                itemView.findViewById<TextView>(R.id.title).text = if (msgDetail.content.isNullOrEmpty()) "" else msgDetail.content
                GlideUtil.getInstance().loadUrlNoDefaultImg(context, msgDetail.icon,
                        itemView.findViewById<ImageView>(R.id.img_type))
            }

        }
    }

    override fun getViewType(position: Int, bean: DynamicData?): Int {
        // The view type is render_type plus one, or the fixed value 16 when msgdetail is missing.
        return if (bean?.msgdetail != null) 1 + bean.msgdetail.render_type else 16
    }

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return DynamicSortTitleViewHolder(view)
    }

    override fun getViewId(): Int {
        return R.layout.search_top_delegate
    }
}
