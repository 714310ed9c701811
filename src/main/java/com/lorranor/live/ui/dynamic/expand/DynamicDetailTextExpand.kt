/*
 * Text-only variant of the item. getView inflates the plain text layout and stores it, and
 * updatedUiData binds the head and footer views to the data. The like and comment methods pass
 * their changes to the footer view inside the stored layout. Until getView has run the stored view
 * is null, and each of these calls does nothing.
 */
package com.lorranor.live.ui.dynamic.expand

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lorranor.live.R
import com.lorranor.live.ui.dynamic.entity.Msgdetail
import com.lorranor.live.ui.dynamic.view.DynamicItemFooterView
import com.lorranor.live.ui.dynamic.view.DynamicItemHeadView

class DynamicDetailTextExpand : DynamicDetailBaseExpand<Msgdetail>() {

    /**
     * Held between calls so later updates reach the same inflated layout.
     */
    private var view: View? = null

    override fun getView(context: Context): View? {
        view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_text,null)
        // Inflated with no parent, so the full-width, wrap-content params are set here by hand.
        view?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        super.getView(context)
        return view
    }

    /**
     * 刷新ui界面
     */
    override fun updatedUiData(data: Msgdetail?) {
        super.updatedUiData(data)

        view?.apply {
            // A null data or a missing position gives the footer position 0.
            findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).uiSetData(data,data?.position ?: 0,index)

            // The fold callback finds the head view again by id and applies the fold state it
            // reports.
            findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).uiSetData(data,0) { isFoldAll, headView ->
                findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).foldText(isFoldAll)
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
     * Forwards num as given; the footer view does the decrement.
     */
    override fun reduceCommentNumber(num: Int) {
        view?.apply {
            findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).reduceCommentNumber(num)
        }
    }



}
