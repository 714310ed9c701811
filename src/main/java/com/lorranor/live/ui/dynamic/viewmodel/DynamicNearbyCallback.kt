/*
 * Gives each nearby item its own callback object, which reaches the view model through the
 * DynamicNearbyObserver it was built with.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import com.lorranor.live.ui.dynamic.entity.DynamicData
import com.lorranor.live.ui.dynamic.expand.DynamicBaseExpand
import com.lorranor.live.utils.OnlyOneClick

/**
 * Callback shared by nearby items. It routes on key: "startVoice", "DYNAMIC_LIVE", or a circle id.
 */
class DynamicNearbyCallback(private val expand:DynamicBaseExpand?,private val item:DynamicData,private val observer:DynamicNearbyObserver):
    (Any?,Any?) -> Unit {

    /**
     * For both string keys, value must be an Int or the cast throws.
     */
    override fun invoke(key: Any?, value: Any?) {
        if (key == "startVoice") {
            val position = value as Int
            observer.viewModel.startVoice(position, observer.viewModel.dynamicList)
        }else if(key == "DYNAMIC_LIVE"){//判断直播间是否存在，然后跳转
            if (OnlyOneClick.getInstant().isClickJump) {
                observer.viewModel.checkRoomStats(value as Int,expand)
            }
        } else {
            // Any other key is cast to Int, so a key that is not an Int throws.
            observer.viewModel.getCircleRecomed(key as Int)
        }
    }
}
