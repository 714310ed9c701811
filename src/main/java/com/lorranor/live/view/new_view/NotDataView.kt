/*
 * Shows an empty-state placeholder whose picture depends on a DataEnum case, and can switch
 * between itself and a content view. The refreshLayout lambda decides visibility from whether a
 * list is null or empty. The refreshLayout method decides it from a boolean, and updateUI changes
 * only the picture. Taps on the picture reach clickListener through onClick once initView has made
 * this view the image's click listener.
 */
package com.lorranor.live.view.new_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.lorranor.live.R

/**
 * 描述:获取数据 暂无数据
 */
class NotDataView : BaseLinearLayout,
  View.OnClickListener {
  enum class DataEnum {
    NOT_ADD_GOODS,  //未添加商品
    NOT_NET_WORK,  //网络
    NOT_SHOP_CAR_DATA,  //购物车无数据
    NOT_GOODS,  //无相关商品
    NOT_DATA  //无数据
    , NOT_ORDER  //无订单
    , NOT_LIVE //暂无直播
  }

  /**
   * Example: a null or empty list hides the passed content view (GONE) and shows this placeholder,
   * while a list with one item does the opposite. The when covers every DataEnum case, so a new
   * case needs a branch here, in updateUI and in the refreshLayout method.
   */
  val refreshLayout: (DataEnum, List<*>?, View) -> Unit = { dataEnum, list, view ->

    findViewById<ImageView>(R.id.img_content).setImageResource(
      when (dataEnum) {
        DataEnum.NOT_ADD_GOODS -> R.mipmap.image_add
        DataEnum.NOT_GOODS -> R.mipmap.image_available
        DataEnum.NOT_NET_WORK -> R.mipmap.image_internet
        DataEnum.NOT_SHOP_CAR_DATA -> R.mipmap.image_shopping
        DataEnum.NOT_ORDER -> R.mipmap.image_order
        DataEnum.NOT_DATA -> R.mipmap.image_data
        DataEnum.NOT_LIVE -> R.mipmap.image_live
      })
    view.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
    visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
  }

  /**
   * Changes only the picture and leaves the visibility of this view and of any content view as it
   * is.
   */
  val updateUI: (DataEnum) -> Unit = {

    findViewById<ImageView>(R.id.img_content).setImageResource(
      when (it) {
        DataEnum.NOT_ADD_GOODS -> R.mipmap.image_add
        DataEnum.NOT_GOODS -> R.mipmap.image_available
        DataEnum.NOT_NET_WORK -> R.mipmap.image_internet
        DataEnum.NOT_SHOP_CAR_DATA -> R.mipmap.image_shopping
        DataEnum.NOT_ORDER -> R.mipmap.image_order
        DataEnum.NOT_DATA -> R.mipmap.image_data
        DataEnum.NOT_LIVE -> R.mipmap.image_live
      })
  }

  constructor(context: Context) : super(context) {}
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  ) {
  }

  override fun setContentView(): Int {
    return R.layout.view_not_data
  }

  override fun initView() {

    findViewById<ImageView>(R.id.img_content).setOnClickListener(this)
  }

  /**
   * Passing true for isGone hides the passed view and shows this placeholder, as the empty-list
   * case of the lambda of the same name does. Passing false reverses both.
   */
  fun refreshLayout(dataEnum: DataEnum, isGone: Boolean, view: View) {

    findViewById<ImageView>(R.id.img_content).setImageResource(
      when (dataEnum) {
        DataEnum.NOT_ADD_GOODS -> R.mipmap.image_add
        DataEnum.NOT_GOODS -> R.mipmap.image_available
        DataEnum.NOT_NET_WORK -> R.mipmap.image_internet
        DataEnum.NOT_SHOP_CAR_DATA -> R.mipmap.image_shopping
        DataEnum.NOT_ORDER -> R.mipmap.image_order
        DataEnum.NOT_DATA -> R.mipmap.image_data
        DataEnum.NOT_LIVE -> R.mipmap.image_live
      })
    view.visibility = if (isGone) View.GONE else View.VISIBLE
    visibility = if (isGone) View.VISIBLE else View.GONE
  }

  /**
   * The JvmName on the setter stops it from clashing on the JVM with the setClickListener method
   * below, which has the same signature.
   */
  @set:JvmName("setClickListenerValue")
  var clickListener: OnNotDataClickListener? = null

  /** The same as assigning clickListener, for the callers that set it with a call. */
  fun setClickListener(listener: OnNotDataClickListener?) {
    clickListener = listener
  }

  /**
   * A null view, an id other than img_content, or a null clickListener each lead to nothing
   * happening.
   */
  override fun onClick(v: View?) {
    when (v?.id) {
      com.bx.shopMall.R.id.img_content -> {
        clickListener?.click()
      }
    }

  }

  interface OnNotDataClickListener {
    fun click()
  }


}
