/*
 * Binds a feed item that shows a single square picture with head and footer views. Each bind hides
 * the unfold, topic and address views, sizes the image from the screen width, and fills the head
 * and footer views from msgdetail. It then loads the first imgs_detail thumbnail. Tapping the
 * picture opens a big-image viewer through ReadBigImageUtil. Tapping the row opens
 * DynamicDetailActivity. The head view's fold callback goes through bean.expand.foldText, which
 * uses the inherited viewHolder and viewHolderPosition to reach the matching row.
 */
package com.lorranor.live.ui.dynamic.expand

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R
import com.lorranor.live.ui.dynamic.activity.DynamicDetailActivity
import com.lorranor.live.ui.dynamic.entity.DynamicData
import com.lorranor.live.ui.dynamic.util.ReadBigImageUtil
import com.lorranor.live.ui.dynamic.view.DynamicItemFooterView
import com.lorranor.live.ui.dynamic.view.DynamicItemHeadView
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.RepeatClickUtil
import com.star.baselibrary.util.GsonUtils

class DynamicProfilePictureExpand : DynamicBaseExpand() {
    /**
     * The view type is render_type plus one, so a render_type of 5 gives 6. If the bean, msgdetail
     * or render_type is null, it falls back to 6.
     */
    override fun getViewType(position: Int, bean: DynamicData?): Int = (bean?.msgdetail?.render_type?.plus(1)
        ?: 6)

    override fun getViewId(): Int = R.layout.item_dynamic_profile_picture

    override fun viewHolder(view: View): RecyclerView.ViewHolder =
        DynamicProfilePictureViewHolder(view)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: DynamicData?) {
        super.onBindViewHolder(holder, position, bean)
        if (holder is DynamicProfilePictureViewHolder) {
            val itemView = holder.itemView
            //ui初始化
            itemView.findViewById<TextView>(R.id.tv_unfold).visibility = View.GONE
            // Holders are reused by RecyclerView, so these views are hidden again on every bind
            // instead of keeping whatever state a previous item left.
            itemView.findViewById<ConstraintLayout>(R.id.cl_topic).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tv_address).visibility = View.GONE
            val imgContent = itemView.findViewById<ImageView>(R.id.img_content)
            val lp = imgContent.layoutParams
            // Truncates 52% of the screen width. For example, a 1080 px screen gives 561.6, which
            // becomes 561, and the height copies the width to make a square.
            lp.width = (DensityUtils.getWidthInPx(itemView.context) * .52).toInt()
            lp.height = lp.width
            imgContent.layoutParams = lp
            // The toggle is forwarded to the expand stored on the bean, which may not be this
            // instance. A null bean or expand makes it a no-op.
            itemView.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).uiSetData(bean?.msgdetail, position) { isOpen, index ->
                bean?.expand?.foldText(isOpen, index)
            }
            itemView.findViewById<DynamicItemFooterView>(R.id.dv_dynamic_footer_view).uiSetData(bean?.msgdetail, position, pageIndex)

            bean?.msgdetail?.imgs_detail?.let {
                if (it.isNotEmpty()) {
                    // Only the first thumbnail is loaded, with a corner value of 5f and a
                    // placeholder shown until it arrives.
                    GlideUtil.getInstance().loadLiveRectangleHWCustomCorner(
                        itemView.context, it[0].smallpicture, itemView.findViewById<ImageView>(
                            R.id.img_content), 5f, R.mipmap.image_placeholder_long_2
                    )
                }
            }

            // Visibility depends on msgdetail.picture and msgdetail.smallpicture, not on the
            // imgs_detail list that supplied the loaded image.
            imgContent.visibility = if (bean?.msgdetail?.picture?.isNotEmpty() == true && bean.msgdetail?.smallpicture.isNullOrEmpty().not()) View.VISIBLE else View.GONE
            //查看大图
            imgContent.setOnClickListener {
                // Returns early only for a non-null empty list. A null picture list falls through
                // to the checks below.
                if (bean?.msgdetail?.picture?.size == 0) return@setOnClickListener
                val bundle = Bundle()
                // Position 0 makes the viewer start at the first image.
                bundle.putInt("position", 0)
                bundle.putInt("adapterPosition", position)
                if (bean?.msgdetail?.picture?.isNotEmpty() == true) {
                    bundle.putString("json", bean.msgdetail?.picture?.get(0))
                }
                bean?.msgdetail?.imgs_detail?.let {
                    // The viewer opens only when imgs_detail is non-empty and the context is an
                    // Activity. Otherwise the bundle is built and dropped.
                    if (it.isNotEmpty()) {
                        bundle.putString("smallJson", it[0].smallpicture)
                        // The result of toBean on msgdetail is serialized with Gson so it can
                        // travel in the bundle as a string.
                        bundle.putString("bean", GsonUtils.toJson(toBean.invoke(bean.msgdetail)))
                        bundle.putInt("index", bean.expand?.pageIndex ?: 0)
                        if (itemView.context is Activity) {
                            ReadBigImageUtil.init(itemView.context as Activity, bundle)
                                .formatImageData()
                                .show()
                        }
                    }
                }
            }
            itemView.setOnClickListener {
                // Navigation runs only when isFastClick returns true.
                if (RepeatClickUtil.isFastClick()) {
                    val bundle = Bundle()
                    // A null bean sends id 0.
                    bundle.putInt("id", bean?.fcmid ?: 0)
                    bundle.putInt("adapterPosition", position)
                    bundle.putInt("pageIndex", pageIndex)
                    startActivity(DynamicDetailActivity::class.java, bundle)
                }
            }
        }
    }

    override fun foldText(isOpen: Boolean, position: Int) {
        val holder = viewHolder
        if (holder is DynamicProfilePictureViewHolder) {
            val itemView = holder.itemView
            // Calls for any position other than viewHolderPosition are ignored.
            if (position == viewHolderPosition) {
                itemView.findViewById<DynamicItemHeadView>(R.id.dv_dynamic_head_view).foldText(isOpen)
            }
        }
    }
}
