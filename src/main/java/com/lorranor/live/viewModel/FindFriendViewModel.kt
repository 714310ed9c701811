/*
 * Searches users page by page and sends follow requests for a chosen user, publishing the results
 * through LiveData for a screen to observe. getSearchUser collects results in findFriendList and
 * keeps the next request offset in page. followUserId reports the server's new follow status
 * together with the list position it was given. Both calls go through AppApiService with
 * NetObserver callbacks and ignore the Disposable they receive.
 */
package com.lorranor.live.viewModel

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.lorranor.live.api.AppApiService
import com.lorranor.live.api.NetObserver
import com.lorranor.live.entity.FindFriendBean
import com.lorranor.live.entity.response.bean.LiveSetBean
import com.lorranor.live.ui.dynamic.entity.FollowBean
import com.lorranor.live.ui.live.base.BaseViewModel
import com.lorranor.live.utils.Constant
import com.lorranor.live.utils.GsonUtils
import com.lorranor.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import io.reactivex.disposables.Disposable
import java.util.LinkedList

class FindFriendViewModel(application: Application) : BaseViewModel(application) {

    /**
     * This is the offset sent with the next search, and it equals the number of results already
     * held rather than a page number; for example, after two loads of 20 rows it is 40.
     */
    var page = 0

    fun getSearchUser(searchKey: String, isRefresh: Boolean) {
        // A refresh restarts from offset 0, but the old results are dropped only later in
        // onSuccess, so they stay visible until the new page arrives.
        if (isRefresh) {
            page = 0
        }
        val map = mapOf("keyword" to searchKey, "offset" to page, "length" to Constant.pageSize)
        AppApiService.getInstance()
                .searchUser(map, object : NetObserver<BaseResponse<List<FindFriendBean>>>(getApplication(), false) {
                    override fun onSuccess(entity: BaseResponse<List<FindFriendBean>>?) {
                        Log.e("搜索用户===", GsonUtils.getInsatance().beanToJson(entity?.data))
                        if (isRefresh) {
                            findFriendList.clear()
                        }
                        entity?.data?.let {
                            findFriendList.addAll(it)
                            // The next offset becomes the total held so far, so an empty page
                            // leaves it unchanged.
                            page = findFriendList.size
                        }
                        // The LiveData is given the findFriendList object itself, so later clears
                        // and additions change the list that observers already hold.
                        findFriendLiveData.value = findFriendList
                    }

                    override fun onError(code: Int, msg: String?) {
                        MyToast.show(context, msg ?: "")
                        // The unchanged list is emitted again so observers get a callback even
                        // when the request fails.
                        findFriendLiveData.value = findFriendList
                    }

                    override fun disposable(disposable: Disposable) {

                    }
                })
    }

    /**
     * index and aTag are untyped: a non-Int index falls back to position 0, and a non-String tag
     * sends an empty user_id.
     */
    internal fun followUserId(index: Any?, aTag: Any?) {
        var position = 0
        if (index is Int) {
            position = index
        }
        val map = mapOf("user_id" to if (aTag is String) aTag else "", "is_return" to 0)
        AppApiService.getInstance()
                .getFollow(map, object : NetObserver<BaseResponse<LiveSetBean>>(getApplication(), false) {
                    override fun onError(code: Int, msg: String?) {
                        MyToast.show(context, msg ?: "")
                    }

                    // The position captured at call time is sent back with the server's status so
                    // the caller can update that row; nothing is emitted when data is null or the
                    // call fails.
                    override fun onSuccess(entity: BaseResponse<LiveSetBean>?) {
                        entity?.data?.let {
                            val followBean = FollowBean(position, it.status)
                            userSearchFollowLiveData.value = followBean
                        }
                    }

                    override fun disposable(disposable: Disposable) {
                    }
                })
    }

    /**
     * 搜索用户列表
     */
    val findFriendLiveData by lazy { MutableLiveData<List<FindFriendBean>>() }
    /**
     * 搜索用户列表数据
     */
    val findFriendList: MutableList<FindFriendBean> by lazy { LinkedList<FindFriendBean>() }

    /**
     * 用户关注
     */
    val userSearchFollowLiveData by lazy { MutableLiveData<FollowBean>() }
}
