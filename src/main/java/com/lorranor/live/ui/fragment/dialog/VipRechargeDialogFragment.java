/*
 * Shows a bottom-anchored VIP purchase dialog with a three-column grid of plans, a support phone
 * number and a pay button. The plan list and the user's VIP status are first filled from a cached
 * "vipList" config string, then requested again from the server, which replaces the list when it
 * answers. Choosing a plan stores its id in vipId; pay and close do not buy anything here but post
 * an EventBus MessageEvent for another component and dismiss. ButterKnife binds the views in
 * onCreateDialog and unbinds them in onDestroyView.
 */
package com.lorranor.live.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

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
import com.lorranor.live.base.BaseDialogFragment;
import com.lorranor.live.base.RecyclerBaseAdapter;
import com.lorranor.live.entity.response.VipCenterResponse;
import com.lorranor.live.ui.adapter.VipRechargeAdapter;
import com.lorranor.live.utils.AppInitDataUtil;
import com.lorranor.live.utils.DimensUtil;
import com.lorranor.live.utils.GsonUtils;
import com.lorranor.live.view.new_view.MyToast;
import com.lorranor.live.widget.SpaceItemDecoration;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class VipRechargeDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_telephone)
    TextView tvTelephone;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_gold_balance)
    TextView tvGoldBalance;
    @BindView(R.id.rlv_recharge)
    RecyclerView rlvRecharge;
    /**
     * Set in onCreateDialog and released in onDestroyView.
     */
    Unbinder unbinder;

    private VipRechargeAdapter rechargeAdapter;
    /**
     * "0" means no plan chosen; pay is refused while it holds that value, and every list load
     * resets it to the first plan's id.
     */
    private String vipId = "0";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(R.layout.dialog_vip_recharge, null);
        // 创建自定义样式dialog
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_gift);
        // Must run before initView, which uses the bound RecyclerView and TextViews at once.
        unbinder = ButterKnife.bind(this, v);
        // 设置布局
        dialog.setContentView(v);
        // Outside taps do not close the dialog, so it is closed only by the close icon or a
        // successful pay.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Pins the window to the bottom edge at full screen width.
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        initView(dialog);
        return dialog;
    }

    // 控件初始化
    private void initView(Dialog dialog) {
        rechargeAdapter = new VipRechargeAdapter(getActivity());
        // Three plans per row, with an 8 dp gap from the item decoration converted to pixels for
        // the current screen.
        rlvRecharge.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rlvRecharge.addItemDecoration(new SpaceItemDecoration(DimensUtil.getInsatance().dp2px(getActivity(), 8)));
        rlvRecharge.setAdapter(rechargeAdapter);

        rechargeAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View itemView, int position) {
                VipCenterResponse.VipsBean item = rechargeAdapter.getItem(position);

                // Tracks the tapped plan and highlights it; a list load that finishes later resets
                // vipId to the first plan.
                vipId = item.getId();
                rechargeAdapter.setSelect(position);
            }
        });

        tvTelephone.setText(AppInitDataUtil.Companion.getInstant().getTelephone());

        // Cached response text is parsed only if present and accepted by checkIsObjSuccess; its
        // "data" member is parsed again with Gson into the same type that the network call
        // returns.
        String appVipData = AppConfig.getAppConfig().get(getActivity(), "vipList");
        if (appVipData != null && GsonUtils.getInsatance().checkIsObjSuccess(appVipData, getActivity())) {
            try {
                JSONObject jsonObject = new JSONObject(appVipData);
                String data = jsonObject.getString("data");
                Gson gson = new Gson();
                VipCenterResponse vipCenterResponse = gson.fromJson(data, VipCenterResponse.class);
                List<VipCenterResponse.VipsBean> vips = vipCenterResponse.getVips();
                // An empty plan list leaves vipId at its previous value, which is "0" on first
                // open.
                if (vips.size() > 0) {
                    vipId = vips.get(0).getId();
                }
                rechargeAdapter.addList(vips);
                rechargeAdapter.notifyDataSetChanged();
                VipCenterResponse.UserBean user = vipCenterResponse.getUser();
                // A status string of "1" shows the expiry text; any other value shows the
                // not-opened message.
                if (user.getVip_status().equals("1")) {
                    tvGoldBalance.setText("VIP有效期：" + user.getVip_expire_str());
                } else {
                    tvGoldBalance.setText("VIP未开通");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Always refreshes from the server, even when the cache filled the grid.
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because unbinder is set only once onCreateDialog has run.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_close_vip, R.id.tv_pay, R.id.tv_telephone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_vip:
                // Tells listeners the dialog was closed without buying, with an empty payload.
                EventBus.getDefault().post(new MessageEvent("vipCancel", ""));
                dismiss();
                break;
            case R.id.tv_pay:
                // Sends the chosen plan id as the payload and closes the dialog; with vipId still
                // "0", it shows a toast and stays open.
                if (!vipId.equals("0")) {
                    EventBus.getDefault().post(new MessageEvent("vipRecharge", vipId));
                    dismiss();
                } else {
                    MyToast.INSTANCE.show(getActivity(),"请选择充值金额或支付方式");
                }
                break;
            case R.id.tv_telephone:
                // ACTION_DIAL opens the dialer prefilled with the number without placing the call;
                // an empty number does nothing.
                if (!tvTelephone.getText().toString().isEmpty()) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvTelephone.getText())));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requests the plans and the user status; the false flag passed to NetObserver is the same on
     * every call here.
     */
    private void getData() {
        AppApiService.getInstance().vipCenter(null,
                new NetObserver<BaseResponse<VipCenterResponse>>(getActivity(), false) {
                    @Override
                    public void disposable(Disposable d) {
                        // Hands the request's subscription to the base fragment's
                        // addCompositeDisposable.
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<VipCenterResponse> entity) {
                        // Clearing first makes the server list replace the cached one instead of
                        // being appended to it.
                        rechargeAdapter.getList().clear();
                        VipCenterResponse data = entity.getData();

                        List<VipCenterResponse.VipsBean> vips = data.getVips();
                        if (vips.size() > 0) {
                            vipId = vips.get(0).getId();
                        }
                        rechargeAdapter.addList(vips);
                        rechargeAdapter.notifyDataSetChanged();
                        VipCenterResponse.UserBean user = data.getUser();
                        if (user.getVip_status().equals("1")) {
                            tvGoldBalance.setText("VIP有效期：" + user.getVip_expire_str());
                        } else {
                            tvGoldBalance.setText("VIP未开通");
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }
}
