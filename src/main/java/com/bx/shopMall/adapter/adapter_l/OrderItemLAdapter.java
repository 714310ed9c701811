/*
 * Builds one order row per shop order, with the shop name, a nested list of the order's goods, a
 * status label and up to four action views whose text, colour, visibility and tag are chosen by
 * order_status. On each bind, convert creates a new OrderItemItemLAdapter for the goods and wires
 * two listeners on it: one opens a goods detail screen and the other opens the payment information
 * screen. It then resets every action view to a baseline and lets the status switch override only
 * what differs. Clicks on the four row views are left to the adapter's item-child click listener.
 */
package com.bx.shopMall.adapter.adapter_l;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.R;
import com.bx.shopMall.activity.activity_l.OrderPaymentInformationLActivity;
import com.bx.shopMall.entity.OrderTypeItemLBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Each row inflates all_order_item, which contains the nested goods RecyclerView.
 */
public class OrderItemLAdapter extends BaseQuickAdapter<OrderTypeItemLBean.ListBean, BaseViewHolder> {

    /**
     * Action codes written into the tags of tv_evaluation and tv_confirm_receipt during binding;
     * the same button gets a different code depending on order status and refund state.
     */
    public static final int TYPE_MODIFY_ADDRESS = 1;
    public static final int TYPE_RETURN_REFUND = 2;
    public static final int TYPE_REFUND_IN_PROGRESS = 3;
    public static final int TYPE_EVALUATE = 4;
    public static final int TYPE_GO_PAY = 5;
    public static final int TYPE_TUI_KUAN = 6;
    public static final int TYPE_CONFIRM_MONEY = 7;
    public static final int TYPE_ZHUI_PIN=8;
    public OrderItemLAdapter() {
        super(R.layout.all_order_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderTypeItemLBean.ListBean item) {
        Context context = helper.itemView.getContext();
        RecyclerView recyclerView = helper.itemView.findViewById(R.id.recyclerView);
        TextView mTvViewlogistics = helper.itemView.findViewById(R.id.tv_view_logistics);
        TextView mTvEvaluation = helper.itemView.findViewById(R.id.tv_evaluation);
        TextView mTvConfirmReceipt = helper.itemView.findViewById(R.id.tv_confirm_receipt);
        TextView mShopType = helper.itemView.findViewById(R.id.tv_shop_type);
        TextView mTvLin = helper.itemView.findViewById(R.id.tv_lin);
        ImageView mImgDel = helper.itemView.findViewById(R.id.img_del);


        helper.setText(R.id.tv_shop_name, item.getSite_name());
        // order_status drives both the button layout below and the nested adapter, which receives
        // it through its constructor.
        int order_status = item.getOrder_status();
        // A fresh goods adapter and fresh listeners are created on every bind, so a recycled row
        // never keeps the previous order's goods or callbacks.
        OrderItemItemLAdapter goodsCenterItemAdapter = new OrderItemItemLAdapter(order_status);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(goodsCenterItemAdapter);
        goodsCenterItemAdapter.setNewData(item.getOrder_goods());

        goodsCenterItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                int id = view.getId();
                // Only the tv_confirm_receipt_t child of a goods line reacts here; it opens the
                // goods detail screen through an implicit action string and passes the sku_id of
                // the goods at position i.
                if (R.id.tv_confirm_receipt_t == id) {
                    Intent intent=new Intent("com.guaniu.live.ui.activity.MainGoodsDetailActivity");
                    intent.putExtra("sku_id",item.getOrder_goods().get(i).getSku_id());
                    mContext.startActivity(intent);
                }
            }
        });
        goodsCenterItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Tapping any goods line opens the payment information screen for the whole order;
                // orderPos tells that screen which goods line was tapped.
                Intent intent = new Intent(mContext, OrderPaymentInformationLActivity.class);
                intent.putExtra("orderId", item.getOrder_id());
                intent.putExtra("orderPos", i);
                mContext.startActivity(intent);
            }
        });

        // Reset every action view to a baseline before the switch, because rows are recycled and
        // any visibility, text, colour or tag not set here would carry over from the order shown
        // earlier in this view; tv_confirm_receipt's tag is not reset, only hidden.
        mTvEvaluation.setTag(TYPE_EVALUATE);
        mTvEvaluation.setText(R.string.goods_order_evaluate);
        mTvViewlogistics.setText(R.string.goods__order_look_wuliu);
        mShopType.setTextColor(context.getResources().getColor(R.color.color_8C8C8C));
        mTvEvaluation.setBackgroundResource(R.drawable.background_eaeaea_r17_frame);
        mTvEvaluation.setTextColor(context.getResources().getColor(R.color.color_8C8C8C));
        mTvEvaluation.setVisibility(View.VISIBLE);
        mTvConfirmReceipt.setVisibility(View.GONE);
        mTvViewlogistics.setVisibility(View.VISIBLE);
        mImgDel.setVisibility(View.VISIBLE);
        mTvLin.setVisibility(View.VISIBLE);

        // Each case overrides only what differs from the baseline; for example, status 0 leaves
        // just a red no-pay label and the go-pay button, and hides logistics, evaluation, delete
        // and tv_lin.
        switch (order_status) {
            // A cancelled order keeps the delete icon and tv_lin from the baseline but hides both
            // action buttons.
            case -1:
                mTvViewlogistics.setVisibility(View.GONE);
                mTvEvaluation.setVisibility(View.GONE);
                mShopType.setText(R.string.goods_order_cancel);
                break;
            case 0:
                mShopType.setTextColor(context.getResources().getColor(R.color.color_FF2D52));
                mShopType.setText(R.string.goods_order_no_pay);
                mTvConfirmReceipt.setTag(TYPE_GO_PAY);
                mTvConfirmReceipt.setText(R.string.goods_order_go_pay);
                mTvConfirmReceipt.setVisibility(View.VISIBLE);
                mTvViewlogistics.setVisibility(View.GONE);
                mTvEvaluation.setVisibility(View.GONE);
                mImgDel.setVisibility(View.GONE);
                mTvLin.setVisibility(View.GONE);
                break;
            // Statuses 1 and 2 share one layout with refund on tv_confirm_receipt and modify
            // address on tv_evaluation.
            case 1:
            case 2:
                mShopType.setTextColor(context.getResources().getColor(R.color.color_8C8C8C));
                mShopType.setText(R.string.goods_order_dai_fahuo);
                // The refund state is checked only when the order holds exactly one goods; with
                // several goods the row always offers refund and modify address whatever their
                // refund_status.
                if (item.getOrder_goods().size() == 1) {
                    // A refund_status of 0 or less counts as no refund started; for example, 0
                    // shows refund and modify address, while 1 swaps refund for refund-in-progress
                    // and hides the address button, although its text and tag are still set.
                    if (item.getOrder_goods().get(0).getRefund_status() <= 0) {
                        mTvConfirmReceipt.setTag(TYPE_TUI_KUAN);
                        mTvConfirmReceipt.setText(R.string.goods_order_tuikuan);
                        mTvEvaluation.setText(R.string.goods_order_modify_address);
                        mTvEvaluation.setTag(TYPE_MODIFY_ADDRESS);
                    } else {
                        mTvConfirmReceipt.setTag(TYPE_REFUND_IN_PROGRESS);
                        mTvConfirmReceipt.setText(R.string.goods_order_refund_in_progress);
                        mTvEvaluation.setVisibility(View.GONE);
                        mTvEvaluation.setText(R.string.goods_order_modify_address);
                        mTvEvaluation.setTag(TYPE_MODIFY_ADDRESS);
                    }
                } else {
                    mTvConfirmReceipt.setTag(TYPE_TUI_KUAN);
                    mTvConfirmReceipt.setText(R.string.goods_order_tuikuan);
                    mTvEvaluation.setText(R.string.goods_order_modify_address);
                    mTvEvaluation.setTag(TYPE_MODIFY_ADDRESS);
                }
                mTvConfirmReceipt.setVisibility(View.VISIBLE);
                mTvViewlogistics.setVisibility(View.GONE);
                mImgDel.setVisibility(View.GONE);
                mTvLin.setVisibility(View.GONE);
                break;
            // Status 3 uses tv_confirm_receipt for TYPE_CONFIRM_MONEY and turns tv_evaluation into
            // the refund action; logistics stays visible from the baseline.
            case 3:
                mShopType.setTextColor(context.getResources().getColor(R.color.color_FF2D52));
                mShopType.setText(R.string.goods_order_dai_shouhuo);
                mTvConfirmReceipt.setText(R.string.goods_order_confirm_huo);
                mTvConfirmReceipt.setTag(TYPE_CONFIRM_MONEY);
                if (item.getOrder_goods().size() == 1) {
                    if (item.getOrder_goods().get(0).getRefund_status() <= 0) {
                        mTvEvaluation.setTag(TYPE_RETURN_REFUND);
                        mTvEvaluation.setText(R.string.goods_order_return_refund);
                        mTvConfirmReceipt.setVisibility(View.VISIBLE);

                    } else {
                        mTvEvaluation.setTag(TYPE_REFUND_IN_PROGRESS);
                        mTvEvaluation.setText(R.string.goods_order_refund_in_progress);
                        mTvConfirmReceipt.setVisibility(View.GONE);

                    }
                } else {
                    // In this multi-goods branch tv_confirm_receipt is never made visible, so it
                    // stays GONE from the baseline.
                    mTvEvaluation.setTag(TYPE_RETURN_REFUND);
                    mTvEvaluation.setText(R.string.goods_order_return_refund);
                }

                mImgDel.setVisibility(View.GONE);
                mTvLin.setVisibility(View.GONE);
                break;
            // Status 4 keeps the baseline evaluate button and logistics, and hides only confirm,
            // delete and tv_lin.
            case 4:
                mShopType.setTextColor(context.getResources().getColor(R.color.color_FF2D52));
                mShopType.setText(R.string.goods_order_yi_shouhuo);
                mTvConfirmReceipt.setVisibility(View.GONE);
                mImgDel.setVisibility(View.GONE);
                mTvLin.setVisibility(View.GONE);
                break;
            // Status 10 moves the evaluate action onto tv_confirm_receipt; an evaluate_status of 1
            // turns it into goods_zhuipin with TYPE_ZHUI_PIN, 2 hides it, and any other value
            // keeps plain evaluate.
            case 10:
                mShopType.setTextColor(context.getResources().getColor(R.color.color_8C8C8C));
                mShopType.setText(R.string.goods_order_end);
                mTvEvaluation.setVisibility(View.GONE);
                mTvConfirmReceipt.setText(R.string.goods_order_evaluate);
                mTvConfirmReceipt.setTag(TYPE_EVALUATE);
                mTvConfirmReceipt.setVisibility(View.VISIBLE);
                if(item.getEvaluate_status()==1){
                    mTvConfirmReceipt.setText(R.string.goods_zhuipin);
                    mTvConfirmReceipt.setTag(TYPE_ZHUI_PIN);
                }else if (item.getEvaluate_status()==2){
                    mTvConfirmReceipt.setVisibility(View.GONE);
                }
                break;
            // Any unlisted status, such as 5, shows the unknown label with only the delete icon
            // and tv_lin.
            default:
                mShopType.setText(R.string.goods_order_unknown);
                mImgDel.setVisibility(View.VISIBLE);
                mTvLin.setVisibility(View.VISIBLE);
                mTvViewlogistics.setVisibility(View.GONE);
                mTvEvaluation.setVisibility(View.GONE);
                mTvConfirmReceipt.setVisibility(View.GONE);
                break;
        }

        // Taps on these four views are routed to the adapter's item-child click listener, and the
        // tags set above travel with the clicked view.
        helper.addOnClickListener(R.id.tv_view_logistics);
        helper.addOnClickListener(R.id.tv_evaluation);
        helper.addOnClickListener(R.id.tv_confirm_receipt);
        helper.addOnClickListener(R.id.img_del);


    }

}
