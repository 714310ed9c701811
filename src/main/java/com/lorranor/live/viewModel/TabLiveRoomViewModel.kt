/*
 * Loads paged live-room lists for several tabs and runs the steps that come before entering a
 * room, reporting results through one shared callback and a set of LiveData fields. Each list
 * loader resets or advances its own offset (or page number for PK) and sends a request. On success
 * it clears its backing list when that offset is still at the start, appends the page, publishes
 * the list and reports through callBack whether the page had items. The hot, recently visited and
 * show lists all publish to liveLiveData, so an observer sees whichever of them loaded last. Room
 * entry goes checkRoom, then optionally payMoney, then enterRoom, which packs the room data into a
 * Bundle for the callback.
 */
package com.lorranor.live.viewModel

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.lorranor.live.api.AppApiService
import com.lorranor.live.api.LiveNetObserver
import com.lorranor.live.api.NetObserver
import com.lorranor.live.entity.response.ShoppingGuideBean
import com.lorranor.live.entity.response.bean.EnterRoomBean
import com.lorranor.live.entity.response.bean.HotLiveListBean
import com.lorranor.live.entity.response.bean.LiveHotPkBean
import com.lorranor.live.entity.response.bean.VerifyRoomBean
import com.lorranor.live.ui.live.base.BaseViewModel
import com.lorranor.live.ui.live.entity.LiveNearbyBean
import com.lorranor.live.utils.GsonUtils
import com.lorranor.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import io.reactivex.disposables.Disposable
import java.util.LinkedList

class TabLiveRoomViewModel(private val application: Application) : BaseViewModel(application) {
    /**
     * Single listener for every result, where the first argument tags the event: "isLoadMore"
     * carries a Boolean that is true when the page had items, "checkRoom" carries the
     * VerifyRoomBean, and "enterRoom" carries a Bundle. List loads pass an empty room id.
     */
    internal var callBack: ((from: String, any: Any?, roomId: String) -> Unit)? = null
    val liveLiveData by lazy { MutableLiveData<List<HotLiveListBean>>() }
    val pkLiveLiveData by lazy { MutableLiveData<List<LiveHotPkBean>>() }
    /**
     * Backing lists keep every page loaded since the last refresh; the LiveData fields are given
     * these same list objects, not copies.
     */
    internal val hotLiveListData: MutableList<HotLiveListBean> by lazy { LinkedList<HotLiveListBean>() }
    internal val recentlyLiveListData: MutableList<HotLiveListBean> by lazy { LinkedList<HotLiveListBean>() }
    val nearbyLiveListData by lazy { MutableLiveData<List<LiveNearbyBean>>() }
    val shoppingLiveListData by lazy { MutableLiveData<List<ShoppingGuideBean>>() }
    internal val showLiveListData: MutableList<HotLiveListBean> by lazy { LinkedList<HotLiveListBean>() }
    internal val pkLiveListData: MutableList<LiveHotPkBean> by lazy { LinkedList<LiveHotPkBean>() }
    internal val nearbyListData: MutableList<LiveNearbyBean> by lazy { LinkedList<LiveNearbyBean>() }
    internal val shoppingListData: MutableList<ShoppingGuideBean> by lazy { LinkedList<ShoppingGuideBean>() }
    /**
     * Extra amount added to each list's offset when a load-more request is built: the items the
     * caller already lists. After a response the offset is the count loaded here.
     */
    var existOffset: Int = 0
    /**
     * Per-list offsets, each sent as the "offset" parameter; after a response with non-null data
     * each is set to its list's size.
     */
    internal var hotOffset: Int = 0
    internal var recentlyOffset: Int = 0
    internal var nearbyOffset: Int = 0
    internal var shoppingOffset: Int = 0
    internal var showOffset: Int = 0
    /**
     * The PK list is paged by page number starting at 1, not by offset, and ignores existOffset.
     */
    internal var pkPage: Int = 1

    fun setCallBackResult(c: ((from: String, any: Any?, roomId: String) -> Unit)) {
        callBack = c
    }

    //获取热门列表
    fun getHotLive(isRefresh: Boolean) {
        // Example: after a first page of 20 items hotOffset is 20; with existOffset 5 a load-more
        // sends offset 25, and if 20 more arrive the offset becomes 40, the list size.
        hotOffset = if (isRefresh) 0 else hotOffset + existOffset
        val map = mapOf("offset" to hotOffset)
        AppApiService.getInstance().getTabHotLiveList(map, object :
            NetObserver<BaseResponse<List<HotLiveListBean>?>>(application, false) {
            override fun onSuccess(entity: BaseResponse<List<HotLiveListBean>?>?) {
                Log.e("=======热门====", GsonUtils.getInsatance().beanToJson(entity?.data))
                entity?.data?.let {
                    // Reads the field when the response arrives, so the list is cleared for a
                    // refresh, or when offset is still 0 because nothing has been loaded.
                    if (hotOffset == 0) {
                        hotLiveListData.clear()
                    }
                    // An empty page leaves the list and LiveData untouched, so observers are not
                    // notified; only the callback reports it, with false.
                    if (it.isNotEmpty()) {
                        hotLiveListData.addAll(it)
                        dataIntegration(hotLiveListData)
                    }
                    // The offset is updated before the callback runs, so a load started from
                    // inside the callback already sees the new offset.
                    hotOffset = hotLiveListData.size
                    callBack?.invoke("isLoadMore", it.isNotEmpty(), "")
                }
            }

            override fun disposable(disposable: Disposable) {

            }

            override fun onError(code: Int, msg: String) {

            }
        })
    }

