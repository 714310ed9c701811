/*
 * Binds image items in a detail list, one image per item with tag markers drawn over it. Each bind
 * first runs imageLayoutFormation, which sizes the image from the screen width and the bean's
 * ratios and rebuilds the tag views on the layout_tag layer. After that, only the part of
 * smallpicture before the first "?" is loaded into img_detail. Taps are resolved through
 * onViewClickListener: a view it returns opens goods detail for that tag's sku_id, and no view
 * falls back to onItemClickListener.
 */
package com.lorranor.live.thr.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.lorranor.live.R
import com.lorranor.live.thr.entity.GrassImageBean
import com.lorranor.live.ui.activity.MainGoodsDetailActivity
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.view.new_view.GrassTagView
import com.garderio.baseandroid.base.BaseAdapter

class GrassBigImageDetailAdapter() :
    BaseAdapter<GrassImageBean, BaseAdapter.MyViewHolder>() {

    var barHight = 0
    override fun initContentView(viewType: Int): Int =
        R.layout.item_grass_detail_image

    /**
     * Asked on each touch-up for the view under the point; a returned view must carry an Int tag
     * indexing systemplusBean.
     */
    var onViewClickListener: GetClickViewListener? = null

    override fun onBaseBindViewHolder(
        position: Int,
        bean: GrassImageBean,
        viewHolder: MyViewHolder
    ) {

        viewHolder.itemView.apply {
            imageLayoutFormation(viewHolder, bean, position)
            if (null != bean.imgDetail) {
                // For example, "a.jpg?w=100" splits so that "a.jpg" is loaded.
                var images: List<String> = bean.imgDetail.smallpicture.split("?")
                GlideUtil.getInstance().loadUrlDefaultXImg(
                    context,
                    images[0],
                    findViewById(R.id.img_detail),
                    R.mipmap.image_placeholder_long_2
                )
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun imageLayoutFormation(
        viewHolder: MyViewHolder,
        bean: GrassImageBean,
        position: Int
    ) {
        viewHolder.itemView?.apply {
            var imgDetail = findViewById<ImageView>(R.id.img_detail)
            var lParam = imgDetail.layoutParams
            // Width is the screen width times zoomFactor, for example 1080 × 0.5 = 540. Height
            // divides the full screen width, not the zoomed width, by firstImageRatio, for example
            // 1080 / 0.75 = 1440.
            lParam.width = (DensityUtils.getWidthInPx(context).toInt() * bean.imgDetail.zoomFactor).toInt()
            lParam.height =
                (DensityUtils.getWidthInPx(context) / bean.imgDetail.firstImageRatio).toInt()
            imgDetail!!.layoutParams = lParam
            // Recycled holders keep the old tag views, so they are cleared before the tags are
            // added again.
            findViewById<FrameLayout>(R.id.layout_tag).removeAllViews()
            bean?.systemplusBean?.forEachIndexed { index, systemplusBean ->
                val tagView = GrassTagView(context)
                // This index is read back on tap to look up the sku_id.
                tagView.tag = index
                tagView.setUpdateUI(if (bean != null) bean.systemplusBean else null, index)
                systemplusBean?.position?.let { pos ->
                    var density =
                        if (bean.imgDetail.density == 0.0) context.resources.displayMetrics.density else bean.imgDetail.density.toFloat()
                    // A position string like "{12,34}" loses its braces and is split on commas.
                    // With zoomFactor 0.5 and density 3, x becomes 12 × 0.5 × 3 = 18.
                    var strPos =
                        pos.replace("{", "").replace("}", "").split(",")
                    tagView.x =
                        strPos[0]!!.toFloat() * bean.imgDetail.zoomFactor * density
                    tagView.y =
                        strPos[1]!!.toFloat() * bean.imgDetail.zoomFactor * density

                }

                findViewById<FrameLayout>(R.id.layout_tag).addView(tagView)
                // A tag placed at or below the image bottom is moved up by the second value from
                // DensityUtils.getViewSize; this runs after addView.
                if (tagView.y >= lParam.height) {
                    tagView.y =
                        (lParam.height - DensityUtils.getViewSize(tagView).get(1)).toFloat()
                }
                // Direction 1 hides the left view and direction 0 hides the right view; any other
                // value shows both.
                tagView.leftViewVisible(systemplusBean.direction != 1)
                tagView.rightViewVisible(systemplusBean.direction != 0)
            }
            // A tap on a tag opens its goods detail; a tap elsewhere counts as an item click
            findViewById<FrameLayout>(R.id.layout_tag).setOnTouchListener(object :
                View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    // Only ACTION_UP acts, but returning true consumes every event, so the touch
                    // stream stays with this layer.
                    if (event!!.action == MotionEvent.ACTION_UP) {
                        var view = onViewClickListener?.view(position, event!!.x, event!!.y)
                        if (null != view) {
                            val intentGoods =
                                Intent(view!!.context, MainGoodsDetailActivity::class.java)
                            // The cast assumes the listener returned one of the tag views built
                            // above.
                            val index = view.tag as Int
                            intentGoods.putExtra(
                                "sku_id",
                                getListT(position)?.systemplusBean?.get(index)?.goodsmsg?.sku_id
                            )
                            view.context.startActivity(intentGoods)
                        } else {
                            onItemClickListener?.onClick(position)
                        }
                    }
                    return true
                }
            })


        }

    }


}
