/*
 * Turns one page of the composite feed reply into list rows and publishes them through the view
 * model. On refresh, the shared compositeList is emptied first. Each item with a Msgdetail gets
 * its images preloaded and a display expand chosen by render_type, wired with a callback into the
 * view model. compositeLiveData is then set to that same list object, on error too.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import android.content.Context
import android.util.Log

import com.lorranor.live.api.NetObserver
import com.lorranor.live.ui.dynamic.entity.DynamicBean
import com.lorranor.live.ui.dynamic.entity.Msgdetail
import com.lorranor.live.ui.dynamic.expand.DynamicBaseExpand
import com.lorranor.live.ui.dynamic.expand.DynamicComprehensiveLiveExpand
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
 * 综合列表
 */
open class CompositeListObserver(private val viewModel: DynamicViewModel,
                                         private val isRefresh:Boolean, private val index:Int,
                                         context: Context,isShow:Boolean)
    : NetObserver<BaseResponse<DynamicBean>>(context,isShow) {

    override fun disposable(disposable: Disposable?) {}

    override fun onSuccess(entity: BaseResponse<DynamicBean>?) {
        Log.e("动态圈子====", GsonUtils.toJson(entity?.data))
        // Clearing before appending makes a refresh replace the list, while isRefresh false
        // appends to what earlier pages left.
        if (isRefresh){
            viewModel.compositeList.clear()
        }
        if (entity?.data!=null){
            // compositePage advances only for a page with items; an empty reply leaves it
            // unchanged, e.g. 3 stays 3.
            if (entity.data!!.data.isNotEmpty()){
                viewModel.compositePage++
            }
            for (data in entity.data!!.data){
                val msgdetail: Msgdetail? = data.msgdetail
                // Items without a Msgdetail are still added below, but get no preload and no new
                // expand.
                if (msgdetail != null) {
                    viewModel.glidePreloadImage(context, msgdetail.imgs_detail)
                    var expand: DynamicBaseExpand? = null
                    // Codes not listed, such as 17 to 19, leave expand null, so the safe calls
                    // below skip setup and the item's expand becomes null.
                    when (msgdetail.render_type) {
                        0->expand=DynamicSinglePictureExpand()//单张图片
                        1->expand=DynamicMultiplePictureExpand()//多张图(N宫格)
                        2->expand=DynamicFourPictureExpand()//四宫格
                        3->expand=DynamicVerticalVideoExpand()//竖视频
                        4->expand=DynamicHorizontalVideoExpand()//横视频
                        5->expand=DynamicProfilePictureExpand()//头像封面
                        6->expand=DynamicVoiceExpand()//语音
                        7->expand=DynamicRecommendCircleExpand()//推荐圈子
                        8->expand=DynamicGoodsExpand()//商品
                        9->expand=DynamicTkLiveExpand()//tk直播
                        10->expand=DynamicLongPictureExpand()//长图
                        11->expand=DynamicGifPictureExpand()//GIF图
                        12->expand=DynamicLiveExpand()//直播
                        13->expand=DynamicTextExpand()//文字
                        14->expand=DynamicUserExpand()
                        15->expand=DynamicSortTitleExpand()
                        16->expand=DynamicComprehensiveLiveExpand()//综合直播
                        20->expand=DynamicVerticalSmallVideoExpand()//竖屏小视频
                    }
                    expand?.pageIndex=index
                    // Taps are routed by key. "DYNAMIC_LIVE" and "startVoice" cast o to Int, so
                    // another payload type throws ClassCastException; any other key is forwarded
                    // with its payload as a follow action.
                    expand?.callBack =callback@{ s, o ->
                        when (s){
                            "DYNAMIC_LIVE" -> {//房间
                                // When OnlyOneClick does not allow a jump right now, the tap is
                                // dropped without any room check.
                                if (!OnlyOneClick.getInstant().isClickJump){
                                    return@callback
                                }
                                viewModel.checkRoomStats((o as Int), expand)
                            }
                            "startVoice" -> {//语音
                                // Voice playback receives the whole shared list, not just this
                                // page.
                                viewModel.startVoice((o as Int), viewModel.compositeList)
                            }
                            else -> {
                                viewModel.followUserId(s, o)
                            }
                        }
                    }
                    data.expand = expand
                }
            }
            // Every item of the page is appended, including those whose render_type got no expand.
            viewModel.compositeList.addAll(entity.data!!.data)
        }
        // This runs outside the null check, so a null payload still notifies observers; after a
        // refresh with no data they receive an empty list.
        viewModel.compositeLiveData.value=viewModel.compositeList
    }

    /**
     * On failure nothing is cleared or added; observers receive the list as it stood, so rows
     * already shown stay.
     */
    override fun onError(code: Int, msg: String?) {
        viewModel.compositeLiveData.value=viewModel.compositeList
    }
}
