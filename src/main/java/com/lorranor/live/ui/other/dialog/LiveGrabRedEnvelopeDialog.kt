/*
 * Shows a red envelope popup for a live room and moves it between four looks: countdown, open
 * button, grabbed amount and sold out. The singleton keeps its setup in fields that the chained
 * setters fill, so those setters must run before show(). show() inflates a new layout, gives it to
 * the shared BaseDialog and picks the starting look. A Red bean then decides between a countdown
 * and the open button. Tapping open plays a 3D rotation, and only when it ends is the grab request
 * sent. A successful reply shows the result look with the returned amount.
 */
package com.lorranor.live.ui.other.dialog

import android.app.Activity
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorranor.live.R
import com.lorranor.live.api.AppApiService
import com.lorranor.live.api.NetObserver
import com.lorranor.live.ui.live.entity.Red
import com.lorranor.live.ui.other.RedPackEnum
import com.lorranor.live.ui.other.Rotate3dAnimation
import com.lorranor.live.ui.other.TimeFormation
import com.lorranor.live.ui.other.XCountDownTime
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.GsonUtils
import com.lorranor.live.view.new_view.MyToast
import com.garderio.baseandroid.view.dialog.BaseDialog
import com.star.baselibrary.entity.BaseResponse
import io.reactivex.disposables.Disposable
import android.util.Log

/**
 * The object is also the click listener for the four controls wired in show(). Because it is a
 * singleton, every field keeps its value from one show to the next until something overwrites it.
 */
object LiveGrabRedEnvelopeDialog : View.OnClickListener {
    private var clickResult: ((String) -> Unit)? = null
    private var context: Activity? = null
    private var packageEnum: RedPackEnum? = null
    private var view: View? = null
    private var isTiming = false//是否处于倒计时
    private var bean: Any? = null
    /**
     * Set only when bean is a Red. Otherwise it keeps whatever an earlier show left, and
     * grabRedEnvelope() still sends it.
     */
    private var redPackageId = 0//当前红包 id
    private var roomId = 0//当前房间号
    private var redPackageInterface: RedPackageInterface? = null

