/*
 * Bottom sheet for topping up an in-app balance: it shows a grid of preset amounts plus a
 * custom-amount cell, a balance label, a pay-method choice and an agreement checkbox, then hands
 * the chosen amount to PaymentHelper. onCreateDialog binds the views and calls initView, which
 * reads the arguments, fills the grid from a cached response when one exists and then calls
 * getData to refresh it from the server. The string rechargeType picks both the endpoint in
 * getData and the PaymentHelper entry in initPay, so the two stay paired. A preset pick stores an
 * id in recharge, while the custom cell goes through CustomRechargeDialog and onRechargeValue,
 * passing a money value with an empty id.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseDialogFragment;
import com.lorranor.live.base.RecyclerBaseAdapter;
import com.lorranor.live.dialog.CustomRechargeDialog;
import com.lorranor.live.entity.response.MyBeanResponse;
import com.lorranor.live.ui.activity.AgnetWebViewActivity;
import com.lorranor.live.ui.adapter.ShortcutRechargeAdapter;
import com.lorranor.live.utils.AppInitDataUtil;
import com.lorranor.live.utils.DimensUtil;
import com.lorranor.live.utils.GsonUtils;
import com.lorranor.live.utils.PaymentHelper;
import com.lorranor.live.view.PaymentDialog;
import com.lorranor.live.view.new_view.MyToast;
import com.lorranor.live.widget.SpaceItemDecoration;
import com.star.baselibrary.bean.H5UrlBean;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.SPUtils;
import com.star.baselibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for the custom-amount dialog it opens, receiving either the typed amount or
 * a cancel.
 */
public class ShortcutRechargeDialogFragment extends BaseDialogFragment implements CustomRechargeDialog.CustomRechargeListener {


