/*
 * Shows a youth-mode prompt through the shared BaseDialog singleton and handles its two buttons.
 * Callers must set the host Activity with context() before show(); that Activity stays in object
 * state and is used by onClick and dismiss. The join button sends logged-out users to
 * LoginActivity; otherwise it opens YouthModeActivity and closes the dialog.
 */
package com.lorranor.live.ui.other.dialog

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lorranor.live.R
import com.lorranor.live.application.MyApplication
import com.lorranor.live.ui.login.activity.LoginActivity
import com.lorranor.live.ui.set.activity.YouthModeActivity
import com.lorranor.live.utils.AppInitDataUtil
import com.lorranor.live.view.new_view.MyToast
import com.garderio.baseandroid.view.dialog.BaseDialog

object YouthModeDialog : View.OnClickListener {

    private var view: View? = null
    private var context: Activity? = null
    private var dialogTitle: String? = null
    private var bean: Any? = null

    /**
     * Stores the host Activity and returns the object so calls chain, as in
     * context(activity).show().
     */
    fun context(context: Activity): YouthModeDialog {
        this.context = context
        return this
    }

    fun dismiss() {
        if (context != null && context!!.isDestroyed && context != null && context!!.isFinishing) {
            return
        }
        BaseDialog.getInstance()?.dismiss()
    }

    fun show() {
        if (context != null && context!!.isDestroyed) {
            return
        }
        // A fresh layout is inflated on each show, and the delayed runnable reads the view field
        // when it fires, so it enables the button of the layout inflated last.
        view = LayoutInflater.from(context).inflate(
            R.layout.dialog_youth_mode, null
        )
        view?.findViewById<ImageView>(R.id.img_i_know)?.isEnabled=false

        val msg =
            "为呵护未成年人健康成长，${AppInitDataUtil.getInstant().appPrefixName}特别推出青少年模式，该模式下 部分功能无法正常使用。请监护人主 动选择，并设置监护密码。"
        view?.findViewById<TextView>(R.id.tv_content)?.text = msg
        // Any dialog BaseDialog already holds is dismissed first, then this layout is shown
        // centered with cancelation turned off.
        BaseDialog.getInstance()
            ?.dismiss()
            ?.isCancelable(false)
            ?.setLayoutView(view)
            ?.setWindow(0.0, 0.0)
            ?.showCenter()

        view?.apply {
            findViewById<TextView>(R.id.tv_join_youth_mode).setOnClickListener(this@YouthModeDialog)
            findViewById<ImageView>(R.id.img_i_know).setOnClickListener(this@YouthModeDialog)
        }

        // the confirm button becomes clickable only after two seconds
        Handler().postDelayed(Runnable {
            view?.findViewById<ImageView>(R.id.img_i_know)?.isEnabled=true
        }, 2000)

    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_i_know -> {
                dismiss()
            }
            R.id.tv_join_youth_mode -> {
                val userID =
                    MyApplication.getInstance().loginUserId
                // A null or empty user ID counts as logged out, and the dialog stays open while
                // LoginActivity starts.
                if (userID.isNullOrEmpty()) {
                    MyToast.show(context, "请先登录")
                    context?.startActivity(Intent(context, LoginActivity::class.java))
                    return
                }
                // Dismissal happens only on the logged-in path, after YouthModeActivity starts.
                context?.startActivity(Intent(context, YouthModeActivity::class.java))
                dismiss()
            }
        }
    }


}
