/*
 * Binds a withdrawal account, Alipay or WeChat depending on pay_type, after the user confirms a
 * phone number by SMS code. Launch values come from the bundle in parseInt, and initView overrides
 * them with any non-empty intent extras. Text watchers then set isSelect, which gates submit. A
 * code request calls one of two SMS endpoints and hands the returned limit to handleMessage for a
 * per-second countdown. On submit, checkCode takes one of two paths: it verifies the code with
 * shopKey, runs a WeChat login and passes openid and name to createAccount, or it posts the
 * account directly. A successful bind opens WithdrawMethodLActivity and finishes this screen.
 */
package com.lorranor.live.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.PlatformDb;

import com.bx.shopMall.activity.activity_l.WithdrawMethodLActivity;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.entity.response.AddAccountBean;
import com.lorranor.live.entity.response.BindPhoneResponse;
import com.lorranor.live.listener.MyTextWatcher;
import com.lorranor.live.ui.login.util.ThirdLoginUtil;
import com.lorranor.live.ui.login.util.ThirdType;
import com.lorranor.live.utils.Toasty;
import com.lorranor.live.utils.Util;
import com.lorranor.live.view.new_view.MyToast;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BindWithdrawAccountActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_alipay_account)
    EditText mEtAlipayAccount;
    @BindView(R.id.et_real_name)
    EditText mEtRealName;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.ll_realName)
    LinearLayout llRealName;
    @BindView(R.id.et_phone_num)
    EditText mEtPhoneNum;
    @BindView(R.id.tv_reg_getcode)
    TextView mTvCode;
    @BindView(R.id.et_auth_code)
    EditText mEtAuthCode;
    @BindView(R.id.submit)
    TextView mSubmit;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    private MyHandler<BindWithdrawAccountActivity> handler;
    /**
     * Seconds left on the code countdown; handleMessage seeds it from msg.obj and decrements it on
     * each tick.
     */
    int result;
    /**
     * The running countdown subscription, kept so a repeated code request can stop the old timer
     * before starting another.
     */
    private Disposable countDownDisposable;
    private boolean isSelect = false;   //是否可以点击
    String shopKey = "";  //申请提现验证手机号key
    private String pay_type;//提现方式
    private String openid;//微信
    private String name; //微信授权登录返回名称
    boolean isShopAccount = false; //是否是修改商城列表


    /**
     * msg.obj must be an Integer, which both SMS callbacks in onClick supply from the response
     * limit. The stream emits result + 1 ticks, one second apart. With a limit of 60, the first 60
     * ticks count the label down from "59 s" to "0 s" and keep the button unclickable. The 61st
     * tick finds result at 0, restores the prompt text and makes the button clickable again. Until
     * the first tick, one second after the message, the label does not change.
     */
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        showToast(getString(R.string.toast_sms_send_success));
        result = (int) msg.obj;
        // Disposing first stops two timers from decrementing the same result when a code is
        // requested again before the countdown ends.
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
        countDownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(result + 1)
                .subscribe(aLong -> {
                    if (result > 0) {
                        result--;
                        mTvCode.setText(String.valueOf(result) + " s");
                        mTvCode.setClickable(false);
                    } else {
                        mTvCode.setText(R.string.get_validate_code);
                        mTvCode.setClickable(true);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
        // The timer is registered through addDisposable, the same way every network subscription
        // in this class is.
        addDisposable(countDownDisposable);
    }

    /**
     * Bundle.getString gives null for an absent key and getBoolean gives false, so without
     * "isShopAccount" the screen takes the non-shop path.
     */
    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        pay_type = bundle.getString("pay_type");
        openid = bundle.getString("openid");
        isShopAccount = bundle.getBoolean("isShopAccount");
        name = bundle.getString("name");
    }

    @Override
    protected void initView() {
        super.initView();
        // Intent extras win over the bundle values only when they are non-empty; a missing or
        // empty extra keeps what parseInt read.
        String payTypeExtra = getIntent().getStringExtra("pay_type");
        String openidExtra = getIntent().getStringExtra("openid");

        String nameExtra = getIntent().getStringExtra("name");

        if (payTypeExtra != null && !payTypeExtra.equals("")) {
            pay_type = payTypeExtra;
        }

        if (openidExtra != null && !openidExtra.equals("")) {
            openid = openidExtra;
        }
        if (nameExtra != null && !nameExtra.equals("")) {
            name = nameExtra;
        }

        handler = new MyHandler<>(this);
        mEtPhoneNum.setText(MyApplication.getInstance().getPhone());
        // pay_type must be set by one of the two sources, because equals is called on it directly.
        // Any value other than "wechat" gets the Alipay layout, with the account and real-name
        // rows visible.
        if (pay_type.equals("wechat")) {
            llAlipay.setVisibility(View.GONE);
            ivIcon.setImageResource(R.mipmap.icon_bind_wx_withdraw);
        } else {
            llAlipay.setVisibility(View.VISIBLE);
            llRealName.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(R.mipmap.icon_bind_zfb_withdraw);
        }
        // isSelect also starts false, so taps on submit are ignored until a watcher enables it.
        mSubmit.setSelected(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTvCode.setOnClickListener(this);
        mSubmit.setOnClickListener(this);

        // The account and real-name watchers enable submit only when account, real name and code
        // are all non-empty; for "wechat" the real-name watcher skips the hidden account field.
        mEtAlipayAccount.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (!TextUtils.isEmpty(mEtAlipayAccount.getText().toString()) && !TextUtils.isEmpty(mEtRealName.getText().toString())
                        && !TextUtils.isEmpty(mEtAuthCode.getText().toString())) {
                    mSubmit.setBackgroundResource(R.drawable.bg_restart_do_style);
                    mSubmit.setTextColor(getResources().getColor(R.color.gray_F8F8F8));
                    isSelect = true;
                } else {
                    mSubmit.setBackgroundResource(R.drawable.bg_i_know_light_style);
                    mSubmit.setTextColor(getResources().getColor(R.color.black28));
                    isSelect = false;
                }
            }
        });

        mEtRealName.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if ((TextUtils.equals(pay_type, "wechat") || !TextUtils.isEmpty(mEtAlipayAccount.getText().toString())) && !TextUtils.isEmpty(mEtRealName.getText().toString())
                        && !TextUtils.isEmpty(mEtAuthCode.getText().toString())) {
                    mSubmit.setBackgroundResource(R.drawable.bg_restart_do_style);
                    mSubmit.setTextColor(getResources().getColor(R.color.gray_F8F8F8));
                    isSelect = true;
                } else {
                    mSubmit.setBackgroundResource(R.drawable.bg_i_know_light_style);
                    mSubmit.setTextColor(getResources().getColor(R.color.black28));
                    isSelect = false;
                }
            }
        });


        // The code watcher applies a per-type rule: "alipay" needs account, real name and code,
        // while any other pay_type needs only a non-empty code. Each watcher runs only when its
        // own field changes, so isSelect follows the rule of the field edited last. For example,
        // with "wechat", typing a code enables submit even if the real name is empty, and the
        // submit path then rejects it with a toast.
        mEtAuthCode.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (pay_type.equals("alipay")) {
                    if (!TextUtils.isEmpty(mEtAlipayAccount.getText().toString()) && !TextUtils.isEmpty(mEtRealName.getText().toString())
                            && !TextUtils.isEmpty(mEtAuthCode.getText().toString())) {
                        mSubmit.setBackgroundResource(R.drawable.bg_restart_do_style);
                        mSubmit.setTextColor(getResources().getColor(R.color.gray_F8F8F8));
                        isSelect = true;
                    } else {
                        mSubmit.setBackgroundResource(R.drawable.bg_i_know_light_style);
                        mSubmit.setTextColor(getResources().getColor(R.color.black28));
                        isSelect = false;
                    }
                } else {
                    if (TextUtils.isEmpty(mEtAuthCode.getText().toString())) {
                        mSubmit.setBackgroundResource(R.drawable.bg_i_know_light_style);
                        mSubmit.setTextColor(getResources().getColor(R.color.black28));
                        isSelect = false;
                    } else {
                        mSubmit.setBackgroundResource(R.drawable.bg_restart_do_style);
                        mSubmit.setTextColor(getResources().getColor(R.color.gray_F8F8F8));
                        isSelect = true;
                    }
                }
            }
        });
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_bind_withdraw_account;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reg_getcode:
                // initView prefills the phone field from MyApplication, but the field stays
                // editable, so it is read again at click time.
                String phone = mEtPhoneNum.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    MyToast.INSTANCE.show(mthis, getString(R.string.toast_input_phone_number));
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                // Shop accounts use the shop SMS endpoint with a "mobile" key and store the
                // returned key in shopKey, which shopCheckCode needs later. Other accounts send
                // scene "auth_cash" with the phone and a country code.
                if (isShopAccount) {
                    map.put("mobile", phone);
                    AppApiService.getInstance().sendShopSmsCode(map, new NetObserver<BaseResponse<BindPhoneResponse>>(mthis, false) {
                        @Override
                        public void disposable(Disposable disposable) {
                            addDisposable(disposable);
                        }

                        @Override
                        public void onSuccess(BaseResponse<BindPhoneResponse> bean) {
                            BindPhoneResponse body = bean.getData();
                            int limit = body.getLimit();
                            shopKey = body.getKey();
                            // Message.obtain takes a message from the shared pool. what is 1 and
                            // obj carries the limit in seconds that handleMessage counts down.
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = limit;
                            handler.sendMessage(message);
                        }

                        @Override
                        public void onError(int code, String msg) {
                            MyToast.INSTANCE.show(mthis, msg);

                        }
                    });
                } else {
                    map.put("scene", "auth_cash");
                    map.put("phone", phone);
                    // Falls back to "86" when AppConfig.COUNTRYCODE is null or empty.
                    map.put("phone_code", TextUtils.isEmpty(AppConfig.COUNTRYCODE) ? "86" : AppConfig.COUNTRYCODE);
                    AppApiService.getInstance().sendSmsCode(map, new NetObserver<BaseResponse<BindPhoneResponse>>(mthis, false) {
                        @Override
                        public void disposable(Disposable disposable) {
                            addDisposable(disposable);
                        }

                        @Override
                        public void onSuccess(BaseResponse<BindPhoneResponse> bean) {
                            BindPhoneResponse body = bean.getData();
                            int limit = body.getLimit();
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = limit;
                            handler.sendMessage(message);
                        }

                        @Override
                        public void onError(int code, String msg) {
                            MyToast.INSTANCE.show(mthis, msg);

                        }
                    });
                }

                break;
            case R.id.submit:
                // Returns silently until the watchers enable submit. The phone and code checks
                // below still matter because no watcher observes the phone field.
                if (!isSelect) {
                    return;
                }
                if (TextUtils.isEmpty(mEtPhoneNum.getText().toString())) {
                    MyToast.INSTANCE.show(mthis, getString(R.string.toast_input_phone_number));
                    return;
                }
                if (TextUtils.isEmpty(mEtAuthCode.getText().toString())) {
                    MyToast.INSTANCE.show(mthis, getString(R.string.toast_input_phone_code));
                    return;
                }
                checkCode();
                break;
        }

    }

    /**
     * Shop flow: the server checks the code against shopKey. On success, a WeChat login supplies
     * openid and the user name, and createAccount then binds the shop account. Non-shop flow: the
     * fields are validated for the pay type and posted straight to addAccount.
     */
    private void checkCode() {


        if (isShopAccount) {
            String code = mEtAuthCode.getText().toString();
            Map<String, Object> codeMap = new HashMap<>();
            codeMap.put("phone", mEtPhoneNum.getText().toString());
            codeMap.put("key", shopKey);
            codeMap.put("code", code);
            AppApiService.getInstance().shopCheckCode(codeMap, new NetObserver<BaseResponse>(this, false) {
                @Override
                public void disposable(Disposable disposable) {
                    addDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse bean) {

                    // When Util.isWeixinAvilible() is false, the flow ends at a toast and no
                    // account is created.
                    if (Util.isWeixinAvilible()) {
                        ThirdLoginUtil.Companion.get().login(mthis, ThirdType.WECHAT, platform -> {
                            // Only a PlatformDb result supplies openid and name; any other
                            // callback value ends the flow without creating an account.
                            if (platform instanceof PlatformDb) {
                                openid = ((PlatformDb) platform).get("openid");
                                name = ((PlatformDb) platform).getUserName();
                                createAccount();
                            }
                            return null;
                        });

                    } else {
                        MyToast.INSTANCE.show(mthis, BindWithdrawAccountActivity.this.getString(R.string.toast_intall_wx_app));
                    }


                }

                @Override
                public void onError(int code, String msg) {
                    MyToast.INSTANCE.show(mthis, msg);
                }
            });


        } else {


            // This builds the same payload as createAccount. For "wechat", open_id is openid and
            // the account value is name, both taken from the launch values in this path.
            String code = mEtAuthCode.getText().toString();
            Map<String, Object> map = new HashMap<>();
            String accounts = mEtAlipayAccount.getText().toString();
            String realname = mEtRealName.getText().toString();
            // 如果是微信支付
            if (TextUtils.equals(pay_type, "wechat")) {
                if (TextUtils.isEmpty(realname)) {
                    MyToast.INSTANCE.show(mthis, getString(R.string.toast_input_real_name));
                    return;
                }
                map.put("open_id", openid);
            } else {
                if (TextUtils.isEmpty(accounts)) {
                    MyToast.INSTANCE.show(mthis, getString(R.string.toast_input_alipay_account));
                    return;
                }
                if (TextUtils.isEmpty(realname)) {
                    MyToast.INSTANCE.show(mthis, getString(R.string.toast_input_real_name));
                    return;
                }

            }
            // Example: "alipay" gives account_type "0" with account from the Alipay field, and
            // "wechat" gives "1" with account set to name.
            map.put("account_type", pay_type.equals("alipay") ? "0" : "1"); //账号类型（0=支付宝 1=微信）
            map.put("account", !pay_type.equals("alipay") ? name : accounts); //账号
            map.put("real_name", realname); // 真实姓名
            map.put("code", code);  //验证码
            map.put("phone", mEtPhoneNum.getText().toString());  //手机号
            AppApiService.getInstance().addAccount(map, new NetObserver<AddAccountBean>(mthis, false) {
                @Override
                public void disposable(Disposable disposable) {
                    addDisposable(disposable);
                }

                @Override
                public void onSuccess(AddAccountBean bean) {
                    // Navigation happens only when the returned data carries an id; otherwise the
                    // screen stays open.
                    if (bean.getData().getId() != null) {
                        startActivity(WithdrawMethodLActivity.class);
                        finish();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    MyToast.INSTANCE.show(mthis, msg);
                }
            });

        }

    }

    /**
     * Called from the shop-flow WeChat login, so openid and name hold that login's values. It
     * repeats checkCode's validation and payload, then posts to addShopAccount when isShopAccount
     * is set and to addAccount otherwise.
     */
    private void createAccount() {
        String code = mEtAuthCode.getText().toString();
        Map<String, Object> map = new HashMap<>();
        String accounts = mEtAlipayAccount.getText().toString();
        String realname = mEtRealName.getText().toString();


        // 如果是微信支付
        if (TextUtils.equals(pay_type, "wechat")) {
            if (TextUtils.isEmpty(realname)) {
                MyToast.INSTANCE.show(mthis, getString(R.string.toast_input_real_name));
                return;
            }
            map.put("open_id", openid);
        } else {
            if (TextUtils.isEmpty(accounts)) {
                MyToast.INSTANCE.show(mthis, getString(R.string.toast_input_alipay_account));
                return;
            }
            if (TextUtils.isEmpty(realname)) {
                MyToast.INSTANCE.show(mthis, getString(R.string.toast_input_real_name));
                return;
            }

        }
        map.put("account_type", pay_type.equals("alipay") ? "0" : "1"); //账号类型（0=支付宝 1=微信）
        map.put("account", !pay_type.equals("alipay") ? name : accounts); //账号
        map.put("real_name", realname); // 真实姓名
        map.put("code", code);  //验证码
        map.put("phone", mEtPhoneNum.getText().toString());  //手机号
        // addShopAccount navigates on any success response, without the id check that addAccount
        // uses.
        if (isShopAccount) {
            AppApiService.getInstance().addShopAccount(map, new NetObserver<BaseResponse>(mthis, false) {
                @Override
                public void disposable(Disposable disposable) {
                    addDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse bean) {
                    startActivity(WithdrawMethodLActivity.class);
                    finish();

                }

                @Override
                public void onError(int code, String msg) {
                    Toasty.info(mthis, msg).show();
                }
            });


        } else {
            AppApiService.getInstance().addAccount(map, new NetObserver<AddAccountBean>(mthis, false) {
                @Override
                public void disposable(Disposable disposable) {
                    addDisposable(disposable);
                }

                @Override
                public void onSuccess(AddAccountBean bean) {
                    if (bean.getData().getId() != null) {
                        startActivity(WithdrawMethodLActivity.class);
                        finish();
                    }
                }

                @Override
                public void onError(int code, String msg) {


                }
            });

        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

}
