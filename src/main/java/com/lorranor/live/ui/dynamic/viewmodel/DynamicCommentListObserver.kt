/*
 * Receives a page of comments. On refresh it clears the view model's commentList first, then
 * appends the page, advances commentPage and publishes the list. On error it publishes the current
 * list unchanged.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import android.content.Context
import android.util.Log

import com.lorranor.live.api.NetObserver
import com.lorranor.live.ui.dynamic.entity.CommentBean
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.GsonUtils

import io.reactivex.disposables.Disposable

class DynamicCommentListObserver(
    private val viewModel: DynamicViewModel,
    private val isRefresh: Boolean,
    context: Context,
    showLoading: Boolean
) :
    NetObserver<BaseResponse<CommentBean?>>(context, showLoading) {
    override fun onSuccess(t: BaseResponse<CommentBean?>?) {
        Log.e("评论列表===", GsonUtils.toJson(t?.data))
        if (isRefresh) {
            viewModel.commentList.clear()
        }
        t?.data?.let {
            // commentPage advances for any non-null data, even when its comment list is empty.
            viewModel.commentPage++
            viewModel.commentList.addAll(it.data)
        }
        viewModel.commentLiveData.value = viewModel.commentList
    }

    override fun onError(code: Int, msg: String?) {
        viewModel.commentLiveData.value = viewModel.commentList
    }

    override fun disposable(disposable: Disposable) {

    }
}
