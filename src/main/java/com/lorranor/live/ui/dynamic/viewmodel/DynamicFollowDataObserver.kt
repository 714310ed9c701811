/*
 * Handles a follow-list request: success publishes the returned list to updateFollowLiveData and
 * stops the given view's animation after 2000 ms, while failure stops the animation at once.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import android.content.Context
import android.os.Handler
import android.view.View
import com.lorranor.live.api.NetObserver
import com.lorranor.live.entity.response.RecommendListResponse
import com.star.baselibrary.entity.BaseResponse
import io.reactivex.disposables.Disposable

class DynamicFollowDataObserver(
    private val viewModel: DynamicViewModel,
    val v: View?, context: Context, isShowLoading: Boolean
) : NetObserver<BaseResponse<List<RecommendListResponse>>>(context, isShowLoading) {
    override fun disposable(disposable: Disposable) {
    }

    override fun onSuccess(entity: BaseResponse<List<RecommendListResponse>>?) {
        v?.let {
            // Handler() takes the calling thread's Looper, so onSuccess must run on a thread that
            // has one.
            Handler().postDelayed(DynamicFollowClearRunnable(this), 2000)
        }
        // Becomes null when the entity or its data is null.
        viewModel.updateFollowLiveData.value = entity?.data
    }

    override fun onError(code: Int, msg: String) {
        v?.let {
            it.clearAnimation()
        }
    }
}
