/*
 * Shows a film live page: a notice card above one list that stacks a ranking section over a paged
 * grid of live rooms, both laid out by a VirtualLayoutManager through one DelegateAdapter.
 * loadData starts three independent requests, for the notice, the ranking and page 1 of the room
 * list. Pull-to-refresh repeats all three, while load-more fetches only the next list page. The
 * list response decides between the success, empty and error pages and records the result in
 * listShown, so the ranking response cannot replace that choice. The grid's column count comes
 * from the switchmode property and is read again whenever isCanLoadData runs.
 */
package com.lorranor.live.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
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
import com.lorranor.live.entity.response.RecentlyNoticeResponse;
import com.lorranor.live.entity.response.bean.HotLiveListBean;
import com.lorranor.live.ui.adapter.LiveRecentlyAdapter;
import com.lorranor.live.ui.adapter.delegate.LiveRankAdapter;
import com.lorranor.live.utils.FastClickUtil;
import com.lorranor.live.utils.GsonUtils;
import com.lorranor.live.view.NoticeTimeLineDialog;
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

/**
 * 影视Fragment
 */
public class LiveFilmFragment extends BaseFragment {
    @BindView(R.id.cardview)
    CardView mCardView;
    @BindView(R.id.notice_tv)
    TextView mNoticeTv;
    @BindView(R.id.mRecyClerview)
    RecyclerView mRecyClerview;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    /**
     * NoticeTimeLineDialog
     */
    private NoticeTimeLineDialog noticeTimeLineDialog;

    private LiveRecentlyAdapter liveRecentlyAdapter;
    private LiveRankAdapter liveRankAdapter;
    private List<HotLiveAllList> mRankList;
    private List<HotLiveListBean> mHotLiveList;
    private GridLayoutHelper gridLayoutHelper;
    private List<DelegateAdapter.Adapter> adapters;
    /**
     * One-based page of the room list: refresh sets it to 1, load-more increments it, and a failed
     * load-more steps it back.
     */
    private int page = 1;
    // True while the list request has left the page on the success view.
    private boolean listShown = false;
    @Override
    protected void initView() {
        layoutManager = new VirtualLayoutManager(getActivity());
        mRecyClerview.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyClerview.setRecycledViewPool(viewPool);
        // The shared pool keeps at most three recycled views of view type 0.
        viewPool.setMaxRecycledViews(0,3);
        delegateAdapter = new DelegateAdapter(layoutManager,true);
        initAdapter();
        mRecyClerview.setAdapter(delegateAdapter);
    }
    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    private void initAdapter() {
        mRankList = new ArrayList<>();
        mHotLiveList = new ArrayList<>();
        adapters = new LinkedList<>();
        liveRankAdapter = new LiveRankAdapter(getActivity(),new LinearLayoutHelper(),mRankList);//排行榜
        // An empty switchmode or the value GRIDLAYOUT gives two columns; any other value gives
        // one.
        if(TextUtils.isEmpty(MyApplication.getInstance().getProperty("switchmode"))){
            gridLayoutHelper = new GridLayoutHelper(2);
        }else{
            if(TextUtils.equals(MyApplication.getInstance().getProperty("switchmode"),"GRIDLAYOUT")){
                gridLayoutHelper = new GridLayoutHelper(2);
            }else{
                gridLayoutHelper = new GridLayoutHelper(1);
            }
        }
        // Side padding is 5dp converted to pixels, bottom padding is 20, and both gaps are 8 in
        // pixel units.
        gridLayoutHelper.setPadding(DensityUtil.dip2px(mthis,5f),0,DensityUtil.dip2px(mthis,5f),20);
        gridLayoutHelper.setVGap(8);
        gridLayoutHelper.setHGap(8);
        gridLayoutHelper.setBgColor(getResources().getColor(R.color.white));
        liveRecentlyAdapter = new LiveRecentlyAdapter(getActivity(),gridLayoutHelper,mHotLiveList);//直播推荐
        // Order sets layout order: the ranking section comes first, the room grid below it.
        adapters.add(liveRankAdapter);
        adapters.add(liveRecentlyAdapter);
        delegateAdapter.setAdapters(adapters);
    }

    @Override
    protected void isCanLoadData() {
        super.isCanLoadData();
        // Applies the same column rule to the existing helper, so a changed switchmode takes
        // effect without rebuilding the adapters; the notify call relays out the grid.
        if(TextUtils.isEmpty(MyApplication.getInstance().getProperty("switchmode"))){
            gridLayoutHelper.setSpanCount(2);
        }else{
            if(TextUtils.equals(MyApplication.getInstance().getProperty("switchmode"),"GRIDLAYOUT")){
                gridLayoutHelper.setSpanCount(2);
            }else{
                gridLayoutHelper.setSpanCount(1);
            }
        }
        liveRecentlyAdapter.notifyDataSetChanged();
    }


