/*
 * Runs the SMS step of account cancellation. On open it requests a "user_logoff" code for the
 * stored phone, and each positive value posted to smsCodeSendLiveData starts a per-second resend
 * countdown on tv_send_code. Submitting sends the country code, the entered code and the phone to
 * loginOutAccount. When that LiveData posts "true", the account screens are closed; the IM login,
 * push alias, app login and Sobot chat are ended; and OUT_LOGIN is broadcast over EventBus before
 * this activity finishes.
 */
package com.lorranor.live.ui.set.activity

import android.annotation.SuppressLint
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.lorranor.live.R
import com.lorranor.live.application.MyApplication
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.event.MassageEvent
import com.lorranor.live.push.im.NIMClientUtils
import com.lorranor.live.push.umeng.UmengPushUtil
import com.lorranor.live.ui.activity.AccountSafeActivity
import com.lorranor.live.ui.activity.MySetActivity
import com.lorranor.live.ui.login.listener.MyTextWatcher
import com.lorranor.live.ui.login.viewmodel.LoginViewModel
import com.lorranor.live.utils.AppManager
import com.lorranor.live.utils.StringUtils
import com.lorranor.live.view.new_view.MyToast
import com.sobot.chat.SobotApi
import com.star.baselibrary.util.AppConfig

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_logout_account_sms.*

import org.greenrobot.eventbus.EventBus

class LogoutAccountSmsActivity : BaseActivity() {

    /**
     * Created directly by the factory rather than fetched through a ViewModelProvider store, so
     * the instance lives only as long as this activity object.
     */
    private val loginViewModel by lazy { ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(LoginViewModel::class.java) }

    override fun getInflaterLayout() = R.layout.activity_logout_account_sms

    override fun isImmersionBarEnabled() = true
    override fun isResetStatsBarColor() = true

    override fun initView() {
        this.tv_send_code_phone.text = "短信验证码已发送到您的手机\n" +
                "${StringUtils.getInsatance().phoneFormation(MyApplication.getInstance().phone)}，请于有效时间内完成验证。"
        loginViewModel.sendSmsCode(MyApplication.getInstance().phone, AppConfig.COUNTRYCODE, "user_logoff")
        loginViewModel.smsCodeSendLiveData.observe(this, Observer {
            // Null and non-positive values are ignored; any positive value becomes the countdown
            // length in seconds.
            if (it != null && it > 0) {
                startTime(it)
            }
        })
    }

    override fun initListener() {
        this.et_code.addTextChangedListener(MyTextWatcher { s ->
            this@LogoutAccountSmsActivity.btn_submit.setTextColor(resources.getColor(if (s.isNullOrEmpty()) R.color.black28 else R.color.gray_F8F8F8))
            this@LogoutAccountSmsActivity.btn_submit.setBackgroundResource(if (s.isNullOrEmpty()) R.drawable.bg_i_know_light_style else R.drawable.bg_restart_do_style)
        })
        this.btn_submit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (this@LogoutAccountSmsActivity.et_code.text.isNullOrEmpty()) {
                    MyToast.show(this@LogoutAccountSmsActivity, "请输入验证码")
                    return
                }
                // The country code is the same AppConfig.COUNTRYCODE used when requesting the
                // code, so the server sees a matching phone and prefix.
                val map = mapOf("phone_code" to AppConfig.COUNTRYCODE,
                        "code" to this@LogoutAccountSmsActivity.et_code.text.toString(),
                        "phone" to MyApplication.getInstance().phone)
                loginViewModel.loginOutAccount(map, this@LogoutAccountSmsActivity)
            }
        })
        this.tv_send_code.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Resending uses the same "user_logoff" scene; tv_send_code is disabled while a
                // countdown runs, so this fires only when no countdown is active.
                loginViewModel.sendSmsCode(MyApplication.getInstance().phone, AppConfig.COUNTRYCODE, "user_logoff")
            }
        })
        loginViewModel.loginOutAccount.observe(this, Observer {
            // Only the exact string "true" counts as success; any other value leaves the user on
            // this screen.
            if (it == "true") {
                // Closing these screens first means finish() below does not return the user to
                // settings pages for the cancelled account.
                AppManager.getInstance().finishActivity(LogoutAccountNumberActivity::class.java, AccountSafeActivity::class.java, MySetActivity::class.java)
                NIMClientUtils.logout()
                UmengPushUtil.getInstance().deleteAlias()
                MyApplication.getInstance().quitLogin()
                SobotApi.exitSobotChat(this)
                // Other EventBus subscribers learn of the logout from a MassageEvent whose msg is
                // OUT_LOGIN.
                EventBus.getDefault().post(MassageEvent<Any>().apply {
                    msg = OUT_LOGIN
                })
                finish()
            }
        })
    }

    /**
     * 倒计时
     */
    @SuppressLint("CheckResult")
    private fun startTime(time: Int) {
        // interval emits 0, 1, 2 … one second apart, and take(time + 1) stops after the emission
        // where time - it reaches 0. For time 3, the label reads 3s, 2s, 1s and then 重新获取.
        addDisposable(Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(time + 1L)
                .subscribe({
                    tv_send_code.apply {
                        // The view is enabled and selected only on the last emission, when time -
                        // it is 0.
                        this.isEnabled = time - it <= 0
                        this.text = if (time - it <= 0) "重新获取" else "${time - it}s"
                        this.isSelected = time - it <= 0
                    }
                }, {
                    it.printStackTrace()
                }))
    }
}
