/*
 * Binds an empty placeholder cell for a HotLiveListBean and sizes its inner view to a square
 * derived from the screen width.
 */
package com.lorranor.live.ui.live.expand

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R
import com.lorranor.live.entity.response.bean.HotLiveListBean
import com.lorranor.live.utils.DimensUtil
import com.star.baselibrary.util.SizeUtils

class LiveBlankExpand : LiveBaseExpand<HotLiveListBean>() {
    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        // The base call still runs, but its result is dropped so this method returns a
        // LiveBlankViewHolder, which the type check in onBindViewHolder relies on.
        super.viewHolder(view)
        return LiveBlankViewHolder(view)
    }

    override fun getViewId(): Int {
        return R.layout.item_live_blank
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: HotLiveListBean) {
        super.onBindViewHolder(holder, position, bean)
        if (holder is LiveBlankViewHolder) {
            var view = holder.itemView
            var blankView = view.findViewById<View>(R.id.view_layout)
            var params = blankView.layoutParams
            // Square cell: half the screen width minus the margins
            params.width = (DimensUtil.getInsatance().getwidthPixels(view.context) - SizeUtils.dp2px(33f)) / 2
            params.height = params.width
            // Assigning layoutParams back makes the view request a new layout; only changing
            // fields on the params object would not.
            view.findViewById<View>(R.id.view_layout).layoutParams = params
        }
    }
}
