/*
 * Shows three ContributionRankFragment pages in a view pager tied to a tab layout: daily, weekly
 * and monthly contribution ranks. The user ID comes from the "userId" extra in parseInt. Each
 * fragment gets that ID, or getUserID() when it is empty, plus an index from 0 to 2. fgList and
 * mAdapter are lazy, so the fragments are built when initView first sets the adapter.
 */
package com.lorranor.live.ui.set.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import cn.tillusory.tiui.adapter.ViewPageAdapter
import com.androidkun.xtablayout.XTabLayout
import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.ui.set.fragment.ContributionRankFragment
import com.lorranor.live.view.XViewPage
import java.util.LinkedList

class ContributionRankActivity : BaseActivity() {

    override fun getInflaterLayout(): Int {
        return R.layout.activity_live_contribution_edition
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }

    /**
     * Title order must match each fragment's index: 0 is daily, 1 is weekly, 2 is monthly.
     */
    private val title = arrayListOf("日贡献榜", "周贡献榜", "月贡献榜")
    private var userId = ""

    override fun parseInt(bundle: Bundle?) {
        // A null bundle or a missing key leaves userId as "".
        userId = bundle?.getString("userId", "")?:""
    }

    private val fgList: List<Fragment> by lazy {
        LinkedList<Fragment>().apply {
            add(
                ContributionRankFragment().also {
                    it.arguments = Bundle().apply {
                        // An empty userId falls back to getUserID(). Each of the three fragments
                        // repeats this, differing only in index.
                        putString("userId",userId.ifEmpty { getUserID() })
                        putInt("index", 0)
                    }
                }
            )
            add(
                ContributionRankFragment().also {
                    it.arguments = Bundle().apply {
                        putString("userId",userId.ifEmpty { getUserID() })
                        putInt("index", 1)
                    }
                }
            )
            add(
                ContributionRankFragment().also {
                    it.arguments = Bundle().apply {
                        putString("userId",userId.ifEmpty { getUserID() })
                        putInt("index", 2)
                    }
                }
            )
        }
    }

    private val mAdapter by lazy {
        ViewPageAdapter(
            supportFragmentManager,
            fgList,
            title
        )
    }

    override fun initView() {
        findViewById<XViewPage>(R.id.vp_page).adapter = mAdapter
        // With exactly three pages, a limit of 3 covers every page.
        findViewById<XViewPage>(R.id.vp_page).setOffscreenPageLimit(3)
        // The tab labels come from the title list passed to the adapter.
        findViewById<XTabLayout>(R.id.tab_layout).setupWithViewPager(findViewById<XViewPage>(R.id.vp_page))
    }

}
