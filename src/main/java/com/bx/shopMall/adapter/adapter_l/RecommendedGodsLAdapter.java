/*
 * Fills the shared goods row for each recommended goods with its rounded picture, name, discount
 * price and sale count. It registers no child views and does not touch img_start or tv_add_window,
 * so those keep whatever state the layout gives them.
 */
package com.bx.shopMall.adapter.adapter_l;

import com.bx.shopMall.R;
import com.bx.shopMall.entity.RecommendGoodsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.utils.GlideUtil;

/**
 * Goods recommended beside a promoted goods: picture, name, price, sales.
 */
public class RecommendedGodsLAdapter extends BaseQuickAdapter<RecommendGoodsBean.ListBean, BaseViewHolder> {

    public RecommendedGodsLAdapter() {
        super(R.layout.item_shop_goods_l);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendGoodsBean.ListBean item) {
        GlideUtil.getInstance().loadWebpCustomCorner(mContext, item.getSku_image(), helper.getView(R.id.img_goods), 5f);
        helper.setText(R.id.tv_goods_name, item.getSku_name());
        helper.setText(R.id.tv_goods_price, mContext.getString(R.string.goods_product_money, "" + item.getDiscount_price()));
        // The sales cell reads "销量 " (sales) followed by sale_num, for example "销量 120".
        helper.setText(R.id.tv_goods_sale, "销量 " + item.getSale_num());
    }
}
