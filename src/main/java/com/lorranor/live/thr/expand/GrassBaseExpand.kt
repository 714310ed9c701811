/*
 * Base class for list item expanders. It adds hooks for video play, likes, text folding and like
 * counts, which do nothing by default, so subclasses override only what their row needs. Rows
 * report user actions through one shared callback that gets a position, the bound item and an
 * action value.
 */
package com.lorranor.live.thr.expand

import com.bx.shopMall.bean.MyFouncs
import com.lorranor.live.ui.dynamic.entity.DynamicItemBean
import com.lorranor.live.ui.live.base.BaseExpand
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

abstract class GrassBaseExpand<T> : BaseExpand<T>() {

    /**
     * This stays null until setGrassCallBackResult runs, and callers use ?.invoke, so taps made
     * before then are dropped.
     */
    var grassCallBack: ((Int, T?, Any) -> Unit)? = null
    var grassVideoList: List<MyFouncs.ListDTO>? = null
    var keyID = 0

    val toBean: (MyFouncs.ListDTO?) -> DynamicItemBean? = {
        if (it != null) {
            DynamicItemBean(
                it.id,
                it.extend_already_live,
                it.like_num,
                it.comment_num,
                it.render_type
            )
        } else {
            null
        }
    }

    open fun foldText(isOpen: Boolean, position: Int) {}

    // Joins the list with the symbol and drops the last character of the result
    val getListToString: (List<String>?, String) -> String = { list, symbol ->
        var result = ""
        if (list != null) {
            for (i in list.indices) {
                // For ["a","b"] with "," this builds "a,b,", and the trim below gives "a,b". A
                // null or empty list gives "".
                result += list[i] + symbol
            }
        }
        if (result.isNotEmpty()) result.substring(0, result.length - 1) else result
    }

    fun setGrassCallBackResult(c: (Int, T?, Any) -> Unit) {
        grassCallBack = c
    }

    /**
     * 播放视频
     */
    @Synchronized
    open fun startPlay(bean: T?, position: Int, currentPosition: Long) {
    }

    /**
     * Subclasses without a player keep this null result.
     */
    open fun getVideoPlay(): StandardGSYVideoPlayer? {
        return null
    }

    @Synchronized
    open fun stopPlay(bean: T?, position: Int) {
    }

    @Synchronized
    open fun grassLike(position: Int, isLike: Boolean) {
    }

    open fun updateVideoLikeUI(num: Int, stats: Int, position: Int) {}

    open fun videoPlayVisible(isVisible: Boolean, position: Int) {}
}
