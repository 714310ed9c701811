/*
 * Screen for turning youth mode on. It shows an agreement web page inside a one-page pager, and a
 * confirm button that opens the password-setting screen. It also observes openYouthLiveData. When
 * a non-null value arrives, it finishes MySetActivity through AppManager, stores youthModel as
 * "1", posts a YOUTH_MODEL MassageEvent with data true, and finishes.
 */
package com.lorranor.live.ui.set.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.tillusory.tiui.adapter.ViewPageAdapter
import com.lorranor.live.R
import com.lorranor.live.agentWebFile.NoTitleAgentWebFragment
import com.lorranor.live.application.MyApplication
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.event.MassageEvent
import com.lorranor.live.ui.activity.MySetActivity
import com.lorranor.live.ui.set.viewmodel.YouthModeViewModel
import com.lorranor.live.utils.AppInitDataUtil
import com.lorranor.live.utils.AppManager
import kotlinx.android.synthetic.main.activity_youth_mode.*
import org.greenrobot.eventbus.EventBus
import java.util.LinkedList

/**
 * 开启青少年模式
 */
class YouthModeActivity : BaseActivity(), View.OnClickListener {
    /**
     * Backs the pager. Only the agreement fragment is ever added, so the pager has exactly one
     * page.
     */
    private val fgList: MutableList<Fragment> by lazy {
        LinkedList()
    }

    /**
     * The adapter keeps this same list instance, so fragments are added before the adapter is set
     * in initView.
     */
    private val mAdapter by lazy {
        ViewPageAdapter(
            supportFragmentManager,
            fgList
        )
    }
    private val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(
            YouthModeViewModel::class.java
        )
    }

    override fun initView() {
        // Reading agreeFragment here is what builds it, along with its arguments.
        fgList.add(agreeFragment)
        vp_page.adapter = mAdapter
        vp_page.setScroll(false)
        vp_page.setOffscreenPageLimit(1)

        // Any non-null value counts as success here, unlike the close screen, which needs exactly
        // true.
        viewModel.openYouthLiveData.observe(this, Observer {
            if (it != null) {
                AppManager.getInstance().finishActivity(MySetActivity::class.java)
                // "1" marks youth mode as on; the close screen writes "0".
                MyApplication.getInstance().setProperty("youthModel", "1")
                val event = MassageEvent<Any>()
                event.msg = event.YOUTH_MODEL
                event.data = true
                EventBus.getDefault().post(event)
                finish()
            }
        })
    }

    override fun initListener() {
        btn_sure.setOnClickListener(this)
    }

    /**
     * The agreement URL is read once, when the fragment is first built, and passed under "url_key"
     * together with the "isAgree" flag.
     */
    private val agreeFragment by lazy {
        val fragment = NoTitleAgentWebFragment()
        val b = Bundle()
        b.putString("url_key", AppInitDataUtil.getInstant().youthAgreement)
        b.putBoolean("isAgree", true)
        fragment.arguments = b
        fragment
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_sure -> {
                startActivity(YouthModeSetPasswordActivity::class.java)
            }
        }
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_youth_mode
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }
}
