/*
 * Keeps a paged, locally cached list of shop-window categories and publishes it through
 * sortLiveData after each load, delete or rename. start fetches a page and either replaces or
 * extends the cache, and advances page only when the server returned rows. The selection lambdas
 * mark and read one selected entry in that cache. The add, delete, update and goods-assignment
 * calls show a waiting dialog when the request subscribes and dismiss it on success or error;
 * adding a category reloads from the first page.
 */
package com.lorranor.live.ui.live.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.lorranor.live.api.AppApiService
import com.lorranor.live.api.NetObserver
import com.lorranor.live.ui.live.base.BaseViewModel
import com.lorranor.live.ui.live.entity.ShopWindowSortBean
import com.lorranor.live.utils.Constant
import com.lorranor.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.GsonUtils
import io.reactivex.disposables.Disposable
import java.util.LinkedList

class SortManagementViewModel(private val application: Application) : BaseViewModel(application) {
    //当前的页数
    var page = 1

    /**
     * Single backing list shared by every request callback; sortLiveData is given this same
     * instance, so observers see the list as later edited in place.
     */
    private val allListData by lazy { LinkedList<ShopWindowSortBean>() }

    val sortLiveData: MutableLiveData<List<ShopWindowSortBean>> by lazy { MutableLiveData<List<ShopWindowSortBean>>() }

    fun start(isRefresh: Boolean) {
        // A refresh restarts paging; otherwise the current page, already advanced by the previous
        // successful load, is requested.
        if (isRefresh) page = 1
        val map = mapOf(
            "page" to page,
            "pageSize" to Constant.pageSize
        )
        AppApiService.getInstance().getShopWindowSortList(map, object : NetObserver<BaseResponse<LinkedList<ShopWindowSortBean>>>(application, false) {
            override fun onSuccess(entity: BaseResponse<LinkedList<ShopWindowSortBean>>?) {
                Log.d("获取橱窗分类列表===", GsonUtils.toJson(entity?.data))
                // The cache is cleared when refreshing or while page is still 1, meaning no
                // earlier load returned rows, so a first page never duplicates entries.
                if (isRefresh || page == 1) {
                    allListData.clear()
                }
                entity?.data?.let {
                    // page only moves on when rows arrived: if page 2 returns 10 rows, the next
                    // load asks for page 3, while an empty page leaves it at 2 for the next try.
                    if (it.size > 0) {
                        page++
                    }
                    allListData.addAll(it)
                }
                sortLiveData.value = allListData
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(application, msg ?: "")
                allListData.addAll(LinkedList<ShopWindowSortBean>())
                sortLiveData.value = allListData
                // Passes the error code to the viewModelResult listener, if one is set.
                viewModelResult?.result(code)
            }

            override fun disposable(disposable: Disposable) {}
        })
    }

    /**
     * 点击item选择
     */
    val itemSelect: (Int) -> ShopWindowSortBean? = { position: Int ->
        var bean: ShopWindowSortBean?
        allListData.apply {
            bean = null
            // Only the entry at position ends up selected; an out-of-range position clears every
            // selection and the lambda returns null.
            forEachIndexed { index, shopWindowSortBean ->
                shopWindowSortBean.isSelect = position == index
                if (shopWindowSortBean.isSelect) {
                    bean = shopWindowSortBean
                }
            }
        }
        sortLiveData.value = allListData
        bean
    }

    /**
     * 获取选中的
     */
    val getItemSelect: () -> ShopWindowSortBean? = {
        var bean: ShopWindowSortBean? = null
        allListData.apply {
            // Scans the whole list, so if several entries are marked the last one wins; the result
            // is null when none is marked.
            forEach {
                if (it.isSelect) {
                    bean = it
                }
            }
        }
        bean
    }

    /**
     * 新增橱窗分类
     */
    fun addNewSort(textName: String, context: Context) {
        val map = mapOf("cate_name" to textName)
        AppApiService.getInstance().addShopWindowSort(map, object : NetObserver<BaseResponse<Any>>(application, false) {
            override fun onSuccess(entity: BaseResponse<Any>?) {
                val msg = entity?.msg ?: ""
                MyToast.show(application, msg)
                page = 1
                // The new category is not inserted locally; a full reload from page one brings it
                // in.
                start(true)
                dismiss()
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(application, msg ?: "")
                dismiss()
            }

            override fun disposable(disposable: Disposable) {
                // The dialog appears when the request subscribes, before any response, and both
                // callbacks dismiss it.
                showDialog("请稍后...", context)
            }
        })
    }

    /**
     * 删除
     */
    fun deleteSort(id: Int, position: Int, context: Context) {
        val map = mapOf(
            "cate_id" to id
        )
        AppApiService.getInstance().deleteShopWindowSort(map, object : NetObserver<BaseResponse<Any>>(application, false) {
            override fun onSuccess(entity: BaseResponse<Any>?) {
                val msg = entity?.msg ?: ""
                MyToast.show(application, msg)
                // position must still index the same entry as when the delete was issued, because
                // the local list is edited rather than reloaded.
                allListData.removeAt(position)
                sortLiveData.value = allListData
                dismiss()
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(application, msg ?: "")
                dismiss()
            }

            override fun disposable(disposable: Disposable) {
                showDialog("请稍后...", context)
            }
        })
    }

    /**
     * 修改
     */
    fun updateSort(id: Int, textName: String, position: Int, context: Context) {
        val map = mapOf(
            "cate_id" to id,
            "cate_name" to textName
        )
        AppApiService.getInstance().updatedShopWindowSort(map, object : NetObserver<BaseResponse<Any>>(application, false) {
            override fun onSuccess(entity: BaseResponse<Any>?) {
                val msg = entity?.msg ?: ""
                MyToast.show(application, msg)
                // Renames the cached entry at position without reloading.
                allListData[position].cate_name = textName
                sortLiveData.value = allListData
                dismiss()
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(application, msg ?: "")
                dismiss()
            }

            override fun disposable(disposable: Disposable) {
                showDialog("请稍后...", context)
            }
        })
    }

    /**
     * 商品分配橱窗接口
     */
    fun goodsAddSort(goodsId: String, cateId: Int?, context: Activity?) {
        val map = mapOf(
            "goods_id" to goodsId,
            "cate_id" to cateId
        )
        AppApiService.getInstance().windowGoodsDistributionClassification(map, object : NetObserver<BaseResponse<Any>>(application, false) {
            override fun onSuccess(entity: BaseResponse<Any>?) {
                val msg = entity?.msg ?: ""
                MyToast.show(application, msg)
                dismiss()
                // On success the calling activity gets result code 121 with an empty Intent and
                // then closes; a null activity skips both.
                context?.setResult(121, Intent())
                context?.finish()
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(application, msg ?: "")
                dismiss()
            }

            override fun disposable(disposable: Disposable) {
                showDialog("请稍后...", context)
            }
        })
    }


}
