/*
 * Shows one outcome screen for review, payment or Alipay binding, choosing the icon, the texts and
 * up to two buttons from payStats, and passes button taps back through payStatsResult. The host
 * sets payStats, payStatsResult and auditFailureText, and initView reads them to fill the
 * view_pay_stats layout. The touch and click listeners read payStats again at every event, so
 * payStats is the one piece of shared state: changing it alters what taps do at once, but the icon
 * and texts change only when initView runs again. A null or unmatched state hides the icon, both
 * titles and both buttons.
 */
package com.lorranor.live.view.new_view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.lorranor.live.R
import com.lorranor.live.ui.live.activity.AnchorApplicationAgreeActivity
import com.lorranor.live.utils.AppManager
import kotlinx.android.synthetic.main.view_pay_stats.view.*

class PayStatsView : BaseLinearLayout, View.OnClickListener {

    // The JVM setter is renamed because the explicit setPayStatsResult below would otherwise have
    // the same JVM signature and clash with it; assigning the property in Kotlin and calling
    // setPayStatsResult from Java then do the same thing.
    @set:JvmName("setPayStatsResultValue")
    var payStatsResult:PayStatsResult? = null
    // Defaults to OTHER, which no branch of initView names, so a view whose state is never set
    // falls into the else branch and shows nothing. The setter is renamed for the same signature
    // clash, with setPayStats.
    @set:JvmName("setPayStatsValue")
    var payStats:PayStats? = PayStats.OTHER
    // Used only as the subtitle of the AUDIT_FAILURE state, so it has to be set before initView
    // runs; the empty default leaves that subtitle blank.
    @set:JvmName("setAuditFailureTextValue")
    var auditFailureText: String = ""

    // The screens set these three with calls; each is the same as assigning the property.
    fun setPayStatsResult(result: PayStatsResult?) {
        // Only stores the callback. The listeners look it up at tap time, so it can be set before
        // or after initView.
        payStatsResult = result
    }

    fun setPayStats(stats: PayStats?) {
        // Only stores the state and does not rerun initView, so a new value changes what taps do
        // right away but not what is drawn until initView is called again.
        payStats = stats
    }

    fun setAuditFailureText(text: String?) {
        // A null text is stored as empty, which keeps the non-null property valid and leaves the
        // failure subtitle blank.
        auditFailureText = text ?: ""
    }

