/*
 * Replaces the one-click login page of the SecVerify SDK with a custom layout. It does this by
 * hiding the SDK's title and body and placing its own view in containerView. The masked phone
 * number and the avatar are read from the SDK's securityPhoneText one second after setup.
 * One-click login runs only when the user has ticked the TencentView agreement, and it works by
 * pressing the SDK's hidden loginBtn. Third-party login data from TencentView becomes a field map
 * for otherLogin, and a successful result is broadcast on EventBus.
 */
package com.lorranor.live.ui.login.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import cn.sharesdk.framework.PlatformDb

import com.lorranor.live.R
import com.lorranor.live.agentWebFile.JsToJumpUtil
import com.lorranor.live.api.AppApiService
import com.lorranor.live.api.LoginNetObserver
import com.lorranor.live.application.MyApplication
import com.lorranor.live.entity.response.User
import com.lorranor.live.event.MassageEvent
import com.lorranor.live.ui.login.util.OperatorUtils
import com.lorranor.live.ui.login.view.TencentView
import com.lorranor.live.ui.login.viewmodel.LoginViewModel
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.SharedPreUtil
import com.lorranor.live.view.new_view.MyToast
import com.garderio.baseandroid.view.dialog.BaseDialog
import com.mob.secverify.SecVerify
import com.mob.secverify.ui.component.LoginAdapter
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.AppConfig

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

class VipUsersLoginActivity : LoginAdapter(), View.OnClickListener {

    private var contentView: View? = null
    /**
     * Created lazily through AndroidViewModelFactory.create, so the first access requires activity
     * to be non-null.
     */
    internal val viewModel: LoginViewModel by lazy {
       ViewModelProvider.AndroidViewModelFactory.getInstance(activity!!.application)
           .create(LoginViewModel::class.java)
    }

    /**
     * Holds the unionid of the latest third-party login result. It is written only inside the
     * map's apply block in the TencentView callback.
     */
    private var uuid = ""

    /**
     * The theme and orientation are set before the custom layout is added. initOwnView must run
     * after contentView is assigned, because it returns early while contentView is null.
     */
    override fun onCreate() {
        super.onCreate()

        setImmTheme()

        requestOrientation()

        // Hide the SDK's default views and show our own layout instead
        bodyView.visibility = View.GONE
        titlelayout.visibility = View.GONE

        // Inflated without a parent, so the layoutParams below supply its size when it is added.
        contentView = View.inflate(activity, R.layout.activity_vip_users_login, null)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        (containerView as LinearLayout).gravity = Gravity.CENTER

        // The getColor overload that takes a theme exists only from API 23, so older devices keep
        // the container's default background.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            containerView?.setBackgroundColor(activity!!.resources.getColor(R.color.transparent,null))
        }

