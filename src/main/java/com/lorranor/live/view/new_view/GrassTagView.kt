/*
 * Shows a product tag that has a left-hand and a right-hand variant, each with a goods name, a
 * shop name, a rounded image and a connecting line. initView shows the left variant and hides the
 * right one, and leftViewVisible and rightViewVisible switch each side on or off and record the
 * choice in isLeft and isRight. Both setUpdateUI overloads write the same data into both variants,
 * so switching sides needs no reload, and they keep selectSkuId and goodsName for callers to read
 * back.
 */
package com.lorranor.live.view.new_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorranor.live.R
import com.lorranor.live.thr.entity.MsgDetail
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GlideRoundedCornersTransform
import com.lorranor.live.utils.GlideUtil
import com.star.baselibrary.entity.SearchShopBean

class GrassTagView : BaseLinearLayout {
    var isLeft: Boolean = false
    var isRight: Boolean = false
    var maxWith: Float = 0F
    var maxHeight: Float = 0F
    var isMove: Boolean = false
    private var onMoveXY: ((Int?, Int?, Boolean?) -> Unit)? = null
    fun setOnMoveViewLayout(moveXY: ((Int?, Int?, Boolean?) -> Unit)) {
        onMoveXY = moveXY
    }

    /**
     * These hold the product last passed to setUpdateUI, and both overloads reset them to 0 and an
     * empty string when there is no data.
     */
    var selectSkuId: Int = 0
    var goodsName: String = ""

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    var direction: Int = if (this@GrassTagView.isLeft && !this@GrassTagView.isRight) {
        0
    } else {
        1
    }

    override fun initView() {
        leftViewVisible(true)
        rightViewVisible(false)
    }

    override fun setContentView(): Int = R.layout.view_grass_tag

    /**
     * Each toggle touches only its own side, so the caller decides whether both, one or neither
     * side shows; for example, calling leftViewVisible(false) after initView leaves both sides
     * hidden.
     */
    fun leftViewVisible(isVisible: Boolean) {
        isLeft = isVisible
        val viewTag = findViewById<ConstraintLayout>(R.id.layout_left_tag)
        viewTag.visibility = if (isVisible) View.VISIBLE else View.GONE
        val viewImg = findViewById<ImageView>(R.id.img_left_line)
        viewImg.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun rightViewVisible(isVisible: Boolean) {
        isRight = isVisible
        val view = findViewById<ConstraintLayout>(R.id.layout_right_tag)
        view.visibility = if (isVisible) View.VISIBLE else View.GONE

        val viewImg = findViewById<ImageView>(R.id.img_right_line)
        viewImg.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Reads element p from the list. When the list is null, every field falls back to 0 or an
     * empty string, but a non-null list needs p to be a valid index, because List.get throws
     * otherwise.
     */
    fun setUpdateUI(goodsmsg: List<MsgDetail.SystemplusBean>?, p: Int) {
        val model = goodsmsg?.get(p)
        selectSkuId = model?.goodsmsg?.sku_id ?: 0
        goodsName = model?.goodsmsg?.goods_name ?: ""
        findViewById<TextView>(R.id.tv_left_goods_name).text =
            model?.goodsmsg?.goods_name ?: ""
        findViewById<TextView>(R.id.tv_right_goods_name).text =
            model?.goodsmsg?.goods_name ?: ""
        findViewById<TextView>(R.id.tv_left_shop_name).text =
            model?.goodsmsg?.shopname ?: ""
        findViewById<TextView>(R.id.tv_right_shop_name).text =
            model?.goodsmsg?.shopname ?: ""
        // The shop logo goes into both image views with a 3dp radius on all corners, and the long
        // placeholder is used as the error image.
        GlideUtil.getInstance()
            .loadFilletErrorImage(
                findViewById<ImageView>(R.id.img_right_shop_name),
                model?.goodsmsg?.shoplogo,
                R.mipmap.image_placeholder_long_2,
                DensityUtils.dip2px(context, 3f),
                GlideRoundedCornersTransform.CornerType.ALL
            )
        GlideUtil.getInstance()
            .loadFilletErrorImage(
                findViewById<ImageView>(R.id.img_left_shop_name),
                model?.goodsmsg?.shoplogo,
                R.mipmap.image_placeholder_long_2,
                DensityUtils.dip2px(context, 3f),
                GlideRoundedCornersTransform.CornerType.ALL
            )
    }

    /**
     * This overload sets selectSkuId and goodsName from the search result, or to 0 and "" when it
     * is null.
     */
    fun setUpdateUI(goodsmsg: SearchShopBean.ListBean?) {
        // sku_id is converted through its string form, so 1024 becomes 1024, while text that is
        // not a plain integer, such as "1.5" or a number beyond Int range, yields 0.
        selectSkuId = goodsmsg?.sku_id?.toString()?.toIntOrNull() ?: 0
        goodsName = goodsmsg?.sku_name ?: ""
        findViewById<TextView>(R.id.tv_left_goods_name).text =
            goodsmsg?.sku_name ?: ""
        findViewById<TextView>(R.id.tv_right_goods_name).text =
            goodsmsg?.sku_name ?: ""
        findViewById<TextView>(R.id.tv_left_shop_name).text =
            goodsmsg?.site_name ?: ""
        findViewById<TextView>(R.id.tv_right_shop_name).text =
            goodsmsg?.site_name ?: ""
        // Unlike the other overload, the image views here show the product image sku_image rather
        // than a shop logo.
        GlideUtil.getInstance()
            .loadFilletErrorImage(
                findViewById<ImageView>(R.id.img_right_shop_name),
                goodsmsg?.sku_image,
                R.mipmap.image_placeholder_long_2,
                DensityUtils.dip2px(context, 3f),
                GlideRoundedCornersTransform.CornerType.ALL
            )
        GlideUtil.getInstance()
            .loadFilletErrorImage(
                findViewById<ImageView>(R.id.img_left_shop_name),
                goodsmsg?.sku_image,
                R.mipmap.image_placeholder_long_2,
                DensityUtils.dip2px(context, 3f),
                GlideRoundedCornersTransform.CornerType.ALL
            )
    }
}
