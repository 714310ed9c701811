/*
 * Binds a feed item that shows one square image, the first imgs_detail entry, together with its
 * header and footer views. On each bind the image is resized to 29% of the screen width and loaded
 * through GlideUtil with rounded corners. Tapping the image opens the big-image viewer with the
 * first picture. Tapping elsewhere on the row opens DynamicDetailActivity. foldText passes header
 * fold changes to the head view only for the matching position.
 */
package com.lorranor.live.ui.dynamic.expand

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.lorranor.live.R
import com.lorranor.live.ui.dynamic.activity.DynamicDetailActivity
import com.lorranor.live.ui.dynamic.entity.DynamicData
import com.lorranor.live.ui.dynamic.view.DynamicItemFooterView
import com.lorranor.live.ui.dynamic.view.DynamicItemHeadView
import com.lorranor.live.ui.dynamic.util.ReadBigImageUtil
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.RepeatClickUtil
import com.star.baselibrary.util.GsonUtils

class DynamicGifPictureExpand : DynamicBaseExpand() {

    override fun getViewId(): Int =
        R.layout.item_dynamic_gif_picture

    override fun getViewType(position: Int, t: DynamicData?): Int {
        // The view type is render_type + 1, and 12 when the item or its msgdetail is null.
        return if (t != null && t.msgdetail != null) t.msgdetail!!.render_type + 1
        else 12
    }

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return DynamicGifPictureViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: DynamicData?) {
        super.onBindViewHolder(holder, position, bean)
        if (holder is DynamicGifPictureViewHolder) {
            holder.itemView.apply {
                val layoutParams = findViewById<ImageView>(R.id.img_content).layoutParams
                // For example, a 1080 px wide screen gives 313.2, which truncates to 313 px. The
                // next line sets the height to the same value, so the image is square.
                layoutParams.width = (DensityUtils.getWidthInPx(context) * 0.29).toInt()
                layoutParams.height = layoutParams.width
                findViewById<ImageView>(R.id.img_content).layoutParams = layoutParams

                findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).uiSetData(bean?.msgdetail, position, pageIndex)
                findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).uiSetData(bean?.msgdetail, position) { isOpen, itemPosition ->
                    bean?.expand?.foldText(isOpen, itemPosition)
                }
                // Loads only when at least one detail exists, using the first entry's
                // smallpicture, a 5f corner value and the default_livr_mine resource.
                if (bean?.msgdetail?.imgs_detail?.isNotEmpty() == true) {
                    GlideUtil.getInstance().loadLiveRectangleHWCustomCorner(context, bean?.msgdetail?.imgs_detail?.get(0)?.smallpicture, findViewById<ImageView>(R.id.img_content), 5f, R.mipmap.default_livr_mine)
                }


                findViewById<ImageView>(R.id.img_content).setOnClickListener {
                    // Returns early only when picture exists and is empty. If bean, msgdetail or
                    // picture is null, execution continues and "json" becomes null.
                    if (bean != null && bean.msgdetail != null && bean.msgdetail!!.picture != null && bean.msgdetail!!.picture!!.isEmpty()) return@setOnClickListener
                    val bundle = Bundle()
                    bundle.putInt("position", 0)
                    bundle.putInt("adapterPosition", position)
                    bundle.putString("json", bean?.msgdetail?.picture?.get(0))
                    // The viewer opens only when imgs_detail has an entry and the context is an
                    // Activity. Otherwise the bundle is dropped and nothing happens.
                    if (bean?.msgdetail?.imgs_detail?.isNotEmpty() == true) {
                        bundle.putString("smallJson", bean!!.msgdetail!!.imgs_detail!![0].smallpicture)
                        bundle.putString("bean", GsonUtils.toJson(toBean(bean.msgdetail)))
                        bundle.putInt("index", bean.expand?.pageIndex ?: 0)
                        if (context is Activity) {
                            ReadBigImageUtil.init(context as Activity, bundle).formatImageData().show()
                        }
                    }
                }

                setOnClickListener {
                    // Follows the same rule as the four-picture row: the detail screen opens only
                    // when isFastClick returns true, with fcmid defaulting to 0.
                    if (RepeatClickUtil.isFastClick()) {
                        val bundle = Bundle()
                        bundle.putInt("id", bean?.fcmid ?: 0)
                        bundle.putInt("adapterPosition", position)
                        bundle.putInt("pageIndex", pageIndex)
                        startActivity(DynamicDetailActivity::class.java, bundle)
                    }
                }
            }
        }
    }

    /**
     * Acts only when the stored holder is of this type and the position matches
     * viewHolderPosition.
     */
    override fun foldText(isOpen: Boolean, position: Int) {
        if (viewHolder is DynamicGifPictureViewHolder) {
            val holder = viewHolder as DynamicGifPictureViewHolder
            if (position == viewHolderPosition) {
                holder.itemView.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).foldText(isOpen)
            }
        }
    }
}
