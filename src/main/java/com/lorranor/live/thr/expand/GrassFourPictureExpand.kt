/*
 * Binds a feed item whose pictures sit in a three-column grid. onBindViewHolder fills a
 * NineGridImageAdapter from the item's imgs_detail and pads it with placeholder cells. A picture
 * tap opens the big-image viewer, and a tap on the whole item sends it to observers. foldText and
 * updateVideoLikeUI change the stored viewHolder only when the given position equals
 * viewHolderPosition, so updates meant for another row leave this one as it is.
 */
package com.lorranor.live.thr.expand

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bx.shopMall.bean.MyFouncs
import com.lorranor.live.R
import com.lorranor.live.ui.dynamic.adapter.NineGridImageAdapter
import com.lorranor.live.ui.dynamic.entity.ImgsDetail
import com.lorranor.live.ui.dynamic.util.ImageEnum
import com.lorranor.live.ui.dynamic.util.ReadBigImageUtil
import com.lorranor.live.ui.dynamic.view.DynamicItemFooterView
import com.lorranor.live.ui.dynamic.view.DynamicItemHeadView
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.utils.RepeatClickUtil
import com.garderio.baseandroid.base.BaseAdapter
import com.star.baselibrary.entity.GetMsg
import com.star.baselibrary.util.GsonUtils
import com.star.baselibrary.util.intface.ObserverManager
import java.util.LinkedList

class GrassFourPictureExpand : GrassBaseExpand<MyFouncs.ListDTO>() {
    override fun viewHolder(view: View): RecyclerView.ViewHolder? {
        return GrassFourPictureViewHolder(view)
    }
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        adapterPosition: Int,
        dto: MyFouncs.ListDTO
    ) {
        super.onBindViewHolder(holder, adapterPosition, dto)
        // Any other holder type gets only the base binding done by super.
        if (holder !is GrassFourPictureViewHolder) return
        // A new adapter is built on every bind, so the click listener below captures this bind's
        // dto and list.
        val adapter = NineGridImageAdapter()
        adapter.setOnItemClickListener(object : BaseAdapter.OnClickListener() {
            override fun onClick(position: Int) {
                val imgsDetail = adapter.list[position] as ImgsDetail
                // Placeholder cells open nothing, and the trailing placeholder is also caught
                // here.
                if (imgsDetail.badge=="-1"){ return}
                val paths: MutableList<String> = LinkedList()
                // The small picture paths follow adapter order, leaving out the inserted
                // placeholder cells so they line up with the shifted position.
                for (i in 0 until adapter.size()) {
                    (adapter.list[i] as ImgsDetail).takeIf { it.badge != "-1" }?.smallpicture?.let { paths.add(it) }
                }
                val bundle = Bundle()
                var position=position
                // Only the placeholder at index 2 comes before real pictures, so later taps shift
                // down by one. With [a,b,P,c,d,P], tapping c at 3 sends position 2, which is c's
                // index in paths.
                if (position>1){
                    position--
                }
                bundle.putInt("position", position)
                bundle.putInt("adapterPosition", adapterPosition)
                // The full picture list comes from dto.picture, or is empty when that is null or
                // not a MutableList<String>. smallJson carries the thumbnails gathered above.
                bundle.putString("json", getListToString((dto?.picture as? MutableList<String>) ?: mutableListOf()))
                bundle.putString("smallJson", paths.let { getListToString(it) })
                bundle.putInt("index", 0)
                bundle.putString("bean",GsonUtils.toJson(toBean.invoke(dto)))
                // The viewer opens only when the context is an Activity; otherwise the tap does
                // nothing.
                if (context is Activity) {
                    ReadBigImageUtil.init(context as Activity, bundle)
                        .formatImageData().setType(ImageEnum.GRASS)
                        .show()
                }
            }

        })
        // Sizing values read by NineGridImageAdapter; equalParts matches the 3 grid columns passed
        // below.
        adapter.totalSpacing = 68.0f
        adapter.equalParts = 3
        adapter.scale = 1

        holder.itemView.apply {


            RecycleViewManager.recycleGridLayout.invoke(
                this.findViewById<RecyclerView>(R.id.rc_content), adapter, 3
            )
            this.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).uiSetData(dto, adapterPosition, pageIndex)
            this.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).uiSetData(dto, adapterPosition) { isOpen, position ->
                foldText(isOpen, position)
            }
            // imgs_detail is round-tripped through JSON to get a typed ImgsDetail list. A null
            // parse result adds nothing and skips notifyDataSetChanged.
            val json = GsonUtils.toJson(dto?.imgs_detail)
            dto.let {
                val imgsList =
                    com.lorranor.live.utils.GsonUtils.getInsatance()
                        .jsonToList(json, ImgsDetail::class.java)
                imgsList?.let {
                    adapter.addAllList(it)
                    // Placeholder cells (badge "-1") shape the grid; clicks on them are ignored
                    if (adapter.size()>2){
                        adapter.list.add(2, ImgsDetail(0,"",0,0,"","","-1",""))
                    }
                    // With four pictures, [a,b,c,d] becomes [a,b,P,c,d] and then, since 5 is over
                    // 4, [a,b,P,c,d,P]. That gives two rows of two pictures in the 3-column grid.
                    // Three pictures stop at [a,b,P,c].
                    if (adapter.size()>4){
                        adapter.list.add(ImgsDetail(0,"",0,0,"","","-1",""))
                    }
                adapter.notifyDataSetChanged()

                }
            }

            this.setOnClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    // The broadcast runs only when RepeatClickUtil.isFastClick() returns true.
                    if (RepeatClickUtil.isFastClick()) {
                        // The dto is turned into GetMsg.ListBean through a JSON round trip and
                        // then sent to observers under code 1020.
                        val beanToJson =
                            com.lorranor.live.utils.GsonUtils.getInsatance().beanToJson(dto)
                        val jsonTobean =
                            com.lorranor.live.utils.GsonUtils.getInsatance().jsonTobean(
                                beanToJson,
                                GetMsg.ListBean::class.java
                            )
                        ObserverManager.getInstance()
                            .notifyObserver(1020, "", jsonTobean)

                    }
                }

            })
        }
    }

    override fun foldText(isOpen: Boolean, position: Int) {
        // The head view's text is folded or unfolded only when the stored holder is of this type
        // and is bound to the requested position.
        if (viewHolder is GrassFourPictureViewHolder){
            val holder = viewHolder as GrassFourPictureViewHolder
            if (position==viewHolderPosition){
                holder.itemView.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).foldText(isOpen)
            }
        }
    }

    override fun updateVideoLikeUI(num: Int, stats: Int, p: Int) {
        super.updateVideoLikeUI(num, stats, p)
        // Only the row this expand last bound is updated. stats 1 shows the liked icon; any other
        // value shows the default icon.
        if (viewHolderPosition != p) return
        if (viewHolder is GrassFourPictureViewHolder){
            val holder = viewHolder as GrassFourPictureViewHolder
            holder.itemView.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)
                .findViewById<TextView>(R.id.tv_like).text = num.toString()

            holder.itemView.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view)
                .findViewById<TextView>(R.id.tv_like).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (stats == 1) R.mipmap.icon_dynamic_like else R.mipmap.icon_dynamic_like_default, 0, 0, 0
                )
        }
    }
    override fun getViewId(): Int {
        return R.layout.item_dynamic_four_pictures
    }
}
