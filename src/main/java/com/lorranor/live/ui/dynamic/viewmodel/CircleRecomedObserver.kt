/*
 * Handles the circleRecomed response for DynamicViewModel. It tags the returned bean with position
 * p, publishes it through circleRecomedLiveData and advances or resets the shared page counter;
 * errors are ignored.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import android.content.Context

import com.lorranor.live.api.NetObserver
import com.lorranor.live.ui.live.entity.MyCircleBean
import com.star.baselibrary.entity.BaseResponse

import io.reactivex.disposables.Disposable

class CircleRecomedObserver(
    private val viewModel: DynamicViewModel,
    private val p: Int,
    context: Context,
    showLoading: Boolean
) : NetObserver<BaseResponse<MyCircleBean>>(context, showLoading) {

    override fun onSuccess(entity: BaseResponse<MyCircleBean>?) {
        entity?.data?.let {
            viewModel.apply {
                // The counter is advanced before the check below, so a short page is still reset
                // afterwards.
                circleRecomedPage++
                it.position = p
                circleRecomedLiveData.value = it
            }
        }

        // Fewer than 3 items, no items or null data resets the counter to 1; for example, 2 items
        // on page 4 gives 5 and then 1.
        if (entity?.data?.data?.isNotEmpty() == true) {
            if ((entity?.data?.data?.size ?: 0) < 3) {
                viewModel.circleRecomedPage = 1
            }
        } else {
            viewModel.circleRecomedPage = 1
        }
    }

    override fun onError(code: Int, msg: String?) {

    }

    override fun disposable(disposable: Disposable?) {

    }
}
