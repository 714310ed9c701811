/*
 * Lists a shop's newly added goods, grouped by day, in a two-column grid with pull-to-refresh and
 * paging. On its first call, initView reads the shop bean and wires the adapter, item spacing,
 * span sizes and refresh listener, then starts a refresh. Each refresh or load-more calls
 * loadGoodsData for one page. setNewGoodsData flattens the response into day headers (type 1, full
 * width), each followed by that day's goods (type 2, one column). finishRefresh then switches
 * between the list and the empty view and stops the indicators.
 */
package com.bx.shopMall.fragment;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.R;
import com.bx.shopMall.adapter.ShopNewGoodsAdapter;
import com.bx.shopMall.base.BaseFragment;
import com.bx.shopMall.bean.ShopInfoBean;
import com.bx.shopMall.bean.ShopNewGoodsBean;
import com.bx.shopMall.bean.ShopNewGoodsMultiItemEntity;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.bx.shopMall.util.UniversalItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 店铺上新
 */
public class ShopNewGoodsFragment extends BaseFragment {

    private SmartRefreshLayout smartRl;
    private RecyclerView recyclerView;
    private ShopNewGoodsAdapter shopNewGoodsAdapter;
    private View ll_nodata;

    /**
     * Flat list of headers and goods; the adapter is built over this same list, so changes show
     * after notifyDataSetChanged.
     */
    private List<ShopNewGoodsMultiItemEntity> dayListBeans = new ArrayList<>();
    private ShopInfoBean shopInfoBean;

    /**
     * With 2, (2 + 10) % 2 is 0, so count is 0 and the decoration's realPosition is the item's span index.
     */
    private int evenuateCount = 2;

    /**
     * 避免多次刷新。
     */
    private boolean isLoad = true;

    @Override
    protected int initContentView() {
        return R.layout.fragment_shop_new_goods;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        smartRl = mView.findViewById(R.id.smartRl);
        recyclerView = mView.findViewById(R.id.recyclerView);
        ll_nodata = mView.findViewById(R.id.ll_nodata);
        // Setup runs only on the first initView call for this instance, then isLoad is cleared.
        if (isLoad) {
            shopInfoBean = (ShopInfoBean) getArguments().getSerializable("shopInfoBean");
            shopNewGoodsAdapter = new ShopNewGoodsAdapter(dayListBeans);
            recyclerView.setAdapter(shopNewGoodsAdapter);
            // Two spans: a header takes both, a goods item takes one.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            recyclerView.addItemDecoration(new UniversalItemDecoration() {
                @Override
                public Decoration getItemOffsets(int position) {
                    ColorDecoration decoration = new ColorDecoration();
                    // Only goods items get spacing; headers keep zero offsets.
                    if (dayListBeans.get(position).getItemType() == 2) {
                        decoration.bottom = getResources().getDimensionPixelSize(R.dimen.dp8);
                        decoration.top = getResources().getDimensionPixelSize(R.dimen.dp8);
                        int count;
                        if ((evenuateCount + 10) % 2 == 0) {
                            count = 0;
                        } else {
                            count = 1;
                        }
                        int realPosition;
                        if (count != 0) {
                            realPosition = position + 1;
                        } else {
                            // Span index is the column: with a header at 0, goods at 1 is column 0
                            // (left 12, right 8) and goods at 2 is column 1 (left 8, right 12), so
                            // the outer edges get the wider margin.
                            realPosition = gridLayoutManager.getSpanSizeLookup().getSpanIndex(position, 2);
                        }

                        if (realPosition % 2 == 0) {
                            decoration.left = getResources().getDimensionPixelSize(R.dimen.dp12);
                            decoration.right = getResources().getDimensionPixelSize(R.dimen.dp8);

                        } else {
                            decoration.left = getResources().getDimensionPixelSize(R.dimen.dp8);
                            decoration.right = getResources().getDimensionPixelSize(R.dimen.dp12);
                        }
                    }
                    return decoration;
                }
            });
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Type 1 returns 2 spans and type 2 returns 1; any other type returns 0.
                    int type = dayListBeans.get(position).getItemType();

