/*
 * Merges a page of user-center dynamic posts from the network into the view model's
 * userDynamicList and publishes it through userDynamicLiveData. A refresh clears the list first. A
 * page with items advances userCenterPage. Each post with details gets its images preloaded, a
 * layout expand chosen by render_type, the page index and an inline callback that sends voice,
 * live-room and other clicks back to the view model. The list is published on both success and
 * error, and an error keeps the existing items.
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
 * 类描述：动态圈子观察者
 */
class UserCenterListObserver(
    viewModel: DynamicViewModel,
    private val isRefresh: Boolean,
    private val index: Int,
    context: Context,
    showLoading: Boolean
) : NetObserver<BaseResponse<DynamicBean>>(context, showLoading) {

    private val viewModel: DynamicViewModel

    init {this.viewModel = viewModel}

    override fun disposable(disposable: Disposable) {}

    override fun onSuccess(entity: BaseResponse<DynamicBean>?) {

        Log.e("动态圈子====", GsonUtils.toJson(entity?.data))

        // Cleared before the data check, so a refresh whose reply has no data publishes an empty
        // list.
        if (isRefresh) {
            viewModel.userDynamicList.clear()
        }

        entity?.data?.let {
            // Only a page with items moves the counter. With userCenterPage at 2, five posts make
            // it 3, while an empty page leaves it at 2.
            if (it.data.isNotEmpty()) {
                viewModel.userCenterPage++
            }
            for (d in it.data) {
                // Posts whose msgdetail is null get no expand or callback, but they are still
                // appended below.
                d.msgdetail?.run {
                    viewModel.glidePreloadImage(context,imgs_detail)
                    // Any render_type not listed, for example 15, leaves expand null, so the page
                    // index and callback assignments after it do nothing.
                    d.expand = when (render_type) {
                        0 -> DynamicSinglePictureExpand()
                        1 -> DynamicMultiplePictureExpand()
                        2 -> DynamicFourPictureExpand()
                        3 -> DynamicVerticalVideoExpand()
                        20 -> DynamicVerticalSmallVideoExpand()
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
                        else -> null
                    }
                    d.expand?.pageIndex = index
                    // Dispatches on the first argument. For "startVoice" and "DYNAMIC_LIVE", value
                    // must be an Int. For any other value, key itself must be an Int, or the cast
                    // throws.
                    d.expand?.callBack = object : (Any?, Any?) -> Unit{
                        override fun invoke(key: Any?, value: Any?) {
                            if (key == "startVoice"){
                                // userDynamicList is passed, not dynamicList, so startVoice works
                                // on this observer's list.
                                viewModel.startVoice(value as Int, viewModel.userDynamicList)
                            }else if (key == "DYNAMIC_LIVE"){
                                // When OnlyOneClick reports that a jump is not allowed, the live
                                // tap is dropped before any room check.
                                if (!OnlyOneClick.getInstant().isClickJump)return
                                // d.expand is read when the click happens, so checkRoomStats gets
                                // whatever expand the item holds at that moment.
                                viewModel.checkRoomStats(value as Int,d.expand)
                            }else{
                                // Unlike NewTopicCallback, which ignores other keys, this sends
                                // every other key to getCircleRecomed as its Int argument.
                                viewModel.getCircleRecomed(key as Int)
                            }
                        }
                    }
                }
            }
            // Appended after the clear above, so a refresh swaps in the new page and a load-more
            // adds to the end.
            viewModel.userDynamicList.addAll(it.data)
        }
        // The same list object is published each time, so observers see its current contents and
        // not a copy.
        viewModel.userDynamicLiveData.value = viewModel.userDynamicList
    }

    override fun onError(code: Int, msg: String?) {
        // On error the items already loaded stay, and the list is published again.
        viewModel.userDynamicLiveData.value = viewModel.userDynamicList
    }
}
