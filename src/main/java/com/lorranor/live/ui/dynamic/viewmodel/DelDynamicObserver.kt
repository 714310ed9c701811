/*
 * Handles a successful delete by showing a toast, setting DynamicViewModel.delDynamic to pos, and
 * posting an EventBus DEL_DYNAMIC event that carries pos, index and id. When the call came from a
 * DynamicDetailActivity, that activity is also closed.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import android.content.Context
import android.os.Bundle

import com.lorranor.live.api.NetObserver
import com.lorranor.live.event.MassageEvent
import com.lorranor.live.ui.dynamic.activity.DynamicDetailActivity
import com.lorranor.live.utils.AppManager
import com.lorranor.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

class DelDynamicObserver(
    private val viewModel: DynamicViewModel,
    private val pos: Int,
    private val index: Int,
    private val id: Int,
    private val c: Context,
    context: Context,
    showLoading: Boolean,

    ) : NetObserver<BaseResponse<Any>>(context, showLoading) {

    override fun disposable(disposable: Disposable?) {
    }

    override fun onSuccess(entity: BaseResponse<Any>?) {
        MyToast.show(context, "删除成功")
        // The position is sent as text, because delDynamic holds a String.
        viewModel.delDynamic.value = pos.toString()

        val msg = MassageEvent<Any>()

        // Subscribers read the bundle under the keys "p" (pos), "i" (index) and "id" (id).
        val bundle = Bundle()
        bundle.putInt("p", pos)
        bundle.putInt("i", index)
        bundle.putInt("id", id)

        msg.data = bundle
        msg.msg = msg.DEL_DYNAMIC
        EventBus.getDefault().post(msg)

        // The activity is closed only when c is a DynamicDetailActivity; for any other context the
        // screen stays open.
        if (c is DynamicDetailActivity) {
            AppManager.getInstance().finishActivity(DynamicDetailActivity::class.java)
        }
    }

    override fun onError(code: Int, msg: String?) {
        // The failure toast uses c, while the success toast uses the base class context.
        MyToast.show(c, msg ?: "删除失败")
    }
}
