/*
 * Fetches a room's goods list page by page and a single SKU's specification through AppApiService,
 * publishing each result to LiveData from NetObserver callbacks. start appends each returned page
 * to allList and republishes that same list on success and on error. page is shared between calls
 * and only moves forward when a non-empty page arrives. getSkuInfo runs on its own and only feeds
 * productSpeciData.
 */
package com.lorranor.live.ui.live.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.lorranor.live.api.AppApiService
import com.lorranor.live.api.NetObserver
import com.lorranor.live.ui.live.base.BaseViewModel
import com.lorranor.live.ui.live.entity.GoodsProductSpecificationBean
import com.lorranor.live.ui.live.entity.LivingGoodsBean
import com.lorranor.live.view.new_view.MyToast
import com.lorranor.live.utils.Constant
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.GsonUtils
import io.reactivex.disposables.Disposable
import java.util.LinkedList

class LiveStreamingGoodsViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Next page to request: reset to 1 on refresh and advanced only inside onSuccess.
     */
    private var page = 1
    /**
     * The same list instance is posted to allLiveData every time, so observers see one object that
     * is changed in place.
     */
    val allList: MutableList<LivingGoodsBean> by lazy { LinkedList<LivingGoodsBean>() }
    val allLiveData by lazy { MutableLiveData<List<LivingGoodsBean>>() }
    val productSpeciData by lazy { MutableLiveData<GoodsProductSpecificationBean>() }

    // Loads the room's goods page by page; a refresh starts again at page 1.
    val start: (Boolean, String) -> Unit = { isRefresh, roomID ->
        if (isRefresh) page = 1
        val params = mapOf("page" to page, "pageSize" to Constant.pageSize*5, "room_id" to roomID)
        val observer = object : NetObserver<BaseResponse<List<LivingGoodsBean>>>(
            getApplication<Application>(), false) {
            override fun onSuccess(entity: BaseResponse<List<LivingGoodsBean>>?) {
                Log.d("直播商品列表===", GsonUtils.toJson(entity?.data))
                // page is still 1 here only if no non-empty page has loaded since the last reset,
                // so a first non-refresh load also replaces the list.
                if (isRefresh || page == 1) {
                    allList.clear()
                }
                entity?.data?.let {
                    // An empty page leaves page unchanged, so the next call asks for it again; for
                    // example, if page 3 comes back empty, the following request is still page 3.
                    if (it.size > 0) {
                        page++
                    }
                    val result = it
                    allList.addAll(result)
                }
                allLiveData.value = allList
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(getApplication<Application>(), msg ?: "")
                // The unchanged list is posted again so observers still get an update after a
                // failure.
                allLiveData.value = allList
            }

            override fun disposable(disposable: Disposable?) {}
        }
        AppApiService.getInstance().getLivingGoodsList(params, observer)
    }

    fun getSkuInfo(skuId: Int) {
        val params = mapOf("sku_id" to skuId)
        val observer = object : NetObserver<BaseResponse<GoodsProductSpecificationBean?>>(getApplication<Application>(), false) {
            override fun onSuccess(entity: BaseResponse<GoodsProductSpecificationBean?>?) {
                Log.d("直播商品规格信息===", GsonUtils.toJson(entity?.data))
                entity?.data?.let {
                    val data = it
                }
                // Posts null when the response or its data is null.
                productSpeciData.value = entity?.data
            }

            override fun onError(code: Int, msg: String?) {
                // Failures only show a toast; productSpeciData keeps its previous value.
                MyToast.show(getApplication<Application>(), msg ?: "")
            }

            override fun disposable(disposable: Disposable?) {}
        }
        AppApiService.getInstance().getGoodSkuBasicInfoNew(params, observer)
    }
}
