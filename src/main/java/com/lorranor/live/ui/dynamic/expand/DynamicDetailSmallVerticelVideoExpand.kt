/*
 * Builds and fills a feed item that plays one video in a portrait-shaped player between a header
 * and a footer. getView inflates the layout and creates a VideoPlayExpand. updatedUiData sizes the
 * player, binds the header and footer, hands the player to that VideoPlayExpand, and starts
 * playback from the item's seek position. A tap, through either the onBind callback or the
 * player's surface, opens FollowFullVideoActivity with a shared-element transition and request
 * code 100. That launch passes the current playback position so the full-screen player can resume
 * from it. startPlay restarts the inline player at a given offset.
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

//纯视频
class DynamicDetailSmallVerticelVideoExpand : DynamicDetailBaseExpand<Msgdetail>() {
    /**
     * Set only in getView; every update method and startPlay does nothing while it is null.
     */
    private var view: View? = null
    /**
     * Created in getView, so it is null until getView has run and the ?. calls are skipped.
     */
    private var videoExpand: VideoPlayExpand? = null

    override fun getView(context: Context): View? {
        view = LayoutInflater.from(context)
            .inflate(R.layout.item_dynamic_vertical_video, null)
        val windowParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        view?.layoutParams = windowParams
        videoExpand = VideoPlayExpand()
        super.getView(context)
        return view

    }

    override fun updatedUiData(t: Msgdetail?) {
        super.updatedUiData(t)
        view?.let { it ->
            val layoutParams =
                it.findViewById<DynamicPlayVideo>(R.id.fl_video).layoutParams
            // The width is 42.4% of the screen and the height is 1.24 times that. For example,
            // 1080 px gives 457.92, truncated to 457, and a height of 566.68, truncated to 566,
            // which yields a portrait box.
            layoutParams.width = (DensityUtils.getWidthInPx(it.context) * 0.424).toInt()
            layoutParams.height = (layoutParams.width * 1.24).toInt()
            it.findViewById<DynamicPlayVideo>(R.id.fl_video).layoutParams = layoutParams

            val footView = it.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)
            // A null item gives position 0; the header and footer are still bound with the null
            // item.
            footView.uiSetData(t, t?.position?:0, index)

            it.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view)
                .uiSetData(t, 0) { parent, _ ->
                    it.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).foldText(parent)
                }
            // Player binding, autoplay and tap handling happen only for a non-null item.
            if (t != null) {
                // The player is passed to videoExpand before onBind is called with index 0, the
                // item and the full-screen launch callback.
                videoExpand?.recyclerItemNormalHolder(it.findViewById<DynamicPlayVideo>(R.id.fl_video))
                videoExpand?.onBind(0, t) {
                    val intent = Intent(it.context, FollowFullVideoActivity::class.java)
                    intent.putExtra("videoUrl", t.video)
                    intent.putExtra("coverUrl", t.cover_url)
                    intent.putExtra("position", t.position)
                    // The seek value comes from the shared GSYVideoManager playback position, so
                    // the full-screen activity receives where the inline video currently is.
                    intent.putExtra("seek", GSYVideoManager.instance().currentPosition)
                    // The player view is the shared element under the name "player".
                    val activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        it.context as Activity,
                        it.findViewById(R.id.fl_video),
                        "player"
                    )
                    (it.context as Activity).startActivityForResult(
                        intent,
                        100,
                        activityOptions.toBundle()
                    )

                }
                // setSeekOnStart must come before startPlayLogic so playback begins at the item's
                // stored seek offset instead of the start.
                it.findViewById<DynamicPlayVideo>(R.id.fl_video).setSeekOnStart(t.seek)
                it.findViewById<DynamicPlayVideo>(R.id.fl_video).startPlayLogic()
                // A tap on the player's surface container launches the same full-screen activity
                // with the same extras as the onBind callback.
                it.findViewById<DynamicPlayVideo>(R.id.fl_video)?.surface_container?.setOnClickListener { _ ->
                    val intent = Intent(it.context, FollowFullVideoActivity::class.java)
                    intent.putExtra("videoUrl", t.video)
                    intent.putExtra("coverUrl", t.cover_url)
                    intent.putExtra("position", t.position)
                    intent.putExtra("seek", GSYVideoManager.instance().currentPosition)
                    val activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        it.context as Activity,
                        it.findViewById(R.id.fl_video),
                        "player"
                    )
                    (it.context as Activity).startActivityForResult(
                        intent,
                        100,
                        activityOptions.toBundle()
                    )
                }
            }
        }
    }

    override fun updateLikeView() {
        if (view != null) {
            val footView = view!!.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)
            footView.updateLike(t)
        }
    }

    override fun updateCommentNumberVisible(list: List<*>?) {
        if (view != null) {
            val footView = view!!.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)
            footView.updateCommentNumberVisible(list)
        }
    }

    override fun updateCommentNumber(number: Int) {
        if (view != null) {
            val footView = view!!.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)
            footView.updateCommentNumber(number)
        }
    }

    override fun reduceCommentNumber(number: Int) {
        if (view != null) {
            val footView = view!!.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)
            footView.reduceCommentNumber(number)
        }
    }

    /**
     * Restarts inline playback from the given offset, again setting the seek before starting
     * playback.
     */
    override fun startPlay(seek: Long) {
        view?.let { it ->
            it.findViewById<DynamicPlayVideo>(R.id.fl_video).setSeekOnStart(seek)
            it.findViewById<DynamicPlayVideo>(R.id.fl_video).startPlayLogic()
        }
    }
}
