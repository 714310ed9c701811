/*
 * Binds a live-type feed item into a RecyclerView row: it sizes the player, sets the live-state
 * icon and viewer count, fills the header and footer, and routes clicks either to a callback or to
 * the detail screen. getViewType creates the VideoPlayExpand that onBindViewHolder later uses, so
 * video binding depends on getViewType having run first. The later hooks act on the holder held in
 * the viewHolder property. foldText and startPlay act only when the given position equals
 * viewHolderPosition.
 */
package com.lorranor.live.ui.dynamic.expand

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.lorranor.live.R
import com.lorranor.live.gsyvideoplayer.video.DynamicPlayVideo
import com.lorranor.live.ui.dynamic.activity.DynamicDetailActivity
import com.lorranor.live.ui.dynamic.entity.DynamicData
import com.lorranor.live.ui.dynamic.entity.Msgdetail
import com.lorranor.live.ui.dynamic.entity.Systemplus
import com.lorranor.live.ui.dynamic.view.DynamicItemFooterView
import com.lorranor.live.ui.dynamic.view.DynamicItemHeadView
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.RepeatClickUtil
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * "直播"类型的展开.
 */
class DynamicLiveExpand : DynamicBaseExpand() {
    /**
     * Replaced on every getViewType call. It stays null until that call, and while it is null the
     * video bind steps below are skipped.
     */
    private var videoExpand: VideoPlayExpand? = null

    /**
     * Offsets render_type by one and uses 12 when it is missing, so render_type 3 gives view type
     * 4 and a null bean gives 13.
     */
    override fun getViewType(position: Int, bean: DynamicData?): Int {
        videoExpand = VideoPlayExpand()
        return 1  + (bean?.msgdetail?.render_type ?: 12)
    }

    override fun getViewId(): Int = R.layout.item_dynamic_live
    override fun viewHolder(view: View): RecyclerView.ViewHolder = DynamicLiveViewHolder(view)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: DynamicData?) {
        super.onBindViewHolder(holder, position, bean)
        if (holder is DynamicLiveViewHolder) {
            val itemView = holder.itemView

            val tvUnfold = itemView.findViewById<TextView>(R.id.tv_unfold)
            tvUnfold.visibility = View.GONE
            val clConstraintTopic = itemView.findViewById<ConstraintLayout>(R.id.cl_topic)
            clConstraintTopic.visibility = View.GONE
            val tvAddress = itemView.findViewById<TextView>(R.id.tv_address)
            tvAddress.visibility = View.GONE

            // 设置直播的布局
            val dvVideo = itemView.findViewById<DynamicPlayVideo>(R.id.dv_video)
            val playLayoutParams = dvVideo.layoutParams
            // The player width is 47% of the screen width and its height is that width times
            // 1.023. For example, 1080 px gives a width of 507 and a height of 518 after
            // truncation.
            playLayoutParams.width = (DensityUtils.getWidthInPx(itemView.context) * 0.47).toInt()
            playLayoutParams.height = (playLayoutParams.width * 1.023).toInt()
            val video = itemView.findViewById<DynamicPlayVideo>(R.id.dv_video)
            video.layoutParams = playLayoutParams
            val imgLiving = itemView.findViewById<ImageView>(R.id.img_living)
            val islive: Systemplus? = bean?.msgdetail?.systemplus
            // Only the exact string "1" selects the first icon. Any other value, or a null
            // systemplus, selects the second.
            imgLiving.setImageResource(if (islive?.islive == "1") R.mipmap.image_broadcast_live_zbz else R.mipmap.image_broadcast_live_zbgb)
            val tvLiveNumber = itemView.findViewById<TextView>(R.id.tv_living_number)
            // A null comfrom leaves the text empty instead of showing the suffix.
            tvLiveNumber.text = bean?.msgdetail?.systemplus?.comfrom?.let { "${it}人观看" } ?: ""
            videoExpand?.recyclerItemNormalHolder(itemView.findViewById(R.id.dv_video))

            // The lambda reports the same "DYNAMIC_LIVE" event and room id as the surface click
            // set below.
            videoExpand?.onBind(position, bean?.msgdetail) {
                callBack?.invoke("DYNAMIC_LIVE", bean?.msgdetail?.systemplus?.id)
            }

            // 设置底部
            val footView = itemView.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)
            footView.uiSetData(bean?.msgdetail, position, pageIndex)
            // 设置头部
            itemView.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view)
                .uiSetData(bean?.msgdetail, position) { isOpen, adapterPosition -> bean?.expand?.foldText(isOpen, adapterPosition) }

            itemView.findViewById<DynamicPlayVideo>(R.id.dv_video)
                ?.surface_container?.setOnClickListener {
                    callBack?.invoke("DYNAMIC_LIVE", bean?.msgdetail?.systemplus?.id)
                }
            // The detail screen opens only when isFastClick returns true. A missing fcmid is sent
            // as id 0, together with this row's position and the page index.
            itemView.setOnClickListener {
                if (RepeatClickUtil.isFastClick()) {
                    val bundle = Bundle().apply {
                        putInt("id", bean?.fcmid ?: 0) // 动态的id
                        putInt("adapterPosition", position)
                        putInt("pageIndex", pageIndex)
                    }
                    startActivity(DynamicDetailActivity::class.java, bundle)
                }
            }
        }
    }

    /**
     * Does nothing unless the current holder is a live holder and the position matches the bound
     * one, so other rows are left untouched.
     */
    override fun foldText(isOpen: Boolean, position: Int) {
        (viewHolder as? DynamicLiveViewHolder)?.run {
            val itemView = itemView
            if (position == viewHolderPosition) {
                itemView.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view)
                    .foldText(isOpen)
            }
        }
    }

    /**
     * Falls back to the base implementation when the current holder is not a live holder.
     */
    override fun getVideoPlay(): StandardGSYVideoPlayer? {
        (viewHolder as? DynamicLiveViewHolder)?.run {
            return itemView.findViewById(R.id.dv_video)
        }
        return super.getVideoPlay()
    }

    /**
     * Returns early if the bean is null or the player is already playing, so a running video is
     * not restarted. The seek position is set before startPlayLogic so the player starts from it.
     */
    override fun startPlay(bean: Msgdetail?, position: Int, seek: Long) {
        val viewHolder = viewHolder
        if (viewHolderPosition == position && viewHolder is DynamicLiveViewHolder) { // 开始播放
            val view = viewHolder.itemView
            bean?.apply {
                if (view.findViewById<DynamicPlayVideo>(R.id.dv_video).isInPlayingState()) return
                view.findViewById<DynamicPlayVideo>(R.id.dv_video).setSeekOnStart(seek)
                view.findViewById<DynamicPlayVideo>(R.id.dv_video).startPlayLogic()
            }
        }
    }

    override fun updateLiveStats(roomId: Int) {
        (viewHolder as? DynamicLiveViewHolder)?.let {
            val view = it.itemView
            if (itemBean?.msgdetail?.systemplus?.id == roomId) {
                viewHolder?.itemView?.run {
                    findViewById<ImageView>(R.id.img_living).setImageResource(R.mipmap.image_broadcast_live_zbgb)
                }

            }
        }
    }
}
