/*
 * A view model that loads a paged goods list, a separately paged category list and the store
 * details for one shop, and publishes each result through LiveData. start() builds one request
 * from the public filter fields and sends it to one of two list endpoints, chosen by isSelf. Both
 * callbacks merge each page into the shared private allList. They move page forward only while the
 * server's total is larger than the count already held. Callers set sort, sortId, keyword, shopId
 * and isSelf before calling start, and pass true to begin again from page one.
 */
package com.lorranor.live.ui.live.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.lorranor.live.api.AppApiService
import com.lorranor.live.api.NetObserver
import com.lorranor.live.application.MyApplication
import com.lorranor.live.ui.live.base.BaseViewModel
import com.lorranor.live.ui.live.entity.GoodsShopWindowBean
import com.lorranor.live.ui.live.entity.GoodsShopWindowItemBean
import com.lorranor.live.ui.live.entity.GoodsStoreBean
import com.lorranor.live.ui.live.entity.LiveStoreSortBean
import com.lorranor.live.utils.Constant
import com.lorranor.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.GsonUtils
import io.reactivex.disposables.Disposable
import java.util.LinkedList

class LiveStoreManageViewModel(private val application: Application) : BaseViewModel(application) {
    /**
     * Each page's response sets this to the same allList object, so observers always get the whole
     * list gathered so far.
     */
    val mLiveGoodsData by lazy {
        MutableLiveData<List<GoodsShopWindowItemBean>>()
    }
    /**
     * Holds the total reported by the server; it is set to null when a response has no data.
     */
    val allGoodsNumber by lazy {
        MutableLiveData<Int>()
    }
    val mLiveGoodsSortData by lazy {
        MutableLiveData<List<LiveStoreSortBean>>()
    }
    val storeLiveData by lazy {
        MutableLiveData<GoodsStoreBean>()
    }
    /**
     * Gathers category pages across calls; cleared on refresh or when sortPage is 1.
     */
    private val allSortList by lazy {
        LinkedList<LiveStoreSortBean>()
    }
    private val allList by lazy {
        LinkedList<GoodsShopWindowItemBean>()
    }
    /**
     * The page the next start() call will request; only a successful response with items and a
     * larger total moves it forward.
     */
    var page = 1
    private var sortPage = 1
    var isSelf = false
    /**
     * Read once when the view model is built, so a later change to the application value needs
     * assigning here.
     */
    var shopId = MyApplication.getInstance().shopId
    var sortId = ""
    var keyword = ""
    var sort = ""

    fun start(isRefresh: Boolean) {
        if (isRefresh) {
            // Only the counter is reset here; allList is cleared in the callback, so the old items
            // stay visible until the response arrives.
            page = 1
        }
        val params = mapOf(
            "page" to page,
            "pageSize" to Constant.pageSize,
            "sort" to sort,
            "cate_id" to sortId,
            "keyword" to keyword,
            "shop_id" to shopId
        )
        //是否请求小店商品
        if (isSelf) {
            // The same params go to a different endpoint whose callback handling matches the
            // branch below.
            getSelfGoodsWindowList(isRefresh, params)
            return
        }
        AppApiService.getInstance()
            .goodsShopWindowList(params, object : NetObserver<BaseResponse<GoodsShopWindowBean>>(application, false) {
                override fun onSuccess(entity: BaseResponse<GoodsShopWindowBean>?) {
                    Log.d("商品橱窗管理===", GsonUtils.toJson(entity?.data))
                    // Clearing at page 1 also covers a load-more call made while page never
                    // advanced: that call requests page 1 again and replaces the list rather than
                    // duplicating it.
                    if (isRefresh || page == 1) {
                        allList.clear()
                    }
                    entity?.data?.let { list ->
                        list.list?.let { allList ->
                            if (allList.size > 0 && list.total > this@LiveStoreManageViewModel.allList.size) {
                                page++
                            }
                            this@LiveStoreManageViewModel.allList.addAll(allList)
                        } ?: this@LiveStoreManageViewModel.allList.addAll(LinkedList())
                    }
                    allGoodsNumber.value = entity?.data?.total
                    mLiveGoodsData.value = allList
                }

                override fun onError(code: Int, msg: String?) {
                    // On failure the list is unchanged and published again, then the code is
                    // passed to viewModelResult if one is set.
                    MyToast.show(application, msg ?: "")
                    allList.addAll(LinkedList())
                    mLiveGoodsData.value = allList
                    viewModelResult?.result(code)
                }

                override fun disposable(disposable: Disposable?) {
                }
            })
    }

