/*
 * Shows a form for sending a red packet in a live room: an amount, a count and an optional delay
 * chosen from SendRedPackageTimeDialog. Pressing send checks the inputs and posts a
 * "sendRedPacket" MessageEvent on EventBus carrying a string map, then closes the window. The
 * event's subscriber does the actual sending. delayTime is the only state shared between the
 * dialog callback and the send step.
 */
package com.lorranor.live.ui.other.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.lorranor.live.R
import com.lorranor.live.ui.other.dialog.SendRedPackageTimeDialog
import com.lorranor.live.view.new_view.MyToast
import com.star.baselibrary.interf.MessageEvent

import org.greenrobot.eventbus.EventBus

class LiveRedEnvelopeActivity : Activity(), View.OnClickListener {
    private var roomId = ""
    private var selectTime = "0"
    private var delayTime = "0"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_red_envelope)
        roomId = savedInstanceState?.getString("roomId", "") ?: ""
        // This overwrites the value read from savedInstanceState. roomId therefore ends up as the
        // intent extra, or "" when that extra is missing, and an empty roomId blocks sending.
        roomId = intent.extras?.getString("roomId", "") ?: ""
        // Sizes the window to full width with its height wrapped to the content, so the activity
        // shows as a panel rather than a full screen.
        window.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)

        findViewById<ConstraintLayout>(R.id.layout_5).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.layout_6).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlParent).setOnClickListener(this)

        findViewById<Button>(R.id.btn_send_red_envelope).setOnClickListener(this)
    }

    override fun finish() {
        super.finish()
        // Overriding finish means the exit animation runs on every close path, both tapping
        // rlParent and after a successful send.
        overridePendingTransition(R.anim.dialog_activity_cencer, R.anim.dialog_activity_finish)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlParent -> {
                finish()
            }
            R.id.btn_send_red_envelope -> {
                val etJinE = findViewById<EditText>(R.id.et_fill_quantity)
                // Checks run in the order amount, count, room. The first one that fails shows a
                // toast and returns without posting anything.
                if (etJinE.text.isNullOrEmpty()) {
                    MyToast.show(this, "请填写红包金额")
                    return
                }
                val etBeiShu = findViewById<EditText>(R.id.et_number_red_packets)
                if (etBeiShu.text.isNullOrEmpty()) {
                    MyToast.show(this, "请填写红包个数")
                    return
                }
                if (roomId.isEmpty()) {
                    MyToast.show(this, "房间信息错误")
                    return
                }
                // price and num are the trimmed field text. title, send_mode and red_type are
                // fixed. timing_time stays "0" unless a delay was picked.
                val map: MutableMap<String, String> = mutableMapOf()
                map["price"] = etJinE.text.toString().trim()
                map["num"] = etBeiShu.text.toString().trim()
                map["title"] = "11"
                map["send_mode"] = "1"
                map["red_type"] = "0"
                map["timing_time"] = delayTime
                EventBus.getDefault().post(MessageEvent<Any>("sendRedPacket", map))
                finish()
            }
            R.id.layout_5 -> {
                SendRedPackageTimeDialog.context(this)
                    .setDialogTitle("选择延迟时间")
                    .clickResult {
                        // A null result leaves delayTime and its label unchanged, but the dialog
                        // is dismissed either way.
                        it?.let {
                            delayTime = it.timeS
                            val tvDelayTime = findViewById<TextView>(R.id.tv_red_envelope_delay_time)
                            tvDelayTime.text = it.timeMsg
                        }
                        SendRedPackageTimeDialog.dismiss()
                    }.show()
            }
        }
    }

    override fun onDestroy() {
        // The dialog is closed through the same static accessor that opened it, so one still
        // showing when the activity is destroyed is dismissed.
        SendRedPackageTimeDialog.dismiss()
        super.onDestroy()
    }
}
