/*
 * Reports a user-follow result by publishing a FollowBean of position and the returned status
 * through userSearchFollowLiveData. Failures are toasted.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import android.content.Context

import com.lorranor.live.api.NetObserver
import com.lorranor.live.entity.response.bean.LiveSetBean
import com.lorranor.live.ui.dynamic.entity.FollowBean
import com.lorranor.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse

import io.reactivex.disposables.Disposable

import kotlin.jvm.internal.Ref

/**
 * 关注用户回执
 */
class FollowUserIdObserver(private val viewModel: DynamicViewModel,
                           private val position: Ref.IntRef,
                           context: Context,
                           showLoading: Boolean): NetObserver<BaseResponse<LiveSetBean>>(context, showLoading) {


    override fun onError(code: Int, msg: String?) {
        MyToast.show(context, msg ?: "")
    }

    override fun onSuccess(entity: BaseResponse<LiveSetBean>?) {
        // When data is null, nothing is published.
        entity?.data?.let {
            // position.element is read when the response arrives, so any change made to the shared
            // IntRef after subscribing is what gets reported.
            viewModel.userSearchFollowLiveData.value = FollowBean(position.element, it.status)
        }
    }

    override fun disposable(disposable: Disposable) {

    }
}
