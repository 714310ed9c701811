/*
 * Builds the detail-screen row for a post that shows one square picture. getView inflates and
 * stores the layout and must run first. updatedUiData hides the topic and address sections and
 * sizes the image. It also fills the head and footer views, loads the first small picture and
 * installs a tap handler that bundles data for ReadBigImageUtil. The like and comment methods
 * forward to the footer view.
 */
package com.lorranor.live.ui.dynamic.expand

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorranor.live.R
import com.lorranor.live.ui.dynamic.entity.Msgdetail
import com.lorranor.live.ui.dynamic.util.ReadBigImageUtil
import com.lorranor.live.ui.dynamic.view.DynamicItemFooterView
import com.lorranor.live.ui.dynamic.view.DynamicItemHeadView
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GlideUtil
import com.star.baselibrary.util.GsonUtils

/**
 * @feature:动态详情 头像动态
 */
class DynamicDetailProfilePictureExpand : DynamicDetailBaseExpand<Msgdetail>() {

    private var view: View? = null
    override fun getView(context: Context): View {
        view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_profile_picture, null)
        view?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        super.getView(context)
        // view was assigned from inflate just above, so the non-null assertion holds.
        return view!!
    }

    override fun updatedUiData(s: Msgdetail?) {
        super.updatedUiData(s)
        view?.let {
            it.findViewById<ConstraintLayout>(R.id.cl_topic).visibility = View.GONE
            it.findViewById<TextView>(R.id.tv_address).visibility = View.GONE
            val layoutParams = it.findViewById<ImageView>(R.id.img_content).layoutParams
            // The side is 52% of the pixel width from DensityUtils, truncated. For example, 1080
            // px gives 561 px for both width and height.
            layoutParams.width = (DensityUtils.getWidthInPx(it.context) * 0.52).toInt()
            layoutParams.height = layoutParams.width
            it.findViewById<ImageView>(R.id.img_content).layoutParams = layoutParams
            it.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).uiSetData(s, 0) { isRead, model -> it.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).foldText(isRead) }
            it.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).uiSetData(
                s,
                s?.position ?: 0,
                index
            )
            // Only the first entry is loaded, with R.mipmap.default_livr_mine as the default
            // image. A null or empty list leaves the image untouched.
            s?.imgs_detail?.let { list ->
                if (list.isNotEmpty()) {
                    GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(
                        it.context,
                        list[0].smallpicture,
                        it.findViewById<ImageView>(R.id.img_content),
                        R.mipmap.default_livr_mine
                    )
                }

            }

            // Reinstalled on every update, so the listener always captures the latest s.
            it.findViewById<ImageView>(R.id.img_content).setOnClickListener { _ ->
                if (s?.picture?.size == 0) {
                    return@setOnClickListener
                }
                val bundle = Bundle()
                // Fixed at 0 because only one picture is offered.
                bundle.putInt("position", 0)
                bundle.putInt("adapterPosition", s?.position ?: 0)
                s?.picture?.let { data ->
                    if (data.isNotEmpty()) {
                        // Stores the raw first entry, set only when picture has one.
                        bundle.putString("json", data[0])
                    }
                }
                // The launch sits inside this block, so a null or empty imgs_detail builds the
                // bundle but shows nothing, even if picture has entries.
                s?.imgs_detail?.let { data ->
                    if (data.isNotEmpty()) {
                        bundle.putString("smallJson", data[0].smallpicture ?: "")
                        bundle.putString("bean", GsonUtils.toJson(toBean.invoke(s)))
                        // Uses the inflated view's context; a non-Activity context makes the tap a
                        // no-op.
                        val context = it.context
                        if (context is Activity) {
                            ReadBigImageUtil.init(context, bundle).formatImageData().show()
                        }
                    }
                }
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
