/*
 * Runs the password step of a phone login: the phone number comes from the launch bundle, the user
 * enters a password and ticks the agreement box, and tapping next passes both to
 * LoginViewModel.loginPassword. The outcome returns through the viewModel's oneKeyLogin LiveData,
 * observed in initView. On a non-null user the observer closes the earlier login screens, adds a
 * push alias, routes to phone binding or the main screen, and stores a JSON user summary. The
 * agreement text also links to the registration and privacy protocol pages.
 */
package com.lorranor.live.ui.login.activity

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.lorranor.live.R
import com.lorranor.live.agentWebFile.JsToJumpUtil
import com.lorranor.live.application.MyApplication
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.entity.response.User
import com.lorranor.live.entity.response.UserInfo
import com.lorranor.live.push.umeng.UmengPushUtil
import com.lorranor.live.ui.activity.BindPhoneActivity
import com.lorranor.live.ui.activity.MainActivity
import com.lorranor.live.ui.login.listener.MyTextWatcher
import com.lorranor.live.ui.login.viewmodel.LoginViewModel
import com.lorranor.live.utils.AppInitDataUtil
import com.lorranor.live.utils.AppManager
import com.lorranor.live.utils.GsonUtils
import com.lorranor.live.utils.TextSpannableUtil
import com.lorranor.live.view.new_view.MyToast
import kotlinx.android.synthetic.main.activity_input_password_login.*

/**
 * 密码登录
 */
class InputPasswordLoginActivity : BaseActivity(), View.OnClickListener {


    private var phone = ""
    // Obtained through this activity's ViewModelStore, so it survives recreation such as rotation.
    private val viewModel: LoginViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application)).get(
            LoginViewModel::class.java
        )
    }

    override fun parseInt(bundle: Bundle?) {
        // A missing bundle or "phone" key leaves an empty string, and loginPassword receives it
        // unchanged.
        phone = bundle?.getString("phone") ?: ""
    }

    override fun initView() {
        // The labels are given as one "|"-separated string, and the callback gets the tapped
        // label. The when branches must match those exact texts, or a tap opens nothing.
        TextSpannableUtil.addTextClick(
            rb_service_agreement,
            "用户使用协议|隐私政策",
            R.color.red_FF2D52
        ) { clickText ->
            when (clickText) {
                "用户使用协议" -> {
                    JsToJumpUtil.getInstance().JsTo(
                        AppInitDataUtil.getInstant().regProtocol,
                        this@InputPasswordLoginActivity, "", false
                    )
                }
                "隐私政策" -> {
                    JsToJumpUtil.getInstance().JsTo(
                        AppInitDataUtil.getInstant().privacyProtocol,
                        this@InputPasswordLoginActivity, "", false
                    )
                }
            }
        }
        // Null emissions are ignored, so only a non-null User triggers navigation. With this
        // activity as owner, updates arrive only while it is started.
        viewModel.oneKeyLogin.observe(
            this
        ) { userResponse: User? ->
            if (userResponse != null) {
                AppManager.getInstance().finishActivity(
                    LoginModulePasswordActivity::class.java,
                    LoginActivity::class.java,
                )
                UmengPushUtil.getInstance().addAlias()
                // A null or empty phone goes to phone binding with type "bindphone" and skips
                // saveUserInfo. Otherwise the user is saved before MainActivity opens.
                if (userResponse.phone.isNullOrEmpty()) {
                    val bundle = Bundle()
                    bundle.putString("type", "bindphone")
                    gotoActivity(BindPhoneActivity::class.java, false, bundle)
                } else {
                    MyApplication.getInstance().saveUserInfo(userResponse)
                    gotoActivity(MainActivity::class.java, true)
                }
                // Runs for both branches: a UserInfo with five of the user's fields is serialized
                // by GsonUtils and stored under the "getUser" property.
                val userinfo =
                    UserInfo().apply {
                        user_id = userResponse.user_id
                        nickname = userResponse.nickname
                        avatar = userResponse.avatar
                        gender = userResponse.gender
                        phone = userResponse.phone
                    }
                val user = GsonUtils.getInsatance()
                    .beanToJson(userinfo)
                MyApplication.getInstance().setProperty("getUser", user)
            }
        }
    }

    override fun initListener() {
        // The next button's selected state and color only reflect whether the password is empty;
        // onClick repeats the emptiness check itself.
        et_password.addTextChangedListener(MyTextWatcher { s ->
            tv_next.isSelected = !s.isNullOrEmpty()
            tv_next.setTextColor(resources.getColor(if (s.isNullOrEmpty()) R.color.gray_8C8C8C else R.color.whiteEAEAEA))

        })
        tv_next.setOnClickListener(this)
        tv_forget_password.setOnClickListener(this)
        // Checked shows the password as plain text, and unchecked masks it again.
        img_look_password.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                et_password.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                et_password.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_next -> {
                // The password is checked first, then the agreement. Each failure shows a toast
                // and returns before the view model is called.
                if (et_password.text.isNullOrEmpty()) {
                    MyToast.show(this, "请输入密码")
                    return
                }
                if (!rb_service_agreement.isChecked) {
                    MyToast.show(this, "请同意服务协议与隐私政策协议")
                    return
                }
                viewModel.loginPassword(phone, et_password.text.toString(), this)
                // Cleared right after the request, so after a failed login the user must retype.
                // toString has already copied the value that was sent.
                et_password.text.clear()
            }
            R.id.tv_forget_password -> {
                startActivity(RetrievePasswordActivity::class.java)
            }
        }
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_input_password_login
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }

}
