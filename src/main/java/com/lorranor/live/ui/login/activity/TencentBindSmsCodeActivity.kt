/*
 * Runs the screen where the user types the SMS code sent to a phone number, then either logs in or
 * binds a third-party account. Launch extras set the phone, the mode (codeStats), the uuid, the
 * seconds left on the resend countdown and an optional User. When the code is complete, the mode
 * picks a phone-status check in LoginViewModel, and its LiveData answer either opens
 * InputInvitationCodeActivity or starts the login or bind call. The oneKeyLogin result then stores
 * the user and moves to MainActivity.
 */
package com.lorranor.live.ui.login.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorranor.live.R
import com.lorranor.live.application.MyApplication
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.entity.response.User
import com.lorranor.live.entity.response.UserInfo
import com.lorranor.live.push.umeng.UmengPushUtil
import com.lorranor.live.ui.activity.MainActivity
import com.lorranor.live.ui.login.viewmodel.LoginViewModel
import com.lorranor.live.utils.AppManager
import com.lorranor.live.utils.AppStatsUtil
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.GsonUtils
import com.lorranor.live.utils.StringUtils
import com.lorranor.live.vciv.VerificationCodeInputView
import com.lorranor.live.view.new_view.MyToast
import com.star.baselibrary.util.AppConfig
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_tencent_bind_sms_code.*
import java.util.concurrent.TimeUnit

class TencentBindSmsCodeActivity :BaseActivity(), View.OnClickListener{

    /**
     * Seconds left before a new code can be requested; 0 or a missing extra makes the resend
     * button usable at once.
     */
    private var limit : Int = 0//还剩多少秒
    /**
     * Only "vcLogin" and "thirdLogin" trigger a check in onComplete; any other value makes a
     * finished code do nothing.
     */
    internal var codeStats = ""
    internal var phone = ""
    /**
     * Filled in onComplete before the status check starts, so every LiveData observer below reads
     * the code the user typed.
     */
    internal var verificationCode = ""
    internal var uuid = ""
    private var bean: User? = null

