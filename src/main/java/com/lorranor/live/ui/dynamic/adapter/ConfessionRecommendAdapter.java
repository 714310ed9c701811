/*
 * Shows recommended confessions as plain rows holding the confession text and the sender name,
 * with no images, click wiring or per-row state.
 */
package com.lorranor.live.ui.dynamic.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.ui.live.entity.ProfessClassfyListBean;

public class ConfessionRecommendAdapter extends BaseQuickAdapter<ProfessClassfyListBean.DataBean, BaseViewHolder> {
    public ConfessionRecommendAdapter() {
        super(R.layout.view_item_recommend);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfessClassfyListBean.DataBean item) {
        helper.setText(R.id.tx_content_profess,item.getContent());
        helper.setText(R.id.tx_name,item.getFromname());
    }
}