    @Override
    protected void initClickListener() {
        super.initClickListener();

        mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (noticeTimeLineDialog == null) {
                    noticeTimeLineDialog = new NoticeTimeLineDialog();
                }
                // Tapping the card toggles the dialog: it is dismissed if already added and shown
                // otherwise, reusing one instance.
                if(noticeTimeLineDialog.isAdded()){
                    noticeTimeLineDialog.dismiss();
                }else{
                    FragmentManager manager = getActivity().getSupportFragmentManager();
                    noticeTimeLineDialog.show(manager, "NoticeTimeLineDialog", true);
                }
            }
        });

        mRecyClerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Prefetch fires only on a scroll-state change and only when the last visible
                // position is exactly four from the end, e.g. position 26 of 30 items, and never
                // while a load is already running.
                int index = layoutManager.findLastVisibleItemPosition();
                if (index == recyclerView.getLayoutManager().getItemCount() - 4) {

                    if (mRefreshLayout.getState() != RefreshState.Loading) {
                        mRefreshLayout.autoLoadMore();
                    }

                }
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more only requests the next list page; the notice and ranking are not
                // fetched again.
                page++;
                getList();
            }
        });
        liveRecentlyAdapter.setMonLiveClickListener((position, bean) -> {
            if (!FastClickUtil.isFastClick()) {
                JsToJumpUtil.getInstance().JsTo(bean.getJump(), getActivity(),"",false);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        getNotice();
        getHotRank();
        getList();//数据列表
    }

    private void getNotice() {
        AppApiService.getInstance().getNotice(null,new NetObserver<BaseResponse<RecentlyNoticeResponse>>(getActivity(),false) {
            @Override
            public void disposable(Disposable disposables) {
                addCompositeDisposable(disposables);
            }
            @Override
            public void onSuccess(BaseResponse<RecentlyNoticeResponse> baseResponse) {
                RecentlyNoticeResponse data = baseResponse.getData();
                // An empty notice hides the whole card.
                if(TextUtils.isEmpty(data.getNotice())){
                    mCardView.setVisibility(View.GONE);
                }else{
                    mNoticeTv.setSelected(true);
                    mCardView.setVisibility(View.VISIBLE);
                    mNoticeTv.setText(data.getNotice());
                }
            }
            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    private void getHotRank() {
        Map<String,Object>map = new HashMap<>();
        map.put("nav_type","film");
        AppApiService.getInstance().getNavTree(map,new NetObserver<BaseResponse<List<NavTreeResponse>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposables) {
                addCompositeDisposable(disposables);
            }

            @Override
            public void onSuccess(BaseResponse<List<NavTreeResponse>> data) {
                List<NavTreeResponse> data1 = data.getData();
                if(data1!=null&&data1.size()>0) {
                    // The nav list is wrapped under the key itemNav and parsed into a single
                    // HotLiveAllList, so mRankList holds at most one entry; a null or empty
                    // response clears the ranking. Both branches end the refresh animation.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("itemNav", data1);
                    HotLiveAllList bean1 = GsonUtils.getInsatance().
                            jsonTobean(jsonObject.toString(), HotLiveAllList.class);
                    if (data1.size()>0){
                        mRankList.clear();
                        mRefreshLayout.finishRefresh();
                        mRankList.add(bean1);
                    }
                }else {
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

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    //获取影视直播列表
    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("p", page);
        AppApiService.getInstance().filmLiveList(map, new NetObserver<BaseResponse<List<HotLiveListBean>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposables) {
                addCompositeDisposable(disposables);
            }

            @Override
            public void onSuccess(BaseResponse<List<HotLiveListBean>> data) {
                    List<HotLiveListBean> data1 = data.getData();
                    if(data1!=null&&data1.size()>0){
                        // Later pages are appended after ending load-more. Page 1 first clears the
                        // list, resets the no-more-data flag and switches to the success page.
                        if(page>1){
                            mRefreshLayout.finishLoadMore();
                        }else{
                            mHotLiveList.clear();
                            mRefreshLayout.setNoMoreData(false);
                            mRefreshLayout.finishRefresh();
                            listShown = true;
                            loadService.showSuccess();
                        }
                        mHotLiveList.addAll(data1);
                        liveRecentlyAdapter.notifyDataSetChanged();
                    }else{
                        // An empty first page shows the empty page and clears the grid; an empty
                        // later page only marks that there is no more data.
                        if(page==1){
                            listShown = false;
                            loadService.showCallback(EmptyCallback.class);
                            mHotLiveList.clear();
                            liveRecentlyAdapter.notifyDataSetChanged();
                        }else{
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
            }

            @Override
            public void onError(int code, String msg) {
                // Both header and footer are closed because either a refresh or a load-more may
                // have started this request.
                if (mRefreshLayout!=null){
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // A failed load-more steps the page back and keeps the loaded rooms shown.
                if (page > 1) {
                    page--;
                    return;
                }
                listShown = false;
                // On a first-page failure, code 600 shows DataCallback and any other code shows
                // ErrorCallback; loadService is null-checked first.
                if(code == 600){
                    if(loadService!=null){
                        loadService.showCallback(DataCallback.class);
                    }
                }else{
                    if(loadService!=null){
                        loadService.showCallback(ErrorCallback.class);
                    }
                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_film_list;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }
}
