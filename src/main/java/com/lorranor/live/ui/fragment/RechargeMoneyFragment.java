/*
 * Shows the recharge screen: a two-column grid of recharge packages loaded from rechargeIndex with
 * a custom-amount entry appended at the end, the current balance, and links to records,
 * consumption details and the recharge agreement. Picking a package stores its id in selectId and
 * recolours the charge button. Picking the custom entry opens CustomRechargeDialog, whose
 * onRechargeValue callback supplies an amount instead of an id. Both paths require the agreement
 * checkbox, whose state is kept in ivSelect's tag, before PaymentDialog hands the id or amount and
 * the pay type to a PaymentHelper. Pay results arrive through onMessageEvent, which updates the
 * stored and the shown balance.
 */
package com.lorranor.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.ZBaseFragment;
import com.lorranor.live.dialog.CustomRechargeDialog;
import com.lorranor.live.dialog.IntoGBeanDialog;
import com.lorranor.live.entity.response.BeanIncomeResponse;
import com.lorranor.live.entity.response.MyBeanResponse;
import com.lorranor.live.event.PayResultEvent;
import com.lorranor.live.ui.activity.AgnetWebViewActivity;
import com.lorranor.live.ui.activity.ConsumerDetailsActivity;
import com.lorranor.live.ui.activity.RechargeRecordActivity;
import com.lorranor.live.ui.adapter.RechargeMoneyAdapter;
import com.lorranor.live.utils.AppInitDataUtil;
import com.lorranor.live.utils.GsonUtils;
import com.lorranor.live.utils.PaymentHelper;
import com.lorranor.live.view.PaymentDialog;
import com.lorranor.live.view.new_view.MyToast;
import com.lorranor.live.widget.ShiftyTextview;
import com.jakewharton.rxbinding2.view.RxView;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.bean.H5UrlBean;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.SPUtils;
import com.star.baselibrary.util.SizeUtils;
import com.star.baselibrary.util.ToastUtils;
import com.star.baselibrary.widget.GridSpacingItemDecoration;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值木币
 */

