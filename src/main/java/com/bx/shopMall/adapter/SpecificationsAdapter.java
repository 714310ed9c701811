package com.bx.shopMall.adapter;

import com.bx.shopMall.R;
import com.bx.shopMall.model.GoodsSkuModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The spec groups of the goods-spec dialog: each group's name over its values as tags
 * (GoodsSKUAdapter). Tapping a value marks it as the group's choice and tells the listener the
 * group's and the value's positions.
 */
public class SpecificationsAdapter extends BaseQuickAdapter<GoodsSkuModel, BaseViewHolder> {

    public interface SpecificationsListener {
        void onClicked(int position);

        void onSelected(int pos, int subPos);
    }

    private SpecificationsListener specificationsListener;

    public SpecificationsAdapter() {
        super(R.layout.item_goods_spec_group);
    }

    public void setSpecificationsListener(SpecificationsListener specificationsListener) {
        this.specificationsListener = specificationsListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSkuModel item) {
        helper.setText(R.id.tvSpecName, item.getSpec_name());
        TagFlowLayout flowSku = helper.getView(R.id.flowSku);
        flowSku.setAdapter(new GoodsSKUAdapter(mContext, item.getValue()));
        flowSku.setOnTagClickListener((view, position, parent) -> {
            int pos = helper.getAdapterPosition() - getHeaderLayoutCount();
            item.setSelectIndex(position);
            if (specificationsListener != null) {
                specificationsListener.onClicked(pos);
                specificationsListener.onSelected(pos, position);
            }
            return true;
        });
    }
}
