/*
 * Binds a feed row showing an image card with a title and price, and reuses the shared head and
 * footer views for the rest of the item. getViewType derives the row type from the render type.
 * onBindViewHolder fills the views and sets a click that opens the detail screen. foldText later
 * passes an expand or collapse request to the head view, but only for the row at
 * viewHolderPosition.
 */
package com.lorranor.live.ui.dynamic.expand

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.lorranor.live.R
import com.lorranor.live.ui.dynamic.activity.DynamicDetailActivity
import com.lorranor.live.ui.dynamic.entity.DynamicData
import com.lorranor.live.ui.dynamic.view.DynamicItemFooterView
import com.lorranor.live.ui.dynamic.view.DynamicItemHeadView
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.RepeatClickUtil

class DynamicTkLiveExpand : DynamicBaseExpand() {
    override fun getViewId(): Int = R.layout.item_dynamic_tk_live

    /**
     * The type is render_type plus one, so render_type 3 gives 4; when the bean, msgdetail or
     * render_type is null, the fallback 9 gives 10.
     */
    override fun getViewType(position: Int, bean: DynamicData?): Int {
        return (bean?.msgdetail?.render_type ?: 9) + 1
    }

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return DynamicTkLiveViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: DynamicData?) {
        super.onBindViewHolder(holder, position, bean)
        if (holder is DynamicTkLiveViewHolder) {
            val itemView = holder.itemView
            // Unfold text, topic block and address are hidden on every bind, so this row type
            // never shows them.
            itemView.findViewById<TextView>(R.id.tv_unfold).isVisible = false
            itemView.findViewById<ConstraintLayout>(R.id.cl_topic).isVisible = false
            itemView.findViewById<TextView>(R.id.tv_address).isVisible = false
            //设置头部信息
            itemView.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view)
                .uiSetData(bean?.msgdetail, position) { onClickPosition, content ->
                    bean?.expand?.foldText(onClickPosition, content)
                }
            //设置底部信息
            itemView.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)
                .uiSetData(bean?.msgdetail, position, pageIndex)
            // Image, title and price come only from systemplus; a null or empty title or price is
            // written as an empty string.
            bean?.msgdetail?.systemplus?.let {
                GlideUtil.getInstance().loadLiveRectangleHWCustomCorner(itemView.context, it.img,itemView.findViewById(R.id.img_goods_bg),5f,R.mipmap.image_placeholder_long_2)
                itemView.findViewById<TextView>(R.id.tv_goods_name).text =if (it.title.isNullOrEmpty()) "" else it.title
                itemView.findViewById<TextView>(R.id.tv_money_label).text =if (it.price.isNullOrEmpty()) "" else it.price
            }
            itemView.setOnClickListener {
                // The detail screen opens only when isFastClick returns true; fcmid falls back to
                // 0 when missing, and position and pageIndex are passed along.
                if (RepeatClickUtil.isFastClick()) {
                    val detailBundle = Bundle()
                    detailBundle.putInt("id", bean?.fcmid ?: 0)
                    detailBundle.putInt("adapterPosition", position)
                    detailBundle.putInt("pageIndex", pageIndex)
                    startActivity(DynamicDetailActivity::class.java, detailBundle)
                }
            }
        }
    }

    override fun foldText(isOpen: Boolean, position: Int) {
        //折叠展开文本
        if (viewHolder is DynamicTkLiveViewHolder) {
            val itemView = (viewHolder as DynamicTkLiveViewHolder).itemView
            // Fold requests for any other position are ignored, because the head view belongs to
            // the row at viewHolderPosition.
            if (position == viewHolderPosition) {
                itemView.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view)
                    .foldText(isOpen)
            }
        }
    }
}
