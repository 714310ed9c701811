/*
 * Binds one goods line of an order entry: name, quantity, real_goods_money and a rounded image.
 * The order status given at construction applies to every line of the adapter. It decides whether
 * the confirm-receipt button on each line is shown.
 */
package com.bx.shopMall.adapter.adapter_l;

import android.content.Context;
import android.widget.ImageView;

import com.bx.shopMall.R;
import com.bx.shopMall.entity.OrderTypeItemLBean;
import com.lorranor.live.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OrderItemItemLAdapter extends BaseQuickAdapter<OrderTypeItemLBean.ListBean.OrderGoodsBean, BaseViewHolder> {
    /**
     * Fixed at construction, so showing another status needs a new adapter.
     */
    private int status;

    public OrderItemItemLAdapter(int status) {
        super(R.layout.order_item_item);
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderTypeItemLBean.ListBean.OrderGoodsBean item) {
        Context context = helper.itemView.getContext();
        ImageView imgCommodity = helper.itemView.findViewById(R.id.img_commodity);

        helper.setText(R.id.tv_commodity_content, item.getSku_name() );
        helper.setText(R.id.tv_commodity_num, "x"+item.getNum());
        helper.setText(R.id.tv_amount, ""+item.getReal_goods_money() );

        // Passes 5 as the corner argument to the shared image helper.
        GlideUtil.getInstance().loadWebpCustomCorner(context, item.getSku_image(), imgCommodity,5);

        // The size text is hidden on every line, whatever the status.
        helper.setGone(R.id.tv_commodity_size, false);

        // Only status -1 and 4 show the confirm-receipt button; 0 to 3, 10 and any other value
        // hide it.
        switch (status) {
            case -1:
                helper.setGone(R.id.tv_confirm_receipt_t, true);
                break;
            case 0:
                helper.setGone(R.id.tv_confirm_receipt_t, false);
                break;
            case 1:
                helper.setGone(R.id.tv_confirm_receipt_t, false);
                helper.setGone(R.id.tv_confirm_receipt_t, false);
                break;
            case 2:
                helper.setGone(R.id.tv_confirm_receipt_t, false);
                break;
            case 3:
                helper.setGone(R.id.tv_confirm_receipt_t, false);
                break;
            case 4:
                helper.setGone(R.id.tv_confirm_receipt_t, true);
                break;
            case 10:
                helper.setGone(R.id.tv_confirm_receipt_t, false);
                break;
            default:
                helper.setGone(R.id.tv_confirm_receipt_t, false);
                break;
        }

        // Taps on the button go to the OnItemChildClickListener set on this adapter by its owner.
        helper.addOnClickListener(R.id.tv_confirm_receipt_t);
    }

}
