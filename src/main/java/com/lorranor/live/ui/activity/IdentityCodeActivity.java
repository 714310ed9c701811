/*
 * Logs in with a phone number and an SMS code. The country code is picked on
 * `ChooseCountryListActivity`, returned through `onActivityResult`, and kept in the static
 * `AppConfig.COUNTRYCODE`, which both requests read, falling back to 86. Requesting a code sends
 * an SMS request; on success the server's limit is posted as a message, and `handleMessage` runs a
 * per-second countdown on the get-code button. Login sends the phone, code and country code, saves
 * the returned user, opens `MainActivity` and closes `LoginActivity`. `onDestroy` restores the
 * static country values from stored properties.
 */
package com.lorranor.live.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputEditText;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.LoginNetObserver;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.entity.response.BindPhoneResponse;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.push.umeng.UmengPushUtil;
import com.lorranor.live.ui.login.activity.LoginActivity;
import com.lorranor.live.utils.AppManager;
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

/**
 * 验证码登录
 */

public class IdentityCodeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_tel)
    TextInputEditText mEtTel;
    @BindView(R.id.et_code)
    TextInputEditText mEtCode;
    @BindView(R.id.tv_reg_getcode)
    TextView mTvGetCode;
    @BindView(R.id.tv_dologin)
    TextView mTvDologin;
    @BindView(R.id.textView)
    TextView textView;

    /**
     * Created in `initView`; the SMS success callback posts the countdown length through it.
     */
    private MyHandler<IdentityCodeActivity> handler;
    /**
     * Seconds left on the get-code countdown, seeded from the message and lowered on each tick.
     */
    private int result;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns here, before `data` is read.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (resultCode) {
            // Only result code 292 for request 291, the request sent when opening the country
            // list, is handled; the chosen code is shown with "+" and stored globally for later
            // requests.
            case 292:
                switch (requestCode) {
                    case 291:
                        String code = data.getStringExtra("code");
                        textView.setText("+" + code);
                        AppConfig.COUNTRYCODE = code;
                        break;
                }
                break;
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        showToast("短信发送成功！");
        // `obj` must be an `Integer` for this unboxing cast.
        result = (int) msg.obj;
        // Emits `result + 1` ticks, one per second: with 60, the first 60 ticks count down to "0
        // s" with the button disabled, and the 61st restores the label and makes it clickable. A
        // limit of 0 gives a single tick that only resets the button.
        addDisposable(Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(result + 1)
                .subscribe(aLong -> {
                            if (result > 0) {
                                result--;
                                mTvGetCode.setText(String.valueOf(result) + " s");
                                mTvGetCode.setClickable(false);
                            } else {
                                mTvGetCode.setText(R.string.get_validate_code);
                                mTvGetCode.setClickable(true);
                            }
                        }
                        , Throwable::printStackTrace));
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_identitycode;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).statusBarColor(R.color.background_pager_color).statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black).init();
    }

    @Override
    protected void initView() {
        super.initView();

        setUpBackToolbar(getString(R.string.code_login));
        handler = new MyHandler<>(this);
        // Shows a country code chosen earlier, if one is stored.
        if (!TextUtils.isEmpty(AppConfig.COUNTRYCODE)) {
            textView.setText("+" + AppConfig.COUNTRYCODE);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        textView.setOnClickListener(this);
        mTvGetCode.setOnClickListener(this);
        mTvDologin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textView:
                // Request code 291 is the one `onActivityResult` matches.
                gotoActivity(ChooseCountryListActivity.class, 291);
                break;
            case R.id.tv_reg_getcode:
                String regPhone = mEtTel.getText().toString();
                if (TextUtils.isEmpty(regPhone)) {
                    MyToast.INSTANCE.show(mthis, "手机号不能为空！");
                    return;
                }
                // A number that `Util.minLength` rejects gets an error toast and no request.
                if (Util.minLength(regPhone)) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("scene", "login");
                    map.put("phone", regPhone);
                    map.put("phone_code", !TextUtils.isEmpty(AppConfig.COUNTRYCODE) ? AppConfig.COUNTRYCODE : "86");
                    AppApiService.getInstance().sendSmsCode(map, new NetObserver<BaseResponse<BindPhoneResponse>>(mthis, false) {

                        @Override
                        public void disposable(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onSuccess(BaseResponse<BindPhoneResponse> response) {
                            BindPhoneResponse user = response.getData();
                            // The server's limit becomes the countdown length.
                            int status = user.getLimit();
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = status;
                            handler.sendMessage(message);
                        }

                        @Override
                        public void onError(int code, String msg) {
                            MyToast.INSTANCE.show(mthis, msg);
                        }
                    });
                } else {
                    MyToast.INSTANCE.show(mthis, "请输入正确的手机号");
                }
                break;
            case R.id.tv_dologin:
                String phone = mEtTel.getText().toString();
                String code = mEtCode.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    MyToast.INSTANCE.show(mthis, "手机号不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    MyToast.INSTANCE.show(mthis, "验证码不能为空！");
                    return;
                }
                // The dialog is not cancellable, and both callbacks dismiss it.
                showDialog("正在登录中...", false);
                Map<String, Object> mapPhoneCode = new HashMap<>();
                mapPhoneCode.put("phone", phone);
                mapPhoneCode.put("code", code);
                mapPhoneCode.put("phone_code", !TextUtils.isEmpty(AppConfig.COUNTRYCODE) ? AppConfig.COUNTRYCODE : "86");
                AppApiService.getInstance().quickLogin(mapPhoneCode, new LoginNetObserver<BaseResponse<User>>(mthis, false) {

                    @Override
                    public void disposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<User> response) {
                        dismissDialog();
                        // The push alias is added before the user data is checked.
                        UmengPushUtil.getInstance().addAlias();
                        User user = response.getData();
                        // A success response with no user only closes the dialog and stays on this
                        // screen.
                        if (user != null) {
                            MyApplication.getInstance().saveUserInfo(user);
                            gotoActivity(MainActivity.class, true);
                            // Closes the `LoginActivity` instance through `AppManager`, so it no
                            // longer sits behind `MainActivity`.
                            AppManager.getInstance().finishActivity(LoginActivity.class);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        dismissDialog();
                        // A fixed message is shown, not the server's `msg`, unlike the SMS error
                        // path.
                        MyToast.INSTANCE.show(mthis, "快捷登录失败");
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭页面后重置区号
        AppConfig.COUNTRYTYPE = MyApplication.getInstance().getProperty("countrytype");
        AppConfig.COUNTRYCODE = MyApplication.getInstance().getProperty("countrycode");
    }
}
