/*
 * Holds the shared base for the dynamic-detail item helpers that build one item view and bind a
 * typed data object to it. Subclasses call getView first, which records the context and runs
 * initView, and then updatedUiData, which stores the data in t. The update hooks do nothing here,
 * so a subclass overrides only the ones it needs. Both conversion lambdas copy the id, like count,
 * comment count, render type and a live field into a DynamicItemBean.
 */
package com.lorranor.live.ui.dynamic.expand

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lorranor.live.thr.entity.MsgDetail
import com.lorranor.live.ui.dynamic.entity.DynamicItemBean
import com.lorranor.live.ui.dynamic.entity.Msgdetail

abstract class DynamicDetailBaseExpand<T> {
    /**
     * Holds the last value passed to updatedUiData and stays null until then; subclasses read it
     * when refreshing likes.
     */
    var t: T? = null
    var context: Context? = null
    var barHight: Int = 0
    /**
     * Holds the listener stored by setCallback; nothing in this class invokes it.
     */
    var callBack: ((Any?, Any?) -> Unit)? = null

    /**
     * Both start at -1 until a caller sets them; subclasses pass index on to the footer view.
     */
    var index: Int = -1
    var position: Int = -1

    fun setCallback(call: ((Any?, Any?) -> Unit)) {
        callBack = call
    }

    open fun stopVoice() {}

    open fun getClickView(type: Int, x: Float, y: Float): View? {
        return null
    }

    open fun updateLiveStats(liveId: Int) {

    }
    open fun startPlay(timeSecond: Long){

    }

    /**
     * Subclasses inflate their own view and then call this, so context is set before initView
     * runs; the null returned here is discarded by them.
     */
    open fun getView(context: Context): View? {
        this.context = context
        initView()
        return null
    }

    open fun initView() {

    }

    open fun updateLikeView() {

    }

    open fun updateCommentNumberVisible(it: List<*>?) {

    }

    open fun updateCommentNumber(num: Int) {

    }

    open fun reduceCommentNumber(del_num: Int) {

    }

    /**
     * Subclasses call this first, so t already holds the new data when their binding code runs.
     */
    open fun updatedUiData(data: T?) {
        this.t = data

    }

    open fun updateCircle() {
    }



    /**
     * Does nothing while context is null, that is, before getView has been called.
     */
    fun startActivity(c: Class<*>) {
        context?.let { it.startActivity(Intent(it, c)) }
    }

    fun startActivity(c: Class<*>, b: Bundle) {
        context?.let { it.startActivity(Intent(it, c).putExtras(b)) }
    }

    /**
     * Appends a comma after each element and then cuts the last character, so ["a","b"] gives
     * "a,b," and then "a,b"; a null or empty list gives "".
     */
    fun getListToString(list: List<String>?): String {
        if (list == null || list.isEmpty()) return ""
        var def = ""
        for (i in 0 until list.size) def += list[i] + ","
        if (def.isNotEmpty()) {
            def = def.substring(0, def.length - 1)
        }
        return def
    }

    //动态列表转换 转换
    val toBean: (Msgdetail?) -> DynamicItemBean? = { msg ->
        if (msg != null) {
            DynamicItemBean(msg.id, msg.extend_already_live, msg.like_num
                    , msg.comment_num, msg.render_type)
        } else null
    }

    //MsgDetail 转换
    val toGrassBean: (MsgDetail?) -> DynamicItemBean? = { grass ->
        if (grass != null) {
            DynamicItemBean(grass.id, grass.mylive, grass.like_num, grass.comment_num, grass.render_type)
        } else null
    }
}
