/*
 * Sends youth-mode password requests to the server and reports the outcome through the shared
 * openYouthLiveData or a callback. Each method passes a parameter map to AppApiService and calls
 * showDialog when the subscription's disposable arrives. It then calls dismiss on both success and
 * error, so every request is bracketed by the pair. Every success sets openYouthLiveData to true,
 * while errors show the server message as a toast and leave the LiveData unchanged.
 */
package com.lorranor.live.ui.set.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.lorranor.live.api.AppApiService
import com.lorranor.live.api.NetObserver
import com.lorranor.live.ui.live.base.BaseViewModel
import com.lorranor.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import io.reactivex.disposables.Disposable

class YouthModeViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Only ever assigned true, so observers react to each emission rather than to a change of
     * value.
     */
    val openYouthLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }


    fun openYouthModel(psw: String, c: Context) {
        val map = mapOf(
            "password" to psw
        )
        AppApiService.getInstance()
            .openYouthModel(map, object : NetObserver<BaseResponse<Any>>(getApplication(),false) {
                override fun disposable(disposable: Disposable) {
                    // Runs as soon as the request is subscribed, before any response, with the
                    // caller's Context.
                    showDialog("请稍后...", c)
                }

                override fun onSuccess(entity: BaseResponse<Any>) {
                    openYouthLiveData.value = true
                    dismiss()
                }

                override fun onError(code: Int, msg: String?) {
                        // A null message still produces a toast, with empty text.
                        MyToast.show(c, msg?:"")
                    dismiss()
                }

            })
    }


    /**
     * callBack gets true on success and false on error, in both cases before dismiss is called.
     */
    fun closeYouthModel(psw: String, c: Context, callBack: (Boolean) -> Unit) {
        val map = mapOf(
            "password" to psw
        )
        AppApiService.getInstance()
            .closeYouthModel(map, object : NetObserver<BaseResponse<Any>>(getApplication(),false) {
                override fun disposable(disposable: Disposable) {
                    showDialog("请稍后...", c)
                }

                override fun onSuccess(entity: BaseResponse<Any>) {
                    callBack.invoke(true)
                    // Set after callBack runs, so the callback sees the result first.
                    openYouthLiveData.value = true
                    dismiss()
                }

                override fun onError(code: Int, msg: String?) {
                    MyToast.show(c, msg?:"")
                    callBack.invoke(false)
                    dismiss()
                }

            })
    }


    /**
     * The map is sent as given, unlike the other two methods, which wrap psw under "password".
     */
    fun checkYouthModel(map: Map<String, Any>, c: Context) {
        AppApiService.getInstance()
            .checkYouthModel(map, object : NetObserver<BaseResponse<Any>>(getApplication(),false) {
                override fun disposable(disposable: Disposable) {
                    showDialog("请稍后...", c)
                }

                override fun onSuccess(entity: BaseResponse<Any>) {
                    openYouthLiveData.value = true
                    dismiss()
                }

                override fun onError(code: Int, msg: String?) {
                    MyToast.show(c, msg?:"")
                    dismiss()
                }

            })
    }
}
