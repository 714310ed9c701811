/*
 * Shows the hot live tab as one RecyclerView driven by a vlayout DelegateAdapter that stacks seven
 * sections: rank grid, banner, two recommend grids, a flipper, the hot room list and an
 * empty-state view. The data sections read list fields owned by this fragment, which the request
 * handlers clear or append to in place before notifying the matching adapter. initView builds the
 * layout and adapters, then initData calls loadData, which fires three independent requests for
 * the banner, the rank tree and the hot list. Pull-to-refresh and the empty view's retry reset
 * offset to 0 and repeat all three, while load-more sets offset to the loaded room count and
 * repeats only the hot list request. Each handler closes the refresh header or footer itself and
 * switches the load service between its success, error and data states.
 */
package com.lorranor.live.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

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
import com.lorranor.live.callback.ErrorCallback;
import com.lorranor.live.entity.response.HotLiveAllList;
import com.lorranor.live.entity.response.HotLiveBannerResponse;
import com.lorranor.live.entity.response.HotLiveListInfo;
import com.lorranor.live.entity.response.NavTreeResponse;
import com.lorranor.live.entity.response.bean.HotLiveListBean;
import com.lorranor.live.listener.OnItemClickListener;
import com.lorranor.live.ui.activity.MainActivity;
import com.lorranor.live.ui.adapter.LiveHotRecommendOneAdapter;
import com.lorranor.live.ui.adapter.LiveHotRecommendTwoAdapter;
import com.lorranor.live.ui.adapter.delegate.EmptyDataAdapter;
import com.lorranor.live.ui.adapter.delegate.FollowCategoryAdapter;
import com.lorranor.live.ui.adapter.delegate.ListHotPkAdapter;
import com.lorranor.live.ui.adapter.delegate.LiveHotBannerAdapter;
import com.lorranor.live.ui.adapter.delegate.LiveHotFlipperAdapter;
import com.lorranor.live.ui.adapter.delegate.LiveHotListAdapter;
import com.lorranor.live.ui.adapter.delegate.LiveRankAdapter;
import com.lorranor.live.utils.FastClickUtil;
import com.lorranor.live.utils.GsonUtils;
import com.lorranor.live.utils.ScrollCalculatorHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.star.baselibrary.entity.BaseResponse;
import com.tencent.rtmp.TXLivePlayer;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * initAdapter registers this fragment with the hot list adapter for room taps and with the empty
 * view adapter for retry.
 */
