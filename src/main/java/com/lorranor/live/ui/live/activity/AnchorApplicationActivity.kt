/*
 * Offers two application paths, personal anchor and union anchor, each gated by a switch from the
 * server. The first access of viewModel requests the settings, and allLiveDataSetting then sets
 * applyPersonal and applyUnion. Until that arrives both are false, so taps only show a "not open"
 * toast. Once a switch is on, a tap records the choice through AppStatsUtil and opens
 * AnchorApplicationAgreeActivity with the agreement url, a title and a type.
 */
package com.lorranor.live.ui.live.activity

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.lorranor.live.base.BaseActivity
import com.lorranor.live.ui.live.entity.AnchorSetBean
import com.lorranor.live.ui.live.viewmodel.AnchorApplicationViewModel
import com.lorranor.live.utils.AppInitDataUtil
import com.lorranor.live.utils.AppStatsUtil
import com.lorranor.live.view.new_view.MyToast

import kotlinx.android.synthetic.main.activity_anchor_application.*

/**
 * 个人身份申请/公会身份申请页
 * 分为个人主播和公会主播
 */
class AnchorApplicationActivity : BaseActivity(), View.OnClickListener {

    // getAnchorApplicationSetting runs once, when the lazy value is first read, which is the
    // observe call in initView.
    private val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(AnchorApplicationViewModel::class.java).apply {
                getAnchorApplicationSetting()
            }
    }
    /**
     * 个人主播入驻申请开关
     */
    private var applyPersonal = false

    /**
     * 公会主播入驻申请开关
     */
    private var applyUnion = false

    override fun getInflaterLayout(): Int {
        return com.lorranor.live.R.layout.activity_anchor_application
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }

    override fun initView() {
        viewModel.allLiveDataSetting.observe(this, object : Observer<AnchorSetBean> {
            override fun onChanged(t: AnchorSetBean?) {
                // Any nonzero value opens that path; a null emission leaves both switches as they
                // were.
                t?.let { data ->
                    applyPersonal = data.person_apply != 0
                    applyUnion = data.agent_apply != 0
                }
            }
        })
    }

    override fun initListener() {
        img_personal_anchor.setOnClickListener(this)
        img_union_anchor.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Both branches start from this bundle with the shared agreement url and add their own
        // title and type.
        val bundle = Bundle().apply {
            putString("url", AppInitDataUtil.instant.anchorAgree)
        }
        when (v?.id) {
            //个人主播入驻申请
            com.lorranor.live.R.id.img_personal_anchor -> {
                if (!applyPersonal) {
                    MyToast.show(this, "个人主播申请暂未开放！")
                    return
                }
                // false is stored for the personal path and true for the union path.
                AppStatsUtil.saveUnionApplicationAnchor.invoke(this, false)

                bundle.apply {
                    putString("title", "个人认证")
                    // The type, 1 here and 11 for the union path, and the title are the only
                    // extras that differ between the two branches.
                    putInt("type", 1)
                }
                startActivity(AnchorApplicationAgreeActivity::class.java, bundle)
            }
            //公会入驻申请
            com.lorranor.live.R.id.img_union_anchor -> {
                if (!applyUnion) {
                    MyToast.show(this, "公会主播申请暂未开放！")
                    return
                }
                AppStatsUtil.saveUnionApplicationAnchor.invoke(this, true)

                bundle.apply {
                    putString("title", "公会认证")
                    putInt("type", 11)
                }
                startActivity(AnchorApplicationAgreeActivity::class.java, bundle)
            }
            else -> {

            }
        }
    }
}
