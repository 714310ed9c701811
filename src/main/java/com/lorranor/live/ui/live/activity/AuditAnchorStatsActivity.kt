/*
 * Shows where the user's anchor application stands. On start it asks AnchorApplicationViewModel
 * for the status, stores the returned type in shared preferences under "anchor_stats", then reads
 * that value back to choose the state shown by pv_stats. The buttons inside pv_stats either
 * request the status again or open a bottom dialog whose two choices ask AuditPaymentViewModel for
 * pay data. Pay data arriving on mAliPayLiveData is handed to MyALipayUtils. Closing the screen
 * through the overridden finish() first opens either the shop window or the main screen.
 */
package com.lorranor.live.ui.live.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.pay.MyALipayUtils
import com.lorranor.live.ui.activity.AuthActivity
import com.lorranor.live.ui.activity.MainActivity
import com.lorranor.live.ui.live.viewmodel.AnchorApplicationViewModel
import com.lorranor.live.ui.live.viewmodel.AuditPaymentViewModel
import com.lorranor.live.utils.AppStatsUtil
import com.lorranor.live.utils.SharedPreUtil
import com.lorranor.live.view.new_view.PayStats
import com.lorranor.live.view.new_view.PayStatsResult
import com.lorranor.live.view.new_view.TitleBarClickListener
import com.lorranor.live.view.new_view.statsRefresh
import com.garderio.baseandroid.view.dialog.BaseDialog
import kotlinx.android.synthetic.main.activity_review_payment_interface.*

/**
 * 支付结果界面
 */

class AuditAnchorStatsActivity : BaseActivity() {

    // Built with the factory's create() rather than through a ViewModelProvider, so the instance
    // is not kept in the activity's ViewModelStore and lives only as long as this lazy property.
    internal val viewModel by lazy { ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(AuditPaymentViewModel::class.java) }
    internal val anchorViewModel by lazy { ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(AnchorApplicationViewModel::class.java) }

    override fun getInflaterLayout(): Int = R.layout.activity_review_payment_interface

    override fun isResetStatsBarColor(): Boolean = true

    override fun initView() {
        viewModel.mAliPayLiveData.observe(this, Observer {
            MyALipayUtils.ALiPayBuilder().build().toALiPay(this, it)
        })
        //获取当前是否是主播
        anchorViewModel.getAnchorStats()
        // A null result is ignored and leaves the screen as it was; a non-null one is written to
        // preferences first because anchorStatsCheck reads the value back from there.
        anchorViewModel.allLiveData.observe(this, Observer {
            it?.let {
                //把用户状态保存起来
                SharedPreUtil.getInsatance().put(this, "anchor_stats", it.type)
                anchorStatsCheck()
            }
        })
    }

