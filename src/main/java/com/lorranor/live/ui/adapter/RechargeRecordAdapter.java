/*
 * Shows each purchase record as a row with its title, creation time and description; it keeps no
 * state and handles no clicks.
 */
package com.lorranor.live.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.BuyRecordResponse;

public class RechargeRecordAdapter extends BaseQuickAdapter<BuyRecordResponse, BaseViewHolder> {

    public RechargeRecordAdapter() {
        super(R.layout.adapter_recharge);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyRecordResponse item) {
        // Values are shown exactly as the response gives them, with no date or amount formatting
        // here.
        helper
                .setText(R.id.balance_tv, item.getTitle())
                .setText(R.id.state_tv, item.getCreate_time())
                .setText(R.id.balance_payment, item.getDescr());
    }
}
