/*
 * Loads four paged live-room lists (recent, by nav type, nearby and shopping guide) from
 * AppApiService and exposes each through a MutableLiveData backed by a LinkedList that collects
 * the pages. Each loader resets on refresh and sends an offset. It turns the response items into
 * the list's bean type by a Gson JSON round trip, preloads each cover image, wraps each item in a
 * LiveExpandBean and publishes the same LinkedList instance. The next offset is the count of items
 * held: offset is shared by the recent, other and nearby loaders, while the shopping loader keeps
 * shoppingOffset. When a load-more returns nothing or a request fails, the other three loaders
 * invoke dataResult instead of publishing, while the recent loader always publishes and uses
 * oldOffset to skip repeat requests.
 */
package com.lorranor.live.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.lorranor.live.api.AppApiService
import com.lorranor.live.api.NetObserver
import com.lorranor.live.entity.response.ShoppingGuideBean
import com.lorranor.live.entity.response.bean.HotLiveListBean
import com.lorranor.live.thr.entity.GrassLiveBean
import com.lorranor.live.ui.live.base.BaseViewModel
import com.lorranor.live.ui.live.entity.LiveNearbyBean
import com.lorranor.live.ui.live.expand.LiveBaseExpand
import com.lorranor.live.ui.live.expand.LiveExpandBean
import com.lorranor.live.ui.live.expand.LiveListExpend
import com.lorranor.live.ui.live.expand.LiveNearbyListExpend
import com.lorranor.live.ui.live.expand.LiveShoppingGuideListExpend
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.GsonUtils
import com.lorranor.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import io.reactivex.disposables.Disposable
import java.util.LinkedList

class LiveRecentlyViewModel(application: Application) :BaseViewModel(application){
    /**
     * Offset for the next page; getRecentlyDetail, getOtherLiveList and getNearbyDetail each set
     * it to the size of their own list after adding items.
     */
    internal var offset = 0
    /**
     * Offset used only by getShoppingLiveList, kept apart from offset.
     */
    internal var shoppingOffset = 0
    /**
     * Offset sent by the last recent-list request; -1 means no request is recorded, so the next
     * load-more always hits the network.
     */
    private var oldOffset = -1
    /**
     * Observers receive liveRecentlyListData itself, so later adds change the list they already
     * hold.
     */
    val liveRecentlyData by lazy {
        MutableLiveData<List<LiveExpandBean<HotLiveListBean>>>()
    }
    val liveRecentlyListData by lazy {
        LinkedList<LiveExpandBean<HotLiveListBean>>()
    }

    /**
     * 附近列表
     */
    val liveNearbyData by lazy {
        MutableLiveData<List<LiveExpandBean<LiveNearbyBean>>>()
    }
    val liveNearbyListData by lazy {
        LinkedList<LiveExpandBean<LiveNearbyBean>>()
    }

    /**
     * 导购列表
     */
    val liveShoppingData by lazy {
        MutableLiveData<List<LiveExpandBean<ShoppingGuideBean>>>()
    }
    val liveShoppingListData by lazy {
        LinkedList<LiveExpandBean<ShoppingGuideBean>>()
    }

    /**
     * 其他列表
     */
    val liveOtherData by lazy {
        MutableLiveData<List<LiveExpandBean<HotLiveListBean>>>()
    }
    val liveOtherListData by lazy {
        LinkedList<LiveExpandBean<HotLiveListBean>>()
    }

