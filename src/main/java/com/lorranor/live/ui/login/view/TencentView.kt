/*
 * A login panel offering WeChat and QQ sign-in buttons, gated by an agreement checkbox whose text
 * carries clickable protocol links. A button tap passes a 1.5-second repeat-tap filter, then
 * either starts ThirdLoginUtil's login for that platform or, if the box is unchecked, shows a tip
 * dialog whose confirm button ticks the box. Each login result is shown as a toast when it is a
 * String and then handed to the single listener set through thirdLoginCallback, tagged "weixin" or
 * "qq". setAgreement can replace the default link text set in initView.
 */
package com.lorranor.live.ui.login.view

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.lorranor.live.R
import com.lorranor.live.agentWebFile.JsToJumpUtil
import com.lorranor.live.ui.login.util.ThirdLoginUtil
import com.lorranor.live.ui.login.util.ThirdType
import com.lorranor.live.utils.AppInitDataUtil
import com.lorranor.live.utils.TextSpannableUtil
import com.lorranor.live.view.new_view.BaseLinearLayout
import com.lorranor.live.view.new_view.MyToast
import com.garderio.baseandroid.view.dialog.BaseDialog

class TencentView : BaseLinearLayout, View.OnClickListener{

    /**
     * Only one listener is held, and each call to thirdLoginCallback overwrites it. It stays null
     * until set, so results are then dropped.
     */
    private var thirdLoginResult: ((data:Any?,thirdType:String) -> Unit)? = null
    /**
     * Starting at 0 means the first tap always passes isSureClick.
     */
    private var clickTime: Long = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Looks the checkbox up on every call, so it works only after the layout is inflated.
     */
    val setCheck:(Boolean) -> Unit = { check ->
        findViewById<CheckBox>(R.id.rb_service_agreement).isChecked = check
    }

    override fun initView() {
        // Each tapped label arrives as its text; the two matched labels open regProtocol and
        // privacyProtocol.
        TextSpannableUtil.addTextClick(findViewById(R.id.rb_service_agreement),
            "用户使用协议|隐私政策",
            R.color.red_FF2D52){ click ->
                when(click){
                    "用户使用协议" -> {
                        JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.getInstant().regProtocol, context,"",false)
                    }
                    "隐私政策" -> {
                        JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.getInstant().privacyProtocol, context,"",false)
                    }
                }
        }
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_wx_login).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_qq_login).setOnClickListener(this)
    }

    override fun setContentView(): Int = R.layout.view_tencent_login

    val isCheck:() -> Boolean = {
        findViewById<CheckBox>(R.id.rb_service_agreement).isChecked
    }

    override fun onClick(v: View?) {
        // This runs before the id check, so any tap stamps clickTime, including one that only
        // opens the tip dialog.
        if (!isSureClick()) return
        when(v?.id){
            R.id.tv_wx_login -> {
                // Confirming the dialog only ticks the box and does not start login, so the user
                // must tap again after the 1.5 s window.
                if(!isCheck())showTipDialog()
                else ThirdLoginUtil.get().login(context,ThirdType.WECHAT){ data ->
                    when(data){
                        is String -> MyToast.show(context,data)
                        else -> {}
                    }
                    // Runs for every result, including String results that were just toasted.
                    thirdLoginResult?.invoke(data,"weixin")
                }
            }
            R.id.tv_qq_login -> {
                if(!isCheck()) showTipDialog()
                else ThirdLoginUtil.get().login(context,ThirdType.QQ){ data ->
                    when(data){
                        is String -> MyToast.show(context,data)
                        else -> {}
                    }
                    thirdLoginResult?.invoke(data,"qq")
                }
            }
        }
    }

    fun thirdLoginCallback(listener: (data:Any?,thirdType:String) -> Unit){
        thirdLoginResult = listener
    }

    fun wxViewVisible(){
        findViewById<TextView>(R.id.tv_wx_login).visibility = View.VISIBLE
    }

    fun qqViewVisible(){
        findViewById<TextView>(R.id.tv_qq_login).visibility = View.VISIBLE
    }

    /**
     * INVISIBLE hides the button but keeps its layout space.
     */
    fun wxViewInVisible(){
        findViewById<TextView>(R.id.tv_wx_login).visibility = View.INVISIBLE
    }

    fun qqViewInVisible(){
        findViewById<TextView>(R.id.tv_qq_login).visibility = View.INVISIBLE
    }

    /**
     * The callback runs before the built-in navigation, and it also receives labels other than the
     * two matched below.
     */
    fun setAgreement(text:String,regular:String,callback: (String) -> Unit){
        findViewById<CheckBox>(R.id.rb_service_agreement).text = text

        TextSpannableUtil.addTextClick(findViewById(R.id.rb_service_agreement),
            regular,
            R.color.red_FF2D52){ click ->
            callback(click)
            when(click){
                "用户使用协议" -> {
                    JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.getInstant().regProtocol, context,"",false)
                }
                "隐私政策" -> {
                    JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.getInstant().privacyProtocol, context,"",false)
                }
            }
        }
    }

    private fun showTipDialog() {
        val tipDialog:View = LayoutInflater.from(context).inflate(R.layout.dialog_login_tip,null)
        // Each call is null-safe, so nothing shows if getInstance returns null.
        // isCancelable(false) leaves the cancel and confirm buttons as the intended ways to close
        // it.
        BaseDialog.getInstance()
            ?.isCancelable(false)
            ?.setLayoutView(tipDialog)
            ?.setWindow(0.86,0.45)
            ?.setOnCancelClickListener(tipDialog.findViewById<TextView>(R.id.tv_cancel))
            ?.setOnSureClickListener(tipDialog.findViewById<TextView>(R.id.tv_sure),object : BaseDialog.OnSureClickListener{
                override fun onClick(dia: Dialog?) {
                    setCheck(true)
                    dia?.dismiss()
                }
            })?.showCenter()
    }

    // Ignores clicks that come within 1.5 s of the last accepted one
    private fun isSureClick(): Boolean {
        // For example, taps at 0 ms and 1600 ms are both accepted. A tap at 1000 ms is refused and
        // shows a toast.
        if ((System.currentTimeMillis() - clickTime) < 1500) {
            MyToast.show(context, "请不要重复点击！")
            return false
        }
        // The stamp is updated only for accepted taps, so refused taps do not extend the wait.
        clickTime = System.currentTimeMillis()
        return true
    }
}
