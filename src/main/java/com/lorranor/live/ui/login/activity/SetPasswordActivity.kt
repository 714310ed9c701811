/*
 * Drives a password-reset screen for a phone number passed in through the launch bundle. parseInt
 * stores that number, which onClick later uses both to request an SMS code and to submit the
 * reset. initView observes two LiveData streams on the view model: a positive send result starts a
 * one-second Rx countdown on the code button, and a "success" reset result shows a toast and
 * closes the screen. initListener wires the buttons and three text watchers that keep tv_next
 * highlighted only while every field has text, while checkFrom performs the real validation before
 * submitting.
 */
package com.lorranor.live.ui.login.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.lorranor.live.R
import com.lorranor.live.agentWebFile.JsToJumpUtil
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.ui.login.listener.MyTextWatcher
import com.lorranor.live.ui.login.viewmodel.LoginViewModel
import com.lorranor.live.utils.AppInitDataUtil
import com.lorranor.live.utils.TextSpannableUtil
import com.lorranor.live.view.new_view.MyToast
import com.star.baselibrary.util.AppConfig
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SetPasswordActivity : BaseActivity(), View.OnClickListener {

    /**
     * Built directly by the factory's create instead of being fetched from the activity's
     * ViewModelStore, so this activity holds its own LoginViewModel instance.
     */
    private val viewModel: LoginViewModel by lazy { ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(
        LoginViewModel::class.java) }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }


    /**
     * A missing bundle or missing "phone" key both leave phone as an empty string rather than
     * null.
     */
    override fun parseInt(bundle: Bundle?) {
        phone = bundle?.getString("phone","")?:""
    }

    private var phone = ""
    override fun initView() {
        // The when below matches the callback value against these same two strings, so they must
        // stay identical to the "|"-separated segments given here.
        TextSpannableUtil.addTextClick(findViewById<RadioButton>(R.id.rb_service_agreement), "用户使用协议|隐私政策", R.color.red_FF2D52) {
            when (it) {
                "用户使用协议" -> {
                    // Opens AppInitDataUtil's regProtocol through JsToJumpUtil, passing an empty
                    // string and false.
                    JsToJumpUtil.getInstance()
                        .JsTo(
                            AppInitDataUtil.instant.regProtocol,
                            this,
                            "",
                            false
                        )
                }

                "隐私政策" -> {
                    JsToJumpUtil.getInstance()
                        .JsTo(
                            AppInitDataUtil.instant.privacyProtocol,
                            this,
                            "",
                            false
                        )
                }
            }
        }

        // Start the resend countdown once the SMS code has been sent
        viewModel.smsCodeSendLiveData.observe(this) { it->
            if(it!=null&&it>0)
                // Null or non-positive values are ignored, so the countdown starts only when the
                // view model reports a positive duration.
                startTime(it)
        }

        viewModel.forgetPasswordLiveData.observe(this){
            // Only the exact string "success" closes the screen; any other value leaves it open
            // with no message from this observer.
            if("success" == it)
            {
                MyToast.show(this,"密码设置成功")
                finish()
            }
        }
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_get_code).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_get_code).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_next).setOnClickListener(this)
        // Checked shows the password as plain text; unchecked masks it again. Only et_password is
        // toggled, not et_sure_password.
        findViewById<CheckBox>(R.id.img_look_password).setOnCheckedChangeListener { _, isChecked ->
            val et = findViewById<EditText>(R.id.et_password)
            if (isChecked) {
                et.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                et.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
        findViewById<EditText>(R.id.et_get_code).addTextChangedListener(MyTextWatcher { editable: Editable? ->
            val nextText = findViewById<TextView>(R.id.tv_next)
            // Each of the three watchers tests its own new text plus the other two fields, so
            // tv_next is selected only while all three fields are non-empty, whichever one
            // changed.
            nextText.isSelected = !(editable.isNullOrEmpty() || findViewById<EditText>(
                R.id.et_password
            ).text.toString().isEmpty() || findViewById<EditText>(R.id.et_sure_password).text.toString()
                .isEmpty())
            // Selected gives gray_F8F8F8 and unselected gives gray_8C8C8C. This state is visual
            // only: onClick never reads it and always runs checkFrom.
            findViewById<TextView>(R.id.tv_next).setTextColor(resources.getColor(if (findViewById<TextView>(
                    R.id.tv_next
                ).isSelected
            ) R.color.gray_F8F8F8 else R.color.gray_8C8C8C))
        })
        findViewById<EditText>(R.id.et_password).addTextChangedListener(MyTextWatcher { editable: Editable? ->
            findViewById<TextView>(R.id.tv_next).isSelected = !(editable.isNullOrEmpty() || findViewById<EditText>(
                R.id.et_get_code
            ).text.toString().isEmpty() || findViewById<EditText>(R.id.et_sure_password).text.toString()
                .isEmpty())
            findViewById<TextView>(R.id.tv_next).setTextColor(resources.getColor(if (findViewById<TextView>(
                    R.id.tv_next
                ).isSelected
            ) R.color.gray_F8F8F8 else R.color.gray_8C8C8C))
        })
        findViewById<EditText>(R.id.et_sure_password).addTextChangedListener(MyTextWatcher { editable: Editable? ->
            findViewById<TextView>(R.id.tv_next).isSelected = !(editable.isNullOrEmpty() || findViewById<EditText>(
                R.id.et_get_code
            ).text.toString().isEmpty() || findViewById<EditText>(R.id.et_password).text.toString()
                .isEmpty())
            findViewById<TextView>(R.id.tv_next).setTextColor(resources.getColor(if (findViewById<TextView>(
                    R.id.tv_next
                ).isSelected
            ) R.color.gray_F8F8F8 else R.color.gray_8C8C8C))

        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_get_code -> {
                // The countdown does not start here; it waits for smsCodeSendLiveData to emit a
                // positive value.
                viewModel.sendSmsCode(phone, AppConfig.COUNTRYCODE,"reset_pwd")
            }

            R.id.tv_next -> {
                if (checkFrom()) {
                    // phone_code falls back to "86" when AppConfig.COUNTRYCODE is empty, while
                    // sendSmsCode above passes COUNTRYCODE unchanged.
                    val map = mapOf(
                        "phone" to phone,
                        "code" to  findViewById<EditText>(R.id.et_get_code).text.toString(),
                        "password" to findViewById<EditText>(R.id.et_password).text.toString(),
                        "phone_code" to (if(TextUtils.isEmpty(AppConfig.COUNTRYCODE)) "86" else AppConfig.COUNTRYCODE),
                        "confirm_password" to findViewById<EditText>(R.id.et_sure_password).text.toString()
                    )
                    // The outcome arrives through forgetPasswordLiveData, observed in initView.
                    viewModel.forgetPassword(map,this)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun startTime(duration:Int) {
        // interval emits 0, 1, 2… starting one second after subscription, and take keeps
        // duration+1 ticks. With duration 60, time runs from 60 down to 0: the button stays
        // disabled showing "60s" … "1s", then on the last tick is re-enabled and reads "重新获取".
        addDisposable(Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .take(1+duration.toLong())
            .subscribe({
                val time = duration-it
                // During the first second, before any tick arrives, the button keeps whatever
                // state and text it had.
                findViewById<TextView>(R.id.tv_get_code).isEnabled = time<=0
                findViewById<TextView>(R.id.tv_get_code).text = if(time<=0) "重新获取" else "${time}s"
            }) {
                it.printStackTrace()
            })

    }

    /**
     * Checks run in order and stop at the first failure, so only one toast is shown per tap: code,
     * password, confirmation, match, then agreement.
     */
    private fun checkFrom(): Boolean {

        if (findViewById<EditText>(R.id.et_get_code).text.isNullOrEmpty()) {
            MyToast.show(this, "请填写验证码")
            return false
        }
        if (findViewById<EditText>(R.id.et_password).text.isNullOrEmpty()) {
            MyToast.show(this, "请填写密码")
            return false
        }
        if (findViewById<EditText>(R.id.et_sure_password).text.isNullOrEmpty()) {
            MyToast.show(this, "请确认填写密码")
            return false
        }
        // Compares the two strings exactly, with no trimming, so any trailing space counts as a
        // difference.
        if (!TextUtils.equals(findViewById<EditText>(R.id.et_password).text.toString(), findViewById<EditText>(R.id.et_sure_password).text.toString())) {
            MyToast.show(this, "两次密码不一致")
            return false
        }
        // The agreement radio button must be checked even when every field is valid.
        if (!findViewById<RadioButton>(R.id.rb_service_agreement).isChecked) {
            MyToast.show(this, "请阅读并同意服务协议和隐私政策")
            return false
        }

        return true
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_set_password
    }

}
