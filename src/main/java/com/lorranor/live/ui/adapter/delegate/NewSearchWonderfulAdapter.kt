/*
 * Binds each VideoInfo into a cell that shows its description and WebP cover, and sizes the cover
 * frame on every bind. Tapping a cell copies the adapter's list into an intent and opens
 * VideoListScrollActivity with the tapped position.
 */
package com.lorranor.live.ui.adapter.delegate

import android.content.Intent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.lorranor.live.R
import com.lorranor.live.entity.response.VideoInfo
import com.lorranor.live.ui.activity.VideoListScrollActivity
import com.lorranor.live.utils.GlideUtil
import com.garderio.baseandroid.base.BaseAdapter
import com.star.baselibrary.util.ScreenUtils
import com.star.baselibrary.util.SizeUtils

class NewSearchWonderfulAdapter : BaseAdapter<VideoInfo, BaseAdapter.MyViewHolder>() {

    override fun initContentView(viewType: Int): Int {
        return R.layout.adapter_wonderful_item
    }

    override fun onBaseBindViewHolder(position: Int, bean: VideoInfo, viewHolder: MyViewHolder) {
        val itemView = viewHolder.itemView
        val tv_desc = itemView.findViewById<TextView>(R.id.tv_desc)
        tv_desc.text = bean.describe
        val iv_cover = itemView.findViewById<ImageView>(R.id.iv_cover)
        GlideUtil.getInstance().loadWebp(itemView.context, bean.cover_url, iv_cover)

        // The click handler keeps the position from bind time, while the list is read only when
        // the cell is tapped.
        itemView.setOnClickListener {
            itemView.context.startActivity(Intent(itemView.context,
                    VideoListScrollActivity::class.java).also {
                // The list is copied into a new ArrayList because putParcelableArrayListExtra
                // takes an ArrayList.
                val infoList: ArrayList<VideoInfo> = arrayListOf()
                infoList.addAll(list)
                it.putParcelableArrayListExtra("videoinfolist", infoList)
                it.putExtra("pos", position)
            })
        }
        val fl = itemView.findViewById<FrameLayout>(R.id.fl)
        val layoutParams = fl.layoutParams as ConstraintLayout.LayoutParams
        layoutParams?.let {
            // Width is a third of the screen width minus 30dp. For example, on a 1080 px screen at
            // density 3, it is (1080 - 90) / 3 = 330 px, and the height is 330 × 1.5856353 ≈ 523
            // px.
            val screenWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30f)) / 3
            it.width = screenWidth
            it.height = (screenWidth * 1.5856353f).toInt() //按照宽高比例来
            val setLayoutParams = itemView.findViewById<FrameLayout>(R.id.fl)
            setLayoutParams.layoutParams = it
        }
    }
}
