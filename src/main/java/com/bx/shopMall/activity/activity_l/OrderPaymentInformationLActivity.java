/*
 * Shows one shop order's detail and lets the buyer act on it according to the order's status.
 * loadData fetches the order into continuePayForOrderLBean, which almost every other method reads.
 * updateUi then fills the views and relabels the three bottom buttons for the current
 * order_status, and onClick routes each tap by that same status to payment, cancellation, refund,
 * receipt confirmation, logistics, address change, deletion or evaluation. A Handler-driven
 * Runnable ticks the unpaid-order countdown once a second and writes the remaining seconds back
 * into the bean, so onResume can pick them up. Cancellation and refund share one reason dialog:
 * callers set reasonCategory first and then call showOrderCloseDialog, whose listener dispatches
 * on that field to getColoseOrder or setRefund.
 */
package com.bx.shopMall.activity.activity_l;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.R;
import com.bx.shopMall.adapter.adapter_l.OrderPaymentInformationLAdapter;
import com.bx.shopMall.base.BaseActivity;
import com.bx.shopMall.base.BaseNewDialog;
import com.bx.shopMall.bean.OrderCloseBean;
import com.bx.shopMall.dialog.dialog_l.BalanceRechargeLDialog;
import com.bx.shopMall.dialog.dialog_l.OrderCloseLDialog;
import com.lorranor.live.view.SweetAlertDialog;
import com.bx.shopMall.entity.ContinuePayForOrderLBean;
import com.bx.shopMall.entity.GoWXPayBean;
import com.bx.shopMall.entity.GoZFBPayBean;
import com.bx.shopMall.entity.OrderTypeItemLBean;
import com.bx.shopMall.model.GoodsDetailModel;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.lorranor.live.pay.MyALipayUtils;
import com.lorranor.live.pay.WXPayUtils;
import com.lorranor.live.pay.WxInfo;
import com.lorranor.live.utils.ClipBoardUtil;
import com.lorranor.live.utils.GsonUtils;
import com.bx.shopMall.webView.ShopMallWebviewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.star.baselibrary.api.Constants;
import com.star.baselibrary.bean.CustomerInforBean;
import com.star.baselibrary.dialog.TipsDialog;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.ShopMallLogic;
import com.star.baselibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderPaymentInformationLActivity extends BaseActivity implements View.OnClickListener , IEventBus {
    /**
     * List position of this order on the previous screen, read from the intent (-1 if absent). It
     * is only echoed back, as text, in the event that setOrderDelete posts.
     */
    int orderPos;
    ConstraintLayout clTitleBar;
    ImageView imgBack;
    TextView tvTitle;
    TextView tvSmallTitle;
    ConstraintLayout clOrderInfo;
    ConstraintLayout clOrderStatus;
    TextView tvOrderStatus;
    TextView tvOrderType;
    LinearLayout llOrderCountdown;
    TextView tvHours;
    TextView tvMinute;
    TextView tvSeconds;
    ConstraintLayout clShippingAddress;
    ImageView imgAddress;
    TextView tvName;
    TextView tvPhoneNumber;
    TextView tvAddress;
    ImageView imgRight;
    RecyclerView rvOrderItemList;
    LinearLayout llContact;
    LinearLayout llContactCustomerService;
    TextView tvContactCustomerService;
    LinearLayout llContactMerchant;
    TextView tvContactMerchant;
    ConstraintLayout clOrderAmount;
    TextView tvTotalMerchandise;
    TextView tvOrderShipping;
    TextView tvCommodityOffer;
    TextView tvPrice;
    TextView tvShipping;
    TextView tvDiscount;
    TextView tvTotalAmount;
    TextView tvNumberProductsRight;
    ConstraintLayout clDetails;
    TextView tvInfo;
    TextView tvOrderNumber;
    TextView tvOrderTime;
    TextView tvDeliveryMethod;
    TextView tvOrderNum;
    TextView tvOrderTimeNum;
    TextView tvCourierName;
    ConstraintLayout clOrderOperate;
    TextView tvContinueToPay;
    TextView tvCancelOrder;
    TextView tvChangeAddress;
    LinearLayout llNoAddress;
    TextView tvShopName;
    TextView tvPayTime;
    TextView tvPayType;
    TextView tvPayTimeNum;
    TextView tvPayTypeName;
    TextView tvDeliveryTime;
    TextView tvReceiptTime;
    TextView tvDeliveryTimeNum;
    TextView tvReceiptTimeNum;
    TextView tvOrderLeaveMessage;
    TextView tvOrderLeaveMessageContent;
    TextView tvVipMoney;
    /**
     * Main-thread handler that schedules runnable. loadData removes pending posts before posting
     * again, so only one tick chain runs at a time.
     */
    Handler handler = new Handler();
    // 每秒刷新一次待付款倒计时，倒计时结束时关闭页面
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // onDestroy sets stopCountdown, so a tick that was already queued does nothing once
            // the page is gone.
            if (!stopCountdown) {
                countdown--;
                // Writing the decremented value back into the bean lets onResume restore countdown
                // from auto_close after the page has been paused, instead of jumping back to the
                // value from the last load.
                continuePayForOrderLBean.setAuto_close((int) countdown);
                String timeStr = formatLongToTimeStr(countdown);
                // formatLongToTimeStr joins its parts with a full-width colon, so splitting on the
                // same character yields hours, minutes and seconds in that order. For example,
                // 3725 gives "1：2：5", which is displayed as 01, 02 and 05.
                String[] split = timeStr.split("：");
                for (int i = 0; i < split.length; i++) {
                    if (i == 0) {
                        // Each part below 10 gets a leading zero to fill two digits. Larger values
                        // are shown as they are, so hours above 99 appear in full.
                        if ((Integer.valueOf(split[0]) < 10)) {
                            tvHours.setText("0" + split[0]);
                        } else {
                            tvHours.setText(split[0]);
                        }
                    }
                    if (i == 1) {
                        if ((Integer.valueOf(split[1]) < 10)) {
                            tvMinute.setText("0" + split[1]);
                        } else {
                            tvMinute.setText(split[1]);
                        }
                    }
                    if (i == 2) {
                        if ((Integer.valueOf(split[2]) < 10)) {
                            tvSeconds.setText("0" + split[2]);
                        } else {
                            tvSeconds.setText(split[2]);
                        }
                    }
                }
                // The runnable posts itself again only while time remains, so the chain stops on
                // its own when the count runs out.
                if (countdown > 0) {
                    handler.postDelayed(this, 1000);
                }
                // When the countdown reaches exactly zero, the unpaid order is treated as expired
                // and the page closes.
                if (countdown == 0) {
                    finish();
                }
            }
        }
    };
    /**
     * Remaining payment time in seconds. loadData and onResume take it from the bean's auto_close,
     * and runnable decrements it.
     */
    long countdown = 0;
    boolean stopCountdown = false;
    SweetAlertDialog sweetAlertDialog;
    /**
     * Selects what the shared reason dialog does on submit: 1 cancels the order with a close
     * reason, 2 files a refund, and any other value only shows the unknown-status toast.
     */
    int reasonCategory = 0;
    /**
     * Sent as refund_type by setRefund. updateUi sets it to 1 for statuses 1 and 2 and to 2 for
     * statuses 3 and 4. Other statuses leave it at whatever value it already had.
     */
    int refundType = 0;

    OrderCloseLDialog orderCloseLDialog;

    /**
     * Current order. It starts as an empty bean so that onClick and onError can read it before the
     * first response, and it is replaced wholesale on each successful load.
     */
    ContinuePayForOrderLBean continuePayForOrderLBean = new ContinuePayForOrderLBean();
    /**
     * Order id from the intent, -1 if the extra is missing. loadData sends it as-is in the detail
     * request.
     */
    int orderId = -1;

    /**
     * Cancellation reasons filled by getOrderCloseList. They are handed to the reason dialog when
     * reasonCategory is 1.
     */
    List<OrderCloseBean> orderCloseBeans = new ArrayList<>();
    /**
     * Refund reasons filled by getOrderrefundReasonList. They are handed to the reason dialog for
     * any reasonCategory other than 1.
     */
    List<OrderCloseBean> orderRefundBeans = new ArrayList<>();
    OrderPaymentInformationLAdapter orderPaymentInformationLAdapter;
    /**
     * Cached merchant customer-service info. Once it is set, getKefuInfor no longer calls the
     * network.
     */
    private CustomerInforBean customerInforBean;
    BalanceRechargeLDialog balanceRechargeLDialog;

    /**
     * order_goods_id of the row whose refund button was tapped in the adapter. setRefund uses it
     * only when the order has more than one item.
     */
    int orderGoodsId = -1;
    /**
     * Splits a second count into hour, minute and second parts without padding. Example: 3725
     * gives minute 62 and second 5, then hour 1 and minute 2, so the result is "1：2：5". The Long
     * is narrowed to int first, and hours are not wrapped at 24.
     */
    public String formatLongToTimeStr(Long l) {
        int hour = 0;
        int minute = 0;
        int second = l.intValue();
        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        return hour + "：" + minute + "：" + second;
    }

    /**
     * Suppresses one reload in onResume. initData clears the flag after starting its own load, and
     * the next onResume sets it back instead of loading. As a result the detail is fetched once on
     * opening and again on every later resume.
     */
    private boolean loadDetailFlag=true;
    @Override
    protected int initContentView() {
        return R.layout.activity_order_payment_information;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // titleBarMarginTop applies its margin to clTitleBar, so initView must already have
        // assigned that view when this runs.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .titleBarMarginTop(clTitleBar)
                .navigationBarDarkIcon(true)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();

        clTitleBar = findViewById(R.id.cl_title_bar);
        imgBack = findViewById(R.id.img_back);
        tvTitle = findViewById(R.id.tv_title);
        tvSmallTitle = findViewById(R.id.tv_small_title);
        clOrderInfo = findViewById(R.id.cl_order_info);
        clOrderStatus = findViewById(R.id.cl_order_status);
        tvOrderStatus = findViewById(R.id.tv_order_status);
        tvOrderType = findViewById(R.id.tv_order_type);
        llOrderCountdown = findViewById(R.id.ll_order_countdown);
        tvHours = findViewById(R.id.tv_hours);
        tvMinute = findViewById(R.id.tv_minute);
        tvSeconds = findViewById(R.id.tv_seconds);
        clShippingAddress = findViewById(R.id.cl_shipping_address);
        imgAddress = findViewById(R.id.img_address);
        tvName = findViewById(R.id.tv_name);
        tvPhoneNumber = findViewById(R.id.tv_phone_number);
        tvAddress = findViewById(R.id.tv_address);
        imgRight = findViewById(R.id.img_right);
        rvOrderItemList = findViewById(R.id.rv_order_item_list);
        llContact = findViewById(R.id.ll_contact);
        llContactCustomerService = findViewById(R.id.ll_contact_customer_service);
        tvContactCustomerService = findViewById(R.id.tv_contact_customer_service);
        llContactMerchant = findViewById(R.id.ll_contact_merchant);
        tvContactMerchant = findViewById(R.id.tv_contact_merchant);
        clOrderAmount = findViewById(R.id.cl_order_amount);
        tvTotalMerchandise = findViewById(R.id.tv_total_merchandise);
        tvOrderShipping = findViewById(R.id.tv_order_shipping);
        tvCommodityOffer = findViewById(R.id.tv_commodity_offer);
        tvPrice = findViewById(R.id.tv_price);
        tvShipping = findViewById(R.id.tv_shipping);
        tvDiscount = findViewById(R.id.tv_discount);
        tvTotalAmount = findViewById(R.id.tv_total_amount);
        tvNumberProductsRight = findViewById(R.id.tv_number_products_right);
        clDetails = findViewById(R.id.cl_details);
        tvInfo = findViewById(R.id.tv_info);
        tvOrderNumber = findViewById(R.id.tv_order_number);
        tvOrderTime = findViewById(R.id.tv_order_time);
        tvDeliveryMethod = findViewById(R.id.tv_delivery_method);
        tvOrderNum = findViewById(R.id.tv_order_num);
        tvOrderTimeNum = findViewById(R.id.tv_order_time_num);
        tvCourierName = findViewById(R.id.tv_courier_name);
        clOrderOperate = findViewById(R.id.cl_order_operate);
        tvContinueToPay = findViewById(R.id.tv_continue_to_pay);
        tvCancelOrder = findViewById(R.id.tv_cancel_order);
        tvChangeAddress = findViewById(R.id.tv_change_address);
        llNoAddress = findViewById(R.id.ll_no_address);
        tvShopName = findViewById(R.id.tv_shop_name);
        tvPayTime = findViewById(R.id.tv_pay_time);
        tvPayType = findViewById(R.id.tv_pay_type);
        tvPayTimeNum = findViewById(R.id.tv_pay_time_num);
        tvPayTypeName = findViewById(R.id.tv_pay_type_name);
        tvDeliveryTime = findViewById(R.id.tv_delivery_time);
        tvReceiptTime = findViewById(R.id.tv_receipt_time);
        tvDeliveryTimeNum = findViewById(R.id.tv_delivery_time_num);
        tvReceiptTimeNum = findViewById(R.id.tv_receipt_time_num);
        tvOrderLeaveMessage = findViewById(R.id.tv_order_leave_message);
        tvOrderLeaveMessageContent = findViewById(R.id.tv_order_leave_message_content);
        tvVipMoney=findViewById(R.id.tvVipMoney);
        llNoAddress.setOnClickListener(this);
        llContactMerchant.setOnClickListener(this);
        llContactCustomerService.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        tvContinueToPay.setOnClickListener(this);
        tvCancelOrder.setOnClickListener(this);
        tvChangeAddress.setOnClickListener(this);
        tvOrderNum.setOnClickListener(this);
        clShippingAddress.setOnClickListener(this);


        // orderId drives the detail request. orderPos is kept only for the delete event.
        Intent intent = getIntent();
        orderId = intent.getIntExtra("orderId", -1);
        orderPos = intent.getIntExtra("orderPos", -1);

    }

    @Override
    protected void initData() {
        super.initData();
        // Clearing the flag keeps the onResume that follows opening from repeating this load.
        loadDetailFlag=false;
        // The detail and both reason lists are requested without waiting for one another. Each
        // reason list stays empty until its own response arrives.
        loadData();
        getOrderCloseList();
        getOrderrefundReasonList();

        // initListener attaches the item click listener to this adapter, so the adapter must exist
        // before initListener runs.
        orderPaymentInformationLAdapter = new OrderPaymentInformationLAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvOrderItemList.setLayoutManager(linearLayoutManager);
        rvOrderItemList.setAdapter(orderPaymentInformationLAdapter);
        // With type 0 the id is passed on as sku_id to the goods page. With type 1 it is stored as
        // orderGoodsId and the refund reason dialog opens, so that setRefund can target that
        // single row of a multi-item order.
        orderPaymentInformationLAdapter.setOrderRefundListener(new OrderPaymentInformationLAdapter.orderRefundListener() {
            @Override
            public void orderRefundId(int orderId,int type) {
                if(type==0){
                    // The goods detail screen is reached through an implicit intent action rather
                    // than a class reference.
                    Intent intent = new Intent("com.guaniu.live.ui.activity.MainGoodsDetailActivity");
                    intent.putExtra("sku_id", orderId);
                    startActivity(intent);
                }else if(type==1){
                    orderGoodsId=orderId;
                    reasonCategory = 2;
                    showOrderCloseDialog();
                }

            }
        });
    }

    /**
     * Fetches the order by orderId, restarts or stops the countdown from auto_close, and then
     * redraws everything through updateUi. It runs on opening, on later resumes, and after a
     * successful address change.
     */
    private void loadData() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("order_id", orderId);
        AppApiService.getInstance().getContinuePayForOrder(paramMap, new NetObserver<BaseResponse<ContinuePayForOrderLBean>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<ContinuePayForOrderLBean> response) {
                continuePayForOrderLBean = response.getData();
                countdown = continuePayForOrderLBean.getAuto_close();
                // Removing any pending tick first means a reload never leaves two tick chains
                // running, which would make the countdown drop two seconds per second.
                handler.removeCallbacks(runnable);
                if(countdown>0){
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, 1000);
                }else if(countdown==0&&continuePayForOrderLBean.getOrder_status()==0){
                    new TipsDialog.Builder()
                        .setHintRes(R.string.hint)
                        .setContent("订单已超时，请重新下单")
                        .setTipsListener(new TipsDialog.TipsListener() {
                            @Override
                            public void onConfirm() {
                                finish();
                            }

                            @Override
                            public void onCancel() {
                                finish();
                            }
                        }).build().show(OrderPaymentInformationLActivity.this.getSupportFragmentManager(), "orderTimeout");
                }

                // updateUi runs even when the timeout dialog is shown, so the page is filled
                // behind the dialog.
                updateUi();
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showLong(message);
                // The page closes only when no order has been loaded yet, meaning the bean's order
                // id reads 0. A failed reload after a successful one keeps the last data on
                // screen.
                if (continuePayForOrderLBean.getOrder_id() == 0) {
                    finish();
                }
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }

    /**
     * Draws the bean into the views. Visibility set by one status branch is never reset by
     * another, so what shows depends on the layout's initial state plus the branch for the current
     * status.
     */
    private void updateUi() {
        if (continuePayForOrderLBean.getOrder_goods() != null) {
            orderPaymentInformationLAdapter.setNewData(continuePayForOrderLBean.getOrder_goods());
            // The adapter is given the item count and the order status, so each row can decide on
            // its own buttons.
            orderPaymentInformationLAdapter.getDetailSize(continuePayForOrderLBean.getOrder_goods().size());
            orderPaymentInformationLAdapter.setOrderStats(continuePayForOrderLBean.getOrder_status());

        }

        // Server times are Unix seconds, and each one is multiplied by 1000 before formatting. For
        // example, 60 becomes 60000 ms.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // The message label and its text are hidden together when the buyer message is empty or
        // null.
        if (TextUtils.isEmpty(continuePayForOrderLBean.getBuyer_message())) {
            tvOrderLeaveMessage.setVisibility(View.GONE);
            tvOrderLeaveMessageContent.setVisibility(View.GONE);
        } else {
            tvOrderLeaveMessage.setVisibility(View.VISIBLE);
            tvOrderLeaveMessageContent.setVisibility(View.VISIBLE);
            tvOrderLeaveMessageContent.setText(continuePayForOrderLBean.getBuyer_message());
        }

        switch (continuePayForOrderLBean.getOrder_status()) {
            case -1://已关闭

                tvOrderStatus.setText(continuePayForOrderLBean.getOrder_status_name());
                llOrderCountdown.setVisibility(View.GONE);
                tvOrderType.setVisibility(View.VISIBLE);
                tvOrderType.setText(getString(R.string.goods_order_cancel_reason, " " + continuePayForOrderLBean.getCancle_reason_name()));
                tvCancelOrder.setVisibility(View.GONE);
                // For a closed order the third button becomes delete. The left button offers
                // buying again only for a single-item order, because onClick re-buys the first
                // item.
                tvChangeAddress.setText(R.string.dialog_del_order);
                if(continuePayForOrderLBean.getOrder_goods().size()==1){
                    tvContinueToPay.setVisibility(View.VISIBLE);
                    tvContinueToPay.setText(R.string.goods_again_buy);
                }else {
                    tvContinueToPay.setVisibility(View.GONE);
                }
                tvContinueToPay.setBackgroundResource(R.drawable.background_ff2d52_r17_frame);
                tvContinueToPay.setTextColor(getResources().getColor(R.color.color_FF2D52));
                break;
            case 0://待付款
                // Pending payment: the status icon is added and the countdown row is shown for
                // runnable to fill. Button texts are not changed here, so the layout's defaults
                // apply.
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_default_dhsm_sy);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvOrderStatus.setText(continuePayForOrderLBean.getOrder_status_name());
                tvOrderStatus.setCompoundDrawables(drawable, null, null, null);
                llOrderCountdown.setVisibility(View.VISIBLE);
                break;
            case 1://待发货
                // Refunds for this status use refund_type 1.
                refundType = 1;
                tvOrderStatus.setText(R.string.goods_buy_success);
                llOrderCountdown.setVisibility(View.GONE);
                tvOrderType.setVisibility(View.VISIBLE);
                tvCancelOrder.setVisibility(View.GONE);
                tvOrderType.setText(R.string.goods_seller_jishi_fahuo_waite);
                // A refund can be started only for a single-item order. A non-zero refund_status
                // on that item relabels the button as in progress and hides the address button.
                if(continuePayForOrderLBean.getOrder_goods().size()==1) {
                    if(continuePayForOrderLBean.getOrder_goods().get(0).getRefund_status()!=0){
                        tvContinueToPay.setText(R.string.goods_order_refund_in_progress);
                        tvChangeAddress.setVisibility(View.INVISIBLE);
                    }else {
                        tvContinueToPay.setText(R.string.goods_order_tuikuan);
                    }
                    tvContinueToPay.setBackgroundResource(R.drawable.background_eaeaea_r17_frame);
                    tvContinueToPay.setTextColor(getResources().getColor(R.color.gray_8C8C8C));
                }else {
                    tvContinueToPay.setVisibility(View.GONE);
                }
                tvPayTime.setVisibility(View.VISIBLE);
                tvPayTimeNum.setVisibility(View.VISIBLE);
                tvPayType.setVisibility(View.VISIBLE);
                tvPayTypeName.setVisibility(View.VISIBLE);
                String format = sdf.format(new Date(continuePayForOrderLBean.getPay_time() * 1000L));
                tvPayTimeNum.setText(format);
                tvPayTypeName.setText(continuePayForOrderLBean.getPay_type_name());
                break;
            case 2:
                // Status 2 draws exactly what status 1 draws, including refund_type 1.
                refundType = 1;
                tvOrderStatus.setText(R.string.goods_buy_success);
                llOrderCountdown.setVisibility(View.GONE);
                tvOrderType.setVisibility(View.VISIBLE);
                tvCancelOrder.setVisibility(View.GONE);
                tvOrderType.setText(R.string.goods_seller_jishi_fahuo_waite);
                if(continuePayForOrderLBean.getOrder_goods().size()==1) {
                    if(continuePayForOrderLBean.getOrder_goods().get(0).getRefund_status()!=0){
                        tvContinueToPay.setText(R.string.goods_order_refund_in_progress);
                        tvChangeAddress.setVisibility(View.INVISIBLE);
                    }else {
                        tvContinueToPay.setText(R.string.goods_order_tuikuan);
                    }
                    tvContinueToPay.setBackgroundResource(R.drawable.background_eaeaea_r17_frame);
                    tvContinueToPay.setTextColor(getResources().getColor(R.color.gray_8C8C8C));
                }else {
                    tvContinueToPay.setVisibility(View.GONE);
                }
                tvPayTime.setVisibility(View.VISIBLE);
                tvPayTimeNum.setVisibility(View.VISIBLE);
                tvPayType.setVisibility(View.VISIBLE);
                tvPayTypeName.setVisibility(View.VISIBLE);
                String payTime = sdf.format(new Date(continuePayForOrderLBean.getPay_time() * 1000L));
                tvPayTimeNum.setText(payTime);
                tvPayTypeName.setText(continuePayForOrderLBean.getPay_type_name());
                break;
            case 3://待收货
                // Left button confirms receipt and the third one opens logistics. The middle
                // button offers return-and-refund, or shows refund in progress, only for a
                // single-item order.
                refundType = 2;
                tvOrderStatus.setText(R.string.goods_fa_huo);
                tvContinueToPay.setText(R.string.goods_order_confirm_huo);
                tvChangeAddress.setText(R.string.goods__order_look_wuliu);
                llOrderCountdown.setVisibility(View.GONE);
                tvOrderType.setVisibility(View.VISIBLE);
                // With more than one item the middle button is hidden, because returns for those
                // orders go through the per-row adapter buttons.
                if(continuePayForOrderLBean.getOrder_goods().size()==1){
                    if(continuePayForOrderLBean.getOrder_goods().get(0).getRefund_status()!=0){
                        tvCancelOrder.setText(R.string.goods_order_refund_in_progress);
                    }else {
                        tvCancelOrder.setText(R.string.goods_order_return_refund);
                    }
                    tvCancelOrder.setVisibility(View.VISIBLE);
                }else {
                    tvCancelOrder.setVisibility(View.GONE);
                }

                tvOrderType.setText(R.string.goods_seller_yifahuo_waite);
                tvContinueToPay.setBackgroundResource(R.drawable.background_ff2d52_r22);
                tvContinueToPay.setTextColor(getResources().getColor(R.color.whiteF8));
                tvDeliveryTime.setVisibility(View.VISIBLE);
                tvDeliveryTimeNum.setVisibility(View.VISIBLE);
                tvPayTime.setVisibility(View.VISIBLE);
                tvPayTimeNum.setVisibility(View.VISIBLE);
                tvPayType.setVisibility(View.VISIBLE);
                tvPayTypeName.setVisibility(View.VISIBLE);
                String payTime1 = sdf.format(new Date(continuePayForOrderLBean.getPay_time() * 1000L));
                tvPayTimeNum.setText(payTime1);
                tvPayTypeName.setText(continuePayForOrderLBean.getPay_type_name());
                String deliveryTime = sdf.format(new Date(continuePayForOrderLBean.getDelivery_time() * 1000L));
                tvDeliveryTimeNum.setText(deliveryTime);
                break;
            case 4:
                // Refunds for this status use refund_type 2. The middle button opens logistics and
                // the address button is hidden.
                refundType = 2;
                tvOrderStatus.setText(R.string.goods_order_dai_shouhuo);
                tvCancelOrder.setText(R.string.goods__order_look_wuliu);
                tvChangeAddress.setVisibility(View.GONE);
                llOrderCountdown.setVisibility(View.GONE);
                tvOrderType.setVisibility(View.VISIBLE);
                tvCancelOrder.setVisibility(View.VISIBLE);
                tvOrderType.setText(R.string.goods_seller_yifahuo_waite);
                // As in status 1, a single-item order's left button shows either the
                // return-and-refund label or refund in progress, depending on that item's
                // refund_status.
                if(continuePayForOrderLBean.getOrder_goods().size()==1){
                    if(continuePayForOrderLBean.getOrder_goods().get(0).getRefund_status()!=0){
                        tvContinueToPay.setText(R.string.goods_order_refund_in_progress);
                    }else {
                        tvContinueToPay.setText(R.string.goods_order_return_refund);
                    }
                    tvContinueToPay.setBackgroundResource(R.drawable.background_eaeaea_r17_frame);
                    tvContinueToPay.setTextColor(getResources().getColor(R.color.gray_8C8C8C));
                }else {
                    tvContinueToPay.setVisibility(View.GONE);
                }
                tvReceiptTime.setVisibility(View.VISIBLE);
                tvReceiptTimeNum.setVisibility(View.VISIBLE);
                tvPayTime.setVisibility(View.VISIBLE);
                tvPayTimeNum.setVisibility(View.VISIBLE);
                tvPayType.setVisibility(View.VISIBLE);
                tvPayTypeName.setVisibility(View.VISIBLE);
                String payTime2 = sdf.format(new Date(continuePayForOrderLBean.getPay_time() * 1000L));
                tvPayTimeNum.setText(payTime2);
                tvPayTypeName.setText(continuePayForOrderLBean.getPay_type_name());
                String finishTime = sdf.format(new Date(continuePayForOrderLBean.getFinish_time() * 1000L));
                tvReceiptTimeNum.setText(finishTime);
                break;

            case 10://交易完成 去评价
                tvOrderStatus.setText(R.string.goods_order_jiaoyi_end);
                tvCancelOrder.setText(R.string.goods__order_look_wuliu);
                tvChangeAddress.setVisibility(View.VISIBLE);

                // evaluate_status 1 offers a follow-up review, 2 hides the button, and any other
                // value offers a first review. Whichever label shows, onClick opens the evaluation
                // screen for status 10.
                if (continuePayForOrderLBean.getEvaluate_status() == 1) {
                    tvChangeAddress.setText(R.string.goods_zhuipin);
                }else  if (continuePayForOrderLBean.getEvaluate_status() == 2) {
                    tvChangeAddress.setVisibility(View.GONE);
                } else {
                    tvChangeAddress.setText(R.string.goods_order_evaluate);
                }


                tvContinueToPay.setVisibility(View.GONE);
                llOrderCountdown.setVisibility(View.GONE);
                tvOrderType.setVisibility(View.VISIBLE);
                tvCancelOrder.setVisibility(View.VISIBLE);
                tvOrderType.setText(R.string.goods_write_evalute);
                tvPayTime.setVisibility(View.VISIBLE);
                tvPayTimeNum.setVisibility(View.VISIBLE);
                tvPayType.setVisibility(View.VISIBLE);
                tvPayTypeName.setVisibility(View.VISIBLE);
                tvDeliveryTime.setVisibility(View.VISIBLE);
                tvDeliveryTimeNum.setVisibility(View.VISIBLE);
                tvReceiptTime.setVisibility(View.VISIBLE);
                tvReceiptTimeNum.setVisibility(View.VISIBLE);
                tvPayType.setVisibility(View.VISIBLE);
                String format1 = sdf.format(new Date(continuePayForOrderLBean.getFinish_time() * 1000L));
                tvReceiptTimeNum.setText(format1);
                String format2 = sdf.format(new Date(continuePayForOrderLBean.getDelivery_time() * 1000L));
                tvDeliveryTimeNum.setText(format2);
                String format3 = sdf.format(new Date(continuePayForOrderLBean.getPay_time() * 1000L));
                tvPayTimeNum.setText(format3);
                tvPayTypeName.setText(continuePayForOrderLBean.getPay_type_name());
                break;
            default:
                // An unknown status hides the countdown, the subtitle and the whole bottom button
                // bar.
                tvOrderStatus.setText(R.string.goods_order_unknown);
                llOrderCountdown.setVisibility(View.GONE);
                tvOrderType.setVisibility(View.GONE);
                clOrderOperate.setVisibility(View.GONE);
                break;

        }

