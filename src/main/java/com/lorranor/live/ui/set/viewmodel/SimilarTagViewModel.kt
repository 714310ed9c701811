/*
 * ViewModel that loads and updates data for a user's profile screen through AppApiService: props
 * ("garage"), received gifts, contribution rank, live room, personal and system impression tags,
 * and report reasons, plus saving tags and following a user. Each method builds a request map and
 * subscribes an anonymous NetObserver, so results arrive asynchronously in onSuccess or onError.
 * List results are copied into a LinkedList field that is reused across calls, and that same list
 * instance is then set on the matching LiveData. Errors only show a toast and leave the LiveData
 * unchanged. listToString reads userTagListData, so it holds server tags only after getSimilarTags
 * has succeeded.
 */
package com.lorranor.live.ui.set.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.lorranor.live.api.AppApiService
import com.lorranor.live.api.NetObserver
import com.lorranor.live.application.MyApplication
import com.lorranor.live.entity.response.MyHonorableCarResponse
import com.lorranor.live.entity.response.ReportList
import com.lorranor.live.ui.live.base.BaseViewModel
import com.lorranor.live.ui.set.activity.OtherUserInformationActivity
import com.lorranor.live.ui.set.entity.GiftBean
import com.lorranor.live.ui.set.entity.LiveRoomBean
import com.lorranor.live.ui.set.entity.RankBean
import com.lorranor.live.ui.set.entity.UserTagBean
import com.lorranor.live.utils.GsonUtils
import com.lorranor.live.view.new_view.MyToast
import com.lorranor.live.entity.response.MasterClickItemResponse
import com.lorranor.live.event.FollowEvent
import com.lorranor.live.event.MassageEvent
import com.star.baselibrary.entity.BaseResponse

import io.reactivex.disposables.Disposable

import java.util.LinkedList

import org.greenrobot.eventbus.EventBus

class SimilarTagViewModel(application: Application) : BaseViewModel(application) {


    /**
     * Backing list for giftsLiveData; getGiftsList clears and refills it, and
     * getUserContributionRank also clears it on success.
     */
    internal val giftsListData: MutableList<GiftBean> by lazy {
        LinkedList<GiftBean>()
    }
    val giftsLiveData: MutableLiveData<List<GiftBean>> by lazy {
        MutableLiveData<List<GiftBean>>()
    }
    internal val myGarageListData: MutableList<MyHonorableCarResponse> by lazy {
        LinkedList<MyHonorableCarResponse>()
    }
    val myGarageLiveData: MutableLiveData<List<MyHonorableCarResponse>> by lazy {
        MutableLiveData<List<MyHonorableCarResponse>>()
    }
    val userTagLiveData: MutableLiveData<List<UserTagBean>> by lazy {
        MutableLiveData<List<UserTagBean>>()
    }
    /**
     * Filled by getSimilarTags and read by listToString; anything that mutates it changes the
     * joined id string.
     */
    val userTagListData: MutableList<UserTagBean> by lazy {
        LinkedList<UserTagBean>()
    }

    val systemTagLiveData: MutableLiveData<List<UserTagBean>> by lazy {
        MutableLiveData<List<UserTagBean>>()
    }
    val systemTagListData: MutableList<UserTagBean> by lazy {
        LinkedList<UserTagBean>()
    }
    val rankLiveData: MutableLiveData<RankBean> by lazy {
        MutableLiveData<RankBean>()
    }

    val liveRoomData: MutableLiveData<LiveRoomBean> by lazy {
        MutableLiveData<LiveRoomBean>()
    }
    val reportLiveData: MutableLiveData<List<ReportList>> by lazy {
        MutableLiveData<List<ReportList>>()
    }

    val reportListData: MutableList<ReportList> by lazy {
        LinkedList<ReportList>()
    }

