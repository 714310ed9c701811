/*
 * Binds image thumbnails into a grid whose cell size comes from three public fields, and reports
 * taps to the shared item-click listener by position. Each cell is sized from the screen width,
 * loads a rounded thumbnail with a placeholder, and shows a corner badge for long or gif images.
 * The fields are read on every bind, so set them before the list binds.
 */
package com.lorranor.live.ui.dynamic.adapter

import android.view.View
import android.widget.ImageView
import com.lorranor.live.R
import com.lorranor.live.ui.dynamic.entity.ImgsDetail
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GlideUtil
import com.garderio.baseandroid.base.BaseAdapter

class NineGridImageAdapter : BaseAdapter<ImgsDetail, BaseAdapter.MyViewHolder>() {
    var totalSpacing = 0f //间距
    var equalParts = 1 //几等分
    var scale = 1 //比例值
    override fun initContentView(viewType: Int): Int {
        return R.layout.item_nine_grid_image
    }

    override fun onBaseBindViewHolder(position: Int, bean: ImgsDetail, viewHolder: MyViewHolder) {
        with(viewHolder.itemView){
            val layoutParams = findViewById<ImageView>(R.id.img_content).layoutParams
            // For example, a 1080 px screen less 30 dp of totalSpacing at 3x density (90 px)
            // leaves 990; with equalParts 3 that gives 330 px per cell. equalParts must not be 0.
            layoutParams.width = (DensityUtils.getWidthInPx(context) - DensityUtils.dip2px(context,totalSpacing)).toInt() / equalParts
            // scale is an Int, so the height is a whole multiple of the width, and the default 1
            // keeps cells square.
            layoutParams.height = (layoutParams.width * scale)
            findViewById<ImageView>(R.id.img_content).layoutParams = layoutParams
            // A badge of "-1" makes the thumbnail fully transparent, but the cell still takes its
            // space and the image still loads.
            findViewById<ImageView>(R.id.img_content).alpha = if (bean.badge == "-1") 0f else 1f
            GlideUtil.getInstance().loadLiveRectangleHWCustomCorner(context, bean.smallpicture, findViewById(R.id.img_content),5f, R.mipmap.image_placeholder_long_2)
            when (bean.badge){
                "long" ->{
                    findViewById<ImageView>(R.id.image_type_nine).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.image_type_nine).setImageResource(R.mipmap.image_long_picture)
                }
                "gif" ->{
                    findViewById<ImageView>(R.id.image_type_nine).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.image_type_nine).setImageResource(R.mipmap.image_gif_picture)
                }
                else->{
                    // Hiding here clears a long or gif badge left on a recycled cell.
                    findViewById<ImageView>(R.id.image_type_nine).visibility = View.GONE
                }
            }
            setOnClickListener {
                onItemClickListener?.onClick(position)
            }
        }
    }
}