                    switch (type) {
                        case 1:
                            return 2;

                        case 2:
                            return 1;

                    }

                    return 0;
                }
            });
            recyclerView.setLayoutManager(gridLayoutManager);
            smartRl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // Load-more asks for the next page and appends; onError steps the page back if
                    // it fails.
                    page++;
                    isRefresh = false;
                    loadGoodsData();
                }

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Refresh restarts at page 1 and sets the list to be replaced on success.
                    page = 1;
                    isRefresh = true;
                    loadGoodsData();
                }
            });
            // autoRefresh fires onRefresh, so the first page loads without a pull.
            smartRl.autoRefresh();
            isLoad = false;
        }
    }

    /**
     * 加载商品信息
     */
    private void loadGoodsData() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("page_size", size);
        // Needs a non-null shopInfoBean, because site_id is read without a check.
        map.put("site_id", shopInfoBean.getSite_id());

        AppApiService.getInstance().shopNewGoods(map, new NetObserver<BaseResponse<ShopNewGoodsBean>>(getActivity(), true) {
            @Override
            public void onSuccess(BaseResponse<ShopNewGoodsBean> response) {
                if (response != null) {
                    if (isRefresh) {
                        // A refresh empties the list before appending, so page 1 replaces the old
                        // items; load-more keeps them.
                        dayListBeans.clear();
                    }
                    if (response != null) {
                        ShopNewGoodsBean shopNewGoodsBean = response.getData();
                        setNewGoodsData(shopNewGoodsBean);
                    }
                }
                // Called on every success so the grid matches the list even when the response is
                // null.
                shopNewGoodsAdapter.notifyDataSetChanged();
                finishRefresh();
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("", "");
                // On error, the indicators are stopped and a load-more page is stepped back; the
                // list is left as it is.
                if (!isRefresh) {
                    page--;
                }
                finishRefresh();
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });

    }

    /**
     * dayLiBean当天上新的商品
     */
    private void setNewGoodsData(ShopNewGoodsBean shopNewGoodsBean) {
        // With day A holding 3 goods and day B holding 1, the list becomes A, g, g, g, B, g: A
        // fills a row, two goods share the next, the third sits alone, then B and its good.
        List<ShopNewGoodsBean.DayListBean> dayListBeanList = shopNewGoodsBean.getDay_list();
        for (ShopNewGoodsBean.DayListBean dayListBean : dayListBeanList) {
            ShopNewGoodsMultiItemEntity shopNewGoodsMultitemEntity = new ShopNewGoodsMultiItemEntity();
            shopNewGoodsMultitemEntity.setDayListBean(dayListBean);
            shopNewGoodsMultitemEntity.setType(1);
            dayListBeans.add(shopNewGoodsMultitemEntity);
            List<ShopNewGoodsBean.DayListBean.GoodListBean> goodListBeans = dayListBean.getGood_list();
            for (ShopNewGoodsBean.DayListBean.GoodListBean goodListBean : goodListBeans) {
                ShopNewGoodsMultiItemEntity goodsMultiItemEntity = new ShopNewGoodsMultiItemEntity();
                goodsMultiItemEntity.setGoodListBean(goodListBean);
                goodsMultiItemEntity.setType(2);
                dayListBeans.add(goodsMultiItemEntity);
            }
        }
    }


    /**
     * Shows the empty view when the adapter, its data or the data size is missing or zero;
     * otherwise shows the grid. It stops both indicators either way.
     */
    private void finishRefresh() {
        if (shopNewGoodsAdapter == null
                || shopNewGoodsAdapter.getData() == null
                || shopNewGoodsAdapter.getData().size() <= 0) {
            ll_nodata.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            ll_nodata.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

        }
        if (smartRl != null) {
            smartRl.finishRefresh();
            smartRl.finishLoadMore();
        }


    }
}
