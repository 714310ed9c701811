/*
 * Draws each reason in the shared dialog row. The choice is kept in each bean's isSelect() flag,
 * and this adapter only turns that flag into the mark icon.
 */
package com.bx.shopMall.adapter.adapter_l;

import android.view.View;
import android.widget.ImageView;

import com.bx.shopMall.R;
import com.bx.shopMall.bean.OrderCloseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/** Rows of the cancel / refund reason dialog: the reason and its select mark. */
public class OrderCloseDialogLAdapter extends BaseQuickAdapter<OrderCloseBean, BaseViewHolder> {

    public OrderCloseDialogLAdapter() {
        super(R.layout.order_operation_dialog_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderCloseBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // GONE drops the price cell from the layout entirely, where the delivery dialog only hides
        // it.
        helper.getView(R.id.tv_discounted_price).setVisibility(View.GONE);
        ImageView selectImg = helper.getView(R.id.cb_select);
        selectImg.setImageResource(item.isSelect() ? R.mipmap.icon_confirm_order_select : R.mipmap.icon_confirm_not_select);
    }
}
