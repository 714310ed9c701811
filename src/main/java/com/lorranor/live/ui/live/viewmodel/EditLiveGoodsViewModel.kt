/*
 * ViewModel for a goods editing screen that loads a goods detail, adds goods from a form map and
 * submits edited details, publishing results through LiveData for the UI to observe. Each request
 * goes through AppApiService with a NetObserver. For add and edit, its disposable hook shows a
 * progress dialog, which both the success and error callbacks dismiss. addSuccessLiveData is
 * shared by add and edit. Errors appear as toasts, with a null message shown as an empty string.
 */
package com.lorranor.live.ui.live.viewmodel

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.lorranor.live.api.AppApiService
import com.lorranor.live.api.NetObserver
import com.lorranor.live.ui.live.base.BaseViewModel
import com.lorranor.live.ui.live.entity.GoodsDetailBean
import com.lorranor.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.GsonUtils
import io.reactivex.disposables.Disposable

class EditLiveGoodsViewModel(application: Application) : BaseViewModel(application) {
    //添加成功
    val addSuccessLiveData by lazy { MutableLiveData<String>() }
    val goodsDetailLiveData by lazy { MutableLiveData<GoodsDetailBean>() }
    val linkLiveData by lazy { MutableLiveData<List<String>>() }

    /**
     * Assigning value is only allowed on the main thread, so this must be called from there.
     */
    fun getLinkSort(){
        val list = arrayListOf<String>("淘宝","天猫","京东","拼多多")
        linkLiveData.value = list
    }
    fun addGoods(map: Map<String, String>, context: Context) {
        AppApiService.getInstance().addGoods(map,object : NetObserver<BaseResponse<Any>>(getApplication(),false){
            override fun disposable(disposable: Disposable?) {
                showDialog("正在添加",context)
            }

            override fun onSuccess(entity: BaseResponse<Any>?) {
                Log.d("手动添加商品===",GsonUtils.toJson(entity))
                // A null entity or null data posts null; otherwise the payload's toString form is
                // posted, whatever its type.
                addSuccessLiveData.value = entity?.data?.toString()
                dismiss()
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(getApplication(), msg ?: "")
                dismiss()
            }

        })
    }

    fun getGoodsDetail(id: String, anchorGoods: String, shopType: String){
        // Only goods_id and shop_type are sent in the request.
        val map = mapOf<String, String>("goods_id" to id, "shop_type" to shopType)
        AppApiService.getInstance().shopWindowGoodsDetail(map, object : NetObserver<BaseResponse<GoodsDetailBean>>(getApplication(),false){
            override fun disposable(disposable: Disposable?) {}

            override fun onSuccess(entity: BaseResponse<GoodsDetailBean>?) {
                Log.d("商品详情===",GsonUtils.toJson(entity?.data))
                // Posted as received, so observers must handle a null detail.
                goodsDetailLiveData.value = entity?.data
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(getApplication(), msg ?: "")
            }

        })
    }
    fun editGoodsInformation(goodsDetailBean: GoodsDetailBean?,c:Context) {
        // Serializing with Gson and parsing with fastjson turns the bean into a mutable key-value
        // map that the request accepts.
        val map = JSONObject.parseObject(GsonUtils.toJson(goodsDetailBean))
        // null values are sent as empty strings
        for (entry in map.entries) {
            val key = entry.key
            if (entry.value == null) {
                // Replacing the value of an existing key leaves the map's structure unchanged, so
                // it is allowed during iteration.
                map[key] = ""
            }
        }
        AppApiService.getInstance().editWindowGoodsDetail(map,
            object : NetObserver<BaseResponse<Any>>(getApplication(), false) {
                override fun disposable(disposable: Disposable?) {
                    showDialog("请稍后...", c)
                }

                override fun onSuccess(entity: BaseResponse<Any>?) {
                    dismiss()
                    MyToast.show(context, entity?.msg ?: "")
                    // A fixed string is posted here, whereas addGoods posts the server's data, so
                    // one observer of addSuccessLiveData fires for both operations.
                    addSuccessLiveData.value = "成功"
                }

                override fun onError(code: Int, msg: String?) {
                    MyToast.show(c, msg ?: "")
                    dismiss()
                }

            })
    }
}
