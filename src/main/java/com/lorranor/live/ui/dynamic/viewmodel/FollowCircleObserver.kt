/*
 * On a successful circle follow, sets dynamicCircleHeadFollowComment to "Y" and posts an EventBus
 * FOLLOW_CIRCLE event. The event's bundle carries position, index and circleId, so other screens
 * can update the same item.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import android.content.Context
import android.os.Bundle

import com.lorranor.live.api.NetObserver
import com.lorranor.live.event.MassageEvent
import com.lorranor.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

/**
 * 关注圈子回执
 */
class FollowCircleObserver(
    private val viewModel: DynamicViewModel,
    private val position: Int,
    private val index: Int,
    private val circleId: Int,
    context: Context,
    showLoading: Boolean
) : NetObserver<BaseResponse<Any>>(context, showLoading) {

    override fun onSuccess(entity: BaseResponse<Any>?) {
        // Observers receive the fixed value "Y"; the response body is not read.
        viewModel.dynamicCircleHeadFollowComment.value = "Y"

        val messageEvent = MassageEvent<Any>()
        // The keys "p", "i" and "id" match those in DelDynamicObserver's bundle; only the msg
        // field tells the two events apart.
        messageEvent.data = Bundle().apply {
            putInt("p", position)
            putInt("i", index)
            putInt("id", circleId)
        }
        messageEvent.msg = messageEvent.FOLLOW_CIRCLE
        EventBus.getDefault().post(messageEvent)
    }

    override fun onError(code: Int, msg: String?) {
        // A null server message gives an empty toast.
        MyToast.show(context, msg ?: "")
    }

    override fun disposable(disposable: Disposable?) {
    }
}
