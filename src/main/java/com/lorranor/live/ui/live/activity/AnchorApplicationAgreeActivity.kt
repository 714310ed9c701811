/*
 * Shows an agreement web page and makes the user accept it before moving on to personal or guild
 * anchor certification. The page arrives as arguments in parseInt, or again in onNewIntent, which
 * reloads the web view and clears the checkbox. Tapping next checks a flag from AppStatsUtil to
 * pick the guild or the personal path. If the current type already matches that path, the flow
 * goes ahead; otherwise it reopens this activity with the matching type. The apply result,
 * observed in initView, decides whether the user goes to the audit status page or to AuthActivity.
 */
package com.lorranor.live.ui.live.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.tillusory.tiui.adapter.ViewPageAdapter

import com.lorranor.live.R
import com.lorranor.live.agentWebFile.NoTitleAgentWebFragment
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.ui.activity.AuthActivity
import com.lorranor.live.ui.live.entity.ApplyAnchorBean
import com.lorranor.live.ui.live.viewmodel.AnchorApplicationViewModel
import com.lorranor.live.utils.AppInitDataUtil
import com.lorranor.live.utils.AppStatsUtil
import com.garderio.baseandroid.view.dialog.BaseDialog

import kotlinx.android.synthetic.main.activity_anchor_application_agreement.*

/**
 * 主播申请协议页面
 */
class AnchorApplicationAgreeActivity : BaseActivity(), View.OnClickListener {

    private var url = ""
    private var title = ""
    // Any value other than 2 or 12, including the default 0, counts as "not yet on either path",
    // so onClick opens a follow-up agreement page instead of proceeding.
    private var type = 0      //2:个人认证   12:公会认证
    private val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(AnchorApplicationViewModel::class.java)
    }

    // The url is read only when the fragment is first built, so url must be filled in before the
    // pager touches mAdapter; later url changes reach the page only through loadUrl in
    // onNewIntent.
    private val agreeFragment by lazy {
        NoTitleAgentWebFragment().apply {
            arguments = Bundle().apply {
                putString("url_key", url)
                putBoolean("isAgree",true)
            }
        }
    }

    private val mAdapter by lazy { ViewPageAdapter(supportFragmentManager, arrayListOf(agreeFragment)) }

    override fun parseInt(bundle: Bundle?) {
        url = bundle?.getString("url", "") ?: ""
        title = bundle?.getString("title", "") ?: ""
        type = bundle?.getInt("type", 0) ?: 0
    }

    override fun initView() {
        tb_bar.setTitleText(title)
        vp_page.adapter = mAdapter
        // Paging is switched off because the adapter holds just the one agreement fragment.
        vp_page.setScroll(false)
        vp_page.offscreenPageLimit = 1

        // The next button starts disabled, and only the checkbox listener below can enable it.
        img_next.isEnabled = false

        cb_box.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                img_next.setImageResource(if (isChecked) R.mipmap.image_normal_xyb else R.mipmap.image_disabled_xyb)
                img_next.isEnabled = isChecked
            }
        })

        viewModel.applyAnchorLiveData.observe(this, object : Observer<ApplyAnchorBean?> {
            override fun onChanged(t: ApplyAnchorBean?) {
                t?.run {
                    // A nonzero verified value means an application already exists, so this page
                    // closes and the audit status page opens; zero sends the user on to identity
                    // authentication, and this page stays on the back stack.
                    if (verified != 0) {
                        startActivity(AuditAnchorStatsActivity::class.java)
                        finish()
                    } else {
                        val bundles = Bundle().apply {
                            putBoolean("isApplyAnchor", true)
                        }
                        startActivity(AuthActivity::class.java, bundles)
                    }
                }
            }
        })
    }




    private fun showPayDialog() {
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_pay_stats, null)
        BaseDialog.getInstance()
                ?.isCancelable(true)
                ?.setLayoutView(inflate)
                ?.setWindow(1.0, 0.0)
                ?.setOnClickListener(inflate.findViewById(R.id.tv_wechat_pay), object : BaseDialog.OnClickListener {
                    // Both payment options only dismiss the dialog; no payment is started here.
                    override fun onClick(v: View?, dialog: Dialog?) {
                        dialog?.dismiss()
                    }
                })
                ?.setOnClickListener(inflate.findViewById(R.id.tv_alipay), object : BaseDialog.OnClickListener {
                    override fun onClick(v: View?, dialog: Dialog?) {
                        dialog?.dismiss()
                    }
                })
                ?.setOnCancelClickListener(inflate.findViewById(R.id.img_close))
                ?.showBottom()
    }


    override fun initListener() {
        img_next.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val bundle = Bundle()
        // Both reopen branches carry the service agreement URL, so the follow-up page always shows
        // that agreement whatever url this page had.
        bundle.putString("url", AppInitDataUtil.getInstant().serviceAgree)
        when (v?.id) {
            R.id.img_next -> {
                // Example: opened with type 0 and the flag true, the first tap reopens this page
                // with type 12, and the next tap there opens UnionCertificationActivity.
                if (AppStatsUtil.getUnionApplicationAnchor.invoke(this, false)) {
                    if (type == 12) {
                        startActivity(UnionCertificationActivity::class.java)
                    } else {
                        bundle.putString("title", "公会认证")
                        bundle.putInt("type", 12)
                        startActivity(AnchorApplicationAgreeActivity::class.java, bundle)
                    }
                } else {
                    if (type == 2) {
                        val map = mutableMapOf<String, String>().apply {
                            put("apply_type", "person_apply")
                            put("type", "0")
                        }
                        // The personal application is sent only from a type 2 page; its result
                        // comes back through applyAnchorLiveData.
                        viewModel.applyAnchor(map, this)
                    } else {
                        bundle.putString("title", "个人认证")
                        bundle.putInt("type", 2)
                        startActivity(AnchorApplicationAgreeActivity::class.java, bundle)
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        val bundle=intent?.extras
        url = bundle?.getString("url", "") ?: ""
        title = bundle?.getString("title", "") ?: ""
        type = bundle?.getInt("type", 0) ?: 0

        // The web view reloads with the new url because the fragment was created with the old one
        // and is reused.
        agreeFragment.mAgentWeb.urlLoader.loadUrl(url)

        // Unchecking the box also disables next again through its listener, so each new agreement
        // has to be accepted afresh.
        cb_box.isChecked=false
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_anchor_application_agreement
    }
}
