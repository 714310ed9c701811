/*
 * Wraps CountDownTimer so that one lambda gets every tick as (remaining ms, false) and the finish
 * as (0, true); only the last callback set is kept.
 */
package com.lorranor.live.ui.other

import android.os.CountDownTimer

open class XCountDownTime(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

    private var result : ((Long , Boolean) -> Unit )? =  null
    fun setCallBack(result : (Long ,Boolean) -> Unit ) {
        this.result = result
    }
    override fun onTick(millisUntilFinished: Long) {
        result?.invoke(millisUntilFinished, false)
    }

    override fun onFinish() {
        result?.invoke(0, true)
    }
}