    /**
     * Receives the follow status from the follow response, which is null when the response carries
     * no data.
     */
    val followLiveData: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }

    fun getMyGarage(map: Map<String, Any>) {
        AppApiService.getInstance()
            .getUserProps(map, object : NetObserver<BaseResponse<*>>(getApplication(), false) {
                override fun disposable(disposable: Disposable) {}


                override fun onSuccess(entity: BaseResponse<*>?) {
                    entity?.data?.let {
                        // Because of type erasure this cast only checks that data is a List; a
                        // non-list payload throws ClassCastException here.
                        val list = it as List<MyHonorableCarResponse>
                        // The clear happens inside let, so a response with null data keeps the
                        // previous garage list and posts it again, unlike getGiftsList, which
                        // clears first.
                        myGarageListData.clear()
                        myGarageListData.addAll(list)
                    }
                    // LiveData.setValue must run on the main thread, so this relies on NetObserver
                    // delivering onSuccess there; observers get the mutable backing list itself.
                    myGarageLiveData.value = myGarageListData
                }

                // On failure the LiveData is not updated, so observers keep the last value they
                // received.
                override fun onError(code: Int, msg: String?) {
                    MyToast.show(context, msg ?: "")
                }
            })
    }


    fun getGiftsList(userId: String) {
        // Requests a single page: seven gifts starting at offset 0, with both numbers sent as
        // strings.
        val map = mapOf(
            "user_id" to userId,
            "offset" to "0",
            "length" to "7"
        )
        AppApiService.getInstance()
            .getUserGift(map, object : NetObserver<BaseResponse<*>>(getApplication(), false) {
                override fun disposable(disposable: Disposable) {}


                override fun onSuccess(entity: BaseResponse<*>?) {
                    // Cleared before the null check, so a response without data posts an empty
                    // list.
                    giftsListData.clear()
                    entity?.data?.let {
                        val list = it as List<GiftBean>
                        giftsListData.addAll(list)
                    }
                    giftsLiveData.value = giftsListData
                }

                override fun onError(code: Int, msg: String?) {
                    MyToast.show(context, msg ?: "")
                }
            })
    }

    fun getUserContributionRank(userId: String) {
        val map = mapOf("user_id" to userId)
        AppApiService.getInstance()
            .getUserContributionRank(
                map,
                object : NetObserver<BaseResponse<RankBean>>(getApplication(), false) {
                    override fun disposable(disposable: Disposable) {}


                    // A null rank leaves rankLiveData at its previous value; giftsListData is
                    // emptied here without reposting giftsLiveData.
                    override fun onSuccess(entity: BaseResponse<RankBean>?) {
                        giftsListData.clear()
                        entity?.data?.let {
                            rankLiveData.value = it
                        }
                    }

                    override fun onError(code: Int, msg: String?) {
                        MyToast.show(context, msg ?: "")
                    }
                })
    }

    fun getUserLiveRoom(userId: String) {
        val map = mapOf("user_id" to userId)
        AppApiService.getInstance()
            .getUserLiveRoom(map, object :
                NetObserver<BaseResponse<LiveRoomBean>>(getApplication(), false) {
                override fun disposable(disposable: Disposable) {}


                // Only non-null room data is posted, so a missing room does not notify observers.
                override fun onSuccess(entity: BaseResponse<LiveRoomBean>?) {
                    entity?.data?.let {
                        liveRoomData.value = it
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    MyToast.show(context, msg ?: "")
                }
            })
    }

    fun getSimilarTags() {
        // The impression endpoint is called with no parameters.
        val map = mapOf<String, Any>()
        AppApiService.getInstance()
            .getUserImpression(
                map,
                object :
                    NetObserver<BaseResponse<List<UserTagBean>>>(getApplication(), false) {
                    override fun disposable(disposable: Disposable) {}

                    override fun onSuccess(entity: BaseResponse<List<UserTagBean>>?) {
                        // Reset on every success, so repeated calls replace the tags rather than
                        // append to them.
                        userTagListData.clear()
                        entity?.data?.let {
                            userTagListData.addAll(it)
                        }
                        userTagLiveData.value = userTagListData
                    }

                    override fun onError(code: Int, msg: String?) {
                        MyToast.show(context, msg ?: "")
                    }
                })
    }

    fun getSystemTags() {
        val map = mapOf<String, Any>()
        AppApiService.getInstance()
            .getSystemImpression(
                map,
                object :
                    NetObserver<BaseResponse<List<UserTagBean>>>(getApplication(), false) {
                    override fun disposable(disposable: Disposable) {}

                    override fun onSuccess(entity: BaseResponse<List<UserTagBean>>?) {
                        // Same replace-then-post pattern as getSimilarTags, but into the separate
                        // system tag list and LiveData.
                        systemTagListData.clear()
                        entity?.data?.let {
                            systemTagListData.addAll(it)
                        }
                        systemTagLiveData.value = systemTagListData
                    }

                    override fun onError(code: Int, msg: String?) {
                        MyToast.show(context, msg ?: "")
                    }
                })
    }

    // Joins the ids of the user tags into a comma-separated string
    val listToString = {
        var string = ""
        for (index in 0 until userTagListData.size) {
            // Each id is followed by a comma and a new string is built on each iteration, so for
            // ids 3 and 5 this yields "3,5,".
            string += "${userTagListData[index].id},"
        }
        if (string.isNotEmpty()) {
            // Drops the trailing comma, so "3,5," becomes "3,5"; the emptiness guard matters
            // because an empty tag list would otherwise call substring(0, -1) and throw.
            string = string.substring(0, string.length - 1)
        }
        string
    }

    /**
     * Sends ids exactly as given, with no validation or trimming.
     */
    fun saveUserTag(ids: String, c: Context) {
        val map = mapOf("ids" to ids)
        AppApiService.getInstance()
            .saveUserTag(
                map,
                object :
                    NetObserver<BaseResponse<Any>>(getApplication(), false) {
                    override fun disposable(disposable: Disposable) {
                        // The progress dialog is opened from the disposable callback and closed in
                        // both onSuccess and onError, so either outcome dismisses it.
                        showDialog("请稍后...", c)
                    }

                    override fun onSuccess(entity: BaseResponse<Any>?) {
                        // Success is reported with a fixed message regardless of the response
                        // body.
                        MyToast.show(c, "保存成功")
                        dismiss()
                    }

                    override fun onError(code: Int, msg: String?) {
                        MyToast.show(c, msg ?: "")
                        dismiss()
                    }
                })
    }

    /**
     * pos and index are not used in the request; they are only passed into FollowEvent for
     * listeners.
     */
    fun follow(userId: String, c: Context, pos: Int, index: Int) {
        val map = mapOf("user_id" to userId)
        AppApiService.getInstance()
            .masterFollow(map, object : NetObserver<BaseResponse<MasterClickItemResponse>>(
                getApplication(),
                false
            ) {
                override fun disposable(disposable: Disposable) {
                    showDialog("请稍后...", c)
                }

                override fun onSuccess(entity: BaseResponse<MasterClickItemResponse>?) {
                    // Set before any event is posted, so observers of followLiveData learn the new
                    // status first.
                    followLiveData.value = entity?.data?.status
                    // The positional FOLLOW_POS event is sent only when pos is above zero or the
                    // caller is OtherUserInformationActivity; for example, pos 0 from any other
                    // screen skips it.
                    if (pos > 0 || c is OtherUserInformationActivity) {
                        val massageEvent = MassageEvent<Any>()
                        massageEvent.data =
                            FollowEvent(pos, index, userId)
                        massageEvent.msg = massageEvent.FOLLOW_POS
                        EventBus.getDefault().post(massageEvent)
                    }
                    // The home video refresh event is posted on every successful follow, whichever
                    // branch ran above.
                    val massageEvent = MassageEvent<Any>()
                    massageEvent.msg = massageEvent.REFRESH_HOME_VIDEO_PAGE_ADAPTER
                    EventBus.getDefault().post(massageEvent)
                    dismiss()
                }

                override fun onError(code: Int, msg: String?) {
                    // Dismissing before the toast closes the dialog even if showing the toast
                    // fails.
                    dismiss()
                    MyToast.show(c, msg ?: "")
                }
            })
    }

    fun getReportData() {
        // Asks for the report reasons that apply to users, as opposed to other report targets.
        val map = mapOf("target" to "user")
        AppApiService.getInstance()
            .reportList(map, object : NetObserver<BaseResponse<*>>(getApplication(), false) {
                override fun disposable(disposable: Disposable) {
                }

                override fun onSuccess(o: BaseResponse<*>?) {
                    reportListData.clear()
                    o?.run {
                        // A nullable cast, so a null payload leaves the list empty after the clear
                        // above, while a non-list payload throws.
                        val reportlist: List<ReportList>? = this.data as List<ReportList>?
                        reportlist?.let { reportListData.addAll(it) }
                    }
                    reportLiveData.value = reportListData
                    // The list is serialized to JSON and stored under "reportlistuser" after every
                    // success, so an empty result overwrites whatever was stored before.
                    MyApplication.getInstance()
                        .setProperty("reportlistuser", GsonUtils.getInsatance().beanToJson(reportListData))
                }

                override fun onError(code: Int, msg: String?) {
                    MyToast.show(context, msg ?: "")
                }

            })
    }
}
