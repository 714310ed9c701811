/*
 * Merges a page of followed users' dynamic posts from the network into the view model's
 * dynamicList and publishes that list through dynamicLiveData. A refresh clears the list first. A
 * page with items advances myFollowPage. Each post that has details gets its images preloaded, a
 * layout expand picked by render_type, the page index and a DynamicMyFollowCallback. The list is
 * published after both success and error.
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
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.util.GsonUtils

import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

/**
 * viewModel is internal, not private, so other code in the module can reach the view model through
 * this observer.
 */
class MyFollowDynamicObserver(
    internal val viewModel: DynamicViewModel,
    private val isRefresh: Boolean,
    private val index: Int,
    context: Context,
    showLoading: Boolean
) :
    NetObserver<BaseResponse<DynamicBean>>(context, showLoading) {

    override fun disposable(disposable: Disposable) {
    }

    override fun onSuccess(entity: BaseResponse<DynamicBean>?) {

        Log.e("动态圈子====", GsonUtils.toJson(entity?.data))

        // Clearing happens before the null check, so a refresh whose response has no data
        // publishes an empty list.
        if (isRefresh) {
            viewModel.dynamicList.clear()
        }

        entity?.data?.let {
            // The page only moves on when items came back. With myFollowPage at 1, a page of 10
            // posts makes it 2, while an empty page leaves it at 1 so the same page is asked for
            // next time.
            if (it.data.isNotEmpty()) {
                viewModel.myFollowPage++
            }
            for (d in it.data) {
                d.msgdetail?.run {
                    viewModel.glidePreloadImage(context, this.imgs_detail)
                    // Unknown render_type values, such as 14, give a null expand, and the safe
                    // calls below then skip the page index and callback. Type 20 sits between 3
                    // and 4 but matches only itself.
                    d.expand = when (this.render_type) {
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
                    // The item's current expand is wrapped in a Ref.ObjectRef holder and passed
                    // with the item and this observer, instead of building the callback inline as
                    // UserCenterListObserver does.
                    d.expand?.callBack = DynamicMyFollowCallback(Ref.ObjectRef<DynamicBaseExpand?>().apply { element = d.expand }, d, this@MyFollowDynamicObserver)
                }
            }
            viewModel.dynamicList.addAll(it.data)
        }
        // Published even when nothing was added, so observers get a value for every finished
        // request.
        viewModel.dynamicLiveData.value = viewModel.dynamicList
    }

    /**
     * On error the list is left as it was and republished unchanged.
     */
    override fun onError(code: Int, msg: String?) {
        viewModel.dynamicLiveData.value = viewModel.dynamicList
    }
}