        containerView?.addView(contentView, layoutParams)
        initOwnView()
    }

    private fun initOwnView() {
        // Shadows the nullable property with a non-null local that the delayed lambdas and
        // listeners capture.
        val contentView = contentView ?: return
        contentView.findViewById<TextView>(R.id.tv_phone_number).apply {
            // Cleared first so that nothing shows until the delayed copy from the SDK's
            // securityPhoneText runs 1000 ms later. The copy assumes the SDK has filled that text
            // by then.
            text = ""
            Handler().postDelayed(
                    {
                        contentView.findViewById<TextView>(R.id.tv_phone_number).text =
                                securityPhoneText.text.toString()
                    }, 1000
            )
        }

        // Compares against the SDK text after the same delay as the copy above.
        Handler().postDelayed({
        // The stored avatar is used only when the app's saved phone exactly equals the SDK's
        // masked text. For example, a saved "138****0000" matches a shown "138****0000", while an
        // unmasked saved number never does.
        if (MyApplication.getInstance().phone == securityPhoneText.text.toString()) {
            GlideUtil.getInstance().loadRoundUrlNoDefaultImg(
                    activity as Context,
                    MyApplication.getInstance().avatar,
                    contentView.findViewById<ImageView>(R.id.img_login_user_head),
                    R.mipmap.image_log_avatar
            )
        } else {
            GlideUtil.getInstance().loadRoundUrlNoDefaultImg(
                    activity as Context,
                    R.mipmap.image_log_avatar,
                    contentView.findViewById<ImageView>(R.id.img_login_user_head),
                    R.mipmap.image_log_avatar
            )
        }
        }, 1000)

        // Defaults to true when the key is absent, so the last-time marker shows on a first
        // launch.
        val oneKeyLogin =
                SharedPreUtil.getInsatance().getBoolean(activity as Context, "oneKeyLogin", true)
        contentView.findViewById<ImageView>(R.id.img_last_time).visibility =
                if (oneKeyLogin) View.VISIBLE else View.GONE

        contentView.findViewById<TextView>(R.id.tv_one_click_login).setOnClickListener{
            // isCheck is a function property, and invoking it reads the current agreement tick.
            if (contentView.findViewById<TencentView>(R.id.tv_tencent).isCheck.invoke()) {
                oneKeyLogin()
            } else {
                showTipDialog()
            }
        }

        // The target screen depends on AppConfig.thirdLogin. The SDK page is closed afterwards
        // with finishOAuthPage, whichever screen was started.
        contentView.findViewById<TextView>(R.id.tv_other_phone_login).setOnClickListener{
            activity?.apply {
                if (!AppConfig.thirdLogin) {
                    startActivity(Intent(activity, LoginModulePasswordActivity::class.java))
                } else {
                    if (AppConfig.thirdLoginBundle == null) {
                        startActivity(Intent(activity, TencentBindOtherPhoneActivity::class.java))
                    } else {
                        startActivity(Intent(activity, TencentBindOtherPhoneActivity::class.java))
                    }
                }
            }
            SecVerify.finishOAuthPage()
        }

        contentView.findViewById<TencentView>(R.id.tv_tencent)
            .thirdLoginCallback { data, thirdType ->
                if (data is PlatformDb) {
                    // Gender "0" maps to "1", and any other value maps to "2". For "qq" the openid
                    // is the PlatformDb userId; every other type reads the stored "openid" key.
                    thirdLogin(
                        mapOf(
                            "gender" to if (data.userGender == "0") "1" else "2",
                            "type" to thirdType,
                            "openid" to if ("qq" == thirdType) {
                                data.userId
                            } else {
                                data.get("openid")
                            },
                            "nickname" to data.userName,
                            "avatar" to data.userIcon,
                            "uuid" to data.get("unionid")
                        ).apply {
                            // apply runs on the finished map, so uuid is set to the same unionid
                            // that is sent in the request.
                            uuid = data.get("unionid")
                        }, activity as Context)
                }
            }
        // In third-login mode, both of these TencentView calls are made before the agreement is
        // set.
        if (AppConfig.thirdLogin) {
            contentView.findViewById<TencentView>(R.id.tv_tencent).apply {
                qqViewInVisible()
                wxViewInVisible()
            }
        }

        // The shown text is " 同意" plus the operator's terms title. The click callback receives a
        // clicked title and maps it back to its URL. An unrecognised title yields an empty URL.
        contentView.findViewById<TencentView>(R.id.tv_tencent).setAgreement(
            " 同意${getClickUrl()}",
            getClickUrl()
        ) {
            JsToJumpUtil.getInstance().JsTo(
                when (it) {
                    "《中国电信认证服务条款》" -> {
                        "https://e.189.cn/sdk/agreement/content.do?type=main&appKey=&hidetop=true&returnUrl="
                    }
                    "《中国移动认证服务条款》" -> {
                        "https://wap.cmpassport.com/resources/html/contract.html"
                    }
                    "《中国联通认证服务条款》" -> {
                        "https://ms.zzx9.cn/html/oauth/protocol2.html"
                    }
                    else -> {
                        ""
                    }
                }, contentView.context,
                "", false
            )
        }
    }

    private fun getClickUrl(): String {
        // Operator codes 1, 2 and 3 each select one terms title. Any other code gives "", which
        // leaves the agreement text as " 同意" alone and makes the click resolve to an empty URL.
        return when (OperatorUtils.getCellularOperatorType()) {
            1 -> {
                "《中国移动认证服务条款》"
            }
            2 -> {
                "《中国联通认证服务条款》"
            }
            3 -> {
                "《中国电信认证服务条款》"
            }
            else -> {
                ""
            }
        }
    }

    override fun onResume() {
        // The SDK's body view is hidden, so its checkbox is forced on at every resume. Consent is
        // the user's own tick in the TencentView instead.
        agreementCheckbox.isChecked = true
    }

    private fun requestOrientation() {
        // SENSOR lets the page follow the device sensor.
        activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    /**
     * Transparent status bar with dark icons, drawing into the display cutout.
     */
    private fun setImmTheme() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = activity!!.window.decorView
            // On API 23 and above the assignment further down replaces these flags instead of
            // adding to them. The final value is LIGHT_STATUS_BAR with LAYOUT_FULLSCREEN, without
            // LAYOUT_STABLE.
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            // The translucent flag is cleared and system bar backgrounds are enabled so that the
            // transparent statusBarColor takes effect.
            activity!!.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            activity!!.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            activity!!.window.statusBarColor = Color.TRANSPARENT
            if (Build.VERSION.SDK_INT >= 23) {
                activity!!.window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }

        // Turned off so the container draws under the status bar rather than being padded below
        // it.
        containerView?.fitsSystemWindows = false

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The attributes are assigned back to the window so that the cutout mode is applied.
            val attributes = activity!!.window.attributes
            attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            activity!!.window.attributes = attributes
        }
    }

    @SuppressLint("InflateParams")
    internal fun showTipDialog() {
        val contentView1 =
                LayoutInflater.from(activity as Context).inflate(R.layout.dialog_login_tip, null)

        // If getInstance returns null, the safe-call chain skips the whole dialog without any
        // error.
        BaseDialog.getInstance()?.isCancelable(false)
                ?.setLayoutView(contentView1)
                ?.setWindow(0.86, 0.5)
                ?.setOnCancelClickListener(contentView1.findViewById(R.id.tv_cancel))
                ?.setOnSureClickListener(contentView1.findViewById(R.id.tv_sure),
                        object : BaseDialog.OnSureClickListener {
                            // Confirming only sets the agreement tick and closes the dialog. The
                            // user must tap one-click login again to start it.
                            override fun onClick(dialog: Dialog?) {
                                contentView?.findViewById<TencentView>(R.id.tv_tencent)?.setCheck?.invoke(
                                    true
                                )
                                dialog?.dismiss()
                            }
                        })
                ?.showCenter()
    }

    internal fun oneKeyLogin() {
        // The SDK's own checkbox is set on before the click, because loginBtn belongs to the SDK
        // and runs with that checkbox state, not the TencentView tick.
        agreementCheckbox.isChecked = true

        loginBtn.performClick()

        // Keeps the TencentView tick in step with the agreement that was just given to the SDK.
        contentView?.findViewById<TencentView>(R.id.tv_tencent)?.setCheck?.invoke(true)
    }

    @SuppressLint("CheckResult")
    private fun thirdLogin(map: Map<String, Any>, c: Context) {
        AppApiService.getInstance().otherLogin(map, object :
                LoginNetObserver<BaseResponse<User>>(
                    activity,
                    false
                ) {
            override fun disposable(disposable: Disposable) {
            }

            // On success the user from the response is posted as a THIRD_LOGIN MassageEvent. This
            // page is not closed here.
            override fun onSuccess(entity: BaseResponse<User>) {
                val massageEvent = MassageEvent<User>()
                massageEvent.msg = massageEvent.THIRD_LOGIN
                massageEvent.data = entity.data
                EventBus.getDefault().post(massageEvent)
            }

            override fun onError(code: Int, msg: String) {
                // Server failures show the message as a toast, and the page stays open.
                MyToast.show(c, msg)
            }
        })
    }
}
