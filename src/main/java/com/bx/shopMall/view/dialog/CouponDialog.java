/*
 * Shows a bottom-anchored dialog listing one goods item's coupons: unclaimed coupons fill the main
 * list, claimed ones fill a nested list in the footer, and a header shows full-reduction and
 * commission info from manjianInfo. onCreate builds the adapter and then calls refreshDateil,
 * which fetches coupons with the site_id and goodsId from setId and splits them into list and
 * receivedCoupon. Header and footer read those lists when built, so each fetch removes and
 * rebuilds them. Tapping an unclaimed coupon shows the loading dialog and calls receiveCoupoon;
 * its success triggers a new fetch, and that fetch's callback hides the loading dialog.
 */
package com.bx.shopMall.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.R;
import com.bx.shopMall.dialog.dialog_l.ShopSweetAlertDialog;
import com.bx.shopMall.model.GoodsCouponModel;
import com.bx.shopMall.model.GoodsManjianModel;
import com.bx.shopMall.net.AppApiService;
import com.bx.shopMall.net.NetObserver;
import com.bx.shopMall.util.DensityPxUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.TimeUtils;
import com.star.baselibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponDialog extends Dialog{
    Context mContext;
    ImageView imgBack;
    TextView tvOk;
    RecyclerView rvCoupon;
    CouponAdapter couponAdapter = null;
    /**
     * Backing list of the main adapter; after a fetch it holds only coupons whose fetch_out is not
     * 1.
     */
    List<GoodsCouponModel.GoodsCouponDataModel> list = new ArrayList<>();
    /**
     * Coupons with fetch_out == 1, shown by the footer's nested adapter.
     */
    List<GoodsCouponModel.GoodsCouponDataModel> receivedCoupon = new ArrayList<>();
    GoodsManjianModel manjianInfo;
    private int site_id;
    private String goodsId;
    private int num = 1;
    /**
     * Loading dialog shown before a claim request and hidden by the fetch or error callbacks; it
     * is created in onCreate.
     */
    private ShopSweetAlertDialog sweetAlertDialog;

    public CouponDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
    /**
     * This is the constructor that sets mContext and manjianInfo, which onCreate, the header and
     * the adapters read.
     */
    public CouponDialog(Context context,GoodsManjianModel manjianInfo) {
        super(context);
        this.mContext = context;
        this.manjianInfo = manjianInfo;
    }
    protected CouponDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Must be called before the dialog is first shown, because onCreate starts the fetch;
     * otherwise site_id stays 0 and goodsId null.
     */
    public void setId(int site_id,String goodsId) {
        this.site_id = site_id;
        this.goodsId = goodsId;
    }

    /**
     * Reloads with the stored site_id; runs once from onCreate and again after each successful
     * claim.
     */
    private void refreshDateil() {
        getGoodsCouponList(site_id);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupon);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.clearColor);
        window.setWindowAnimations(R.style.ServiceDialogStyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        imgBack = (ImageView) findViewById(R.id.imgBack);
        tvOk = (TextView) findViewById(R.id.tvOk);
        rvCoupon = (RecyclerView) findViewById(R.id.rvCoupon);
        sweetAlertDialog = new ShopSweetAlertDialog(mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvCoupon.setLayoutManager(linearLayoutManager);
        // The adapter wraps list itself, so the fetch callback's clear and add change its data
        // directly.
        couponAdapter = new CouponAdapter(R.layout.item_dialog_coupon,list);
        // Built while both lists are still empty, so both no-data labels show until the first
        // fetch rebuilds header and footer.
        couponAdapter.addHeaderView(getHeaderView());
        couponAdapter.addFooterView(getFootView());
        rvCoupon.setAdapter(couponAdapter);

        // item点击事件监听
        couponAdapter.setOnItemClickListener((adapter, view, position) -> {
            // An empty user_id means no login; the login screen is opened through its intent
            // action and no claim is sent.
            if (TextUtils.isEmpty(AppConfig.getAppConfig().getProperty(mContext, "user_id"))) {
                Intent intent = new Intent();
                intent.setAction("com.guaniu.loginactivity");
                mContext.startActivity(intent);
                return;
            }

            // The adapter's data is list, so getItem(position) and list.get(position) name the
            // same coupon.
            GoodsCouponModel.GoodsCouponDataModel dataModel = couponAdapter.getItem(position);
            // Claimed coupons ignore taps.
            if (dataModel.getFetch_out() == 1)
                return;
            // Stays visible through the claim request and the follow-up fetch.
            sweetAlertDialog.show();
            receiveCoupoon(list.get(position).getCoupon_type_id());
        });

        refreshDateil();

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Builds the header from the current list and manjianInfo; with no manjianInfo both info rows
     * are hidden.
     */
    private View getHeaderView() {
        View headView;
        headView = LayoutInflater.from(getContext()).inflate(R.layout.header_coupon, null, false);
        TextView tvManjian = (TextView) headView.findViewById(R.id.tvManjian);
        TextView tvCommission = (TextView) headView.findViewById(R.id.tvCommission);
        TextView tvNoData = (TextView) headView.findViewById(R.id.tv_no_data);
        LinearLayout llReduction = headView.findViewById(R.id.llReduction);
        LinearLayout llCommission = headView.findViewById(R.id.llCommission);
        // Reflects list only as it is now; a later change needs a rebuilt header.
        tvNoData.setVisibility(list != null && list.size() > 0 ? View.GONE : View.VISIBLE);
        if (manjianInfo == null) {
            llReduction.setVisibility(View.GONE);
            llCommission.setVisibility(View.GONE);
        } else {
            if (manjianInfo != null && manjianInfo.getManjian_info() != null && manjianInfo.getManjian_info().size() > 0) {
                llReduction.setVisibility(View.VISIBLE);
                // Only the first full-reduction entry's name is shown.
                tvManjian.setText(manjianInfo.getManjian_info().get(0).getManjian_name());
            } else {
                llReduction.setVisibility(View.GONE);
            }

            if (manjianInfo != null && manjianInfo.getCommission_info() != null) {
                // Commission text is parsed as a float: "5.5" shows "5.5元", while "0" hides the
                // row.
                if (Float.valueOf(manjianInfo.getCommission_info().getCommission_money()) > 0) {
                    llCommission.setVisibility(View.VISIBLE);
                    tvCommission.setText(manjianInfo.getCommission_info().getCommission_money() + "元");
                } else {
                    llCommission.setVisibility(View.GONE);
                }
            } else {
                llCommission.setVisibility(View.GONE);
            }
        }

        return headView;
    }

    /**
     * Builds the footer listing claimed coupons in a nested RecyclerView; its adapter has no click
     * listener, so these rows cannot start a claim.
     */
    private View getFootView() {
        View footView;
        footView = LayoutInflater.from(getContext()).inflate(R.layout.foot_coupon_view, null, false);
        RecyclerView rvReceivedCoupon = (RecyclerView) footView.findViewById(R.id.recyclerView);
        TextView tvNoData = (TextView) footView.findViewById(R.id.tv_no_data);
        tvNoData.setVisibility(receivedCoupon != null && receivedCoupon.size() > 0 ? View.GONE : View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvReceivedCoupon.setLayoutManager(linearLayoutManager);
        rvReceivedCoupon.setAdapter(new CouponAdapter(R.layout.item_dialog_coupon, receivedCoupon));
        return footView;
    }

    /**
     * Renders one coupon card, used for both the main list and the footer list.
     */
    public class CouponAdapter extends BaseQuickAdapter<GoodsCouponModel.GoodsCouponDataModel, BaseViewHolder> {

        public CouponAdapter(int layoutResId, List<GoodsCouponModel.GoodsCouponDataModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsCouponModel.GoodsCouponDataModel model) {
            ConstraintLayout clCoupon = helper.getView(R.id.clCoupon);
            String type = model.getType();
            TextView tvMoney = helper.getView(R.id.tvMoney);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tvMoney.getLayoutParams();
            // Reward coupons hide the unit label and show the amount with "#.#", so "10.00"
            // becomes "10" and "12.50" becomes "12.5".
            if ("reward".equals(type)) {
                helper.setGone(R.id.tv_unit, true);
                NumberFormat numberFormat = new DecimalFormat("#.#");
                helper.setText(R.id.tvMoney, numberFormat.format(Float.parseFloat(model.getMoney())));
                lp.leftMargin = DensityPxUtils.dp2px(mContext, 30f);
                tvMoney.setLayoutParams(lp);
            } else if ("discount".equals(type)) {
                helper.setGone(R.id.tv_unit, false);
                NumberFormat numberFormat = new DecimalFormat("#.#");
                helper.setText(R.id.tvMoney, mContext.getString(R.string.goods_juan_zhe, numberFormat.format(Float.parseFloat(model.getDiscount()))));
                lp.leftMargin = DensityPxUtils.dp2px(mContext, 10f);
                tvMoney.setLayoutParams(lp);
            }
            helper.setText(R.id.tvLimit, model.getCoupon_name());
            // end_time is in seconds; multiplying by 1000L keeps the millisecond value from
            // overflowing int for values above about 2,147,483 seconds.
            helper.setText(R.id.tvDate, mContext.getString(R.string.goods_youhuijuan_end_date) + TimeUtils.millis2String(model.getEnd_time() * 1000L));
            // Claimed coupons get the finished background and grey text; others get the receive
            // background and red text.
            if (model.getFetch_out() == 1) {
                clCoupon.setBackgroundResource(R.mipmap.icon_coupon_received_finish);
                helper.setTextColor(R.id.tv_unit, mContext.getResources().getColor(R.color.color_8C8C8C));
                helper.setTextColor(R.id.tvMoney, mContext.getResources().getColor(R.color.color_8C8C8C));
                helper.setTextColor(R.id.tvLimit, mContext.getResources().getColor(R.color.color_8C8C8C));
                helper.setTextColor(R.id.tvDate, mContext.getResources().getColor(R.color.color_8C8C8C));
            } else {
                clCoupon.setBackgroundResource(R.mipmap.icon_coupon_receive);
                helper.setTextColor(R.id.tv_unit, mContext.getResources().getColor(R.color.color_FF2D52));
                helper.setTextColor(R.id.tvMoney, mContext.getResources().getColor(R.color.color_FF2D52));
                helper.setTextColor(R.id.tvLimit, mContext.getResources().getColor(R.color.color_FF2D52));
                helper.setTextColor(R.id.tvDate, mContext.getResources().getColor(R.color.color_FF2D52));
            }
        }
    }

    /**
     * 获取商品优惠券列表
     *
     * @param site_id:当前店铺id
     */
    private void getGoodsCouponList(int site_id) {
        // Requests only page 1 with up to 50 coupons, so any beyond 50 are not listed.
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("page_size", 50);
        map.put("site_id", site_id);
        map.put("goods_id", goodsId);

        AppApiService.getInstance().getGoodsCouponList(map, new NetObserver<BaseResponse<GoodsCouponModel>>(mContext, false) {
            @Override
            public void onSuccess(BaseResponse<GoodsCouponModel> model) {
                try {
                    // Any exception, such as missing data, is caught and printed; if it occurs
                    // before the clear calls, both lists keep their old contents.
                    int dataSize = model.getData().getList().size();
                    receivedCoupon.clear();
                    list.clear();
                    // Splits the response by fetch_out: value 1 goes to the footer list, anything
                    // else to the main list.
                    for (int i = 0; i < dataSize; i++) {
                        GoodsCouponModel.GoodsCouponDataModel dataModel = model.getData().getList().get(i);
                        if (dataModel.getFetch_out() == 1) {
                            receivedCoupon.add(dataModel);
                        } else {
                            list.add(dataModel);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Header and footer snapshot the lists when built, so they are removed and rebuilt
                // after new data arrives.
                couponAdapter.removeAllFooterView();
                couponAdapter.removeAllHeaderView();
                couponAdapter.setNewData(list);
                couponAdapter.addFooterView(getFootView());
                couponAdapter.addHeaderView(getHeaderView());
                couponAdapter.notifyDataSetChanged();
                // On the first load the loading dialog is not showing; after a claim this hides
                // it.
                if (sweetAlertDialog.isShowing()){
                    sweetAlertDialog.dismiss();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the lists and views are left as they were.
                if (sweetAlertDialog.isShowing()){
                    sweetAlertDialog.dismiss();
                }
            }

            @Override
            public void disposable(Disposable d) {
            }
        });
    }

    /**
     * 领取优惠券
     *
     * @param coupon_type_id:代金券id
     */
    private void receiveCoupoon(int coupon_type_id) {
        // Sends a claim for one coupon type; on success the list is fetched again so the claimed
        // coupon moves to the footer.
        Map<String, Object> map = new HashMap<>();
        map.put("coupon_type_id", coupon_type_id);
        AppApiService.getInstance().receiveCoupon(map, new NetObserver<BaseResponse<String>>(mContext, true) {
            @Override
            public void onSuccess(BaseResponse<String> model) {
                ToastUtils.showLong(R.string.toast_get_youhuijuan_success);
                // The loading dialog stays up until this fetch completes.
                refreshDateil();
            }

            @Override
            public void onError(int code, String msg) {
                // Shows the server's message and hides the loading dialog, since no fetch follows.
                ToastUtils.showLong(msg);
                if (sweetAlertDialog.isShowing()){
                    sweetAlertDialog.dismiss();
                }
            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }

}
