/*
 * Turns a share-info response into a ShareResponse and hands it to callBack. It copies the text
 * fields and joins the thumb list into one comma-separated string. On error it only shows the
 * message as a toast.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import android.content.Context
import com.lorranor.live.api.NetObserver
import com.lorranor.live.entity.response.ShareListResponse
import com.lorranor.live.entity.response.ShareResponse
import com.lorranor.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse
import io.reactivex.disposables.Disposable

class DynamicGrassShareObserver(
    private val viewModel: DynamicViewModel,
    private val callBack: (ShareResponse) -> Unit,
    context: Context, isShowLoading: Boolean
) : NetObserver<BaseResponse<ShareListResponse>>(context, isShowLoading) {

    override fun disposable(disposable: Disposable?) {

    }

    override fun onSuccess(entity: BaseResponse<ShareListResponse>?) {
        val shareResponse = ShareResponse()
        shareResponse.descr = entity?.data?.descr
        shareResponse.share_key = entity?.data?.share_key
        shareResponse.title = entity?.data?.title
        shareResponse.url = entity?.data?.url
        // Builds "a,b," from thumbs [a, b], then drops the trailing comma to give "a,b". An empty
        // or null list leaves "", so the substring step is skipped.
        var thumb = ""
        entity?.data?.thumb?.forEach {
            thumb += "$it,"
        }
        if(thumb.isNotEmpty()) {
            thumb = thumb.substring(0,thumb.length - 1)
        }
        shareResponse.thumb = thumb
        callBack(shareResponse)
    }

    override fun onError(code: Int, msg: String?) {
        MyToast.show(context, msg ?: "")
    }
}
