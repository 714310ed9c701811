/*
 * Shows a live-broadcast post as one detail item. getView inflates the layout, gives it full width
 * and content height, and creates the VideoPlayExpand before handing off to the base class.
 * updatedUiData hides the topic and address rows and sizes the video from the screen width. It
 * also picks the live or ended badge, shows the viewer count, binds the player and fills the
 * header and footer. Every later call looks up its child views in the inflated view again, and
 * does nothing if getView has not run, since view is still null.
 */
package com.lorranor.live.ui.dynamic.expand

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.lorranor.live.R
import com.lorranor.live.gsyvideoplayer.video.DynamicPlayVideo
import com.lorranor.live.ui.dynamic.entity.Msgdetail
import com.lorranor.live.ui.dynamic.view.DynamicItemFooterView
import com.lorranor.live.ui.dynamic.view.DynamicItemHeadView
import com.lorranor.live.utils.DensityUtils

class DynamicDetailLiveExpand : DynamicDetailBaseExpand<Msgdetail>() {
    private var view: View? = null
    private var videoExpand: VideoPlayExpand? = null


    override fun getView(context: Context): View? {
        // Inflated with a null root, so no parent supplies layout params; the next line sets them
        // so the item fills the width and wraps its height.
        view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_live, null)
        view?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Created here, so updatedUiData must follow getView, or the player binding is skipped
        // through the null-safe call.
        videoExpand = VideoPlayExpand()
        super.getView(context)
        return view
    }

    override fun updatedUiData(data: Msgdetail?) {
        super.updatedUiData(data)
        view?.apply {
            findViewById<ConstraintLayout>(R.id.cl_topic).visibility = View.GONE
            findViewById<TextView>(R.id.tv_address).visibility = View.GONE
            val layoutParams = findViewById<DynamicPlayVideo>(R.id.dv_video).layoutParams
            // Width is 47% of the screen and height 1.023 times that width; on a 1080px screen,
            // 1080*0.47=507.6 gives 507 and 507*1.023=518.661 gives 518.
            layoutParams.width = (DensityUtils.getWidthInPx(context) * 0.47).toInt()
            layoutParams.height = (layoutParams.width * 1.023).toInt()
            findViewById<DynamicPlayVideo>(R.id.dv_video).layoutParams = layoutParams
            // Only the string "1" counts as live; any other value, or null data, shows the ended
            // badge.
            findViewById<ImageView>(R.id.img_living).setImageResource(if (data?.systemplus?.islive == "1") R.mipmap.image_broadcast_live_zbz else R.mipmap.image_broadcast_live_zbgb)
            // For example, a comfrom of 12 displays "12人观看"; a null value clears the text.
            findViewById<TextView>(R.id.tv_living_number).text = data?.systemplus?.comfrom?.let { "${it}人观看" } ?: ""

            videoExpand?.apply {
                this.recyclerItemNormalHolder(findViewById(R.id.dv_video))
                // Binds at position 0, and the player's click action sends "DYNAMIC_LIVE" with the
                // systemplus id through callBack; nothing happens if callBack is null.
                onBind(0,data) {
                    callBack?.invoke("DYNAMIC_LIVE", data?.systemplus?.id)
                }
            }

            //初始化UI
            findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).uiSetData(data, data?.position
                ?: 0, index)
            // The footer is filled first and then hidden.
            findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).viewVisible(false)
            findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).uiSetData(data, 0) { fold, _ ->
                findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).foldText(fold)
            }
            // A tap on the surface container sends the same "DYNAMIC_LIVE" event as the player
            // binding.
            findViewById<DynamicPlayVideo>(R.id.dv_video)?.surface_container?.setOnClickListener {
                callBack?.invoke("DYNAMIC_LIVE", data?.systemplus?.id)
            }
        }
    }

    override fun updateLikeView() {
        view?.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)?.updateLike(t)
    }


    override fun updateCommentNumberVisible(list: List<*>?) {
        view?.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)?.updateCommentNumberVisible(list)
    }


    override fun updateCommentNumber(number: Int) {
        view?.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)?.updateCommentNumber(number)
    }

    override fun reduceCommentNumber(number: Int) {
        view?.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)?.reduceCommentNumber(number)
    }

    override fun startPlay(seek: Long) {
        view?.apply {
            findViewById<DynamicPlayVideo>(R.id.dv_video).apply {
                // seekOnStart must be set before startPlayLogic for playback to begin at the seek
                // offset.
                seekOnStart = seek
            }

            findViewById<DynamicPlayVideo>(R.id.dv_video).startPlayLogic()
        }
    }

    override fun updateLiveStats(roomId: Int) {
        view?.apply {
            // The badge changes only when roomId equals t's systemplus id, and this only switches
            // it to the ended image, never back to live.
            if (roomId == t?.systemplus?.id) {
                findViewById<ImageView>(R.id.img_living).setImageResource(R.mipmap.image_broadcast_live_zbgb)
            }
        }
    }
}
