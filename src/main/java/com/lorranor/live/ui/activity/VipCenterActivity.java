/*
 * Shows the user's VIP state, a list of VIP price options and a grid of VIP features, and lets the
 * user buy one of the options. Each time the activity resumes, it requests the VIP center data and
 * fills the avatar, nickname, badge, expiry text and both adapters from it. Tapping a price option
 * goes through onItemClick to a confirmation dialog. Confirming calls buyVip with the option id,
 * which updates the badge and expiry text in place, stores the new status on the application
 * object and posts events for other subscribers. A RechargeEvent received over EventBus instead
 * offers a jump to the wallet screen.
 */
package com.lorranor.live.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.api.NetObserver;
import com.lorranor.live.application.MyApplication;
import com.lorranor.live.base.BaseActivity;
import com.lorranor.live.entity.response.BuyVipResponse;
import com.lorranor.live.entity.response.VipCenterResponse;
import com.lorranor.live.event.RechargeEvent;
import com.lorranor.live.event.UpdatePersonalInfoEvent;
import com.lorranor.live.event.VideoOpenVipEvent;
import com.lorranor.live.ui.adapter.VipcenterListAdapter;
import com.lorranor.live.ui.adapter.VipcenterRechargeAdapter;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.view.CommonDialog;
import com.lorranor.live.view.new_view.TitleBar;
import com.lorranor.live.view.new_view.TitleBarClickListener;
import com.garderio.baseandroid.view.dialog.BaseDialog;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VipCenterActivity extends BaseActivity implements VipcenterRechargeAdapter.OnRecyclerViewItemClickListener, IEventBus {


    @BindView(R.id.vip_avatar)
    ImageView mAvatar;
    @BindView(R.id.tb_bar)
    TitleBar mTbBar;
    @BindView(R.id.vip_name)
    TextView mVipName;
    @BindView(R.id.vip_iv)
    ImageView mVipIv;
    @BindView(R.id.tv_un_open)
    TextView mTvUnOpen;

    @BindView(R.id.recyclerview_pay)
    RecyclerView mRecyclerPay;
    private VipcenterRechargeAdapter vipcenterRechargeAdapter;
    @BindView(R.id.recycler_list)
    RecyclerView mRecyclerList;
    private VipcenterListAdapter mVipsAdapter;
    /**
     * Price options from the latest VIP center response; replaced on every successful load and
     * handed to the price adapter.
     */
    private List<VipCenterResponse.VipsBean> vips;

    @Override
    protected void initView() {
        super.initView();
        // Price options sit in a single vertical list, and each row tap comes back to onItemClick.
        mRecyclerPay.setLayoutManager(new LinearLayoutManager(mthis));
        vipcenterRechargeAdapter = new VipcenterRechargeAdapter(mthis);
        vipcenterRechargeAdapter.setOnRecyclerViewItemClickListener(this);
        mRecyclerPay.setAdapter(vipcenterRechargeAdapter);

        mVipsAdapter = new VipcenterListAdapter(this);
        // Feature menus fill a three-column grid, so seven menus take three rows of 3, 3 and 1.
        mRecyclerList.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerList.setAdapter(mVipsAdapter);
    }

    @Override
    protected void onResume() {
        // The request runs in onResume rather than initData, so the header and both lists are
        // fetched again every time the screen returns to the foreground. An example is coming back
        // from the records screen. Each subscription is passed to addDisposable.
        super.onResume();
        AppApiService.getInstance().vipCenter(null, new NetObserver<BaseResponse<VipCenterResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<VipCenterResponse> response) {
                VipCenterResponse data = response.getData();
                //用户信息
                VipCenterResponse.UserBean user = data.getUser();
                GlideUtil.getInstance().loadRound(mthis, user.getAvatar(), mAvatar);
                mVipName.setText(user.getNickname());
                // Only status "1" shows the VIP badge. "0", null and any other value hide it,
                // because TextUtils.equals compares null safely.
                String vip_status = user.getVip_status();
                if (TextUtils.equals(vip_status, "0")) {
                    mVipIv.setVisibility(View.GONE);
                } else if (TextUtils.equals(vip_status, "1")) {
                    mVipIv.setVisibility(View.VISIBLE);
                } else {
                    mVipIv.setVisibility(View.GONE);
                }
                String vip_expire_str = user.getVip_expire_str();
                mTvUnOpen.setText(vip_expire_str);

                //vip价格列表
                vips = data.getVips();
                vipcenterRechargeAdapter.setNewData(vips);

                //vip 功能列表
                List<VipCenterResponse.MenusBean> menus = data.getMenus();
                mVipsAdapter.setNewData(menus);
            }

            // On failure, the values already on screen stay as they were.
            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTbBar.setClickListener(new TitleBarClickListener() {
            @Override
            public void rightClick(TextView view) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "buy");
                gotoActivity(RechargeRecordActivity.class, false, bundle);
            }
        });
    }

    @Override
    public void onItemClick(View view, String id, String pay_money) {
        showTipDialog(pay_money, id);
    }

    private void showTipDialog(String pay_money, String id) {
        // Reuses the dialog_login_tip layout; only its message, cancel and confirm views are used.
        View toDoLoginLayout = LayoutInflater.from(this).inflate(R.layout.dialog_login_tip, null);
        TextView tvMessage = toDoLoginLayout.findViewById(R.id.tv_message);
        TextView tvCancel = toDoLoginLayout.findViewById(R.id.tv_cancel);
        TextView tvSure = toDoLoginLayout.findViewById(R.id.tv_sure);
        tvMessage.setText("确定要购买" + pay_money + "吗？");
        // Cancel closes the dialog without any request. Confirm dismisses the dialog first and
        // then starts the purchase with the tapped id.
        BaseDialog.Companion.getInstance().isCancelable(true)
                .setLayoutView(toDoLoginLayout)
                .setWindow(0.8, 0.0)
                .setOnCancelClickListener(tvCancel)
                .setOnSureClickListener(tvSure, baseDialog -> {
                    baseDialog.dismiss();
                    buyVip(id);
                }).showCenter();
    }

    private void buyVip(String id) {
        // The request body carries only the option id, under key "id".
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        AppApiService.getInstance().buyVip(map, new NetObserver<BaseResponse<BuyVipResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<BuyVipResponse> response) {
                BuyVipResponse data = response.getData();
                // The purchase response carries the new status and expiry, so the header is
                // updated without reloading the whole VIP center. The badge follows the same
                // "1"-only rule as the initial load.
                String vip_status = data.getVip_status();
                String vip_expire_str = data.getVip_expire_str();
                mTvUnOpen.setText(vip_expire_str);
                if (TextUtils.equals(vip_status, "0")) {
                    mVipIv.setVisibility(View.GONE);
                } else if (TextUtils.equals(vip_status, "1")) {
                    mVipIv.setVisibility(View.VISIBLE);
                } else {
                    mVipIv.setVisibility(View.GONE);
                }
                //存储
                MyApplication.getInstance().setProperty("vip_status", vip_status);
                MyApplication.getInstance().setProperty("vip_expire", vip_expire_str);
                EventBus.getDefault().post(new VideoOpenVipEvent());
                EventBus.getDefault().post(new UpdatePersonalInfoEvent("buyvip"));
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Subscribe
    public void onEvent(RechargeEvent event) {
        CommonDialog commonDialog = new CommonDialog(mthis);
        commonDialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                VipCenterActivity.this.gotoActivity(MyNewWalletActivity.class);
            }
        }).setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();

        commonDialog.mTvTips.setText("您的钻石不足，需要充值");
        commonDialog.mTxtSure.setText("确定");
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_vipcenter;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }
}
