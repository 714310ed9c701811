/*
 * Shows a message screen with a tab bar over a pager that holds one message fragment, plus buttons
 * to add a friend and to go back. initView puts the fragment into the shared list before the
 * adapter is attached. It then links the tab layout, which takes its titles from the adapter.
 * initListener routes both buttons to onClick.
 */
package com.lorranor.live.ui.activity

import android.view.View
import androidx.fragment.app.Fragment
import cn.tillusory.tiui.adapter.ViewPageAdapter
import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.ui.fragment.MessageFragment
import com.lorranor.live.ui.fragment.MessageShopFragment
import com.lorranor.live.utils.BarHeightUtil
import kotlinx.android.synthetic.main.activity_new_massage.*
import java.util.LinkedList

class NewMassageActivity : BaseActivity(), View.OnClickListener {

    /**
     * Titles pair with fgList by position through the adapter.
     */
    private val titleList = arrayListOf("消息")
    private val fgList by lazy { LinkedList<Fragment>() }
    /**
     * The adapter holds the same fgList, so fragments added later appear after
     * notifyDataSetChanged.
     */
    private val mAdapter by lazy {
        ViewPageAdapter(
            supportFragmentManager,
            fgList,
            titleList
        )
    }
    private val videoMassageFragment: MessageFragment by lazy { MessageFragment() }
    private val shopMassageFragment: MessageShopFragment by lazy { MessageShopFragment() }


    override fun initView() {
        BarHeightUtil.set(view_top_index)
        fgList.add(videoMassageFragment)
        mAdapter.notifyDataSetChanged()
        vp_page.adapter = mAdapter
        vp_page.offscreenPageLimit = 1
        tab_layout.setupWithViewPager(vp_page)
    }

    override fun initListener() {
        img_add_friend.setOnClickListener(this)
        img_back.setOnClickListener(this)
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_new_massage
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    /**
     * Clicks from any other view id fall through and do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_add_friend -> startActivity(FriendActivity::class.java)
            R.id.img_back -> finish()
        }
    }


}
