/*
 * Shows the user's withdrawal accounts and lets them add, delete or pick a default account. The
 * header card shows whichever account the server flags as default, and a list below shows every
 * bound account. Loading data starts two independent requests. The account-list request fills the
 * adapter and the header card. The balance-configuration request stores the allowed transfer types
 * in withdrawType, and the add-account chooser reads them to decide which options to reveal.
 * Deleting an account, setting a default and every onResume all reload the account list from the
 * server.
 */
package com.bx.shopMall.activity.activity_l;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.R;
import com.bx.shopMall.adapter.adapter_l.WithdrawMethodItemLAdapter;
import com.bx.shopMall.base.BaseActivity;
import com.bx.shopMall.base.BaseNewDialog;
import com.bx.shopMall.base.TitleBar;
import com.bx.shopMall.bean.WithdrawAccountListBean;
import com.bx.shopMall.bean.balanceConfigurationLBean;
import com.bx.shopMall.dialog.dialog_l.UniversalChoiceDialog;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithdrawMethodLActivity extends BaseActivity implements View.OnClickListener {
    private TitleBar tbBar;
    //当前默认提现方式布局
    private TextView tvDefaultAccount;
    private CardView cvMethod;
    private ImageView imgAccountAvatar;
    private TextView tvAccount;
    private TextView tvZh;
    private TextView tvPhone;
    //所有的提现方式布局
    private TextView tvOtherSet;
    private RecyclerView recyclerView;
    private WithdrawMethodItemLAdapter withdrawMethodItemLAdapter;
    private ImageView imgAddNewAccount;
    /**
     * Comma-split transfer types from the balance configuration, for example "alipay,bank" becomes
     * ["alipay", "bank"]. It is null until iniConfig first succeeds and is replaced on each later
     * successful load.
     */
    private String[] withdrawType;

    @Override
    protected int initContentView() {
        return R.layout.activity_withdrawal_method_l;
    }


    @Override
    protected void initView() {
        super.initView();
        tbBar = findViewById(R.id.tb_bar);
        tvDefaultAccount = findViewById(R.id.tv_default_account);
        cvMethod = findViewById(R.id.cv_method);
        imgAccountAvatar = findViewById(R.id.img_account_avatar);
        tvAccount = findViewById(R.id.tv_account);
        tvZh = findViewById(R.id.tv_zh);
        tvPhone = findViewById(R.id.tv_phone);
        tvOtherSet = findViewById(R.id.tv_other_set);
        recyclerView = findViewById(R.id.recyclerView);
        imgAddNewAccount = findViewById(R.id.img_add_new_account);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .titleBarMarginTop(tbBar)
                .navigationBarDarkIcon(true)
                .init();

        imgAddNewAccount.setOnClickListener(this);

        //初始化item
        tvOtherSet.setVisibility(View.GONE);
        // Both the list and its heading start hidden, and iniAccountDetail reveals them only when
        // the server returns at least one account.
        recyclerView.setVisibility(View.GONE);
        withdrawMethodItemLAdapter = new WithdrawMethodItemLAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(withdrawMethodItemLAdapter);
        // A long press asks for confirmation before deleting. The bean is read from the adapter at
        // the pressed position, so the id sent is the one for the row that was pressed.
        withdrawMethodItemLAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                WithdrawAccountListBean info = (WithdrawAccountListBean) withdrawMethodItemLAdapter.getItem(position);
                UniversalChoiceDialog dialog = new UniversalChoiceDialog(WithdrawMethodLActivity.this,
                        "删除当前绑定的" + info.getCard_name() + "吗？", "取消", "确定");
                dialog.setDialogListener(new UniversalChoiceDialog.onCustomDialogListener() {
                    @Override
                    public void onSureListener() {
                        delAccount(info.getId() + "");
                    }
                });
                dialog.show();
                dialog.setTextContent("");
                return false;
            }
        });
    }

    /**
     * Sends the id under the key "account_id". On success it shows the server's message and calls
     * initData, which reloads both the account list and the transfer-type configuration.
     */
    private void delAccount(String accountId) {
        Map<String, Object> map = new HashMap<>();
        map.put("account_id", accountId);
        AppApiService.getInstance().delAccount(map, new NetObserver<BaseResponse>(this, false) {


            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtils.showLong(response.getMsg());
                initData();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showLong("删除账户失败" + msg);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        iniAccountDetail();
        iniConfig();

    }

    @Override
    protected void initListener() {
        super.initListener();
        // Only taps on the tv_set_default child view do anything here. Clicks on any other child
        // view are ignored.
        withdrawMethodItemLAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                WithdrawAccountListBean item = (WithdrawAccountListBean) withdrawMethodItemLAdapter.getItem(position);
                if (view.getId() == R.id.tv_set_default) {
                    setDefaultBankAccount(item.getId() + "");
                }
            }
        });
    }

    private void showWithdrawMethodDialog() {
        View view = LayoutInflater.from(WithdrawMethodLActivity.this)
                .inflate(R.layout.dialog_withdrawal_method_l, null);
        TextView tvZfb = view.findViewById(R.id.tv_zfb);
        TextView tvWx = view.findViewById(R.id.tv_wx);
        TextView tvBank = view.findViewById(R.id.tv_bank);
        TextView tvYe = view.findViewById(R.id.tv_ye);
        // withdrawType stays null until the configuration has been loaded
        if (withdrawType != null && withdrawType.length > 0) {
            // Options are only ever made visible here and never hidden, so any option not matched
            // keeps the visibility it has in the dialog layout. Matching is exact and
            // case-sensitive, and split does not trim, so a value of "alipay, bank" yields "
            // bank", which matches nothing.
            for (int i = 0; i < withdrawType.length; i++) {
                if (withdrawType[i].equals("wechatpay")) {
                    tvWx.setVisibility(View.VISIBLE);
                }
                if (withdrawType[i].equals("alipay")) {
                    tvZfb.setVisibility(View.VISIBLE);
                }
                if (withdrawType[i].equals("bank")) {
                    tvBank.setVisibility(View.VISIBLE);
                }
            }
        }
        // Builds a cancelable dialog shown in the centre of the screen. The Alipay, WeChat and
        // bank handlers each dismiss the dialog after acting.
        BaseNewDialog.Companion.getInstance()
                .isCancelable(true)
                .setWindow(0.9, 0.4)
                .setLayoutView(view)
                .setOnClickListener(tvZfb, new BaseNewDialog.OnClickListener() {
                    @Override
                    public void onClick(View view, Dialog dialog) {
                        Intent intent = new Intent();
                        intent.putExtra("pay_type", "alipay");
                        // Passes the isShopAccount flag this screen was started with on to the
                        // next screen unchanged. It defaults to false when the flag is absent.
                        intent.putExtra("isShopAccount", getIntent().getBooleanExtra("isShopAccount", false));
                        // Uses an implicit intent with an action string, so the target screen is
                        // resolved through the manifest's intent filters rather than named by
                        // class.
                        intent.setAction("com.guaniu.BindWithdrawAccountActivity");
                        startActivity(intent);
                        dialog.dismiss();
                    }
                }).setOnClickListener(tvWx, new BaseNewDialog.OnClickListener() {
                    @Override
                    public void onClick(View view, Dialog dialog) {
                        // WeChat binding is handed to a callback registered in AppConfig. If no
                        // callback is registered, the tap only closes the dialog.
                        if (AppConfig.getAppConfig().getOnOpenWeChatResult() != null) {
                            AppConfig.getAppConfig().getOnOpenWeChatResult().open();
                        }
                        dialog.dismiss();
                    }
                }).setOnClickListener(tvBank, new BaseNewDialog.OnClickListener() {
                    @Override
                    public void onClick(View view, Dialog dialog) {
                        startActivity(AddBankLActivity.class);
                        dialog.dismiss();
                    }
                }).setOnClickListener(tvYe, new BaseNewDialog.OnClickListener() {
                    @Override
                    public void onClick(View view, Dialog dialog) {

                    }
                }).showCenter();
    }

    /**
     * Sends the id under the key "id", unlike the "account_id" key used for deletion. On success
     * it reloads only the account list, so the header card moves to the new default.
     */
    private void setDefaultBankAccount(String accountId) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", accountId);
        AppApiService.getInstance().setDefaultBankAccount(map, new NetObserver<BaseResponse<String>>(this, false) {


            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<String> response) {
                ToastUtils.showLong("设置默认账户成功");
                iniAccountDetail();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showLong("设置默认账户失败" + msg);
            }
        });
    }

    /**
     * Fetches every bound account with an empty parameter map, then rebuilds the list and the
     * header card from the response. A null data field leaves the screen exactly as it was.
     */
    private void iniAccountDetail() {
        HashMap<String, Object> map = new HashMap<>();
        AppApiService.getInstance().getAccountList(map, new NetObserver<BaseResponse<List<WithdrawAccountListBean>>>(this, false) {


            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<List<WithdrawAccountListBean>> response) {
                List<WithdrawAccountListBean> data = response.getData();
                if (response.getData() != null) {
                    // The adapter receives the whole list, default account included, so the
                    // default account appears both in the header card and in the list.
                    withdrawMethodItemLAdapter.setNewData(data);
                    if (response.getData().size() > 0) {
                        tvOtherSet.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                        imgAccountAvatar.setVisibility(View.GONE);
                        // The placeholder text and hidden avatar are set first. A bean with
                        // is_default equal to 1 then overwrites them. If several beans are
                        // flagged, the last one in list order wins.
                        tvAccount.setText("请设置默认提现账号");
                        for (WithdrawAccountListBean bean : data) {
                            if (bean.getIs_default() == 1) {
                                imgAccountAvatar.setVisibility(View.VISIBLE);
                                tvZh.setVisibility(View.VISIBLE);
                                tvPhone.setVisibility(View.VISIBLE);
                                // Type 0 shows the account field on the phone line, and types 1
                                // and 2 show the mobile field there. Any other type sets only the
                                // name and leaves the avatar image and phone text as they were
                                // before.
                                if (bean.getAccount_type() == 0) {
                                    tvAccount.setText(bean.getCard_name());
                                    imgAccountAvatar.setImageResource(R.mipmap.icon_live_pay_zfb);
                                    tvPhone.setText(bean.getAccount());
                                } else if (bean.getAccount_type() == 1) {
                                    imgAccountAvatar.setImageResource(R.mipmap.icon_live_pay_wx);
                                    tvAccount.setText(bean.getCard_name());
                                    tvPhone.setText(bean.getMobile());
                                } else if (bean.getAccount_type() == 2) {
                                    imgAccountAvatar.setImageResource(R.mipmap.icon_withdraw_card);
                                    tvAccount.setText(bean.getCard_name());
                                    tvPhone.setText(bean.getMobile());
                                } else{
                                    tvAccount.setText(bean.getCard_name());
                                }
                            }
                        }
                    } else {
                        // With an empty list, the header card is reduced to the placeholder text.
                        // The list and its heading keep whatever visibility they already had.
                        tvAccount.setText("请设置默认提现账号");
                        imgAccountAvatar.setVisibility(View.GONE);
                        tvZh.setVisibility(View.GONE);
                        tvPhone.setVisibility(View.GONE);

                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showLong("提现账号获取失败" + msg);
            }
        });
    }

    /**
     * Loads the withdrawal configuration and keeps only its comma-separated transfer types. If
     * that field is null, a toast appears and withdrawType keeps its previous value, which may
     * still be null.
     */
    private void iniConfig() {
        HashMap<String, Object> map = new HashMap<>();
        AppApiService.getInstance().balanceConfiguration(map, new NetObserver<BaseResponse<balanceConfigurationLBean>>(this, false) {

            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<balanceConfigurationLBean> response) {
                Log.e("提现配置", "------>" + response.getData().getWithdraw_config().getTransfer_type());
                if (response.getData().getWithdraw_config().getTransfer_type() != null) {
                    withdrawType = response.getData().getWithdraw_config().getTransfer_type().split(",");
                } else {
                    ToastUtils.showLong("提现账号类别为空");
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showLong("提现账号类别获取失败" + msg);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the accounts each time the screen returns to the foreground, so an account bound
        // in a screen opened from the chooser shows up on return.
        iniAccountDetail();
    }

    @Override
    public void onClick(View v) {
        // Only the add-account image is registered with this listener, so this id check selects
        // the single action it handles.
        if (v.getId() == R.id.img_add_new_account) {
            showWithdrawMethodDialog();
        }
    }
}
