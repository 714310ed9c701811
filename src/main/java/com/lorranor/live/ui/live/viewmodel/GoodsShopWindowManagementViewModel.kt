/*
 * Backs a screen that manages the goods in a shop window. It loads the list page by page from the
 * server, keeps every loaded item in allList, and sends that same list through goodsLiveDataItem
 * after each change. start loads a page and moves page forward only when the page has items.
 * removeGoods and topGoods update allList after the server confirms, and addGoodsToSort finishes
 * the calling activity. The selection lambdas flip isSelect on the items in allList and return the
 * chosen ids or item. Set goodsId before start so the matching item can be preselected.
 */
package com.lorranor.live.ui.live.viewmodel

import android.app.Activity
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

class GoodsShopWindowManagementViewModel(application: Application) : BaseViewModel(application) {
    /**
     * The next page to request; it rises only after a page that returns items.
     */
    var page = 1
    val goodsLiveDataItem by lazy { MutableLiveData<List<GoodsShopWindowItemBean>>() }
    val goodsSelectData by lazy { MutableLiveData<GoodsShopWindowItemBean>() }
    val goodsAllNumber by lazy { MutableLiveData<Int>() }//商品总数量
    val allList by lazy { LinkedList<GoodsShopWindowItemBean>() }
    /**
     * The goods_id that a later successful load marks as selected and posts to goodsSelectData.
     */
    var goodsId=""

    /**
     * Only the first keyword is sent, and an empty keyword goes when none is given. A refresh
     * resets page to 1, so the next success clears allList.
     */
    fun start(isRefresh: Boolean, vararg keyWord: String) {
        if (isRefresh) page = 1
        val map = mapOf(
            "page" to page,
            "pageSize" to Constant.pageSize,
            "keyword" to if (keyWord.isEmpty()) "" else keyWord[0],
            "shop_id" to MyApplication.getInstance().shopId
        )
        AppApiService.getInstance()
            .goodsShopWindowList(map, object : NetObserver<BaseResponse<GoodsShopWindowBean>>(
                getApplication(), false
            ) {
                override fun disposable(disposable: Disposable) {}
                override fun onSuccess(entity: BaseResponse<GoodsShopWindowBean>?) {
                    Log.d("商品橱窗管理===", GsonUtils.toJson(entity?.data))
                    // A load-more appends to the list. For example, a refresh requests page 1,
                    // clears the list, adds 20 items and sets page to 2; then start(false)
                    // requests page 2 and appends to those 20.
                    if (isRefresh || page == 1) allList.clear()
                    entity?.data?.list?.let {
                        // An empty page leaves page unchanged, so the next load-more asks for the
                        // same page again.
                        if (it.size > 0) page++
                        allList.addAll(it)
                    } ?: allList.addAll(LinkedList<GoodsShopWindowItemBean>())
                    goodsAllNumber.value = entity?.data?.total
                    //默认选中
                    allList.find { it.goods_id == goodsId }?.let {
                        it.isSelect=true
                        goodsSelectData.value=it
                    }
                    // The same LinkedList instance is posted each time, not a copy.
                    goodsLiveDataItem.value = allList
                }

                override fun onError(code: Int, msg: String?) {
                    MyToast.show(getApplication(), msg ?: "")
                    // allList keeps its contents. It is posted again so observers redraw, and the
                    // error code is passed to viewModelResult.
                    allList.addAll(LinkedList<GoodsShopWindowItemBean>())
                    goodsLiveDataItem.value = allList
                    viewModelResult?.result(code)
                }
            })
    }

