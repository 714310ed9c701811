/*
 * Searches users by keyword and lists them, page by page, in a RecyclerView inside a
 * pull-to-refresh layout. Five triggers set offset and then call getUserSearch: the keyboard's
 * search action, pull-down, pull-up, loadData, and onResume when the field holds text.
 * getUserSearch reads the field and sends keyword plus offset. Offset 0 starts a new round whose
 * reply replaces the list, and any larger offset appends. The data list is the adapter's own list,
 * so it is only changed in place and then followed by notifyDataSetChanged. Tapping a row's head
 * or name follows its jump link, and the manager control calls toggleManager.
 */
package com.lorranor.live.ui.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.callback.DataCallback;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.callback.ErrorCallback;
import com.lorranor.live.entity.response.SearchUser;
import com.lorranor.live.entity.response.bean.LiveSetBean;
import com.lorranor.live.ui.adapter.FriendSearchAdapter;
import com.lorranor.live.utils.Toasty;
import com.lorranor.live.widget.ClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.KeyboardUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendSearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.rlv_searchFriend)
    RecyclerView rlvSearchFriend;
    @BindView(R.id.srl_searchFriend)
    SmartRefreshLayout srlSearchFriend;
    /**
     * Number of results already shown, sent with each request; 0 asks for the first page.
     */
    private int offset = 0;
    private FriendSearchAdapter searchAdapter;
    /**
     * Set once in initView and handed to the adapter. Assigning a new list later would leave the
     * adapter showing the old one.
     */
    private List<SearchUser.DataBean> data;
    /**
     * Counts first-page requests. A reply that belongs to an earlier round is dropped.
     */
    private int searchRound = 0;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_friend_search;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected View layoutLoadService() {
        return srlSearchFriend;
    }

    @Override
    protected void initView() {
        super.initView();
        data = new ArrayList<>();
        searchAdapter = new FriendSearchAdapter(data);
        rlvSearchFriend.setLayoutManager(new LinearLayoutManager(this));
        rlvSearchFriend.setAdapter(searchAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索功能
                    offset = 0;
                    getUserSearch();
                    KeyboardUtils.toggleSoftInput();
                    return true;
                }
                return false;
            }
        });
        //下拉刷新 上拉加载
        srlSearchFriend.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts after the rows the adapter reports, so 20 rows shown gives
                // offset 20.
                offset = searchAdapter.getItemCount();
                getUserSearch();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                getUserSearch();
            }
        });
        //清之后
        etSearch.setOnClearCallback(new ClearEditText.OnClearCallback() {
            @Override
            public void Callback() {
                // Clears the list locally and sends no request.
                offset = 0;
                data.clear();
                searchAdapter.notifyDataSetChanged();
                loadService.showCallback(EmptyCallback.class);
            }
        });

        //item里的控件点击
        searchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int index) {
                // index is the adapter position and indexes data directly, since the adapter was
                // built on this list.
                SearchUser.DataBean dataBean = data.get(index);
                switch (view.getId()) {
                    case R.id.sdv_head:
                    case R.id.username:
                        JsToJumpUtil.getInstance().JsTo(dataBean.getJump(), FriendSearchActivity.this, "", false);
                        break;
                    case R.id.tv_masterManager:
                        toggleManager(dataBean);
                        break;
                }
            }
        });

        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int index) {
                SearchUser.DataBean dataBean = data.get(index);
                JsToJumpUtil.getInstance().JsTo(dataBean.getJump(), FriendSearchActivity.this, "", false);
            }
        });

    }

    @Override
    protected void loadData() {
        super.loadData();
        // With an empty field this takes the blank-keyword branch of getUserSearch, so a toast is
        // shown and nothing is sent.
        getUserSearch();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the current keyword again from the first page each time the activity returns to the
        // front.
        if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            offset = 0;
            getUserSearch();
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // The empty view stays until a search returns rows.
        loadService.showCallback(EmptyCallback.class);
    }

    private void getUserSearch() {
        String keyWork = etSearch.getText().toString().trim();
        // A blank or whitespace-only keyword sends no request. finishRefresh and finishLoadMore
        // stop a pull-down or pull-up spinner that would otherwise keep turning.
        if (TextUtils.isEmpty(keyWork)) {
            Toasty.info(mthis, "请输入内容再搜索！").show();
            srlSearchFriend.finishRefresh();
            srlSearchFriend.finishLoadMore();
            loadService.showCallback(EmptyCallback.class);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyWork);
        // Captured so the reply is judged by the offset it was sent with, not by whatever offset
        // holds when it arrives.
        final int sentOffset = offset;
        // Only first-page requests start a round. Example: send "a" as round 1, then "ab" as round
        // 2 before the first reply; round 1's reply then fails the check below and is dropped. A
        // load-more still pending from round 1 is dropped the same way.
        if (sentOffset == 0) {
            searchRound++;
        }
        final int round = searchRound;
        map.put("offset", sentOffset);
        AppApiService.getInstance().getUserSearch(map, new NetObserver<SearchUser>(this,false){

            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(SearchUser searchUser) {
                // A stale reply stops only the load-more spinner, since the pull-down spinner
                // belongs to the newer request.
                if (round != searchRound) {
                    srlSearchFriend.finishLoadMore();
                    return;
                }
                final List<SearchUser.DataBean> dataBeans = searchUser.getData();
                // A non-empty first page replaces the list and leaves the loading state; a
                // non-empty later page is appended.
                if (dataBeans.size() > 0) {
                    if (sentOffset == 0) {
                        data.clear();
                        srlSearchFriend.finishRefresh();
                        loadService.showSuccess();
                    } else {
                        srlSearchFriend.finishLoadMore();
                    }
                    data.addAll(dataBeans);
                    // Re-enables pull-up after an earlier empty page had marked the end.
                    srlSearchFriend.setNoMoreData(false);
                    searchAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page shows the empty view; an empty later page marks the end,
                    // so pull-up stops loading.
                    if (sentOffset == 0) {
                        srlSearchFriend.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        srlSearchFriend.finishLoadMoreWithNoMoreData();
                    }

                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                // Both spinners are stopped whichever kind of request failed. Only a first-page
                // failure changes the state view: DataCallback for code 600, ErrorCallback for any
                // other code.
                if (srlSearchFriend != null) {
                    srlSearchFriend.finishRefresh();
                    srlSearchFriend.finishLoadMore();
                }
                if (code != 600) {
                    if (loadService != null && sentOffset == 0) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                } else {
                    if (loadService != null && sentOffset == 0) {
                        loadService.showCallback(DataCallback.class);
                    }
                }
            }
        });
    }

    /**
     * Sends the row's user id with the logged-in user's id as anchor_id. A reply status of 1 sets
     * the row's is_manage to "1", any other status sets "0", and then the whole list is redrawn.
     * onError leaves the row unchanged.
     */
    private void toggleManager(final SearchUser.DataBean info) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", info.getUser_id());
        map.put("anchor_id", MyApplication.getInstance().getLoginUserId());
        AppApiService.getInstance().manageSwitch(map, new NetObserver<BaseResponse<LiveSetBean>>(mthis,false) {
            @Override
            public void onSuccess(BaseResponse<LiveSetBean> liveSetBeanBaseResponse) {
                LiveSetBean setInit = liveSetBeanBaseResponse.getData();
                if (setInit.getStatus() == 1) {
                    info.setIs_manage("1");
                } else {
                    info.setIs_manage("0");
                }
                searchAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String errorMsg) {

            }
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }
        });
    }
}
