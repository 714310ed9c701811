/*
 * Binds set-jump-line rows by inflating item_hi_chat_jump_channl_gift into a
 * HiChatJumpLineViewHolder. It drops the lp argument and hands the base class fresh wrap-content
 * params. Its bind override only calls the base bind and touches no views itself.
 */
package com.lorranor.live.ui.hichat.expand

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R

class HiChatSetJumpLineExpand : HiChatBaseExpand<String>() {

    override fun setViewGroupLayoutParams(lp: ViewGroup.LayoutParams?): ViewGroup.LayoutParams? {
        return super.setViewGroupLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return HiChatJumpLineViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: String) {
        super.onBindViewHolder(holder, position, bean)
    }

    override fun getViewId(): Int {
        return R.layout.item_hi_chat_jump_channl_gift
    }
}
