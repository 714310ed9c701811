/*
 * Shows the user's received coupons, either platform or shop ones, chosen by the "type" argument:
 * "platform" uses the platform adapter and page counter Ppage, and any other value uses the shop
 * adapter and Spage. Pages of page_size items load on first show, on pull-to-refresh (back to page
 * 1) and on load-more, and a full page advances the counter and keeps load-more enabled. The host
 * drives a selection mode through the public methods, which show or hide select controls and
 * select or clear all rows. Taps toggle single rows and post "allSelectCallback" EventBus messages
 * saying whether every loaded row is selected. The shopSelect/platSelect and all-select flags
 * carry the current mode onto pages that arrive later.
 */
package com.bx.shopMall.fragment.fragment_l;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.R;
import com.bx.shopMall.activity.ShopActivity;
import com.bx.shopMall.adapter.adapter_l.PlatformCouponItemAdapter;
import com.bx.shopMall.adapter.adapter_l.ShopCouponItemAdapter;
import com.bx.shopMall.base.BaseFragment;
import com.bx.shopMall.bean.PlatformCouponListLBean;
import com.bx.shopMall.bean.ShopCouponListLBean;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CouponFragment extends BaseFragment {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout llNodata;
    /**
     * Set from the arguments in onCreate. The code calls equals on it in several places, so it
     * must not be null.
     */
    public String couponType;
    public PlatformCouponItemAdapter platformCouponItemAdapter;
    public ShopCouponItemAdapter shopCouponItemAdapter;
    /**
     * Next page to request for the shop list. It starts at 1 and only moves forward after a full
     * page arrives; platform uses Ppage the same way.
     */
    private int Spage = 1;
    private int Ppage = 1;
    /**
     * A response of exactly this many items (10) is taken to mean more pages may follow.
     */
    private int page_size = 10;
    /**
     * Selection mode per list: while true, newly loaded rows arrive with their select control
     * visible.
     */
    private boolean shopSelect = false;
    private boolean platSelect = false;
    /**
     * True while every loaded row of that list is selected. Newly loaded pages arrive all selected
     * while this and selection mode are both on.
     */
    private boolean shopAllSelect = false;
    private boolean platAllSelect = false;


    /**
     * Lets the host restart paging, so the next shop request asks for page 1 and replaces the list
     * instead of appending.
     */
    public void initSpage() {
        Spage = 1;
    }

    public void initPpage() {
        Ppage = 1;
    }

    public boolean isAllShopSelected() {
        return shopAllSelect;
    }

    public boolean isAllPlateSelected() {
        return platAllSelect;
    }

    /**
     * The type is stored under "type" and onCreate reads it back with getArguments(), so an
     * instance created without this argument fails there.
     */
    public static Fragment newInstance(String couponType) {
        CouponFragment couponFragment = new CouponFragment();
        Bundle bund = new Bundle();
        bund.putString("type", couponType);
        couponFragment.setArguments(bund);
        return couponFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        couponType = getArguments().getString("type");
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_order;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        refreshLayout = mView.findViewById(R.id.refreshLayout);
        recyclerView = mView.findViewById(R.id.recyclerView);
        llNodata = mView.findViewById(R.id.ll_nodata);

        platformCouponItemAdapter = new PlatformCouponItemAdapter();
        shopCouponItemAdapter = new ShopCouponItemAdapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // The adapter is chosen once from the type; both adapters exist, but only the chosen one
        // is attached and fed by requests.
        if (couponType.equals("platform")) {
            recyclerView.setAdapter(platformCouponItemAdapter);
        } else {
            recyclerView.setAdapter(shopCouponItemAdapter);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Resetting the counter before the request makes the response land on the page-1 path,
        // which replaces the list.
        refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            if (couponType.equals("platform")) {
                Ppage = 1;
                getUserplatformReceivedLists();
            } else {
                Spage = 1;
                getUserCouponReceivedLists();
            }
        }).setOnLoadMoreListener((RefreshLayout refreshLayout) -> {

            // Load-more reuses the current counter, which the last full page already advanced, so
            // this fetches the following page.
            if (couponType.equals("platform")) {
                getUserplatformReceivedLists();
            } else {
                getUserCouponReceivedLists();
            }
        });
        if (platformCouponItemAdapter != null) {
            platformCouponItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    PlatformCouponListLBean.ListBean listBean = platformCouponItemAdapter.getItem(position);
                    // A row tap toggles only when the row's select control is shown, that is, in
                    // selection mode.
                    if (listBean.isVisibility()) {
                        if (listBean.isSelect()) {
                            listBean.setSelect(false);
                        } else {
                            listBean.setSelect(true);
                        }
                        platformCouponItemAdapter.notifyDataSetChanged();

                        // Counts the selected rows. If they equal the row total, every row is
                        // selected. Example: 3 rows with 2 selected post "platFalse"; selecting
                        // the third makes count 3 == 3 and posts "platTrue".
                        int count = 0;
                        for (PlatformCouponListLBean.ListBean item : platformCouponItemAdapter.getData()) {
                            if (item.isSelect()) {
                                count++;
                            }
                        }

                        if (platformCouponItemAdapter.getData().size()==count) {
                            platAllSelect = true;
                            EventBus.getDefault().post(new MessageEvent("allSelectCallback","platTrue"));
                        } else {
                            platAllSelect = false;
                            EventBus.getDefault().post(new MessageEvent("allSelectCallback","platFalse"));
                        }
                    }
                }
            });

            platformCouponItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    PlatformCouponListLBean.ListBean listBean = platformCouponItemAdapter.getItem(position);
                    // Unlike the row tap, tapping the select icon toggles the row without checking
                    // isVisibility.
                    if (view.getId() == R.id.img_select) {
                        if (listBean.isSelect()) {
                            listBean.setSelect(false);
                        } else {
                            listBean.setSelect(true);
                        }
                        platformCouponItemAdapter.notifyDataSetChanged();

                        int count = 0;
                        for (PlatformCouponListLBean.ListBean item : platformCouponItemAdapter.getData()) {
                            if (item.isSelect()) {
                                count++;
                            }
                        }

                        if (platformCouponItemAdapter.getData().size() == count) {
                            platAllSelect = true;
                            EventBus.getDefault().post(new MessageEvent("allSelectCallback","platTrue"));
                        } else {
                            platAllSelect = false;
                            EventBus.getDefault().post(new MessageEvent("allSelectCallback","platFalse"));
                        }

                    } else if (view.getId() == R.id.tv_use_coupon) {
                        /**
                         * 使用优惠券
                         * GoShop  跳转到购物
                         */
                        EventBus.getDefault().post(new MessageEvent("CouponCallback","GoShop"));
                        // The message is posted before the host activity finishes, so subscribers
                        // already registered receive it first.
                        getActivity().finish();
                    }

                }
            });
        }

        if (shopCouponItemAdapter != null) {
            shopCouponItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ShopCouponListLBean.ListBean listBean = shopCouponItemAdapter.getItem(position);
                    // Same rule as the platform row tap: rows toggle only while their select
                    // control is visible.
                    if (listBean.isVisibility()) {
                        if (listBean.isSelect()) {
                            listBean.setSelect(false);
                        } else {
                            listBean.setSelect(true);
                        }
                        shopCouponItemAdapter.notifyDataSetChanged();

                        int count = 0;
                        for (ShopCouponListLBean.ListBean item : shopCouponItemAdapter.getData()) {
                            if (item.isSelect()) {
                                count++;
                            }
                        }

                        if (shopCouponItemAdapter.getData().size() == count) {
                            shopAllSelect = true;
                            EventBus.getDefault().post(new MessageEvent("allSelectCallback","shopTrue"));
                        } else {
                            shopAllSelect = false;
                            // Subscribers must match these strings exactly: the shop list posts
                            // "shopTrue" and the lowercase "shopfalse", while the platform list
                            // posts "platTrue" and "platFalse".
                            EventBus.getDefault().post(new MessageEvent("allSelectCallback","shopfalse"));
                        }
                    }
                }
            });

            shopCouponItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    ShopCouponListLBean.ListBean listBean = shopCouponItemAdapter.getItem(position);
                    // As on the platform side, the icon toggles selection whatever the row's
                    // visibility flag.
                    if (view.getId() == R.id.img_select) {
                        if (listBean.isSelect()) {
                            listBean.setSelect(false);
                        } else {
                            listBean.setSelect(true);
                        }
                        shopCouponItemAdapter.notifyDataSetChanged();


                        int count = 0;
                        for (ShopCouponListLBean.ListBean item : shopCouponItemAdapter.getData()) {
                            if (item.isSelect()) {
                                count++;
                            }
                        }

                        if (shopCouponItemAdapter.getData().size() == count) {
                            shopAllSelect = true;
                            EventBus.getDefault().post(new MessageEvent("allSelectCallback","shopTrue"));
                        } else {
                            shopAllSelect = false;
                            EventBus.getDefault().post(new MessageEvent("allSelectCallback","shopfalse"));
                        }

                    } else if (view.getId() == R.id.tv_use_coupon) {

                        /**
                         * 详情页面
                         */
                        Intent shopIntent=new Intent(getContext(), ShopActivity.class);
                        // site_id is sent as a String, made by string concatenation, to the shop
                        // screen.
                        shopIntent.putExtra("site_id",listBean.getSite_id()+"");
                        getContext().startActivity(shopIntent);
                    }

                }
            });

        }

    }

    /**
     * Shows the select control on every loaded row and turns on platSelect, so later pages also
     * arrive visible; which rows are selected is left as it was.
     */
    public void setPlatformVisiSelect() {
        if (platformCouponItemAdapter.getData() == null) {
            return;
        }
        for (PlatformCouponListLBean.ListBean bean : platformCouponItemAdapter.getData()) {
            bean.setVisibility(true);
        }

        platSelect = true;

        platformCouponItemAdapter.notifyDataSetChanged();
    }

    /**
     * Shop counterpart of setPlatformVisiSelect: it shows the controls and sets shopSelect for
     * pages loaded later.
     */
    public void setShopVisiSelect() {
        if (shopCouponItemAdapter.getData() == null) {
            return;
        }
        for (ShopCouponListLBean.ListBean bean : shopCouponItemAdapter.getData()) {
            bean.setVisibility(true);
        }

        shopSelect = true;

        shopCouponItemAdapter.notifyDataSetChanged();
    }


    /**
     * Leaves selection mode: it hides every control, clears every row's selection and turns
     * platSelect off.
     */
    public void setGonePlatformSelect() {
        if (platformCouponItemAdapter.getData() == null) {
            return;
        }

        for (PlatformCouponListLBean.ListBean bean : platformCouponItemAdapter.getData()) {
            bean.setVisibility(false);
            bean.setSelect(false);
        }

        platSelect = false;
        platformCouponItemAdapter.notifyDataSetChanged();
    }

    /**
     * Shop counterpart of setGonePlatformSelect: it hides the controls, clears selection and turns
     * shopSelect off.
     */
    public void setGoneShopSelect() {
        if (shopCouponItemAdapter.getData() == null) {
            return;
        }
        for (ShopCouponListLBean.ListBean bean : shopCouponItemAdapter.getData()) {
            bean.setVisibility(false);
            bean.setSelect(false);
        }

        shopSelect = false;
        shopCouponItemAdapter.notifyDataSetChanged();
    }

    /**
     * Selects every loaded shop row and sets shopAllSelect, so pages loaded later in selection
     * mode come in selected as well.
     */
    public void getShopSelect() {
        if (shopCouponItemAdapter.getData() == null) {
            return;
        }
        for (ShopCouponListLBean.ListBean bean : shopCouponItemAdapter.getData()) {
            bean.setSelect(true);
        }
        shopAllSelect = true;
        shopCouponItemAdapter.notifyDataSetChanged();
    }

    /**
     * Platform counterpart of getShopSelect: it selects every loaded row and sets platAllSelect.
     */
    public void getPlatformSelect() {
        if (platformCouponItemAdapter.getData() == null) {
            return;
        }
        for (PlatformCouponListLBean.ListBean bean : platformCouponItemAdapter.getData()) {
            bean.setSelect(true);
        }
        platAllSelect = true;
        platformCouponItemAdapter.notifyDataSetChanged();
    }


    /**
     * Clears every shop row's selection and shopAllSelect, so later pages arrive unselected.
     */
    public void getShopNoSelect() {
        if (shopCouponItemAdapter.getData() == null) {
            return;
        }
        for (ShopCouponListLBean.ListBean bean : shopCouponItemAdapter.getData()) {
            bean.setSelect(false);
        }
        shopAllSelect = false;
        shopCouponItemAdapter.notifyDataSetChanged();
    }

    /**
     * Platform counterpart of getShopNoSelect: it clears every row and platAllSelect.
     */
    public void getPlatformNoSelect() {
        if (platformCouponItemAdapter.getData() == null) {
            return;
        }
        for (PlatformCouponListLBean.ListBean bean : platformCouponItemAdapter.getData()) {
            bean.setSelect(false);
        }
        platAllSelect = false;
        platformCouponItemAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load requests whatever page the active counter holds, which is 1 on a new
        // instance.
        if (couponType.equals("platform")) {
            getUserplatformReceivedLists();
        } else {
            getUserCouponReceivedLists();
        }
    }


    @Override
    protected boolean isAllowImmersive() {
        return false;
    }

    public void getUserCouponReceivedLists() {
        Map<String, Object> map = new HashMap<>();
        // Sends the current shop page, the page size and an empty "state" value.
        map.put("page", Spage);
        map.put("page_size", page_size);
        map.put("state", "");
        AppApiService.getInstance().getUserCouponReceivedLists(map, new NetObserver<BaseResponse<ShopCouponListLBean>>(getContext(), false) {
            @Override
            public void onSuccess(BaseResponse<ShopCouponListLBean> response) {

                if (response.getData().getList() != null) {
                    int length = response.getData().getList().size();

                    // In selection mode, each new row is made visible and is selected only if
                    // all-select is on, so a growing list keeps a uniform state.
                    if (shopSelect) {
                        for (ShopCouponListLBean.ListBean bean : response.getData().getList()) {
                            bean.setVisibility(true);

                            if (shopAllSelect) {
                                bean.setSelect(true);
                            } else {
                                bean.setSelect(false);
                            }
                        }
                    }


                    // If all-select is on but the server returns an empty list, all-select is
                    // dropped and "shopfalse" is posted. On the shop side this check runs even
                    // outside selection mode.
                    if (shopAllSelect) {
                        if (length <= 0) {
                            EventBus.getDefault().post(new MessageEvent("allSelectCallback","shopfalse"));
                            shopAllSelect = false;
                        }
                    }

                }

                // A null list means nothing to show: on page 1 the adapter is emptied and the
                // no-data view is shown, and load-more is turned off on any page.
                if (response.getData().getList() == null) {
                    if (Spage == 1) {
                        shopCouponItemAdapter.setNewData(null);
                        llNodata.setVisibility(View.VISIBLE);
                    }
                    refreshLayout.setEnableLoadMore(false);
                    refreshLayout.closeHeaderOrFooter();
                    return;
                }

                // Rows are appended first. On page 1, setNewData then replaces the adapter's data
                // with this page alone, so the result is a replacement; on later pages the append
                // stands.
                shopCouponItemAdapter.addData(response.getData().getList());
                if (Spage == 1) {
                    shopCouponItemAdapter.setNewData(response.getData().getList());

                    if (response.getData().getList().size() == 0) {
                        llNodata.setVisibility(View.VISIBLE);
                    } else {
                        llNodata.setVisibility(View.GONE);
                    }
                }

                // Example: 10 rows on page 2 move Spage to 3 and keep load-more on. 7 rows leave
                // Spage at 2 and turn load-more off.
                if (response.getData().getList().size() == page_size) {
                    Spage++;
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }

                // Every path closes the refresh header or load-more footer, including the early
                // return above and onError.
                refreshLayout.closeHeaderOrFooter();
            }

            @Override
            public void onError(int code, String message) {
                // On failure only the indicator is closed; the page counter is unchanged, so the
                // next attempt requests the same page.
                refreshLayout.closeHeaderOrFooter();
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }

    public void getUserplatformReceivedLists() {
        Map<String, Object> map = new HashMap<>();
        // Same request shape as the shop list, but paged with Ppage.
        map.put("page", Ppage);
        map.put("page_size", page_size);
        map.put("state", "");
        AppApiService.getInstance().getUserplatformReceivedLists(map, new NetObserver<BaseResponse<PlatformCouponListLBean>>(getContext(), false) {
            @Override
            public void onSuccess(BaseResponse<PlatformCouponListLBean> response) {

                if (response.getData().getList() != null) {
                    // Unlike the shop list, the platform list clears all-select on an empty page
                    // only while in selection mode.
                    if (platSelect) {
                        int length = response.getData().getList().size();
                        for (PlatformCouponListLBean.ListBean bean : response.getData().getList()) {
                            bean.setVisibility(true);

                            if (platAllSelect) {
                                bean.setSelect(true);
                            } else {
                                bean.setSelect(false);
                            }
                        }

                        if (platAllSelect) {
                            if (length <= 0) {
                                EventBus.getDefault().post(new MessageEvent("allSelectCallback","platFalse"));
                                platAllSelect = false;
                            }
                        }
                    }

                }

                // A null list on page 1 clears the adapter and shows the no-data view; on any page
                // load-more is turned off.
                if (response.getData().getList() == null) {
                    if (Ppage == 1) {
                        platformCouponItemAdapter.setNewData(null);
                        llNodata.setVisibility(View.VISIBLE);
                    }
                    refreshLayout.setEnableLoadMore(false);
                    refreshLayout.closeHeaderOrFooter();
                    return;
                }

                // Page 1 replaces the list and sets the no-data view from the row count; later
                // pages append to the existing rows.
                if (Ppage == 1) {
                    platformCouponItemAdapter.setNewData(response.getData().getList());

                    if (response.getData().getList().size() == 0) {
                        llNodata.setVisibility(View.VISIBLE);
                    } else {
                        llNodata.setVisibility(View.GONE);
                    }

                } else {
                    platformCouponItemAdapter.addData(response.getData().getList());
                }
                // A full page advances Ppage and keeps load-more on; a shorter page marks the end
                // of the list.
                if (response.getData().getList().size() == page_size) {
                    Ppage++;
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }

                refreshLayout.closeHeaderOrFooter();
            }

            @Override
            public void onError(int code, String message) {
                // Only the refresh or load-more indicator is closed, so Ppage still points at the
                // page that failed.
                refreshLayout.closeHeaderOrFooter();
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }
}
