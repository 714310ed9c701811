/*
 * Binds one browsed goods into the shared goods row layout. Edit mode and selection are flags on
 * each ListBean, so the screen changes isVisibility() or isSelect() on the beans and refreshes the
 * adapter to redraw the marks.
 */
package com.bx.shopMall.adapter.adapter_l;

import com.bx.shopMall.R;
import com.bx.shopMall.bean.BrowseListLBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.utils.GlideUtil;

/** The goods browsed in one day group: picture, name, price; in edit mode the select mark. */
public class BrowseItemItemLAdapter extends BaseQuickAdapter<BrowseListLBean.ListBean, BaseViewHolder> {

    public BrowseItemItemLAdapter() {
        super(R.layout.item_shop_goods_l);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrowseListLBean.ListBean item) {
        GlideUtil.getInstance().loadWebpCustomCorner(mContext, item.getSku_image(), helper.getView(R.id.img_goods), 5f);
        helper.setText(R.id.tv_goods_name, item.getSku_name());
        helper.setText(R.id.tv_goods_price, mContext.getString(R.string.goods_product_money, "" + item.getDiscount_price()));
        // setGone shows img_select when isVisibility() is true and removes it from the layout
        // otherwise.
        helper.setGone(R.id.img_select, item.isVisibility());
        helper.setImageResource(R.id.img_select, item.isSelect() ? R.mipmap.icon_confirm_order_select : R.mipmap.icon_confirm_not_select);
    }
}
