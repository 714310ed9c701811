/*
 * Fetches one user's gift ranking and exposes it through giftRankLiveData. A response without data
 * publishes nothing, so observers keep the previous value. A failure only shows the server message
 * as a toast.
 */
package com.lorranor.live.ui.set.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.lorranor.live.api.AppApiService
import com.lorranor.live.api.NetObserver
import com.lorranor.live.ui.live.base.BaseViewModel
import com.lorranor.live.ui.set.entity.MyGiftRankBean
import com.lorranor.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse

import io.reactivex.disposables.Disposable

class MyGiftRankViewModel(application: Application) : BaseViewModel(application) {
    val giftRankLiveData by lazy { MutableLiveData<MyGiftRankBean>() }

    fun getGiftRank(userID: String) {
        // The user id is the only request parameter and is sent as user_id.
        val map = mapOf("user_id" to userID)
        AppApiService.getInstance().getMyGiftRank(map, object : NetObserver<BaseResponse<MyGiftRankBean>>(getApplication(), false) {
            override fun onSuccess(entity: BaseResponse<MyGiftRankBean>?) {

                entity?.data?.let {
                    giftRankLiveData.value = it
                }

            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(context, msg ?: "")
            }

            // The subscription handle is not kept.
            override fun disposable(disposable: Disposable?) {

            }

        })

    }
}
