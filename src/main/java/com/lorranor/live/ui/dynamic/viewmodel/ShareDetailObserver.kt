/*
 * Passes the share-detail reply to the callBack supplied by the caller on success, and shows the
 * error message as a toast on failure. The disposable hook does nothing, and the view model is
 * only held.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import android.content.Context

import com.lorranor.live.api.NetObserver
import com.lorranor.live.entity.response.ShareResponse
import com.lorranor.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse

import io.reactivex.disposables.Disposable

/**
 * 类描述：分享
 */
class ShareDetailObserver(
    private val viewModel: DynamicViewModel,
    private val callBack: (ShareResponse?) -> Unit,
    context: Context,
    showLoading: Boolean
) : NetObserver<BaseResponse<ShareResponse>>(context, showLoading) {


    override fun disposable(disposable: Disposable) {
    }

    override fun onSuccess(entity: BaseResponse<ShareResponse>?) {
        // The callback gets entity?.data, so it gets null when the reply or its data is null.
        callBack.invoke(entity?.data)
    }

    override fun onError(code: Int, msg: String?) {
        // A null message shows a toast with empty text.
        MyToast.show(context, msg ?: "")
    }
}
