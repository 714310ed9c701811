/*
 * Shows a given view in an AlertDialog styled custom_dialog2 and sized to 70% of the screen width
 * with wrapped height. It returns the dialog, or null when the view or its context is missing.
 */
package com.lorranor.live.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import com.lorranor.live.R

object UploadChildDialog {

     fun show(view: View?, isCancelable: Boolean): Dialog? {
        if (view == null) return null
        val context: Context = view.context ?: return null

        val dialog = AlertDialog.Builder(context, R.style.custom_dialog2).create()
        //设置取消按钮关闭对话框
        dialog?.setCancelable(isCancelable)

        //显示对话框

        dialog?.show()
        // The content is set after show(), filling the dialog at full width with wrapped height.
        dialog?.setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        val window: Window? = dialog?.window
        val attributes: WindowManager.LayoutParams? = window?.attributes
        val display: DisplayMetrics? = context.resources?.displayMetrics
        // Example: a 1080-pixel-wide screen gives a 756-pixel dialog.
        attributes?.width = (display!!.widthPixels * 0.7).toInt()
        attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.setOnDismissListener {
            dialog.dismiss()
        }
        dialog?.setOnCancelListener {
            dialog.dismiss()
        }
        // Clearing this flag lets the soft keyboard open for input fields inside the view.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        // The edited attributes take effect only once they are written back to the window.
        window?.attributes = attributes
        return dialog
    }
}
