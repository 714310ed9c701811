/*
 * Renders a live-stream card in the feed. It fills the avatar, nickname, time, city, title, viewer
 * count and a square cover image from the item's message detail, and it wires clicks to a jump
 * link and to the poster's profile. It relies on the base bind to save the context that
 * startActivity uses for the avatar click.
 */
package com.lorranor.live.ui.dynamic.expand

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorranor.live.R
import com.lorranor.live.agentWebFile.JsToJumpUtil
import com.lorranor.live.ui.dynamic.entity.DynamicData
import com.lorranor.live.ui.set.activity.OtherUserInformationActivity
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GlideUtil

/**
 * 综合信息-直播信息卡片
 */
class DynamicComprehensiveLiveExpand : DynamicBaseExpand() {
    override fun getViewId(): Int {
        return R.layout.item_livefilm_linear_new
    }

    override fun getViewType(p: Int, bean: DynamicData?): Int {
        // The view type is render_type plus one, so render_type 16 gives 17; with no message
        // detail it falls back to 17.
        return bean?.msgdetail?.let { it.render_type + 1 } ?: 17
    }

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return DynamicComprehensiveLiveViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        bean: DynamicData?
    ) {
        // Must run first so that context is set before the avatar click calls startActivity.
        super.onBindViewHolder(holder, position, bean)
        val itemView = holder.itemView
        GlideUtil.getInstance().loadRound(
            itemView.context,
            bean?.msgdetail?.usermsg?.avatar,
            itemView.findViewById(R.id.iv_avatar)
        )
        itemView.findViewById<TextView>(R.id.tv_live_nick).text =
            bean?.msgdetail?.usermsg?.nickname ?: "未知"
        itemView.findViewById<TextView>(R.id.tv_live_time).text =
            bean?.difftime ?: "未知"
        itemView.findViewById<TextView>(R.id.tv_live_city).text =
            bean?.msgdetail?.address ?: "未知"

        itemView.findViewById<Button>(R.id.live_title).text =
            bean?.msgdetail?.systemplus?.title ?: "未知"
        itemView.findViewById<TextView>(R.id.tv).text =
            "${bean?.msgdetail?.like_num} 围观"
        itemView.findViewById<ImageView>(R.id.iv_rest).visibility = View.GONE
        GlideUtil.getInstance().loadRoundImage(
            itemView.context,
            bean?.msgdetail?.cover_url,
            itemView.findViewById(R.id.iv_live_user_pic), 15f

        )
        val p =
            itemView.findViewById<ImageView>(R.id.iv_live_user_pic).layoutParams as FrameLayout.LayoutParams
        // The cover is screen width minus 14dp, and its height is set equal so the cover stays
        // square; for example, on a 1080px screen where 14dp is 42px, both sides are 1038px.
        p.width = DensityUtils.getWidthInPx(itemView.context).toInt() - DensityUtils.dip2px(
            itemView.context,
            14f
        )
        p.height = p.width
        itemView.findViewById<ImageView>(R.id.iv_live_user_pic).layoutParams = p
        // Tapping anywhere on the card passes the detail's jump value to JsToJumpUtil, along with
        // an empty string and false.
        itemView.setOnClickListener {
            JsToJumpUtil.getInstance()
                .JsTo(bean?.msgdetail?.systemplus?.jump, itemView.context, "", false)
        }
        itemView.findViewById<ImageView>(R.id.iv_avatar).setOnClickListener {
            //跳到用户信息界面
            bean?.msgdetail?.usermsg?.user_id?.let { userId ->
                val bundle = Bundle()
                bundle.putString("user_id", userId)
                startActivity(
                    OtherUserInformationActivity::class.java,
                    bundle
                )
            }

        }
    }
}
