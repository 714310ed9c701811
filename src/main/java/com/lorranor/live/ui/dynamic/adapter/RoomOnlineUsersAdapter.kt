/*
 * Binds a room's online users into rows that show an avatar, a nickname, a level icon and a gender
 * badge, and passes row taps to the shared item-click listener by position. The gender codes "1"
 * and "2" each pick their own icon and tinted background for the badge container, and "0" hides
 * it.
 */
package com.lorranor.live.ui.dynamic.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lorranor.live.R
import com.lorranor.live.entity.response.OnlineUserBean
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.LiveUtils
import com.garderio.baseandroid.base.BaseAdapter

class RoomOnlineUsersAdapter : BaseAdapter<OnlineUserBean.DataBean, BaseAdapter.MyViewHolder>() {

    override fun initContentView(viewType: Int): Int {
        return R.layout.anchor_online_user_item
    }

    override fun onBaseBindViewHolder(position: Int, bean: OnlineUserBean.DataBean, viewHolder: MyViewHolder) {
        with(viewHolder){
            val party = bean.level
            GlideUtil.getInstance().loadRound(itemView.context, bean.avatar, itemView.findViewById(R.id.ri_head))
            itemView.findViewById<TextView>(R.id.tv_nick_name).text = bean.nickname
            // The level is turned into a string before LiveUtils maps it to the drawable id shown
            // here.
            itemView.findViewById<ImageView>(R.id.tv_item_ulevel).setImageResource(LiveUtils.getLevelRes("$party"))
            // There is no branch for values other than "0", "1" and "2", so such a row keeps the
            // badge visibility, icon and background that the recycled view last had.
            when(bean.gender){
                "0"->{
                    itemView.findViewById<LinearLayout>(R.id.ll_sex_age).visibility = View.GONE
                }
                "1"->{
                    itemView.findViewById<LinearLayout>(R.id.ll_sex_age).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.img_sex).setImageResource(R.mipmap.icon_gender_male_online)
                    itemView.findViewById<LinearLayout>(R.id.ll_sex_age).setBackgroundResource(R.drawable.background_man_r6_5)
                }
                "2"->{
                    itemView.findViewById<LinearLayout>(R.id.ll_sex_age).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.img_sex).setImageResource(R.mipmap.icon_gender_female_online)
                    itemView.findViewById<LinearLayout>(R.id.ll_sex_age).setBackgroundResource(R.drawable.background_wuman_r6_5)

                }
            }
            // The listener sits on layout_item rather than on the whole itemView, and it reports
            // the position captured at bind time.
            itemView.findViewById<LinearLayout>(R.id.layout_item).setOnClickListener {
                onItemClickListener?.onClick(position)
            }
        }

    }
}