    private fun anchorStatsCheck() {
        // The value comes from preferences, not from the observed object, so this method shows
        // whatever type was stored last.
        val anchorStats = SharedPreUtil.getInsatance().getInt(this, "anchor_stats")
        // Several server codes share one state: for example 2 and 5 both show UNDER_REVIEW. Codes
        // 7, 8 and 12 pick the WITH_BUTTONS variant only when AppStatsUtil.getApplyAnchorType() is
        // true. A code with no branch, such as 6, leaves pv_stats in its previous state.
        when (anchorStats) {
            1 -> {
                //重新入驻
                Bundle().apply {
                    putBoolean("isApplyAnchor", true)
                }.also {
                    // super.finish() is used so the overridden finish() below does not start the
                    // shop window or the main screen on top of AuthActivity.
                    startActivity(Intent(this, AuthActivity::class.java).putExtras(it))
                    super.finish()
                }
            }
            2, 5 -> {
                //审核中 --- 三家同时审核
                pv_stats.setPayStats(PayStats.UNDER_REVIEW)
            }
            3, 10 -> {
                //审核不通过 -- 三家同时拒绝
                pv_stats.setPayStats(PayStats.AUDIT_FAILURE)//审核不通过
            }
            4, 9 -> {
                //审核通过 --- 三家同时通过
                pv_stats.setPayStats(PayStats.LIVE_UNION_APPROVAL)
            }
            7 -> {
                //联盟待审核
                if (AppStatsUtil.getApplyAnchorType())
                    pv_stats.setPayStats(PayStats.LIVE_UNION_UNDER_REVIEW_WITH_BUTTONS)//联盟待审核 (正常情况下商城和联盟一起就不会出现待审核的状态)
                else
                    pv_stats.setPayStats(PayStats.LIVE_UNION_UNDER_REVIEW)//联盟待审核 (正常情况下商城和联盟一起就不会出现待审核的状态)
            }
            8 -> {
                //联盟审核不通过
                if (AppStatsUtil.getApplyAnchorType())
                    pv_stats.setPayStats(PayStats.LIVE_UNION_DENY_WITH_BUTTONS)//联盟审核不通过 (正常情况下商城和联盟一起就不会出现审核不通过的状态)
                else
                    pv_stats.setPayStats(PayStats.LIVE_UNION_DENY)//联盟审核不通过 (正常情况下商城和联盟一起就不会出现审核不通过的状态)
            }
            12 -> {
                //联盟审核通过
                if (AppStatsUtil.getApplyAnchorType())
                    pv_stats.setPayStats(PayStats.LIVE_UNION_APPROVAL_WITH_BUTTONS)//联盟审核通过 --- 这个时候可以暂时去支付状态，去完善信息
                else
                    pv_stats.setPayStats(PayStats.LIVE_UNION_APPROVAL)//联盟审核通过 --- 这个时候可以暂时去支付状态，去完善信息
            }
            11 -> {
                //未支付
                pv_stats.setPayStats(PayStats.SUCCESSFUL_REVIEW_UNPAY)//三家审核通过 --- 这个时候可以暂时去支付状态，去完善信息
            }
            13 -> {
                //已开店
                pv_stats.setPayStats(PayStats.LIVE_SUCCESSFUL_APPLY_TO_OPEN_STORE)//申请成功，开店成功
            }
            else -> {
            }
        }
        // Runs after every branch, including code 1, where the activity has already started
        // closing.
        pv_stats.statsRefresh()
    }

    override fun initListener() {
        // refresh() re-requests the status, so its result goes back through the allLiveData
        // observer and anchorStatsCheck. complete() does nothing.
        pv_stats.setPayStatsResult(object : PayStatsResult {
            //我知道了
            override fun iKnow() {
                finish()
            }

            override fun refresh() {
                anchorViewModel.getAnchorStats()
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
        tb_bar.setClickListener(object : TitleBarClickListener() {
            override fun rightClick(view: TextView) {
                finish()
            }
        })
    }

    // Every builder step is chained with ?.apply, so a null from getInstance() or any setter skips
    // the rest and no dialog is shown. Each pay choice passes its channel string to getPayData and
    // dismisses the dialog right away. Any result comes back later through mAliPayLiveData.
    internal fun showPayDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_pay_stats, null)
        BaseDialog.getInstance()?.apply {
            this.isCancelable(true)?.apply {
                this.setLayoutView(view)?.apply {
                    this.setWindow(1.0, 0.0)?.apply {
                        this.setOnClickListener(view.findViewById(R.id.tv_wechat_pay), object : BaseDialog.OnClickListener {
                            override fun onClick(view: View?, dialog: Dialog?) {
                                viewModel.getPayData("wxpay_app", this@AuditAnchorStatsActivity)
                                dialog?.dismiss()
                            }
                        })?.apply {
                            this.setOnClickListener(view.findViewById(R.id.tv_alipay), object : BaseDialog.OnClickListener {
                                override fun onClick(view: View?, dialog: Dialog?) {
                                    viewModel.getPayData("alipay_app", this@AuditAnchorStatsActivity)
                                    dialog?.dismiss()
                                }
                            })?.apply {
                                // The close image cancels the dialog; showBottom() displays it
                                // only after both pay listeners are attached.
                                this.setOnCancelClickListener(view.findViewById(R.id.img_close))?.showBottom()
                            }
                        }
                    }
                }
            }
        }
    }

    // Routed through finish() instead of the default back handling, so back also opens the shop
    // window or the main screen.
    override fun onBackPressed() {
        finish()
    }

    // Each call, from iKnow, the title bar or back, starts GoodsShopWindowActivity when
    // getApplyAnchorType() is true and MainActivity otherwise, then closes this screen. Only the
    // code 1 path skips this by calling super.finish() directly.
    override fun finish() {
        if (AppStatsUtil.getApplyAnchorType()) {
            startActivity(GoodsShopWindowActivity::class.java)
        } else {
            startActivity(MainActivity::class.java)
        }
        super.finish()
    }

}
