/*
 * Runs a phone-number login screen. For the typed number, the screen asks the view model whether a
 * password exists, then opens password entry, password setup or SMS-code sign-up. It also starts
 * third-party sign-in from tv_tencent and acts on the returned User: it either saves the user and
 * opens MainActivity, or starts a phone-binding flow. The binding flow uses SecVerify one-key
 * verification while AppStatsUtil reports it open, and a manual binding screen otherwise; a failed
 * pre-verify at startup turns it off. Server answers come back through LiveData observers
 * registered in initView, and AppConfig carries the country code and the binding bundle between
 * steps.
 */
package com.lorranor.live.ui.login.activity

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.sharesdk.framework.PlatformDb

import com.lorranor.live.R
import com.lorranor.live.application.MyApplication
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.entity.response.User
import com.lorranor.live.entity.response.UserInfo
import com.lorranor.live.ui.activity.ChooseCountryListActivity
import com.lorranor.live.ui.activity.MainActivity
import com.lorranor.live.ui.login.listener.MyTextWatcher
import com.lorranor.live.ui.login.viewmodel.LoginViewModel
import com.lorranor.live.utils.AppStatsUtil
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.GsonUtils
import com.lorranor.live.utils.LoginManager
import com.lorranor.live.utils.PermissionsMUtil
import com.lorranor.live.view.new_view.MyToast
import com.garderio.baseandroid.view.dialog.BaseDialog
import com.mob.MobSDK
import com.mob.secverify.OperationCallback
import com.mob.secverify.SecVerify
import com.mob.secverify.VerifyCallback
import com.mob.secverify.common.exception.VerifyException
import com.mob.secverify.datatype.VerifyResult
import com.star.baselibrary.util.AppConfig

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_login_password.*

