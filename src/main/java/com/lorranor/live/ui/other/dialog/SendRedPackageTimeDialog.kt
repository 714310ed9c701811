/*
 * Shows a singleton dialog with a fixed list of time choices and reports the tapped choice through
 * a callback. Callers chain clickResult(), optionally setDialogTitle() and context(), and then
 * show(). show() inflates the layout into the shared BaseDialog, sets the title and refills the
 * adapter with six entries. A tap passes the adapter's TimeBean at that row to the stored
 * callback. State lives in the object, so a title or callback set once stays for later shows until
 * it is replaced.
 */
package com.lorranor.live.ui.other.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R
import com.lorranor.live.ui.other.adapter.SendRedPackTimeAdapter
import com.lorranor.live.ui.other.entity.TimeBean
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.utils.RecycleViewManager
import com.garderio.baseandroid.base.BaseAdapter
import com.garderio.baseandroid.view.dialog.BaseDialog

/**
 * Describe：发送红包倒计时列表
 */
object SendRedPackageTimeDialog {
    /**
     * The click listener is attached once, when the adapter is first created. It reads clickResult
     * at tap time, so a callback set later still takes effect.
     */
    private val adapter: SendRedPackTimeAdapter by lazy {
        SendRedPackTimeAdapter().apply {
            setOnItemClickListener(
                object : BaseAdapter.OnClickListener() {
                    override fun onClick(position: Int) {
                        clickResult?.invoke(getListT(position))
                    }
                }
            )
        }
    }
    private var context: Activity? = null
    private var bean: Any? = null
    private var view: View? = null
    private var clickResult: ((TimeBean) -> Unit)? = null
    /**
     * A null or empty title falls back to the string_choose_effective_time resource.
     */
    private var dialogTitle: String? = null

    fun clickResult(c: (TimeBean) -> Unit): SendRedPackageTimeDialog {
        clickResult = c
        return this
    }

    fun setDialogTitle(title: String): SendRedPackageTimeDialog {
        dialogTitle = title
        return this
    }

    fun context(c: Activity?): SendRedPackageTimeDialog {
        context = c
        return this
    }

    fun uiData(bean: Any?): SendRedPackageTimeDialog {
        this.bean = bean
        return this
    }

    fun dismiss() {
        if (context != null && context!!.isDestroyed && context!!.isFinishing) {
            return
        }
        BaseDialog.getInstance()?.dismiss()
    }

    @SuppressLint("InflateParams")
    fun show() {
        if (context != null && context!!.isDestroyed) {
            return
        }
        view = (LayoutInflater.from(context)).inflate(
            R.layout.dialog_send_red_package_time,
            null
        )
        // Any dialog BaseDialog already holds is dismissed before this layout is set and shown
        // centered.
        BaseDialog.getInstance()?.dismiss()?.isCancelable(true)
            ?.setLayoutView(view)?.setWindow(0.8, 0.0)
            ?.showCenter()
        view?.let {
            RecycleViewManager.recycleVerticalLayout(
                it.findViewById<RecyclerView>(R.id.rc_time_list),
                adapter
            )
            it.findViewById<TextView>(R.id.tv_time).text = if (dialogTitle.isNullOrEmpty()) {
                it.context?.getString(R.string.string_choose_effective_time)
            } else {
                dialogTitle
            }
            // Cleared first because the adapter outlives each dialog. Without this, repeated
            // show() calls would stack duplicate entries.
            adapter.clear()
            adapter.addT(TimeBean("1分钟", "60"))
            adapter.addT(TimeBean("5分钟", "300"))
            adapter.addT(TimeBean("10分钟", "600"))
            adapter.addT(TimeBean("20分钟", "1200"))
            adapter.addT(TimeBean("30分钟", "1800"))
            // The last entry carries the value "0", unlike the five timed entries above it.
            adapter.addT(TimeBean("立即发放", "0"))

            setRecycleHigh()
        }
    }

    /**
     * Fixes the list height at 300dp, converted to pixels, only when the adapter holds more than
     * six items. With six or fewer, the height from the layout is kept.
     */
    private fun setRecycleHigh() {
        //超过六个item时，列表高度固定300dp
        if (adapter.size() > 6) {
            view?.let {
                it.findViewById<RecyclerView>(R.id.rc_time_list)
                    .layoutParams.height =
                    DensityUtils.dip2px(it.context, 300f)
                // Reassigning the same params makes the RecyclerView request a new layout with the
                // changed height.
                it.findViewById<RecyclerView>(R.id.rc_time_list).layoutParams =
                    it.findViewById<RecyclerView>(R.id.rc_time_list).layoutParams
            }
        }
    }
}
