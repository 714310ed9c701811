/*
 * Binds each collected goods into the shared goods row. Edit mode and selection are flags on the
 * beans, and the select box is registered as a child view, so its taps reach the adapter's
 * child-click listener rather than the item-click one.
 */
package com.bx.shopMall.adapter.adapter_l;

import com.bx.shopMall.R;
import com.bx.shopMall.bean.GoodsItemLBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.utils.GlideUtil;

/**
 * My collected goods: picture, name, price; in edit mode the select box (img_select, to the child-click listener).
 */
public class GoodsItemLAdapter extends BaseQuickAdapter<GoodsItemLBean.ListBean, BaseViewHolder> {

    public GoodsItemLAdapter() {
        super(R.layout.item_shop_goods_l);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsItemLBean.ListBean item) {
        GlideUtil.getInstance().loadWebpCustomCorner(mContext, item.getSku_image(), helper.getView(R.id.img_goods), 5f);
        helper.setText(R.id.tv_goods_name, item.getSku_name());
        helper.setText(R.id.tv_goods_price, mContext.getString(R.string.goods_product_money, "" + item.getDiscount_price()));
        // The box is shown while isVisibility() is true and is GONE otherwise, so outside edit
        // mode it takes no space.
        helper.setGone(R.id.img_select, item.isVisibility());
        helper.setImageResource(R.id.img_select, item.isSelect() ? R.mipmap.icon_confirm_order_select : R.mipmap.icon_confirm_not_select);
        // The registration is repeated on each bind, and the child-click listener gets the row's
        // position with the tap.
        helper.addOnClickListener(R.id.img_select);
    }
}
