/*
 * Collects the phone number used to bind a third-party login to an account. parseInt stores the
 * uuid, avatar and User bean from the launch bundle. Tapping next asks LoginViewModel to send an
 * SMS code, and a positive reply on smsCodeSendLiveData opens TencentBindSmsCodeActivity and
 * starts a resend countdown. The country code lives in the shared AppConfig.COUNTRYCODE, which is
 * read for display and for sending and is overwritten by the country picker result.
 */
package com.lorranor.live.ui.login.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.entity.response.User
import com.lorranor.live.ui.activity.ChooseCountryListActivity
import com.lorranor.live.ui.login.listener.MyTextWatcher
import com.lorranor.live.ui.login.viewmodel.LoginViewModel
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.view.new_view.MyToast
import com.star.baselibrary.util.AppConfig

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_tencent_bind_other_app.*

import java.util.concurrent.TimeUnit

class TencentBindOtherPhoneActivity : BaseActivity(), View.OnClickListener {
    /**
     * Filled by parseInt. uuid and bean are passed on to the SMS code screen, while avatar is only
     * displayed.
     */
    private var uuid: String = ""
    private var avatar: String = ""
    private var loginType: String = ""
    private var bean: User? = null

    /**
     * The factory builds the ViewModel directly rather than through a ViewModelProvider store. It
     * is created on first use in initView and belongs to this activity object alone.
     */
    private val viewModel: LoginViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(LoginViewModel::class.java)
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_tencent_bind_other_app
    }


    /**
     * A missing string extra becomes an empty string, and bean stays null when absent because the
     * cast is to a nullable User.
     */
    override fun parseInt(intent: Bundle?) {
        uuid = intent?.getString("uuid", "") ?: ""
        avatar = intent?.getString("avatar", "") ?: ""
        loginType = intent?.getString("loginType", "") ?: ""
        bean =  intent?.getSerializable("bean") as User?
    }


    override fun initView() {
        GlideUtil.getInstance().loadRoundUrlNoDefaultImg(
            this,
            avatar,
            img_login_user_head,
            R.mipmap.image_log_avatar
        )
        // The emitted value is the countdown length in seconds, so a null or non-positive value
        // neither navigates nor starts the timer.
        viewModel.smsCodeSendLiveData.observe(this, {
            if (it != null && it > 0) {
                val bundle = Bundle()
                // The phone is read again when the reply arrives, so edits made after tapping next
                // are what gets forwarded.
                bundle.putString("phone", et_phone.text.toString())
                bundle.putString("codeStats", "thirdLogin")
                bundle.putString("uuid", uuid)
                bundle.putInt("limit", it)
                bundle.putSerializable("bean", bean)
                startActivity(TencentBindSmsCodeActivity::class.java, bundle)
                // 开启倒计时
                startTime(it)
            }
        })

        tv_phone_area_code.text = "+${AppConfig.COUNTRYCODE}"
    }

    override fun initListener() {
        tv_phone_area_code.setOnClickListener(this)
        tv_next.setOnClickListener(this)
        // The selected state only styles tv_next, so onClick still checks for an empty number
        // itself.
        et_phone.addTextChangedListener(MyTextWatcher {
            tv_next.isSelected = !(it == null || it.isEmpty())
        })
    }


    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tv_next -> {
                if (et_phone.text.isNullOrEmpty()) {
                    MyToast.show(this, "请输入手机号码")
                    return
                }
                // Sends with AppConfig.COUNTRYCODE as last set by onActivityResult, and the reply
                // comes back through smsCodeSendLiveData.
                viewModel.sendSmsCode(et_phone.text.toString(), AppConfig.COUNTRYCODE, "third_bind")
            }
            R.id.tv_phone_area_code ->{
                gotoActivity(ChooseCountryListActivity::class.java, 291)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only handles the picker started with request code 291 when it returns result code 292.
        // The code is stored globally so that later sends use it.
        if (resultCode == 292 && requestCode == 291) {
            val code = data?.getStringExtra("code")
            tv_phone_area_code.text = "+${code}"
            AppConfig.COUNTRYCODE = code
        }
    }

    /**
     * 启动计时
     */
    private fun startTime(limit: Int) {
        // The count starts at limit. With limit 60, the first tick after one second shows 59s, and
        // the 60th tick shows the retry text and enables tv_get_code. take(limit + 1) adds one
        // more tick, on which time stays at 0.
        var time: Int = limit
        addDisposable(Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .take(limit + 1L)
            .subscribe({
                if (time > 0) {
                    time--
                }
                tv_get_code.isEnabled = time <= 0
                tv_get_code.text = if (time <= 0) "重新获取" else "${time}s"
            }, {
                it.printStackTrace()
            }))
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }

}
