package com.bx.shopMall.adapter.adapter_l;

import com.bx.shopMall.R;
import com.bx.shopMall.entity.SuperSearchBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.utils.GlideUtil;

/**
 * Goods found on the outside malls: picture, title, price, sales and commission; the bag star
 * (img_start) and the add-to-window button (tv_add_window) go to the child-click listener.
 */
public class SuperSearchGoodsLAdapter extends BaseQuickAdapter<SuperSearchBean, BaseViewHolder> {

    public SuperSearchGoodsLAdapter() {
        super(R.layout.item_shop_goods_l);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuperSearchBean item) {
        GlideUtil.getInstance().loadWebpCustomCorner(mContext, item.getImg(), helper.getView(R.id.img_goods), 5f);
        helper.setText(R.id.tv_goods_name, item.getTitle());
        helper.setText(R.id.tv_goods_price, mContext.getString(R.string.goods_product_money, "" + item.getDiscount_price()));
        helper.setText(R.id.tv_goods_sale, "销量 " + item.getVolume() + "  赚 " + item.getCommission());
        helper.setGone(R.id.img_start, true);
        helper.setImageResource(R.id.img_start, yes(item.getAdd_bag()) ? R.mipmap.icon_confirm_order_select : R.mipmap.icon_confirm_not_select);
        helper.setGone(R.id.tv_add_window, true);
        helper.setText(R.id.tv_add_window, yes(item.getAdd_window()) ? "已添加" : "加入橱窗");
        helper.addOnClickListener(R.id.img_start, R.id.tv_add_window);
    }

    /** 1 (as number, text or flag) means yes. */
    private static boolean yes(Object flag) {
        return "1".equals(String.valueOf(flag)) || "true".equals(String.valueOf(flag));
    }
}
