/*
 * Lists paged consumption detail rows with pull-to-refresh and load-more. The type restored in
 * parseInt is passed both to the consumerDetails request and to the adapter, and page starts at 0
 * and goes out in the request map. Each reply either replaces the rows (page 0) or appends them,
 * and ends the refresh or load-more animation. An empty or failed first page switches the load
 * service to an empty, data or error screen, while a failed later page steps the page counter
 * back.
 */
package com.lorranor.live.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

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
import com.lorranor.live.entity.response.ConsumerDetails;
import com.lorranor.live.ui.adapter.ConsumerDetailsAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消耗返佣
 */
public class ConsumerDetailsActivity extends BaseActivity {

    @BindView(R.id.recyclerView_consumer)
    RecyclerView recyclerViewConsumer;
    @BindView(R.id.refreshLayout_consumer)
    SmartRefreshLayout refreshLayoutConsumer;
    /**
     * Zero-based page index: 0 means a fresh load, and each load-more adds one.
     */
    private int page = 0;
    /**
     * Stays 0 when no saved state bundle is present.
     */
    private int type = 0;
    private List<ConsumerDetails.DataBean> data;
    private ConsumerDetailsAdapter detailsAdapter;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @Override
    protected void parseInt(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type");
        }
    }

    @Override
    protected View layoutLoadService() {
        // The load service draws its loading, empty and error screens over the refresh layout, so
        // they take the place of the list area.
        return refreshLayoutConsumer;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_consumer_details;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        data = new ArrayList<>();

        detailsAdapter = new ConsumerDetailsAdapter(data, type);
        recyclerViewConsumer.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewConsumer.setAdapter(detailsAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayoutConsumer.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page advances before the request; onError steps it back if this load fails.
                page++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 0 makes onSuccess clear the old rows before adding new ones.
                page = 0;
                loadData();

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        loadData();

    }

    @Override
    protected void loadData() {
        super.loadData();

        Map<String, Object> map = new HashMap<>();
        map.put("p", page);
        map.put("offset", page);
        AppApiService.getInstance().consumerDetails(type, map, new NetObserver<ConsumerDetails>(this, false) {
            @Override
            public void disposable(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(ConsumerDetails consumerDetails) {
                // The success screen is shown first, so a later showCallback for an empty first
                // page overrides it.
                loadService.showSuccess();

                if (consumerDetails.getData().size() > 0) {
                    if (page == 0) {
                        data.clear();
                        refreshLayoutConsumer.finishRefresh();
                        // Turns load-more back on after an earlier page ended in the no-more-data
                        // state.
                        refreshLayoutConsumer.setNoMoreData(false);
                    } else
                        refreshLayoutConsumer.finishLoadMore();
                    data.addAll(consumerDetails.getData());
                    detailsAdapter.notifyDataSetChanged();
                } else if (page == 0) {
                    // An empty first page stops the spinner and shows the empty screen.
                    refreshLayoutConsumer.finishRefresh();
                    loadService.showCallback(EmptyCallback.class);
                } else {
                    // An empty later page ends the load-more and marks that no more data follows.
                    refreshLayoutConsumer.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The null check covers a reply that arrives after unbind has cleared the field.
                if (refreshLayoutConsumer != null) {
                    refreshLayoutConsumer.finishRefresh();
                    refreshLayoutConsumer.finishLoadMore();
                }

                // A failed load-more steps the page back and keeps the loaded rows.
                if (page > 0) {
                    page--;
                    return;
                }

                // On page 0, code 600 shows the DataCallback screen and any other code shows
                // ErrorCallback. For example, a first load that fails with code 500 lands on the
                // error screen.
                if (600 == code) {

                    if (loadService != null) {
                        loadService.showCallback(DataCallback.class);
                    }

                } else {
                    // 其他错误
                    if (loadService != null) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }

            }
        });
    }
}
