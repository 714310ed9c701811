/*
 * Draws each express type of a shop in the shared dialog row. The choice is kept in each bean's
 * isClick() flag, and this adapter only turns that flag into the mark icon.
 */
package com.bx.shopMall.adapter.adapter_l;

import android.view.View;
import android.widget.ImageView;

import com.bx.shopMall.R;
import com.bx.shopMall.entity.ConfirmOrderInformationBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/** Rows of the delivery-method dialog on the confirm-order screen: the method's name and its mark. */
public class DeliveryMethodDialogLAdapter extends BaseQuickAdapter<ConfirmOrderInformationBean.ShopGoodsListAppBean.ExpressTypeBeanX, BaseViewHolder> {

    public DeliveryMethodDialogLAdapter() {
        super(R.layout.order_operation_dialog_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfirmOrderInformationBean.ShopGoodsListAppBean.ExpressTypeBeanX item) {
        helper.setText(R.id.tv_name, item.getName());
        // INVISIBLE, not GONE, hides the unused price cell while keeping its space in the row.
        helper.getView(R.id.tv_discounted_price).setVisibility(View.INVISIBLE);
        ImageView selectImg = helper.getView(R.id.cb_select);
        // The icon is set on every bind because a recycled row keeps the previous icon.
        selectImg.setImageResource(item.isClick() ? R.mipmap.icon_confirm_order_select : R.mipmap.icon_confirm_not_select);
    }
}
