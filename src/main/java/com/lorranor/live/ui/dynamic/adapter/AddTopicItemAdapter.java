/*
 * Renders each topic entry of a group as one chip showing its topic name; AddTopicAdapter creates
 * one of these for every topic group row it binds.
 */
package com.lorranor.live.ui.dynamic.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.ui.live.entity.AddTopicBean;

public class AddTopicItemAdapter extends BaseQuickAdapter<AddTopicBean.DataBean, BaseViewHolder> {
    public AddTopicItemAdapter() {
        super(R.layout.view_item_add_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddTopicBean.DataBean item) {
        helper.setText(R.id.tv_add_topic,item.getTopic_name());
    }
}
