/*
 * Shows an order confirmation screen for a single SKU, a set of cart items or a seckill item, and
 * submits the order. The flow starts in initData: sendOrderDetail fetches the detail, and
 * initOrderDetail renders it. While isOne is true, initOrderDetail also builds the per-shop coupon
 * JSON and calls sendCalOrderDataRequest. calProductOrderMoney merges that response into the
 * shared confirmOrderInformationBean, clears isOne and renders again. Quantity buttons, keyboard
 * close and coupon dialogs change num, couponMap or platformCouponId and start a new fetch or
 * recalculation; submitting goes through a confirm popup, gathers buyer messages, posts the order
 * and opens the payment screen. Which endpoints and parameters are used depends on skillGoods and
 * on whether cart_ids is null.
 */
package com.bx.shopMall.activity.activity_l;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.R;
import com.bx.shopMall.adapter.adapter_l.ConfirmOrderInformationLAdapter;
import com.bx.shopMall.base.BaseActivity;
import com.bx.shopMall.base.BaseNewDialog;
import com.bx.shopMall.dialog.dialog_l.OrderOperationLDialog;
import com.bx.shopMall.entity.ConfirmOrderInformationBean;
import com.bx.shopMall.entity.ConfirmOrderInformationTwoBean;
import com.bx.shopMall.entity.CouponBean;
import com.bx.shopMall.entity.CouponListBean;
import com.bx.shopMall.entity.SubmitOrderReturnBean;
import com.bx.shopMall.event.MassageEvent;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.bx.shopMall.util.SoftKeyboardStateHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.star.baselibrary.api.Constants;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.GsonUtils;
import com.star.baselibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself as the click listener for the header, address, coupon and submit views and
 * handles a "shopPayCallback" MessageEvent. Most fields below are shared between the network
 * callbacks, so each handler reads and writes them directly rather than passing values along.
 */
public class ConfirmOrderInformationLActivity extends BaseActivity implements View.OnClickListener, IEventBus {

    private ConstraintLayout titleBar;
    private ImageView imgBack;
    private ConstraintLayout clOrderStatus;
    private ConstraintLayout clShippingAddress;
    private TextView tvName;
    private TextView tvPhoneNumber;
    private TextView tvAddress;
    private LinearLayout llNoAddress;
    private RecyclerView rvOrderItemList;
    TextView tvSubtotalNum;
    TextView tvPurchaseQuantityNum;
    TextView tvAmountGoodsNum;
    TextView tvShippingNum;
    private ConstraintLayout clPlatformCoupon;
    TextView tvCouponNum;
    private ConstraintLayout clShopCoupon;
    private TextView tvSubmitOrders;
    TextView tvBottonSubtotal;
    TextView tvBottonPurchaseQuantity;

    private ConfirmOrderInformationLAdapter confirmOrderInformationLAdapter;
    private OrderOperationLDialog orderOperationLDialog;
    /**
     * JSON object keyed by shop site id string, each value a CouponBean with coupon_id and
     * coupon_money or an empty string for no coupon. It is sent as the "coupon" parameter on
     * non-seckill recalculation and on submit, and is rebuilt from couponMap in initOrderDetail
     * and in the shop coupon dialog callback.
     */
    private String couponJson = "";
    /**
     * Selected platform coupon id as a string; empty means none, which is also what a dialog
     * selection of -1 sets.
     */
    private String platformCouponId = "";
    /**
     * JSON of buyer messages keyed by site id, filled by getAdapterMessage just before
     * getSubmitOrder reads it.
     */
    private String clientMessages = "";

    /**
     * Set by the plus and minus buttons so the next calProductOrderMoney copies the response's
     * goods_num into the first shop and its first goods entry; cleared there after the copy.
     */
    private boolean isAddLess = false;
    /**
     * Set once a shop coupon row is tapped. From then on calProductOrderMoney replaces the bean's
     * shop list with the response's when touchGoodsListNum is set and the response has shops.
     * Nothing in this class resets it.
     */
    private boolean isCoupon = false;
    /**
     * Adapter position of the last tapped shop row, or -1 before any row child has been tapped.
     */
    private int touchGoodsListNum = -1;
    /**
     * Gate for the first render after a detail fetch. While true, initOrderDetail takes the
     * quantity labels from the detail, rebuilds couponMap and requests a recalculation.
     * calProductOrderMoney clears it before rendering again, so that second render does not
     * request another recalculation and the two methods do not call each other without end. The
     * plus, minus and keyboard handlers set it back to true before refetching.
     */
    private boolean isOne = true;
    /**
     * SKU id from the "selectSkuId" extra as a string; in seckill mode it is sent as
     * seckill_goods_id.
     */
    private String sku_id = "";
    /**
     * Quantity sent with the requests; -1 when the "selectNum" extra is absent. Overwritten from
     * the tapped row, by the plus and minus buttons, and from the adapter on keyboard close and in
     * its callback.
     */
    int num = 0;
    private int isLive = 0;
    /**
     * Null selects the single-SKU path in every non-seckill request; non-null sends these ids with
     * an empty sku_id.
     */
    private String cart_ids = "";
    private String orderNumber = "";
    private String anchorId = "";
    /**
     * Order ids from the submit response; only the first is passed on to the payment screen.
     */
    private List<String> returnOrderId = new ArrayList<>();
    /**
     * Shared order detail. Replaced on each detail fetch and patched in place by
     * calProductOrderMoney; initOrderDetail renders from it and createOrderAction reads its
     * pay_money.
     */
    private ConfirmOrderInformationBean confirmOrderInformationBean;
    /**
     * Data handed to OrderOperationLDialog. The platform coupon list is set on every detail fetch,
     * while the coupon list, express types and manjian rule list are copied from whichever shop
     * row was tapped last.
     */
    private CouponListBean couponListBean = new CouponListBean();
    /**
     * Shop list indexed by adapter position in the row click handler. It comes from the detail
     * fetch and is replaced by each recalculation response that lists shops, always together with
     * the bean's list that feeds the adapter.
     */
    private List<ConfirmOrderInformationBean.ShopGoodsListAppBean> shopGoodsListApp;
    private TextView tvVipDeductMoney;
    private ConstraintLayout clVip;
    /**
     * Site id string to CouponBean or "". A shop whose coupon list is non-null but empty gets no
     * key, so a later dialog pick for that shop changes nothing.
     */
    private Map<String, Object> couponMap = new HashMap<>();
    /**
     * Purchase limits, filled only when the order is not from the cart and has exactly one shop
     * holding one goods entry. When empty, the plus button has no stock or maximum check and the
     * minus button stops at 1.
     */
    private List<ConfirmOrderInformationBean.ShopGoodsListAppBean.LimitPurchaseAppBeanXX> limitPurchaseAppList = new ArrayList<>();

