/*
 * Shows a vertical video post. getView inflates the layout and creates a VideoPlayExpand helper.
 * updatedUiData sizes the player, binds the head and footer, hooks the player to the helper and
 * starts playback. Both the helper's callback and a tap on the player surface open
 * FollowFullVideoActivity with the video, cover, position and current playback time, using a
 * shared-element transition named "player" and request code 100. startPlay lets a caller restart
 * playback at a given offset, and like and comment changes go to the footer view.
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
import com.lorranor.live.gsyvideoplayer.video.DynamicPlayVideo
import com.lorranor.live.ui.activity.FollowFullVideoActivity
import com.lorranor.live.ui.dynamic.entity.Msgdetail
import com.lorranor.live.ui.dynamic.view.DynamicItemFooterView
import com.lorranor.live.ui.dynamic.view.DynamicItemHeadView
import com.lorranor.live.utils.DensityUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager

class DynamicDetailVerticelVideoExpand : DynamicDetailBaseExpand<Msgdetail>() {

    private var view: View? = null
    /**
     * Created in getView together with the layout and attached to the player on each data refresh.
     */
    private var videoExpand: VideoPlayExpand? = null

    override fun getView(context: Context): View? {
        view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_vertical_video,null)
        view?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        videoExpand = VideoPlayExpand()
        super.getView(context)
        return view
    }

    /**
     * 刷新ui界面
     */
    override fun updatedUiData(data: Msgdetail?) {
        super.updatedUiData(data)
        view?.apply {
            val layoutParams = findViewById<DynamicPlayVideo>(R.id.fl_video).layoutParams
            //设置播放器容器大小
            layoutParams.width = (DensityUtils.getWidthInPx(context) * 0.424).toInt()
            // Width is 0.424 of the screen width and height is 1.24 times that width; for example,
            // a 1080 px screen gives 457 × 566 after truncation.
            layoutParams.height = (layoutParams.width * 1.24).toInt()
            findViewById<DynamicPlayVideo>(R.id.fl_video).layoutParams = layoutParams

            findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).uiSetData(data,data?.position ?: 0,index)
            findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).uiSetData(data,0) { isFoldAll, headView ->
                findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).foldText(isFoldAll)
            }
            // Everything below, including starting playback, is skipped when data is null.
            data?.apply {
                videoExpand?.recyclerItemNormalHolder(findViewById<DynamicPlayVideo>(R.id.fl_video))
                videoExpand?.onBind(0,data){
                    // The Intent is built only when the callback fires, so the seek extra carries
                    // the global player's position at that moment, not at bind time.
                    Intent(context, FollowFullVideoActivity::class.java).apply {
                        putExtra("videoUrl",data.video)
                        putExtra("coverUrl",data.cover_url)
                        putExtra("position",data.position)
                        putExtra("seek",GSYVideoManager.instance().currentPosition)
                        // Needs the view's context to be an Activity; any other context makes this
                        // cast throw.
                        val option = ActivityOptionsCompat.makeSceneTransitionAnimation(context as Activity, findViewById<DynamicPlayVideo>(R.id.fl_video), "player");
                        (context as Activity).startActivityForResult(this, 100, option.toBundle())
                    }
                }
                // The start position is set before startPlayLogic so that playback begins there.
                findViewById<DynamicPlayVideo>(R.id.fl_video).setSeekOnStart(seek)
                findViewById<DynamicPlayVideo>(R.id.fl_video).startPlayLogic()


                // Tapping the video surface opens the same full-screen screen with the same extras
                // and transition as the bind callback.
                findViewById<DynamicPlayVideo>(R.id.fl_video)?.surface_container?.setOnClickListener {
                    Intent(context, FollowFullVideoActivity::class.java).apply {
                        putExtra("videoUrl",data.video)
                        putExtra("coverUrl",data.cover_url)
                        putExtra("position",data.position)
                        putExtra("seek",GSYVideoManager.instance().currentPosition)
                        val option = ActivityOptionsCompat.makeSceneTransitionAnimation(context as Activity, findViewById<DynamicPlayVideo>(R.id.fl_video), "player");
                        (context as Activity).startActivityForResult(this, 100, option.toBundle())
                    }

                }
            }




        }
    }




    override fun updateLikeView() {
        view?.apply {
            findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).updateLike(t)
        }
    }

    override fun updateCommentNumberVisible(list: List<*>?) {
        view?.apply {
            findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).updateCommentNumberVisible(list)
        }
    }


    override fun updateCommentNumber(commentNum: Int) {
        view?.apply {
            findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).updateCommentNumber(commentNum)
        }
    }

    override fun reduceCommentNumber(num: Int) {
        view?.apply {
            findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).reduceCommentNumber(num)
        }
    }

    /**
     *  开始播放
     */
    override fun startPlay(seek: Long) {
        // Has no effect before getView has inflated the layout; otherwise it seeks first, then
        // starts.
        view?.apply {
            findViewById<DynamicPlayVideo>(R.id.fl_video).setSeekOnStart(seek)
            findViewById<DynamicPlayVideo>(R.id.fl_video).startPlayLogic()
        }
    }

}
