/*
 * Loads the online users of a live room page by page and keeps them in one growing list.
 * getOnlineUsersList sends the current page number, Constant.pageSize and the room id. On success
 * it appends the returned users to onlineUsersList, advances page only when the result was
 * non-empty, and posts that same list to onlineUsersLiveData.
 */
package com.lorranor.live.ui.live.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.lorranor.live.api.AppApiService
import com.lorranor.live.api.NetObserver
import com.lorranor.live.entity.response.OnlineUserBean
import com.lorranor.live.ui.live.base.BaseViewModel
import com.lorranor.live.utils.Constant
import com.lorranor.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import io.reactivex.disposables.Disposable
import java.util.LinkedList

/**
 *  描述 : 获取当前直播间在线用户信息
 */
class CurrentRoomOnlineUsersViewModel(private val application: Application) : BaseViewModel(application) {
    /**
     * Number of the next page to request; it starts at 1 and a refresh resets it to 1.
     */
    private var page = 1
    val onlineUsersList:MutableList<OnlineUserBean.DataBean> by lazy{LinkedList<OnlineUserBean.DataBean>()}
    val onlineUsersLiveData: MutableLiveData<List<OnlineUserBean.DataBean>> by lazy { MutableLiveData<List<OnlineUserBean.DataBean>>() }


    fun getOnlineUsersList(room_id:String,isRefresh: Boolean) {
        if (isRefresh) {
            page = 1
        }
        val map = mapOf("page_index" to page, "page_size" to Constant.pageSize, "room_id" to room_id)
        AppApiService.getInstance().onlineInRoomUser(map,
            object : NetObserver<BaseResponse<OnlineUserBean>>(application,false) {
                override fun disposable(disposable: Disposable?) {

                }

                override fun onSuccess(response: BaseResponse<OnlineUserBean>?) {
                    // A load-more call made while page is still 1, for example after an empty
                    // first page, also clears the list, so reloading page 1 does not duplicate
                    // users.
                    if (isRefresh || page == 1) {
                        onlineUsersList.clear()
                    }
                    response?.data?.data?.let {
                        // An empty result leaves page unchanged, so the next load-more asks for
                        // the same page again; after pages 1 and 2 both return users, page is 3.
                        if (it.size > 0) {
                            page++
                        }
                        onlineUsersList.addAll(it)
                    }
                    // The same list object is posted every time, so observers also see any later
                    // changes made to it.
                    onlineUsersLiveData.value = onlineUsersList
                }

                override fun onError(code: Int, msg: String?) {
                    MyToast.show(application,msg ?: "")
                    // On error the existing list is posted again unchanged, so observers still
                    // receive an update.
                    onlineUsersLiveData.value = onlineUsersList
                }
            })
    }


}
