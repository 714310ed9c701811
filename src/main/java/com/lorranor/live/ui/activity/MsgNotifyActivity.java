/*
 * Shows a paged list of system notices fetched from the server. The first load comes from
 * initData; pull-to-refresh resets offset to 0, and load-more derives offset from the rows already
 * held. Each call to loadData sends offset and cat_type "system" to getSystemList. On success a
 * response either replaces the list (offset 0) or is appended, with every notice split into two
 * adapter rows. The listener, the callbacks and the adapter all share the offset field and the
 * data list, so the adapter shows whatever the callbacks put into it after notifyDataSetChanged.
 */
package com.lorranor.live.ui.activity;

import android.view.View;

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
import com.lorranor.live.entity.response.NotifyResponse;
import com.lorranor.live.ui.adapter.MsgNotifyAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgNotifyActivity extends BaseActivity {

    @BindView(R.id.recyclerView_msg_system)
    RecyclerView recyclerViewMsgSystem;
    @BindView(R.id.refreshLayout_msg_system)
    SmartRefreshLayout refreshLayoutMsgSystem;

    /**
     * Start position sent to the server. The value 0 also tells the callbacks to replace rather
     * than append, and to show empty or error states instead of keeping rows.
     */
    private int offset = 0;
    /**
     * Flat row list shared by reference with the adapter. This code only clears it or adds rows in
     * pairs, so its size stays even; for example, 10 notices give 20 rows, and the next load-more
     * sends offset 10.
     */
    private List<NotifyResponse> data;
    private MsgNotifyAdapter msgNotifyAdapter;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_msg_system;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected View layoutLoadService() {
        return refreshLayoutMsgSystem;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerViewMsgSystem.setLayoutManager(new LinearLayoutManager(mthis));
        data = new ArrayList<>();
        msgNotifyAdapter = new MsgNotifyAdapter(data);
        recyclerViewMsgSystem.setAdapter(msgNotifyAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();

        refreshLayoutMsgSystem.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The next page starts at the number of notices already held; each notice is two rows.
                offset = data.size() / 2;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Offset 0 makes onSuccess clear the old rows before adding the new page.
                offset = 0;
                loadData();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The first request uses the initial offset of 0, so it goes down the first-page paths in
        // onSuccess and onError.
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("cat_type", "system");
        // The callbacks read offset when the response arrives, not when the request was sent.
        AppApiService.getInstance().getSystemList(map, new NetObserver<BaseResponse<List<NotifyResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<NotifyResponse>> response) {
                // A non-empty page fills rows; an empty one ends the refresh or the paging.
                if (response.getData().size() > 0) {
                    //有数据
                    if (offset == 0) {
                        // Old rows are cleared only once the new first page has arrived, so the
                        // previous list stays visible while a refresh is running.
                        data.clear();
                        refreshLayoutMsgSystem.finishRefresh();
                        loadService.showSuccess();
                    } else {
                        refreshLayoutMsgSystem.finishLoadMore();
                    }
                    for (NotifyResponse item : response.getData()) {
                        // The first constructor argument marks the row kind: 1 is a header
                        // carrying time_before with an empty url, and 2 is the body carrying
                        // summary, url and msg_title.
                        data.add(new NotifyResponse(1, item.getTime_before(), ""));
                        NotifyResponse itemData = new NotifyResponse(2, item.getSummary(), item.getUrl());
                        itemData.setMsg_title(item.getMsg_title());
                        data.add(itemData);
                    }
                    // Clears any earlier no-more-data state so load-more works again after a
                    // refresh.
                    refreshLayoutMsgSystem.setNoMoreData(false);//恢复上拉状态
                    msgNotifyAdapter.notifyDataSetChanged(); //更新数据
                } else {
                    // An empty first page shows the empty view. An empty later page disables
                    // further load-more and keeps the rows already shown.
                    if (offset == 0) {
                        //无数据
                        refreshLayoutMsgSystem.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        //无更多数据
                        refreshLayoutMsgSystem.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                // Both finish calls are made because the failing request could have been either a
                // refresh or a load-more.
                if (refreshLayoutMsgSystem != null) {
                    refreshLayoutMsgSystem.finishRefresh();
                    refreshLayoutMsgSystem.finishLoadMore();
                }
                // Code 600 shows DataCallback instead of ErrorCallback. Either view replaces the
                // list only on the first page, so a failed load-more keeps the existing rows.
                if (code != 600) {
                    if (loadService != null && offset == 0) loadService.showCallback(ErrorCallback.class);
                } else {
                    //加载提示
                    if (loadService != null && offset == 0) loadService.showCallback(DataCallback.class);
                }
            }

        });
    }

}
