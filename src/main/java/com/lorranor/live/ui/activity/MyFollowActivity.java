/*
 * Shows a paged list of follow entries for the user id passed in the launching intent, with
 * pull-to-refresh and load-more. initView creates the adapter and the data list, initListener
 * wires the refresh layout and row clicks, and initData sends the first request. Every request
 * goes through loadData, which sends user_id and offset. offset is the shared state that tells the
 * success and error callbacks whether a page replaces the list or is appended. A subscribed event
 * can trigger a refresh from elsewhere.
 */
package com.lorranor.live.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.callback.DataCallback;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.callback.ErrorCallback;
import com.lorranor.live.entity.response.MyFollowResponse;
import com.lorranor.live.event.RefreshMyCommentListEvent;
import com.lorranor.live.ui.adapter.MyFollowAdapter;
import com.lorranor.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class MyFollowActivity extends BaseActivity implements IEventBus {
    @BindView(R.id.tb_bar)
    TitleBar tbBar;
    @BindView(R.id.recyclerView_blacklist)
    RecyclerView recyclerViewBlacklist;
    @BindView(R.id.refreshLayout_blacklist)
    SmartRefreshLayout refreshLayoutBlacklist;
    private MyFollowAdapter myFollowAdapter;
    /**
     * Mirrors the rows loaded so far, and its size is the next offset for load-more. It is kept
     * alongside the adapter's own rows: it is cleared on a non-empty or empty first page and
     * extended by each non-empty page.
     */
    private List<MyFollowResponse.ListBean> data;
    /**
     * Row offset sent with each request: 0 means the first page, otherwise the count of rows
     * already held.
     */
    private int offset = 0;
    /**
     * Read from the intent extra "user_id". It is null if the extra is absent, and is sent as it
     * is.
     */
    private String user_id;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        user_id = getIntent().getStringExtra("user_id");
    }

    @Override
    protected void initView() {
        super.initView();
        tbBar.setBigTitleText("关注");
        tbBar.setImmersive(true);
        tbBar.initView();
        recyclerViewBlacklist.setLayoutManager(new LinearLayoutManager(mthis));
        data = new ArrayList<>();
        myFollowAdapter = new MyFollowAdapter();
        recyclerViewBlacklist.setAdapter(myFollowAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayoutBlacklist.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from the first row, so onSuccess replaces the list instead of
                // appending to it.
                offset = 0;
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with 20 rows held, the next request asks from offset 20. If it returns
                // 15, data grows to 35 and the following load-more asks from 35.
                offset = data.size();
                loadData();
            }
        });
        // Opens HomePageActivity for the tapped row, passing that row's user_id under the same key
        // this activity reads. It uses the adapter created in initView, so initView must have run
        // first.
        myFollowAdapter.setOnItemClickListener((adapter, view, position) -> {
            MyFollowResponse.ListBean item = myFollowAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putString("user_id", item.getUser_id());
            gotoActivity(HomePageActivity.class, false, bundle);
        });
    }

    @Override
    protected View layoutLoadService() {
        // The refresh layout is the area that loadService swaps for the empty, data and error
        // screens used in loadData.
        return refreshLayoutBlacklist;
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Parameters are rebuilt on each call from the current user_id and offset, so offset must
        // be set before calling.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("offset", offset);
        AppApiService.getInstance().followList(map, new NetObserver<BaseResponse<List<MyFollowResponse.ListBean>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<MyFollowResponse.ListBean>> t) {
                List<MyFollowResponse.ListBean> pageData = t.getData();
                // For a non-empty page, an offset above zero appends and ends the load-more
                // spinner. Offset zero replaces the adapter rows, clears data and shows the list
                // again in case an empty or error screen was up.
                if (pageData.size() > 0) {
                    if (offset > 0) {
                        myFollowAdapter.addData(pageData);
                        refreshLayoutBlacklist.finishLoadMore();
                    } else {
                        data.clear();
                        myFollowAdapter.setNewData(pageData);
                        loadService.showSuccess();
                        refreshLayoutBlacklist.finishRefresh();
                    }
                    // Runs after the clear above, so data holds exactly the first page after a
                    // refresh, or the running total after load-more.
                    data.addAll(pageData);
                    // Re-enables load-more in case an earlier empty page had marked the end.
                    refreshLayoutBlacklist.setNoMoreData(false);
                } else {
                    // An empty first page shows the empty screen. An empty later page keeps the
                    // rows and marks the footer as having no more data.
                    if (offset == 0) {
                        data.clear();
                        loadService.showCallback(EmptyCallback.class);
                        refreshLayoutBlacklist.finishRefresh();
                    } else {
                        refreshLayoutBlacklist.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                // Stops both spinners, and the null check covers views already cleared by unbind.
                if (refreshLayoutBlacklist != null) {
                    refreshLayoutBlacklist.finishRefresh();
                    refreshLayoutBlacklist.finishLoadMore();
                }
                // Only a first-page failure replaces the list with a status screen: code 600 shows
                // DataCallback and any other code shows ErrorCallback. A failed load-more leaves
                // the rows on screen.
                switch (code) {
                    case 600:
                        if (loadService != null && offset == 0) {
                            loadService.showCallback(DataCallback.class);
                        }
                        break;
                    default:
                        if (loadService != null && offset == 0) {
                            loadService.showCallback(ErrorCallback.class);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Starts a refresh through the refresh layout, which reaches onRefresh with offset reset to 0.
     * Nothing happens if the event or the view is null.
     */
    @Subscribe
    public void onEvent(RefreshMyCommentListEvent event) {
        if (event != null) {
            if (refreshLayoutBlacklist != null) {
                refreshLayoutBlacklist.autoRefresh();
            }
        }
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_blacklist;
    }
}
