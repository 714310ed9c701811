/*
 * Builds the search results list. On refresh it empties viewModel.searchList, appends the returned
 * posts, and gives each post that has msgdetail a renderer chosen by render type plus a callback
 * into the view model. It publishes searchList through searchLiveData on both success and error.
 * The steps match NewTopicListObserver, but it also maps render types 14 and 15 and passes the
 * page to addAll even when it is empty.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import android.content.Context
import android.util.Log

import com.lorranor.live.api.NetObserver
import com.lorranor.live.ui.dynamic.entity.DynamicBean
import com.lorranor.live.ui.dynamic.expand.DynamicFourPictureExpand
import com.lorranor.live.ui.dynamic.expand.DynamicGifPictureExpand
import com.lorranor.live.ui.dynamic.expand.DynamicGoodsExpand
import com.lorranor.live.ui.dynamic.expand.DynamicHorizontalVideoExpand
import com.lorranor.live.ui.dynamic.expand.DynamicLiveExpand
import com.lorranor.live.ui.dynamic.expand.DynamicLongPictureExpand
import com.lorranor.live.ui.dynamic.expand.DynamicMultiplePictureExpand
import com.lorranor.live.ui.dynamic.expand.DynamicProfilePictureExpand
import com.lorranor.live.ui.dynamic.expand.DynamicRecommendCircleExpand
import com.lorranor.live.ui.dynamic.expand.DynamicSinglePictureExpand
import com.lorranor.live.ui.dynamic.expand.DynamicSortTitleExpand
import com.lorranor.live.ui.dynamic.expand.DynamicTextExpand
import com.lorranor.live.ui.dynamic.expand.DynamicTkLiveExpand
import com.lorranor.live.ui.dynamic.expand.DynamicUserExpand
import com.lorranor.live.ui.dynamic.expand.DynamicVerticalSmallVideoExpand
import com.lorranor.live.ui.dynamic.expand.DynamicVerticalVideoExpand
import com.lorranor.live.ui.dynamic.expand.DynamicVoiceExpand
import com.lorranor.live.utils.OnlyOneClick
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.GsonUtils

import io.reactivex.disposables.Disposable

/**
 * index becomes the pageIndex of every renderer built from this response.
 */
class SearchListObserver(
    private val viewModel: DynamicViewModel,
    private val isRefresh: Boolean,
    private val index: Int,
    context: Context,
    showProgress: Boolean
) : NetObserver<BaseResponse<DynamicBean>>(context, showProgress) {
    override fun onSuccess(entity: BaseResponse<DynamicBean>?) {
        Log.e("动态圈子====", GsonUtils.toJson(entity?.data))
        if (isRefresh) {
            // A refresh clears the results before the response is read, so null data leaves an
            // empty list published.
            viewModel.searchList.clear()
        }
        entity?.data?.let {
            // searchPage advances only for a non-empty page, and an empty one is still passed to
            // addAll, which adds nothing.
            if (it.data.isNotEmpty()) {
                viewModel.searchPage++
            }
            // Posts without msgdetail stay in the list with expand unchanged, since onEach hands
            // back the same list.
            viewModel.searchList.addAll(it.data.onEach { data ->
                data.msgdetail?.let { msg ->
                    viewModel.glidePreloadImage(context, msg.imgs_detail)
                    // For example, render_type 15 gives DynamicSortTitleExpand. A value with no
                    // case, such as 16, sets expand to null and skips the apply block.
                    data.expand = when (msg.render_type) {
                        0 -> DynamicSinglePictureExpand()
                        1 -> DynamicMultiplePictureExpand()
                        2 -> DynamicFourPictureExpand()
                        3 -> DynamicVerticalVideoExpand()
                        4 -> DynamicHorizontalVideoExpand()
                        5 -> DynamicProfilePictureExpand()
                        6 -> DynamicVoiceExpand()
                        7 -> DynamicRecommendCircleExpand()
                        8 -> DynamicGoodsExpand()
                        9 -> DynamicTkLiveExpand()
                        10 -> DynamicLongPictureExpand()
                        11 -> DynamicGifPictureExpand()
                        12 -> DynamicLiveExpand()
                        13 -> DynamicTextExpand()
                        14 -> DynamicUserExpand()
                        15 -> DynamicSortTitleExpand()
                        20 -> DynamicVerticalSmallVideoExpand()
                        else -> null
                    }?.apply {
                        pageIndex = index
                        // Voice actions receive searchList together with the Int value. Inside the
                        // lambda, this is the renderer passed to checkRoomStats, and both of these
                        // actions cast value to Int.
                        callBack = { action, value ->
                            when (action) {
                                "startVoice" -> viewModel.startVoice(
                                    value as Int,
                                    viewModel.searchList
                                )
                                "DYNAMIC_LIVE" -> {
                                    // Live rooms are checked only while isClickJump reports true.
                                    if (OnlyOneClick.getInstant().isClickJump) {
                                        viewModel.checkRoomStats(value as Int, this)
                                    }
                                }
                                else -> viewModel.followUserId(action, value)
                            }
                        }
                    }
                }
            })
        }
        // The mutable list itself becomes the LiveData value.
        viewModel.searchLiveData.value = viewModel.searchList
    }

    override fun onError(code: Int, msg: String?) {
        // Errors republish the current results unchanged.
        viewModel.searchLiveData.value = viewModel.searchList
    }

    override fun disposable(disposable: Disposable?) {

    }
}