    // All three constructors pass their arguments unchanged to BaseLinearLayout; inflation from
    // XML uses the two-argument one.
    @JvmOverloads
    constructor(context: Context) : super(context)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // Each named branch sets the visibility of both titles and both buttons, so rerunning initView
    // after a state change leaves no visibility behind from the previous state. Text, color and
    // background are set only on views the branch makes visible.
    override fun initView() {
        // The icon is shown first because only the else branch hides it; without this line, a view
        // that once fell into else would keep its icon hidden in a later valid state.
        img_stats.visibility=View.VISIBLE
        when (payStats) {
            // tv_i_know always gets one of two pairings: bg_i_know_textcolor on bg_i_know_style,
            // or black28 on bg_i_know_light_style. The touch listener has to put back the
            // pairing's color after a press.
            PayStats.UNDER_REVIEW -> {
                img_stats.setImageResource(R.mipmap.icon_befault_shz)
                tv_main_title.visibility=View.VISIBLE
                tv_main_title.text="审核中…"
                tv_subtitle.visibility=View.VISIBLE
                tv_subtitle.text="提交成功，请等待管理员审核"
                tv_restart_do.visibility=View.GONE
                tv_i_know.visibility=View.VISIBLE
                tv_i_know.text="刷新"
                tv_i_know.setTextColor(resources.getColor(R.color.bg_i_know_textcolor))
                tv_i_know.setBackgroundResource(R.drawable.bg_i_know_style)
            }
            PayStats.SUCCESSFUL_REVIEW -> {
                img_stats.setImageResource(R.mipmap.icon_befault_shcg)
                tv_main_title.visibility=View.VISIBLE
                tv_main_title.text="恭喜您"
                tv_subtitle.visibility=View.VISIBLE
                tv_subtitle.text="审核已经通过"
                tv_restart_do.visibility=View.GONE
                tv_i_know.visibility=View.VISIBLE
                tv_i_know.text="去支付"
                tv_i_know.setTextColor(resources.getColor(R.color.bg_i_know_textcolor))
                tv_i_know.setBackgroundResource(R.drawable.bg_i_know_style)
            }
            // Same icon and title as SUCCESSFUL_REVIEW, but with the light button pairing, and
            // onClick closes the screen here instead of calling goPay.
            PayStats.SUCCESSFUL_REVIEW_UNPAY -> {
                img_stats.setImageResource(R.mipmap.icon_befault_shcg)
                tv_main_title.visibility=View.VISIBLE
                tv_main_title.text="恭喜您"
                tv_subtitle.visibility=View.VISIBLE
                tv_subtitle.text="实名审核已经通过，请等待平台审核"
                tv_restart_do.visibility=View.GONE
                tv_i_know.visibility=View.VISIBLE
                tv_i_know.text="知道了"
                tv_i_know.setTextColor(resources.getColor(R.color.black28))
                tv_i_know.setBackgroundResource(R.drawable.bg_i_know_light_style)
            }
            PayStats.SUCCESSFUL_REVIEW_IS_STORE -> {
                img_stats.setImageResource(R.mipmap.icon_befault_shcg)
                tv_main_title.visibility=View.VISIBLE
                tv_main_title.text="恭喜您"
                tv_subtitle.visibility=View.VISIBLE
                tv_subtitle.text="审核已经通过"
                tv_restart_do.visibility=View.GONE
                tv_i_know.visibility=View.VISIBLE
                tv_i_know.text="知道了"
                tv_i_know.setTextColor(resources.getColor(R.color.black28))
                tv_i_know.setBackgroundResource(R.drawable.bg_i_know_light_style)
            }
            // The only state whose subtitle comes from the caller rather than a fixed string.
            PayStats.AUDIT_FAILURE -> {
                img_stats.setImageResource(R.mipmap.icon_befault_shs)
                tv_main_title.visibility=View.VISIBLE
                tv_main_title.text="抱歉，您的审核未通过"
                tv_subtitle.visibility=View.VISIBLE
                tv_subtitle.text=auditFailureText
                tv_restart_do.visibility=View.GONE
                tv_i_know.visibility=View.VISIBLE
                tv_i_know.text="知道了"
                tv_i_know.setTextColor(resources.getColor(R.color.bg_i_know_textcolor))
                tv_i_know.setBackgroundResource(R.drawable.bg_i_know_style)
            }
            PayStats.PAYMENT_FAILED -> {
                img_stats.setImageResource(R.mipmap.icon_befault_zfsb)
                // Without a main title, the subtitle carries a two-line message through the
                // embedded newline.
                tv_main_title.visibility=View.GONE
                tv_subtitle.visibility=View.VISIBLE
                tv_subtitle.text="抱歉\n请重新选着支付！"
                // tv_restart_do is shown only here and in PAY_SUCCESS, which are the two states
                // onClick handles for that button.
                tv_restart_do.visibility=View.VISIBLE
                tv_restart_do.text="重新支付"
                tv_i_know.visibility=View.VISIBLE
                tv_i_know.text="知道了"
                tv_i_know.setTextColor(resources.getColor(R.color.black28))
                tv_i_know.setBackgroundResource(R.drawable.bg_i_know_light_style)
            }
            PayStats.PAY_SUCCESS -> {
                img_stats.setImageResource(R.mipmap.icon_befault_zfcg)
                tv_main_title.visibility=View.GONE
                tv_subtitle.visibility=View.VISIBLE
                tv_subtitle.text="恭喜您\n本次交易支付成功"
                tv_restart_do.visibility=View.VISIBLE
                tv_restart_do.text="我的橱窗"
                tv_i_know.visibility=View.VISIBLE
                tv_i_know.text="知道了"
                tv_i_know.setTextColor(resources.getColor(R.color.black28))
                tv_i_know.setBackgroundResource(R.drawable.bg_i_know_light_style)
            }
            PayStats.ALIPAY_BINDING_FAILED ->{
                img_stats.setImageResource(R.mipmap.icon_befault_zfsb)
                tv_main_title.visibility=View.GONE
                tv_subtitle.visibility=View.VISIBLE
                tv_subtitle.text="抱歉\n支付宝绑定失败"
                tv_restart_do.visibility=View.GONE
                tv_i_know.visibility=View.VISIBLE
                tv_i_know.text="知道了"
                tv_i_know.setTextColor(resources.getColor(R.color.black28))
                tv_i_know.setBackgroundResource(R.drawable.bg_i_know_light_style)
            }
            PayStats.ALIPAY_BINDING_SUCCESS ->{
                img_stats.setImageResource(R.mipmap.icon_befault_zfcg)
                tv_main_title.visibility=View.GONE
                tv_subtitle.visibility=View.VISIBLE
                tv_subtitle.text="恭喜您\n支付宝绑定成功"
                tv_restart_do.visibility=View.GONE
                tv_i_know.visibility=View.VISIBLE
                tv_i_know.text="知道了"
                tv_i_know.setTextColor(resources.getColor(R.color.black28))
                tv_i_know.setBackgroundResource(R.drawable.bg_i_know_light_style)
            }
            PayStats.LIVE_OPEN_SUCCESS ->{
                img_stats.setImageResource(R.mipmap.icon_befault_shcg)
                tv_main_title.visibility=View.VISIBLE
                tv_main_title.text="恭喜您"
                tv_subtitle.visibility=View.VISIBLE
                tv_subtitle.text="审核已经通过"
                tv_restart_do.visibility=View.GONE
                tv_i_know.visibility=View.VISIBLE
                tv_i_know.text="完成"
                tv_i_know.setTextColor(resources.getColor(R.color.bg_i_know_textcolor))
                tv_i_know.setBackgroundResource(R.drawable.bg_i_know_style)
            }
            PayStats.LIVE_SUCCESSFUL_APPLY_TO_OPEN_STORE ->{
                img_stats.setImageResource(R.mipmap.icon_befault_shcg)
                tv_main_title.visibility=View.VISIBLE
                tv_main_title.text="恭喜您"
                tv_subtitle.visibility=View.VISIBLE
                tv_subtitle.text="直播信息提交成功,\n可以去申请开通小店啦"
                tv_restart_do.visibility=View.GONE
                tv_i_know.visibility=View.VISIBLE
                tv_i_know.text="知道了"
                tv_i_know.setTextColor(resources.getColor(R.color.black28))
                tv_i_know.setBackgroundResource(R.drawable.bg_i_know_light_style)
            }
            // With tv_i_know also gone, this state has no buttons, so no tap can reach
            // payStatsResult. The _WITH_BUTTONS variant below is the same screen plus a refresh
            // button.
            PayStats.LIVE_UNION_UNDER_REVIEW ->{
                img_stats.setImageResource(R.mipmap.icon_guild_audit)
                tv_main_title.visibility=View.VISIBLE
                tv_main_title.text="审核中..."
                tv_subtitle.visibility=View.VISIBLE
                tv_subtitle.text="请等待公会的审核"
                tv_restart_do.visibility=View.GONE
                tv_i_know.visibility=View.GONE
            }
            PayStats.LIVE_UNION_UNDER_REVIEW_WITH_BUTTONS ->{
                img_stats.setImageResource(R.mipmap.icon_guild_audit)
                tv_main_title.visibility=View.VISIBLE
                tv_main_title.text="审核中..."
                tv_subtitle.visibility=View.VISIBLE
                tv_subtitle.text="请等待公会的审核"
                tv_restart_do.visibility=View.GONE
                tv_i_know.visibility=View.VISIBLE
                tv_i_know.text="刷新"
                tv_i_know.setTextColor(resources.getColor(R.color.bg_i_know_textcolor))
                tv_i_know.setBackgroundResource(R.drawable.bg_i_know_style)
            }
            // Has no buttons, like LIVE_UNION_UNDER_REVIEW and LIVE_UNION_APPROVAL; onClick has no
            // case for any of the three.
            PayStats.LIVE_UNION_DENY ->{
                img_stats.setImageResource(R.mipmap.icon_guild_failure)
                tv_main_title.visibility=View.VISIBLE
                tv_main_title.text="审核失败"
                tv_subtitle.visibility=View.VISIBLE
                tv_subtitle.text="公会可能拒绝了您的申请，\n请与公会联系"
                tv_restart_do.visibility=View.GONE
                tv_i_know.visibility=View.GONE
            }
            PayStats.LIVE_UNION_DENY_WITH_BUTTONS ->{
                img_stats.setImageResource(R.mipmap.icon_guild_failure)
                tv_main_title.visibility=View.VISIBLE
                tv_main_title.text="审核失败"
                tv_subtitle.visibility=View.VISIBLE
                tv_subtitle.text="公会可能拒绝了您的申请，\n请与公会联系"
                tv_restart_do.visibility=View.GONE
                tv_i_know.visibility=View.VISIBLE
                tv_i_know.text="知道了"
                tv_i_know.setTextColor(resources.getColor(R.color.black28))
                tv_i_know.setBackgroundResource(R.drawable.bg_i_know_light_style)
            }
            PayStats.LIVE_UNION_APPROVAL ->{
                img_stats.setImageResource(R.mipmap.icon_guild_application)
                tv_main_title.visibility=View.VISIBLE
                tv_main_title.text="恭喜您申请成功!"
                tv_subtitle.visibility=View.VISIBLE
                tv_subtitle.text="您已经开通了直播功能"
                tv_restart_do.visibility=View.GONE
                tv_i_know.visibility=View.GONE
            }
            PayStats.LIVE_UNION_APPROVAL_WITH_BUTTONS ->{
                img_stats.setImageResource(R.mipmap.icon_guild_application)
                tv_main_title.visibility=View.VISIBLE
                tv_main_title.text="恭喜您申请成功!"
                tv_subtitle.visibility=View.VISIBLE
                tv_subtitle.text="您已经开通了直播功能"
                tv_restart_do.visibility=View.GONE
                tv_i_know.visibility=View.VISIBLE
                tv_i_know.text="去支付"
                tv_i_know.setTextColor(resources.getColor(R.color.bg_i_know_textcolor))
                tv_i_know.setBackgroundResource(R.drawable.bg_i_know_style)
            }
            else -> {
                // Reached for null, OTHER and any value not named above. Because both buttons are
                // hidden, no tap can arrive, so the view does nothing.
                img_stats.visibility=View.GONE
                tv_main_title.visibility=View.GONE
                tv_subtitle.visibility=View.GONE
                tv_i_know.visibility=View.GONE
                tv_restart_do.visibility=View.GONE
            }
        }
    }

