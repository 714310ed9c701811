/*
 * Binds a feed row showing a user card: avatar, shortened nickname, id line, signature, badges,
 * level, gender with age, and a follow button. getViewType derives the row type from render_type.
 * onBindViewHolder fills everything from msgdetail.usermsg and sets three click handlers.
 * updateFollowUI later restyles the follow button for one position without a full rebind. The
 * follow button never changes its own state; it hands the position and user_id to callBack, and
 * updateFollowUI is the path for applying a new follow state.
 */
package com.lorranor.live.ui.dynamic.expand

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.lorranor.live.R
import com.lorranor.live.ui.activity.HomePageActivity
import com.lorranor.live.ui.dynamic.entity.DynamicData
import com.lorranor.live.ui.set.activity.OtherUserInformationActivity
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.LiveUtils
import com.lorranor.live.utils.RepeatClickUtil
import com.lorranor.live.utils.StringUtils

class DynamicUserExpand : DynamicBaseExpand() {
    override fun getViewId(): Int = R.layout.adapter_search_user

    /**
     * The type is render_type plus one, with 14 as the fallback, so a missing render_type yields
     * 15 and render_type 5 yields 6.
     */
    override fun getViewType(position: Int, bean: DynamicData?): Int {
        return (bean?.msgdetail?.render_type ?: 14) + 1
    }

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return DynamicUserViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        bean: DynamicData?
    ) {
        super.onBindViewHolder(holder, position, bean)
        if (holder is DynamicUserViewHolder) {
            val itemView = holder.itemView
            // Nothing is bound when usermsg is null, including the click listeners.
            bean?.msgdetail?.usermsg?.let { message ->
                GlideUtil.getInstance()
                    .loadRound(context, message.avatar, itemView.findViewById(R.id.avatar))
                // Nicknames longer than six characters are cut to six plus an ellipsis, so an
                // eight-character name keeps its first six characters followed by the ellipsis; a
                // null nickname counts as length 0 and is set unchanged.
                if ((message.nickname?.length ?: 0) > 6) {
                    itemView.findViewById<TextView>(R.id.nickname).text =
                        message.nickname?.substring(0, 6) + '\u2026'
                } else {
                    itemView.findViewById<TextView>(R.id.nickname).text = message.nickname
                }
                itemView.findViewById<TextView>(R.id.tv_id).text =
                    "\u5471\u725b\u53f7:" + message.guaniu_id
                itemView.findViewById<TextView>(R.id.tv_sign).text = message.sign
                val ibfollow = itemView.findViewById<TextView>(R.id.ib_follow)
                // is_follow 0 gets the unfollowed label, light text and its own background; any
                // other value is styled as followed. The text colour is left unchanged when
                // context is null.
                if (message.is_follow == 0) {
                    ibfollow.text = "关注"
                    context?.resources?.let { ibfollow.setTextColor(it.getColor(R.color.gray_F8F8F8)) }
                    ibfollow.setBackgroundResource(R.drawable.bg_restart_do_style)
                } else {
                    ibfollow.text = "已关注"
                    context?.resources?.let { ibfollow.setTextColor(it.getColor(R.color.gray_8C8C8C)) }
                    ibfollow.setBackgroundResource(R.drawable.bg_i_know_light_style)
                }
                // Each badge shows only when its field equals the string "1".
                itemView.findViewById<ImageView>(R.id.offical_iv).isVisible =
                    message.is_official == "1"
                itemView.findViewById<ImageView>(R.id.vip_icon).isVisible =
                    message.vip_status == "1"
                itemView.findViewById<ImageView>(R.id.renzheng_icon).isVisible =
                    message.verified == "1"
                itemView.findViewById<ImageView>(R.id.iv_level)
                    .setImageResource(LiveUtils.getLevelRes("" + message.level))
                itemView.findViewById<TextView>(R.id.iv_sex).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    LiveUtils.getSexRes(message.gender),
                    0,
                    0,
                    0
                )
                // The gender view is hidden when gender parses to 0. With a nonzero age it shows
                // the age over a gender background: gender 1 picks the male image and anything
                // else the other one, so gender "1" with age 25 gives the male background and text
                // 25. Age 0 clears both the background and the text.
                itemView.findViewById<TextView>(R.id.iv_sex).isVisible =
                    StringUtils.getInsatance().toInt(message.gender) != 0
                if (message.age != 0) {
                    itemView.findViewById<TextView>(R.id.iv_sex).setBackgroundResource(
                        if (StringUtils.getInsatance().toInt(message.gender) == 1) R.mipmap.image_gender_male else R.mipmap.image_gender_woman
                    )
                    itemView.findViewById<TextView>(R.id.iv_sex).text = message.age.toString()
                } else {
                    itemView.findViewById<TextView>(R.id.iv_sex).setBackgroundResource(0)
                    itemView.findViewById<TextView>(R.id.iv_sex).text = ""
                }
                // The row opens OtherUserInformationActivity only when isFastClick returns true,
                // while the avatar opens HomePageActivity directly with no such check; both pass
                // user_id.
                itemView.setOnClickListener {
                    if (RepeatClickUtil.isFastClick()) {
                        val bundle = Bundle()
                        bundle.putString("user_id", message.user_id)

                        startActivity(OtherUserInformationActivity::class.java, bundle)
                    }
                }
                itemView.findViewById<ImageView>(R.id.avatar).setOnClickListener {
                    startUserDetailPage(message.user_id)
                }
                // Following is delegated: callBack receives this row's position and user_id, and
                // nothing changes here until updateFollowUI is called.
                itemView.findViewById<TextView>(R.id.ib_follow).setOnClickListener {
                    callBack?.invoke(position, message.user_id)
                }
            }
        }
    }

    private fun startUserDetailPage(userId: String?) {
        val intent = Intent(context, HomePageActivity::class.java)
        intent.putExtra("user_id", userId)
        context?.startActivity(intent)
    }

    override fun updateFollowUI(stats: Int, position: Int) {
        // Returns early for any position other than viewHolderPosition, so an update meant for
        // another row does not restyle this one; the styling mirrors the bind, with stats 0
        // meaning not followed.
        if (position != viewHolderPosition) {
            return
        }
        if (viewHolder is DynamicUserViewHolder) {
            viewHolder?.itemView?.let {
                val ibfollow = it.findViewById<TextView>(R.id.ib_follow)
                if (stats == 0) {
                    ibfollow.text = "关注"
                    context?.resources?.let { res -> ibfollow.setTextColor(res.getColor(R.color.gray_F8F8F8)) }
                    ibfollow.setBackgroundResource(R.drawable.bg_restart_do_style)
                } else {
                    ibfollow.text = "已关注"
                    context?.resources?.let { res -> ibfollow.setTextColor(res.getColor(R.color.gray_8C8C8C)) }
                    ibfollow.setBackgroundResource(R.drawable.bg_i_know_light_style)
                }
            }
        }
    }
}
