/*
 * Binds each gift entry's count and title into the two text views of a fixed row layout.
 */
package com.lorranor.live.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.bean.GiftVideoBean;

public class GiftNumAdapter extends BaseQuickAdapter<GiftVideoBean.InfoBean, BaseViewHolder> {
    public GiftNumAdapter() {
            super(R.layout.layout_gift_num);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftVideoBean.InfoBean item) {
        // Appending "" turns the count into a String before it is shown.
        helper.setText(R.id.text_num,item.getNum()+"")
        .setText(R.id.text_name,item.getTitle());
    }
}
