/*
 * Builds a multi-picture dynamic item: it inflates a layout, fills a grid adapter with the item's
 * images, and binds the shared head and footer views. Placeholder entries with badge "-1" are
 * mixed into the grid and ignore taps. Tapping a real image puts the full picture list, the
 * small-picture list, the tapped index and a JSON copy of the item into a Bundle and opens the
 * big-image viewer. The like and comment hooks forward to the footer view, so they do nothing
 * until getView has stored the view.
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
import com.lorranor.live.ui.dynamic.adapter.NineGridImageAdapter
import com.lorranor.live.ui.dynamic.entity.ImgsDetail
import com.lorranor.live.ui.dynamic.entity.Msgdetail
import com.lorranor.live.ui.dynamic.util.ReadBigImageUtil
import com.lorranor.live.ui.dynamic.view.DynamicItemFooterView
import com.lorranor.live.ui.dynamic.view.DynamicItemHeadView
import com.lorranor.live.utils.RecycleViewManager
import com.garderio.baseandroid.base.BaseAdapter
import com.star.baselibrary.util.GsonUtils
import java.util.LinkedList

class DynamicDetailFourPictureExpand: DynamicDetailBaseExpand<Msgdetail>(){
    private var view:View?=null


    /**
     * The layout is inflated with no parent, so its layout params are set by hand before being
     * returned.
     */
    override fun getView(context: Context): View? {

        view =LayoutInflater.from(context).inflate(R.layout.item_dynamic_four_pictures,null)
        view?.layoutParams= ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        super.getView(context)
        return view
    }

    /**
     * Builds a new adapter and click listener on every call, so calling this again replaces the
     * grid's contents rather than appending to them.
     */
    override fun updatedUiData(data: Msgdetail?) {
        super.updatedUiData(data)
        val adapter= NineGridImageAdapter()
        adapter.setOnItemClickListener(object :BaseAdapter.OnClickListener(){
            // position is the adapter index, which counts placeholders; with four images the grid
            // is img0, img1, placeholder, img2, img3, placeholder, so tapping img2 gives 3.
            override fun onClick(position: Int) {
                //badge 为 -1 的占位条目不响应点击
                if ((adapter.list[position]).badge == "-1") return
                //获取所有item的小图路径
                val smList:MutableList<String> = LinkedList()

                // Walks every adapter entry, placeholders included, and collects each non-null
                // small-picture path.
                for(i in 0 until adapter.size()) {
                    val imgsDetail = adapter.list[i]
                    val itemPath = imgsDetail.smallpicture
                    if(itemPath!=null) smList.add(itemPath)
                }

                val bundle= Bundle()
                bundle.putInt("position",position)
                bundle.putInt("adapterPosition",data?.position?:0)
                // If picture is null or not a MutableList, an empty list is used, so "json"
                // becomes "".
                bundle.putString("json",getListToString((data?.picture as? MutableList<String>) ?: mutableListOf()))
                bundle.putString("smallJson",getListToString(smList))
                bundle.putString("bean",GsonUtils.toJson(toBean(data)))
                // The viewer opens only when the stored context is an Activity; otherwise the tap
                // does nothing.
                if(context is Activity) {
                    ReadBigImageUtil.init(context as Activity,bundle).formatImageData().show()
                }
            }
        })
        // These are set before the adapter gets any items.
        adapter.totalSpacing = 168f
        adapter.equalParts = 2
        adapter.scale = 1
        view?.run {
            RecycleViewManager.recycleGridLayout(findViewById<RecyclerView>(R.id.rc_content),adapter,3)
            // The footer gets the item's position, or 0 when it is missing, together with this
            // helper's index, which is -1 unless a caller set it.
            findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).uiSetData(data,data?.position?:0,this@DynamicDetailFourPictureExpand.index)
            // The head view's callback passes its first argument to foldText on that same head
            // view.
            findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).uiSetData(data,0){
                b, t->
                findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view
                ).foldText(b)
            }
            // When data or imgs_detail is null the adapter stays empty and is never notified.
            data?.let {msg->
                msg.imgs_detail?.run {
                    adapter.addAllList(this)
                    //插入 badge 为 -1 的占位条目
                    if(adapter.size()>2){
                        adapter.list.add(2,ImgsDetail(0,"",0,0,"","","-1",""))
                    }
                    if(adapter.size()>4){
                        adapter.addT(ImgsDetail(0,"",0,0,"","","-1",""))
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Passes t, which is null until updatedUiData has run.
     */
    override fun updateLikeView() {
        view?.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)?.updateLike(t)
    }

    override fun updateCommentNumberVisible(it: List<*>?) {
        view?.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)?.updateCommentNumberVisible(it)
    }

    override fun updateCommentNumber(num: Int) {
        view?.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)?.updateCommentNumber(num)
    }

    override fun reduceCommentNumber(del_num: Int) {
        view?.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)?.reduceCommentNumber(del_num)
    }

}
