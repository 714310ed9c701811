/*
 * Shows a bind-phone screen with the avatar held by MyApplication and a service agreement control.
 * Its terms text is made clickable and shows a toast, and the control toggles its checked state
 * itself on each click.
 */
package com.lorranor.live.ui.login.activity

import android.view.View
import android.widget.TextView

import com.lorranor.live.R
import com.lorranor.live.application.MyApplication
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.TextSpannableUtil
import com.lorranor.live.view.new_view.MyToast
import com.lorranor.live.view.new_view.TitleBarClickListener

import kotlinx.android.synthetic.main.activity_tencent_bind_app.*

class TencentBindPhoneActivity : BaseActivity(), View.OnClickListener {

    override fun getInflaterLayout(): Int {
        return R.layout.activity_tencent_bind_app
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }


    override fun initView() {
        GlideUtil.getInstance().loadRoundUrlNoDefaultImg(
            this,
            MyApplication.getInstance().avatar,
            img_login_user_head,
            R.mipmap.image_log_avatar
        )
        // Makes the given terms substring clickable in the black28 colour, and the value passed to
        // the callback is shown as a toast.
        TextSpannableUtil.addTextClick(rb_service_agreement, "中国移动认证服务条款", R.color.black28){
            MyToast.show(this, it)
        }
    }

    override fun initListener() {
        rb_service_agreement.setOnClickListener(this)
        // The right-button callback has an empty body, so tapping that button does nothing on this
        // screen.
        tl_bar.setClickListener(object : TitleBarClickListener() {
            override fun rightClick(view: TextView) {
            }
        })
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rb_service_agreement -> {
                // Inverts the state read just before, so each click flips the checked state.
                val checked = rb_service_agreement.isChecked
                rb_service_agreement.isChecked = !checked
            }
        }
    }
}
