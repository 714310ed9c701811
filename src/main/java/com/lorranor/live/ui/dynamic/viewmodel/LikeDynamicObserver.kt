/*
 * Handles the network reply to liking a dynamic post. On subscribe it shows a wait dialog through
 * the view model. On success it posts a DYNAMIC_LIKE EventBus event that carries the list
 * position, index and post id, sets likeDynamicLiveData to "sure" and closes the dialog. On error
 * it only closes the dialog.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import android.content.Context
import android.os.Bundle

import com.lorranor.live.api.NetObserver
import com.lorranor.live.event.MassageEvent
import com.star.baselibrary.entity.BaseResponse

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

/**
 * 类描述：动态圈子点赞
 */
class LikeDynamicObserver(private val viewModel: DynamicViewModel,
                          private val dialogContext: Context,
                          private val position: Int,
                          private val index: Int,
                          private val map:Map<String,Any?>,
                          context: Context,
                          showLoading: Boolean) :
    NetObserver<BaseResponse<Any>>(context, showLoading) {


    override fun disposable(disposable: Disposable) {
        // The Disposable is not kept; this only opens the 请稍后... dialog on dialogContext, which
        // onSuccess and onError close through viewModel.dismiss().
        viewModel.showDialog("请稍后...",dialogContext)
    }

    override fun onSuccess(entity: BaseResponse<Any>?) {

        val massageEvent = MassageEvent<Any>()
        val bundle = Bundle()
        bundle.putInt("p", position)
        bundle.putInt("i", index)
        // A missing or null "fcmid" becomes 0; a value that is present must be an Int, or the cast
        // throws.
        bundle.putInt("id", (map["fcmid"] ?: 0) as Int)
        massageEvent.data = bundle
        massageEvent.msg = massageEvent.DYNAMIC_LIKE
        EventBus.getDefault().post(massageEvent)

        // Set only after the event is posted, so the "sure" signal follows the EventBus notice.
        viewModel.likeDynamicLiveData.value = "sure"

        viewModel.dismiss()
    }

    override fun onError(code: Int, msg: String?) {
        viewModel.dismiss()
    }
}
