/*
 * Binds each platform coupon into the store coupon row. Amounts pass through parse() and a
 * one-decimal DecimalFormat, the timestamps in seconds become a day range, and getState() picks
 * which of the use button, the expired stamp and the coupon image show. Because rows are recycled,
 * every view that a state changes is set again on each bind. The select box and the use button are
 * both registered, so their taps reach the child-click listener, which tells them apart by view
 * id.
 */
package com.bx.shopMall.adapter.adapter_l;

import android.widget.ImageView;
import android.view.View;
import android.widget.TextView;

import com.bx.shopMall.R;
import com.bx.shopMall.bean.PlatformCouponListLBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * My platform coupons, in the store coupons' row (coupon_item_l): amount, minimum spend, name,
 * validity, state, and the select box of the delete mode. Taps on img_select and tv_use_coupon go
 * to the child-click listener.
 */
public class PlatformCouponItemAdapter extends BaseQuickAdapter<PlatformCouponListLBean.ListBean, BaseViewHolder> {

    public PlatformCouponItemAdapter() {
        super(R.layout.coupon_item_l);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlatformCouponListLBean.ListBean item) {
        // "#.#" keeps at most one decimal and drops trailing zeros, so "20.00" shows as 20 and
        // "12.5" as 12.5.
        NumberFormat numberFormat = new DecimalFormat("#.#");
        helper.setGone(R.id.tvUnit, true);
        // An amount that is null or not a number shows as 0 instead of throwing.
        helper.setText(R.id.tv_num, numberFormat.format(parse(item.getMoney())));
        helper.setText(R.id.tv_use_rule, mContext.getString(R.string.goods_man_money_used,
                numberFormat.format(parse(item.getAt_least()))));

        // Times arrive in seconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Multiplying by 1000 turns the seconds into the milliseconds Date expects. The text is
        // the fetch day, then "~", then the end day.
        helper.setText(R.id.tv_time, format.format(new Date(item.getFetch_time() * 1000))
                + "~" + format.format(new Date(item.getEnd_time() * 1000)));
        helper.setText(R.id.tv_coupon_name, item.getPlatformcoupon_name());
        // is_appoint 2 appends " (合成)" to the name in the overlay cell; any other value shows the
        // bare name.
        helper.setText(R.id.tv_overlay, item.getIs_appoint() == 2
                ? item.getPlatformcoupon_name() + " (合成)" : item.getPlatformcoupon_name());

        TextView tvUseCoupon = helper.getView(R.id.tv_use_coupon);
        ImageView imgOutTime = helper.getView(R.id.img_out_time);
        ImageView imgCouponType = helper.getView(R.id.img_coupon_type);
        ImageView imgSelect = helper.getView(R.id.img_select);
        // The stamp is hidden first so a recycled expired row does not keep it; only state 2 shows
        // it again.
        imgOutTime.setVisibility(View.GONE);
        if (item.getState() == 1) {          // 未使用
            tvUseCoupon.setVisibility(View.VISIBLE);
            imgCouponType.setImageResource(R.mipmap.icon_coupon_shop_voucher);
        } else if (item.getState() == 2) {   // 过期
            imgOutTime.setVisibility(View.VISIBLE);
            tvUseCoupon.setVisibility(View.INVISIBLE);
            imgCouponType.setImageResource(R.mipmap.icon_coupon_shop_voucher);
        } else {                             // 已使用
            tvUseCoupon.setVisibility(View.INVISIBLE);
            imgCouponType.setImageResource(R.mipmap.icon_coupon_failure_voucher);
        }
        imgSelect.setVisibility(item.isVisibility() ? View.VISIBLE : View.GONE);
        imgSelect.setImageResource(item.isSelect() ? R.mipmap.icon_confirm_order_select : R.mipmap.icon_confirm_not_select);
        helper.addOnClickListener(R.id.img_select);
        helper.addOnClickListener(R.id.tv_use_coupon);
    }

    private static float parse(String amount) {
        try {
            return amount == null ? 0f : Float.parseFloat(amount);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
