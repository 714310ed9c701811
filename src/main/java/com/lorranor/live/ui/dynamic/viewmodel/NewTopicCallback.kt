package com.lorranor.live.ui.dynamic.viewmodel

import com.lorranor.live.ui.dynamic.entity.DynamicData
import com.lorranor.live.ui.dynamic.expand.DynamicBaseExpand
import com.lorranor.live.utils.OnlyOneClick

class NewTopicCallback(
    private val expand: DynamicBaseExpand?,
    private val item: DynamicData,
    private val observer: NewTopicListObserver
) : (Any?, Any?) -> Unit {

    /**
     * Only "startVoice" and "DYNAMIC_LIVE" do anything; any other p1 is ignored. For both, p2 must
     * be an Int.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        if (p1 == "startVoice") {
            observer.viewModel.startVoice(p2 as Int, observer.viewModel.dynamicList)
        } else if (p1 == "DYNAMIC_LIVE") {
            // When isClickJump is false, the tap returns without checking the room.
            if (!OnlyOneClick.getInstant().isClickJump) return
            observer.viewModel.checkRoomStats(p2 as Int, expand)
        }
    }
}
