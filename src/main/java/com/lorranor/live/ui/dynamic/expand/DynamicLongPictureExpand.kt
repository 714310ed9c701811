/*
 * Binds a feed row that shows one tall picture between a head view and a footer view. getViewType
 * picks the row type from the entry's render_type. onBindViewHolder sizes and loads the picture
 * and wires the head's fold callback back into the entry's expand. It also installs two click
 * handlers: one on the picture that opens the image viewer, and one on the whole row that opens
 * the detail screen. foldText is the return path of the head callback and passes the open state to
 * the head view only on the matching row.
 */
package com.lorranor.live.ui.dynamic.expand

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R
import com.lorranor.live.ui.dynamic.activity.DynamicDetailActivity
import com.lorranor.live.ui.dynamic.entity.DynamicData
import com.lorranor.live.ui.dynamic.view.DynamicItemFooterView
import com.lorranor.live.ui.dynamic.view.DynamicItemHeadView
import com.lorranor.live.ui.dynamic.util.ReadBigImageUtil
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.RepeatClickUtil
import com.star.baselibrary.util.GsonUtils

class DynamicLongPictureExpand : DynamicBaseExpand() {
    override fun getViewId(): Int {
        return R.layout.item_dynamic_long_picture
    }

    /**
     * The type is render_type plus one, so render_type 10 gives 11; a null bean or msgdetail falls
     * back to 11.
     */
    override fun getViewType(position: Int, bean: DynamicData?): Int {
        return  bean?.msgdetail?.run {
            this.render_type + 1
        }?:11
    }


    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return DynamicLongPictureViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: DynamicData?) {
        super.onBindViewHolder(holder, position, bean)
        if(holder is DynamicLongPictureViewHolder) {
            val itemView = holder.itemView
            val imageView = itemView.findViewById<ImageView>(R.id.img_content)
            val params = imageView.layoutParams
            // The width is 31% of the screen width and the height is 1.7 times that, truncated
            // each time: on a 1080 px screen the picture is 334 px wide and 567 px tall.
            params.width = (DensityUtils.getWidthInPx(itemView.context) * 0.31).toInt()
            params.height = (params.width * 1.7).toInt()
            imageView.layoutParams = params
            itemView.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).uiSetData(bean?.msgdetail,position,pageIndex)

            // The fold toggle goes through bean.expand, which then calls foldText with the row
            // position.
            itemView.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).uiSetData(bean?.msgdetail,position){ isOpen, position ->
                bean?.expand?.foldText(isOpen, position)
            }
            bean?.msgdetail?.let {
                // With no imgs_detail entries no load is made, so the image view is left as it
                // was.
                if (it.imgs_detail!=null && it.imgs_detail.isNotEmpty()){
                    GlideUtil.getInstance().loadLiveRectangleHWCustomCorner(
                        itemView.context,
                        it.imgs_detail[0].smallpicture,
                        itemView.findViewById(R.id.img_content),
                        5f
                        ,R.mipmap.image_placeholder_long_2
                    )
                }
            }
            itemView.findViewById<ImageView>(R.id.img_content).setOnClickListener {
                // Only a non-null but empty picture list stops the tap; a null list goes on, just
                // without the json entry.
                if (bean?.msgdetail?.picture!=null && bean.msgdetail.picture.isEmpty()){
                    return@setOnClickListener
                }
                val bundle = Bundle()
                // The index is always 0, because this row only shows the first picture.
                bundle.putInt("position",0)
                bundle.putInt("adapterPosition",position)
                if (bean?.msgdetail?.picture!=null && !bean.msgdetail.picture.isEmpty()){
                    bundle.putString("json", bean.msgdetail.picture[0])
                }
                // The viewer opens only when there is a small picture and the context is an
                // Activity.
                if (bean?.msgdetail?.imgs_detail !=null && bean.msgdetail.imgs_detail.isNotEmpty()){
                    bundle.putString("smallJson",bean.msgdetail.imgs_detail[0].smallpicture)
                    bundle.putString("bean", GsonUtils.toJson(toBean(bean?.msgdetail)))
                    bundle.putInt("index", bean?.expand?.pageIndex ?: 0)
                    val context = itemView.context
                    if (context is Activity) {
                        ReadBigImageUtil.init(context, bundle).formatImageData().show()
                    }
                }
            }
            itemView.setOnClickListener {
                // The detail screen opens only when isFastClick returns true; fcmid falls back to
                // 0.
                if (RepeatClickUtil.isFastClick()){
                    val bundle = Bundle()
                    bundle.putInt("id", bean?.fcmid ?: 0)
                    bundle.putInt("adapterPosition",position)
                    bundle.putInt("pageIndex",pageIndex)
                    startActivity(DynamicDetailActivity::class.java,bundle)
                }
            }
        }
    }

    override fun foldText(isOpen: Boolean, position: Int) {
        if (viewHolder is DynamicLongPictureViewHolder){
            let {
                (viewHolder as DynamicLongPictureViewHolder).run {
                    // Only the row whose viewHolderPosition matches the callback's position
                    // refolds its head text; other rows ignore it.
                    if(position == viewHolderPosition){
                        itemView.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).foldText(isOpen)
                    }
                }
            }
        }

    }
}