    //移除商品
    fun removeGoods(goodsId: String, context: Context) {
        val map = mapOf(
            "goods_id" to goodsId
        )
        AppApiService.getInstance().removeShopWindowGoods(
            map,
            object : NetObserver<BaseResponse<Any>>(getApplication(), false) {
                override fun onSuccess(entity: BaseResponse<Any>?) {
                    // Here goodsId is the parameter, a comma-separated id string. Every item
                    // matching any of the ids is dropped from allList.
                    goodsId.split(",").map { goodsIds ->
                        allList.removeAll { it.goods_id == goodsIds }
                    }
                    goodsLiveDataItem.value = allList
                    MyToast.show(context, entity?.msg ?: "")
                    dismiss()
                }

                override fun onError(code: Int, msg: String?) {
                    MyToast.show(context, msg ?: "")
                    dismiss()
                }

                // The wait dialog opens when the request is subscribed, and both callbacks dismiss
                // it.
                override fun disposable(disposable: Disposable) {
                    showDialog("请稍后...", context)
                }
            })
    }

    //商品自定义分类
    fun addGoodsToSort(selectIds: String, sortId: Int,context: Activity?) {
        val map = mapOf(
            "goods_id" to selectIds,
            "cate_id" to sortId
        )
        AppApiService.getInstance().windowGoodsDistributionClassification(
            map,
            object : NetObserver<BaseResponse<Any>>(getApplication(), false) {
                override fun onSuccess(entity: BaseResponse<Any>?) {
                    MyToast.show(getApplication(), entity?.msg ?: "")
                    dismiss()
                    // The activity is finished only on success; a null activity is skipped.
                    context?.finish()
                }

                override fun onError(code: Int, msg: String?) {
                    MyToast.show(getApplication(), msg ?: "")
                    dismiss()
                }

                override fun disposable(disposable: Disposable) {
                    showDialog("请稍后...", context)
                }
            })
    }


    /**
     * Toggles the item at index, then joins the ids of all selected items with commas and drops
     * the trailing comma. For example, with A selected, tapping C gives "A,C". An out-of-range
     * index toggles nothing and returns the current selection.
     */
    val itemSelect: (index: Int) -> String = { index ->
        var selectIds = ""
        allList.forEachIndexed { position, goodsShopWindowItemBean ->
            if (position == index) {
                goodsShopWindowItemBean.isSelect = !goodsShopWindowItemBean.isSelect
            }
            if (goodsShopWindowItemBean.isSelect) selectIds += "${goodsShopWindowItemBean.goods_id},"
        }
        goodsLiveDataItem.value = allList
        if (selectIds.isNotEmpty())
            selectIds.substring(0, selectIds.length - 1)
        else selectIds
    }
    //单选
    val itemOnlyOneSelect: (index: Int) -> GoodsShopWindowItemBean? = { index ->
        var item: GoodsShopWindowItemBean? = null
        allList.forEachIndexed { position, goodsShopWindowItemBean ->
            goodsShopWindowItemBean.isSelect = position == index && !goodsShopWindowItemBean.isSelect
            // Only the tapped item can stay selected, and only if it was not already selected.
            // Tapping the selected item again clears every item and returns null.
            if (goodsShopWindowItemBean.isSelect)
                item = goodsShopWindowItemBean
        }
        goodsLiveDataItem.value = allList
        item
    }
    /**
     * Clears every selection without returning anything.
     */
    val itemUnSelect: () -> Unit = {
        allList.forEachIndexed { _, goodsShopWindowItemBean ->
            goodsShopWindowItemBean.isSelect = false
        }
        goodsLiveDataItem.value = allList
    }
    //    置顶
    val topGoods: (index: Int, activity: Context
    ) -> Unit = { index, activity ->
        val map = mapOf(
            "goods_id" to allList[index].goods_id,
            "is_top" to "1"
        )
        AppApiService.getInstance().topShopWindowGoods(map, object :
            NetObserver<BaseResponse<Any>>(getApplication(), false) {
            override fun onSuccess(entity: BaseResponse<Any>?) {
                dismiss()
                MyToast.show(activity, entity?.msg ?: "")
                // Stamps the item at index with the current time, then reorders allList by the
                // items' own comparison.
                allList[index].top_time = System.currentTimeMillis()
                allList.sort()
                goodsLiveDataItem.value = allList
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(activity, msg ?: "")
                dismiss()
            }

            override fun disposable(disposable: Disposable) {
                showDialog("请稍后...", activity)
            }
        })
    }


}
