/*
 * Shows the checkout screen for an order and lets the user pay by WeChat Pay, Alipay or account
 * balance. initView reads the order details from the launching Intent. When no payType extra is
 * given, it treats the order as a normal goods order, fetches it with loadData and starts a
 * once-a-second countdown that closes the screen at zero. getUserMoney and getPayTypeList are both
 * fired without waiting; their callbacks set isHavePassword, needPassword and the visible payment
 * rows that onClick reads later, so a tap before they return sees the field defaults. Wallet
 * payments end in onMessageEvent on a shopPayCallback event, while balance payment ends in
 * orderPayBalance's success callback.
 */
package com.bx.shopMall.activity.activity_l;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bx.shopMall.R;
import com.bx.shopMall.base.BaseActivity;
import com.bx.shopMall.base.BaseNewDialog;
import com.bx.shopMall.base.TitleBar;
import com.bx.shopMall.bean.MyShopUserInfoBean;
import com.bx.shopMall.bean.PayTypeLBean;
import com.bx.shopMall.entity.ContinuePayForOrderLBean;
import com.bx.shopMall.entity.GoWXPayBean;
import com.bx.shopMall.entity.GoZFBPayBean;
import com.lorranor.live.view.new_view.TitleBarClickListener;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.lorranor.live.pay.MyALipayUtils;
import com.lorranor.live.pay.WXPayUtils;
import com.lorranor.live.pay.WxInfo;
import com.lorranor.live.utils.GsonUtils;
import com.bx.shopMall.view.PasswordInputView;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles clicks on the three selector icons and the pay button itself, and receives
 * payment-result events through onMessageEvent.
 */
public class PayMethodLActivity extends BaseActivity implements View.OnClickListener, IEventBus {

    private TitleBar tbBar;
    private LinearLayout llPay;
    private PasswordInputView passwordInputView;
    private ConstraintLayout clPayInfo, clPayMethod, clWx, clYe, clZfb;
    private TextView tvPayTime, tvSymbol, tvPrice, tvOrderNum, tvWx, tvYe, tvZfb, tvGoPay;
    private ImageView imgWx, imgWxSelect, imgYe, imgYeSelect, imgZfb, imgZfbSelect;

    /**
     * Starts as an empty bean so the countdown Runnable and getCountDownTime can read and write
     * auto_close even when loadData never runs (payType was passed in) or before its response
     * arrives.
     */
    private ContinuePayForOrderLBean continuePayForOrderLBean = new ContinuePayForOrderLBean();

    /**
     * Set in onDestroy; the Runnable checks it, so a tick already queued on handler does nothing
     * and stops rescheduling once the screen is gone.
     */
    private boolean stopCountdown = false;
    /**
     * Chosen payment method: 1 is WeChat Pay, 2 is Alipay, 3 is balance; onClick sets it and the
     * pay button branches on it.
     */
    private int select = 1;
    /**
     * Seconds left before the unpaid order auto-closes; read from the Intent, then replaced by the
     * server's auto_close in loadData and by the bean's value in onResume.
     */
    private long countdown = 10;
    /**
     * Created while the activity is constructed on the main thread, so the countdown Runnable
     * posted to it runs there and may update views.
     */
    private Handler handler = new Handler();
    /**
     * outTradeNo identifies the payment in goPay and orderPayBalance; for normal orders loadData
     * replaces the Intent value with the server's.
     */
    private String orderNo = "", payMoney = "", outTradeNo = "";
    private String orderType = "";
    private int orderId = -1;
    private String payType = "";//支付类型，未传入时为 normal（普通商品）
    private boolean needPassword = false;//是否需要余额密码
    /**
     * Filled by the keypad's setPassword callback; orderPayBalance always sends it, empty when no
     * password was entered.
     */
    private String payPassword = "";//余额密码
    private boolean isHavePassword = false;
    private int isLive = 0;//是否是直播商品

    @Override
    protected int initContentView() {
        return R.layout.activity_order_pay_l;
    }

