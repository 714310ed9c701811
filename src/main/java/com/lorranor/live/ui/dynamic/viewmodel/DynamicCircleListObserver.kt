/*
 * Handles one page of a circle's dynamic feed. On success it may first empty the view model's
 * shared dynamicList, then gives each item a renderer chosen by its detail's render_type, along
 * with the constructor's index and a callback that sends voice and live-room actions back to the
 * view model. It then appends the page and publishes the whole list through dynamicLiveData. The
 * view model owns the list and otherPage; this observer only changes them. On error the current
 * list is published again unchanged.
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

/**
 * 指定动态圈子
 */
class DynamicCircleListObserver(
    private val viewModel: DynamicViewModel,
    private val isRefresh: Boolean,
    private val index: Int,
  context: Context, showLoading: Boolean
) :
    NetObserver<BaseResponse<DynamicBean?>>(context, showLoading) {
    override fun onSuccess(t: BaseResponse<DynamicBean?>?) {
        Log.e("指定动态圈子====", GsonUtils.toJson(t?.data))
        // Clearing happens before the null check on the response, so a refresh whose response
        // carries no data still empties the list and publishes an empty list.
        if (isRefresh) {
            viewModel.dynamicList.clear()
        }
        t?.data?.let {
            // otherPage advances only when the page holds at least one item; a null or empty page
            // leaves the counter and the list as they were.
            if (it.data?.isNotEmpty() == true) {
                viewModel.otherPage++
                for (item in it.data!!) {
                    // Items whose msgdetail is null are still appended below, but with no renderer
                    // and no index_n.
                    val data = item.msgdetail
                    data?.let {
                        viewModel.glidePreloadImage(context, data.imgs_detail)
                        var expand: DynamicBaseExpand? = null
                        // A render_type outside the listed values leaves expand null, and the item
                        // is still added with a null renderer.
                        when(data.render_type){
                            0 -> expand = DynamicSinglePictureExpand()//单张图片
                            1 -> expand = DynamicMultiplePictureExpand()//多图
                            2 -> expand = DynamicFourPictureExpand()//四张图片
                            3 -> expand = DynamicVerticalVideoExpand()//竖屏视频
                            4 -> expand = DynamicHorizontalVideoExpand()//横屏视频
                            5 -> expand = DynamicProfilePictureExpand()//头像图片
                            6 -> expand = DynamicVoiceExpand()//语音
                            7 -> expand = DynamicRecommendCircleExpand()//推荐圈子
                            8 -> expand = DynamicGoodsExpand()//商品
                            9 -> expand = DynamicTkLiveExpand()//tk直播
                            10 -> expand = DynamicLongPictureExpand()//长图
                            11 -> expand = DynamicGifPictureExpand()//gif图片
                            12 -> expand = DynamicLiveExpand()//直播组件
                            13 -> expand = DynamicTextExpand()//文字
                            20 -> expand = DynamicVerticalSmallVideoExpand()//竖屏小视频
                        }
                        // The same constructor index goes to the renderer's pageIndex and to the
                        // detail's index_n, so every item from this response carries it.
                        expand?.pageIndex = index
                        // "startVoice" and "DYNAMIC_LIVE" both need value to be an Int, or the cast
                        // throws. Other keys are ignored.
                        expand?.callBack = { key, value ->
                            if (key == "startVoice") {
                                val position = value as Int
                                viewModel.startVoice(position, viewModel.dynamicList)
                            }else if(key == "DYNAMIC_LIVE"){//判断直播间是否存在，然后跳转
                                if (OnlyOneClick.getInstant().isClickJump) {
                                    // The renderer captured by this lambda is the item's own, so
                                    // the room check acts on the tapped item.
                                    viewModel.checkRoomStats(value as Int,expand)
                                }
                            }
                        }
                        item.expand = expand
                        data.index_n = index
                    }
                }
                // The raw items are appended after the loop, so each already holds its renderer
                // when the list is published.
                viewModel.dynamicList.addAll(it.data!!)
            }
        }
        // Runs on every success, including the empty and refresh cases, and always assigns the
        // same dynamicList instance.
        viewModel.dynamicLiveData.value = viewModel.dynamicList
    }

    /**
     * The list is published unchanged so observers still get a value when the request fails.
     */
    override fun onError(code: Int, msg: String?) {
        viewModel.dynamicLiveData.value = viewModel.dynamicList
    }

    /**
     * The Disposable is not stored, so this observer keeps no handle for cancelling the request.
     */
    override fun disposable(disposable: Disposable) {

    }

}
