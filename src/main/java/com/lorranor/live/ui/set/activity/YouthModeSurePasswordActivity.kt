/*
 * Confirms a youth-mode password, either to turn the mode on or to turn it off. With isSetPsw
 * true, as passed by the set-password screen, the typed code must equal the passed password before
 * openYouthModel is called. With isSetPsw false, as when no extras are given, the code goes to
 * openYouthModel and then to closeYouthModel. releasePsw is the flag shared by the button handler
 * and the openYouthLiveData observer, telling the observer whether a true result means finish or
 * close next.
 */
package com.lorranor.live.ui.set.activity

import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.lorranor.live.R
import com.lorranor.live.application.MyApplication
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.event.MassageEvent
import com.lorranor.live.ui.activity.MainActivity
import com.lorranor.live.ui.set.viewmodel.YouthModeViewModel
import com.lorranor.live.vciv.VerificationCodeInputView
import com.lorranor.live.view.new_view.MyToast

import org.greenrobot.eventbus.EventBus

//青少年模式输入密码
class YouthModeSurePasswordActivity : BaseActivity(), View.OnClickListener{

    internal var isSetPsw = false
    internal var inputCode:String = ""
    internal var password = ""
    /**
     * Set in onClick to !isSetPsw and reset by the closeYouthModel callback; when false, the next
     * true result finishes the flow.
     */
    private var releasePsw = true
    private val youthModel by lazy { ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(YouthModeViewModel::class.java)}

    override fun getInflaterLayout(): Int = R.layout.activity_youth_mode_sure_password

    override fun parseInt(bundle: Bundle?) {
        password = bundle?.getString("password","")?:""
        isSetPsw = bundle?.getBoolean("isSetPsw",false)?:false
    }

    override fun initView() {
        findViewById<VerificationCodeInputView>(R.id.vt_code).setOnInputListener(object : VerificationCodeInputView.OnInputListener{
            override fun onInput() {
                inputCode = ""
            }

            override fun onComplete(content: String?) {
                inputCode = content?:""
            }
        })
        youthModel.openYouthLiveData.observe(this, Observer {
            if(it == true){
                // Example: on turn-on, onClick sets releasePsw false, so the first true result
                // finishes. On turn-off, releasePsw starts true, so the first true result calls
                // closeYouthModel instead. Only after its callback passes true and sets releasePsw
                // false does a later true result finish.
                if(isSetPsw || !releasePsw){
                    startActivity(MainActivity::class.java)//进入主界面
                    //模式切换的事件
                    val massageEvent = MassageEvent<Any>()
                    massageEvent.msg = massageEvent.YOUTH_MODEL
                    massageEvent.data = isSetPsw
                    EventBus.getDefault().post(massageEvent)
                    // Stores "1" when the mode was turned on and "0" when it was turned off,
                    // matching the data posted in the event.
                    MyApplication.getInstance().setProperty("youthModel",if(isSetPsw) "1" else "0")
                    MyToast.show(this,if(isSetPsw) "设置成功" else "退出成功")
                    finish()
                    return@Observer
                }
                youthModel.closeYouthModel(inputCode,this){
                    releasePsw = !it
                }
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
                // Only turn-on mode compares against the first entry; in turn-off mode any
                // non-empty code goes to the server.
                if(isSetPsw && inputCode != password){
                    MyToast.show(this,"两次输入的密码不一致")
                    return
                }
                // This has to be set before openYouthModel, because the observer reads it when the
                // result arrives.
                releasePsw = !isSetPsw
                youthModel.openYouthModel(inputCode, this)
            }
        }
    }

    override fun isImmersionBarEnabled(): Boolean = true

    override fun isResetStatsBarColor(): Boolean = true
}
