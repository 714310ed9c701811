/*
 * Binds each cash record to a row of adapter_recharge. The title, creation time and description go
 * into three text views, and the status string picks a label and a colour for state_tv.
 */
package com.lorranor.live.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.CashRecodResponse;

/**
 * 余额充值 Adapter
 *
 */
public class CashRecordAdapter extends BaseQuickAdapter<CashRecodResponse, BaseViewHolder> {

    public CashRecordAdapter() {
        super(R.layout.adapter_recharge);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashRecodResponse item) {
        Context context = helper.itemView.getContext();
        helper.setVisible(R.id.tv_date, true);
        helper.setText(R.id.balance_tv, item.getTitle())
                .setText(R.id.tv_date, item.getCreate_time())
                .setText(R.id.balance_payment, item.getDescr());
        // Only the exact strings "wait" and "failed" get their own label and colour. Any other
        // status, including null, shows as "成功" in success_color, because TextUtils.equals accepts
        // null. For example, "done" and "" both land in the last branch.
        String status = item.getStatus();
        if (TextUtils.equals(status, "wait")) {
            helper.setText(R.id.state_tv, "待审核")
                    .setTextColor(R.id.state_tv, context.getResources().getColor(R.color.text_select));
        } else if (TextUtils.equals(status, "failed")) {
            helper.setText(R.id.state_tv, "失败").setTextColor(R.id.state_tv, context.getResources().getColor(R.color.red));
        } else {
            helper.setText(R.id.state_tv, "成功")
                    .setTextColor(R.id.state_tv, context.getResources().getColor(R.color.success_color));
        }
    }
}