    // The synthetic view fields used here are generated from this layout's ids, so it must contain
    // img_stats, tv_main_title, tv_subtitle, tv_restart_do and tv_i_know.
    override fun setContentView(): Int {
        return R.layout.view_pay_stats
    }

    override fun initListener() {
        // Both buttons share this view's onClick, which tells them apart by view id.
        tv_i_know.setOnClickListener(this)
        tv_restart_do.setOnClickListener(this)
        // This listener only recolors the label while it is pressed. It reads payStats at each
        // event, so it follows the current state without being attached again.
        tv_i_know.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent): Boolean {
                when (event.action) {
                    // MOVE repeats the press color on every move event, so the color holds while
                    // the finger is down. Example: in UNDER_REVIEW the label turns white while
                    // pressed, and in SUCCESSFUL_REVIEW it turns black28.
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                        when (payStats) {
                            PayStats.UNDER_REVIEW,
                            PayStats.AUDIT_FAILURE,
                            PayStats.LIVE_OPEN_SUCCESS,
                            PayStats.LIVE_UNION_UNDER_REVIEW_WITH_BUTTONS,
                            PayStats.LIVE_UNION_APPROVAL_WITH_BUTTONS,
                            PayStats.PAY_SUCCESS -> tv_i_know.setTextColor(resources.getColor(R.color.white))
                            else -> tv_i_know.setTextColor(resources.getColor(R.color.black28))
                        }
                    }
                    else -> {
                        // On release or cancel, these states get back the color initView gave them.
                        // Any other state keeps the color the press set.
                        when (payStats) {
                            // Example: SUCCESSFUL_REVIEW turns black28 on press, and this arm sets
                            // it back to bg_i_know_textcolor, the color initView gave it.
                            PayStats.UNDER_REVIEW,
                            PayStats.AUDIT_FAILURE,
                            PayStats.SUCCESSFUL_REVIEW,
                            PayStats.LIVE_OPEN_SUCCESS,
                            PayStats.LIVE_UNION_UNDER_REVIEW_WITH_BUTTONS,
                            PayStats.LIVE_UNION_APPROVAL_WITH_BUTTONS -> tv_i_know.setTextColor(resources.getColor(R.color.bg_i_know_textcolor))
                            // initView gave both of these black28, so this arm restores black28;
                            // for PAY_SUCCESS it undoes the white set during the press.
                            PayStats.SUCCESSFUL_REVIEW_IS_STORE,
                            PayStats.PAY_SUCCESS -> tv_i_know.setTextColor(resources.getColor(R.color.black28))
                            else -> {}
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs and the tap still reaches onClick; returning true would swallow the
                // click.
                return false
            }
        })
    }

    // Dispatches on which button was tapped and the current payStats. Callbacks go through
    // payStatsResult with a safe call, so a tap does nothing while it is null.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_i_know -> {
                when (payStats) {
                    // initView gives tv_i_know the refresh label in both of these states.
                    PayStats.UNDER_REVIEW,
                    PayStats.LIVE_UNION_UNDER_REVIEW_WITH_BUTTONS -> payStatsResult?.refresh()
                    // initView gives tv_i_know the go-pay label in both of these states.
                    PayStats.SUCCESSFUL_REVIEW,
                    PayStats.LIVE_UNION_APPROVAL_WITH_BUTTONS -> payStatsResult?.goPay()
                    // These states close screens directly instead of calling back, so they work
                    // even when payStatsResult is unset.
                    PayStats.ALIPAY_BINDING_FAILED,
                    PayStats.ALIPAY_BINDING_SUCCESS,
                    PayStats.LIVE_OPEN_SUCCESS,
                    PayStats.LIVE_SUCCESSFUL_APPLY_TO_OPEN_STORE,
                    PayStats.SUCCESSFUL_REVIEW_UNPAY,
                    PayStats.SUCCESSFUL_REVIEW_IS_STORE -> {
                        AppManager.getInstance().finishActivity(AnchorApplicationAgreeActivity::class.java)
                        // The host is finished only when the view's context is itself an Activity;
                        // a view created with a wrapping context leaves its host open.
                        if (context is Activity)
                            (context as Activity).finish()
                    }
                    // All four acknowledge through iKnow, including PAY_SUCCESS and
                    // PAYMENT_FAILED, whose second button is handled in the tv_restart_do case.
                    PayStats.AUDIT_FAILURE,
                    PayStats.PAY_SUCCESS,
                    PayStats.PAYMENT_FAILED,
                    PayStats.LIVE_UNION_DENY_WITH_BUTTONS -> payStatsResult?.iKnow()
                    else -> {}
                }
            }
            R.id.tv_restart_do -> {//重新支付或者我的橱窗
                // Only PAYMENT_FAILED and PAY_SUCCESS make this button visible, so the else arm
                // covers states in which it cannot be tapped.
                when (payStats) {
                    PayStats.PAYMENT_FAILED -> payStatsResult?.rePay()
                    PayStats.PAY_SUCCESS -> payStatsResult?.myShopWindow()
                    else -> {}
                }
            }
        }
    }
}
