/*
 * Shows the same topic list as the search screen, with the same layout, view model and adapter,
 * plus a title bar whose right image opens AddTopicActivity. Pull-down asks the view model for a
 * fresh list and pull-up for the next page. Each non-null list it publishes reaches the adapter
 * before the refresh animation is closed.
 */
package com.lorranor.live.ui.dynamic.activity

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.ui.dynamic.adapter.TopicSearchAdapter
import com.lorranor.live.ui.dynamic.viewmodel.TopicViewModel
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.view.new_view.TitleBarClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_search_topic.*

class TopicSquareActivity : BaseActivity() {
    // This is built by the factory's create() rather than fetched from a ViewModelStore, so a
    // recreated activity gets a new view model and requests its list again in initView.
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
        // The boolean is the only difference between the two gestures: false on load-more, true on
        // refresh and on the first request below.
        findViewById<SmartRefreshLayout>(R.id.sl_layout).setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore(it: RefreshLayout) {
                viewModel.getList(false)
            }

        }).setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                viewModel.getList(true)
            }

        })
        viewModel.getList(true)
        // Each non-null batch is the view model's whole list, which addList puts in place of the
        // rows, then the header or footer animation is closed; null leaves it open.
        viewModel.topicLiveData.observe(this, Observer {
            it?.let { topics ->
                mAdapter.addList(topics)
                sl_layout.closeHeaderOrFooter()
            }
        })
    }

    override fun initListener() {
        super.initListener()
        tb_bar.setClickListener(object : TitleBarClickListener() {
            override fun rightImageClick() {
                super.rightImageClick()
                val intent = Intent(this@TopicSquareActivity, AddTopicActivity::class.java)
                // The extra's value repeats its key, and the screen is started without asking for
                // a result.
                intent.putExtra("searchTopic", "searchTopic")
                startActivity(intent)
            }
        })
    }
}
