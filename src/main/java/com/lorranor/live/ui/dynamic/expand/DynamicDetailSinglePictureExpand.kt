/*
 * Builds and fills a feed item that shows one square picture between a header view and a footer
 * view. getView inflates the layout and keeps it in `view`. updatedUiData and the like and comment
 * updaters all look up child views on `view`, so they do nothing until getView has run.
 * updatedUiData sizes the image, binds the header and footer, loads the first small picture, and
 * sets a tap handler that opens a large-image viewer with the picture data packed in a Bundle.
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
import com.lorranor.live.ui.dynamic.view.DynamicItemFooterView
import com.lorranor.live.ui.dynamic.view.DynamicItemHeadView
import com.lorranor.live.ui.dynamic.util.ReadBigImageUtil
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GlideUtil
import com.star.baselibrary.util.GsonUtils

//只包含一张图片的图文
class DynamicDetailSinglePictureExpand : DynamicDetailBaseExpand<Msgdetail>() {
    /**
     * Set only by getView; while it is null, every update method returns without effect.
     */
    private var view: View? = null

    override fun getView(context: Context): View? {
        view = LayoutInflater.from(context)
            .inflate(R.layout.item_dynamic_single_picture, null)
        val windowParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        view?.layoutParams = windowParams
        // The base getView runs after `view` is inflated and sized, and its result is ignored in
        // favour of `view`.
        super.getView(context)
        return view
    }

    override fun updatedUiData(t: Msgdetail?) {
        super.updatedUiData(t)
        t?.let {
            view?.let { view ->
                val layoutParams =
                    view.findViewById<ImageView>(R.id.img_content).layoutParams
                // The image width is 52% of the screen width, for example 1080 px times 0.52 gives
                // 561.6, truncated to 561; the height is set to the same value, so the image is
                // square.
                layoutParams.width = (DensityUtils.getWidthInPx(view.context) * 0.52).toInt()
                layoutParams.height = layoutParams.width
                view.findViewById<ImageView>(R.id.img_content).layoutParams = layoutParams

                val footView = view.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)
                footView.uiSetData(t, t.position, index)

                view.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view)
                    .uiSetData(t, 0) { parent, _ ->
                        view.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).foldText(parent)
                    }

                // Only the first entry's smallpicture is loaded; if the list is null or empty, no
                // image load is requested.
                t.imgs_detail?.let {
                    if (it.size > 0) {
                        GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(
                            view.context,
                            it[0].smallpicture,
                            view.findViewById(R.id.img_content), R.mipmap.default_livr_mine
                        )
                    }
                }
                // The viewer opens only when imgs_detail has at least one entry and the view's
                // context is an Activity; otherwise the tap does nothing.
                view.findViewById<ImageView>(R.id.img_content).setOnClickListener {
                    val bundle = Bundle()
                    bundle.putInt("position", 0)
                    bundle.putInt("adapterPosition", t.position)
                    t.imgs_detail?.let {
                        if (it.size > 0) {
                            // "json" first holds the small picture URL.
                            bundle.putString("json", it[0].smallpicture)
                            t.picture?.let {
                                if (it.size > 0) {
                                    // The order matters: the small URL is copied into "smallJson"
                                    // before "json" is overwritten with the first entry of
                                    // picture. If picture is null or empty, "json" keeps the small
                                    // URL and "smallJson" is never set.
                                    bundle.putString("smallJson", bundle.getString("json"))
                                    bundle.putString("json", it[0])
                                }
                            }
                            bundle.putString("bean",GsonUtils.toJson(toBean(t)))
                            if (view.context is Activity) {
                                ReadBigImageUtil.init(
                                    view.context as Activity,
                                    bundle
                                )
                                    .formatImageData()
                                    .show()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This method and the three comment updaters below forward to the footer view and are no-ops
     * before getView.
     */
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
}
