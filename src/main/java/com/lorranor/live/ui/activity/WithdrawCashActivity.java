/*
 * Lets the user withdraw an amount, up to a given maximum, to a chosen payout account, in either
 * settlement mode or regular mode. parseInt reads the maximum, conversion rate, mode flag and
 * account data from the launching bundle. initView labels the screen for the mode, and initData
 * preselects the default account. Picking another account goes to ChoiceAccountActivity and comes
 * back through onActivityResult, which overwrites the shared id field. As the amount is typed, the
 * converted payout is shown and the submit button is enabled or disabled; onClick then checks the
 * amount and id and sends them to the settlement or regular endpoint.
 */
package com.lorranor.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.entity.response.AccountListBean;
import com.lorranor.live.entity.response.CashAccountResponse;
import com.lorranor.live.entity.response.FlowAccountBean;
import com.lorranor.live.utils.AppStatsUtil;
import com.lorranor.live.utils.TLog;
import com.lorranor.live.utils.Toasty;
import com.lorranor.live.view.new_view.MyToast;
import com.lorranor.live.view.new_view.TitleBar;
import com.lorranor.live.view.new_view.TitleBarClickListener;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class WithdrawCashActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.edt_tx_gz)
    EditText mEtTxGz;
    @BindView(R.id.edt_tx_dz)
    TextView mTvDz;
    @BindView(R.id.text_addAccount)
    TextView textAddAccount;
    @BindView(R.id.btv_reg_yzmtext)
    TextView btvRegYzmtext;
    @BindView(R.id.textPayType)
    TextView textPayType;
    @BindView(R.id.textPayAccount)
    TextView textPayAccount;
    @BindView(R.id.cons_accountType)
    ConstraintLayout consAccountType;
    @BindView(R.id.btn_tx_next)
    Button mBtnCash;
    @BindView(R.id.ivicon)
    ImageView ivicon;
    @BindView(R.id.tb_bar)
    TitleBar mTbBar;

    /**
     * Upper bound for the typed amount, kept as a string and parsed again on every edit.
     */
    private String millet;//金额
    private String cash_rate;//提现价值比例

    /**
     * Selected payout account id, sent as "cash_account". It is set from the default account or
     * from a chooser result, and a null or empty value blocks submission.
     */
    private String id;
    /**
     * Chooses the labels and the endpoint; read from "isSettlement" and false when that extra is
     * absent.
     */
    private boolean isSettlement = false;
    private String account;
    private String name;
    private String phone;
    /**
     * Holds the default account; initData reads it without a null check, so the "account" extra
     * must be present.
     */
    private FlowAccountBean.DataBean dataBean;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_withdrawcach;
    }

    /**
     * Handles the result from ChoiceAccountActivity, started with request code 1001. Only result
     * code 1000 is used. A null "info" brings the add-account prompt back and clears the previously
     * chosen id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (resultCode == 1000 && requestCode == 1001) {
            AccountListBean.DataBean.ListBean info = data.getParcelableExtra("info");
            if (info != null) {
                id = info.getId();
                // Account type "0" picks one icon and any other value the other; getAccount_type
                // must not return null here.
                if (info.getAccount_type().equals("0")) {
                    ivicon.setImageResource(R.mipmap.icon_alipay_cash);
                } else {
                    ivicon.setImageResource(R.mipmap.icon_wechat_cash);
                }

                textPayType.setText(info.getCard_name());
                textPayAccount.setText("账号 " + info.getAccount());
                textAddAccount.setVisibility(View.GONE);
                consAccountType.setVisibility(View.VISIBLE);
            } else {
                id = null;
                textAddAccount.setVisibility(View.VISIBLE);
                consAccountType.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        // initView and initData rely on millet and dataBean, so these extras have to be read
        // before either of them runs.
        millet = bundle.getString("millet");
        cash_rate = bundle.getString("cash_rate");
        isSettlement = bundle.getBoolean("isSettlement", false);
        dataBean = bundle.getParcelable("account");
    }

    @Override
    protected void initView() {
        super.initView();
        // Settlement mode names its unit with AppStatsUtil's distribute name. Regular mode takes
        // the title unit from the "app_balance_unit" property and the hint unit from
        // AppConfig.APP_BALANCE_UNIT. With millet "50", the hint reads the limit prompt followed
        // by 50 and the unit.
        if (isSettlement) {
            btvRegYzmtext.setText("提现" + AppStatsUtil.INSTANCE.getGetDistributeName().invoke());
            mEtTxGz.setHint("最多可提现" + millet + AppStatsUtil.INSTANCE.getGetDistributeName().invoke());
        } else {
            btvRegYzmtext.setText("提现" + MyApplication.getInstance().getProperty("app_balance_unit"));
            mEtTxGz.setHint("最多可提现" + millet + AppConfig.APP_BALANCE_UNIT);
        }


    }

    @Override
    protected void initData() {
        super.initData();
        // A missing default account, or one with an empty id, shows the add-account prompt.
        // Otherwise the account card is filled and shown, and its id becomes the submission
        // target.
        if (dataBean.getDefault_account() == null) {
            textAddAccount.setVisibility(View.VISIBLE);
            consAccountType.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(dataBean.getDefault_account().getId())) {
            textAddAccount.setVisibility(View.GONE);
            consAccountType.setVisibility(View.VISIBLE);
            if (dataBean.getDefault_account().getAccount_type().equals("0")) {
                ivicon.setImageResource(R.mipmap.icon_alipay_cash);
            } else {
                ivicon.setImageResource(R.mipmap.icon_wechat_cash);
            }

            textPayType.setText(dataBean.getDefault_account().getCard_name());
            textPayAccount.setText("账号 " + dataBean.getDefault_account().getAccount());
            id = dataBean.getDefault_account().getId();
        } else {
            textAddAccount.setVisibility(View.VISIBLE);
            consAccountType.setVisibility(View.GONE);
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

    @Override
    protected void initListener() {
        super.initListener();
        textAddAccount.setOnClickListener(this);
        consAccountType.setOnClickListener(this);
        mBtnCash.setOnClickListener(this);
        mEtTxGz.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. An amount above millet shows a toast and disables submit,
                // a valid amount shows amount times cash_rate, and unparsable text such as "."
                // disables submit.
                String cash = s.toString();
                if (!TextUtils.isEmpty(cash)) {
                    if (!TextUtils.isEmpty(millet)) {
                        try {
                            // Compared as floats: with millet "100", the input "100.5" is rejected
                            // and "100" is allowed.
                            if (Float.compare(Float.parseFloat(cash), Float.parseFloat(millet)) > 0) {
                                Toasty.info(mthis, "提现金额不能超过当前余额").show();
                                mBtnCash.setEnabled(false);
                            } else {
                                double money = Double.parseDouble(cash);
                                // Input "10" with cash_rate "0.5" gives 5.0, which the "#.##"
                                // pattern prints as "¥ 5". Fractions keep at most two decimal
                                // digits.
                                double dz = money * Double.parseDouble(cash_rate);
                                DecimalFormat df = new DecimalFormat("#.##");
                                TLog.error("money:" + money + ",dz:" + dz);
                                mTvDz.setText(String.format("¥ %s", df.format(dz)));
                                mBtnCash.setEnabled(true);
                            }
                        } catch (NumberFormatException e) {
                            // A non-numeric amount or cash_rate disables submit instead of ending
                            // the callback with an exception.
                            mBtnCash.setEnabled(false);
                        }
                    }
                } else {
                    // Clearing the field resets the payout to zero; onClick refuses empty text
                    // separately.
                    mTvDz.setText("¥ 0");
                }

                // Button styling depends only on whether the field is empty, not on the enabled
                // state set above.
                mBtnCash.setTextColor(getResources().getColor(StringUtil.isEmpty(s.toString()) ? R.color.gray_8C8C8C : R.color.white));
                mBtnCash.setBackgroundResource(StringUtil.isEmpty(s.toString()) ? R.drawable.bg_i_know_light_style : R.drawable.bg_restart_do_style);
            }
        });
        mTbBar.setClickListener(new TitleBarClickListener() {
            @Override
            public void rightClick(TextView view) {
                // The right title-bar action opens a coin help page through JsToJumpUtil.
                JsToJumpUtil.getInstance().JsTo("https://live.app.example/h5/about/detail/mark/millet_desc", WithdrawCashActivity.this, "金币说明", false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the add prompt and the account card open the chooser with request code 1001,
            // which onActivityResult matches.
            case R.id.text_addAccount:
            case R.id.cons_accountType:
                gotoActivity(ChoiceAccountActivity.class, 1001);
                break;
            case R.id.btn_tx_next:
                // Submission needs a typed amount and a selected account id. The amount is sent as
                // typed, not converted, under "millet".
                if (TextUtils.isEmpty(mEtTxGz.getText().toString())) {
                    Toasty.info(mthis, "请输入提现金额数量").show();

                    return;
                } else if (TextUtils.isEmpty(id)) {
                    Toasty.info(mthis, "提现账号不能为空").show();
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("millet", mEtTxGz.getText().toString());
                map.put("cash_account", id);
                // The mode flag picks the endpoint; the early return keeps the regular request
                // from also being sent.
                if (isSettlement) {
                    settlementWithDraw(map);
                    return;
                }
                unSettlementWithDraw(map);

                break;
        }
    }

    /**
     * Settlement withdrawal. On success it shows a toast and opens SettlementRecordsActivity on the settlement
     * records.
     */
    private void settlementWithDraw(Map<String, Object> map) {
        AppApiService.getInstance().settlementCash(map, new NetObserver<BaseResponse<CashAccountResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<CashAccountResponse> response) {
                MyToast.INSTANCE.show(mthis, "提现成功！");
                Bundle bundle = new Bundle();
                bundle.putBoolean("isSettlement", true);
                gotoActivity(SettlementRecordsActivity.class, true, bundle);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Regular withdrawal through the cash endpoint. On success it does the same as the settlement
     * path, opening the cash records.
     */
    private void unSettlementWithDraw(Map<String, Object> map) {
        AppApiService.getInstance().cash(map, new NetObserver<BaseResponse<CashAccountResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<CashAccountResponse> response) {
                MyToast.INSTANCE.show(mthis, "提现成功！");
                gotoActivity(SettlementRecordsActivity.class, true);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }


}
