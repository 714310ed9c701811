/*
 * Fills viewModel.topicList with Data entries and publishes it through topicLiveData after both
 * success and error. A refresh resets the list to one fixed leading entry before the server's
 * entries are appended.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import android.content.Context
import android.util.Log

import com.lorranor.live.api.NetObserver
import com.lorranor.live.ui.dynamic.entity.Data
import com.lorranor.live.ui.dynamic.entity.TopicCircleBean
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.GsonUtils

import io.reactivex.disposables.Disposable

class TopicListObserver(
    private val viewModel: DynamicViewModel,
    private val isRefresh: Boolean,
    context: Context,
    showProgress: Boolean
) : NetObserver<BaseResponse<TopicCircleBean>>(context, showProgress) {
    override fun onSuccess(entity: BaseResponse<TopicCircleBean>?) {
        Log.e("=====话题列表",GsonUtils.toJson(entity?.data))
        if(isRefresh){
            viewModel.topicList.clear()
            // On refresh this fixed entry, built with -2 as its third argument, always sits at
            // position 0, ahead of the server data.
            viewModel.topicList.add(
                Data(
                    "搜索更多话题",
                    0,
                    -2,
                    "#话题广场",
                    null,
                    null
                )
            )
        }
        entity?.data?.let {
            // topicPage advances whenever data is non-null, even when its list of entries is
            // empty.
            viewModel.topicPage++
            viewModel.topicList.addAll(it.data)
        }
        viewModel.topicLiveData.value = viewModel.topicList
    }

    override fun onError(code: Int, msg: String?) {
        viewModel.topicLiveData.value = viewModel.topicList
    }

    override fun disposable(disposable: Disposable?) {

    }

}
