/*
 * Binds one row per red-packet winner, showing username, create_time, money with a "钻石" suffix and
 * a round avatar that falls back to default_mine.
 */
package com.lorranor.live.ui.other.adapter

import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.lorranor.live.R
import com.lorranor.live.utils.GlideUtil
import com.garderio.baseandroid.base.BaseAdapter
import com.star.baselibrary.entity.RedPacketList

class RedPackLuckyRankAdapter :
    BaseAdapter<RedPacketList.RedListBean, BaseAdapter.MyViewHolder>() {
    override fun onBaseBindViewHolder(
        position: Int,
        bean: RedPacketList.RedListBean,
        viewHolder: MyViewHolder
    ) {
        val view = viewHolder.itemView
        // The background is reapplied on every bind, so every recycled row ends up with the same
        // white style.
        view.findViewById<ConstraintLayout>(R.id.layout_content)
            .setBackgroundResource(R.drawable.bg_white_5)
        view.findViewById<TextView>(R.id.tv_user_name).text = bean.username
        view.findViewById<TextView>(R.id.tv_time).text = bean.create_time
        // Money is shown as string text, so null or fractional values print as they are.
        view.findViewById<TextView>(R.id.tv_user_money).text = "${bean.money}" + "钻石"
        GlideUtil.getInstance().loadRoundUrlNoDefaultImg(
            view.context, bean.avatar,
            view.findViewById(R.id.image_user_head), R.mipmap.default_mine
        )
    }

    override fun initContentView(viewType: Int) = R.layout.item_red_package_lucky_rank
}
