/*
 * Binds each recommended goods into the shared goods row with its picture, name, price and a sales
 * line that also carries the anchor's earning. Only the window button is registered for child
 * clicks, and its label follows the bean's in-window flag.
 */
package com.bx.shopMall.adapter.adapter_l;

import com.bx.shopMall.R;
import com.bx.shopMall.entity.RecommendGoodsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.utils.GlideUtil;

/**
 * Today's recommended goods for an anchor: picture, name, price, sales and earning; the
 * add-to-window button (tv_add_window) goes to the child-click listener.
 */
public class TodayRecommendLAdapter extends BaseQuickAdapter<RecommendGoodsBean.ListBean, BaseViewHolder> {

    public TodayRecommendLAdapter() {
        super(R.layout.item_shop_goods_l);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendGoodsBean.ListBean item) {
        GlideUtil.getInstance().loadWebpCustomCorner(mContext, item.getSku_image(), helper.getView(R.id.img_goods), 5f);
        helper.setText(R.id.tv_goods_name, item.getSku_name());
        helper.setText(R.id.tv_goods_price, mContext.getString(R.string.goods_product_money, "" + item.getDiscount_price()));
        // The line reads "销量 " and sale_num, then "  赚 " (earn) and anchor_make_money, for example
        // "销量 30  赚 2.5".
        helper.setText(R.id.tv_goods_sale, "销量 " + item.getSale_num() + "  赚 " + item.getAnchor_make_money());
        helper.setGone(R.id.tv_add_window, true);
        helper.setText(R.id.tv_add_window, yes(item.getIs_inlivewindow()) ? "已添加" : "加入橱窗");
        helper.addOnClickListener(R.id.tv_add_window);
    }

    /** 1 (as number, text or flag) means yes. */
    private static boolean yes(Object flag) {
        // Comparing the String.valueOf texts lets the flag be an Integer, a String or a Boolean;
        // null becomes "null" and counts as no.
        return "1".equals(String.valueOf(flag)) || "true".equals(String.valueOf(flag));
    }
}
