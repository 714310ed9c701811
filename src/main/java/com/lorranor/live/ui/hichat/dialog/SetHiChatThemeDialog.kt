/*
 * Shows a centered theme dialog, inflated from the stored context, with cancel and confirm
 * buttons. It replaces any dialog held by BaseDialog.
 */
package com.lorranor.live.ui.hichat.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.lorranor.live.R
import com.garderio.baseandroid.view.dialog.BaseDialog

object SetHiChatThemeDialog : View.OnClickListener {

    private var context: Context? = null
    /**
     * The context stays in the singleton and is reused by later show() calls until it is replaced.
     */
    fun setContext(c: Context?): SetHiChatThemeDialog {
        this.context = c
        return this
    }

    fun show() {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_set_hi_chat_theme, null)
        BaseDialog.getInstance()?.dismiss()?.setWindow(0.8, 0.0)?.setLayoutView(view)?.showCenter()
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tv_sure).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Cancel and confirm both just dismiss; confirm saves nothing from the dialog.
        when (v?.id) {
            R.id.tv_cancel -> {
                BaseDialog.getInstance()?.dismiss()
            }
            R.id.tv_sure -> {
                BaseDialog.getInstance()?.dismiss()
            }
        }
    }

}
