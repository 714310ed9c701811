/*
 * Sends a red package request through AppApiService and reports the outcome through
 * sendRedPackageLiveData. A waiting dialog is shown on the passed Context when the observer
 * receives its Disposable. The dialog is dismissed on both success and error, so callers only need
 * to observe the LiveData.
 */
package com.lorranor.live.ui.live.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.lorranor.live.api.AppApiService
import com.lorranor.live.api.NetObserver
import com.lorranor.live.ui.live.base.BaseViewModel
import com.star.baselibrary.entity.BaseResponse

import io.reactivex.disposables.Disposable

class SendRedPackageViewModel(private val application: Application) : BaseViewModel(application) {

    val sendRedPackageLiveData by lazy { MutableLiveData<String>() }

    fun sendPackage(map: Map<String, Any>, c: Context){
        AppApiService.getInstance().sendRedPackage(map,object : NetObserver<BaseResponse<Any?>>(application,false){
            override fun disposable(disposable: Disposable?) {
                showDialog("请稍后...",c)
            }

            override fun onSuccess(entity: BaseResponse<Any?>?) {
                // Observers get the literal "success" or "false". The response body is not read.
                sendRedPackageLiveData.value = "success"
                dismiss()
            }

            override fun onError(code: Int, msg: String?) {
                sendRedPackageLiveData.value = "false"
                dismiss()
            }

        })
    }
}
