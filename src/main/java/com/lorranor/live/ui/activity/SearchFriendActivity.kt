/*
 * Shows a searchable list of users whose rows can be followed. The text in the search box drives
 * every request to the view model: pull-to-refresh passes true, load-more passes false, and one
 * request runs at start-up. Results come back through findFriendLiveData and fill the adapter.
 * Follow clicks send the row position with the user id, and userSearchFollowLiveData returns that
 * position so that only that row is redrawn. Clearing the box empties the view model's shared list
 * and publishes it again, so the same observer shows the empty state.
 */
package com.lorranor.live.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.ImageButton
import androidx.lifecycle.ViewModelProvider
import com.lorranor.live.R
import com.lorranor.live.base.BaseActivity
import com.lorranor.live.ui.adapter.SearchFriendAdapter
import com.lorranor.live.utils.BarHeightUtil
import com.lorranor.live.utils.RecycleViewManager
import com.lorranor.live.view.new_view.NotDataView
import com.lorranor.live.viewModel.FindFriendViewModel
import com.lorranor.live.widget.ClearEditText
import com.garderio.baseandroid.base.BaseAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 添加好友界面
 */
class SearchFriendActivity : BaseActivity() {

    /**
     * The click handler sends the position along with the id, because the follow result is applied
     * by position. getListT can give null, and then a null user id is passed.
     */
    private val mAdapter: SearchFriendAdapter by lazy {
        val adapter = SearchFriendAdapter()
        adapter.setOnItemClickListener(object : BaseAdapter.OnClickListener() {
            override fun onClick(position: Int) {
                viewModel.followUserId(position, adapter.getListT(position)?.user_id)
            }
        })
        adapter
    }

    /**
     * Built straight from the application factory's create(), so this instance is not held in the
     * activity's ViewModelStore.
     */
    internal val viewModel: FindFriendViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(FindFriendViewModel::class.java)
    }


    override fun isResetStatsBarColor(): Boolean {
        return true
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun getInflaterLayout(): Int {
        return R.layout.activity_search_friend
    }

    override fun initView() {
        BarHeightUtil.set(findViewById(R.id.view_top_index))
        RecycleViewManager.recycleVerticalLayout(
            findViewById(R.id.rc_confession_confession),
            mAdapter
        )
        // Both listeners read the search text at the moment of the gesture, so editing the box
        // changes what the next page or refresh asks for.
        findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)
            .setOnRefreshListener {
                viewModel.getSearchUser(findViewById<ClearEditText>(R.id.et_search).text.toString(),true)
            }.setOnLoadMoreListener {
                viewModel.getSearchUser(findViewById<ClearEditText>(R.id.et_search).text.toString(),false)
            }

        //初始化请求
        viewModel.getSearchUser(findViewById<ClearEditText>(R.id.et_search).text.toString(),true)
    }

    override fun initListener() {
        // A null value is skipped, so the adapter, the empty view and the refresh indicator are
        // all left as they were.
        viewModel.findFriendLiveData.observe(this){ list ->
            list?.let {
                mAdapter.addList(it)
                findViewById<NotDataView>(R.id.nv_not_data).refreshLayout(
                    NotDataView.DataEnum.NOT_DATA,
                    mAdapter.list,
                    findViewById(R.id.rc_confession_confession)
                )
                // Ends whichever header or footer animation the refresh or load-more request
                // started.
                findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).closeHeaderOrFooter()
            }
        }
        viewModel.userSearchFollowLiveData.observe(this) { bean ->
            bean?.let {
                // The stats value is stored as a string in is_follow, and then only that row is
                // redrawn.
                mAdapter.getListT(it.position)?.is_follow = it.stats.toString()
                mAdapter.notifyPositionItemChanged(it.position)
            }
        }

        //搜索监听
        findViewById<ClearEditText>(R.id.et_search)
            .setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // autoRefresh fires the refresh listener above, which sends the search request
                    // with the current text.
                    findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).autoRefresh()
                }
                // Returning true consumes every editor action, not only the search action.
                true
            }

        //搜索框的文本改变时的监听
        findViewById<ClearEditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Posting the emptied list lets the observer rebind and show the no-data view.
                // Non-empty edits send no request until search is pressed.
                if (s.isNullOrEmpty()){
                    viewModel.findFriendList.clear()
                    viewModel.findFriendLiveData.value =  viewModel.findFriendList
                }
            }
        })

        // The back button closes the screen.
        findViewById<ImageButton>(R.id.left_back)
            .setOnClickListener { finish() }
    }
}
