/*
 * Shows a message as a short custom toast centred on the screen, and does nothing for a null or
 * empty message.
 */
package com.lorranor.live.view.new_view

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

import com.lorranor.live.R
import com.lorranor.live.utils.DensityUtils

object MyToast {

    fun show(context: Context?, msg: String?) {
        if (msg == "" || msg == null) return

        val toastView = LayoutInflater.from(context).inflate(R.layout.view_toast, null)
        val toast = Toast(context)

        // For messages longer than 8 characters, the text view's width is set to the screen width
        // minus 82 dp. Shorter messages, or a null context, keep the layout's own width.
        if (msg.length > 8) {
            val tv = toastView.findViewById<TextView>(R.id.tv_massage)
            val layoutParams = tv.layoutParams
            if (context != null) layoutParams.width = (DensityUtils.getWidthInPx(context) - DensityUtils.dip2px(context, 82.0f)).toInt()
            tv.layoutParams = layoutParams
        }

        toast.view = toastView
        val tv = toastView.findViewById<TextView>(R.id.tv_massage)
        tv.text = msg
        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
}
