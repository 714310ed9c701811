/*
 * Backs the feed, post-detail, comment, circle and topic screens. Each public call builds a
 * request map, hands it to AppApiService (or ThrApiService for one comment detail) with an
 * observer, and results come back through the MutableLiveData fields below. Most responses go to
 * separate observer classes built with this view model, the Application and the call's position or
 * index; a few are handled inline, where they write LiveData and show toasts directly. Shared
 * state is the per-list page counters and the filter fields (type, is_recommend, extend_type,
 * circle_id, topic_id and the is* flags). Set those fields before calling getList, which reads
 * them to pick both the page counter and the endpoint.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.lifecycle.MutableLiveData

import com.lorranor.live.api.AppApiService
import com.lorranor.live.api.NetObserver
import com.lorranor.live.application.MyApplication
import com.lorranor.live.entity.response.MyFollowResponse
import com.lorranor.live.entity.response.RecommendListResponse
import com.lorranor.live.entity.response.ShareResponse
import com.lorranor.live.thr.net.ThrApiService
import com.lorranor.live.ui.dynamic.entity.CommentData
import com.lorranor.live.ui.dynamic.entity.ConfessionData
import com.lorranor.live.ui.dynamic.entity.Data
import com.lorranor.live.ui.dynamic.entity.DynamicData
import com.lorranor.live.ui.dynamic.entity.DynamicItemBean
import com.lorranor.live.ui.dynamic.entity.DynamicSortBean
import com.lorranor.live.ui.dynamic.entity.FollowBean
import com.lorranor.live.ui.dynamic.entity.ImgsDetail
import com.lorranor.live.ui.dynamic.entity.Msgdetail
import com.lorranor.live.ui.dynamic.expand.DynamicBaseExpand
import com.lorranor.live.ui.dynamic.expand.DynamicDetailBaseExpand
import com.lorranor.live.ui.live.base.BaseViewModel
import com.lorranor.live.ui.live.entity.CircleInfoBean
import com.lorranor.live.ui.live.entity.MyCircleBean
import com.lorranor.live.utils.Constant
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.AppConfig
import com.star.baselibrary.util.GsonUtils

import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

/**
 * Each network observer created here gets getApplication() as its context, so requests never hold
 * a screen's Context unless a method takes one explicitly.
 */
class DynamicViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Page counter for the nearby feed only; getList resets it to 1 on refresh and otherwise sends
     * it unchanged, because nothing in this class increments it.
     */
    internal var page : Int = 1
    /**
     * Shared by every getList path that is neither nearby nor index 4, so the circle, topic and
     * general feeds all page through this one counter.
     */
    internal var otherPage = 1
    internal var confessionPage = 1

    /**
     * Used only by topicList; reset to 1 on refresh.
     */
    internal var topicPage = 1

    /**
     * Used only by getCommentList; a refresh restarts it at 1 whichever post id is passed.
     */
    internal var commentPage = 1
    internal var compositePage: Int = 1
    internal var searchPage : Int = 1
    internal var userCenterPage = 1
    internal var myFollowPage = 1
    /**
     * Sent by getCircleRecomed but never reset or advanced in this class, so it stays at 1 unless
     * code elsewhere in the module changes it.
     */
    internal var circleRecomedPage = 1

    var isComposite = false
    /**
     * getList checks these flags in the order nearby, circle, topic, so when more than one is true
     * the earliest wins.
     */
    var isNearby = false
    var isOneCircle = false
    var isOneTipic = false

    /**
     * Sent as "type" by both getList and getUserCenterList, so changing it for one screen also
     * affects the other's next request.
     */
    var type : String = "2"

    var is_recommend  = 0
    var extend_type = 1//1 动态0视频

    /**
     * circle_id and topic_id go into every getList map, even as empty strings, whichever endpoint
     * the flags select.
     */
    var circle_id : String = ""
    var topic_id : String = ""

    /**
     * sortLiveData is always set to the same sortList instance, so observers receive one mutable
     * list that later calls change in place.
     */
    val sortLiveData by lazy { MutableLiveData<List<DynamicSortBean>>() }
    val sortList by lazy { mutableListOf<DynamicSortBean>() }
    /**
     * These list and LiveData pairs are declared here, but apart from sortList, nothing in this
     * class adds to the lists.
     */
    val commentLiveData by lazy { MutableLiveData<List<CommentData>>() }
    val commentList by lazy { mutableListOf<CommentData>() }
    val dynamicLiveData by lazy { MutableLiveData<List<DynamicData>>() }
    val dynamicList by lazy { mutableListOf<DynamicData>() }


    val userDynamicLiveData by lazy { MutableLiveData<List<DynamicData>>() }
    val userDynamicList by lazy { mutableListOf<DynamicData>() }

    val compositeLiveData by lazy { MutableLiveData<List<DynamicData>>() }
    val compositeList by lazy { mutableListOf<DynamicData>() }

    val searchLiveData by lazy { MutableLiveData<List<DynamicData>>() }
    val searchList by lazy { mutableListOf<DynamicData>() }

    val confessionLiveData by lazy { MutableLiveData<List<ConfessionData>>() }
    val confessionList by lazy { mutableListOf<ConfessionData>() }

    val circleRecomedLiveData by lazy { MutableLiveData<MyCircleBean>() }

    val deleteCommentLiveData by lazy { MutableLiveData<Int>() }

    val evaluateDelLiveData by lazy { MutableLiveData<Int>() }


    /**
     * Written by both dynamicCommentDetailList and grassCommentDetailListList, and set to null on
     * either one's error, so whichever response arrives last decides the value.
     */
    val commentDetailLiveData by lazy { MutableLiveData<CommentData>() }

    val topicLiveData by lazy { MutableLiveData<List<Data>>() }
    val topicList by lazy { mutableListOf<Data>() }


    val dynamicDetailLiveData by lazy { MutableLiveData<DynamicDetailBaseExpand<Msgdetail>>() }//动态详情

    val sendWhisperLiveData by lazy { MutableLiveData<String>() }

    val likeDynamicLiveData by lazy { MutableLiveData<String>() }

    /**
     * These String LiveData act as signals. The only one set in this class is
     * dynamicTopicHeadFollowComment, which gets "Y" after a topic follow call.
     */
    val blockingDynamicLiveData by lazy { MutableLiveData<String>() }

    val dynamicComment by lazy { MutableLiveData<String>() }

    val dynamicToUserComment by lazy { MutableLiveData<String>() }

    val dynamicCircleHeadFollowComment by lazy { MutableLiveData<String>() }
    val dynamicTopicHeadFollowComment by lazy { MutableLiveData<String>() }

    val delDynamic by lazy { MutableLiveData<String>() }

    //获取圈子详情
    val circleHeadInfo by lazy { MutableLiveData<CircleInfoBean>() }
    /**
     * Set by getFollowData on success; an error only shows a toast and keeps the previous value.
     */
    val followLiveData by lazy { MutableLiveData<MyFollowResponse>() }
    val updateFollowLiveData by lazy { MutableLiveData<List<RecommendListResponse>>() }
    val userSearchFollowLiveData by lazy { MutableLiveData<FollowBean>() }

    // 获取话题详情
    val getTopdetailLiveData by lazy { MutableLiveData<Data>() }

    // 动态信息
    val dynamicBeanLiveData by lazy { MutableLiveData<DynamicItemBean>() }

    /**
     * Tab labels for the sort bar; getSortData preselects the one at index 0.
     */
    private val sortListData = arrayListOf("最新","附近","圈子","声音")

    /**
     * Marks only the item whose index equals the given position as selected. For example, position
     * 2 with four items selects only the third. A position outside the list selects nothing, and
     * the same list is then republished.
     */
    val sortSelectItem: (position: Int)-> Unit  = {
        sortList.forEachIndexed { i, rankingBean ->
            rankingBean.select = i == it
        }
        sortLiveData.value = sortList
    }

    /**
     * Clears before rebuilding, so repeated calls never duplicate tabs; every call also resets the
     * selection back to the first tab.
     */
    fun getSortData(){
        sortList.clear()
        sortListData.forEachIndexed { index, data ->
            val sortBean = DynamicSortBean(data,index == 0,0)
            sortList.add(sortBean)
        }
        sortLiveData.value = sortList
    }

    /**
     * Chooses the page counter and then the endpoint. Example: isNearby false, isOneCircle true,
     * index 4 sends myFollowPage to the circle endpoint, while index 0 would send otherPage. A
     * refresh writes 1 into the chosen counter before it is read.
     */
    fun getList(isRefresh: Boolean,index:Int) {
        val page = if (isNearby){
            this@DynamicViewModel.page = if (isRefresh)1 else this.page
            this@DynamicViewModel.page
        }else{
            if (index == 4){
                myFollowPage = if (isRefresh)1 else myFollowPage
                myFollowPage
            }else{
                otherPage = if (isRefresh)1 else otherPage
                otherPage
            }
        }
        // location is longitude first, then latitude: AppConfig.lng 120.1 and lat 30.2 give
        // "120.1,30.2". page_size comes from Constant.pageSize.
        val map = mapOf("type" to type, "page_index" to page,
            "page_size" to Constant.pageSize, "is_recommend" to is_recommend, "extend_type" to extend_type, "circle_id" to  circle_id, "topic_id" to  topic_id, "location" to AppConfig.lng.toString()+ "," +AppConfig.lat)

        // The when checks the flags before index, so index 4 reaches getMyFollowDynamic only when
        // all three flags are false.
        when {
            isNearby -> {
                getDynamicNearby(isRefresh, map, index)
            }
            isOneCircle -> {//某个圈子
                getDynamicCircleList(isRefresh, map, index)
            }
            isOneTipic -> {//某个话题
                newTopicList(isRefresh, map, index)
            }
            index == 4 -> {//首页我关注的
                getMyFollowDynamic(isRefresh, map, index)
            }
            else -> {
                getDynamicOther(isRefresh, map, index)
            }
        }
    }

    /**
     * Unlike the other, follow and nearby paths, the topic and circle list requests are sent
     * without checking for a logged-in user id.
     */
    private fun newTopicList(isRefresh: Boolean, map: Map<String, Any>, index: Int) {
        AppApiService.getInstance().newTopicList(
            map,
            NewTopicListObserver(
                this,
                isRefresh,
                index,
                getApplication(), false
            )
        )
    }

    /**
     * Sends the room id as "room_id"; the observer gets the id and the item's expand, which may be
     * null.
     */
    internal fun checkRoomStats(i:Int, expand:DynamicBaseExpand?){
        val map = mapOf("room_id" to i)
        AppApiService.getInstance().getVerifyRoom(
            map,
            RoomStatsObserver(
                this,
                i,
                expand,
                getApplication(), false
            )
        )
    }

    private fun getDynamicCircleList(isRefresh: Boolean, map: Map<String, Any>, index: Int) {
        AppApiService.getInstance().dynamicCircleList(
            map,
            DynamicCircleListObserver(
                this,
                isRefresh,
                index,
                getApplication(), false
            )
        )
    }

    /**
     * Without a login user id this returns before any request, so no observer runs and the
     * LiveData keep their old values; the same holds for the follow and nearby paths.
     */
    private fun getDynamicOther(isRefresh: Boolean, map: Map<String, Any>, index: Int) {
        if (TextUtils.isEmpty(MyApplication.getInstance().getLoginUserId())) return
        AppApiService.getInstance().getDynamicCircle(
            map,
            DynamicOtherObserver(
                this,
                isRefresh,
                index,
                getApplication(), false
            )
        )
    }

    private fun getMyFollowDynamic(isRefresh: Boolean, map: Map<String, Any>, index: Int) {
        if (TextUtils.isEmpty(MyApplication.getInstance().getLoginUserId())) return
        AppApiService.getInstance().getMyFollowDynamic(
            map,
            MyFollowDynamicObserver(
                this,
                isRefresh,
                index,
                getApplication(), false
            )
        )
    }

    private fun getDynamicNearby(isRefresh: Boolean, map: Map<String, Any?>, index: Int) {
        if (TextUtils.isEmpty(MyApplication.getInstance().getLoginUserId())) return
        AppApiService.getInstance().getDynamicCircleNearby(
            map,
            DynamicNearbyObserver(
                this,
                isRefresh,
                index,
                getApplication(), false
            )
        )
    }

    /**
     * Stops playback and zeroes playVoiceTime on every item except the one at position, then
     * starts that one with its msgdetail. A position outside the list stops all items. The chosen
     * item's playVoiceTime is left as it was.
     */
    internal fun startVoice(position: Int, list: MutableList<DynamicData>) {
        list.forEachIndexed { i, dynamicData ->
            if (position != i) {//不是点击的item全部关闭播放声音
                dynamicData.playVoice = false
                dynamicData.playVoiceTime = 0L
                dynamicData.expand?.stopVoice()
            } else {
                        list[i].playVoice = true
                        list[i].expand?.startVoice(list[i].msgdetail, i)
            }
        }
    }

    fun sendWhisper(map: Map<String, Any?>, context: Context) {
        AppApiService.getInstance().sendWhisper(map, SendWhisperObserver(this, context, getApplication(), false))
    }

    /**
     * The callback here takes a nullable ShareResponse, while the callback for getGrassShareDetail
     * takes a non-null one.
     */
    fun getShareDetail(map: Map<String, Any?>, callBack: (ShareResponse?)->Unit) {
        AppApiService.getInstance().getShareParams(map, ShareDetailObserver(this, callBack, getApplication(), false))
    }

    fun getGrassShareDetail(map: Map<String, Any?>, callBack: (ShareResponse)->Unit) {
        AppApiService.getInstance().getGrassShareParams(map, DynamicGrassShareObserver(this, callBack, getApplication(), false))
    }

    fun getTopdetail(id: Int){
        val map = mapOf("topic_id" to id)
        AppApiService.getInstance().getTopdetail(map, object : NetObserver<BaseResponse<Data>>(getApplication(), false) {
            override fun onSuccess(entity: BaseResponse<Data>?) {
                getTopdetailLiveData.value = entity?.data
            }

            override fun onError(code: Int, msg: String?) {
                // A null msg is shown as an empty string rather than skipping the toast.
                MyToast.show(context, msg?:"")
            }

            override fun disposable(disposable: Disposable?) {

            }

        })
    }

    fun followTopic(id: Int){
        val map = mapOf("topic_id" to id)
        AppApiService.getInstance().followTopic(map, object : NetObserver<BaseResponse<Any>>(getApplication(), false) {
            override fun onSuccess(entity: BaseResponse<Any>?) {
                // Only a data value equal to the String "0" selects the unfollow toast; any other
                // value, including null or a number, selects the follow toast. The "Y" signal is
                // posted in both cases.
                MyToast.show(context, if ("0" == entity?.data) "取消关注成功" else "关注成功")
                dynamicTopicHeadFollowComment.value = "Y"
            }

            override fun onError(code: Int, msg: String?) {
                MyToast.show(context, msg?:"")
            }

            override fun disposable(disposable: Disposable?) {

            }
        })
    }

    //某个关注的取消关注
    fun followCircle(circleId: Int,position: Int,index: Int) {
        // The circle id, list position and index go to FollowCircleObserver together with the
        // request.
        val map = mapOf("circle_id" to circleId)
        AppApiService.getInstance().followCircle(
            map,
            FollowCircleObserver(
                this,
                position,
                index,
                circleId,
                getApplication(), false
            )
        )
    }

    fun likeDynamic(map:Map<String, Int?>,context:Context,position: Int,index:Int) {
        // The same map is both the request body and an argument to the observer, so the response
        // handler can read the values that were sent.
        AppApiService.getInstance().likeDynamic(
            map,
            LikeDynamicObserver(
                this,
                context,
                position,
                index,
                map,
                getApplication(), false
            )
        )
    }

    fun blockingDynamic(map: Map<String, Any?>,context:Context,position: Int,index: Int){
        AppApiService.getInstance().blockingDynamic(
            map,
            BlockingDynamicObserver(
                this,
                context,
                position,
                index,
                map,
                getApplication(), false
            )
        )
    }

    fun confessionList(isRefresh : Boolean){
        // Returns silently when there is no login user id, before the page counter is touched.
        if (TextUtils.isEmpty(MyApplication.getInstance().getLoginUserId()))return
        confessionPage = if (isRefresh)1 else confessionPage
        val map = mapOf("page_size" to Constant.pageSize, "page_index" to confessionPage)
        AppApiService.getInstance().confessionList(map, ConfessionListObserver(this, isRefresh, getApplication(), false))

    }

    fun topicList(isRefresh : Boolean){
        if (TextUtils.isEmpty(MyApplication.getInstance().getLoginUserId()))return
        topicPage = if (isRefresh)1 else topicPage
        // Topic pages use a fixed size of 18 instead of Constant.pageSize.
        val map = mapOf("page_size" to 18, "page_index" to topicPage)
        AppApiService.getInstance().topicList(map, TopicListObserver(this, isRefresh, getApplication(), false))
    }

    /**
     * 获取圈子详情
     */
    fun detailCircle(circle:Int){
        val map = mapOf("circle_id" to circle)
        // On success the data is logged as JSON at error level and then published. On failure the
        // value is set to null, so observers see null both for an error and for an empty body.
        AppApiService.getInstance().detailCircle(map, object : NetObserver<BaseResponse<CircleInfoBean>>(getApplication<Application>(), false) {
            override fun onSuccess(entity: BaseResponse<CircleInfoBean>?) {
                Log.e("=====圈子详情", GsonUtils.toJson(entity?.data))
                circleHeadInfo.value = entity?.data
            }
            override fun onError(code: Int, msg: String?) {
                MyToast.show(context, msg?:"")
                circleHeadInfo.value = null
            }
            override fun disposable(disposable: Disposable?) {

            }
        })
    }

    fun getDynamicDetail(id:Int,index:Int,position: Int) {
        val map = mapOf("msg_id" to id)
        AppApiService.getInstance().dynamicDetail(
            map,
            DynamicDetailObserver(
                this,
                index,
                position,
                getApplication(), false
            )
        )
    }

    /**
     * Uses the same room check endpoint as checkRoomStats, but passes a non-null detail expand to
     * a different observer.
     */
    internal fun checkDetailRoomStats(i:Int, expand: DynamicDetailBaseExpand<Msgdetail>){
        val map = mapOf("room_id" to i)
        AppApiService.getInstance().getVerifyRoom(
            map,
            DetailRoomStatsObserver(
                this,
                i,
                expand,
                getApplication(), false
            )
        )
    }

    fun getCommentList(isRefresh: Boolean, id: Int) {
        commentPage = if (isRefresh) 1 else commentPage
        // The post id goes out under the key "fcmid"; no login check is made before this request.
        val map = mapOf("fcmid" to id, "page_size" to Constant.pageSize, "page_index" to commentPage)
        AppApiService.getInstance().dynamicCommentList(
            map,
            DynamicCommentListObserver(
                this,
                isRefresh,
                getApplication(), false
            )
        )
    }

    fun dynamicComment(c: Context, map: Map<String, Any?>) {
        AppApiService.getInstance().dynamicComment(map, DynamicCommentObserver(this, c, getApplication(), false))
    }

    fun delDynamic(c: Context, id: Int, pos: Int, index: Int) {
        val map = mapOf("msg_id" to id)
        // The post id is passed to the observer along with the position and index.
        AppApiService.getInstance().delMessage(map, DelDynamicObserver(this, pos, index, id, c, getApplication(), false))
    }

    fun dynamicCommentDetailList(id: Int) {
        val map = mapOf("commentid" to id)
        AppApiService.getInstance().dynamicCommentDetailList(map, object : NetObserver<BaseResponse<CommentData>>(getApplication<Application>(), false) {
            override fun onSuccess(entity: BaseResponse<CommentData>?) {
                commentDetailLiveData.value = entity?.data
            }
            override fun onError(code: Int, msg: String?) {
                // Unlike the other inline handlers, this toast uses the Application rather than
                // the observer's context.
                MyToast.show(getApplication<Application>(), msg?:"")
                commentDetailLiveData.value = null
            }
            override fun disposable(disposable: Disposable?) {

            }
        })
    }

    fun grassCommentDetailListList(id: Int) {
        val map = mapOf("commentid" to id)
        // Uses ThrApiService and its own NetObserver type, but writes to the same
        // commentDetailLiveData as dynamicCommentDetailList.
        ThrApiService.getInstance().grassCommentDetailList(map, object : com.lorranor.live.thr.net.NetObserver<BaseResponse<CommentData>>(getApplication<Application>(), false) {
            override fun onSuccess(entity: BaseResponse<CommentData>?) {
                commentDetailLiveData.value = entity?.data
            }
            override fun onError(code: Int, msg: String?) {
                MyToast.show(getApplication<Application>(), msg?:"")
                commentDetailLiveData.value = null
            }
            override fun disposable(disposable: Disposable?) {

            }
        })
    }

    fun dynamicToUserComment(c: Context, map: Map<String, Any>) {
        AppApiService.getInstance().dynamicToUserComment(map, DynamicToUserCommentObserver(this, c, getApplication(), false))
    }

    fun getFollowData() {
        if (TextUtils.isEmpty(MyApplication.getInstance().getLoginUserId())) return
        // The request is sent with null parameters. These overrides declare non-null entity, msg
        // and disposable types, unlike the nullable ones in the other inline observers.
        AppApiService.getInstance().currentFollow(null, object : NetObserver<BaseResponse<MyFollowResponse>>(getApplication<Application>(), false) {
            override fun onSuccess(entity: BaseResponse<MyFollowResponse>) {
                followLiveData.value = entity.data
            }
            override fun onError(code: Int, msg: String) {
                MyToast.show(context, msg)
            }
            override fun disposable(disposable: Disposable) {

            }
        })
    }

    fun getFollowRecommendData(offset:Int,v:View?) {
        if (TextUtils.isEmpty(MyApplication.getInstance().getLoginUserId())) return
        // The offset is the only parameter; the optional view is passed through to the observer.
        val map = mapOf("offset" to offset )
        AppApiService.getInstance().recommend(map, DynamicFollowDataObserver(this,v,getApplication(), false))
    }

    fun compositeList(refresh: Boolean,key: String,index: Int){
        // The composite and search lists each keep their own page counter, so paging one does not
        // move the other.
        compositePage = if (refresh) 1 else compositePage
        val map = mapOf("keyword" to key, "page_index" to compositePage,
            "page_size" to Constant.pageSize)
        AppApiService.getInstance().dynamicComposite(map, CompositeListObserver(this,refresh,index,getApplication(), false))
    }

    //详情，，。，关注
    internal fun followUserId(v: Any?, data: Any?){

        // Both arguments are untyped. Example: followUserId(3, 42) gives type 3 and an empty user
        // id, because 42 is not a String. The type reaches the observer inside a Ref.IntRef holder
        // rather than as a plain Int.
        val type = if (v is Int) v else 0
        val userId = if (data is String) data else ""
        val map = mapOf("user_id" to userId, "is_return" to 0)
        AppApiService.getInstance().getFollow(map, FollowUserIdObserver(this,Ref.IntRef().apply { element = type },getApplication(), false))
    }

    fun getUserCenterList(refresh: Boolean, index: Int, userId: String) {
        userCenterPage = if (refresh) 1 else userCenterPage
        // userId is sent as given, along with the shared type field.
        val map = mapOf("page_index" to userCenterPage,
            "page_size" to Constant.pageSize, "type" to type,
            "user_id" to userId)
        AppApiService.getInstance().getUserCenterDynamic(map, UserCenterListObserver(this,refresh,index,getApplication(), false))
    }

    fun getCircleRecomed(p: Int){
        val map = mapOf("page_index" to circleRecomedPage,
            "page_size" to 3)

        // Asks for three items per page. p only goes to the observer and does not change the
        // request.
        AppApiService.getInstance().circleRecomed(map, CircleRecomedObserver(this, p, getApplication(), false))
    }


    /**
     * 预加载图片
     */
    internal fun glidePreloadImage(c: Context, imgUserList: List<ImgsDetail>?) {
        // A null list gives zero iterations; a null smallpicture on an item is still passed to
        // preload.
        for (i in 0 until (imgUserList?.size?:0)) {
            GlideUtil.getInstance().preload(c, imgUserList?.get(i)?.smallpicture)
        }
    }

    //删除评论
    fun deleteComment(commentid:Int?,c: Context, position: Int){
        // commentid may be null, in which case the map carries a null value.
        val map = mapOf("commentid" to commentid)
        AppApiService.getInstance().deleteComment(map, DeleteCommentObserver(this,c,position,getApplication(), false))
    }

    //删除自己发的相关评论
    fun evaluateDel(commentid:Int?,c: Context, position: Int){
        // Same flow as deleteComment, but the id goes out under the key "commentmsgid" to the
        // evaluateDel endpoint.
        val map = mapOf("commentmsgid" to commentid)
        AppApiService.getInstance().evaluateDel(map, EvaluateDelObserver(this,c,position,getApplication(), false))
    }

    fun searchList(refresh: Boolean, keyWord: String, index: Int) {
        // Refresh resets searchPage to 1 before it is read; otherwise the current value is sent
        // unchanged.
        searchPage = if (refresh) 1 else searchPage
        val map = mapOf("keyword" to keyWord, "page_index" to searchPage,
            "page_size" to Constant.pageSize)
        AppApiService.getInstance().dynamicSearch(map, SearchListObserver(this,refresh,index,getApplication(), false))
    }

}
