/*
 * Lists videos for a circle and topic in a three-column grid with pull-to-refresh and load-more.
 * The circleId and topicId arguments are copied to the view model, with extend_type 2, before the
 * first request. A refresh calls getList(true), and load-more calls getList(false). Each non-null
 * circleLiveData emission is added to the adapter, the refresh indicator is closed, and the
 * empty-data view is updated from the adapter's list.
 */
package com.lorranor.live.ui.dynamic.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.lorranor.live.R
import com.lorranor.live.base.BaseFragment
import com.lorranor.live.ui.dynamic.adapter.TipCircleVideoAdapter
import com.lorranor.live.ui.dynamic.viewmodel.CircleDetailViewModel
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.view.new_view.NotDataView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class TipCircleVideoFragment : BaseFragment() {

    private val mAdapterTip by lazy { TipCircleVideoAdapter() }
    /**
     * Stays -1 when no argument was given.
     */
    private var circleId: Int = -1
    private var topicId: Int = -1
    private val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
            .create(CircleDetailViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_circle_video_user
    }

    override fun managerArguments(arguments: Bundle?) {
        circleId = arguments?.getInt("circleId", -1) ?: -1
        topicId = arguments?.getInt("topicId", -1) ?: -1
    }

    override fun initView() {
        RecycleViewManager.recycleGridLayout.invoke(
            requireView().findViewById<RecyclerView>(R.id.rc_list),
            mAdapterTip,
            3
        )
        // Must run before any getList call so that requests carry the ids.
        viewModelUpdateData()
        requireView().findViewById<SmartRefreshLayout>(R.id.sl_layout).setOnRefreshListener {  //设置刷新监听器
            viewModel.getList(true)
        }.setOnLoadMoreListener {  //设置加载更多监听器
            viewModel.getList(false)
        }
        // The first load is made as a refresh.
        viewModel.getList(true)
        viewModel.circleLiveData.observe(this, Observer {
            if (it != null) {
                mAdapterTip.addList(it)
                // Closes whichever of the refresh header or load-more footer is showing.
                requireView().findViewById<SmartRefreshLayout>(R.id.sl_layout).closeHeaderOrFooter()
                // Decides between the empty-data state and the list from the adapter's list.
                requireView().findViewById<NotDataView>(R.id.view_not_data).refreshLayout.invoke(
                    NotDataView.DataEnum.NOT_DATA,
                    mAdapterTip.list,
                    requireView().findViewById<RecyclerView>(R.id.rc_list)
                )
            }
        })
    }

    private fun viewModelUpdateData() {
        viewModel.also {
            it.circle_id = circleId
            it.topic_id = topicId
            // Every request from this page uses extend_type 2.
            it.extend_type = 2
        }
    }
}