    private SoftKeyboardStateHelper softKeyboardStateHelper;
    /**
     * True for a seckill order. Switches all four request methods to the seckill endpoints; only
     * the seckill submit sends coupon, platform coupon and buyer message data.
     */
    private boolean skillGoods = false;
    /**
     * Set after every successful detail fetch so the next showDialog creates a new
     * OrderOperationLDialog; showDialog clears it again.
     */
    private boolean initDialogFlag = false;

    @Override
    protected int initContentView() {
        return R.layout.activity_confirm_order_information;
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar = findViewById(R.id.title_bar);
        imgBack = findViewById(R.id.img_back);
        clOrderStatus = findViewById(R.id.cl_order_status);
        clShippingAddress = findViewById(R.id.cl_shipping_address);
        tvName = findViewById(R.id.tv_name);
        tvPhoneNumber = findViewById(R.id.tv_phone_number);
        tvAddress = findViewById(R.id.tv_address);
        rvOrderItemList = findViewById(R.id.rv_order_item_list);
        tvSubtotalNum = findViewById(R.id.tv_subtotal_num);
        tvPurchaseQuantityNum = findViewById(R.id.tv_purchase_quantity_num);
        tvAmountGoodsNum = findViewById(R.id.tv_amount_goods_num);
        tvShippingNum = findViewById(R.id.tv_shipping_num);
        clPlatformCoupon = findViewById(R.id.cl_platform_coupon);
        tvCouponNum = findViewById(R.id.tv_coupon_num);
        clShopCoupon = findViewById(R.id.cl_shop_coupon);
        tvSubmitOrders = findViewById(R.id.tv_submit_orders);
        tvBottonSubtotal = findViewById(R.id.tv_botton_subtotal);
        tvBottonPurchaseQuantity = findViewById(R.id.tv_botton_purchase_quantity);
        llNoAddress = findViewById(R.id.ll_no_address);
        clVip = findViewById(R.id.clVip);
        tvVipDeductMoney = findViewById(R.id.tvVipDeductMoney);

        // 初始化沉浸式
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white)
                .titleBarMarginTop(titleBar).navigationBarDarkIcon(true).init();

        tvSubmitOrders.setOnClickListener(this);
        clShopCoupon.setOnClickListener(this);
        tvCouponNum.setOnClickListener(this);
        clPlatformCoupon.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        clShippingAddress.setOnClickListener(this);
        llNoAddress.setOnClickListener(this);

        clOrderStatus.setVisibility(View.GONE);
        anchorId = getIntent().getStringExtra("anchorId");
        // getIntExtra falls back to -1, so a missing extra gives the string "-1" rather than null.
        sku_id = String.valueOf(getIntent().getIntExtra("selectSkuId", -1));
        num = getIntent().getIntExtra("selectNum", -1);
        isLive = getIntent().getIntExtra("islive", 0);
        skillGoods = getIntent().getBooleanExtra("skillGoods",false);

        // getStringExtra returns null when the extra is absent, which is what every cart_ids !=
        // null check below relies on.
        cart_ids = getIntent().getStringExtra("10X101");

        LinearLayoutManager linearLayoutManage = new LinearLayoutManager(this);
        // The callback receives the row index and the new count. num is then read from the adapter
        // itself, and getOrderMoney refreshes the totals without refetching the detail.
        confirmOrderInformationLAdapter = new ConfirmOrderInformationLAdapter(this,
                (touchGoodsListNum, goodsNum) -> {
            tvBottonPurchaseQuantity.setText(getString(R.string.goods_order_confirm_num, goodsNum + ""));
            tvPurchaseQuantityNum.setText(getString(R.string.goods_order_confirm_num,
                    goodsNum + ""));
            num = confirmOrderInformationLAdapter.getGoodsNum();

            getOrderMoney();
        });

        // The adapter is attached later in initOrderDetail, once data has arrived.
        rvOrderItemList.setLayoutManager(linearLayoutManage);

