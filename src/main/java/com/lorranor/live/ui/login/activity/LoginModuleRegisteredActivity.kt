/*
 * Runs the phone-number registration screen. Tapping next checks that the terms box is ticked,
 * that the phone field is not empty and that no countdown is blocking, then asks LoginViewModel to
 * send a "reg" SMS code. When the view model posts a positive limit, the code screen opens with
 * the phone and limit, and a countdown starts that controls timeClick. The country code is picked
 * on another screen (request 291, result 292) and stored both in the label and in
 * AppConfig.COUNTRYCODE.
 */
package com.lorranor.live.ui.login.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.ui.activity.ChooseCountryListActivity
import com.lorranor.live.ui.login.view.TencentView
import com.lorranor.live.ui.login.viewmodel.LoginViewModel
import com.lorranor.live.view.new_view.MyToast
import com.garderio.baseandroid.view.dialog.BaseDialog
import com.star.baselibrary.util.AppConfig

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_login_module_registered.*

import java.util.concurrent.TimeUnit

class LoginModuleRegisteredActivity : BaseActivity(), View.OnClickListener {
    /**
     * Gate for sending codes. It starts true, and startTime resets it on each tick, so it turns
     * true again once the countdown reaches zero.
     */
    private var timeClick = true

    /**
     * Built lazily, so the view model is first created when initView subscribes to it.
     */
    private val viewModel: LoginViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(
            LoginViewModel::class.java
        )
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_login_module_registered
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun initView() {
        viewModel.smsCodeSendLiveData.observe(this) {
            // Null or non-positive limits are ignored, so no screen opens and no countdown starts.
            if (it != null && it > 0) {
                val bundle = Bundle()
                bundle.putString("phone", et_phone.text.toString())
                bundle.putString("codeStats", "registered")
                bundle.putInt("limit", it)
                startActivity(TencentBindSmsCodeActivity::class.java, bundle)
                startTime(it)
            }
        }
        // The label keeps a leading "+". onClick strips it before sending.
        tv_phone_area_code.text = "+" + AppConfig.COUNTRYCODE
    }

    /**
     * 控制验证码发送
     */
    @SuppressLint("CheckResult")
    private fun startTime(limit: Int) {
        var remaining = limit
        // take(limit + 1) ends the stream one tick after remaining hits zero. For example, with
        // limit 3 the ticks leave remaining at 2, 1, 0, 0 and timeClick at false, false, true,
        // true.
        addDisposable(Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())//在子线程中运行计时器
            .observeOn(AndroidSchedulers.mainThread())//回到主线程处理计时
            .take((limit + 1).toLong())
            .subscribe({
                remaining = if (remaining > 0) remaining - 1 else remaining
                timeClick = remaining <= 0
            }, {
                it.printStackTrace()
            }))
    }

    override fun initListener() {
        tv_phone_area_code.setOnClickListener(this)
        tv_next.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_phone_area_code -> {
                gotoActivity(ChooseCountryListActivity::class.java, 291)
            }
            R.id.tv_next -> {
                // isCheck is a function property, so it is invoked to read the checkbox state.
                if (!tv_tencent.isCheck.invoke()) {
                    showServiceDialog()
                    return
                }
                if (et_phone.text.isEmpty()) {
                    MyToast.show(this, "请输入手机号码")
                    return
                }
                // Blocks repeat sends while a countdown is running.
                if (!timeClick) {
                    MyToast.show(this, "请稍后...")
                    return
                }
                viewModel.sendSmsCode(
                    et_phone.text.toString(),
                    tv_phone_area_code.text.toString().removePrefix("+"),
                    "reg"
                )
            }
        }
    }

    private fun showServiceDialog() {
        val inflate =
            LayoutInflater.from(this).inflate(R.layout.dialog_login_tip, null)
        BaseDialog.getInstance()
            ?.isCancelable(false)
            ?.setLayoutView(inflate)
            ?.setWindow(0.86, 0.45)
            ?.setOnCancelClickListener(inflate.findViewById(R.id.tv_cancel))
            ?.setOnSureClickListener(inflate.findViewById(R.id.tv_sure),
                object : BaseDialog.OnSureClickListener {
                    @SuppressLint("SetTextI18n")
                    override fun onClick(dialog: Dialog?) {
                        // Ticking the box only records consent. The user must tap next again to
                        // send.
                        tv_tencent.setCheck.invoke(true)
                        dialog?.dismiss()
                    }

                })
            ?.showCenter()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the 291/292 pair from the country list updates the code. A null extra would set the
        // label to "+null".
        if (resultCode == 292 && requestCode == 291) {
            val code = data?.getStringExtra("code")
            tv_phone_area_code.text = "+${code}"
            AppConfig.COUNTRYCODE = code
        }
    }

}
