/*
 * Binds one confession-wall entry to a recycled list row, filling in its images, names, gender
 * icons, text or voice content, counts and click handlers. The base adapter inflates the layout
 * returned by initContentView, then calls onBaseBindViewHolder with a
 * ConfessionWallItemBean.DataBean each time a row is shown. Voice playback goes through the shared
 * MediaPlayerUtils instance, and the row tapped last registers the end callback that stops its
 * wave. The message icon and the comment count both open ConfessionMessageListActivity with the
 * same two extras.
 */
package com.lorranor.live.ui.dynamic.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.lorranor.live.R
import com.lorranor.live.ui.dynamic.activity.ConfessionMessageListActivity
import com.lorranor.live.ui.dynamic.util.VoiceUtil
import com.lorranor.live.ui.dynamic.view.XVoiceWaveView
import com.lorranor.live.ui.live.entity.ConfessionWallItemBean
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.MediaPlayerUtils
import com.lorranor.live.utils.TextSpannableUtil
import com.garderio.baseandroid.base.BaseAdapter

import java.util.Locale

/**
 * Rows are plain BaseAdapter.MyViewHolder instances, so every view is looked up with findViewById
 * on each bind rather than cached.
 */
class ConfessionItemAdapter :
    BaseAdapter<ConfessionWallItemBean.DataBean, BaseAdapter.MyViewHolder>() {

    /**
     * The same layout serves every view type, because viewType is ignored.
     */
    override fun initContentView(viewType: Int): Int {
        return R.layout.view_item_confession_wall
    }

    private var context: Context? = null

    protected override fun onBaseBindViewHolder(
        position: Int,
        bean: ConfessionWallItemBean.DataBean,
        viewHolder: MyViewHolder
    ) {
        val itemView = viewHolder.itemView
        // The background uses the cover image when one exists and falls back to the sender's
        // avatar otherwise, both with 12f rounded corners.
        if (!TextUtils.isEmpty(bean.msgdetail.cover_url)) {
            GlideUtil.getInstance().loadRoundImage(
                itemView.context,
                bean.msgdetail.cover_url,
                itemView.findViewById(R.id.img_bg),
                12f
            )
        } else {
            GlideUtil.getInstance().loadRoundImage(
                itemView.context,
                bean.msgdetail.usermsg.avatar,
                itemView.findViewById(R.id.img_bg),
                12f
            )
        }
        // The sender's avatar goes into the man slot and the recipient's avatar into the woman
        // slot, whatever their genders are.
        GlideUtil.getInstance().loadRound(
            itemView.context,
            bean.msgdetail.usermsg.avatar,
            itemView.findViewById(R.id.img_man_head)
        )
        GlideUtil.getInstance().loadRound(
            itemView.context,
            bean.msgdetail.privatemsg.avatar,
            itemView.findViewById(R.id.img_woman_head)
        )
        //昵称
        itemView.findViewById<TextView>(R.id.tv_confession_personal_name).text =
            bean.msgdetail.usermsg.nickname
        itemView.findViewById<TextView>(R.id.tv_confessed_personal_name).text =
            bean.msgdetail.privatemsg.nickname
        // Both drawables are loaded on every bind and shared by the two name views.
        val nanDrawable = itemView.context.resources.getDrawable(R.mipmap.icon_information_back)
        val nvDrawable = itemView.context.resources.getDrawable(R.mipmap.icon_information_female)
        // Bounds are set here because setCompoundDrawables draws each drawable at its current
        // bounds, and without them the icons would not appear.
        nanDrawable.setBounds(0, 0, nanDrawable.minimumWidth, nanDrawable.minimumHeight)
        nvDrawable.setBounds(0, 0, nvDrawable.minimumWidth, nvDrawable.minimumHeight)
        // Gender codes "0", "1" and "2" are handled. Any other value leaves the icon that the
        // recycled row showed before.
        when (bean.msgdetail.usermsg.gender) {
            "0" //密
            -> itemView.findViewById<TextView>(R.id.tv_confession_personal_name)
                .setCompoundDrawables(null, null, null, null)
            "1" //男
            -> itemView.findViewById<TextView>(R.id.tv_confession_personal_name)
                .setCompoundDrawables(null, null, nanDrawable, null)
            "2" //女
            -> itemView.findViewById<TextView>(R.id.tv_confession_personal_name)
                .setCompoundDrawables(null, null, nvDrawable, null)
        }
        when (bean.msgdetail.privatemsg.gender) {
            "0" -> //密
                itemView.findViewById<TextView>(R.id.tv_confessed_personal_name)
                    .setCompoundDrawables(null, null, null, null)
            "1" -> //男
                itemView.findViewById<TextView>(R.id.tv_confessed_personal_name)
                    .setCompoundDrawables(null, null, nanDrawable, null)
            "2" -> //女
                itemView.findViewById<TextView>(R.id.tv_confessed_personal_name)
                    .setCompoundDrawables(null, null, nvDrawable, null)
        }
        // Text takes priority over voice. If both are empty, neither branch runs, and the row
        // keeps the content visibility from its previous bind.
        if (!TextUtils.isEmpty(bean.msgdetail.content)) {
            itemView.findViewById<ConstraintLayout>(R.id.cl_voice).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tv_confession_content).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_confession_content).text =
                bean.msgdetail.content
            TextSpannableUtil.addTextEmoji(itemView.findViewById(R.id.tv_confession_content))
        } else if (!TextUtils.isEmpty(bean.msgdetail.voice)) {
            itemView.findViewById<ConstraintLayout>(R.id.cl_voice).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_confession_content).visibility = View.GONE
            // The value from getTime is divided by 1000 before formatting. For example, 125000
            // becomes 125, which is shown as "02:05".
            itemView.findViewById<TextView>(R.id.tv_voice_time).text =
                getStringTime(MediaPlayerUtils.getInstance().getTime(bean.msgdetail.voice).toLong() / 1000)
        }
        itemView.findViewById<TextView>(R.id.tx_time).text = bean.getDifftime()
        itemView.findViewById<TextView>(R.id.tv_confession_num).text =
            "x" + bean.getAlreadysend()
        // Large counts are capped for display: 1200 shows "999+", while 42 shows "42".
        if (bean.commentNumber > 999) {
            itemView.findViewById<TextView>(R.id.tx_num).text = "999+"
        } else {
            itemView.findViewById<TextView>(R.id.tx_num).text =
                "" + bean.commentNumber
        }
        // The wave list is emptied before VoiceUtil.addLine, so each bind starts the wave from an
        // empty list.
        itemView.findViewById<XVoiceWaveView>(R.id.voice_wave).bodyWaveList.clear()
        VoiceUtil.get().addLine(itemView.findViewById<XVoiceWaveView>(R.id.voice_wave))
        // The listener captures this bind's itemView and bean, so a tap plays the voice currently
        // bound to this row.
        itemView.findViewById<XVoiceWaveView>(R.id.voice_wave).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                itemView.findViewById<XVoiceWaveView>(R.id.voice_wave).start()
                // This sets the player's end callback when this item starts playing, so when
                // playback ends it stops this item's wave.
                MediaPlayerUtils.getInstance()
                    .setOnVoiceResult(object : MediaPlayerUtils.OnVoiceResult {
                        override fun playEnd() {
                            itemView.findViewById<XVoiceWaveView>(R.id.voice_wave).stop()
                        }

                    })
                // Play is called after the end callback is registered, so the callback is already
                // in place when playback finishes.
                MediaPlayerUtils.getInstance().play(bean.msgdetail.voice)
            }
        })
        itemView.findViewById<ImageView>(R.id.img_mess).setOnClickListener {
            val intent =
                Intent(itemView.context, ConfessionMessageListActivity::class.java)
            // The confession id and the sender's user id are passed under the keys "confessionId"
            // and "userId".
            intent.putExtra("confessionId", bean.fcmid)
            intent.putExtra("userId", bean.msgdetail.usermsg.user_id)
            itemView.context.startActivity(intent)
        }
        // This handler duplicates the message icon's action, so tapping the count also opens the
        // message list.
        itemView.findViewById<TextView>(R.id.tx_num).setOnClickListener {
            val intent =
                Intent(itemView.context, ConfessionMessageListActivity::class.java)
            intent.putExtra("confessionId", bean.fcmid)
            intent.putExtra("userId", bean.msgdetail.usermsg.user_id)
            itemView.context.startActivity(intent)
        }
    }

    /**
     * The variable named hour actually holds whole minutes within the current hour, and minute
     * holds the leftover seconds. For example, 3725 becomes 3725 % 3600 = 125, giving 2 and 5,
     * which is formatted as "02:05".
     */
    private fun getStringTime(cnt: Long): String {
        val hour = cnt % 3600 / 60
        val minute = cnt % 60
        // Locale.CHINA fixes the formatting locale, so the result does not depend on the device's
        // default locale.
        return String.format(Locale.CHINA, "%02d:%02d", hour, minute)
    }


}
