/*
 * Runs a withdrawal screen for one of three money sources, picked by the "applyType" extra: 0
 * balance, 1 commission, 2 anchor income. initData loads the receiving account list, the fee
 * settings for that source and the amount the user can take out. The amount field's watcher keeps
 * input to two decimals and no more than that amount, then previews the sum after the fee. The
 * withdraw button checks for a chosen account and the minimum before goApply posts to that
 * source's endpoint. The account card opens dialogs to pick or bind an account, and onResume
 * reloads the list so a newly bound default shows on return.
 */
package com.bx.shopMall.activity.activity_l;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bx.shopMall.R;
import com.bx.shopMall.base.BaseActivity;
import com.bx.shopMall.base.BaseNewDialog;
import com.bx.shopMall.base.TitleBar;
import com.bx.shopMall.bean.DistributionConfigBean;
import com.bx.shopMall.bean.MyShopUserInfoBean;
import com.bx.shopMall.bean.WithdrawAccountListBean;
import com.bx.shopMall.bean.balanceConfigurationLBean;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.gyf.barlibrary.ImmersionBar;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.MyToast;
import com.star.baselibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//提现
public class WithdrawLActivity extends BaseActivity implements View.OnClickListener {

    TitleBar tbBar;
    CardView cvMethod;
    ImageView imgAccountAvatar;
    TextView tvAccount;
    TextView tvZh;
    TextView tvPhone;
    ImageView imgRight;
    TextView tvWithdrawCash;
    EditText etNum;
    TextView tvAmountAccount;
    TextView tvAmountAccountNum;
    TextView tvWithdraw;
    String moneyNum;
    TextView tvHandlingFee;
    /**
     * Available amount as text, set by getUserMoney from the field that matches applyType; while
     * it is empty the watcher neither caps input nor previews the fee.
     */
    String userMoney= "";//账户余额
    /**
     * Fee percentage for balance withdrawals (type 0), filled by iniConfig; 0.6 means 0.6 percent
     * of the amount.
     */
    Double rate=0.00;     //手续费
    /**
     * Fee percentage shared by types 1 and 2, filled by getDistributionConfig or
     * getLiveYongjinConfig.
     */
    Double distributionRate=0.00;//佣金提现 手续费
    /**
     * onClick will not submit until this is true; it is set when iniAccount finds a default
     * account or the user picks the balance option in the dialog.
     */
    boolean isCanDefu=false;//是否能提现
    /**
     * Set when the account list has any entry; for type 0 it decides between the picker dialog and
     * the bind-new-account dialog.
     */
    boolean isHaveAccount=false;//是否有账户 只针对余额提现有效
    /**
     * Holds the after-fee amount as shown in the preview, e.g. "198.80".
     */
    String applyMoney="";
    /**
     * Sent as transfer_type; the code sets "alipay", "wechatpay", "bank" or "balance".
     */
    String transfer_type="";
    String mobile="";
    int applyType =0;
    /**
     * Account whose fields fill the apply request: the default from the list or a bean carrying
     * only the phone for the balance option.
     */
    WithdrawAccountListBean defuBean;
    /**
     * Minimum amount per withdrawal, loaded only for types 1 and 2; for type 0 it stays 0.00, so
     * any entered amount passes the check in onClick.
     */
    Double distributionWithdraw=0.00;//佣金提现最小金额
    @Override
    protected int initContentView() {
        return R.layout.activity_withdrawal_l;
    }

