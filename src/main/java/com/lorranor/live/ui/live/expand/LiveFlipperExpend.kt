/*
 * Fills a ViewFlipper with one inflated title and subtitle row per article in a HotLiveListBean's
 * response. The whole cell is hidden when the bean, its response or the article list is null or
 * empty. Each bind rebuilds the rows from scratch. A click on the cell opens LiveLeadNewsActivity.
 */
package com.lorranor.live.ui.live.expand

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R
import com.lorranor.live.entity.response.bean.HotLiveListBean
import com.lorranor.live.ui.activity.LiveLeadNewsActivity

class LiveFlipperExpend : LiveBaseExpand<HotLiveListBean>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: HotLiveListBean) {
        super.onBindViewHolder(holder, position, bean)
        if (holder is LiveFlipperViewHolder) {
            holder.itemView.visibility = if (bean?.response?.articleList.isNullOrEmpty()) View.GONE
            else View.VISIBLE

            // Holders are recycled, so without clearing, each rebind would add the articles again
            // after the old rows.
            holder.itemView.findViewById<ViewFlipper>(R.id.viewflipper).removeAllViews()
            bean?.response?.articleList?.forEach {
                // With a null parent, the root layout_ attributes of viewflipper_item are not
                // applied.
                var view = LayoutInflater.from(context).inflate(R.layout.viewflipper_item, null)
                view.findViewById<TextView>(R.id.tv_title).text = it.title
                view.findViewById<TextView>(R.id.tv_author).text = it.subtitle
                holder.itemView.findViewById<ViewFlipper>(R.id.viewflipper).addView(view)
            }
            // The listener goes on the holder kept in this expand's viewHolder property, not on
            // the holder argument, and is skipped when that property is null.
            this@LiveFlipperExpend.viewHolder?.itemView?.setOnClickListener {
                startActivity(LiveLeadNewsActivity::class.java)
            }
        }

    }

    override fun getViewId(): Int {
        return R.layout.layout_hot_flipper
    }


    override fun viewHolder(view: View): RecyclerView.ViewHolder? {
        return LiveFlipperViewHolder(view)
    }


}
