/*
 * Shows a draggable flash-sale goods card in a live room. setData fills the cover and price from a
 * Good and runs a countdown, first to the sale start and then to its end. The card hides when
 * neither time is set or when the end is reached. Touch handling moves the card within the screen
 * bounds read in onMeasure, and a short, still press opens the goods detail. The inner button
 * opens the specification screen. One countTime field holds the running countdown, so each new
 * countdown cancels the previous one, and detaching cancels it too.
 */
package com.lorranor.live.view.new_view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.lorranor.live.R
import com.lorranor.live.application.MyApplication
import com.lorranor.live.ui.activity.MainGoodsDetailActivity
import com.lorranor.live.ui.live.activity.LiveGoodsProductSpecificationActivity
import com.lorranor.live.ui.live.entity.Good
import com.lorranor.live.ui.set.activity.CountTime
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.TextSpannableUtil
import com.star.baselibrary.util.TimeUtils

/**
 * Description:直播间商品秒杀弹窗
 */
class LiveGoodsWindowView : BaseLinearLayout, View.OnClickListener {
    override fun setContentView(): Int {
        return R.layout.view_goods_spike
    }

    override fun initView() {
        findViewById<ImageView>(R.id.img_go_spike).setOnClickListener(this)
    }

    /**
     * Parsed from goods_id in setData. It is sent as sku_id in the tap intent and as the skuId
     * string to the specification screen. It stays 0 until setData gets a non-null Good.
     */
    var skuId = 0

    /**
     * The one active countdown. setData, spikeCountdown and onDetachedFromWindow each cancel it
     * before replacing or dropping it, so an older timer cannot keep writing tv_timing.
     */
    private var countTime: CountTime? = null

    var id: String = ""

    var anchorId: String = ""
    fun setAnchorBean(anchorId: String?) {
        // A null anchorId becomes an empty string, so the onClick comparison and the intent extras
        // always get a non-null value.
        this.anchorId = anchorId ?: ""
    }

    fun setData(bean: Good?) {
        // A null bean leaves the view unchanged, including any countdown already running.
        bean?.let {
            skuId = it.goods_id.toInt()
            GlideUtil.getInstance().loadWebpDefaultCornerDefaultImg(
                context,
                it.detail?.img,
                findViewById(R.id.image_goods_cover),
                R.mipmap.image_placeholder_long_2
            )
            // A missing discount price shows as ¥0, and the next call styles the number part of
            // that text.
            findViewById<TextView>(R.id.tv_money).text = "¥" + (it.detail?.discount_price ?: "0")
            TextSpannableUtil.textRegexSelectNumberBoldColor(
                findViewById<TextView>(R.id.tv_money),
                DensityUtils.dip2px(context, 14f), true, R.color.gray_F8F8F8
            )
            // Activity times are multiplied by 1000 to get milliseconds, so 60 becomes 60000. A
            // missing value gives 0, which the branches below treat as no time set.
            val startTime: Long = (it.goods_activty?.start_time?.toLong() ?: 0L) * 1000
            val endTime: Long = (it.goods_activty?.end_time?.toLong() ?: 0L) * 1000
            Log.e("活动开始时间==", "startTime =$startTime /n endTime=$endTime")
            countTime?.cancel()
            // There are three cases. A start time runs a countdown to the start, then hands off to
            // the end countdown, or hides the card if there is no end. Only an end time goes
            // straight to the end countdown. Neither time hides the card.
            if (startTime > 0) {
                // The remaining time is measured from now, with 1000 ms ticks. The callback
                // formats each remaining value l with a pattern chosen by TimeUtils.judgmentTime.
                val time: CountTime = CountTime(startTime - System.currentTimeMillis(), 1000)
                countTime = time
                time.start()
                time.setCallBack { l, isFinish ->
                    var pattern = TimeUtils.judgmentTime(l, false)
                    val time1: String = TimeUtils.millis2String(l, pattern)
                    val timeAgoString = "距开始 $time1"
                    findViewById<TextView>(R.id.tv_timing).text = timeAgoString
                    if (isFinish) {
                        time.cancel()
                        if (endTime == 0L) {
                            visibility = GONE
                        } else {
                            spikeCountdown(endTime)
                        }
                    }
                }
            } else if (endTime > 0) {
                spikeCountdown(endTime)
            } else {
                visibility = GONE
            }
        }

    }