class LoginModulePasswordActivity : BaseActivity(), View.OnClickListener {
    // Built on first access. Every observer and request on this screen goes through this one
    // LoginViewModel instance.
    internal val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(LoginViewModel::class.java)
    }
    // Holds the unionid from the latest third-party sign-in, so thirdLoginData(bean) can copy it
    // into the binding bundle. It stays empty until a sign-in starts.
    private var uuid = ""
    // Set to false while a countdown is running and back to true once it reaches zero.
    private var timeClick = true
    // Holds the running countdown so that startTime can cancel it before starting another.
    private var timeDisposable: Disposable? = null
    override fun initBase() {
        getRefreshToken()
    }

    private fun getRefreshToken() {
        viewModel.getRefreshToken(this)
    }

    override fun initView() {
        GlideUtil.getInstance().loadRoundUrlNoDefaultImg(this, MyApplication.getInstance().avatar, findViewById(R.id.img_login_user_head), R.mipmap.image_log_avatar)
        // Status "1" opens password entry for the typed number. "-1" and "-2" open the tip dialog,
        // and any other value is ignored.
        viewModel.checkPhoneWhetherSetPasswordLiveData.observe(this, { status ->
            when (status) {
                "1" -> {
                    // This check runs only after the server has answered, so an empty field still
                    // sends checkPhoneWhetherSetPassword when tv_next is tapped.
                    if (et_phone.text.isNullOrEmpty()) {
                        MyToast.show(this, "请输入手机号")
                        return@observe
                    }
                    val bundle = Bundle()
                    bundle.putString("phone", et_phone.text.toString())
                    startActivity(InputPasswordLoginActivity::class.java, bundle)
                }
                "-1", "-2" -> {
                    showTipDialog(status)
                }
                else -> {
                }
            }
        })
        // Reports the policy grant to MobSDK before oneKeyCheck can call SecVerify.preVerify
        // below.
        MobSDK.submitPolicyGrantResult(true, null)
        // With the permission held, pre-verify runs at once. Otherwise request 1102 is made, and
        // pre-verify waits for onRequestPermissionsResult.
        if (PermissionsMUtil.isWhetherTherePermission(
                this,
                Manifest.permission.READ_SMS
            )
        ) {
            oneKeyCheck()
        } else {
            PermissionsMUtil.applyPermission(this, 1102, Manifest.permission.READ_SMS)
        }
        // Registers the observers for third-party login and one-key phone results. The requests
        // that feed them are made later, from listeners and SDK callbacks.
        thirdLoginData()
        oneKeyCheckData()
        viewModel.smsCodeSendLiveData.observe(this, Observer {
            // A null or non-positive limit means no countdown, so the screen neither navigates nor
            // starts a timer.
            if (it == null || it <= 0) {
                return@Observer
            }
            val bundle = Bundle()
            bundle.putString("phone", et_phone.text.toString())
            bundle.putString("codeStats", "vcLogin")
            bundle.putInt("limit", it)
            // Opens code entry with the limit, then runs the same countdown on tv_next here.
            startActivity(TencentBindSmsCodeActivity::class.java, bundle)
            startTime(it)
        })
        // Reads the shared country code; onActivityResult updates both this label and
        // AppConfig.COUNTRYCODE.
        tv_phone_area_code.text = "+" + AppConfig.COUNTRYCODE
    }

    private fun startTime(limit: Int) {
        // A new code replaces the countdown of the one before.
        timeDisposable?.dispose()
        // interval emits 0, 1, 2… once per second, and take(limit + 1) keeps it == 0 through
        // limit. With limit = 60, the first tick after one second shows 60 s remaining; tick 60
        // restores the label, sets timeClick to true and completes the stream.
        timeDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .take(limit + 1L)
            .subscribe(Consumer {
                timeClick =
                    (limit - it) <= 0
                tv_next.text = if ((limit.toLong() - it!!) <= 0) {
                    "获取短信验证码"
                } else {
                    "剩余" + (limit - it) + " s"
                }
            }, {
                it.printStackTrace()
            })
        // Also passes the subscription to addDisposable, which BaseActivity provides.
        addDisposable(timeDisposable!!)
    }

    private fun thirdLoginData() {
        // A null emission is skipped; any User goes to the overload that decides between binding
        // and direct login.
        viewModel.getThirdLoginLogin().observe(this, Observer {
            if (it == null) {
                return@Observer
            }
            thirdLoginData(bean = it)
        })
    }

    override fun initListener() {
        tv_phone_area_code.setOnClickListener(this)
        tv_verification_code_login.setOnClickListener(this)
        tv_next.setOnClickListener(this)
        et_phone.addTextChangedListener(MyTextWatcher {
            // tv_next turns selected, with a lighter text colour, only while the field has text.
            tv_next.isSelected = !it.isNullOrEmpty()
            tv_next.setTextColor(
                resources.getColor(
                    if (it.isNullOrEmpty()) {
                        R.color.gray_8C8C8C
                    } else {
                        R.color.whiteEAEAEA
                    }
                )
            )

            // The typed text only needs to appear somewhere inside the saved phone. For example,
            // if the saved phone is 5551234, typing "555" or clearing the field keeps the saved
            // avatar, because contains("") is true.
            if (MyApplication.getInstance().phone.contains(it ?: "")) {
                val tvs = findViewById<ImageView>(R.id.img_login_user_head)
                GlideUtil.getInstance().loadRoundUrlNoDefaultImg(
                    this, MyApplication.getInstance().avatar, tvs,
                    R.mipmap.image_log_avatar
                )
            } else {
                val tvs = findViewById<ImageView>(R.id.img_login_user_head)
                GlideUtil.getInstance().loadRoundUrlNoDefaultImg(
                    this, R.mipmap.image_log_avatar, tvs,
                    R.mipmap.image_log_avatar
                )
            }
        })
        // Only PlatformDb results are handled. userGender "0" becomes "1" and any other value "2";
        // for "qq" the openid comes from userId, and for other types from the "openid" field.
        tv_tencent.thirdLoginCallback { any, type ->
            if (any is PlatformDb) {
                val map = mapOf(
                    "gender" to if (any.userGender == "0") "1" else "2",
                    "type" to type,
                    "openid" to if ("qq" == type) any.userId else any.get("openid"),
                    "nickname" to any.userName,
                    "avatar" to any.userIcon,
                    "uuid" to any.get("unionid")
                )
                // Stored before the request so that the later User response can be paired with
                // this unionid.
                uuid = any.get("unionid")
                viewModel.thirdLogin(map, this)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_phone_area_code -> {
                // Request code 291 is matched in onActivityResult, together with result code 292.
                gotoActivity(ChooseCountryListActivity::class.java, 291)
            }
            R.id.tv_verification_code_login -> {
                startActivity(VerificationCodeLoginActivity::class.java)
            }
            R.id.tv_next -> {
                // While tv_tencent is unchecked, a dialog is shown instead. Its confirm button
                // only sets the check, so the user has to tap tv_next again to send the request.
                if (!tv_tencent.isCheck()) {
                    showServiceDialog()
                } else {
                    viewModel.checkPhoneWhetherSetPassword(et_phone.text.toString(), this)
                }
            }
        }
    }

    private fun showServiceDialog() {
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_login_tip, null)
        BaseDialog.getInstance()?.isCancelable(false)
            ?.setLayoutView(inflate)
            ?.setWindow(0.86, 0.45)
            ?.setOnCancelClickListener(inflate.findViewById(R.id.tv_cancel))
            ?.setOnSureClickListener(
                inflate.findViewById(R.id.tv_sure),
                object : BaseDialog.OnSureClickListener {
                    override fun onClick(dialog: Dialog?) {
                        tv_tencent.setCheck(true)
                        dialog?.dismiss()
                    }
                }
            )?.showCenter()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other result code is ignored, which leaves the area code unchanged.
        if (resultCode == 292) {
            when (requestCode) {
                291 -> {
                    val code = data?.getStringExtra("code")
                    tv_phone_area_code.text = "+${code}"
                    AppConfig.COUNTRYCODE = code
                }
            }
        }

    }

    // Reuses the login tip layout with a visible title. "-1" leads to password setup and "-2" to
    // SMS registration.
    private fun showTipDialog(type: String) {
        val inflate =
            LayoutInflater.from(this@LoginModulePasswordActivity)
                .inflate(R.layout.dialog_login_tip, null)
        inflate.findViewById<TextView>(R.id.tv_title).apply {
            visibility = View.VISIBLE
        }
        inflate.findViewById<TextView>(R.id.tv_content).apply {
            text = if (type == "-1") "该手机号未设置密码" else "该手机号未注册"
        }
        inflate.findViewById<TextView>(R.id.tv_sure).apply {
            text = if (type == "-1") "去设置" else "去注册"
        }
        BaseDialog.getInstance()
            ?.isCancelable(false)
            ?.setLayoutView(inflate)
            ?.setWindow(0.86, 0.45)
            ?.setOnCancelClickListener(inflate.findViewById(R.id.tv_cancel))
            ?.setOnSureClickListener(
                inflate.findViewById(R.id.tv_sure),
                object : BaseDialog.OnSureClickListener {
                    override fun onClick(dialog: Dialog?) {
                        dialog?.dismiss()
                        // For "-2" an SMS code is requested with purpose "login". The answer
                        // arrives in smsCodeSendLiveData, which opens code entry and starts the
                        // countdown.
                        if (type == "-2") {
                            viewModel.sendSmsCode(
                                et_phone.text.toString(),
                                AppConfig.COUNTRYCODE,
                                "login"
                            )
                        } else {
                            val bundle = Bundle()
                            bundle.putString("phone", et_phone.text.toString())
                            startActivity(SetPasswordActivity::class.java, bundle)
                        }

                    }
                })?.showCenter()
    }


    // Three outcomes: unregistered users bind a phone with type "bindphone", registered users
    // without a phone bind with "user_bindphone", and all others are saved and sent to
    // MainActivity.
    private fun thirdLoginData(bean: User) {
        if (TextUtils.equals(bean.unregistered, "1")) {
            //第三方登录用户未注册需绑定手机号
            val bundle = Bundle()
            bundle.putString("type", "bindphone")
            bundle.putString("uuid", uuid)
            bundle.putString("avatar", bean.avatar)
            bundle.putSerializable("bean", bean)
            // Stored globally because thirdLoginBindPhone, the binding screens and the one-key
            // observer all read this bundle instead of receiving it directly.
            AppConfig.thirdLoginBundle = bundle
            thirdLoginBindPhone()
        } else if (TextUtils.equals(bean.need_phone, "1")) {
            //已注册但是没有手机号的用户需要绑定手机号
            val bundle = Bundle()
            bundle.putString("type", "user_bindphone")
            bundle.putString("uuid", uuid)
            bundle.putString("avatar", bean.avatar)
            bundle.putSerializable("bean", bean)
            AppConfig.thirdLoginBundle = bundle
            thirdLoginBindPhone()
        } else {
            MyApplication.getInstance().saveUserInfo(bean)
            gotoActivity(MainActivity::class.java, true)
            finish()
        }
        // Runs in every branch, including after finish(), so the basic profile JSON is stored
        // under "getUser" even for users who still have to bind a phone.
        val userInfo = UserInfo().apply {
            this.user_id = bean.user_id
            this.nickname = bean.nickname
            this.avatar = bean.avatar
            this.gender = bean.gender
            this.phone = bean.phone
        }
        val beanToJson = GsonUtils.getInsatance().beanToJson(userInfo)
        MyApplication.getInstance().setProperty("getUser", beanToJson)
    }

    private fun thirdLoginBindPhone() {
        // With one-key login closed, the app marks the entry path as SPLASH, tags the shared
        // bundle with loginType "uThirdBindPhone" and opens the manual binding screen.
        if (!AppStatsUtil.isOpenOneKeyLogin()) {
            LoginManager.joinAppWay(LoginManager.JoinApp.SPLASH)
            AppConfig.thirdLoginBundle?.apply {
                putString("loginType", "uThirdBindPhone")
            }

            startActivity(
                Intent(
                    this@LoginModulePasswordActivity,
                    TencentBindOtherPhoneActivity::class.java
                ).putExtras(AppConfig.thirdLoginBundle)
            )
            return
        }


        // The adapter class is set before verify. On success the result goes to checkOneKeyPhone,
        // whose phone comes back through oneKeyGetPhone.
        SecVerify.setAdapterClass(BindPhoneCodeActivity::class.java)
        SecVerify.verify(object : VerifyCallback() {
            override fun onComplete(result: VerifyResult?) {
                viewModel.checkOneKeyPhone(result, this@LoginModulePasswordActivity)
            }

            override fun onFailure(e: VerifyException?) {
                MyToast.show(this@LoginModulePasswordActivity, e?.message ?: "")
            }

            override fun onUserCanceled() {
                MyToast.show(this@LoginModulePasswordActivity, "用户取消一键登录")
            }

            override fun onOtherLogin() {
                MyToast.show(this@LoginModulePasswordActivity, "onOtherLogin")
            }

        })

    }

    // Pre-verification runs at startup. If it fails, one-key login is recorded as closed, so later
    // bindings go to the manual screen.
    private fun oneKeyCheck() {
        SecVerify.preVerify(object : OperationCallback<Void>() {
            override fun onComplete(data: Void?) {
                Log.e("处理成功====", data?.toString() ?: "")
            }

            override fun onFailure(e: VerifyException?) {
                Log.e("处理失败====", e?.toString() ?: "")
                AppStatsUtil.saveCloseOneKeyLogin()
            }
        })
    }

    private fun oneKeyCheckData() {
        // When invite codes are on and the phone is unregistered (is_reg 0), the code screen opens
        // first. Otherwise AppConfig.thirdLogin chooses between a one-key login with area code
        // "86" and a binding that takes the User saved in the shared bundle.
        viewModel.oneKeyGetPhone.observe(this, Observer {
            if (it == null) {
                return@Observer
            }
            if (AppStatsUtil.isOpenInviteCode() && it.is_reg == 0) {
                val bundle = Bundle()
                bundle.putString("phone", it.phone)
                bundle.putString("areaCode", AppConfig.COUNTRYCODE)
                bundle.putString("loginType", if (!AppConfig.thirdLogin) "oneKeyLogin" else "thirdOneKeyLogin")
                startActivity(InputInvitationCodeActivity::class.java, bundle)
                return@Observer
            }
            if (!AppConfig.thirdLogin) {
                viewModel.oneKeyLogin(it.phone, "86", "", this@LoginModulePasswordActivity)
            } else {
                viewModel.thirdBindPhone(
                    mapOf("phone" to it.phone, "code" to ""),
                    this@LoginModulePasswordActivity,
                    AppConfig.thirdLoginBundle?.getSerializable("bean") as User
                )
            }
        })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only request 1102 is handled here. An empty collection from PermissionsMUtil starts
        // pre-verification; anything else shows a toast and one-key login stays unchecked.
        PermissionsMUtil.onPermissionsResult(
            requestCode,
            grantResults,
            1102,
            *permissions
        ) {
            if (it.isEmpty()) {
                oneKeyCheck()
            } else {
                MyToast.show(this, "权限不足")
            }
        }
    }

    override fun isResetStatsBarColor() = true

    override fun isImmersionBarEnabled() = true
    override fun getInflaterLayout(): Int = R.layout.activity_login_password
}
