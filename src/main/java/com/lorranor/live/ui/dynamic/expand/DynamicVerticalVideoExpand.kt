/*
 * Renders a feed item that holds a vertical video. It sizes the player frame from the screen
 * width, fills the header and footer views, and sends taps either to the detail screen or to a
 * full-screen player activity. The viewHolder and viewHolderPosition values are read by foldText,
 * startPlay, updateVideoLikeUI and getVideoPlay. Each of these acts only when the stored holder is
 * a DynamicVerticalVideoViewHolder, and the first three also need the passed position to match.
 * Both full-screen launches pass the shared player's current position as "seek" so playback can
 * continue from there.
 */
package com.lorranor.live.ui.dynamic.expand

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R
import com.lorranor.live.gsyvideoplayer.video.DynamicPlayVideo
import com.lorranor.live.ui.activity.FollowFullVideoActivity
import com.lorranor.live.ui.dynamic.activity.DynamicDetailActivity
import com.lorranor.live.ui.dynamic.entity.DynamicData
import com.lorranor.live.ui.dynamic.entity.Msgdetail
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.RepeatClickUtil
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import kotlinx.android.synthetic.main.item_dynamic_vertical_video.view.*

class DynamicVerticalVideoExpand: DynamicBaseExpand() {

    override fun getViewId(): Int {
        return R.layout.item_dynamic_vertical_video
    }

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return DynamicVerticalVideoViewHolder(view)
    }

    override fun getViewType(position: Int, bean: DynamicData?): Int {
        // A missing bean or render_type gives 4; otherwise the type is render_type plus one, so
        // render_type 3 also gives 4.
        return bean?.msgdetail?.render_type?.plus(1) ?: 4
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: DynamicData?) {
        super.onBindViewHolder(holder, position, bean)

        if (holder !is DynamicVerticalVideoViewHolder) {
            return
        }
        // A new VideoPlayExpand is created on every bind and attached to fl_video below.
        val expand = VideoPlayExpand()

        with(holder.itemView) {
            // Player width is 42.4% of the screen width, height keeps a 1:1.24 ratio
            val layoutParams = fl_video.layoutParams
            // Example: on a 1080 px wide screen the width is 457 (457.92 truncated) and the height
            // is 566 (566.68 truncated).
            layoutParams.width = (DensityUtils.getWidthInPx(context) * 0.424).toInt()
            layoutParams.height = (layoutParams.width * 1.24).toInt()
            fl_video.layoutParams = layoutParams

            dv_dynamic_footer_view.uiSetData(bean?.msgdetail, position, pageIndex)
            // The header's fold toggle is routed back through bean.expand.foldText, which updates
            // only the item whose stored position matches.
            dv_dynamic_head_view.uiSetData(bean?.msgdetail, position) { isOpen, position ->
                bean?.expand?.foldText(isOpen, position)
            }
            expand.recyclerItemNormalHolder(fl_video)
            bean?.msgdetail?.let {
                // The callback opens the full-screen player with a shared-element transition named
                // "player" on fl_video, using request code 100, the same code as the surface tap
                // below.
                expand.onBind(it.position, it) {
                    val intent = Intent(holder.itemView.context, FollowFullVideoActivity::class.java)
                    intent.putExtra("videoUrl", it.video)
                    intent.putExtra("coverUrl", it.cover_url)
                    intent.putExtra("position", position)
                    intent.putExtra("pageIndex", pageIndex)
                    intent.putExtra("seek", GSYVideoManager.instance().currentPosition)
                    val activity: Activity = holder.itemView.context as Activity
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, fl_video, "player")
                    (holder.itemView.context as Activity).startActivityForResult(intent, 100, options.toBundle())
                }
            }

            setOnClickListener {
                // The detail screen opens only when isFastClick returns true; a missing fcmid is
                // sent as id 0.
                if (RepeatClickUtil.isFastClick()) {
                    val bundle = Bundle()
                    bundle.putInt("id",bean?.fcmid ?: 0)
                    bundle.putInt("adapterPosition",position)
                    bundle.putInt("pageIndex",pageIndex)
                    bundle.putLong("seek", GSYVideoManager.instance().currentPosition)
                    startActivity(DynamicDetailActivity::class.java,bundle)
                }
            }
            // Tapping the player surface opens the full-screen player instead of the detail
            // screen, with the same extras as the onBind callback but read from bean through
            // null-safe access.
            fl_video?.surface_container?.setOnClickListener {
                val intent = Intent(holder.itemView.context, FollowFullVideoActivity::class.java)
                intent.putExtra("videoUrl", bean?.msgdetail?.video)
                intent.putExtra("coverUrl", bean?.msgdetail?.cover_url)
                intent.putExtra("position", position)
                intent.putExtra("pageIndex", pageIndex)
                intent.putExtra("seek", GSYVideoManager.instance().currentPosition)
                val activity: Activity = holder.itemView.context as Activity
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, fl_video, "player")
                (holder.itemView.context as Activity).startActivityForResult(intent, 100, options.toBundle())
            }
        }
    }

    override fun foldText(
        isOpen: Boolean,
        position: Int,
    ) {
        if (viewHolder is DynamicVerticalVideoViewHolder) {
            with((viewHolder as DynamicVerticalVideoViewHolder).itemView) {
                if (position == viewHolderPosition) {
                    dv_dynamic_head_view.foldText(isOpen)
                }
            }
        }
    }

    override fun startPlay(bean: Msgdetail?, position: Int,seek: Long) {
        if (viewHolderPosition == position && viewHolder is DynamicVerticalVideoViewHolder) {
            with((viewHolder as DynamicVerticalVideoViewHolder).itemView) {
                bean?.let {
                    // A player that is already playing is left alone, so a repeated call neither
                    // restarts nor re-seeks it; seekOnStart must be set before startPlayLogic so
                    // playback starts at seek.
                    if (fl_video.isInPlayingState) return
                    fl_video.seekOnStart = seek
                    fl_video.startPlayLogic()
                }
            }
        }
    }

    override fun updateVideoLikeUI(num: Int, stats: Int, position: Int) {
        if (viewHolderPosition == position && viewHolder is DynamicVerticalVideoViewHolder) {
            with((viewHolder as DynamicVerticalVideoViewHolder).itemView) {
                dv_dynamic_footer_view.findViewById<TextView>(R.id.tv_like).text = num.toString()
                // A stats value of 1 shows the liked icon; any other value shows the default icon.
                dv_dynamic_footer_view.findViewById<TextView>(R.id.tv_like).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (stats == 1) R.mipmap.icon_dynamic_like else R.mipmap.icon_dynamic_like_default,0,0,0)
            }
        }
    }

    override fun getVideoPlay(): StandardGSYVideoPlayer? {
        if (viewHolder is DynamicVerticalVideoViewHolder) {
            with((viewHolder as DynamicVerticalVideoViewHolder).itemView) {
                return fl_video
            }
        }
        // Falls back to the base result when the stored holder is of another type.
        return super.getVideoPlay()
    }

}
