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
     * Only "startVoice" and "DYNAMIC_LIVE" do anything; any other key is ignored. For both, value must
     * be an Int.
     */
    override fun invoke(key: Any?, value: Any?) {
        if (key == "startVoice") {
            observer.viewModel.startVoice(value as Int, observer.viewModel.dynamicList)
        } else if (key == "DYNAMIC_LIVE") {
            // When isClickJump is false, the tap returns without checking the room.
            if (!OnlyOneClick.getInstant().isClickJump) return
            observer.viewModel.checkRoomStats(value as Int, expand)
        }
    }
}