    @Override
    protected boolean isAllowImmersive() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        systemUpdateBarColor(R.color.white, true);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected void initView() {
        super.initView();

        tbBar = findViewById(R.id.tb_bar);
        clPayInfo = findViewById(R.id.cl_pay_info);
        tvPayTime = findViewById(R.id.tv_pay_time);
        llPay = findViewById(R.id.ll_pay);
        tvSymbol = findViewById(R.id.tv_symbol);
        tvPrice = findViewById(R.id.tv_price);
        tvOrderNum = findViewById(R.id.tv_order_num);
        clPayMethod = findViewById(R.id.cl_pay_method);
        clWx = findViewById(R.id.cl_wx);
        imgWx = findViewById(R.id.img_wx);
        tvWx = findViewById(R.id.tv_wx);
        imgWxSelect = findViewById(R.id.img_wx_select);
        clZfb = findViewById(R.id.cl_zfb);
        imgZfb = findViewById(R.id.img_zfb);
        tvZfb = findViewById(R.id.tv_zfb);
        imgZfbSelect = findViewById(R.id.img_zfb_select);
        clYe = findViewById(R.id.cl_ye);
        imgYe = findViewById(R.id.img_ye);
        tvYe = findViewById(R.id.tv_ye);
        imgYeSelect = findViewById(R.id.img_ye_select);
        tvGoPay = findViewById(R.id.tv_go_pay);

        passwordInputView = findViewById(R.id.passwordInputView);

        // Falls back to 10 seconds when the extra is missing.
        countdown = getIntent().getLongExtra("countdown", 10L);
        orderNo = getIntent().getStringExtra("orderNo");
        payMoney = getIntent().getStringExtra("payMoney");
        outTradeNo = getIntent().getStringExtra("outTradeNo");
        orderType = getIntent().getStringExtra("orderType");
        orderId = getIntent().getIntExtra("orderId", -1);
        isLive = getIntent().getIntExtra("isLive", 0);
        payType = getIntent().getStringExtra("payType");

        imgWxSelect.setOnClickListener(this);
        imgYeSelect.setOnClickListener(this);
        imgZfbSelect.setOnClickListener(this);
        tvGoPay.setOnClickListener(this);

        // A null payType marks a normal goods order: loadData fetches it by orderId and starts the
        // countdown. Any supplied payType hides the countdown and the right title and shows the
        // order number directly from outTradeNo.
        if (payType == null) {
            payType = "normal";
            loadData();
        } else {
            tvPayTime.setVisibility(View.GONE);
            tvOrderNum.setText(getString(R.string.goods_order_number_tt, outTradeNo));
            tbBar.setRightTitleVisibility(View.GONE);
            tbBar.setBigTitleText(getString(R.string.goods_pay_title));
            tbBar.initView();
        }

        // payType is settled before this point because getPayTypeList sends it as the "type"
        // parameter.
        getUserMoney();

        getPayTypeList();

        // The amount is shown exactly as passed in the Intent, with no formatting.
        tvPrice.setText(payMoney);
    }

