/*
 * Shows the state of a shop application and its payment. The starting state comes from the "stats"
 * extra and is drawn at once. A shop status later arriving on mLiveDataStats is mapped to the same
 * local code, and the screen is redrawn with the server message. The pay buttons open a bottom
 * dialog that asks AuditPaymentViewModel for pay data, which is then handed to MyALipayUtils.
 * Event-bus messages can trigger a fresh status request.
 */
package com.lorranor.live.ui.live.activity

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.lorranor.live.R
import com.lorranor.live.application.MyApplication
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.pay.MyALipayUtils
import com.lorranor.live.ui.enum_.ShopEnum
import com.lorranor.live.ui.live.viewmodel.AuditPaymentViewModel
import com.lorranor.live.view.new_view.PayStats
import com.lorranor.live.view.new_view.PayStatsResult
import com.lorranor.live.view.new_view.statsRefresh
import com.garderio.baseandroid.view.dialog.BaseDialog
import com.star.baselibrary.base.BaseEvent
import com.star.baselibrary.interf.IEventBus
import com.star.baselibrary.interf.MessageEvent
import kotlinx.android.synthetic.main.activity_review_payment_interface.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 支付结果界面
 */

class AuditPaymentStatsActivity : BaseActivity(), IEventBus {

    /**
     * Local state code read by viewRefresh: 0 under review, 1 audit failure, 2 payment failed, 3
     * review passed, 4 pay success, 5 other, 6 review passed with store open.
     */
    private var mStats: Int = 4

    private val viewModel by lazy { ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(AuditPaymentViewModel::class.java) }

    override fun getInflaterLayout(): Int = R.layout.activity_review_payment_interface

    override fun isResetStatsBarColor(): Boolean = true

    override fun parseInt(parseExtras: Bundle?) {
        // A missing bundle or missing key both give 4, the pay-success state.
        mStats = parseExtras?.getInt("stats", 4) ?: 4
    }

    override fun initView() {
        // Draws from the extra before any server data arrives; the observer below redraws when a
        // status comes in.
        viewRefresh()
        viewModel.mLiveDataStats.observe(this, Observer {
            val shopStats = it?.shop
            // Maps the server shop value to a local code. For example
            // SUCCESSFUL_APPLICATION_WITHOUT_PAYMENT gives 3. Both pending values give 0, and both
            // refusal values give 1. A null or unmatched value keeps the previous mStats, but the
            // message text and redraw below still run.
            when {
                (ShopEnum.AUDIT_FAILURE.stats() == shopStats) -> {
                    mStats = 1//审核失败
                }
                (ShopEnum.SUCCESSFULLY_OPENED.stats() == shopStats) -> {
                    //开店成功，记录状态并进入橱窗
                    MyApplication.getInstance().setShopStats(shopStats)
                    // After gotoActivity and finish() the observer keeps going, so
                    // setAuditFailureText and viewRefresh still run on the closing screen.
                    gotoActivity(GoodsShopWindowActivity::class.java)
                    finish()
                }
                (ShopEnum.SUCCESSFUL_APPLICATION_WITHOUT_PAYMENT.stats() == shopStats) -> {
                    mStats = 3//审核成功
                }
                (ShopEnum.SUCCESSFUL_APPLICATION_PENDING_REVIEW.stats() == shopStats) -> {
                    mStats = 0
                }
                (ShopEnum.NOT_REVIEWED_PENDING_PAYMENT.stats() == shopStats) -> {
                    mStats = 0
                }
                (ShopEnum.APPLY_FAILURE_REFUSE.stats() == shopStats) -> {
                    mStats = 1
                }
                (ShopEnum.UNKNOWN_MISTAKE.stats() == shopStats) -> {
                    mStats = 5
                }
            }
            pv_stats.setAuditFailureText(it?.msg)
            viewRefresh()
        })
        viewModel.mAliPayLiveData.observe(this, Observer {
            MyALipayUtils.ALiPayBuilder().build().toALiPay(this, it)
        })
    }

    private fun viewRefresh() {
        // A code outside 0 to 6 leaves pv_stats in its previous state; the title is still reset
        // from statsRefresh().
        when (mStats) {
            0 -> {
                //审核中
                pv_stats.setPayStats(PayStats.UNDER_REVIEW)
            }
            1 -> {
                //审核不通过
                pv_stats.setPayStats(PayStats.AUDIT_FAILURE)
            }
            2 -> {
                //支付失败
                pv_stats.setPayStats(PayStats.PAYMENT_FAILED)
            }
            3 -> {
                //审核成功
                pv_stats.setPayStats(PayStats.SUCCESSFUL_REVIEW)
            }
            4 -> {
                //支付成功
                pv_stats.setPayStats(PayStats.PAY_SUCCESS)
            }
            5 -> {
                //其他情况
                pv_stats.setPayStats(PayStats.OTHER)
            }
            6 -> {
                //审核成功且已开通小店
                pv_stats.setPayStats(PayStats.SUCCESSFUL_REVIEW_IS_STORE)
            }
        }
        // The title is whatever text statsRefresh() returns for the state just set.
        tb_bar.setTitleText(pv_stats.statsRefresh())
    }

    override fun initListener() {
        pv_stats.setPayStatsResult(object : PayStatsResult {
            //我知道了
            override fun iKnow() {
                finish()
            }

            override fun refresh() {
                // The status request is answered through the mLiveDataStats observer in initView.
                viewModel.getStats()
            }

            //去支付/续费支付
            override fun goPay() {
                showPayDialog()
            }

            override fun rePay() {
                showPayDialog()
            }

            override fun myShopWindow() {
                gotoActivity(GoodsShopWindowActivity::class.java)
            }

            override fun complete() {

            }
        })
    }

    /**
     * Each builder step is chained with ?.apply, so a null from any step skips the rest and no
     * dialog is shown. Each pay choice requests pay data for its channel string and dismisses the
     * dialog before any result comes back.
     */
    private fun showPayDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_pay_stats, null)
        BaseDialog.getInstance()?.apply {
            this.isCancelable(true)?.apply {
                this.setLayoutView(view)?.apply {
                    this.setWindow(1.0, 0.0)?.apply {
                        this.setOnClickListener(view.findViewById(R.id.tv_wechat_pay), object : BaseDialog.OnClickListener {
                            override fun onClick(view: View?, dialog: Dialog?) {
                                viewModel.getPayData("wxpay_app", this@AuditPaymentStatsActivity)
                                dialog?.dismiss()
                            }
                        })?.apply {
                            this.setOnClickListener(view.findViewById(R.id.tv_alipay), object : BaseDialog.OnClickListener {
                                override fun onClick(view: View?, dialog: Dialog?) {
                                    viewModel.getPayData("alipay_app", this@AuditPaymentStatsActivity)
                                    dialog?.dismiss()
                                }
                            })?.apply {
                                this.setOnCancelClickListener(view.findViewById(R.id.img_close))?.showBottom()
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Delivered on the main thread, so the handler may touch pv_stats and the view model directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(eventBase: BaseEvent) {
        if (eventBase is MessageEvent<*>) {
            // Only a MessageEvent with flag "chortcutCallback" is acted on, by requesting the
            // status again; every other event is ignored.
            when (eventBase.flag) {
                "chortcutCallback" -> {
                    viewModel.getStats()
                }
                "chortcutCallback" -> {
                    mStats = 2
                    viewRefresh()
                }
            }
        }
    }
}
