/*
 * Binds a recharge order row: time, order number, platform, price with a ￥ prefix, and a paid or
 * unpaid status.
 */
package com.lorranor.live.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.RechargeResponse;

public class RechargeAdapter extends BaseQuickAdapter<RechargeResponse, BaseViewHolder> {

    public RechargeAdapter() {
        super(R.layout.adapter_recharge_ii);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeResponse item) {

        // Only a pay_status of exactly "0" counts as unpaid and takes color_d70000; null or any
        // other value shows the paid label in color_398300.
        boolean payStatus = TextUtils.equals("0", item.getPay_status());
        helper.setText(R.id.tvTime, item.getPay_time())
                .setText(R.id.tvOrder, item.getOrder_no())
                .setText(R.id.tvPayPlatform, item.getPay_platform())
                .setText(R.id.tvPrice, "￥" + item.getPrice())
                .setText(R.id.tvPayStatus, payStatus ? "未支付" : "已支付")
                .setTextColor(R.id.tvPayStatus, mContext.getResources().getColor(payStatus ? R.color.color_d70000 : R.color.color_398300));

    }
}
