/*
 * Binds a row of recommended circles shown through a child RecyclerView. Each bind builds a fresh
 * DynamicRecommendCircleChildAdapter, attaches it with RecycleViewManager.recycleLevelLayout, and
 * fills it from circle_recomed. The "all circles" view opens AllAndMyCircleActivity, and the
 * "change batch" view calls callBack. refreshCircle later adds new circles to whichever adapter is
 * attached, but only when the position matches viewHolderPosition.
 */
package com.lorranor.live.ui.dynamic.expand

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R
import com.lorranor.live.ui.dynamic.activity.AllAndMyCircleActivity
import com.lorranor.live.ui.dynamic.adapter.DynamicRecommendCircleChildAdapter
import com.lorranor.live.ui.dynamic.entity.DynamicData
import com.lorranor.live.ui.live.entity.MyCircleBean
import com.lorranor.live.utils.RecycleViewManager

class DynamicRecommendCircleExpand : DynamicBaseExpand() {
    /**
     * Same rule as the other expands, render_type plus one, but the fallback here is 8.
     */
    override fun getViewType(position: Int, bean: DynamicData?): Int = (bean?.msgdetail?.render_type?.plus(1)
            ?: 8)

    override fun getViewId(): Int = R.layout.item_dynamic_recommend_circles

    override fun viewHolder(view: View): RecyclerView.ViewHolder =
        DynamicRecommendCircleViewHolder(view)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: DynamicData?) {
        super.onBindViewHolder(holder, position, bean)
        if (holder is DynamicRecommendCircleViewHolder) {
            val itemView = holder.itemView
            // A new adapter on every bind replaces any list left by a previously bound item. This
            // matters because holders are recycled.
            val recommendCircleChildAdapter = DynamicRecommendCircleChildAdapter()
            RecycleViewManager.recycleLevelLayout.invoke(itemView.findViewById<RecyclerView>(R.id.rc_content), recommendCircleChildAdapter)
            // The page index comes from the bean's expand and defaults to 0 when it is missing.
            recommendCircleChildAdapter.index = bean?.expand?.pageIndex ?: 0
            bean?.msgdetail?.circle_recomed?.let { recommendCircleChildAdapter.addAllList(it) }
            itemView.findViewById<TextView>(R.id.tv_all_circle)?.setOnClickListener {
                itemView.context.startActivity(Intent(itemView.context, AllAndMyCircleActivity::class.java))
            }
            itemView.findViewById<TextView>(R.id.tv_change_batch)?.setOnClickListener {
                // The callback receives this row's position and null. Nothing happens if callBack
                // is null.
                callBack?.invoke(position, null)
            }
        }

    }

    override fun refreshCircle(bean: MyCircleBean?, position: Int) {
        val holder = viewHolder
        if (viewHolderPosition == position && holder is DynamicRecommendCircleViewHolder) {
            val itemView = holder.itemView
            // Null or empty data leaves the current circles untouched.
            if (bean?.data.isNullOrEmpty().not()) {
                val data = bean?.data
                // Reads the adapter back from the RecyclerView, so it acts on the adapter set in
                // the latest bind.
                val adapter = itemView.findViewById<RecyclerView>(R.id.rc_content).adapter
                if (adapter is DynamicRecommendCircleChildAdapter) {
                    data?.let { adapter.addList(it) }
                }
            }
        }
    }
}
