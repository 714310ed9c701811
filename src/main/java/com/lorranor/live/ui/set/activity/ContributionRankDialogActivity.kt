/*
 * Shows the same three-page daily, weekly and monthly contribution pager as
 * ContributionRankActivity, but as a panel anchored to the bottom of the screen. initView runs the
 * enter animation and sizes the window: full width, height wrapping its content, pinned to the
 * bottom. It then sets cl_content to the screen width, with a height 1.2 times that. finish plays
 * a matching exit animation. The "userId" extra and the getUserID() fallback feed each fragment's
 * arguments just as in the full-screen activity.
 */
package com.lorranor.live.ui.set.activity

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import cn.tillusory.tiui.adapter.ViewPageAdapter
import com.androidkun.xtablayout.XTabLayout
import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.ui.set.fragment.ContributionRankFragment
import com.lorranor.live.utils.DensityUtils
import com.lorranor.live.view.XViewPage
import java.util.LinkedList

class ContributionRankDialogActivity : BaseActivity() {

    override fun getInflaterLayout(): Int {
        return R.layout.activity_live_dialog_contribution_edition
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }

    private val title = arrayListOf("日贡献榜", "周贡献榜", "月贡献榜")
    private var userId = ""

    override fun parseInt(bundle: Bundle?) {
        userId = bundle?.getString("userId", "")?:""
    }

    private val fgList: List<Fragment> by lazy {
        LinkedList<Fragment>().apply {
            add(
                ContributionRankFragment().also {
                    it.arguments = Bundle().apply {
                        // An empty userId falls back to getUserID(). Each fragment also gets its
                        // tab index, from 0 to 2.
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
        // Sets the enter transition for this activity.
        overridePendingTransition(R.anim.dialog_activity_start, R.anim.dialog_activity_cencer)
        // The window takes the full width, and its height follows its content, which is the
        // cl_content size set below.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) //设置dialog大小
        window.setGravity(Gravity.BOTTOM) //设置dialog位置


        // The width is the screen width in pixels and the height is 1.2 times that. For example, a
        // 1080 px wide screen gives a 1080 × 1296 panel.
        val layoutParams = findViewById<ConstraintLayout>(R.id.cl_content).layoutParams
        layoutParams.width = DensityUtils.getWidthInPx(this).toInt()
        layoutParams.height = (layoutParams.width * 1.2).toInt()
        findViewById<ConstraintLayout>(R.id.cl_content).layoutParams = layoutParams

        findViewById<XViewPage>(R.id.vp_page).adapter = mAdapter
        // Three pages and a limit of 3 cover every page.
        findViewById<XViewPage>(R.id.vp_page).setOffscreenPageLimit(3)
        findViewById<XTabLayout>(R.id.tab_layout).setupWithViewPager(findViewById<XViewPage>(R.id.vp_page))
    }

    override fun finish() {
        super.finish()
        // This is called after super.finish() so that the exit transition applies to this
        // activity's closing.
        overridePendingTransition(R.anim.dialog_activity_cencer, R.anim.dialog_activity_finish)
    }
}
