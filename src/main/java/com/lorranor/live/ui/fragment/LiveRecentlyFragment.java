/*
 * Shows a recently-live screen with a rank strip on top and a grid of live rooms below, using a
 * vlayout DelegateAdapter in a pull-to-refresh RecyclerView, plus a load service that switches
 * between success, empty and error pages. The room list pages by offset, which is the number of
 * rooms already held, while the rank request always asks for the newest tree. The two requests
 * share listShown, so the rank callback shows the success page only after the list has shown it.
 * Scrolling feeds a ScrollCalculatorHelper with a band around the screen middle, but only while
 * the hosting MainActivity's pager is on item 1. The column count follows the switchmode property
 * when the screen is created and on every resume.
 */
package com.lorranor.live.ui.fragment;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSONObject;
import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseFragment;
import com.lorranor.live.callback.DataCallback;
import com.lorranor.live.callback.EmptyCallback;
import com.lorranor.live.callback.ErrorCallback;
import com.lorranor.live.entity.response.HotLiveAllList;
import com.lorranor.live.entity.response.NavTreeResponse;
import com.lorranor.live.entity.response.bean.HotLiveListBean;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.ui.adapter.LiveRecentlyAdapter;
import com.lorranor.live.ui.adapter.delegate.LiveRankAdapter;
import com.lorranor.live.utils.FastClickUtil;
import com.lorranor.live.utils.GsonUtils;
import com.lorranor.live.utils.ScrollCalculatorHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LiveRecentlyFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyClerview;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    /**
     * Holds at most one element: the whole nav list wrapped as one rank row.
     */
    private List<HotLiveAllList> mRankList;
    private List<HotLiveListBean> mHotLiveList;
    private List<DelegateAdapter.Adapter> adapters;
    private GridLayoutHelper gridLayoutHelper;
    private LiveRankAdapter liveRankAdapter;
    private LiveRecentlyAdapter liveRecentlyAdapter;
    /**
     * Number of rooms to skip, sent as "offset"; 0 means a fresh first load that replaces the
     * list.
     */
    private int offset = 0;
    // True while the list request has left the page on the success view.
    private boolean listShown = false;
    /**
     * Last visible position minus first visible position; for example, rows 3 to 6 give 3, one
     * less than the number of rows on screen.
     */
    int visibleItemCount;
    private ScrollCalculatorHelper scrollCalculatorHelper;
    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        layoutManager = new VirtualLayoutManager(getActivity());
        mRecyClerview.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyClerview.setRecycledViewPool(viewPool);
        // Up to 50 recycled holders of view type 0 are kept.
        viewPool.setMaxRecycledViews(0, 50);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        initAdapter();
        mRecyClerview.setAdapter(delegateAdapter);

        //初始化小窗口辅助类
        int playTop = CommonUtil.getScreenHeight(getContext()) / 2 - CommonUtil.dip2px(getContext(), 180);
        int playBottom = CommonUtil.getScreenHeight(getContext()) / 2 + CommonUtil.dip2px(getContext(), 180);
        // The helper watches views with id gsp_item against a band from playTop to playBottom,
        // which reaches 180dp on each side of the screen middle. For example, on a 1920px-tall
        // screen where 180dp is 540px, the band runs from 420 to 1500.
        scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.gsp_item, playTop, playBottom);
        mRecyClerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only while MainActivity's pager is on item 1; under any other host activity
                // the helper gets no events.
                if (getActivity() instanceof MainActivity && ((MainActivity) getActivity()).vpPage.getCurrentItem() == 1) {
                    scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (getActivity() instanceof MainActivity && ((MainActivity) getActivity()).vpPage.getCurrentItem() == 1) {
                    // The cast to LinearLayoutManager is used to read visible positions and relies
                    // on the VirtualLayoutManager set above being of that type.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                        visibleItemCount = lastVisibleItemPosition - firstVisibleItemPosition;
                        scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItemPosition, lastVisibleItemPosition, visibleItemCount);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    private void initAdapter() {
        mHotLiveList = new ArrayList<>();
        mRankList = new ArrayList<>();
        adapters = new LinkedList<>();
        liveRankAdapter = new LiveRankAdapter(getActivity(), new LinearLayoutHelper(), mRankList);
        // An unset switchmode and the value GRIDLAYOUT both give two columns; any other value
        // gives one.
        if (TextUtils.isEmpty(MyApplication.getInstance().getProperty("switchmode"))) {
            gridLayoutHelper = new GridLayoutHelper(2);
        } else if (TextUtils.equals(MyApplication.getInstance().getProperty("switchmode"), "GRIDLAYOUT")) {
            gridLayoutHelper = new GridLayoutHelper(2);
        } else {
            gridLayoutHelper = new GridLayoutHelper(1);
        }
        gridLayoutHelper.setBgColor(getResources().getColor(R.color.background_white_color));
        liveRecentlyAdapter = new LiveRecentlyAdapter(getActivity(), gridLayoutHelper, mHotLiveList);
        // The rank row comes first and the room grid after it.
        adapters.add(liveRankAdapter);
        adapters.add(liveRecentlyAdapter);
        delegateAdapter.setAdapters(adapters);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null checks skip any resume that comes before initView; otherwise the switchmode
        // rule from initAdapter is applied again, so the column count matches the current property
        // value.
        if (gridLayoutHelper != null && liveRecentlyAdapter != null) {
            String data = MyApplication.getInstance().getProperty("switchmode");
            if (TextUtils.isEmpty(data)) {
                gridLayoutHelper.setSpanCount(2);
            } else if (TextUtils.equals(data, "GRIDLAYOUT")) {
                gridLayoutHelper.setSpanCount(2);
            } else {
                gridLayoutHelper.setSpanCount(1);
            }
            liveRecentlyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The offset equals the number of rooms already held, so 20 loaded rooms make the
                // next request skip 20. After a failed load-more no rollback is needed, because
                // the offset is recomputed each time.
                offset = mHotLiveList.size();
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Zero marks a fresh load, so getRecentlyList replaces the list and resets the
                // end-of-data state.
                offset = 0;
                loadData();
            }
        });
        liveRecentlyAdapter.setMonLiveClickListener((suid, bean) -> {
            if (!FastClickUtil.isFastClick()) {
                // The bean's jump value is used as the room id; an empty value ignores the tap,
                // and rooms open with room type 1.
                String uid = bean.getJump();
                if (!TextUtils.isEmpty(uid)) {
                    JsToJumpUtil.getInstance().setLiveRoomType(1);
                    JsToJumpUtil.getInstance().JsTo(uid, getActivity(), "", false);
                }
            }


        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        getHotRank();
        getRecentlyList();
    }

    private void getHotRank() {
        Map<String, Object> map = new HashMap<>();
        map.put("nav_type", "newest");
        map.put("id", 0);
        AppApiService.getInstance().getNavTree(map, new NetObserver<BaseResponse<List<NavTreeResponse>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<NavTreeResponse>> response) {
                List<NavTreeResponse> list = response.getData();
                // Wraps the nav list under itemNav and converts it with Gson into a single
                // HotLiveAllList row.
                if (null != list && list.size() > 0) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("itemNav", list);
                    HotLiveAllList hotLiveAllList = GsonUtils.getInsatance().jsonTobean(jsonObject.toString(), HotLiveAllList.class);
                    if (list.size() > 0) {
                        mRankList.clear();
                        mRefreshLayout.finishRefresh();
                        mRankList.add(hotLiveAllList);
                    }
                } else {
                    mRankList.clear();
                    mRefreshLayout.finishRefresh();
                }
                // The rank response shows the success view only while the list has too, so it does
                // not hide the list's empty or error page.
                if (listShown) {
                    loadService.showSuccess();
                }
                liveRankAdapter.notifyDataSetChanged();
            }

            // A rank failure changes nothing, leaving the page state to the list request.
            @Override
            public void onError(int code, String errorMsg) {

            }
        });
    }

    private void getRecentlyList() {
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("api_v", "v2");
        AppApiService.getInstance().getNearLiveList(map, new NetObserver<BaseResponse<List<HotLiveListBean>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<HotLiveListBean>> response) {
                List<HotLiveListBean> list = response.getData();
                if (list != null && list.size() > 0) {
                    // An offset above 0 means a load-more, so rows are appended. Offset 0 replaces
                    // the list, turns load-more back on, sets listShown and shows the success
                    // page.
                    if (offset > 0) {
                        mRefreshLayout.finishLoadMore();
                    } else {
                        mHotLiveList.clear();
                        mRefreshLayout.setNoMoreData(false);
                        mRefreshLayout.finishRefresh();
                        listShown = true;
                        loadService.showSuccess();
                    }
                    mHotLiveList.addAll(list);
                    liveRecentlyAdapter.notifyDataSetChanged();
                } else {
                    // An empty first load shows the empty page and clears listShown, so a later
                    // rank response will not cover that page; an empty load-more only marks the
                    // end of data.
                    if (offset == 0) {
                        listShown = false;
                        loadService.showCallback(EmptyCallback.class);
                        mHotLiveList.clear();
                        liveRecentlyAdapter.notifyDataSetChanged();
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // A failed load-more keeps the loaded rooms shown.
                if (offset > 0) return;
                listShown = false;
                // After listShown is cleared, code 600 shows the DataCallback page and any other
                // code shows the ErrorCallback page, each only when loadService is present.
                switch (code) {
                    case 600:
                        if (null != loadService) {
                            loadService.showCallback(DataCallback.class);
                        }
                        break;
                    default:
                        if (null != loadService) {
                            loadService.showCallback(ErrorCallback.class);
                        }
                        break;
                }
            }
        });
    }
}
