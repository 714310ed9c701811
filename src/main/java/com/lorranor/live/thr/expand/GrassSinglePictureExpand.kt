/*
 * Binds one feed item that shows a single picture: the image is sized square, a long/gif badge is
 * taken from the first image detail, the header and footer views get the item data, and the first
 * thumbnail is loaded. Tapping the image builds a Bundle with the first picture, its thumbnail and
 * the converted bean as JSON, then opens the large-image viewer. Tapping elsewhere on the item
 * converts the bean to GetMsg.ListBean through JSON and sends it to ObserverManager under code
 * 1020. foldText and updateVideoLikeUI change the inherited viewHolder only when the given
 * position equals viewHolderPosition, so calls for other rows do nothing.
 */
package com.lorranor.live.thr.expand

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bx.shopMall.bean.MyFouncs
import com.lorranor.live.R
import com.lorranor.live.ui.dynamic.util.ImageEnum
import com.lorranor.live.ui.dynamic.util.ReadBigImageUtil
import com.lorranor.live.ui.dynamic.view.DynamicItemFooterView
import com.lorranor.live.ui.dynamic.view.DynamicItemHeadView
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.GsonUtils
import com.lorranor.live.utils.RepeatClickUtil
import com.star.baselibrary.entity.GetMsg
import com.star.baselibrary.util.intface.ObserverManager
import com.star.baselibrary.util.GsonUtils as BaseGsonUtils

/**
 * 单图动态条目的拓展类型
 */
class GrassSinglePictureExpand : GrassBaseExpand<MyFouncs.ListDTO>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: MyFouncs.ListDTO) {
        // The base binding runs first; everything below applies only to holders created by
        // viewHolder(), which are GrassSinglePictureViewHolder.
        super.onBindViewHolder(holder, position, bean)
        if (holder is GrassSinglePictureViewHolder) {
            val itemView = holder.itemView

            val imageLayoutParam = itemView.findViewById<ImageView>(R.id.img_content).layoutParams
            // Width is 52% of the screen width, cut to an int: a 1080 px screen gives 561.6, so
            // 561 px, and the height copies it to keep the image square.
            imageLayoutParam.width = (DensityUtils.getWidthInPx(itemView.context) * 0.52).toInt()
            imageLayoutParam.height = imageLayoutParam.width
            // Assigning layoutParams back is what applies the new size.
            itemView.findViewById<ImageView>(R.id.img_content).layoutParams = imageLayoutParam

            // Only the first image detail sets the badge; it is hidden for any other badge, a null
            // badge or an empty list, so a recycled row never keeps an old badge.
            if (!bean?.imgs_detail.isNullOrEmpty()) {
                when (bean?.imgs_detail?.get(0)?.badge) {
                    "long" -> {
                        itemView.findViewById<ImageView>(R.id.image_type_sing).visibility = View.VISIBLE
                        itemView.findViewById<ImageView>(R.id.image_type_sing).setImageResource(R.mipmap.image_long_picture)
                    }
                    "gif" -> {
                        itemView.findViewById<ImageView>(R.id.image_type_sing).visibility = View.VISIBLE
                        itemView.findViewById<ImageView>(R.id.image_type_sing).setImageResource(R.mipmap.image_gif_picture)
                    }
                    else -> {
                        itemView.findViewById<ImageView>(R.id.image_type_sing).visibility = View.GONE
                    }
                }
            } else {
                itemView.findViewById<ImageView>(R.id.image_type_sing).visibility = View.GONE
            }
            // pageIndex is an inherited value passed on unchanged.
            itemView.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)
                .uiSetData(bean, position, pageIndex)
            // The header's fold callback comes back through foldText, which acts only if index
            // still matches viewHolderPosition.
            itemView.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).uiSetData(bean, position) { isOpen, index ->
                foldText(isOpen, index)
            }
            // With no image details, no load is started.
            if (!bean?.imgs_detail.isNullOrEmpty()) {
                GlideUtil.getInstance().loadLiveRectangleHWCustomCorner(
                    itemView.context,
                    bean?.imgs_detail?.get(0)?.smallpicture,
                    itemView.findViewById(R.id.img_content),
                    5f,
                    R.mipmap.image_placeholder_long_2
                )
            }

            // Visibility depends on picture and smallpicture, not on imgs_detail, so a thumbnail
            // can be loaded into a hidden view.
            itemView.findViewById<ImageView>(R.id.img_content).visibility = if (!bean?.picture.isNullOrEmpty() && !bean?.smallpicture.isNullOrEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }

            itemView.findViewById<ImageView>(R.id.img_content).setOnClickListener {
                val bundle = Bundle()
                // The viewer always starts at index 0 and gets only the first picture.
                bundle.putInt("position", 0)
                bundle.putInt("adapterPosition", position)
                val gsonPicture = bean?.picture?.get(0)
                bundle.putString("json", gsonPicture)
                // If reading the first thumbnail throws, the trace is printed and the bundle goes
                // on without "smallJson".
                try {
                    val smallPic = bean?.imgs_detail?.get(0)?.smallpicture
                    bundle.putString("smallJson", smallPic)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // toBean is an inherited converter; its result is serialized with the base library
                // GsonUtils.
                val convertedBean = toBean.invoke(bean)
                bundle.putString("bean", BaseGsonUtils.toJson(convertedBean))
                bundle.putInt("index", 0)
                // The viewer needs an Activity; from any other context the tap does nothing.
                if (itemView.context is Activity) {
                    ReadBigImageUtil
                        .init(itemView.context as Activity, bundle)
                        .formatImageData()
                        .setType(ImageEnum.GRASS)
                        .show()
                }
            }
            itemView.setOnClickListener {
                // The notification is sent only when isFastClick returns true; the JSON round trip
                // maps fields to GetMsg.ListBean by name.
                if (RepeatClickUtil.isFastClick()) {
                    val jsonTo: String = GsonUtils.getInsatance().beanToJson(bean)
                    val msgBean = GsonUtils.getInsatance().jsonTobean(jsonTo, GetMsg.ListBean::class.java)
                    ObserverManager.getInstance().notifyObserver(1020, "", msgBean)
                }
            }
        }
    }

    override fun viewHolder(view: View): RecyclerView.ViewHolder = GrassSinglePictureViewHolder(view)

    override fun getViewId(): Int = R.layout.item_dynamic_single_picture

    /**
     * Works on the shared inherited viewHolder, not on the holder passed to onBindViewHolder.
     */
    override fun foldText(isOpen: Boolean, position: Int) {
        val viewHolder = viewHolder
        if (viewHolder is GrassSinglePictureViewHolder) {

            val itemView = viewHolder.itemView
            if (position == viewHolderPosition) itemView.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).foldText(isOpen)
        }
    }

    /**
     * Sets the like count and the leading icon: stats 1 shows the liked icon, any other value the
     * default icon.
     */
    override fun updateVideoLikeUI(num: Int, stats: Int, p: Int) {
        val viewHolder = viewHolder
        if (viewHolderPosition == p && viewHolder is GrassSinglePictureViewHolder)
            viewHolder.itemView.run {
                this.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).findViewById<TextView>(R.id.tv_like).text = num.toString()
                this.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)
                    .findViewById<TextView>(R.id.tv_like)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(
                        if (stats == 1) R.mipmap.icon_dynamic_like else R.mipmap.icon_dynamic_like_default,
                        0,
                        0,
                        0
                    )
            }
    }

}
