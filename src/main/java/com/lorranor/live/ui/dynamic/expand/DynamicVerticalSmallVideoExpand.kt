/*
 * Supplies the feed row for a dynamic whose payload is a single vertical short video: it picks the
 * view type, sizes and binds the player, header and footer, and wires taps to the detail screen or
 * the full-screen video list. Later calls such as startPlay, updateVideoLikeUI, foldText and
 * getVideoPlay act only when the inherited viewHolder is this holder type and, where a position is
 * passed, only when viewHolderPosition matches it.
 */
package com.lorranor.live.ui.dynamic.expand

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R
import com.lorranor.live.entity.response.VideoInfo
import com.lorranor.live.gsyvideoplayer.video.DynamicPlayVideo
import com.lorranor.live.ui.activity.VideoListScrollActivity
import com.lorranor.live.ui.dynamic.activity.DynamicDetailActivity
import com.lorranor.live.ui.dynamic.entity.DynamicData
import com.lorranor.live.ui.dynamic.entity.Msgdetail
import com.lorranor.live.ui.dynamic.view.DynamicItemFooterView
import com.lorranor.live.ui.dynamic.view.DynamicItemHeadView
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.RepeatClickUtil
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * 动态-竖版小视频
 */
class DynamicVerticalSmallVideoExpand : DynamicBaseExpand() {
    /**
     * A render_type of 3 gives view type 4, and a missing msgdetail falls back to 21.
     */
    override fun getViewType(position: Int, bean: DynamicData?): Int {
        bean?.msgdetail?.let {
            return it.render_type + 1
        }
        return 21
    }

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return DynamicVerticalSmallVideoViewHolder(
            view
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: DynamicData?) {
        super.onBindViewHolder(holder, position, bean)

        if (holder is DynamicVerticalSmallVideoViewHolder) {
            holder.itemView.let {
                // A fresh VideoPlayExpand is created on every bind, so no player state carries
                // over from the row's previous item.
                val videoPlayExpand = VideoPlayExpand()
                //视频大小
                val fl_video = it.findViewById<DynamicPlayVideo>(R.id.fl_video)
                // A 1080 px wide screen gives a width of 457 px (1080 × 0.424 truncated) and a
                // height of 566 px (457 × 1.24 truncated). Assigning the params back through
                // setLayoutParams makes the view request a new layout.
                val params = fl_video.layoutParams
                params.width = (DensityUtils.getWidthInPx(it.context) * 0.424).toInt()
                params.height = (params.width * 1.24).toInt()
                it.findViewById<DynamicPlayVideo>(R.id.fl_video).layoutParams = params
                it.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).uiSetData(bean?.msgdetail, position, pageIndex)
                // A fold toggle in the header is sent through bean.expand.foldText, which reaches
                // the foldText below and is applied only if the position still matches.
                it.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).uiSetData(bean?.msgdetail, position, callBack = {isOpen, foldPosition ->
                        bean?.expand?.foldText(isOpen,foldPosition)
                })
                videoPlayExpand.recyclerItemNormalHolder(it.findViewById<DynamicPlayVideo>(R.id.fl_video))
                bean?.msgdetail?.let {detail->
                    videoPlayExpand.onBind(detail.position, detail) {
                        // The list holds at most the one small_video and is empty when it is null,
                        // and "pos" 0 opens that entry.
                        val videoList = arrayListOf<VideoInfo>()
                        detail.small_video?.let { videoInfo ->
                            videoList.add(videoInfo)
                        }
                        val context = it.context
                        val intent = Intent(context, VideoListScrollActivity::class.java)
                        intent.putParcelableArrayListExtra("videoinfolist", videoList)
                        intent.putExtra("pos", 0)
                        intent.putExtra("from", 12)
                        context.startActivity(intent)
                    }
                }

                // The detail screen opens only when RepeatClickUtil.isFastClick() returns true.
                // fcmid defaults to 0, and "seek" carries the shared GSYVideoManager's current
                // playback position.
                it.setOnClickListener {
                    if (RepeatClickUtil.isFastClick()) {
                        val bundle = Bundle()
                    bundle.putInt("id",bean?.fcmid?:0)
                    bundle.putInt("adapterPosition",position)
                    bundle.putInt("pageIndex",pageIndex)
                    bundle.putLong("seek", GSYVideoManager.instance().currentPosition)
                        startActivity(DynamicDetailActivity::class.java,bundle)
                    }
                }
                // Taps on the video surface get their own listener, so they open the full-screen
                // list with the same extras as the onBind callback instead of the detail screen.
                it.findViewById<DynamicPlayVideo>(R.id.fl_video)?.surface_container?.setOnClickListener {
                    val videoList = arrayListOf<VideoInfo>()
                    bean?.msgdetail?.small_video?.let { videoInfo ->
                        videoList.add(videoInfo)
                    }
                    val context = holder.itemView.context
                    val intent = Intent(context, VideoListScrollActivity::class.java)
                    intent.putParcelableArrayListExtra("videoinfolist", videoList)
                    intent.putExtra("pos", 0)
                    intent.putExtra("from", 12)
                    context.startActivity(intent)
                }
            }
        }
    }

    override fun getViewId(): Int {
        return R.layout.item_dynamic_vertical_video
    }

    override fun startPlay(bean: Msgdetail?, position: Int, seek: Long) {
        // A null bean, a different position or another holder type leaves playback untouched.
        if (viewHolderPosition == position && viewHolder is DynamicVerticalSmallVideoViewHolder) {
            viewHolder?.itemView?.let {
                if (bean != null) {
                    // A player already in a playing state is left alone, so a repeated call does
                    // not restart it. Otherwise the seek is set before startPlayLogic so playback
                    // begins at that offset.
                    if (it.findViewById<DynamicPlayVideo>(R.id.fl_video).isInPlayingState()) return
                    it.findViewById<DynamicPlayVideo>(R.id.fl_video).setSeekOnStart(seek)
                    it.findViewById<DynamicPlayVideo>(R.id.fl_video).startPlayLogic()
                }
            }
        }
    }

    override fun updateVideoLikeUI(
        num: Int,
        stats: Int,
        position: Int
    ) {
        if (viewHolderPosition == position && viewHolder is DynamicVerticalSmallVideoViewHolder) {
            viewHolder?.itemView?.let {
                // The count is written as plain text. A stats value of 1 shows the liked icon, and
                // any other value shows the default icon.
                it.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).findViewById<TextView>(R.id.tv_like).text = "$num"
                it.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).findViewById<TextView>(R.id.tv_like).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (stats == 1) R.mipmap.icon_dynamic_like else R.mipmap.icon_dynamic_like_default,
                    0,
                    0,
                    0
                )
            }
        }
    }

    override fun foldText(isOpen: Boolean, position: Int) {
        if (viewHolder is DynamicVerticalSmallVideoViewHolder) {
            viewHolder?.itemView?.let {view ->
                if (position == viewHolderPosition) {
                    view.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).foldText(isOpen)
                }
            }
        }
    }

    override fun getVideoPlay(): StandardGSYVideoPlayer? {
        // When the bound holder is of another type, the base class decides which player is
        // returned.
        if (viewHolder is DynamicVerticalSmallVideoViewHolder) {
            viewHolder?.itemView?.let {
              return  it.findViewById<DynamicPlayVideo>(R.id.fl_video)
            }
        }
        return super.getVideoPlay()
    }
}
