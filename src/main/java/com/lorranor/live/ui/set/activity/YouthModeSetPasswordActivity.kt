/*
 * Collects a new youth-mode password and passes it to YouthModeSurePasswordActivity to be typed a
 * second time, with no server call here.
 */
package com.lorranor.live.ui.set.activity

import android.os.Bundle
import android.view.View
import android.widget.Button

import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.vciv.VerificationCodeInputView
import com.lorranor.live.view.new_view.MyToast

//青少年模式 - 设置密码
class YouthModeSetPasswordActivity : BaseActivity(), View.OnClickListener{

    /**
     * Cleared on each keystroke and filled only when the input view reports completion, so the
     * button refuses a partial entry.
     */
    internal var inputCode:String = ""

    override fun getInflaterLayout(): Int = R.layout.activity_youth_mode_set_password

    override fun initView() {
        findViewById<VerificationCodeInputView>(R.id.vt_code).setOnInputListener(object : VerificationCodeInputView.OnInputListener{
            override fun onInput() {
                inputCode = ""
            }

            override fun onComplete(content: String?) {
                inputCode = content?:""
            }
        })
    }

    override fun initListener() {
        findViewById<Button>(R.id.btn_sure).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btn_sure ->{
                if(inputCode.isEmpty()){
                    MyToast.show(this, "密码不能为空")
                    return
                }
                // The "password" and "isSetPsw" keys must match the ones read in
                // YouthModeSurePasswordActivity.parseInt; isSetPsw true puts that screen in
                // turn-on mode.
                startActivity(YouthModeSurePasswordActivity::class.java, Bundle().apply {
                    putString("password",inputCode)
                    putBoolean("isSetPsw",true)
                })
            }
        }
    }

    override fun isImmersionBarEnabled(): Boolean = true

    override fun isResetStatsBarColor(): Boolean = true
}
