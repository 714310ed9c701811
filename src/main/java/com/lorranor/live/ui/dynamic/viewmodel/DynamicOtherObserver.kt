/*
 * Loads a page of dynamic items into the same dynamicList as DynamicNearbyObserver, but counts
 * pages in otherPage. On success it clears the list first when isRefresh is set. It then wraps
 * each item's expand in a Ref so DynamicOtherCallback can reach it, appends the page and posts the
 * list to dynamicLiveData. On error it posts the list unchanged.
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

class DynamicOtherObserver(
    internal val viewModel: DynamicViewModel,
    private val isRefresh: Boolean,//是否是下拉刷新
    private val index: Int, context: Context, isShowLoading: Boolean
) : NetObserver<BaseResponse<DynamicBean>>(context, isShowLoading) {
    override fun disposable(disposable: Disposable?) {
    }

    override fun onSuccess(entity: BaseResponse<DynamicBean>?) {
        Log.e("动态圈子====",GsonUtils.toJson(entity?.data))
        // The clear comes before the data check, so a refresh with a null body still empties the
        // list.
        if (isRefresh) {
            viewModel.dynamicList.clear()
        }
        entity?.data?.let { data ->
            if (data.data.isNotEmpty()) {
                // Only a non-empty page advances otherPage; an empty page leaves it unchanged.
                viewModel.otherPage++
            }
            data.data.forEach { itemData ->
                itemData.msgdetail?.let { msgdetail ->
                    viewModel.glidePreloadImage(context, msgdetail.imgs_detail)
                    // The Ref lets the callback built below read the expand after it is assigned.
                    // A new Ref per item keeps each callback tied to its own item.
                    val expand = Ref.ObjectRef<DynamicBaseExpand?>()
                    // render_type selects the item layout
                    expand.element = when (msgdetail.render_type) {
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
                        // render_type 20 is the only code above 13 that has a layout. Any other
                        // value yields null, and the item is then added without an expand.
                        20 -> {
                            DynamicVerticalSmallVideoExpand()
                        }
                        else -> null
                    }
                    // Both assignments are skipped when element is null, so such items get no
                    // pageIndex and no callback.
                    expand.element?.pageIndex = index
                    // Passes the observer itself, so the callback reaches viewModel through owner.
                    expand.element?.callBack = DynamicOtherCallback(expand, itemData, this)
                    // Set only for items with a msgdetail; for an unknown render_type it becomes
                    // null.
                    itemData.expand = expand.element
                }
            }
            // Every item in the page is appended, whether or not it received an expand.
            viewModel.dynamicList.addAll(data.data)
        }

        // Posted after every success, including an empty or null response.
        viewModel.dynamicLiveData.value = viewModel.dynamicList
    }

    override fun onError(code: Int, msg: String?) {
        // Failure re-posts the list as it stands, leaving otherPage and the list unchanged.
        viewModel.dynamicLiveData.value = viewModel.dynamicList
    }
}
