/*
 * Binds the rows of a shop-coupon picker list. Each row shows the face value, whether the coupon
 * covers all or part of the goods, and the minimum spend. A tap on the "get it" area passes the
 * row's bean to an externally set `OnShopSelectedListener`.
 */
package com.bx.shopMall.adapter.adapter_l;

import android.view.View;
import android.widget.LinearLayout;

import com.bx.shopMall.R;
import com.bx.shopMall.bean.ShopCouponListBean;
import com.bx.shopMall.interfaces.OnShopSelectedListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

/**
 * Description: 选择优惠券的列表adapter
 */
public class ShopCouponListItemAdapter extends BaseQuickAdapter<ShopCouponListBean, BaseViewHolder> {


    /**
     * The listener is called without a null check on each tap, so it must be set before rows can
     * be clicked.
     */
    public void setShopSelectedListener(OnShopSelectedListener shopSelectedListener) {
        this.shopSelectedListener = shopSelectedListener;
    }

    private OnShopSelectedListener shopSelectedListener;
    public ShopCouponListItemAdapter(int layoutResId, List<ShopCouponListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopCouponListBean item) {
        // "#.#" trims trailing zeros, so "10.00" shows as "10". A non-numeric money or at_least
        // string makes parseFloat throw.
        NumberFormat numberFormat = new DecimalFormat("#.#");
        helper.setText(R.id.couponPriceTv, "" + numberFormat.format(Float.parseFloat(item.getMoney())));
        // `goods_type` 1 selects the all-goods text, and any other value selects the partial-goods
        // text.
        helper.setText(R.id.strTv, item.getGoods_type() == 1 ? R.string.goods_shop_all_used : R.string.goods_shop_bu_fen);

        helper.setText(R.id.bottomTv, mContext.getString(R.string.goods_shop_man_money_used,
                "" + numberFormat.format(Float.parseFloat(item.getAt_least()))));
        LinearLayout getItNowll = helper.getView(R.id.getItNowLl);
        // A new listener is attached on every bind so the closure captures the item now bound to
        // this recycled row.
        getItNowll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shopSelectedListener.onSelected(item);
            }
        });
    }
}
