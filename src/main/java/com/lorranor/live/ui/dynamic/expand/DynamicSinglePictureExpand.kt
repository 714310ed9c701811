/*
 * Binds a feed item that shows one picture: it sizes the image to a square, marks gif or long
 * images, fills the header and footer views, loads the first thumbnail and wires up taps. A tap on
 * the image builds a Bundle for the first picture and opens the big-image viewer. A tap elsewhere
 * on the row opens DynamicDetailActivity. Fold toggles from the header are routed back through
 * bean.expand.foldText, which only updates the row whose position equals viewHolderPosition.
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

/**
 * 描述：单张图片
 */
class DynamicSinglePictureExpand : DynamicBaseExpand() {
    override fun getViewId(): Int {
        return R.layout.item_dynamic_single_picture
    }

    /**
     * The view type is render_type plus one, so render_type 1 yields 2. A missing bean or
     * msgdetail falls back to 0 + 1 = 1.
     */
    override fun getViewType(position: Int, bean: DynamicData?): Int {
        //如果render_type == 1 全局唯一标识 = 1 + 1 ，视需求而定
        return 1 + (bean?.msgdetail?.render_type ?: 0)
    }

    override fun viewHolder(view: View): RecyclerView.ViewHolder {
        return DynamicSinglePictureViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: DynamicData?) {
        super.onBindViewHolder(holder, position, bean)
        if (holder is DynamicSinglePictureViewHolder) {
            val itemView = holder.itemView
            val img = itemView.findViewById<ImageView>(R.id.img_content)
            val layoutParams = img.layoutParams
            // The thumbnail is a square at 52% of the screen width, truncated. On a 1080 px wide
            // screen, 1080 * 0.52 = 561.6 becomes 561 px for both width and height.
            layoutParams.width = (DensityUtils.getWidthInPx(itemView.context) * 0.52).toInt()
            layoutParams.height = layoutParams.width
            // Assigning the params back makes the view lay itself out again with the changed size.
            itemView.findViewById<ImageView>(R.id.img_content).layoutParams = layoutParams
            //单张图片类型标识（gif / 长图）
            val imgsDetail = bean?.msgdetail?.imgs_detail
            // Only the first image's badge picks the marker. Every branch sets the visibility
            // explicitly because holders are recycled, and a marker left visible would otherwise
            // show on the next item bound here.
            if (!imgsDetail.isNullOrEmpty()) {
                when (imgsDetail[0]?.badge) {
                    "gif" -> {
                        itemView.findViewById<ImageView>(R.id.image_type_sing).visibility = View.VISIBLE
                        itemView.findViewById<ImageView>(R.id.image_type_sing)
                                .setImageResource(R.mipmap.image_gif_picture)
                    }
                    "long" -> {
                        itemView.findViewById<ImageView>(R.id.image_type_sing).visibility = View.VISIBLE
                        itemView.findViewById<ImageView>(R.id.image_type_sing)
                                .setImageResource(R.mipmap.image_long_picture)
                    }
                    else -> {
                        itemView.findViewById<ImageView>(R.id.image_type_sing).visibility = View.GONE
                    }
                }
            } else {
                itemView.findViewById<ImageView>(R.id.image_type_sing).visibility = View.GONE
            }
            //设置底部view
            itemView.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).uiSetData(bean?.msgdetail, position,
                    pageIndex)
            //设置头部数据和处理事件逻辑
            itemView.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).uiSetData(bean?.msgdetail, position) { isOpen, pos ->
                //判断什么类型的子类，重写即可
                bean?.expand?.foldText(isOpen, pos)
            }
            //设置图片
            bean?.let {
                val msgdetail = it.msgdetail
                if (msgdetail != null) {
                    val imgsDetail1 = msgdetail.imgs_detail
                    if (imgsDetail1 != null && imgsDetail1.isEmpty().not()) {
                        // Loads the first entry's smallpicture with a 5F corner radius and shows
                        // image_placeholder_long_2 until it arrives. Nothing is loaded when
                        // imgs_detail is null or empty.
                        GlideUtil.getInstance().loadLiveRectangleHWCustomCorner(itemView.context,
                                imgsDetail1[0]?.smallpicture, itemView.findViewById(R.id.img_content), 5F, R.mipmap.image_placeholder_long_2)
                    }
                }
            }
            //点击图片看大图
            itemView.findViewById<ImageView>(R.id.img_content).visibility = if ((bean?.msgdetail?.picture?.isNullOrEmpty() == false) &&
                            bean?.msgdetail?.smallpicture?.isNullOrEmpty() == false) View.VISIBLE else View.GONE
            // The image is visible only when both msgdetail.picture and msgdetail.smallpicture are
            // non-empty. The viewer is then opened on the first entry of picture.
            itemView.findViewById<ImageView>(R.id.img_content).setOnClickListener {
                val data = Bundle()
                // A position of 0 starts the viewer at the first picture, while adapterPosition
                // carries this row's position in the list.
                data.putInt("position", 0)
                data.putInt("adapterPosition", position)
                data.putString("json", bean?.msgdetail?.picture?.get(0))
                // This is guarded so that an empty imgs_detail, whose get(0) throws, leaves
                // smallJson unset instead of aborting the click.
                try {
                    data.putString("smallJson", bean?.msgdetail?.imgs_detail?.get(0)?.smallpicture)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The whole msgdetail, converted by the inherited toBean, is passed as JSON. The
                // index falls back to 0 when bean.expand is null.
                data.putString("bean", GsonUtils.toJson(toBean(bean?.msgdetail)))
                data.putInt("index", bean?.expand?.pageIndex ?: 0)
                // The viewer is built from an Activity, so nothing opens when the item view's
                // context is any other Context.
                if (itemView.context is Activity) {
                    ReadBigImageUtil.init(itemView.context as Activity, data).formatImageData().show()
                }
            }
            itemView.setOnClickListener {
                // The detail screen opens only when RepeatClickUtil.isFastClick() returns true.
                // The id is fcmid, or 0 if missing, and pageIndex is sent along with the adapter
                // position.
                if (RepeatClickUtil.isFastClick()) {//频繁点击处理
                    val data = Bundle()
                    data.putInt("id", bean?.fcmid ?: 0)
                    data.putInt("adapterPosition", position)
                    data.putInt("pageIndex", pageIndex)
                    startActivity(DynamicDetailActivity::class.java, data)
                }
            }

        }
    }

    /**
     * This is reached through the header's fold callback. It acts only when this expand's stored
     * viewHolder is a single-picture holder and position equals viewHolderPosition, so a toggle
     * meant for another row leaves this one unchanged.
     */
    override fun foldText(isOpen: Boolean, position: Int) {
        if (viewHolder is DynamicSinglePictureViewHolder) {
            val itemView = (viewHolder as DynamicSinglePictureViewHolder).itemView
            if (position == viewHolderPosition) {
                itemView.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).foldText(isOpen)
            }
        }
    }
}
