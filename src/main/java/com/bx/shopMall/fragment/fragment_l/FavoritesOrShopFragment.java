/*
 * Shows one of two paged lists chosen by the "type" argument: the store's own goods when it is
 * "shop", or the user's collected goods otherwise. A refresh/load-more layout calls the matching
 * loader, which requests a page from the API service and appends or replaces rows in that mode's
 * adapter. Row taps open a product detail screen, and child-view taps add or remove a collection
 * or open the add-to-window editor. The selected row is kept in fields so the network callbacks
 * can update it. Each resume resets both page counters and reloads page one.
 */
package com.bx.shopMall.fragment.fragment_l;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.R;
import com.bx.shopMall.activity.activity_l.EditToAddWindowActivity;
import com.bx.shopMall.activity.activity_l.PromotionProductInfoActivity;
import com.bx.shopMall.adapter.adapter_l.MyCollectLAdapter;
import com.bx.shopMall.adapter.adapter_l.MyShopLAdapter;
import com.bx.shopMall.base.BaseFragment;
import com.bx.shopMall.bean.LiveCollectGoodsBean;
import com.bx.shopMall.bean.MyCollectGoodsBean;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class FavoritesOrShopFragment extends BaseFragment {

    /**
     * Holds "shop" for store-goods mode. Any other value, including a collection tab value,
     * selects collection mode. It is compared with equals, so it must be non-null.
     */
    private String type;
    private ImageView imgNodata;
    private TextView tvDataType;
    /**
     * Read from app config in onCreate. A null value shows the empty view in shop mode, while an
     * empty string loads nothing and leaves the views unchanged.
     */
    private String ShopId = "";

    /**
     * Stores the mode in the arguments bundle, which is the only place onCreate reads it from, so
     * the fragment must be created through this method.
     */
    public static Fragment newInstance(String type) {
        FavoritesOrShopFragment fragment = new FavoritesOrShopFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_favorites_shop;
    }

    @Override
    protected boolean isAllowImmersive() {
        return false;
    }

    SmartRefreshLayout slLayout;
    RecyclerView rcDetail;
    /**
     * Next page to request: page for shop mode and Epage for collection mode. Both start at 1 and
     * advance only after a successful response.
     */
    int page = 1, Epage = 1;
    private int pageSize = 10;
    LinearLayout llNodata;
    MyShopLAdapter myShopLAdapter;
    MyCollectLAdapter myCollectLAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only when the fragment came from newInstance, so constructing
        // it any other way fails here.
        type = getArguments().getString("type");
        ShopId = AppConfig.getAppConfig().getProperty(getContext(), "instance_id");
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        slLayout = mView.findViewById(R.id.sl_layout);
        rcDetail = mView.findViewById(R.id.rc_detail);
        llNodata = mView.findViewById(R.id.ll_nodata);
        imgNodata = mView.findViewById(R.id.img_nodata);
        tvDataType = mView.findViewById(R.id.tv_data_type);

        // Both adapters are always built, even though only one is attached, so initListener can
        // register listeners on both without null checks.
        myShopLAdapter = new MyShopLAdapter();
        myCollectLAdapter = new MyCollectLAdapter();

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rcDetail.setLayoutManager(manager);

        if (type.equals("shop"))
            rcDetail.setAdapter(myShopLAdapter);
        else
            rcDetail.setAdapter(myCollectLAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // A non-null but empty store id matches neither branch, so no request is made and the
        // empty view keeps its layout default.
        if (type.equals("shop")) {
            if (ShopId != null) {
                if (!ShopId.equals("")) {
                    getShopGoodsLists();
                }
            } else {
                llNodata.setVisibility(View.VISIBLE);
            }

        } else {
            getCollectLists();
        }

    }

    @Override
    protected void initListener() {
        super.initListener();

        slLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Load-more sends the current counter as is. Only refresh resets it to 1 first, which
            // makes the loader replace the list instead of appending.
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (type.equals("shop")) {
                    getShopGoodsLists();
                } else {
                    getCollectLists();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (type.equals("shop")) {
                    page = 1;
                    getShopGoodsLists();
                } else {
                    Epage = 1;
                    getCollectLists();
                }
            }
        });

        //促销商品
        myShopLAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Kept in a field rather than a local so addCollectGoods and deleteCollect can
                // update this row's flag when their responses arrive.
                selectMyShopDetail = myShopLAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), PromotionProductInfoActivity.class);
                intent.putExtra("skuId", selectMyShopDetail.getSku_id());
                // Integer.valueOf requires the goods id to be numeric text. Otherwise it throws
                // NumberFormatException before the screen starts.
                intent.putExtra("goodsId", Integer.valueOf(selectMyShopDetail.getGoods_id()));
                getActivity().startActivity(intent);
            }
        });
        //我的收藏
        myCollectLAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectDetail = myCollectLAdapter.getItem(position);
                // Items with shop type "Z" open the in-app promotion detail screen. Any other type
                // launches a live-product detail screen through an implicit intent action, with
                // the goods id passed as a string.
                if (selectDetail.getShop_type().equals("Z")) {
                    Intent intent = new Intent(getActivity(), PromotionProductInfoActivity.class);
                    intent.putExtra("skuId", Integer.valueOf(selectDetail.getSku_id()));
                    intent.putExtra("goodsId", Integer.valueOf(selectDetail.getGoods_id()));
                    getActivity().startActivity(intent);
                } else {
                    //直播 进入直播商品详情
                    Intent intent = new Intent();
                    intent.putExtra("GoodsId", selectDetail.getGoods_id());
                    intent.putExtra("GoodsType", "0");
                    intent.setAction("com.guaniu.LiveProductDetailActivity");
                    startActivity(intent);
                }
            }
        });

        //我的收藏
        myCollectLAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                selectDetail = myCollectLAdapter.getItem(position);
                int viewId = view.getId();
                // In collection mode the star always removes the collection, because every row in
                // this list is already collected.
                if (viewId == R.id.img_start) {
                    deleteCollect(selectDetail.getGoods_id(), selectDetail.getShop_type(), position);
                } else if (viewId == R.id.tv_add_window) {
                    // A row already in the live window (flag 1) ignores the add-window tap.
                    if (selectDetail.getIs_inlivewindow() == 1)
                        return;

                    Intent intent = new Intent(getContext(), EditToAddWindowActivity.class);
                    intent.putExtra("GoodsDetail", selectDetail);
                    intent.putExtra("activityFrom", "myCollect");
                    startActivity(intent);
                }
            }
        });
        //我的店铺
        myShopLAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                selectMyShopDetail = myShopLAdapter.getItem(position);
                if (view.getId() == R.id.img_start) {
                    // has_collect 0 means not collected, so the tap adds it. Any other value
                    // removes it.
                    if (selectMyShopDetail.getHas_collect() == 0) {
                        addCollectGoods(selectMyShopDetail.getGoods_id(), selectMyShopDetail.getSku_id(), selectMyShopDetail.getSite_id(), position);
                    } else {
                        // "Z" is passed as the shop type so that deleteCollect's shop branch
                        // clears this row's flag instead of skipping the update.
                        deleteCollect(selectMyShopDetail.getGoods_id(), "Z", position);
                    }

                } else {
                    if (view.getId() == R.id.tv_add_window) {
                        if (selectMyShopDetail.getIs_inlivewindow() == 1) {
                            return;
                        }
                        // The editor receives a collection ListBean, so the store item is copied
                        // into one. Sale count and sku id are turned into strings, and the shop
                        // type is fixed to "Z". Unlike the collection path, no activityFrom extra
                        // is sent.
                        MyCollectGoodsBean.ListBean listBean = new MyCollectGoodsBean.ListBean();
                        listBean.setAnchor_make_money(selectMyShopDetail.getAnchor_make_money());
                        listBean.setDiscount_price(selectMyShopDetail.getDiscount_price());
                        listBean.setGoods_id(selectMyShopDetail.getGoods_id());
                        listBean.setIs_inlivewindow(selectMyShopDetail.getIs_inlivewindow());
                        listBean.setSale_num(selectMyShopDetail.getSale_num() + "");
                        listBean.setSite_id(selectMyShopDetail.getSite_id());
                        listBean.setSku_id(selectMyShopDetail.getSku_id() + "");
                        listBean.setSku_image(selectMyShopDetail.getSku_image());
                        listBean.setSku_name(selectMyShopDetail.getSku_name());
                        listBean.setStock(selectMyShopDetail.getStock());
                        listBean.setShop_type("Z");

                        Intent intent = new Intent(getContext(), EditToAddWindowActivity.class);
                        intent.putExtra("GoodsDetail", listBean);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Set on each row tap. The request callbacks read these fields when their response arrives,
     * not when the request was sent.
     */
    private MyCollectGoodsBean.ListBean selectDetail;
    private LiveCollectGoodsBean.ListBean selectMyShopDetail;

    /*
     *删除收藏
     */
    private void deleteCollect(String goodsId, String shopType, int position) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("goods_id", goodsId);
        objectMap.put("shop_type", shopType);
        // Captured now so that the collection-mode success path removes the row that was tapped,
        // found by identity in the current data.
        final MyCollectGoodsBean.ListBean item = selectDetail;

        AppApiService.getInstance().deleteCollect(objectMap, new NetObserver<BaseResponse<String>>(getContext(), false) {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                if (response.getCode() == 0) {
                    ToastUtils.showLong("取消收藏成功！");
                    // In shop mode the row stays and only its collect flag is cleared; in
                    // collection mode the tapped row is removed where it is now.
                    if (type.equals("shop")) {
                        // In shop mode only a "Z" delete updates the row. The flag is cleared and
                        // the row rebound in place.
                        if (shopType.equals("Z")) {
                            selectMyShopDetail.setHas_collect(0);
                            myShopLAdapter.notifyItemChanged(position);
                        }
                    } else {
                        // indexOf is used because the list may have shifted since the tap. An
                        // index of -1 means the item is no longer shown, so nothing is removed.
                        int index = myCollectLAdapter.getData().indexOf(item);
                        if (index >= 0) {
                            myCollectLAdapter.remove(index);
                        }
                    }

                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showLong("取消收藏失败" + msg);
            }

            @Override
            public void disposable(Disposable d) {
            }
        });
    }

    /**
     * 添加收藏
     */
    private void addCollectGoods(String goods_id, int sku_id, int site_id, int position) {
        // Sends goods, sku and site ids. On code 0 the selected store row is marked collected and
        // redrawn at the tapped position.
        Map<String, Object> userMessageBeanMap = new HashMap<>();
        userMessageBeanMap.put("goods_id", goods_id);
        userMessageBeanMap.put("sku_id", sku_id);
        userMessageBeanMap.put("site_id", site_id);
        AppApiService.getInstance().addCollect(userMessageBeanMap, new NetObserver<BaseResponse<String>>(getContext(), false) {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                if (response.getCode() == 0) {
                    ToastUtils.showLong("添加收藏成功！");
                    selectMyShopDetail.setHas_collect(1);
                    myShopLAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showLong(msg);
            }

            @Override
            public void disposable(Disposable d) {
            }

        });
    }

    //获取收藏促销商品集合
    private void getShopGoodsLists() {
        Map<String, Object> objectMap = new HashMap<>();
        // The requested page number is frozen here, so the success handler decides between append
        // and replace using the page that was actually asked for.
        final int requestPage = page;
        objectMap.put("page", requestPage);
        objectMap.put("page_size", pageSize);
        objectMap.put("site_id", ShopId);
        AppApiService.getInstance().getCollectGoodsLists(objectMap, new NetObserver<BaseResponse<LiveCollectGoodsBean>>(getContext(), false) {
            @Override
            public void onSuccess(BaseResponse<LiveCollectGoodsBean> response) {
                Log.e("getCollectLists", "---------->" + response);
                if (response.getCode() == 0) {

                    // addData appends first. For page 1, setNewData then replaces the whole list
                    // with the same rows, so the adapter holds exactly page one. Later pages only
                    // append.
                    myShopLAdapter.addData(response.getData().getList());
                    if (requestPage == 1)
                        myShopLAdapter.setNewData(response.getData().getList());

                    // The counter follows the answered page rather than incrementing itself. For
                    // example, a refresh sends 1 and sets page to 2, and the next load-more sends
                    // 2 and sets page to 3.
                    page = requestPage + 1;
                    // Ends whichever refresh or load-more animation started this request. Calls
                    // from initData have none running.
                    slLayout.closeHeaderOrFooter();

                    // The empty view and the list are shown exclusively, based on the adapter's
                    // total row count after the merge.
                    if (myShopLAdapter.getData().size() == 0) {
                        llNodata.setVisibility(View.VISIBLE);
                        rcDetail.setVisibility(View.GONE);
                    } else {
                        llNodata.setVisibility(View.GONE);
                        rcDetail.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the counter is left as is, so the next load-more retries the same
                // page. Visibility is recomputed from the rows already held.
                slLayout.closeHeaderOrFooter();
                if (myShopLAdapter.getData().size() == 0) {
                    llNodata.setVisibility(View.VISIBLE);
                    rcDetail.setVisibility(View.GONE);
                } else {
                    llNodata.setVisibility(View.GONE);
                    rcDetail.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }

    private void getCollectLists() {
        Map<String, Object> objectMap = new HashMap<>();
        // Frozen for the same reason as requestPage in the store loader: append versus replace and
        // the next counter depend on it.
        final int requestEpage = Epage;
        objectMap.put("page", requestEpage);
        objectMap.put("page_size", pageSize);
        AppApiService.getInstance().getCollectLists(objectMap, new NetObserver<BaseResponse<MyCollectGoodsBean>>(getActivity(), false) {
            @Override
            public void onSuccess(BaseResponse<MyCollectGoodsBean> response) {
                Log.e("getCollectLists", "---------->" + response);
                if (response.getCode() == 0) {

                    // For page 1, setNewData below discards these appended rows and keeps only the
                    // fresh list.
                    myCollectLAdapter.addData(response.getData().getList());

                    if (requestEpage == 1) {
                        myCollectLAdapter.setNewData(response.getData().getList());
                        if (response.getData().getList().size() == 0)
                            llNodata.setVisibility(View.VISIBLE);
                    }

                    // Example: page 1 answered sets Epage to 2, so the next load-more requests
                    // page 2.
                    Epage = requestEpage + 1;
                    slLayout.closeHeaderOrFooter();

                    // Recomputed after every success, so the earlier empty check for page 1 is
                    // always followed by this final decision.
                    if (myCollectLAdapter.getData().size() == 0) {
                        llNodata.setVisibility(View.VISIBLE);
                        rcDetail.setVisibility(View.GONE);
                    } else {
                        llNodata.setVisibility(View.GONE);
                        rcDetail.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onError(int code, String msg) {
                // The collection counter is not advanced on error, so scrolling again retries the
                // failed page.
                slLayout.closeHeaderOrFooter();
                if (myCollectLAdapter.getData().size() == 0) {
                    llNodata.setVisibility(View.VISIBLE);
                    rcDetail.setVisibility(View.GONE);
                } else {
                    llNodata.setVisibility(View.GONE);
                    rcDetail.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page each time the fragment resumes.
        page = 1;
        Epage = 1;
        initData();
    }
}
