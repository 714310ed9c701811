/*
 * Shows a centered list of menu labels chosen by a SetType, with a cancel button that closes it.
 * setGameType rebuilds the shared label list at once, so the list always reflects the last type
 * set. show() then hands that list to a fresh adapter. setContext must come before show() because
 * inflation uses the stored context.
 */
package com.lorranor.live.ui.hichat.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorranor.live.R
import com.lorranor.live.ui.hichat.adapter.HiChatSetListAdapter
import com.lorranor.live.utils.RecycleViewManager
import com.garderio.baseandroid.view.dialog.BaseDialog

import java.util.LinkedList

/**
 * Singleton: the list and settings are kept for the process lifetime and shared by every
 * show().
 */
object HiChatSetListDialog : View.OnClickListener {
    private var context: Context? = null
    private var callBack: ((SetType) -> Unit)? = null
    private var gameType: SetType? = null
    /**
     * Filled only by setTypeData. show() reads it without rebuilding, so calling show() again
     * reuses the previous labels.
     */
    private val sortList: LinkedList<String> by lazy { LinkedList() }
    fun setContext(c: Context?): HiChatSetListDialog {
        this.context = c
        return this
    }

    fun setCallBack(c: (SetType) -> Unit): HiChatSetListDialog {
        this.callBack = c
        return this
    }

    fun setGameType(c: SetType?): HiChatSetListDialog {
        this.gameType = c
        setTypeData(this.gameType)
        return this
    }

    /**
     * Clearing first keeps repeated calls from piling up entries. A null type leaves the list
     * empty, which gives an empty menu.
     */
    private fun setTypeData(gameType: SetType?) {
        sortList.clear()
        gameType?.let {
            when (it) {
                // The two homeowner variants both yield five labels. They differ only in the third
                // and fourth, which cancel the host and admin roles here and grant them in the
                // next branch.
                SetType.HOMEOWNER_SET_OTHER_CANCEL_MANAGER -> {
                    sortList.add("关麦")
                    sortList.add("请TA下麦")
                    sortList.add("取消主持人")
                    sortList.add("取消管理员")
                    sortList.add("移出嗨聊")
                }
                SetType.HOMEOWNER_SET_OTHER -> {
                    sortList.add("关麦")
                    sortList.add("请TA下麦")
                    sortList.add("设为主持人")
                    sortList.add("设为管理员")
                    sortList.add("移出嗨聊")
                }
                // A manager gets three of the five homeowner labels, without the role changes.
                SetType.MANAGER_SET_OTHER -> {
                    sortList.add("关麦")
                    sortList.add("请TA下麦")
                    sortList.add("移出嗨聊")
                }
                SetType.HOMEOWNER_SET_NEWSPAPER_PEOPLE_GO_TO_WHEAT -> {
                    sortList.add("抱人上麦")
                    sortList.add("设置申请上麦")
                    sortList.add("关闭座位")
                }
                SetType.ORDINARY_WHEAT -> {
                    sortList.add("我要下麦")
                }
            }
        }
    }

    fun show() {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_hi_chat_set_list, null)
        BaseDialog.getInstance()?.dismiss()?.setWindow(0.8, 0.0)?.setLayoutView(view)?.showCenter()
        // A new adapter is attached to each newly inflated RecyclerView.
        val adapter = HiChatSetListAdapter()
        // recycleVerticalLayout is a function value, invoked with the inflated list view and the
        // new adapter.
        RecycleViewManager.recycleVerticalLayout.invoke(view.findViewById<RecyclerView>(R.id.rc_list), adapter)
        adapter.addList(sortList)
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> {
                BaseDialog.getInstance()?.dismiss()
            }
        }
    }

}