    //获取最近访问列表
    fun getRecentlyList(isRefresh: Boolean) {
        recentlyOffset = if (isRefresh) 0 else recentlyOffset + existOffset
        // Sends "api_v" as "v2" alongside the offset; the response has the same HotLiveListBean
        // list type as the hot tab.
        val map = mapOf("offset" to recentlyOffset,
            "api_v" to "v2"
        )
        // The result fills recentlyLiveListData and shares liveLiveData with the hot and show
        // lists.
        AppApiService.getInstance().getNearLiveList(map, object :
            NetObserver<BaseResponse<List<HotLiveListBean>?>>(application, false) {
            override fun onSuccess(entity: BaseResponse<List<HotLiveListBean>?>?) {
                entity?.data?.let {
                    if (recentlyOffset == 0) {
                        recentlyLiveListData.clear()
                    }
                    if (it.isNotEmpty()) {
                        recentlyLiveListData.addAll(it)
                        dataIntegration(recentlyLiveListData)
                    }
                    // The callback runs before recentlyOffset is updated, so a load started from
                    // inside it still sees the previous offset.
                    callBack?.invoke("isLoadMore", it.isNotEmpty(), "")
                    recentlyOffset = recentlyLiveListData.size
                }

            }

            override fun disposable(disposable: Disposable) {

            }

            override fun onError(code: Int, msg: String) {

            }
        })
    }

    //获取附近列表
    fun getNearbyList(isRefresh: Boolean) {
        nearbyOffset = if (isRefresh) 0 else nearbyOffset + existOffset
        val map = mapOf(
            "offset" to nearbyOffset
        )
        AppApiService.getInstance().nearbyLiveList(map, object :
            NetObserver<BaseResponse<List<LiveNearbyBean>?>>(application, false) {
            override fun onSuccess(entity: BaseResponse<List<LiveNearbyBean>?>?) {
                entity?.data?.let {
                    if (nearbyOffset == 0) {
                        nearbyListData.clear()
                    }
                    if (it.isNotEmpty()) {
                        nearbyListData.addAll(it)
                        // Publishes to its own LiveData, unlike the hot, recently visited and show
                        // lists.
                        nearbyLiveListData.value = nearbyListData
                    }
                    callBack?.invoke("isLoadMore", it.isNotEmpty(), "")
                    // This is the item count. It is recomputed even for an empty page, so it
                    // cannot move past the loaded data.
                    nearbyOffset = nearbyListData.size
                }
            }

            override fun disposable(disposable: Disposable?) {

            }

            override fun onError(code: Int, msg: String?) {

            }
        })
    }


    //获取购物达人
    fun getShoppongList(isRefresh: Boolean) {
        shoppingOffset = if (isRefresh) 0 else shoppingOffset + existOffset
        val map = mapOf(
            "offset" to shoppingOffset
        )
        AppApiService.getInstance().shoppingLiveList(map, object :
            NetObserver<BaseResponse<List<ShoppingGuideBean>?>>(application, false) {
            override fun onSuccess(entity: BaseResponse<List<ShoppingGuideBean>?>?) {
                entity?.data?.let {
                    if (shoppingOffset == 0) {
                        shoppingListData.clear()
                    }
                    if (it.isNotEmpty()) {
                        shoppingListData.addAll(it)
                        shoppingLiveListData.value = shoppingListData
                    }
                    callBack?.invoke("isLoadMore", it.isNotEmpty(), "")
                    shoppingOffset = shoppingListData.size
                }
            }

            override fun disposable(disposable: Disposable?) {

            }

            override fun onError(code: Int, msg: String?) {

            }
        })
    }

    //获取PK热播列表
    fun getPkList(isRefresh: Boolean) {
        // Example: a refresh requests p=1, and each later call requests 2, 3 and so on; the number
        // advances when the request is built, before any response.
        pkPage = if (isRefresh) 1 else pkPage + 1
        val map = mapOf(
            "p" to pkPage
        )
        AppApiService.getInstance().getPkList(map, object : NetObserver<BaseResponse<List<LiveHotPkBean>?>>(application, false) {
            override fun onSuccess(entity: BaseResponse<List<LiveHotPkBean>?>?) {
                entity?.data?.let {
                    // Page 1 means a refresh, so the accumulated list is cleared before the new
                    // page is added.
                    if (pkPage == 1) {
                        pkLiveListData.clear()
                    }
                    if (it.isNotEmpty()) {
                        pkLiveListData.addAll(it)
                        pkLiveLiveData.value = pkLiveListData
                    }
                    // No offset is stored afterwards; paging depends only on pkPage.
                    callBack?.invoke("isLoadMore", it.isNotEmpty(), "")
                }
            }

            override fun disposable(disposable: Disposable) {

            }

            override fun onError(code: Int, msg: String) {

            }
        })
    }

