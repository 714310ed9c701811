/*
 * Drives a phone-binding screen: the user enters a phone number, requests an SMS code, then
 * submits the number and code to one of three server calls chosen by the "type" extra read in
 * parseInt. A successful code request passes the server's limit through the handler into
 * handleMessage, which runs a once-per-second countdown on the request button. The dialling prefix
 * is kept in the static AppConfig.COUNTRYCODE. It is set from the country picker's result and read
 * both when the screen is set up and when the code is sent.
 */
package com.lorranor.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.entity.response.BindPhoneResponse;
import com.lorranor.live.entity.response.User;
import com.lorranor.live.utils.Toasty;
import com.lorranor.live.view.new_view.MyToast;
import com.netease.nim.uikit.common.util.string.StringUtil;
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
 * 绑定手机号
 */
public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ce_phone_num)
    EditText mCePhoneNum;
    @BindView(R.id.tv_reg_getcode)
    TextView mTvRegGetcode;
    @BindView(R.id.ce_get_auth_code)
    EditText mCeGetCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.btn_finish)
    TextView mBtnFinish;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.img_close_phone)
    ImageView mImgClosePhone;
    @BindView(R.id.img_close_code)
    ImageView mImgCloseCode;

    /**
     * Created in initView; the SMS success callback posts the send limit to it as a Message so the
     * countdown can start.
     */
    private MyHandler<BindPhoneActivity> handler;
    /**
     * Seconds left in the resend countdown; each interval tick in handleMessage lowers it by one.
     */
    int result;
    /**
     * Read from the launch extras. "update" picks the "bind" SMS scene, and "bindphone",
     * "user_bindphone" or any other value picks one of the three submit paths.
     */
    private String type;
    /**
     * Saved as the app's user only on the "user_bindphone" path, after updatePhone succeeds.
     */
    private User user;

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        showToast("短信发送成功！");
        // obj holds the int limit from the sendSmsCode response, boxed as an Integer, so this cast
        // relies on that message shape.
        result = (int) msg.obj;
        // take(result + 1) is fixed when the subscription starts. With a limit of 60, ticks 1–60
        // count result down and show "59 s" to "0 s" with the button disabled. Tick 61 finds
        // result at 0 and restores the label and clickability. The subscription is registered with
        // addDisposable, as the network calls are.
        addDisposable(Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(result + 1)
                .subscribe(aVoid ->
                        {
                            if (result > 0) {
                                result--;
                                mTvRegGetcode.setText(result + " s");
                                mTvRegGetcode.setClickable(false);
                            } else {
                                mTvRegGetcode.setText(R.string.get_validate_code);
                                mTvRegGetcode.setClickable(true);
                            }
                        }, Throwable::printStackTrace
                ));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning on cancel keeps the code below from reading data.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // 291 is the request code used when the prefix label opens ChooseCountryListActivity; 292
        // is the result code this screen expects back along with a "code" extra.
        if (resultCode == 292 && requestCode == 291) {
            String code = data.getStringExtra("code");
            textView.setText("+" + code);
            // Written to the shared static so the next sendSmsCode uses this prefix instead of the
            // default "86".
            AppConfig.COUNTRYCODE = code;
        }
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void parseInt(Bundle msg) {
        super.parseInt(msg);
        type = msg.getString("type");
        user = (User) msg.getSerializable("user");
    }

    @Override
    protected void initView() {
        super.initView();
        handler = new MyHandler<>(this);
        //设置区号
        if (!TextUtils.isEmpty(AppConfig.COUNTRYCODE)) {
            // Shows a prefix chosen earlier; when none is stored, the label is left unchanged.
            textView.setText("+" + AppConfig.COUNTRYCODE);
        }

        mCePhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the field has text; after each edit the finish
                // button's style is recomputed from both fields.
                mImgClosePhone.setVisibility(StringUtil.isEmpty(s.toString())?View.GONE:View.VISIBLE);
                updateBottomStats();
            }
        });
        mCeGetCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mImgCloseCode.setVisibility(StringUtil.isEmpty(s.toString())?View.GONE:View.VISIBLE);
                updateBottomStats();
            }
        });
    }

    /* 更新底部状态 */
    void updateBottomStats() {
        // The active colours appear only when both phone and code are non-empty, and the password
        // field plays no part. Only the look changes, so the button stays clickable either way.
        mBtnFinish.setTextColor(getResources().getColor(mCeGetCode.getText().length() == 0 || mCePhoneNum.getText().length() == 0 ? R.color.black28 : R.color.gray_F8F8F8));
        mBtnFinish.setBackgroundResource(mCeGetCode.getText().length() == 0 || mCePhoneNum.getText().length() == 0 ? R.drawable.bg_i_know_light_style : R.drawable.bg_restart_do_style);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTvRegGetcode.setOnClickListener(this);
        mBtnFinish.setOnClickListener(this);
        textView.setOnClickListener(this);
        mImgCloseCode.setOnClickListener(this);
        mImgClosePhone.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close_code:
                mCeGetCode.setText("");
                break;
            case R.id.img_close_phone:
                mCePhoneNum.setText("");
                break;
            case R.id.textView:
                // Request code 291 is matched in onActivityResult.
                gotoActivity(ChooseCountryListActivity.class, 291);
                break;
            case R.id.tv_reg_getcode:
                String phone = mCePhoneNum.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showToast("手机号不能为空！");
                    return;
                }

                Map<String,Object> map = new HashMap<>();
                // Any type other than "update", including null, sends the "third_bind" scene.
                if (TextUtils.equals(type, "update")){
                    map.put("scene","bind");
                }else {
                    map.put("scene","third_bind");
                }
                // Falls back to "86" when no prefix has been chosen.
                map.put("phone_code",TextUtils.isEmpty(AppConfig.COUNTRYCODE)?"86":AppConfig.COUNTRYCODE);
                map.put("phone",phone);
                AppApiService.getInstance().sendSmsCode(map,new NetObserver<BaseResponse<BindPhoneResponse>>(mthis,false) {
                    @Override
                    public void disposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BindPhoneResponse> response) {
                        // The limit becomes the countdown length in handleMessage; what = 1 is
                        // set, but handleMessage does not check it.
                        int limit = response.getData().getLimit();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = limit;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        MyToast.INSTANCE.show(mthis,msg);
                    }
                });
                break;
            case R.id.btn_finish:
                // The empty checks below are needed because the finish button can be clicked even
                // in its inactive style.
                String phone1 = mCePhoneNum.getText().toString();
                String code = mCeGetCode.getText().toString();
                if (TextUtils.isEmpty(phone1)) {
                    showToast("手机号不能为空！");
                    return;
                }

                if (TextUtils.isEmpty(code)) {
                    showToast("验证码不能为空！");
                    return;
                }

                // Only phone and code are sent on every submit path.
                Map<String,Object> params = new HashMap<>();
                params.put("phone", phone1);
                params.put("code", code);

                // bindPhone returns the updated User, which is saved before moving on to
                // MainActivity.
                if ("bindphone".equals(type)){
                    AppApiService.getInstance().bindPhone(params, new NetObserver<BaseResponse<User>>(mthis,false) {
                        @Override
                        public void disposable(Disposable disposable) {
                            addDisposable(disposable);
                        }

                        @Override
                        public void onSuccess(BaseResponse<User> response) {
                            Toasty.info(mthis,"绑定手机号成功！").show();
                            MyApplication.getInstance().saveUserInfo(response.getData());
                            gotoActivity(MainActivity.class,true);
                        }

                        @Override
                        public void onError(int code, String msg) {
                            MyToast.INSTANCE.show(mthis,msg);
                        }
                    });
                }else if ("user_bindphone".equals(type)) {
                    // This reply carries only a message, so the User passed in the launch extras
                    // is saved instead.
                    AppApiService.getInstance().updatePhone(params, new NetObserver<BaseResponse>(mthis, false) {
                        @Override
                        public void disposable(Disposable disposable) {
                            addDisposable(disposable);
                        }

                        @Override
                        public void onSuccess(BaseResponse baseResponse) {
                            String msg = baseResponse.getMsg();
                            Toasty.info(mthis, msg).show();
                            gotoActivity(MainActivity.class, true);
                            MyApplication.getInstance().saveUserInfo(user);
                        }

                        @Override
                        public void onError(int code, String msg) {
                            MyToast.INSTANCE.show(mthis,msg);
                        }
                    });
                }else {
                    // Fallback path: stores the new number under the "phone" property and hands
                    // RESULT_OK back to the calling screen rather than opening MainActivity.
                    AppApiService.getInstance().updatePhone(params,new NetObserver<BaseResponse>(mthis,false) {
                        @Override
                        public void disposable(Disposable disposable) {
                            addDisposable(disposable);
                        }

                        @Override
                        public void onSuccess(BaseResponse baseResponse) {
                            String msg = baseResponse.getMsg();
                            Toasty.info(mthis, msg).show();
                            MyApplication.getInstance().setProperty("phone", phone1);
                            setResult(RESULT_OK, new Intent());
                            finish();
                        }

                        @Override
                        public void onError(int code, String msg) {
                            MyToast.INSTANCE.show(mthis,msg);
                        }
                    });
                }
               break;
            default:
                break;
        }
    }

    @Override
    protected int getInflaterLayout() {
        // The view ids in this layout must match those looked up in BindPhoneActivity_ViewBinding.
        return R.layout.activity_bindphone;
    }
}
