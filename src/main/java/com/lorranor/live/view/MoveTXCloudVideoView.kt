/*
 * A draggable tile around a TXCloudVideoView with an avatar, a name and three tap targets. Taps
 * are passed to a ShowTXCloudVideoViewListener, and drags move the tile. onMeasure records the
 * screen size in pixels, and onTouchEvent uses it to keep the tile on screen while centring it
 * under the finger. The new position is applied through RelativeLayout margins when the parent
 * gives RelativeLayout params, and otherwise by calling layout directly.
 */
package com.lorranor.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.ButterKnife

import com.lorranor.live.R
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.view.new_view.BaseLinearLayout
import com.tencent.rtmp.ui.TXCloudVideoView

import de.hdodenhof.circleimageview.CircleImageView

class MoveTXCloudVideoView : BaseLinearLayout {

    /**
     * Screen height and width in pixels, refreshed on each measure and used as the drag bounds.
     */
    private var maxHeight: Float = 0.toFloat()
    private var maxWith: Float = 0.toFloat()
    private var downTime: Long = 0
    private var upTime: Long = 0
    private var moveTime: Long = 0
    /**
     * Cleared on ACTION_DOWN and set after any ACTION_MOVE.
     */
    private var isDrag: Boolean = false
    /**
     * While this is null, all three tap targets do nothing.
     */
    private var mShowTXCloudVideoListener: ShowTXCloudVideoViewListener? = null

    /**
     * Java callers see this setter as setId.
     */
    public var id_2: String = ""
        @JvmName("setId") set

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setShowTXCloudVideoViewDialog(showConnectPersonDialogListener: ShowTXCloudVideoViewListener?) {
        this.mShowTXCloudVideoListener = showConnectPersonDialogListener
    }

    /**
     * Each method matches one tap target wired in initView: the background, the refresh image and
     * the cancel image.
     */
    interface ShowTXCloudVideoViewListener {

        fun showTXCloudVideoViewDialog()

        fun showTXRefreshVIew()

        fun showTXCancelView()

    }

    override fun setContentView(): Int {
        return R.layout.view_connect_voice
    }

    /**
     * Takes a View visibility constant; the safe call skips the change when the id is not found.
     */
    fun setIvCollectSelfVisibility(visibility: Int) {
        val iv_collect_self = findViewById<ImageView>(R.id.iv_collect_self)
        iv_collect_self?.visibility = visibility

    }

    fun getVideoView(): TXCloudVideoView {
        return findViewById(R.id.video_view)
    }

    fun getIvUserHeader(): CircleImageView {
        return findViewById(R.id.iv_userHeader)
    }


    /**
     * A null name is passed to setText unchanged.
     */
    fun setUserName(name: String?) {
        val userName = findViewById<TextView>(R.id.tv_user_name)
        userName?.setText(name)
    }

    override fun initView() {
        // Binds ButterKnife with this view as both the target and the source.
        ButterKnife.bind(this, this)
        //查看大图
        findViewById<View>(R.id.view_bg).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (null != mShowTXCloudVideoListener) {
                    mShowTXCloudVideoListener?.showTXCloudVideoViewDialog()
                }
            }
        })
        //刷新视频流
        findViewById<ImageView>(R.id.img_refresh).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (null != mShowTXCloudVideoListener) {
                    mShowTXCloudVideoListener?.showTXRefreshVIew()
                }
            }
        })
        //关闭连麦
        findViewById<ImageView>(R.id.img_cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (null != mShowTXCloudVideoListener) {
                    mShowTXCloudVideoListener?.showTXCancelView()
                }
            }
        })
    }

    /**
     * The screen size, not the parent size, is read here on every measure pass.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        maxHeight = DensityUtils.getHeightInPx(getContext()).toFloat()
        maxWith = DensityUtils.getWidthInPx(getContext()).toFloat()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {

        // While enabled, every event is consumed so the whole gesture reaches this view; when
        // disabled, false lets it pass on.
        if (isEnabled()) {
            when (event?.getAction()) {

                MotionEvent.ACTION_DOWN -> {

                    downTime = System.currentTimeMillis()
                    isDrag = false
                }

                MotionEvent.ACTION_MOVE -> {
                    // Adding left and top turns the finger's local position into parent
                    // coordinates, and a box of the current size is centred on that point.
                    var x = (left + event!!.getX()).toInt()
                    var y = (top + event.getY()).toInt()
                    var l = x - getWidth() / 2
                    var r = x + getWidth() / 2
                    var t = y - getHeight() / 2
                    var b = y + getHeight() / 2
                    // Example: a width of 200 with the finger at parent x 50 gives l = -50, which
                    // is clamped to l = 0 and r = 200.
                    if (l < 0) {          //出左边界
                        l = 0
                        r = l + getWidth()
                    }
                    if (r > maxWith) {        //出右边界
                        r = maxWith.toInt()
                        l = r - getWidth()
                    }
                    if (t < 0) {         //出最小界
                        t = 0
                        b = t + getHeight()
                    }
                    // The bottom is held 12 px above the screen height. Example: with a height of
                    // 300 on a 1920 px screen, b = 1908 and t = 1608.
                    if (b > maxHeight) {         //出最大界
                        b = maxHeight.toInt() - 12
                        t = b - getHeight()
                    }
                    setRelativeViewLocation(this, l, t, r, b)
                    isDrag = true
                    moveTime = System.currentTimeMillis()
                }
                // Lifting only records the time; no click is sent from here.
                MotionEvent.ACTION_UP ->
                    //记录抬起时间
                    upTime = System.currentTimeMillis()
            }
            return true
        }
        return false
    }

    /**
     * Replaces the existing RelativeLayout params with new ones sized to the box, aligned to the
     * parent's top left and offset by the left and top margins. Any earlier rules and margins are
     * dropped.
     */
    private fun setRelativeViewLocation(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        val lp = view.getLayoutParams()
        if (lp is RelativeLayout.LayoutParams) {
            val relativeParams = RelativeLayout.LayoutParams(right - left, bottom - top)
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
            relativeParams.setMargins(left, top, 0, 0)
            view.setLayoutParams(relativeParams)
        } else {//父布局不是相对布局时直接重新布局
            // Places the view directly; a later layout pass of the parent can move it again.
            layout(left, top, right, bottom)
        }
    }

}
