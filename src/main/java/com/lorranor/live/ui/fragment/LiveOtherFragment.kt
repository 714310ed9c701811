/*
 * Shows a two-column grid of live items for the id passed in the arguments, with pull-to-refresh
 * and load-more both requesting pages from the view model. initBundle stores the id, initKtView
 * wires the grid, the refresh listeners and the result observer, initData makes the first request,
 * and initClickListener adds a scroll listener. The id must be stored before initData runs, or no
 * first load happens. When scrolling stops, the listener starts playback on a random visible item;
 * during a scroll it pauses Glide image loading when the list moves fast.
 */
package com.lorranor.live.ui.fragment

import android.os.Bundle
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
import com.lorranor.live.view.new_view.NotDataView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.shuyu.gsyvideoplayer.GSYVideoManager

class LiveOtherFragment:ZBaseFragment() {

    /**
     * Built straight from the factory rather than through the fragment's ViewModelStore, so this
     * fragment gets its own instance that is not kept across configuration changes.
     */
    private val viewModel: LiveRecentlyViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
            .create(LiveRecentlyViewModel::class.java)
    }

    internal val mAdapter: ExpandRecycleAdapter<HotLiveListBean, LiveExpandBean<HotLiveListBean>> by lazy {
        ExpandRecycleAdapter<HotLiveListBean, LiveExpandBean<HotLiveListBean>>()
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        // A missing "id" key yields 0, which makes initData skip the first request; absent
        // arguments make the non-null assertion throw.
        ids = arguments?.getInt("id")!!
    }

    override fun initKtView() {
        // Every position takes one of the two columns, so no item spans the full row.
        RecycleViewManager.recycleGridLayout(requireView().findViewById<RecyclerView>(R.id.recyclerView), mAdapter, 2).spanSizeLookup = object :GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 1
            }

        }

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // true asks for a fresh first page on pull-to-refresh; false on load-more asks for the
            // next page.
            viewModel.getOtherLiveList(true,ids,5)
        }.setOnLoadMoreListener {
            viewModel.getOtherLiveList(false,ids,5)
        }

        // Each emission is appended with addAll and never cleared here. The header or footer is
        // then closed, and the empty-state view is checked against mListData.
        viewModel.liveOtherData.observe(this, Observer {
            it?.let {
                mAdapter.addAll(it)
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
                requireView().findViewById<NotDataView>(R.id.view_not_data_shopp).refreshLayout(NotDataView.DataEnum.NOT_LIVE,mAdapter.mListData,requireView().findViewById<RecyclerView>(R.id.recyclerView))
            }
        })

        viewModel.setCloseRefresh {
            // The callback can fire after the view is destroyed, and requireView would throw then,
            // so it returns early.
            view ?: return@setCloseRefresh
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
            requireView().findViewById<NotDataView>(R.id.view_not_data_shopp).refreshLayout(NotDataView.DataEnum.NOT_LIVE,mAdapter.mListData,requireView().findViewById<RecyclerView>(R.id.recyclerView))
        }

    }

    var ids = 0

    override fun initData() {
        if (ids > 0){
            viewModel.getOtherLiveList(true,ids,5)
        }
    }

    private var previousEventTime: Long = 0
    private var speed: Double = 0.0// 移动速度
    private var previousFirstVisibleItem: Int = 0// 之前的第一个item

    override fun initClickListener() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.addOnScrollListener(object: RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // GridLayoutManager extends LinearLayoutManager, so this grid gets real positions;
                // any other manager falls back to 0.
                val findFirstVisibleItemPosition = if(recyclerView.layoutManager is LinearLayoutManager){
                    (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                }
                else{ 0}

                val findLastVisibleItemPosition = if(recyclerView.layoutManager is LinearLayoutManager){
                    (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                }
                else{ 0}

                Log.e("scroll====", findFirstVisibleItemPosition.toString())
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    // A header at position 0 is not a playable item, so nothing is started.
                    if (mAdapter.isAddHeadView() && findFirstVisibleItemPosition == 0){
                        return
                    }

                    // RecyclerView reports NO_POSITION when no item is visible.
                    if (findFirstVisibleItemPosition == RecyclerView.NO_POSITION){
                        return
                    }



                    // getPosition turns layout positions into indices of mListData. For example, a
                    // first index of 2 and a last of 5 lets random pick 2, 3, 4 or 5.
                    var position = mAdapter.getPosition(findFirstVisibleItemPosition)
                    var lastPosition = mAdapter.getPosition(findLastVisibleItemPosition)
                    // pick a random visible item to start playback
                    val random = (position..lastPosition).random()
                    var bean = mAdapter.mListData[random]


                    // Items of view type 0 start playing through their expand handler. Any other
                    // type stops every video instead.
                    if (bean.itemViewType != 0){
                        GSYVideoManager.releaseAllVideos()
                    }else{
                        bean.expand?.startPlay(bean.t,random, 0)
                    }

                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Refresh is allowed only while the list is at its very top.
                if (!recyclerView.canScrollVertically(-1)){
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
                }else{
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(false)
                }

                val firstVisibleItem = if(recyclerView.layoutManager is LinearLayoutManager){
                    (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                }
                else{ 0}

                // At either end of the list, images resume and no speed is measured.
                if (!recyclerView.canScrollVertically(1)){
                    resumeImageLoad()
                    return
                }
                if (!recyclerView.canScrollVertically(-1)){
                    resumeImageLoad()
                    return
                }
                if (previousFirstVisibleItem != firstVisibleItem) {
                    val currentTime = System.currentTimeMillis()
                    val timeToScrollOneElement = currentTime - previousEventTime
                    // Speed is items per second. If the first visible item changes 100 ms after
                    // the last change, 1/100*1000 gives 10, which is above 6, so loading pauses. A
                    // gap of 200 ms gives 5, so loading resumes.
                    speed = (1.0 / timeToScrollOneElement.toDouble()) * 1000.0
                    previousFirstVisibleItem = firstVisibleItem
                    previousEventTime = currentTime
                }else{
                    // If the first visible item has not changed, the current paused or resumed
                    // state is left as it is.
                    return
                }
                if (speed > 6) {
                    pauseImageLoad()
                } else {
                    resumeImageLoad()
                }
            }
        })
    }



    /**
     * Only a visible fragment toggles Glide requests for its context, so a hidden page cannot
     * pause or resume loading.
     */
    internal fun resumeImageLoad() {
        if(isVisible){
            GlideUtil.getInstance().resumeRequests(context)
        }
    }

    internal fun pauseImageLoad() {
        if(isVisible){
            GlideUtil.getInstance().pauseRequests(context)
        }
    }

    /**
     * This layout must contain the recyclerView, refreshLayout and view_not_data_shopp ids,
     * because requireView looks each one up.
     */
    override fun getLayoutId(): Int {
        return R.layout.livehot_refresh_layout
    }

}
