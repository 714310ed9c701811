/*
 * Shows one live category, selected by the id argument, as a rank block above a paged grid or list
 * of rooms. loadData starts two independent requests: getHotRank fills mRankList for
 * liveRankAdapter, and getShowList pages mHotLiveList for liveRecentlyAdapter using offset. The
 * listShown flag is state shared by the two callbacks, so a rank response reveals the content only
 * once the list request has succeeded. The column count follows the application property
 * "switchmode", which is read when the adapters are built and again on each resume.
 */
package com.lorranor.live.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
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
import com.lorranor.live.ui.adapter.LiveRecentlyAdapter;
import com.lorranor.live.ui.adapter.delegate.LiveRankAdapter;
import com.lorranor.live.utils.FastClickUtil;
import com.lorranor.live.utils.GsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LiveShowFragment extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recy_clerview)
    RecyclerView mRecyClerview;
    private LiveRankAdapter liveRankAdapter;
    private LiveRecentlyAdapter liveRecentlyAdapter;
    /**
     * Index of the first room to request from liveList; 0 means the page replaces the list instead
     * of being appended.
     */
    private int offset = 0;
    private VirtualLayoutManager layoutManager;

    private List<HotLiveAllList> mRankList;
    private List<HotLiveListBean> mHotLiveList;
    private List<DelegateAdapter.Adapter> adapters;
    private DelegateAdapter delegateAdapter;
    private GridLayoutHelper gridLayoutHelper;
    /**
     * Category id from the arguments, or -1 when none was given; it is sent as id to getNavTree
     * and as nav_type to liveList.
     */
    private  int id;
    // True while the list request has left the page on the success view.
    private boolean listShown = false;


    public static LiveShowFragment newInstance(int id) {
        LiveShowFragment fragment = new LiveShowFragment();
        Bundle args = new Bundle();
        args.putInt("id",id);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void managerArguments(Bundle bundle) {
        super.managerArguments(bundle);
        id = bundle.getInt("id", -1);

    }
    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {

        layoutManager = new VirtualLayoutManager(getActivity());
        mRecyClerview.setLayoutManager(layoutManager);
        //设置回收复用池大小，（如果一个屏幕内相同类型的 item 超过 5 个，需要设置避免 Recyclerview 默认复用池个数的影响）
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        mRecyClerview.setRecycledViewPool(recycledViewPool);
        // This pool keeps at most 3 recycled holders of view type 0.
        recycledViewPool.setMaxRecycledViews(0, 3);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        initAdapter();
        mRecyClerview.setAdapter(delegateAdapter);

    }

    private void initAdapter() {
        mRankList = new ArrayList<>();
        mHotLiveList = new ArrayList<>();
        adapters = new LinkedList<>();
        liveRankAdapter = new LiveRankAdapter(getActivity(), new LinearLayoutHelper(), mRankList);

        // An empty switchmode or "GRIDLAYOUT" gives two columns, and any other value gives one
        // column; onResume applies the same rule again.
        if (TextUtils.isEmpty(MyApplication.getInstance().getProperty("switchmode"))){
               gridLayoutHelper = new GridLayoutHelper(2);
        }else {
            if (TextUtils.equals(MyApplication.getInstance().getProperty("switchmode"), "GRIDLAYOUT")) {
                gridLayoutHelper = new GridLayoutHelper(2);
            } else {
                gridLayoutHelper = new GridLayoutHelper(1);
            }
        }
        // Sets 12dp side padding and 10dp gaps between rows and columns, converted to pixels for
        // this screen.
        gridLayoutHelper.setPadding(DensityUtil.dip2px(mthis,12),0,DensityUtil.dip2px(mthis,12),0);
        gridLayoutHelper.setVGap(DensityUtil.dip2px(mthis,10));
        gridLayoutHelper.setHGap(DensityUtil.dip2px(mthis,10));
        liveRecentlyAdapter = new LiveRecentlyAdapter(getActivity(),gridLayoutHelper,mHotLiveList);
        // The order of this list sets the order on screen: the rank block comes first and the
        // rooms follow it.
        adapters.add(liveRankAdapter);
        adapters.add(liveRecentlyAdapter);
        delegateAdapter.setAdapters(adapters);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout_new;
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        super.initData();
        loadData();
    }
    /**
     * 初始化监听
     */
    @Override
    protected void initClickListener() {
        super.initClickListener();

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts after the rooms already held: with 24 rooms, offset becomes
                // 24.
                offset = mHotLiveList.size();
                loadData();

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                offset = 0;
                loadData();
            }
        });
        // This uses liveRecentlyAdapter, so initView must have built the adapters before this
        // method runs.
        liveRecentlyAdapter.setMonLiveClickListener((position, itemsBean) -> {

            // Taps for which isFastClick returns true are dropped, and rooms without a jump URL do
            // nothing; the room type is set before JsTo is called so the jump sees it.
            if (!FastClickUtil.isFastClick()) {
                String url = itemsBean.getJump();
                if (!TextUtils.isEmpty(url)) {
                    JsToJumpUtil.getInstance().setLiveRoomType(3);
                    JsToJumpUtil.getInstance().JsTo(url, getActivity(), "", false);
                }
            }
        });
    }


    /**
     * 加载数据
     */
    @Override
    protected void loadData() {
        // Both requests run on every refresh and every load-more; the rank request ignores offset,
        // so a load-more also reloads the rank block.
        super.loadData();

        getHotRank();
        getShowList();
    }

    private void getHotRank(){

        Map<String, Object> param = new HashMap<>();
        param.put("nav_type", "list");
        param.put("id", id);

        AppApiService.getInstance().getNavTree(param, new NetObserver<BaseResponse<List<NavTreeResponse>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<NavTreeResponse>> response) {
                List<NavTreeResponse> result = response.getData();
                if (null != result && result.size() > 0) {
                    // The response list is wrapped as the itemNav field of a JSON object and
                    // converted with Gson into one HotLiveAllList, so mRankList never holds more
                    // than one element.
                    com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                    jsonObject.put("itemNav", result);
                   HotLiveAllList homeBanner =  GsonUtils.getInsatance().jsonTobean(jsonObject.toString(),HotLiveAllList.class);
                    if (result.size()>0){
                        mRankList.clear();
                        // The rank callback also ends the refresh spinner, whatever state the list
                        // request is in.
                        mRefreshLayout.finishRefresh();
                        mRankList.add(homeBanner);
                    }

                } else {
                    mRankList.clear();
                    mRefreshLayout.finishRefresh();
                }
                // The content is shown only if the list request left the page on success. After an
                // empty or failed first list page, a rank reply leaves the empty or error page in
                // place.
                if (listShown) {
                    loadService.showSuccess();
                }
                liveRankAdapter.notifyDataSetChanged();
            }

            // A failed rank request changes nothing, so the previous rank block and page state
            // stay as they were.
            @Override
            public void onError(int code, String error) {
            }
        });

    }


    private void getShowList() {
        Map<String, Object> param = new HashMap<>();
        param.put("offset", offset);
        // This endpoint takes the category id under nav_type, while getNavTree receives it under
        // id.
        param.put("nav_type", id);
        param.put("api_v", "v2");

        AppApiService.getInstance().liveList(param, new NetObserver<BaseResponse<List<HotLiveListBean>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<HotLiveListBean>> response) {
                List<HotLiveListBean> result = response.getData();

                if (null != result && result.size() > 0) {
                    // offset > 0 means load-more, so the results are appended after the existing
                    // rooms.
                    if (offset > 0) {
                        mRefreshLayout.finishLoadMore();
                    } else {
                        mHotLiveList.clear();
                        mRefreshLayout.setNoMoreData(false);
                        mRefreshLayout.finishRefresh();
                        // Set before showSuccess so that a rank reply arriving after this one also
                        // shows the content.
                        listShown = true;
                        loadService.showSuccess();
                    }
                    mHotLiveList.addAll(result);
                    liveRecentlyAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page clears the rooms and shows the empty page. An empty
                    // later page, for example offset 24 with no results, only marks that no more
                    // data exists.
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
            public void onError(int code, String error) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // A failed load-more keeps the loaded rooms shown.
                if (offset > 0) return;
                // Cleared so that a rank reply arriving later does not cover the error page.
                listShown = false;
                if (code == 600) {
                    if (loadService != null) {
                        loadService.showCallback(DataCallback.class);
                    }
                } else {
                    if (loadService != null) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        //根据 switchmode 重新设置列数
        if (gridLayoutHelper != null) {
            // Both guards skip the update until initAdapter has created the helper and the
            // adapter.
            if (liveRecentlyAdapter != null) {
                // switchmode may have changed while the fragment was not resumed, so the span
                // count is reapplied and the adapter is notified to lay out its rows again.
                String switchModeState = MyApplication.getInstance().getProperty("switchmode");
                if (TextUtils.isEmpty(switchModeState)){
                    gridLayoutHelper.setSpanCount(2);
                }else {
                    if (TextUtils.equals(switchModeState, "GRIDLAYOUT")) {
                        gridLayoutHelper.setSpanCount(2);
                    } else {
                        gridLayoutHelper.setSpanCount(1);
                    }
                }
                liveRecentlyAdapter.notifyDataSetChanged();
            }
        }
    }
}
