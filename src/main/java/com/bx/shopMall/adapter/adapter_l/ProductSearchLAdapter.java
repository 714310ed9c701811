/*
 * Shows each keyword string as the title of the shared text row, with the content and value cells
 * removed. No child views are registered, so taps come only through the item-click listener.
 */
package com.bx.shopMall.adapter.adapter_l;


import com.bx.shopMall.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Search keywords (history or hot words) as plain chips.
 */
public class ProductSearchLAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ProductSearchLAdapter() {
        super(R.layout.item_shop_text_l);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_item_title, item);
        helper.setGone(R.id.tv_item_content, false);
        helper.setGone(R.id.tv_item_value, false);
    }
}
