/*
 * Serves both account registration and password reset from one screen, with the mode picked by the
 * "flag" string from the launch bundle: "register" selects registration, and any other value
 * selects reset. Tapping the code button sends an SMS request, and its success posts the returned
 * limit through handler. handleMessage turns that number into a per-second countdown on the same
 * button, sharing the result field with the timer. The submit button validates five inputs in
 * order and calls either the register or the reset API, both carrying the country code that the
 * picker writes into the global AppConfig.COUNTRYCODE. onDestroy reloads the country values from
 * stored properties.
 */
package com.lorranor.live.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.entity.response.BindPhoneResponse;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.entity.response.UserInfo;
import com.lorranor.live.push.umeng.UmengPushUtil;
import com.lorranor.live.utils.AppInitDataUtil;
import com.lorranor.live.utils.GsonUtils;
import com.lorranor.live.utils.Util;
import com.lorranor.live.view.CommonDialog;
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
 * 注册 / 忘记密码
 */

public class RegisterAndForgetPwdActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.edt_reg_phone)
    EditText mEdtRegPhone;
    @BindView(R.id.tv_reg_getcode)
    TextView mTvRegGetcode;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.edt_reg_pwd)
    EditText mEdtPwd;
    @BindView(R.id.edt_repeat_pwd)
    EditText mEdtRepeatPwd;
    @BindView(R.id.tv_register)
    TextView mRegister;
    @BindView(R.id.country_code)
    TextView country_code;
    @BindView(R.id.tv_reg_protocol)
    TextView tv_reg_protocol;
    /**
     * Created in initView; the SMS success callback posts the returned limit through it.
     */
    private MyHandler<RegisterAndForgetPwdActivity> handler;
    /**
     * Mode selector read in parseInt; only the exact string "register" means registration, so null
     * or any other value gives the reset flow.
     */
    private String flag;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current country code unchanged.
        if (resultCode == Activity.RESULT_CANCELED) return;
        // 291: country picker request code, 292: its result code
        if (resultCode == 292 && requestCode == 291) {
            data.getStringExtra("country_name");
            // The picked code is both shown with a leading plus and written to the global
            // AppConfig.COUNTRYCODE, which the SMS and submit requests read as phone_code.
            String countrycode = data.getStringExtra("code");
            country_code.setText("+" + countrycode);
            AppConfig.COUNTRYCODE = countrycode;
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        MyToast.INSTANCE.show(mthis, "短信发送成");
        result = (int) msg.obj;
        // Registered with addDisposable alongside the network subscriptions of this activity.
        addDisposable(Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take((int) msg.obj + 1)
                .subscribe(n -> {
                    if (result > 0) {
                        result = result - 1;
                        mTvRegGetcode.setText(String.valueOf(result) + " s");
                        mTvRegGetcode.setClickable(false);
                    } else {
                        mTvRegGetcode.setText(R.string.get_validate_code);
                        mTvRegGetcode.setClickable(true);
                    }
                }, Throwable::printStackTrace));
    }

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        flag = bundle.getString("flag");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        handler = new MyHandler<>(this);
        if ("register".equals(flag)) {
            setUpBackToolbar(getString(R.string.register));
            findViewById(R.id.ll_user_xy).setVisibility(View.VISIBLE);
        } else {
            setUpBackToolbar(getString(R.string.forget_password));
            mRegister.setText("重置密码");
            findViewById(R.id.ll_user_xy).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(AppConfig.COUNTRYTYPE)) {
            country_code.setText("+" + AppConfig.COUNTRYCODE);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTvRegGetcode.setOnClickListener(this);
        mRegister.setOnClickListener(this);
        tv_reg_protocol.setOnClickListener(this);
        country_code.setOnClickListener(this);
    }

    /**
     * Seconds left in the SMS countdown, set from msg.obj in handleMessage and decremented once
     * per tick by the interval subscriber.
     */
    private int result;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reg_getcode:
                String phone = mEdtRegPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    MyToast.INSTANCE.show(mthis, "手机号不能为空！");
                    return;
                } else {
                    if (!Util.minLength(phone)) {
                        MyToast.INSTANCE.show(mthis, "请输入长度大于5的手机号");
                        return;
                    }
                }

                // Disabled before the request so repeated taps cannot fire duplicate SMS requests;
                // onError re-enables it, while success leaves it disabled until the countdown
                // reaches zero.
                mTvRegGetcode.setClickable(false);
                Map<String, Object> params = new HashMap<>();
                // The scene value sent with the phone differs by mode: "reg" when registering,
                // "reset_pwd" otherwise.
                if ("register".equals(flag))
                    params.put("scene", "reg");
                else
                    params.put("scene", "reset_pwd");
                params.put("phone", phone);
                // Falls back to "86" when no country code has been chosen or stored.
                params.put("phone_code", TextUtils.isEmpty(AppConfig.COUNTRYCODE) ? "86" : AppConfig.COUNTRYCODE);
                AppApiService.getInstance().sendSmsCode(params, new NetObserver<BaseResponse<BindPhoneResponse>>(mthis, false) {
                    @Override
                    public void disposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BindPhoneResponse> response) {
                        // The limit from the response becomes the countdown length, posted through
                        // handler and read back as msg.obj in handleMessage.
                        int limit = response.getData().getLimit();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = limit;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onError(int code, String message) {
                        mTvRegGetcode.setClickable(true);
                        MyToast.INSTANCE.show(mthis, message);
                    }
                });
                break;
            case R.id.tv_register:
                String phoneSt = mEdtRegPhone.getText().toString();
                String codeSt = mEtCode.getText().toString();
                String pwdSt = mEdtPwd.getText().toString();
                String pwdStSecond = mEdtRepeatPwd.getText().toString();
                // Checks run in a fixed order and stop at the first failure, each with its own
                // toast; only non-empty, matching passwords reach a request.
                if (TextUtils.isEmpty(phoneSt)) {
                    MyToast.INSTANCE.show(mthis, "手机号不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(codeSt)) {
                    MyToast.INSTANCE.show(mthis, "验证码不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(pwdSt)) {
                    MyToast.INSTANCE.show(mthis, "密码不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(pwdStSecond)) {
                    MyToast.INSTANCE.show(mthis, "确认密码不能为空！");
                    return;
                }
                if (!TextUtils.equals(pwdSt, pwdStSecond)) {
                    MyToast.INSTANCE.show(mthis, "两次密码不一致！");
                    return;
                }
                // The same four fields serve both flows; the reset branch adds confirm_password
                // below.
                Map<String, Object> params1 = new HashMap<>();
                params1.put("phone", phoneSt);
                params1.put("code", codeSt);
                params1.put("password", pwdSt);
                params1.put("phone_code", TextUtils.isEmpty(AppConfig.COUNTRYCODE) ? "86" : AppConfig.COUNTRYCODE);
                if ("register".equals(flag)) {//注册
                    showDialog("正在注册中，请稍后...", false);
                    AppApiService.getInstance().regsiter(params1, new NetObserver<BaseResponse<User>>(mthis, false) {
                        @Override
                        public void disposable(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onSuccess(BaseResponse<User> response) {
                            dismissDialog();
                            UmengPushUtil.getInstance().addAlias();
                            User data = response.getData();
                            // After saving the returned user, a UserInfo holding only id,
                            // nickname, avatar, gender and phone is serialised to JSON and stored
                            // under the "getUser" property.
                            MyApplication.getInstance().saveUserInfo(data);
                            gotoActivity(MainActivity.class, true);
                            UserInfo userInfo = new UserInfo();
                            userInfo.setUser_id(data.getUser_id());
                            userInfo.setNickname(data.getNickname());
                            userInfo.setAvatar(data.getAvatar());
                            userInfo.setGender(data.getGender());
                            userInfo.setPhone(data.getPhone());
                            String beanToJson = GsonUtils.getInsatance().beanToJson(userInfo);
                            MyApplication.getInstance().setProperty("getUser", beanToJson);
                        }

                        @Override
                        public void onError(int code, String message) {
                            dismissDialog();
                            MyToast.INSTANCE.show(mthis, "绑定手机号失败！");
                        }
                    });
                } else {//忘记密码
                    // Only the reset request sends the repeated password; its equality with the
                    // first was checked above.
                    params1.put("confirm_password", pwdStSecond);
                    AppApiService.getInstance().resetPwd(params1, new NetObserver<BaseResponse>(mthis, false) {
                        @Override
                        public void disposable(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onSuccess(BaseResponse response) {
                            String msg = response.getMsg();
                            CommonDialog commonDialog = new CommonDialog(mthis);
                            // Tapping the dialog button closes it and finishes this activity. The
                            // texts are set after show(): ll is hidden, mTxt is shown with the
                            // confirm label, and the server's message fills mTvTips.
                            commonDialog.setReviseButton(dialog -> {
                                commonDialog.dismiss();
                                finish();
                            }).show();
                            commonDialog.mTxt.setText("确定");
                            commonDialog.ll.setVisibility(View.GONE);
                            commonDialog.mTxt.setVisibility(View.VISIBLE);
                            commonDialog.mTvTips.setText(msg);
                        }

                        @Override
                        public void onError(int code, String message) {
                            MyToast.INSTANCE.show(mthis, message);
                        }
                    });
                }
                break;
            case R.id.tv_reg_protocol:
                // Opens the registration protocol provided by AppInitDataUtil through
                // JsToJumpUtil.
                JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.Companion.getInstant().getRegProtocol(), this, "", false);
                break;
            case R.id.country_code:
                // Request code 291 ties the picker's answer to the check in onActivityResult.
                gotoActivity(ChooseCountryListActivity.class, 291);
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reloads both country values from stored properties, so a code picked here stays in
        // AppConfig only while this screen is open, unless those properties also hold it.
        AppConfig.COUNTRYTYPE = MyApplication.getInstance().getProperty("countrytype");
        AppConfig.COUNTRYCODE = MyApplication.getInstance().getProperty("countrycode");
    }
    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_register;
    }
}
