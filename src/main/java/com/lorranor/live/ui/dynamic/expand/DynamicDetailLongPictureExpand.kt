/*
 * Shows a long-picture post as one detail item. The item has a single thumbnail sized from the
 * screen width, plus a header, a footer and a tap that opens the large-image viewer. getView must
 * run first: every other method works on the inflated view and does nothing while it is null. The
 * thumbnail is the first imgs_detail small picture loaded through GlideUtil. A tap packs the first
 * picture, its small version and the serialized post into a Bundle for ReadBigImageUtil. Like and
 * comment-count updates go straight to the footer view.
 */
package com.lorranor.live.ui.dynamic.expand

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.lorranor.live.R
import com.lorranor.live.ui.dynamic.entity.Msgdetail
import com.lorranor.live.ui.dynamic.util.ReadBigImageUtil
import com.lorranor.live.ui.dynamic.view.DynamicItemFooterView
import com.lorranor.live.ui.dynamic.view.DynamicItemHeadView
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GlideUtil
import com.star.baselibrary.util.GsonUtils

class DynamicDetailLongPictureExpand : DynamicDetailBaseExpand<Msgdetail>() {
    private var view: View? = null

    override fun getView(context: Context): View? {
        view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_long_picture, null)
        view?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        super.getView(context)
        return view
    }

    override fun updatedUiData(data: Msgdetail?) {
        super.updatedUiData(data)
        view?.run {
            findViewById<ImageView>(R.id.img_content).apply {
                val layoutParams = layoutParams
                // Width is 31% of the screen and height 1.7 times that width; on a 1080px screen,
                // 1080*0.31=334.8 gives 334 and 334*1.7=567.8 gives 567.
                layoutParams.width = (DensityUtils.getWidthInPx(context) * 0.31).toInt()
                layoutParams.height = (layoutParams.width * 1.7).toInt()
                setLayoutParams(layoutParams)
            }

            //初始化UI
            findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).uiSetData(data, data?.position ?: 0, index)
            findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).uiSetData(data, 0) { fold, _ ->
                findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).foldText(fold)
            }
            // The image loads only when imgs_detail has an entry; otherwise the thumbnail is left
            // unchanged.
            if (!data?.imgs_detail.isNullOrEmpty())
                GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(context, data?.imgs_detail?.get(0)?.smallpicture, findViewById(R.id.img_content), R.mipmap.default_livr_mine)

            findViewById<ImageView>(R.id.img_content).setOnClickListener {
                // Only an empty picture list stops here; a null list fails the size check and goes
                // on, and "json" is then simply not added.
                if (data?.picture?.size == 0) return@setOnClickListener
                val bundle = Bundle()
                // Position 0, because only the first picture is shown.
                bundle.putInt("position", 0)
                bundle.putInt("adapterPosition", data?.position ?: 0)
                if (!data?.picture.isNullOrEmpty()) bundle.putString("json", data?.picture?.get(0))
                // Without imgs_detail the viewer never opens, even if picture has entries.
                if (!data?.imgs_detail.isNullOrEmpty()) {
                    bundle.putString("smallJson", data?.imgs_detail?.get(0)?.smallpicture)
                } else {
                    return@setOnClickListener
                }
                // The post is converted by toBean and sent as JSON under "bean".
                bundle.putString("bean", GsonUtils.toJson(toBean(data)))
                // The viewer opens only when the view's context is an Activity; in any other
                // context the tap has no effect.
                if (context is Activity) (ReadBigImageUtil.init(context as Activity, bundle).formatImageData().show())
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
}
