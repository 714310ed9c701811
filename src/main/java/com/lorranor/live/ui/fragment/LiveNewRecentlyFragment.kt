/*
 * Shows recent live items in a two-column grid with pull-to-refresh and load-more, both requesting
 * page 1 from the view model (true for refresh and the first load, false for load-more). Each
 * non-null result is handed to the expandable adapter and the refresh header or footer is closed.
 * When scrolling stops, a scroll listener starts playback on one randomly chosen visible item.
 * While the list moves, it pauses or resumes Glide image loading according to how fast the first
 * visible position changes, using speed state kept in fields between calls.
 */
package com.lorranor.live.ui.fragment

import android.util.Log
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R
import com.lorranor.live.base.ZBaseFragment
import com.lorranor.live.entity.response.bean.HotLiveListBean
import com.lorranor.live.ui.live.adapter.ExpandRecycleAdapter
import com.lorranor.live.ui.live.expand.LiveExpandBean
import com.lorranor.live.ui.viewmodel.LiveRecentlyViewModel
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.RecycleViewManager
import com.shuyu.gsyvideoplayer.GSYVideoManager
import kotlinx.android.synthetic.main.livehot_refresh_layout.*

class LiveNewRecentlyFragment : ZBaseFragment() {

    // create builds a fresh instance that no ViewModelStore keeps, so it lives only as long as
    // this fragment object; lazy makes sure it is built once per fragment.
    private val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
                .create(LiveRecentlyViewModel::class.java)
    }

    internal val mAdapter by lazy { ExpandRecycleAdapter<HotLiveListBean, LiveExpandBean<HotLiveListBean>>() }

    override fun initKtView() {
        refreshLayout
                .setOnRefreshListener {
                    viewModel.getRecentlyDetail(true, 1)
                }.setOnLoadMoreListener {
                    viewModel.getRecentlyDetail(false, 1)
                }

        // The grid has 2 spans and the lookup returns 1 for every position, so each item, any
        // header included, fills exactly one column.
        RecycleViewManager.recycleGridLayout(recyclerView, mAdapter, 2)
                .setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return 1
                    }
                })

        viewModel.liveRecentlyData
                .observe(this, Observer {
                    // Null emissions are ignored and leave the refresh header or footer open.
                    it?.let { data ->
                        mAdapter.addAll(data)
                        refreshLayout.closeHeaderOrFooter()
                    }
                })

        // Lets the view model close the header or footer on its own; the safe call covers a view
        // that is already gone.
        viewModel.setCloseRefresh {
            refreshLayout?.closeHeaderOrFooter()
        }
    }

    override fun initData() {
        viewModel.getRecentlyDetail(true, 1)
    }

    override fun initClickListener() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

                var firstVisibleItem = 0
                var lastVisibleItem = 0
                val layoutManager = recyclerView.layoutManager
                // GridLayoutManager extends LinearLayoutManager, so this branch runs for the grid
                // set up in initKtView; with any other manager both positions stay 0.
                if (layoutManager is LinearLayoutManager) {
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition() //屏幕内第一个item位置
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition()  //屏幕内最后一个item位置
                }

                Log.e("scroll====", firstVisibleItem.toString())
                // Playback is chosen only after scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    var position = -1
                    // With a header showing at the top, nothing autoplays. NO_POSITION means no item
                    // is visible.
                    if (mAdapter.isAddHeadView() && firstVisibleItem == 0) {
                        return
                    } else {
                        if (firstVisibleItem == RecyclerView.NO_POSITION) {
                            return
                        } else {
                            position = mAdapter.getPosition(firstVisibleItem)
                        }
                    }

                    // Picks any index between the mapped first and last visible items, inclusive;
                    // if they map to 2 and 5, playback may start on 2, 3, 4 or 5.
                    position = (position..mAdapter.getPosition(lastVisibleItem)).random()

                    val expandBean = mAdapter.mListData[position]
                    // Only view type 0 can play; picking any other type releases every video
                    // instead.
                    if(expandBean.itemViewType != 0) {
                        //停止播放其他视频
                        GSYVideoManager.releaseAllVideos()
                        return
                    }
                    // When expand is null, nothing plays.
                    expandBean.expand?.startPlay(expandBean.t,position, 0)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Pull-to-refresh is enabled only while the list cannot scroll further up, so a
                // pull in mid-list does not refresh.
                if (!recyclerView.canScrollVertically(-1)) {
                    refreshLayout.setEnableRefresh(true)
                } else {
                    refreshLayout.setEnableRefresh(false)
                }

                var firstVisibleItem = 0
                //屏幕内第一个item位置
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition() //屏幕内第一个item位置
                }

                // At either end, images always resume and the speed step is skipped, so the stored
                // position and time are not updated.
                if (!recyclerView.canScrollVertically(1)) {
                    /*滑动到底部*/
                    resumeImageLoad()
                    return
                }
                if (!recyclerView.canScrollVertically(-1)) {
                    /*滑动到顶部*/
                    resumeImageLoad()
                    return
                }

                if (previousFirstVisibleItem != firstVisibleItem) {
                    val currentTime = System.currentTimeMillis()
                    val timeToScrollOneElement = currentTime - previousEventTime
                    // Speed is in items per second: a change after 100 ms gives 10, which is above
                    // 6, so loading pauses; after 250 ms it gives 4, so loading resumes. A 0 ms
                    // gap gives Infinity, which also pauses.
                    speed = 1.0 / timeToScrollOneElement * 1000

                    previousFirstVisibleItem = firstVisibleItem
                    previousEventTime = currentTime

                    //这里设置滚动速度阀值6
                    if (speed > 6) {
                        pauseImageLoad()
                    } else {
                        resumeImageLoad()
                    }
                }
            }
        })
    }

    /**
     * 恢复加载
     */
    internal fun resumeImageLoad() {
        // Does nothing unless the fragment is visible.
        if (!this.isVisible) return
        GlideUtil.getInstance().resumeRequests(context)
    }

    /**
     * 暂停加载
     */
    internal fun pauseImageLoad() {
        if (!this.isVisible) return
        GlideUtil.getInstance().pauseRequests(context)
    }

    // These keep their values between onScrolled calls. With previousEventTime at 0, the first
    // change measures the whole epoch time, so speed is near 0 and loading resumes.
    private var previousFirstVisibleItem: Int = 0
    private var previousEventTime: Long = 0
    private var speed: Double = 0.0

    override fun getLayoutId(): Int {
        return R.layout.livehot_refresh_layout
    }
}
