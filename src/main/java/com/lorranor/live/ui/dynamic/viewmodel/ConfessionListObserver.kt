/*
 * Collects pages of confession items into DynamicViewModel.confessionList and republishes that
 * whole list through confessionLiveData after every response, whether it succeeded or failed.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import android.content.Context
import android.util.Log

import com.lorranor.live.api.NetObserver
import com.lorranor.live.ui.dynamic.entity.ConfessionBean
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.GsonUtils

import io.reactivex.disposables.Disposable

class ConfessionListObserver(
    private val viewModel: DynamicViewModel,
    private val isRefresh: Boolean,
    context: Context,
    showLoading: Boolean
) : NetObserver<BaseResponse<ConfessionBean>>(context, showLoading) {

    override fun disposable(disposable: Disposable?) {
    }

    override fun onSuccess(entity: BaseResponse<ConfessionBean>?) {
        Log.e("=====告白列表", GsonUtils.toJson(entity?.data))
        // A refresh clears the shared list first, so only load-more calls accumulate items across
        // pages.
        if (isRefresh) {
            viewModel.confessionList.clear()
        }
        entity?.data?.let {
            viewModel.apply {
                confessionPage++
                confessionList.addAll(it.data)
            }
        }

        // This is published even when data is null, so observers get a value after each success.
        viewModel.confessionLiveData.value = viewModel.confessionList
    }

    override fun onError(code: Int, msg: String?) {
        // On failure the current list is sent again unchanged.
        viewModel.confessionLiveData.value = viewModel.confessionList
    }
}
