/*
 * Shows one grid cell per path string: its width is the screen width minus totalSpacing, split
 * into equalParts, and its height is that width times scale. An empty entry is the add slot, and a
 * path ending in mp4 gets the video marker. Cell taps and close-icon taps go to
 * onItemClickListener with different view ids, and the close icon follows isImageDelVisible and
 * outsideDelPosition.
 */
package com.bx.shopMall.adapter.adapter_l

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.view.View
import com.bx.shopMall.R
import com.bx.shopMall.base.ShopBaseAdapter
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GlideUtil
import kotlinx.android.synthetic.main.item_add_taobao_goods_shop.view.*

class AddImageShopAdapter : ShopBaseAdapter<String, ShopBaseAdapter.MyViewHolder>() {

    var totalSpacing = 0f

    var equalParts = 1

    var scale = 1

    var isImgDefaultVisible = false

    var isImgDefaultVisiblePosition = 0

    var isImageDelVisible = true

    // Row whose close icon stays hidden; the default -1 names no row.
    var outsideDelPosition = -1

    var replaceAndDeletePictures = 0

    // Called with one argument, it changes only the global flag and leaves outsideDelPosition as
    // it was.
    var deleteImageVisible:(Boolean) -> Unit = { isVisible ->
        isImageDelVisible = isVisible
        notifyDataSetChanged()
    }

    // True if any other non-empty item does not contain the given label
    val noContainsElement:(String,Int) -> Boolean = { string, p ->
        val size = getList().size
        var mark = false
        for(i in 0 until size) {
            // Example: list ["", x.jpg, y.mp4], label jpg, p 1: index 0 is empty and index 1 is
            // skipped, so index 2 decides and the result is true.
            if((i != p)&&getList()[i] != ""&&!getList()[i].contains(string)) {
                mark = true
                break
            }
        }
        mark
    }

    override fun initContentView(viewType: Int): Int {
        return R.layout.item_add_taobao_goods_shop
    }

    override fun onBaseBindViewHolder(position: Int, bean: String, viewHolder: MyViewHolder) {
        viewHolder.itemView.run {
            val layoutParams = img_content_shop.layoutParams
            // Example: 720 px screen, 0 dp spacing and 4 parts give cells 180 px wide, and scale 1
            // makes them 180 px tall.
            layoutParams.width = (DensityUtils.getWidthInPx(context) - DensityUtils.dip2px(context,totalSpacing)).toInt() / equalParts
            layoutParams.height = layoutParams.width * scale
            img_content_shop.layoutParams = layoutParams
            if(bean.isNotEmpty()) {
                // Takes the last three characters as the type, so any path ending in lowercase mp4
                // is treated as video.
                val type = bean.substring(bean.length - 3)
                if (type == "mp4") {
                    img_video_shop.visibility = View.VISIBLE
                    GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(
                        context, bean, img_content_shop, R.mipmap.default_livr_mine
                    )
                } else {
                    img_video_shop.visibility = View.GONE
                    GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(
                        context, bean, img_content_shop, R.mipmap.default_livr_mine
                    )
                }
            }else {
                img_video_shop.visibility = View.GONE
                GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(
                    context, bean, img_content_shop, R.mipmap.icon_evaluation_add_small
                )
            }
            if(replaceAndDeletePictures == 1) {
                img_close_shop.setImageResource(R.mipmap.icon_new_small_publish_shut)
            }
            setOnClickListener {
                onItemClickListener?.onClick(position,R.id.img_content_shop)
            }
            // The close icon shows only on a filled cell while deleting is on and the row is not
            // outsideDelPosition.
            img_close_shop.visibility = if (bean.isEmpty()||!isImageDelVisible||outsideDelPosition == position) View.GONE else View.VISIBLE
            img_close_shop.setOnClickListener{
                onItemClickListener?.onClick(position,R.id.img_close_shop)
            }
        }
    }

    /**
     * 切换图片时，规定删除图片的可见性
     */
    fun deleteImageVisible(isVisible :Boolean,dealPosition:Int) {
        isImageDelVisible = isVisible
        outsideDelPosition = dealPosition
        notifyDataSetChanged()
    }

    // Reads a frame from the file at path and releases the retriever in finally, even if reading
    // throws.
    fun getVideoThumb(path: String?): Bitmap? {
        val media = MediaMetadataRetriever()
        try {
            media.setDataSource(path)
            return media.frameAtTime
        } finally {
            media.release()
        }
    }
}
