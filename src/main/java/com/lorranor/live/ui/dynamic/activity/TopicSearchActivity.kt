/*
 * Shows a pull-to-refresh, load-more list of topics. The first page is requested on start,
 * pull-down requests a fresh list and pull-up the next page, and each non-null list the view model
 * publishes goes to the adapter before the header or footer animation closes.
 */
package com.lorranor.live.ui.dynamic.activity

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.ui.dynamic.adapter.TopicSearchAdapter
import com.lorranor.live.ui.dynamic.viewmodel.TopicViewModel
import com.lorranor.live.utils.RecycleViewManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_search_topic.*

class TopicSearchActivity : BaseActivity() {
    // create() builds a new TopicViewModel directly, outside any ViewModelStore, so it is not kept
    // across activity recreation and each new instance fetches again.
    private val viewModel: TopicViewModel by lazy { ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(TopicViewModel::class.java) }

    private val mAdapter by lazy { TopicSearchAdapter() }
    override fun getInflaterLayout(): Int {
        return R.layout.activity_search_topic
    }

    override fun isResetStatsBarColor(): Boolean {
        return true
    }
    override fun isImmersionBarEnabled(): Boolean {
        return true
    }
    override fun initView() {
        RecycleViewManager.recycleVerticalLayout(rc_list,mAdapter)
        findViewById<SmartRefreshLayout>(R.id.sl_layout).setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore(it: RefreshLayout) {
                viewModel.getList(false)
            }

        }).setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                viewModel.getList(true)
            }

        })
        // This is sent before the observer is attached; LiveData still hands its latest value to
        // the observer once the activity is active.
        viewModel.getList(true)
        viewModel.topicLiveData.observe(this, Observer {
            it?.let { topics ->
                mAdapter.addList(topics)
                sl_layout.closeHeaderOrFooter()
            }
        })
    }


}