    /**
     * Created once and reused for every show. Its end callback is the only place that calls
     * grabRedEnvelope(), so the network call waits for the flip to finish.
     */
    private val myAnimation by lazy {
        Rotate3dAnimation().apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {
                    grabRedEnvelope()
                }

                override fun onAnimationRepeat(animation: Animation?) {

                }
            })
        }
    }

    /**
     * Each setter stores its value in the shared field and returns the object, so calls can be
     * chained before show().
     */
    fun setRedPackageInterface(redPackageInterface: RedPackageInterface?): LiveGrabRedEnvelopeDialog {
        this.redPackageInterface = redPackageInterface
        return this
    }

    fun clickResult(c: (String) -> Unit): LiveGrabRedEnvelopeDialog {
        clickResult = c
        return this
    }

    fun context(c: Activity?): LiveGrabRedEnvelopeDialog {
        context = c
        return this
    }

    fun packageEnum(packageEnum: RedPackEnum?): LiveGrabRedEnvelopeDialog {
        LiveGrabRedEnvelopeDialog.packageEnum = packageEnum
        return this
    }

    fun uiData(bean: Any?): LiveGrabRedEnvelopeDialog {
        LiveGrabRedEnvelopeDialog.bean = bean
        return this
    }

    fun dismiss() {
        // Skips the dismiss only when the activity is both destroyed and finishing.
        if (context?.isDestroyed == true && context?.isFinishing == true) {
            return
        }
        BaseDialog.getInstance()?.dismiss()
    }

    fun show() {
        if (context?.isDestroyed == true) {
            return
        }
        // A new view replaces the old one on each show. Countdown callbacks compare against it to
        // spot stale timers.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_grab_red_envelope, null)
        // Any dialog already on the shared instance is dismissed before the same instance is set
        // up again with the new layout and shown centered.
        BaseDialog.getInstance()?.dismiss()
                ?.isCancelable(true)
                ?.setLayoutView(view)
                ?.setWindow(0.0, 0.0)
                ?.showCenter()

        view?.let {
            val typeFace = Typeface.createFromAsset(it.context.assets, "font/din1451alt_G.ttf") //根据路径得到Typeface
            it.findViewById<TextView>(R.id.tv_money).typeface = typeFace
            it.findViewById<ImageView>(R.id.img_close).setOnClickListener(this)
            it.findViewById<TextView>(R.id.tv_red_package_timing).setOnClickListener(this)
            it.findViewById<ImageView>(R.id.img_open_red_package).setOnClickListener(this)
            it.findViewById<TextView>(R.id.tv_check_other_luck).setOnClickListener(this)

            // Sets the starting look from packageEnum. A Red bean below overrides it, because its
            // timing_time always picks open or timing again.
            packageEnum?.let { le ->
                when (le) {
                    RedPackEnum.OPEN -> openRedPack()
                    RedPackEnum.TIMING -> redPackTiming()
                    RedPackEnum.RESULT -> redPackResult()
                    RedPackEnum.ENDS -> redPackEnd()
                }
            }

            if (bean is Red) {
                (bean as Red).let { red ->
                    GlideUtil.getInstance().loadSquareDefaultCorner(it.context, red.avatar, it.findViewById(R.id.img_user_head))
                    // Example: "abcdef" becomes "abcd...", and "ab" becomes "ab...". The ellipsis
                    // is added in both branches.
                    val name = if (red.nickname.length > 4) red.nickname.substring(0, 4) + "..." else red.nickname + "..."
                    it.findViewById<TextView>(R.id.tv_user_name).text = name + "的红包"

                    redPackageId = red.id
                    roomId = red.room_id
                    // A timing_time of 0 shows the open button at once. Any other value shows the
                    // countdown first and starts a timer with a 1000 tick.
                    if (red.timing_time == 0) {
                        openRedPack()
                    } else {
                        redPackTiming()
                        XCountDownTime(red.timing_time.toLong(), 1000).apply {
                            start()
                            setCallBack { t: Long, f: Boolean ->
                                if (view === it) {
                                    // While f is false, the text shows the remaining time t
                                    // formatted. When f is true, the open button appears.
                                    isTiming = !f
                                    if (!f) {
                                        it.findViewById<TextView>(R.id.tv_red_package_timing).text = TimeFormation.time(t)
                                    } else {
                                        openRedPack()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 开红包结果  金额
     */
    fun redPackResult() {
        // Reached from the RESULT state or after a successful grab. It shows the amount area and
        // the see-others button and hides the envelope area.
        view?.let {
            it.findViewById<ConstraintLayout>(R.id.layout_red_envelopes_grabbed).visibility = View.VISIBLE
            it.findViewById<TextView>(R.id.tv_check_other_luck).visibility = View.VISIBLE

            it.findViewById<ConstraintLayout>(R.id.layout_red_envelopes_timing).visibility = View.GONE
        }
    }

    /**
     * 红包领完了
     */
    fun redPackEnd() {
        // Keeps the envelope area but removes the countdown, the open button and the top image,
        // and leaves only the see-others button and the sold-out title.
        view?.let {
            it.findViewById<ConstraintLayout>(R.id.layout_red_envelopes_grabbed).visibility = View.GONE
            it.findViewById<ConstraintLayout>(R.id.layout_red_envelopes_timing).visibility = View.VISIBLE
            it.findViewById<TextView>(R.id.tv_red_package_timing).visibility = View.GONE
            it.findViewById<ImageView>(R.id.img_open_red_package).visibility = View.GONE
            it.findViewById<ImageView>(R.id.img_red_package_bg_top).visibility = View.GONE
            it.findViewById<TextView>(R.id.tv_check_other_luck).visibility = View.VISIBLE

            it.findViewById<TextView>(R.id.tv_title_3).text = "手慢了，红包派完了"
        }
    }

    /**
     * 红包倒计时过程中    红包有计时器倒计时
     */
    private fun redPackTiming() {
        // The open button stays hidden during the countdown, so a grab cannot start early. Tapping
        // the countdown text only shows a toast.
        view?.let {
            it.findViewById<ConstraintLayout>(R.id.layout_red_envelopes_grabbed).visibility = View.GONE
            it.findViewById<TextView>(R.id.tv_red_package_timing).visibility = View.VISIBLE
            it.findViewById<TextView>(R.id.tv_check_other_luck).visibility = View.GONE
            it.findViewById<ConstraintLayout>(R.id.layout_red_envelopes_timing).visibility = View.VISIBLE
            it.findViewById<ImageView>(R.id.img_open_red_package).visibility = View.GONE

            it.findViewById<TextView>(R.id.tv_title_3).text = "恭喜发财，大吉大利"
        }
    }

    /**
     * 红包倒计时完毕   显示开红包按钮
     */
    fun openRedPack() {
        view?.let {
            it.findViewById<ConstraintLayout>(R.id.layout_red_envelopes_grabbed).visibility = View.GONE
            it.findViewById<TextView>(R.id.tv_red_package_timing).visibility = View.GONE
            it.findViewById<TextView>(R.id.tv_check_other_luck).visibility = View.GONE
            it.findViewById<ConstraintLayout>(R.id.layout_red_envelopes_timing).visibility = View.VISIBLE
            it.findViewById<ImageView>(R.id.img_open_red_package).visibility = View.VISIBLE

            it.findViewById<TextView>(R.id.tv_title_3).text = "恭喜发财，大吉大利"
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_close -> {
                dismiss()
            }
            R.id.img_open_red_package -> {
                // Starts the flip on the button. The grab happens in the animation's end callback,
                // not here.
                view?.findViewById<ImageView>(R.id.img_open_red_package)?.startAnimation(myAnimation)
            }
            R.id.tv_red_package_timing -> {
                MyToast.show(context, "请稍等...")
            }
            R.id.tv_check_other_luck -> {
                // Closes the dialog first, then notifies the listener. Nothing is notified if no
                // interface was set.
                dismiss()
                redPackageInterface?.onClickLookPang()
            }
        }
    }

    /**
     * 发起抢红包
     */
    internal fun grabRedEnvelope() {
        // Sends no request when no context was set.
        this.context?.let {
            AppApiService.getInstance()
                    .grabRedEnvelope(mapOf(Pair("room_id", roomId), Pair("red_id", redPackageId)), object : NetObserver<BaseResponse<Any>>(it, false) {
                        override fun onError(code: Int, msg: String?) {
                            MyToast.show(it, msg ?: "")
                        }

                        override fun onSuccess(entity: BaseResponse<Any>?) {
                            Log.d("抢到红包====", GsonUtils.getInsatance().beanToJson(entity?.data))
                            // Switches to the result look, then writes data's toString() into the
                            // amount text, or "0" when data is null.
                            redPackResult()
                            view?.findViewById<TextView>(R.id.tv_money)?.text = entity?.data?.toString()
                                    ?: "0"
                        }

                        override fun disposable(d: Disposable) {
                        }
                    })
        }
    }

}
