/*
 * Runs a phone-number login screen that requests SMS codes, offers carrier one-key verification
 * through SecVerify, and accepts third-party logins from the TencentView widget. Server answers
 * come back from LoginViewModel through three LiveData streams observed in initView. The SMS-send
 * limit opens the code-entry screen and starts a countdown. A third-party User leads either to
 * phone binding or to MainActivity. A one-key phone lookup leads to invitation-code entry, one-key
 * login or phone binding. State shared by these paths sits in the uuid and timeClick fields and
 * the global AppConfig fields COUNTRYCODE, thirdLogin and thirdLoginBundle.
 */
package com.lorranor.live.ui.login.activity

import android.Manifest.permission.READ_SMS
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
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
import com.lorranor.live.ui.login.view.TencentView
import com.lorranor.live.ui.login.viewmodel.LoginViewModel
import com.lorranor.live.utils.AppStatsUtil
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.GsonUtils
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
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class VerificationCodeLoginActivity : BaseActivity(), View.OnClickListener {
    /**
     * Holds the third-party unionid captured in the TencentView callback, so thirdLoginData can
     * copy it into the binding bundle once the server replies.
     */
    private var uuid = ""
    /**
     * Built directly by the factory instead of being fetched through a ViewModelProvider store, so
     * each activity instance creates its own LoginViewModel on first access.
     */
    private val viewModel: LoginViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(LoginViewModel::class.java)
    }
    /**
     * True while a new SMS code may be requested. The startTime countdown sets it false and sets
     * it back to true at zero, and onClick refuses tv_next while it is false.
     */
    private var timeClick = true

    override fun getInflaterLayout(): Int {
        return R.layout.activity_verification_code_login
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }

    override fun initView() {
        // Shows the stored avatar at start. The phone TextWatcher later switches between this
        // avatar and the default image as the user types.
        GlideUtil.getInstance().loadRoundUrlNoDefaultImg(
            this,
            MyApplication.getInstance().avatar,
            findViewById(R.id.img_login_user_head),
            R.mipmap.image_log_avatar
        )

        // Only a positive limit counts as a sent code; null, zero or negative does nothing. The
        // same limit goes to the code-entry screen and to the countdown.
        viewModel.smsCodeSendLiveData.observe(this, Observer { limit: Int? ->
            limit?.takeIf { it > 0 }?.let {
                startActivity(
                    TencentBindSmsCodeActivity::class.java,
                    Bundle().apply {
                        putString("phone", findViewById<EditText>(R.id.et_phone).text.toString())
                        putString("codeStats", "vcLogin")
                        putInt("limit", limit)
                    }
                )
                // A limit of 60 makes the tv_next label count down from 60 to 0 while this screen
                // stays behind the code-entry screen.
                startTime(limit)
            }
        })
        // 同意 MobSDK 隐私政策
        MobSDK.submitPolicyGrantResult(true, null)
        // The one-key pre-check runs only once READ_SMS is held. Otherwise the permission is
        // requested with code 1102, and onRequestPermissionsResult resumes the check.
        if (PermissionsMUtil.isWhetherTherePermission(this, READ_SMS)) {
            oneKeyCheck()
        } else {
            PermissionsMUtil.applyPermission(this, 1102, READ_SMS)
        }

        // Both observers must be registered here so that results from thirdLogin and
        // checkOneKeyPhone calls are not missed.
        thirdLoginData()
        oneKeyCheckData()
        // The label mirrors the global COUNTRYCODE, which is also what sendSmsCode sends.
        // onActivityResult updates the label and the global together.
        findViewById<TextView>(R.id.tv_phone_area_code).text = ("+" + AppConfig.COUNTRYCODE)
    }

    private fun thirdLoginData() {
        viewModel.thirdLoginLogin.observe(this, Observer {
            // This calls the overload that takes a User, not this method again.
            it?.run { thirdLoginData(this) }
        })
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_phone_area_code).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_password_login).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_next).setOnClickListener(this)
        // tv_next is selected and recoloured only while the field has text.
        findViewById<EditText>(R.id.et_phone).addTextChangedListener(MyTextWatcher { s: Editable? ->
            findViewById<TextView>(R.id.tv_next).isSelected = !s.isNullOrEmpty()
            findViewById<TextView>(R.id.tv_next).setTextColor(
                resources.getColor(
                    if (s.isNullOrEmpty()) R.color.gray_8C8C8C else R.color.whiteEAEAEA
                )
            )
            // The stored phone is tested for containing the typed text, so partial input keeps the
            // stored avatar. With stored 13800001111, typing 1380 keeps it and typing 139 switches
            // to the default. An empty field also matches, because every string contains the empty
            // string.
            if (MyApplication.getInstance().phone.contains(s ?: "")) {
                GlideUtil.getInstance().loadRoundUrlNoDefaultImg(
                    this@VerificationCodeLoginActivity,
                    MyApplication.getInstance().avatar,
                    findViewById(R.id.img_login_user_head),
                    R.mipmap.image_log_avatar
                )
            } else {
                GlideUtil.getInstance().loadRoundUrlNoDefaultImg(
                    this@VerificationCodeLoginActivity,
                    R.mipmap.image_log_avatar,
                    findViewById(R.id.img_login_user_head),
                    R.mipmap.image_log_avatar
                )
            }
        })
        // Results that are not PlatformDb are ignored. A userGender of "0" maps to "1" and any
        // other value to "2". The openid comes from userId for "qq" and from the platform's
        // "openid" field otherwise.
        findViewById<TencentView>(R.id.tv_tencent).thirdLoginCallback { o, thirdType ->
            val db = o as? PlatformDb
            db ?: return@thirdLoginCallback
            val map = mapOf(
                "gender" to if (db.userGender == "0") "1" else "2",
                "type" to thirdType,
                "openid" to if (thirdType == "qq") db.userId else db.get("openid"),
                "nickname" to db.userName,
                "avatar" to db.userIcon,
                "uuid" to db.get("unionid")
            )
            // Saved before the request so the observer path can put it in the binding bundle.
            uuid = db.get("unionid")
            viewModel.thirdLogin(map, this@VerificationCodeLoginActivity)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_phone_area_code -> {
                // Request code 0x123 must match the check in onActivityResult.
                gotoActivity(ChooseCountryListActivity::class.java, 0x123)
            }
            R.id.tv_password_login -> {
                finish()
            }
            // The checks run in order: agreement box, empty phone, running countdown. Only when
            // all pass is the send request made, and its result arrives through
            // smsCodeSendLiveData.
            R.id.tv_next -> {
                if (!findViewById<TencentView>(R.id.tv_tencent).isCheck.invoke()) {
                    showServiceDialog()
                    return
                }
                if (findViewById<EditText>(R.id.et_phone).text.isNullOrEmpty()) {
                    MyToast.show(this@VerificationCodeLoginActivity, "请输入手机号")
                    return
                }
                if (!timeClick) {
                    MyToast.show(this@VerificationCodeLoginActivity, "请稍后...")
                    return
                }
                viewModel.sendSmsCode(
                    findViewById<EditText>(R.id.et_phone).text.toString(),
                    AppConfig.COUNTRYCODE,
                    "login"
                )
            }
        }
    }

    /**
     * Confirming the dialog ticks the TencentView agreement box and closes the dialog. The user
     * must press tv_next again to send the code. isCancelable(false) leaves the two buttons as the
     * ways to close it.
     */
    private fun showServiceDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_login_tip, null)
        BaseDialog.getInstance()?.isCancelable(false)?.setLayoutView(view)
            ?.setWindow(0.86, 0.45)
            ?.setOnCancelClickListener(view.findViewById(R.id.tv_cancel))
            ?.setOnSureClickListener(view.findViewById(R.id.tv_sure),
                object : BaseDialog.OnSureClickListener {
                    override fun onClick(dialog: Dialog?) {
                        findViewById<TencentView>(R.id.tv_tencent).setCheck.invoke(true)
                        dialog?.dismiss()
                    }
                })?.showCenter()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only result code 0x124 for request 0x123 is handled. The returned code replaces both the
        // label and the global COUNTRYCODE used for later sends.
        if (requestCode == 0x123 && resultCode == 0x124) {
            val code = data?.getStringExtra("code")
            findViewById<TextView>(R.id.tv_phone_area_code).text = ("+" + code)
            AppConfig.COUNTRYCODE = code
        }
    }

    @SuppressLint("CheckResult")
    private fun startTime(limit: Int) {
        // interval emits 0, 1, 2 and so on, one per second after a first one-second wait.
        // take(limit + 1) gives limit + 1 ticks, so currentTime runs from limit down to 0. With
        // limit 3 the label reads 3, 2, 1 and then resets at the fourth second, when timeClick
        // turns true again. The subscription is handed to addDisposable.
        addDisposable(Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .take(limit + 1L)
            .subscribe({
                val currentTime = limit - it
                timeClick = currentTime <= 0
                findViewById<TextView>(R.id.tv_next).text = if (currentTime <= 0) "获取短信验证码"
                else "剩余" + currentTime + " s"
            }, {
                it.printStackTrace()
            }))
    }

    /**
     * TextUtils.equals accepts null fields, so a missing flag simply falls through to the next
     * branch. unregistered "1" takes priority over need_phone "1". Both binding branches store the
     * bundle in AppConfig.thirdLoginBundle, where thirdLoginBindPhone and the one-key observer
     * read it. Otherwise the user is saved and MainActivity opens.
     */
    private fun thirdLoginData(user: User) {
        if (android.text.TextUtils.equals(user.unregistered, "1")) {
            val bundle = Bundle().apply {
                putString("type", "bindphone")
                putString("uuid", uuid)
                putString("avatar", user.avatar)
                putSerializable("bean", user)
            }
            AppConfig.thirdLoginBundle = bundle
            thirdLoginBindPhone()
        } else if (android.text.TextUtils.equals(user.need_phone, "1")) {
            val bundle = Bundle().apply {
                putString("type", "user_bindphone")
                putString("uuid", uuid)
                putString("avatar", user.avatar)
                putSerializable("bean", user)
            }
            AppConfig.thirdLoginBundle = bundle
            thirdLoginBindPhone()
        } else {
            MyApplication.getInstance().saveUserInfo(user)
            MyApplication.getInstance().getProperty("logincode")
            gotoActivity(MainActivity::class.java, true)
            finish()
        }
        // Runs after every branch, storing a reduced UserInfo as JSON under the "getUser"
        // property.
        val info: UserInfo = UserInfo()
        info.setUser_id(user.user_id)
        info.setNickname(user.nickname)
        info.setAvatar(user.avatar)
        info.setGender(user.gender)
        info.setPhone(user.phone)
        val finalUser = GsonUtils.getInsatance().beanToJson(info)
        MyApplication.getInstance().setProperty("getUser", finalUser)
    }

    /**
     * 一键登录
     */
    private fun oneKeyLogin() {
        //设置授权页适配器
        SecVerify.setAdapterClass(VipUsersLoginActivity::class.java)
        // A verify result goes to checkOneKeyPhone, and its answer arrives through the
        // oneKeyGetPhone observer.
        SecVerify.verify(object : VerifyCallback() {
            override fun onComplete(result: VerifyResult?) {
                viewModel.checkOneKeyPhone(result, this@VerificationCodeLoginActivity)
            }

            override fun onOtherLogin() {
                MyToast.show(this@VerificationCodeLoginActivity, "onOtherLogin")
            }

            override fun onUserCanceled() {
                MyToast.show(this@VerificationCodeLoginActivity, "用户取消一键登录")
            }

            override fun onFailure(e: VerifyException?) {
                val tipMsg = e?.message
                MyToast.show(this@VerificationCodeLoginActivity, tipMsg ?: "")
            }

        })
    }

    /**
     * Success is only logged. On failure, a pending third-party bundle sends the user to
     * TencentBindOtherPhoneActivity, and AppStatsUtil.saveCloseOneKeyLogin is invoked in either
     * case.
     */
    private fun oneKeyCheck() {
        SecVerify.preVerify(object : OperationCallback<Void>() {
            override fun onComplete(data: Void?) {
                Log.e("处理成功====", data?.toString() ?: "")
            }

            override fun onFailure(e: VerifyException?) {
                AppConfig.thirdLoginBundle?.run {
                    gotoActivity(TencentBindOtherPhoneActivity::class.java, false, this)
                }
                AppStatsUtil.saveCloseOneKeyLogin.invoke()
                Log.e("处理失败====", e?.toString() ?: "")
            }
        })
    }

    /**
     * 账号认证
     */
    private fun oneKeyCheckData() {
        // Null values are skipped. An unregistered phone with invite codes enabled goes to
        // InputInvitationCodeActivity, tagged by AppConfig.thirdLogin. Otherwise a plain one-key
        // login or a third-party phone bind runs, both without an SMS code.
        viewModel.oneKeyGetPhone.observe(this, Observer {
            if (it != null) {
                if (AppStatsUtil.isOpenInviteCode.invoke() && it.is_reg == 0) {
                    val bundle = Bundle().apply {
                        putString("phone", it.phone)
                        putString("areaCode", AppConfig.COUNTRYCODE)
                        putString(
                            "loginType",
                            if (!AppConfig.thirdLogin) "oneKeyLogin" else "thirdOneKeyLogin"
                        )
                    }
                    startActivity(InputInvitationCodeActivity::class.java, bundle)
                } else {
                    if (!AppConfig.thirdLogin) {
                        viewModel.oneKeyLogin(it.phone, "86", "", this)
                    } else {
                        val map = mapOf("phone" to it.phone, "code" to "")
                        // Reads the User that thirdLoginData stored in the shared bundle under
                        // "bean".
                        val user = AppConfig.thirdLoginBundle?.getSerializable("bean") as User
                        viewModel.thirdBindPhone(map, this, user)
                    }
                }
            }
        })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // An empty list from the helper is treated as success and starts the pre-check; any other
        // list shows a toast.
        PermissionsMUtil.onPermissionsResult(requestCode, grantResults, 1102, *permissions) {
            if (it.isEmpty()) {
                oneKeyCheck()
            } else MyToast.show(this, "权限不足")
        }
    }

    /**
     * Expects AppConfig.thirdLoginBundle to be set, as thirdLoginData does before calling this.
     * With one-key login turned off, the bundle is tagged "uThirdBindPhone" and opens
     * TencentBindOtherPhoneActivity. Otherwise SecVerify runs with BindPhoneCodeActivity as its
     * page, and its result takes the same checkOneKeyPhone path as oneKeyLogin.
     */
    private fun thirdLoginBindPhone() {
        if (!AppStatsUtil.isOpenOneKeyLogin.invoke()) {
            AppConfig.thirdLoginBundle?.putString("loginType", "uThirdBindPhone")
            startActivity(
                Intent(
                    this@VerificationCodeLoginActivity,
                    TencentBindOtherPhoneActivity::class.java
                ).putExtras(AppConfig.thirdLoginBundle!!)
            )
        } else {
            SecVerify.setAdapterClass(BindPhoneCodeActivity::class.java)
            //进行一键登录
            SecVerify.verify(object : VerifyCallback() {
                override fun onComplete(data: VerifyResult?) {
                    viewModel.checkOneKeyPhone(data, this@VerificationCodeLoginActivity)
                }

                override fun onOtherLogin() {
                    MyToast.show(this@VerificationCodeLoginActivity, "onOtherLogin")
                }

                override fun onUserCanceled() {
                    MyToast.show(this@VerificationCodeLoginActivity, "用户取消一键登录")
                }

                override fun onFailure(e: VerifyException?) {
                    val tipMsg = e?.message
                    MyToast.show(this@VerificationCodeLoginActivity, tipMsg ?: "")
                }
            })
        }
    }
}
