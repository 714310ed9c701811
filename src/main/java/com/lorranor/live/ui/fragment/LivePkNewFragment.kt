/*
 * Shows PK live rooms in a two-column grid below a header that holds a horizontal rank list, both
 * fed by LiveHotViewModel. initKtView sets up the grid, the header, the refresh and load-more
 * listeners and the LiveData observers; initData then starts the first refresh and the rank
 * request. The list observer and the close-refresh callback both close the refresh header or
 * footer, hide the loading image and show the empty view only when both adapters are empty.
 * initClickListener adds a scroll listener that turns pull-to-refresh on only at the top and
 * pauses Glide requests during fast flings, using three fields to track scroll progress.
 */
package com.lorranor.live.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R
import com.lorranor.live.base.ZBaseFragment
import com.lorranor.live.entity.response.bean.LiveHotPkBean
import com.lorranor.live.ui.live.adapter.ExpandRecycleAdapter
import com.lorranor.live.ui.live.adapter.LiveRankListAdapter
import com.lorranor.live.ui.live.expand.LiveExpandBean
import com.lorranor.live.ui.viewmodel.LiveHotViewModel
import com.lorranor.live.utils.GlideUtil
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.view.new_view.NotDataView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.youth.banner.Banner

class LivePkNewFragment : ZBaseFragment(){

    /**
     * Built straight from the factory's create rather than through a ViewModelProvider store, so
     * this fragment gets its own instance.
     */
    private val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application).create(LiveHotViewModel::class.java)
    }

    private val liveRankAdapter by lazy { LiveRankListAdapter() }
    internal val mAdapter by lazy {  ExpandRecycleAdapter<LiveHotPkBean, LiveExpandBean<LiveHotPkBean>>() }

    override fun initKtView() {
        requireView().findViewById<ImageView>(R.id.img_loading).visibility = View.GONE
        val layoutManager = RecycleViewManager.recycleGridLayout(requireView().findViewById<RecyclerView>(R.id.recyclerView), mAdapter, 2) as GridLayoutManager
        // The header row and items of view type 1 span the full width
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Position 0 is the header; other positions go through getPosition before indexing
                // mListData, and a span of 2 fills the whole row.
                return if (position == 0 || mAdapter.mListData[mAdapter.getPosition(position)].itemViewType == 1
                ) {
                    2
                } else {
                    1
                }
            }
        }
        // The header must be added before data arrives so it sits at position 0, which the span
        // lookup expects.
        addAdapterHead()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            //加载更多
            viewModel.getPkList(false)
        }.setOnRefreshListener {
            // Refresh passes true and load-more passes false to the same request.
            viewModel.getPkList(true)
        }

        viewModel.pkListLiveData.observe(this){
            if(it != null){
                mAdapter.addAll(it)
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
                requireView().findViewById<ImageView>(R.id.img_loading).visibility = View.GONE
                // The empty view appears only when both the PK list and the rank list have
                // nothing.
                requireView().findViewById<NotDataView>(R.id.view_not_data_shopp).refreshLayout(
                    NotDataView.DataEnum.NOT_LIVE,
                    (mAdapter.size() == 0 && liveRankAdapter.size() == 0),
                    requireView().findViewById<RecyclerView>(R.id.recyclerView))
            }
        }
        viewModel.rankLiveData.observe(this){
            if(it != null){
                liveRankAdapter.addAllList(it)
                requireView().findViewById<ImageView>(R.id.img_loading).visibility = View.GONE
            }
        }

        viewModel.setCloseRefresh {
            // The callback can fire after the view is destroyed, and requireView would then throw,
            // so it returns early.
            view ?: return@setCloseRefresh
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.closeHeaderOrFooter()
            requireView().findViewById<ImageView>(R.id.img_loading).visibility = View.GONE
            requireView().findViewById<NotDataView>(R.id.view_not_data_shopp).refreshLayout(
                NotDataView.DataEnum.NOT_LIVE,
                (mAdapter.size() == 0 && liveRankAdapter.size() == 0),
                requireView().findViewById<RecyclerView>(R.id.recyclerView))
        }
    }

    override fun initData() {
        // Triggers the refresh listener after 100 ms, which calls getPkList(true).
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh(100)
        viewModel.getHotRank("pk")
    }

    private fun addAdapterHead() {
        val headView =
            LayoutInflater.from(context).inflate(R.layout.view_hot_live_head, null)
        val banner = headView.findViewById<Banner>(R.id.banner_hot_live)
        banner.visibility = View.GONE
        mAdapter.addHeadView(headView)
        RecycleViewManager.recycleLevelLayout(headView.findViewById<View>(R.id.rc_rank) as RecyclerView, liveRankAdapter)
    }

    /**
     * The last first-visible position and its timestamp, used to measure fling speed.
     */
    private var previousFirstVisibleItem: Int = 0
    private var previousEventTime: Long = 0
    private var speed: Double = 0.toDouble()

    override fun initClickListener() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Pull-to-refresh is enabled only when the list cannot scroll further up.
                if (!recyclerView.canScrollVertically(-1)){
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
                }else{
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(false)
                }
                // GridLayoutManager extends LinearLayoutManager, so this grid takes the first
                // branch.
                val firstVisibleItem =
                    if (recyclerView.layoutManager is LinearLayoutManager) (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() else 0
                // At the bottom or top edge, loading always resumes.
                if (!recyclerView.canScrollVertically(1)){
                    resumeImageLoad()
                }else if (!recyclerView.canScrollVertically(-1)){
                    resumeImageLoad()
                } else if (previousFirstVisibleItem != firstVisibleItem) {
                    // Pause image loading while scrolling fast
                    val currTime = System.currentTimeMillis()
                    val timeToScrollOneElement = currTime - previousEventTime
                    // Items per second, for example 100 ms per item gives 10, above 6, so loading
                    // pauses; 250 ms gives 4 and loading resumes. The first change measures from
                    // 0, so the speed is tiny and loading resumes.
                    speed = 1.0 / timeToScrollOneElement * 1000
                    previousFirstVisibleItem = firstVisibleItem
                    previousEventTime = currTime
                    if (speed > 6) {
                        pauseImageLoad()
                    } else {
                        resumeImageLoad()
                    }
                }
            }
        })
    }

    internal fun resumeImageLoad() {
        // Requests are resumed or paused only while the fragment is visible.
        if (isVisible) GlideUtil.getInstance().resumeRequests(context)
    }

    internal fun pauseImageLoad() {
        if (isVisible) GlideUtil.getInstance().pauseRequests(context)
    }


    override fun getLayoutId(): Int {
        return R.layout.livehot_refresh_layout
    }
}
