/*
 * Runs the shopping cart screen. It loads cart rows from the server, groups them into one store
 * entry per site_id, fetches each store's full-reduction data, and then renders the stores and the
 * selected total. Loading goes giveData → dataProcessing → dealCom, and the parallel per-store
 * requests end in getCommission → showData once every store has answered. Selection changes arrive
 * as "cartChild" and "cartParent" events, pass through updateGoodsList and dataTraverse, and end
 * in calculatePrice, while the select-all box changes the same flags directly. The static lists,
 * above all TotalData, hold the state these steps share, and onDestroy empties them; a
 * recommended-goods list is loaded once below the cart.
 */
package com.bx.shopMall.activity;

import android.content.Intent;
import android.icu.text.DecimalFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.bx.shopMall.R;
import com.bx.shopMall.activity.activity_l.ConfirmOrderInformationLActivity;
import com.bx.shopMall.adapter.CartShoppingCartStoreAdapter;
import com.bx.shopMall.adapter.RecommendedAdapter;
import com.bx.shopMall.base.BaseActivity;
import com.bx.shopMall.bean.CartMessage;
import com.bx.shopMall.bean.CartStoreBean;
import com.bx.shopMall.bean.FullReductionBean;
import com.bx.shopMall.bean.HomeRecommendBean;
import com.bx.shopMall.bean.ShoppingCartBean;
import com.bx.shopMall.event.MassageEvent;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.bx.shopMall.util.UniversalItemDecoration;
import com.bx.shopMall.view.MyScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.GsonUtils;
import com.star.baselibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车
 */
public class ShoppingCart extends BaseActivity implements View.OnClickListener {

    private String TAG = "ShoppingCart";

    protected Disposable disposable;
    /**
     * Kept from ButterKnife.bind in onCreate so onDestroy can unbind it.
     */
    private Unbinder bind;

    /**
     * Sent as the page number of the recommendation request; nothing in this class changes it, so
     * only the first page is ever requested.
     */
    private int page_index = 1;
    /**
     * Page size of the recommendation request, so at most this many recommended goods are asked
     * for.
     */
    private int page_size = 20;
    private SmartRefreshLayout smartRl;
    private MyScrollView scroll_view;
    private LinearLayout titleBar;
    private View viewTopBar;
    private RelativeLayout clTitleBar;
    private ImageView imgBack;
    private TextView tvTitle;
    private TextView tvRightTitle;
    private View viewBottomLine;
    private LinearLayout shoppingListLayout;
    private RecyclerView shoppingList;
    private ConstraintLayout viewNotData;
    private ImageView cartShoppingCartRecommendGoodThings;
    private RecyclerView cartShoppingCartRecommendGoodThingsList;
    private LinearLayout cartPayLayout;
    private CheckBox cartSelectAll;
    private TextView cartSelectAllMoney;
    private LinearLayout cartShoppingCarrtTotalPrivce;
    private TextView cartShoppingCartTotalDiscountMoney;
    private ImageView iconCartShopSettlement;
    private ImageView cartShoppingCartDelete;


