/*
 * Shows shopping-guide live entries from LiveRecentlyViewModel in a pull-to-refresh grid, and uses
 * scrolling to drive video playback and image loading. initData asks for the first page, and
 * pull-to-refresh or load-more ask again with true or false. Each emission of liveShoppingData
 * goes to the adapter; then the empty-state view is updated and the refresh header or footer is
 * closed. When scrolling stops, one visible entry is picked at random: its video starts if it is
 * type 0, and all videos are released otherwise. While the list is moving, Glide requests pause
 * once the first visible item changes faster than six items per second.
 */
package com.lorranor.live.ui.fragment

import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorranor.live.R
import com.lorranor.live.base.ZBaseFragment
import com.lorranor.live.entity.response.ShoppingGuideBean
import com.lorranor.live.ui.live.adapter.ExpandRecycleAdapter
import com.lorranor.live.ui.live.expand.LiveExpandBean
import com.lorranor.live.ui.viewmodel.LiveRecentlyViewModel
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.view.new_view.NotDataView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.shuyu.gsyvideoplayer.GSYVideoManager

class ShoppingGuideNewFragment : ZBaseFragment() {

    //滑动监测
    private var previousFirstVisibleItem = 0
    /**
     * Speed is in items per second. Because previousEventTime starts at 0, the first measured
     * interval is the whole current epoch time, so the first speed is close to zero and image
     * loading resumes.
     */
    private var speed = 0.0
    private var previousEventTime = 0L
    /**
     * create builds a fresh instance instead of fetching one from a ViewModelStore, so the
     * instance belongs only to this lazy field.
     */
    private val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application).create(
                LiveRecentlyViewModel::class.java)
    }
    /**
     * Its mListData is read by the empty-state view and indexed by the scroll listener.
     */
    internal val mAdapter by lazy {
        ExpandRecycleAdapter<ShoppingGuideBean, LiveExpandBean<ShoppingGuideBean>>()
    }

    override fun getLayoutId() =
        R.layout.liveshop_refresh_layout

    override fun initKtView() {
        // With no user id, the NOT_LIVE empty state is shown at once against the adapter's
        // still-empty list.
        if (TextUtils.isEmpty(getUserID())) {//未登录
            requireView().findViewById<NotDataView>(R.id.view_not_data_shopp).refreshLayout(NotDataView.DataEnum.NOT_LIVE,
                    mAdapter.mListData,
                    requireView().findViewById<RecyclerView>(R.id.recyclerView))

        }

        RecycleViewManager.recycleGridLayout(requireView().findViewById<RecyclerView>(R.id.recyclerView), mAdapter,
                2).apply {
            // Every position takes exactly one span, header positions included.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return 1
                }
            }
        }

        // A null emission adds nothing, but it still refreshes the empty state and closes the
        // header or footer.
        viewModel.liveShoppingData.observe(this, Observer {
            it?.let { items -> mAdapter.addAll(items) }
            requireView().findViewById<NotDataView>(R.id.view_not_data_shopp).refreshLayout(NotDataView.DataEnum.NOT_LIVE,
                    mAdapter.mListData,
                    requireView().findViewById<RecyclerView>(R.id.recyclerView))
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
        })
        // Callback for the view model: it ends the refresh or load-more animation and re-checks
        // the empty state without adding items.
        viewModel.setCloseRefresh {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
            requireView().findViewById<NotDataView>(R.id.view_not_data_shopp).refreshLayout(NotDataView.DataEnum.NOT_LIVE,
                    mAdapter.mListData,
                    requireView().findViewById<RecyclerView>(R.id.recyclerView))
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                .setOnRefreshListener {
                    // true for pull-to-refresh, false for load-more; initData uses true as well.
                    viewModel.getShoppingLiveList(true)
                }
                .setOnLoadMoreListener {
                    viewModel.getShoppingLiveList(false)
                }

    }

    override fun initData() {
        viewModel.getShoppingLiveList(true)
    }

    override fun initClickListener() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
                .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        // These stay 0 unless the manager is a LinearLayoutManager;
                        // GridLayoutManager is a subclass, so the grid passes the check.
                        var firstVisibleItemPosition = 0
                        var lastVisibleItemPosition = 0
                        if (recyclerView.layoutManager is LinearLayoutManager) {
                            firstVisibleItemPosition =
                                    (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                            lastVisibleItemPosition =
                                    (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                        }

                        Log.e("scroll====", firstVisibleItemPosition.toString())

                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // When a header view exists and the top item is showing, no video is
                            // chosen.
                            if (mAdapter.isAddHeadView() && firstVisibleItemPosition == 0) {
                                return
                            }
                            // NO_POSITION means no item is visible, so there is nothing to pick.
                            if (firstVisibleItemPosition == RecyclerView.NO_POSITION) return
                            // Adapter positions are mapped through getPosition before indexing
                            // mListData.
                            val first = mAdapter.getPosition(firstVisibleItemPosition)
                            val end = mAdapter.getPosition(lastVisibleItemPosition)
                            // Picks from the inclusive range; for example, first 2 and end 5 can
                            // yield 2, 3, 4 or 5.
                            val i = (first..end).random()
                            val data = mAdapter.mListData[i]
                            // Only type 0 entries start playback, and any other type stops all
                            // players.
                            if (data.itemViewType != 0) {
                                GSYVideoManager.releaseAllVideos()
                            } else {
                                //播放新的
                                data.expand?.startPlay(data.t, i, 0)
                            }
                        }
                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // Pull-to-refresh is enabled only while the list cannot scroll further up,
                        // so a pull mid-list does not refresh.
                        if (!recyclerView.canScrollVertically(-1)) {
                            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
                        } else {
                            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(false)
                        }

                        var firstVisibleItem = 0
                        if (recyclerView.layoutManager is LinearLayoutManager) {
                            firstVisibleItem = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        }

                        // At either end of the list images resume, even if the last measured speed
                        // was high.
                        if (!recyclerView.canScrollVertically(1)) {
                            resumeImageLoad()
                        } else if (!recyclerView.canScrollVertically(-1)) {
                            resumeImageLoad()
                        } else {

                            // Timing is taken only when the first visible position changes, so
                            // speed counts position changes, not pixels.
                            if (previousFirstVisibleItem != firstVisibleItem) {
                                val currentTime = System.currentTimeMillis()
                                val timeToScrollOneElement =
                                        currentTime - previousEventTime
                                // Double division: a change after 125 ms gives 1.0/125*1000 = 8,
                                // which pauses; after 200 ms it gives 5, which resumes; 0 ms gives
                                // Infinity, which pauses.
                                speed = 1.0 / timeToScrollOneElement * 1000
                                previousFirstVisibleItem = firstVisibleItem
                                previousEventTime = currentTime
                                if (speed > 6) {
                                    pauseImageLoad()
                                } else {
                                    resumeImageLoad()
                                }
                            }
                        }
                    }
                })
    }

    internal fun resumeImageLoad() {
        // Glide is only touched while the fragment is visible.
        if (isVisible)
            GlideUtil.getInstance().resumeRequests(context)
    }

    internal fun pauseImageLoad() {
        if (isVisible)
            GlideUtil.getInstance().pauseRequests(context)
    }
}