//        收货地址
        double d = Double.parseDouble(continuePayForOrderLBean.getPromotion_money())
                + Double.parseDouble(continuePayForOrderLBean.getCoupon_money())
                + Double.parseDouble(continuePayForOrderLBean.getPlatform_coupon_money());
        // An empty address string shows the add-address row instead of the address block. equals
        // is called directly on the value, so the address must not be null.
        if (continuePayForOrderLBean.getAddress().equals("")) {
            llNoAddress.setVisibility(View.VISIBLE);
            clShippingAddress.setVisibility(View.GONE);
        } else {
            llNoAddress.setVisibility(View.GONE);
            clShippingAddress.setVisibility(View.VISIBLE);
            tvName.setText(continuePayForOrderLBean.getName());
            tvPhoneNumber.setText(continuePayForOrderLBean.getMobile() + "");
            // The region text and the street part are joined with no separator between them.
            tvAddress.setText(continuePayForOrderLBean.getFull_address() + continuePayForOrderLBean.getAddress());
        }

//        商品相关信息
        tvPrice.setText(getString(R.string.goods_product_money, continuePayForOrderLBean.getGoods_money()));
        tvShipping.setText("+" + getString(R.string.goods_product_money, continuePayForOrderLBean.getDelivery_money()));
        // d is the sum of the promotion, coupon and platform coupon amounts, each parsed from a
        // string, so each must be numeric or parseDouble throws. Example: "5.00", "10" and "0"
        // give 15.0, passed on as the text "15.0".
        tvDiscount.setText("-" + getString(R.string.goods_product_money, d + ""));
        // The VIP deduction is shown on its own negative line and is not included in d.
        tvVipMoney.setText("-"+getString(R.string.goods_product_money, continuePayForOrderLBean.getTotal_vip_deduct_money()));
        tvNumberProductsRight.setText(getString(R.string.goods_total_produnct_num, continuePayForOrderLBean.getGoods_num() + ""));
        // The total comes straight from pay_money and is not recomputed from the lines above.
        tvTotalAmount.setText(getString(R.string.goods_product_money, continuePayForOrderLBean.getPay_money()));
