/*
 * Shows the user's balance and a two-column grid of recharge packages loaded from the server, with
 * a custom-amount entry added last, and starts payment through a pay-method dialog. The agreement
 * checkbox state is kept as a "0"/"1" String tag on ivSelect and is checked before either payment
 * path. The chosen package travels to the click handler as the tag of the recharge button. A fixed
 * package pays by its id with an empty amount, while the custom entry opens CustomRechargeDialog,
 * whose callback pays by amount with an empty id. PaymentHelper is created lazily and released in
 * onDestroyView.
 */
package com.lorranor.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.base.ZBaseFragment;
import com.lorranor.live.dialog.CustomRechargeDialog;
import com.lorranor.live.entity.response.MyBeanResponse;
import com.lorranor.live.ui.activity.AgnetWebViewActivity;
import com.lorranor.live.ui.activity.ConsumerDetailsActivity;
import com.lorranor.live.ui.activity.RechargeRecordActivity;
import com.lorranor.live.ui.adapter.GuaniuBalanceAdapter;
import com.lorranor.live.ui.clim.GuaniuClimbDetailActivity;
import com.lorranor.live.utils.GsonUtils;
import com.lorranor.live.utils.PaymentHelper;
import com.lorranor.live.view.PaymentDialog;
import com.lorranor.live.widget.ShiftyTextview;
import com.star.baselibrary.bean.H5UrlBean;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.SPUtils;
import com.star.baselibrary.util.SizeUtils;
import com.star.baselibrary.util.ToastUtils;
import com.star.baselibrary.widget.GridSpacingItemDecoration;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class GuaniuBalanceFragment extends ZBaseFragment implements GuaniuBalanceAdapter.OnChildViewClick, CustomRechargeDialog.CustomRechargeListener {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_chongzhi)
    TextView tvChongzhi;
    @BindView(R.id.tv_record_recharge)
    View tvRecordRecharge;
    @BindView(R.id.tvClimb)
   View tvClimb;
    @BindView(R.id.tvMoney)
    ShiftyTextview tvMoney;

    @BindView(R.id.ivSelect)
    ImageView ivSelect;
    @BindView(R.id.tvProtocol)
    TextView tvProtocol;
    @BindView(R.id.text_consumerDetails)
    View tvConsumerDetails;

    private GuaniuBalanceAdapter guaniuBalanceAdapter;
    private PaymentHelper paymentHelper;

    /**
     * Pay type codes handed to PaymentHelper.initGuaniuPay to choose the payment channel.
     */
    private final int ALI_PAY = 1;
    private final int WX_PAY = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guaniu_balance;
    }

    @Override
    protected void initView() {
        rv.addItemDecoration(new GridSpacingItemDecoration(SizeUtils.dp2px(9), getResources().getColor(R.color.white)));
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        guaniuBalanceAdapter = new GuaniuBalanceAdapter();
        guaniuBalanceAdapter.setOnChildViewClick(this);
        rv.setAdapter(guaniuBalanceAdapter);
    }

    @Override
    protected void initClickListener() {
        tvChongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tag "0" means the agreement is unticked; the tag is parsed as an integer, so it
                // must hold a numeric String by the time the button is clicked.
                if (Integer.valueOf((String) ivSelect.getTag()) == 0) {
                    ToastUtils.showLong("请阅读并勾选充值协议！");
                    return;
                }

                // Set by onClickItem when a fixed package is chosen; choosing the custom entry
                // disables this button instead of setting the tag.
                MyBeanResponse.ListBean listBean = (MyBeanResponse.ListBean) tvChongzhi.getTag();
                String id = listBean.getId();

                showPaymentDialog(id, "");
            }
        });

        tvRecordRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type","recharge");
                bundle.putInt("rechargeType",1);
                gotoActivity(RechargeRecordActivity.class, false,bundle);
            }
        });

        tvConsumerDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type",1);
                startActivity(ConsumerDetailsActivity.class,bundle);
            }
        });

        tvClimb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(GuaniuClimbDetailActivity.class);
            }
        });

        tvProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The protocol URL comes from the cached H5 config JSON; when that yields no bean,
                // a fixed fallback page is opened instead.
                String string = SPUtils.getInstance().getString("h5_url_data");
                H5UrlBean h5UrlBean = GsonUtils.getInsatance().jsonTobean(string, H5UrlBean.class);
                Intent intent = new Intent(getContext(), AgnetWebViewActivity.class);
                if (h5UrlBean != null){
                    intent.putExtra("url", h5UrlBean.getRec_protocol());
                } else {
                    intent.putExtra("url", "https://app.example/h5/app_article/show/id/506");
                }
                intent.putExtra("title", "充值协议");
                startActivity(intent);
            }
        });

        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between "1" (ticked, selected icon) and "0" (unticked), so the tag and
                // the icon stay in step.
                if (Integer.valueOf((String) ivSelect.getTag()) == 0){
                    ivSelect.setTag("1");
                    ivSelect.setImageResource(R.mipmap.icon_confirm_order_select);
                } else {
                    ivSelect.setTag("0");
                    ivSelect.setImageResource(R.mipmap.icon_confirm_not_select);
                }
            }
        });
    }

    /**
     * Both buttons dismiss the dialog before paying. Callers pass either a package id with an
     * empty amount or an empty id with an amount: for example, package "12" gives ("12", "") and a
     * custom 50 gives ("", "50").
     */
    private void showPaymentDialog(String id,String money){
        PaymentDialog paymentDialog = new PaymentDialog(mthis);
        paymentDialog
                .setAliPay(view -> {
                    paymentDialog.dismiss();
                    initPay(ALI_PAY, id,money);
                })
                .setWxPay(view -> {
                    paymentDialog.dismiss();
                    initPay(WX_PAY, id,money);
                });
        paymentDialog.show();
    }

    private void initPay(int payType, String id,String money) {
        // One helper is reused for every payment during a view's lifetime; onDestroyView releases
        // it and nulls it, so the first payment after the view is recreated builds a fresh one.
        if (paymentHelper == null) {
            paymentHelper = new PaymentHelper(getActivity());
        }
        paymentHelper.initGuaniuPay(id,money,payType);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (paymentHelper != null) {
            paymentHelper.onDestroy();
        }
        paymentHelper = null;
    }

    @Override
    protected void initData() {
        AppApiService.getInstance().rechargeIndexGN(new NetObserver<BaseResponse<MyBeanResponse>>(mthis,true) {
            @Override
            public void disposable(Disposable d) {
                // The subscription is handed to addDisposable so the base fragment can dispose of
                // it along with its other requests.
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<MyBeanResponse> baseResponse) {
                MyBeanResponse datas = baseResponse.getData();
                // The balance string is passed to setNumberString, not setText.
                tvMoney.setNumberString(datas.getFrog());
                List<MyBeanResponse.ListBean> list = datas.getList();

                //充值自定义付费
                MyBeanResponse.ListBean listBean = new MyBeanResponse.ListBean();
                listBean.setFrog_num("自定义充值");
                // The extra entry carries only its label and no id, and it is appended after the
                // server packages, so it is always the last cell in the grid.
                list.add(listBean);

                guaniuBalanceAdapter.setNewData(list);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    public void onClickItem(String Report, MyBeanResponse.ListBean listBean, boolean isSelect) {
        // An empty Report takes the custom-amount path. Selecting it opens the amount dialog and
        // disables the recharge button, so a package tagged earlier cannot be paid while the
        // dialog is open.
        if (TextUtils.isEmpty(Report)) {
            if (isSelect){
                CustomRechargeDialog customRechargeDialog = new CustomRechargeDialog();
                customRechargeDialog.setCustomRechargeListener(this);
                customRechargeDialog.show(getChildFragmentManager(),"recharge");

                tvChongzhi.setEnabled(false);
            }
        } else {
            // For a fixed package, the button's enabled state follows the selection, and the
            // package is stored as the button's tag for the recharge click handler.
            tvChongzhi.setEnabled(isSelect);
            tvChongzhi.setTag(listBean);
        }
    }

    /**
     * 自定义充值值
     */
    @Override
    public void onRechargeValue(String money) {
        //判断是否选中充值协议
        if (getAgreementStatus() == 0) {
            ToastUtils.showLong("请阅读并勾选充值协议！");
            return;
        }
        // A custom amount pays with an empty id, so PaymentHelper receives only the amount.
        showPaymentDialog("",money);
    }

    @Override
    public void onRechargeCancel() {
        // Resets the adapter's current index to -1 to drop the custom cell's selection; the
        // recharge button stays disabled until a fixed package is selected.
        guaniuBalanceAdapter.setCurIndex(-1);
    }

    /**
     * Uses the same tag parse as the click handlers: 0 means unticked and any other number means
     * ticked.
     */
    public int getAgreementStatus(){
        return Integer.valueOf((String) ivSelect.getTag());
    }
}
