/*
 * Abstract base that adds no-op playback and timing hooks for subclasses to override; startPlay
 * and stopPlay lock on the instance.
 */
package com.lorranor.live.ui.live.expand

import com.lorranor.live.ui.live.base.BaseExpand

abstract class LiveBaseExpand<T> : BaseExpand<T>(){
    @Synchronized
    open fun startPlay(bean: T, p: Int, seek: Long) {
    }

    @Synchronized
    open fun stopPlay(bean: T, p: Int) {
    }

    open fun videoPlayVisible(isVisible: Boolean, p: Int) {
    }

    open fun startCountTime(p: Int, isStartTime: Boolean) {
    }
}
