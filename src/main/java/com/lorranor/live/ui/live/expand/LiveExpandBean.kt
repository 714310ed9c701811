/*
 * Ties an item to its view type and its renderer; the renderer field is transient.
 */
package com.lorranor.live.ui.live.expand

import com.lorranor.live.ui.live.base.ExpendBean

data class LiveExpandBean<T>(
        var t1: T,
        var itemViewType: Int,
        @Transient
        var expand: LiveBaseExpand<T>
) : ExpendBean<T>(t1,itemViewType,expand) {
}