    @BindView(R.id.tv_gold_balance)
    TextView tvGoldBalance;
    @BindView(R.id.rlv_recharge)
    RecyclerView rlvRecharge;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.tv_telephone)
    TextView tvTelephone;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tvZfb)
    TextView tvZfb;
    @BindView(R.id.tvWechat)
    TextView tvWechat;
    /**
     * Set in onCreateDialog and released in onDestroyView; the bound view fields are only valid
     * between those two calls.
     */
    Unbinder unbinder;
    /**
     * Its tag carries the agreement state as the string "0" or "1", read by getAgreementStatus and
     * flipped on click.
     */
    @BindView(R.id.ivSelect)
    ImageView ivSelect;

    private ShortcutRechargeAdapter rechargeAdapter;
    /**
     * Pay-type codes handed to PaymentHelper; payMode "alipay" maps to ALI_PAY and any other mode
     * to WX_PAY.
     */
    private final int ALI_PAY = 1;
    private final int WX_PAY = 2;
    /**
     * Id of the chosen preset, with "0" meaning none; tv_pay refuses to pay while it is "0". It
     * starts as the first list entry's id and changes on preset clicks.
     */
    private String recharge = "0";
    private String payMode = "alipay";
    /**
     * When "1", closing with the close button posts a "chargeCancel" event so the caller can
     * react.
     */
    private String isCallback = "0";
    private String from = "liveRoom";
    /**
     * Read from the arguments with default "0"; "0" selects rechargeIndex with caching and
     * PaymentHelper.initPay, any other value selects the second endpoint and pay entry.
     */
    private String rechargeType;
    /**
     * Created lazily in initPay and torn down in onDismiss.
     */
    private PaymentHelper paymentHelper;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_chortcut_recharge, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog_gift);
        // Binding must happen before initView, which touches the bound views.
        unbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);
        // Only the close button or a payment closes the sheet, not a tap outside it.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchors the sheet at the bottom at full screen width.
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes((WindowManager.LayoutParams) params);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        Bundle arguments = getArguments();
        // No default here, so a missing key leaves isCallback null, which the close branch treats
        // the same as any value other than "1".
        isCallback = arguments.getString("isCallback");
        from = arguments.getString("from", "");
        rechargeType = arguments.getString("rechargeType", "0");
        rechargeAdapter = new ShortcutRechargeAdapter(getActivity());
        // Three columns: for example, five presets plus the custom cell fill two rows.
        rlvRecharge.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rlvRecharge.addItemDecoration(new SpaceItemDecoration(DimensUtil.getInsatance().dp2px(getActivity(), 8)));
        rlvRecharge.setAdapter(rechargeAdapter);
        rechargeAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                MyBeanResponse.ListBean item = rechargeAdapter.getItem(position);
                String idRecharge = item.getId();
                // An empty id marks the custom cell, which getData creates without setting an id;
                // that cell opens the amount dialog instead of setting recharge.
                if (TextUtils.isEmpty(idRecharge)) {
                    CustomRechargeDialog customRechargeDialog = new CustomRechargeDialog();
                    customRechargeDialog.setCustomRechargeListener(ShortcutRechargeDialogFragment.this);
                    customRechargeDialog.show(getChildFragmentManager(), "recharge");
                } else {
                    recharge = idRecharge;
                }
                // Highlights the tapped cell in both cases; for the custom cell, recharge is left
                // unchanged.
                rechargeAdapter.setSelect(position);
            }
        });
        tvTelephone.setText(AppInitDataUtil.Companion.getInstant().getTelephone());
        // Cache written by getData's success path for rechargeType "0"; it is serialized before
        // the custom cell is appended, so a grid filled from it shows presets only until the
        // network result replaces it.
        String cache = AppConfig.getAppConfig().get(getActivity(), "rechargeList");
        if (cache != null) {
            // The cache is parsed only when checkIsObjSuccess accepts it; otherwise the grid stays
            // empty until getData answers.
            boolean checkIsObjSuccess = GsonUtils.getInsatance().checkIsObjSuccess(cache, getActivity());
            if (checkIsObjSuccess) {
                try {
                    JSONObject obj = new JSONObject(cache);
                    String data = obj.getString("data");
                    MyBeanResponse jsonToBean = new Gson().fromJson(data, MyBeanResponse.class);
                    List<MyBeanResponse.ListBean> list = jsonToBean.getList();
                    // Preselects the first preset; a null id falls back to "0", which blocks
                    // tv_pay until the user taps a preset.
                    if (list.size() > 0) {
                        String id = list.get(0).getId();
                        recharge = id == null ? "0" : id;
                    }
                    rechargeAdapter.addList(list);
                    rechargeAdapter.notifyDataSetChanged();
                    String frog = jsonToBean.getBean();
                    tvGoldBalance.setText("G币余额：" + frog);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Alipay is the default pay mode each time the sheet opens.
        onSelectPayMode("alipay");
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound view references and click listeners once the view is gone.
        if (unbinder != null)
            unbinder.unbind();
    }

    @OnClick({R.id.ll_alipay, R.id.ll_wechat, R.id.tv_telephone, R.id.tv_pay, R.id.ivSelect, R.id.iv_close_charge, R.id.tvProtocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            /*充值协议*/
            case R.id.tvProtocol:
                // Reads the stored H5 address bean; when it is absent, the link falls back to a
                // fixed address.
                H5UrlBean h5UrlBean = GsonUtils.getInsatance().jsonTobean(SPUtils.getInstance().getString("h5_url_data"), H5UrlBean.class);
                Intent intentAgent = new Intent(getContext(), AgnetWebViewActivity.class);
                if (h5UrlBean != null) {
                    intentAgent.putExtra("url", h5UrlBean.getRec_protocol());
                } else {
                    intentAgent.putExtra("url", "https://live.example/h5/app_article/show/id/506");
                }
                intentAgent.putExtra("title", "充值协议");
                startActivity(intentAgent);
                break;
            case R.id.ivSelect:
                // Flips the agreement tag between "0" and "1" and swaps the check image to match.
                if (getAgreementStatus() == 0) {
                    ivSelect.setTag("1");
                    ivSelect.setImageResource(R.mipmap.icon_confirm_order_select);
                } else {
                    ivSelect.setTag("0");
                    ivSelect.setImageResource(R.mipmap.icon_confirm_not_select);
                }
                break;
            case R.id.iv_close_charge:
                // Only callers that passed isCallback "1" get the cancel event; the sheet closes
                // either way.
                if (TextUtils.equals("1", isCallback)) {
                    EventBus.getDefault().post(new MessageEvent("chargeCancel", ""));
                }
                dismiss();
                break;
            case R.id.ll_alipay:
                // Recolours the two method labels and records the mode; onSelectPayMode also sets
                // the selected state of both rows.
                tvZfb.setTextColor(getResources().getColor(R.color.gray_f8f8f8));
                tvWechat.setTextColor(getResources().getColor(R.color.color_00c801));
                onSelectPayMode("alipay");
                break;
            case R.id.ll_wechat:
                tvZfb.setTextColor(getResources().getColor(R.color.blue_06B4FD));
                tvWechat.setTextColor(getResources().getColor(R.color.gray_f8f8f8));
                onSelectPayMode("wechat");
                break;
            case R.id.tv_telephone:
                // ACTION_DIAL opens the dialer with the number filled in and places no call; an
                // empty number does nothing.
                if (!tvTelephone.getText().toString().isEmpty()) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvTelephone.getText())));
                }
                break;
            case R.id.tv_pay:
                // The agreement check comes first, so while it is unchecked the amount is never
                // looked at.
                if (getAgreementStatus() == 0) {
                    //"0"未选中
                    ToastUtils.showLong("请阅读并勾选充值协议！");
                    return;
                }
                // Example: a list whose first entry has a null id leaves recharge at "0", so this
                // toast shows until a preset is tapped.
                if (recharge.equals("0")) {
                    MyToast.INSTANCE.show(MyApplication.getInstance(), "请选择充值金额或支付方式");
                } else {
                    // Preset path: passes the preset id with an empty money value and the sheet's
                    // own pay mode, then closes the sheet.
                    int payModeType = TextUtils.equals(payMode, "alipay") ? ALI_PAY : WX_PAY;
                    initPay(payModeType, recharge, "");
                    dismiss();
                }
                break;
        }
    }

    /**
     * Stores the mode and marks exactly one row selected; a value other than the two known strings
     * is stored but changes no row.
     */
    private void onSelectPayMode(String payMode) {
        this.payMode = payMode;
        switch (payMode) {
            case "alipay":
                llAlipay.setSelected(true);
                llWechat.setSelected(false);
                break;
            case "wechat":
                llAlipay.setSelected(false);
                llWechat.setSelected(true);
                break;
        }
    }

    private void getData() {
        // Only this branch writes the response to the "rechargeList" cache that initView reads.
        if (TextUtils.equals("0", rechargeType)) {
            Map<String, Object> map = new HashMap<>();
            map.put("update_bean", "0");
            AppApiService.getInstance()
                    .rechargeIndex(map, new NetObserver<BaseResponse<MyBeanResponse>>(getActivity(), false) {
                        @Override
                        public void disposable(Disposable d) {
                            addCompositeDisposable(d);
                        }

                        @Override
                        public void onSuccess(BaseResponse<MyBeanResponse> myBeanResponseBaseResponse) {
                            // Serializes the response before the custom cell is appended below, so
                            // the cache holds server data only.
                            String getJson = GsonUtils.getInsatance().beanToJson(myBeanResponseBaseResponse);
                            AppConfig.getAppConfig().set(getActivity(), "rechargeList", getJson);
                            // Clears the current entries first so the grid is replaced, not
                            // appended to.
                            rechargeAdapter.getList().clear();
                            MyBeanResponse dataBean = myBeanResponseBaseResponse.getData();
                            List<MyBeanResponse.ListBean> list = dataBean.getList();
                            // Resets recharge to the first preset, replacing any pick made while
                            // the request was in flight.
                            if (list.size() > 0) {
                                String id = list.get(0).getId();
                                recharge = id == null ? "0" : id;
                            }
                            // Appends the custom-amount cell last; its empty id is what the item
                            // click uses to recognise it. Example: five presets give six cells,
                            // two rows of three.
                            MyBeanResponse.ListBean listBean = new MyBeanResponse.ListBean();
                            listBean.setBean_num("自定义充值");
                            list.add(listBean);
                            rechargeAdapter.addList(list);
                            rechargeAdapter.notifyDataSetChanged();
                            String bean = dataBean.getBean();
                            tvGoldBalance.setText("G币余额：" + bean);
                        }

                        @Override
                        public void onError(int code, String msg) {

                        }
                    });
        } else {
            // Second balance type: no cache is read or written, and the balance label uses a
            // different prefix.
            AppApiService.getInstance().rechargeIndexGN(new NetObserver<BaseResponse<MyBeanResponse>>(getContext(), true) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<MyBeanResponse> beanBaseResponse) {
                    MyBeanResponse dataBean = beanBaseResponse.getData();
                    String frog = dataBean.getFrog();
                    tvGoldBalance.setText("呱牛余额：" + frog);
                    rechargeAdapter.getList().clear();
                    List<MyBeanResponse.ListBean> list = dataBean.getList();
                    if (list.size() > 0) {
                        String id = list.get(0).getId();
                        recharge = id == null ? "0" : id;
                    }
                    MyBeanResponse.ListBean listBean = new MyBeanResponse.ListBean();
                    listBean.setBean_num("自定义充值");
                    list.add(listBean);
                    rechargeAdapter.addList(list);
                    rechargeAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(int code, String msg) {

                }
            });
        }
    }

    /**
     * Parses the ivSelect tag, which the toggle keeps as the numeric string "0" or "1".
     */
    public int getAgreementStatus() {
        //"0"未选中   "1"选中
        return Integer.valueOf((String) ivSelect.getTag());
    }
    /**
     * Called by CustomRechargeDialog with the typed amount; the user then picks a method in
     * PaymentDialog rather than through the sheet's own pay-mode rows.
     */
    @Override
    public void onRechargeValue(String money) {
        if (getAgreementStatus() == 0) {
            //"0"未选中
            ToastUtils.showLong("请阅读并勾选充值协议！");
            return;
        }
        showPaymentDialog("", money);
    }

    @Override
    public void onRechargeCancel() {
        // Moves the highlight back to the first cell after the custom dialog is cancelled;
        // recharge is not touched.
        rechargeAdapter.setSelect(0);
    }

    /**
     * Each button closes the PaymentDialog before starting payment with its own type, so payMode
     * plays no part on this path.
     */
    private void showPaymentDialog(String recharge, String money) {
        PaymentDialog dialog = new PaymentDialog(getContext());
        dialog.setAliPay(view -> {
            dialog.dismiss();
            initPay(ALI_PAY, recharge, money);
        }).setWxPay(view -> {
            dialog.dismiss();
            initPay(WX_PAY, recharge, money);
        });
        dialog.show();
    }

    private void initPay(int type, String recharge, String money) {
        // Created once and reused until onDismiss releases it.
        if (paymentHelper == null)
            paymentHelper = new PaymentHelper(getActivity());
        // Uses the same rechargeType test as getData, so the pay call matches the list that was
        // shown.
        if (TextUtils.equals("0", rechargeType))
            paymentHelper.initPay(recharge, money, type);
        else
            paymentHelper.initGuaniuPay(recharge, money, type);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Releases the helper and clears the field so the next initPay builds a fresh one.
        if (paymentHelper != null)
            paymentHelper.onDestroy();
        paymentHelper = null;
    }

}
