/*
 * Shows a two-column grid of shopping-guide items fetched page by page from shoppingLiveList, with
 * pull-to-refresh and load-more. The offset field is the shared state. A refresh resets it to 0,
 * load-more sets it to the number of items the adapter already holds, and loadData sends it. The
 * response callbacks then read it to tell a first page from a later one. Tapping an item sets the
 * live room type to 5 on JsToJumpUtil and hands it the item's jump value.
 */
package com.lorranor.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.BaseFragment;
import com.lorranor.live.entity.response.ShoppingGuideBean;
import com.lorranor.live.ui.adapter.ShoppingGuideAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingGuideFragment extends BaseFragment {

    @BindView(2131364912)
    RecyclerView recyclerView;

    @BindView(2131364939)
    SmartRefreshLayout refreshLayout;

    /**
     * The offset sent by loadData. At 0, a response replaces the list; any other value appends to
     * it. The callbacks read this field when the response arrives, not when the request was sent.
     */
    private int offset = 0;
    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroy; it is null until
     * onCreateView has run.
     */
    Unbinder unbinder;
    ShoppingGuideAdapter shoppingGuideAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopping_guide;
    }

    @Override
    protected void initView() {
        // Two columns, so items fill the grid in rows of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        shoppingGuideAdapter = new ShoppingGuideAdapter();
        recyclerView.setLayoutManager(gridLayoutManager);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts after the items already held: 20 items shown gives offset
                // 20.
                offset = shoppingGuideAdapter.getData().size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 0 makes onSuccess replace the adapter's data instead of appending
                // to it.
                offset = 0;
                loadData();
            }
        });
        shoppingGuideAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShoppingGuideBean shoppingGuideBean = shoppingGuideAdapter.getItem(position);
                // Type 5 is stored on the singleton first. The item's jump value is then passed
                // along with the activity, an empty string and false.
                JsToJumpUtil.getInstance().setLiveRoomType(5);
                JsToJumpUtil.getInstance().JsTo(shoppingGuideBean.getJump(), getActivity(), "", false);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The first request goes out with offset still at its initial 0.
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> params = new HashMap<>();
        params.put("offset", offset);
        AppApiService.getInstance().shoppingLiveList(params, new NetObserver<BaseResponse<List<ShoppingGuideBean>>>(getContext(), false) {
            @Override
            public void disposable(Disposable d) {
                // Registers the subscription with the base fragment's composite disposable.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<ShoppingGuideBean>> shoppingGuideBeanBaseResponse) {
                // There are three outcomes. A non-empty page fills or extends the grid, and an
                // empty page ends the refresh or marks no more data. A null data list only stops
                // the active indicator.
                if (shoppingGuideBeanBaseResponse.getData() != null) {
                    if (shoppingGuideBeanBaseResponse.getData().size() > 0) {
                        if (offset == 0) {
                            refreshLayout.finishRefresh();
                            // setNewData replaces the list, and setNoMoreData(false) re-enables
                            // load-more after an earlier page reported the end.
                            shoppingGuideAdapter.setNewData(shoppingGuideBeanBaseResponse.getData());
                            refreshLayout.setNoMoreData(false);
                        } else {
                            shoppingGuideAdapter.addData(shoppingGuideBeanBaseResponse.getData());
                            refreshLayout.finishLoadMore();
                        }

                        // The adapter is attached to the RecyclerView here, so the grid shows
                        // items once a non-empty page has arrived.
                        recyclerView.setAdapter(shoppingGuideAdapter);
                        shoppingGuideAdapter.notifyDataSetChanged();
                    } else {
                        if (offset == 0) {
                            refreshLayout.finishRefresh();
                        } else {
                            // An empty later page ends the list: load-more is finished and
                            // disabled until the next refresh resets it.
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        shoppingGuideAdapter.notifyDataSetChanged();
                    }

                } else if (offset == 0) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Errors keep whatever is shown and only stop the active indicator, chosen by
                // offset.
                if (offset == 0) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound on the view returned by the base class and released in onDestroy.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick({2131364912, 2131364939})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131364939:
                break;
            case 2131364912:
                break;
        }
    }
}
