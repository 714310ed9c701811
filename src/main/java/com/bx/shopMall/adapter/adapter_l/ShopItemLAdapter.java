/*
 * Shows each followed store's name in the shared text row. Edit mode and selection are flags on
 * the beans, and both are read on each bind.
 */
package com.bx.shopMall.adapter.adapter_l;

import com.bx.shopMall.bean.ShopItemLBean;
import com.bx.shopMall.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * My followed stores: the store name; in edit mode the select box (img_select, to the child-click
 * listener).
 */
public class ShopItemLAdapter extends BaseQuickAdapter<ShopItemLBean.ListBean, BaseViewHolder> {

    public ShopItemLAdapter() {
        super(R.layout.item_shop_text_l);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopItemLBean.ListBean item) {
        helper.setText(R.id.tv_item_title, item.getSite_name());
        // The content and value cells are removed, leaving only the name and the box.
        helper.setGone(R.id.tv_item_content, false);
        helper.setGone(R.id.tv_item_value, false);
        // The box is shown while isVisibility() is true and is GONE otherwise; its taps go to the
        // child-click listener registered below.
        helper.setGone(R.id.img_select, item.isVisibility());
        helper.setImageResource(R.id.img_select, item.isSelect() ? R.mipmap.icon_confirm_order_select : R.mipmap.icon_confirm_not_select);
        helper.addOnClickListener(R.id.img_select);
    }
}
