/*
 * Handles one page of posts. On refresh it empties viewModel.dynamicList, then appends the page's
 * posts. Each post gets a renderer picked by its render type and a callback that routes actions
 * back into the view model. Success and error both finish by setting dynamicLiveData, so observers
 * get a value after every response.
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
import com.lorranor.live.ui.dynamic.expand.DynamicTextExpand
import com.lorranor.live.ui.dynamic.expand.DynamicTkLiveExpand
import com.lorranor.live.ui.dynamic.expand.DynamicVerticalSmallVideoExpand
import com.lorranor.live.ui.dynamic.expand.DynamicVerticalVideoExpand
import com.lorranor.live.ui.dynamic.expand.DynamicVoiceExpand
import com.lorranor.live.utils.OnlyOneClick
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.GsonUtils

import io.reactivex.disposables.Disposable

/**
 * index is stamped as pageIndex on each renderer built here, and isRefresh decides whether earlier
 * pages are dropped first.
 */
class NewTopicListObserver(
    internal val viewModel: DynamicViewModel,
    private val isRefresh: Boolean,
    private val index: Int,
    context: Context,
    showProgress: Boolean
) : NetObserver<BaseResponse<DynamicBean>>(context, showProgress) {
    override fun onSuccess(entity: BaseResponse<DynamicBean>?) {
        Log.e("指定动态话题====", GsonUtils.toJson(entity?.data))
        if (isRefresh) {
            // Clearing comes before the response is read, so a refresh with null or empty data
            // publishes an empty list.
            viewModel.dynamicList.clear()
        }
        entity?.data?.let { data ->
            if (!data.data.isNullOrEmpty()) {
                // otherPage moves on only for a non-empty page, and empty responses leave it
                // unchanged.
                viewModel.otherPage++
                viewModel.dynamicList.addAll(
                    data.data.onEach {
                        // onEach returns the same list, so posts without msgdetail are still
                        // added, with expand left as it was.
                        it.msgdetail?.let { msg ->
                            viewModel.glidePreloadImage(context, msg.imgs_detail)
                            // Pick the item renderer for the post's render type
                            it.expand = when (msg.render_type) {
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
                                // Unlisted values such as 14 or 16 take the null branch: expand
                                // becomes null and the apply block is skipped.
                                20 -> DynamicVerticalSmallVideoExpand()
                                else -> null
                            }?.apply {
                                pageIndex = index
                                // Inside the lambda, this is the renderer, which is what
                                // checkRoomStats receives. Voice and live actions cast value to
                                // Int, which throws ClassCastException for any other type.
                                callBack = { action, value ->
                                    when (action) {
                                        "startVoice" -> viewModel.startVoice(
                                            value as Int,
                                            viewModel.dynamicList
                                        )
                                        "DYNAMIC_LIVE" -> {
                                            // The room check runs only while
                                            // OnlyOneClick.getInstant().isClickJump is true, and
                                            // otherwise the action is dropped.
                                            if (OnlyOneClick.getInstant().isClickJump) {
                                                viewModel.checkRoomStats(value as Int, this)
                                            }
                                        }
                                        else -> viewModel.followUserId(action, value)
                                    }
                                }
                            }
                        }
                    }
                )
            }
        }
        // The mutable list object itself becomes the value, not a copy.
        viewModel.dynamicLiveData.value = viewModel.dynamicList
    }

    override fun onError(code: Int, msg: String?) {
        // Failure republishes the list unchanged.
        viewModel.dynamicLiveData.value = viewModel.dynamicList
    }

    override fun disposable(disposable: Disposable?) {

    }
}