    /**
     * Turns a count of seconds into zero-padded HH:MM:SS. Example: 3725 gives minute 62 and second
     * 5, then hour 1 and minute 2, so "01:02:05". Only values under 10 get a leading zero, so
     * hours above 99 print in full.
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
        String strHour = String.valueOf(hour);
        String strMinute = String.valueOf(minute);
        String strSecond = String.valueOf(second);
        return (hour < 10 ? "0" + strHour : strHour) + ":" + (minute < 10 ? "0" + strMinute : strMinute) + ":" + (second < 10 ? "0" + strSecond : strSecond);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Both the title-bar back and the hardware back key go through the same leave-confirmation
        // dialog; rightClick opens the full order list and closes this screen.
        tbBar.setClickListener(new TitleBarClickListener() {
            @Override
            public boolean back() {
                showDialog();
                return false;
            }

            @Override
            public void rightClick(TextView tv) {
                super.rightClick(tv);
                startActivity(AllOrderActivity.class);
                finish();
            }
        });

        passwordInputView.setOnPayPasswordListener(new PasswordInputView.OnPayPasswordListener() {
            @Override
            public void payClose() {
                passwordInputView.setVisibility(View.GONE);
            }

            @Override
            public void forgetPassword() {
                // Opens the password-setup screen through an implicit intent action rather than a
                // class reference.
                Intent intent = new Intent();
                intent.setAction("com.guaniu.PaymentPasswordSetActivity");
                startActivity(intent);
            }

            // The password is stored first because orderPayBalance reads it from the field.
            @Override
            public void setPassword(String password) {
                payPassword = password;
                orderPayBalance();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Coming back from the password-setup screens with balance chosen and a password required,
        // both requests run again so isHavePassword and needPassword reflect a password that may
        // just have been set.
        if (select == 3 && needPassword) {
            getUserMoney();

            getPayTypeList();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; only the dialog's confirm
        // button does.
        showDialog();
    }

    @Override
    public void onClick(View v) {
        // Each selector branch sets select and swaps the icons so that only the chosen method
        // shows the red mark.
        if (v.getId() == R.id.img_wx_select) {//微信支付
            select = 1;
            imgWxSelect.setImageResource(R.mipmap.icon_pay_select_red);
            imgZfbSelect.setImageResource(R.mipmap.icon_pay_select_blank);
            imgYeSelect.setImageResource(R.mipmap.icon_pay_select_blank);

        } else if (v.getId() == R.id.img_zfb_select) {//支付宝支付
            select = 2;
            imgWxSelect.setImageResource(R.mipmap.icon_pay_select_blank);
            imgZfbSelect.setImageResource(R.mipmap.icon_pay_select_red);
            imgYeSelect.setImageResource(R.mipmap.icon_pay_select_blank);

        } else if (v.getId() == R.id.img_ye_select) {//余额支付

            select = 3;
            imgWxSelect.setImageResource(R.mipmap.icon_pay_select_blank);
            imgZfbSelect.setImageResource(R.mipmap.icon_pay_select_blank);
            imgYeSelect.setImageResource(R.mipmap.icon_pay_select_red);

        } else if (v.getId() == R.id.tv_go_pay) {//去支付
            // select holds one value at a time, so at most one of these three branches runs.
            if (select == 1) {
                goPay("wechatpay", outTradeNo);
            }
            if (select == 2) {
                goPay("alipay", outTradeNo);
            }
            if (select == 3) {//余额支付
                // isHavePassword is true only when the server returned a missing or empty
                // pay_password. That case opens the set-password prompt instead of the keypad.
                if (needPassword) {
                    if (isHavePassword) {
                        showPayPasswordDialog();
                    } else {
                        // Entering a password on the keypad fires setPassword, which goes on to
                        // orderPayBalance.
                        passwordInputView.setVisibility(View.VISIBLE);
                        passwordInputView.showKey();
                    }
                } else {
                    // No password required: pays at once, sending whatever payPassword currently
                    // holds.
                    orderPayBalance();
                }
            }
        }
    }

    /**
     * Asks the server to create a payment for outTradeNo on the given channel, then launches the
     * matching SDK. A non-zero response code is dropped without feedback. Completion is not
     * handled here; onMessageEvent closes the screen when a shopPayCallback event arrives.
     */
    private void goPay(String type, String outTradeNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("pay_type", type);
        params.put("out_trade_no", outTradeNo);
        AppApiService.getInstance().goPay(params, new NetObserver<BaseResponse<Object>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                if (response.getCode() == 0) {

                    // The data arrives untyped, so it is serialised back to JSON and parsed again
                    // into the bean for the chosen channel.
                    String json = GsonUtils.getInsatance().beanToJson(response.getData());

                    if (type.equals("wechatpay")) {
                        WxInfo data = GsonUtils.getInsatance().jsonTobean(json, GoWXPayBean.class).getData();
                        WXPayUtils.WXPayBuilder builder = new WXPayUtils.WXPayBuilder();
                        builder.setAppId(data.getAppid());
                        builder.setNonceStr(data.getNoncestr());
                        builder.setPackageValue(data.getPackages());
                        builder.setPartnerId(data.getPartnerid());
                        builder.setPrepayId(data.getPrepayid());
                        builder.setSign(data.getSign());
                        // The timestamp is turned into a string by concatenation because the
                        // builder takes text.
                        builder.setTimeStamp(data.getTimestamp() + "");
                        builder.build().toWXPayNotSign(context, builder.appId);
                    }
                    if (type.equals("alipay")) {
                        GoZFBPayBean zfb = GsonUtils.getInsatance().jsonTobean(json, GoZFBPayBean.class);
                        // The Alipay bean's data is passed straight to the SDK builder as the
                        // order payload.
                        new MyALipayUtils.ALiPayBuilder().build().toALiPay(PayMethodLActivity.this, zfb.getData());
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

    /**
     * Fetches the order by orderId to get its order number, out_trade_no and auto_close seconds,
     * then starts the countdown one second later. On error the countdown never starts and
     * outTradeNo keeps its Intent value.
     */
    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", orderId);
        AppApiService.getInstance().getContinuePayForOrder(params, new NetObserver<BaseResponse<ContinuePayForOrderLBean>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<ContinuePayForOrderLBean> response) {
                continuePayForOrderLBean = response.getData();
                tvOrderNum.setText(getString(R.string.goods_order_number_tt, continuePayForOrderLBean.getOrder_no()));
                outTradeNo = continuePayForOrderLBean.getOut_trade_no();
                countdown = getCountDownTime();
                handler.postDelayed(runnable, 1000L);
            }

            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onError(int code, String msg) {
                Log.e("PayForOrder", "---------->" + msg);
            }
        });
    }

    /**
     * Ticks once a second: decrements countdown, writes it back into the bean's auto_close so
     * onResume resumes from the current value, and updates the label. It reposts itself while
     * countdown is above 0 and finishes the activity at 0. Example: auto_close 3 shows 00:00:02,
     * 00:00:01, 00:00:00, then closes.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!stopCountdown) {
                countdown--;
                continuePayForOrderLBean.setAuto_close((int) countdown);
                String mTimeStr = formatLongToTimeStr(countdown);
                String[] mArray = mTimeStr.split("：");

                tvPayTime.setText(getString(R.string.goods_pay_time) + " " + mTimeStr);

                if (countdown > 0) {
                    handler.postDelayed(this, 1000L);
                }
                if (countdown <= 0) {
                    finish();
                }
            }
        }
    };

    /**
     * Asks which methods are enabled for this payType. Each row is hidden when its pay_status is
     * "0" and shown otherwise; needPassword becomes true only for need_password "1". Errors are
     * only logged, leaving the layout's visibility and needPassword unchanged.
     */
    private void getPayTypeList() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", payType);
        AppApiService.getInstance().getPayList(params, new NetObserver<BaseResponse<PayTypeLBean>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<PayTypeLBean> response) {
                if (response.getData().getAlipay().getPay_status().equals("0")) {
                    clZfb.setVisibility(View.GONE);
                } else {
                    clZfb.setVisibility(View.VISIBLE);
                }
                if (response.getData().getWechat().getPay_status().equals("0")) {
                    clWx.setVisibility(View.GONE);
                } else {
                    clWx.setVisibility(View.VISIBLE);
                }
                if (response.getData().getBalance().getPay_status().equals("0")) {
                    clYe.setVisibility(View.GONE);
                } else {
                    clYe.setVisibility(View.VISIBLE);
                }

                if (response.getData().getBalance().getNeed_password().equals("1")) {
                    needPassword = true;
                } else {
                    needPassword = false;
                }
            }

            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onError(int code, String msg) {
                Log.e("getPayList", "---------->" + msg);
            }
        });
    }

    /**
     * 请求用户信息
     */
    private void getUserMoney() {
        // Fetches the shop user profile to learn whether a pay password exists; errors are
        // ignored, so isHavePassword keeps its previous value.
        HashMap<String, Object> params = new HashMap<>();
        AppApiService.getInstance().getShopUserInfo(params, new NetObserver<BaseResponse<MyShopUserInfoBean>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<MyShopUserInfoBean> response) {
                if (response.getData().getPay_password() == null) {
                    isHavePassword = false;
                } else {
                    isHavePassword = false;
                }
                // This check alone decides the flag: a missing or empty pay_password gives true,
                // anything else gives false.
                if (response.getData().getPay_password() == null || response.getData().getPay_password().equals("")) {
                    isHavePassword = true;
                } else {
                    isHavePassword = false;
                }
            }

            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * 商城余额支付
     */
    private void orderPayBalance() {
        // Pays the order from the balance. Success opens the completion screen with isLive passed
        // along and closes this one. Failure toasts the server message and clears the keypad so
        // the user can try again.
        Map<String, Object> params = new HashMap<>();
        params.put("out_trade_no", outTradeNo);
        params.put("pay_password", payPassword);
        AppApiService.getInstance().orderPayBalance(params, new NetObserver<BaseResponse<String>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                Intent intent = new Intent(PayMethodLActivity.this, PaymentCompletedActivity.class);
                intent.putExtra("isLive", isLive);
                startActivity(intent);
                finish();
            }

            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showLong(msg);
                passwordInputView.clearText();
            }
        });
    }

    private long getCountDownTime() {
        // Returns the server value right after loadData and the ticking value after that, since
        // the Runnable writes each new count back into the bean.
        return continuePayForOrderLBean.getAuto_close();
    }

    /**
     * 返回按钮
     */
    private void showDialog() {

        // Confirm-leave dialog; cancel only dismisses it, confirm dismisses and closes the screen.
        View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_order, null);
        TextView tvClose = view1.findViewById(R.id.tv_close);
        TextView tvSure = view1.findViewById(R.id.tv_sure);
        TextView iTitle = view1.findViewById(R.id.tv_title);
        TextView iContent = view1.findViewById(R.id.tv_content);
        iTitle.setText(R.string.goods_order_exite_pay);
        iContent.setText(R.string.goods_if_exite_pay);
        BaseNewDialog.Companion.getInstance().isCancelable(true).setWindow(0.9, 0.4).setLayoutView(view1).
                setOnSureClickListener(tvSure, new BaseNewDialog.OnSureClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // Only normal goods orders open the order list, at tab position 1, before
                        // closing; other payTypes just close.
                        if (payType.equals("normal")) {
                            Intent intent = new Intent(PayMethodLActivity.this, AllOrderActivity.class);
                            intent.putExtra("position", 1);
                            startActivity(intent);
                        }
                        dialog.dismiss();
                        finish();
                    }
                }).setOnCancelClickListener(tvClose).showCenter();
    }

    /**
     * 设置支付密码提示弹窗
     */
    private void showPayPasswordDialog() {
        // Shown when no pay password is set. Confirm opens the settings screen through an implicit
        // action; onRestart then refreshes the flags once the user returns.
        View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_order, null);
        TextView tvClose = view1.findViewById(R.id.tv_close);
        TextView tvSure = view1.findViewById(R.id.tv_sure);
        TextView iTitle = view1.findViewById(R.id.tv_title);
        TextView iContent = view1.findViewById(R.id.tv_content);
        iTitle.setText(R.string.dialog_set_pay_password);
        iTitle.setTextColor(getResources().getColor(R.color.color_8C8C8C));
        iTitle.setTextSize(16);
        iTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        iContent.setText(R.string.dialog_pay_password_set);
        iContent.setTextColor(getResources().getColor(R.color.color_8C8C8C));
        iContent.setTextSize(12);
        tvClose.setText(R.string.dialog_no_set_password);
        tvClose.setTextColor(getResources().getColor(R.color.black28));
        tvSure.setText(R.string.dialog_liji_set);

        BaseNewDialog.Companion.getInstance().isCancelable(true).setWindow(0.9, 0.4).setLayoutView(view1).
                setOnSureClickListener(tvSure, new BaseNewDialog.OnSureClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        Intent intent = new Intent();
                        intent.setAction("com.guaniu" + ".MySetActivity");
                        startActivity(intent);
                        dialog.dismiss();
                    }
                }).setOnCancelClickListener(tvClose, new BaseNewDialog.OnCancelClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
            }
        }).showCenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resyncs from the bean each time the screen shows; only a negative value closes it here,
        // while reaching zero is handled by the Runnable.
        countdown = getCountDownTime();
        if (countdown < 0) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any tick still queued on handler sees this flag and does nothing.
        stopCountdown = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only the shopPayCallback flag is handled. Normal orders go on to the completion screen;
        // other payTypes just close. The null check keeps a missing payType from throwing.
        if (event.flag.equals("shopPayCallback")) {
            if (payType != null && payType.equals("normal")) {
                Intent intent = new Intent(this, PaymentCompletedActivity.class);
                intent.putExtra("isLive", isLive);
                startActivity(intent);
            }
            finish();
        }
    }
}