//        下单时间
        Long aLong = continuePayForOrderLBean.getCreate_time() * 1000L;
        // create_time is treated like the other server times: seconds times 1000, then formatted
        // with the same pattern.
        String format = sdf.format(new Date(aLong));
        tvOrderTimeNum.setText(format);
//        配送方式
        tvCourierName.setText(continuePayForOrderLBean.getDelivery_type_name());
//        店铺名字
        Drawable drawables = getResources().getDrawable(R.mipmap.icon_shop_bottom);
        drawables.setBounds(0, 0, drawables.getMinimumWidth(), drawables.getMinimumHeight());
        tvShopName.setText(continuePayForOrderLBean.getSite_name());
        tvShopName.setCompoundDrawables(drawables, null, null, null);
//        订单编号
        Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_my_copy);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        // The order number gets a copy icon on its right. Tapping the number copies its text
        // through onClick.
        tvOrderNum.setText(continuePayForOrderLBean.getOrder_no());
        tvOrderNum.setCompoundDrawables(null, null, drawable1, null);


    }

    @Override
    protected void initListener() {
        super.initListener();

        // Tapping a row opens that item's goods page, using the same implicit action as the
        // adapter's type-0 callback.
        orderPaymentInformationLAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ContinuePayForOrderLBean.OrderGoodsBean item = orderPaymentInformationLAdapter.getItem(position);
                Intent intent = new Intent("com.guaniu.live.ui.activity.MainGoodsDetailActivity");
                intent.putExtra("sku_id", item.getSku_id());
                startActivity(intent);
            }
        });
    }

    private void getOrderCloseList() {
        HashMap<String, Object> hashMap = new HashMap<>();

        AppApiService.getInstance().getOrderCloseList(hashMap, new NetObserver<BaseResponse<List<OrderCloseBean>>>(this, false) {

            @Override
            public void onSuccess(BaseResponse<List<OrderCloseBean>> baseResponse) {
                // The reason list is replaced only when the response code is 0. Otherwise the
                // previous list is kept.
                if (baseResponse.getCode() == 0) {
                    orderCloseBeans.clear();
                    orderCloseBeans.addAll(baseResponse.getData());
                }

            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showLong(message);
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });

    }

    //退款原因列表
    private void getOrderrefundReasonList() {
        HashMap<String, Object> hashMap = new HashMap<>();

        AppApiService.getInstance().getOrderrefundReasonList(hashMap, new NetObserver<BaseResponse<List<OrderCloseBean>>>(this, false) {

            @Override
            public void onSuccess(BaseResponse<List<OrderCloseBean>> baseResponse) {
                // The refund reasons are replaced with whatever data comes back.
                orderRefundBeans.clear();
                orderRefundBeans.addAll(baseResponse.getData());
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showLong(message);
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }

    /**
     * Files a refund for one order item with refundType and the chosen reason's name. A
     * single-item order always uses its only item. Otherwise orderGoodsId from the adapter's
     * refund button is sent. The page closes on success, and errors show the server message.
     */
    private void setRefund(String refundReason, String refundRemark) {
        Map<String, Object> paramMap = new HashMap<>();
        if(continuePayForOrderLBean.getOrder_goods().size()==1){
            paramMap.put("order_goods_id", continuePayForOrderLBean.getOrder_goods().get(0).getOrder_goods_id());
        }else {
            paramMap.put("order_goods_id", orderGoodsId);
        }

        paramMap.put("refund_type", refundType);
        paramMap.put("refund_reason", refundReason);
        paramMap.put("refund_remark", refundRemark);
        AppApiService.getInstance().createRefundOrder(paramMap, new NetObserver<BaseResponse>(this, false) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                ToastUtils.showLong(R.string.toast_shenqing_submit_success);
                finish();
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showLong(message);
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }

    /**
     * Confirms delivery for the given order id. On success the page closes, and on failure the
     * server message is appended to the failure toast.
     */
    private void ConfirmReceipt(int orderId) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("order_id", orderId);
        AppApiService.getInstance().getTakeDelivery(paramMap, new NetObserver<BaseResponse<String>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<String> baseResponse) {
                ToastUtils.showShort(R.string.toast_shouhuo_success);
                finish();
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showLong(getString(R.string.toast_shouhuo_failed) + message);
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }

    /**
     * Deletes the order. On code 0 it posts "orderCancelCallback" with orderPos as text, so a
     * subscriber can drop the row, and then closes the page. Any other success code does nothing
     * visible.
     */
    private void setOrderDelete(int orderId) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("order_id", orderId);
        AppApiService.getInstance().getOrderDelete(paramMap, new NetObserver<BaseResponse<String>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                if (response.getCode() == 0) {

                    EventBus.getDefault().post(new MessageEvent("orderCancelCallback", orderPos + ""));
                    ToastUtils.showShort(R.string.toast_order_del_success);
                    finish();
                }

            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showLong(message);
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }

    /**
     * Toggles the payment dialog. It dismisses the dialog if it is already added. Otherwise it
     * shows the dialog with the amount and goPay set to 1, and then wires its buttons through
     * initOrderColoseListener.
     */
    private void showRechargeLDialog(String canPayMoney) {
        if (balanceRechargeLDialog == null) {
            balanceRechargeLDialog = new BalanceRechargeLDialog();
        }
        if (balanceRechargeLDialog.isAdded()) {
            balanceRechargeLDialog.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("recharge", canPayMoney);
            bundle.putInt("goPay", 1);
            balanceRechargeLDialog.setArguments(bundle);
            balanceRechargeLDialog.show(getSupportFragmentManager(), "balanceRechargeLDialog", true);
        }
        initOrderColoseListener();
    }

    /**
     * The argument is the order id passed in by onClick. Confirming forwards it to setOrderDelete
     * and closes the dialog.
     */
    private void showCancleOrderDialog(int canPayMoney) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_order, null);
        TextView tvClose = view.findViewById(R.id.tv_close);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_title.setText("删除订单");
        tv_content.setText("是否删除此订单");
        BaseNewDialog.Companion.getInstance()
                .isCancelable(true)
                .setWindow(0.9, 0.4)
                .setLayoutView(view)
                .setOnSureClickListener(tvSure, new BaseNewDialog.OnSureClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        setOrderDelete(canPayMoney);
                        dialog.dismiss();
                    }

                })
                .setOnCancelClickListener(tvClose)
                .showCenter();
    }

    /**
     * Uses the same layout as the delete dialog with the title hidden. Confirming forwards the
     * order id to ConfirmReceipt.
     */
    private void showConfirmReceiptDialog(int canPayMoney) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_order, null);
        TextView tvClose = view.findViewById(R.id.tv_close);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_title.setVisibility(View.GONE);
        tv_content.setText(R.string.dialog_if_confirm_order);
        BaseNewDialog.Companion.getInstance()
                .isCancelable(true)
                .setWindow(0.9, 0.0)
                .setLayoutView(view)
                .setOnSureClickListener(tvSure, new BaseNewDialog.OnSureClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        ConfirmReceipt(canPayMoney);
                        dialog.dismiss();
                    }

                })
                .setOnCancelClickListener(tvClose)
                .showCenter();
    }

    /**
     * Attaches listeners to whichever of the two dialogs has been created. The reason listener
     * reads reasonCategory when the user submits, not when it is attached, so it follows the value
     * set just before the dialog opened.
     */
    private void initOrderColoseListener() {

        if (orderCloseLDialog != null) {
            orderCloseLDialog.setOrderCloseListener(new OrderCloseLDialog.onOrderCloseListener() {
                @Override
                public void onOrderCloseListener(OrderCloseBean orderCloseBean, String remarks) {

                    if (reasonCategory == 1) {
                        // A cancellation sends the reason's id, while a refund sends the reason's
                        // name.
                        getColoseOrder(orderCloseBean.getId(), remarks);
                    } else if (reasonCategory == 2) {
                        setRefund(orderCloseBean.getName(), remarks);
                    } else {
                        ToastUtils.showLong(R.string.goods_order_unknown);
                    }
                }
            });
        }
        if (balanceRechargeLDialog != null) {
            balanceRechargeLDialog.setGoPayListener(new BalanceRechargeLDialog.onGoPayListener() {

                @Override
                public void onGoWXPayListener() {

                    // A loading dialog is created before the request. goPay dismisses it after
                    // launching WeChat Pay and when the request fails.
                    sweetAlertDialog = new SweetAlertDialog(OrderPaymentInformationLActivity.this);
                    sweetAlertDialog.setTitleText(getString(R.string.dialog_loading));
                    goPay("wechatpay", continuePayForOrderLBean.getOut_trade_no());
                    balanceRechargeLDialog.dismiss();
                }

                @Override
                public void onGoZFBPayListener() {

                    // Same flow as WeChat, but it asks the server for Alipay parameters for the
                    // same out_trade_no.
                    sweetAlertDialog = new SweetAlertDialog(OrderPaymentInformationLActivity.this);
                    sweetAlertDialog.setTitleText(getString(R.string.dialog_loading));
                    goPay("alipay", continuePayForOrderLBean.getOut_trade_no());
                    balanceRechargeLDialog.dismiss();
                }
            });

        }
    }

    /**
     * Requests payment parameters for outTradeNo and hands them to the matching SDK helper. The
     * response data arrives as an untyped Object, so it is serialized back to JSON and parsed into
     * the bean for the chosen type.
     */
    private void goPay(String type, String outTradeNo) {

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("pay_type", type);
        paramMap.put("out_trade_no", outTradeNo);

        AppApiService.getInstance().goPay(paramMap, new NetObserver<BaseResponse<Object>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                if (response.getCode() == 0) {
                    String json = GsonUtils.getInsatance().beanToJson(response.getData());
                    // Only the two type strings used by initOrderColoseListener are handled. Any
                    // other type does nothing on success.
                    if (type.equals("wechatpay")) {
                        GoWXPayBean wxPayBean = GsonUtils.getInsatance().jsonTobean(json, GoWXPayBean.class);
                        WxInfo wxInfo = wxPayBean.getData();
                        WXPayUtils.WXPayBuilder wxPayBuilder = new WXPayUtils.WXPayBuilder();
                        wxPayBuilder.setAppId(wxInfo.getAppid());
                        wxPayBuilder.setNonceStr(wxInfo.getNoncestr());
                        wxPayBuilder.setPackageValue(wxInfo.getPackages());
                        wxPayBuilder.setPartnerId(wxInfo.getPartnerid());
                        wxPayBuilder.setPrepayId(wxInfo.getPrepayid());
                        wxPayBuilder.setSign(wxInfo.getSign());
                        // The timestamp is turned into text because the builder takes a string.
                        wxPayBuilder.setTimeStamp(wxInfo.getTimestamp() + "");
                        wxPayBuilder.build().toWXPayNotSign(context, wxPayBuilder.appId);
                        sweetAlertDialog.dismiss();
                    }
                    if (type.equals("alipay")) {
                        GoZFBPayBean goZFBPayBean = GsonUtils.getInsatance().jsonTobean(json, GoZFBPayBean.class);
                        new MyALipayUtils.ALiPayBuilder()
                                .build()
                                .toALiPay(OrderPaymentInformationLActivity.this
                                        , goZFBPayBean.getData());
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showLong(message);
                sweetAlertDialog.dismiss();
            }

            @Override
            public void disposable(Disposable disposable) {
            }
        });
    }

    /**
     * orderType carries the chosen close reason's id, sent as cancle_reason together with the
     * remark. The order id comes from the loaded bean, not from the intent. The page closes on
     * code 0.
     */
    private void getColoseOrder(int orderType, String remarks) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("order_id", continuePayForOrderLBean.getOrder_id());
        paramMap.put("cancle_reason", orderType);
        paramMap.put("content", remarks);
        AppApiService.getInstance().getOrderClose(paramMap, new NetObserver<BaseResponse<String>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                if (response.getCode() == 0) {
                    ToastUtils.showLong("订单取消成功！");
                    finish();
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showLong("订单取消失败" + message);
            }

            @Override
            public void disposable(Disposable disposable) {
            }
        });

    }

    /**
     * Toggles the reason dialog: a call while it is already added dismisses it. reasonCategory
     * must be set before calling, because it picks which list is passed and is also sent as the
     * dialog's type. The lists are ArrayLists, so the Serializable cast holds.
     */
    private void showOrderCloseDialog() {

        if (orderCloseLDialog == null) {
            orderCloseLDialog = new OrderCloseLDialog();
        }
        if (orderCloseLDialog.isAdded()) {
            orderCloseLDialog.dismiss();
        } else {
            Bundle bundle = new Bundle();
            if (reasonCategory == 1) {
                bundle.putSerializable("datas", (Serializable) orderCloseBeans);
            } else {
                bundle.putSerializable("datas", (Serializable) orderRefundBeans);
            }
            bundle.putInt("type", reasonCategory);
            orderCloseLDialog.setArguments(bundle);
            orderCloseLDialog.show(getSupportFragmentManager(), "OrderCloseLDialog", true);
        }
        initOrderColoseListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only on a return from the address screen with the address-saved result code. Any
        // other result leaves the page as it is.
        if (requestCode == Constants.DDXQCODE && resultCode == Constants.SHDZCODE) {
            ToastUtils.showShort(R.string.toast_handler_success);
            loadData();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // runnable keeps auto_close current, so the countdown resumes from where it stopped. A
        // negative value closes the page.
        if(continuePayForOrderLBean!=null) {
            countdown = continuePayForOrderLBean.getAuto_close();
        }
        if(countdown<0){
            finish();
        }
        // Reloads on every resume except the first one after initData, which already started a
        // load.
        if (loadDetailFlag) {
            loadData();
        } else {
            loadDetailFlag = true;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keeps any tick already queued on handler from touching views after the page is
        // destroyed.
        stopCountdown =true;

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every branch below reads the status once here, from the last loaded bean.
        int order_status = continuePayForOrderLBean.getOrder_status();
        if (id == R.id.ll_contact_customer_service) {//平台客服
            // Platform help opens in the in-app web view. This does not depend on the order.
            Intent intent = new Intent(this, ShopMallWebviewActivity.class);
            intent.putExtra("url", "https://shop.mall.example/h5/#/memberpages/help/index/index");
            startActivity(intent);

        } else if (id == R.id.ll_contact_merchant) {//商家联系
            getKefuInfor();
        } else if (id == R.id.tv_continue_to_pay) {//底部按钮左按钮
            // Closed order: re-buys the first item. Nothing happens when the order has no items.
            if (order_status == -1) {
                if (continuePayForOrderLBean.getOrder_goods() == null || continuePayForOrderLBean.getOrder_goods().size() == 0)
                    return;
                Intent intent = new Intent("com.guaniu.live.ui.activity.MainGoodsDetailActivity");
                intent.putExtra("sku_id", continuePayForOrderLBean.getOrder_goods().get(0).getSku_id());
                startActivity(intent);
            } else if (order_status == 1 || order_status == 2 || order_status == 4 || order_status == 10) {//退款退货
                if(continuePayForOrderLBean.getOrder_goods().get(0).getRefund_status()!=0){
                    return;
                }else {
                    reasonCategory = 2;
                    showOrderCloseDialog();
                }

            } else if (order_status == 3) {//订单收货

                // Shipped: the confirm dialog receives the order id and calls ConfirmReceipt on
                // confirm.
                showConfirmReceiptDialog(continuePayForOrderLBean.getOrder_id());

            } else if (order_status == 0) {//去支付
                // Unpaid: passes the amount, order number, id and out_trade_no to the payment
                // method screen.
                Intent intent = new Intent(this, PayMethodLActivity.class);
                intent.putExtra("payMoney", continuePayForOrderLBean.getPay_money());
                intent.putExtra("orderNo", continuePayForOrderLBean.getOrder_no());
                intent.putExtra("orderId", continuePayForOrderLBean.getOrder_id());
                intent.putExtra("outTradeNo", continuePayForOrderLBean.getOut_trade_no());
                startActivity(intent);

            } else {
                ToastUtils.showLong(R.string.goods_order_unknown);
            }

        } else if (id == R.id.tv_cancel_order) {//底部按钮右按钮
            // Unpaid order: opens the reason dialog in cancellation mode.
            if (order_status == 0) {//取消订单
                reasonCategory = 1;
                showOrderCloseDialog();
            } else if (order_status == 3) {//退款退货
                // Shipped order: same refund guard as the left button, checking only the first
                // item.
                if(continuePayForOrderLBean.getOrder_goods().get(0).getRefund_status()!=0){
                    return;
                }
                reasonCategory = 2;
                showOrderCloseDialog();
            } else {//查看物流

                // Any other status opens the logistics web page for this order.
                Intent intent = new Intent(this, ShopMallWebviewActivity.class);
                intent.putExtra("url", "https://shop.mall.example/h5/#/goodspages/order/logistics/logistics");
                intent.putExtra("from", "user_info");
                intent.putExtra("orderId", continuePayForOrderLBean.getOrder_id());
                startActivity(intent);
            }

        } else if (id == R.id.tv_change_address) {//更改地址
            // Statuses 0 and 1 open the address editor. A saved change comes back through
            // onActivityResult and triggers a reload.
            if (order_status == 0 || order_status == 1) {
                Intent intent = new Intent(this, ShippingAddressLActivity.class);
                intent.putExtra("ChangeFrom", "order");
                intent.putExtra("orderId", continuePayForOrderLBean.getOrder_id());
                startActivityForResult(intent, Constants.DDXQCODE);
            } else if (order_status == -1) {
                // A closed order's third button deletes the order after a confirmation.
                showCancleOrderDialog(continuePayForOrderLBean.getOrder_id());
            } else if (order_status == 3) {

                Intent intent = new Intent(this, ShopMallWebviewActivity.class);
                intent.putExtra("url", "https://shop.mall.example/h5/#/goodspages/order/logistics/logistics");
                intent.putExtra("from", "user_info");
                intent.putExtra("orderId", continuePayForOrderLBean.getOrder_id());
                startActivity(intent);

            } else if (order_status == 10) {//交易完成
                // Completed order: copies the first item's fields into the list-item bean type
                // that the evaluation screen takes as its extra. Nothing happens without items.
                if (continuePayForOrderLBean.getOrder_goods() == null || continuePayForOrderLBean.getOrder_goods().size() == 0)
                    return;
                ContinuePayForOrderLBean.OrderGoodsBean goodsDetail = continuePayForOrderLBean.getOrder_goods().get(0);
                OrderTypeItemLBean.ListBean.OrderGoodsBean orderGoodsBean = new OrderTypeItemLBean.ListBean.OrderGoodsBean();
                orderGoodsBean.setSku_image(goodsDetail.getSku_image());
                orderGoodsBean.setSite_name(goodsDetail.getSite_name());
                orderGoodsBean.setOrder_id(goodsDetail.getOrder_id());
                orderGoodsBean.setOrder_no(goodsDetail.getOrder_no());
                orderGoodsBean.setGoods_id(goodsDetail.getGoods_id());
                orderGoodsBean.setOrder_goods_id(goodsDetail.getOrder_goods_id());
                orderGoodsBean.setSite_id(goodsDetail.getSite_id());
                orderGoodsBean.setSku_id(goodsDetail.getSku_id());
                orderGoodsBean.setSku_name(goodsDetail.getSku_name());
                orderGoodsBean.setPrice(goodsDetail.getPrice());
                Intent intent = new Intent(this, EvaluationGoodsLActivity.class);
                intent.putExtra("goodsDetail", orderGoodsBean);
                startActivity(intent);
            } else {
                ToastUtils.showShort(R.string.toast_order_yifa_link_shop);
            }

        } else if (id == R.id.tv_order_num) {    //复制订单
            // Copies the displayed order number, which updateUi set from order_no.
            ClipBoardUtil.copy(tvOrderNum.getText().toString(), this);
        } else if (id == R.id.cl_shipping_address) {    //编辑地址
            // The address block is editable for statuses 0, 1 and 2. Other statuses ignore the
            // tap.
            if (order_status == 1 || order_status == 2 || order_status == 0) {
                Intent intent = new Intent(this, ShippingAddressLActivity.class);
                intent.putExtra("ChangeFrom", "order");
                intent.putExtra("orderId", continuePayForOrderLBean.getOrder_id());
                startActivityForResult(intent, Constants.DDXQCODE);
            }

        } else if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.ll_no_address) {
            // The add-address row opens the address screen for every status.
            Intent intent = new Intent(this, ShippingAddressLActivity.class);
            intent.putExtra("ChangeFrom", "order");
            intent.putExtra("orderId", continuePayForOrderLBean.getOrder_id());
            startActivityForResult(intent, Constants.DDXQCODE);
        }

    }

    /**
     * Opens the payment-completed screen when a "shopPayCallback" event arrives. Other flags are
     * ignored. Delivery happens on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.flag.equals("shopPayCallback")) {
            Intent intent = new Intent(this, PaymentCompletedActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Works in two passes. Without cached info it requests it for this site and order, and on
     * success calls itself again to take the second branch. kefu_type "1" opens the contact screen
     * with QQ, WeChat and logos. "3" opens the chat link in the web view. "2" and "4" go to the
     * app-level callback. Other types and request errors do nothing.
     */
    private void getKefuInfor() {
        if (customerInforBean == null) {
            Map stringMap = new HashMap<>();
            // site_id and order_id are sent as strings.
            stringMap.put("site_id", continuePayForOrderLBean.getSite_id()+"");
            stringMap.put("order_id", continuePayForOrderLBean.getOrder_id()+"");
            AppApiService.getInstance().kefuIndex(stringMap, new NetObserver<BaseResponse<CustomerInforBean>>(this, true) {
                @Override
                public void onSuccess(BaseResponse<CustomerInforBean> customerInforBeanBaseResponse) {
                    customerInforBean = customerInforBeanBaseResponse.getData();

                    // The method calls itself again only when data arrived, so a null body cannot
                    // cause a request loop.
                    if (customerInforBean != null) {
                        getKefuInfor();
                    }
                }

                @Override
                public void onError(int code, String message) {

                }

                @Override
                public void disposable(Disposable disposable) {

                }
            });
        } else {
            String kefu_type = customerInforBean.getKefu_type();
            if ("1".equals(kefu_type)) {
                GoodsDetailModel.ShopInfoData shopInfoData = new GoodsDetailModel.ShopInfoData();
                Intent intent = new Intent(this, ContactCustomerServiceActivity.class);
                shopInfoData.setService_qq(customerInforBean.getQq());
                shopInfoData.setService_wx(customerInforBean.getWechat());
                shopInfoData.setLogo(continuePayForOrderLBean.getLogo());
                shopInfoData.setAvatar(customerInforBean.getShop_avatar());

                intent.putExtra("shopInfoData", shopInfoData);
                startActivity(intent);
            } else if ("3".equals(kefu_type)) {
                Intent intent = new Intent();
                intent.setClass(this, ShopMallWebviewActivity.class);
                intent.putExtra("url", customerInforBean.getIm_link());
                intent.putExtra("from", "user_info");
                intent.putExtra("webType", "help");
                startActivity(intent);
            } else if ("2".equals(kefu_type) || "4".equals(kefu_type)) {
                ShopMallLogic.getInstance().getCallback().shopService(customerInforBean);
            }
        }
    }
}