    /**
     * 获取小店商品列表
     * @param isRefresh Boolean
     * @param params Map<String, Any?>
     */
    private fun getSelfGoodsWindowList(isRefresh: Boolean,params: Map<String, Any?>){
        AppApiService.getInstance()
            .goodsSelfShopWindowList(params, object : NetObserver<BaseResponse<GoodsShopWindowBean>>(application, false) {
                override fun onSuccess(entity: BaseResponse<GoodsShopWindowBean>?) {
                    Log.d("商品橱窗管理===", GsonUtils.toJson(entity?.data))
                    if (isRefresh || page == 1) {
                        allList.clear()
                    }
                    entity?.data?.let { list ->
                        list.list?.let { allList ->
                            if (allList.size > 0 && list.total > this@LiveStoreManageViewModel.allList.size) {
                                page++
                            }
                            this@LiveStoreManageViewModel.allList.addAll(allList)
                        } ?: this@LiveStoreManageViewModel.allList.addAll(LinkedList())
                    }
                    allGoodsNumber.value = entity?.data?.total
                    mLiveGoodsData.value = allList
                }

                override fun onError(code: Int, msg: String?) {
                    MyToast.show(application, msg ?: "")
                    allList.addAll(LinkedList())
                    mLiveGoodsData.value = allList
                    viewModelResult?.result(code)
                }

                override fun disposable(disposable: Disposable?) {
                }
            })
    }

    /**
     * 我的小店橱窗商品分类
     * @param isRefresh Boolean
     */
    fun getShopWindowSort(isRefresh: Boolean) {
        // Uses its own page counter, so a call here does not change which page start() requests
        // next.
        if (isRefresh) {
            // The callback clears allSortList when sortPage is 1, so a refresh replaces the
            // categories rather than appending to them.
            sortPage = 1
        }
        val params = mapOf(
            "page" to sortPage,
            "pageSize" to Constant.pageSize,
            "shop_id" to shopId
        )
        AppApiService.getInstance()
            .getShopWindowClassification(params, object : NetObserver<BaseResponse<LinkedList<LiveStoreSortBean>>>(application, false) {
                override fun onSuccess(entity: BaseResponse<LinkedList<LiveStoreSortBean>>?) {
                    Log.d("小店橱窗分类===", GsonUtils.toJson(entity?.data))
                    if (isRefresh || sortPage == 1) {
                        allSortList.clear()
                    }
                    entity?.data?.let { list ->
                        if (list.size > 0) {
                            // Unlike the goods list there is no total check: any non-empty page
                            // advances sortPage, and a later empty page leaves it where it is.
                            sortPage++
                        }
                        allSortList.addAll(list)
                    }
                    mLiveGoodsSortData.value = allSortList
                }

                override fun onError(code: Int, msg: String?) {
                    MyToast.show(application, msg ?: "")
                    // The gathered categories are published again unchanged so observers still get
                    // a value after a failure.
                    mLiveGoodsSortData.value = allSortList
                }

                override fun disposable(disposable: Disposable?) {
                }
            })
    }

    /**
     * 获取小店信息
     */
    fun getStoreData() {
        val params = mapOf(
            "shop_id" to shopId
        )
        AppApiService.getInstance()
            .getStoreInformation(params, object : NetObserver<BaseResponse<GoodsStoreBean?>>(application, false) {
                override fun onSuccess(entity: BaseResponse<GoodsStoreBean?>?) {
                    Log.d("小店信息===", GsonUtils.toJson(entity?.data))
                    // This can be null when the response carries no data.
                    storeLiveData.value = entity?.data
                }

                override fun onError(code: Int, msg: String?) {
                    // storeLiveData is not touched on failure, so observers keep any earlier store
                    // details.
                    MyToast.show(application, msg ?: "")
                }

                override fun disposable(disposable: Disposable?) {
                }
            })
    }
}