    internal val viewModel: LoginViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(LoginViewModel::class.java)
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_tencent_bind_sms_code
    }

    /**
     * A null bundle leaves empty strings, limit 0 and a null bean, which is then passed on
     * unchanged.
     */
    override fun parseInt(bundle: Bundle?) {
        codeStats = bundle?.getString("codeStats","") ?: ""
        phone = bundle?.getString("phone","") ?: ""
        uuid = bundle?.getString("uuid", "") ?: ""
        limit = bundle?.getInt("limit",0) ?: 0
        bean = bundle?.getSerializable("bean") as User?
    }
    override fun isImmersionBarEnabled(): Boolean = true

    override fun isResetStatsBarColor(): Boolean = true


    override fun initView() {
        GlideUtil.getInstance().loadRoundUrlNoDefaultImg(this, MyApplication.getInstance().avatar, img_login_user_head, R.mipmap.image_log_avatar)
        tv_send_phone?.text = "+"+ AppConfig.COUNTRYCODE +" "+ StringUtils.getInsatance().phoneFormation(phone)
        // Sets the button state before the first tick, because Observable.interval only emits its
        // first value after one second.
        tv_next?.isEnabled = limit <= 0
        tv_next?.text = if(limit <= 0) "重新获取" else "${limit}s"
        tv_next?.isSelected = limit <= 0
        startTime(limit)

        // A positive seconds value from a send-code response starts a new countdown with that
        // length; null or non-positive values are ignored.
        viewModel.smsCodeSendLiveData.observe(this, Observer {
            if(it != null && it > 0) {
                startTime(it)
            }
        })
        viewModel.checkPhoneLiveData.observe(this, Observer {
            // With "0", the user goes to the invitation screen when invite codes are on; otherwise
            // "0" and "1" both log in with an empty invitation code. Other values do nothing.
            when(it) {
                "0" -> {
                    //打开了邀请码界面，使用通用登录接口
                    if (AppStatsUtil.isOpenInviteCode.invoke()) {
                        val bundle = Bundle()
                        bundle.putString("phone", phone)
                        bundle.putString("areaCode", AppConfig.COUNTRYCODE)
                        bundle.putString("verificationCode", verificationCode)
                        // Becomes "thirdOneKeyLogin" whenever AppConfig.thirdLogin is set,
                        // whatever codeStats holds.
                        bundle.putString("loginType", if (AppConfig.thirdLogin) "thirdOneKeyLogin" else codeStats)
                        startActivity(InputInvitationCodeActivity::class.java, bundle)
                        return@Observer
                    }


                    viewModel.invitationCodeLogin(phone = phone, code = verificationCode, invitationCode = "", context = this)
                }
                "1" -> {
                    viewModel.invitationCodeLogin(phone = phone, code = verificationCode, invitationCode = "", context = this)
                }
            }

        })
        viewModel.checkThirdBindPhoneLiveData.observe(this, Observer {
            // Same branching as above, but it calls the third-party bind, and the User from the
            // extras goes to the invitation screen too.
            when(it) {
                "0" -> {
                    //打开了邀请码界面，使用第三方绑定登录接口
                    if (AppStatsUtil.isOpenInviteCode.invoke()) {
                        val bundle = Bundle()
                        bundle.putString("phone", phone)
                        bundle.putString("areaCode", AppConfig.COUNTRYCODE)
                        bundle.putString("verificationCode", verificationCode)
                        bundle.putSerializable("bean", bean)
                        bundle.putString("loginType", if (AppConfig.thirdLogin) "thirdOneKeyLogin" else codeStats)
                        startActivity(InputInvitationCodeActivity::class.java, bundle)
                        return@Observer
                    }
                    val params = mapOf(
                            "phone" to phone,
                            "code" to verificationCode
                    )
                    viewModel.thirdBindPhone(params, this, bean)
                }
                "1" -> {
                    val params = mapOf(
                            "phone" to phone,
                            "code" to verificationCode
                    )
                    viewModel.thirdBindPhone(params, this, bean)
                }
                //已注册
                "-1" -> {
                    // A "-1" status stops the flow at a toast, so nothing is bound.
                    MyToast.show(this, "该手机号已注册,请更换")
                }
            }
        })
        // Runs only for a non-null user: it closes the earlier login screens, adds the push alias,
        // saves the user, then opens MainActivity and closes this screen.
        viewModel.oneKeyLogin.observe(this, Observer { user ->
            user?.let {
                AppManager.getInstance().finishActivity(LoginActivity::class.java, VerificationCodeLoginActivity::class.java, LoginModulePasswordActivity::class.java, LoginActivity::class.java, VipUsersLoginActivity::class.java)
                UmengPushUtil.getInstance().addAlias()
                com.lorranor.live.application.MyApplication.getInstance().saveUserInfo(it)
                //保存用户信息
                val userInfo = UserInfo()
                userInfo.user_id = it.user_id
                userInfo.nickname = it.nickname
                userInfo.avatar = it.avatar
                userInfo.gender = it.gender
                userInfo.phone = it.phone
                val jsonString = GsonUtils.getInsatance().beanToJson(userInfo)
                com.lorranor.live.application.MyApplication.getInstance().setProperty("getUser", jsonString)
                gotoActivity(MainActivity::class.java, true)
                finish()
            }
        })
    }


    override fun initListener() {
        tv_next?.setOnClickListener(this)
        vt_code?.setOnInputListener(object : VerificationCodeInputView.OnInputListener {
            override fun onInput() {

            }

            override fun onComplete(code: String?) {
                verificationCode = code ?: ""
                when(codeStats){
                    "vcLogin" -> {
                        viewModel.checkPhoneStats(phone, this@TencentBindSmsCodeActivity)
                    }
                    "thirdLogin" -> {
                        //第三方登录绑定手机
                        viewModel.checkThirdBindPhoneStats(phone, uuid, this@TencentBindSmsCodeActivity)
                    }
                }
            }
        })
    }


    /**
     * The ticker emits 0,1,…,limit, one each second, so take(limit + 1) ends once it reaches
     * limit. Example: limit 3 gives "3s", "2s", "1s", then at 3 the difference is 0 and the button
     * is enabled with the retry text.
     */
    private fun startTime(limit: Int) {
        // The subscription is handed to BaseActivity through addDisposable, not kept in a field.
        addDisposable(Observable.interval(1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io()) //执行在IO线程
                .observeOn(AndroidSchedulers.mainThread())
                .take(limit + 1L)
                .subscribe({
                    tv_next?.isEnabled = (limit - it) <= 0L
                    tv_next?.text = if((limit - it) <= 0L) "重新获取" else "${limit - it}s"
                    tv_next?.isSelected = (limit - it) <= 0L
                },{
                    // Errors are only printed, so the button keeps whatever state it last had.
                    it.printStackTrace()
                }))
    }


    /**
     * The button is disabled while the countdown runs, so taps only send a new "login" code after
     * it ends.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.tv_next -> {
                viewModel.sendSmsCode(phone, AppConfig.COUNTRYCODE, "login")
            }
        }
    }
}
