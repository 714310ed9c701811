/*
 * Shows a panel pinned to the bottom of the screen, 35% of the screen height, with three tabbed
 * pages of HiChatRadioLinkFragment. The adapter is bound to the pager and tabs while its fragment
 * list is still empty. initView then builds one fragment per title and notifies the adapter so
 * that the pages appear.
 */
package com.lorranor.live.ui.hichat.activity

import android.os.Bundle
import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.thr.adapter.ViewPageAdapter
import com.lorranor.live.ui.hichat.fragment.HiChatRadioLinkFragment
import com.lorranor.live.utils.DensityUtils
import kotlinx.android.synthetic.main.activity_hi_chat_radio_link.*
import java.util.LinkedList

class HiChatRadioLinkActivity : BaseActivity() {

    /**
     * mAdapter holds this same list, so it sees fragments added later.
     */
    private val fgList by lazy { LinkedList<Fragment>() }

    /**
     * The number of titles sets how many fragments initView creates.
     */
    private val titleList by lazy {
        LinkedList<String>().apply {
            add("最近活跃")
            add("等待连麦")
            add("0人连线")
        }
    }

    private val mAdapter by lazy { ViewPageAdapter(supportFragmentManager, fgList, titleList) }

    override fun getInflaterLayout() = R.layout.activity_hi_chat_radio_link

    override fun initBase() {
        window.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)
    }

    override fun initView() {
        val params = layout_all.layoutParams
        params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        params.height = (DensityUtils.getHeightInPx(this) * 0.35).toInt()
        layout_all.layoutParams = params

        vp_page.adapter = mAdapter

        // Keeps one page on each side of the current one. With three pages, the middle tab keeps
        // all of them alive.
        vp_page.setOffscreenPageLimit(1)

        tab_layout.setupWithViewPager(vp_page)

        for (i in 0 until titleList.size) {
            val bundle = Bundle()
            // Each fragment receives its tab position, 0 to 2, as pageIndex.
            bundle.putInt("pageIndex", i)
            val fg = HiChatRadioLinkFragment()
            fg.arguments = bundle
            fgList.add(fg)
        }

        mAdapter.notifyDataSetChanged()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.dialog_activity_cencer, R.anim.dialog_activity_finish)
    }

}