    @Override
    protected void initView() {
        super.initView();
        tbBar = findViewById(R.id.tb_bar);
        cvMethod = findViewById(R.id.cv_method);
        imgAccountAvatar = findViewById(R.id.img_account_avatar);
        tvAccount = findViewById(R.id.tv_account);
        tvZh = findViewById(R.id.tv_zh);
        tvPhone = findViewById(R.id.tv_phone);
        imgRight = findViewById(R.id.img_right);
        tvWithdrawCash = findViewById(R.id.tv_withdraw_cash);
        etNum = findViewById(R.id.et_num);
        tvAmountAccount = findViewById(R.id.tv_amount_account);
        tvAmountAccountNum = findViewById(R.id.tv_amount_account_num);
        tvWithdraw = findViewById(R.id.tv_withdraw);
        tvHandlingFee = findViewById(R.id.tv_handling_fee);


        // Dark status bar icons on a white bar, with the title bar pushed below the status bar so
        // they do not overlap.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .titleBarMarginTop(tbBar)
                .navigationBarDarkIcon(true)
                .init();

        // Stored phone number, used as the account shown and sent when the balance option is
        // chosen.
        this.mobile = AppConfig.getAppConfig().get(this,"phone");
        //0:余额  1：佣金 2：主播收益
        applyType = getIntent().getIntExtra("applyType",0);
        moneyNum = getIntent().getStringExtra("moneyNum");
        cvMethod.setOnClickListener(this);
        tvWithdraw.setOnClickListener(this);
        // Heading text per source; any other applyType keeps the layout's default text.
        if (applyType == 0) {
            tvWithdrawCash.setText(R.string.goods_title_tixian_yue);
        }else if (applyType == 1){
            tvWithdrawCash.setText(R.string.goods_title_yongjin);
        }else if (applyType == 2){
            tvWithdrawCash.setText(R.string.goods_title_shouyi);
        }
        etNum.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // Changing the Editable inside afterTextChanged fires this watcher again, so each
                // deletion below re-runs the whole method on the shorter text.
                if (s.length() > 0) {
                    String temp = s.toString();
                    // && binds tighter than ||, so this clears the field when it holds just "0" or
                    // just "."; a leading zero is dropped only as the first character, so "05"
                    // typed after "5" is not caught.
                    if (temp.length() == 1 && "0".equals(temp) || (temp.contains(".") && 1 == temp.length())) {
                        s.delete(0, 1);
                    }

                    String content = s.toString();
                    // 判断".“后面的字符串长度
                    if (content.contains(".")) {
                        String[] strContent = content.split("\\.");
                        if (strContent.length > 1 && strContent[1].length() > 2) {
                            s.delete(content.length() - 1,
                                    content.length());
                        }
                    }
                    String money = s.toString();
                    // Trimming may empty the field; the labels are then left as they were.
                    if (TextUtils.isEmpty(money)){
                        return;
                    }
                    // No cap or preview is possible until the available amount has loaded.
                    if (TextUtils.isEmpty(userMoney)){
                        return;
                    }
                    // Over the limit, the last typed character is removed and a toast shows the
                    // maximum, e.g. available "100" and input "1000" becomes "100".
                    if (Double.parseDouble(money)>Double.parseDouble(userMoney)){
                        s.delete(s.length()-1,s.length());
                        MyToast.show(WithdrawLActivity.this,getString(R.string.toast_tixian_jine_max,userMoney));

                    }
                    // Re-read because the cap above may have shortened or emptied the text.
                    String withdraw = s.toString();
                    if (TextUtils.isEmpty(withdraw)){
                        return;
                    }
                    // The fee is a percentage of the gross amount: 200 at rate 0.6 gives 200 / 100
                    // * 0.6 = 1.2, so 198.8 is shown.
                    Double widrawMoney =Double.parseDouble(withdraw);
                    Double rateMoney = 0.00;
                    if(applyType == 0) {
                        rateMoney = (widrawMoney / 100 * rate);//现在的手续费
                        tvHandlingFee.setText(getString(R.string.toast_tixian_shouxufei_temp, rate + "%"));
                    }else if(applyType == 1) {
                        rateMoney = (widrawMoney / 100 * distributionRate);//现在的手续费
                        tvHandlingFee.setText(getString(R.string.toast_tixian_shouxufei_temp, distributionRate + "%"));
                    }else if(applyType == 2) {
                        rateMoney = (widrawMoney / 100 * distributionRate);//现在的手续费
                        tvHandlingFee.setText(getString(R.string.toast_tixian_shouxufei_temp, distributionRate + "%"));
                    }else {
                        rateMoney = 0.00;
                    }
                    Double resMoney = widrawMoney-rateMoney;
                    // Rounds down to two decimals so the preview never rounds in the user's
                    // favour, e.g. 99.999 becomes 99.99.
                    BigDecimal bg = BigDecimal.valueOf(resMoney).setScale(2, RoundingMode.DOWN);
                    // A zero balance always shows 0.00 whatever was typed.
                    if (Double.parseDouble(userMoney) == 0){
                        tvAmountAccountNum.setText("￥0.00");
                    }else{
                        tvAmountAccountNum.setText("￥" + bg);
                    }
                    applyMoney =""+bg;
                    tvHandlingFee.setVisibility(View.VISIBLE);
                } else {
                    // An empty field hides the fee row and resets the preview.
                    tvHandlingFee.setVisibility(View.GONE);
                    tvAmountAccountNum.setText("￥0.00");
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Loads the account list, the fee settings for the current source only, and the available
        // amount; the watcher and onClick rely on the fields these calls fill.
        super.initData();
        iniAccount();
        if (applyType == 0) {
            iniConfig();
        }else if (applyType == 1){
            getDistributionConfig();
        }else if (applyType == 2){
            getLiveYongjinConfig();
        }
        getUserMoney();
    }

    /**
     * Picker shown when accounts exist: one option opens the account list screen, the other
     * selects the balance as the destination.
     */
    private void showWithdrawMethodDialog(){
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_withdrawal_other_l, null);
        TextView tvOther = dialogView.findViewById(R.id.tv_other);
        TextView tvYe = dialogView.findViewById(R.id.tv_ye);
        // Balance withdrawals cannot be paid into the balance, so that option is hidden for type
        // 0.
        if (applyType == 0){
            tvYe.setVisibility(View.GONE);
        }
        BaseNewDialog.Companion
                .getInstance()
                .isCancelable(true)
                .setWindow(0.9,0.4)
                .setLayoutView(dialogView)
                .setOnClickListener(tvOther,  (v, dialog)-> {
                    // isShopAccount tells WithdrawMethodLActivity which account set to manage; the
                    // chosen default is picked up by iniAccount in onResume.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isShopAccount",true);
                    startActivity(WithdrawMethodLActivity.class,bundle);
                    dialog.dismiss();

                })
                .setOnClickListener(tvYe, (v, dialog) ->{
                    imgAccountAvatar.setVisibility(View.VISIBLE);
                    tvZh.setVisibility(View.VISIBLE);
                    tvPhone.setVisibility(View.VISIBLE);
                    imgAccountAvatar.setImageResource(R.mipmap.icon_withdraw_card);
                    tvPhone.setText(mobile);
                    tvAccount.setText(R.string.goods_yu_e);
                    dialog.dismiss();
                    // A fresh bean with only the mobile set stands in for an account, so goApply
                    // sends its default name, bank name and account values.
                    defuBean = new WithdrawAccountListBean();
                    defuBean.setMobile(mobile);
                    isCanDefu = true;
                    transfer_type = "balance";
                })
                .showCenter();
    }

