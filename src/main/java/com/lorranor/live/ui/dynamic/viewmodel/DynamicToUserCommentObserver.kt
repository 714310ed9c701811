/*
 * Wraps a to-user comment request in a "please wait" dialog from DynamicViewModel. On success it
 * sets dynamicToUserComment to "success"; on failure it toasts the server message.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import android.content.Context

import com.lorranor.live.api.NetObserver
import com.lorranor.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse

import io.reactivex.disposables.Disposable

class DynamicToUserCommentObserver(
    private val viewModel: DynamicViewModel,
    private val c: Context,
    context: Context,
    showLoading: Boolean
) : NetObserver<BaseResponse<Any>>(context, showLoading) {

    override fun disposable(disposable: Disposable?) {
        // The dialog opens on subscription, and each outcome calls dismiss.
        viewModel.showDialog("请稍后...", c)
    }

    override fun onSuccess(entity: BaseResponse<Any>?) {
        viewModel.dynamicToUserComment.value = "success"
        viewModel.dismiss()
    }

    override fun onError(code: Int, msg: String?) {
        // A null message gives an empty toast.
        MyToast.show(c, msg ?: "")
        viewModel.dismiss()
    }
}
