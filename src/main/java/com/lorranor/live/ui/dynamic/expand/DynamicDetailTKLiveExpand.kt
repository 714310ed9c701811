/*
 * Builds and refreshes one item for a live-stream post. getView inflates the layout and keeps it
 * in the view field. updatedUiData then fills the shared head and footer views, plus a cover
 * image, title and price taken from the data's systemplus. The like and comment update methods
 * forward to the footer view in that same layout, so they do nothing until getView has run.
 */
package com.lorranor.live.ui.dynamic.expand

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.lorranor.live.R
import com.lorranor.live.ui.dynamic.entity.Msgdetail
import com.lorranor.live.ui.dynamic.view.DynamicItemFooterView
import com.lorranor.live.ui.dynamic.view.DynamicItemHeadView
import com.lorranor.live.utils.GlideUtil

class DynamicDetailTKLiveExpand : DynamicDetailBaseExpand<Msgdetail>() {

    /**
     * Set only by getView; every other method reaches its child views through it and skips its
     * work while it is null.
     */
    private var view: View? = null

    override fun getView(context: Context): View? {
        view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_tk_live, null)
        // The layout is inflated with no parent, so explicit params make the item fill the width
        // and wrap its height.
        view?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Called after view is assigned; its result is discarded and this class's own view is
        // returned.
        super.getView(context)
        return view
    }

    /**
     * 刷新ui界面
     */
    override fun updatedUiData(data: Msgdetail?) {
        super.updatedUiData(data)


        view?.apply {
            // The topic block and address line are hidden for every live post, whatever the data
            // holds.
            findViewById<ConstraintLayout>(R.id.cl_topic).apply {
                visibility = View.GONE
            }

            findViewById<TextView>(R.id.tv_address).apply {
                visibility = View.GONE
            }

            // The fold callback looks the head view up again by id and applies the fold state it
            // reports.
            findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).uiSetData(data,0) { isFoldAll, headView ->
                findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).foldText(isFoldAll)
            }

            findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).uiSetData(data,data?.position ?: 0,index)


            // Skipped when data or systemplus is null, so the cover, title and price keep whatever
            // they showed before.
            data?.systemplus?.apply {

                //loading live webp picture cover
                GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(context,
                    img,
                    findViewById<ImageView>(R.id.img_goods_bg),
                    R.mipmap.default_livr_mine)

                findViewById<TextView>(R.id.tv_goods_name).apply {
                    // A null or empty title or price shows as empty text, never as the word null.
                    text = if (title.isNullOrEmpty()) "" else title
                }

                findViewById<TextView>(R.id.tv_money_label).apply {
                    text = if (price.isNullOrEmpty()) "" else price
                }
            }


        }
    }


    override fun updateLikeView() {

        view?.apply {
            findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).updateLike(t)
        }
    }

    override fun updateCommentNumberVisible(list: List<*>?) {
        view?.apply {
            findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).updateCommentNumberVisible(list)
        }
    }


    override fun updateCommentNumber(commentNum: Int) {
        view?.apply {
            findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).updateCommentNumber(commentNum)
        }
    }

    /**
     * Forwards num unchanged; the footer view applies the reduction.
     */
    override fun reduceCommentNumber(num: Int) {
        view?.apply {

            findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).reduceCommentNumber(num)
        }
    }



}
