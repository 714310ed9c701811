/*
 * Shows a coupon amount that can be dragged around the screen and reports taps on its claim
 * button. setData fills in the amount and stores the coupon id and claimed state, and onClick
 * passes that id to the callback set through setClickCallBack. onTouchEvent moves the view so its
 * centre follows the finger, clamped to screen sizes refreshed in onMeasure, and
 * setRelativeViewLocation applies the new bounds.
 */
package com.lorranor.live.view.new_view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.bx.shopMall.model.GoodsCouponModel
import com.lorranor.live.R
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.TextSpannableUtil
import java.text.DecimalFormat

class LiveGoodsCouponWindowView : BaseLinearLayout, View.OnClickListener {

    /**
     * True once an ACTION_MOVE has moved the view during the current gesture. ACTION_DOWN resets
     * it, so callers can tell a drag from a plain touch.
     */
    var isDrag: Boolean = false
        private set
    var isGetCoupon: Boolean = false
    var cId: Int = 0
    private var downTime: Long = 0
    private var moveTime: Long = 0
    private var upTime: Long = 0
    private var maxHeight: Float = 0F
    private var maxWith: Float = 0F
    private var clickCallBack: ((Int?) -> Unit)? = null
    val numberFormation: (String) -> String = {
        val decimalFormat = DecimalFormat("#.##")
        decimalFormat.format(it.toDouble())
    }

    fun setClickCallBack(c: ((Int?) -> Unit)) {
        clickCallBack = c
    }


    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun initView() {
        findViewById<View>(R.id.view_get_coupons).setOnClickListener(this)
    }

    override fun setContentView(): Int {
        return R.layout.view_goods_coupon
    }

    fun setData(bean: GoodsCouponModel.GoodsCouponDataModel?) {
        // Only fetched equal to 1 counts as claimed. A null bean gives false, id 0 and the amount
        // "0" with its suffix.
        isGetCoupon = bean?.fetched == 1
        cId = bean?.coupon_type_id ?: 0
        findViewById<TextView>(R.id.tv_money).text = "${numberFormation(bean?.money ?: "0")}元"
        TextSpannableUtil.textRegexSelectNumberBoldColor(
            findViewById(R.id.tv_money),
            DensityUtils.dip2px(context, 18F), true, R.color.red_FF2D52
        )
    }

    /**
     * Screen width and height in pixels are read again on every measure pass and serve as the drag
     * limits.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        maxHeight = DensityUtils.getHeightInPx(context).toFloat()
        maxWith = DensityUtils.getWidthInPx(context).toFloat()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (isEnabled) {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    downTime = System.currentTimeMillis()
                    isDrag = false
                }
                MotionEvent.ACTION_MOVE -> {
                    // event.x and event.y are relative to this view, so adding left and top gives
                    // the finger position in parent coordinates. cr and cb then hold the new left
                    // and top edges, and cl and ct hold the right and bottom edges, which centres
                    // the view on the finger.
                    val left: Int = (left + event.x).toInt()
                    val top: Int = (top + event.y).toInt()
                    val width: Int = width
                    val height: Int = height
                    var cr = (left - width / 2)
                    var cb = (top - height / 2)
                    var cl = (left + width / 2)
                    var ct = (top + height / 2)
                    // Clamping keeps the size fixed. With width 200 and the finger at x 50, cr is
                    // -50 and becomes 0, with cl at 200. With maxWith 1080 and the finger at 1050,
                    // cl is 1150 and becomes 1080, with cr at 880.
                    if (cr < 0) {
                        cr = 0
                        cl = width + 0 + cr
                    }
                    if (cl > maxWith) {
                        cl = maxWith.toInt()
                        cr = cl - width
                    }
                    if (cb < 0) {
                        cb = 0
                        ct = height + 0 + cb
                    }
                    if (ct > maxHeight) {
                        ct = maxHeight.toInt()
                        cb = ct - height
                    }
                    setRelativeViewLocation(this@LiveGoodsCouponWindowView, cr, cb, cl, ct)
                    isDrag = true
                    moveTime = System.currentTimeMillis()
                }
                MotionEvent.ACTION_UP -> {
                    upTime = System.currentTimeMillis()
                    if (upTime - downTime <= 200) {
                        moveTime - downTime < 200
                    }
                }
            }
            // Consuming every event while enabled keeps ACTION_MOVE and ACTION_UP coming to this
            // view; when disabled, the touch is passed on.
            return true
        } else {
            return false
        }
    }

    /**
     * Under a RelativeLayout, the position is stored as new layout params aligned to the parent's
     * top-left and offset by margins. Otherwise layout() sets the bounds directly, and the
     * parent's next layout pass can replace them.
     */
    private fun setRelativeViewLocation(
        view: View, left: Int, top: Int, right: Int, bottom: Int
    ) {
        val relativeViewLayoutParams: ViewGroup.LayoutParams? = view.layoutParams
        val layoutParams: RelativeLayout.LayoutParams
        if (relativeViewLayoutParams is RelativeLayout.LayoutParams) {
            layoutParams =
                RelativeLayout.LayoutParams(right - left, bottom - top).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
                    addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
                    setMargins(left, top, 0, 0)
                }
            view.layoutParams = layoutParams
        } else {
            layout(left, top, right, bottom)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.view_get_coupons -> {
                clickCallBack?.invoke(cId)
            }
        }

    }

}
