/*
 * Binds a feed row that shows a three-column grid of pictures between a head view and a footer
 * view. Each bind builds a new MultiplePictureAdapter and attaches a cell click handler that opens
 * the image viewer on the tapped cell. It then sets the grid spacing, attaches the adapter to the
 * row's RecyclerView and fills it from imgs_detail last. The head's fold callback goes through the
 * entry's expand back to foldText, which refolds only the matching row, and a tap on the row
 * itself opens the detail screen.
 */
package com.lorranor.live.ui.dynamic.expand

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R
import com.lorranor.live.ui.dynamic.activity.DynamicDetailActivity
import com.lorranor.live.ui.dynamic.entity.DynamicData
import com.lorranor.live.ui.dynamic.entity.ImgsDetail
import com.lorranor.live.ui.dynamic.util.ReadBigImageUtil
import com.lorranor.live.ui.dynamic.view.DynamicItemFooterView
import com.lorranor.live.ui.dynamic.view.DynamicItemHeadView
import com.lorranor.live.ui.live.adapter.MultiplePictureAdapter
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.utils.RepeatClickUtil
import com.garderio.baseandroid.base.BaseAdapter
import com.star.baselibrary.util.GsonUtils
import java.util.LinkedList

class DynamicMultiplePictureExpand : DynamicBaseExpand() {
    override fun getViewId(): Int {
        return R.layout.item_dynamic_multiple_pictures
    }

    /**
     * The type is render_type plus one, or 2 when bean or msgdetail is null.
     */
    override fun getViewType(position: Int, bean: DynamicData?): Int {
        return  bean?.msgdetail?.run {
            this.render_type + 1
        }?:2
    }

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return DynamicMultiplePictureViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: DynamicData?) {
        super.onBindViewHolder(holder, position, bean)
        // A fresh adapter is made on each bind, so the grid holds only the pictures of the entry
        // bound now.
        val adapter = MultiplePictureAdapter()
        adapter.setOnItemClickListener(object : BaseAdapter.OnClickListener(){
            override fun onClick(cellPosition: Int, viewId: Int) {
                // The list is read from the adapter at tap time, so it holds the items added at
                // the end of the bind; entries with a null smallpicture are left out.
                val list = LinkedList<String>()
                (0 until adapter.size()).forEach {
                    val imgsDetail = adapter.list[it] as ImgsDetail
                    imgsDetail.smallpicture?.let { t ->
                        list.add(t)
                    }
                }
                val bundle = Bundle()
                // cellPosition is the tapped grid cell, and position is the feed row.
                bundle.putInt("position",cellPosition)
                bundle.putInt("adapterPosition",position)
                // Falls back to the small pictures when picture is null. Requires bean to be
                // non-null, otherwise !! throws. This smart-casts bean for the lines below.
                bundle.putString("json", getListToString((bean!!.msgdetail?.picture ?: list) as MutableList<String>))
                bundle.putString("smallJson", getListToString(list))
                bundle.putString(
                    "bean",
                    GsonUtils.toJson(toBean(bean.msgdetail))
                )
                bundle.putInt("index", bean.expand?.pageIndex ?: 0)
                // The expand's own context is used here, not the cell's; the viewer opens only
                // when that context is an Activity.
                val context = this@DynamicMultiplePictureExpand.context
                if (context is Activity) {
                    ReadBigImageUtil.init(context, bundle).formatImageData().show()
                }
            }
        })
        // A pageIndex of 8 gets 70f of total spacing; every other value gets 46f.
        val totalSpacing = if (bean?.expand?.pageIndex == 8) 70f else 46f
        adapter.totalSpacing = totalSpacing
        adapter.equalParts = 3
        adapter.scale = 1
        if (holder is  DynamicMultiplePictureViewHolder) {
            val itemView = holder.itemView
            // Three columns, matching equalParts above.
            RecycleViewManager.recycleGridLayout(itemView.findViewById<RecyclerView>(R.id.rc_content), adapter,3)
            itemView.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).uiSetData(bean?.msgdetail,position){ isOpen, position ->
                bean?.expand?.foldText(isOpen, position)
            }
            itemView.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).uiSetData(bean?.msgdetail,position,pageIndex)
            itemView.setOnClickListener {
                // Opens the detail screen only when isFastClick returns true; fcmid falls back to
                // 0.
                if (RepeatClickUtil.isFastClick()){
                    val bundle = Bundle()
                    bundle.putInt("id", bean?.fcmid ?: 0)
                    bundle.putInt("adapterPosition",position)
                    bundle.putInt("pageIndex",pageIndex)
                    startActivity(DynamicDetailActivity::class.java,bundle)
                }
            }
            bean?.msgdetail?.let {
                // Items are added after the adapter is attached; a null imgs_detail leaves the
                // grid empty.
                if (it.imgs_detail!=null){
                    adapter.addAllList(it.imgs_detail)
                }
            }
        }
    }

    override fun foldText(isOpen: Boolean, position: Int) {
        if (viewHolder is DynamicMultiplePictureViewHolder){
            let {
                (viewHolder as DynamicMultiplePictureViewHolder).run {
                    // Refolds the head text only on the row whose viewHolderPosition equals the
                    // callback's position.
                    if(position == viewHolderPosition){
                        itemView.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).foldText(isOpen)
                    }

                }
            }
        }
    }
}