    //提交提现申请
    private void goApply(){
        // Sends the field's raw text, the gross amount before the fee, plus the fields of
        // defuBean; onClick only calls this once defuBean is non-null.
        Map<String, Object> map = new HashMap<>();
        map.put("apply_money", etNum.getText().toString());
        map.put("transfer_type", transfer_type);
        map.put("realname", defuBean.getName());
        map.put("bank_name", defuBean.getBankname());
        map.put("account_number", defuBean.getAccount());
        map.put("mobile", defuBean.getMobile());
        // Each source posts to its own endpoint; success shows a toast and closes the screen,
        // failure shows the server message and leaves the form as it was.
        if (applyType == 1) {
            AppApiService.getInstance().goFenxiaoApply(map, new NetObserver<BaseResponse<String>>(this, false) {
                @Override
                public void onSuccess(BaseResponse<String> response) {
                    ToastUtils.showLong(R.string.toast_apply_tixian_success);
                    finish();
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    ToastUtils.showLong(errorMsg);
                }

                @Override
                public void disposable(Disposable disposable) {

                }
            });
        } else if (applyType == 0) {
            AppApiService.getInstance().goApply(map, new NetObserver<BaseResponse<String>>(this, false) {
                @Override
                public void onSuccess(BaseResponse<String> response) {
                    ToastUtils.showLong(R.string.toast_apply_tixian_success);
                    finish();
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    ToastUtils.showLong(errorMsg);
                }

                @Override
                public void disposable(Disposable disposable) {

                }
            });
        } else if (applyType == 2) {
            AppApiService.getInstance().goLiveApply(map, new NetObserver<BaseResponse<String>>(this, false) {
                @Override
                public void onSuccess(BaseResponse<String> response) {
                    ToastUtils.showLong(R.string.toast_apply_tixian_success);
                    finish();
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    ToastUtils.showLong(errorMsg);
                }

                @Override
                public void disposable(Disposable disposable) {

                }
            });
        }
    }

