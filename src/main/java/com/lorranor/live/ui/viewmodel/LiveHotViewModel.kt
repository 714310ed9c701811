/*
 * View model for a hot-live screen that loads a banner, a paged hot-live list, a rank nav tree and
 * a paged PK list, and publishes each through LiveData. getSlider always goes on to getHotLive,
 * whether the banner loads or fails, so that a refresh can insert the stored banner as a flipper
 * row. getHotLive merges recommend rows, the banner, a blank filler and hot items into
 * liveListData and wraps each item with an expand chosen by its itemViewType. offset and oldOffset
 * stop a load-more from repeating a page, and dataResult is invoked when a load ends without new
 * data being published.
 */
package com.lorranor.live.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.lorranor.live.api.AppApiService
import com.lorranor.live.api.NetObserver
import com.lorranor.live.entity.response.HotLiveBannerResponse
import com.lorranor.live.entity.response.HotLiveListInfo
import com.lorranor.live.entity.response.NavTreeResponse
import com.lorranor.live.entity.response.bean.HotLiveListBean
import com.lorranor.live.entity.response.bean.LiveHotPkBean
import com.lorranor.live.ui.live.base.BaseViewModel
import com.lorranor.live.ui.live.expand.LiveBlankExpand
import com.lorranor.live.ui.live.expand.LiveExpandBean
import com.lorranor.live.ui.live.expand.LiveFlipperExpend
import com.lorranor.live.ui.live.expand.LiveListExpend
import com.lorranor.live.ui.live.expand.LivePkListExpend
import com.lorranor.live.utils.GsonUtils
import com.lorranor.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import io.reactivex.disposables.Disposable
import java.util.LinkedList

class LiveHotViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Publishes liveListData itself, the same LinkedList object, which keeps growing across pages
     * until a refresh clears it.
     */
    val liveData by lazy {
        MutableLiveData<List<LiveExpandBean<HotLiveListBean>>>()
    }
    var bannerData: HotLiveBannerResponse? = null
    val bannerLiveData by lazy {
        MutableLiveData<HotLiveBannerResponse>()
    }
    val liveListData by lazy {
        LinkedList<LiveExpandBean<HotLiveListBean>>()
    }
    /**
     * Holds only hotList items, so its size is the server offset for the next page.
     */
    internal val liveHotList by lazy {
        LinkedList<HotLiveListBean>()
    }
    internal var offset = 0
    /**
     * Offset of the last request started; -1 lets the next request through.
     */
    private var oldOffset = -1
    val rankListData by lazy {
        LinkedList<NavTreeResponse>()
    }
    val rankLiveData by lazy {
        MutableLiveData<List<NavTreeResponse>>()
    }
    val pkListLiveData by lazy {
        MutableLiveData<List<LiveExpandBean<LiveHotPkBean>>>()
    }
    val pkList by lazy {
        LinkedList<LiveExpandBean<LiveHotPkBean>>()
    }
    private var pkPage = 1

    fun getSlider(isRefresh:Boolean, romeType:Int){
        // Both callbacks call getHotLive, so a failed banner request still loads the list, just
        // without a banner row.
        AppApiService.getInstance().getSlider(null,object :
            NetObserver<BaseResponse<HotLiveBannerResponse>>(getApplication(), false) {
            override fun onSuccess(entity: BaseResponse<HotLiveBannerResponse>?) {
                if (entity?.data != null){
                    bannerData = entity.data
                    bannerLiveData.value = bannerData
                }
                getHotLive(isRefresh,romeType)
            }

            override fun disposable(disposable: Disposable) {
            }

            override fun onError(code: Int, msg: String) {
                getHotLive(isRefresh,romeType)
            }
        })
    }

    internal fun getHotLive(isRefresh:Boolean,romeType:Int) {
        // A load-more stops here when the last page added no hot items. Example: a refresh gets 20
        // items, so offset is 20 and oldOffset is 0. The next load-more requests offset 20. If
        // that page is empty, offset stays 20 and equals oldOffset, so later load-mores only call
        // dataResult.
        if (!(isRefresh || offset != oldOffset)) {
            dataResult?.invoke()
            return
        }
        offset = if (isRefresh) 0 else offset
        // Recorded before the request, so a second load-more at the same offset does not repeat
        // it unless the request failed.
        oldOffset = offset
        val map = mapOf<String, Any?>("offset" to offset)
        AppApiService.getInstance().getNewHotLiveList(map, object : NetObserver<HotLiveListInfo?>(getApplication(), false) {
            override fun disposable(disposable: Disposable) {

            }


            override fun onError(code: Int, msg: String?) {
                // Resets the guard so a retry at the same offset is allowed.
                oldOffset = -1
                MyToast.show(context, msg ?: "")
                dataResult?.invoke()
            }

            override fun onSuccess(t: HotLiveListInfo?) {
                // Cleared only on success, so a failed refresh keeps the old rows on screen.
                if (isRefresh){
                    liveListData.clear()
                    liveHotList.clear()
                }
                val list = LinkedList<HotLiveListBean>()
                if (t?.data != null){
                    if (t.data.recommendOne != null){
                        // Converts recommendOne to a list of HotLiveListBean through a JSON round
                        // trip.
                        list.addAll(GsonUtils.getInsatance().jsonToList(GsonUtils.getInsatance()
                            .beanToJson(t.data.recommendOne), HotLiveListBean::class.java))
                    }
                    // The banner row goes in only on refresh, after the recommendOne rows.
                    if (bannerData != null && isRefresh){
                        val baseBean = HotLiveListBean()
                        baseBean.itemViewType = 1
                        baseBean.response = bannerData
                        list.add(baseBean)
                    }
                    if (t.data.recommendTwo != null){
                        val preList = GsonUtils.getInsatance().jsonToList(GsonUtils.getInsatance()
                            .beanToJson(t.data.recommendTwo), HotLiveListBean::class.java)
                        list.addAll(preList)
                        // A single recommendTwo item is followed by a type-2 row, which
                        // LiveBlankExpand renders.
                        if (preList.size == 1){
                            val baseBean = HotLiveListBean()
                            baseBean.itemViewType = 2
                            list.add(baseBean)
                        }
                    }
                    if (t.data.hotList != null){

                        list.addAll(t.data.hotList)
                        liveHotList.addAll(t.data.hotList)
                        // Counts hot items only. Recommend, banner and blank rows do not move the
                        // offset.
                        offset = liveHotList.size
                    }

                    for (i in list.indices) {
                        // Preloads each cover into the Glide cache before the list is shown.
                        Glide.with(context).load(list[i].cover_url).preload()
                        liveListData.add(
                            LiveExpandBean(
                                list[i], list[i].itemViewType,
                                when (list[i].itemViewType) {
                                    0 -> {
                                        LiveListExpend().apply { roomType = romeType }
                                    }
                                    1 -> {
                                        LiveFlipperExpend()
                                    }
                                    2 -> {
                                        LiveBlankExpand()
                                    }
                                    else -> {
                                        LiveListExpend().apply { roomType = romeType }
                                    }
                                }
                            )
                        )
                    }
                }
                // An empty load-more publishes nothing and only ends loading. A refresh publishes
                // even when it adds no rows.
                if (list.isEmpty() && !isRefresh){
                    dataResult?.invoke()
                }else {
                    liveData.value = liveListData
                }
            }
        })
    }

    /*发现排行*/
    fun getHotRank(navType: String){
        // Asks for nav tree id 0 of the given type. Errors are ignored, and the last published
        // rank list stays as it was.
        AppApiService.getInstance().getNavTree(mapOf("nav_type" to navType, "id" to 0),object : NetObserver<BaseResponse<List<NavTreeResponse>?>?>(getApplication(),false){
            override fun disposable(disposable: Disposable) {

            }

            override fun onError(code: Int, msg: String) {

            }

            override fun onSuccess(entity: BaseResponse<List<NavTreeResponse>?>?) {
                // Replaces the whole list, so a null data field publishes an empty list.
                rankListData.clear()
                if (entity?.data != null){
                    rankListData.addAll(entity.data!!)
                }
                rankLiveData.value = rankListData
            }

        })
    }

    /*pk列表*/
    fun getPkList(isRefresh: Boolean){
        // A refresh starts again at page 1. The page number only advances on success.
        if (isRefresh){
            pkPage = 1
        }
        AppApiService.getInstance().getPkList(mapOf("p" to pkPage),object : NetObserver<BaseResponse<List<LiveHotPkBean>>>(getApplication(),false){
            override fun disposable(disposable: Disposable?) {

            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(context,msg)
                dataResult?.invoke()
            }

            override fun onSuccess(entity: BaseResponse<List<LiveHotPkBean>>?) {

                if (isRefresh){
                    (pkListLiveData.value as MutableList<LiveExpandBean<LiveHotPkBean>>?)?.clear()
                }
                if (entity?.data != null){
                    for (item in entity.data!!){
                        pkList.add(LiveExpandBean(item,1,LivePkListExpend()))
                    }
                }
                pkListLiveData.value = pkList
                // Advances the page even if it came back empty.
                pkPage += 1
                // Ends loading after a refresh or when a page is empty. Other pages leave this to
                // the caller.
                if (entity?.data.isNullOrEmpty() || isRefresh){
                    dataResult?.invoke()
                }
            }

        })
    }
}
