/*
 * Wraps the platform countdown timer so that each tick and the final finish go to one callback,
 * while isStart records whether time still remains.
 */
package com.lorranor.live.ui.dynamic.expand

import android.os.CountDownTimer

/**
 * 倒计时
 */
class CountTime(millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {
    var isStart = false
    var result: ((time: Long, isFinish: Boolean) -> Unit)? = null

    fun setCallBack(result: (time: Long, isFinish: Boolean) -> Unit) {
        this.result = result
    }

    override fun onTick(millisUntilFinished: Long) {
        result?.invoke(millisUntilFinished, millisUntilFinished == 0L)
        isStart = millisUntilFinished > 0
    }

    override fun onFinish() {
        // The finish call always reports zero and true, even when no tick reached zero.
        result?.invoke(0, true)
        isStart = false
    }
}
