/*
 * Binds a feed detail item that plays a landscape video inline. getView inflates the layout and
 * creates a fresh VideoPlayExpand for it. updatedUiData sizes the player, fills the head and
 * footer, and starts playback from the item's saved seek. Tapping the player opens
 * FollowFullVideoActivity with the video, cover, item position and current playback position. The
 * footer update methods and startPlay do nothing before getView.
 */
package com.lorranor.live.ui.dynamic.expand

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ActivityOptionsCompat

import com.lorranor.live.R
import com.lorranor.live.ui.activity.FollowFullVideoActivity
import com.lorranor.live.ui.dynamic.entity.Msgdetail
import com.lorranor.live.utils.DensityUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import kotlinx.android.synthetic.main.item_dynamic_horizontal_video.view.*

/**
 * 横向视频
 */
class DynamicDetailHorizontalVideoExpand : DynamicDetailBaseExpand<Msgdetail>() {
    private var view:View? = null
    // Created anew on each getView call, so each inflated view gets its own player helper.
    private var videoExpand:VideoPlayExpand ? = null

    override fun getView(context: Context): View? {
        view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_horizontal_video, null)
        view?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        videoExpand = VideoPlayExpand()
        super.getView(context)
        return view
    }

    override fun updatedUiData(data: Msgdetail?) {
        super.updatedUiData(data)
        view?.apply {
            data?.let { data ->
                val layoutParams = fl_video.layoutParams
                // The width is the screen width minus 119dp, and the height is 0.6 of that. For
                // example, a 1080px screen at density 3 loses 357px, giving 723 by 433.
                layoutParams.width = (DensityUtils.getWidthInPx(context) - DensityUtils.dip2px(context,119.0f)).toInt()
                layoutParams.height = (layoutParams.width * 0.6).toInt()
                fl_video.layoutParams=layoutParams
                dv_dynamic_head_view.uiSetData(data,0){isBool,notifyPosition->
                    dv_dynamic_head_view.foldText(isBool)
                }
                dv_dynamic_h_footer_view.uiSetData(data,data.position,index)
                // The player is wired up before onBind registers the callback that opens the
                // full-screen player.
                videoExpand?.recyclerItemNormalHolder(fl_video)
                videoExpand?.onBind(0,data){
                    // Requires the view's context to be an Activity. The result comes back under
                    // request code 100, and the transition shares the player view under the name
                    // "player".
                    val intent = Intent( context, FollowFullVideoActivity::class.java)
                    intent.putExtra("videoUrl", data.video)
                    intent.putExtra("coverUrl", data.cover_url)
                    intent.putExtra("position", data.position)
                    intent.putExtra("seek", GSYVideoManager.instance().currentPosition)
                    (context as Activity).startActivityForResult(intent,100, ActivityOptionsCompat.makeSceneTransitionAnimation(context as Activity, fl_video , "player").toBundle())
                }
                // Every bind starts playback again from data.seek, so rebinding the same item
                // restarts the video at that point.
                fl_video.setSeekOnStart(data.seek)
                fl_video.startPlayLogic()
                // A tap on the video surface launches the same full-screen screen, with the same
                // extras, as the onBind callback.
                fl_video?.surface_container?.setOnClickListener {
                    val intent = Intent( context, FollowFullVideoActivity::class.java)
                    intent.putExtra("videoUrl", data.video)
                    intent.putExtra("coverUrl", data.cover_url)
                    intent.putExtra("position", data.position)
                    intent.putExtra("seek", GSYVideoManager.instance().currentPosition)
                    (context as Activity).startActivityForResult(intent,100, ActivityOptionsCompat.makeSceneTransitionAnimation(context as Activity, fl_video , "player").toBundle())
                }
            }

        }
    }

    override fun updateLikeView() {
        view?.let {
            val footerView =  it.dv_dynamic_h_footer_view
            footerView?.updateLike(t)
        }
    }

    override fun updateCommentNumberVisible(list: List<*>?) {
        view?.let {
            val footerView =  it.dv_dynamic_h_footer_view
            footerView?.updateCommentNumberVisible(list)
        }
    }

    override fun updateCommentNumber(number: Int) {
        view?.let {
            val footerView =  it.dv_dynamic_h_footer_view
            footerView?.updateCommentNumber(number)
        }
    }

    override fun reduceCommentNumber(number: Int) {
        view?.apply {
            dv_dynamic_h_footer_view.reduceCommentNumber(number)
        }
    }

    // Lets a caller restart inline playback from a given position on the already-bound player.
    override fun startPlay(seek:Long){
        view?.apply {
            fl_video.setSeekOnStart(seek)
            fl_video.startPlayLogic()
        }
    }
}