    //主播收益提现配置
    void getLiveYongjinConfig(){
        // Anchor income settings: the same two fields as the commission settings but from
        // getWithdrawConfig; the fee rate and minimum it stores are used by the watcher and
        // onClick.
        AppApiService.getInstance().getWithdrawConfig(new NetObserver<BaseResponse<DistributionConfigBean>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<DistributionConfigBean> tData) {
                Log.e("佣金提现手续费","------>"+tData.getData().getWithdraw_rate());
                distributionRate = Double.valueOf(tData.getData().getWithdraw_rate());
                distributionWithdraw = Double.valueOf(tData.getData().getWithdraw());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // On failure the rate and minimum keep their 0.00 defaults, so no fee or minimum
                // applies.
                Log.e("佣金提现手续费","------>"+errorMsg);
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }
    //提现对应的手续费
    private void iniConfig() {
        // Balance settings: shows the fee label at once and stores the rate that the watcher uses
        // for type 0.
        HashMap<String, Object> map = new HashMap<>();
        AppApiService.getInstance().balanceConfiguration(map, new NetObserver<BaseResponse<balanceConfigurationLBean>>(this,false) {

            @Override
            public void onSuccess(BaseResponse<balanceConfigurationLBean> tData) {
                tvHandlingFee.setText(getString(R.string.toast_tixian_shouxufei_temp,tData.getData().getWithdraw_config().getRate()+"%"));
                rate = Double.valueOf(tData.getData().getWithdraw_config().getRate());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }

    //佣金提现配置
    void getDistributionConfig(){
        // Commission settings: stores the fee rate and minimum used for type 1.
        AppApiService.getInstance().getDistributionConfig(new NetObserver<BaseResponse<DistributionConfigBean>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<DistributionConfigBean> tData) {
                Log.e("佣金提现手续费","------>"+tData.getData().getWithdraw_rate());
                distributionRate = Double.valueOf(tData.getData().getWithdraw_rate());
                distributionWithdraw = Double.valueOf(tData.getData().getWithdraw());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.e("佣金提现手续费","------>"+errorMsg);
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }

    //获取用户信息
    private void getUserMoney() {
        HashMap<String, Object> map = new HashMap<>();
        // Picks the balance, commission or anchor income field to match applyType, stores it as
        // the cap and shows it in the input hint.
        AppApiService.getInstance().getShopUserInfo(map, new NetObserver<BaseResponse<MyShopUserInfoBean>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<MyShopUserInfoBean> tData) {
                Log.e("getShopUserInfo", "---------->" + tData.getData());
                if (applyType == 0){
                    userMoney = tData.getData().getBalance_money();
                    etNum.setHint(getString(R.string.goods_max_tixian_money,tData.getData().getBalance_money()));
                }else if (applyType == 1){
                    userMoney = tData.getData().getFenxiao_account();
                    etNum.setHint(getString(R.string.goods_max_tixian_money,tData.getData().getFenxiao_account()));
                }else if (applyType == 2){
                    userMoney = tData.getData().getAnchor_income();
                    etNum.setHint(getString(R.string.goods_max_tixian_money,tData.getData().getAnchor_income()));
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.e("getShopUserInfo", "---------->" + errorMsg);
            }

            @Override
            public void disposable(Disposable disposable) {
            }
        });
    }

    //收款账户列表
    private void iniAccount() {
        HashMap<String, Object> map = new HashMap<>();
        // Reads all receiving accounts: any entry sets isHaveAccount, and the entry with
        // is_default 1 becomes defuBean and fills the account card; if several are marked default,
        // the last one wins.
        AppApiService.getInstance().getAccountList(map, new NetObserver<BaseResponse<List<WithdrawAccountListBean>>>(this,false) {

            @Override
            public void onSuccess(BaseResponse<List<WithdrawAccountListBean>> tData) {
                // An empty or missing list leaves the earlier selection, flags and card untouched.
                if (tData.getData() != null && tData.getData().size() > 0) {
                    for (WithdrawAccountListBean bean : tData.getData()) {
                        isHaveAccount = true;
                        if (bean.getIs_default() == 1) {
                            isCanDefu = true;
                            defuBean = bean;
                            // The card is reset first, so an account_type other than 0, 1 or 2
                            // ends with only the card name shown and transfer_type unchanged.
                            imgAccountAvatar.setVisibility(View.GONE);
                            tvAccount.setText(R.string.goods_please_selected_tixian_account);
                            // Type 0 maps to "alipay", 1 to "wechatpay" and 2 to "bank"; the
                            // WeChat row shows the mobile, the others show the account number.
                            if (bean.getAccount_type() == 0) {
                                transfer_type ="alipay";
                                imgAccountAvatar.setVisibility(View.VISIBLE);
                                tvZh.setVisibility(View.VISIBLE);
                                tvPhone.setVisibility(View.VISIBLE);
                                tvAccount.setText(bean.getCard_name());
                                imgAccountAvatar.setImageResource(R.mipmap.icon_live_pay_zfb);
                                tvPhone.setText(bean.getAccount());
                            } else if (bean.getAccount_type() == 1) {
                                transfer_type ="wechatpay";
                                imgAccountAvatar.setVisibility(View.VISIBLE);
                                tvZh.setVisibility(View.VISIBLE);
                                tvPhone.setVisibility(View.VISIBLE);
                                tvPhone.setText(bean.getMobile());
                                imgAccountAvatar.setImageResource(R.mipmap.icon_live_pay_wx);

                                tvAccount.setText(bean.getCard_name());
                            } else if (bean.getAccount_type() == 2) {
                                transfer_type ="bank";
                                imgAccountAvatar.setVisibility(View.VISIBLE);
                                tvZh.setVisibility(View.VISIBLE);
                                tvPhone.setVisibility(View.VISIBLE);
                                imgAccountAvatar.setImageResource(R.mipmap.icon_withdraw_card);
                                tvAccount.setText(bean.getCard_name());
                                tvPhone.setText(bean.getAccount());
                            } else {
                                tvAccount.setText(bean.getCard_name());
                            }
                        }
                    }
                }


            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.e("getAccountList", "------------>" + errorMsg);
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads accounts whenever the screen returns, so a default set or bound on another
        // screen replaces the current choice, including an earlier balance pick.
        iniAccount();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Submit checks in order: a non-empty amount, a chosen account, then the minimum; e.g.
        // minimum 10 and input "5" shows a toast and stops.
        if (id == R.id.tv_withdraw) {
                    if (TextUtils.isEmpty(etNum.getText().toString())) {
                        MyToast.show(this,getString(R.string.toast_please_input_tixian_jine));
                        return;
                    }
                    if (isCanDefu){
                        if (defuBean!=null){
                            // A parse failure here is only logged, so nothing is submitted and no
                            // message is shown.
                            try {
                                if( Double.parseDouble(etNum.getText().toString()) < distributionWithdraw) {
                                    ToastUtils.showShort(getString(R.string.toast_tixian_jie_than_money,""+distributionWithdraw));
                                    return;
                                }
                                goApply();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }else{
                            ToastUtils.showShort(R.string.toast_please_selected_default_account);
                        }
                    }else{
                        ToastUtils.showShort(R.string.toast_please_selected_default_account);
                    }

        } else if (id == R.id.cv_method) {
                //0:余额  1：佣金 2：主播收益
                if (this.applyType == 0) {
                    // For balance withdrawals with no saved account, the user is sent to bind one
                    // instead of picking.
                    if (isHaveAccount){
                        showWithdrawMethodDialog();
                    }else{
                        createConfig();
                    }
                }else{
                    showWithdrawMethodDialog();
                }
        }
    }
    //获取账户类型
    private void createConfig(){
        //获取设置成功的账户类型
        HashMap<String, Object> map = new HashMap<>();
        // Asks the balance settings which account kinds may be bound; transfer_type is
        // comma-separated, e.g. "alipay,bank" yields two options.
        AppApiService.getInstance().balanceConfiguration(map, new NetObserver<BaseResponse<balanceConfigurationLBean>>(this,false) {

            @Override
            public void onSuccess(BaseResponse<balanceConfigurationLBean> tData) {
                if (tData.getData().getWithdraw_config().getTransfer_type()!=null) {
                    String[] strAccountType = tData.getData().getWithdraw_config().getTransfer_type().split(",");
                    showWithdrawMethodDialog(strAccountType);
                }else{
                    // No allowed kinds configured, so no dialog opens and a toast explains why.
                    ToastUtils.showLong(R.string.toast_tixian_account_class_is_null);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtils.showLong(R.string.toast_tixian_account_class_failed);
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }

    /**
     * Bind dialog: an option is made visible for each kind named in the list, comparing names
     * exactly with no trimming.
     */
    private void showWithdrawMethodDialog(String[] accountType) {

        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_withdrawal_method_l, null);
        TextView tvZfb = dialogView.findViewById(R.id.tv_zfb);
        TextView tvWx = dialogView.findViewById(R.id.tv_wx);
        TextView tvBank = dialogView.findViewById(R.id.tv_bank);
        TextView tvYe = dialogView.findViewById(R.id.tv_ye);
        if (accountType.length>0) {
            for (int i=0;i<accountType.length;i++) {
                if (accountType[i].equals("wechatpay")) {
                    tvWx.setVisibility(View.VISIBLE);
                }
                if (accountType[i].equals("alipay")) {
                    tvZfb.setVisibility(View.VISIBLE);
                }
                if (accountType[i].equals("bank")) {
                    tvBank.setVisibility(View.VISIBLE);
                }
            }
        }
        BaseNewDialog.Companion
                .getInstance()
                .isCancelable(true)
                .setWindow(0.9,0.4)
                .setLayoutView(dialogView)
                .setOnClickListener(tvZfb,  (v, dialog)-> {
                    // Opens the bind screen through an implicit intent action, asking for an
                    // Alipay account for the shop.
                    Intent intent = new Intent();
                    intent.putExtra("pay_type", "alipay");
                    intent.putExtra("isShopAccount", true);
                    intent.setAction("com.guaniu.BindWithdrawAccountActivity");
                    startActivity(intent);
                    dialog.dismiss();
                })
                .setOnClickListener(tvWx, (v, dialog) -> {
                    // WeChat binding runs through a hook registered in AppConfig; with no hook
                    // set, the dialog just closes.
                    if (AppConfig.getAppConfig().getOnOpenWeChatResult() != null) {
                        AppConfig.getAppConfig().getOnOpenWeChatResult().open();
                    }
                    dialog.dismiss();
                })
                .setOnClickListener(tvBank, (v, dialog) ->{
                    // Bank cards are added on AddBankLActivity; after returning, onResume reloads
                    // the list.
                    startActivity(AddBankLActivity.class);
                    dialog.dismiss();
                })
                .setOnClickListener(tvYe, (v, dialog) ->{

                })
                .showCenter();
    }
}
