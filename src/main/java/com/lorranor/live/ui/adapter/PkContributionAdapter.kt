/*
 * Shows a PK contribution ranking. Any item can be bound, but only ContributionBean items fill in
 * the avatar, name and coin count and open that user's profile on click. The first three rows show
 * a medal icon and no text, and later rows show their rank counted from one.
 */
package com.lorranor.live.ui.adapter

import android.os.Bundle
import android.widget.TextView
import com.lorranor.live.R
import com.lorranor.live.entity.ContributionBean
import com.lorranor.live.ui.set.activity.OtherUserInformationActivity
import com.lorranor.live.utils.GlideUtil
import com.garderio.baseandroid.base.BaseAdapter

class PkContributionAdapter: BaseAdapter<Any, BaseAdapter.MyViewHolder>() {
    override fun onBaseBindViewHolder(position: Int, bean: Any, viewHolder: MyViewHolder) {
        with(viewHolder.itemView){
            // Positions 0, 1 and 2 get the three medal icons. Any other position passes 0, which
            // clears an icon left over from a recycled row.
            findViewById<TextView>(R.id.tv_position).setCompoundDrawablesRelativeWithIntrinsicBounds(when(position){
                0 -> R.mipmap.icon_list_pk_no1
                1 -> R.mipmap.icon_list_pk_no2
                2 -> R.mipmap.icon_list_pk_no3
                else -> 0
            },0,0,0)
            findViewById<TextView>(R.id.tv_position).text = when {
                // Position 3 shows "4", because the rank is one-based.
                position < 3 -> ""
                else -> (position+1).toString()
            }
            // Other item types set only the rank. Their remaining views keep what a recycled row
            // last showed.
            if (bean is ContributionBean){
                GlideUtil.getInstance().loadRoundUrlNoDefaultImg(
                    context, bean.avatar,
                    findViewById(R.id.img_user_head),
                    R.mipmap.default_livr_mine
                )
                findViewById<TextView>(R.id.tv_user_name).text = when {
                    !bean.nickname.isNullOrEmpty() -> bean.nickname
                    else -> ""
                }
                findViewById<TextView>(R.id.tv_number).text = bean.coin.toString()

                // The user id is sent as a string under "user_id" to the profile screen.
                setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("user_id",bean.user_id.toString())
                    startActivity(OtherUserInformationActivity::class.java,bundle)
                }
            }
        }
    }

    override fun initContentView(viewType: Int): Int {
        return R.layout.item_pk_contribution
    }
}
