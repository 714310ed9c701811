/*
 * Binds one coupon row for the coupon list, and `convert` fills every part of the row on each
 * bind. The value block comes from the coupon type: "reward" shows a money amount with a
 * minimum-spend rule, and "discount" shows a discount figure with the rule row shrunk. The date
 * range comes from two epoch-second fields, and the status icon and use button follow
 * `getState()`. The select icon's visibility and image follow the item's own flags. Clicks on the
 * select icon and the use button go to the adapter's child-click listener rather than being
 * handled here.
 */
package com.bx.shopMall.adapter.adapter_l;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bx.shopMall.R;
import com.bx.shopMall.bean.ShopCouponListLBean;
import com.bx.shopMall.util.DensityPxUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Description: 优惠券列表的adapter
 */
public class ShopCouponItemAdapter extends BaseQuickAdapter<ShopCouponListLBean.ListBean, BaseViewHolder> {

    public ShopCouponItemAdapter() {
        super(R.layout.coupon_item_l);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCouponListLBean.ListBean item) {
        // `context` is used for the colour lookup and `mContext` for strings; inside convert both
        // come from the same adapter host.
        Context context = helper.itemView.getContext();
        final TextView useRuleView = helper.getView(R.id.tv_use_rule);
        // The rule row's height is rewritten in each type branch because rows are recycled, so a
        // discount row's 5dp height must not stay on a later reward row.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) useRuleView.getLayoutParams();
        /* 优惠券 reward - 满减券, discount - 折扣券 */
        String type = item.getType();
        if ("reward".equals(type)) {
            // The two branches switch tvUnit's visibility in opposite directions, so a recycled
            // row always matches its own type.
            helper.setGone(R.id.tvUnit, true);
            // "#.#" keeps at most one decimal and drops a trailing zero, so money "20.00" shows as
            // "20" and "7.5" stays "7.5". A non-numeric or null string makes parseFloat throw.
            NumberFormat numberFormat = new DecimalFormat("#.#");
            helper.setText(R.id.tv_num, numberFormat.format(Float.parseFloat(item.getMoney())));
            String at_least = item.getAt_least();
            helper.setText(R.id.tv_use_rule, mContext.getString(R.string.goods_man_money_used, numberFormat.format(Float.parseFloat(at_least))));
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            useRuleView.setLayoutParams(layoutParams);
        } else if ("discount".equals(type)) {
            helper.setGone(R.id.tvUnit, false);
            NumberFormat numberFormat = new DecimalFormat("#.#");
            helper.setText(R.id.tv_num, mContext.getString(R.string.goods_juan_zhe, numberFormat.format(Float.parseFloat(item.getDiscount()))));
            // A discount coupon has no spend rule, so the text is cleared and the row is squeezed
            // to 5dp instead of being hidden.
            helper.setText(R.id.tv_use_rule, "");
            layoutParams.height = DensityPxUtils.dp2px(mContext, 5);
            useRuleView.setLayoutParams(layoutParams);
        }

        TextView tv_use_coupon = helper.itemView.findViewById(R.id.tv_use_coupon);
        ImageView img_out_time = helper.itemView.findViewById(R.id.img_out_time);
        ImageView img_coupon_type = helper.itemView.findViewById(R.id.img_coupon_type);
        ImageView img_select = helper.itemView.findViewById(R.id.img_select);

        // Both times arrive in seconds and are scaled to milliseconds for `Date`, so 86400 becomes
        // 86400000 ms. A non-numeric string makes `Long.valueOf` throw.
        Long fetchTime = Long.valueOf(item.getFetch_time()) * 1000; // 领取时间
        Long endTime = Long.valueOf(item.getEnd_time()) * 1000;     // 结束时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        helper.setText(R.id.tv_time, simpleDateFormat.format(new Date(fetchTime)) + "~" + simpleDateFormat.format(new Date(endTime)));
        helper.setText(R.id.tv_coupon_name, item.getSite_name());

        // `is_appoint` 2 appends a marker to the coupon name, and any other value shows the bare
        // name.
        if (item.getIs_appoint() == 2) {
            helper.setText(R.id.tv_overlay, item.getCoupon_name() + " (合成)");
        } else {
            helper.setText(R.id.tv_overlay, item.getCoupon_name());
        }

        // The colour is reset and the expired stamp hidden before the state check, so only state 2
        // turns the stamp back on.
        tv_use_coupon.setTextColor(context.getResources().getColor(R.color.whiteEEBE70));
        img_out_time.setVisibility(View.GONE);

        // State 1 shows the use button, 2 adds the expired stamp, and 3 swaps to the failure icon.
        // Any other state leaves the type icon and the button visibility as the recycled view last
        // had them.
        if (item.getState() == 1) {
            tv_use_coupon.setVisibility(View.VISIBLE); // 未过期
            img_coupon_type.setImageResource(R.mipmap.icon_coupon_shop_voucher);
        } else if (item.getState() == 2) {   // 过期
            img_out_time.setVisibility(View.VISIBLE);
            tv_use_coupon.setVisibility(View.INVISIBLE);
            img_coupon_type.setImageResource(R.mipmap.icon_coupon_shop_voucher);
        } else if (item.getState() == 3) {
            img_coupon_type.setImageResource(R.mipmap.icon_coupon_failure_voucher);
            tv_use_coupon.setVisibility(View.INVISIBLE);
        }

        if (item.isVisibility()) {
            img_select.setVisibility(View.VISIBLE);
        } else {
            img_select.setVisibility(View.GONE);
        }

        if (item.isSelect()) {
            img_select.setImageResource(R.mipmap.icon_confirm_order_select);
        } else {
            img_select.setImageResource(R.mipmap.icon_confirm_not_select);
        }

        // These register the two child views with the adapter's item-child-click listener, and the
        // host tells them apart by view id.
        helper.addOnClickListener(R.id.img_select);
        helper.addOnClickListener(R.id.tv_use_coupon);
    }

}
