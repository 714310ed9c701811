/*
 * Supplies one TextView tag per spec value to a flow layout, choosing its background and text
 * color from the value's own selected flag.
 */
package com.bx.shopMall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bx.shopMall.R;
import com.bx.shopMall.model.GoodsSkuModel;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class GoodsSKUAdapter extends TagAdapter<GoodsSkuModel.GoodsSkuValueModel> {
    private Context mContext;

    public GoodsSKUAdapter(Context context, List<GoodsSkuModel.GoodsSkuValueModel> list) {
        super(list);
        mContext = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, GoodsSkuModel.GoodsSkuValueModel model) {
        // A new view is inflated on every call. Because the styling reads model.isSelected(), the
        // tags have to be rebuilt after a flag changes for the colors to update.
        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_sku,
                parent, false);
        tv.setText(model.getSpec_value_name());
        if (model.isSelected()) {
            tv.setBackgroundResource(R.drawable.shape_sku_select);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            tv.setBackgroundResource(R.drawable.shape_sku_unselect);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.black28));
        }
        return tv;
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
    }
}
