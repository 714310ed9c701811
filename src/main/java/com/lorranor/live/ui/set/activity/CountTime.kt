/*
 * Adapts CountDownTimer to one optional callback: each tick passes the remaining milliseconds and
 * false, finishing passes 0 and true, and isStart records whether time remains.
 */
package com.lorranor.live.ui.set.activity

import android.os.CountDownTimer

class CountTime(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

    var result: ((Long, Boolean) -> Unit)? = null
    var isStart = false

    fun setCallBack(result: (Long, Boolean) -> Unit) {
        this.result = result
    }

    override fun onTick(millisUntilFinished: Long) {
        result?.invoke(millisUntilFinished, false)
        isStart = millisUntilFinished > 0
    }

    override fun onFinish() {
        result?.invoke(0, true)
        isStart = false
    }


}
