/*
 * Backs the grass-planting screens. It sends requests through three API services, turns the
 * responses into list rows, and publishes them to observers through MutableLiveData fields. Each
 * paged list keeps its rows in a LinkedList owned by this view model, and its LiveData is
 * re-posted with that same list instance, so observers see every page loaded so far rather than
 * only the latest one. The paged loaders share one pattern: a refresh resets that loader's own
 * cursor, and a success clears the list (on refresh), appends the new rows and then advances the
 * cursor. Comment rows carry expander objects whose events come back here, either to grassCallBack
 * or to the like requests.
 */
package com.lorranor.live.thr.viewmodel

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.bx.shopMall.bean.MyFouncs
import com.bx.shopMall.net.AppApiService
import com.bx.shopMall.net.NetObserver
import com.lorranor.live.api.AppApiService as LiveApiService
import com.lorranor.live.api.NetObserver as LiveNetObserver
import com.lorranor.live.entity.MainGrassLiveBean
import com.lorranor.live.entity.response.MasterClickItemResponse
import com.lorranor.live.event.MassageEvent
import com.lorranor.live.thr.entity.GrassKtTopicBean
import com.lorranor.live.thr.entity.GrassLiveBean
import com.lorranor.live.thr.entity.MsgDetail
import com.lorranor.live.thr.expand.GrassBaseExpand
import com.lorranor.live.thr.expand.GrassChildCommentExpand
import com.lorranor.live.thr.expand.GrassCommentExpand
import com.lorranor.live.thr.expand.GrassExpandBean
import com.lorranor.live.thr.expand.GrassFourPictureExpand
import com.lorranor.live.thr.expand.GrassHorizontalVideoExpand
import com.lorranor.live.thr.expand.GrassLiveExpand
import com.lorranor.live.thr.expand.GrassMultiplePictureExpand
import com.lorranor.live.thr.expand.GrassSinglePictureExpand
import com.lorranor.live.thr.net.NetObserver as ThrNetObserver
import com.lorranor.live.thr.net.ThrApiService
import com.lorranor.live.ui.dynamic.entity.CommentBean
import com.lorranor.live.ui.dynamic.entity.CommentData
import com.lorranor.live.ui.dynamic.entity.DynamicSortBean
import com.lorranor.live.ui.dynamic.entity.Evaluate
import com.lorranor.live.ui.live.base.BaseViewModel
import com.lorranor.live.utils.Constant
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.entity.GetMsg
import com.star.baselibrary.entity.GressTag
import com.star.baselibrary.util.GsonUtils
import com.star.baselibrary.util.MyToast

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

import java.util.LinkedList

class GrassViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Receives the text "sure" after a like made through grassListLike succeeds.
     */
    val grassLiveData by lazy { MutableLiveData<String>() }
    val grassDeleteLiveData by lazy { MutableLiveData<String>() }
    /**
     * Holds recommendation items from every page loaded by getRecommendList. recommendLiveData
     * always carries this same instance.
     */
    val recommendListData by lazy { LinkedList<GetMsg.ListBean>() }
    val recommendLiveData by lazy { MutableLiveData<LinkedList<GetMsg.ListBean>>() }

    /**
     * Set only when a topic-detail response carries a non-null payload.
     */
    val grassTopicLiveData by lazy { MutableLiveData<GrassKtTopicBean>() }
    val grassTopicFollowLiveData by lazy { MutableLiveData<String>() }

    /**
     * Rows of the followed feed built by getFollowList. Each row pairs an item with its
     * render_type and the expander chosen for that type.
     */
    val followList by lazy { LinkedList<GrassExpandBean<MyFouncs.ListDTO>>() }
    /**
     * Live-room rows built by getGrassLive. grassListLiveData is always posted with this instance.
     */
    val grassLiveList by lazy { LinkedList<GrassExpandBean<GrassLiveBean>>() }

    val grassListLiveData by lazy { MutableLiveData<LinkedList<GrassExpandBean<GrassLiveBean>>>() }
    /**
     * Top-level comment rows built by getGrassCommentList. Each comment holds its replies as its
     * own child rows.
     */
    val grassCommentList by lazy { LinkedList<GrassExpandBean<CommentData>>() }
    val grassCommentListLiveData by lazy { MutableLiveData<LinkedList<GrassExpandBean<CommentData>>>() }
    /**
     * Total comment count reported by the server. It is posted as 0 when the response has no data.
     */
    val grassCommentSizeLiveData by lazy { MutableLiveData<Int>() }
    val grassDetailLiveData by lazy { MutableLiveData<MsgDetail>() }
    val grassDetailErrorLiveData by lazy { MutableLiveData<String>() }
    val commentDetailLiveData by lazy { MutableLiveData<CommentData>() }
    val followLiveData by lazy { MutableLiveData<LinkedList<GrassExpandBean<MyFouncs.ListDTO>>>() }
    /**
     * sortList and sortLiveGrassList hold tag entries, and normally only one entry in each is
     * marked select. They are rebuilt by getSort and getLiveSort, and re-marked by sortSelectItem
     * and sortLiveSelectItem.
     */
    val sortList by lazy { LinkedList<DynamicSortBean>() }
    val sortLiveData by lazy { MutableLiveData<List<DynamicSortBean>>() }
    val sortLiveGrassList by lazy { LinkedList<DynamicSortBean>() }
    val sortLiveGrassData by lazy { MutableLiveData<List<DynamicSortBean>>() }
    /**
     * Each list has its own paging cursor, so the lists page independently. page, sortPage,
     * recommendPage and commentPage are 1-based page indexes. liveOffset counts live rows already
     * loaded.
     */
    private var page = 1
    private var sortPage = 1
    private var recommendPage = 1
    private var commentPage = 1
    private var liveOffset = 0


    /**
     * Receives click and long-click events from the comment and reply rows built in
     * getGrassCommentList. It is called with ?.invoke, so while it is null those events are
     * dropped.
     */
    var grassCallBack: ((position: Int, item: Any?, typeItem: Any) -> Unit)? = null

    fun setGrassCallBackResult(c: (position: Int, item: Any?, typeItem: Any) -> Unit) {
        grassCallBack = c
    }

    /**
     * Loads a page of the followed feed. index picks the endpoint. With 6 or 7, the topic list is
     * called with topic_id (0 when topicId is null), and 7 also adds render_type 7. Any other
     * index, including null, calls the plain feed with no topic. For example, index 6 with topicId
     * 12 sends page_index, page_size and topic_id 12, and no render_type.
     */
    fun getFollowList(isRefresh: Boolean, topicId: Int?, index: Int?) {
        // A refresh restarts at page 1. Otherwise it requests the page after the last successful
        // load, because page only advances in onSuccess.
        page = if (isRefresh) 1 else page
        val hashMap = HashMap<String, Any>()
        hashMap["page_index"] = page
        hashMap["page_size"] = Constant.pageSize
        if (index != null && (index == 7 || index == 6)) {
            hashMap["topic_id"] = topicId ?: 0
            if (index == 7)
                hashMap["render_type"] = index
            AppApiService.getInstance()
                .getMyFouncsTopicList(
                    hashMap,
                    object : NetObserver<BaseResponse<MyFouncs>>(getApplication(), false) {
                        override fun onSuccess(str: BaseResponse<MyFouncs>?) {
                            // When the response has no data, nothing is cleared or posted, so the
                            // previous rows stay on screen.
                            str?.data?.let { data->
                                if (isRefresh) { followList.clear() }
                                // The page advances even when the list is null or empty. So after
                                // a refresh that returns no items, the next load still asks for
                                // page 2.
                                page += 1
                                data.list?.let { list->
                                    list.indices.forEach {
                                        // Picks the row layout from render_type: 1 gives a single
                                        // picture, 2, 3, 5 and 6 give multiple pictures, 4 gives
                                        // four pictures, and any other value gives a horizontal
                                        // video.
                                        val item: GrassBaseExpand<MyFouncs.ListDTO> = when (list[it].render_type) {
                                            1 -> GrassSinglePictureExpand()
                                            2, 3, 5, 6 -> GrassMultiplePictureExpand()
                                            4 -> GrassFourPictureExpand()
                                            else -> GrassHorizontalVideoExpand()
                                        }.apply {
                                            // Every expander gets the whole list from this
                                            // response, not just its own item.
                                            grassVideoList = data.list
                                        }
                                        followList.add(
                                            GrassExpandBean(
                                                list[it],
                                                list[it].render_type,
                                                item
                                            )
                                        )
                                    }
                                }
                                // Posts the same accumulated instance each time. LiveData accepts
                                // a value assignment only on the main thread.
                                followLiveData.value = followList
                            }

                        }

                        override fun disposable(dis: Disposable?) {
                        }

                        override fun onError(code: Int, msg: String?) {
                            MyToast.show(context, msg ?: "")
                        }
                    })
        } else {
            AppApiService.getInstance()
                .getMyFouncs(
                    hashMap,
                    object : NetObserver<BaseResponse<MyFouncs>>(getApplication(), false) {
                        override fun onSuccess(str: BaseResponse<MyFouncs>?) {
                            str?.data?.let { data->
                                if (isRefresh) { followList.clear() }
                                page += 1
                                data.list?.let { list->
                                    list.indices.forEach {
                                        val item: GrassBaseExpand<MyFouncs.ListDTO> = when (list[it].render_type) {
                                            1 -> GrassSinglePictureExpand()
                                            2, 3, 5, 6 -> GrassMultiplePictureExpand()
                                            4 -> GrassFourPictureExpand()
                                            else -> GrassHorizontalVideoExpand()
                                        }.apply {
                                            grassVideoList = data.list
                                        }
                                        followList.add(
                                            GrassExpandBean(
                                                list[it],
                                                list[it].render_type,
                                                item
                                            )
                                        )
                                    }
                                }
                                followLiveData.value = followList
                            }

                        }

                        override fun disposable(dis: Disposable?) {
                        }

                        override fun onError(code: Int, msg: String?) {
                        }
                    })
        }

    }


    /**
     * Toggles the like on a feed item, keyed by fcmid. On success it posts a MassageEvent through
     * EventBus so other subscribers can update that item. The event's Bundle carries the adapter
     * position under "p", 0 under "i", and the id under "id" (0 when id is null).
     */
    fun grassListLike(id: Int?, position: Int, c: Context) {
        val map = mapOf("fcmid" to id)
        ThrApiService.getInstance()
            .onClickLike(map, object : ThrNetObserver<BaseResponse<Any>>(getApplication(), false) {
                override fun disposable(dis: Disposable?) {
                    // The loading dialog opens when the request is subscribed. Both onSuccess and
                    // onError dismiss it.
                    showDialog("请稍后...", c)
                }

                override fun onSuccess(str: BaseResponse<Any>?) {
                    val event = MassageEvent<Any>()
                    event.data = Bundle().apply {
                        putInt("p", position)
                        putInt("i", 0)
                        putInt("id", id ?: 0)
                    }
                    event.msg = event.PLANTING_GRASS_SHORT_LIKE
                    EventBus.getDefault().post(event)
                    grassLiveData.value = "sure"
                    dismiss()
                }

                override fun onError(code: Int, msg: String?) {
                    MyToast.show(context, msg ?: "")
                    dismiss()

                }
            })
    }

    fun deleteGrass(id: Int?, position: Int, c: Context, listPosition: Int) {
    }


    /**
     * Fetches the details of a topic. A response without data leaves grassTopicLiveData unchanged,
     * and a failure does nothing.
     */
    fun getTopicDetail(topicId: Int) {
        val map = mapOf("topic_id" to topicId)
        ThrApiService.getInstance()
            .grassTopicDetail(
                map,
                object : ThrNetObserver<BaseResponse<GrassKtTopicBean>>(getApplication(), false) {
                    override fun disposable(dis: Disposable?) {
                    }

                    override fun onSuccess(str: BaseResponse<GrassKtTopicBean>?) {
                        Log.d("种草话题详情==",GsonUtils.toJson(str?.data))
                        str?.data?.let {
                            grassTopicLiveData.value = it
                        }
                    }

                    override fun onError(code: Int, msg: String?) {
                    }
                })
    }

    /**
     * Sends a follow request for a topic. A failure shows the server message as a toast.
     */
    fun followTopic(tagId: Int?) {
        val map = mapOf("topic_id" to tagId)
        ThrApiService.getInstance()
            .grassTopicFollow(
                map,
                object : ThrNetObserver<BaseResponse<String>>(getApplication(), false) {
                    override fun disposable(dis: Disposable?) {
                    }

                    override fun onSuccess(str: BaseResponse<String>?) {
                        // Posts the returned data as it is, so observers can receive null.
                        grassTopicFollowLiveData.value = str?.data
                    }

                    override fun onError(code: Int, msg: String?) {
                        MyToast.show(context,msg?: "")
                    }
                })
    }

    /**
     * Marks only the entry at select and clears every other entry, then re-posts the same list.
     * For example, select 2 on four tags gives false, false, true, false. An index outside the
     * list leaves no entry selected.
     */
    val sortSelectItem: (Int) -> Unit = { select ->
        sortList.forEachIndexed { index, dynamicSortBean ->
            dynamicSortBean.select = index == select
        }
        sortLiveData.value = sortList

    }

    /**
     * Applies the same single-selection rule to the live-category entries.
     */
    val sortLiveSelectItem: (Int) -> Unit = { select ->
        sortLiveGrassList.forEachIndexed { index, dynamicSortBean ->
            dynamicSortBean.select = index == select
        }
        sortLiveGrassData.value = sortLiveGrassList

    }

    /**
     * Requests the tag list with page_index sortPage and page_size "20", sent as a string.
     */
    fun getSort() {
        val map = mapOf("page_index" to sortPage, "page_size" to "20")
        ThrApiService.getInstance()
            .getGressTag(
                map,
                object : ThrNetObserver<BaseResponse<GressTag>>(getApplication(), false) {
                    override fun disposable(dis: Disposable) {

                    }

                    override fun onSuccess(str: BaseResponse<GressTag>) {
                        // The list is rebuilt from scratch on every success, with the first tag
                        // pre-selected. Any selection made through sortSelectItem is replaced when
                        // the list reloads.
                        sortList.clear()
                        // When data or its list is null, nothing is added, and an empty list is
                        // posted.
                        str.data?.list?.forEachIndexed { index, bean ->
                            val fistS = index == 0
                            sortList.add(DynamicSortBean(bean.tag_name, fistS, bean.tag_id))
                        }
                        sortLiveData.value = sortList
                    }

                    override fun onError(code: Int, msg: String) {

                    }
                })
    }

    /**
     * Loads the live categories. Each category becomes an entry with its name and id, and the
     * first entry is pre-selected. A response without data posts an empty list.
     */
    fun getLiveSort() {
        LiveApiService.getInstance().getGrassLiveSort(
            object : LiveNetObserver<BaseResponse<List<MainGrassLiveBean>>>(getApplication(), false) {
                override fun disposable(dis: Disposable?) {

                }

                override fun onSuccess(str: BaseResponse<List<MainGrassLiveBean>>?) {
                    sortLiveGrassList.clear()
                    str?.data?.forEachIndexed { index, bean ->
                        sortLiveGrassList.add(
                            DynamicSortBean(
                                bean.name,
                                index == 0,
                                bean.id
                            )
                        )
                    }

                    sortLiveGrassData.value = sortLiveGrassList
                }

                override fun onError(code: Int, msg: String?) {
                    MyToast.show(context, msg ?: "")
                }
            })
    }


    /**
     * Writes page_index and page_size into the caller's map. A map passed in again gets these two
     * keys overwritten with the current page.
     */
    fun getRecommendList(map: HashMap<String, Any>, isRefresh: Boolean) {
        recommendPage = if (isRefresh) 1 else recommendPage
        map["page_index"] = recommendPage
        map["page_size"] = Constant.pageSize
        ThrApiService.getInstance()
            .getFouncsMsg(map, object : ThrNetObserver<BaseResponse<GetMsg>>(getApplication(), false) {
                override fun disposable(dis: Disposable?) {
                }

                override fun onSuccess(str: BaseResponse<GetMsg>?) {
                    // On refresh the list is cleared before data is checked. So a refresh that
                    // returns no data posts an empty list.
                    if (isRefresh) {
                        recommendListData.clear()
                    }
                    str?.data?.let { data ->
                        recommendListData.addAll(data.list)
                        // The cursor advances only when data is present, so a response without
                        // data makes the next call request the same page again.
                        recommendPage += 1

                    }
                    recommendLiveData.value = recommendListData
                }

                override fun onError(code: Int, msg: String?) {
                    MyToast.show(context, msg ?: "")
                }

            })
    }


    /**
     * 获取直播
     */
    fun getGrassLive(isRefresh: Boolean, keyID: Int) {
        // The live list pages by item offset rather than by page number. A refresh starts at 0,
        // and each success adds the number of rows returned. For example, pages of 10 and then 8
        // rows produce offsets 0, 10 and 18.
        liveOffset = if (isRefresh) 0 else liveOffset
        val map = mapOf("offset" to liveOffset, "room_second_channel" to keyID)
        LiveApiService.getInstance()
            .getGrassLiveList(
                map,
                object :
                    LiveNetObserver<BaseResponse<LinkedList<GrassLiveBean>>>(getApplication(), false) {
                    override fun disposable(dis: Disposable?) {

                    }

                    override fun onSuccess(str: BaseResponse<LinkedList<GrassLiveBean>>) {
                        if (isRefresh) {
                            grassLiveList.clear()
                        }
                        str.data?.let { data ->
                            for (index in data.indices) {
                                grassLiveList.add(
                                    GrassExpandBean(
                                        data[index],
                                        0,
                                        GrassLiveExpand().apply { this.keyID = keyID })
                                )
                            }
                            liveOffset += data.size
                        }
                        grassListLiveData.value = grassLiveList
                    }

                    override fun onError(code: Int, msg: String?) {
                        MyToast.show(context, msg ?: "")
                    }
                })
    }


    /**
     * 获取种草直播详情
     */
    fun getGrassDetail(id: Int) {
        val map = mapOf("msg_id" to id)
        LiveApiService.getInstance()
            .msgDetail(
                map,
                object : LiveNetObserver<BaseResponse<MsgDetail>>(getApplication(), false) {
                    override fun disposable(dis: Disposable?) {

                    }

                    // Only a non-null payload is posted. A response without data produces no
                    // update on either LiveData.
                    override fun onSuccess(str: BaseResponse<MsgDetail>?) {
                        str?.data?.let {
                            grassDetailLiveData.value = it
                        }
                    }

                    // Errors go to a separate LiveData instead of a toast, so the observing screen
                    // decides how to react. msg may be null.
                    override fun onError(code: Int, msg: String?) {
                        grassDetailErrorLiveData.value = msg
                    }
                })
    }


    /**
     * 获取评论列表
     */
    fun getGrassCommentList(isRefresh: Boolean, id: Int) {
        // A refresh restarts the comments at page 1. The cursor advances only when the response
        // contains a list.
        commentPage = if (isRefresh) 1 else commentPage
        // Comments are requested for one feed item, identified by fcmid.
        val map = mapOf("fcmid" to id, "page_index" to commentPage, "page_size" to Constant.pageSize)
        LiveApiService.getInstance()
            .grassCommentList(
                map,
                object : LiveNetObserver<BaseResponse<CommentBean>>(getApplication(), false) {
                    override fun disposable(dis: Disposable?) {

                    }

                    override fun onSuccess(str: BaseResponse<CommentBean>?) {
                        if (isRefresh) {
                            grassCommentList.clear()
                        }
                        str?.data?.let { data ->
                            data.list?.let List@{ list ->
                                commentPage += 1
                                list.forEach { commentData ->
                                    commentData.commentItem = LinkedList()
                                    commentData.evaluate?.forEach { evaluate ->
                                        commentData.commentItem?.add(
                                            GrassExpandBean(
                                                evaluate,
                                                3535,
                                                GrassChildCommentExpand().apply {
                                                    // For reply rows, "childClick" and "childLongClick"
                                                    // go unchanged to grassCallBack. "childLike" sends a
                                                    // like for the reply's id (0 when item is not an
                                                    // Evaluate), shows a toast for the new state, and
                                                    // calls grassLike with the row position and that
                                                    // state. Any other event name is ignored.
                                                    this.setGrassCallBackResult { position, item, typeItem ->
                                                        when (typeItem) {
                                                            "childClick", "childLongClick" -> {
                                                                grassCallBack?.invoke(
                                                                    position,
                                                                    item,
                                                                    typeItem
                                                                )
                                                            }
                                                            "childLike" -> {
                                                                commentMassageLike(
                                                                    (item as? Evaluate)?.id ?: 0
                                                                ) { islo ->
                                                                    MyToast.show(
                                                                        context,
                                                                        if (islo) "点赞成功" else "取消成功"
                                                                    )
                                                                    grassLike(position, islo)
                                                                }
                                                            }
                                                        }
                                                    }
                                                })
                                        )
                                    }
                                    grassCommentList.add(
                                        GrassExpandBean(
                                            commentData,
                                            3534,
                                            GrassCommentExpand().apply {
                                                // For top-level comment rows, "click" and
                                                // "longClick" go to grassCallBack. "like" sends
                                                // commentLike for the comment's id (0 when item is
                                                // not a CommentData) and then calls grassLike with
                                                // the new state.
                                                this.setGrassCallBackResult { position, item, typeItem ->
                                                    when (typeItem) {
                                                        "click", "longClick" -> {
                                                            grassCallBack?.invoke(
                                                                position,
                                                                item,
                                                                typeItem
                                                            )
                                                        }
                                                        "like" -> {
                                                            commentLike(
                                                                (item as? CommentData)?.id ?: 0
                                                            ) { islo ->
                                                                MyToast.show(
                                                                    context,
                                                                    if (islo) "点赞成功" else "取消成功"
                                                                )
                                                                grassLike(position, islo)
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        )

                                    )
                                }
                            }
                        }
                        // Both values are posted even when the response had no data. After a
                        // refresh, observers then get an empty list and a count of 0.
                        grassCommentListLiveData.value = grassCommentList
                        grassCommentSizeLiveData.value = str?.data?.count ?: 0
                    }

                    override fun onError(code: Int, msg: String?) {
                        MyToast.show(context, msg ?: "")
                    }

                })
    }

    /**
     * 发表评论
     */
    fun sendCommentGrass(map: Map<String, Any>, callBack: () -> Unit) {
        // Runs callBack only after the server accepts the comment. A failure shows a toast and
        // does not run callBack.
        LiveApiService.getInstance()
            .sendComments(map, object : LiveNetObserver<BaseResponse<Any>>(getApplication(), false) {
                override fun disposable(dis: Disposable?) {
                }

                override fun onSuccess(str: BaseResponse<Any>?) {
                    callBack()
                }

                override fun onError(code: Int, msg: String?) {
                    MyToast.show(context, msg ?: "")
                }

            })
    }

    /**
     * 回复评论
     */
    fun sendLeaveCommentGrass(map: Map<String, Any>, callBack: () -> Unit) {
        // Posts a reply to a comment. callBack runs only on success, and a failure shows a toast.
        LiveApiService.getInstance()
            .evaluateMsg(map, object : LiveNetObserver<BaseResponse<Any>>(getApplication(), false) {
                override fun disposable(dis: Disposable?) {
                }

                override fun onSuccess(str: BaseResponse<Any>?) {
                    callBack()
                }

                override fun onError(code: Int, msg: String?) {
                    MyToast.show(context, msg ?: "")
                }

            })
    }

    /**
     * 删除
     */
    fun deleteCommentGrass(map: Map<String, Any?>, callBack: () -> Unit) {
        // The map allows null values, unlike the other request maps here. callBack runs only on
        // success.
        LiveApiService.getInstance()
            .deleteComments(map, object : LiveNetObserver<BaseResponse<Any>>(getApplication(), false) {
                override fun disposable(dis: Disposable?) {
                }

                override fun onSuccess(str: BaseResponse<Any>?) {
                    callBack()
                }

                override fun onError(code: Int, msg: String?) {
                    MyToast.show(context, msg ?: "")
                }

            })
    }


    /**
     * 获取评论详情
     */

    fun getGrassCommentDetaolList(id: Int) {
        val map = mapOf("commentid" to id)
        ThrApiService.getInstance()
            .grassCommentDetailList(
                map,
                object : ThrNetObserver<BaseResponse<CommentData>>(getApplication(), false) {
                    override fun disposable(dis: Disposable?) {
                    }

                    override fun onSuccess(str: BaseResponse<CommentData>?) {

                        // Posts the payload even when it is null, so observers of
                        // commentDetailLiveData must handle a null value.
                        commentDetailLiveData.value = str?.data
                    }

                    override fun onError(code: Int, msg: String?) {
                        MyToast.show(context, msg ?: "")
                    }

                })
    }


    /**
     * 删除评价
     */
    fun evaluateDel(map: Map<String, Any>, callBack: () -> Unit) {
        // Deletes a reply. callBack runs only on success, so the caller updates its rows only once
        // the server has confirmed.
        LiveApiService.getInstance()
            .evaluateDels(map, object : LiveNetObserver<BaseResponse<Any>>(getApplication(), false) {
                override fun disposable(dis: Disposable?) {
                }

                override fun onSuccess(str: BaseResponse<Any>?) {
                    callBack()
                }

                override fun onError(code: Int, msg: String?) {
                    MyToast.show(context, msg ?: "")
                }

            })
    }

    /**
     * 关注
     */
    fun follow(userId: String, c: Context, callBack: (Int) -> Unit) {
        // Follows or unfollows a user. The dialog opens on subscription and closes on both
        // outcomes. callBack receives the status from the response, or 0 when it is missing.
        val map = mapOf("user_id" to userId)
        LiveApiService.getInstance()
            .masterFollow(
                map,
                object :
                    LiveNetObserver<BaseResponse<MasterClickItemResponse>>(getApplication(), false) {
                    override fun disposable(dis: Disposable) {
                        showDialog("请稍后...", c)
                    }

                    override fun onSuccess(str: BaseResponse<MasterClickItemResponse>?) {
                        callBack(str?.data?.status ?: 0)
                        dismiss()
                    }

                    override fun onError(code: Int, msg: String?) {
                        dismiss()
                        // This error path uses a different MyToast class from the rest of this
                        // view model, and it shows the toast on the Context c passed in.
                        com.lorranor.live.view.new_view.MyToast.show(c, msg ?: "")
                    }
                })
    }

    /**
     * 点赞评论
     */
    fun commentLike(id: Int, callBack: (Boolean) -> Unit) {
        val map = mapOf("commentid" to id)
        LiveApiService.getInstance()
            .onClickLike(map, object : LiveNetObserver<BaseResponse<*>>(getApplication(), false) {
                override fun onSuccess(t: BaseResponse<*>) {
                    try {
                        // The like state is read by turning data into text and then into an Int: 1
                        // means liked, and any other integer means not liked. For example, 1 gives
                        // true and 0 gives false. When the text is not an integer, including a
                        // null data value, the exception is caught, and callBack never runs, so no
                        // toast appears and grassLike is not called.
                        val z = t.data.toString().toInt() == 1
                        callBack(z)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun disposable(dis: Disposable) {

                }

                override fun onError(code: Int, msg: String) {
                    com.lorranor.live.view.new_view.MyToast.show(context, msg)
                }

            })
    }

    /**
     * 点赞评论回复
     */
    fun commentMassageLike(id: Int, callBack: (Boolean) -> Unit) {
        // Likes a reply, keyed by commentmsgid.
        val map = mapOf("commentmsgid" to id)
        LiveApiService.getInstance()
            .evaluateLive(map, object : LiveNetObserver<BaseResponse<*>>(getApplication(), false) {
                override fun onSuccess(t: BaseResponse<*>) {
                    try {
                        // Uses the same rule as commentLike: the integer 1 means liked, any other
                        // integer means not liked, and text that is not an integer skips callBack
                        // entirely.
                        val z = t.data.toString().toInt() == 1
                        callBack(z)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun disposable(dis: Disposable) {

                }

                override fun onError(code: Int, msg: String) {
                    com.lorranor.live.view.new_view.MyToast.show(context, msg)
                }

            })
    }

}
