/*
 * Turns the shared text row into a category picker. Only the title and the select box are shown,
 * and taps on the box go to the child-click listener.
 */
package com.bx.shopMall.adapter.adapter_l;

import com.bx.shopMall.entity.GoodsSortBean;
import com.bx.shopMall.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The anchor's window categories: the name and the select box (img_select, to the child-click listener).
 */
public class GoodsSortItemAdapter extends BaseQuickAdapter<GoodsSortBean, BaseViewHolder> {

    public GoodsSortItemAdapter() {
        super(R.layout.item_shop_text_l);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSortBean item) {
        helper.setText(R.id.tv_item_title, item.getCate_name());
        // The content and value cells of item_shop_text_l are removed. img_select is always shown
        // here, unlike in the edit-mode adapters that tie it to isVisibility().
        helper.setGone(R.id.tv_item_content, false);
        helper.setGone(R.id.tv_item_value, false);
        helper.setGone(R.id.img_select, true);
        helper.setImageResource(R.id.img_select, item.isSelect() ? R.mipmap.icon_confirm_order_select : R.mipmap.icon_confirm_not_select);
        helper.addOnClickListener(R.id.img_select);
    }
}
