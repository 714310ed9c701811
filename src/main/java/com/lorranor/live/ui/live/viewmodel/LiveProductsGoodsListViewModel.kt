/*
 * Loads a paged product list from either a live-room endpoint or a not-live endpoint into one
 * shared list, lets the screen toggle selection on items, and runs delete, pin-to-top and
 * selling-point edits on the chosen goods. The start lambda resets paging and picks the endpoint,
 * and both loaders append into allList and republish it through allLiveData. itemSelect and
 * itemHaveSelect read the same allList, so they reflect whatever the latest load left there.
 * Results of the edit calls reach observers through notLivingAddGoodsData and notLivingSellData.
 * Each edit call shows a wait dialog from its disposable callback and dismisses it on success or
 * error.
 */
package com.lorranor.live.ui.live.viewmodel

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.lorranor.live.api.AppApiService
import com.lorranor.live.api.NetObserver
import com.lorranor.live.ui.live.base.BaseViewModel
import com.lorranor.live.ui.live.entity.LivingGoodsBean
import com.lorranor.live.utils.Constant
import com.lorranor.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.GsonUtils
import io.reactivex.disposables.Disposable
import java.util.LinkedList

class LiveProductsGoodsListViewModel(application: Application):BaseViewModel(application) {
    /**
     * Next page to request. It advances only after a load returns at least one item, so an empty
     * page is requested again next time.
     */
    var page: Int = 1
    /**
     * Holds every loaded page. It is cleared on refresh or when page 1 loads, and the selection
     * flags live on its beans.
     */
    val allList : MutableList<LivingGoodsBean> by lazy {
        LinkedList<LivingGoodsBean>()
    }
    val notLivingAddGoodsData : MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }
    val notLivingSellData : MutableLiveData<Map<String,String>> by lazy {
        MutableLiveData<Map<String,String>>()
    }

    val allLiveData: MutableLiveData<List<LivingGoodsBean>> by lazy {
        MutableLiveData<List<LivingGoodsBean>>()
    }
    /**
     * Refresh resets page to 1 before the request, so the success handler also clears the list.
     * roomID is only sent on the live-room path.
     */
    val start : (refresh:Boolean,roomID:String,isNotLiving:Boolean) -> Unit ={refresh,roomID,isNotLiving->
        if(refresh){
            page=1
        }
        if(!isNotLiving){//直播时商品列表
            livingGetGoodsList(refresh,roomID)
        }else{
            notLivingGetGoodsList(refresh)
        }
    }
    /**
     * Toggles the item at pos, then joins the ids and goods types of every selected item with
     * commas. For example, with goods_id 7, 9 and 4, only 9 selected and pos 2, the result is ids
     * "9,4". An out-of-range pos toggles nothing, and with no selection both strings are empty.
     */
    val itemSelect : (pos:Int) -> Map<String,String> ={
        var ids: String = ""
        var goodsType: String = ""
        for((k,v) in allList.withIndex()){
            if(k ==it){
                v.select = !v.select
            }
            if(v.select){
                ids += "${v.goods_id}," //有选中id拼接
                goodsType += "${v.goods_type}," //有选中商品类型
            }
        }
        allLiveData.value = allList
        if(ids.isNotEmpty()){
            ids = ids.substring(0,ids.length -1)
        }
        if(goodsType.isNotEmpty()){
            goodsType = goodsType.substring(0,goodsType.length -1)
        }
        mapOf("ids" to ids,"goodsType" to goodsType)
    }
    /**
     * Returns true when any item in allList is selected. An empty list yields false.
     */
    val itemHaveSelect : ()  ->Boolean = {
        var haveSelect = false
        for(v in allList){
            if(v.select){
                haveSelect = true
            }
        }
        haveSelect
    }

    private fun notLivingGetGoodsList(isRefresh :Boolean ) {
        // Each page requests five times Constant.pageSize items.
        val map = mapOf("page" to  page,
            "pageSize" to Constant.pageSize  *5)
        AppApiService.getInstance().getNotLivingGoodsList(map, object : NetObserver<BaseResponse<List<LivingGoodsBean>>>(getApplication(),false){
            override fun onSuccess(entity: BaseResponse<List<LivingGoodsBean>>?) {
                Log.d("直播商品列表===",GsonUtils.toJson(entity?.data))
                // For example, if page 1 returns 5 items, the list is replaced, page becomes 2,
                // and the next non-refresh call appends page 2.
                if(isRefresh || page==1){
                    allList.clear()
                }
                entity?.data?.let {
                    if(it.size>0){
                        page += 1
                    }
                    allList.addAll(it)
                }
                allLiveData.value = allList
            }

            override fun disposable(disposable: Disposable?) {

            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(getApplication(),msg?:"")
                // Re-publishes the unchanged list so observers still get an update after a failed
                // load.
                allLiveData.value = allList
            }

        })
    }

    /**
     * Follows the same flow as notLivingGetGoodsList, with room_id added to the request.
     */
    private fun livingGetGoodsList(isRefresh :Boolean,roomID:String) {
        val map = mapOf("page" to  page,
            "pageSize" to Constant.pageSize  *5,
            "room_id" to roomID)
        AppApiService.getInstance().getLivingGoodsList(map, object : NetObserver<BaseResponse<List<LivingGoodsBean>>>(getApplication(),false){
            override fun onSuccess(entity: BaseResponse<List<LivingGoodsBean>>?) {
                Log.d("直播商品列表===",GsonUtils.toJson(entity?.data))
                if(isRefresh || page==1){
                    allList.clear()
                }
                entity?.data?.let {
                    if(it.size>0){
                        page += 1
                    }
                    allList.addAll(it)
                }
                allLiveData.value = allList
            }

            override fun disposable(disposable: Disposable?) {

            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(getApplication(),msg?:"")
                allLiveData.value = allList
            }

        })
    }
    /*删除选中商品*/
    fun deleteGoods(selectIds:String,shopType:String,c : Context) {
        val map = mapOf("type" to shopType,
            "goods_id" to selectIds,)
        // The wait dialog is shown from the disposable callback and dismissed in both outcomes. A
        // success posts a marker string to notLivingAddGoodsData.
        AppApiService.getInstance().anchorNotLivingDeleteGoodsList(map, object : NetObserver<BaseResponse<Any>>(getApplication(),false){
            override fun onSuccess(entity: BaseResponse<Any>?) {
                notLivingAddGoodsData.value = "failure"
                dismiss()
            }

            override fun disposable(disposable: Disposable?) {
                showDialog("请稍后...",c)
            }

            override fun onError(code: Int, msg: String?) {
                dismiss()
                MyToast.show(c,msg?:"")
            }

        })
    }
    /*置顶选中商品*/
    fun topGoods(ids:String,shopType:String,c : Context) {
        val map = mapOf("type" to shopType,
            "goods_id" to ids,)
        AppApiService.getInstance().anchorNotLivingTopGoods(map, object : NetObserver<BaseResponse<Any>>(getApplication(),false){
            override fun onSuccess(entity: BaseResponse<Any>?) {
                // Observers of notLivingAddGoodsData tell a pin from a delete by this string.
                notLivingAddGoodsData.value = "top"
                dismiss()
            }

            override fun disposable(disposable: Disposable?) {
                showDialog("请稍后...",c )
            }

            override fun onError(code: Int, msg: String?) {
                dismiss()
                MyToast.show(c,msg?:"")
            }

        })
    }
    /*编辑卖点*/
    fun editSellingPoint(id:String,content:String,c : Context,type:Int) {
        val map = mapOf("type" to type,
            "goods_id" to id,
            "content" to content,)
        AppApiService.getInstance().anchorNotLivingSetSell(map, object : NetObserver<BaseResponse<Any>>(getApplication(),false){
            override fun onSuccess(entity: BaseResponse<Any>?) {
                // On success, publishes the submitted id and content, not data from the server.
                val map = mapOf("id" to id,"content" to content)
                notLivingSellData.value = map
                dismiss()
            }

            override fun disposable(disposable: Disposable?) {
                showDialog("请稍后...",c )
            }
            override fun onError(code: Int, msg: String?) {
                dismiss()
                MyToast.show(c,msg?:"")
            }

        })
    }
}
