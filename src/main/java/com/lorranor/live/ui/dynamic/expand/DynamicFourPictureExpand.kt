/*
 * Binds a feed item whose pictures appear in a three-column grid, together with its header and
 * footer views. Each bind creates a new NineGridImageAdapter, fills it from the item's
 * imgs_detail, adds blank cells with badge "-1", and attaches it to rc_content. Tapping a real
 * cell gathers the small-picture URLs of the non-blank cells and opens the big-image viewer with
 * the item's data in a Bundle. Tapping elsewhere on the row opens DynamicDetailActivity. foldText
 * passes a header expand or collapse on to the head view only when the given position matches
 * viewHolderPosition.
 */
package com.lorranor.live.ui.dynamic.expand

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.lorranor.live.R
import com.lorranor.live.ui.dynamic.activity.DynamicDetailActivity
import com.lorranor.live.ui.dynamic.adapter.NineGridImageAdapter
import com.lorranor.live.ui.dynamic.entity.DynamicData
import com.lorranor.live.ui.dynamic.entity.ImgsDetail
import com.lorranor.live.ui.dynamic.view.DynamicItemFooterView
import com.lorranor.live.ui.dynamic.view.DynamicItemHeadView
import com.lorranor.live.ui.dynamic.util.ReadBigImageUtil
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.utils.RepeatClickUtil
import com.garderio.baseandroid.base.BaseAdapter
import com.star.baselibrary.util.GsonUtils

import java.util.LinkedList

class DynamicFourPictureExpand : DynamicBaseExpand() {

    override fun getViewId(): Int =
        R.layout.item_dynamic_four_pictures

    override fun getViewType(position: Int, t: DynamicData?): Int {
        // The view type is render_type + 1, and 3 when the item or its msgdetail is null.
        return if (t != null && t.msgdetail != null) t.msgdetail!!.render_type + 1
        else 3
    }

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return DynamicFourPictureViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: DynamicData?) {
        super.onBindViewHolder(holder, position, bean)
        val adapter = NineGridImageAdapter()
        adapter.setOnItemClickListener(object : BaseAdapter.OnClickListener() {
            override fun onClick(itemPosition: Int) {
                if ((adapter.list!![itemPosition] as ImgsDetail).badge == "-1") return
                val list = LinkedList<String>()
                // Keeps grid order and skips blank cells and cells whose smallpicture is null, so
                // the list lines up with the real pictures only.
                for (i in 0 until adapter.size()) {
                    (adapter.list!![i] as ImgsDetail).takeIf { it.badge != "-1" }?.smallpicture?.let {
                        list.add(it)
                    }
                }
                val bundle = Bundle()
                // Converts a grid index into an index among the real pictures. For example,
                // A,B,C,D becomes A,B,blank,C,D,blank, so tapping C at index 3 gives 2. Index 2
                // itself is blank and has already returned.
                bundle.putInt("position", if (itemPosition > 1) itemPosition - 1 else itemPosition)
                bundle.putInt("adapterPosition", position)
                // Falls back to an empty list when picture is null or is not a mutable list.
                bundle.putString("json", getListToString((bean?.msgdetail?.picture as? MutableList<String>) ?: mutableListOf()))
                bundle.putString("smallJson", getListToString(list))
                bundle.putString("bean", GsonUtils.toJson(toBean(bean!!.msgdetail)))
                bundle.putInt("index", bean.expand?.pageIndex ?: 0)
                if (context is Activity) {
                    ReadBigImageUtil.init(context as Activity, bundle).formatImageData().show()
                }
            }
        })

        // Total spacing is 68 when the expand's pageIndex is 8 and 44 otherwise, including when
        // bean or expand is null.
        val totalSpacing = if (bean != null && bean.expand != null && bean.expand!!.pageIndex == 8) 70f - 2f else 44f
        adapter.totalSpacing = totalSpacing
        adapter.equalParts = 3
        adapter.scale = 1

        if (holder is DynamicFourPictureViewHolder) {
            holder.itemView.apply {
                RecycleViewManager.recycleGridLayout(findViewById<RecyclerView>(R.id.rc_content), adapter, 3)
                findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).uiSetData(bean?.msgdetail, position, pageIndex)
                // The callback forwards the fold state to the expand held by the bean, which then
                // runs foldText for that position.
                findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).uiSetData(bean?.msgdetail, position) { isOpen, itemPosition ->
                    bean?.expand?.foldText(isOpen, itemPosition)
                }
                val imgsDetail = bean?.msgdetail?.imgs_detail
                if (imgsDetail != null) {
                    adapter.addAllList(imgsDetail)
                    // empty cells with badge "-1" pad the grid; clicks on them are ignored
                    if (adapter.size() > 2) {
                        adapter.list!!.add(2, ImgsDetail(0, "", 0, 0,"","", "-1", ""))
                    }
                    // This check runs after the first insertion. Four pictures reach size 5 and
                    // get a trailing blank, which gives two rows of two. Three pictures reach only
                    // size 4 and get none.
                    if (adapter.size() > 4) {
                        adapter.list!!.add(ImgsDetail(0, "", 0, 0,"","", "-1", ""))
                    }
                    // Needed because the blank cells are inserted directly into the list after
                    // addAllList.
                    adapter.notifyDataSetChanged()
                }

                setOnClickListener {
                    // The detail screen opens only when isFastClick returns true. It receives
                    // fcmid, or 0 when the bean is null, plus this row's position and pageIndex.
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
     * Acts only when the stored holder is of this type and the position matches, so fold events
     * from other rows leave this row's header alone.
     */
    override fun foldText(isOpen: Boolean, position: Int) {
        if (viewHolder is DynamicFourPictureViewHolder) {
            val holder = viewHolder as DynamicFourPictureViewHolder
            if (position == viewHolderPosition) {
                holder.itemView.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).foldText(isOpen)
            }
        }
    }
}
