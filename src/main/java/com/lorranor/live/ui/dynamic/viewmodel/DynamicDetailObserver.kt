/*
 * Turns one dynamic's detail response into a single detail renderer and publishes it through
 * dynamicDetailLiveData. The renderer type follows render_type. The renderer is then given the
 * detail, the index and position passed to the constructor, and a callback that sends live-room
 * taps back to the view model. Unlike the list observers, nothing is published when the response
 * data is null. Errors only invoke the view model's dataResult hook, and only when one is set.
 */
package com.lorranor.live.ui.dynamic.viewmodel

import android.content.Context

import com.lorranor.live.api.NetObserver
import com.lorranor.live.ui.dynamic.entity.Msgdetail
import com.lorranor.live.ui.dynamic.expand.DynamicDetailBaseExpand
import com.lorranor.live.ui.dynamic.expand.DynamicDetailFourPictureExpand
import com.lorranor.live.ui.dynamic.expand.DynamicDetailGifPictureExpand
import com.lorranor.live.ui.dynamic.expand.DynamicDetailGoodsExpand
import com.lorranor.live.ui.dynamic.expand.DynamicDetailHorizontalVideoExpand
import com.lorranor.live.ui.dynamic.expand.DynamicDetailLiveExpand
import com.lorranor.live.ui.dynamic.expand.DynamicDetailLongPictureExpand
import com.lorranor.live.ui.dynamic.expand.DynamicDetailMultiplePictureExpand
import com.lorranor.live.ui.dynamic.expand.DynamicDetailProfilePictureExpand
import com.lorranor.live.ui.dynamic.expand.DynamicDetailRecommendCircleExpand
import com.lorranor.live.ui.dynamic.expand.DynamicDetailSinglePictureExpand
import com.lorranor.live.ui.dynamic.expand.DynamicDetailSmallVerticelVideoExpand
import com.lorranor.live.ui.dynamic.expand.DynamicDetailTKLiveExpand
import com.lorranor.live.ui.dynamic.expand.DynamicDetailTextExpand
import com.lorranor.live.ui.dynamic.expand.DynamicDetailVerticelVideoExpand
import com.lorranor.live.ui.dynamic.expand.DynamicDetailVoiceExpand
import com.lorranor.live.utils.OnlyOneClick
import com.star.baselibrary.entity.BaseResponse

import io.reactivex.disposables.Disposable

class DynamicDetailObserver(private val viewModel: DynamicViewModel,private val index:Int,private val position:Int,
                            context: Context, showLoading: Boolean
) :
    NetObserver<BaseResponse<Msgdetail?>>(context, showLoading) {
    override fun onSuccess(t: BaseResponse<Msgdetail?>?) {
        t?.data?.let {
            // Images are preloaded for every detail, even when render_type matches no renderer.
            viewModel.glidePreloadImage(context, it.imgs_detail)
            var expand: DynamicDetailBaseExpand<Msgdetail>? = null
            // An unmatched render_type leaves expand null, and that null is still published below.
            when (it.render_type) {
                0 -> expand = DynamicDetailSinglePictureExpand()//单张图片
                1 -> expand = DynamicDetailMultiplePictureExpand()//多张图片
                2 -> expand = DynamicDetailFourPictureExpand()//四张图片
                3 -> expand = DynamicDetailVerticelVideoExpand()//竖屏视频
                4 -> expand = DynamicDetailHorizontalVideoExpand()//横屏视频
                5 -> expand = DynamicDetailProfilePictureExpand()//头像图片
                6 -> expand = DynamicDetailVoiceExpand()//语音
                7 -> expand = DynamicDetailRecommendCircleExpand()//推荐圈子
                8 -> expand = DynamicDetailGoodsExpand()//商品
                9 -> expand = DynamicDetailTKLiveExpand()//tk直播
                10 -> expand = DynamicDetailLongPictureExpand()//长图
                11 -> expand = DynamicDetailGifPictureExpand()//gif图片
                12 -> expand = DynamicDetailLiveExpand()//直播组件
                13 -> expand = DynamicDetailTextExpand()//文字
                20 -> expand = DynamicDetailSmallVerticelVideoExpand()//竖屏小视频
            }
            // The detail, index and position are all set before the renderer is published, so
            // observers receive it fully filled in.
            expand?.t = it
            expand?.index = index
            expand?.position = position
            // Only "DYNAMIC_LIVE" is handled here, and value must be an Int or the cast throws.
            expand?.callBack = { key, value ->
                if (key == "DYNAMIC_LIVE") {//判断直播间是否存在，然后跳转
                    if (OnlyOneClick.getInstant().isClickJump) {
                        // The lambda is only attached to a non-null expand, which is never
                        // reassigned, so expand!! cannot fail here; the renderer itself is handed
                        // to the room check.
                        viewModel.checkDetailRoomStats(value as Int, expand!!)
                    }
                }
            }
            viewModel.dynamicDetailLiveData.value = expand
        }
    }


    /**
     * Nothing is published on failure, so dynamicDetailLiveData keeps its previous value.
     */
    override fun onError(code: Int, msg: String?) {
        viewModel.dataResult?.let {
            it.invoke()
        }
    }

    /**
     * The Disposable is not stored, so this observer cannot cancel its own request.
     */
    override fun disposable(disposable: Disposable) {

    }
}