    /**
     * 秒杀结束倒计时
     */
    fun spikeCountdown(time1: Long) {
        // The argument is an absolute end time in ms. Cancelling first matters when this is called
        // from the start countdown's finish callback, so two timers never update tv_timing
        // together.
        countTime?.cancel()
        val time: CountTime = CountTime(time1 - System.currentTimeMillis(), 1000)
        countTime = time
        time.start()
        time.setCallBack { l, isFinish ->
            var pattern = TimeUtils.judgmentTime(l, false)
            val time1: String = TimeUtils.millis2String(l, pattern)
            val timeAgoString = "还剩 $time1"
            findViewById<TextView>(R.id.tv_timing).text = timeAgoString
            if (isFinish) {
                visibility = GONE
                time.cancel()
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Stops the countdown so its callback no longer touches this view after it leaves the
        // window.
        countTime?.cancel()
        countTime = null
        super.onDetachedFromWindow()
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The drag bounds are the full screen height and width in px, refreshed on every measure
        // pass.
        maxHeight = DensityUtils.getHeightInPx(context).toFloat()
        maxWith = DensityUtils.getWidthInPx(context).toFloat()
    }

    private var maxHeight = 0f
    private var maxWith = 0f

    private var downTime: Long = 0
    private var upTime: Long = 0
    private var downX = 0f
    private var downY = 0f
    /**
     * The system touch slop in px. A move farther than this from the down point marks the gesture
     * as a drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    var isDrag = false
        private set

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A disabled view returns false, so the event is not consumed and the card neither moves
        // nor opens.
        if (isEnabled) {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    downTime = System.currentTimeMillis()
                    downX = event.rawX
                    downY = event.rawY

                    isDrag = false

                }
                MotionEvent.ACTION_MOVE -> {
                    // Finger position in the parent's coordinates. The card is centred on it, so
                    // its left and top edges are that point minus half the card's size.
                    val nowX = (left + event.x).toInt()
                    val nowY = (top + event.y).toInt()

                    val offWithX = nowX - (width / 2)
                    val offHeightY = nowY - (height / 2)

                    val widthType = width
                    var maxUpX = nowX + (width / 2)
                    val heightType = height
                    var maxUpY = nowY + (height / 2)

                    var moveX = offWithX
                    var moveY = offHeightY

                    // Clamps the card to the screen. With width 200, a finger at x 50 gives left
                    // -50, so left becomes 0 and right 200. With maxWith 1080 and the finger at
                    // 1050, right 1150 becomes 1080 and left 880. The vertical axis follows the
                    // same rule.
                    if (moveX < 0) {
                        moveX = 0
                        maxUpX = 0 + widthType
                    }
                    if (maxUpX > maxWith) {
                        maxUpX = maxWith.toInt()
                        moveX = maxUpX - widthType
                    }
                    if (moveY < 0) {
                        moveY = 0
                        maxUpY = 0 + heightType
                    }
                    if (maxUpY > maxHeight) {
                        maxUpY = maxHeight.toInt()
                        moveY = maxUpY - heightType
                    }

                    setRelativeViewLocation(this, moveX, moveY, maxUpX, maxUpY)

                    // Drag is decided from raw screen coordinates against the down point. Once
                    // set, it stays true until the next ACTION_DOWN.
                    if (Math.abs(event.rawX - downX) > touchSlop || Math.abs(event.rawY - downY) > touchSlop) {
                        isDrag = true
                    }
                }
                // Counts as a tap only if the finger lifted within 200 ms of the press and no move
                // went past the touch slop. A tap then opens the goods detail with sku_id and
                // anchorId.
                MotionEvent.ACTION_UP -> {
                    upTime = System.currentTimeMillis()

                    if (upTime - downTime <= 200 && !isDrag) {
                        val mIntent = Intent(context, MainGoodsDetailActivity::class.java)
                        mIntent.putExtra("sku_id", skuId)
                        mIntent.putExtra("anchorId", anchorId)
                        context.startActivity(mIntent)

                    }

                }
            }
            // Every event is consumed while the view is enabled, so it keeps receiving the MOVE
            // and UP events of its gesture.
            return true
        }
        return false
    }

    private fun setRelativeViewLocation(
        view: View,
        l: Int,
        t: Int,
        r: Int,
        b: Int
    ) {
        // Inside a RelativeLayout, the position is kept in new params aligned to the parent's
        // top-left, with margins l and t and a size of (r - l) by (b - t). Otherwise this view is
        // laid out directly at those bounds.
        if (view.layoutParams is RelativeLayout.LayoutParams) {
            val layoutParams = RelativeLayout.LayoutParams(r - l, b - t)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
            layoutParams.setMargins(l, t, 0, 0)
            view.layoutParams = layoutParams
        } else {
            layout(l, t, r, b)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.img_go_spike -> {
                // Does nothing when anchorId matches the current user's loginUserId.
                if (anchorId == MyApplication.getInstance().loginUserId){
                    return
                }

                val bundle = Bundle()
                // The specification screen gets skuId as a string, while the tap intent passes it
                // as an Int under sku_id.
                bundle.putString("skuId", skuId.toString())
                bundle.putString("anchorId", anchorId)
                startActivity(LiveGoodsProductSpecificationActivity::class.java, bundle)
            }
        }
    }

    /**
     * 设置商品价格
     */
    fun setGoodsMoney(money:String?){
        // Updates only the price text. A null money shows ¥0, and the number is restyled the same
        // way as in setData.
        findViewById<TextView?>(R.id.tv_money)?.text = "¥" + (money ?: "0")
        TextSpannableUtil.textRegexSelectNumberBoldColor(
                findViewById<TextView>(R.id.tv_money),
                DensityUtils.dip2px(context, 14f), true, R.color.gray_F8F8F8
        )
    }
}
