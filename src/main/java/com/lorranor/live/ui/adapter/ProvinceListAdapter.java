/*
 * Lists provinces by name and colours each row from the item's isSelect flag, so a change of
 * selection needs the flag updated and the row rebound.
 */
package com.lorranor.live.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.CityChooseResponse;

public class ProvinceListAdapter extends BaseQuickAdapter<CityChooseResponse, BaseViewHolder> {

    private Context context;

    public ProvinceListAdapter() {
        super(R.layout.adapter_province_city_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, CityChooseResponse itemData) {
        context = holder.itemView.getContext();
        TextView tv_city = holder.itemView.findViewById(R.id.tv_city);
        tv_city.setText(itemData.getProvincename());
        // Both branches set a colour, which stops a recycled row from keeping the highlight of the
        // province it showed before.
        if(itemData.isSelect()){
            tv_city.setTextColor(Color.parseColor("#FF3065"));
        }else {
            tv_city.setTextColor(Color.parseColor("#282828"));
        }
    }
}
