/*
 * Fills the shared text row for each top-up package: the name as title, the face value as content,
 * the buy price formatted as money as value, and the select mark from isSelect().
 */
package com.bx.shopMall.adapter.adapter_l;

import com.bx.shopMall.entity.ShopRechargeMoneyBean;
import com.bx.shopMall.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The shop wallet's top-up packages: name, face value, price, the chosen one marked.
 */
public class ShopRechargeMoneyAdapter extends BaseQuickAdapter<ShopRechargeMoneyBean.ListBean, BaseViewHolder> {

    public ShopRechargeMoneyAdapter() {
        super(R.layout.item_shop_text_l);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopRechargeMoneyBean.ListBean item) {
        helper.setText(R.id.tv_item_title, item.getRecharge_name());
        helper.setText(R.id.tv_item_content, "" + item.getFace_value());
        helper.setText(R.id.tv_item_value, mContext.getString(R.string.goods_product_money, "" + item.getBuy_price()));
        // The mark is always shown. No child views are registered, so picking a package comes
        // through the item-click listener.
        helper.setGone(R.id.img_select, true);
        helper.setImageResource(R.id.img_select, item.isSelect() ? R.mipmap.icon_confirm_order_select : R.mipmap.icon_confirm_not_select);
    }
}
