/*
 * ViewModel for a screen where an anchor pages through goods from the server, toggles which ones
 * are selected, filters them locally by title, and adds or deletes single goods. start appends
 * each fetched page to allList and publishes it through allLiveData. itemSelect, getAddNumber and
 * searchGoods all read that same accumulated list, so they only have items to work on after start
 * has loaded some. addGoods and deleteGoods report the affected goods id through
 * notLivingAddGoodsData.
 */
package com.lorranor.live.ui.live.viewmodel

import android.app.Application
import android.content.Context
import android.text.Editable
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.lorranor.live.api.AppApiService
import com.lorranor.live.api.NetObserver
import com.lorranor.live.entity.NewAnchorAddGoodsBean
import com.lorranor.live.ui.live.base.BaseViewModel
import com.lorranor.live.ui.live.entity.AnchorAddGoodsBean
import com.lorranor.live.utils.Constant
import com.lorranor.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.GsonUtils

import io.reactivex.disposables.Disposable

import java.util.LinkedList

class AnchorAddGoodsViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Next page number to request. It is reset to 1 on refresh and advanced only when a response
     * carries data.
     */
    internal var page = 1
    /**
     * Every item loaded so far across all pages, in the order the server returned them. The
     * positions passed to itemSelect index into this list.
     */
    internal val allList: MutableList<AnchorAddGoodsBean> by lazy {
        LinkedList<AnchorAddGoodsBean>()
    }


    val allLiveData: MutableLiveData<List<AnchorAddGoodsBean>> by lazy {
        MutableLiveData<List<AnchorAddGoodsBean>>()
    }

    val notLivingAddGoodsData: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }


    /**
     * With isRefresh true the request asks for page 1. For example, if page 3 is already loaded, a
     * refresh sets page to 1, clears the list on success, and leaves page at 2.
     */
    val start: (Boolean, String, String, Boolean) -> Unit = { isRefresh, roomId, keyWord, addType ->
        page = if (isRefresh) 1 else page
        val map = mapOf(
            "page" to page,
            "pageSize" to Constant.pageSize,
            "room_id" to roomId,
            "keyword" to keyWord
        )

        AppApiService.getInstance()
            .getAnchorAddGoodsList(map, object : NetObserver<BaseResponse<NewAnchorAddGoodsBean>>(getApplication<Application>(), false) {
                override fun disposable(disposable: Disposable?) {
                }

                override fun onSuccess(entity: BaseResponse<NewAnchorAddGoodsBean>?) {
                    Log.d("主播能添加的商品===", GsonUtils.toJson(entity?.data))
                    // Clearing when page is 1 also covers a first load without refresh, so
                    // repeating that call does not duplicate items.
                    if (isRefresh || page == 1) allList.clear()
                    entity?.data?.let {
                        allList.addAll(it.list)
                        page++
                    }
                    allLiveData.value = allList
                }

                override fun onError(code: Int, msg: String?) {
                    MyToast.show(getApplication<Application>(), msg ?: "")
                    // The unchanged list is posted again on error, so observers still receive a
                    // value.
                    allLiveData.value = allList
                }

            })
    }

    /**
     * Flips is_add between 0 and 1 for the item at position i. An out-of-range i changes nothing,
     * but the list is still posted again.
     */
    val itemSelect: (Int) -> Unit = { i ->
        allList.forEachIndexed { index, data ->
            if (i == index)
                data.is_add = if (data.is_add == 0) 1 else 0
        }
        allLiveData.value = allList


    }

    /**
     * Counts only items whose is_add is exactly 1.
     */
    val getAddNumber: () -> Int = {
        var addNumber = 0
        allList.forEach {
            if (it.is_add == 1) addNumber++
        }
        addNumber
    }


    //搜索框监听
    fun searchGoods(s: Editable?) {
        // A null or empty query shows the full loaded list again.
        if (s.isNullOrEmpty()) {
            allLiveData.value = allList
            return
        }
        val filterList: MutableList<AnchorAddGoodsBean> = LinkedList()
        allList.forEach {
            // The match is a case-sensitive substring match. Items with a null title never match.
            if (it.title?.contains(s) == true) {
                filterList.add(it)
            }
        }
        allLiveData.value = filterList

    }


    /**
     * Sends type "1" when isSelf is true and "0" otherwise. The wait dialog opens on subscription
     * and closes on either outcome, and success posts the goods id.
     */
    fun addGoods(id: String, c: Context, isSelf: Boolean, siteId: String) {
        val map = mapOf(
            "type" to if (isSelf) "1" else "0",
            "goods_id" to id,
            "site_id" to siteId
        )
        AppApiService.getInstance().anchorNotLivingAddGoodsList(map,
            object : NetObserver<BaseResponse<Any>>(getApplication<Application>(), false) {
                override fun disposable(disposable: Disposable?) {
                    showDialog("请稍后...", c)
                }

                override fun onSuccess(entity: BaseResponse<Any>?) {
                    notLivingAddGoodsData.value = id
                    dismiss()
                }

                override fun onError(code: Int, msg: String?) {
                    dismiss()
                    MyToast.show(c, msg ?: "")
                }
            })
    }

    /**
     * Works like addGoods but sends no site_id. Success posts to the same LiveData, so that value
     * alone does not tell an add apart from a delete.
     */
    fun deleteGoods(id: String, c: Context, isSelf: Boolean) {
        val map = mapOf(
            "type" to if (isSelf) "1" else "0",
            "goods_id" to id
        )
        AppApiService.getInstance().anchorNotLivingDeleteGoodsList(map,
            object : NetObserver<BaseResponse<Any>>(getApplication<Application>(), false) {
                override fun disposable(disposable: Disposable?) {
                    showDialog("请稍后...", c)
                }

                override fun onSuccess(entity: BaseResponse<Any>?) {
                    notLivingAddGoodsData.value = id
                    dismiss()

                }

                override fun onError(code: Int, msg: String?) {
                    dismiss()
                    MyToast.show(c, msg ?: "")
                }
            })
    }


}
