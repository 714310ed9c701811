/*
 * Screen for turning youth mode off. The user types a code into a verification code view, and the
 * confirm button sends it to closeYouthModel. When openYouthLiveData delivers true, the screen
 * stores youthModel as "0", posts a YOUTH_MODEL MassageEvent with data false, and finishes. A
 * clickable span on tv_forget_password opens the forgot-password screen.
 */
package com.lorranor.live.ui.set.activity

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorranor.live.R
import com.lorranor.live.application.MyApplication
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.event.MassageEvent
import com.lorranor.live.ui.set.viewmodel.YouthModeViewModel
import com.lorranor.live.utils.TextSpannableUtil
import com.lorranor.live.vciv.VerificationCodeInputView
import com.lorranor.live.view.new_view.MyToast
import kotlinx.android.synthetic.main.activity_close_youth_mode.*
import org.greenrobot.eventbus.EventBus

/**
 * 关闭青少年模式
 */
class YouthModeCloseActivity : BaseActivity(), View.OnClickListener {
    private val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(
            YouthModeViewModel::class.java
        )
    }

    /**
     * Holds a code only once input is complete. Each edit clears it, so a partial code is never
     * submitted.
     */
    internal var inputCode: String = ""
    override fun initView() {
        TextSpannableUtil.addTextClick(
            tv_forget_password,
            "找回密码",
            R.color.red_FF2D52
        ) { startActivity(YouthModeForgetPasswordActivity::class.java) }
        viewModel.openYouthLiveData.observe(this, Observer {
            // Only exactly true closes youth mode; false or null leaves the screen open.
            if (it == true) {
                val event = MassageEvent<Any>()
                event.msg = event.YOUTH_MODEL
                event.data = false
                MyApplication.getInstance().setProperty("youthModel", "0")
                EventBus.getDefault().post(event)
                finish()
            }
        })
    }

    override fun initListener() {
        btn_sure.setOnClickListener(this)
        vt_code.setOnInputListener(object : VerificationCodeInputView.OnInputListener {
            override fun onInput() {
                // Any edit resets the code, so confirm refuses until onComplete fires again.
                inputCode = ""
            }

            override fun onComplete(code: String?) {
                // A null code becomes empty, which confirm treats as nothing entered.
                inputCode = code?:""
            }

        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_sure -> {
                // With no complete code, the screen shows a toast and sends no request.
                if (inputCode.isEmpty()) {
                    MyToast.show(this, "请输入密码")
                    return
                }
                // The callback is empty; the outcome reaches this screen through
                // openYouthLiveData, which initView observes.
                viewModel.closeYouthModel(inputCode,this){

                }
            }
        }
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_close_youth_mode
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }
}
