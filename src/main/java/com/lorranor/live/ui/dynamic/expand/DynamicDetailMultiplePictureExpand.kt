/*
 * Builds the detail-screen row for a post with several pictures. getView inflates the layout and
 * stores it in view. updatedUiData then fills that layout and must run after getView, because a
 * null view skips the whole UI block. Each update builds an adapter, attaches it as a three-column
 * grid, fills the head and footer views and adds the small-picture strings from imgs_detail.
 * Tapping a cell packs the post data into a Bundle for ReadBigImageUtil. The like and comment
 * methods forward to the footer view.
 */
package com.lorranor.live.ui.dynamic.expand

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R
import com.lorranor.live.ui.dynamic.entity.Msgdetail
import com.lorranor.live.ui.dynamic.util.ReadBigImageUtil
import com.lorranor.live.ui.dynamic.view.DynamicItemFooterView
import com.lorranor.live.ui.dynamic.view.DynamicItemHeadView
import com.lorranor.live.ui.live.adapter.AddImageAdapter
import com.lorranor.live.utils.RecycleViewManager
import com.garderio.baseandroid.base.BaseAdapter
import com.star.baselibrary.util.GsonUtils
import java.util.LinkedList

/**
 * @feature: 动态详情 多图片
 */
class DynamicDetailMultiplePictureExpand : DynamicDetailBaseExpand<Msgdetail>() {

    /**
     * Null until getView runs, so every later method uses safe calls and does nothing before then.
     */
    private var view: View? = null
    override fun getView(context: Context): View? {
        // Inflated with a null parent, so layout params are set by hand on the next line.
        view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_multiple_pictures, null)
        view?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The base result is ignored; the locally inflated view is returned.
        super.getView(context)
        return view
    }

    override fun updatedUiData(s: Msgdetail?) {
        super.updatedUiData(s)
        // A fresh adapter per call means strings added by an earlier update are not carried into
        // the new grid.
        val adapter = AddImageAdapter()
        adapter.setOnItemClickListener(object : BaseAdapter.OnClickListener() {
            override fun onClick(position: Int, id: Int) {
                val bundle = Bundle()
                bundle.putInt("position", position)
                bundle.putInt("adapterPosition", s?.position ?: 0)
                bundle.putString("json", getListToString(s?.picture))
                // Read at tap time, so it holds the small-picture strings added at the end of
                // updatedUiData, while json comes from s.picture.
                bundle.putString("smallJson", getListToString(adapter.list))
                bundle.putString("bean", GsonUtils.toJson(toBean.invoke(s)))
                val context = context
                // ReadBigImageUtil is only started from an Activity; with any other context the
                // tap does nothing.
                if (context is Activity) {
                    ReadBigImageUtil.init(context, bundle).formatImageData().show()
                }
            }
        })
        adapter.setTotalSpacing(46f)
        // Three equal parts matches the span count of 3 passed to recycleGridLayout below.
        adapter.setEqualParts(3)
        adapter.setScale(1)
        adapter.deleteImageVisible(false)
        view?.let {
            RecycleViewManager.recycleGridLayout.invoke(it.findViewById<RecyclerView>(R.id.rc_content), adapter, 3)
            // The callback ignores model and folds the head view's text according to isRead.
            it.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).uiSetData(s, 0) { isRead, model -> it.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).foldText(isRead) }
            it.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).uiSetData(
                s,
                s?.position ?: 0,
                index
            )
        }
        // A null imgs_detail leaves the grid empty. A null smallpicture becomes an empty string,
        // so indices stay aligned: three entries with the middle one missing give three strings,
        // the middle one empty.
        s?.imgs_detail?.let {
            val size = it.size
            val list = LinkedList<String>()
            for (i in 0 until size) {
                val data = it[i].smallpicture ?: ""
                list.add(data)
            }
            adapter.addAllList(list)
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
