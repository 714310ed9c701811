/*
 * Renders one topic as a chip showing only its topic name; AddGrassAdapter creates one of these
 * for each category row and handles its clicks.
 */
package com.lorranor.live.thr.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.thr.entity.GrassTopicBean;

public class AddGrassItemAdapter extends BaseQuickAdapter<GrassTopicBean.ListDTO, BaseViewHolder> {

    public AddGrassItemAdapter() {
        super(R.layout.view_item_add_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, GrassTopicBean.ListDTO dataBean) {
        helper.setText(R.id.tv_add_topic, dataBean.getTopic_name());
    }
}
