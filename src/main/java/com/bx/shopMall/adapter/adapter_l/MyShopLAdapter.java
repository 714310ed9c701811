package com.bx.shopMall.adapter.adapter_l;

import com.bx.shopMall.R;
import com.bx.shopMall.bean.LiveCollectGoodsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.utils.GlideUtil;

/**
 * The anchor's collected goods of the own mall: picture, name, price, sales; the star (img_start) and
 * the add-to-window button (tv_add_window) go to the child-click listener.
 */
public class MyShopLAdapter extends BaseQuickAdapter<LiveCollectGoodsBean.ListBean, BaseViewHolder> {

    public MyShopLAdapter() {
        super(R.layout.item_shop_goods_l);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCollectGoodsBean.ListBean item) {
        GlideUtil.getInstance().loadWebpCustomCorner(mContext, item.getSku_image(), helper.getView(R.id.img_goods), 5f);
        helper.setText(R.id.tv_goods_name, item.getSku_name());
        helper.setText(R.id.tv_goods_price, mContext.getString(R.string.goods_product_money, "" + item.getDiscount_price()));
        helper.setText(R.id.tv_goods_sale, "销量 " + item.getSale_num());
        helper.setGone(R.id.img_start, true);
        helper.setImageResource(R.id.img_start, true ? R.mipmap.icon_confirm_order_select : R.mipmap.icon_confirm_not_select);
        helper.setGone(R.id.tv_add_window, true);
        helper.setText(R.id.tv_add_window, yes(item.getIs_inlivewindow()) ? "已添加" : "加入橱窗");
        helper.addOnClickListener(R.id.img_start, R.id.tv_add_window);
    }

    /** 1 (as number, text or flag) means yes. */
    private static boolean yes(Object flag) {
        return "1".equals(String.valueOf(flag)) || "true".equals(String.valueOf(flag));
    }
}
