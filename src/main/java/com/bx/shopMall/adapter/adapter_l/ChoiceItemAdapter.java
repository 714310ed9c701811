/*
 * Fills the shared goods row for each explaining-goods bean with a rounded picture, the name and
 * the discount price. It registers no child views, so any tap handling comes from the adapter's
 * item-level listener.
 */
package com.bx.shopMall.adapter.adapter_l;

import com.bx.shopMall.R;
import com.bx.shopMall.bean.ExplainingGoodsListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.utils.GlideUtil;

/** The goods being explained in live rooms, in a row: picture, name and price. */
public class ChoiceItemAdapter extends BaseQuickAdapter<ExplainingGoodsListBean, BaseViewHolder> {

    public ChoiceItemAdapter() {
        super(R.layout.item_shop_goods_l);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExplainingGoodsListBean item) {
        GlideUtil.getInstance().loadWebpCustomCorner(mContext, item.getSku_image(), helper.getView(R.id.img_goods), 5f);
        helper.setText(R.id.tv_goods_name, item.getSku_name());
        // Prefixing "" turns the price into a String, whatever its numeric type, before it fills
        // the placeholder of goods_product_money.
        helper.setText(R.id.tv_goods_price, mContext.getString(R.string.goods_product_money, "" + item.getDiscount_price()));
    }
}
