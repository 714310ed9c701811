/*
 * Sets up the screen for getting ready to go live as two swipeable pages with a tab strip. The
 * pages come from fgList, and the tab titles come from tabName at the same index. initView
 * attaches the adapter to the pager and then binds the tabs to it. The back button is the only
 * click that does anything.
 */
package com.lorranor.live.ui.hichat.activity

import android.view.View

import androidx.fragment.app.Fragment

import cn.tillusory.tiui.adapter.ViewPageAdapter

import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.ui.fragment.ReadyStartLiveFragment
import com.lorranor.live.ui.hichat.fragment.ReadyHiChatLiveFragment
import com.lorranor.live.utils.BarHeightUtil

import kotlinx.android.synthetic.main.activity_live_model.*

import java.util.LinkedList

class ReadyLiveActivity : BaseActivity(), View.OnClickListener {

    /**
     * Order matters here: the fragment at each index gets the title at the same index of tabName,
     * so both lists must be reordered together.
     */
    private val fgList by lazy { LinkedList<Fragment>().apply { add(ReadyStartLiveFragment()) ; add(ReadyHiChatLiveFragment()) } }
    private val tabName by lazy { LinkedList<String>().apply { add("视频直播") ; add("多人直播") } }
    private val pageAdapter by lazy { ViewPageAdapter(supportFragmentManager, fgList, tabName) }
    override fun initView() {
        BarHeightUtil.set(view_top_index)
        setSwipeBackEnable(false)
        vp_page.adapter = pageAdapter
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate them.
        vp_page.offscreenPageLimit = 2
        // The tabs read their titles from the pager's adapter, so this must run after the adapter
        // is set.
        tab_layout.setupWithViewPager(vp_page)
    }

    override fun initListener() {
        img_back.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view falls through the when block and does nothing.
        when (v?.id) {
            R.id.img_back -> finish()
        }
    }

    override fun getInflaterLayout(): Int = R.layout.activity_live_model
}
