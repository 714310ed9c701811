/*
 * Shows a floating product card that can be dragged around the screen and tapped to open the
 * product's detail page. setData fills the card's image, title and price, keeps the product and
 * room fields that a tap uses, and also writes them as properties on MyApplication. onMeasure
 * stores the bounds, the MOVE branch of onTouchEvent centres the card on the finger and clamps it
 * inside those bounds, and setRelativeViewLocation applies the result. The close button only hides
 * the card.
 */
package com.lorranor.live.view.new_view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.lorranor.live.R
import com.lorranor.live.application.MyApplication
import com.lorranor.live.ui.live.activity.LiveProductDetailActivity
import com.lorranor.live.ui.live.entity.Good
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GlideUtil

class LiveWindowView : BaseLinearLayout {

    private var maxWith = 0f
    private var maxHeight = 0f
    private var upTime = 0L
    private var downTime = 0L
    private var downX = 0f
    private var downY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Cleared on each DOWN and set by a MOVE past touchSlop. A drag blocks the tap on UP.
     */
    var isDrag = false
        private set

    /**
     * Java callers see this setter as setId(String).
     */
    @set:JvmName("setId")
    var id_2: String = ""
    var goodsType: String = ""
    var roomPull: String = ""
    var roomId: String = ""
    var roomCover: String = ""
    var anchor_id: String = ""
    var goodsId: Int = 0

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun setContentView(): Int {
        return R.layout.view_live_explaining
    }

    public override fun initView() {

        findViewById<ImageView>(R.id.img_close).setOnClickListener {
            visibility = View.GONE
        }
    }

    /**
     * An empty or missing title shows as empty text, and an empty or missing price shows as 0.
     * goodsId comes from stringToInt, so a null, empty or non-numeric goods_id such as 12a becomes
     * 0.
     */
    fun setData(bean: Good) {
        GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(context, bean.detail?.img, findViewById<ImageView>(R.id.img_content), R.drawable.aav)

        findViewById<TextView>(R.id.tv_explain_title).text = if (bean.detail?.title.isNullOrEmpty()) "" else bean.detail?.title
        findViewById<TextView>(R.id.tv_money).text = if (bean.detail?.discount_price.isNullOrEmpty()) "0" else bean.detail?.discount_price

        this.id_2 = bean.id.toString()
        this.goodsId = bean.goods_id.stringToInt()
        this.goodsType = bean.goods_type
        this.roomPull = bean.url ?: ""
        this.roomId = bean.room_id ?: ""
        this.roomCover = bean.cover_url ?: ""
        this.anchor_id = bean.anchorId.toString()

        // These four values are also stored on MyApplication under these keys. sku_id holds
        // goodsId as text, so it is 0 when goods_id did not parse.
        MyApplication.getInstance().setProperty("live_room_pull", this.roomPull)
        MyApplication.getInstance().setProperty("live_room_id", this.roomId)
        MyApplication.getInstance().setProperty("live_room_cover", this.roomCover)
        MyApplication.getInstance().setProperty("sku_id", this.goodsId.toString())
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        this.maxHeight = DensityUtils.getHeightInPx(context)
        this.maxWith = DensityUtils.getWidthInPx(context)
    }

    /**
     * Returns true to consume every event while enabled, and false when disabled.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (isEnabled) {

            val action: Int? = event?.action

            if (action != null && action == MotionEvent.ACTION_DOWN) {
                downTime = System.currentTimeMillis()
                downX = event!!.rawX
                downY = event.rawY
                isDrag = false
            } else if (action != null && action == MotionEvent.ACTION_MOVE) {

                // Centres the card on the finger in parent coordinates, then shifts it back inside
                // 0..maxWith and 0..maxHeight without changing its size. Here the bottom may reach
                // maxHeight itself: with height 300 and maxHeight 1920, a finger at 1900 gives b
                // 1920 and t 1620.
                val EventX = (left + event!!.x).toInt()
                val EventY = (top + event.y).toInt()

                val width = width
                val height = height

                var l = EventX - width / 2
                var t = EventY - height / 2

                var r = EventX + width / 2
                var b = EventY + height / 2

                if (l < 0) {
                    l = 0
                    r = width + 0
                }
                if (r > maxWith) {
                    r = maxWith.toInt()
                    l = r - width
                }

                if (t < 0) {
                    t = 0
                    b = height + 0
                }
                if (b > maxHeight) {
                    b = maxHeight.toInt()
                    t = b - height
                }

                setRelativeViewLocation(this, l, t, r, b)

                if (Math.abs(event.rawX - downX) > touchSlop || Math.abs(event.rawY - downY) > touchSlop) {
                    isDrag = true
                }

            } else if (action != null && action == MotionEvent.ACTION_UP) {

                upTime = System.currentTimeMillis()

                // This is a tap when the press lasted at most 200 ms and no move went past the touch
                // slop.
                if ((upTime - downTime <= 200) && !isDrag) {
                    val extras = Bundle()

                    extras.putString("id", goodsId.toString())
                    extras.putString("isAnchorType", "0")
                    // A goods type of "0" opens LiveProductDetailActivity with only id and
                    // isAnchorType. Any other type adds the SKU, anchor and room fields and starts
                    // the page through an implicit intent action.
                    if (goodsType == "0") {

                        startActivity(LiveProductDetailActivity::class.java, extras)
                    } else {
                        extras.putInt("sku_id", goodsId)
                        extras.putString("anchorId", anchor_id)
                        extras.putString("live_room_pull", roomPull)
                        extras.putString("live_room_id", roomId)
                        extras.putString("live_room_cover", roomCover)

                        context?.startActivity(Intent("com.guaniu.live.ui.activity.MainGoodsDetailActivity").putExtras(extras))
                    }

                    upTime = System.currentTimeMillis()
                    downTime = System.currentTimeMillis()
                }
            }

            return true
        }
        return false
    }

    /**
     * RelativeLayout parents get fresh params sized to the rectangle and pinned to the top-left by
     * margins. Any other parent gets a direct layout call.
     */
    private fun setRelativeViewLocation(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        val layoutParams = view.layoutParams
        if (layoutParams is RelativeLayout.LayoutParams) {
            val params = RelativeLayout.LayoutParams(right - left, bottom - top)
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1)
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1)
            params.setMargins(left, top, 0, 0)
            view.layoutParams = params

        } else {
            layout(left, top, right, bottom)
        }
    }
}
