/*
 * Shows the account-cancellation agreement in a NoTitleAgentWebFragment that loads the
 * clearAccountAgreement URL, as the only page of a ViewPager. The user may go on to SMS
 * verification only once the agreement checkbox is ticked. initView adds the lazily built fragment
 * to fgList before the pager gets its adapter, so the adapter has the page from the start.
 * Pressing the logout button either shows a reminder toast or opens LogoutAccountSmsActivity and
 * closes this screen.
 */
package com.lorranor.live.ui.set.activity

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import cn.tillusory.tiui.adapter.ViewPageAdapter

import com.lorranor.live.R
import com.lorranor.live.agentWebFile.NoTitleAgentWebFragment
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.utils.AppInitDataUtil
import com.lorranor.live.view.new_view.MyToast

import java.util.LinkedList

import kotlinx.android.synthetic.main.activity_logout_account_number.*

class LogoutAccountNumberActivity : BaseActivity(), View.OnClickListener {

    private val fgList by lazy { LinkedList<Fragment>() }
    private val mAdapter by lazy { ViewPageAdapter(supportFragmentManager, fgList) }
    // Built once on first access; the URL and an isAgree flag of true reach the fragment as
    // arguments under the keys url_key and isAgree.
    private val agreeFragment by lazy {
        val fragment = NoTitleAgentWebFragment()
        val bundle = Bundle()
        bundle.putString("url_key", AppInitDataUtil.instant.clearAccountAgreement)
        bundle.putBoolean("isAgree", true)
        fragment.arguments = bundle
        fragment
    }

    override fun getInflaterLayout() = R.layout.activity_logout_account_number

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar
                .statusBarDarkFont(true)
                .init()
    }

    override fun initView() {
        fgList.add(agreeFragment)
        this.initildViewPage()
    }

    /**
     * 初始化ViewPage
     */
    private fun initildViewPage() {
        this.vp_page.adapter = mAdapter
        this.vp_page.setScroll(false)
        vp_page.offscreenPageLimit = 1
    }

    override fun initListener() {
        this.btn_logout.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_logout -> {
                // An unchecked box stops here with a toast, so the SMS step can't be reached
                // without agreeing.
                if (!this.cb_select.isChecked) {
                    MyToast.show(this, "请先同意注销协议")
                    return
                }
                // 注销账号
                startActivity(LogoutAccountSmsActivity::class.java)
                // Finishing here keeps the agreement screen out of the back stack while the SMS
                // step runs.
                finish()
            }
        }
    }
}
