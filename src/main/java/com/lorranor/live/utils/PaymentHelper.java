/*
 * Runs an in-app recharge. A create-order request yields an order number and type, then payOrder
 * asks the server for a payment payload for the chosen channel, and that payload drives either the
 * Alipay SDK or the WeChat SDK. paymode is set by each init call and read later, when the order
 * response arrives, to pick the channel. Alipay results come back from a worker thread through
 * mHandler, which shows a toast, refreshes the bean balance on success and posts EventBus events.
 * Subscriptions from the payment requests are collected in mDisposables and released by onDestroy.
 */
package com.lorranor.live.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.entity.response.AliPayResponse;
import com.lorranor.live.entity.response.MyBeanResponse;
import com.lorranor.live.entity.response.PaymentOrderNoResponse;
import com.lorranor.live.entity.response.WxPayResponse;
import com.lorranor.live.event.PayResultEvent;
import com.lorranor.live.view.new_view.MyToast;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PaymentHelper {
    private Activity activity;
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Only the value 1 selects Alipay in payOrder; 0 and every other value fall to the WeChat
     * branch.
     */
    private int paymode=0;//默认为 微信
    //异步消息处理
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the result map that payV2 gets back from PayTask.payV2; it is
                    // only read through get, with a String cast on the status.
                    @SuppressWarnings("unchecked")
                    Map<String, Object> resultMap = (Map<String, Object>) msg.obj;
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = (String) resultMap.get("resultStatus");
                    // Only resultStatus "9000" counts as success; a missing or null status matches
                    // none of the checks and ends in the generic failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        MyToast.INSTANCE.show(activity,"支付成功");
                        //请求成功
                        Map<String, Object> hashMap = new HashMap<>();
                        // The balance request carries update_bean "1", and the bean string from
                        // its reply is forwarded in a PayResultEvent.
                        hashMap.put("update_bean", "1");
                        AppApiService.getInstance().rechargeIndex(hashMap, new NetObserver<BaseResponse<MyBeanResponse>>(activity, false) {
                            @Override
                            public void disposable(Disposable disposable) {
                                addCompositeDisposable(disposable);
                            }

                            @Override
                            public void onSuccess(BaseResponse<MyBeanResponse> myBeanResponseBaseResponse) {
                                MyBeanResponse myBeanResponse = myBeanResponseBaseResponse.getData();
                                String bean = myBeanResponse.getBean();
                                EventBus.getDefault().post(new PayResultEvent(bean));
                            }

                            @Override
                            public void onError(int code, String msg) {
                                MyToast.INSTANCE.show(activity, "我的G币请求错误");
                            }
                        });
                        // This success event is posted as soon as the balance request is started,
                        // before its reply arrives, so listeners cannot rely on the new bean value
                        // yet.
                        EventBus.getDefault().post(new MessageEvent("chortcutCallback","success"));
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            MyToast.INSTANCE.show(activity, "支付结果确认中");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            MyToast.INSTANCE.show(activity, "取消支付");
                        } else {
                            MyToast.INSTANCE.show(activity, "支付失败");
                        }
                        // Every non-success status, including the pending and cancel cases, ends
                        // in the same error event.
                        EventBus.getDefault().post(new MessageEvent("chortcutCallback","error"));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public PaymentHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * id 是充值列表请求返回的 id  money 是自定义的价格
     * id 为空时，需要填入 money 字段
     */
    public void initPay(String id, String money, int payMode) {
        // Stored before the async request so that payOrder, called later from onSuccess, sees it.
        // A second init call before the first order returns changes the channel used for both.
        this.paymode = payMode;
        final Map<String, Object> hashMap = new HashMap<>();
        // id and money are each added only when non-empty. For example, id "12" with money ""
        // sends just {id=12}, and both empty sends an empty map.
        if (!TextUtils.isEmpty(id)) {
            hashMap.put("id", id);
        }
        if (!TextUtils.isEmpty(money)) {
            hashMap.put("money", money);
        }
        AppApiService.getInstance().rechargeCreate(hashMap, new NetObserver<BaseResponse<PaymentOrderNoResponse>>(activity, false) {


            @Override
            public void onSuccess(BaseResponse<PaymentOrderNoResponse> paymentOrderNoResponseBaseResponse) {
                PaymentOrderNoResponse data = paymentOrderNoResponseBaseResponse.getData();
                String orderNo = data.getOrder_no();
                String orderType = data.getOrder_type();
                // The order number and type pass unchanged to payOrder, which adds the pay_method
                // field.
                payOrder(orderNo, orderType);
            }

            @Override
            public void onError(int code, String msg) {
                MyToast.INSTANCE.show(activity, "创建充值订单失败");
            }

            // The create-order subscription is not added to mDisposables, so onDestroy does not
            // cancel it.
            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }

    /**
     * 冠牛创建充值订单
     */
    public void initGuaniuPay(String id, String money, int payMode) {
        // Same flow as initPay, except the order is created through createGuaniuRechargeOrder; the
        // resulting order still goes through payOrder and the shared paymode.
        this.paymode = payMode;
        Map<String, Object> hashMap = new HashMap<>();
        if (!TextUtils.isEmpty(id)) {
            hashMap.put("id", id);
        }
        if (!TextUtils.isEmpty(money)) {
            hashMap.put("money", money);
        }
        AppApiService.getInstance().createGuaniuRechargeOrder(hashMap, new NetObserver<BaseResponse<PaymentOrderNoResponse>>(activity, false) {

            @Override
            public void onSuccess(BaseResponse<PaymentOrderNoResponse> paymentOrderNoResponseBaseResponse) {
                PaymentOrderNoResponse data = paymentOrderNoResponseBaseResponse.getData();
                String orderNo = data.getOrder_no();
                String orderType = data.getOrder_type();
                payOrder(orderNo, orderType);
            }

            @Override
            public void onError(int code, String msg) {
                MyToast.INSTANCE.show(activity, "创建充值订单失败");
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }

    ///创建订单
    private void payOrder(String orderNo, String orderType) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("order_no", orderNo);
        hashMap.put("order_type", orderType);
        //如果为1代表是请求支付宝,如果选择微信则直接请求微信
        if (paymode == 1) {
            hashMap.put("pay_method", "alipay_app");
            AppApiService.getInstance().unifiedorderAli(hashMap, new NetObserver<BaseResponse<AliPayResponse>>(activity, false) {
                @Override
                public void disposable(Disposable disposable) {
                    addCompositeDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<AliPayResponse> aliPayResponseBaseResponse) {
                    AliPayResponse aliPayResponse = aliPayResponseBaseResponse.getData();
                    String thirdData = aliPayResponse.getThird_data();
                    // third_data is the order string handed straight to the Alipay SDK on a worker
                    // thread.
                    payV2(thirdData);
                }

                @Override
                public void onError(int code, String msg) {
                    MyToast.INSTANCE.show(activity, "支付宝支付失败");
                }
            });
        } else {
            hashMap.put("pay_method", "wxpay_app");
            AppApiService.getInstance().unifiedorderWx(hashMap, new NetObserver<BaseResponse<WxPayResponse>>(activity, false) {
                @Override
                public void disposable(Disposable disposable) {
                    addCompositeDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<WxPayResponse> wxPayResponseBaseResponse) {
                    WxPayResponse wxPayResponse = wxPayResponseBaseResponse.getData();
                    WxPayResponse.ThirdDataBean thirdData = wxPayResponse.getThird_data();
                    final String appid = thirdData.getAppid();
                    // The app id is stored on the application object under "appid" before the
                    // install check, so it is set even when WeChat is missing.
                    MyApplication.getInstance().setProperty("appid", appid);
                    IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, appid, true);
                    iwxapi.registerApp(appid);

                    // If WeChat is not installed, the flow stops here with a toast and no EventBus
                    // event is posted.
                    if (!iwxapi.isWXAppInstalled()) {
                        MyToast.INSTANCE.show(activity, "你没有安装微信");
                        return;
                    }
                    PayReq req = new PayReq();
                    req.appId = appid;
                    req.partnerId = thirdData.getPartnerid();
                    req.prepayId = thirdData.getPrepayid();
                    req.nonceStr = thirdData.getNoncestr();
                    req.timeStamp = thirdData.getTimestamp();
                    req.packageValue = thirdData.getPackageX();
                    req.sign = thirdData.getSign();
                    // sendReq only launches WeChat; the payment result reaches the app through
                    // WeChat's own callback, not through mHandler.
                    iwxapi.sendReq(req);
                }

                @Override
                public void onError(int code, String msg) {
                    MyToast.INSTANCE.show(activity, "微信支付失败");
                }
            });
        }

    }

    /**
     * 支付宝支付业务
     */
    public void payV2(final String thirdData) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the Alipay flow returns, which is why it runs on its own
                // thread; true asks the SDK to show its loading UI.
                Map<String, String> result = alipay.payV2(thirdData, true);
                Log.i("payhelper", "result=" + result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Sending through mHandler moves the result back to the handler's thread, where
                // the toasts and event posting happen.
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**
     * Created lazily by addCompositeDisposable and set back to null on cancel, so the helper can
     * collect new subscriptions after onDestroy.
     */
    private CompositeDisposable mDisposables;

    protected void addCompositeDisposable(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    /**
     * dispose cancels every collected subscription, including a pending balance request, before
     * the container is dropped.
     */
    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }

    /**
     * Cancels outstanding payment and balance requests, but does not stop a running Alipay thread,
     * whose result still reaches mHandler.
     */
    public void onDestroy() {
        cancelCompositeDisposable();
    }
}
