/*
 * Binds a feed item that shows several pictures. Each bind builds a fresh three-column picture
 * grid, fills the head and footer views, and wires up the clicks. Tapping a picture packs the
 * item's picture lists and its serialized bean into a Bundle, then opens the big-image viewer with
 * the GRASS type. Tapping the item itself converts it to a GetMsg.ListBean and sends it to
 * observers. The base class holds viewHolder and viewHolderPosition, and updateVideoLikeUI and
 * foldText compare these with the position they are given before they change any views.
 */
package com.lorranor.live.thr.expand

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bx.shopMall.bean.MyFouncs
import com.lorranor.live.R
import com.lorranor.live.ui.dynamic.entity.ImgsDetail
import com.lorranor.live.ui.dynamic.util.ImageEnum
import com.lorranor.live.ui.dynamic.util.ReadBigImageUtil
import com.lorranor.live.ui.dynamic.view.DynamicItemFooterView
import com.lorranor.live.ui.dynamic.view.DynamicItemHeadView
import com.lorranor.live.ui.live.adapter.MultiplePictureAdapter
import com.lorranor.live.utils.GsonUtils
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.utils.RepeatClickUtil
import com.garderio.baseandroid.base.BaseAdapter
import com.star.baselibrary.entity.GetMsg
import com.star.baselibrary.util.intface.ObserverManager

import java.util.LinkedList

/**
 * 草地
 * 多张图片
 */
class GrassMultiplePictureExpand : GrassBaseExpand<MyFouncs.ListDTO>() {

    /**
     * position is the row in the outer list; the click listeners capture it, and it is also passed
     * to the head and footer views.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        bean: MyFouncs.ListDTO
    ) {
        super.onBindViewHolder(holder, position, bean)

        // A new adapter is created on every bind, so pictures from a recycled row are not carried
        // over.
        val multiplePictureAdapter = MultiplePictureAdapter()
        multiplePictureAdapter.setOnItemClickListener(object : BaseAdapter.OnClickListener() {
            override fun onClick(p: Int, o: Int) {

                // The adapter list is read when the click happens, so it already holds the images
                // added at the end of this bind; entries whose smallpicture is null are left out.
                val linkedList = LinkedList<String>()

                for (index in 0 until multiplePictureAdapter.size()) {
                    val smallpicture = (multiplePictureAdapter.list[index] as ImgsDetail).smallpicture
                    if (smallpicture != null) {
                        linkedList.add(smallpicture)
                    }
                }

                val bundle = Bundle().apply {
                    putInt("position", p)
                    putInt("adapterPosition", position)
                    // If picture is null or is not a list, an empty list is serialized instead.
                    putString("json", getListToString((bean?.picture as? MutableList<String>) ?: mutableListOf()))
                    putString("smallJson", getListToString(linkedList))
                    putInt("index", pageIndex)
                    putString("bean", com.star.baselibrary.util.GsonUtils.toJson(toBean.invoke(bean)))
                }

                // If the context is not an Activity, tapping a picture does nothing.
                if (context is Activity) {
                    ReadBigImageUtil.init(context as Activity, bundle).formatImageData().setType(ImageEnum.GRASS).show()
                }

            }
        })

        // These settings are applied before the adapter is handed to the grid setup below.
        multiplePictureAdapter.totalSpacing = if (pageIndex == 8) 70f else 46f
        multiplePictureAdapter.equalParts = 3
        multiplePictureAdapter.scale = 1

        if (holder is GrassMultiplePictureViewHolder) {

            val itemView = holder.itemView
            RecycleViewManager.recycleGridLayout.invoke(
                itemView.findViewById<RecyclerView>(R.id.rc_content),
                multiplePictureAdapter,
                3
            )

            //头部
            itemView.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view)
                .uiSetData(bean, position) { isOpen: Boolean, position: Int ->
                    this.foldText(
                        isOpen,
                        position
                    )
                }
            //底部
            itemView.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)
                .uiSetData(bean, position, pageIndex)

            itemView.setOnClickListener {

                // The event is sent only when isFastClick returns true.
                if (RepeatClickUtil.isFastClick()) {

                    // 防点透
                    val json: String = GsonUtils.getInsatance().beanToJson(bean)
                    // The item bean is turned into a GetMsg.ListBean by writing it to JSON and
                    // reading it back; this local name hides the outer bean.
                    val bean: GetMsg.ListBean? =
                        GsonUtils.getInsatance().jsonTobean(json, GetMsg.ListBean::class.java)

                    ObserverManager.getInstance().notifyObserver(1020, "", bean)
                }

            }

            // imgs_detail is round-tripped through JSON to get ImgsDetail objects; if parsing
            // yields null, the grid stays empty.
            val pics = com.star.baselibrary.util.GsonUtils.toJson(bean?.imgs_detail)
            val imgs_detail: List<ImgsDetail>? =
                GsonUtils.getInsatance().jsonToList(pics, ImgsDetail::class.java)
            if (imgs_detail != null) {
                multiplePictureAdapter.addAllList(imgs_detail)
            }

        }
    }

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return GrassMultiplePictureViewHolder(view)
    }

    override fun getViewId(): Int {
        return R.layout.item_dynamic_multiple_pictures
    }

    override fun updateVideoLikeUI(num: Int, stats: Int, p: Int) {
        // A like update for any other row position is ignored, so a stale holder is not
        // relabelled.
        if (viewHolderPosition == p) {
            if (viewHolder is GrassMultiplePictureViewHolder) {
                val itemView = (viewHolder as GrassMultiplePictureViewHolder).itemView
                itemView.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)
                    .findViewById<TextView>(R.id.tv_like)
                    .text = num.toString()
                // A stats value of 1 shows the liked icon, and any other value shows the default
                // icon.
                itemView.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)
                    .findViewById<TextView>(R.id.tv_like)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(
                        if (stats == 1) R.mipmap.icon_dynamic_like else R.mipmap.icon_dynamic_like_default,
                        0, 0, 0
                    )
            }
        }
    }

    /**
     * The head view's fold callback, set in onBindViewHolder, calls this; the fold state changes
     * only for the tracked row.
     */
    override fun foldText(isOpen: Boolean, position: Int) {
        if (viewHolder is GrassMultiplePictureViewHolder) {
            val itemView = (viewHolder as GrassMultiplePictureViewHolder).itemView
            if (position == viewHolderPosition) {
                itemView.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view)
                    .foldText(isOpen)
            }
        }
    }
}
