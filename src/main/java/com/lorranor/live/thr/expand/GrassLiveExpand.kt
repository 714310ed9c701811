/*
 * Binds one live-stream card in a list and controls its video playback. onBindViewHolder sizes the
 * player to half the screen width and wires it through VideoPlayExpand. Its clicks stop all video
 * and open the item's jump address with JsToJumpUtil. It also fills the audience count, the first
 * goods item and the author views. startPlay, stopPlay and videoPlayVisible act on the base
 * class's stored viewHolder, and only when the given position equals viewHolderPosition.
 */
package com.lorranor.live.thr.expand

import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.lorranor.live.R
import com.lorranor.live.thr.entity.GrassLiveBean
import com.lorranor.live.ui.dynamic.expand.VideoPlayExpand
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.agentWebFile.JsToJumpUtil
import com.lorranor.live.utils.FastClickUtil
import com.shuyu.gsyvideoplayer.GSYVideoManager
import kotlinx.android.synthetic.main.item_grass_live.view.*

class GrassLiveExpand : GrassBaseExpand<GrassLiveBean>() {
    // Passed to JsToJumpUtil as liveRoomType on every jump from this card; it is a public var, so
    // callers can replace the default before binding.
    var roomType=11
    override fun getViewId(): Int {
        return R.layout.item_grass_live
    }

    override fun viewHolder(view: View): RecyclerView.ViewHolder? {
        return GrassLiveViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        bean: GrassLiveBean
    ) {
        super.onBindViewHolder(holder, position, bean)
        if (holder is GrassLiveViewHolder) {
            val expand= VideoPlayExpand()
            // Reads the view from the base class's stored viewHolder, not from the holder
            // argument, and binds nothing when it or its itemView is null.
            val view: View = viewHolder?.itemView?:return
            val layoutParams= view.video_player.layoutParams
            // Two columns share the screen less 27dp. For example, a 1080px screen at density 3
            // loses 81px, which gives a width of (1080-81)/2 = 499px. The height is then
            // 499*235/174 = 673px after integer division.
            layoutParams.width = ((DensityUtils.getWidthInPx(view.context)-DensityUtils.dip2px(view.context, 27f))/2).toInt()
            layoutParams.height=layoutParams.width*235/174
            view.video_player.layoutParams=layoutParams
            view.video_player.viewBgFilletGone(true)
            val rightBgParam=view.img_right_circle.layoutParams
            rightBgParam.width=layoutParams.width
            view.img_right_circle.layoutParams=rightBgParam
            expand.recyclerNormalHolder(view.video_player)
            view.video_player.visibleView=false
            view.video_player.setGoneFilletView()
            bean?.let { bean->
                expand.onBind(position, bean) {
                    if (FastClickUtil.isFastClick()) return@onBind
                    // A null jump becomes an empty string, so a card without an address ignores
                    // the tap.
                    if (!TextUtils.isEmpty(bean.jump?:"")){  //跳转地址
                        // All videos are released first. The shared singleton gets this card's
                        // room type and keyID before JsTo is called.
                        GSYVideoManager.releaseAllVideos()
                        JsToJumpUtil.getInstance().liveRoomType=roomType
                        JsToJumpUtil.getInstance().liveRoomTypeID=keyID
                        JsToJumpUtil.getInstance().JsTo(bean.jump?:"",view.context,"",false)
                    }

                }
            }
            // The surface container gets the same jump handler, so a tap on the video area
            // navigates as well.
            view.video_player?.surface_container?.setOnClickListener {
                if (FastClickUtil.isFastClick()) return@setOnClickListener
                if (!TextUtils.isEmpty(bean?.jump?:"")){  //跳转地址
                    GSYVideoManager.releaseAllVideos()
                    JsToJumpUtil.getInstance().liveRoomType=roomType
                    JsToJumpUtil.getInstance().liveRoomTypeID=keyID
                    JsToJumpUtil.getInstance().JsTo(bean?.jump?:"",view.context,"",false)
                }

            }
            view.tv_living_number.text="${bean?.audience?:0}观看"
            // Only the first goods entry is shown. A null or empty list leaves the goods views as
            // they were.
            if (bean?.live_goods!=null&&bean.live_goods.size>0){
                bean.live_goods.let {
                    GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(view.context,it[0].img,view.img_goods_avatar, R.mipmap.image_placeholder_long_2)
                    view.tv_goods_name.text=bean.live_goods[0].short_title?:""
                    // A missing price shows as ¥0.
                    view.tv_goods_money.text="¥${bean.live_goods[0].price?:0}"
                    view.tv_grass_name.text=bean.live_goods[0].title?:""
                }
            }
            GlideUtil.getInstance().loadRound(view.context,bean?.avatar,view.img_user_avatar)
            view.tv_user_name.text=bean?.nickname?:""
            view.tv_grass_like_num.visibility=View.GONE
        }
    }

    override fun startPlay(bean: GrassLiveBean?, position: Int, seek: Long) {
        if (viewHolderPosition!=position){// 不在当前显示区域不处理
            return
        }
        if (viewHolder is GrassLiveViewHolder){
            val view:View=(viewHolder as GrassLiveViewHolder).itemView
            bean?.let {
                // Leaves a player that is already running untouched, so the seek offset is not
                // applied again.
                if (view.video_player.isInPlayingState()){//如果正在播放停止重复赋值播放
                    return
                }
                // The seek is set before startPlayLogic so playback begins at that offset.
                view.video_player.setSeekOnStart(seek)
                view.video_player.startPlayLogic()
            }
        }
    }

    override fun stopPlay(bean: GrassLiveBean?,position: Int) {
        if (viewHolderPosition!=position){// 不在当前显示区域不处理
            return
        }
        if (viewHolder is GrassLiveViewHolder){
            val view:View=(viewHolder as GrassLiveViewHolder).itemView
            // Pauses rather than releases, so a later startPlay on the same position can resume.
            view.video_player.onVideoPause()
        }
    }

    override fun videoPlayVisible(isVisible: Boolean, position: Int) {
        if (viewHolderPosition!=position){// 不在当前显示区域不处理
            return
        }
        if (viewHolder is GrassLiveViewHolder){
            val view:View=(viewHolder as GrassLiveViewHolder).itemView
            // GONE also removes the player's space from the card layout.
            view.video_player.visibility=if (isVisible) View.VISIBLE else View.GONE
        }
    }
}
