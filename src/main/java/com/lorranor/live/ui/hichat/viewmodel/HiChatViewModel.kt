/*
 * Holds the data for a chat screen and hands each list to the screen through a paired
 * MutableLiveData. The sort tabs come from the network, and the first tab is selected by default;
 * sortSelectItem later moves the selection and re-publishes the list. The other lists are filled
 * locally with empty strings or expand beans. Each loader clears its backing list, refills it and
 * sets the same list instance as the LiveData value, so observers always receive one shared,
 * mutated object.
 */
package com.lorranor.live.ui.hichat.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.lorranor.live.R
import com.lorranor.live.api.AppApiService
import com.lorranor.live.api.NetObserver
import com.lorranor.live.ui.dynamic.entity.DynamicSortBean
import com.lorranor.live.ui.hichat.HiChatMoreBean
import com.lorranor.live.ui.hichat.expand.HiChatExpandBean
import com.lorranor.live.ui.hichat.expand.HiChatInviteExpand
import com.lorranor.live.ui.hichat.expand.HiChatJumpLineGiftExpand
import com.lorranor.live.ui.hichat.expand.HiChatJumpLinePlaceHolderExpand
import com.lorranor.live.ui.hichat.expand.HiChatJumpLineUserExpand
import com.lorranor.live.ui.hichat.expand.HiChatRadioLinkExpand
import com.lorranor.live.ui.hichat.expand.HiChatSetJumpLineExpand
import com.lorranor.live.ui.live.base.BaseViewModel
import com.lorranor.live.view.new_view.MyToast
import com.star.baselibrary.entity.BaseResponse

import io.reactivex.disposables.Disposable

import java.util.LinkedList

class HiChatViewModel(application: Application) : BaseViewModel(application) {

    //筛选数据
    val sortList: LinkedList<DynamicSortBean> by lazy { LinkedList() }
    /**
     * Always holds the sortList instance itself, so observers see later in-place changes made to
     * that list.
     */
    val sortLiveData: MutableLiveData<LinkedList<DynamicSortBean>> by lazy { MutableLiveData() }

    /**
     * 获取筛选信息
     */
    fun getSort() {
        AppApiService.getInstance().getLiveHiChatSort(object : NetObserver<BaseResponse<LinkedList<DynamicSortBean>>>(
            getApplication(),
            false
        ) {
            override fun onSuccess(entity: BaseResponse<LinkedList<DynamicSortBean>>?) {
                // Clearing first makes a repeated call replace the tabs rather than append to
                // them; if the response has no data, observers still get an empty list.
                sortList.clear()
                entity?.data?.let {
                    // An empty response leaves no tab selected; otherwise index 0 is marked, which
                    // matches sortSelectItem(0).
                    if (it.size > 0) it[0].select = true
                    sortList.addAll(it)
                }
                // LiveData.setValue must run on the main thread, so this relies on the network
                // callback arriving there.
                sortLiveData.value = sortList
            }

            override fun onError(code: Int, msg: String?) {
                // A null message falls back to an empty string, because the toast needs a non-null
                // String.
                MyToast.show(context, msg ?: "")
            }

            override fun disposable(disposable: Disposable) {
            }

        })

    }

    /**
     * 设置标签选中状态，并刷新livedata
     */
    val sortSelectItem: (Int) -> Unit = {
        sortList.forEachIndexed { index, bean -> bean.select = index == it }
        sortLiveData.value = sortList
    }

    //嗨聊数据
    private val hiChatList: LinkedList<String> by lazy { LinkedList() }
    val hiChatData: MutableLiveData<LinkedList<String>> by lazy { MutableLiveData() }

    /**
     * Every call leaves exactly 10 empty-string entries, however many were there before.
     */
    fun getHiChatList() {
        hiChatList.clear()
        repeat(10) {
            hiChatList.add("")
        }
        hiChatData.value = hiChatList
    }

