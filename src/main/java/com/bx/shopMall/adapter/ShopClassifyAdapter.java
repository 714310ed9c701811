/*
 * Binds shop category sections, each made of a title row and a GridView of child categories. Each
 * grid is backed by its own ShopClassifyGridViewAdapter, which carries the shop's site id.
 */
package com.bx.shopMall.adapter;

import android.widget.GridView;

import com.bx.shopMall.R;
import com.bx.shopMall.bean.ShopClassifyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShopClassifyAdapter extends BaseQuickAdapter<ShopClassifyBean, BaseViewHolder> {

    public ShopClassifyAdapter(int layoutResId, List<ShopClassifyBean> data) {
        super(layoutResId, data);
    }

    /**
     * This value is copied into each grid adapter at bind time. Call setSiteId before rows are
     * bound, or refresh the list afterwards, for the grids to see a new value.
     */
    int siteId = 0;

    @Override
    protected void convert(BaseViewHolder helper, ShopClassifyBean item) {
        helper.setText(R.id.titleTv, item.getCategory_name());
        // A new grid adapter is created on every bind.
        ShopClassifyGridViewAdapter adapter = new ShopClassifyGridViewAdapter(mContext, item.getChild_list(), R.layout.shop_classify_gird_view);
        GridView gridView = helper.getView(R.id.gridView);
        adapter.setSiteId(siteId);
        gridView.setAdapter(adapter);
        // Taps on the title row go to the base adapter's child click listener.
        helper.addOnClickListener(R.id.topRl);
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }
}
