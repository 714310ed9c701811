/*
 * Shows a row of sort categories above a pager that holds one child page per category, and keeps
 * the two in step. On view setup the view model is asked for sort data. Each non-null list it
 * delivers is added to the sort adapter, and the page list is rebuilt with one
 * DynamicChildFragment per adapter item, each given its index. Tapping a sort item and swiping the
 * pager both report the position to sortSelectItem, and a page change also stops music, video and
 * voice playback and asks the new page to refresh.
 */
package com.lorranor.live.ui.dynamic.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.tillusory.tiui.adapter.ViewPageAdapter
import com.lorranor.live.R
import com.lorranor.live.base.ZBaseFragment
import com.lorranor.live.ui.dynamic.adapter.DynamicSortAdapter
import com.lorranor.live.ui.dynamic.util.VoiceUtil
import com.lorranor.live.ui.dynamic.viewmodel.DynamicViewModel
import com.lorranor.live.utils.MediaPlayerUtils
import com.lorranor.live.utils.RecycleViewManager
import com.garderio.baseandroid.base.BaseAdapter
import com.shuyu.gsyvideoplayer.GSYVideoManager
import java.util.LinkedList

class DynamicFragment : ZBaseFragment() {

    /**
     * Created on first use. A tap reports the position and moves the pager to the same index, so
     * sort item i must correspond to page i.
     */
    private val mSortAdapter by lazy {
        DynamicSortAdapter().apply {
            setOnItemClickListener(object : BaseAdapter.OnClickListener() {
                override fun onClick(position: Int) {
                    viewModel.sortSelectItem.invoke(position)
                    requireView().findViewById<ViewPager>(R.id.vp_page).currentItem = position
                }
            })
        }
    }
    /**
     * Wraps mListFg itself, so the pages change only when that list is rebuilt and
     * notifyDataSetChanged is called.
     */
    private val viewPageAdapter by lazy { ViewPageAdapter(childFragmentManager, mListFg) }
    /**
     * Page fragments in pager order; slot i holds the child page created with argument index = i.
     */
    internal val mListFg by lazy { LinkedList<Fragment>() }
    /**
     * Built by calling the factory's create directly rather than through a ViewModelProvider
     * store; the lazy delegate keeps this one instance for the fragment.
     */
    internal val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
            .create(DynamicViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_dynamic
    }

    override fun initKtView() {
        //init view page
        requireView().findViewById<ViewPager>(R.id.vp_page).adapter = viewPageAdapter
        // Keeps up to four pages on each side of the current one alive instead of destroying them.
        requireView().findViewById<ViewPager>(R.id.vp_page).offscreenPageLimit = 4
        //init rcView
        RecycleViewManager.recycleLevelLayout.invoke(
            requireView().findViewById<RecyclerView>(R.id.rc_sort),
            mSortAdapter
        )

        // Starts the request; the result arrives through sortLiveData, observed below.
        viewModel.getSortData()
        viewModel.sortLiveData.observe(this, Observer { it ->
            if (it != null) {
                mSortAdapter.addList(it)
                mListFg.clear()
                // Pages are counted from the adapter after adding, so each sort item gets one
                // page; three items give pages with index 0, 1 and 2.
                for (index in 0 until mSortAdapter.size()) {
                    mListFg.add(DynamicChildFragment().apply { arguments = Bundle().apply { putInt("index", index) } })
                }
                // Without this the pager keeps showing the pages it had before the list was
                // rebuilt.
                viewPageAdapter.notifyDataSetChanged()
            }
        })
    }

    override fun initClickListener() {
        requireView().findViewById<ViewPager>(R.id.vp_page).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                viewModel.sortSelectItem.invoke(position)
                MediaPlayerUtils.getInstance().stopPlayMusic()
                // The list is typed as Fragment, so the check guards the cast before asking that
                // page to refresh.
                if (mListFg[position] is DynamicChildFragment) (mListFg[position] as DynamicChildFragment).clickRefresh(
                    position
                )
                // Pauses any running video so it does not keep playing behind the newly selected
                // page.
                GSYVideoManager.onPause()
                MediaPlayerUtils.getInstance().stopPlayMusic()
                VoiceUtil.get().stop()
            }
        })
    }

    /**
     * Returns the pager's current page index.
     */
    fun viewPageIndex(): Int? {
        requireView().findViewById<ViewPager>(R.id.vp_page)?.let {
            return it.currentItem
        } ?: return null
    }
}
