/*
 * Renders each anchor-impression tag as a chip showing its name. A small marker appears when the
 * anchor picked the tag, and the chip is coloured when the user picked it or grey otherwise.
 */
package com.lorranor.live.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.AnchorImpressionBean;
import com.lorranor.live.ui.adapter.base.BaseAppQuickAdapter;
import com.lorranor.live.utils.ShapeUtil;

import java.util.List;

/**
 * 主播印象标签
 */
public class AncherLabelAdapter extends BaseAppQuickAdapter<AnchorImpressionBean.AnchorImpression, BaseViewHolder> {

    public AncherLabelAdapter(List<AnchorImpressionBean.AnchorImpression> data) {
        super(R.layout.item_anchor_label, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, AnchorImpressionBean.AnchorImpression item) {
        helper.setText(R.id.tv_label, item.getName());
        TextView tv_anchor_label = helper.getView(R.id.tv_anchor_label);
        TextView tv_label = helper.getView(R.id.tv_label);
        // Both branches set visibility, so a recycled row never keeps the previous item's marker.
        if(item.getAnchor_select()==1){
            tv_anchor_label.setVisibility(View.VISIBLE);

        }else{
            tv_anchor_label.setVisibility(View.GONE);

        }
        // A selected tag gets a shape filled with the item's own colour and white text. Any value
        // other than 1 falls back to the grey drawable and grey text.
        if(item.getUser_select()==1){
            tv_label.setBackground(ShapeUtil.getShape(mContext,item.getColor()));
            tv_label.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        }else{
            tv_label.setBackgroundResource(R.drawable.bg_i_know_light_style);
            tv_label.setTextColor(Color.parseColor("#8C8C8C"));

        }
    }
}
