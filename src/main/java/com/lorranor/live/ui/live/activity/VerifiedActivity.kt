/*
 * Runs the shop certification page: it lists basis items, shows the condition title and a bulleted
 * list of rights, and routes the user after they apply. The apply button stays disabled until the
 * protocol checkbox is ticked. Tapping it calls applyStore. The status that comes back is stored
 * on the application object and mapped either to an audit or payment screen with a numeric stats
 * code, or to the anchor flow. getBasis runs on every onResume, so the data reloads each time the
 * page returns to the foreground.
 */
package com.lorranor.live.ui.live.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorranor.live.R
import com.lorranor.live.agentWebFile.JsToJumpUtil
import com.lorranor.live.application.MyApplication
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.ui.enum_.ShopEnum
import com.lorranor.live.ui.live.AnchorApplicationStatsManager
import com.lorranor.live.ui.live.adapter.VerifiedAdapter
import com.lorranor.live.ui.live.viewmodel.VerifiedViewModel
import com.lorranor.live.utils.AppInitDataUtil
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.utils.TextSpannableUtil
import com.lorranor.live.view.new_view.MyToast
import kotlinx.android.synthetic.main.activity_verified.*

/**
@Description: 公会店铺认证
 */
class VerifiedActivity : BaseActivity(), View.OnClickListener {

    private val mAdapter by lazy {
        VerifiedAdapter()
    }

    private val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(VerifiedViewModel::class.java)
    }

    override fun initView() {
        RecycleViewManager.recycleVerticalLayout(rc_list,mAdapter)
        viewModel.mBasisLiveData.observe(this, Observer {
            it?.let {
                // This runs on every emission, including those caused by the getBasis call in each
                // onResume.
                mAdapter.addList(it)
            }
        })
        viewModel.mAllLiveData.observe(this, Observer {
            it?.let {
                tv_label_1.text = if (it.condition_title.isNullOrEmpty()) "" else it.condition_title
                // The text is cleared first, then each right is added as "%% right" on its own
                // line. Each "%%" marker is then replaced by the icon_circle image to form a
                // bullet. If shop or rights is null, the text stays empty.
                tv_gain_equity.text = ""
                it.shop?.rights?.forEach { r ->
                    tv_gain_equity.append("%% $r\n")
                }
                TextSpannableUtil.textRegexReplaceImage.invoke(tv_gain_equity,"%%",R.mipmap.icon_circle)
            }
        })
        viewModel.mApplyStoreLiveData.observe(this, Observer {
            // The status is stored in MyApplication.shopStats before routing, even for values that
            // no branch handles. A null status is not stored and matches no branch.
            val bundle = Bundle()
            it?.let { integer ->
                MyApplication.getInstance().shopStats =integer
            }
            // Stats codes passed to AuditPaymentStatsActivity: unpaid success gives 3, pending
            // review or unreviewed unpaid gives 0, refused gives 1, and opened gives 6. Each of
            // these finishes this screen. AUDIT_FAILURE opens this same activity again without
            // finishing here.
            when(it){
                ShopEnum.AUDIT_FAILURE.stats() -> gotoActivity(VerifiedActivity::class.java)
                ShopEnum.SUCCESSFUL_APPLICATION_WITHOUT_PAYMENT.stats() -> {
                    bundle.putInt("stats",3)
                    startActivity(AuditPaymentStatsActivity::class.java, bundle)
                    finish()
                }
                ShopEnum.SUCCESSFUL_APPLICATION_PENDING_REVIEW.stats(),ShopEnum.NOT_REVIEWED_PENDING_PAYMENT.stats() -> {
                    bundle.putInt("stats",0)
                    startActivity(AuditPaymentStatsActivity::class.java, bundle)
                    finish()
                }
                ShopEnum.APPLY_FAILURE_REFUSE.stats() -> {
                    bundle.putInt("stats",1)
                    startActivity(AuditPaymentStatsActivity::class.java, bundle)
                    finish()
                }
                ShopEnum.SUCCESSFULLY_OPENED.stats() -> {
                    bundle.putInt("stats",6)
                    startActivity(AuditPaymentStatsActivity::class.java, bundle)
                    finish()
                }
                ShopEnum.UNKNOWN_MISTAKE.stats() ->  finish()
                // Both anchor-related statuses go to AnchorApplicationStatsManager.statsCheck,
                // which gets the raw status and this activity.
                ShopEnum.TO_BE_THE_ANCHOR.stats(),ShopEnum.ANCHOR_UNION_APPLICATION_REJECTED.stats() -> AnchorApplicationStatsManager.statsCheck(it,this)
                ShopEnum.OPEN_ANCHOR_IN_THE_BACKGROUND.stats() ->  MyToast.show(this,"请联系平台客服开通")
            }
        })
        // The button starts disabled. The checkbox listener enables it and swaps its image
        // whenever the box is ticked.
        img_apply.isEnabled = false
    }

    override fun initListener() {
        img_apply.setOnClickListener(this)
        tv_protocol_content.setOnClickListener(this)
        cb_protocol.setOnCheckedChangeListener { buttonView, isChecked ->
            img_apply.isEnabled = isChecked
            img_apply.setImageResource(if (isChecked) R.mipmap.image_normal_ljsq_yes else R.mipmap.image_normal_ljsq)
        }
    }

    override fun getInflaterLayout(): Int =R.layout.activity_verified

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.img_apply -> {
                viewModel.applyStore()
            }
            // The protocol text passes AppInitDataUtil.instant.goodsShare to JsToJumpUtil, along
            // with an empty string and false.
            R.id.tv_protocol_content -> JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.instant.goodsShare,this,"",false)
        }
    }

    override fun onResume() {
        super.onResume()
        // This is called on every resume, not only the first, so the lists refresh after the user
        // returns from another screen.
        viewModel.getBasis()
    }

}
