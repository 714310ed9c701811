/*
 * A view that shows a streamer's avatar, name and follow label, in a left or a right layout
 * variant. updateUI fills both variants at once and stores roomId and userName, which the tap
 * handlers read later. Taps on either follow label go to the callback from setCallBack. Taps on
 * either avatar open a confirmation dialog whose sure button launches UmengLiveActivity for the
 * stored room. Until updateUI runs, the dialog text and the room extra are empty.
 */
package com.lorranor.live.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.lorranor.live.R
import com.lorranor.live.push.umeng.UmengLiveActivity
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.OnlyOneClick
import com.lorranor.live.view.new_view.BaseLinearLayout
import com.garderio.baseandroid.view.dialog.BaseDialog

class AnchorGiftView : BaseLinearLayout, View.OnClickListener {

    /**
     * Room id sent to the launched activity as "room_id"; it stays empty until updateUI runs.
     */
    private var roomId = ""
    /**
     * Name shown in the tip dialog; it can hold null, which showTipDialog prints as empty text.
     */
    private var userName: String? = ""
    /**
     * Run on follow-label taps; while it is null those taps do nothing.
     */
    private var callBack: (() -> Unit)? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Layout that holds every id looked up in this class.
     */
    override fun setContentView(): Int {
        return R.layout.view_send_gift_anchor
    }

    override fun initView() {

    }

    fun setCallBack(c: () -> Unit) {
        callBack = c
    }


    /**
     * Shows exactly one variant: true shows the left one and hides the right one, false does the
     * reverse.
     */
    fun uiVisibleLeft(isLeft: Boolean) {
        val layoutLeft = findViewById<ConstraintLayout>(R.id.layout_left)
        layoutLeft.visibility = if (isLeft) VISIBLE else GONE

        val layoutRight = findViewById<ConstraintLayout>(R.id.layout_right)
        layoutRight.visibility = if (isLeft) GONE else VISIBLE
    }

    /**
     * Both follow labels get the same visibility, so switching variants with uiVisibleLeft keeps
     * the follow state.
     */
    fun isFollow(isFollow: Boolean) {
        val tvFollowRight = findViewById<TextView>(R.id.tv_follow_right)
        tvFollowRight.visibility = if (isFollow) GONE else VISIBLE

        val tvFollowLeft = findViewById<TextView>(R.id.tv_follow_left)
        tvFollowLeft.visibility = if (isFollow) GONE else VISIBLE
    }

    /**
     * Writes both variants, so a later uiVisibleLeft switch shows current data without another
     * call.
     */
    fun updateUI(
        liveAvatar: String,
        liveUserName: String?,
        liveUserId: String,
        liveFollow: Boolean,
        roomId: String
    ) {
        this.roomId = roomId
        // The same avatar URL is loaded into both head images, each with the same placeholder
        // resource.
        GlideUtil.getInstance().loadRoundUrlNoDefaultImg(
            this.context,
            liveAvatar, findViewById(R.id.img_user_head_left), R.mipmap.image_placeholder_long_2
        )
        GlideUtil.getInstance().loadRoundUrlNoDefaultImg(
            this.context,
            liveAvatar, findViewById(R.id.img_user_head_right), R.mipmap.image_placeholder_long_2
        )

        val tvUserNameLeft = findViewById<TextView>(R.id.tv_user_name_left)
        // A null or empty name is shown as empty text.
        tvUserNameLeft.text = if (liveUserName.isNullOrEmpty()) "" else liveUserName

        val tvUserNameRight = findViewById<TextView>(R.id.tv_user_name_right)
        tvUserNameRight.text = if (liveUserName.isNullOrEmpty()) "" else liveUserName

        // Stored without the empty-text mapping; showTipDialog handles null itself.
        this.userName = liveUserName

        val tvFollowLeft = findViewById<TextView>(R.id.tv_follow_left)
        tvFollowLeft.visibility = if (liveFollow) GONE else VISIBLE

        val tvFollowRight = findViewById<TextView>(R.id.tv_follow_right)
        tvFollowRight.visibility = if (liveFollow) GONE else VISIBLE

    }

    /**
     * All four views share this listener, and onClick tells them apart by id.
     */
    override fun initListener() {
        findViewById<TextView>(R.id.tv_follow_right).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_follow_left).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_user_head_left).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_user_head_right).setOnClickListener(this)

    }

    override fun onClick(v: View?) {

        // A null view matches no branch, so the tap is ignored.
        when (v?.id) {
            R.id.tv_follow_left,
            R.id.tv_follow_right -> {
                // Both follow labels run the same callback.
                callBack?.invoke()
            }
            R.id.img_user_head_left -> {
                showTipDialog(true)
            }
            R.id.img_user_head_right -> {
                showTipDialog(true)

            }
        }

    }

    /**
     * Builds the dialog from dialog_login_tip with userName in its message and marks it not
     * cancelable. Every call on the chain is null-safe, so nothing is shown if
     * BaseDialog.getInstance() returns null.
     */
    private fun showTipDialog(isLeft: Boolean) {
        val layoutView = LayoutInflater.from(context).inflate(R.layout.dialog_login_tip, null)
        val tvContent = layoutView.findViewById<TextView>(R.id.tv_content)
        tvContent.text = "是否进入" + (userName ?: "") + "的直播间?"
        BaseDialog.getInstance()?.isCancelable(false)?.setLayoutView(layoutView)
            ?.setWindow(0.86, 0.45)
            ?.setOnCancelClickListener(layoutView.findViewById(R.id.tv_cancel))
            ?.setOnSureClickListener(
                layoutView.findViewById(R.id.tv_sure),
                object : BaseDialog.OnSureClickListener {
                    override fun onClick(dialog: Dialog?) {
                        // The room is launched before the dialog is dismissed.
                        joinRoom(isLeft)
                        dialog?.dismiss()
                    }
                })
            ?.showCenter()
    }

    /**
     * Starts UmengLiveActivity with the stored roomId and isJumpActivity set to 1. It returns
     * without launching when OnlyOneClick reports isClickJump as false.
     */
    internal fun joinRoom(left:Boolean) {
        if (!OnlyOneClick.getInstant().isClickJump) {
            return
        }
        val intent = Intent(context, UmengLiveActivity::class.java)
        intent.putExtra("room_id", roomId)
        intent.putExtra("isJumpActivity", 1)
        context?.startActivity(intent)
    }
}
