/*
 * Loads a page of dynamic items into the view model's dynamicList and counts pages in page. On
 * success it first clears the list if isRefresh is set. It then gives each item that has a
 * msgdetail a layout expand chosen by render_type, plus a click callback, and appends the page.
 * Finally it posts the list to dynamicLiveData. On error it posts the list unchanged.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import android.content.Context
import android.util.Log
import com.lorranor.live.api.NetObserver
import com.lorranor.live.ui.dynamic.entity.DynamicBean
import com.lorranor.live.ui.dynamic.expand.DynamicBaseExpand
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

class DynamicNearbyObserver(
    internal val viewModel: DynamicViewModel,
    private val isRefresh: Boolean,//是否是下拉刷新
    private val index: Int, context: Context, isShowLoading: Boolean
) : NetObserver<BaseResponse<DynamicBean>>(context, isShowLoading) {
    override fun disposable(disposable: Disposable?) {
    }

    override fun onSuccess(entity: BaseResponse<DynamicBean>?) {
            // Logs the whole response body as JSON at error level on every success.
            Log.e("动态圈子====",GsonUtils.toJson(entity?.data))
        if (isRefresh) {
            // The clear happens before the null check, so a refresh whose response carries no data
            // publishes an empty list.
            viewModel.dynamicList.clear()
        }
        entity?.data?.let { data ->
            if (data.data.isNotEmpty()) {
                // An empty page leaves page unchanged, so page counts only pages that returned
                // items.
                viewModel.page++
            }
            // Only items with a msgdetail get an expand. The others are still appended below, but
            // their expand field is left untouched.
            data.data.forEach { itemData ->
            itemData.msgdetail?.let { msgdetail ->
                viewModel.glidePreloadImage(context, msgdetail.imgs_detail)
                var expand: DynamicBaseExpand? = null
                // render_type selects the item layout
                expand = when (msgdetail.render_type) {
                    0 -> {
                        DynamicSinglePictureExpand()

                    }
                    1 -> {
                        DynamicMultiplePictureExpand()
                    }
                    2 -> {
                        DynamicFourPictureExpand()
                    }
                    3 -> {
                        DynamicVerticalVideoExpand()
                    }
                    4 -> {
                        DynamicHorizontalVideoExpand()
                    }
                    5 -> {
                        DynamicProfilePictureExpand()
                    }
                    6 -> {
                        DynamicVoiceExpand()
                    }
                    7 -> {
                        DynamicRecommendCircleExpand()
                    }
                    8 -> {
                        DynamicGoodsExpand()
                    }
                    9 -> {
                        DynamicTkLiveExpand()
                    }
                    10 -> {
                        DynamicLongPictureExpand()
                    }
                    11 -> {
                        DynamicGifPictureExpand()
                    }
                    12 -> {
                        DynamicLiveExpand()
                    }
                    13 -> {
                        DynamicTextExpand()
                    }
                    // Codes 14 to 19 and any other unlisted value fall to null, leaving the item
                    // with no expand.
                    20 -> {
                        DynamicVerticalSmallVideoExpand()
                    }
                    else -> null
                }
                // pageIndex records the index this observer was built with.
                expand?.pageIndex = index
                // The lambda captures the local expand and reads it when a click arrives. By then
                // it holds the expand this callback is attached to.
                expand?.callBack = { key, value ->
                    when (key) {
                        "startVoice" -> {
                            // value must be an Int, or the cast throws at click time.
                            viewModel.startVoice(value as Int, viewModel.dynamicList)
                        }
                        "DYNAMIC_LIVE" -> {
                            // The room check is skipped unless OnlyOneClick reports that a jump is
                            // allowed.
                            if (OnlyOneClick.getInstant().isClickJump) {
                                viewModel.checkRoomStats(value as Int, expand as DynamicBaseExpand)
                            }
                        }
                        else -> {
                            // Any other key is taken as an Int and passed to getCircleRecomed. A
                            // non-Int key throws.
                            viewModel.getCircleRecomed(key as Int)
                        }
                    }
                }
                itemData.expand = expand
            }
        }
            // All items are appended, including those with no msgdetail or an unknown render_type.
            viewModel.dynamicList.addAll(data.data)
        }

        // Posted after every success, even when the response had no data.
        viewModel.dynamicLiveData.value = viewModel.dynamicList
    }

    override fun onError(code: Int, msg: String?) {
        // Re-posts the current list unchanged, without advancing page or clearing on refresh.
        viewModel.dynamicLiveData.value = viewModel.dynamicList
    }
}
