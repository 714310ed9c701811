/*
 * Binds one goods line of an order's payment information view: name, quantity, amount, a rounded
 * image and an optional action button in tv_refund. Two setters configure that button:
 * getDetailSize stores a size that must be greater than 1 for the button to appear at all, and
 * setOrderStats stores the order status and redraws every row. A tap on the button is passed to
 * orderRefundListener as an id plus a type, where type 1 sends order_goods_id and type 0 sends
 * sku_id.
 */
package com.bx.shopMall.adapter.adapter_l;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bx.shopMall.R;
import com.bx.shopMall.entity.ContinuePayForOrderLBean;
import com.lorranor.live.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OrderPaymentInformationLAdapter extends BaseQuickAdapter<ContinuePayForOrderLBean.OrderGoodsBean, BaseViewHolder> {
    /**
     * Holds the value passed to getDetailSize, not a row position; a value of 1 or less hides
     * tv_refund on every row.
     */
    int position = 0;
    /**
     * Order status that chooses the tv_refund action for lines with no refund started.
     */
    int orderStats = 0;

    public OrderPaymentInformationLAdapter() {
        super(R.layout.view_order_infomation_item_item);
    }

    public void getDetailSize(int size) {
        this.position = size;
    }

    public void setOrderStats(int order) {
        this.orderStats = order;
        // Redraws all rows because every row's button depends on this value.
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, ContinuePayForOrderLBean.OrderGoodsBean item) {
        Context context = helper.itemView.getContext();
        ImageView imageView = helper.itemView.findViewById(R.id.img_shop_head);
        TextView mTvRefund = helper.getView(R.id.tv_refund);

        helper.setText(R.id.tv_product_name, item.getSku_name());
        helper.setText(R.id.tv_shop_num, "x" + item.getNum());
        helper.setText(R.id.tv_amount, item.getGoods_money() + "");
        helper.setGone(R.id.tv_size, false);
        int finalType = 0;
        if (position > 1) {
            // Any non-zero refund_status shows the refund-in-progress label whatever the order
            // status, and the click check below ignores taps on it.
            if (item.getRefund_status() != 0) {
                finalType = 1;
                mTvRefund.setVisibility(View.VISIBLE);
                mTvRefund.setText("退款中");
                mTvRefund.setBackgroundResource(R.drawable.background_8c8c8c_r20_frame);
                mTvRefund.setTextColor(mContext.getResources().getColor(R.color.color_8C8C8C));
            } else {
                // Example: with a size of 3, status 10 and refund_status 0, the line shows the
                // buy-again label with type 0, so a tap reports the sku_id.
                switch (orderStats) {
                    case -1:
                    case 10:
                        finalType = 0;
                        mTvRefund.setVisibility(View.VISIBLE);
                        mTvRefund.setText("再次购买");
                        mTvRefund.setBackgroundResource(R.drawable.background_ff2d52_r17_frame);
                        mTvRefund.setTextColor(mContext.getResources().getColor(R.color.color_FF2D52));
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        finalType = 1;
                        mTvRefund.setVisibility(View.VISIBLE);
                        mTvRefund.setText("退款");
                        mTvRefund.setBackgroundResource(R.drawable.background_8c8c8c_r20_frame);
                        mTvRefund.setTextColor(mContext.getResources().getColor(R.color.color_8C8C8C));
                        break;
                    // Unpaid and unlisted statuses hide the button but still set type 1.
                    case 0:
                    default:
                        finalType = 1;
                        mTvRefund.setVisibility(View.GONE);
                        break;
                }
            }
        } else {
            finalType = 1;
            mTvRefund.setVisibility(View.GONE);
        }

        GlideUtil.getInstance().loadWebpCustomCorner(context, item.getSku_image(), imageView, 5f);
        // Copied into an effectively final local so the anonymous listener can capture it.
        int finalType1 = finalType;
        mTvRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getRefund_status() != 0) {
                    return;
                }
                if (finalType1 == 1) {
                    // orderRefundListener must be set before a visible button is tapped, since it
                    // is called directly here.
                    orderRefundListener.orderRefundId(item.getOrder_goods_id(), finalType1);
                } else if (finalType1 == 0) {
                    orderRefundListener.orderRefundId(item.getSku_id(), finalType1);
                }
            }
        });
    }

    orderRefundListener orderRefundListener;

    public interface orderRefundListener {
        void orderRefundId(int id, int type);
    }

    public void setOrderRefundListener(orderRefundListener listener) {
        this.orderRefundListener = listener;

    }


}
