/*
 * Runs the login screen, which offers phone-plus-SMS-code login (the default) or username/password
 * login, switched by two tabs. Both kinds post to AppApiService with a phone_code that defaults to
 * 86. On success they store the user through MyApplication, plus a reduced UserInfo saved as JSON
 * under "getUser". Sending a code starts a countdown: the returned limit goes through MyHandler
 * into handleMessage, which ticks the get-code button down once a second. Third-party logins come
 * back as UmengLoginEvent through onEvent. The overridden finish starts MainActivity before
 * closing this screen, so leaving it lands on the main screen.
 */
package com.lorranor.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputEditText;
import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.LoginNetObserver;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.entity.response.BindPhoneResponse;
import com.lorranor.live.entity.response.CityChooseResponse;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.entity.response.UserInfo;
import com.lorranor.live.event.CloseDialogEvent;
import com.lorranor.live.event.UmengLoginEvent;
import com.lorranor.live.push.umeng.UmengPushUtil;
import com.lorranor.live.utils.AppInitDataUtil;
import com.lorranor.live.utils.AppManager;
import com.lorranor.live.utils.GsonUtils;
import com.lorranor.live.utils.SharedPreUtil;
import com.lorranor.live.utils.Toasty;
import com.lorranor.live.utils.Util;
import com.lorranor.live.view.SweetAlertDialog;
import com.lorranor.live.view.new_view.MyToast;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class OldLoginActivity extends BaseActivity implements View.OnClickListener, IEventBus {

    @BindView(R.id.et_tel)
    TextInputEditText mEtTel;
    @BindView(R.id.et_pwd)
    TextInputEditText mEtPwd;
    @BindView(R.id.cb_pwd_status)
    CheckBox mCbPwdStatus;
    @BindView(R.id.tv_forget_pwd)
    TextView mForgetPwd;
    @BindView(R.id.btn_dologin)
    TextView mBtnDologin;
    @BindView(R.id.tv_bar_right)
    TextView tvbarright;
    @BindView(R.id.tv_reg_private)
    TextView tvRegPrivate;
    @BindView(R.id.tv_reg_protocol)
    TextView tvRegProtocol;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.cb_agree)
    CheckBox cb_agree;
    @BindView(R.id.et_code)
    TextInputEditText et_code;
    @BindView(R.id.ll_codeinput)
    LinearLayout ll_codeinput;
    @BindView(R.id.ll_pwdinput)
    LinearLayout ll_pwdinput;
    @BindView(R.id.code_login)
    TextView code_login;
    @BindView(R.id.tv_phonelogin)
    TextView tv_phonelogin;
    @BindView(R.id.iv_other_login_qq)
    ImageView mBtnQqLogin;
    @BindView(R.id.iv_other_login_wechat)
    ImageView mBtnWxLogin;
    @BindView(R.id.ll_forgetPassword)
    LinearLayout llForgetPassword;
    @BindView(R.id.tv_reg_getcode)
    TextView tv_reg_getcode;
    @BindView(R.id.ll_user_xy)
    LinearLayout mLlUserXy;
    @BindView(R.id.ll_content)
    LinearLayoutCompat llContent;

    private List<List<List<CityChooseResponse.CityBean.AreaBean>>> items3 = new ArrayList<List<List<CityChooseResponse.CityBean.AreaBean>>>();
    /**
     * Selects the login mode: 0 means username/password and 1 means phone plus SMS code. The login
     * button reads it to choose between loginPwd and loginCode. It starts at 1, so initView shows
     * the code layout first.
     */
    private int logintype = 1;
    /**
     * Created only at the end of initView, and not when initView redirects a saved session. It
     * stays null in that case, which is why sendCode checks it before posting.
     */
    private MyHandler<OldLoginActivity> handler;
    /**
     * Seconds left on the SMS countdown. Each interval tick lowers it by one.
     */
    private int result;
    private String openId;
    /**
     * Holds the dialog shown by the WeChat and QQ buttons. It stays up until onEvent gets a login
     * or CloseDialogEvent and calls dismissDialog.
     */
    private SweetAlertDialog progressDialog;
    /**
     * Taken from the launching intent's "loginout" extra in initView.
     */
    private String loginout;
    /**
     * The running countdown subscription. It is disposed before a new countdown starts and in
     * onDestroy, so old ticks stop writing to the button.
     */
    private Disposable countdownDisposable;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_login;
    }

    /**
     * Pairs with the country picker started under request 291; a 292 result carries the chosen
     * code. Because AppConfig.COUNTRYCODE is global, every later request map uses it in place of
     * 86. For example, "44" shows as "+44" and is sent as phone_code "44".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((resultCode == 292) && (requestCode == 291)) {
            String code = data.getStringExtra("code");
            textView.setText("+" + code);
            AppConfig.COUNTRYCODE = code;
        }
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        mImmersionBar
                .titleBar(R.id.toolbar)
                .statusBarColor(R.color.background_pager_color)
                .statusBarDarkFont(false, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    /**
     * Applies the mode layout, then sends a stored session onward before any of the login UI is
     * set up.
     */
    @Override
    protected void initView() {
        super.initView();

        // The first branch matches the password tab in onClick and the else branch matches the
        // code tab. Since logintype starts at 1, the first pass takes the else branch.
        if (logintype == 0) {
            code_login.setTextColor(getResources().getColor(R.color._7A8181));
            tv_phonelogin.setTextColor(getResources().getColor(R.color.logintitle));
            ll_pwdinput.setVisibility(View.VISIBLE);
            ll_codeinput.setVisibility(View.GONE);
            llForgetPassword.setVisibility(View.VISIBLE);
        } else {
            code_login.setTextColor(getResources().getColor(R.color.logintitle));
            tv_phonelogin.setTextColor(getResources().getColor(R.color._7A8181));
            ll_pwdinput.setVisibility(View.GONE);
            llForgetPassword.setVisibility(View.GONE);
            ll_codeinput.setVisibility(View.VISIBLE);
            logintype = 1;
        }
        if (getIntent() != null) {
            loginout = getIntent().getStringExtra("loginout");
        }
        String nickname = MyApplication.getInstance().getProperty("nickname");
        String phone = MyApplication.getInstance().getProperty("phone");
        //已经登录过
        SharedPreUtil.getInsatance().put(this, "firstlaunch", "false");

        // A stored nickname counts as a saved session. With no stored phone, the user goes to
        // BindPhoneActivity and this screen stays open. With a phone, the user goes to
        // MainActivity. The return skips the toolbar and handler setup below.
        if (!TextUtils.isEmpty(nickname)) {
            //已经登录了
            if (TextUtils.isEmpty(phone)) {
                //绑定手机号码
                Bundle bundle = new Bundle();
                bundle.putString("type", "bindphone");
                gotoActivity(BindPhoneActivity.class, false, bundle);
            } else {
                gotoActivity(MainActivity.class, true);
            }
            return;
        }

        setUpBackToolbar("登录");
        tvbarright.setText("注册");
        tvbarright.setVisibility(View.VISIBLE);
        // Shows a country code picked earlier, because AppConfig.COUNTRYCODE outlives this screen.
        if (!TextUtils.isEmpty(AppConfig.COUNTRYCODE))
            textView.setText("+" + AppConfig.COUNTRYCODE);

        handler = new MyHandler<>(this);

    }

    @Override
    protected void initListener() {
        super.initListener();

        textView.setOnClickListener(this);
        mBtnDologin.setOnClickListener(this);
        tvbarright.setOnClickListener(this);
        mBtnQqLogin.setOnClickListener(this);
        mBtnWxLogin.setOnClickListener(this);
        mForgetPwd.setOnClickListener(this);
        mLlUserXy.setOnClickListener(this);
        code_login.setOnClickListener(this);
        tvRegProtocol.setOnClickListener(this);
        tv_phonelogin.setOnClickListener(this);
        tvRegPrivate.setOnClickListener(this);
        tv_reg_getcode.setOnClickListener(this);
        // Shows or hides the password while the box is checked. The selection call moves the
        // cursor back to the end after the transformation method is swapped.
        mCbPwdStatus.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked) {
                mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            mEtPwd.setSelection(mEtPwd.getText().length());
        });
        // Ties the login button to the agreement box: it is enabled with the purple background
        // only while the box is checked, and greyed out and disabled otherwise.
        cb_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mBtnDologin.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_purple_gradient_shape));
                    mBtnDologin.setEnabled(true);
                } else {
                    mBtnDologin.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_gray_gradient_shape));
                    mBtnDologin.setEnabled(false);
                }
            }
        });
    }


    /**
     * Finishes third-party login. An unregistered user ("1") goes to phone binding with type
     * "bindphone". A user with need_phone "1" goes with type "user_bindphone". Any other user is
     * saved, then sent to MainActivity when the stored logincode is 1002 or 1003; otherwise finish
     * runs, which also opens MainActivity. In all three cases the UserInfo snapshot is written
     * afterwards.
     */
    @Subscribe
    public void onEvent(BaseEvent baseEvent) {
        if (baseEvent != null) {
            if (baseEvent instanceof UmengLoginEvent) {
                dismissDialog();
                User user = ((UmengLoginEvent) baseEvent).getUser();
                String need_phone = user.getNeed_phone();
                if (TextUtils.equals(user.getUnregistered(), "1")) {
                    //绑定手机
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "bindphone");
                    bundle.putSerializable("user", user);
                    gotoActivity(BindPhoneActivity.class, false, bundle);
                } else {
                    if (TextUtils.equals(need_phone, "1")) {
                        //绑定手机
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "user_bindphone");
                        bundle.putSerializable("user", user);
                        gotoActivity(BindPhoneActivity.class, false, bundle);
                    } else {
                        MyApplication.getInstance().saveUserInfo(user);
                        String loginCode = MyApplication.getInstance().getProperty("logincode");
                        if (TextUtils.equals("1002", loginCode) || TextUtils.equals("1003", loginCode)) {
                            gotoActivity(MainActivity.class, true);
                        } else {
                            finish();
                        }
                    }
                }

                UserInfo user1 = new UserInfo();
                user1.setUser_id(user.getUser_id());
                user1.setNickname(user.getNickname());
                user1.setAvatar(user.getAvatar());
                user1.setGender(user.getGender());
                user1.setPhone(user.getPhone());
                String userstr = GsonUtils.getInsatance().beanToJson(user1);
                MyApplication.getInstance().setProperty("getUser", userstr);
            }else if (baseEvent instanceof CloseDialogEvent){
                dismissDialog();
            }
        }
    }


    /**
     * Disposes the countdown before the base teardown so no tick updates tv_reg_getcode after the
     * screen is gone.
     */
    @Override
    public void onDestroy() {
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_dologin:
                // Uses the mode chosen by the tabs; any value other than 0 falls through to code
                // login.
                if (logintype == 0) {
                    loginPwd();
                } else {
                    loginCode();
                }
                break;
            // Opens the country picker under request 291, which onActivityResult matches to store
            // the result.
            case R.id.textView:
                //没有登录的情况下 必须选择 国家 区号 用于登录
                gotoActivity(ChooseCountryListActivity.class, 291);
                break;
            case R.id.tv_bar_right:
                // The "register" and "forgetpwd" flags make the same RegisterAndForgetPwdActivity
                // run one of two flows.
                Bundle b = new Bundle();
                b.putString("flag", "register");
                gotoActivity(RegisterAndForgetPwdActivity.class, false, b);
                break;
            case R.id.tv_reg_protocol:
                JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.Companion.getInstant().getRegProtocol(), this, "", false);
                break;
            case R.id.tv_reg_private:
                JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.Companion.getInstant().getPrivacyProtocol(), this, "", false);
                break;
            case R.id.tv_forget_pwd:
                Bundle bforgetpwd = new Bundle();
                bforgetpwd.putString("flag", "forgetpwd");
                gotoActivity(RegisterAndForgetPwdActivity.class, false, bforgetpwd);
                break;

            // Repeats initView's code-mode layout and sets logintype to 1, so the next login press
            // calls loginCode.
            case R.id.code_login:
                code_login.setTextColor(getResources().getColor(R.color.logintitle));
                tv_phonelogin.setTextColor(getResources().getColor(R.color._7A8181));
                ll_pwdinput.setVisibility(View.GONE);
                ll_codeinput.setVisibility(View.VISIBLE);
                logintype = 1;
                llForgetPassword.setVisibility(View.GONE);
                break;
            // Password mode: shows the password field and the forgot-password row, and sets
            // logintype to 0.
            case R.id.tv_phonelogin:
                code_login.setTextColor(getResources().getColor(R.color._7A8181));
                tv_phonelogin.setTextColor(getResources().getColor(R.color.logintitle));
                ll_pwdinput.setVisibility(View.VISIBLE);
                ll_codeinput.setVisibility(View.GONE);
                logintype = 0;
                llForgetPassword.setVisibility(View.VISIBLE);
                break;
            // Shows the progress dialog only when Util.isWeixinAvilible passes; otherwise it
            // toasts that WeChat is not installed. The dialog is closed later by onEvent.
            case R.id.iv_other_login_wechat:
                if (Util.isWeixinAvilible()) {
                    progressDialog = showDialog("正在授权登录", false);
                } else {
                    MyToast.INSTANCE.show(mthis, "你没有安装微信");
                }
                break;
            // Shows the authorizing dialog without an availability check; onEvent dismisses it.
            case R.id.iv_other_login_qq:
                progressDialog = showDialog("正在授权登录", false);
                break;
            case R.id.tv_reg_getcode:
                sendCode();
                break;
        }
    }

    /**
     * Checks that both fields are filled, shows the loading dialog and posts username, password
     * and phone_code to accountLogin. On error it only closes the dialog, leaving the fields in
     * place for another try.
     */
    private void loginPwd() {
        String tel = mEtTel.getText().toString();
        String pwd = mEtPwd.getText().toString();

        if (TextUtils.isEmpty(tel)) {
            MyToast.INSTANCE.show(mthis, "用户名不能为空");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            MyToast.INSTANCE.show(mthis, "密码不能为空");
            return;
        }

        showDialog("正在登录中...", false);

        Map<String, Object> map = new HashMap<>();
        map.put("username", tel);
        map.put("password", pwd);
        map.put("phone_code", TextUtils.isEmpty(AppConfig.COUNTRYCODE) ? "86" : AppConfig.COUNTRYCODE);

        AppApiService.getInstance().accountLogin(map, new LoginNetObserver<BaseResponse<User>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            // A user without a phone is sent to binding without being saved. A user with a phone
            // is saved and routed by logincode the same way as in onEvent. The UserInfo snapshot
            // is stored in both cases.
            @Override
            public void onSuccess(BaseResponse<User> listBaseResponse) {
                dismissDialog();
                UmengPushUtil.getInstance().addAlias();

                User user = listBaseResponse.getData();
                if (TextUtils.isEmpty(user.getPhone())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "bindphone");
                    gotoActivity(BindPhoneActivity.class, false, bundle);
                } else {
                    MyApplication.getInstance().saveUserInfo(user);
                    String loginCode = MyApplication.getInstance().getProperty("logincode");
                    if (TextUtils.equals("1002", loginCode) || TextUtils.equals("1003", loginCode)) {
                        gotoActivity(MainActivity.class, true);
                    } else {
                        finish();
                    }
                }
                UserInfo user1 = new UserInfo();
                user1.setUser_id(user.getUser_id());
                user1.setNickname(user.getNickname());
                user1.setAvatar(user.getAvatar());
                user1.setGender(user.getGender());
                user1.setPhone(user.getPhone());
                String userstr = GsonUtils.getInsatance().beanToJson(user1);
                MyApplication.getInstance().setProperty("getUser", userstr);
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
            }
        });

    }

    /**
     * Posts phone, code and phone_code to quickLogin after checking that both fields are filled.
     * Unlike loginPwd, it does not check for a bound phone.
     */
    private void loginCode() {
        String tel = mEtTel.getText().toString();
        String codes = et_code.getText().toString();
        if (TextUtils.isEmpty(tel)) {
            MyToast.INSTANCE.show(mthis, "手机号不能为空！");
            return;
        }
        if (TextUtils.isEmpty(codes)) {
            Toasty.info(mthis, "验证码不能为空！").show();
            return;
        }

        showDialog("正在登录中...", false);
        Map<String, Object> map = new HashMap<>();
        map.put("phone", tel);
        map.put("code", codes);
        map.put("phone_code", TextUtils.isEmpty(AppConfig.COUNTRYCODE) ? "86" : AppConfig.COUNTRYCODE);
        AppApiService.getInstance().quickLogin(map, new LoginNetObserver<BaseResponse<User>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addDisposable(d);
            }

            // With a null user, only the dialog is closed and the user stays here. Otherwise the
            // user is saved and MainActivity opens. This screen is also closed through AppManager,
            // and the same UserInfo snapshot is stored.
            @Override
            public void onSuccess(BaseResponse<User> listBaseResponse) {
                dismissDialog();
                UmengPushUtil.getInstance().addAlias();

                User user = listBaseResponse.getData();
                if (user != null) {
                    MyApplication.getInstance().saveUserInfo(user);
                    gotoActivity(MainActivity.class, true);
                    AppManager.getInstance().finishActivity(OldLoginActivity.class);
                    UserInfo user1 = new UserInfo();
                    user1.setUser_id(user.getUser_id());
                    user1.setNickname(user.getNickname());
                    user1.setAvatar(user.getAvatar());
                    user1.setGender(user.getGender());
                    user1.setPhone(user.getPhone());
                    String userstr = GsonUtils.getInsatance().beanToJson(user1);
                    MyApplication.getInstance().setProperty("getUser", userstr);
                }
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
            }
        });
    }

    /**
     * Asks sendSmsCode for a "login" code, but only for a non-empty number that passes
     * Util.minLength; otherwise it shows a toast. Errors are ignored, so a failed send starts no
     * countdown.
     */
    private void sendCode() {
        String phone = mEtTel.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toasty.info(mthis, "手机号不能为空！").show();
            return;
        }
        if (Util.minLength(phone)) {
            Map<String, Object> map = new HashMap<>();
            map.put("scene", "login");
            map.put("phone", phone);
            map.put("phone_code", TextUtils.isEmpty(AppConfig.COUNTRYCODE) ? "86" : AppConfig.COUNTRYCODE);
            AppApiService.getInstance().sendSmsCode(map, new NetObserver<BaseResponse<BindPhoneResponse>>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<BindPhoneResponse> listBaseResponse) {
                    // The server's limit becomes the countdown length. It is boxed into the
                    // message and handed to the main-thread handler, which passes it to
                    // handleMessage.
                    int limit = listBaseResponse.getData().getLimit();
                    Message m = Message.obtain();
                    m.what = 1;
                    m.obj = limit;
                    if (handler != null)
                        handler.sendMessage(m);
                }

                @Override
                public void onError(int code, String msg) {
                }
            });
        } else {
            Toasty.info(mthis, "请输入正确的手机号").show();
        }
    }


    /**
     * Treats any message as a successful send and casts obj to int, so only the Integer posted by
     * sendCode may arrive. It disposes any old countdown so only one updates the button.
     */
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);

        showToast("短信发送成功！");

        result = (int) msg.obj;
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        // Takes result + 1 ticks so the last one can restore the label. With a limit of 60, ticks
        // 1 to 60 show "59 s" down to "0 s" with the button unclickable. Tick 61 finds result at 0
        // and makes the button clickable again. A limit of 0 gives a single tick that only
        // restores the label.
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(result + 1).subscribe(time -> {
            if (result > 0) {
                result--;
                tv_reg_getcode.setText(result + " s");
                tv_reg_getcode.setClickable(false);
            } else {
                tv_reg_getcode.setText(R.string.get_validate_code);
                tv_reg_getcode.setClickable(true);
            }
        }, Throwable::printStackTrace);

    }


    //======================第三方授权登陆 回调========================
    public void initOpenidAndToken(JSONObject jsonObject) {
    }


    //重写返回键 点击按钮 按下返回只需要finish 然后进行MainActivity
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press, not auto-repeats, calls finish, which opens MainActivity. Other
        // keys are still passed on to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Every call to finish, including the back key, the logincode branches and the redirect back
     * from a successful login, first starts MainActivity and then closes this screen.
     */
    @Override
    public void finish() {
        startActivity(MainActivity.class);
        super.finish();
    }

}
