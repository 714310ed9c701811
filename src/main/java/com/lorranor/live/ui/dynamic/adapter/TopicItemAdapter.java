package com.lorranor.live.ui.dynamic.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.ui.live.entity.AddTopicBean;

/**
 * The topics found by a topic search, one row each with its name.
 */
public class TopicItemAdapter extends BaseQuickAdapter<AddTopicBean.DataBean, BaseViewHolder> {
    public TopicItemAdapter() {
        super(R.layout.item_topic_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddTopicBean.DataBean item) {
        helper.setText(R.id.tv_topic_name, "#" + item.getTopic_name());
    }
}