    //确定说话内容图片数据
    private val hiChatImageList: LinkedList<String> by lazy { LinkedList() }
    val hiChatImageData: MutableLiveData<LinkedList<String>> by lazy { MutableLiveData() }

    /**
     * Same pattern as getHiChatList: reset to 10 empty strings, then publish.
     */
    fun getHiChatImageList() {
        hiChatImageList.clear()
        repeat(10) {
            hiChatImageList.add("")
        }
        hiChatImageData.value = hiChatImageList
    }

    //更多功能数据
    private val iconList: LinkedList<HiChatMoreBean> by lazy {
        // Built once, on first access; the insertion order is the order callers receive the
        // entries in.
        LinkedList<HiChatMoreBean>().apply {
            add(HiChatMoreBean(R.mipmap.icon_chat_music, "音乐"))
            add(HiChatMoreBean(R.mipmap.icon_chat_effects, "音效"))
            add(HiChatMoreBean(R.mipmap.icon_chat_unlock, "解锁"))
            add(HiChatMoreBean(R.mipmap.icon_chat_field, "控场"))
            add(HiChatMoreBean(R.mipmap.icon_chat_control, "嗨聊主题"))
            add(HiChatMoreBean(R.mipmap.icon_chat_share, "分享"))
            add(HiChatMoreBean(R.mipmap.icon_chat_back, "背景"))
        }
    }

    /**
     * Returns the same lazily built list on every call, typed as read-only List.
     */
    fun hiChatMoreFun(): List<HiChatMoreBean> {
        return iconList
    }

    //助力礼物和个人助力榜
    val hiChatGiftList: LinkedList<String> by lazy { LinkedList() }
    val hiChatGiftData: MutableLiveData<LinkedList<String>> by lazy { MutableLiveData() }

    /**
     * Always yields 32 empty-string entries.
     */
    fun getJumpLineGift() {
        hiChatGiftList.clear()
        repeat(32) {
            hiChatGiftList.add("")
        }
        hiChatGiftData.value = hiChatGiftList
    }

    /**
     * 获取插队相关数据
     */
    val hiChatJumpLineList: LinkedList<HiChatExpandBean<String>> by lazy { LinkedList() }
    val hiChatJumpLineData: MutableLiveData<LinkedList<HiChatExpandBean<String>>> by lazy { MutableLiveData() }

    fun getJumpLine() {
        hiChatJumpLineList.clear()
        repeat(4) {
            // Positions 0 to 2 each get their own expand type, and position 3 falls to else; for
            // example, it = 3 gives HiChatJumpLinePlaceHolderExpand.
            val expand = when (it) {
                0 -> HiChatJumpLineGiftExpand()
                1 -> HiChatSetJumpLineExpand()
                2 -> HiChatJumpLineUserExpand()
                else -> HiChatJumpLinePlaceHolderExpand()
            }
            // The loop index is passed as the bean's second argument, so beans carry positions 0
            // to 3.
            val bean = HiChatExpandBean("", it, expand)
            hiChatJumpLineList.add(bean)
        }
        hiChatJumpLineData.value = hiChatJumpLineList
    }

    //连麦排麦相关数据
    val hiChatRadioLinkList: LinkedList<HiChatExpandBean<String>> by lazy { LinkedList() }
    val hiChatRadioLinkData: MutableLiveData<LinkedList<HiChatExpandBean<String>>> by lazy { MutableLiveData() }

    fun getHiChatRadioLink(pageIndex: Int) {
        hiChatRadioLinkList.clear()
        repeat(10) {
            // pageIndex 0 gives HiChatInviteExpand, and any other value, negative included, gives
            // HiChatRadioLinkExpand.
            val expand = if (pageIndex == 0) HiChatInviteExpand() else HiChatRadioLinkExpand()
            // Set to 10, the same count that repeat(10) produces.
            expand.listSize = 10
            val bean = HiChatExpandBean("", it, expand)
            hiChatRadioLinkList.add(bean)
        }
        hiChatRadioLinkData.value = hiChatRadioLinkList

    }
}
