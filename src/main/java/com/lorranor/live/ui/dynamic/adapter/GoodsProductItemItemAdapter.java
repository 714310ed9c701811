/*
 * Draws each spec value as a chip whose look follows its isSelected flag. Selected chips get the
 * select shape and white text; the rest get the unselect shape and dark text.
 */
package com.lorranor.live.ui.dynamic.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.ui.live.entity.GoodsSkuBean;

public class GoodsProductItemItemAdapter extends BaseQuickAdapter<GoodsSkuBean.GoodsSkuValueModel, BaseViewHolder> {
    public GoodsProductItemItemAdapter() {
        super(R.layout.item_item_new_specifications);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSkuBean.GoodsSkuValueModel item) {
        TextView tvName = helper.itemView.findViewById(R.id.tvName);
        helper.setText(R.id.tvName,item.getSpec_value_name());
        // Both branches set the background and the text colour, so a recycled chip never keeps the
        // previous value's style.
        if(item.isSelected()) {
            tvName.setBackgroundResource(R.drawable.shape_sku_select);
            tvName.setTextColor(Color.parseColor("#ffffff"));
        } else {
            tvName.setBackgroundResource(R.drawable.shape_sku_unselect);
            tvName.setTextColor(Color.parseColor("#282828"));
        }
    }
}