        // Watches the root layout so that closing the keyboard can trigger a refetch; the listener
        // itself is added in initListener.
        softKeyboardStateHelper = new SoftKeyboardStateHelper(findViewById(R.id.cl_all_info));
    }

    //获取最新订单总金额
    private void getOrderMoney(){
        // Uses the same parameters as sendCalOrderDataRequest, including its seckill branch, but
        // writes the totals straight to the labels instead of into the bean.
        Map<String, Object> map = new HashMap<>();
        if (skillGoods) {
            map.put("seckill_goods_id", sku_id);
        } else if (cart_ids != null) {
            map.put("sku_id", "");
            map.put("cart_ids", cart_ids);
        } else {
            map.put("sku_id", sku_id);
            map.put("cart_ids", "");
        }
        map.put("num", num);
        if (!skillGoods) {
            map.put("coupon", couponJson);
            map.put("delivery", "");
            map.put("platform_coupon_id", platformCouponId);
        }
        NetObserver<BaseResponse<ConfirmOrderInformationTwoBean>> observer = new NetObserver<BaseResponse<ConfirmOrderInformationTwoBean>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<ConfirmOrderInformationTwoBean> bean) {
                ConfirmOrderInformationTwoBean data = bean.getData();
                tvBottonSubtotal.setText("" + data.getPay_money());
                tvBottonPurchaseQuantity.setText(getString(R.string.goods_order_confirm_num,
                        data.getGoods_num() + ""));
                tvAmountGoodsNum.setText(getString(R.string.goods_product_money,
                        data.getGoods_money() + ""));
                tvShippingNum.setText(getString(R.string.goods_product_money,
                        data.getDelivery_money() + ""));
                tvCouponNum.setText("-" + getString(R.string.goods_product_money,
                        data.getPlatform_coupon_money() + ""));
                tvPurchaseQuantityNum.setText(getString(R.string.goods_order_confirm_num,
                        data.getGoods_num() + ""));
                tvSubtotalNum.setText(data.getOrder_money() + "");

                // The VIP row is recomputed from this response's shops, not from the bean.
                calVipDeductMoney(bean.getData().getShop_goods_list_app());
            }

            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onError(int code, String msg) {
                // Errors are only logged; the labels keep their last values.
                Log.e("calOrderData", "onSuccess-------->" + msg);
            }
        };
        // The seckill endpoint receives only seckill_goods_id and num, so coupon choices do not
        // reach it here.
        if (skillGoods) {
            AppApiService.getInstance().calSkillOrderData(map, observer);
        } else {
            AppApiService.getInstance().calOrderData(map, observer);
        }
    }

    /**
     * Sums each shop's total_vip_deduct_money, skipping empty strings and "0", and shows the VIP
     * row only when the sum is positive. For example "1.5" and "2" give 3.5, shown as "-" plus the
     * money-formatted "3.5"; "0.00" is parsed and adds 0. A non-numeric string makes
     * Double.parseDouble throw NumberFormatException.
     */
    private void calVipDeductMoney(List<ConfirmOrderInformationBean.ShopGoodsListAppBean> shopList) {
        double vipDeductMoney = 0;
        for (ConfirmOrderInformationBean.ShopGoodsListAppBean shopBean : shopList) {
            String totalVipDeductMoney = shopBean.getTotal_vip_deduct_money();
            if (!TextUtils.isEmpty(totalVipDeductMoney) && !"0".equals(totalVipDeductMoney)) {
                vipDeductMoney += Double.parseDouble(totalVipDeductMoney);
            }
        }
        if(vipDeductMoney > 0){
            clVip.setVisibility(View.VISIBLE);
            tvVipDeductMoney.setText("-" + getString(R.string.goods_product_money,
                    vipDeductMoney + ""));
        }else{
            clVip.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // First fetch of the order detail; everything else on the screen follows from its
        // response.
        sendOrderDetail(skillGoods);
    }

    /**
     * Seckill mode calls skillPayment with seckill_goods_id and num; otherwise getWaitPayOrderInfo
     * gets either cart_ids or sku_id and num. Both success handlers store the bean and its shop
     * list, hand the platform coupons to couponListBean, mark the dialog for rebuild and call
     * initOrderDetail. Errors show the server message as a toast.
     */
    private void sendOrderDetail(boolean isSkillGoods){
        Map<String, Object> map = new HashMap<>();
        if(isSkillGoods){
            map.put("seckill_goods_id", sku_id);
            map.put("num", num);
            AppApiService.getInstance().skillPayment(map, new NetObserver<BaseResponse<ConfirmOrderInformationBean>>(this, false) {
                @Override
                public void onSuccess(BaseResponse<ConfirmOrderInformationBean> bean) {
                    initDialogFlag = true;

                    confirmOrderInformationBean = bean.getData();

                    shopGoodsListApp = bean.getData().getShop_goods_list_app();

                    couponListBean.setPlatformCouponListBean(confirmOrderInformationBean.getPlatform_coupon_list());
                    initOrderDetail();
                }

                @Override
                public void disposable(Disposable d) {

                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtils.showLong(msg);
                }
            });
        }else {
            // In cart mode num goes out as an empty string rather than the count.
            if (cart_ids != null) {
                map.put("sku_id", "");
                map.put("num", "");
                map.put("cart_ids", cart_ids);
            } else {
                map.put("sku_id", sku_id);
                map.put("num", num);
                map.put("cart_ids", "");
            }

            AppApiService.getInstance().getWaitPayOrderInfo(map, new NetObserver<BaseResponse<ConfirmOrderInformationBean>>(this, false) {
                @Override
                public void onSuccess(BaseResponse<ConfirmOrderInformationBean> bean) {
                    initDialogFlag = true;

                    confirmOrderInformationBean = bean.getData();
                    shopGoodsListApp = bean.getData().getShop_goods_list_app();
                    couponListBean.setPlatformCouponListBean(confirmOrderInformationBean.getPlatform_coupon_list());

                    initOrderDetail();
                }

                @Override
                public void disposable(Disposable d) {

                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtils.showLong(msg);
                }
            });
        }
    }

    /**
     * Renders confirmOrderInformationBean: address block, money labels, shop list and VIP row.
     * Does nothing while the bean is null. Runs after each detail fetch and again after each
     * recalculation; isOne decides which of the two it is.
     */
    private void initOrderDetail() {
        if (confirmOrderInformationBean != null) {
            // With no address the text views are cleared, and the submit handler treats empty
            // address text as a missing address.
            if (confirmOrderInformationBean.getMember_address() == null) {
                llNoAddress.setVisibility(View.VISIBLE);
                clShippingAddress.setVisibility(View.GONE);
                tvAddress.setText("");
                tvPhoneNumber.setText("");
                tvName.setText("");

            } else {
                llNoAddress.setVisibility(View.GONE);
                clShippingAddress.setVisibility(View.VISIBLE);
                tvName.setText(confirmOrderInformationBean.getMember_address().getName());
                tvPhoneNumber.setText(confirmOrderInformationBean.getMember_address().getMobile());
                // The shown address joins full_address and address with no separator, and this
                // same text is sent as member_address on submit.
                tvAddress.setText(confirmOrderInformationBean.getMember_address().getFull_address() +
                        confirmOrderInformationBean.getMember_address().getAddress());
            }

            tvAmountGoodsNum.setText(getString(R.string.goods_product_money,
                    confirmOrderInformationBean.getGoods_money() + ""));
            tvShippingNum.setText(getString(R.string.goods_product_money,
                    confirmOrderInformationBean.getDelivery_money() + ""));
            tvCouponNum.setText("-" + getString(R.string.goods_product_money,
                    confirmOrderInformationBean.getPlatform_coupon_money() + ""));
            tvBottonSubtotal.setText("" + confirmOrderInformationBean.getPay_money());
            // pay_money goes to the bottom bar and order_money to the subtotal row, both taken
            // from whatever the bean holds after the last fetch or merge.
            tvSubtotalNum.setText("" + confirmOrderInformationBean.getOrder_money());

            // Quantity labels come from the detail only on a first render; the render after
            // recalculation leaves them as they were.
            if (isOne) {
                tvBottonPurchaseQuantity.setText(getString(R.string.goods_order_confirm_num,
                        confirmOrderInformationBean.getGoods_num() + ""));
                tvPurchaseQuantityNum.setText(getString(R.string.goods_order_confirm_num,
                        confirmOrderInformationBean.getGoods_num() + ""));
            }
            // This local list shadows the field of the same name; it is the bean's current list.
            List<ConfirmOrderInformationBean.ShopGoodsListAppBean> shopGoodsListApp = confirmOrderInformationBean.getShop_goods_list_app();
            // setNewData and setAdapter run on every render, so the list always shows the bean's
            // current shops.
            confirmOrderInformationLAdapter.setNewData(confirmOrderInformationBean.getShop_goods_list_app());
            rvOrderItemList.setAdapter(confirmOrderInformationLAdapter);

            limitPurchaseAppList.clear();

            // setShowAddNum(true) and the limit list apply only on the non-cart path. For example,
            // one shop with one goods whose limit list starts with min_buy 2 and max_buy 5 puts
            // that list into limitPurchaseAppList; two shops, or one shop with two goods, leave it
            // empty.
            if (cart_ids == null) {
                confirmOrderInformationLAdapter.setShowAddNum(true);

                if (shopGoodsListApp != null && shopGoodsListApp.size() > 0) {
                    if (shopGoodsListApp.size() == 1) {

                        ConfirmOrderInformationBean.ShopGoodsListAppBean shopGoodsListAppBean = shopGoodsListApp.get(0);

                        if (shopGoodsListApp.get(0).getGoods_list().size() > 0) {
                            if (shopGoodsListAppBean.getGoods_list().size() == 1) {
                                if (shopGoodsListAppBean.getLimit_purchase_app() != null)
                                    limitPurchaseAppList.addAll(shopGoodsListAppBean.getLimit_purchase_app());
                            }
                        }
                    }
                }
            }

            confirmOrderInformationLAdapter.notifyDataSetChanged();

            // Each shop starts with its first listed coupon. For example, site id 12 with coupons
            // [A, B] maps "12" to A's id and money, a shop with a null list maps to "", and a shop
            // with an empty list gets no key.
            if (isOne) {
                couponMap.clear();
                for (ConfirmOrderInformationBean.ShopGoodsListAppBean item : confirmOrderInformationBean.getShop_goods_list_app()) {
                    if (item.getCoupon_list() != null) {
                        if (item.getCoupon_list().size() > 0) {
                            CouponBean couponBean = new CouponBean();
                            ConfirmOrderInformationBean.ShopGoodsListAppBean.CouponListBeanX couponListBean = item.getCoupon_list().get(0);
                            couponBean.setCoupon_id(couponListBean.getCoupon_id());
                            couponBean.setCoupon_money(couponListBean.getMoney());
                            couponMap.put(item.getSite_id() + "", couponBean);
                        }
                    } else {
                        couponMap.put(item.getSite_id() + "", "");
                    }
                }

                // Serialised before the request so sendCalOrderDataRequest sends these defaults.
                couponJson = (new Gson()).toJson(couponMap);

                sendCalOrderDataRequest();
            }
            // Runs on every render, including the one after recalculation.
            calVipDeductMoney(confirmOrderInformationBean.getShop_goods_list_app());
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Handles the row children: shop coupon, delivery info, minus and plus. Every tap first
        // loads the tapped shop's coupon, express and manjian data into couponListBean, takes num
        // from the row and records its position; only then does the switch decide what to do.
        confirmOrderInformationLAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                ConfirmOrderInformationBean.ShopGoodsListAppBean item = confirmOrderInformationLAdapter.getItem(position);
                // Indexes shopGoodsListApp by adapter position, so it must list the same shops in
                // the same order as the adapter data; both are set from the same response.
                couponListBean.setCouponListBean(shopGoodsListApp.get(position).getCoupon_list());
                couponListBean.setExpressTypeBean(shopGoodsListApp.get(position).getExpress_type());
                couponListBean.setManjianRuleListBean(shopGoodsListApp.get(position).getManjian_rule_list());
                // num follows the tapped row's goods_num, so the plus and minus checks below use
                // that row's count.
                num = item.getGoods_num();
                touchGoodsListNum = position;

                switch (view.getId()) {
                    case R.id.cl_shop_coupon:
                        // isCoupon is set only here and affects every later calProductOrderMoney.
                        isCoupon = true;
                        showDialog(2, couponListBean, item.getSite_id());

                        break;
                    case R.id.cl_delivery_info:
                        // The delivery dialog gets -1 as the site id.
                        showDialog(1, couponListBean, -1);
                        break;
                    // With min_buy 0 the floor is 1. Otherwise the decrement is blocked when num
                    // equals min_buy. For example, min_buy 3 and num 3 blocks; num 4 goes down to 3.
                    case R.id.img_less:

                        if (limitPurchaseAppList.size() > 0) {
                            int islessNum = limitPurchaseAppList.get(0).getMin_buy();

                            if (islessNum == 0) {
                                if (num == 1) {
                                    ToastUtils.showLong(R.string.toast_buy_num_than_min);
                                    return;
                                }
                            } else {
                                if (islessNum == num) {
                                    ToastUtils.showLong(R.string.toast_buy_num_than_min);
                                    return;
                                }
                            }
                        } else if (num <= 1) {
                            ToastUtils.showLong(R.string.toast_buy_num_than_min);
                            return;
                        }

                        // The labels change at once; isAddLess makes the following recalculation
                        // write the returned goods_num back into the first shop.
                        isAddLess = true;
                        num--;
                        tvBottonPurchaseQuantity.setText(getString(R.string.goods_order_confirm_num,
                                num + ""));
                        tvPurchaseQuantityNum.setText(getString(R.string.goods_order_confirm_num,
                                num + ""));

                        // The refetched detail is treated as a first render: quantity labels come
                        // from the detail, coupons reset to each shop's first, and a recalculation
                        // follows.
                        isOne = true;
                        sendOrderDetail(skillGoods);
                        break;
                    case R.id.img_add:

                        // Stock comes from the row's first goods entry. With min_buy and max_buy
                        // both 0 only stock caps the count; otherwise stock is checked first, then
                        // max_buy. For example, with stock 8 and max_buy 5, num 5 shows the
                        // maximum toast and num 4 goes up to 5; with stock 3 and num 3 the stock
                        // toast wins. Both checks compare for equality only.
                        int stockNum = item.getGoods_list().get(0).getStock();

                        if (limitPurchaseAppList.size() > 0) {
                            ConfirmOrderInformationBean.ShopGoodsListAppBean.LimitPurchaseAppBeanXX limitPurchaseAppFirst = limitPurchaseAppList.get(0);
                            int isAddNum = limitPurchaseAppFirst.getMin_buy();
                            int maxAddNum = limitPurchaseAppFirst.getMax_buy();
                            if (isAddNum == 0 && maxAddNum == 0) {
                                if (stockNum == num) {
                                    ToastUtils.showLong(R.string.toast_more_than_stock_1);
                                    return;
                                }
                            } else {
                                if (stockNum == num) {
                                    ToastUtils.showLong(R.string.toast_more_than_stock_1);
                                    return;
                                } else {
                                    if (maxAddNum == num) {
                                        ToastUtils.showLong(R.string.toast_buy_num_lesss_max);
                                        return;
                                    }
                                }
                            }
                        }

                        isAddLess = true;
                        num++;
                        tvBottonPurchaseQuantity.setText(getString(R.string.goods_order_confirm_num,
                                num + ""));
                        tvPurchaseQuantityNum.setText(getString(R.string.goods_order_confirm_num,
                                num + ""));

                        // Same refetch sequence as the minus button.
                        isOne = true;
                        sendOrderDetail(skillGoods);
                        break;
                }
            }
        });

        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeight) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                if (confirmOrderInformationLAdapter != null) {
                    // Only when the adapter reports edit type 1 does closing the keyboard copy the
                    // adapter's count into num and the labels and refetch with isOne set; other
                    // edit types change nothing.
                    if (confirmOrderInformationLAdapter.getEditType() == 1) {
                        tvBottonPurchaseQuantity.setText(getString(R.string.goods_order_confirm_num, confirmOrderInformationLAdapter.getGoodsNum() + ""));
                        tvPurchaseQuantityNum.setText(getString(R.string.goods_order_confirm_num, confirmOrderInformationLAdapter.getGoodsNum() + ""));
                        num = confirmOrderInformationLAdapter.getGoodsNum();
                        isOne = true;
                        sendOrderDetail(skillGoods);
                    }
                }
            }
        });
    }


    /**
     * Attaches the selection listener to the current dialog instance. Shop coupon picks update
     * couponMap and platform coupon picks update platformCouponId; both then recalculate totals
     * without refetching the detail.
     */
    private void iniDialogListener() {
        if (orderOperationLDialog != null) {
            orderOperationLDialog.setOrderOperationListener(new OrderOperationLDialog.onOrderOperationListener() {
                @Override
                public void onShopCouponDialogListener(int couponId, String couponMoney, int siteId) {
                    CouponBean couponBean = new CouponBean();
                    couponBean.setCoupon_id(couponId);
                    couponBean.setCoupon_money(couponMoney);

                    // Only an existing key for the site is updated, so a shop absent from
                    // couponMap ignores the pick; couponId -1 sets the shop back to "".
                    for (Map.Entry<String, Object> item : couponMap.entrySet()) {
                        if (item.getKey().equals(siteId + "")) {
                            if (couponId == -1) {
                                item.setValue("");
                            } else {
                                item.setValue(couponBean);
                            }

                        }
                    }

                    // The recalculation reads couponJson, so it is re-serialised first; the
                    // seckill recalculation does not send it.
                    couponJson = (new Gson()).toJson(couponMap);
                    sendCalOrderDataRequest();
                }

                @Override
                public void onPlatformCouponListener(int couponId) {
                    if (couponId == -1) {
                        platformCouponId = "";
                    } else {
                        platformCouponId = couponId + "";
                    }

                    sendCalOrderDataRequest();
                }
            });
        }
    }

    /**
     * Collects each shop's buyer message as JSON keyed by site id string, then submits. The row for
     * shop i is looked up by adapter position; a row that is not laid out gives an empty message.
     */
    private void getAdapterMessage() {
        if (confirmOrderInformationLAdapter != null) {
            List<ConfirmOrderInformationBean.ShopGoodsListAppBean> shopGoodsListAppBeanList = confirmOrderInformationLAdapter.getData();
            Map<String, String> textEditMap = new HashMap<>();
            for (int i = 0; i < shopGoodsListAppBeanList.size(); i++) {
                // The cast needs each row's root view to be a ConstraintLayout, otherwise it
                // throws ClassCastException.
                ConstraintLayout viewGroup = (ConstraintLayout) rvOrderItemList.getLayoutManager().findViewByPosition(i);
                EditText editText = viewGroup == null ? null : viewGroup.<EditText>findViewById(R.id.et_input_mess);
                textEditMap.put(String.valueOf(shopGoodsListAppBeanList.get(i).getSite_id()), editText == null ? "" : editText.getText().toString());
            }

            clientMessages = (new Gson()).toJson(textEditMap);
            // Submits right after serialising, since getSubmitOrder reads clientMessages.
            getSubmitOrder();
        }


    }

    /**
     * Callers pass type 1 from the delivery row, 2 from a shop coupon row and 3 from the platform
     * coupon row, with the site id only for type 2. A new instance is made when none exists or
     * after a detail fetch. If the instance is already added it is dismissed instead of shown, so
     * the same call toggles it.
     */
    private void showDialog(int type, CouponListBean couponListBean, int siteId) {
        if (orderOperationLDialog == null || initDialogFlag) {
            orderOperationLDialog = new OrderOperationLDialog();
            initDialogFlag = false;
        }
        if (orderOperationLDialog.isAdded()) {
            orderOperationLDialog.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            bundle.putSerializable("datas", couponListBean);
            bundle.putInt("siteId", siteId);
            orderOperationLDialog.setArguments(bundle);
            orderOperationLDialog.show(getSupportFragmentManager(), "OrderOperationDialog",
                    true);
        }
        // Runs after both show and dismiss, so a newly created instance gets the listener too.
        iniDialogListener();
    }

    /**
     * Confirming calls getAdapterMessage, which gathers messages and submits, then closes the
     * popup; tv_close is registered as the cancel view.
     */
    private void showConfirmOrderDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_order, null);
        TextView tvCancel = view.findViewById(R.id.tv_close);
        TextView tvCofirm = view.findViewById(R.id.tv_sure);

        BaseNewDialog.Companion.getInstance().isCancelable(true)
                .setWindow(0.9, 0.4)
                .setLayoutView(view)
                .setOnSureClickListener(tvCofirm, new BaseNewDialog.OnSureClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        getAdapterMessage();
                        dialog.dismiss();
                    }
                })
                .setOnCancelClickListener(tvCancel)
                .showCenter();
    }

    /**
     * Seckill orders go to getSkillSubmitOrder with seckill_goods_id; other orders go to
     * getSubmitOrder with cart_ids or sku_id plus the live-shopping fields. Only code 0 with
     * non-null data proceeds to createOrderAction; errors are toasted, and a success callback with
     * another code does nothing.
     */
    private void getSubmitOrder() {
        Map<String, Object> map = new HashMap<>();
        if(skillGoods){
            map.put("seckill_goods_id", sku_id);
            map.put("cart_ids", "");
            map.put("num", num);
            // member_address is the displayed address text, not an id.
            map.put("member_address", tvAddress.getText().toString());
            map.put("coupon", couponJson);
            map.put("platform_coupon_id", platformCouponId);
            map.put("buyer_message", clientMessages);

            AppApiService.getInstance().getSkillSubmitOrder(map, new NetObserver<BaseResponse>(this, false) {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    if (baseResponse.getCode() == 0) {
                        if(baseResponse.getData() != null){
                            createOrderAction(baseResponse);
                        }
                    }
                }

                @Override
                public void disposable(Disposable d) {

                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtils.showLong(msg);
                }
            });
        }else {
            if (cart_ids != null) {
                map.put("sku_id", "");
                map.put("cart_ids", cart_ids);
            } else {
                map.put("sku_id", sku_id);
                map.put("cart_ids", "");
            }
            map.put("num", num);
            map.put("member_address", tvAddress.getText().toString());
            map.put("coupon", couponJson);
            map.put("platform_coupon_id", platformCouponId);

            // A non-empty anchorId marks a live-shopping order: is_live_shopping "1" and anchor_id
            // set to that id. A null or empty anchorId sends both as empty strings.
            String islive = "";
            String islivezhibo = "";
            if (anchorId != null && !anchorId.equals("")) {
                islivezhibo = anchorId;
                islive = "1";
            }
            map.put("is_live_shopping", islive);
            map.put("anchor_id", islivezhibo);
            map.put("buyer_message", clientMessages);

            AppApiService.getInstance().getSubmitOrder(map, new NetObserver<BaseResponse>(this, false) {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    if (baseResponse.getCode() == 0) {
                        if(baseResponse.getData() != null){
                            createOrderAction(baseResponse);
                        }
                    }
                }

                @Override
                public void disposable(Disposable d) {

                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtils.showLong(msg);
                }
            });
        }
    }

    /**
     * Converts the untyped data into SubmitOrderReturnBean with a JSON round trip and posts an
     * UPDATED_SHOP_CAR MessageEvent. It then opens PayMethodLActivity with the bean's last
     * pay_money, order type "qrdd", the first order id, the out_trade_no and isLive, and closes
     * this screen.
     */
    private void createOrderAction(BaseResponse baseResponse) {
        SubmitOrderReturnBean submitOrderReturnBean = GsonUtils.fromJson(GsonUtils.toJson(baseResponse.getData()), SubmitOrderReturnBean.class);

        MessageEvent messageEvent = new MessageEvent(MassageEvent.UPDATED_SHOP_CAR);
        EventBus.getDefault().post(messageEvent);

        returnOrderId = submitOrderReturnBean.getOrderIdArr();
        orderNumber = submitOrderReturnBean.getOutTradeNo();

        Intent intent = new Intent(ConfirmOrderInformationLActivity.this, PayMethodLActivity.class);
        intent.putExtra("payMoney", confirmOrderInformationBean.getPay_money() + "");
        intent.putExtra("orderType", "qrdd");
        // Integer.valueOf throws NumberFormatException when the first id is not a decimal integer,
        // and get(0) throws on an empty list.
        intent.putExtra("orderId", Integer.valueOf(returnOrderId.get(0)));
        intent.putExtra("outTradeNo", orderNumber);
        intent.putExtra("isLive", isLive);
        startActivity(intent);
        finish();
    }

    /**
     * Recalculates totals without refetching the detail. Seckill mode posts only seckill_goods_id
     * and num to calSkillOrderData. Otherwise calOrderData gets cart_ids or sku_id, the numeric
     * num, couponJson, an empty delivery and platformCouponId. Both pass the data to
     * calProductOrderMoney, and errors are ignored, so the bean and labels stay as they were.
     */
    void sendCalOrderDataRequest() {
        Map<String, Object> map = new HashMap<>();
        if(skillGoods){
            map.put("seckill_goods_id", sku_id);
            map.put("num", num);
            AppApiService.getInstance().calSkillOrderData(map, new NetObserver<BaseResponse<ConfirmOrderInformationTwoBean>>(this, false) {
                @Override
                public void onSuccess(BaseResponse<ConfirmOrderInformationTwoBean> bean) {
                    ConfirmOrderInformationTwoBean data = bean.getData();
                    calProductOrderMoney(data);
                }

                @Override
                public void disposable(Disposable d) {

                }

                @Override
                public void onError(int code, String msg) {

                }
            });
        }else {
            if (cart_ids != null) {
                map.put("sku_id", "");
                map.put("cart_ids", cart_ids);
            } else {
                map.put("sku_id", sku_id);
                map.put("cart_ids", "");
            }
            map.put("num", num);
            map.put("coupon", couponJson);
            map.put("delivery", "");
            map.put("platform_coupon_id", platformCouponId);

            AppApiService.getInstance().calOrderData(map, new NetObserver<BaseResponse<ConfirmOrderInformationTwoBean>>(this, false) {
                @Override
                public void onSuccess(BaseResponse<ConfirmOrderInformationTwoBean> bean) {
                    ConfirmOrderInformationTwoBean data = bean.getData();
                    calProductOrderMoney(data);
                }

                @Override
                public void disposable(Disposable d) {

                }

                @Override
                public void onError(int code, String msg) {

                }
            });
        }
    }

    /**
     * Merges a recalculation into the bean. Money fields, address and account are always copied;
     * the first shop's quantity is copied after a plus or minus tap; the response's shop list
     * replaces the bean's whenever it has shops. It then clears isOne and re-renders through
     * initOrderDetail. A null response skips the merge but still clears isOne and re-renders.
     */
    private void calProductOrderMoney(ConfirmOrderInformationTwoBean couponOrder) {
        if (couponOrder != null) {
            confirmOrderInformationBean.setGoods_money(couponOrder.getGoods_money());
            confirmOrderInformationBean.setDelivery_money(couponOrder.getDelivery_money());
            confirmOrderInformationBean.setPlatform_coupon_money(couponOrder.getPlatform_coupon_money());
            confirmOrderInformationBean.setPay_money(couponOrder.getPay_money());
            confirmOrderInformationBean.setOrder_money(couponOrder.getOrder_money());
            // Address is replaced from the response as well; after returning from
            // ShippingAddressLActivity, this recalculation is what updates the address block.
            confirmOrderInformationBean.setMember_address(couponOrder.getMember_address());
            confirmOrderInformationBean.setMember_account(couponOrder.getMember_account());

            if (isAddLess) {
                if ( couponOrder != null && confirmOrderInformationBean.getShop_goods_list_app() != null) {
                    // For example, a plus tap from 2 to 3 answered with goods_num 3 writes 3 into
                    // shop 0 and its first goods entry, whichever row was tapped.
                    confirmOrderInformationBean.getShop_goods_list_app().get(0).setGoods_num(couponOrder.getGoods_num());
                    confirmOrderInformationBean.getShop_goods_list_app().get(0).getGoods_list().get(0).setNum(couponOrder.getGoods_num());

                    isAddLess = false;
                }
            }
            if (isCoupon) {
                if (touchGoodsListNum != -1) {
                    if ( couponOrder != null
                            && couponOrder.getShop_goods_list_app() != null
                            && couponOrder.getShop_goods_list_app().size() > 0)
                        confirmOrderInformationBean.setShop_goods_list_app(couponOrder.getShop_goods_list_app());
                }
            }

            if (couponOrder.getShop_goods_list_app() != null && couponOrder.getShop_goods_list_app().size() > 0) {
                for (int i = 0; i < couponOrder.getShop_goods_list_app().size(); i++) {
                    // isOne is cleared inside the first pass, so only shop 0 gets its first coupon
                    // and first delivery type marked as clicked. If the response lists no shops,
                    // isOne is cleared below before the render.
                    if (isOne) {
                        ConfirmOrderInformationBean.ShopGoodsListAppBean shopGoodsListAppBean = couponOrder.getShop_goods_list_app().get(i);
                        if (shopGoodsListAppBean.getCoupon_list() != null) {
                            if (shopGoodsListAppBean.getCoupon_list().size() > 0) {
                                shopGoodsListAppBean.getCoupon_list().get(0).setClick(true);
                            }
                        }
                        if (shopGoodsListAppBean.getExpress_type() != null) {
                            if (shopGoodsListAppBean.getExpress_type().size() > 0) {
                                shopGoodsListAppBean.getExpress_type().get(0).setClick(true);
                            }
                        }
                        isOne = false;
                    }
                }
                // The response's shops replace shopGoodsListApp, which the row click handler
                // indexes by position. The response's list also replaces the bean's list.
                shopGoodsListApp = couponOrder.getShop_goods_list_app();
                // The bean's list and shopGoodsListApp now point at the same response list that
                // the re-render hands to the adapter.
                confirmOrderInformationBean.setShop_goods_list_app(couponOrder.getShop_goods_list_app());

            }
        }

        isOne = false;
        initOrderDetail();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.QRDDCODE && resultCode == Constants.SHDZCODE) {
            sendCalOrderDataRequest();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit_orders:
                // Submission needs a loaded detail. Empty address text blocks it, as does an
                // adapter count of 0; otherwise the confirmation popup opens.
                if (confirmOrderInformationBean != null) {
                    if (tvAddress.getText().toString().equals("")) {
                        ToastUtils.showLong(R.string.toast_please_write_address);
                    } else {
                        if (confirmOrderInformationLAdapter != null) {
                            if (confirmOrderInformationLAdapter.getGoodsNum() == 0) {
                                ToastUtils.showShort("该商品最小购买数量为1");
                                return;
                            }
                        }
                        showConfirmOrderDialog();
                    }
                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.cl_platform_coupon:
                // The platform coupon dialog opens only when the last detail listed at least one
                // platform coupon.
                if (couponListBean != null && couponListBean.getPlatformCouponListBean() != null) {
                    if (couponListBean.getPlatformCouponListBean().size() != 0) {
                        showDialog(3, couponListBean, -1);
                    } else {
                        ToastUtils.showLong(R.string.toast_platform_no_youhuijuan);
                    }
                } else {
                    ToastUtils.showLong(R.string.toast_platform_no_youhuijuan);
                }
                break;
            case R.id.cl_shop_coupon:
                // Does nothing here; the row-level handler in initListener opens the shop coupon
                // dialog.
                break;
            // Both address views open ShippingAddressLActivity with request code QRDDCODE, whose
            // result is handled in onActivityResult.
            case R.id.cl_shipping_address:
                Intent intent1 = new Intent(ConfirmOrderInformationLActivity.this, ShippingAddressLActivity.class);
                startActivityForResult(intent1, Constants.QRDDCODE);
                break;
            case R.id.ll_no_address:
                Intent intent = new Intent(ConfirmOrderInformationLActivity.this, ShippingAddressLActivity.class);
                startActivityForResult(intent, Constants.QRDDCODE);
                break;
        }
    }

    /**
     * Runs on the main thread for each posted MessageEvent. The "shopPayCallback" flag opens
     * PaymentCompletedActivity and closes this screen; other flags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.flag.equals("shopPayCallback")) {
            startActivity(new Intent(ConfirmOrderInformationLActivity.this,PaymentCompletedActivity.class));
            finish();
        }
    }
}