    //获取热播|附近|购物达人直播内容列表

    fun getShowList(isRefresh: Boolean, id: Int) {
        // The offset and list are shared by every nav type id, so a call with a new id and
        // isRefresh false continues from the previous id's offset.
        showOffset = if (isRefresh) 0 else showOffset + existOffset
        val map = mapOf("offset" to showOffset,
            "nav_type" to id, "api_v" to "v2")
        AppApiService.getInstance().liveList(map, object :
            NetObserver<BaseResponse<List<HotLiveListBean>?>>(application, false) {
            override fun onSuccess(entity: BaseResponse<List<HotLiveListBean>?>?) {
                entity?.data?.let {
                    if (showOffset == 0) {
                        showLiveListData.clear()
                    }
                    if (it.isNotEmpty()) {
                        showLiveListData.addAll(it)
                        dataIntegration(showLiveListData)
                    }
                    callBack?.invoke("isLoadMore", it.isNotEmpty(), "")
                    showOffset = showLiveListData.size
                }

            }
            override fun disposable(disposable: Disposable) {

            }
            override fun onError(code: Int, msg: String?) {

            }
        })
    }

    //进入房间之前检测是否要付费
    fun checkRoom(roomId: String, from: String?, c: Context) {
        // Shows a progress dialog that stays up until the verify response or error; a later
        // enterRoom dismisses it again on its own result.
        showDialog("直播间中...", c, false)
        val map = mapOf(
            "room_id" to roomId
        )
        AppApiService.getInstance().getVerifyRoom(map, object : LiveNetObserver<BaseResponse<VerifyRoomBean?>>(application, false) {
            override fun onSuccess(entity: BaseResponse<VerifyRoomBean?>?) {
                // A response without data still dismisses the dialog but sends no callback.
                entity?.let {
                    it.data?.let { b ->
                        callBack?.invoke("checkRoom", b, roomId)
                    }
                }
                dismiss()
            }

            override fun onError(code: Int, msg: String?) {
                dismiss()
                MyToast.show(c, msg ?: "")
            }

            override fun disposable(disposable: Disposable) {

            }
        })
    }

    //付费购买门票
    fun payMoney(
        roomId: String, roomType: String?, from: String?, roomJump: String) {
        // Only the room id is sent; roomType, from and roomJump are carried through to enterRoom.
        val map = mapOf(
            "room_id" to roomId
        )
        AppApiService.getInstance().livepaa(map, object : LiveNetObserver<BaseResponse<Any?>>(application, false) {
            override fun onSuccess(entity: BaseResponse<Any?>?) {
                // A successful payment goes straight on to entering the room with an empty
                // password and typeMsg, without reading the response body.
                enterRoom(roomId, "", roomType, "", from, roomJump)
            }

            override fun disposable(disposable: Disposable) {

            }

            override fun onError(code: Int, msg: String?) {
                dismiss()
                // A null message is shown as an empty string.
                MyToast.show(context, msg ?: "")
            }
        })
    }

    fun enterRoom(
        roomId: String, password: String, roomType: String?,
        typeMsg: String?, from: String?, roomJump: String) {
        val map = mapOf(
            "room_id" to roomId,
            "password" to password
        )
        AppApiService.getInstance().getEnterRoom(map, object : LiveNetObserver<BaseResponse<EnterRoomBean?>>(application, false) {
            override fun onSuccess(entity: BaseResponse<EnterRoomBean?>?) {
                // The dialog is dismissed first, so it closes even when the response carries no
                // data and no callback is sent.
                dismiss()
                val bundle = Bundle()
                entity?.data?.let {
                    // The whole EnterRoomBean travels as JSON text under "enterRoom", with the
                    // other arguments as plain strings; a null room leaves "cover" null.
                    bundle.putString("enterRoom", GsonUtils.getInsatance().beanToJson(it))
                    bundle.putString("typeMsg", typeMsg)
                    bundle.putString("from", from)
                    bundle.putString("roomJump", roomJump)
                    bundle.putString("roomType", roomType)
                    bundle.putString("cover", it.room?.cover_url)
                    callBack?.invoke("enterRoom", bundle, roomId)
                }

            }

            override fun disposable(disposable: Disposable) {

            }

            override fun onError(code: Int, msg: String?) {
                dismiss()
                MyToast.show(context, msg ?: "")
            }
        })
    }

    fun dataIntegration(list: List<HotLiveListBean>?) {
        // Assigning value is only valid on the main thread and hands observers this list object
        // itself, which later pages keep mutating.
        liveLiveData.value = list
    }
}
