/*
 * Floating small window that plays a stream and can be dragged or tapped. setData shows or hides
 * it and starts playback through TXVideoManager, and onMeasure records the screen size that bounds
 * dragging. onTouchEvent shares downTime, downX, downY and isDrag across DOWN, MOVE and UP to tell
 * a drag from a tap. A tap opens an activity with the room id and cover, then calls destroy, which
 * stops the player and finishes the host Activity three seconds later; the close button stops the
 * player and only hides the view.
 */
package com.lorranor.live.view.new_view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.RelativeLayout
import com.lorranor.live.R
import com.lorranor.live.agentWebFile.JsToJumpUtil
import com.lorranor.live.push.umeng.UmengLiveActivity
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.TXVideoManager
import com.tencent.rtmp.ui.TXCloudVideoView

class GoodsWindowView : BaseLinearLayout {
    /**
     * 悬浮窗是否在移动
     */
    var isDrag = false
        /**
         * Set by a MOVE past the touch slop from DOWN and cleared on DOWN, so it reports whether
         * the current gesture has moved.
         */
        private set
    /**
     * Screen height and width in pixels, refreshed on every measure and 0 before the first one.
     */
    private var maxHeight = 0f
    private var maxWith = 0f
    private var downTime: Long = 0
    private var upTime: Long = 0
    private var downX = 0f
    private var downY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    var roomId = ""
    var coverUrl = ""
    override fun setContentView(): Int {
        return R.layout.view_goods_small_window
    }

    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    /**
     * Runs from the base constructor; it only looks up the inflated close button, so it does not
     * depend on fields of this class.
     */
    override fun initView() {
        val closeBt = findViewById<ImageView>(R.id.img_close)
        closeBt?.setOnClickListener {
            this.visibility = GONE
            //关闭播放器
            TXVideoManager.instance.destroy()
        }
    }

    fun setData(roomPull: String?, coverUrl: String?, roomId: String?) {
        // A null or empty pull address hides the window, yet initPlay is still called with it.
        this.visibility = if (roomPull.isNullOrEmpty()) GONE else VISIBLE
        this.roomId = roomId ?: ""
        this.coverUrl = coverUrl ?: ""

        //播放视频
        TXVideoManager.instance.initPlay(findViewById<TXCloudVideoView>(R.id.vd_video), roomPull, false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        maxHeight = DensityUtils.getHeightInPx(context).toFloat()
        maxWith = DensityUtils.getWidthInPx(context).toFloat()
    }

    /**
     * Returns true for every event while enabled, so MOVE and UP keep arriving for this gesture; a
     * disabled view consumes nothing.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!isEnabled) {
            return false
        }
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downTime = System.currentTimeMillis()
                downX = event.rawX
                downY = event.rawY
                isDrag = false
            }
            MotionEvent.ACTION_MOVE -> {
                //移动中动态设置位置
                val xx = (left + event.x).toInt()
                val yy = (top + event.y).toInt()
                //触摸的x和y,上下左右
                val maxX = xx + width / 2
                val maxY = yy + height / 2
                var left = xx - width / 2
                var right = maxX
                var top = yy - this.height / 2
                var bottom = maxY

                //拖出左侧
                if (left < 0) {
                    left = 0
                    right = left + width
                }

                //拖出右侧
                if (right.toFloat() > maxWith) {
                    right = maxWith.toInt()
                    left = right - width
                }

                //拖出上侧
                if (top < 0) {
                    top = 0
                    bottom = top + height
                }

                //拖出下侧
                if (bottom.toFloat() > maxHeight) {
                    bottom = maxHeight.toInt()
                    top = bottom - height
                }

                setRelativeViewLocation(this, left, top, right, bottom)
                // Distance is measured in raw screen coordinates from the DOWN point, not from the
                // previous MOVE.
                if (Math.abs(event.rawX - downX) > touchSlop || Math.abs(event.rawY - downY) > touchSlop) {
                    isDrag = true
                }
            }
            MotionEvent.ACTION_UP -> {
                upTime = System.currentTimeMillis()
                // A tap means UP within 200 ms of DOWN with no MOVE past the touch slop in between.
                if ((upTime - downTime <= 200) && !isDrag) {
                    JsToJumpUtil.getInstance().liveRoomType= -1
                    val intent = Intent(context, UmengLiveActivity::class.java)
                    intent.putExtra("room_id", roomId)
                    intent.putExtra("room_cover", coverUrl)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                    upTime = System.currentTimeMillis()
                    downTime = System.currentTimeMillis()
                    destroy()
                }
            }
        }
        return true
    }

    /**
     * 设置view的layoutParams
     * @param v
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    private fun setRelativeViewLocation(v: View, left: Int, top: Int, right: Int, bottom: Int) {
        // With RelativeLayout parameters the position is stored as top-left margins on new params
        // of the computed size; otherwise layout is called directly with the bounds.
        if (v.layoutParams is RelativeLayout.LayoutParams) {
            val layout = RelativeLayout.LayoutParams(right - left, bottom - top)
            layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
            layout.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
            layout.setMargins(left, top, 0, 0)
            v.layoutParams = layout
        } else {
            layout(left, top, right, bottom)
        }
    }

    /**
     * 销毁
     */
    fun destroy() {
        // When called from onTouchEvent, Handler() binds to the UI thread's Looper; the host is
        // finished only when the context is an Activity.
        TXVideoManager.instance.destroy()
        //延时3s关闭所在的Activity
        Handler().postDelayed({
            (context as? Activity)?.finish()
        }, 3000)
    }
}
