/*
 * Draws each platform coupon offered at checkout in the shared dialog row. The choice lives in
 * each bean's isClick() flag, and this adapter only turns that flag into the select mark.
 */
package com.bx.shopMall.adapter.adapter_l;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bx.shopMall.R;
import com.bx.shopMall.entity.ConfirmOrderInformationBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Rows of the platform coupon picker on the confirm-order screen: name, amount off and the select
 * mark. Id -1 is the "use none" row, with no amount.
 */
public class PlatformCouponListLAdapter extends BaseQuickAdapter<ConfirmOrderInformationBean.PlatformCouponListBean, BaseViewHolder> {

    public PlatformCouponListLAdapter() {
        super(R.layout.order_operation_dialog_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfirmOrderInformationBean.PlatformCouponListBean item) {
        ImageView selectImg = helper.getView(R.id.cb_select);
        TextView priceTv = helper.getView(R.id.tv_discounted_price);
        helper.setText(R.id.tv_name, item.getPlatformcoupon_name());
        if (item.getPlatformcoupon_id() == -1) {
            // INVISIBLE hides the amount but keeps its space in the row.
            priceTv.setVisibility(View.INVISIBLE);
        } else {
            // The cell is made VISIBLE again because a recycled row may have been the none row.
            priceTv.setVisibility(View.VISIBLE);
            priceTv.setTextColor(mContext.getResources().getColor(R.color.redff2d52));
            // The amount is shown as a deduction: money 5 fills goods_product_money with "5" and
            // gets a leading "-".
            priceTv.setText("-" + mContext.getString(R.string.goods_product_money, "" + item.getMoney()));
        }
        selectImg.setImageResource(item.isClick() ? R.mipmap.icon_confirm_order_select : R.mipmap.icon_confirm_not_select);
    }
}
