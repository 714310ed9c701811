/*
 * Shows the shop home page as a single two-column RecyclerView list built from seven network
 * requests. A refresh resets the page to 1 and zips the banner, notice, category, flash-sale,
 * hot-goods, recommended and rubik requests into one HomeDataBean. setHomeData flattens that bean
 * into typed entries in homeData. Load-more raises the page and appends only recommended products.
 * The item type decides both the column span and the spacing, and the lifecycle and visibility
 * callbacks start or stop the adapter's banner auto-loop.
 */
package com.bx.shopMall.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.R;
import com.bx.shopMall.adapter.HomeAdapter;
import com.bx.shopMall.base.BaseFragment;
import com.bx.shopMall.bean.HomeBannerBean;
import com.bx.shopMall.bean.HomeClassifyNavBean;
import com.bx.shopMall.bean.HomeDataBean;
import com.bx.shopMall.bean.HomeHotGoodsBean;
import com.bx.shopMall.bean.HomeMultiItemEntity;
import com.bx.shopMall.bean.HomeNoticeBean;
import com.bx.shopMall.bean.HomeRecommendBean;
import com.bx.shopMall.bean.HomeRubikBean;
import com.bx.shopMall.bean.HomeSecKillBean;
import com.bx.shopMall.event.MassageEvent;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.bx.shopMall.util.ShopJumpToActivityUtil;
import com.bx.shopMall.util.UniversalItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function7;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment {

    SmartRefreshLayout smartRl;
    RecyclerView recyclerView;
    private HomeAdapter homeAdapter;
    private boolean canInitRecyclerView = true;
    /**
     * Backing list shared by the adapter, the span lookup and the item decoration, all of which
     * index it by adapter position. It must only change on the main thread and be followed by a
     * notify call.
     */
    List<HomeMultiItemEntity> homeData = new ArrayList<>();
    private int evenuateCount = 2;
    ImageView noDataIv;
    private ShopJumpToActivityUtil shopJumpToActivityUtil = new ShopJumpToActivityUtil();

    @Override
    protected int initContentView() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        smartRl = view.findViewById(R.id.smartRl);
        recyclerView = view.findViewById(R.id.recyclerView);
        noDataIv = view.findViewById(R.id.noDataIv);
        // The adapter is created once and reused when the view is recreated. It keeps pointing at
        // the same homeData list.
        if (homeAdapter == null) {
            homeAdapter = new HomeAdapter(homeData);
        }
        recyclerView.setAdapter(homeAdapter);

        // When a countdown in the list ends, refreshData triggers a full reload, so the expired
        // flash-sale data is fetched again.
        homeAdapter.setCountdownEndListener(new HomeAdapter.OnCountdownEndListener() {
            @Override
            public void CountdownEnd() {
                refreshData();
            }
        });
        // The grid has two spans. Types 1, 2, 3, 4 and 7 fill the full width, and type 8
        // recommended products take one span each, so two products sit side by side. Any other
        // type returns 0.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = homeData.get(position).getItemType();
                switch (itemViewType) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 7:
                        return 2;
                    case 8:
                        return 1;
                }
                return 0;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        // Full-width entries get a dp10 bottom gap. Products get dp8 below and uneven side padding
        // by position parity. setHomeData always puts five header entries at positions 0–4, so the
        // first product is at 5 (odd, left dp12 / right dp4, left column) and the next is at 6
        // (even, left dp4 / right dp12, right column). Load-more appends in pairs of columns, so
        // the parity still matches the column.
        recyclerView.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                int itemViewType = homeData.get(position).getItemType();
                switch (itemViewType) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 7:
                        decoration.bottom = getResources().getDimensionPixelSize(R.dimen.dp10);
                        break;
                    case 8:
                        decoration.bottom = getResources().getDimensionPixelSize(R.dimen.dp8);
                        if (position % 2 == 0) {
                            decoration.left = getResources().getDimensionPixelSize(R.dimen.dp4);
                            decoration.right = getResources().getDimensionPixelSize(R.dimen.dp12);
                        } else {
                            decoration.left = getResources().getDimensionPixelSize(R.dimen.dp12);
                            decoration.right = getResources().getDimensionPixelSize(R.dimen.dp4);
                        }
                        Log.e("addItemDecoration", "----->" + position);
                        break;
                }

                return decoration;
            }
        });
        // The background switches only when the scroll state changes, because onScrolled does
        // nothing. It is transparent while the banner row (position 0) is the first visible row,
        // and gray once the list has scrolled past it.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                GridLayoutManager linearLayout = (GridLayoutManager) recyclerView.getLayoutManager();
                //获取第一个可见view的位置
                int firstItemPosition = linearLayout.findFirstVisibleItemPosition();
                if (newState > firstItemPosition) {
                    if (homeAdapter != null && homeAdapter.mViewPager != null) {
                        homeAdapter.mViewPager.autoLoop(false);
                    }
                }

                if (linearLayout.findFirstVisibleItemPosition() == 0) {
                    recyclerView.setBackgroundColor(getResources().getColor(R.color.transparent));
                }

                if (linearLayout.findFirstVisibleItemPosition() > 0) {
                    recyclerView.setBackgroundColor(getResources().getColor(R.color.gray_f5f9fc));
                }

                Log.e("findFirstVisible", "----->" + linearLayout.findFirstVisibleItemPosition());
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        // Registers the refresh and load-more listeners and starts an automatic refresh, which
        // performs the first load of the page.
        refreshData();
        // Tapping the no-data image retries the load. throttleFirst accepts at most one tap every
        // two seconds, so repeated taps do not stack refresh requests.
        addDisposable(RxView.clicks(noDataIv)
                .throttleFirst(2, TimeUnit.SECONDS) //两秒钟之内只取一个点击事件，防抖操作
                .subscribe(o -> {
                    if (smartRl != null) smartRl.autoRefresh();
                }));
        // img_one to img_four open the app_url of magic-bar children 0 to 3. If the rubik data has
        // fewer children or a null link in the chain, the exception is printed and the tap does
        // nothing.
        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HomeMultiItemEntity multiItemEntity = (HomeMultiItemEntity) homeAdapter.getItem(position);
                try {
                    if (view.getId() == R.id.img_one) {
                        shopJumpToActivityUtil.getJumpUrl(getContext(), multiItemEntity.getHomeRubikBean().getMagic_bar().getChild().get(0).getApp_url(), "");
                    }
                    if (view.getId() == R.id.img_two) {
                        shopJumpToActivityUtil.getJumpUrl(getContext(), multiItemEntity.getHomeRubikBean().getMagic_bar().getChild().get(1).getApp_url(), "");
                    }
                    if (view.getId() == R.id.img_three) {
                        shopJumpToActivityUtil.getJumpUrl(getContext(), multiItemEntity.getHomeRubikBean().getMagic_bar().getChild().get(2).getApp_url(), "");
                    }
                    if (view.getId() == R.id.img_four) {
                        shopJumpToActivityUtil.getJumpUrl(getContext(), multiItemEntity.getHomeRubikBean().getMagic_bar().getChild().get(3).getApp_url(), "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (homeAdapter != null && homeAdapter.mViewPager != null) {
                homeAdapter.mViewPager.autoLoop(true);
            }

        } else {
            if (homeAdapter != null && homeAdapter.mViewPager != null) {
                homeAdapter.mViewPager.autoLoop(false);
            }
        }
    }

    /**
     * The listeners are set again on every call, replacing the earlier ones. autoRefresh then
     * fires onRefresh, which resets the page to 1 and reloads every section.
     */
    private void refreshData() {
        smartRl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request. onError lowers it again, so a failed
                // load-more retries the same page next time.
                ++page;
                loadRecommend();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadAllServiceData();
            }
        });
        smartRl.autoRefresh();
    }

    /**
     * Reloads all sections from page 1 directly, without going through the refresh layout's
     * automatic refresh.
     */
    public void setRefreshView() {
        page = 1;
        loadAllServiceData();
    }

    /**
     * Appends one type 8 entry per returned product to the end of homeData without clearing it. A
     * null response or null data leaves the list unchanged but still stops the loading indicator.
     */
    private void loadRecommend() {
        Map<String, Object> map1 = new HashMap<>();
        map1.put("page", page);
        map1.put("page_size", size);
        map1.put("is_platform_recommand", 1);
        AppApiService.getInstance().cartRecommendGoods(map1, new NetObserver<BaseResponse<HomeRecommendBean>>(getContext(), true) {
            @Override
            public void onSuccess(BaseResponse<HomeRecommendBean> homeRecommendBeanBaseResponse) {
                if (homeRecommendBeanBaseResponse != null && homeRecommendBeanBaseResponse.getData() != null) {
                    List<HomeRecommendBean.ListBean> recommendList = homeRecommendBeanBaseResponse.getData().getList();
                    for (HomeRecommendBean.ListBean listBean : recommendList) {
                        HomeMultiItemEntity recommendMultiItemEntity = new HomeMultiItemEntity();
                        recommendMultiItemEntity.setRecommendListBean(listBean);
                        recommendMultiItemEntity.setType(8);
                        homeData.add(recommendMultiItemEntity);
                    }
                    homeAdapter.notifyDataSetChanged();
                }
                finishRefresh();
            }

            @Override
            public void onError(int code, String msg) {
                // Undoes the increment made in onLoadMore.
                --page;
                finishRefresh();
            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }

    /**
     * 拼接请求
     */
    private void loadAllServiceData() {
        Map<String, Object> map = new HashMap<>();
        // The banner request filters by this keyword and sends no paging parameters.
        map.put("keyword", "SHOP_AUTOPLAY");
        Observable<BaseResponse<List<HomeBannerBean>>> requestBanner = AppApiService.getInstance().homeBanner(map);

        Map<String, Object> map2 = new HashMap<>();
        map2.put("page", page);
        map2.put("page_size", size);
        Observable<BaseResponse<HomeNoticeBean>> requestNotice = AppApiService.getInstance().homeNotice(map2);

        Map<String, Object> map3 = new HashMap<>();
        map3.put("page", page);
        // The category request always asks for up to 30 entries per page instead of the shared
        // page size.
        map3.put("page_size", 30);
        Observable<BaseResponse<HomeClassifyNavBean>> requestClassify = AppApiService.getInstance().homeClassifyNav(map3);

        HashMap<String, Object> map4 = new HashMap<>();
        Observable<BaseResponse<HomeSecKillBean>> requestSecKill = AppApiService.getInstance().homeSecKill(map4);

        Map<String, Object> map5 = new HashMap<>();
        map5.put("page", page);
        map5.put("page_size", size);
        Observable<BaseResponse<HomeHotGoodsBean>> requestHotGoods = AppApiService.getInstance().homeHotGoods(map5);

        Map<String, Object> map6 = new HashMap<>();
        map6.put("page", page);
        map6.put("page_size", size);
        map6.put("is_platform_recommand", 1);
        Observable<BaseResponse<HomeRecommendBean>> requestRecommend = AppApiService.getInstance().homeRecommendGoods(map6);

        HashMap map7 = new HashMap<>();
        Observable<BaseResponse<HomeRubikBean>> requestRubik = AppApiService.getInstance().getHomeRubik(map7);

        // zip emits one HomeDataBean only after all seven requests have answered. An error in any
        // one of them goes to the error consumer instead, so nothing on the page is replaced. The
        // requests run on the io scheduler, and the results are handled on the main thread.
        disposable = Observable.zip(requestBanner, requestNotice, requestClassify, requestSecKill, requestHotGoods, requestRecommend, requestRubik, new Function7<BaseResponse<List<HomeBannerBean>>, BaseResponse<HomeNoticeBean>, BaseResponse<HomeClassifyNavBean>, BaseResponse<HomeSecKillBean>, BaseResponse<HomeHotGoodsBean>, BaseResponse<HomeRecommendBean>, BaseResponse<HomeRubikBean>, HomeDataBean>() {

                    @NonNull
                    @Override
                    public HomeDataBean apply(@NonNull BaseResponse<List<HomeBannerBean>> bannerBeanBaseResponse, @NonNull BaseResponse<HomeNoticeBean> noticeBeanBaseResponse, @NonNull BaseResponse<HomeClassifyNavBean> classifyNavBeanBaseResponse, @NonNull BaseResponse<HomeSecKillBean> secKillBeanBaseResponse, @NonNull BaseResponse<HomeHotGoodsBean> hotGoodsBeanBaseResponse, @NonNull BaseResponse<HomeRecommendBean> recommendBeanBaseResponse, @NonNull BaseResponse<HomeRubikBean> rubikBeanBaseResponse) throws Exception {
                        HomeDataBean bean = new HomeDataBean();
                        bean.setHomeBannerBean(bannerBeanBaseResponse.getData());
                        bean.setHomeNoticeBean(noticeBeanBaseResponse.getData());
                        bean.setHomeClassifyNavBean(classifyNavBeanBaseResponse.getData());
                        bean.setHomeSecKillBean(secKillBeanBaseResponse.getData());
                        bean.setHomeHotGoodsBean(hotGoodsBeanBaseResponse.getData());
                        bean.setHomeRecommendBean(recommendBeanBaseResponse.getData());
                        bean.setHomeRubikBean(rubikBeanBaseResponse.getData());
                        return bean;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HomeDataBean>() {
                    @Override
                    public void accept(@NonNull HomeDataBean bean) throws Exception {
                        // Clearing and rebuilding happen inside one main-thread callback before a
                        // single notifyDataSetChanged call. This way the adapter, span lookup and
                        // decoration never see a half-built list.
                        homeData.clear();
                        setHomeData(bean);
                        homeAdapter.notifyDataSetChanged();
                        finishRefresh();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // On failure the previous entries stay on screen, and only the refresh and
                        // load-more indicators are stopped.
                        homeAdapter.notifyDataSetChanged();
                        finishRefresh();
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resumes the banner auto-loop when the fragment becomes visible again. onPause stops it,
        // so it does not run in the background.
        if (homeAdapter != null && homeAdapter.mViewPager != null) {
            homeAdapter.mViewPager.autoLoop(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (homeAdapter != null && homeAdapter.mViewPager != null) {
            homeAdapter.mViewPager.autoLoop(false);
        }
    }

    /**
     * The entries are added in a fixed order: banner (1), notice (2), categories (3), the combined
     * flash-sale, hot-goods and rubik block (4), a separator (7), then one entry per recommended
     * product (8). The span and decoration logic depend on these positions.
     */
    private void setHomeData(HomeDataBean bean) {
        HomeMultiItemEntity bannerMultiItemEntity = new HomeMultiItemEntity();
        bannerMultiItemEntity.setHomeBannerBeans(bean.getHomeBannerBean());
        bannerMultiItemEntity.setType(1);
        homeData.add(bannerMultiItemEntity);
        // The first banner is posted as a sticky event only when there are at least two banners.
        // Being sticky, it also reaches subscribers that register after the post.
        if (bean.getHomeBannerBean().size() > 1) {
            HomeBannerBean homeBanner = bean.getHomeBannerBean().get(0);
            MassageEvent event = new MassageEvent();
            event.setMsg("HomeAdapter");
            event.setData(homeBanner);
            EventBus.getDefault().postSticky(event);
        }
        HomeMultiItemEntity noticeMultiItemEntity = new HomeMultiItemEntity();
        noticeMultiItemEntity.setHomeNoticeBeans(bean.getHomeNoticeBean().getList());
        noticeMultiItemEntity.setType(2);
        homeData.add(noticeMultiItemEntity);
        HomeMultiItemEntity classifyNavEntity = new HomeMultiItemEntity();
        classifyNavEntity.setHomeClassifyList(bean.getHomeClassifyNavBean().getList());
        classifyNavEntity.setType(3);
        homeData.add(classifyNavEntity);
        HomeMultiItemEntity timeKillMultiItemEntity = new HomeMultiItemEntity();
        timeKillMultiItemEntity.setHomeSecKillBeans(bean.getHomeSecKillBean());
        timeKillMultiItemEntity.setHomeHotGoodsBean(bean.getHomeHotGoodsBean());
        timeKillMultiItemEntity.setHomeRubikBean(bean.getHomeRubikBean());
        timeKillMultiItemEntity.setType(4);
        homeData.add(timeKillMultiItemEntity);

        // The separator entry carries no data; only its type is set.
        HomeMultiItemEntity lineEntity = new HomeMultiItemEntity();
        lineEntity.setType(7);
        homeData.add(lineEntity);
        List<HomeRecommendBean.ListBean> recommendList = bean.getHomeRecommendBean().getList();
        for (HomeRecommendBean.ListBean listBean : recommendList) {
            HomeMultiItemEntity recommendMultiItemEntity = new HomeMultiItemEntity();
            recommendMultiItemEntity.setRecommendListBean(listBean);
            recommendMultiItemEntity.setType(8);
            homeData.add(recommendMultiItemEntity);
        }
        if (homeData.size() == 0) {
            noDataIv.setVisibility(View.VISIBLE);
            smartRl.setVisibility(View.GONE);
        } else {
            noDataIv.setVisibility(View.GONE);
            smartRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both the refresh header and the load-more footer are closed, whichever of them started the
     * request.
     */
    private void finishRefresh() {
        if (smartRl != null) {
            smartRl.finishRefresh();
            smartRl.finishLoadMore();
        }
    }
}
