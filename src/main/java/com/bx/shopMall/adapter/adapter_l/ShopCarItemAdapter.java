/*
 * Binds one line of the shopping cart: truncated title, editable quantity, discount price, an
 * introduction badge, a spec summary parsed from JSON, image, selection icon and separators. The
 * quantity EditText gets a fresh TextWatcher on each bind, and the watcher is kept in the view's
 * tag so it can be detached before the text is reset for another item. Each accepted edit is
 * clamped against min_buy, max_buy and stock, then posted on the default EventBus as a
 * ChangedNumCallback MessageEvent carrying the cart_id and the new number. Taps on select, plus,
 * minus and the info area go to the adapter's item-child click listener.
 */
package com.bx.shopMall.adapter.adapter_l;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bx.shopMall.R;
import com.bx.shopMall.bean.ShopPriceEvenBean;
import com.bx.shopMall.bean.ShoppCarBean;
import com.bx.shopMall.model.GoodsSkuModel;
import com.lorranor.live.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopCarItemAdapter extends BaseQuickAdapter<ShoppCarBean, BaseViewHolder> {
    public ShopCarItemAdapter() {
        super(R.layout.shopping_car_item_item_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppCarBean item) {
        Context context = helper.itemView.getContext();
        ImageView imageView = helper.itemView.findViewById(R.id.img_avatar);
        ImageView mImgSelect = helper.itemView.findViewById(R.id.img_select);
        TextView mTvTitle = helper.itemView.findViewById(R.id.tv_goods_title);
        EditText mTvNum = helper.itemView.findViewById(R.id.tv_goods_num);
        TextView mTvSize = helper.itemView.findViewById(R.id.tv_goods_size);
        TextView mTvSpike = helper.itemView.findViewById(R.id.tv_spike);
        TextView mLin = helper.itemView.findViewById(R.id.tv_lin);
        View viewTop = helper.itemView.findViewById(R.id.view_top);
        String goods_name = item.getSku_name();
        if (goods_name != null) {
            // Titles longer than 22 characters are cut to the first 22 plus an ellipsis.
            if (goods_name.length() > 22) {
                mTvTitle.setText(goods_name.substring(0, 22) + "...");//内容大于22时
            } else {
                mTvTitle.setText(goods_name);//内容小于22时
            }
        }
        // Detach the watcher from the previous bind before setText; otherwise loading this item's
        // quantity would fire the old watcher and post a change for the wrong cart_id.
        Object tag = mTvNum.getTag();
        if (tag instanceof TextWatcher) {
            mTvNum.removeTextChangedListener((TextWatcher) tag);
        }
        mTvNum.setText(item.getNum() + "");
        // Puts the cursor after the last digit of the loaded number.
        mTvNum.setSelection((item.getNum() + "").length());
        helper.setText(R.id.tv_num, item.getDiscount_price());
        if (!(item.getIntroduction().equals(""))) {
            mTvSpike.setVisibility(View.VISIBLE);
            String simple_introduction = item.getIntroduction();
            if (simple_introduction.length() > 16) {
                mTvSpike.setText(simple_introduction.substring(0, 10) + "..." );//内容大于16时
            } else {
                mTvSpike.setText(simple_introduction);//内容小于16时
            }
        } else {
            // With neither an introduction nor a spec, INVISIBLE rather than GONE keeps the
            // badge's space in the layout.
            mTvSpike.setVisibility(View.GONE);
            if ((item.getSku_spec_format().equals(""))) {
                mTvSpike.setVisibility(View.INVISIBLE);
            }
        }
        if (!(item.getSku_spec_format().equals(""))) {
            // Spec values are joined with '/' and the trailing separator is dropped, so values Red
            // and XL give Red/XL.
            Gson gson = new Gson();
            List<GoodsSkuModel.GoodsSkuValueModel> slider_imageMode = gson.fromJson(item.getSku_spec_format(), new TypeToken<List<GoodsSkuModel.GoodsSkuValueModel>>() {
            }.getType());
            // An empty parsed list hides tv_size.
            if (slider_imageMode.size() > 0) {
                mTvSize.setVisibility(View.VISIBLE);
                String data = "";
                for (int i = 0; i < slider_imageMode.size(); i++) {
                    data = data + slider_imageMode.get(i).getSpec_value_name() + "/";
                }
                mTvSize.setText(data.substring(0, data.length() - 1));
            } else {
                mTvSize.setVisibility(View.GONE);
            }
        } else {
            mTvSize.setVisibility(View.GONE);
        }

        mLin.setVisibility(View.VISIBLE);
        viewTop.setVisibility(View.VISIBLE);
        // The first row hides its top spacer, and the last row hides its divider while keeping its
        // space; both are reset to visible first because views are recycled.
        if (helper.getAdapterPosition() == 0) {
            viewTop.setVisibility(View.GONE);
        }
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            mLin.setVisibility(View.INVISIBLE);
        }
        GlideUtil.getInstance().loadWebpDefaultCorner(context, item.getSku_image(), imageView);
        if (item.isSelect()) {
            mImgSelect.setImageResource(R.mipmap.icon_cart_shop_not);
        } else {
            mImgSelect.setImageResource(R.mipmap.icon_cart_shop_select);

        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads the field itself; an empty field only shows a toast and posts nothing.
                String text = mTvNum.getText().toString();
                //获取输入框输入的数字  为空时就弹 toast
                if (text.length() == 0) {
                    ToastUtils.showShort(R.string.toast_please_input_buy_num);
                } else {
                    //使用 parseInt 方法把 string 类型转换成 int 类型
                    int cNum = Integer.parseInt(text);
                    int maxNum = item.getMax_buy();
                    int stock = item.getStock();
                    //int类型的限购数量
                    int limitNum = item.getMin_buy();
                    // When min_buy and max_buy are both 0, only stock limits the number; for
                    // example, with stock 10 a typed 15 becomes 10.
                    if (limitNum == 0 && maxNum == 0) {
                        //限购数量为 0 时  最大数量为0 代表无最大限购数量
                        if (cNum > stock) {
                            mTvNum.setText(stock + "");
                        }
                    } else {
                        // Below min_buy the number rises to min_buy if stock covers it; otherwise
                        // a toast shows and the cart's stored num is restored.
                        if (cNum < limitNum) {
                            if (limitNum <= stock) {
                                mTvNum.setText(limitNum + "");
                            } else {
                                ToastUtils.showShort(mContext.getString(R.string.toast_product_stock_num_less, stock + ""));
                                mTvNum.setText(item.getNum() + "");
                            }
                        } else if (maxNum > 0 && cNum > maxNum) {
                            if (maxNum <= stock) {
                                mTvNum.setText(maxNum + "");
                            } else {
                                ToastUtils.showShort(mContext.getString(R.string.toast_product_stock_num_less, stock + ""));
                                mTvNum.setText(item.getNum() + "");
                            }
                        } else if (cNum > stock) {
                            mTvNum.setText(item.getNum() + "");
                            ToastUtils.showShort(mContext.getString(R.string.toast_product_stock_num_less, stock + ""));
                        }
                    }
                    //数量等于 0 的时候 设置最小值为 1
                    if (cNum == 0) {
                        mTvNum.setText("1");
                    }
                    mTvNum.setSelection(mTvNum.getText().toString().length());

                    // Each setText above re-enters afterTextChanged while this watcher is
                    // attached, so the corrected value is checked and posted by the nested call
                    // before this outer call reads the final text and posts it too.
                    int num = Integer.valueOf(mTvNum.getText().toString()).intValue();

                    ShopPriceEvenBean shopPriceEvenBean = new ShopPriceEvenBean();
                    shopPriceEvenBean.setType("ChangedNum");
                    shopPriceEvenBean.setCart_id(item.getCart_id());
                    shopPriceEvenBean.setNum(num);
                    EventBus.getDefault().post(new MessageEvent("ChangedNumCallback", shopPriceEvenBean));
                }
            }
        };
        mTvNum.addTextChangedListener(watcher);
        // Kept in the tag so the next bind of this view can detach it.
        mTvNum.setTag(watcher);
        // Quantity buttons, selection and the info area are handled by the adapter's item-child
        // click listener, not here.
        helper.addOnClickListener(R.id.img_select);
        helper.addOnClickListener(R.id.tv_add);
        helper.addOnClickListener(R.id.tv_less);
        helper.addOnClickListener(R.id.view_info);
    }


}
