/*
 * Wraps a delete-comment request in a "please wait" dialog from DynamicViewModel. On success it
 * publishes the comment's position through deleteCommentLiveData.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import android.content.Context

import com.lorranor.live.api.NetObserver
import com.star.baselibrary.entity.BaseResponse

import io.reactivex.disposables.Disposable

/**
 * 删除评论
 */
class DeleteCommentObserver(
    private val viewModel: DynamicViewModel,
    private val c: Context,
    private val position: Int,
    context: Context,
    showLoading: Boolean
) : NetObserver<BaseResponse<Any>>(context, showLoading) {

    override fun disposable(disposable: Disposable?) {
        // The dialog opens on subscription; both outcomes call dismiss, so it always closes.
        viewModel.showDialog("请稍后...", c)
    }

    /**
     * The response body is not read; any success counts as deleted.
     */
    override fun onSuccess(entity: BaseResponse<Any>?) {
        viewModel.deleteCommentLiveData.value = position
        viewModel.dismiss()
    }

    override fun onError(code: Int, msg: String?) {
        viewModel.dismiss()
    }
}
