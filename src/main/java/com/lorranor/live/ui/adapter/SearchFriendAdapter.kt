/*
 * Fills a user-search result row from a FindFriendBean: avatar, shortened nickname, account id,
 * signature, follow-button styling, badges, level and a gender/age chip. Tapping the row opens
 * OtherUserInformationActivity with the user_id. Tapping the follow button only passes the
 * position to onItemClickListener, so any follow request and re-styling must happen in the caller.
 */
package com.lorranor.live.ui.adapter

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat

import com.lorranor.live.R
import com.lorranor.live.entity.FindFriendBean
import com.lorranor.live.ui.set.activity.OtherUserInformationActivity
import com.lorranor.live.utils.AppInitDataUtil
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.LiveUtils
import com.lorranor.live.utils.RepeatClickUtil
import com.lorranor.live.utils.StringUtils
import com.garderio.baseandroid.base.BaseAdapter
import kotlinx.android.synthetic.main.adapter_search_user.view.*

class SearchFriendAdapter : BaseAdapter<FindFriendBean, BaseAdapter.MyViewHolder>() {
    override fun initContentView(viewType: Int): Int {
        return R.layout.adapter_search_user
    }

    override fun onBaseBindViewHolder(position: Int, bean: FindFriendBean, viewHolder: MyViewHolder) {
        with(viewHolder.itemView) {
            GlideUtil.getInstance().loadRound(context, bean.avatar, avatar)
            // A name longer than six characters keeps its first six plus an ellipsis, so
            // "abcdefgh" becomes "abcdef…".
            if (bean.nickname.length>6)
                nickname.text = "${bean.nickname.substring(0,6)}…"
            else nickname.text = bean.nickname
            tv_id.text = "${AppInitDataUtil.getInstant().appAccountName}：${bean.user_id}"

            tv_sign.text = bean.sign

            // Only the exact string "0" gets the unfollowed look; every other value, including an
            // empty one, is styled as already followed.
            if (bean.is_follow == "0"){
                ib_follow.text = "关注"
                context?.resources?.apply {
                    ib_follow.setTextColor(ContextCompat.getColor(context, R.color.gray_F8F8F8))
                }
                ib_follow.setBackgroundResource(R.drawable.bg_restart_do_style)}
            else{
                ib_follow.text = "已关注"
                context?.resources?.apply {
                    ib_follow.setTextColor(ContextCompat.getColor(context, R.color.gray_8C8C8C))
                }
                ib_follow.setBackgroundResource(R.drawable.bg_i_know_light_style)
            }

            // TextUtils.equals accepts null, so a missing flag hides the badge instead of
            // throwing.
            offical_iv.visibility = if(TextUtils.equals(bean.is_official,"1")) View.VISIBLE else View.GONE

            vip_icon.visibility = if(TextUtils.equals(bean.vip_status,"1")) View.VISIBLE else View.GONE
            renzheng_icon.visibility = if(TextUtils.equals(bean.verified,"1")) View.VISIBLE else View.GONE

            iv_level.setImageResource(LiveUtils.getLevelRes("${bean.level}"))
            iv_sex.setCompoundDrawablesRelativeWithIntrinsicBounds(LiveUtils.getSexRes(bean.gender),0,0,0)
            // The chip is hidden when gender converts to 0; otherwise a value of 1 selects the
            // male background and any other value selects the female one.
            iv_sex.visibility = if(StringUtils.getInsatance().toInt(bean.gender)==0) View.GONE else View.VISIBLE
            if (bean.age!=0){
                iv_sex.setBackgroundResource(if (StringUtils.getInsatance().toInt(bean.gender)==1) R.mipmap.image_gender_male else R.mipmap.image_gender_woman)
                iv_sex.text = bean.age.toString()
            }else{
                iv_sex.setBackgroundResource(0)
                iv_sex.text = ""
            }

            setOnClickListener {
                // The profile opens only when RepeatClickUtil.isFastClick() returns true.
                if (RepeatClickUtil.isFastClick()) {
                    startActivity(OtherUserInformationActivity::class.java,Bundle().apply {
                        putString("user_id",bean.user_id)
                        })
                }
            }

            ib_follow.setOnClickListener{
                onItemClickListener?.onClick(position)
            }
        }
    }
}
