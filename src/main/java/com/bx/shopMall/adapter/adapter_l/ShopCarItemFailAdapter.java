/*
 * Binds one line of the cart's invalid goods section. It uses the same title truncation, price,
 * introduction badge, spec summary and image loading as the editable cart row. The quantity is
 * shown as read-only text such as x2, and no click or text listeners are registered. Only the
 * bottom divider depends on position.
 */
package com.bx.shopMall.adapter.adapter_l;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bx.shopMall.R;
import com.bx.shopMall.bean.ShoppCarBean;
import com.bx.shopMall.model.GoodsSkuModel;
import com.lorranor.live.utils.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ShopCarItemFailAdapter extends BaseQuickAdapter<ShoppCarBean, BaseViewHolder> {
    public ShopCarItemFailAdapter() {
        super(R.layout.shopping_car_item_item_fail_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppCarBean item) {
        Context context = helper.itemView.getContext();
        ImageView imageView = helper.itemView.findViewById(R.id.img_avatar);
        TextView mTvTitle = helper.itemView.findViewById(R.id.tv_goods_title);
        TextView mTvNum = helper.itemView.findViewById(R.id.tv_goods_num);
        TextView mTvSize = helper.itemView.findViewById(R.id.tv_goods_size);
        TextView mTvSpike = helper.itemView.findViewById(R.id.tv_spike);
        TextView mLin = helper.itemView.findViewById(R.id.tv_lin);
        // Names over 22 characters show the first 22 plus an ellipsis; a null name leaves the
        // title as the recycled view last had it.
        String goods_name=item.getSku_name();
        if(goods_name!=null){
            if(goods_name.length()>22){
                mTvTitle.setText(goods_name.substring(0,22)+"...");//内容大于22时
            }else{
                mTvTitle.setText(goods_name);//内容小于22时
            }
        }
        // The quantity is plain text prefixed with x; for example, num 3 shows x3.
        mTvNum.setText("x" + item.getNum());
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
            // INVISIBLE when both the introduction and the spec are empty keeps the badge's space
            // in the layout.
            mTvSpike.setVisibility(View.GONE);
            if ((item.getSku_spec_format().equals(""))) {
                mTvSpike.setVisibility(View.INVISIBLE);
            }
        }

        // The spec format is parsed as a JSON list of spec values. If the list is empty, tv_size
        // is hidden.
        if (!(item.getSku_spec_format().equals(""))) {
            Gson gson = new Gson();
            List<GoodsSkuModel.GoodsSkuValueModel> slider_imageMode = gson.fromJson(item.getSku_spec_format(), new TypeToken<List<GoodsSkuModel.GoodsSkuValueModel>>() {
            }.getType());
            if (slider_imageMode.size() > 0) {
                mTvSize.setVisibility(View.VISIBLE);
                String data = "";
                for (int i = 0; i < slider_imageMode.size(); i++) {
                    // Values are joined with '/' and the last separator is removed, so Red and XL
                    // give Red/XL.
                    data = data + slider_imageMode.get(i).getSpec_value_name() +"/";
                }
                mTvSize.setText(data.substring(0, data.length() - 1));
            } else {
                mTvSize.setVisibility(View.GONE);
            }
        } else {
            mTvSize.setVisibility(View.GONE);
        }

        // The divider is reset to visible first because a recycled view may have been the last
        // row; the last row keeps its space but hides the divider.
        mLin.setVisibility(View.VISIBLE);
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            mLin.setVisibility(View.INVISIBLE);
        }
        GlideUtil.getInstance().loadWebpDefaultCorner(context, item.getSku_image(), imageView);
    }
}
