/*
 * Binds a list of image URL strings into grid cells sized from the screen width and the
 * setter-configured spacing, part count and height multiple. Per position, fields decide whether
 * the close button and the default marker show. Taps on the cell or the close button reach
 * onItemClickListener with the position and view id. Plain setters only store values, while the
 * deleteImageVisible members also call notifyDataSetChanged.
 */
package com.lorranor.live.ui.live.adapter

import android.view.View
import android.widget.ImageView
import com.lorranor.live.R
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GlideUtil
import com.garderio.baseandroid.base.BaseAdapter

class AddImageAdapter : BaseAdapter<String, BaseAdapter.MyViewHolder>() {

    private var totalSpacing: Float = 0f                                                         //总间距 item宽度=(屏幕宽度-間距)/等分
    private var equalParts: Int = 1                                                              //宽 等分
    private var scale: Int = 1                                                                   //比例，高等于宽的倍数
    private var isImageDelVisible = true
    /**
     * Positions are never negative, so the default -1 excludes no cell.
     */
    private var outsideDelPosition = -1                    //不显示指定位置删除按钮
    private var isImgDefaultVisible = false
    private var isImgDefaultVisiblePosition = 0
    override fun initContentView(viewType: Int): Int {
        return R.layout.item_add_taobao_goods
    }

    //替换和删除图片
    private var replaceAndDeletePictures = 0

    fun getTotalSpacing(): Float {
        return totalSpacing
    }

    /**
     * Only stores the value; cells already bound keep their old size until the adapter binds them
     * again.
     */
    fun setTotalSpacing(totalSpacing: Float) {
        this.totalSpacing = totalSpacing
    }

    fun getEqualParts(): Int {
        return equalParts
    }

    fun setEqualParts(equalParts: Int) {
        this.equalParts = equalParts
    }

    fun getScale(): Int {
        return scale
    }

    fun setScale(scale: Int) {
        this.scale = scale
    }

    fun isImageDelVisible(): Boolean {
        return isImageDelVisible
    }

    fun setImageDelVisible(imageDelVisible: Boolean) {
        isImageDelVisible = imageDelVisible
    }

    fun isImgDefaultVisible(): Boolean {
        return isImgDefaultVisible
    }

    fun setImgDefaultVisible(imgDefaultVisible: Boolean) {
        isImgDefaultVisible = imgDefaultVisible
    }

    fun isImgDefaultVisiblePosition(): Int {
        return isImgDefaultVisiblePosition
    }

    fun setImgDefaultVisiblePosition(imgDefaultVisiblePosition: Int) {
        isImgDefaultVisiblePosition = imgDefaultVisiblePosition
    }

    fun getOutsideDelPosition(): Int {
        return outsideDelPosition
    }

    fun setOutsideDelPosition(outsideDelPosition: Int) {
        this.outsideDelPosition = outsideDelPosition
    }

    fun getReplaceAndDeletePictures(): Int {
        return replaceAndDeletePictures
    }

    fun setReplaceAndDeletePictures(replaceAndDeletePictures: Int) {
        this.replaceAndDeletePictures = replaceAndDeletePictures
    }

    override fun onBaseBindViewHolder(position: Int, bean: String, viewHolder: MyViewHolder) {
        viewHolder.itemView.run {

            findViewById<ImageView>(R.id.img_content).layoutParams.run {
                // Example: a 1080 px screen, totalSpacing 30 dp at density 3 and equalParts 3 give
                // (1080 - 90) / 3 = 330 px; equalParts 0 would make this integer division throw.
                width = (DensityUtils.getWidthInPx(context) - DensityUtils.dip2px(
                    context,
                    totalSpacing
                )).toInt() / equalParts
                // Scale 2 turns that 330 px width into a 660 px height; only whole multiples are
                // possible because scale is an Int.
                height = width * scale
                //设置宽度比例和图片展示
                findViewById<ImageView>(R.id.img_content).layoutParams = this
            }

            // An empty string is an add slot: it is still passed to the loader, but with the
            // icon_import_tj fallback image.
            if (bean.isEmpty()) {
                GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(
                    context,
                    bean,
                    findViewById(R.id.img_content),
                    R.mipmap.icon_import_tj
                )
            } else {
                GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(
                    context,
                    bean,
                    findViewById(R.id.img_content),
                    R.mipmap.default_livr_mine
                )
            }

            //替换和删除图片
            if (replaceAndDeletePictures == 1) {
                // Any other value leaves whatever icon the layout or an earlier bind set.
                findViewById<ImageView>(R.id.img_close).setImageResource(R.mipmap.icon_new_small_publish_shut)
            }

            setOnClickListener { onItemClickListener?.onClick(position, R.id.img_content) }    //图片点击
            // Hidden for empty add slots, when deletion is switched off, or at outsideDelPosition.
            findViewById<ImageView>(R.id.img_close).run {
                //显示图片删除按钮
                visibility =
                    if (bean.isEmpty() || !isImageDelVisible || outsideDelPosition == position) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
            }

            findViewById<ImageView>(R.id.img_default).run {
                //显示默认图片
                visibility =
                    if (isImgDefaultVisible && isImgDefaultVisiblePosition == position) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }

            findViewById<ImageView>(R.id.img_close)
                .setOnClickListener { onItemClickListener?.onClick(position, R.id.img_close) }       //删除图片点击
        }
    }

    /**
     * A call with one Boolean resolves to this property, which switches deletion for all cells and
     * redraws them; the lambda can be reassigned.
     */
    var deleteImageVisible: ((isVisible: Boolean) -> Unit) = {
        setImageDelVisible(it)
        notifyDataSetChanged()
    }

    fun deleteImageVisible(isVisible: Boolean, outsideDelPosition: Int) {           //设定隐藏图片删除按钮
        setImageDelVisible(isVisible)
        setOutsideDelPosition(outsideDelPosition)
        notifyDataSetChanged()
    }

    /**
     * True as soon as another non-empty entry lacks element as a substring; false for an empty
     * list or when every other entry contains it. Example: ["a.jpg", "", "b.png"], "a", index 0
     * skips a.jpg and the empty entry, then returns true at b.png.
     */
    val noContainsElement: ((element: String, index: Int) -> Boolean) =              //检测不包含的元素
        { element, index ->
            var isContainsElement = false
            for (i in 0 until list.size) {
                if (i != index && list[i] != "" && !list[i].contains(element)) {
                    isContainsElement = true
                    break
                }
            }
            isContainsElement
        }
}
