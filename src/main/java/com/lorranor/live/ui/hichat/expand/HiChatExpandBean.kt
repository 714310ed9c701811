/*
 * Data bean pairing a value and view type with an expand, which @Transient keeps out of JVM
 * serialization.
 */
package com.lorranor.live.ui.hichat.expand

import com.lorranor.live.ui.live.base.ExpendBean

data class HiChatExpandBean<T>(var t1: T,
                               var itemViewType: Int,
                               @Transient var expand: HiChatBaseExpand<T>?) : ExpendBean<T>(t1, itemViewType, expand)
