/*
 * Binds a hot-live list item to a square grid cell that shows a video preview, the streamer's
 * name, city, audience count, level badge and a room-type label. onBindViewHolder fills the cell
 * and wires two taps that, after a fast-click check, release all GSY players and pass the item's
 * jump target to JsToJumpUtil. startPlay, stopPlay and videoPlayVisible act only when the given
 * position matches the holder position kept by the LiveBaseExpand base class. The owner sets ids
 * and roomType, which are handed to JsToJumpUtil when navigating from the preview callback.
 * getViewId supplies item_live_list, whose views are reached through synthetic accessors.
 */
package com.lorranor.live.ui.live.expand

import android.graphics.Typeface
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.lorranor.live.R
import com.lorranor.live.agentWebFile.JsToJumpUtil
import com.lorranor.live.entity.response.bean.HotLiveListBean
import com.lorranor.live.ui.dynamic.expand.VideoPlayExpand
import com.lorranor.live.utils.DimensUtil
import com.lorranor.live.utils.FastClickUtil
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.LiveUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.star.baselibrary.util.SizeUtils
import kotlinx.android.synthetic.main.item_live_list.view.*

class LiveListExpend : LiveBaseExpand<HotLiveListBean>() {
    // Room-type ID copied into JsToJumpUtil.liveRoomTypeID before navigating from the preview
    // callback; the surface tap does not set it.
    var ids = 0
    // Copied into JsToJumpUtil.liveRoomType in the preview callback; the surface tap writes 0
    // instead.
    var roomType = 0
    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return LiveListViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: HotLiveListBean) {
        super.onBindViewHolder(holder, position, bean)
        if (holder is LiveListViewHolder) {
            // A new VideoPlayExpand is created on every bind; it is not stored in a field.
            val videoPlayExpand = VideoPlayExpand()
            val itemView = holder.itemView

            val context = itemView.context
            // The cover loads with 12f corners and a long placeholder, though bind hides it right
            // after.
            GlideUtil.getInstance().loadLiveRectangleHWCustomCorner(context, bean?.cover_url, itemView.iv_cover,12f, R.mipmap.image_placeholder_long_2)

            val layoutParams = itemView.layout_item.layoutParams.apply {
                // Two columns share the screen width less 33dp of spacing, and the height equals
                // the width; e.g. 1080px wide at density 3 gives (1080 - 99) / 2 = 490px, using
                // integer division.
                width = (DimensUtil.getInsatance().getwidthPixels(itemView.context) - SizeUtils.dp2px(33f)) / 2
                height = width
            }
            itemView.layout_item.layoutParams = layoutParams

            // Bind always starts with the video showing and the cover hidden; videoPlayVisible
            // swaps these later for the holder at the matching position.
            itemView.iv_cover.visibility=View.GONE
            itemView.video_player.visibility=View.VISIBLE


            // A null or empty nickname or city shows an empty string; a null audience shows 0.
            itemView.tv_title.text = if (bean?.nickname.isNullOrEmpty()) "" else bean?.nickname
            itemView.tv_live_city.text = if (bean?.city.isNullOrEmpty()) "" else bean?.city
            itemView.tv_watch_num.text = bean?.audience?.toString() ?: "0"

            // The typeface is loaded from assets on every bind.
            val mPlayFontDin: Typeface = Typeface.createFromAsset(itemView.context.assets, "font/din1451alt_G.ttf")
            itemView.tv_watch_num.setTypeface(mPlayFontDin);



            // A null level is looked up as "0".
            itemView.iv_level.setImageResource(LiveUtils.getLevelRes((bean?.level ?: 0).toString()))
            videoPlayExpand.recyclerNormalHolder(itemView.video_player)
            itemView.video_player.setVisibleView(false)

            if (bean != null) {
                // Preview callback: it does nothing within the fast-click window or when jump is
                // empty; otherwise every GSY video is released before JsToJumpUtil opens the room
                // with this expand's roomType and ids.
                videoPlayExpand.onBind(position, bean) {
                    if (!FastClickUtil.isFastClick()) {
                        val jump = bean.jump ?: ""
                        if (!TextUtils.isEmpty(jump)) {
                            GSYVideoManager.releaseAllVideos()
                            JsToJumpUtil.getInstance().liveRoomType = roomType
                            JsToJumpUtil.getInstance().liveRoomTypeID = ids
                            JsToJumpUtil.getInstance().JsTo(jump, itemView.context, "", false)
                        }
                    }
                }
            }
            // Rooms not currently live get the idle label; otherwise the label follows the room type
            if(bean?.is_living.equals("0")){
                itemView.lottview.visibility=View.GONE
                itemView.img_type_live.visibility=View.VISIBLE
                itemView.img_type_live.setImageResource(R.mipmap.icon_label_leisure)
            }else {
                // A null or unknown type hides both lottview and img_type_live. A null is_living
                // also lands here, because equals("0") is false.
                val type = bean?.type
                when (type) {
                    "0" -> {
                        itemView.lottview.visibility=View.VISIBLE
                        itemView.img_type_live.visibility=View.GONE
                    }
                    "1" -> {
                        itemView.lottview.visibility=View.GONE
                        itemView.img_type_live.visibility=View.VISIBLE
                        itemView.img_type_live.setImageResource(R.mipmap.icon_label_pass)
                    }
                    "2" -> {
                        itemView.lottview.visibility=View.GONE
                        itemView.img_type_live.visibility=View.VISIBLE
                        itemView.img_type_live.setImageResource(R.mipmap.icon_label_tickets)
                    }
                    "3" -> {
                        itemView.lottview.visibility=View.GONE
                        itemView.img_type_live.visibility=View.VISIBLE
                        itemView.img_type_live.setImageResource(R.mipmap.icon_label_timing)
                    }
                    "4" -> {
                        itemView.lottview.visibility=View.GONE
                        itemView.img_type_live.visibility=View.VISIBLE
                        itemView.img_type_live.setImageResource(R.mipmap.icon_label_vip)
                    }
                    "5" -> {
                        itemView.lottview.visibility=View.GONE
                        itemView.img_type_live.visibility=View.VISIBLE
                        itemView.img_type_live.setImageResource(R.mipmap.icon_label_guide)
                    }
                    "6" -> {
                        itemView.lottview.visibility=View.GONE
                        itemView.img_type_live.visibility=View.VISIBLE
                        itemView.img_type_live.setImageResource(R.mipmap.icon_label_pk)
                    }
                    "7" -> {
                        itemView.lottview.visibility=View.GONE
                        itemView.img_type_live.visibility=View.VISIBLE
                        itemView.img_type_live.setImageResource(R.mipmap.icon_label_heroes)
                    }
                    "8" -> {
                        itemView.lottview.visibility=View.GONE
                        itemView.img_type_live.visibility=View.VISIBLE
                        itemView.img_type_live.setImageResource(R.mipmap.icon_label_rmzb)
                    }
                    "9" -> {
                        itemView.lottview.visibility=View.GONE
                        itemView.img_type_live.visibility=View.VISIBLE
                        itemView.img_type_live.setImageResource(R.mipmap.icon_label_charm_list)
                    }
                    else -> {
                        itemView.lottview.visibility=View.GONE
                        itemView.img_type_live.visibility=View.GONE
                    }
                }
            }

            // Taps on the player surface also navigate, but they set liveRoomType to 0 and leave
            // liveRoomTypeID at whatever value it last held.
            itemView.video_player?.surface_container?.setOnClickListener {
                if (!FastClickUtil.isFastClick()) {
                    val jump = bean?.jump ?: ""
                    if (!TextUtils.isEmpty(jump)) {
                        GSYVideoManager.releaseAllVideos()
                        JsToJumpUtil.getInstance().liveRoomType = 0
                        JsToJumpUtil.getInstance().JsTo(jump, itemView.context, "", false)
                    }
                }
            }
        }
    }

    override fun startPlay(bean: HotLiveListBean, position: Int, seek: Long) {
        // Only acts when position matches the holder position kept by the base class; other
        // positions are ignored.
        if (viewHolderPosition == position && viewHolder is LiveListViewHolder) {
            val itemView = (viewHolder as LiveListViewHolder).itemView
            bean?.let {
                // An item that is already playing keeps its current position, so the seek value is
                // applied only on a fresh start, where it is set before startPlayLogic runs.
                if (itemView.video_player.isInPlayingState) return
                itemView.video_player.setSeekOnStart(seek)
                itemView.video_player.startPlayLogic()
            }
        }
    }

    override fun stopPlay(bean: HotLiveListBean, position: Int) {
        if (viewHolderPosition == position && viewHolder is LiveListViewHolder) {
            val itemView = (viewHolder as LiveListViewHolder).itemView
            // Pauses the player; nothing is released here, unlike the tap handlers, which call
            // releaseAllVideos.
            itemView.video_player.onVideoPause()
        }
    }

    override fun videoPlayVisible(isVisible: Boolean, position: Int) {
        if (viewHolderPosition == position && viewHolder is LiveListViewHolder) {
            val itemView = (viewHolder as LiveListViewHolder).itemView
            // The video and the cover are always shown opposite each other.
            itemView.video_player.visibility = if (isVisible) View.VISIBLE else View.GONE
            itemView.iv_cover.visibility = if (isVisible) View.GONE else View.VISIBLE
        }
    }

    // Layout inflated for each item; its views are read through the item_live_list synthetic
    // accessors.
    override fun getViewId() =
        R.layout.item_live_list
}
