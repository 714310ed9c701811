/*
 * Shows two contribution lists, ours and the opponent's, as pager tabs in a window pinned to the
 * bottom of the screen. parseInt reads two JSON strings and a side flag. initView then sizes the
 * content, builds one fragment per JSON string and opens the tab for the caller's side. Matching
 * enter and exit animations are applied in initView and finish.
 */
package com.lorranor.live.ui.activity

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import cn.tillusory.tiui.adapter.ViewPageAdapter
import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.ui.fragment.PkChildContributionFragment
import com.lorranor.live.utils.DensityUtils
import kotlinx.android.synthetic.main.fragment_pk_contribution.*
import java.util.LinkedList

class PkContributionActivity : BaseActivity() {
    private var json1: String = ""
    private var json2: String = ""
    /**
     * Chooses which tab opens first; it defaults to false, which opens the opponent's tab.
     */
    private var isUs = false
    override fun parseInt(bundle: Bundle?) {
        json1 = bundle?.getString("json1", "") ?: ""
        json2 = bundle?.getString("json2", "") ?: ""
        isUs = bundle?.getBoolean("isUs", false) ?: false
    }

    override fun initView() {
        overridePendingTransition(R.anim.dialog_activity_start, R.anim.dialog_activity_cencer)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)
        val layoutParams: ViewGroup.LayoutParams = cl_content.layoutParams
        layoutParams.width = DensityUtils.getWidthInPx(this).toInt()
        // The height is 1.2 times the screen width, so a 1080 px wide screen gives a 1296 px tall
        // content area.
        layoutParams.height = (layoutParams.width * 1.2).toInt()
        cl_content.layoutParams = layoutParams

        val fragment1 = PkChildContributionFragment()
        var bundle1 = Bundle()
        bundle1.putString("json1", json1)
        fragment1.arguments = bundle1
        val fragment2 = PkChildContributionFragment()
        var bundle2 = Bundle()
        bundle2.putString("json2", json2)
        fragment2.arguments = bundle2
        fgList.add(fragment1)
        fgList.add(fragment2)
        vp_page?.adapter = mAdapter
        // With only two pages, a limit of 2 keeps both fragments alive while swiping.
        vp_page?.offscreenPageLimit = 2
        tab_layout?.setupWithViewPager(vp_page)
        // When true, the first page (our contribution) opens; when false, the second opens.
        vp_page?.currentItem =
            if (isUs) {
                0
            } else {
                1
            }
    }

    /**
     * The order must match fgList: index 0 is fragment1 and index 1 is fragment2.
     */
    private val title = arrayListOf("我方贡献", "对方贡献")


    override fun finish() {
        super.finish()
        // This runs after super.finish so the custom slide-out replaces the default exit
        // transition.
        overridePendingTransition(R.anim.dialog_activity_cencer, R.anim.dialog_activity_finish)
    }

    var objectAnimator: ValueAnimator? = null


    private val fgList by lazy { LinkedList<Fragment>() }
    /**
     * It is built lazily, on first use in initView, from fgList and title.
     */
    private val mAdapter by lazy {
        ViewPageAdapter(
            supportFragmentManager,
            fgList,
            title
        )
    }

    override fun getInflaterLayout(): Int {
        return R.layout.fragment_pk_contribution
    }

}
