/*
 * Inflates item_anchor_earnings for each String item; convert binds nothing, so every row shows
 * only the layout's static content.
 */
package com.lorranor.live.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;

public class AnchorEarningsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AnchorEarningsAdapter() {
        super(R.layout.item_anchor_earnings);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
