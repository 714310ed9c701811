/*
 * Tracks one send request. When disposable is called, it shows a waiting dialog using context.
 * Success posts a fixed message to sendWhisperLiveData and dismisses the dialog, while error only
 * dismisses it and leaves the LiveData untouched.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import android.content.Context

import com.lorranor.live.api.NetObserver
import com.star.baselibrary.entity.BaseResponse

import io.reactivex.disposables.Disposable

class SendWhisperObserver(
    private val viewModel: DynamicViewModel,
    private val context: Context,
    observerContext: Context,
    showProgress: Boolean
) : NetObserver<BaseResponse<Any>>(observerContext, showProgress) {
    override fun onSuccess(entity: BaseResponse<Any>?) {
        viewModel.sendWhisperLiveData.value = "发布成功"
        viewModel.dismiss()
    }

    override fun onError(code: Int, msg: String?) {
        viewModel.dismiss()
    }

    override fun disposable(disposable: Disposable?) {
        viewModel.showDialog("请稍后...",context)
    }

}
