/*
 * Collects a withdrawal bank card (holder name, bank, card number, phone and SMS code) and submits
 * it to the server. On start the phone is prefilled from app config, and the bank list is fetched
 * into bankListBeans, which the bank picker popup displays later. Requesting a code disables the
 * button, stores the returned key in phonekey and posts a message to the handler; handleMessage
 * then runs a one-second countdown that ends by re-enabling the button. Submitting needs every
 * field non-empty and sends phonekey with the typed code, so a code must be requested first. The
 * countdown subscription is disposed in onDestroy.
 */
package com.bx.shopMall.activity.activity_l;

import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.R;
import com.bx.shopMall.adapter.adapter_l.BankListAdapter;
import com.bx.shopMall.base.BaseActivity;
import com.bx.shopMall.base.TitleBar;
import com.bx.shopMall.bean.BankListBean;
import com.bx.shopMall.bean.BindCodeBean;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.gyf.barlibrary.ImmersionBar;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AddBankLActivity extends BaseActivity implements View.OnClickListener {


    private ImageView ivIcon;
    private EditText etName;
    private EditText etBankNum;
    private EditText etAuthCode;
    private TextView etPhoneNum;
    private TextView tvRegGetcode;
    private TextView tvSelectBank;
    private TextView tvSubmit;
    private LinearLayout llSelectBank;
    private ScrollView activityBindWithdrawAccount;
    private TitleBar tbBar;
    /**
     * Receives the message posted after a code is sent; that message is what starts the countdown
     * in handleMessage.
     */
    private BaseActivity.MyHandler<AddBankLActivity> handler;
    /**
     * Seconds left in the SMS countdown; each interval tick decrements it and the button label
     * shows it.
     */
    private int result;
    private BankListAdapter bankListAdapter;

    /**
     * Filled once by iniBankList and handed to the popup adapter each time the picker opens; if
     * the request has not finished, the picker shows whatever has arrived so far, possibly
     * nothing.
     */
    private List<BankListBean> bankListBeans = new ArrayList<>();
    private BankListBean selectBank = new BankListBean();
    /**
     * Key returned by the code request; it stays empty until a code is sent successfully and is
     * sent as "key" on submit.
     */
    private String phonekey = "";
    private Disposable countDownDisposable;

    @Override
    protected int initContentView() {
        return R.layout.activity_bind_withdraw_bank_account;
    }

    @Override
    protected void initView() {
        super.initView();
        activityBindWithdrawAccount = findViewById(R.id.activity_bind_withdraw_account);
        tbBar = findViewById(R.id.tb_bar);
        ivIcon = findViewById(R.id.iv_icon);
        etName = findViewById(R.id.et_name);
        tvSelectBank = findViewById(R.id.tv_select_bank);
        etBankNum = findViewById(R.id.et_bank_num);
        etPhoneNum = findViewById(R.id.et_phone_num);
        tvRegGetcode = findViewById(R.id.tv_reg_getcode);
        etAuthCode = findViewById(R.id.et_auth_code);
        tvSubmit = findViewById(R.id.tv_submit);
        llSelectBank = findViewById(R.id.ll_select_bank);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .titleBarMarginTop(tbBar)
                .navigationBarDarkIcon(true)
                .init();
        handler = new BaseActivity.MyHandler<>(this);
        llSelectBank.setOnClickListener(this);
        tvRegGetcode.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        // Prefills the phone when config has one; if it stays blank, both the get-code check and
        // the submit check stop on it.
        String phone = AppConfig.getAppConfig().get(this, "phone");
        if (phone != null) {
            etPhoneNum.setText(phone);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        iniBankList();
    }

//判断是否能提交信息
    private boolean canSubmit() {
        if (etName.getText().toString().equals("")) {
            ToastUtils.showLong("请填写姓名");
            return false;
        }
        if (tvSelectBank.getText().toString().equals("")) {
            ToastUtils.showLong("请选择银行");
            return false;
        }
        if (etBankNum.getText().toString().equals("")) {
            ToastUtils.showLong("请填写银行卡号");
            return false;
        }
        if (etPhoneNum.getText().toString().equals("")) {
            ToastUtils.showLong("请填写手机号码");
            return false;
        }
        if (etAuthCode.getText().toString().equals("")) {
            ToastUtils.showLong("请填写验证码");
            return false;
        }
        return true;
    }

    //实现点击事件
    @Override
    public void onClick(View v) {
        int i = v.getId();

        if (i == R.id.ll_select_bank) {
            showPopWindow(v);
        } else if (i == R.id.tv_reg_getcode) {
            if (etPhoneNum.getText().toString().equals("")) {
                ToastUtils.showLong("请填写手机号码");
            } else {
                // Disabled before the request so repeated taps cannot send several codes; onError
                // re-enables it, and on success the countdown does.
                tvRegGetcode.setClickable(false);
                sendBindCode();
            }
        } else if (i == R.id.tv_submit) {
            if (canSubmit()) {
                addBankAccount();
            }
        }

    }

    private void addBankAccount() {
        Map<String, Object> map = new HashMap<>();
        map.put("account_type","2");
        map.put("account",etBankNum.getText().toString());
        map.put("real_name",etName.getText().toString());
        map.put("phone",etPhoneNum.getText().toString());
        map.put("code",etAuthCode.getText().toString());
        map.put("key",phonekey);
        // The bank name comes from the label the picker set, and the key pairs the typed code with
        // the earlier code request.
        map.put("bankname",tvSelectBank.getText().toString());
        AppApiService.getInstance().addBankAccount(map, new NetObserver<BaseResponse<String>>(this,false) {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                ToastUtils.showLong("添加银行卡成功");
                // Closes the form only on success; on error the fields stay filled so the user can
                // retry.
                AddBankLActivity.this.finish();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showLong("添加银行卡失败"+msg);
            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }

//    银行列表获取
    private void iniBankList(){
        HashMap<String, Object> map = new HashMap<>();
        AppApiService.getInstance().getBankList(map, new NetObserver<BaseResponse<List<BankListBean>>>(this,false) {
            @Override
            public void onSuccess(BaseResponse<List<BankListBean>> response) {
                // Appends, so the list is filled once per activity start; the response data has to
                // be non-null, since addAll throws on null.
                bankListBeans.addAll(response.getData());
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showLong("获取提现银行列表失败"+msg);
            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }

//    获取短信验证码
    private void sendBindCode() {
        Map<String,Object> map = new HashMap<>();
        map.put("mobile",etPhoneNum.getText().toString());
        AppApiService.getInstance().getSendBindCode(map, new NetObserver<BaseResponse<BindCodeBean>>(this,false) {
            @Override
            public void onSuccess(BaseResponse<BindCodeBean> response) {
                // Saved before the countdown starts, so a submit made during the countdown already
                // carries the key.
                phonekey=response.getData().getKey();
                Message msg = Message.obtain();
                msg.what = 1;
                // The handler carries this as msg.obj, and handleMessage casts it back to int as
                // the countdown length.
                msg.obj = 60;//提示倒计时60秒
                handler.sendMessage(msg);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showLong("获取验证码失败"+msg);
                tvRegGetcode.setClickable(true);
            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }

    //验证码发送成功后的倒计时
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);

        ToastUtils.showLong("短信发送成功！");
        // Takes the countdown length from msg.obj, so any message delivered here must carry an
        // Integer.
        result = (int) msg.obj;
        // Ticks every second on the main thread; take(result + 1) gives 61 ticks for 60. The first
        // 60 count the label from "59 s" down to "0 s", and the last, with result at 0, restores
        // the label and re-enables the button.
        countDownDisposable = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .take(result + 1).subscribe(aLong -> {
            if (result > 0) {
                result--;
                tvRegGetcode.setText(result + " s");
                tvRegGetcode.setClickable(false);
            } else {
                tvRegGetcode.setText("获取验证码");
                tvRegGetcode.setClickable(true);
            }
        }, throwable -> {
            throwable.printStackTrace();
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks so they no longer update views after the activity is gone.
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
        super.onDestroy();
    }
    //    银行列表界面加载
    private void showPopWindow(View v) {
        LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.bank_list,null);
        popupView.setFocusable(true);
        popupView.setFocusableInTouchMode(true);
        RecyclerView recyclerView = popupView.findViewById(R.id.recyclerView);
        // Fixed 500 px width; the height follows the content.
        PopupWindow popupWindow = new PopupWindow(popupView,500,ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupView.measure(0,0);
        int measuredHeight = popupView.getMeasuredHeight();
        int measuredWidth = popupView.getMeasuredWidth();
        // 获取父元素在窗口中的位置，并展示
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // The x offset is the view's left edge minus half its width plus 500, so a view at x 40
        // that is 600 wide gives 40 - 300 + 500 = 240. The y offset is the view's top minus 60,
        // applied with bottom gravity.
        popupWindow.showAtLocation(v, Gravity.BOTTOM, location[0] - (v.getWidth()/2) + 500, location[1] - 60);
        // A new adapter is built each time the picker opens and is given this popup window and
        // bankListBeans.
        bankListAdapter = new BankListAdapter(popupWindow);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(bankListAdapter);
        bankListAdapter.setNewData(bankListBeans);
        bankListAdapter.setBankItemListener(new BankListAdapter.onBankItemListener() {
            @Override
            public void getBankItem(BankListBean bankListBean) {
                // Submit reads only the label set here; selectBank keeps the picked item.
                selectBank = bankListBean;
                tvSelectBank.setText(bankListBean.getTitle());
            }
        });
    }
}
