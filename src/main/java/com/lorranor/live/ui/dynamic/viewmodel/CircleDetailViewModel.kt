/*
 * Loads a paged feed of DynamicData for a circle or a topic and publishes it through LiveData.
 * getList builds one query map from the paging and filter fields, then calls the circle request
 * when circle_id is positive and the topic request when topic_id is positive, so both fire if both
 * are set. Both callbacks share circleList and page. A refresh clears the list, a non-empty result
 * is appended and advances page, and every outcome, errors included, republishes the list.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.lorranor.live.api.AppApiService
import com.lorranor.live.api.NetObserver
import com.lorranor.live.ui.dynamic.entity.DynamicBean
import com.lorranor.live.ui.dynamic.entity.DynamicData
import com.lorranor.live.ui.live.base.BaseViewModel
import com.lorranor.live.utils.Constant
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.GsonUtils
import io.reactivex.disposables.Disposable
import java.util.LinkedList

class CircleDetailViewModel(application: Application) : BaseViewModel(application) {

    /**
     * The next index to request. It grows only when a response has items, so after an empty page
     * the same index is asked for again.
     */
    internal var page = 1
    var circle_id = -1
    var topic_id = -1
    var extend_type = 2

    val circleLiveData: MutableLiveData<List<DynamicData>> by lazy {
        MutableLiveData<List<DynamicData>>()
    }
    val circleList: MutableList<DynamicData> by lazy {
        LinkedList<DynamicData>()
    }

    fun getList(isRefresh: Boolean) {
        // Refresh restarts at 1; otherwise the stored page is reused. For example, after two
        // non-empty loads page is 3.
        page = if (isRefresh) 1 else page
        val map = mapOf(
            "page_index" to page, "page_size" to Constant.pageSize, "extend_type" to extend_type
            , "circle_id" to circle_id, "topic_id" to topic_id
        )
        // Both ids default to -1, so with neither set no request is sent and nothing is posted.
        if (circle_id > 0) {
            getDynamicCircleList(isRefresh, map)
        }
        if (topic_id > 0) {
            newTopicList(isRefresh, map)
        }
    }

    private fun getDynamicCircleList(isRefresh: Boolean, map: Map<String, Any?>) {
        AppApiService.getInstance().dynamicCircleList(map, object :
            NetObserver<BaseResponse<DynamicBean>>(getApplication<Application>(), false) {
            override fun onSuccess(t: BaseResponse<DynamicBean>?) {
                Log.e("指定动态圈子====", GsonUtils.toJson(t?.data))
                if (isRefresh) {
                    circleList.clear()
                }
                t?.data?.also {
                    if (!it.data.isNullOrEmpty()) {
                        page++
                        circleList.addAll(it.data)
                    }
                }
                // Observers receive the same mutable list instance on every update.
                circleLiveData.value = circleList
            }

            override fun onError(code: Int, msg: String?) {
                // The unchanged list is reposted so observers still get a callback after a
                // failure.
                circleLiveData.value = circleList
            }

            override fun disposable(d: Disposable?) {

            }

        })
    }

    private fun newTopicList(isRefresh: Boolean, map: Map<String, Any?>) {
        AppApiService.getInstance().newTopicList(map, object :
            NetObserver<BaseResponse<DynamicBean>>(getApplication<Application>(), false) {
            override fun onSuccess(t: BaseResponse<DynamicBean>?) {
                Log.e("指定动态话题====", GsonUtils.toJson(t?.data))
                // The list is cleared only on success, so a failed refresh keeps the old items.
                if (isRefresh) {
                    circleList.clear()
                }
                t?.data?.also {
                    if (!it.data.isNullOrEmpty()) {
                        page++
                        circleList.addAll(it.data)
                    }
                }
                circleLiveData.value = circleList
            }

            override fun onError(code: Int, msg: String?) {
                circleLiveData.value = circleList
            }

            override fun disposable(d: Disposable?) {

            }

        })
    }


}
