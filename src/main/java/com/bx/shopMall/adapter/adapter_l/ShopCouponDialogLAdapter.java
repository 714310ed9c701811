/*
 * Binds coupon choices for a dialog list, one row per CouponListBeanX, with the row style set by
 * coupon_id and type. The selection icon comes from each item's isClick flag, so the host changes
 * selection by updating the beans and refreshing the adapter.
 */
package com.bx.shopMall.adapter.adapter_l;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bx.shopMall.R;
import com.bx.shopMall.entity.ConfirmOrderInformationBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class ShopCouponDialogLAdapter extends BaseQuickAdapter<ConfirmOrderInformationBean.ShopGoodsListAppBean.CouponListBeanX, BaseViewHolder> {
    private List<ConfirmOrderInformationBean.ShopGoodsListAppBean.ManjianRuleListBeanX> data;
    private Activity activity;



    public ShopCouponDialogLAdapter(Activity activity, List<ConfirmOrderInformationBean.ShopGoodsListAppBean.ManjianRuleListBeanX> data) {
        super(R.layout.order_operation_dialog_item);
        this.activity = activity;
        this.data = data;
    }


    @Override
    protected void convert(BaseViewHolder helper, ConfirmOrderInformationBean.ShopGoodsListAppBean.CouponListBeanX couponItem) {
        ImageView select_img = helper.itemView.findViewById(R.id.cb_select);
        TextView name_tv = helper.itemView.findViewById(R.id.tv_name);
        name_tv.setText(couponItem.getCoupon_name());
        TextView price_tv = helper.itemView.findViewById(R.id.tv_discounted_price);
        // A coupon_id of −2 gives a grey row with no checkbox and shows getMoney as is; −1 shows
        // the checkbox but no price. Any other id is a normal coupon, shown with a red amount.
        if (couponItem.getCoupon_id() == -2) {
            select_img.setVisibility(View.INVISIBLE);
            price_tv.setVisibility(View.VISIBLE);
            name_tv.setTextColor(mContext.getResources().getColor(R.color.color_8C8C8C));
            price_tv.setText(couponItem.getMoney());
            price_tv.setTextColor(mContext.getResources().getColor(R.color.color_8C8C8C));

        } else if (couponItem.getCoupon_id() == -1) {
            name_tv.setTextColor(mContext.getResources().getColor(R.color.black28));
            price_tv.setVisibility(View.INVISIBLE);
            select_img.setVisibility(View.VISIBLE);
        } else {
            select_img.setVisibility(View.VISIBLE);
            price_tv.setVisibility(View.VISIBLE);
            name_tv.setTextColor(mContext.getResources().getColor(R.color.black28));
            price_tv.setTextColor(mContext.getResources().getColor(R.color.redff2d52));
            String type = couponItem.getType();
            // "reward" and unknown types show the same minus amount. "discount" parses the
            // discount text as a float and shows one decimal, e.g. "8.50" becomes "8.5" and "9.0"
            // becomes "9"; a null or non-numeric value makes parseFloat throw.
            if ("reward".equals(type)) {
                price_tv.setText("-" + mContext.getString(R.string.goods_product_money, "" + couponItem.getMoney()));
            } else if ("discount".equals(type)) {
                NumberFormat formatter = new DecimalFormat("#.#");
                price_tv.setText(mContext.getString(R.string.goods_juan_zhe, formatter.format(Float.parseFloat(couponItem.getDiscount()))));
            } else {
                price_tv.setText("-" + mContext.getString(R.string.goods_product_money, "" + couponItem.getMoney()));
            }
        }


        // The icon is set even on −2 rows, where it stays invisible.
        if (couponItem.isClick()) {
            select_img.setImageResource(R.mipmap.icon_confirm_order_select);
        } else {
            select_img.setImageResource(R.mipmap.icon_confirm_not_select);

        }

    }
}
