/*
 * Lists topics fetched page by page from ownListTopic with type topic, and opens
 * TopicDetailActivity for a tapped row. The data list is handed to the adapter, and offset decides
 * whether a response replaces or extends it. On the first page, loadService switches between the
 * list, an empty view and error views.
 */
package com.lorranor.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseFragment;
import com.lorranor.live.callback.DataCallback;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.callback.ErrorCallback;
import com.lorranor.live.entity.response.bean.TopicCollectBean;
import com.lorranor.live.ui.activity.TopicDetailActivity;
import com.lorranor.live.ui.adapter.TopicCollectAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.ActivityUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 话题
 */
public class TopicFragment extends BaseFragment {

    @BindView(2131364939)
    SmartRefreshLayout mRefreshLayout;

    @BindView(2131364912)
    RecyclerView mRecyClerview;

    private TopicCollectAdapter collectAdapter;
    /**
     * Rows handed to collectAdapter at construction; every change here is followed by
     * notifyDataSetChanged.
     */
    private List<TopicCollectBean> data;

    /**
     * 0 requests the first page; load-more sets it to data.size(). The callbacks read it to choose
     * between replacing and appending.
     */
    private int offset = 0;

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    public static TopicFragment newInstance(String user_id) {
        TopicFragment fragment = new TopicFragment();

        Bundle bundle = new Bundle();
        bundle.putString("user_id", user_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void initView() {
        data = new ArrayList<>();
        collectAdapter = new TopicCollectAdapter(data);

        mRecyClerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyClerview.setAdapter(collectAdapter);
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts after the rows already shown: 15 rows gives offset 15.
                offset = data.size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is emptied and redrawn before the request, so a refresh shows no rows
                // until the response arrives.
                data.clear();
                collectAdapter.notifyDataSetChanged();
                offset = 0;
                loadData();
            }
        });

        // Opens the detail screen with the tapped row's id as topic_id.
        collectAdapter.setOnItemClickListener((adapter, view, position) -> {
            TopicCollectBean bean = collectAdapter.getItem(position);
            Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
            intent.putExtra("topic_id", bean.getId());
            ActivityUtils.startActivity(intent);
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        // type topic is sent with every page.
        map.put("type", "topic");

        AppApiService.getInstance().ownListTopic(map, new NetObserver<BaseResponse<List<TopicCollectBean>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<TopicCollectBean>> listBaseResponse) {
                List<TopicCollectBean> mList = listBaseResponse.getData();

                if (mList.size() > 0) {
                    // A later page only stops load-more. A first page clears any leftover rows,
                    // stops the refresh and shows the list view. It also re-enables load-more
                    // after an earlier end of data.
                    if (offset > 0) {
                        mRefreshLayout.finishLoadMore();

                    } else {
                        data.clear();
                        mRefreshLayout.finishRefresh();
                        loadService.showSuccess();
                        mRefreshLayout.setNoMoreData(false);
                    }

                    // Appended in both branches, so a first page ends up replacing the rows and
                    // later pages extend them.
                    data.addAll(mList);
                    collectAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page shows the empty view. An empty later page marks the end
                    // and disables load-more until the next refresh.
                    if (offset == 0) {
                        mRefreshLayout.finishRefresh();
                        loadService.showCallback(EmptyCallback.class);
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();

                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Both indicators are stopped since either may be active. The null check skips
                // this once unbind has cleared the field.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }

                // A failed later page keeps the rows already shown.
                if (offset != 0) {
                    return;
                }
                // Only first-page errors change the state view: code 600 shows DataCallback and
                // any other code shows ErrorCallback.
                switch (code) {
                    case 600:
                        if (loadService != null) {
                            loadService.showCallback(DataCallback.class);
                        }
                        break;
                    default:
                        if (loadService != null) {
                            loadService.showCallback(ErrorCallback.class);
                        }
                        break;
                }
            }
        });
    }
}
