/*
 * Replaces the layout of a one-key phone verification page with a custom bind-phone view, and
 * drives the page's own hidden controls from that view. onCreate applies window flags and sensor
 * orientation, hides the adapter's body and title, inflates the custom layout into the container,
 * and then wires it up in initOwnView. The custom view copies the adapter's phone text after a
 * one-second delay. Its agreement radio button gates the bind button: when it is checked,
 * oneKeyBindPhone ticks the adapter's agreement checkbox and clicks its login button; when it is
 * not, a tip dialog is shown. The agreement label and its links depend on the carrier type.
 */
package com.lorranor.live.ui.login.activity

import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.lorranor.live.R
import com.lorranor.live.application.MyApplication
import com.lorranor.live.agentWebFile.JsToJumpUtil
import com.lorranor.live.ui.login.util.OperatorUtils
import com.lorranor.live.ui.login.viewmodel.LoginViewModel
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.SharedPreUtil
import com.lorranor.live.utils.TextSpannableUtil
import com.garderio.baseandroid.view.dialog.BaseDialog
import com.mob.secverify.SecVerify
import com.mob.secverify.ui.component.LoginAdapter
import com.star.baselibrary.util.AppConfig

/**
 * 一键绑定手机号
 */
class BindPhoneCodeActivity : LoginAdapter(), View.OnClickListener {
    internal val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application).create(
            LoginViewModel::class.java
        )
    }

    private var contentView: View? = null

    private var uuid = ""


    override fun onCreate() {
        super.onCreate()
        //支持沉浸式
        setImmTheme()
        //支持旋转
        requestOrientation()

        // The adapter's own body and title are hidden so only the inflated layout shows, but their
        // controls are still operated in code by onResume and oneKeyBindPhone.
        bodyView.visibility = View.GONE
        titlelayout.visibility = View.GONE

        // Inflated with no parent, so the MATCH_PARENT params passed to addView are what make it
        // fill the container.
        contentView = View.inflate(activity, R.layout.activity_tencent_bind_app, null)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        (containerView as LinearLayout).gravity = (Gravity.CENTER)
        // The two-argument getColor exists only from API 23, so on older devices the container
        // keeps its existing background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            containerView?.setBackgroundColor(activity.resources.getColor(R.color.transparent, null))
        containerView?.addView(contentView, layoutParams)

        initOwnView()
    }

    /**
     * Fills the custom view from the adapter's fields and attaches its click handlers; it runs
     * once, at the end of onCreate.
     */
    private fun initOwnView() {
        contentView?.apply {
            findViewById<TextView>(R.id.tv_phone_number).text = ""
            // The label is blanked first and then filled with the adapter's phone text 1000 ms
            // later, so no stale text shows in between.
            Handler().postDelayed({
                findViewById<TextView>(R.id.tv_phone_number).text =
                    securityPhoneText.getText().toString()
            }, 1000)

            // The stored avatar is shown only when the stored phone equals the text of the SDK's
            // phone field, read after the same delay as the copy above; otherwise the default
            // image is used.
            Handler().postDelayed({
            if (MyApplication.getInstance()
                    .phone == securityPhoneText.getText().toString()
            ) {
                GlideUtil.getInstance().loadRoundUrlNoDefaultImg(
                    activity,
                    MyApplication.getInstance().avatar,
                    findViewById(R.id.img_login_user_head),
                    R.mipmap.image_log_avatar
                )
            } else {
                GlideUtil.getInstance().loadRoundUrlNoDefaultImg(
                    activity,
                    R.mipmap.image_log_avatar,
                    findViewById(R.id.img_login_user_head),
                    R.mipmap.image_log_avatar
                )
            }
            }, 1000)
            SharedPreUtil.getInsatance().getBoolean(activity, "oneKeyLogin", true)
            //一键登录
            findViewById<TextView>(R.id.tv_one_click_bind).setOnClickListener {
                // Only the custom radio button is checked here, not the adapter's checkbox; when
                // it is unchecked, the dialog is shown and no bind starts.
                var rb_service_agreement = findViewById<RadioButton>(R.id.rb_service_agreement)
                if (rb_service_agreement.isChecked){
                    oneKeyBindPhone()
                }else{
                    showTipDialog()
                }
            }

            findViewById<TextView>(R.id.tv_other_phone_bind)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        //其他手机登录
                        activity?.startActivity(
                            Intent(
                                activity,
                                TencentBindOtherPhoneActivity::class.java
                            )
                                .putExtras(AppConfig.thirdLoginBundle)
                        )
                        // The other-phone screen is started with AppConfig.thirdLoginBundle as
                        // extras, and then the authorization page is closed.
                        SecVerify.finishOAuthPage();
                    }
                })

            // If the carrier type is unknown, getClickUrl returns an empty title and the label
            // reads only " 同意".
            findViewById<RadioButton>(R.id.rb_service_agreement).text =
                " 同意" + getClickUrl()

            // The title part of the label becomes clickable in red. The clicked text is mapped to
            // a terms URL; for example, carrier type 1 produces the 中国移动 title, which opens the
            // cmpassport contract page. Any text not listed maps to an empty URL.
            TextSpannableUtil.addTextClick(
                findViewById<TextView>(R.id.rb_service_agreement),
                getClickUrl(),
                R.color.red_FF2D52
            ) {
                val url = when (it) {
                    "《中国移动认证服务条款》" -> "https://wap.cmpassport.com/resources/html/contract.html"
                    "《中国电信认证服务条款》" -> "https://e.189.cn/sdk/agreement/content.do?type=main&appKey=&hidetop=true&returnUrl="
                    "《中国联通认证服务条款》" -> "https://ms.zzx9.cn/html/oauth/protocol2.html"
                    else -> ""
                }
                JsToJumpUtil.getInstance()
                    .JsTo(url, context, "", false)
            }

        }
    }

    /**
     * Carrier types 1, 2 and 3 give the 移动, 联通 and 电信 titles, and any other type gives an empty
     * string. These strings must match the keys of the click mapping in initOwnView exactly.
     */
    private fun getClickUrl(): String {
        return when (OperatorUtils.getCellularOperatorType()) {
            1 -> "《中国移动认证服务条款》"
            2 -> "《中国联通认证服务条款》"
            3 -> "《中国电信认证服务条款》"
            else -> ""
        }

    }

    /**
     * Every resume re-checks both the adapter's agreement checkbox and the custom radio button, so
     * the page always comes back with the agreement accepted.
     */
    override fun onResume() {
        agreementCheckbox.isChecked = true
        contentView?.findViewById<RadioButton>(R.id.rb_service_agreement)?.isChecked = true
    }

    override fun onClick(v: View?) {}

    /**
     * With the sensor setting, the page follows the device rotation.
     */
    private fun requestOrientation() {
            activity.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_SENSOR;
    }

    /**
     * On API 23 and later, the second systemUiVisibility assignment replaces the first:
     * LAYOUT_STABLE is dropped and LIGHT_STATUS_BAR is added for dark status icons. Below API 21,
     * only the fitsSystemWindows and cutout steps can apply.
     */
    private fun setImmTheme() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = activity.window.decorView
            val option =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            decorView.systemUiVisibility = option
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow()
                .addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);

            // 状态栏使用深色图标
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val flags =
                    (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                activity.window.decorView.systemUiVisibility = flags
            }
        }

        // 防止内容区域与状态栏有交叠
        containerView?.fitsSystemWindows = false
        // 支持刘海屏全屏显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The window attributes are copied, changed and assigned back, because the change
            // takes effect only through that assignment.
            val attributes = activity.window.attributes
            attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            activity.window.attributes = attributes
        }

    }

    /**
     * Every call in the chain is null-safe, so if BaseDialog.getInstance returns null, no dialog
     * appears.
     */
    fun showTipDialog() {

        //提示dialog
        LayoutInflater.from(activity).inflate(R.layout.dialog_login_tip, null).apply {
            BaseDialog.getInstance()?.isCancelable(false)?.setLayoutView(this)
                ?.setWindow(0.86, 0.50)
                ?.setOnCancelClickListener(findViewById<TextView>(R.id.tv_cancel))
                ?.setOnSureClickListener(
                    findViewById<TextView>(R.id.tv_sure),
                    //确定按钮点击事件
                    object : BaseDialog.OnSureClickListener {
                        // Confirming only checks the custom radio button and closes the dialog;
                        // binding does not start until the bind button is tapped again.
                        override fun onClick(dialog: Dialog?) {
                            this@BindPhoneCodeActivity.contentView?.findViewById<RadioButton>(R.id.rb_service_agreement)
                                ?.apply {
                                    this.isChecked = true
                                }
                            dialog?.dismiss()
                        }
                    }
                )
                ?.showCenter()
        }
    }


    /**
     * 点击一键进行手机号绑定功能
     */
    fun oneKeyBindPhone() {
        // The adapter's checkbox is ticked before performClick, so its hidden login button is
        // clicked with the agreement already set, and the custom radio button is kept checked
        // afterwards.
        agreementCheckbox.isChecked = true
        loginBtn.performClick()
        contentView?.findViewById<RadioButton>(R.id.rb_service_agreement)?.isChecked = true
        return
    }
}
