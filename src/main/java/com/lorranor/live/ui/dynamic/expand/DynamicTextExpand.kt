/*
 * Binds a text-only feed item. It hides the unfold label, fills the header and footer views and
 * opens DynamicDetailActivity on tap. Fold toggles from the header travel through
 * bean.expand.foldText, which updates the head view only for the row matching viewHolderPosition.
 */
package com.lorranor.live.ui.dynamic.expand

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorranor.live.R
import com.lorranor.live.ui.dynamic.activity.DynamicDetailActivity
import com.lorranor.live.ui.dynamic.entity.DynamicData
import com.lorranor.live.ui.dynamic.view.DynamicItemFooterView
import com.lorranor.live.ui.dynamic.view.DynamicItemHeadView
import com.lorranor.live.utils.RepeatClickUtil

/**
 * 描述：纯文本动态
 */
class DynamicTextExpand : DynamicBaseExpand() {
    /**
     * A render_type of 0 gives view type 1, and a missing bean or msgdetail gives the fixed value
     * 14.
     */
    override fun getViewType(position: Int, bean: DynamicData?): Int {
        //如果render_type == 0 全局唯一标识 = 0 + 1 ，视需求而定
        return if (bean?.msgdetail != null) 1 + bean.msgdetail.render_type else 14
    }

    override fun getViewId(): Int {
        return R.layout.item_dynamic_text
    }

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return DynamicTextViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: DynamicData?) {
        super.onBindViewHolder(holder, position, bean)
        if (holder is DynamicTextViewHolder) {
            val itemView = holder.itemView
            val tvUnfold = itemView.findViewById<TextView>(R.id.tv_unfold)
            // The unfold label is hidden on every bind, so folding is handled through the head
            // view's foldText.
            tvUnfold.visibility = View.GONE
            //设置底部view
            itemView.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).uiSetData(bean?.msgdetail, position,
                    pageIndex)
            // The fold callback goes through bean.expand rather than this instance, so the toggle
            // reaches whichever expand is stored on that item.
            itemView.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).uiSetData(bean?.msgdetail, position) { isOpen, pos ->
                //判断什么类型的子类，重写即可
                bean?.expand?.foldText(isOpen, pos)
            }
            itemView.setOnClickListener {
                // This uses the same click gate as the picture item, but no pageIndex is sent to
                // the detail screen here.
                if (RepeatClickUtil.isFastClick()) {
                    val data = Bundle()
                    data.putInt("id", bean?.fcmid ?: 0)
                    data.putInt("adapterPosition", position)
                    startActivity(DynamicDetailActivity::class.java, data)
                }
            }
        }
    }

    /**
     * Only the row whose position equals viewHolderPosition is refolded, and only when the stored
     * viewHolder is a text holder.
     */
    override fun foldText(isOpen: Boolean, position: Int) {
        if (viewHolder is DynamicTextViewHolder) {
            val itemView = (viewHolder as DynamicTextViewHolder).itemView
            if (position == viewHolderPosition) {
                itemView.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).foldText(isOpen)
            }
        }
    }
}
