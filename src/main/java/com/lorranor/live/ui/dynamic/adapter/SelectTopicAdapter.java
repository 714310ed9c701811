package com.lorranor.live.ui.dynamic.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.ui.live.entity.AddTopicBean;

/**
 * The topics chosen for a post, each a chip with its name and a close icon (img_close, a child
 * click that removes it).
 */
public class SelectTopicAdapter extends BaseQuickAdapter<AddTopicBean.DataBean, BaseViewHolder> {
    public SelectTopicAdapter() {
        super(R.layout.view_item_add_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddTopicBean.DataBean item) {
        helper.setText(R.id.tv_add_topic, item.getTopic_name());
        helper.addOnClickListener(R.id.img_close);
    }
}
