/*
 * Reuses the shared goods row as an icon tile for each mall entry. The icon loads into the goods
 * picture slot with 5-unit rounded corners, and the name goes into the title.
 */
package com.bx.shopMall.adapter.adapter_l;

import com.bx.shopMall.R;
import com.bx.shopMall.entity.RecommendGoodsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.utils.GlideUtil;

/** The outside malls an anchor may pick goods from (Taobao, JD, PDD): icon and name. */
public class OnlineShoppingAdapter extends BaseQuickAdapter<RecommendGoodsBean.IcosBean, BaseViewHolder> {

    public OnlineShoppingAdapter() {
        super(R.layout.item_shop_goods_l);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendGoodsBean.IcosBean item) {
        GlideUtil.getInstance().loadWebpCustomCorner(mContext, item.getIcon(), helper.getView(R.id.img_goods), 5f);
        helper.setText(R.id.tv_goods_name, item.getName());
        // The price and sales cells are removed, so the tile shows only the icon and the name.
        helper.setGone(R.id.tv_goods_price, false);
        helper.setGone(R.id.tv_goods_sale, false);
    }
}
