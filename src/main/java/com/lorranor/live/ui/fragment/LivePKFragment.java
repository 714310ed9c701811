/*
 * Shows a screen of live PK match-ups, with a rank strip on top and a paged list of PK pairs below
 * it, both inside one RecyclerView driven by a vlayout DelegateAdapter. initView builds the layout
 * manager and adapters, initData starts the first load, and initClickListener wires
 * pull-to-refresh, load-more, scroll handling and the avatar taps. Each load fires two independent
 * requests: one fills the rank list and one fills the PK list for the current page. Each request
 * finishes the refresh header on its own. The page field is shared by the refresh listener and the
 * request callbacks, which read it to decide whether to replace the list or append to it.
 */
package com.lorranor.live.ui.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSONObject;
import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.ZBaseFragment;
import com.lorranor.live.entity.response.HotLiveAllList;
import com.lorranor.live.entity.response.NavTreeResponse;
import com.lorranor.live.entity.response.bean.LiveHotPkBean;
import com.lorranor.live.ui.adapter.LivePKAdapter;
import com.lorranor.live.ui.adapter.delegate.LiveRankAdapter;
import com.lorranor.live.utils.FastClickUtil;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.GsonUtils;
import com.lorranor.live.view.new_view.NotDataView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LivePKFragment extends ZBaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyClerview;
    @BindView(R.id.nv_no_data)
    NotDataView nvNoData;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    /**
     * Holds at most one element, because getHotRank wraps the whole nav list into a single rank
     * row.
     */
    private List<HotLiveAllList> mRankList;
    /**
     * Backing list shared with livePKAdapter; the requests clear it or append to it in place, and
     * the adapter sees each change after notifyDataSetChanged.
     */
    private List<LiveHotPkBean> mPkList;
    private List<DelegateAdapter.Adapter> adapters;
    private LiveRankAdapter liveRankAdapter;
    private LivePKAdapter livePKAdapter;
    /**
     * Page number starting at 1 and sent as "p"; it is raised before a load-more request and
     * lowered by one again when that request fails.
     */
    private int page = 1;
    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }

    @Override
    protected void initView() {
        layoutManager = new VirtualLayoutManager(getActivity());
        mRecyClerview.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyClerview.setRecycledViewPool(viewPool);
        // This pool belongs to this list only and keeps at most three recycled holders of view
        // type 0.
        viewPool.setMaxRecycledViews(0, 3);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        // initAdapter ends with setAdapters on delegateAdapter, so delegateAdapter must already
        // exist here.
        initAdapter();
        mRecyClerview.setAdapter(delegateAdapter);
    }

    private void initAdapter() {
        mRankList = new ArrayList<>();
        mPkList = new ArrayList<>();
        adapters = new LinkedList<>();
        liveRankAdapter = new LiveRankAdapter(getActivity(), new LinearLayoutHelper(), mRankList);
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // The PK block gets 5dp side margins, a 15dp bottom margin and 10dp between rows, while
        // the rank block uses a plain helper.
        linearLayoutHelper.setMargin(DensityUtil.dip2px(mthis, 5), 0, DensityUtil.dip2px(mthis, 5), DensityUtil.dip2px(mthis, 15));
        linearLayoutHelper.setDividerHeight(DensityUtil.dip2px(mthis, 10));
        livePKAdapter = new LivePKAdapter(getActivity(), linearLayoutHelper, mPkList);
        // The order of adding is the display order: the rank row first, then the PK rows.
        adapters.add(liveRankAdapter);
        adapters.add(livePKAdapter);
        delegateAdapter.setAdapters(adapters);
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request so that getPkList sends the next page
                // number; onError lowers it again if the request fails.
                page = page + 1;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes getPkList replace the list instead of appending to
                // it.
                page = 1;
                loadData();
            }
        });
        mRecyClerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int itemCount = recyclerView.getLayoutManager().getItemCount();
                // Starts load-more when the last visible position is exactly fourth from the end
                // (for example position 16 of 20 items), unless a load is already running; the
                // check runs on every scroll-state change.
                if (lastVisibleItemPosition == (itemCount - 4) && mRefreshLayout.getState() != RefreshState.Loading) {
                    mRefreshLayout.autoLoadMore();
                }
                // Pause image loading while the list is settling, resume otherwise
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    GlideUtil.getInstance().resumeRequests(getContext());
                } else {
                    GlideUtil.getInstance().pauseRequests(getContext());
                }
            }


            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh only when the list is at the top
                if (!recyclerView.canScrollVertically(-1)) {
                    mRefreshLayout.setEnableRefresh(true);
                } else {
                    mRefreshLayout.setEnableRefresh(false);
                }
            }
        });
        livePKAdapter.setOnLeftClickImg(uid -> {
            // FastClickUtil drops repeated taps. Both sides open the tapped uid's room with room
            // type 3.
            if (!FastClickUtil.isFastClick()) {
                JsToJumpUtil.getInstance().setLiveRoomType(3);
                JsToJumpUtil.getInstance().JsTo(uid, getActivity(), "", false);
            }
        });
        livePKAdapter.setOnRightClickImg(uid -> {
            if (!FastClickUtil.isFastClick()) {
                JsToJumpUtil.getInstance().setLiveRoomType(3);
                JsToJumpUtil.getInstance().JsTo(uid, getActivity(), "", false);
            }
        });
    }

    private void loadData() {
        // Both requests are asynchronous, so their callbacks can arrive in either order.
        getHotRank();
        getPkList();
    }

    private void getHotRank() {
        Map<String, Object> map = new HashMap<>();
        map.put("nav_type", "pk");
        map.put("id", 0);
        AppApiService.getInstance().getNavTree(map, new NetObserver<BaseResponse<List<NavTreeResponse>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<NavTreeResponse>> response) {
                List<NavTreeResponse> list = response.getData();
                if (null != list && list.size() > 0) {
                    // The nav list is wrapped under the key itemNav and converted through Gson
                    // into one HotLiveAllList, so five nav entries still become a single rank row.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("itemNav", list);
                    HotLiveAllList hotLiveAllList = GsonUtils.getInsatance().jsonTobean(jsonObject.toString(), HotLiveAllList.class);
                    if (list.size() > 0) {
                        mRankList.clear();
                        mRefreshLayout.finishRefresh();
                        mRankList.add(hotLiveAllList);
                    }
                } else {
                    // A missing or empty response clears the rank row, so a refresh does not keep
                    // old data.
                    mRankList.clear();
                    mRefreshLayout.finishRefresh();
                }
                liveRankAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
    }

    private void getPkList() {
        Map<String, Object> map = new HashMap<>();
        map.put("p", page);
        AppApiService.getInstance().getPkList(map, new NetObserver<BaseResponse<List<LiveHotPkBean>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<LiveHotPkBean>> response) {
                List<LiveHotPkBean> list = response.getData();
                // Preloads both covers of each PK pair so they are cached before the rows bind; a
                // side with no info is skipped.
                for (int i = 0; list != null && i < list.size(); i++) {
                    if (null != list.get(i).getActive_info()) {
                        GlideUtil.getInstance().preload(getContext(), list.get(i).getActive_info().getCover_url());
                    }
                    if (null != list.get(i).getTarget_info()) {
                        GlideUtil.getInstance().preload(getContext(), list.get(i).getTarget_info().getCover_url());
                    }
                }
                if (list != null && list.size() > 0) {
                    // A page above 1 means this response answers a load-more, so its rows are
                    // appended. Page 1 replaces the list and turns load-more back on, undoing any
                    // earlier end-of-data state.
                    if (page > 1) {
                        mRefreshLayout.finishLoadMore();
                    } else {
                        mPkList.clear();
                        mRefreshLayout.setNoMoreData(false);
                        mRefreshLayout.finishRefresh();
                    }
                    mPkList.addAll(list);
                    livePKAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page empties the list; an empty later page marks the end of
                    // data so load-more stops.
                    if (page == 1) {
                        mPkList.clear();
                        livePKAdapter.notifyDataSetChanged();
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // After every success, the current list and the recycler view are handed to the
                // empty-state view, whether the list grew, shrank or stayed the same.
                nvNoData.getRefreshLayout().invoke(NotDataView.DataEnum.NOT_LIVE, mPkList, mRecyClerview);
            }

            @Override
            public void onError(int code, String errorMsg) {
                // Lowering the failed page (for example 3 to 2) makes the next load-more ask for
                // page 3 again; page 1 is never lowered.
                if (page > 1) {
                    page = page - 1;
                }
                // The fields are nulled by the view binding's unbind, so a late callback finds
                // null here.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                if (nvNoData != null) {
                    nvNoData.getRefreshLayout().invoke(NotDataView.DataEnum.NOT_LIVE, mPkList, mRecyClerview);
                }
            }
        });
    }
}