public class RechargeMoneyFragment extends ZBaseFragment implements IEventBus, CustomRechargeDialog.CustomRechargeListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_chongzhi)
    TextView tvChongzhi;
    @BindView(R.id.tv_record_recharge)
    TextView tvRecordRecharge;
    @BindView(R.id.cons_rechargeMoney)
    ConstraintLayout consRechargeMoney;
    /**
     * Backing list shared with moneyAdapter, and the selection flags live on its elements; after
     * each load its last element is the custom entry.
     */
    private List<MyBeanResponse.ListBean> list;
    private RechargeMoneyAdapter moneyAdapter;
    /**
     * Id of the selected preset package; it is empty when nothing is chosen or the custom entry is
     * chosen, and the charge button treats empty as no choice.
     */
    private String selectId = "";
    @BindView(R.id.text_consumerDetails)
    TextView text_consumerDetails;

    @BindView(R.id.textIncome)
    TextView textIncome;
    @BindView(R.id.textMoney)
    public ShiftyTextview textMoney;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_money;
    }

    @Override
    protected void initView() {
        list = new ArrayList<>();
        moneyAdapter = new RechargeMoneyAdapter();
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(SizeUtils.dp2px(9), getResources().getColor(R.color.white)));
        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerview.setAdapter(moneyAdapter);
        // The label joins the two unit properties with no separator between them.
        String recharge_unit = MyApplication.getInstance().getProperty("app_recharge_unit");
        String balance_unit = MyApplication.getInstance().getProperty("app_balance_unit");
        textIncome.setText(recharge_unit+balance_unit);
        // The initial balance comes from the cached "bean" property, which onMessageEvent
        // overwrites after a payment.
        String bean = MyApplication.getInstance().getProperty("bean");
        textMoney.setNumberString(bean);
    }

    @Override
    protected void initClickListener() {
        moneyAdapter.setOnChildViewClick(new RechargeMoneyAdapter.OnChildViewClick() {
            @Override
            public void onClickItem(String id, int pos, boolean isAdd) {
                // The selection is rebuilt from scratch: only the clicked position is marked, and
                // only when isAdd is true, so a click with isAdd false clears everything. Example:
                // with four items, a click on pos 2 with isAdd true and id "x" selects item 2,
                // unselects the rest and sets selectId to "x".
                selectId = "";
                for (int i = 0; i < list.size(); i++) {
                    if (pos == i && isAdd) {
                        list.get(i).setSeleted(true);
                        selectId = id;
                    } else {
                        list.get(i).setSeleted(false);
                    }
                }
                moneyAdapter.notifyDataSetChanged();
                // An empty id marks the custom entry: it opens the amount dialog and greys the
                // charge button, because selectId stays empty and the charge then goes through
                // onRechargeValue.
                if (TextUtils.isEmpty(id)) {
                    if (isAdd){
                        CustomRechargeDialog dialog = new CustomRechargeDialog();
                        dialog.setCustomRechargeListener(RechargeMoneyFragment.this);
                        dialog.show(getChildFragmentManager(), "recharge");
                        tvChongzhi.setTextColor(getResources().getColor(R.color.gray_8C8C8C));
                        tvChongzhi.setBackgroundResource(R.drawable.bg_i_know_light_style);
                    }
                } else {
                    // For a preset, the button is coloured active only while a package stays
                    // selected; a deselect (isAdd false) leaves selectId empty and greys the
                    // button.
                    tvChongzhi.setTextColor(
                            getResources().getColor(StringUtil.isEmpty(selectId) ? R.color.gray_8C8C8C : R.color.gray_F8F8F8)
                    );
                    tvChongzhi.setBackgroundResource(StringUtil.isEmpty(selectId) ? R.drawable.bg_i_know_light_style : R.drawable.bg_restart_do_style);
                }
            }
        });
        // throttleFirst drops repeat clicks within one second, so one tap opens one dialog. The
        // type argument, 0 here and 1 below, tells IntoGBeanDialog which button opened it.
        addDisposable(RxView.clicks(tvGuaniu2GBean).throttleFirst(1, TimeUnit.SECONDS).subscribe(obj->{
            IntoGBeanDialog dialog = new IntoGBeanDialog();
            Bundle args = new Bundle();
            args.putInt("type", 0);
            dialog.setArguments(args);
            dialog.show(getChildFragmentManager(), "intoGBean");
        }));
        addDisposable(RxView.clicks(tvGoldCoin2GBean).throttleFirst(1, TimeUnit.SECONDS).subscribe(obj->{
            IntoGBeanDialog dialog = new IntoGBeanDialog();
            Bundle args = new Bundle();
            args.putInt("type", 1);
            dialog.setArguments(args);
            dialog.show(getChildFragmentManager(), "intoGBean");
        }));
    }

    @Override
    protected void initData() {
        getRechargeData();
    }

    //获取充值数据
    public void getRechargeData() {
        Map<String, Object> map = new HashMap<>();
        map.put("update_bean", "0");
        // Each response replaces the list contents and then appends a new custom entry labelled
        // 自定义, so that entry stays last. Because the list is cleared first, a repeated load
        // doesn't duplicate it.
        AppApiService.getInstance().rechargeIndex(map, new NetObserver<BaseResponse<MyBeanResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<MyBeanResponse> response) {
                MyBeanResponse data = response.getData();
                list.clear();
                list.addAll(data.getList());
                MyBeanResponse.ListBean listBean = new MyBeanResponse.ListBean();
                listBean.setBean_num("自定义");
                list.add(listBean);
                moneyAdapter.setNewData(list);
                moneyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showLong(msg);
            }
        });
    }

    @OnClick({R.id.text_consumerDetails, R.id.tv_record_recharge, R.id.tv_chongzhi, R.id.ivSelect, R.id.tvProtocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivSelect:
                // Toggles the agreement flag: tag 0 becomes "1" with the selected icon, and any
                // other value goes back to "0".
                if (getAgreementStatus() == 0){
                    ivSelect.setTag("1");
                    ivSelect.setImageResource(R.mipmap.icon_confirm_order_select);
                } else {
                    ivSelect.setTag("0");
                    ivSelect.setImageResource(R.mipmap.icon_confirm_not_select);
                }
                break;
            case R.id.text_consumerDetails:
                Bundle args = new Bundle();
                args.putInt("type", 0);
                startActivity(ConsumerDetailsActivity.class, args);
                break;
            case R.id.tvProtocol:
                // The agreement address is read from the cached h5_url_data JSON; when parsing
                // yields null, a fixed address is used instead.
                H5UrlBean h5UrlBean = GsonUtils.getInsatance().jsonTobean(SPUtils.getInstance().getString("h5_url_data"),H5UrlBean.class);
                Intent intent = new Intent(getContext(), AgnetWebViewActivity.class);
                if (h5UrlBean!=null){
                    intent.putExtra("url", h5UrlBean.getRec_protocol());
                }else{
                    intent.putExtra("url", "https://live.app.example/h5/app_article/show/id/506");
                }
                intent.putExtra("title", "充值协议");
                startActivity(intent);
                break;
            case R.id.tv_chongzhi:
                // The agreement is checked before the selection, so an unchecked box shows the
                // agreement message even when no amount has been picked.
                if (getAgreementStatus() == 0){
                    ToastUtils.showLong("请阅读并勾选充值协议！");
                    return;
                }
                // Only a preset id is sent from here, with an empty amount; custom amounts take
                // the onRechargeValue path.
                if (selectId.equals("")){
                    MyToast.INSTANCE.show(getActivity(), "请选择您要充值的金额");
                } else {
                    showPaymentDialog(selectId,"");
                }

                break;
            case R.id.tv_record_recharge:
                Bundle bundle = new Bundle();
                bundle.putString("type", "recharge");
                bundle.putInt("rechargeType", 0);
                gotoActivity(RechargeRecordActivity.class, false, bundle);
                break;
            case R.id.txt_recharge:
                String url = AppInitDataUtil.Companion.getInstant().getRecProtocol();
                JsToJumpUtil.getInstance().JsTo(url,mthis,"",false);
                break;
        }
    }

    /**
     * Presets pass an id with an empty value, and custom amounts pass an empty id with the value.
     * Each pay button dismisses the dialog before it starts the payment with type 1 or 2.
     */
    private void showPaymentDialog(String selectId,String value) {
        PaymentDialog paymentDialog = new PaymentDialog(mthis);
        paymentDialog.setAliPay(v -> {
            paymentDialog.dismiss();
            initPay(ALI_PAY,selectId,value);
        }).setWxPay(v -> {
            paymentDialog.dismiss();
            initPay(WX_PAY,selectId,value);
        });
        paymentDialog.show();
    }

    /**
     * Holds only the latest helper: each initPay replaces it, and onDestroy releases that one.
     */
    private PaymentHelper paymentHelper;
    private final int ALI_PAY = 1;
    private final int WX_PAY = 2;
    private void initPay(int payType, String id,String value) {//1支付宝，2微信
        paymentHelper = new PaymentHelper(getActivity());
        paymentHelper.initPay(id, value, payType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper is null until a payment has been started.
        if (paymentHelper != null)
            paymentHelper.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Income info is requested again on every resume.
        getInfo();
    }

    /**
     * 事件回调
     *
     * @param baseEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent baseEvent) {
        if (baseEvent instanceof MessageEvent) {
            String flag = ((MessageEvent) baseEvent).flag;
            switch (flag){
                case "chortcutCallback":
                    break;
            }
        }else  if (baseEvent instanceof PayResultEvent){
            // A pay result carries the new balance, which is stored back into the "bean" property
            // so that a later initView reads it.
            String bean = ((PayResultEvent) baseEvent).getBean();
            MyApplication.getInstance().setProperty("bean",bean);
            textMoney.setText(bean);
        }

    }

    //个人移事收益接口
    private void getInfo() {
        AppApiService.getInstance().milletIndex(null, new NetObserver<BaseResponse<BeanIncomeResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<BeanIncomeResponse> data) {
                BeanIncomeResponse response = data.getData();
                if (response == null) {

                }

            }

            @Override
            public void onError(int code, String msg) {
                MyToast.INSTANCE.show(mthis, "获取米粒收益首页：" + "error");
            }
        });
    }

    /**
     * CustomRechargeDialog calls this with the typed amount. The same agreement gate as the charge
     * button applies, and then the payment starts with an empty id.
     */
    @Override
    public void onRechargeValue(String value) {
        if (getAgreementStatus() == 0){
            ToastUtils.showLong("请阅读并勾选充值协议！");
            return;
        }
        showPaymentDialog("",value);
    }

    @Override
    public void onRechargeCancel() {
        for (MyBeanResponse.ListBean bean : list) {
            bean.setSeleted(false);
        }
        moneyAdapter.notifyDataSetChanged();
    }

    @BindView(R.id.img_bg)
    ImageView mImgBg;
    @BindView(R.id.ivSelect)
    ImageView ivSelect;
    @BindView(R.id.tvGuaniu2GBean)
    TextView tvGuaniu2GBean;
    @BindView(R.id.tvGoldCoin2GBean)
    TextView tvGoldCoin2GBean;

    /**
     * Parses ivSelect's tag as an int: 0 means unchecked, and the ivSelect branch of onViewClicked
     * writes "1" for checked. The tag must hold a numeric string before the first call.
     */
    public int getAgreementStatus(){
        return Integer.valueOf((String) ivSelect.getTag());
    }

}
