/*
 * Runs the wallet top-up screen, which shows the current balance, a two-column grid of preset
 * recharge packages and a custom amount field. The user picks either a package or a typed amount,
 * and the two cancel each other: typing clears the package selection, and tapping a package clears
 * the text. nextBtn recomputes the canNext flag from those two inputs after every change. On the
 * next tap, the screen asks the server to create the matching order and opens PayMethodLActivity
 * with the returned trade number and the amount. Server configuration decides whether the package
 * grid is shown and what the withdraw or detail links lead to.
 */
package com.bx.shopMall.activity.activity_l;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.R;
import com.bx.shopMall.adapter.adapter_l.ShopRechargeMoneyAdapter;
import com.bx.shopMall.base.BaseActivity;
import com.bx.shopMall.base.TitleBar;
import com.bx.shopMall.bean.MyShopUserInfoBean;
import com.bx.shopMall.bean.balanceConfigurationLBean;
import com.bx.shopMall.entity.ShopRechargeMoneyBean;
import com.lorranor.live.view.new_view.TitleBarClickListener;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.bx.shopMall.view.ShopShiftyTextview;
import com.bx.shopMall.webView.ShopMallWebviewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.SizeUtils;
import com.star.baselibrary.util.ToastUtils;
import com.star.baselibrary.widget.GridSpacingItemDecoration;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class WalletRechargeLActivity extends BaseActivity implements View.OnClickListener {

    private TitleBar tbBar;
    private ConstraintLayout consRechargeMoney;
    private ImageView imgBg;
    private TextView textIncome;
    private ShopShiftyTextview textMoney;
    private TextView tvConsumerDetails;
    private TextView tvCustomRecharge;
    private LinearLayout llRecharge;
    private EditText etRechargeNum;
    private ImageView imgCancelNum;
    private TextView tvRechargeGift;
    private RecyclerView recyclerview;
    private TextView tvNext;
    private ImageView imgSelect;
    private TextView tvProtocol;

    //充值套餐列表适配器
    private ShopRechargeMoneyAdapter shopRechargeMoneyAdapter;

    /**
     * Starts as an empty bean so nextBtn can read its recharge id before any package is tapped. A
     * recharge id above zero means a package is chosen.
     */
    private ShopRechargeMoneyBean.ListBean selectData = new ShopRechargeMoneyBean.ListBean();

    //充值金额上限
    private int maxNum = 20000;

    //是否同意充值协议 0:否 1：是
    private int protocol = 1;

    //是否能充值
    private boolean canNext = false;

    @Override
    protected int initContentView() {
        return R.layout.activity_wallet_recharge_l;
    }

    @Override
    protected void initView() {
        super.initView();
        tbBar = findViewById(R.id.tb_bar);
        consRechargeMoney = findViewById(R.id.cons_rechargeMoney);
        imgBg = findViewById(R.id.img_bg);
        textIncome = findViewById(R.id.text_income);
        textMoney = findViewById(R.id.text_money);
        tvConsumerDetails = findViewById(R.id.tv_consumer_details);
        tvCustomRecharge = findViewById(R.id.tv_custom_recharge);
        llRecharge = findViewById(R.id.ll_recharge);
        etRechargeNum = findViewById(R.id.et_recharge_num);
        imgCancelNum = findViewById(R.id.img_cancel_num);
        tvRechargeGift = findViewById(R.id.tv_recharge_gift);
        recyclerview = findViewById(R.id.recyclerview);
        tvNext = findViewById(R.id.tv_next);
        imgSelect = findViewById(R.id.img_select);
        tvProtocol = findViewById(R.id.tv_protocol);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .titleBarMarginTop(tbBar)
                .navigationBarDarkIcon(true)
                .init();

        //获取系统配置
        balanceConfiguration();

        //获取用户余额
        getUserMoney();

        tvConsumerDetails.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        imgSelect.setOnClickListener(this);
        tvProtocol.setOnClickListener(this);
        imgCancelNum.setOnClickListener(this);

        //充值套餐金额列表界面
        shopRechargeMoneyAdapter = new ShopRechargeMoneyAdapter();
        // Adds 7dp white gaps between the cells of the two-column grid set on the next line.
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(SizeUtils.dp2px(7), getResources().getColor(R.color.white)));
        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerview.setAdapter(shopRechargeMoneyAdapter);

    }

    @Override
    protected void initListener() {
        super.initListener();

        shopRechargeMoneyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps a reference to the adapter's own item, so changing its select flag changes
                // the row the adapter draws.
                selectData = shopRechargeMoneyAdapter.getItem(position);

                if (selectData.isSelect()){
                    selectData.setSelect(true);
                }else {
                    selectData.setSelect(true);
                    // Items are compared by recharge id, so every other package is deselected and
                    // at most one stays marked.
                    for (ShopRechargeMoneyBean.ListBean data : shopRechargeMoneyAdapter.getData()){
                        if (data.getRecharge_id() != selectData.getRecharge_id()){
                            data.setSelect(false);
                        }
                    }
                }
                // Clearing the field fires afterTextChanged with an empty Editable. That branch
                // only hides the clear icon and calls nextBtn; it does not call noSelectRecharge,
                // so the package chosen here stays selected and the button turns on.
                etRechargeNum.setText("");
                shopRechargeMoneyAdapter.notifyDataSetChanged();
            }
        });


        etRechargeNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A lone leading zero is removed, so typing "0" into an empty field leaves it
                // empty. Only a length of 1 is checked, so the zero is dropped only while it is
                // the first character typed.
                if (editable.length() == 1 && "0".equals(editable.toString())) {
                    editable.delete(0, 1);
                }

                if (editable.length() > 0) {

                    imgCancelNum.setVisibility(View.VISIBLE);

                    // Example: typing "20001" parses to 20001, which is above 20000, so the last
                    // character is removed and "2000" remains. Editing the Editable here runs
                    // afterTextChanged again on the shortened text before this call continues.
                    if (Double.valueOf(editable.toString()) > maxNum) {
                        editable.delete(editable.length() - 1, editable.length());
                        ToastUtils.showLong("单笔充值最高为" + maxNum + "元！");
                    }

                    //取消选择充值套餐
                    noSelectRecharge();

                } else {
                    imgCancelNum.setVisibility(View.GONE);
                }
                nextBtn();
            }
        });

        tbBar.setClickListener(new TitleBarClickListener() {
            @Override
            public void rightClick(TextView v) {
                super.rightClick(v);
                // The right-hand title text is set by balanceConfiguration. With "明细" it opens the
                // balance detail screen; any other text, including the empty text set when
                // withdraw is off, opens the withdraw screen with applyType 0.
                if (v.getText().toString().equals("明细")) {
                    startActivity(BalanceDetailLActivity.class);
                } else {
                    Intent intent = new Intent(WalletRechargeLActivity.this, WithdrawLActivity.class);
                    intent.putExtra("applyType", 0);
                    startActivity(intent);
                }
            }
        });
    }

    //取消选择充值套餐
    private void noSelectRecharge() {
        // Replacing the bean, not just clearing flags, makes nextBtn see a non-positive recharge
        // id. This relies on a fresh ListBean having such an id.
        selectData = new ShopRechargeMoneyBean.ListBean();
        for (ShopRechargeMoneyBean.ListBean data : shopRechargeMoneyAdapter.getData()) {
            data.setSelect(false);
        }
        shopRechargeMoneyAdapter.notifyDataSetChanged();

        nextBtn();
    }

    //是否能点击下一步充值按钮
    private void nextBtn() {
        // The button is disabled only when both the text is empty and no package id is positive.
        // Either input alone enables it.
        if (etRechargeNum.getText().toString().equals("") && selectData.getRecharge_id() <= 0) {
            tvNext.setBackgroundResource(R.drawable.background_f5f9fc_r22);
            tvNext.setTextColor(getResources().getColor(R.color.gray_8C8C8C));
            canNext = false;
        } else {
            tvNext.setBackgroundResource(R.drawable.background_ff2d52_r22);
            tvNext.setTextColor(getResources().getColor(R.color.white));
            canNext = true;
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // The list request sends an empty parameter map. On success, the adapter's data is
        // replaced with the returned list, and nothing starts selected.
        HashMap<String, Object> map = new HashMap<>();

        AppApiService.getInstance().getRechargeList(map, new NetObserver<BaseResponse<ShopRechargeMoneyBean>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<ShopRechargeMoneyBean> data) {
                Log.e("getRechargeList", "---------->" + data);

                shopRechargeMoneyAdapter.setNewData(data.getData().getList());
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("getRechargeList", "---------->" + msg);
            }

            @Override
            public void disposable(Disposable d) {

            }
        });

    }

    //获取用户余额
    private void getUserMoney() {
        HashMap<String, Object> map = new HashMap<>();

        AppApiService.getInstance().getShopUserInfo(map, new NetObserver<BaseResponse<MyShopUserInfoBean>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<MyShopUserInfoBean> data) {
                Log.e("getShopUserInfo", "---------->" + data.getData());

                // Shown through the custom text view's setNumberString, using the balance string
                // exactly as the server returns it.
                textMoney.setNumberString(data.getData().getBalance_money());
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("getShopUserInfo", "---------->" + msg);
            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }

    //创建充值订单（充值套餐）
    private void createRechargeOrder(String payNum) {
        // Only the package id is sent. The amount shown on the payment screen comes from the
        // caller's payNum, which is the package's buy price.
        Map<String, Object> map = new HashMap<>();

        map.put("recharge_id", selectData.getRecharge_id());

        AppApiService.getInstance().createRechargeOrder(map, new NetObserver<BaseResponse<String>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<String> data) {
                // The server's response data is the trade number, passed on as outTradeNo along
                // with the amount string for the payment screen.
                Intent intent = new Intent(WalletRechargeLActivity.this, PayMethodLActivity.class);
                intent.putExtra("payType", "recharge");
                intent.putExtra("outTradeNo", data.getData());
                intent.putExtra("payMoney", payNum);
                startActivity(intent);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showLong("创建充值订单失败" + msg);
            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }

    //创建充值订单（自定义金额）
    private void createCustomAmountOrder(String payNum) {
        Map<String, Object> map = new HashMap<>();

        // Sends the field text as typed. After the checks in afterTextChanged, it is non-empty,
        // has no lone leading zero and is no greater than maxNum.
        map.put("money", etRechargeNum.getText().toString());

        AppApiService.getInstance().createCustomAmountOrder(map, new NetObserver<BaseResponse<String>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<String> data) {
                Intent intent = new Intent(WalletRechargeLActivity.this, PayMethodLActivity.class);
                intent.putExtra("payType", "recharge");
                intent.putExtra("outTradeNo", data.getData());
                intent.putExtra("payMoney", payNum);
                startActivity(intent);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showLong("创建充值订单失败" + msg);
            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }

    //获取系统配置
    private void balanceConfiguration() {
        HashMap<String, Object> map = new HashMap<>();

        AppApiService.getInstance().balanceConfiguration(map, new NetObserver<BaseResponse<balanceConfigurationLBean>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<balanceConfigurationLBean> data) {
                Log.e("balanceConfiguration", "---------->" + data);

                // When package cards are switched off (is_use 0), the gift title and the grid are
                // hidden. The list loaded in initData is still kept in the adapter.
                if (data.getData().getRecharge_card_config().getIs_use() == 0) {
                    tvRechargeGift.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.GONE);
                }

                // When withdrawals are enabled, the title bar offers "明细" and the bottom link
                // reads "提现". Both click handlers branch on these exact strings, so the labels and
                // the checks must change together.
                if (data.getData().getWithdraw_config().getIs_use() == 1) {
                    tbBar.setRightText("明细");
                    tvConsumerDetails.setText("提现");
                } else {
                    tbBar.setRightText("");
                }
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("balanceConfiguration", "---------->" + msg);
            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes the balance every time the screen returns to the foreground, for example after
        // the payment screen closes.
        getUserMoney();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_cancel_num) {//清空充值金额
            etRechargeNum.setText("");

        } else if (id == R.id.tv_next) {//下一步

            // The agreement check comes before the amount check, so an unticked agreement is
            // reported even when no amount is chosen.
            if (protocol == 0) {
                ToastUtils.showLong("请勾选充值协议！");
                return;
            }

            if (!canNext) {
                ToastUtils.showLong("请选择充值套餐或充值金额！");
                return;
            }

            //若没有输入自定义充值金额则为选择充值套餐
            if (etRechargeNum.getText().toString().equals("")) {
                createRechargeOrder(selectData.getBuy_price());
            } else {
                createCustomAmountOrder(etRechargeNum.getText().toString());
            }

            // Clearing the field right after sending the request fires afterTextChanged, which
            // re-runs nextBtn. If a package is still selected, the button stays enabled.
            etRechargeNum.setText("");

        } else if (id == R.id.img_select) {//是否同意协议
            // Toggles between 1 and 0 and swaps the checkbox icon to match. Only onClick's next
            // branch reads this value.
            if (protocol == 1) {
                protocol = 0;
                imgSelect.setImageResource(R.mipmap.icon_confirm_not_select);
            } else {
                protocol = 1;
                imgSelect.setImageResource(R.mipmap.icon_confirm_order_select);
            }

        } else if (id == R.id.tv_consumer_details) {

            //tvConsumerDetails文字说明当前是否开启了提现功能（如果开启显示：提现）（如果没开启显示：明细）
            if (tvConsumerDetails.getText().toString().equals("明细")) {
                startActivity(BalanceDetailLActivity.class);
            } else {
                Intent intent = new Intent(this, WithdrawLActivity.class);
                intent.putExtra("applyType", 0);
                startActivity(intent);
            }

        } else if (id == R.id.tv_protocol) {//充值协议
            // Opens the recharge agreement page in the in-app web view. The from and ruleType
            // extras are read by that activity.
            Intent intent = new Intent(this, ShopMallWebviewActivity.class);
            intent.putExtra("url", "https://shop.example/h5/#/noticepages/publicProtocol/publicProtocol");
            intent.putExtra("from", "user_info");
            intent.putExtra("ruleType", 2);
            startActivity(intent);
        }
    }
}
