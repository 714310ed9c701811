/*
 * Renders a contribution ranking list from either BeanRankResponse.ListBean or GuardListBean
 * items, filling in rank number, avatar, name, level and gender icons, and a formatted
 * contribution amount. Both branches do the same work on their own bean type, and items of any
 * other type leave the row unbound. Tapping a row opens OtherUserInformationActivity through the
 * base adapter's startActivity, with the user's user_id in a Bundle.
 */
package com.lorranor.live.ui.set.adapter

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.lorranor.live.R
import com.lorranor.live.application.MyApplication
import com.lorranor.live.entity.response.BeanRankResponse
import com.lorranor.live.entity.response.bean.GuardListBean
import com.lorranor.live.ui.set.activity.OtherUserInformationActivity
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.LiveUtils
import com.garderio.baseandroid.base.BaseAdapter

class ContributionRankAdapter : BaseAdapter<Any, BaseAdapter.MyViewHolder>() {


    override fun initContentView(viewType: Int) = R.layout.item_contribution_rank

    override fun onBaseBindViewHolder(
        position: Int,
        bean: Any,
        viewHolder: BaseAdapter.MyViewHolder
    ) {
        val itemView = viewHolder.itemView
        if (bean is BeanRankResponse.ListBean) {
            // The shown rank is the position plus 3, so the first item in this list reads 3.
            itemView.findViewById<TextView>(R.id.tv_position).text =
                (position + 3).toString()
            GlideUtil.getInstance().loadRoundUrlNoDefaultImg(
                itemView.context,
                bean.avatar,
                itemView.findViewById(R.id.img_user_head),
                R.mipmap.default_mine
            )
            // A null or empty nickname becomes an empty string, so a recycled row never keeps an
            // old name.
            itemView.findViewById<TextView>(R.id.tv_user_name).text =
                if (bean.nickname.isNullOrEmpty()) "" else bean.nickname
            itemView.findViewById<ImageView>(R.id.img_level)
                .setImageResource(LiveUtils.getLiveLevelRes(bean.level.toString()))
            itemView.findViewById<ImageView>(R.id.img_sex)
                .setImageResource(LiveUtils.getSexRes(bean.gender))
            // A null or empty user_millet clears the contribution text.
            if (!bean.user_millet.isNullOrEmpty()) {
                // Amounts above 10000 are shown in units of ten thousand
                if (bean.user_millet.toInt() > 10000) {
                    // Example: 25000 divides to 2.5 and shows as 2.5 followed by 万 and the
                    // app_recharge_unit property; exactly 10000 is not above the limit and shows
                    // as 10000 with the unit.
                    val money = bean.user_millet.toFloat() / 10000
                    itemView.findViewById<TextView>(R.id.tv_contribution).text = money.toString() +
                            "万" + MyApplication.getInstance()
                            .getProperty("app_recharge_unit")
                } else {
                    // Amounts up to 10000 keep the raw string, with the unit appended.
                    itemView.findViewById<TextView>(R.id.tv_contribution).text =
                        bean.user_millet + MyApplication.getInstance()
                            .getProperty("app_recharge_unit")
                }
            } else {
                itemView.findViewById<TextView>(R.id.tv_contribution).text = ""
            }
            itemView.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("user_id", bean.user_id)
                startActivity(OtherUserInformationActivity::class.java, bundle)
            }
        } else if (bean is GuardListBean) {
            // Guard entries use the same rank offset, avatar, labels and millet formatting as the
            // ListBean branch, so a change to one branch needs the same change here.
            itemView.findViewById<TextView>(R.id.tv_position).text =
                (position + 3).toString()
            GlideUtil.getInstance().loadRoundUrlNoDefaultImg(
                itemView.context,
                bean.avatar,
                itemView.findViewById(R.id.img_user_head),
                R.mipmap.default_mine
            )
            itemView.findViewById<TextView>(R.id.tv_user_name).text =
                if (bean.nickname.isNullOrEmpty()) "" else bean.nickname
            itemView.findViewById<ImageView>(R.id.img_level)
                .setImageResource(LiveUtils.getLiveLevelRes(bean.level.toString()))
            itemView.findViewById<ImageView>(R.id.img_sex)
                .setImageResource(LiveUtils.getSexRes(bean.gender))
            // The same threshold rule applies: a value above 10000 is scaled by ten thousand, any
            // other value is shown raw, and an empty value clears the text.
            if (!bean.user_millet.isNullOrEmpty()) {
                if (bean.user_millet.toInt() > 10000) {
                    val money = bean.user_millet.toFloat() / 10000
                    itemView.findViewById<TextView>(R.id.tv_contribution).text = money.toString() +
                            "万" + MyApplication.getInstance()
                            .getProperty("app_recharge_unit")
                } else {
                    itemView.findViewById<TextView>(R.id.tv_contribution).text =
                        bean.user_millet + MyApplication.getInstance()
                            .getProperty("app_recharge_unit")
                }
            } else {
                itemView.findViewById<TextView>(R.id.tv_contribution).text = ""
            }
            // Each bind replaces the row's click listener, so a tap always opens the profile of
            // the bean currently shown.
            itemView.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("user_id", bean.user_id)
                startActivity(OtherUserInformationActivity::class.java, bundle)
            }
        }
    }
}
