/*
 * Fetches commission data and settlement flow records through AppApiService and publishes each
 * result in its own lazily created LiveData for the UI to observe. Each fetch method passes an
 * anonymous NetObserver whose onSuccess sets the matching LiveData. Only the commission request
 * also logs its payload as JSON and shows its error message in a toast.
 */
package com.lorranor.live.ui.viewmodel

import android.app.Application
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.lorranor.live.api.AppApiService
import com.lorranor.live.api.NetObserver
import com.lorranor.live.entity.response.FlowAccountBean
import com.lorranor.live.ui.live.base.BaseViewModel
import com.lorranor.live.ui.other.entity.SettlementBean
import com.lorranor.live.utils.GsonUtils
import com.lorranor.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse

import io.reactivex.disposables.Disposable

/**
 * 佣金信息viewmodel
 */
class SettlementViewModel(application: Application) : BaseViewModel(application) {

    /*佣金信息*/
    val settlementLiveData: MutableLiveData<SettlementBean> by lazy { MutableLiveData<SettlementBean>() }
    /*结算流水*/
    val flowAccountLiveData: MutableLiveData<FlowAccountBean> by lazy { MutableLiveData<FlowAccountBean>() }

    /**
     * 获取佣金信息
     */
    fun getSettlementData(){

        AppApiService.getInstance().commissionData(object :NetObserver<BaseResponse<SettlementBean>>(getApplication(),false){


            override fun onSuccess(entity: BaseResponse<SettlementBean>?) {
                Log.e("佣金信息=====", GsonUtils.getInsatance().beanToJson(entity?.data))
               // Uses value rather than postValue, so onSuccess must run on the main thread. A
               // null body or data still replaces the previous value with null.
               settlementLiveData.value = entity?.data
            }



            override fun onError(code: Int, msg: String?) {
                // A null message is replaced by an empty string, so MyToast.show always gets a
                // non-null text.
                MyToast.show(context,msg?:"")
            }

            override fun disposable(disposable: Disposable?) {

            }
        })
    }

    /**
     * 获取结流数据
     */
    fun getFlowAccount() {

        // The response type here is FlowAccountBean itself, not wrapped in BaseResponse, so
        // onSuccess receives the bean directly.
        AppApiService.getInstance().getSettlementFlowAccount(null,object :NetObserver<FlowAccountBean>(getApplication(),false){


            override fun onSuccess(entity: FlowAccountBean) {
                flowAccountLiveData.value = entity
            }

            override fun disposable(disposable: Disposable) {

            }

            override fun onError(code: Int, msg: String) {

            }
        })
    }
}
