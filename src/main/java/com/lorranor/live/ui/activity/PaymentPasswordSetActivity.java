/*
 * Lets the user set or change a six-digit payment password by first requesting an SMS code for a
 * phone number. The code request sends the prefilled phone number, stores the returned key in
 * phonekey and posts a message carrying 60. handleMessage uses that value to run a countdown on
 * the get-code view. Submitting validates the fields and sends key, code and password; on success
 * the screen returns result 1001 and finishes. The countdown subscription is shared state that
 * onDestroy disposes.
 */
package com.lorranor.live.ui.activity;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.tool.ui.ToastUtil;

import com.bx.shopMall.bean.BindCodeBean;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.view.new_view.TitleBar;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.MyToast;
import com.star.baselibrary.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PaymentPasswordSetActivity extends BaseActivity {
    @BindView(R.id.tb_bar)
    TitleBar tbBar;
    /**
     * Despite its name, this field holds the new payment password. It is the value sent as
     * password and checked for six characters.
     */
    @BindView(R.id.ce_get_auth_code)
    EditText ceGetAuthCode;
    @BindView(R.id.img_close_2)
    ImageView imgClose2;
    /**
     * Despite its name, this field holds the phone number, prefilled in initView and sent as
     * mobile by the code request.
     */
    @BindView(R.id.ce_repeat_pwd)
    EditText ceRepeatPwd;
    @BindView(R.id.img_close_3)
    ImageView imgClose3;
    @BindView(R.id.tv_getCode)
    TextView tvGetCode;
    @BindView(R.id.cl_phone)
    LinearLayout clPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Created in initView; sendBindCode posts the countdown message through it.
     */
    private MyHandler<PaymentPasswordSetActivity> handler;
    /**
     * Seconds left on the countdown, decremented by each tick of the subscription in
     * handleMessage.
     */
    private  int result;
    private Disposable countdownDisposable;
    /**
     * Key from the last successful code request. It stays empty until one succeeds and is sent
     * unchanged with the submit request.
     */
    private String phonekey="";

    private int isOnePassword =0;//0设支付密码，1修改支付密码
    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_pay_setpwd;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        handler=new MyHandler<>(this);
        // A missing extra defaults to 0 and gets the set title; any other value gets the modify
        // title.
        isOnePassword =getIntent().getIntExtra("isOnePassword",0);
        if (isOnePassword==0){
            tbBar.setBigTitleText("设置密码");
        }else {
            tbBar.setBigTitleText("修改密码");
        }
        tbBar.setBigTitleTextColor(getResources().getColorStateList(R.color.black28));
        tbBar.setBigTitleTextSize(18);
        tbBar.setBigTitleTextStyle(true);
        tbBar.setImmersive(true);
        tbBar.initView();
        // Prefill the phone field; tv_getCode later requires this text to be exactly 11
        // characters.
        ceRepeatPwd.setText(MyApplication.getInstance().getPhone());
    }

    @Override
    protected void initListener() {
        super.initListener();
        ceGetAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Show the clear button only while the password field has text. Clearing the field
                // through img_close_2 fires this watcher again and hides the button.
                boolean haveText=false;
                if ( editable.length() > 0) {
                    haveText=true;
                }
                if (haveText){
                    imgClose2.setVisibility(View.VISIBLE);
                }else {
                    imgClose2.setVisibility(View.GONE);
                }
            }
        });
    }
    private void sendBindCode(){

        Map<String,Object> map=new HashMap<>();
        map.put("mobile",ceRepeatPwd.getText().toString());
        AppApiService.getInstance().sendPaypassModifyCode(map, new NetObserver<BaseResponse<BindCodeBean>>(this,false) {
            @Override
            public void onSuccess(BaseResponse<BindCodeBean> bindPhoneBeanBaseResponse) {
                // Keep the key for modifyPayPassword, then post what=1 with 60 as the countdown
                // length.
                phonekey=bindPhoneBeanBaseResponse.getData().getKey();
                Message message = Message.obtain();
                message.what = 1;
                message.obj = 60;
                handler.sendMessage(message);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showLong("获取验证码失败"+message);
            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }
    private void modifyPayPassword(){
        Map<String,Object>map=new HashMap<>();
        // phonekey ties this submit to the earlier code request; if no code was ever requested, it
        // is still the empty string.
        map.put("key",phonekey);
        map.put("code",etCode.getText().toString());
        map.put("password",ceGetAuthCode.getText().toString());
        AppApiService.getInstance().modifypaypassword(map, new NetObserver<BaseResponse<String>>(this,false) {
            @Override
            public void onSuccess(BaseResponse<String> stringBaseResponse) {
                MyToast.show(PaymentPasswordSetActivity.this,"密码设置成功");
                // The launching activity receives result code 1001 only on this success path.
                setResult(1001);
                finish();
            }

            @Override
            public void onError(int code, String message) {
                MyToast.show(PaymentPasswordSetActivity.this,message);
            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        ToastUtils.showLong("短信发送成功！");
        // obj must be an Integer; sendBindCode supplies 60.
        result=(Integer) msg.obj;

        // With result 60, the interval ticks once a second starting one second in, and take(61)
        // allows 61 ticks. The first 60 ticks each decrement and show "59 s" down to "0 s" with
        // the view unclickable. The 61st finds result at 0, restores the label and clickability,
        // and the stream completes. observeOn puts every tick on the main thread, where views may
        // be changed.
        countdownDisposable = Observable.interval(  1, TimeUnit.SECONDS)
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .take(result+1)
                .subscribe(aLong -> {
                    if (result>0){
                        --result;
                        tvGetCode.setText(String.valueOf(result )+" s");
                        tvGetCode.setClickable( false );
                    }else{  //重新获取验证码
                        tvGetCode.setText( "获取验证码" );
                        //进入可点击状态
                        tvGetCode.setClickable( true );
                    }
                }, throwable -> {
                   throwable.printStackTrace();
                }  );


    }
    @Override
    protected void onDestroy() {
        // Disposing here stops ticks from updating views of a destroyed activity.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }
    /**
     * Checks run in order, and the first failure shows its toast and returns false. For example, a
     * password of "12345" passes the empty check but fails the length check (5 ≠ 6).
     */
    private boolean canSubmit(){
        if (ceGetAuthCode.getText().toString().equals("")){
            ToastUtil.getInstance()._short(this,"请输入新密码");
            return false;
        }
        if (ceGetAuthCode.getText().toString().length()!=6){
            ToastUtil.getInstance()._short(this,"请输入6位密码");
            return false;
        }
        if (ceRepeatPwd.getText().toString().equals("")){
            ToastUtil.getInstance()._short(this,"请输入手机号码");
            return false;
        }
        if (etCode.getText().toString().equals("")){
            ToastUtil.getInstance()._short(this,"请输入验证码");
            return false;
        }
        return true;
    }
    @OnClick({R.id.img_close_2, R.id.tv_getCode, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close_2:
                ceGetAuthCode.setText("");
                break;
            case R.id.tv_getCode:
                // Only an 11-character phone field triggers the code request; the check counts
                // characters but does not test them.
                if (ceRepeatPwd.getText().length()!=11){
                    MyToast.show(this,"请输入完整的手机号码");
                }else {
                    sendBindCode();
                }

                break;
            case R.id.tv_submit:
                if (canSubmit()){
                    modifyPayPassword();
                }
                break;
        }
    }
}