public class LiveHotFragment extends BaseFragment implements LiveHotListAdapter.onLiveClickListener,
        ListHotPkAdapter.onClickMoreListener, ListHotPkAdapter.onLeftImgClickListener, ListHotPkAdapter.onRightImgClickListener,
        EmptyDataAdapter.onRefreshListener,
        FollowCategoryAdapter.onChangeLayoutClickListener{

    /**
     * Filled by LiveHotFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.recy_clerview)
    RecyclerView mRecyClerview;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * banner banerContent
     */
    private List<HotLiveBannerResponse> mBannerContents;

    /**
     * hot collumn list
     */
    private List<HotLiveAllList> mRankList;

    /**
     * hot liv list
     */
    private List<HotLiveListBean> mHotLiveList;

    //Roll up the Adapter
    private LiveHotFlipperAdapter flipperAdapter;
    //hot rank Adapter
    private LiveRankAdapter liveRankAdapter;
    //hot banner Adapter
    private LiveHotBannerAdapter liveHotBannerAdapter;
    //Normal layout adapter
    private EmptyDataAdapter emptyDataAdapter;
    //List of hot live，
    private LiveHotListAdapter liveHotListAdapter;

    /**
     * Created once in initView; delegateAdapter holds the ordered section adapters set in
     * initAdapter.
     */
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    //basic property
    private GridLayoutHelper gridLayoutHelper;
    /**
     * Optional host callback; while it is null onMoreClick does nothing.
     */
    private onTabMoreClickListener onTabMoreClickListener;

    //Media Player
    private TXLivePlayer mLivePlayer;
    private int mPlayType=0;
    /**
     * pull up refresh
     */
    private int offset=0;
    /**
     * Recommend lists are replaced only by a first-page response that carries items; the adapters
     * were given these same list objects, so they are cleared and refilled rather than reassigned.
     */
    private LiveHotRecommendOneAdapter recommendOneAdapter;
    private List<HotLiveListInfo.DataBean.RecommendOneBean> recommendOneBeans;
    private LiveHotRecommendTwoAdapter recommendTwoAdapter;
    private List<HotLiveListInfo.DataBean.RecommendTwoBean> recommendTwoBeans;

    public void setOnTabMoreClickListener(LiveHotFragment.onTabMoreClickListener onTabMoreClickListener) {
        this.onTabMoreClickListener = onTabMoreClickListener;
    }

    /**
     * When a started screen returns request 1220 with result 1221 the whole page reloads through
     * autoRefresh, which ends in the onRefresh listener below. mRefreshLayout is checked because
     * it is null before binding and after unbind.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1220 && resultCode == 1221) {
            if (mRefreshLayout != null) {
                mRefreshLayout.autoRefresh();
            }

        }
    }

    /**
     * Order matters: the layout manager is set, initAdapter fills delegateAdapter, and only then
     * is it attached, so the first layout pass already sees all seven sections.
     */
    @Override
    protected void initView(){
        layoutManager = new VirtualLayoutManager(getActivity());
        mRecyClerview.setLayoutManager(layoutManager);
        // A pool private to this list; spare views of type 0 are capped at 3.
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyClerview.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 3);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        initAdapter();
        mRecyClerview.setAdapter(delegateAdapter);

        // The two bounds lie 180dp above and below the screen's vertical midpoint. Example: a
        // 1920px screen at density 3 gives 180dp = 540px, so lastItem = 960 - 540 = 420 and
        // frstItem = 960 + 540 = 1500.
        int lastItem=CommonUtil.getScreenHeight(getContext())/2-CommonUtil.dip2px(getContext(),180f);
        int frstItem=CommonUtil.getScreenHeight(getContext())/2+CommonUtil.dip2px(getContext(),180f);
        scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.gsp_item, lastItem, frstItem);
        mRecyClerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scroll events reach the helper only while the host is MainActivity with its
                // pager on index 1; in any other host or page they are ignored.
                if (getActivity() instanceof MainActivity && ((MainActivity) getActivity()).vpPage.getCurrentItem() == 1) {
                    scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (getActivity() instanceof MainActivity && ((MainActivity) getActivity()).vpPage.getCurrentItem() == 1) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                        // This is last minus first visible position, so positions 2 through 5 give
                        // 3.
                        visibleItemCount=lastVisibleItem-firstVisibleItem;
                        scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, visibleItemCount);
                    }
                }
            }
        });
    }

    /**
     * Holds the value from the latest onScrolled call.
     */
    int visibleItemCount;
    /**
     * Created in initView and fed only by the scroll listener there.
     */
    ScrollCalculatorHelper scrollCalculatorHelper;

    /**
     * GSYVideoManager calls are static, so they act on the manager's current video rather than on
     * a player field of this fragment; onDestroy below releases all of them.
     */
    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }
    /**
     * The first load runs with offset still 0, so every handler takes its replace-the-list branch.
     */
    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    /**
     * The three requests run without waiting on one another and may finish in any order; each
     * clears and notifies only its own sections and ends the refresh itself.
     */
    @Override
    protected void loadData() {
        super.loadData();
        getSlider();
        getHotRank();
        getHotLive();
    }

    /**
     * Returns early until initAdapter has created the grid helper and list adapter. An empty
     * switch mode or GRIDLAYOUT gives 2 columns, any other stored value gives 1, and
     * notifyDataSetChanged makes the list lay out again with the new span count.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (gridLayoutHelper == null || liveHotListAdapter == null) {
            return;
        }
        String switchMode = MyApplication.getInstance().getProperty("switchmode");
        if (TextUtils.isEmpty(switchMode)) {
            gridLayoutHelper.setSpanCount(2);
        } else {
            if (TextUtils.equals(switchMode, "GRIDLAYOUT")) {
                gridLayoutHelper.setSpanCount(2);
            } else {
                gridLayoutHelper.setSpanCount(1);
            }
        }
        liveHotListAdapter.notifyDataSetChanged();
    }
    /**
     * initialization Adapter
     **/
    private void initAdapter() {
        // The lists are created first because each adapter below receives its list object at
        // construction.
        mBannerContents = new ArrayList<>();
        mRankList = new ArrayList<>();
        mHotLiveList = new ArrayList<>();
        recommendOneBeans=new ArrayList<>();
        recommendTwoBeans=new ArrayList<>();
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

        //1.hot rank
        GridLayoutHelper gridLayoutHelperRank = new GridLayoutHelper(3);
        // Three-column grid; getHotRank leaves mRankList with at most one entry.
        liveRankAdapter = new LiveRankAdapter(getActivity(), gridLayoutHelperRank, mRankList);
        //2.hot banner
        LinearLayoutHelper linearLayoutHelperBanner = new LinearLayoutHelper();
        liveHotBannerAdapter = new LiveHotBannerAdapter(getActivity(), linearLayoutHelperBanner, mBannerContents);
        //3.recommendOneAdapter banner
        GridLayoutHelper gridLayoutHelperrecommendOne = new GridLayoutHelper(2);
        recommendOneAdapter = new LiveHotRecommendOneAdapter(getActivity(), gridLayoutHelperrecommendOne, recommendOneBeans);

        //4.recommendTwoAdapter banner
        GridLayoutHelper gridLayoutHelperrecommendTwo = new GridLayoutHelper(2);
        recommendTwoAdapter = new LiveHotRecommendTwoAdapter(getActivity(), gridLayoutHelperrecommendTwo, recommendTwoBeans);

        //5. roll up banner
        LinearLayoutHelper linearLayoutHelperViewFlipper = new LinearLayoutHelper();
        // The flipper shares mBannerContents with the banner adapter, so getSlider notifies both
        // after changing it.
        flipperAdapter = new LiveHotFlipperAdapter(getActivity(), linearLayoutHelperViewFlipper, mBannerContents);


        //6.hot live list, always two columns here; onResume applies the switch mode
        MyApplication.getInstance().getProperty("switchmode");
        gridLayoutHelper = new GridLayoutHelper(2);
        liveHotListAdapter = new LiveHotListAdapter(getActivity(), gridLayoutHelper, mHotLiveList);

        //7:Normal view
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setBgColor(getResources().getColor(R.color.white));
        // White background. getHotLive toggles this view with setIsEmty, and its retry calls back
        // onRefresh here.
        emptyDataAdapter = new EmptyDataAdapter(getActivity(), linearLayoutHelper, 7);
        emptyDataAdapter.setOnRefreshListener(this);



        // The order added here is the on-screen section order: rank, banner, recommend one,
        // flipper, recommend two, the hot live list, then the empty state view.
        adapters.add(liveRankAdapter);
        adapters.add(liveHotBannerAdapter);
        adapters.add(recommendOneAdapter);
        adapters.add(flipperAdapter);
        adapters.add(recommendTwoAdapter);
        adapters.add(liveHotListAdapter);
        adapters.add(emptyDataAdapter);
        delegateAdapter.setAdapters(adapters);

        // Only the hot list adapter reports room taps to this fragment.
        liveHotListAdapter.setMonLiveClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.livehot_refresh_layout;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    /**
     * Refresh and load-more must be wired after initView, since both handlers read lists and
     * adapters created in initAdapter.
     */
    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Paging is by count: with 20 rooms loaded the next request asks from offset 20.
                // Only the hot list is fetched, as the banner, rank and recommend sections do not
                // page.
                offset=mHotLiveList.size();
                getHotLive();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 0 before loadData makes each handler replace its section rather
                // than append to it.
                offset=0;
                loadData();
            }
        });
        // Both recommend grids route taps the way a hot room tap does: room type 0 is set, then
        // the item's jump string goes to JsToJumpUtil.
        recommendOneAdapter.setOnItemClickListener(new OnItemClickListener<HotLiveListInfo.DataBean.RecommendOneBean>() {
            @Override
            public void onItemClickListener(View view, HotLiveListInfo.DataBean.RecommendOneBean data) {
                JsToJumpUtil.getInstance().setLiveRoomType(0);
                JsToJumpUtil.getInstance().JsTo(data.getJump(),
                        getActivity(), "", false);
            }

        });
        recommendTwoAdapter.setOnItemClickListener(new OnItemClickListener<HotLiveListInfo.DataBean.RecommendTwoBean>() {
            @Override
            public void onItemClickListener(View view, HotLiveListInfo.DataBean.RecommendTwoBean data) {
                JsToJumpUtil.getInstance().setLiveRoomType(0);
                JsToJumpUtil.getInstance().JsTo(data.getJump(),
                        getActivity(), "", false);
            }

        });

    }

    /**
     * Get hot anchor ranking
     */
    private void getHotRank() {
        // Asks for the hot navigation tree from its root id 0.
        Map<String, Object> params = new HashMap<>();
        params.put("nav_type", "hot");
        params.put("id", 0);
        AppApiService.getInstance().getNavTree(params, new NetObserver<BaseResponse<List<NavTreeResponse>>>(getActivity(),
                false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<NavTreeResponse>> baseResponse) {
                // A null or empty tree clears the rank section. A non-empty one is wrapped as an
                // object under the key itemNav with fastjson and read back with Gson into one
                // HotLiveAllList, which becomes the single element of mRankList.
                List<NavTreeResponse> navTreeList = baseResponse.getData();
                if (navTreeList != null && navTreeList.size() > 0) {
                    JSONObject object = new JSONObject();
                    object.put("itemNav", navTreeList);
                    String navString = object.toString();
                    HotLiveAllList hotLiveAllList = GsonUtils.getInsatance().jsonTobean(navString,
                            HotLiveAllList.class);
                    if (navTreeList.size() > 0) {
                        mRankList.clear();
                        // Each of the three loadData requests calls finishRefresh, so the header
                        // closes when the first of them succeeds.
                        mRefreshLayout.finishRefresh();
                        mRankList.add(hotLiveAllList);
                    }

                } else {
                  mRankList.clear();
                  mRefreshLayout.finishRefresh();
                }
                // Any successful rank response switches the load service to its content, even one
                // with an empty tree.
                loadService.showSuccess();
                liveRankAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }


    /**
     * Loads one banner object; the request takes no parameters.
     */
    private void getSlider() {
        //hot banner api
        AppApiService.getInstance().getSlider(null, new NetObserver<BaseResponse<HotLiveBannerResponse>>(getActivity(),
                false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<HotLiveBannerResponse> baseResponse) {
                // With offset 0 the previous banner is dropped before the new one is added, so
                // repeated refreshes keep one entry rather than stacking them.
                if (offset == 0) {
                    mBannerContents.clear();
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();

                }

                HotLiveBannerResponse hotLiveBannerResponse = baseResponse.getData();
                if (hotLiveBannerResponse != null) {
                  mBannerContents.add(hotLiveBannerResponse);
                    liveHotBannerAdapter.notifyDataSetChanged();
                    flipperAdapter.notifyDataSetChanged();
                }

                loadService.showSuccess();

            }

            @Override
            public void onError(int code, String message) {
                if (mRefreshLayout!=null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();                    }
                // Code 600 shows the data callback page and any other code the error page.
                if (code != 600) {
                    if (loadService != null) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                } else {
                    if (loadService != null) {
                        loadService.showCallback(DataCallback.class);
                    }
                }

            }
        });
    }


    /**
     * Get live broadcast of hot anchor
     */
    private void getHotLive() {
        // offset is copied into the request when it is built, but the handlers read the field
        // again when the response arrives.
        Map<String, Object> params = new HashMap<>();
        params.put("offset", offset);
        AppApiService.getInstance().getNewHotLiveList(params, new NetObserver<HotLiveListInfo>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
             }

            @Override
            public void onSuccess(HotLiveListInfo mHotLiveAllList) {
                List<HotLiveListInfo.DataBean.RecommendOneBean> recommendOneBeans= mHotLiveAllList.getData().getRecommendOne();

                // Recommend sections change only on the first page and only when items arrive; a
                // later page or an empty list leaves the shown ones in place.
                if (recommendOneBeans.size() > 0&&offset==0) {
                    LiveHotFragment.this.recommendOneBeans.clear();
                    LiveHotFragment.this.recommendOneBeans.addAll(recommendOneBeans);
                    recommendOneAdapter.notifyDataSetChanged();
                }


                List<HotLiveListInfo.DataBean.RecommendTwoBean> recommendTwoBeans= mHotLiveAllList.getData().getRecommendTwo();
                if (recommendTwoBeans != null && recommendTwoBeans.size() > 0&&offset==0) {
                    LiveHotFragment.this.recommendTwoBeans.clear();
                    LiveHotFragment.this.recommendTwoBeans.addAll(recommendTwoBeans);
                    recommendTwoAdapter.notifyDataSetChanged();
                }


                List<HotLiveListBean> liveListBeans=mHotLiveAllList.getData().getHotList();

                // Four cases. First page with rooms: clear the list, hide the empty view, re-arm
                // load-more with setNoMoreData(false), then append. Later page with rooms: append
                // after those already shown. First page empty: show the empty view and clear the
                // list. Later page empty: the footer switches to no more data until the next
                // refresh re-arms it.
                if (liveListBeans.size() > 0) {
                    if (offset==0){
                        mHotLiveList.clear();
                        emptyDataAdapter.setIsEmty(false);
                        emptyDataAdapter.notifyDataSetChanged();
                        mRefreshLayout.setNoMoreData(false);
                        mRefreshLayout.finishRefresh();
                    }else {
                        mRefreshLayout.finishLoadMore();
                    }
                    mHotLiveList.addAll(liveListBeans);

                    liveHotListAdapter.notifyDataSetChanged();
                }else {
                    if (offset==0){
                        emptyDataAdapter.setIsEmty(true);
                        emptyDataAdapter.notifyDataSetChanged();
                        mHotLiveList.clear();
                        liveHotListAdapter.notifyDataSetChanged();
                    }else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                      }

                }

                // closeHeaderOrFooter closes whichever of header or footer is still open, which
                // covers branches that finish neither, such as an empty first page.
                loadService.showSuccess();
                mRefreshLayout.closeHeaderOrFooter();

            }

            @Override
            public void onError(int code, String message) {
                // The header or footer is closed before the early return below, so a failed
                // load-more still ends its footer.
                if (mRefreshLayout!=null) {
                mRefreshLayout.closeHeaderOrFooter();                    }
                // A failed load-more keeps the loaded rooms shown.
                if (offset > 0) return;
                // A first-page failure picks the status page by code, as getSlider does.
                if (code != 600) {
                    if (loadService != null) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                } else {
                    if (loadService != null) {
                        loadService.showCallback(DataCallback.class);
                    }
                }

            }
        });
    }



    /**
     * FastClickUtil drops rapid repeat taps, and a room with an empty jump string does nothing.
     */
    @Override
    public void onLiveClickListener(int positon, HotLiveListBean hotLiveListBean) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        String url = hotLiveListBean.getJump();
        if (!TextUtils.isEmpty(url)) {
            JsToJumpUtil.getInstance().setLiveRoomType(0);
            JsToJumpUtil.getInstance().JsTo(url, getActivity(), "", false);

        }

    }

    /**
     * Forwards the more action to the host listener when one has been set.
     */
    @Override
    public void onMoreClick() {
        if (onTabMoreClickListener == null) {
            return;
        }
        if (onTabMoreClickListener != null) {
            onTabMoreClickListener.onTabClick();
        }
    }

    /**
     * Same guarded jump as a room tap, using the url passed in by the caller.
     */
    @Override
    public void onLeftClick(String url) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        JsToJumpUtil.getInstance().setLiveRoomType(0);
        JsToJumpUtil.getInstance().JsTo(url, getActivity(), "", false);
    }

    /**
     * Same guarded jump as onLeftClick.
     */
    @Override
    public void onRightClick(String url) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        JsToJumpUtil.getInstance().setLiveRoomType(0);
        JsToJumpUtil.getInstance().JsTo(url, getActivity(), "", false);

    }

    @Override
    public void onChangeLayoutClick(ImageView chageImage) {


    }

    /**
     * Retry from the empty view: the same reload as a pull refresh, but it does not pass through
     * the refresh header.
     */
    @Override
    public void onRefresh() {
        offset=0;
        loadData();
    }

    /**
     * Implemented by the host to handle the more action; onMoreClick is the only caller shown.
     */
    public interface onTabMoreClickListener {
        void onTabClick();

    }

}
