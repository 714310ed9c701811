/*
 * Shows a singleton dialog listing the receipts of one red packet, fetched page by page from the
 * server. Callers chain context() and uiData() and then call show(). show() inflates the layout,
 * gives it to the shared BaseTTDialog, wires pull-to-refresh and load-more, and starts the first
 * fetch when the data is a Red. Every fetch goes through queryRecordInfor. It reads roomId,
 * redPackageId and offset from this object's fields, so show() must set them first. Because the
 * object is a singleton, the adapter and view references persist between shows and are reset by
 * show().
 */
package com.lorranor.live.ui.other.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R
import com.lorranor.live.api.AppApiService
import com.lorranor.live.api.NetObserver
import com.lorranor.live.ui.live.entity.Red
import com.lorranor.live.ui.other.adapter.RedPackLuckyRankAdapter
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.view.new_view.MyToast
import com.garderio.baseandroid.view.dialog.BaseTTDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.star.baselibrary.entity.BaseResponse
import com.star.baselibrary.entity.RedPacketList
import io.reactivex.disposables.Disposable

object RedPackageLuckyRankDialog : View.OnClickListener {
    /**
     * Created once and reused for every show, so show() clears it before the first query.
     */
    private val adapter: RedPackLuckyRankAdapter by lazy { RedPackLuckyRankAdapter() }
    private var context: Activity? = null
    private var bean: Any? = null
    private var view: View? = null
    private var clickResult: ((String) -> Unit)? = null
    /**
     * Copied together with roomId from the Red passed to uiData when show() runs, and sent with
     * every query.
     */
    private var redPackageId = 0
    private var roomId =0
    /**
     * Items to skip on the server. 0 means a first page that replaces the list. Any other value
     * appends, e.g. after 20 rows are shown, load-more sends offset 20.
     */
    private var offset: Int =0
    /**
     * Kept in fields so the network callback can update these views after show() has returned.
     */
    private var tv_total_money: TextView? = null
    private var refreshLayout_blacklist: SmartRefreshLayout? = null

    /**
     * Returns the object itself so calls chain, as in context(a).uiData(red).show().
     */
    fun context(c: Activity?): RedPackageLuckyRankDialog {
        context = c
        return this
    }

    fun uiData(bean: Any?): RedPackageLuckyRankDialog {
        this.bean = bean
        return this
    }

    /**
     * Closes whichever dialog BaseTTDialog currently holds. The early return applies only when the
     * activity is both destroyed and finishing.
     */
    fun dismiss() {
        if (context!=null&&context!!.isDestroyed&&context!!.isFinishing){
            return
        }
        BaseTTDialog.getInstance()?.dismiss()
    }

    @SuppressLint("InflateParams")
    fun show() {
        if (context!=null&&context!!.isDestroyed){
            return
        }
        // Inflated with no parent because BaseTTDialog supplies the window the layout is placed
        // in.
        view = (LayoutInflater.from(context)).inflate(
                R.layout.dialog_red_package_lucky_rank,
                null
        )
        tv_total_money =view?.findViewById(R.id.tv_total_money)
        refreshLayout_blacklist=view?.findViewById(R.id.refreshLayout_blacklist)

        // Any dialog BaseTTDialog already holds is dismissed before this layout is set and shown
        // centered.
        BaseTTDialog.getInstance()?.dismiss()?.isCancelable(true)
                ?.setLayoutView(view)?.setWindow(0.0, 0.0)
                ?.showCenter()
        view?.let {
            val refreshLayout_red = it.findViewById<SmartRefreshLayout>(R.id.refreshLayout_blacklist)
            refreshLayout_red.setOnRefreshListener {
                // A refresh resets offset to 0, so the response replaces the list and rewrites the
                // total line.
                offset=0
                queryRecordInfor()
            }.setOnLoadMoreListener {
                // Load-more uses the number of rows already shown as the next offset.
                offset =adapter.itemCount
                queryRecordInfor()
            }
            RecycleViewManager.recycleVerticalLayout(
                    it.findViewById<RecyclerView>(R.id.rc_lucky_rank),
                    adapter)
            it.findViewById<ImageView>(R.id.img_close).setOnClickListener(this)
            adapter.clear()
            // Only a Red starts a query. Any other bean leaves the cleared list empty.
            if (bean != null && bean is Red) {
                val red=bean as Red
                redPackageId=red.id
                roomId=red.room_id

                queryRecordInfor()
            }
        }
    }
    /**
     * Builds the request from the current field values. A non-empty page turns load-more on and
     * either replaces the list (offset 0) or appends to it. An empty page turns load-more off.
     * Both spinners are finished on success and on error, so whichever gesture started the call is
     * stopped.
     */
    internal fun queryRecordInfor(){
        val params = mapOf(
                Pair("room_id", roomId),
                Pair("red_id", redPackageId),
                Pair("offset", offset)
        )
        // No request is made until an Activity has been given through context(), since NetObserver
        // is built from it.
        context?.let {
            AppApiService.getInstance()
                    .receiveRedPacketList(params, object :
                            NetObserver<BaseResponse<RedPacketList>>(it, false) {
                        override fun onSuccess(entity: BaseResponse<RedPacketList>?) {
                            entity?.data!!.run {
                                if (redList.size>0){
                                    refreshLayout_blacklist!!.setEnableLoadMore(true)
                                 if (offset==0){
                                     // Written only for the first page, from the received and
                                     // total counts in the response.
                                     tv_total_money!!.text ="已领取$reciveCount/${redCount}个红包"
                                     adapter.addList(redList)
                                 }else{
                                     adapter.addAllList(redList)
                                 }
                                }else{
                                    refreshLayout_blacklist!!.setEnableLoadMore(false)
                                }
                                refreshLayout_blacklist!!.finishRefresh()
                                refreshLayout_blacklist!!.finishLoadMore()
                            }
                        }

                        override fun onError(code: Int, msg: String?) {
                            // Shows the server message, or empty text when none is given.
                            MyToast.show(context, msg ?: "")
                            refreshLayout_blacklist?.finishRefresh()
                            refreshLayout_blacklist?.finishLoadMore()
                        }

                        override fun disposable(disposable: Disposable) {

                        }
                    })
        }
    }

    /**
     * Only the close image registers this listener, so other ids are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_close -> {
                dismiss()
            }
        }
    }
}
