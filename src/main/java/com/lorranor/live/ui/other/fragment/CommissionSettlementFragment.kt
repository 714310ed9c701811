/*
 * Shows commission settlement figures and routes taps to detail, records and withdraw screens. It
 * asks the view model for settlement data and fills the labels and amounts whenever that LiveData
 * emits. The last emitted bean is kept so the income rows can pass that source's today and month
 * figures on to BeanCommonActivity. The settlement row only asks for a flow account, and the
 * withdraw screen opens when that second LiveData emits.
 */
package com.lorranor.live.ui.other.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.lorranor.live.R
import com.lorranor.live.base.BaseFragment
import com.lorranor.live.ui.activity.BeanCommonActivity
import com.lorranor.live.ui.activity.SettlementRecordsActivity
import com.lorranor.live.ui.activity.WithdrawCashActivity
import com.lorranor.live.ui.other.entity.SettlementBean
import com.lorranor.live.ui.viewmodel.SettlementViewModel
import com.lorranor.live.utils.AppStatsUtil
import com.lorranor.live.widget.ShiftyTextview

class CommissionSettlementFragment : BaseFragment(), View.OnClickListener {

    /**
     * Built lazily because requireActivity() throws until the fragment is attached; calling
     * create() on the factory makes a new instance instead of taking one from a ViewModelStore.
     */
    private val viewModel: SettlementViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
            .create(SettlementViewModel::class.java)
    }

    /**
     * Last non-null settlement bean; while it is still null, every income row sends "0" for both
     * figures.
     */
    private var dataBean: SettlementBean? = null

    override fun getLayoutId() = R.layout.fragment_commission_settlement

    @SuppressLint("SetTextI18n", "UseKtx")
    override fun initView() {
        viewModel.getSettlementData()
        // A null emission is skipped, so the shown texts and dataBean keep their previous values.
        viewModel.settlementLiveData.observe(this) {
            it?.apply {
                // Each label joins getDistributeName() with a fixed prefix or suffix, so the
                // labels follow that name and are rewritten on every emission.
                requireView().findViewById<TextView>(R.id.text_income)?.text = AppStatsUtil.getDistributeName() + "收益"
                requireView().findViewById<TextView>(R.id.count_bean_tv)?.text = "累计" + AppStatsUtil.getDistributeName()
                requireView().findViewById<TextView>(R.id.bean_balance_tv)?.text = AppStatsUtil.getDistributeName() + "余额"
                requireView().findViewById<TextView>(R.id.tv_dongjie_bean)?.text = "冻结" + AppStatsUtil.getDistributeName()
                requireView().findViewById<TextView>(R.id.video_income_bean)?.text = "视频" + AppStatsUtil.getDistributeName()
                requireView().findViewById<TextView>(R.id.live_income_bean)?.text = "直播" + AppStatsUtil.getDistributeName()
                requireView().findViewById<TextView>(R.id.other_income_bean)?.text = "其他" + AppStatsUtil.getDistributeName()
                requireView().findViewById<TextView>(R.id.rv_other_guzijiesuan)?.text = AppStatsUtil.getDistributeName() + "结算"
                // commission_price goes to the animated text unchanged, without the "0" fallback
                // used for the plain texts below.
                requireView().findViewById<ShiftyTextview>(R.id.text_money)?.setNumberString(it.commission_price)
                // A null or empty amount shows "0"; for example, "" becomes "0" and "12.5" stays
                // "12.5".
                requireView().findViewById<TextView>(R.id.count_guzi)?.text = if (!it.commission_total_price.isNullOrEmpty()) it.commission_total_price else "0"
                requireView().findViewById<TextView>(R.id.yue_guzi)?.text = if (!it.commission_price.isNullOrEmpty()) it.commission_price else "0"
                requireView().findViewById<TextView>(R.id.freeze_guzi)?.text = if (!it.commission_pre_price.isNullOrEmpty()) it.commission_pre_price else "0"
                dataBean = it
            }
        }

        // Each emission opens WithdrawCashActivity with can_millet and change_ratio as strings and
        // the whole data object as a Parcelable.
        viewModel.flowAccountLiveData.observe(this) {
            it?.apply {
                val bundle = Bundle()
                bundle.putString("millet", data.can_millet)
                bundle.putString("cash_rate", data.change_ratio)
                bundle.putParcelable("account", data)
                bundle.putBoolean("isSettlement", true)
                gotoActivity(WithdrawCashActivity::class.java, false, bundle)
            }
        }

    }

    /**
     * These lookups have no null check, unlike the ones in initView, so each id must exist in the
     * layout and the view must already be created.
     */
    override fun initClickListener() {
        requireView().findViewById<RelativeLayout>(R.id.rv_video_income_guzi).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rv_live_income_guzi).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rv_other_income_guzi).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.text_settlement).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.rv_other_guzijiesuan).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // isSettlement is set before the id is checked, so every screen opened from here receives
        // it.
        val bundle = Bundle()
        bundle.putBoolean("isSettlement", true)
        when (v?.id) {
            R.id.rv_video_income_guzi -> {
                // A missing value is sent as "0", the same as the amounts shown on this screen.
                bundle.putString("todayIncome", dataBean?.today_details?.film?.toString() ?: "0")
                bundle.putString("countIncome", dataBean?.month_details?.film?.toString() ?: "0")
                bundle.putString("type", "video")
                gotoActivity(BeanCommonActivity::class.java, false, bundle)
            }
            R.id.rv_live_income_guzi -> {
                bundle.putString("todayIncome", dataBean?.today_details?.live?.toString() ?: "0")
                bundle.putString("countIncome", dataBean?.month_details?.live?.toString() ?: "0")
                bundle.putString("type", "live")
                gotoActivity(BeanCommonActivity::class.java, false, bundle)
            }
            R.id.rv_other_income_guzi -> {
                bundle.putString("todayIncome", dataBean?.today_details?.other?.toString() ?: "0")
                bundle.putString("countIncome", dataBean?.month_details?.other?.toString() ?: "0")
                bundle.putString("type", "other")
                gotoActivity(BeanCommonActivity::class.java, false, bundle)
            }
            R.id.rv_other_guzijiesuan -> {
                // Nothing opens here; navigation waits for flowAccountLiveData to emit in
                // initView.
                viewModel.getFlowAccount()
            }
            R.id.text_settlement -> {
                gotoActivity(SettlementRecordsActivity::class.java, false, bundle)
            }
        }
    }


    /**
     * Repeats the request made in initView, so the amounts are reloaded each time the fragment
     * resumes, for example after returning from the withdraw or records screen.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getSettlementData()
    }

}
