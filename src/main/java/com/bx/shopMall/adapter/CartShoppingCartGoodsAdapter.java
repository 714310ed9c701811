/*
 * Binds one cart goods row from the shared item_shop_goods_l layout. convert fills the picture,
 * name, price and quantity.
 */
package com.bx.shopMall.adapter;

import android.content.Context;

import com.bx.shopMall.R;
import com.bx.shopMall.bean.CartStoreBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.utils.GlideUtil;

/** The goods of one store in the older cart screen: picture, name, price and count. */
public class CartShoppingCartGoodsAdapter extends BaseQuickAdapter<CartStoreBean.GoodsBean, BaseViewHolder> {

    public CartShoppingCartGoodsAdapter(Context context) {
        super(R.layout.item_shop_goods_l);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartStoreBean.GoodsBean item) {
        // The picture is loaded with 5-unit rounded corners into img_goods.
        GlideUtil.getInstance().loadWebpCustomCorner(mContext, item.getSku_image(), helper.getView(R.id.img_goods), 5f);
        helper.setText(R.id.tv_goods_name, item.getSku_name());
        // The price is put into the goods_product_money string resource as text.
        helper.setText(R.id.tv_goods_price, mContext.getString(R.string.goods_product_money, "" + item.getPrice()));
        // The quantity is shown as "x" followed by the number, for example "x3".
        helper.setText(R.id.tv_goods_sale, "x" + item.getNum());
    }
}
