/*
 * Shows each city of a CityChooseResponse as one row, writing its name into tv_city. The adapter
 * starts with no items, so the caller must supply the data later.
 */
package com.lorranor.live.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.CityChooseResponse;

public class CityListAdapter extends BaseQuickAdapter<CityChooseResponse.CityBean, BaseViewHolder> {

    private Context context;

    public CityListAdapter() {
        super(R.layout.adapter_province_city_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityChooseResponse.CityBean item) {
        context = helper.itemView.getContext();
        helper.setText(R.id.tv_city, item.getCityname());
    }
}
