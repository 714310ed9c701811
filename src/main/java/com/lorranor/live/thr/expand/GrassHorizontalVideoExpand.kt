/*
 * Renders a feed item holding a square video with head and footer views, and starts, updates or
 * exposes that item's player on request. onBindViewHolder sizes the player and binds it through a
 * VideoPlayExpand. It then fills the head and footer and wires three taps. A tap on the item opens
 * GrassVideoDataFormation with a converted copy of grassVideoList. The expand's callback and a tap
 * on the video surface both open FollowFullVideoActivity for a result, with a shared-element
 * transition. startPlay, updateVideoLikeUI, foldText and getVideoPlay all act on the stored
 * viewHolder, and the first three act only when the given position equals viewHolderPosition.
 */
package com.lorranor.live.thr.expand

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.RecyclerView

import com.bx.shopMall.bean.MyFouncs
import com.lorranor.live.R
import com.lorranor.live.gsyvideoplayer.video.DynamicPlayVideo
import com.lorranor.live.thr.utils.GrassVideoDataFormation
import com.lorranor.live.ui.activity.FollowFullVideoActivity
import com.lorranor.live.ui.dynamic.expand.VideoPlayExpand
import com.lorranor.live.ui.dynamic.view.DynamicItemFooterView
import com.lorranor.live.ui.dynamic.view.DynamicItemHeadView
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GsonUtils
import com.lorranor.live.utils.RepeatClickUtil
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.star.baselibrary.entity.GetMsg

