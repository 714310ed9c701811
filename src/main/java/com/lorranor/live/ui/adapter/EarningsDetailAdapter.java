/*
 * Renders each earnings record with its formatted time, whether it was clicked or obtained, a
 * coloured 呱牛 label with a matching left icon, and the amount.
 */
package com.lorranor.live.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.EarningsBean;
import com.star.baselibrary.util.TimeUtils;

import java.util.List;

/**
 * 收益详情（爬树详情）
 */
public class EarningsDetailAdapter extends BaseQuickAdapter<EarningsBean, BaseViewHolder> {
    public EarningsDetailAdapter(List<EarningsBean> data) {
        super(R.layout.item_climb, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EarningsBean item) {
        helper.setText(R.id.tvTime,TimeUtils.getStrTimeMDHM(item.getCreate_time(),true));
        // has_click 1 shows 点击; any other value shows 获得.
        helper.setText(R.id.tvHasClick,item.getHas_click()==1?"点击 ":"获得");
        String colorType = item.getColor_type();
        // blue, cyan, green, yellow, orange and red each map to their own label. Anything else,
        // null included, falls through to 紫色呱牛, which matches the purple icon chosen below.
        helper.setText(R.id.tvColorType,TextUtils.equals("blue",colorType)?"蓝色呱牛": TextUtils.equals("cyan",colorType)?"青色呱牛": TextUtils.equals("green",colorType)?"绿色呱牛": TextUtils.equals("yellow",colorType)?"黄色呱牛":
                TextUtils.equals("orange",colorType)?"橙色呱牛": TextUtils.equals("red",colorType)?"红色呱牛":"紫色呱牛");
        TextView textView = helper.getView(R.id.tvColorType);
        // Uses the same chain order as the label, so label and icon stay in step; a new colour
        // must be added to both chains.
        Drawable drawable = mContext.getResources().getDrawable(TextUtils.equals("blue",colorType)? R.mipmap.blue_gua:TextUtils.equals("cyan",colorType)? R.mipmap.cyan_gua:TextUtils.equals("green",colorType)? R.mipmap.green_gua:TextUtils.equals("yellow",colorType)? R.mipmap.yellow_gua:
                TextUtils.equals("orange",colorType)? R.mipmap.orange_gua:TextUtils.equals("red",colorType)? R.mipmap.red_gua:R.mipmap.purple_gua);

        // setCompoundDrawables draws nothing without bounds, so the drawable's minimum width and
        // height are set first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);//画在左边

        helper.setText(R.id.tvNum,item.getNum());
    }
}
