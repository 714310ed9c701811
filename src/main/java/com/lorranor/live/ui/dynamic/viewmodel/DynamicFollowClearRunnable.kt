/*
 * Stops any running animation on the observer's view when run.
 */
package com.lorranor.live.ui.dynamic.viewmodel

class DynamicFollowClearRunnable(private val observer: DynamicFollowDataObserver): Runnable {
    override fun run() {
        observer.v?.clearAnimation()
    }
}
