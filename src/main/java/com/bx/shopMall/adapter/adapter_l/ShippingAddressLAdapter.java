package com.bx.shopMall.adapter.adapter_l;

import com.bx.shopMall.R;
import com.bx.shopMall.bean.ShippingAddressItemLBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * My shipping addresses: consignee, phone, the "default" mark and the full address (area plus
 * street). A tap on img_change_address goes to the child-click listener (edit).
 */
public class ShippingAddressLAdapter extends BaseQuickAdapter<ShippingAddressItemLBean.ListBean, BaseViewHolder> {

    public ShippingAddressLAdapter() {
        super(R.layout.item_shipping_address_l);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShippingAddressItemLBean.ListBean item) {
        helper.setText(R.id.tv_address_name, item.getName());
        helper.setText(R.id.tv_address_mobile, item.getMobile());
        helper.setGone(R.id.tv_address_default, item.getIs_default() == 1);
        String area = item.getFull_address() == null ? "" : item.getFull_address();
        String street = item.getAddress() == null ? "" : item.getAddress();
        helper.setText(R.id.tv_address_detail, area + " " + street);
        helper.addOnClickListener(R.id.img_change_address);
    }
}
