/*
 * Sets up the message screen as a ViewPager with an XTabLayout that holds a single "视频" tab backed
 * by MessageFragment. initKtView fills the fragment list, attaches the adapter and binds the tabs
 * to the pager; initClickListener sends button clicks to onClick.
 */
package com.lorranor.live.ui.fragment

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import cn.tillusory.tiui.adapter.ViewPageAdapter
import com.androidkun.xtablayout.XTabLayout
import com.lorranor.live.R
import com.lorranor.live.base.ZBaseFragment
import com.lorranor.live.ui.activity.FriendActivity
import com.lorranor.live.utils.BarHeightUtil
import com.lorranor.live.view.XViewPage
import java.util.LinkedList

/**
 * @Description: 消息新Fragment
 *
 */
class MainMassageFragment : ZBaseFragment(), View.OnClickListener{

    //视频消息
    private val videoMassageFragment by lazy { MessageFragment() }
    //商城消息
    private val shopMassageFragment by lazy { MessageShopFragment() }

    /**
     * Passed to the adapter with fgList; the one title matches the one fragment added in
     * initKtView.
     */
    private val titleList  = arrayListOf("视频")
    private val fgList : MutableList<Fragment> by lazy{ LinkedList() }
    private val mAdapter: ViewPageAdapter by lazy { ViewPageAdapter(childFragmentManager, fgList, titleList) }

    override fun initKtView() {
        BarHeightUtil.set(requireView().findViewById(R.id.view_top_index))
        // The fragment must be in the list before the adapter is attached to the pager.
        fgList.add(videoMassageFragment)
        mAdapter.notifyDataSetChanged()
        requireView().findViewById<XViewPage>(R.id.vp_page).adapter = mAdapter
        requireView().findViewById<XViewPage>(R.id.vp_page).offscreenPageLimit = 1
        requireView().findViewById<XTabLayout>(R.id.tab_layout).setupWithViewPager(requireView().findViewById(R.id.vp_page))
        // INVISIBLE keeps the back button's space in the layout but hides it.
        requireView().findViewById<ImageView>(R.id.img_back).visibility = View.INVISIBLE
    }

    override fun initClickListener() {
        requireView().findViewById<ImageView>(R.id.img_add_friend).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Only the add-friend button has a branch here; it opens FriendActivity.
        when (v?.id) {
            R.id.img_add_friend ->
                startActivity(FriendActivity::class.java)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_massage
    }
}
