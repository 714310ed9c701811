/*
 * Gives every hi-chat binder a shared listSize counter, starting at zero.
 */
package com.lorranor.live.ui.hichat.expand

import com.lorranor.live.ui.live.base.BaseExpand

abstract class HiChatBaseExpand<T> : BaseExpand<T>() {

    var listSize = 0

}
