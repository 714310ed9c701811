/*
 * Lists report reasons, each with a name and a selection mark. The chosen mark goes to the row
 * whose data index equals mPosition. The adapter never changes mPosition or refreshes itself, so
 * the caller sets it and then notifies a change.
 */
package com.bx.shopMall.adapter;

import android.widget.ImageView;

import com.bx.shopMall.R;
import com.bx.shopMall.bean.ReportTypeModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/** The report reasons: each reason's name, the one at mPosition marked as chosen. */
public class ReportAdapter extends BaseQuickAdapter<ReportTypeModel, BaseViewHolder> {
    /** The chosen row; -1 while none is. */
    public int mPosition = -1;

    public ReportAdapter(int layoutResId, List<ReportTypeModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportTypeModel item) {
        helper.setText(R.id.tv_name, item.getName());
        ImageView imgSelect = helper.getView(R.id.img_select);
        // Header rows are subtracted so the row's index matches mPosition as a data index. With
        // one header, adapter position 3 is data index 2.
        boolean chosen = helper.getAdapterPosition() - getHeaderLayoutCount() == mPosition;
        imgSelect.setImageResource(chosen ? R.mipmap.icon_confirm_order_select : R.mipmap.icon_confirm_not_select);
    }
}
