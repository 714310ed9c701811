/*
 * Binds a feed item that shows a horizontal video with a header and footer, and answers later
 * calls aimed at one adapter position. onBindViewHolder sizes the player and hooks it to a
 * VideoPlayExpand. It also fills the head and footer views and wires clicks that open the detail
 * page or the fullscreen player, each carrying the current playback position. foldText, startPlay
 * and updateVideoLikeUI use the base class's viewHolder and act only when the given position
 * equals viewHolderPosition. getVideoPlay hands the same player to callers that control playback.
 */
package com.lorranor.live.ui.dynamic.expand

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R
import com.lorranor.live.gsyvideoplayer.video.DynamicPlayVideo
import com.lorranor.live.ui.activity.FollowFullVideoActivity
import com.lorranor.live.ui.dynamic.activity.DynamicDetailActivity
import com.lorranor.live.ui.dynamic.entity.DynamicData
import com.lorranor.live.ui.dynamic.entity.Msgdetail
import com.lorranor.live.ui.dynamic.view.DynamicItemFooterView
import com.lorranor.live.ui.dynamic.view.DynamicItemHeadView
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.RepeatClickUtil
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class DynamicHorizontalVideoExpand:DynamicBaseExpand() {

    override fun getViewId(): Int {
        return R.layout.item_dynamic_horizontal_video
    }

    override fun getViewType(position: Int, bean: DynamicData?): Int {
        // The type is render_type plus one; a null bean, detail or render_type counts as 4 and
        // yields 5, while render_type 2 yields 3.
        return (bean?.msgdetail?.render_type?:4) + 1
    }

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return DynamicHorizontalVideoViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int,bean: DynamicData?) {
        super.onBindViewHolder(holder, position, bean)
        if (holder is DynamicHorizontalVideoViewHolder) {
            with(holder.itemView) {
                // A new VideoPlayExpand is made on every bind and is given this item's player
                // before onBind is called.
                val videoPlayExpand = VideoPlayExpand()
                //动态宽高
                val fl_video=findViewById<DynamicPlayVideo>(R.id.fl_video)
                // The width is the screen width in pixels minus 119dp, and the height is 0.6 of
                // that width, truncated. On a 1080px screen at density 3, 119dp is 357px, which
                // gives 723 by 433.
                val params = fl_video.layoutParams
                params.width = (DensityUtils.getWidthInPx(this.context) - DensityUtils.dip2px(this.context,119F)).toInt()
                params.height = (params.width * 0.6).toInt()
                findViewById<DynamicPlayVideo>(R.id.fl_video).layoutParams = params
                videoPlayExpand.recyclerItemNormalHolder(findViewById<DynamicPlayVideo>(R.id.fl_video))
                bean?.msgdetail?.let { msgdetail ->
                    videoPlayExpand.onBind(msgdetail.position, msgdetail) {
                        val cover = msgdetail.cover_url
                        val url = msgdetail.video
                        val intent = Intent(this.context, FollowFullVideoActivity::class.java)
                        intent.putExtra("videoUrl", url)
                        intent.putExtra("coverUrl", cover)
                        intent.putExtra("position", position)
                        intent.putExtra("pageIndex", pageIndex)
                        intent.putExtra("seek", GSYVideoManager.instance().currentPosition)
                        // The player view is the shared element named "player", and the result
                        // returns under request code 100. The item's context must be an Activity,
                        // or the cast throws.
                        val optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                this.context as Activity,
                                findViewById(R.id.fl_video),
                                "player"
                        )
                        (this.context as Activity).startActivityForResult(intent, 100, optionsCompat.toBundle())
                    }
                }
                // Fold toggles from the header are passed on to the foldText of bean's expand
                // object, together with the position the header reports.
                findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).uiSetData(bean?.msgdetail, position){isOpen, position ->
                    bean?.expand?.foldText(isOpen,position)
                }
                findViewById<DynamicItemFooterView>(R.id.dv_dynamic_h_footer_view).uiSetData(bean?.msgdetail, position, pageIndex)
                // Tapping the item opens the detail page only when isFastClick returns true. The
                // id falls back to 0 when the bean is null, and the current playback position goes
                // along as seek.
                setOnClickListener {
                    //防止重复点击
                    if (RepeatClickUtil.isFastClick()) {
                        val baby = Bundle()
                        baby.putInt("id", bean?.fcmid ?: 0)
                        baby.putInt("adapterPosition", position)
                        baby.putInt("pageIndex", pageIndex)
                        baby.putLong("seek", GSYVideoManager.instance().currentPosition)
                        startActivity(DynamicDetailActivity::class.java, baby)
                    }
                }
                var detailPlayer = findViewById<DynamicPlayVideo>(R.id.fl_video)
                // 点击视频区域打开全屏播放页
                detailPlayer?.surface_container?.setOnClickListener {
                    val intent = Intent(this.context, FollowFullVideoActivity::class.java)
                    intent.putExtra("videoUrl", bean?.msgdetail?.video)
                    intent.putExtra("coverUrl", bean?.msgdetail?.cover_url)
                    intent.putExtra("position", position)
                    intent.putExtra("pageIndex", pageIndex)
                    intent.putExtra("seek", GSYVideoManager.instance().currentPosition)
                    val optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            this.context as Activity,
                            findViewById(R.id.fl_video),
                            "player"
                    )
                    (this.context as Activity).startActivityForResult(intent, 100, optionsCompat.toBundle())
                }
            }
        }
    }

    override fun foldText(isOpen: Boolean, position: Int) {
        val viewHolder = viewHolder
        if (viewHolder is DynamicHorizontalVideoViewHolder) {
            with(viewHolder.itemView) {
                // Only the item bound at this position folds or unfolds its header text; calls for
                // any other position do nothing.
                if (position == viewHolderPosition)
                findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).foldText(isOpen)
            }
        }
    }

    override fun startPlay(bean: Msgdetail?, position: Int, seek: Long) {
        val viewHolder = viewHolder
        if(viewHolderPosition==position){
            if (viewHolder is DynamicHorizontalVideoViewHolder) {
                with(viewHolder.itemView) {
                    if (bean != null) {
                        // A player that is already playing is left alone, so the seek is not
                        // applied again and playback does not restart.
                        if (findViewById<DynamicPlayVideo>(R.id.fl_video).isInPlayingState) {
                            return
                        }
                        // The seek offset is set before startPlayLogic so the video starts at that
                        // point.
                        findViewById<DynamicPlayVideo>(R.id.fl_video).setSeekOnStart(seek)
                        findViewById<DynamicPlayVideo>(R.id.fl_video).startPlayLogic()
                    }
                }
            }
        }
    }

    override fun updateVideoLikeUI(num: Int, stats: Int, position: Int) {
        val viewHolder = viewHolder
        if(viewHolderPosition==position) {
            if (viewHolder is DynamicHorizontalVideoViewHolder) {
                with(viewHolder.itemView) {
                    findViewById<DynamicItemFooterView>(R.id.dv_dynamic_h_footer_view).findViewById<TextView>(R.id.tv_like).text = num.toString()
                    // A stats of 1 shows the liked icon and any other value shows the default
                    // icon; num replaces the count text as given.
                    findViewById<DynamicItemFooterView>(R.id.dv_dynamic_h_footer_view).findViewById<TextView>(R.id.tv_like).setCompoundDrawablesRelativeWithIntrinsicBounds(if(stats==1)R.mipmap.icon_dynamic_like else R.mipmap.icon_dynamic_like_default, 0, 0, 0)
                }
            }
        }
    }

    override fun getVideoPlay(): StandardGSYVideoPlayer? {
        val viewHolder = viewHolder
        if(viewHolder is DynamicHorizontalVideoViewHolder){
            with(viewHolder.itemView) {
                // Returns this item's player when the holder is of this type; otherwise it falls
                // back to the base class result.
                return findViewById<DynamicPlayVideo>(R.id.fl_video)
            }
        }
        return super.getVideoPlay()
    }
}