class GrassHorizontalVideoExpand : GrassBaseExpand<MyFouncs.ListDTO>() {
    override fun getViewId(): Int {
        return R.layout.item_dynamic_horizontal_video
    }

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return GrassHorizontalVideoViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: MyFouncs.ListDTO) {
        super.onBindViewHolder(holder, position, bean)
        if (holder is GrassHorizontalVideoViewHolder) {
            holder.itemView.apply {
                val expand = VideoPlayExpand()

                // Makes the player square at full screen width: a 1080 px wide screen gives a 1080
                // x 1080 player; assigning layoutParams back makes the view lay out again with the
                // new size.
                findViewById<DynamicPlayVideo>(R.id.fl_video).layoutParams.apply {
                    width = DensityUtils.getWidthInPx(context).toInt()
                    height = width
                    findViewById<DynamicPlayVideo>(R.id.fl_video).layoutParams = this
                }

                // The player is handed to the expand before onBind, so the bind works on this
                // row's player.
                expand.recyclerItemNormalHolder(findViewById<DynamicPlayVideo>(R.id.fl_video))
                bean?.apply {
                    expand.onBind(position, this) {
                        //跳转全屏播放视频页面
                        val intent = Intent(context, FollowFullVideoActivity::class.java)
                        // The extras carry the row's video, cover, position and pageIndex, plus
                        // the shared GSY manager's current playback position as seek.
                        intent.putExtra("videoUrl", video)
                        intent.putExtra("coverUrl",cover_url)
                        intent.putExtra("position", position)
                        intent.putExtra("pageIndex", pageIndex)
                        intent.putExtra("seek", GSYVideoManager.instance().currentPosition)
                        // The player view is the shared element under the transition name player;
                        // context is cast to Activity, so the row must sit in an Activity context
                        // or the cast throws.
                        val compat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            context as Activity,
                            findViewById<DynamicPlayVideo>(R.id.fl_video),
                            "player"
                        )
                        (context as Activity).startActivityForResult(intent, 100, compat.toBundle())
                    }
                }
                // The head view's fold callback routes back into foldText, which applies it only
                // if the index matches the bound row.
                findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).uiSetData(bean,
                    position,
                    { isOpen, index ->
                        foldText(isOpen, index)
                    })
                findViewById<DynamicItemFooterView>(R.id.dv_dynamic_h_footer_view).uiSetData(
                    bean,
                    position,pageIndex
                )
                setOnClickListener {
                    // The copy and the jump happen only when RepeatClickUtil.isFastClick() returns
                    // true.
                    if (RepeatClickUtil.isFastClick()) {
                        // Serialising grassVideoList to JSON and parsing it back builds new
                        // GetMsg.ListBean objects, so the edits below leave the original list
                        // items untouched.
                        val string =
                            GsonUtils.getInsatance().beanToJson(grassVideoList)
                        val forSearch =
                            GsonUtils.getInsatance()
                                .jsonToList(string, GetMsg.ListBean::class.java)
                        for (item in forSearch) {
                            // Every item gets this bean's extend_already_live, or 0 when that is
                            // null.
                            item.setMylive(bean?.extend_already_live?:0)
                        }
                        GrassVideoDataFormation.dataFormation(context, forSearch, position)
                    }

                }
                findViewById<DynamicPlayVideo>(R.id.fl_video)?.apply {
                    // A tap on the player's surface opens the same full-screen page, with the same
                    // extras as the expand's callback.
                    this.surface_container?.setOnClickListener {
                        val intent = Intent(context, FollowFullVideoActivity::class.java)
                        intent.putExtra("videoUrl", bean?.video)
                        intent.putExtra("coverUrl",bean?.cover_url)
                        intent.putExtra("position", position)
                        intent.putExtra("pageIndex", pageIndex)
                        intent.putExtra("seek", GSYVideoManager.instance().currentPosition)
                        val compat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            context as Activity,
                            findViewById<DynamicPlayVideo>(R.id.fl_video),
                            "player"
                        )
                        (context as Activity).startActivityForResult(intent, 100, compat.toBundle())
                    }
                }
            }
        }
    }

    override fun startPlay(bean: MyFouncs.ListDTO?, p: Int, seek: Long) {

        // Nothing happens unless p is the row this expand currently holds and bean is non-null.
        if (viewHolderPosition == p) {
            if (viewHolder is GrassHorizontalVideoViewHolder) {
                (viewHolder as GrassHorizontalVideoViewHolder).itemView.apply {
                    if (bean != null) {
                        // Returning while the player is already playing avoids restarting it from
                        // seek.
                        if (findViewById<DynamicPlayVideo>(R.id.fl_video).isInPlayingState) {
                            return
                        }
                        // The seek offset is set before startPlayLogic so playback begins at that
                        // position.
                        findViewById<DynamicPlayVideo>(R.id.fl_video).setSeekOnStart(seek)
                        findViewById<DynamicPlayVideo>(R.id.fl_video).startPlayLogic()
                    }
                }
            }
        }
    }


    override fun updateVideoLikeUI(num: Int, stats: Int, p: Int) {
        if (viewHolderPosition == p) {
            if (viewHolder is GrassHorizontalVideoViewHolder) {
                (viewHolder as GrassHorizontalVideoViewHolder).itemView.apply {
                    // For example, num 12 with stats 1 shows 12 beside the liked icon, while any
                    // other stats value shows the default icon.
                    findViewById<DynamicItemFooterView>(R.id.dv_dynamic_h_footer_view).findViewById<TextView>(R.id.tv_like).text =
                        num.toString()
                    findViewById<DynamicItemFooterView>(R.id.dv_dynamic_h_footer_view).findViewById<TextView>(R.id.tv_like).setCompoundDrawablesRelativeWithIntrinsicBounds(
                        if (stats == 1) R.mipmap.icon_dynamic_like else R.mipmap.icon_dynamic_like_default, 0,
                        0, 0
                    )
                }
            }
        }
    }

    override fun foldText(isOpen: Boolean, position: Int) {
        if (viewHolder is GrassHorizontalVideoViewHolder) {
            (viewHolder as GrassHorizontalVideoViewHolder).itemView.apply {
                if (position == viewHolderPosition) {
                    findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).foldText(isOpen)
                }
            }
        }
    }

    override fun getVideoPlay(): StandardGSYVideoPlayer? {
        if (viewHolder is GrassHorizontalVideoViewHolder) {
            (viewHolder as GrassHorizontalVideoViewHolder).itemView.apply {
                // Returns the bound row's player; if the stored holder is of another type, the
                // superclass value is used.
                return this.findViewById<DynamicPlayVideo>(R.id.fl_video)
            }
        }
        return super.getVideoPlay()
    }

}
