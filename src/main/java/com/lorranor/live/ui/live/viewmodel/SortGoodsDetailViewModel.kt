/*
 * Loads a paged list of shop-window goods for one category and the current shop, and keeps the
 * accumulated items in allList. After each change, that same list instance is pushed to
 * goodsLiveDataItem. start fetches the current page and advances page only when a non-empty page
 * arrives, and a refresh resets it to 1. removeSortGoods deletes goods by a comma-separated id
 * string and drops the matching items locally on success. itemSelect marks one position as
 * selected. All three work on the shared allList.
 */
package com.lorranor.live.ui.live.viewmodel

import android.app.Application
import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.lorranor.live.api.AppApiService
import com.lorranor.live.api.NetObserver
import com.lorranor.live.application.MyApplication
import com.lorranor.live.ui.live.base.BaseViewModel
import com.lorranor.live.ui.live.entity.GoodsShopWindowBean
import com.lorranor.live.ui.live.entity.GoodsShopWindowItemBean
import com.lorranor.live.utils.Constant
import com.lorranor.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.GsonUtils

import io.reactivex.disposables.Disposable

import java.util.LinkedList

class SortGoodsDetailViewModel(private val application: Application) : BaseViewModel(application) {

    val goodsLiveDataItem by lazy { MutableLiveData<List<GoodsShopWindowItemBean>>() }
    val goodsAllNumber by lazy { MutableLiveData<Int>() }
    val allList by lazy { LinkedList<GoodsShopWindowItemBean>() }
    /**
     * Next page number to request. It is reset to 1 by a refresh and advanced after each non-empty
     * response.
     */
    var page = 1

    fun start(isRefresh: Boolean,id: Int) {
        if (isRefresh) page = 1
        val map = mapOf(
            "page" to page,
            "pageSize" to Constant.pageSize,
            "cate_id" to id,
            "shop_id" to MyApplication.getInstance().shopId
        )
        AppApiService.getInstance().goodsShopWindowList(map, object : NetObserver<BaseResponse<GoodsShopWindowBean?>>(application, false) {
            override fun onSuccess(entity: BaseResponse<GoodsShopWindowBean?>?) {
                Log.d("商品橱窗管理===",GsonUtils.toJson(entity?.data))
                // page is read when the response arrives. After a non-empty first load it is
                // already 2, so later calls append instead of clearing.
                if (isRefresh || page == 1) {
                    allList.clear()
                }
                entity?.data?.list?.let {
                    // An empty page leaves page unchanged, so the next call asks for the same page
                    // again. For example, if page 3 returns nothing, the next start requests page
                    // 3 again.
                    if(it.size > 0){
                        page += 1
                    }
                    allList.addAll(it)
                }?:allList.addAll(LinkedList())
                goodsAllNumber.value = entity?.data?.total
                goodsLiveDataItem.value = allList
            }

            // On error, the current list is posted again unchanged, and the code is passed to
            // viewModelResult when it is non-null.
            override fun onError(code: Int, msg: String?) {
                MyToast.show(application, msg ?: "")
                allList.addAll(LinkedList())
                goodsLiveDataItem.value = allList
                viewModelResult?.result(code)
            }

            override fun disposable(disposable: Disposable?) {
            }
        })
    }

    fun removeSortGoods(ids: String,context: Context){
        val map = mapOf(
            "goods_id" to ids
        )
        AppApiService.getInstance().removeSortGoods(map,object : NetObserver<BaseResponse<Any?>>(application,false){
            override fun onSuccess(entity: BaseResponse<Any?>?) {
                val arr = ids.split(",")
                // The iterator is used explicitly so that matching items can be removed during the
                // walk. Each item is checked against every id and removed at its first match. For
                // example, ids "5,7" removes the items whose goods_id is "5" or "7".
                allList.iterator().let {
                    for (i in it){
                        for (ii in arr) {
                            if (i.goods_id == ii) {
                                it.remove()
                                break
                            }
                        }
                    }
                }
                goodsLiveDataItem.value = allList
                dismiss()
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(application, msg ?: "")
                dismiss()
            }

            override fun disposable(disposable: Disposable?) {
                showDialog("请稍后...",context)
            }

        })
    }

    /** 只选中指定位置的商品，返回选中商品的 goods_id */
    val itemSelect: (Int) -> String = { i ->
        var str = ""
        allList.forEachIndexed { index, value ->
            value.isSelect = index == i
            if (value.isSelect) {
                str += value.goods_id + ","
            }
        }
        goodsLiveDataItem.value = allList
        if (str.isNotEmpty()) {
            // Drops the trailing comma, so "12," becomes "12". An out-of-range index selects
            // nothing and returns an empty string.
            str = str.substring(0, str.length - 1)
        }
        str
    }
}