    /**
     * Requests one page of the recent list and appends it to liveRecentlyListData.
     */
    fun getRecentlyDetail(isRefresh:Boolean,roomType:Int){
        // If offset still equals the offset last sent, the previous page either added nothing or
        // has not returned yet. For example, after a page at offset 20 comes back empty, offset
        // stays 20, so another load-more only republishes the current list.
        if (!isRefresh && offset==oldOffset){
            liveRecentlyData.value = liveRecentlyListData
            return
        }
        offset = if (isRefresh) 0 else offset
        // Recorded before the call so that a second call made while this one is pending hits the
        // guard above.
        oldOffset = offset
        val params = mapOf<String, Any>("offset" to oldOffset)
        val apiService = AppApiService.getInstance()
        apiService.getNearLiveList(params, object : NetObserver<BaseResponse<List<HotLiveListBean>>>(getApplication(),false) {
            override fun onSuccess(data: BaseResponse<List<HotLiveListBean>>?) {
                // Also clears when no items were held, so the first page always replaces stale
                // entries.
                if (isRefresh||offset==0){
                    liveRecentlyListData.clear()
                }
                val tempData = LinkedList<HotLiveListBean>()
                data?.let {
                    // The items are serialized to JSON and parsed back as HotLiveListBean, so
                    // fields map by their JSON names.
                    val list = it.data as List<*>?
                    list?.let {li->
                        tempData.addAll(GsonUtils.getInsatance().jsonToList(GsonUtils.getInsatance()
                            .beanToJson(li), HotLiveListBean::class.java))
                    }
                    for (index in 0 until tempData.size){
                        // Starts loading the cover image before the list is shown.
                        GlideUtil.getInstance().preload(context,tempData[index].cover_url)
                        val expand_bean = if (tempData[index].itemViewType==0){
                            LiveListExpend().apply {
                                this.roomType = roomType
                            }
                        }else{
                            LiveListExpend().apply {
                                this.roomType = roomType
                            }
                        }
                        // The item's itemViewType is passed into LiveExpandBean next to the expand
                        // object that carries roomType.
                        val expand = LiveExpandBean(tempData[index],
                            tempData[index].itemViewType,expand_bean)
                        liveRecentlyListData.add(expand)
                        // Offset tracks the held count: with 20 items held and 10 returned, the
                        // next request sends offset 30.
                        offset = liveRecentlyListData.size
                    }
                }
                liveRecentlyData.value = liveRecentlyListData
            }

            override fun onError(code: Int,msg:String?) {
                // Clears the guard so the same offset can be retried; the current list is still
                // published.
                oldOffset = -1
                liveRecentlyData.value = liveRecentlyListData
            }

            override fun disposable(d: Disposable?) {
            }
        })

    }

    /**
     * Loads a page of the list for nav_type id; there is no duplicate-request guard, and offset
     * resets to 0 on refresh.
     */
    fun getOtherLiveList(isRefresh: Boolean,id:Int,roomType:Int){
        offset = if (isRefresh) 0 else offset
        val params = mapOf<String, Any>(
            "offset" to offset,
            "nav_type" to id
        )
        val apiService = AppApiService.getInstance()
        apiService.liveList(params, object : NetObserver<BaseResponse<List<HotLiveListBean>>>(getApplication(),false) {
            override fun onSuccess(data: BaseResponse<List<HotLiveListBean>>?) {
                if (isRefresh){
                    liveOtherListData.clear()
                }
                val tempData = LinkedList<HotLiveListBean>()
                data?.let {
                    val list = it.data as List<*>?
                    list?.let {li->
                        tempData.addAll(GsonUtils.getInsatance().jsonToList(GsonUtils.getInsatance()
                            .beanToJson(li), HotLiveListBean::class.java))
                    }
                    for (index in 0 until tempData.size){
                        GlideUtil.getInstance().preload(context,tempData[index].cover_url)
                        val expand_bean = if (tempData[index].itemViewType==0){
                            LiveListExpend().apply {
                                this.roomType = roomType
                                // Each item's expand object keeps both roomType and the nav id it
                                // was loaded for.
                                this.ids = id
                            }
                        }else{
                            LiveListExpend().apply {
                                this.roomType = roomType
                                this.ids = id
                            }
                        }
                        val expand = LiveExpandBean(tempData[index],
                            tempData[index].itemViewType,expand_bean)
                        liveOtherListData.add(expand)
                        offset = liveOtherListData.size
                    }
                }
                // An empty load-more does not republish; dataResult is invoked if it is set. An
                // empty refresh still publishes the cleared list.
                if (tempData.isEmpty() && !isRefresh){
                    dataResult?.invoke()
                }else{
                    liveOtherData.value = liveOtherListData
                }
            }

            override fun onError(code: Int,msg:String?) {
                // Shows the server message, or an empty string when it is null, then signals
                // through dataResult.
                MyToast.show(context,msg?:"")
                dataResult?.invoke()
            }

            override fun disposable(d: Disposable?) {

            }
        })
    }

