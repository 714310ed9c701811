/*
 * Base class for feed item renderers in a RecyclerView list. Subclasses supply a layout id, a view
 * type and a ViewHolder. The list binds each item through onBindViewHolder, which stores the
 * holder, position, item and context so later calls can use them. The context saved there (or in
 * viewHolder) is the one startActivity launches from, so navigation does nothing until one of
 * those two has run. Most hooks are empty defaults that subclasses override for follow, like,
 * voice, live and circle updates, and callBack lets a subclass send UI events outward.
 */
package com.lorranor.live.ui.dynamic.expand

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.lorranor.live.ui.dynamic.entity.DynamicData
import com.lorranor.live.ui.dynamic.entity.DynamicItemBean
import com.lorranor.live.ui.dynamic.entity.Msgdetail
import com.lorranor.live.ui.live.entity.MyCircleBean
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * 动态基类
 */
abstract class DynamicBaseExpand {
    var pageIndex = -1
    var viewHolderPosition = 0
    var viewHolder: RecyclerView.ViewHolder? = null
    var itemBean: DynamicData? = null
    var context: Context? = null//上下文
    /**
     * Maps a message detail to the smaller item bean with id, live flag, like count, comment count
     * and render type; a null detail gives null.
     */
    val toBean: (Msgdetail?) -> DynamicItemBean? = { item ->
        item?.let {
            DynamicItemBean(
                item.id,
                item.extend_already_live,
                item.like_num,
                item.comment_num,
                item.render_type
            )
        }
    }
    /**
     * Set through setCallback. Both arguments are untyped, so the sender and the receiver must
     * agree on what code and obj hold.
     */
    var callBack: ((code: Any?, obj: Any?) -> Unit)? = null

    /**
     * 关注状态刷新
     */
    open fun updateFollowUI(stats: Int, p: Int) {

    }

    /**
     * RecyclerView ViewHolder
     */
    open fun viewHolder(view: View): RecyclerView.ViewHolder? {
        // Only records the context and returns null, so a subclass that does not override this has
        // no holder.
        context = view.context
        return null
    }

    /**
     * 展开/收起
     */
    open fun foldText(isOpen: Boolean, position: Int) {

    }

    open fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: DynamicData?) {
        context = holder.itemView.context
        //开始输入参数bind
        viewHolderPosition = position
        viewHolder = holder
        itemBean = bean
    }

    /**
     * 跳转Activity
     */
    fun startActivity(c: Class<*>) {
        context?.startActivity(Intent(context, c))
    }

    /**
     * 跳转Activity
     */
    fun startActivity(c: Class<*>, b: Bundle) {
        context?.startActivity(Intent(context, c).putExtras(b))
    }

    /**
     * 布局
     */
    open fun getViewId(): Int {
        return 0
    }

    /**
     * 视频
     */
    open fun getVideoPlay(): StandardGSYVideoPlayer? {
        return null
    }

    /**
     * 列表转成逗号分隔的字符串
     */
    fun getListToString(list: List<String>): String {
        // Example: ["a","b"] builds "a,b," and the trailing comma is then cut to give "a,b"; an
        // empty list stays an empty string.
        var strCategory = ""
        for (i in list.indices) {
            strCategory += list[i] + ","
        }
        if (strCategory.isNotEmpty()) {
            strCategory =
                strCategory.substring(0, strCategory.length - 1)
        }
        return strCategory
    }

    /**
     * 条目类型
     */
    open fun getViewType(p: Int, bean: DynamicData?): Int {
        return 0
    }

    /**
     * 开始播放语音
     */
    @Synchronized
    open fun startPlay(bean: Msgdetail?, p: Int, seek: Long) {

    }

    /**
     * 界面UI刷新 Callback
     */
    fun setCallback(callBack: ((code: Any?, obj: Any?) -> Unit)) {
        this.callBack = callBack
    }

    /**
     * 视频点赞刷新界面
     */
    open fun updateVideoLikeUI(num: Int, stats: Int, p: Int) {

    }

    /**
     * 暂停语音
     */
    open fun pauseVoice(bean: Msgdetail?, position: Int) {

    }

    /**
     * 开始语音
     */
    open fun startVoice(bean: Msgdetail?, position: Int) {

    }

    /**
     * 停止语音
     */
    open fun stopVoice() {

    }

    /**
     * 更新直播间状态
     */
    open fun updateLiveStats(roomId: Int) {

    }

    /**
     * 更新时间
     */
    open fun updateVoiceTime(time: Long, isFinish: Boolean, oldTime: Long) {

    }

    /**
     * 更新圈子
     */
    open fun refreshCircle(bean: MyCircleBean?, p: Int) {

    }
}
