/*
 * Shows a floating live-stream window that plays a stream URL through a TXLivePlayer, follows the
 * finger when dragged and, when tapped without a drag, opens room_jump and hides itself. initView
 * creates the player, so initVideoPlayer can only start playback after initView has run, and
 * setData must run before a tap for room_jump to be set. onMeasure stores the bounds that the MOVE
 * branch of onTouchEvent clamps to, and setRelativeViewLocation applies the clamped rectangle.
 * Closing, tapping and detaching from the window all stop playback.
 */
package com.lorranor.live.view.new_view

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.RelativeLayout

import com.lorranor.live.R
import com.lorranor.live.agentWebFile.JsToJumpUtil
import com.lorranor.live.entity.response.bean.EnterRoomBean
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.SharedPreUtil
import com.lorranor.live.utils.TLog
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXLivePlayConfig
import com.tencent.rtmp.TXLivePlayer
import com.tencent.rtmp.ui.TXCloudVideoView

class LiveWindowHotLiveView : BaseLinearLayout {

    private var mTXLivePlayer: TXLivePlayer? = null
    /**
     * Stays at its previous value, 0 at first, when initVideoPlayer matches no scheme or
     * extension, and that value still goes to startPlay.
     */
    private var mPlayType = 0
    private var maxWith = 0f
    private var maxHeight = 0f
    private var upTime = 0L
    private var downTime = 0L
    private var moveTime = 0L
    private var downX = 0f
    private var downY = 0f
    /**
     * How far in pixels a finger may move from its DOWN position before the gesture counts as a
     * drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    var isDrag = false
        private set

    /**
     * Java callers see this setter as setId(String), beside View's own setId(int).
     */
    @set:JvmName("setId")
    var id_2: String = ""
    private var tabSize = 0
    private var topSize = 0

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun setContentView(): Int {
        return R.layout.view_window_hot_live
    }

    public override fun initView() {
        mTXLivePlayer = TXLivePlayer(context)

        findViewById<ImageView>(R.id.img_close_new).setOnClickListener {
            mTXLivePlayer?.stopPlay(true)
            visibility = View.GONE
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mTXLivePlayer?.stopPlay(true)
    }

    private var room_jump = ""

    fun setData(bean: EnterRoomBean.RoomBean) {

        tabSize = SharedPreUtil.getInsatance().get(context, "tabSize", 0) as Int//底部栏高度
        topSize = SharedPreUtil.getInsatance().get(context, "topSize", 0) as Int//状态栏高度

        room_jump = bean.room_jump
    }

    protected fun initVideoPlayer(url: String?, txCloudVideoView: TXCloudVideoView) {
        txCloudVideoView.showLog(false)

        val config = TXLivePlayConfig()

        mTXLivePlayer?.setPlayerView(txCloudVideoView)

        // The cache adapts between 1 and 5 seconds and starts at 5, and a lost connection is
        // retried 5 times at an interval of 3.
        config.setAutoAdjustCacheTime(true)
        config.setCacheTime(5.0f)
        config.setMaxAutoAdjustCacheTime(5.0f)
        config.setMinAutoAdjustCacheTime(1.0f)
        config.setMaxCacheItems(2)
        config.setConnectRetryCount(5)
        config.setConnectRetryInterval(3)
        config.setEnableNearestIP(true)
        config.setMaxAutoAdjustCacheTime(5.0f)

        mTXLivePlayer?.setConfig(config)

        mTXLivePlayer?.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN)

        mTXLivePlayer?.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT)

        mTXLivePlayer?.enableHardwareDecode(true)

        if (!TextUtils.isEmpty(url)) {
            val uri = Uri.parse(url)

            val scheme = uri.scheme
            var path = uri.path

            if (TextUtils.equals(scheme, "rtmp")) {
                mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP
            } else if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) {
                if (path != null) {
                    path = path.substring(path.lastIndexOf(".") + 1)
                    if (TextUtils.equals(path, "flv")) {
                        mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_FLV
                    } else if (TextUtils.equals(path, "m3u8")) {
                        mPlayType = TXLivePlayer.PLAY_TYPE_VOD_HLS
                    }
                }
                TLog.error("scheme:" + scheme + ",path:" + path)
            }
        }
        mTXLivePlayer?.startPlay(url, mPlayType)
    }

    /**
     * These are refreshed on every measure pass, so the drag clamp uses the current values from
     * DensityUtils.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        this.maxHeight = DensityUtils.getHeightInPx(context)
        this.maxWith = DensityUtils.getWidthInPx(context)
    }

    /**
     * While the view is enabled, every event is consumed by returning true. When it is disabled,
     * false is returned so the event goes on to other handlers.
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

                // This is the finger's position in the parent's coordinates: the view's left and
                // top plus the touch offset inside the view. The view is then centred on that
                // point.
                val EventX = (left + event!!.x).toInt()
                val EventY = (top + event.y).toInt()

                val width = width
                val height = height

                var l = EventX - width / 2
                var t = EventY - height / 2

                var r = EventX + width / 2
                var b = EventY + height / 2

                // Each axis is clamped by shifting the whole rectangle, so its size stays the
                // same. With width 200 and EventX 50, l becomes 0 and r becomes 200. With maxWith
                // 1080 and EventX 1050, r becomes 1080 and l becomes 880.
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
                // keep the bottom edge three quarters of the view's height above the screen bottom
                val bottomOffset = height - height / 4
                // With height 160 the offset is 120, so on a maxHeight of 1920, b is capped at
                // 1800 and t at 1640.
                if (b > maxHeight - bottomOffset) {
                    b = maxHeight.toInt() - bottomOffset
                    t = b - height
                }

                setRelativeViewLocation(this, l, t, r, b)

                // A MOVE past the touch slop counts as a drag, and a drag suppresses the tap action
                // on UP; a jitter within the slop does not.
                if (Math.abs(event.rawX - downX) > touchSlop || Math.abs(event.rawY - downY) > touchSlop) {
                    isDrag = true
                }
                moveTime = System.currentTimeMillis()

            } else if (action != null && action == MotionEvent.ACTION_UP) {

                upTime = System.currentTimeMillis()

                // A press of at most 200 ms, whose last MOVE came less than 200 ms after DOWN,
                // resets both timestamps to now. The jump below depends only on isDrag.
                if ((upTime - downTime <= 200) && (moveTime - downTime < 200)) {
                    val extras = Bundle()

                    extras.putString("id", id_2)

                    upTime = System.currentTimeMillis()
                    downTime = System.currentTimeMillis()
                }

                // The jump runs only when no MOVE past the touch slop arrived since DOWN. The window
                // hides itself afterwards.
                if (!isDrag) {
                    JsToJumpUtil.getInstance().JsTo(room_jump, context, "", false)
                    mTXLivePlayer?.stopPlay(true)
                    visibility = View.GONE
                }
            }

            return true
        }
        return false
    }

    /**
     * With RelativeLayout params, the view gets new params of the rectangle's size, aligned to the
     * parent's top-left, with left and top as margins. Any other parent gets a direct layout call
     * instead.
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
