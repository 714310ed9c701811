/*
 * Shows one shop's page as a single two-column grid made of a coupon row, recommended items, a
 * sort row and a paged goods list. A pull-to-refresh sends three requests (coupons, recommended
 * goods, sorted goods), joins them with zip and rebuilds every row. Load-more and each sort change
 * request only the goods list, and then either replace or append the goods rows depending on
 * isRefresh. The chosen sort lives in mSort and mOrder, along with the isSale and isPrice toggles.
 * It can be picked from this fragment's sort views, from the in-list sort row, or through events
 * named after those views, and each pick recolors both sets of views. Scrolling posts sticky
 * events and shows shopTab once the sort row is passed.
 */
package com.bx.shopMall.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.R;
import com.bx.shopMall.adapter.ShopSelectedAdapter;
import com.bx.shopMall.base.BaseFragment;
import com.bx.shopMall.bean.GoodsListBean;
import com.bx.shopMall.bean.HomeRecommendBean;
import com.bx.shopMall.bean.ShopCouponListBean;
import com.bx.shopMall.bean.ShopDataBean;
import com.bx.shopMall.bean.ShopInfoBean;
import com.bx.shopMall.bean.ShopSelectorMultiItemEntity;
import com.bx.shopMall.event.MassageEvent;
import com.bx.shopMall.interfaces.OnOtherNavListener;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.bx.shopMall.util.UniversalItemDecoration;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.api.Constants;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class ShopSelectedFragment extends BaseFragment {

    private SmartRefreshLayout smartRl;
    private RecyclerView recyclerView;
    private LinearLayout shopTab;
    /**
     * Row model handed to the adapter and read by the span lookup and the decoration. Types are 1
     * for the coupon row, 2 for a recommended item, 3 for the sort row and 4 for a goods item, and
     * every loader edits this list in place before notifying the adapter.
     */
    private List<ShopSelectorMultiItemEntity> shopSelectorMultiItemEntities = new ArrayList<>();
    private ShopSelectedAdapter shopSelectedAdapter;
    private TextView tv_recommend_search;
    private TextView tv_sale_num_search;
    private TextView tvNewGoods;
    private TextView tv_price_search;
    private View ll_nodata;
    /**
     * Recommended items from the last loadData whose list was non-null. Its size is used to locate
     * the sort row and the goods rows for the scroll threshold and the decoration parity.
     */
    private List<HomeRecommendBean.ListBean> recommendBeanList = new ArrayList<>();
    /**
     * Written only by the loadData subscriber; loadCouponList rebuilds the coupon row without
     * touching it.
     */
    private List<ShopCouponListBean> couponList = new ArrayList<>();
    private int evenuateCount = 2;
    /**
     * Its site id goes into every request; the refresh and load-more handlers return early while
     * it is null.
     */
    private ShopInfoBean shopInfoBean;
    /**
     * Current direction and order field, reused by load-more and by loadData so paging and refresh
     * keep the chosen sort; an empty mOrder is the recommended order set by resommend.
     */
    private String mSort = "desc";
    private String mOrder = "";
    /**
     * True means the next click on that sort sorts descending; each toggle flips on its own click
     * and is not reset by choosing another sort.
     */
    boolean isSale = true;
    boolean isPrice = true;
    /**
     * Guards the one-time setup in initView; the throttled click subscriptions below it sit
     * outside this guard and are added on every call.
     */
    private boolean isLoad = true;

    @Override
    protected int initContentView() {
        return R.layout.fragment_shop_selected;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        smartRl = mView.findViewById(R.id.smartRl);
        recyclerView = mView.findViewById(R.id.recyclerView);
        shopTab = mView.findViewById(R.id.shopTab);
        tv_recommend_search = mView.findViewById(R.id.tv_recommend_search);
        tv_sale_num_search = mView.findViewById(R.id.tv_sale_num_search);
        tvNewGoods = mView.findViewById(R.id.tvNewGoods);
        tv_price_search = mView.findViewById(R.id.tv_price_search);
        ll_nodata = mView.findViewById(R.id.ll_nodata);
        if (isLoad) {
            // getSerializable gives null when the key is absent, which turns the refresh and
            // load-more handlers into no-ops.
            shopInfoBean = (ShopInfoBean) getArguments().getSerializable("shopInfoBean");
            smartRl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    if (shopInfoBean == null) {
                        return;
                    }
                    // Requests the next page with the current sort; isRefresh false makes
                    // loadRecommendList append, and its onError steps page back.
                    page++;
                    isRefresh = false;
                    loadRecommendList(mSort, mOrder);
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    if (shopInfoBean == null) {
                        return;
                    }
                    // A refresh goes back to page 1 and reloads all three sections through
                    // loadData, not just the goods.
                    page = 1;
                    isRefresh = true;
                    loadData();
                }

            });
            // Starts a refresh from code; it reaches loadData through the onRefresh handler above.
            smartRl.autoRefresh();

            shopSelectedAdapter = new ShopSelectedAdapter(shopSelectorMultiItemEntities);
            recyclerView.setAdapter(shopSelectedAdapter);
            GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Coupon, recommended and sort rows span both columns, while goods rows take
                    // one span each, so goods lay out two per row.
                    int type = shopSelectorMultiItemEntities.get(position).getItemType();
                    switch (type) {
                        case 1:
                            return 2;
                        case 2:
                            return 2;
                        case 3:
                            return 2;
                        case 4:
                            return 1;
                        default:
                            return 0;
                    }
                }
            });
            recyclerView.addItemDecoration(new UniversalItemDecoration() {
                @NonNull
                @Override
                public Decoration getItemOffsets(int position) {
                    // Offsets default to zero; only recommended and goods rows get spacing.
                    ColorDecoration decoration = new ColorDecoration();
                    int type = shopSelectorMultiItemEntities.get(position).getItemType();
                    switch (type) {
                        case 2:
                            // Every recommended item gets dp10 above it, and the last one also
                            // gets dp10 below. With 3 items at positions 1 to 3, position 3 equals
                            // the list size.
                            decoration.top = getResources().getDimensionPixelOffset(R.dimen.dp10);
                            if (position == recommendBeanList.size()) {
                                decoration.bottom = getResources().getDimensionPixelOffset(R.dimen.dp10);
                            }
                            break;
                        case 4:
                            decoration.bottom = getResources().getDimensionPixelOffset(R.dimen.dp10);
                            decoration.top = getResources().getDimensionPixelOffset(R.dimen.dp6);

                            // With evenuateCount = 2, (10 + 2) % 2 == 0, so isSingle is false and
                            // the column is chosen by the adapter position less the recommended
                            // item count, so the first goods item is always even. An odd
                            // evenuateCount would shift the parity by that count.
                            boolean isSingle = (10 + evenuateCount) % 2 == 0 ? false : true;
                            int mCurrentPosition = isSingle ? position + evenuateCount : position - recommendBeanList.size();

                            // An even column gets left dp8 and right dp4, an odd one left dp4 and
                            // right dp8. The outer edges are therefore dp8 and the gap between the
                            // two columns is dp4 + dp4.
                            if (mCurrentPosition % 2 == 0) {
                                decoration.left = getResources().getDimensionPixelSize(R.dimen.dp8);
                                decoration.right = getResources().getDimensionPixelSize(R.dimen.dp4);
                            } else {
                                decoration.left = getResources().getDimensionPixelSize(R.dimen.dp4);
                                decoration.right = getResources().getDimensionPixelSize(R.dimen.dp8);
                            }
                            break;
                    }
                    return decoration;
                }
            });
            recyclerView.setLayoutManager(manager);
            // The in-list sort row reports its choice here as an order field and a direction.
            // Storing them in mOrder and mSort lets load-more and refresh keep that sort, and page
            // 1 with isRefresh makes the goods rows be replaced.
            shopSelectedAdapter.setOnOtherNavListener(new OnOtherNavListener() {
                @Override
                public void otherListener(String type, String sort) {
                    isRefresh = true;
                    page = 1;
                    mSort = sort;
                    mOrder = type;
                    loadRecommendList(sort, type);
                }
            });
            isLoad = false;

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // The cast holds because a GridLayoutManager is set on this list above.
                    GridLayoutManager middleLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                    Log.e("sss", "" + middleLayoutManager.findFirstVisibleItemPosition());
                    // Posted on every scroll callback: "ShopSelected" once the first visible row
                    // is past the coupon row, "ShopSelectedFragment" while it is at the top. Being
                    // sticky, the latest event stays available to subscribers that register later.
                    if (middleLayoutManager.findFirstVisibleItemPosition() >= 1) {
                        MassageEvent<String> stringMassageEvent = new MassageEvent<>();
                        stringMassageEvent.setMsg("ShopSelected");
                        EventBus.getDefault().postSticky(stringMassageEvent);
                    } else {
                        MassageEvent<String> stringMassageEvent = new MassageEvent<>();
                        stringMassageEvent.setMsg("ShopSelectedFragment");
                        EventBus.getDefault().postSticky(stringMassageEvent);
                    }
                    int couponSize = 1;
                    // Shows the floating sort bar once the in-list sort row has scrolled off. Rows
                    // run coupon row, recommended items, then the sort row, so with one coupon row
                    // and 3 recommended items the sort row sits at position 4 and the bar appears
                    // from first visible position 1 + 3 + 1 = 5. couponSize counts the coupon row,
                    // which is inserted even when couponList is empty.
                    if (middleLayoutManager.findFirstVisibleItemPosition() >= recommendBeanList.size() + couponSize + 1) {
                        Log.e("sss", "show");
                        shopTab.setVisibility(View.VISIBLE);
                    } else {
                        Log.e("sss", "hide");
                        shopTab.setVisibility(View.GONE);
                    }
                }
            });
        }

        // throttleFirst passes only the first click in each 2000 ms window; addDisposable keeps
        // the subscription with the fragment's other disposables.
        addDisposable(RxView.clicks(tv_recommend_search).throttleFirst(2000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
              resommend();
            }
        }));

        addDisposable(RxView.clicks(tv_sale_num_search).throttleFirst(2000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
               sale();
            }
        }));

        addDisposable(RxView.clicks(tvNewGoods).throttleFirst(2000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
              newGoods();
            }
        }));

        addDisposable(RxView.clicks(tv_price_search).throttleFirst(2000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
               price();
            }
        }));
    }

    /**
     * Sorts goods by discount_price, flipping direction on each click. The first click uses desc
     * with the right icon, the next uses asc with the left icon, and so on. The sales arrow is
     * reset to the neutral jggd icon in both the fragment's views and the adapter's copies.
     */
    private void price() {
        if (isPrice) {

            mSort = "desc";

            tv_sale_num_search.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_jggd), null);
            tv_price_search.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_right), null);

            shopSelectedAdapter.tv_sale_num_search.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_jggd), null);
            shopSelectedAdapter.tv_price_search.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_right), null);

            isPrice = false;
        } else {
            mSort = "asc";
            tv_sale_num_search.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_jggd), null);
            tv_price_search.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_left), null);

            shopSelectedAdapter.tv_sale_num_search.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_jggd), null);
            shopSelectedAdapter.tv_price_search.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_left), null);

            isPrice = true;
        }
        // Set after either branch so the order field is the same whichever direction was chosen.
        mOrder = "discount_price";
        isRefresh = true;
        page = 1;
        // Highlights the price label and greys the other three, in both view sets, so the two sort
        // bars agree.
        tv_recommend_search.setTextColor(getActivity().getResources().getColor(R.color.black28));
        tv_sale_num_search.setTextColor(getActivity().getResources().getColor(R.color.black28));
        tvNewGoods.setTextColor(getActivity().getResources().getColor(R.color.black28));
        tv_price_search.setTextColor(getActivity().getResources().getColor(R.color.color_FF2D52));

        shopSelectedAdapter.tv_recommend_search.setTextColor(getActivity().getResources().getColor(R.color.black28));
        shopSelectedAdapter.tv_sale_num_search.setTextColor(getActivity().getResources().getColor(R.color.black28));
        shopSelectedAdapter.tvNewGoods.setTextColor(getActivity().getResources().getColor(R.color.black28));
        shopSelectedAdapter.tv_price_search.setTextColor(getActivity().getResources().getColor(R.color.color_FF2D52));
        // Only the goods rows reload; the coupon and recommended rows stay as they are.
        loadRecommendList(mSort, mOrder);
    }

    /**
     * Fixed create_time order, always descending and with no toggle; both arrow icons go back to
     * neutral in both view sets.
     */
    private void newGoods() {
        mSort = "desc";
        mOrder = "create_time";
        isRefresh = true;
        page = 1;
        tv_recommend_search.setTextColor(getActivity().getResources().getColor(R.color.black28));
        tv_sale_num_search.setTextColor(getActivity().getResources().getColor(R.color.black28));
        tvNewGoods.setTextColor(getActivity().getResources().getColor(R.color.color_FF2D52));
        tv_price_search.setTextColor(getActivity().getResources().getColor(R.color.black28));


        shopSelectedAdapter.tv_recommend_search.setTextColor(getActivity().getResources().getColor(R.color.black28));
        shopSelectedAdapter.tv_sale_num_search.setTextColor(getActivity().getResources().getColor(R.color.black28));
        shopSelectedAdapter.tvNewGoods.setTextColor(getActivity().getResources().getColor(R.color.color_FF2D52));
        shopSelectedAdapter.tv_price_search.setTextColor(getActivity().getResources().getColor(R.color.black28));

        tv_sale_num_search.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_jggd), null);
        tv_price_search.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_jggd), null);

        shopSelectedAdapter.tv_sale_num_search.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_jggd), null);
        shopSelectedAdapter.tv_price_search.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_jggd), null);

        loadRecommendList(mSort, mOrder);
    }

    /**
     * Same pattern as price with order sale_num. Because isSale is separate from isPrice,
     * returning to price later resumes that toggle where it left off.
     */
    private void sale() {
        if (isSale) {
            mSort = "desc";
            isSale = false;
            tv_price_search.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_jggd), null);
            tv_sale_num_search.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_right), null);

            shopSelectedAdapter.tv_price_search.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_jggd), null);
            shopSelectedAdapter.tv_sale_num_search.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_right), null);
        } else {
            isSale = true;
            mSort = "asc";
            tv_price_search.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_jggd), null);
            tv_sale_num_search.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_left), null);

            shopSelectedAdapter.tv_price_search.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_jggd), null);
            shopSelectedAdapter.tv_sale_num_search.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_left), null);

        }
        mOrder = "sale_num";
        isRefresh = true;
        page = 1;
        tv_recommend_search.setTextColor(getActivity().getResources().getColor(R.color.black28));
        tv_sale_num_search.setTextColor(getActivity().getResources().getColor(R.color.color_FF2D52));
        tvNewGoods.setTextColor(getActivity().getResources().getColor(R.color.black28));
        tv_price_search.setTextColor(getActivity().getResources().getColor(R.color.black28));
        //适配器标题
        shopSelectedAdapter.tv_recommend_search.setTextColor(getActivity().getResources().getColor(R.color.black28));
        shopSelectedAdapter.tv_sale_num_search.setTextColor(getActivity().getResources().getColor(R.color.color_FF2D52));
        shopSelectedAdapter.tvNewGoods.setTextColor(getActivity().getResources().getColor(R.color.black28));
        shopSelectedAdapter.tv_price_search.setTextColor(getActivity().getResources().getColor(R.color.black28));

        loadRecommendList(mSort, mOrder);
    }

    /**
     * Restores the default sort: empty order, desc, both arrows neutral and the recommend label
     * highlighted.
     */
    private void resommend() {
        mSort = "desc";
        mOrder = "";
        isRefresh = true;
        page = 1;
        tv_sale_num_search.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_jggd), null);
        tv_price_search.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_jggd), null);
        shopSelectedAdapter.tv_sale_num_search.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_jggd), null);
        shopSelectedAdapter.tv_price_search.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_normal_jggd), null);
        tv_recommend_search.setTextColor(getActivity().getResources().getColor(R.color.color_FF2D52));
        tv_sale_num_search.setTextColor(getActivity().getResources().getColor(R.color.black28));
        tvNewGoods.setTextColor(getActivity().getResources().getColor(R.color.black28));
        tv_price_search.setTextColor(getActivity().getResources().getColor(R.color.black28));

        shopSelectedAdapter.tv_recommend_search.setTextColor(getActivity().getResources().getColor(R.color.color_FF2D52));
        shopSelectedAdapter.tv_sale_num_search.setTextColor(getActivity().getResources().getColor(R.color.black28));
        shopSelectedAdapter.tvNewGoods.setTextColor(getActivity().getResources().getColor(R.color.black28));
        shopSelectedAdapter.tv_price_search.setTextColor(getActivity().getResources().getColor(R.color.black28));
        loadRecommendList(mSort, mOrder);
    }


    /**
     * Claims a coupon by its coupon_type_id. On success it toasts and reloads the coupon row; on
     * error it toasts the server message, or an empty string when that is null.
     */
    private void receiveCoupon(ShopCouponListBean bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("coupon_type_id",bean.getCoupon_type_id());
        AppApiService.getInstance().receiveCoupon(map, new NetObserver<BaseResponse<String>>(getActivity(), true) {
            @Override
            public void disposable(Disposable dis) {

            }

            @Override
            public void onSuccess(BaseResponse<String> response) {
                if (response != null) {
                    String data = response.getData();
                    Toast.makeText(context, R.string.toast_get_youhuijuan_success, Toast.LENGTH_SHORT).show();
                    // Reloads so the coupon row reflects the coupon just received.
                    loadCouponList();
                }
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg == null ? "" : msg, Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Always asks for page 1 with the inherited page size. It replaces the coupon row and leaves
     * the other rows alone.
     */
    private void loadCouponList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("page_size", size);
        map.put("site_id", shopInfoBean.getSite_id());
        AppApiService.getInstance().shopCouponList(map, new NetObserver<BaseResponse<List<ShopCouponListBean>>>(getActivity(), true) {
            @Override
            public void disposable(Disposable dis) {

            }

            @Override
            public void onSuccess(BaseResponse<List<ShopCouponListBean>> response) {
                if (response != null) {
                    List<ShopCouponListBean> shopCouponListBeans = response.getData();
                    // Removing before inserting at index 0 keeps a single coupon row at the top,
                    // which the parity and threshold arithmetic assume. The row is inserted even
                    // when the data is null.
                    removeCouponData();
                    ShopSelectorMultiItemEntity shopSelectorMultiItemEntity = new ShopSelectorMultiItemEntity();
                    shopSelectorMultiItemEntity.setShopCouponListBean(shopCouponListBeans);
                    shopSelectorMultiItemEntity.setType(1);
                    shopSelectorMultiItemEntities.add(0, shopSelectorMultiItemEntity);
                    shopSelectedAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("", "");
            }
        });
    }

    /**
     * Drops every coupon row (type 1) so loadCouponList can insert a fresh one.
     */
    void removeCouponData() {
        Iterator<ShopSelectorMultiItemEntity> iterator = shopSelectorMultiItemEntities.iterator();
        while (iterator.hasNext()) {
            ShopSelectorMultiItemEntity homeMultiItemEntity = iterator.next();
            if (homeMultiItemEntity.getItemType() == 1) {
                iterator.remove();
                shopSelectorMultiItemEntities.remove(homeMultiItemEntity);
            }
        }
    }

    /**
     * Drops goods rows (type 4) only; recommended rows (type 2) and the sort row are left in
     * place.
     */
    void removeRecommendData() {
        Iterator<ShopSelectorMultiItemEntity> iterator = shopSelectorMultiItemEntities.iterator();
        while (iterator.hasNext()) {
            ShopSelectorMultiItemEntity homeMultiItemEntity = iterator.next();
            if (homeMultiItemEntity.getItemType() == 4) {
                iterator.remove();
                shopSelectorMultiItemEntities.remove(homeMultiItemEntity);
            }
        }
    }


    /**
     * Fetches one page of goods for the shop with the given direction and order field. Goods rows
     * are always last, so appending keeps them after the sort row.
     */
    private void loadRecommendList(String sort, String type) {
        Map<String, Object> map2 = new HashMap<>();
        map2.put("site_id", shopInfoBean.getSite_id());
        map2.put("sort", sort);
        map2.put("order", type);
        map2.put("page", page);
        map2.put("page_size", size);
        AppApiService.getInstance().homeGoodsList(map2, new NetObserver<BaseResponse<GoodsListBean>>(getContext(), true) {
            @Override
            public void disposable(Disposable dis) {

            }

            @Override
            public void onSuccess(BaseResponse<GoodsListBean> response) {
                // Only code 0 changes the list; other codes leave the rows untouched but still end
                // the spinner.
                if (response != null && response.getCode() == 0) {
                    GoodsListBean goodsListBean = response.getData();
                    // An empty or missing page removes nothing, so a sort change that returns no
                    // goods keeps the previous goods on screen.
                    if (goodsListBean != null && goodsListBean.getList() != null && goodsListBean.getList().size() > 0) {
                        if (isRefresh) {
                            // On a refresh or sort change the old goods are cleared first; on
                            // load-more the new page is appended.
                            removeRecommendData();
                        }
                        for (GoodsListBean.ListBean bean : goodsListBean.getList()) {
                            ShopSelectorMultiItemEntity shopSelectorMultiItemEntity = new ShopSelectorMultiItemEntity();
                            shopSelectorMultiItemEntity.setGoodsListBean(bean);
                            shopSelectorMultiItemEntity.setType(4);
                            shopSelectorMultiItemEntities.add(shopSelectorMultiItemEntity);
                        }
                    }
                    shopSelectedAdapter.notifyDataSetChanged();
                }
                finishRefresh();
            }

            @Override
            public void onError(int code, String msg) {
                // A failed load-more rolls the page back. For example, if page 3 fails, page
                // becomes 2 and the next load-more asks for 3 again.
                if (!isRefresh && page > 1) {
                    page--;
                }
                finishRefresh();
            }
        });
    }

    /**
     * Builds all three requests with the same page and page size, so on a refresh each asks for
     * page 1.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("page_size", size);
        map.put("site_id", shopInfoBean.getSite_id());
        Observable<BaseResponse<List<ShopCouponListBean>>> shopCouponListBeans = AppApiService.getInstance().shopCouponList(map);

        Map<String, Object> map1 = new HashMap<>();
        map1.put("page", page);
        map1.put("page_size", size);
        // is_recommand set to 1 is what distinguishes this request from the plain goods list
        // below.
        map1.put("is_recommand", 1);
        map1.put("site_id", shopInfoBean.getSite_id());
        Observable<BaseResponse<HomeRecommendBean>> homeRecommendBeans = AppApiService.getInstance().homeRecommendGoods(map1);
        Map<String, Object> map2 = new HashMap<>();
        map2.put("site_id", shopInfoBean.getSite_id());
        // The current mSort and mOrder are sent so a refresh keeps the sort chosen before it.
        map2.put("sort", mSort);
        map2.put("order", mOrder);
        map2.put("page", page);
        map2.put("page_size", size);
        Observable<BaseResponse<GoodsListBean>> goodsListBeans = AppApiService.getInstance().homeGoodsList(map2);

        // zip emits only after all three requests have emitted, pairing them in order. If any of
        // them errors, the list is not rebuilt and only finishRefresh is called.
        disposable = Observable.zip(shopCouponListBeans, homeRecommendBeans, goodsListBeans, new Function3<BaseResponse<List<ShopCouponListBean>>, BaseResponse<HomeRecommendBean>
                , BaseResponse<GoodsListBean>, ShopDataBean>() {
            @Override
            public ShopDataBean apply(@io.reactivex.annotations.NonNull BaseResponse<List<ShopCouponListBean>> response, @io.reactivex.annotations.NonNull BaseResponse<HomeRecommendBean> response2, @io.reactivex.annotations.NonNull BaseResponse<GoodsListBean> response3) throws Exception {
                // This combiner runs before observeOn and only packs the responses; couponList and
                // recommendBeanList are written in the main-thread subscriber. Each is replaced
                // only when the new data is non-empty or non-null, so the old values otherwise
                // remain and still feed the scroll threshold.
                ShopDataBean dataBean = new ShopDataBean();
                List<ShopCouponListBean> listBeans = response.getData();
                dataBean.setCouponListBeans(listBeans);

                HomeRecommendBean recommendBeans = response2.getData();
                dataBean.setHomeRecommendBean(recommendBeans);
                GoodsListBean goodsListBean = response3.getData();
                dataBean.setGoodsListBean(goodsListBean);

                return dataBean;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ShopDataBean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull ShopDataBean dataBean) throws Exception {
                        List<ShopCouponListBean> listBeans = dataBean.getCouponListBeans();
                        if (listBeans != null && listBeans.size() > 0) {
                            couponList.clear();
                            couponList.addAll(listBeans);
                        }
                        HomeRecommendBean recommendBeans = dataBean.getHomeRecommendBean();
                        if (recommendBeans != null && recommendBeans.getList() != null) {
                            recommendBeanList.clear();
                            recommendBeanList.addAll(recommendBeans.getList());
                        }
                        // A full rebuild: every row is cleared and setHomeData lays them out again
                        // in fixed order.
                        shopSelectorMultiItemEntities.clear();
                        setHomeData(dataBean);
                        shopSelectedAdapter.notifyDataSetChanged();
                        finishRefresh();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        finishRefresh();
                    }
                });
    }

    @Override
    protected void onEvent(MassageEvent<?> event) {
        super.onEvent(event);
        if (event.getMsg().equals("ShopSelectedAdapter")) {
            if (TextUtils.isEmpty(Constants.getUserId())) {
                startActivity(new Intent("com.guaniu.loginactivity"));
            } else {
                ShopCouponListBean shopCouponListBean = (ShopCouponListBean) event.getData();
                if (shopCouponListBean != null) {//优惠券
                    receiveCoupon(shopCouponListBean);
                }
            }
        }

        if (event.getMsg().equals("tv_recommend_search")) {//推荐排序
            resommend();
        }

        if (event.getMsg().equals("tv_sale_num_search")) {//销量排序
           sale();
        }

        if (event.getMsg().equals("tvNewGoods")) {//新品排序
           newGoods();
        }

        if (event.getMsg().equals("tv_price_search")) {//价格排序
           price();
        }
    }

    /**
     * Shows the empty view only when the adapter holds no rows. After a successful loadData there
     * are always at least the coupon and sort rows, so that case arises only before any load has
     * succeeded.
     */
    private void finishRefresh() {
        if (shopSelectedAdapter != null && shopSelectedAdapter.getData() != null && shopSelectedAdapter.getData().size() > 0) {
            ll_nodata.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            ll_nodata.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        if (smartRl != null) {
            // Stops both spinners whichever one started the request, so one method serves refresh,
            // load-more and sort changes.
            smartRl.finishRefresh();
            smartRl.finishLoadMore();
        }
    }

    /**
     * Lays out rows as coupon, recommended items, sort row, then goods. With 3 recommended items
     * and 10 goods that makes 1 + 3 + 1 + 10 = 15 rows, with the sort row at position 4 and goods
     * from position 5.
     */
    private void setHomeData(ShopDataBean dataBean) {
        ShopSelectorMultiItemEntity homeMultiItemEntity = new ShopSelectorMultiItemEntity();
        // The coupon row is added even when the coupon list is null or empty, keeping the sort row
        // at recommended count + 1.
        homeMultiItemEntity.setShopCouponListBean(dataBean.getCouponListBeans());
        homeMultiItemEntity.setType(1);
        shopSelectorMultiItemEntities.add(homeMultiItemEntity);
        if (dataBean.getHomeRecommendBean() != null && dataBean.getHomeRecommendBean().getList() != null) {
            for (HomeRecommendBean.ListBean bean : dataBean.getHomeRecommendBean().getList()) {
                ShopSelectorMultiItemEntity multiItemEntity = new ShopSelectorMultiItemEntity();
                multiItemEntity.setListBean(bean);
                multiItemEntity.setType(2);
                shopSelectorMultiItemEntities.add(multiItemEntity);
            }
        }
        // The sort row is always added and carries no data of its own.
        ShopSelectorMultiItemEntity multiItemEntity = new ShopSelectorMultiItemEntity();
        multiItemEntity.setType(3);
        shopSelectorMultiItemEntities.add(multiItemEntity);

        // Goods are added last so later load-more pages can simply be appended.
        if (dataBean.getGoodsListBean() != null && dataBean.getGoodsListBean().getList() != null) {
            for (GoodsListBean.ListBean bean : dataBean.getGoodsListBean().getList()) {
                ShopSelectorMultiItemEntity shopSelectorMultiItemEntity = new ShopSelectorMultiItemEntity();
                shopSelectorMultiItemEntity.setGoodsListBean(bean);
                shopSelectorMultiItemEntity.setType(4);
                shopSelectorMultiItemEntities.add(shopSelectorMultiItemEntity);
            }
        }

    }
}
