/*
 * Handles the reply to a request that blocks one dynamic entry in a list. On success it toasts,
 * posts a MassageEvent on EventBus carrying the item's position, index and blocked id, sets
 * blockingDynamicLiveData, and closes the dialog. On error it only toasts the server message and
 * closes the dialog.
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
 * 屏蔽动态
 */
open class BlockingDynamicObserver(
    var viewModel: DynamicViewModel,
    var ctx: Context, var position: Int,
    var index: Int, var map:Map<String, Any?>,
    context: Context,isShow: Boolean)
    : NetObserver<BaseResponse<Any>>(context,isShow) {

    /**
     * Shows the waiting dialog as soon as the request's Disposable arrives; both outcomes below
     * dismiss it.
     */
    override fun disposable(disposable: Disposable?) {
        viewModel.showDialog("请稍后...",ctx)
    }

    override fun onSuccess(entity: BaseResponse<Any>?) {
        MyToast.show(ctx,"屏蔽成功")
        var massageEvent= MassageEvent<Any>()
        var bundle= Bundle()
        bundle.putInt("p",position)
        bundle.putInt("i",index)
        try {
            // The match uses equals, so only the String "1" picks filter_id (e.g. "42" gives id
            // 42). Any other value, null included, uses filter_msg_id. A missing or non-numeric id
            // makes toInt throw, so the bundle goes out without "id".
            when(map["filter_type"]){
                "1" ->bundle.putInt("id", (map["filter_id"].toString()).toInt())
                else ->bundle.putInt("id", (map["filter_msg_id"].toString()).toInt())
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        massageEvent.data=bundle
        // The same filter_type test chooses which event code subscribers receive.
        massageEvent.msg=when (map["filter_type"]){
            "1" ->massageEvent.DYNAMIC_ALL_BLOCKING
            else ->massageEvent.DYNAMIC_BLOCKING
        }
        EventBus.getDefault().post(massageEvent)
        viewModel.blockingDynamicLiveData.value="屏蔽成功"
        viewModel.dismiss()
    }

    override fun onError(code: Int, msg: String?) {
        MyToast.show(ctx, msg ?: "")
        viewModel.dismiss()
    }
}