    /**
     * 获取附近列表
     */
    fun getNearbyDetail(isRefresh: Boolean,map: Map<String, Any>,roomType: Int){
        val apiService = AppApiService.getInstance()
        apiService.nearbyLiveList(map, object : NetObserver<BaseResponse<List<LiveNearbyBean>>>(getApplication(),false) {
            override fun onSuccess(data: BaseResponse<List<LiveNearbyBean>>?) {
                if (isRefresh){
                    liveNearbyListData.clear()
                }
                val tempData = LinkedList<LiveNearbyBean>()
                // The response data is cast to a list and passed through the same JSON round trip
                // into LiveNearbyBean.
                tempData.addAll(GsonUtils.getInsatance().jsonToList(GsonUtils.getInsatance()
                    .beanToJson(data?.data as List<*>?), LiveNearbyBean::class.java))
                for (index in 0 until tempData.size){
                    GlideUtil.getInstance().preload(context,tempData[index].cover_url)
                    val expand_bean = if (tempData[index].itemViewType==0){
                        LiveNearbyListExpend().apply {
                            this.roomType = roomType
                        }
                    }else{
                        LiveNearbyListExpend().apply {
                            this.roomType = roomType
                        }
                    }
                    val expand = LiveExpandBean(tempData[index],
                        tempData[index].itemViewType,expand_bean)
                    liveNearbyListData.add(expand)
                    offset = liveNearbyListData.size
                }
                // Same rule as the other list: an empty load-more invokes dataResult instead of
                // publishing.
                if (tempData.isEmpty() && !isRefresh){
                    dataResult?.invoke()
                }else{
                    liveNearbyData.value = liveNearbyListData
                }
            }

            override fun onError(code: Int,msg:String?) {
                MyToast.show(context,msg?:"")
                dataResult?.invoke()
            }

            override fun disposable(d: Disposable?) {
            }
        })
    }

    /**
     * 获取导购列表
     */
    fun getShoppingLiveList(isRefresh: Boolean){
        // room_second_channel is always sent as 0 here.
        shoppingOffset = if (isRefresh) 0 else shoppingOffset
        val params = mapOf<String, Any>(
            "offset" to shoppingOffset,
            "room_second_channel" to 0
        )
        val apiService = AppApiService.getInstance()
        apiService.getGrassLiveList(params,
            object : NetObserver<BaseResponse<LinkedList<GrassLiveBean>>>(getApplication(),false) {
            override fun onSuccess(entity: BaseResponse<LinkedList<GrassLiveBean>>) {
                if (isRefresh){
                    liveShoppingListData.clear()
                }
                val tempData = LinkedList<ShoppingGuideBean>()
                entity.let {
                    // The response holds GrassLiveBean items; they are read back as
                    // ShoppingGuideBean through JSON, so only fields with matching JSON names
                    // carry over.
                    tempData.addAll(GsonUtils.getInsatance().jsonToList(GsonUtils.getInsatance()
                        .beanToJson(it.data), ShoppingGuideBean::class.java))
                }
                for (index in 0 until tempData.size){
                    GlideUtil.getInstance().preload(context,tempData[index].cover_url)
                    val expand_bean = if (tempData[index].itemViewType==0){
                        LiveShoppingGuideListExpend()
                    }else{
                        LiveShoppingGuideListExpend()
                    }
                    val expand = LiveExpandBean(tempData[index],
                        tempData[index].itemViewType,expand_bean)
                    liveShoppingListData.add(expand)
                    // With 15 items held after this page, the next load-more sends offset 15.
                    shoppingOffset = liveShoppingListData.size
                }
                // An empty load-more invokes dataResult; otherwise liveShoppingData gets the whole
                // list.
                if (tempData.isEmpty() && !isRefresh){
                    dataResult?.invoke()
                }else{
                    liveShoppingData.value = liveShoppingListData
                }
            }

            // On failure the list stays as it was, and the toast plus dataResult let the caller
            // stop its loading state.
            override fun onError(code: Int,msg:String?) {
                MyToast.show(context,msg?:"")
                dataResult?.invoke()
            }

            override fun disposable(d: Disposable?) {
            }
        })
    }


}
