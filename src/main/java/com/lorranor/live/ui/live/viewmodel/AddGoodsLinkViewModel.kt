/*
 * Sends a pasted product link or share code to the API to be resolved, publishes the result
 * through LiveData, and sends follow-up requests that list or collect a product. The ordinary path
 * runs from resolvePasswordOrLink, which fills allList, to addShopWindow, which reads allList by
 * position, so a resolve must succeed before listing. A successful listing flips the item's is_add
 * flag and posts the same list again. The anchor path posts to its own LiveData and never touches
 * allList.
 */
package com.lorranor.live.ui.live.viewmodel

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.lorranor.live.api.AppApiService
import com.lorranor.live.api.NetObserver
import com.lorranor.live.ui.live.base.BaseViewModel
import com.lorranor.live.ui.live.entity.AddGoodsLinkBean
import com.lorranor.live.ui.live.entity.GoodsIdBean
import com.lorranor.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.GsonUtils
import io.reactivex.disposables.Disposable
import java.util.LinkedList

class AddGoodsLinkViewModel(application: Application) : BaseViewModel(application) {

    //返回的数据
    val viewModelLiveData by lazy { MutableLiveData<List<AddGoodsLinkBean?>?>() }

    /**
     * Gets the anchor resolve result, or null on error.
     */
    val viewModelAnchorLiveData by lazy { MutableLiveData<GoodsIdBean?>() }
    //所有数据
    val allList: MutableList<AddGoodsLinkBean?> by lazy { LinkedList<AddGoodsLinkBean?>() }

    /**
     * 解析展示链接或者口令
     */
    fun resolvePasswordOrLink(text: String?) {
        val params: MutableMap<String, String?> = mutableMapOf()
        params["content"] = text
        // Always sent as "1" by this method; the anchor variant omits it.
        params["add_live"] = "1"
        AppApiService.getInstance()
            .commodityAddResolutionLinkOrPassword(params,object :NetObserver<BaseResponse<AddGoodsLinkBean>>(getApplication(),false){
                override fun disposable(disposable: Disposable?) {
                }

                override fun onSuccess(t: BaseResponse<AddGoodsLinkBean>?) {
                    Log.d("解析链接或者口令===",GsonUtils.toJson(t?.data))
                    // Clearing first keeps the list at one entry, so position 0 in addShopWindow
                    // refers to the latest result.
                    allList.clear()
                    allList.add(t?.data)
                    viewModelLiveData.value = allList
                }

                override fun onError(code: Int, errorMsg: String?) {
                    viewModelLiveData.value = null
                }
            })
    }

    /**
     * 解析展示链接或者口令
     */
    fun anchorResolvePasswordOrLink(text: String?) {
        val params: MutableMap<String, String?> = mutableMapOf()
        params["content"] = text
        AppApiService.getInstance()
            .anchorCommodityAddResolutionLinkOrPassword(params,object :NetObserver<BaseResponse<GoodsIdBean>>(getApplication(),false){
                override fun disposable(disposable: Disposable?) {
                }

                override fun onSuccess(t: BaseResponse<GoodsIdBean>?) {
                    Log.d("解析链接或者口令===",GsonUtils.toJson(t?.data))

                    // Can still post null on success if the response carried no data.
                    viewModelAnchorLiveData.value = t?.data
                }

                override fun onError(code: Int, errorMsg: String?) {
                    viewModelAnchorLiveData.value = null

                }
            })
    }


    /**
     * 上架商品
     */
    fun addShopWindow(context: Activity,position: Int ) {
        // Throws if position is outside allList, for example when no resolve has succeeded yet.
        val model = allList[position]
        val jsonText = GsonUtils.toJson(model)
        // Round-tripping through JSON turns the bean's fields into a mutable map that is used
        // directly as the request parameters.
        val linkedTreeMapData = JSONObject.parseObject(jsonText) as MutableMap<String, Any?>
        // 空值替换为空字符串后再提交
        val sss=linkedTreeMapData.entries.iterator()
        // Putting a value under an existing key does not change the map's structure, so the
        // iteration continues safely; {"title":"A","price":null} becomes {"title":"A","price":""}.
        while (sss.hasNext()){
            val keyMap=sss.next().key
            if(linkedTreeMapData[keyMap]==null){
                linkedTreeMapData[keyMap] = ""
            }
        }

        AppApiService.getInstance()
            .commodityAddResolutionLinkOrPasswordAddShopWindow(linkedTreeMapData,object : NetObserver<BaseResponse<Any?>>(getApplication(),false){
                override fun disposable(disposable: Disposable?) {
                    // The progress dialog opens in the disposable callback, and both onSuccess and
                    // onError dismiss it.
                    showDialog("请稍后...",context)
                }

                override fun onSuccess(t: BaseResponse<Any?>?) {
                    dismiss()
                    MyToast.show(getApplication(),t?.msg?:"")
                    // 上架成功后切换该条目的 is_add 状态
                    allList[position]?.let {
                        // Flips the flag: 0 becomes 1, and any other value, including 1, becomes
                        // 0.
                        it.is_add = if (allList[position]?.is_add==0) 1 else 0
                    }
                    // Posts again so observers redraw the item with its new flag.
                    viewModelLiveData.value =allList
                }

                override fun onError(code: Int, errorMsg: String?) {
                    MyToast.show(getApplication(),errorMsg?:"")
                    dismiss()
                    // Passes the error code on to viewModelResult, if one is set.
                    viewModelResult?.result(code)
                }

            })
    }

    fun collectGoods(goodsId:String,context: Activity) {
        val map: MutableMap<String, Any> = HashMap()
        map["goods_id"] = goodsId
        AppApiService.getInstance().collectCommodityAddResolutionLinkOrPassword(map,object : NetObserver<BaseResponse<Any?>>(
            getApplication(),false){
            override fun disposable(disposable: Disposable?) {
                showDialog("请稍后...",context)
            }

            override fun onSuccess(t: BaseResponse<Any?>?) {
                dismiss()

                // This toast uses the Activity that was passed in, while addShopWindow uses the
                // application.
                MyToast.show(context,t?.msg?:"")

            }

            override fun onError(code: Int, errorMsg: String?) {
                dismiss()
                MyToast.show(context,errorMsg?:"")
            }

        })
    }
}
