/*
 * Routes the click events of one dynamic item to the view model reached through owner, choosing
 * the call by the event key.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import com.lorranor.live.ui.dynamic.entity.DynamicData
import com.lorranor.live.ui.dynamic.expand.DynamicBaseExpand
import com.lorranor.live.utils.OnlyOneClick
import kotlin.jvm.internal.Ref

/**
 * Click handler for MyFollowDynamicObserver. "startVoice" and "DYNAMIC_LIVE" take an Int value.
 * Any other key must itself be an Int.
 */
class DynamicMyFollowCallback(
    private val expand: Ref.ObjectRef<DynamicBaseExpand?>,
    private val item: DynamicData,
    private val owner: MyFollowDynamicObserver
) : (Any?, Any?) -> Unit {
    override fun invoke(key: Any?, value: Any?) {
        when(key) {
            "startVoice" -> {
                // value must be an Int, or the cast throws. It is passed together with the view
                // model's whole dynamicList.
                owner.viewModel.startVoice(value as Int, owner.viewModel.dynamicList)
            }
            "DYNAMIC_LIVE" -> {
                // The room check runs only when OnlyOneClick allows a jump. expand.element is read
                // at click time and must be non-null there.
                if (OnlyOneClick.getInstant().isClickJump) {
                    owner.viewModel.checkRoomStats(
                        value as Int,
                        expand.element as DynamicBaseExpand
                    )
                }
            }
            else -> {
                owner.viewModel.getCircleRecomed(key as Int)
            }
        }
    }
}
