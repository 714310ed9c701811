/*
 * Starts a payment in two network steps and reports results through LiveData. getPayData first
 * fetches the order record. pay then sends that order's number and type, plus the chosen method,
 * to either the Alipay or the WeChat unified-order request. The Alipay payload goes to
 * mAliPayLiveData for an observer to act on, while the WeChat payload is passed to WXPayUtils
 * here. getStats and getShopType are separate lookups that publish to their own LiveData, and
 * getStats also writes the shop id into the MyApplication singleton.
 */
package com.lorranor.live.ui.live.viewmodel

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.lorranor.live.api.AppApiService
import com.lorranor.live.api.NetObserver
import com.lorranor.live.application.MyApplication
import com.lorranor.live.entity.response.AliPayResponse
import com.lorranor.live.entity.response.WxPayResponse
import com.lorranor.live.pay.WXPayUtils
import com.lorranor.live.ui.live.base.BaseViewModel
import com.lorranor.live.ui.live.entity.ApplyStoreBean
import com.lorranor.live.ui.live.entity.PayOrderDataBean
import com.lorranor.live.ui.live.entity.ResultBean
import com.lorranor.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.GsonUtils
import io.reactivex.disposables.Disposable

class AuditPaymentViewModel(private val application: Application) : BaseViewModel(application) {
    /**
     * Holds the third_data string from the Alipay unified-order response; it becomes null when the
     * response or its data is missing.
     */
    val mAliPayLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val mLiveDataStats: MutableLiveData<ResultBean> by lazy { MutableLiveData<ResultBean>() }

    /**
     * payType is passed unchanged to pay, which uses it as the pay_method request field and also
     * to choose between the Alipay and WeChat branches.
     */
    fun getPayData(payType: String,context: Context){
        AppApiService.getInstance().getPayInformation(object : NetObserver<BaseResponse<PayOrderDataBean>>(application,false){
            override fun disposable(disposable: Disposable?) {
                // The waiting dialog appears when the request subscribes and is dismissed in both
                // onSuccess and onError.
                showDialog("请稍后...",context)
            }

            override fun onSuccess(entity: BaseResponse<PayOrderDataBean>) {
                Log.d("支付信息===", GsonUtils.toJson(entity?.data))
                dismiss()
                // A response without data ends the flow here with a toast, so no unified-order
                // request is sent.
                entity?.data?.let {
                    pay(it,payType,context)
                }?:run {
                    MyToast.show(application,"订单创建失败")
                }
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(application,msg ?: "")
                dismiss()
            }
        })
    }

    private fun pay(
        data: PayOrderDataBean,
        payType: String,
        context: Context
    ) {
        val map = mapOf("order_no" to data.order_no, "order_type" to data.order_type, "pay_method" to payType)
        // Only the exact value "alipay_app" takes the Alipay route; any other payType, including
        // an empty one, goes to the WeChat request.
        if ("alipay_app" == payType) {
            AppApiService.getInstance().unifiedorderAli(map,
                object : NetObserver<BaseResponse<AliPayResponse>>(application,false) {
                    override fun disposable(disposable: Disposable) {
                        showDialog("请稍后...",context)
                    }
                    override fun onError(code: Int, msg: String) {
                        MyToast.show(application,msg)
                        dismiss()
                    }
                    override fun onSuccess(response: BaseResponse<AliPayResponse>?) {
                        // Nothing is launched here; whatever observes mAliPayLiveData must act on
                        // the payload.
                        mAliPayLiveData.value=response?.data?.third_data
                        dismiss()
                    }
                })
        } else {
            AppApiService.getInstance().unifiedorderWx(map,
                object : NetObserver<BaseResponse<WxPayResponse>>(application,false) {
                    override fun disposable(disposable: Disposable) {
                        showDialog("请稍后...",context)
                    }
                    override fun onError(code: Int,msg:String) {
                        MyToast.show(application,msg)
                        dismiss()
                    }

                    override fun onSuccess(response: BaseResponse<WxPayResponse>?) {
                        // Each third_data field is copied into the builder as received, so a
                        // missing payload leaves every field null instead of stopping the call.
                        val wxPayBuilder = WXPayUtils.WXPayBuilder()
                        val payBean = response?.data?.third_data
                        val wxpay = wxPayBuilder
                            .setAppId(payBean?.appid).setNonceStr(payBean?.noncestr)
                            .setPackageValue(payBean?.packageX).setPartnerId(payBean?.partnerid)
                            .setPrepayId(payBean?.prepayid).setSign(payBean?.sign)
                            .setTimeStamp(payBean?.timestamp).build()
                        wxpay.toWXPayNotSign(application, payBean?.appid)
                        dismiss()
                    }
                })
        }
    }

    fun getStats(){
        // Unlike the payment requests, this lookup neither shows nor dismisses a dialog.
        AppApiService.getInstance().getApplyStats(object :NetObserver<BaseResponse<ApplyStoreBean>>(application,false){
            override fun disposable(disposable: Disposable?) {}
            override fun onSuccess(entity: BaseResponse<ApplyStoreBean>?) {
                mLiveDataStats.value = ResultBean().apply {
                    shop = entity?.data?.taoke_shop
                    msg = entity?.msg
                }
               // The shop id is stored on the application singleton, and a missing data or shop_id
               // sets it to 0.
               MyApplication.getInstance().shopId = entity?.data?.shop_id ?: 0
            }
            override fun onError(code: Int, msg: String?) {
                MyToast.show(application, msg ?: "")
            }

        })
    }
    /**
     * Receives a map with keys "stats" (the response data) and "msg" (the response message), or
     * null after an error, so observers must handle a null value.
     */
    val userShopTypeData : MutableLiveData<Map<String, String?>?> by lazy { MutableLiveData() }
    fun getShopType(){
        AppApiService.getInstance().applyH5Check(object : NetObserver<BaseResponse<String>>(application,false){
            override fun onSuccess(entity: BaseResponse<String>?) {
                val map = mapOf(
                    "stats" to entity?.data,
                    "msg" to entity?.message
                )
                userShopTypeData.value = map
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(context,msg)
                userShopTypeData.value = null
            }

            override fun disposable(disposable: Disposable?) {}

        })
    }

}
