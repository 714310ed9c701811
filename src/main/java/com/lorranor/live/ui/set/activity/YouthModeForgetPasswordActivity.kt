/*
 * Resets the youth-mode password by phone check: on start it sends an SMS code to the phone stored
 * in MyApplication and shows that number. The user types the code into a
 * VerificationCodeInputView, and the confirm button sends it with the country code and phone to
 * YouthModeViewModel.checkYouthModel. When openYouthLiveData on that same view model emits true,
 * YouthModeSurePasswordActivity is opened.
 */
package com.lorranor.live.ui.set.activity

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.lorranor.live.R
import com.lorranor.live.application.MyApplication
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.ui.login.viewmodel.LoginViewModel
import com.lorranor.live.ui.set.viewmodel.YouthModeViewModel
import com.lorranor.live.utils.StringUtils
import com.lorranor.live.vciv.VerificationCodeInputView
import com.lorranor.live.view.new_view.MyToast
import com.star.baselibrary.util.AppConfig

//忘记密码
class YouthModeForgetPasswordActivity : BaseActivity(), View.OnClickListener{
    /**
     * create() on the factory builds a new instance rather than one kept in a ViewModelStore, so
     * each lazy gives this activity its own instance.
     */
    private val loginViewModel by lazy { ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(LoginViewModel::class.java) }
    private val youthModel by lazy { ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(YouthModeViewModel::class.java)}
    /**
     * Holds only a finished code: it is cleared on every keystroke and set when input completes,
     * so a partly typed code reads as empty.
     */
    internal var inputCode:String = ""

    override fun getInflaterLayout(): Int = R.layout.activity_youth_mode_forget_password

    override fun initView() {
        // The code is requested once, from initView, with the "reset_pwd" purpose, before the user
        // can type anything.
        loginViewModel.sendSmsCode(MyApplication.getInstance().phone, AppConfig.COUNTRYCODE, "reset_pwd")
        findViewById<TextView>(R.id.tv_send_code_phone).text = "已发送：${StringUtils.getInsatance().phoneFormation(MyApplication.getInstance().phone)}已发送验证码"
        // YouthModeSurePasswordActivity is started with no extras here, so its isSetPsw stays
        // false and it takes the path that turns youth mode off.
        youthModel.openYouthLiveData.observe(this, androidx.lifecycle.Observer {
            if(it == true){
                startActivity(YouthModeSurePasswordActivity::class.java)
            }
        })
    }

    override fun initListener() {
        findViewById<Button>(R.id.btn_sure).setOnClickListener(this)
        findViewById<VerificationCodeInputView>(R.id.vt_code).setOnInputListener(object : VerificationCodeInputView.OnInputListener{
            override fun onInput() {
                inputCode = ""
            }

            override fun onComplete(content: String?) {
                inputCode = content?:""
            }
        })
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btn_sure ->{
                // An empty value covers both no input and an unfinished code.
                if(inputCode.isEmpty()){
                    MyToast.show(this, "请输入密码")
                    return
                }
                val params= mapOf(
                    "code" to inputCode,
                    "phone_code" to AppConfig.COUNTRYCODE,
                    "phone" to MyApplication.getInstance().phone
                )
                // No navigation happens here; moving on depends only on the openYouthLiveData
                // observer set up in initView.
                youthModel.checkYouthModel(params, this)
            }
        }
    }

    override fun isImmersionBarEnabled(): Boolean = true

    override fun isResetStatsBarColor(): Boolean = true
}
