/*
 * Loads and saves a store profile through AppApiService and passes the results on through
 * NetObserver callbacks. getStoreData sends the shop id and pushes the returned data into
 * liveData. saveStoreInformation sends the title, description and background image. It shows a
 * wait dialog from the disposable callback and dismisses it on success or error. Both calls report
 * errors as toasts with the server message.
 */
package com.lorranor.live.ui.live.viewmodel

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.lorranor.live.api.AppApiService
import com.lorranor.live.api.NetObserver
import com.lorranor.live.ui.live.base.BaseViewModel
import com.lorranor.live.ui.live.entity.GoodsStoreBean
import com.lorranor.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.GsonUtils
import io.reactivex.disposables.Disposable

class GoodsStoreManageViewModel (application: Application):BaseViewModel(application) {

    /**
     * Holds the last fetched store. It becomes null when the response or its data is null, so
     * observers must handle null.
     */
    val liveData: MutableLiveData<GoodsStoreBean> by lazy { MutableLiveData<GoodsStoreBean>() }

    fun getStoreData(shopId:Int){
        val param = mapOf("shop_id" to shopId)
        AppApiService.getInstance().getStoreInformation(
            param,
            object : NetObserver<BaseResponse<GoodsStoreBean>>(getApplication<Application>(), false) {
                override fun onSuccess(entity: BaseResponse<GoodsStoreBean>?) {
                    Log.d("小店信息===",GsonUtils.toJson(entity?.data))
                    liveData.value=entity?.data
                }

                override fun onError(code: Int, msg: String?) {
                    // A null message falls back to an empty string, so the toast shows no text.
                    MyToast.show(getApplication<Application>(), msg ?: "")
                }

                override fun disposable(disposable: Disposable) {
                }
            })
    }

    /**
     * context may be null. It is then passed as null to showDialog, and the screen is not finished
     * after success.
     */
    fun saveStoreInformation(bgImg:String,title:String,desc:String,context: Activity?) {
        // The request body carries only the title, desc and bg_img keys and no shop id.
        val param = mapOf("title" to title, "desc" to desc, "bg_img" to bgImg)
        AppApiService.getInstance().updatedStoreInformation(
            param,
            object : NetObserver<BaseResponse<Any>>(getApplication<Application>(), false) {
                override fun onSuccess(entity: BaseResponse<Any>?) {
                    Log.d("上传小店信息===",GsonUtils.toJson(entity?.data))
                    dismiss()
                    MyToast.show(getApplication<Application>(), entity?.msg ?: "")
                    // Finishing the activity closes the edit screen only after a successful save.
                    // The safe call skips this when context is null.
                    context?.finish()
                }

                // On failure the dialog closes, the error message is shown and the screen stays open.
                override fun onError(code: Int, msg: String?) {
                    dismiss()
                    MyToast.show(getApplication<Application>(), msg ?: "")
                }

                override fun disposable(disposable: Disposable) {
                    // The dismiss calls in onSuccess and onError pair with this dialog. They rely
                    // on NetObserver invoking this callback before either result arrives.
                    showDialog("请稍后...", context)
                }
            })
    }
}
