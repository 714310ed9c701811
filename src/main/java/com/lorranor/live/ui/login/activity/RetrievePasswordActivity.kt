/*
 * Resets a forgotten password using a phone number, an SMS code and a new password typed twice.
 * initView subscribes to two LiveData streams: a positive count from smsCodeSendLiveData starts a
 * countdown on the get-code button, and "success" from forgetPasswordLiveData shows a toast and
 * closes the screen. Text watchers on the four inputs restyle the next button, and tapping it runs
 * checkFrom before the fields go to forgetPassword. The dialling code lives in
 * AppConfig.COUNTRYCODE, which is read when sending and overwritten when a country is picked.
 */
package com.lorranor.live.ui.login.activity

import android.content.Intent
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorranor.live.R
import com.lorranor.live.agentWebFile.JsToJumpUtil
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.ui.activity.ChooseCountryListActivity
import com.lorranor.live.ui.login.listener.MyTextWatcher
import com.lorranor.live.ui.login.viewmodel.LoginViewModel
import com.lorranor.live.utils.AppInitDataUtil
import com.lorranor.live.utils.TextSpannableUtil
import com.lorranor.live.view.new_view.MyToast
import com.star.baselibrary.util.AppConfig
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_retrieve_password.*
import java.util.concurrent.TimeUnit

class RetrievePasswordActivity : BaseActivity(), View.OnClickListener {

    /**
     * Built on first use by calling the factory's create directly, not fetched through a
     * ViewModelStore.
     */
    private val viewModel: LoginViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(LoginViewModel::class.java)
    }

    override fun initView() {
        // The "|" splits the text into two clickable phrases. The lambda receives the tapped
        // phrase and opens the matching protocol URL from AppInitDataUtil.
        TextSpannableUtil.addTextClick(findViewById(R.id.rb_service_agreement), "用户使用协议|隐私政策", R.color.red_FF2D52) {
            when(it) {
                "用户使用协议" -> JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.getInstant().regProtocol, this@RetrievePasswordActivity, "", false)
                "隐私政策" -> JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.getInstant().privacyProtocol, this@RetrievePasswordActivity, "", false)
            }
        }

        viewModel.smsCodeSendLiveData.observe(this, Observer {
            // Null, zero or negative values are ignored, so only a positive seconds count starts
            // the countdown.
            if (it != null && 0 < it) {
                startTime(it)
            }
        })

        viewModel.forgetPasswordLiveData.observe(this, Observer {
            if ("success" == it) {
                MyToast.show(this@RetrievePasswordActivity, "密码重置成功")
                this@RetrievePasswordActivity.finish()
            }
        })
        this.tv_phone_area_code.text = "+${AppConfig.COUNTRYCODE}"
    }

    override fun initListener() {
        tv_phone_area_code.setOnClickListener(this)
        tv_get_code.setOnClickListener(this)
        tv_next.setOnClickListener(this)
        // Checking the box shows et_password in plain text. et_sure_password is never unmasked.
        img_look_password.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                et_password.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                et_password.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
        // All four watchers share btnTabStats, so any edit re-evaluates the next button against
        // every field.
        et_phone.addTextChangedListener(MyTextWatcher {
            btnTabStats()
        })
        et_get_code.addTextChangedListener(MyTextWatcher {
            btnTabStats()
        })
        et_password.addTextChangedListener(MyTextWatcher {
            btnTabStats()
        })
        et_sure_password.addTextChangedListener(MyTextWatcher {
            btnTabStats()
        })
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.tv_phone_area_code -> {
                // 291 is the request code answered by ChooseCountryListActivity
                gotoActivity(ChooseCountryListActivity::class.java, 291)
            }
            R.id.tv_get_code -> {
                // Only the phone number is required to request a code; the dialling code is passed
                // as-is, without the "86" fallback used on submit.
                if (et_phone.text.isNullOrEmpty()) {
                    MyToast.show(this@RetrievePasswordActivity, "请输入手机号码")
                    return
                }
                viewModel.sendSmsCode(et_phone.text.toString(), AppConfig.COUNTRYCODE, "reset_pwd")
            }
            R.id.tv_next -> {
                if (checkFrom()) {
                    val params = mapOf(
                        "phone" to et_phone.text.toString(),
                        "code" to et_get_code.text.toString(),
                        "password" to et_password.text.toString(),
                        "phone_code" to if (TextUtils.isEmpty(AppConfig.COUNTRYCODE)) "86" else AppConfig.COUNTRYCODE,
                        "confirm_password" to et_sure_password.text.toString()
                    )
                    viewModel.forgetPassword(params, this)
                }
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so the user sees one toast at a
     * time. Beyond non-empty fields, the two passwords must match exactly and the agreement box
     * must be checked.
     */
    private fun checkFrom(): Boolean {
        if (et_phone.text.isNullOrEmpty()) {
            MyToast.show(this@RetrievePasswordActivity, "请填写手机号")
            return false
        }
        if (et_get_code.text.isNullOrEmpty()) {
            MyToast.show(this@RetrievePasswordActivity, "请填写验证码")
            return false
        }
        if (et_password.text.isNullOrEmpty()) {
            MyToast.show(this@RetrievePasswordActivity, "请填写密码")
            return false
        }
        if (et_sure_password.text.isNullOrEmpty()) {
            MyToast.show(this@RetrievePasswordActivity, "请确认填写密码")
            return false
        }
        if (!TextUtils.equals(et_password.text.toString(), et_sure_password.text.toString())) {
            MyToast.show(this@RetrievePasswordActivity, "两次密码不一致")
            return false
        }
        if (!rb_service_agreement.isChecked) {
            MyToast.show(this@RetrievePasswordActivity, "请阅读并同意服务协议和隐私政策")
            return false
        }
        return true
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The extra is read before the codes are checked, but it is applied only when request code
        // 291 and result code 292 both match.
        val result = data?.getStringExtra("code")
        // 292 is the result code set by ChooseCountryListActivity for a picked country
        if (resultCode == 292 && requestCode == 291) {
            tv_phone_area_code.text = "+${result}"
            AppConfig.COUNTRYCODE = result;
        }
    }

    private fun startTime(time: Int) {
        // Example with time = 60: interval emits t = 0, 1, 2… starting one second after
        // subscription, and take(61) stops after t = 60. The label therefore shows 60s down to 1s.
        // At t = 60, second is 0, so the button is re-enabled and shows "重新获取". The button stays
        // clickable during the first second before the first tick.
        addDisposable(Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .take((time + 1).toLong())
            .subscribe(Consumer<Long> { t ->
                val second: Long = time - t
                tv_get_code.isEnabled = second <= 0
                tv_get_code.text =  if (second <= 0) "重新获取" else "${second}s"
            }, Consumer<Throwable> { it.printStackTrace() }))
    }

    /**
     * Tests emptiness only. The button can look ready while checkFrom still rejects mismatched
     * passwords or an unchecked agreement.
     */
    private fun btnSelect(): Boolean {
        return et_phone.text.isNotEmpty()
                && et_get_code.text.isNotEmpty()
                && et_password.text.isNotEmpty()
                && et_sure_password.text.isNotEmpty()
    }
    private fun btnTabStats() {
        // Selection drives the button's state-based background, and the text colour is switched to
        // match. btnSelect is evaluated once for each.
        tv_next.isSelected = btnSelect()
        tv_next.setTextColor(
            resources.getColor(
                if (btnSelect()) {
                    R.color.whiteEAEAEA
                } else {
                    R.color.gray_8C8C8C
                }
            )
        )
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_retrieve_password
    }
    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }
}
