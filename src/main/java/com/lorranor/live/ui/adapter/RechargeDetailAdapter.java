/*
 * Binds a list of strings to item_recharge_detail rows; convert writes nothing, so every row shows
 * the layout exactly as inflated.
 */
package com.lorranor.live.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;

public class RechargeDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RechargeDetailAdapter() {
        super(R.layout.item_recharge_detail);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
