/*
 * Lays out each DynamicData item as a video cover cell, three to a row, and opens a full-screen
 * player when its play icon is tapped. Binding sizes the cover, reloads its image and sets the
 * click listener again, so a recycled view carries nothing over from its last item.
 */
package com.lorranor.live.ui.dynamic.adapter

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import com.lorranor.live.R
import com.lorranor.live.ui.activity.FollowFullVideoActivity
import com.lorranor.live.ui.dynamic.entity.DynamicData
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GlideUtil
import com.garderio.baseandroid.base.BaseAdapter
import com.shuyu.gsyvideoplayer.GSYVideoManager

class TipCircleVideoAdapter :
    BaseAdapter<DynamicData, BaseAdapter.MyViewHolder>() {

    override fun initContentView(viewType: Int): Int {
        return R.layout.item_tip_circle_video
    }

    override fun onBaseBindViewHolder(
        position: Int,
        bean: DynamicData,
        viewHolder: MyViewHolder
    ) {
        viewHolder.itemView.let {
            val imgCircleContent = it.findViewById<ImageView>(R.id.img_circle_content)
            val imgLayoutParams = imgCircleContent.layoutParams

            // Three covers per row, with a 112:148 aspect ratio
            val screenWidth = DensityUtils.getWidthInPx(it.context)
            // 38dp is taken off the screen width before it is split into three: if 966px remain,
            // each cover is 322px wide and 322 * 148 / 112 = 425px high after integer division.
            val dynamicViewWidth = screenWidth - DensityUtils.dip2px(it.context, 38f)
            imgLayoutParams.width = dynamicViewWidth.toInt() / 3
            imgLayoutParams.height = imgLayoutParams.width * 148 / 112
            // Setting layoutParams again makes the view request a new layout, so the changed size
            // is applied.
            it.findViewById<ImageView>(R.id.img_circle_content).layoutParams = imgLayoutParams


            // The earlier image is cleared first, so a recycled view without a cover URL shows none.
            imgCircleContent.setImageDrawable(null)
            // The cover loads only when both msgdetail and its cover_url are non-null; otherwise
            // the cleared image stays.
            bean.msgdetail?.let { msgdetail ->
                if (msgdetail.cover_url != null) {
                    GlideUtil.getInstance().loadWebpDefaultCorner(
                        it.context,
                        bean.msgdetail?.cover_url,
                        it.findViewById<ImageView>(R.id.img_circle_content)
                    )
                }

            }

            // The player gets the video and cover URLs (null when msgdetail is null), empty
            // position and pageIndex strings, and the shared GSYVideoManager's position as seek.
            // The view's context must be an Activity for the cast, and the result comes back under
            // request code 100.
            it.findViewById<ImageView>(R.id.img_play_video).setOnClickListener { _ ->
                val intent = Intent(it.context, FollowFullVideoActivity::class.java)
                intent.putExtra("videoUrl", bean.msgdetail?.video)
                intent.putExtra("coverUrl", bean.msgdetail?.cover_url)
                intent.putExtra("position", "")
                intent.putExtra("pageIndex", "")
                val currentPos = GSYVideoManager.instance().currentPosition
                intent.putExtra("seek", currentPos)
                (it.context as Activity).startActivityForResult(intent, 100)
            }
        }
    }
}
