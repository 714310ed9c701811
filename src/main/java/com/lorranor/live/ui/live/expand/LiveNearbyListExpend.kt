/*
 * Binds one nearby live-room cell in a RecyclerView: a rounded cover, nickname, audience count,
 * distance text, gender and room-type badges, and a video preview that opens the room's jump URL
 * when clicked. onBindViewHolder makes a fresh VideoPlayExpand on each bind, gives it the cell's
 * LiveHotVideo and a click callback, and sets a second click handler on the player's surface.
 * startPlay is called later and starts the preview only if the position matches the base class's
 * viewHolderPosition. roomType is read only inside the VideoPlayExpand click callback, when it is
 * copied into JsToJumpUtil just before jumping.
 */
package com.lorranor.live.ui.live.expand

import android.graphics.Typeface
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.lorranor.live.R
import com.lorranor.live.agentWebFile.JsToJumpUtil
import com.lorranor.live.gsyvideoplayer.video.LiveHotVideo
import com.lorranor.live.ui.dynamic.expand.VideoPlayExpand
import com.lorranor.live.ui.live.entity.LiveNearbyBean
import com.lorranor.live.utils.DimensUtil
import com.lorranor.live.utils.FastClickUtil
import com.lorranor.live.utils.GlideUtil
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.star.baselibrary.util.SizeUtils
import kotlinx.android.synthetic.main.item_nearby_live_list.view.*

class LiveNearbyListExpend : LiveBaseExpand<LiveNearbyBean>() {

    // Room type passed to JsToJumpUtil.liveRoomType when the VideoPlayExpand callback jumps; the
    // surface click handler uses 2 instead.
    var roomType : Int = 0

    override fun getViewId(): Int {
        return R.layout.item_nearby_live_list
    }

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return  LiveNearbyListViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: LiveNearbyBean) {
        super.onBindViewHolder(holder, position, bean)
        if(holder is LiveNearbyListViewHolder){
            val expand = VideoPlayExpand()
            holder.apply {
                //背景图
                GlideUtil.getInstance().loadWebpCustomCorner(itemView.context, bean?.cover_url ,itemView.iv_cover,
                    12f
                )
                val layoutParams = itemView.layout_item.layoutParams
                // Two columns share the screen width minus 33dp, e.g. a 1080px screen at density 3
                // gives (1080 - 99) / 2 = 490px per cell.
                layoutParams.width = (DimensUtil.getInsatance().getwidthPixels(itemView.context) - SizeUtils.dp2px(33f)) / 2
                // Height copies width, so the cell is always square.
                layoutParams.height = layoutParams.width
                itemView.layout_item.layoutParams = layoutParams
                //房间nickname
                itemView.tv_user_nike_name.text = bean?.nickname
                //观众人数
                itemView.tv_viewers.text = bean?.audience.toString()
                //计算距离
                val distance = bean!!.distance
                // A negative distance shows "未知" (unknown), under 1000 shows metres (850 gives
                // "850m"), and anything else is divided by 1000 with a Km suffix.
                if (distance!! < 0) {
                    itemView.tv_distance.text = "未知"
                } else if (distance < 1000) {
                    itemView.tv_distance.text = "${distance}m"
                } else{
                    itemView.tv_distance.text = "${distance / 1000}Km"
                }
                //设置字体
                val fontTypeface = Typeface.createFromAsset(itemView.context.assets, "font/din1451alt_G.ttf")
                itemView.tv_viewers.typeface =fontTypeface
                itemView.tv_distance.typeface =fontTypeface
                //房间gender
                when(bean?.gender){
                    "0" ->{
                        // Gender values other than "0", "1" or "2" leave img_sex as a recycled
                        // holder last set it.
                        itemView.img_sex.visibility = View.GONE
                    }
                    "1" ->{
                        itemView.img_sex.visibility = View.VISIBLE
                        itemView.img_sex.setImageResource(R.mipmap.icon_label_gender_male)
                    }
                    "2" ->{
                        itemView.img_sex.visibility = View.VISIBLE
                        itemView.img_sex.setImageResource(R.mipmap.icon_label_gender_female)
                    }
                }
                //房间type
                itemView.img_live_type.visibility = View.VISIBLE
                when(bean?.type){
                    0 -> itemView.img_live_type.visibility = View.GONE
                    1 -> itemView.img_live_type.setImageResource(R.mipmap.icon_label_pass)
                    2 -> itemView.img_live_type.setImageResource(R.mipmap.icon_label_tickets)   //门票房间
                    3 -> itemView.img_live_type.setImageResource(R.mipmap.icon_label_timing)    //计时房
                    4 -> itemView.img_live_type.setImageResource(R.mipmap.icon_label_vip)
                    5 -> itemView.img_live_type.setImageResource(R.mipmap.icon_label_guide)     //引导房间
                    6 -> itemView.img_live_type.setImageResource(R.mipmap.icon_label_pk)        //pk房间
                    7 -> itemView.img_live_type.setImageResource(R.mipmap.icon_label_heroes)    //英雄榜
                    8 -> itemView.img_live_type.setImageResource(R.mipmap.icon_label_rmzb)      //热门主播
                    9 -> itemView.img_live_type.setImageResource(R.mipmap.icon_label_charm_list)//魅力榜
                    else ->{
                        itemView.img_live_type.visibility = View.GONE
                    }
                }
                // The player must be handed to the expand before onBind, which receives the click
                // callback below.
                expand.recyclerNormalHolder(holder.itemView.video_player as LiveHotVideo);
                holder.itemView.video_player.setVisibleView(false)
                // Fast repeated clicks are ignored, as is a null or empty jump. Otherwise all GSY
                // players are released before the room URL opens, so the preview stops.
                expand.onBind(position, bean) {
                    if(!FastClickUtil.isFastClick()){
                        val url = bean.jump ?: ""
                        if (!TextUtils.isEmpty(url)) {
                            GSYVideoManager.releaseAllVideos()
                            JsToJumpUtil.getInstance().liveRoomType = this@LiveNearbyListExpend.roomType
                            JsToJumpUtil.getInstance().JsTo(url, itemView.context, "", false)
                        }
                    }
                }
                val  layoutHotfollowHolder = holder.itemView.video_player
                layoutHotfollowHolder?.apply {
                    // Clicks on the video surface make the same jump, but always set liveRoomType
                    // to 2 rather than roomType.
                    surface_container?.setOnClickListener {
                        if(!FastClickUtil.isFastClick()){
                            val url = bean?.jump ?: ""
                            if (!TextUtils.isEmpty(url)) {
                                GSYVideoManager.releaseAllVideos()
                                JsToJumpUtil.getInstance().liveRoomType = 2
                                JsToJumpUtil.getInstance().JsTo(url, itemView.context, "", false)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun startPlay(bean: LiveNearbyBean, position: Int, seek: Long) {
        // Plays only for the cell the base class has recorded as bound at this position; other
        // calls return at once.
        if(viewHolderPosition != position) return
        if(viewHolder is LiveNearbyListViewHolder){
            val  layoutFollowHolder = (viewHolder as LiveNearbyListViewHolder).itemView.video_player
            // A player already playing is left alone, so repeated calls don't restart it. The seek
            // offset is set before startPlayLogic so playback begins there.
            if(bean != null && !layoutFollowHolder.isInPlayingState){
                layoutFollowHolder.apply {
                    this.setSeekOnStart(seek)
                    this.startPlayLogic()
                }
            }
        }
    }

}
