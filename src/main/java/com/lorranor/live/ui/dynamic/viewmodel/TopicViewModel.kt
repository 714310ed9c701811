/*
 * Loads topics page by page from the API into topicList and publishes that list through
 * topicLiveData. On a refresh, getList resets the page to 1, then requests page_size and
 * page_index. On success it clears the list if this is a refresh, appends the page's items and
 * moves to the next page. On error it publishes the list again unchanged.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import android.app.Application
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.lorranor.live.api.AppApiService
import com.lorranor.live.api.NetObserver
import com.lorranor.live.ui.dynamic.entity.Data
import com.lorranor.live.ui.dynamic.entity.TopicCircleBean
import com.lorranor.live.ui.live.base.BaseViewModel
import com.lorranor.live.utils.Constant
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.GsonUtils

import io.reactivex.disposables.Disposable

import java.util.LinkedList

class TopicViewModel(application: Application) : BaseViewModel(application) {
    /**
     * The next page to request. It only moves forward after a successful response that has data,
     * so any other outcome asks for the same page again.
     */
    internal var topicPage = 1

    val topicList: MutableList<Data> by lazy { LinkedList<Data>() }
    val topicLiveData: MutableLiveData<List<Data>> by lazy { MutableLiveData<List<Data>>() }

    fun getList(isRefresh: Boolean) {
        if (isRefresh) {
            topicPage = 1
        }

        val params = mapOf<String, Any>("page_size" to Constant.pageSize
            , "page_index" to topicPage)

        AppApiService
            .getInstance()
            .topicList(params, object : NetObserver<BaseResponse<TopicCircleBean>>(getApplication(), false) {
                override fun onSuccess(entity: BaseResponse<TopicCircleBean>?) {

                    Log.e("=====话题列表", GsonUtils.toJson(entity?.data))

                    // The list is cleared after the response, not before the request, so the old
                    // items stay until new ones arrive.
                    if (isRefresh)
                        topicList.clear()

                    entity?.data?.let {
                        topicPage += 1
                        topicList.addAll(it.data)
                    }
                    topicLiveData.value = topicList
                }

                override fun disposable(disposable: Disposable) {

                }

                override fun onError(code: Int, msg: String?) {
                    topicLiveData.value = topicList
                }

            })
    }
}
