/*
 * Shows two MyFootprintFragment pages, created without arguments, in a ViewPager with tabs titled
 * 直播 and 淘客.
 */
package com.lorranor.live.ui.set.activity

import androidx.fragment.app.Fragment

import cn.tillusory.tiui.adapter.ViewPageAdapter

import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.ui.set.fragment.MyFootprintFragment

import java.util.LinkedList

import kotlinx.android.synthetic.main.activity_my_footprint.*

class MyFootprintActivity : BaseActivity() {
    private val fgList by lazy { LinkedList<Fragment>() }
    private val title by lazy { arrayListOf("直播", "淘客") }
    private val mAdapter by lazy {
        ViewPageAdapter(supportFragmentManager, fgList, title)
    }

    override fun getInflaterLayout() = R.layout.activity_my_footprint

    override fun isImmersionBarEnabled() = true
    override fun isResetStatsBarColor() = true

    override fun initView() {
        // Pages pair with title entries by position, so fgList and title must keep the same length
        // and order.
        fgList.add(MyFootprintFragment())
        fgList.add(MyFootprintFragment())
        this.initViewPage()
    }

    /**
     * 初始化ViewPage和TabLayout
     */
    private fun initViewPage() {
        this.vp_page.adapter = mAdapter
        this.vp_page.offscreenPageLimit = 2
        // The tabs take their labels from the adapter, so this call must come after the adapter is
        // set.
        this.tab_layout.setupWithViewPager(this.vp_page)
    }
}
