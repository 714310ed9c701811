/*
 * Shows a centered introduction dialog whose input controls depend on a GameType. USER shows the
 * cancel and confirm buttons and the input label, and enables the text field. Any other type hides
 * those views and disables the field. Callers chain setContext and setGameType, then call show().
 * Both values live in the singleton and carry over to later calls.
 */
package com.lorranor.live.ui.hichat.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.lorranor.live.R
import com.garderio.baseandroid.view.dialog.BaseDialog

object GameIntroductionDialog : View.OnClickListener {

    private var context: Context? = null
    /**
     * A null type skips the visibility branch entirely, leaving whatever the layout itself
     * declares.
     */
    private var gameType: GameType? = null

    fun setContext(c: Context?): GameIntroductionDialog {
        this.context = c
        return this
    }

    fun setGameType(c: GameType?): GameIntroductionDialog {
        this.gameType = c
        return this
    }

    fun show() {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_game_introduction, null)
        // Any dialog already held by the shared BaseDialog is dismissed before the new view is set
        // and shown centered.
        BaseDialog.getInstance()?.dismiss()?.setWindow(0.8, 0.0)?.setLayoutView(view)?.showCenter()
        gameType?.let {
            when (it) {
                GameType.USER -> {
                    view.findViewById<TextView>(R.id.tv_cancel).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.tv_sure).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.tv_input_number).visibility = View.VISIBLE
                    view.findViewById<EditText>(R.id.et_content).isEnabled = true
                }
                else -> {
                    view.findViewById<EditText>(R.id.et_content).isEnabled = false
                    view.findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE
                    view.findViewById<TextView>(R.id.tv_sure).visibility = View.GONE
                    view.findViewById<TextView>(R.id.tv_input_number).visibility = View.GONE
                }
            }
        }
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tv_sure).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Both buttons only close the dialog; nothing typed in the text field is read.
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