    /**
     * Renders TotalData one store per row; it is attached to shoppingList only in showData, once
     * data exists.
     */
    private CartShoppingCartStoreAdapter cartShoppingCartAdapter;
    private RecommendedAdapter recommendedAdapter;
    /**
     * Flat cart rows from the latest cart response; giveData replaces it before each request and
     * dataProcessing groups it into stores. Being static, it outlives a single screen instance
     * until onDestroy clears it.
     */
    public static List<ShoppingCartBean> temporaryDataList;//临时存放购物车请求回来的数据用于真实数据处理
    public static ShoppingCartBean temporaryDataBean;
    /**
     * On a reload with isRevisit true it points at the previous TotalData, so showData can copy
     * the old select flags onto the new stores by position.
     */
    public static List<CartStoreBean> temporaryBeanData = new ArrayList<>();//临时存储
    /**
     * Cart ids of the selected goods gathered by deleteGoods; emptied at the start of each delete.
     */
    public static List<Integer> selectList = new ArrayList<>();//选择商品的id
    /**
     * Stores built by dataProcessing, one per distinct site_id, each carrying its goods and, after
     * getCommission, its full-reduction data. It starts null and is set to null again in
     * onDestroy; several handlers return early when it is null.
     */
    public static List<CartStoreBean> TotalData;// 最好需要的数据
    public static List<CartStoreBean.GoodsBean> TotalGoodsBeanData;// 最好需要的数据
    private boolean checkAll = false; // 是否全选
    /**
     * Last state passed to the select-all check-change listener; the click listener reads it to
     * learn whether the tap unchecked the box.
     */
    private boolean ismChecked;      // 点击了单选按钮
    /**
     * Full-reduction replies, one slot per store in TotalData order; a null slot means that
     * store's request has not answered yet.
     */
    private List<FullReductionBean> fullList = new ArrayList<>(); // 存放满减送数据
    /**
     * Only its parity matters to the item decoration; nothing in this class reassigns it, so the
     * even branch is the one taken.
     */
    private int evenuateCount = 2; // 确定是奇数还是偶数 ,偶数0 ,  奇数1
    /**
     * Comma-separated cart ids of the selected goods, built by toPay and handed to the order
     * confirmation screen.
     */
    private String cart_id_string = "";  // cartid 的拼接 , 传给结算页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = ButterKnife.bind(this);
    }

    /**
     * Layout resource returned to the base class for this screen.
     */
    @Override
    protected int initContentView() {
        return R.layout.activity_shopping_cart;
    }

    /**
     * Fetches every view and sets up the store list and the recommendation grid. It then starts
     * the first cart load through autoRefresh, requests recommendations, and registers the click
     * handlers. The refresh listener is set before autoRefresh so the refresh it starts reaches
     * giveData.
     */
    @Override
    protected void initView() {
        super.initView();
        // 控件初始化
        smartRl = findViewById(R.id.smartRl);
        scroll_view = findViewById(R.id.scroll_view);
        titleBar = findViewById(R.id.title_bar);
        viewTopBar = findViewById(R.id.view_top_bar);
        clTitleBar = findViewById(R.id.cl_title_bar);
        imgBack = findViewById(R.id.img_back);
        tvTitle = findViewById(R.id.tv_title);
        tvRightTitle = findViewById(R.id.tv_right_title);
        viewBottomLine = findViewById(R.id.view_bottom_line);
        shoppingListLayout = findViewById(R.id.shopping_list_layout);
        shoppingList = findViewById(R.id.shopping_list);
        viewNotData = findViewById(R.id.view_not_data);
        cartShoppingCartRecommendGoodThings = findViewById(R.id.cart_shopping_cart_recommend_good_things);
        cartShoppingCartRecommendGoodThingsList = findViewById(R.id.cart_shopping_cart_recommend_good_things_list);
        cartPayLayout = findViewById(R.id.cart_pay_layout);
        cartSelectAll = findViewById(R.id.cart_select_all);
        cartShoppingCarrtTotalPrivce = findViewById(R.id.cart_shopping_carrt_total_privce);
        cartSelectAllMoney = findViewById(R.id.cart_select_all_money);
        cartShoppingCartTotalDiscountMoney = findViewById(R.id.cart_shopping_cart_total_discount_money);
        iconCartShopSettlement = findViewById(R.id.icon_cart_shop_settlement);
        cartShoppingCartDelete = findViewById(R.id.cart_shopping_cart_delete);

        // 数据配置 及 适配器配置
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Stores are listed vertically; the adapter made below is not attached until showData has
        // data to show.
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        shoppingList.setLayoutManager(linearLayoutManager);
        cartShoppingCartAdapter = new CartShoppingCartStoreAdapter(this);

        // 为您推荐配置
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 2;
            }
        });
        cartShoppingCartRecommendGoodThingsList.setLayoutManager(gridLayoutManager);
        // Every item gets a dp7 bottom gap. Horizontally, even positions get dp6 on the right and
        // odd positions get dp6 on the left: position 0 → left dp0 and right dp6, position 1 →
        // left dp6 and right dp0. An odd evenuateCount first shifts the position by one, which
        // swaps the two patterns.
        cartShoppingCartRecommendGoodThingsList.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.bottom = getResources().getDimensionPixelSize(R.dimen.dp7);
                if (evenuateCount % 2 != 0) {
                    position = position + 1;
                    if (position % 2 == 0) {
                        decoration.left = getResources().getDimensionPixelSize(R.dimen.dp0);
                        decoration.right = getResources().getDimensionPixelSize(R.dimen.dp6);

                    } else {
                        decoration.left = getResources().getDimensionPixelSize(R.dimen.dp6);
                        decoration.right = getResources().getDimensionPixelSize(R.dimen.dp0);

                    }
                } else {
                    if (position % 2 == 0) {
                        decoration.left = getResources().getDimensionPixelSize(R.dimen.dp0);
                        decoration.right = getResources().getDimensionPixelSize(R.dimen.dp6);
                    } else {
                        decoration.left = getResources().getDimensionPixelSize(R.dimen.dp6);
                        decoration.right = getResources().getDimensionPixelSize(R.dimen.dp0);
                    }
                }
                return decoration;
            }
        });
        recommendedAdapter = new RecommendedAdapter(this);
        cartShoppingCartRecommendGoodThingsList.setAdapter(recommendedAdapter);
        // A pull-down reloads the cart with isRevisit false, which leaves temporaryBeanData as it
        // is; load-more does nothing and is switched off below.
        smartRl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                giveData(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        // Starts the refresh animation and the listener's onRefresh, which is how the first cart
        // request is sent.
        smartRl.autoRefresh();
        smartRl.setEnableLoadMore(false);

        giveCommon();
        onClickListener();
    }

    /**
     * 为您推荐
     */
    private void giveCommon() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page_index);
        map.put("page_size", page_size);
        map.put("is_platform_recommand", 1);
        AppApiService.getInstance().cartRecommendGoods(map, new NetObserver<BaseResponse<HomeRecommendBean>>(ShoppingCart.this, false) {
            @Override
            public void disposable(Disposable d) {
                Log.e(TAG, d + "");
            }

            @Override
            public void onSuccess(BaseResponse<HomeRecommendBean> entity) {
                if (entity == null) {
                    Log.d(TAG, "result info is null!");
                    return;
                }
                List<HomeRecommendBean.ListBean> listBean = new ArrayList<>();
                // Each pass converts the whole reply list, so the result equals a single
                // conversion; an empty list skips the loop and an empty list reaches the adapter.
                for (int i = 0; i < entity.getData().getList().size(); i++) {
                    listBean = JSONObject.parseArray(GsonUtils.toJson(entity.getData().getList()), HomeRecommendBean.ListBean.class);
                }
                Log.e(TAG, listBean + "/");
                recommendedAdapter.setNewData(listBean);
                recommendedAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorno, String error) {
                Log.e(TAG, errorno + "/" + error);
            }
        });
    }


    /**
     * 购物车数据得到
     */
    private void giveData(boolean isRevisit) {
        if (isRevisit) {
            temporaryBeanData.clear();
            // From here temporaryBeanData and TotalData name the same list; dataProcessing later
            // gives TotalData a new list, and this one stays behind as the earlier state.
            temporaryBeanData = TotalData;
        }
        temporaryDataList = new ArrayList<>();
        temporaryDataList.clear();
        HashMap<String, Object> map = new HashMap<>();
        AppApiService.getInstance().shoppingCartList(map, new NetObserver<BaseResponse<List<ShoppingCartBean>>>(ShoppingCart.this, false) {
            @Override
            public void disposable(Disposable d) {
                Log.e(TAG, d + "");
            }

            @Override
            public void onSuccess(BaseResponse<List<ShoppingCartBean>> entity) {
                // Called before the null check so the spinner stops even when the reply is null.
                finishRefresh();
                if (entity == null) {
                    Log.d(TAG, "result info is null!");
                    return;
                } else {
                    List<ShoppingCartBean> shoppingCartBean = new ArrayList<>();
                    // As in giveCommon, the loop yields one conversion of the whole reply, here
                    // into the ShoppingCartBean rows that dataProcessing reads.
                    for (int i = 0; i < entity.getData().size(); i++) {
                        shoppingCartBean = JSONObject.parseArray(GsonUtils.toJson(entity.getData()), ShoppingCartBean.class);
                    }
                    temporaryDataList = shoppingCartBean;
                    // Any row means at least one store, so the cart views are shown and grouping
                    // starts; showData fills the list and totals only after every store's
                    // full-reduction reply.
                    if (temporaryDataList.size() != 0) {
                        viewNotData.setVisibility(View.GONE);
                        tvRightTitle.setVisibility(View.VISIBLE);
                        cartPayLayout.setVisibility(View.VISIBLE);
                        shoppingList.setVisibility(View.VISIBLE);
                        dataProcessing();
                    } else {
                        // With no rows the empty view replaces the list, the edit button and the
                        // pay bar, and TotalData keeps whatever it held before.
                        viewNotData.setVisibility(View.VISIBLE);
                        tvRightTitle.setVisibility(View.GONE);
                        cartPayLayout.setVisibility(View.GONE);
                        shoppingList.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(int errorno, String error) {
                Log.e(TAG, errorno + "/" + error);
                finishRefresh();
            }
        });
    }

    /**
     * 数据显示
     */
    private void showData() {
        if (TotalData == null) {
            viewNotData.setVisibility(View.VISIBLE);
            tvRightTitle.setVisibility(View.GONE);
            cartPayLayout.setVisibility(View.GONE);
            shoppingList.setVisibility(View.GONE);
        } else {
            viewNotData.setVisibility(View.GONE);
            tvRightTitle.setVisibility(View.VISIBLE);
            cartPayLayout.setVisibility(View.VISIBLE);
            shoppingList.setVisibility(View.VISIBLE);
        }
        if (temporaryBeanData.size() != 0) {
            // 旧数据可能比新数据少, 只比较两边都有的位置
            for (int i = 0; i < TotalData.size() && i < temporaryBeanData.size(); i++) {
                // Stores are paired by index, and a store flag is copied only when both stores
                // share a site_id: old [A, B] and new [A, C] keep A's flag, while C keeps its new
                // value. Goods are then paired by index inside each store and matched by goods_id.
                if (TotalData.get(i).getSite_id() == temporaryBeanData.get(i).getSite_id()) {
                    TotalData.get(i).setSelect_status(temporaryBeanData.get(i).getSelect_status());  // 店里的单选赋值
                }
                for (int j = 0; j < TotalData.get(i).getData().size() && j < temporaryBeanData.get(i).getData().size(); j++) {
                    if (TotalData.get(i).getData().get(j).getGoods_id() == temporaryBeanData.get(i).getData().get(j).getGoods_id()) { // 如果ID相同
                        TotalData.get(i).getData().get(j).setSelect_status(temporaryBeanData.get(i).getData().get(j).getSelect_status()); // 赋值给单选框
                    }
                }
            }
        }

        cartShoppingCartAdapter.setNewData(TotalData);
        // Setting the adapter again makes the list rebind from the new data.
        shoppingList.setAdapter(cartShoppingCartAdapter);
        if (TotalData != null) {
            calculatePrice(false);   // 未改变之前的计算
        }
    }

    /**
     * 结束刷新
     */
    private void finishRefresh() {
        if (smartRl != null) {
            smartRl.finishRefresh();
            smartRl.finishLoadMore();
        }
    }

    /**
     * 把满减送数据赋给店铺
     */
    private void getCommission() {
        if (fullList.size() == 0) {
            return;
        }
        for (int i = 0; i < fullList.size(); i++) {
            TotalData.get(i).setCommission(fullList.get(i).getCommission());
            List<CartStoreBean.ManjianListBean> valueList = new ArrayList<>();
            if (fullList.get(i).getManjian_list() == null || fullList.get(i).getManjian_list().equals("")) {
                break;
            }
            for (int j = 0; j < fullList.get(i).getManjian_list().size(); j++) {
                // Money and discount_money are copied into the store bean's own nested type, since
                // the two beans use separate classes for a tier.
                CartStoreBean.ManjianListBean value = new CartStoreBean.ManjianListBean(); // 每个意义单元对象
                value.setDiscount_money(fullList.get(i).getManjian_list().get(j).getDiscount_money());
                value.setMoney(fullList.get(i).getManjian_list().get(j).getMoney());
                valueList.add(value);  // 把所有单元集合起来
            }
            // The store gets a fresh list each time, so tiers from an earlier load are replaced
            // rather than added to.
            TotalData.get(i).setManjian_list(valueList);
        }
        showData();
    }

    /**
     * 得到店铺参与的 满减 单元数据
     */
    private void dealCom() {
        // Drops results from an earlier load and reserves one slot per store, in store order.
        fullList.clear();
        for (int i = 0; i < TotalData.size(); i++) {
            fullList.add(null);
        }
        for (int i = 0; i < TotalData.size(); i++) {
            // A final copy of i is needed for the callback to capture, and it ties each reply to
            // its store's slot.
            final int index = i;
            Map<String, Object> map = new HashMap<>();
            map.put("site_id", TotalData.get(i).getSite_id());
            AppApiService.getInstance().fullReduction(map, new NetObserver<BaseResponse<FullReductionBean>>(ShoppingCart.this, false) {
                @Override
                public void disposable(Disposable d) {
                    Log.e(TAG, d + "");
                }

                @Override
                public void onSuccess(BaseResponse<FullReductionBean> entity) {
                    Log.d(TAG, "entity ! " + entity);
                    if (entity == null) {
                        Log.d(TAG, "result info is null!");
                        // A placeholder fills the slot so a null reply does not hold back the
                        // display of the other stores.
                        fullList.set(index, emptyFullReduction());
                    } else {
                        // A missing manjian_list is replaced by a single zero entry with
                        // commission 0. The store's slot is still filled, and getCommission sees
                        // a non-null list.
                        if (entity.getData().getManjian_list() == null) {           //返回为null 时
                            List<FullReductionBean.ManjianListBean> getList = new ArrayList<>();
                            FullReductionBean fullReductionBean = new FullReductionBean();
                            fullReductionBean.setCommission(0d);
                            FullReductionBean.ManjianListBean manjianListBean = new FullReductionBean.ManjianListBean();
                            manjianListBean.setDiscount_money(0);
                            manjianListBean.setMoney(0);
                            getList.add(manjianListBean);
                            fullReductionBean.setManjian_list(getList);
                            fullList.set(index, fullReductionBean);
                        } else {
                            fullList.set(index, entity.getData());
                        }
                    }
                    // Checked after every reply; only the reply that fills the last slot passes.
                    if (!fullList.contains(null)) {  // 所有满减送网络请求以拿到
                        getCommission();
                    }
                }

                @Override
                public void onError(int errorno, String error) {
                    Log.e(TAG, errorno + "/" + error);
                    // A failed request also gets the placeholder, so one failing store still lets
                    // the cart appear.
                    fullList.set(index, emptyFullReduction());
                    if (!fullList.contains(null)) {
                        getCommission();
                    }
                }
            });
        }
    }

    /**
     * Builds a placeholder with commission 0 and a single reduction tier whose money and
     * discount_money are both 0; each call returns a new object.
     */
    private FullReductionBean emptyFullReduction() {
        FullReductionBean bean = new FullReductionBean();
        bean.setCommission(0d);
        FullReductionBean.ManjianListBean item = new FullReductionBean.ManjianListBean();
        item.setDiscount_money(0);
        item.setMoney(0);
        List<FullReductionBean.ManjianListBean> list = new ArrayList<>();
        list.add(item);
        bean.setManjian_list(list);
        return bean;
    }

    /**
     * 注册点击事件
     */
    private void onClickListener() {
        tvRightTitle.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        cartShoppingCartDelete.setOnClickListener(this);
        iconCartShopSettlement.setOnClickListener(this);
        // This runs before the click listener below, because CompoundButton toggles its state
        // inside performClick before calling the OnClickListener. Checking marks every store and
        // its goods as selected and totals all goods.
        cartSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                Log.d(TAG, "setOnCheckedChangeListener>>>  " + checked);
                // Recorded before the null check, so the click listener sees the new state even
                // when there is no data.
                ismChecked = checked;
                if (null == TotalData) return;
                if (checked) {
                    for (int i = 0; i < TotalData.size(); i++) {
                        TotalData.get(i).setSelect_status(true);
                        for (CartStoreBean.GoodsBean goods : TotalData.get(i).getData()) {
                            goods.setSelect_status(true);
                        }
                        cartShoppingCartAdapter.notifyDataSetChanged();
                    }
                    // With true, calculatePrice sums every goods without reading its flag.
                    calculatePrice(true);
                }
            }
        });
        // Acts only on an uncheck by the user: it clears every store and goods flag and shows zero totals. A
        // programmatic setChecked(false), as in updateGoodsList, fires only the check-change
        // listener, so the flags are not cleared then.
        cartSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null == TotalData) return;
                Log.d(TAG, "setOnClickListener  ");
                // By the time onClick runs, ismChecked holds the state after the tap, so false
                // here means the user just unchecked the box.
                if (ismChecked == false) {
                    for (int i = 0; i < TotalData.size(); i++) {
                        TotalData.get(i).setSelect_status(false);
                        for (CartStoreBean.GoodsBean goods : TotalData.get(i).getData()) {
                            goods.setSelect_status(false);
                        }
                        cartShoppingCartAdapter.notifyDataSetChanged();
                    }
                    checkAll = false;
                    // Both totals are reset to "0.00" followed by the currency string, the same
                    // text calculatePrice shows for an empty selection.
                    cartSelectAllMoney.setText("0.00" + getResources().getString(R.string.cart_shopping_cart_yuan));
                    cartShoppingCartTotalDiscountMoney.setText("0.00" + getResources().getString(R.string.cart_shopping_cart_yuan));
                }
            }
        });
    }

    /**
     * 计算金额
     */
    private void calculatePrice(boolean isCheck) {
        // checkAll records which mode the last sum used.
        checkAll = isCheck;
        double money = 0.0;
        for (int i = 0; i < TotalData.size(); i++) {
            List<CartStoreBean.GoodsBean> data1 = TotalData.get(i).getData();   // 获取到i 这个位置的所有值
            for (int j = 0; j < data1.size(); j++) {  // 遍历所有的值
                if (isCheck) {  //全选走的计算
                    double remove = showNum(TotalData.get(i).getData().get(j).getMin_buy(), TotalData.get(i).getData().get(j).getMax_buy(), TotalData.get(i).getData().get(j).getNum());
                    // Prices are strings; one that Double.parseDouble cannot read throws and stops
                    // the sum.
                    double price = Double.parseDouble(TotalData.get(i).getData().get(j).getPrice());
                    money = add(mul(remove, price), money);   // 总金额 ; 数量和价格相乘得到当前选中元素的价钱, 在不断累加得到 总价钱
                } else { // 正常计算
                    if (TotalData.get(i).getData().get(j).getSelect_status() == true) {  // 当前数值是选上的
                        double remove = showNum(TotalData.get(i).getData().get(j).getMin_buy(), TotalData.get(i).getData().get(j).getMax_buy(), TotalData.get(i).getData().get(j).getNum());
                        double price = Double.parseDouble(TotalData.get(i).getData().get(j).getPrice());
                        money = add(mul(remove, price), money);   // 总金额 ; 数量和价格相乘得到当前选中元素的价钱, 在不断累加得到 总价钱
                    }
                }
            }
        }
        // The "0.00" pattern keeps exactly two decimals, so 37.5 shows as "37.50" and 0 as "0.00".
        DecimalFormat formattler = new DecimalFormat("0.00");
        cartSelectAllMoney.setText(formattler.format(money) +getResources().getString(R.string.cart_shopping_cart_yuan));
        cartShoppingCartTotalDiscountMoney.setText("0.00" + getResources().getString(R.string.cart_shopping_cart_yuan));
    }

    /**
     * Dispatches the four registered buttons by view id.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_right_title) {  // 编辑完成
            // The label text decides the mode. While it shows the edit text, a tap switches to
            // delete mode, hiding the total and the settle button and showing delete; otherwise
            // the tap switches back.
            if (tvRightTitle.getText().toString().trim().equals(getResources().getString(R.string.cart_shopping_cart_title_compiler_text))) {
                tvRightTitle.setText(getResources().getString(R.string.cart_shopping_cart_title_compiler_complete));
                cartShoppingCarrtTotalPrivce.setVisibility(View.GONE);  // 修改为删除模式
                iconCartShopSettlement.setVisibility(View.GONE);
                cartShoppingCartDelete.setVisibility(View.VISIBLE);
            } else {
                tvRightTitle.setText(getResources().getString(R.string.cart_shopping_cart_title_compiler_text));
                cartShoppingCarrtTotalPrivce.setVisibility(View.VISIBLE);  // 为正常显示模式
                iconCartShopSettlement.setVisibility(View.VISIBLE);
                cartShoppingCartDelete.setVisibility(View.GONE);
            }
        } else if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.cart_shopping_cart_delete) {    // 删除
            if (TotalData == null) {
                ToastUtils.showLong(R.string.cart_shopping_cart_no_data);
                return;
            }
            // With select-all checked, the whole cart is emptied through one request; otherwise
            // only the selected goods are deleted by cart id.
            if (cartSelectAll.isChecked() == true) {
                clearCart();
            } else {
                deleteGoods();
            }
        } else if (id == R.id.icon_cart_shop_settlement) {    //结算
            if (TotalData == null) {
                ToastUtils.showLong(R.string.cart_shopping_cart_no_data);
                return;
            }
            // toPay is entered only when there is at least one store.
            if (TotalData.size() > 0) {
                toPay();
            }
        }
    }

    /**
     * 去结算页面
     */
    private void toPay() {
        if (TotalData.size() == 0) {
            ToastUtils.showLong("购物车是空的哦");
            return;
        }
        for (int i = 0; i < TotalData.size(); i++) {
            List<CartStoreBean.GoodsBean> data1 = TotalData.get(i).getData();   // 获取到i 这个位置的所有值
            for (int j = 0; j < data1.size(); j++) {
                if (TotalData.get(i).getData().get(j).getSelect_status() == true) {  // 确定选中
                    // The first id is written without a leading comma; each later one is appended
                    // after a comma.
                    if (cart_id_string.length() == 0) {
                        cart_id_string = TotalData.get(i).getData().get(j).getCart_id() + "";
                    } else {
                        cart_id_string = cart_id_string + "," + TotalData.get(i).getData().get(j).getCart_id(); // 拼接字符串----加上逗号
                    }
                }
            }
        }
        System.out.println("cartlist: " + cart_id_string);
        Intent intent = new Intent(this, ConfirmOrderInformationLActivity.class);
        intent.putExtra("10X101", cart_id_string);
        startActivity(intent);
        finish();
    }

    /**
     * 删除
     */
    private void deleteGoods() {
        if (TotalData.size() == 0) {
            ToastUtils.showLong("购物车是空的哦");
            return;
        }
        selectList.clear();
        for (int i = 0; i < TotalData.size(); i++) {
            List<CartStoreBean.GoodsBean> data1 = TotalData.get(i).getData();   // 获取到i 这个位置的所有值
            for (int j = 0; j < data1.size(); j++) {  // 查看每个选项的选择状态
                if (TotalData.get(i).getData().get(j).getSelect_status() == true) {  // 确定选中
                    selectList.add(TotalData.get(i).getData().get(j).getCart_id());
                }
            }
        }
        if (selectList.size() == 0) {
            return;
        }
        String cartlist = "";
        for (int i = 0; i < selectList.size(); i++) {
            if (i == 0) {
                cartlist = cartlist + String.valueOf(selectList.get(i));
            } else {
                cartlist = cartlist + "," + String.valueOf(selectList.get(i));
            }

        }
        Map<String, Object> map = new HashMap<>();
        map.put("cart_id", cartlist);
        AppApiService.getInstance().editCartInfo(map, new NetObserver<BaseResponse<String>>(ShoppingCart.this, false) {
            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<String> entity) {
                if (entity.getData().equals("1")) {
                    MassageEvent massageEvent = new MassageEvent();
                    massageEvent.setMsg("Refresh_Cart");
                    // postSticky keeps the last event of this type in EventBus, so a subscriber
                    // that registers later also receives it.
                    EventBus.getDefault().postSticky(massageEvent);
                }
            }

            @Override
            public void onError(int errorno, String error) {
                ToastUtils.showLong(error);
            }
        });
    }

    /**
     * 清空购物车
     */
    private void clearCart() {
        if (TotalData.size() == 0) {
            ToastUtils.showLong("购物车是空的哦");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        AppApiService.getInstance().makeNullCart(map, new NetObserver<BaseResponse<String>>(ShoppingCart.this, false) {
            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<String> entity) {
                if (entity.getData().equals("1")) {
                    MassageEvent massageEvent = new MassageEvent();
                    massageEvent.setMsg("Refresh_Cart");
                    EventBus.getDefault().postSticky(massageEvent);
                }
            }

            @Override
            public void onError(int errorno, String error) {
                ToastUtils.showLong(error);
            }
        });
    }

    /**
     * 在销毁生命周期
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
        if (TotalData != null) {
            TotalData.clear();
            TotalData = null;
        }
        if (temporaryDataBean != null) {
            temporaryDataBean = null;
        }
        if (temporaryDataList != null) {
            temporaryDataList.clear();
            temporaryDataList = null;
        }
    }

    @Override
    protected void onEvent(MassageEvent<?> event) {
        super.onEvent(event);
        Log.e(TAG, "onReceiveMsg: " + event.toString());
        if (event.getMsg().equals("cartChild")) {
            updateGoodsList(false, (CartMessage) event.getData());
        } else if (event.getMsg().equals("Refresh_Cart")) {
            giveData(true);
        } else if (event.getMsg().equals("cartParent")) { // 更改父元素
            updateGoodsList(true, (CartMessage) event.getData());
        }
        // Runs after every event, including ones with other messages, and sums only flagged goods.
        // For "Refresh_Cart" the reload is asynchronous, so this sum still uses the stores held
        // before the reply; showData sums again once the new data is in.
        calculatePrice(false); // 计算金额 , 未全选时
    }

    /**
     * Scratch list shared by updateGoodsList and dataTraverse; addAll copies references, so
     * changes made through it land on the same store objects TotalData holds.
     */
    List<CartStoreBean> updataData = new ArrayList<>();

    // 跟新数据实现
    private void updateGoodsList(boolean isParent, CartMessage info) {
        Log.e(TAG, "info: " + info);
        updataData.clear();
        updataData.addAll(TotalData);
        if (updataData.size() == 0) return;
        dataTraverse(isParent, info);  // 更改父子联动
        // TotalData keeps the same list object; only its contents are replaced.
        TotalData.clear();
        TotalData.addAll(updataData);
        // setChecked calls the check-change listener only when the state changes. Turning the box
        // on there reselects every goods and sums them all; turning it off only records ismChecked
        // and leaves the flags just set untouched.
        if (isAllCheck() == true) {
            cartSelectAll.setChecked(true);
        } else {
            cartSelectAll.setChecked(false);
        }
        shoppingList.removeAllViews();
        cartShoppingCartAdapter.setNewData(TotalData);
    }

    /**
     * For a child message it sets the flag of every goods matching both site_id and goods_id, then
     * recomputes each store's flag from its goods. For a parent message it sets the matching
     * store's flag and gives all of its goods the same value.
     */
    private void dataTraverse(boolean isParent, CartMessage info) {
        if (isParent == false) {
            for (int i = 0; i < updataData.size(); i++) {
                for (int j = 0; j < updataData.get(i).getData().size(); j++) {
                    if (updataData.get(i).getData().get(j).getSite_id() == info.getSite_id() && updataData.get(i).getData().get(j).getGoods_id() == info.getGoods_id()) {
                        updataData.get(i).getData().get(j).setSelect_status(info.isSelect_status());  // 赋值
                    }
                }
            }

            /******************************判断店铺是否选中************************************/
            for (int i = 0; i < updataData.size(); i++) {
                // index adds 1 per selected goods and subtracts 1 per unselected one, so it equals
                // the goods count only when all are selected. For example, 3 goods all selected
                // give 3 == 3, while 2 selected and 1 not give 1, not 3. A store with no goods
                // counts as selected.
                int index = 0;
                for (int j = 0; j < updataData.get(i).getData().size(); j++) {
                    if (updataData.get(i).getData().get(j).getSelect_status() == true) {
                        index = index + 1;
                    } else {
                        index = index - 1;
                    }
                }
                if (index == updataData.get(i).getData().size()) { // 全选
                    updataData.get(i).setSelect_status(true);
                } else {   //有没选中的
                    updataData.get(i).setSelect_status(false);
                }
            }
            /******************************判断店铺是否选中************************************/
        } else {
            // 父
            for (int i = 0; i < updataData.size(); i++) {
                if (updataData.get(i).getSite_id() == info.getSite_id()) {
                    updataData.get(i).setSelect_status(info.isSelect_status());  // 设置父的状态同时
                    // 全听状态的统一
                    if (info.isSelect_status() == true) {
                        for (int j = 0; j < updataData.get(i).getData().size(); j++) {
                            updataData.get(i).getData().get(j).setSelect_status(true);  // 全选
                        }
                    } else {
                        for (int j = 0; j < updataData.get(i).getData().size(); j++) {
                            updataData.get(i).getData().get(j).setSelect_status(false);  // 全不选
                        }
                    }
                }
            }
        }
    }


    /*****************************调换数据***********************************/
    private void dataProcessing() {
        List<CartStoreBean> listStore = new ArrayList<>();
        for (int i = 0; i < temporaryDataList.size(); i++) {
            CartStoreBean storeInformation = new CartStoreBean();
            List<CartStoreBean.GoodsBean> valueList = new ArrayList<>();
            int siteIcanID = temporaryDataList.get(i).getSite_id();
            for (int m = 0; m < temporaryDataList.size(); m++) {
                if (temporaryDataList.get(m).getSite_id() == siteIcanID) {  // 商家ID相同

                    // Copies field by field from the row; select_status is not set here, so a new
                    // goods starts with the bean's initial value until showData copies an earlier
                    // flag.
                    CartStoreBean.GoodsBean value = new CartStoreBean.GoodsBean();
                    value.setSite_id(temporaryDataList.get(m).getSite_id());
                    value.setSite_name(temporaryDataList.get(m).getSite_name());
                    value.setCart_id(temporaryDataList.get(m).getCart_id());
                    value.setMember_id(temporaryDataList.get(m).getMember_id());
                    value.setSku_id(temporaryDataList.get(m).getSku_id());
                    value.setNum(temporaryDataList.get(m).getNum());
                    value.setSku_name(temporaryDataList.get(m).getSku_name());
                    value.setSku_no(temporaryDataList.get(m).getSku_no());
                    value.setSku_spec_format(temporaryDataList.get(m).getSku_spec_format());
                    value.setPrice(temporaryDataList.get(m).getPrice());
                    value.setMarket_price(temporaryDataList.get(m).getMarket_price());
                    value.setCost_price(temporaryDataList.get(m).getCost_price());
                    value.setDiscount_price(temporaryDataList.get(m).getDiscount_price());
                    value.setPromotion_type(temporaryDataList.get(m).getPromotion_type());
                    value.setStart_time(temporaryDataList.get(m).getStart_time());
                    value.setEnd_time(temporaryDataList.get(m).getEnd_time());
                    value.setStock(temporaryDataList.get(m).getStock());
                    value.setSku_image(temporaryDataList.get(m).getSku_image());
                    value.setSku_images(temporaryDataList.get(m).getSku_images());
                    value.setWebsite_id(temporaryDataList.get(m).getWebsite_id());
                    value.setIs_own(temporaryDataList.get(m).getIs_own());
                    value.setGoods_state(temporaryDataList.get(m).getGoods_state());
                    value.setVerify_state(temporaryDataList.get(m).getVerify_state());
                    value.setVerify_state_remark(temporaryDataList.get(m).getVerify_state_remark());
                    value.setGoods_stock_alarm(temporaryDataList.get(m).getGoods_stock_alarm());
                    value.setIs_virtual(temporaryDataList.get(m).getIs_virtual());
                    value.setVirtual_indate(temporaryDataList.get(m).getVirtual_indate());
                    value.setIs_free_shipping(temporaryDataList.get(m).getIs_free_shipping());
                    value.setShipping_template(temporaryDataList.get(m).getShipping_template());
                    value.setUnit(temporaryDataList.get(m).getUnit());
                    value.setIntroduction(temporaryDataList.get(m).getIntroduction());
                    value.setKeywords(temporaryDataList.get(m).getKeywords());
                    value.setGoods_id(temporaryDataList.get(m).getGoods_id());
                    value.setShop_status(temporaryDataList.get(m).getShop_status());
                    value.setMax_buy(temporaryDataList.get(m).getMax_buy());
                    value.setMin_buy(temporaryDataList.get(m).getMin_buy());
                    value.setPurchased_num(temporaryDataList.get(m).getPurchased_num());
                    valueList.add(value);  // 集合的数据
                }
            }

            storeInformation.setData(valueList);  // 给店铺整合资料
            // valueList is never empty, since the scan over m includes row i itself; the
            // store-level fields are taken from its first goods.
            storeInformation.setUnit(valueList.get(0).getUnit());
            storeInformation.setSite_name(valueList.get(0).getSite_name());
            storeInformation.setSite_id(valueList.get(0).getSite_id());
            storeInformation.setShop_status(valueList.get(0).getShop_status());
            storeInformation.setPromotion_type(valueList.get(0).getPromotion_type());
            storeInformation.setSku_id(valueList.get(0).getSku_id());
            storeInformation.setMember_id(valueList.get(0).getMember_id());
            storeInformation.setKeywords(valueList.get(0).getKeywords());
            storeInformation.setIs_free_shipping(valueList.get(0).getIs_free_shipping());
            storeInformation.setIntroduction(valueList.get(0).getIntroduction());
            storeInformation.setCart_id(valueList.get(0).getCart_id());
            storeInformation.setData(valueList);
            System.out.println(4);
            listStore.add(storeInformation);
        }

        // 相同对象去重复
        for (int i = 0; i < listStore.size(); i++) {
            int j = i + 1;
            for (; j < listStore.size(); j++) {
                // The first store for a site_id stays, and every later store with the same site_id
                // is removed.
                if (listStore.get(i).getSite_id() == listStore.get(j).getSite_id()) {
                    listStore.remove(j);
                    j--; // 删除后下一个元素移到当前位置
                }
            }
        }
        // TotalData now names a new list; on a reload, temporaryBeanData still holds the previous
        // one for showData.
        TotalData = listStore;

        dealCom();
    }


    // 乘法
    public static Double mul(Double v1, Double v2) {
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        return b1.multiply(b2).doubleValue();
    }

    // 加法
    public static Double add(Double v1, Double v2) {
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        return b1.add(b2).doubleValue();
    }

    /**
     * 判断是否全选
     *
     * @return true--全选 , false--非全选
     */
    private boolean isAllCheck() {
        for (CartStoreBean item : TotalData) {
            if (item.getSelect_status() == false) {
                return false;
            }
        }
        return true;
    }

    /**
     * Turns a cart quantity into the count used for pricing. calculatePrice passes min_buy as
     * price, max_buy as raw_Limit_Bug and num as inputCount, and a raw_Limit_Bug of 0 means no
     * upper limit. A quantity below the minimum is raised to it, one above the limit is lowered to
     * it, and a zero quantity with a zero minimum counts as 1. Examples: (2, 10, 5) → 5, (2, 10,
     * 0) → 2, (2, 10, 12) → 10, (3, 0, 1) → 3, (0, 0, 0) → 1.
     */
    private int showNum(int price, int raw_Limit_Bug, int inputCount) {
        int number;
        if (raw_Limit_Bug != 0) { // 上限不为空的
            if (inputCount == 0) {   //当输入数量为 0
                if (price == inputCount) {
                    number = 1;    //当起购数和输入数都为0 时动态给1
                } else if (price > inputCount && price < raw_Limit_Bug) {
                    number = price;    //当起购数大于输入数,小于上限   动态更新为 起购数
                } else if (price > inputCount && price > raw_Limit_Bug) {
                    number = raw_Limit_Bug;    //当起购数大于输入数,大于上限   动态更新为 上限
                } else {
                    number = 0; // 调用方法统一照顾数量为0 的情况
                }
            } else {   // 输入数量不为0
                if (inputCount == raw_Limit_Bug) {
                    number = raw_Limit_Bug;   // 输入数量是上限
                } else if (inputCount < raw_Limit_Bug) {
                    if (price <= inputCount) {
                        number = inputCount;    //当起购数小于输入数,动态给 数量数
                    } else if (price > inputCount && price < raw_Limit_Bug) {   // 起购数介于输入数和上限之间
                        number = price;    //动态给 起购数
                    } else if (price >= raw_Limit_Bug) {  // 起购数不小于上限
                        number = raw_Limit_Bug;    //动态给 上限
                    } else {
                        number = 0; // 为0 统一给
                    }
                } else if ((inputCount > raw_Limit_Bug)) {  // 输入的大于上限
                    number = raw_Limit_Bug;    //输入数大于上限, 动态给 上限
                } else {
                    number = 0; // 为0 统一给
                }
            }
        } else {  // 上限为空的情况
            if (inputCount != 0) {  // 输入数量不为0
                if (price <= inputCount) {
                    number = inputCount;    //起购数小于输入数, 动态给 输入数
                } else if (price > inputCount) {
                    number = price;    //起购数大于输入数, 动态给 起购数
                } else { // 为0 统一给
                    number = 0; // 为0 统一给
                }
            } else {  //输入的数量为0
                if (price == inputCount) {
                    number = 1; // 动态给1
                } else if (price > inputCount) {
                    number = price;    //动态给 起购数
                } else { // 为0 统一给
                    number = 0; // 为0 统一给
                }
            }
        }
        return number;
    }

}
