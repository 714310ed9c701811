/*
 * Binds one shop section of an order-confirmation screen: shop name, discount total, coupon and
 * delivery rows, a nested goods list, a purchase-quantity field and a buyer note. Each bind builds
 * a new ConfirmOrderInformationItemLAdapter for the shop's goods and attaches new TextWatchers.
 * Before that, it removes the previous watchers kept in each EditText's tag, so a recycled view
 * never writes into another item. Quantity edits are clamped against limit_purchase_app and stock,
 * then written back into the item and its first goods line, kept in the adapter-wide goodsNum, and
 * reported through OnCallBackResult with the row position. editType records which field was edited
 * last.
 */
package com.bx.shopMall.adapter.adapter_l;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bx.shopMall.R;
import com.bx.shopMall.entity.ConfirmOrderInformationBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.star.baselibrary.util.ToastUtils;

import java.util.List;

public class ConfirmOrderInformationLAdapter extends BaseQuickAdapter<ConfirmOrderInformationBean.ShopGoodsListAppBean, BaseViewHolder> {
    private Activity activity;
    /**
     * Read at each bind, so setShowAddNum affects only rows bound after the call.
     */
    private boolean isShowAddNum = false;

    public ConfirmOrderInformationLAdapter(Activity activity,OnCallBackResult result) {
        super(R.layout.view_order_infomation_item);
        this.activity = activity;
        this.result = result;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfirmOrderInformationBean.ShopGoodsListAppBean item) {
        Context context = helper.itemView.getContext();
        RecyclerView rvItem = helper.itemView.findViewById(R.id.rv_item);
        ConstraintLayout clDeliveryInfo = helper.itemView.findViewById(R.id.cl_delivery_info);
        ConstraintLayout clPurchaseInfo = helper.itemView.findViewById(R.id.cl_purchase_info);
        EditText tv_goods_num = helper.itemView.findViewById(R.id.tv_goods_num);
        EditText etInputMess = helper.itemView.findViewById(R.id.et_input_mess);

        helper.setText(R.id.tv_shop_name, item.getSite_name());
        // The discount shown is coupon money plus promotion money. For example, 5.0 and 2.5 appear
        // as "-" followed by the money string formatted with 7.5.
        double couponMoney = item.getCoupon_money() + item.getPromotion_money();
        helper.setText(R.id.tv_shop_coupon_num, "-" + mContext.getString(R.string.goods_product_money, "" + couponMoney));
        // The coupon row is shown only when the shop has at least one coupon; a null or empty list
        // hides it.
        if (item.getCoupon_list() == null || item.getCoupon_list().size() == 0){
            helper.setGone(R.id.cl_shop_coupon, false);
        }else{
            helper.setGone(R.id.cl_shop_coupon, true);
        }
        // Removes the note watcher left on this recycled view before its text changes, so the
        // setText below cannot store text into the previous item.
        if(etInputMess.getTag() instanceof TextWatcher) {
            etInputMess.removeTextChangedListener((TextWatcher) etInputMess.getTag());
        }
        // A non-empty note is restored here; the note field is set again, unconditionally, further
        // down.
        if(!item.getUser_message().equals("")){
            etInputMess.setText(item.getUser_message());
        }
        // The quantity watcher below captures this new nested adapter to update its first goods
        // line.
        rvItem.setLayoutManager(new LinearLayoutManager(context));
        ConfirmOrderInformationItemLAdapter confirmOrder = new ConfirmOrderInformationItemLAdapter(activity);
        confirmOrder.setNewData(item.getGoods_list());
        rvItem.setAdapter(confirmOrder);
        confirmOrder.notifyDataSetChanged();

        // With no express config the delivery row is hidden. With a config but no description, the
        // row stays and its text is not changed.
        if (item.getExpress_config() != null) {
            if (item.getExpress_config().getConfig_desc() != null) {
                helper.setText(R.id.tv_free_shipping,  item.getExpress_config().getConfig_desc());
            }
        }else {
            clDeliveryInfo.setVisibility(View.GONE);
        }
        if (isShowAddNum){
            clPurchaseInfo.setVisibility(View.VISIBLE);
        }else {
            clPurchaseInfo.setVisibility(View.GONE);
        }
        // The old quantity watcher is removed before the text is set, so restoring the stored
        // count does not run the clamping logic.
        if(tv_goods_num.getTag() instanceof TextWatcher) {
            tv_goods_num.removeTextChangedListener((TextWatcher)tv_goods_num.getTag());
        }
        // The field shows 1 while the item's stored count is 0. The item itself keeps 0 until the
        // field is edited.
        if(item.getGoods_num()==0){
            helper.setText(R.id.tv_goods_num, "" + 1);//此处默认购买的数量为1，
        }else {
            helper.setText(R.id.tv_goods_num, item.getGoods_num() + "");
        }
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable ss) {
                // Marks the quantity field as last edited; the note watcher sets this back to 0.
                editType = 1;
                // Without a non-empty limit_purchase_app list, edits are not checked, stored or
                // reported.
                if(item.getLimit_purchase_app() != null){
                    List<ConfirmOrderInformationBean.ShopGoodsListAppBean.LimitPurchaseAppBeanXX> limitPurchaseApp = item.getLimit_purchase_app();
                    if (limitPurchaseApp.size() > 0) {
                        ConfirmOrderInformationBean.ShopGoodsListAppBean.LimitPurchaseAppBeanXX attrs = limitPurchaseApp.get(0);
                        int minValue = attrs.getMin_buy();
                        int maxValue = attrs.getMax_buy();
                        // Stock is read from the first goods line only, and stays 0 when there are
                        // no goods lines.
                        int productStock = 0;
                        if(item.getGoods_list() != null && item.getGoods_list().size() > 0){
                            productStock = item.getGoods_list().get(0).getStock();
                        }
                        String str = tv_goods_num.getText().toString();
                        if (str.length() == 0) {
                            //购买数量不可为空
                            ToastUtils.showShort(R.string.toast_please_input_buy_num);
                        } else {
                            int numValue = Integer.parseInt(str);
                            // When both limits are 0, only the stock cap applies. For example, 9
                            // with stock 6 becomes 6.
                            if(minValue == 0 && maxValue == 0){
                                if(numValue > productStock){
                                    tv_goods_num.setText("" + productStock);
                                }
                            }else{
                                // Each setText here re-enters this watcher with the corrected
                                // text. With min 2, max 10 and stock 6, typing 1 gives 2. Typing
                                // 8 or 12 is over stock, so the field reverts to goods_num and a
                                // toast shows. A max of 0 sets no upper limit.
                                if (numValue < minValue) {
                                    if(minValue <= productStock){
                                        tv_goods_num.setText("" + minValue);
                                    }else {
                                        //商品库存不足
                                        ToastUtils.showShort(mContext.getString(R.string.toast_product_stock_num_less, "" + productStock));
                                        tv_goods_num.setText("" + item.getGoods_num());
                                    }
                                } else if (maxValue > 0 && numValue > maxValue) {
                                    if(maxValue <= productStock){
                                        tv_goods_num.setText("" + maxValue);
                                    }else {
                                        //商品库存不足
                                        ToastUtils.showShort(mContext.getString(R.string.toast_product_stock_num_less, "" + productStock));
                                        tv_goods_num.setText("" + item.getGoods_num());
                                    }
                                } else if(numValue > productStock){
                                    tv_goods_num.setText("" + item.getGoods_num());
                                    //商品库存不足
                                    ToastUtils.showShort(mContext.getString(R.string.toast_product_stock_num_less, "" + productStock));
                                }
                            }
                            // A typed 0 becomes 1. The nested pass started by this setText handles
                            // the value 1 before this pass continues.
                            if(numValue == 0){
                                //最小为1
                                tv_goods_num.setText("1");
                            }
                            // Moves the cursor to the end. The field is then re-read, so the
                            // stored count is the corrected text, not the typed value.
                            tv_goods_num.setSelection(tv_goods_num.getText().toString().length());
                            // goodsNum is a single field for the whole adapter, so it holds the
                            // count of whichever row was edited last.
                            goodsNum = Integer.parseInt(tv_goods_num.getText().toString());
                            //购买数量改变要改变数据
                            item.setGoods_num(goodsNum);
                            // Only the first goods line of the shop gets the new count.
                            confirmOrder.getData().get(0).setNum(goodsNum);
                            confirmOrder.notifyDataSetChanged();
                            if (result != null) {
                                result.result(helper.getAdapterPosition(),goodsNum);//回调用于处理数据，从0开始；因此要注意数据的处理
                            }
                        }
                    }
                }
            }
        };
        // The watcher is kept in the tag so the next bind of this view can find and remove it.
        tv_goods_num.addTextChangedListener(textWatcher);
        tv_goods_num.setTag(textWatcher);

        if(etInputMess.getTag() instanceof TextWatcher) {
            etInputMess.removeTextChangedListener((TextWatcher) etInputMess.getTag());
        }
        // Runs after the old watcher is removed and before the new one is added, so restoring the
        // note writes nothing back.
        etInputMess.setText(item.getUser_message());//备注；
        TextWatcher textWatcher1 =new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the note stores an empty message.
                editType = 0;
                if(s.toString().equals("")){
                    item.setUser_message("");
                    return;
                }
                // Every change copies the full note into the item, and the next bind of this row
                // restores it from there.
                item.setUser_message(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        etInputMess.addTextChangedListener( textWatcher1);//备注
        etInputMess.setTag(textWatcher1);

        // These views report taps to the adapter's OnItemChildClickListener; this class itself
        // does nothing with taps on the less and add buttons.
        helper.addOnClickListener(R.id.cl_shop_coupon);
        helper.addOnClickListener(R.id.cl_delivery_info);
        helper.addOnClickListener(R.id.img_less);
        helper.addOnClickListener(R.id.img_add);
    }

    /**
     * Called after each accepted quantity edit. When it is null, the report is skipped.
     */
    OnCallBackResult result;

    /**
     * Lets the caller tell whether the note (0) or the quantity (1) was edited last.
     */
    public int getEditType() {
        return editType;
    }

    int editType = 0;//0是备注+1购买数量；判断，隐藏软件盘

    public interface OnCallBackResult {
        void result(int position,int goodsNum);//回调用于处理数据，从0开始；因此要注意数据的处理
    }

    public void setShowAddNum(boolean showAddNum) {
        isShowAddNum = showAddNum;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    /**
     * Overwrites the shared last-edited count without changing any item.
     */
    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    int goodsNum=1;
}
