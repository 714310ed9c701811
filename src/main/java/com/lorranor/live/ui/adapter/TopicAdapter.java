/*
 * Shows topics with a round icon, title, participant count and description. A tick is visible on
 * selected topics. setSelection flips one topic's flag and rebinds only that row, so the tick
 * follows the model.
 */
package com.lorranor.live.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.bean.TopicBean;
import com.lorranor.live.utils.GlideUtil;

import java.util.List;

public class TopicAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> {

    /**
     * This is the same list handed to super, so toggling an item here changes the bound data.
     */
    private List<TopicBean> data;

    public TopicAdapter(List<TopicBean> data) {
        super(R.layout.layout_topic_item, data);
        this.data = data;
    }

    /**
     * Returns the new state, so the caller can react. For example, a topic that was unselected
     * returns true. pos must be a valid index.
     */
    public boolean setSelection(int pos) {
        TopicBean t = data.get(pos);
        t.setSelected(!t.isSelected());
        notifyItemChanged(pos);
        return t.isSelected();
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicBean item) {
        GlideUtil.getInstance().loadRound(helper.itemView.getContext(), item.getIcon(),
                (ImageView) helper.getView(R.id.iv_topic));

        // The count gets the suffix "参与", so 25 shows as "25参与".
        helper.setText(R.id.text_topicName, item.getTitle())
                .setText(R.id.text_joinNum, item.getParticipate_num() + "参与")
                .setText(R.id.text_desc, item.getDescr());

        helper.setVisible(R.id.iv_select, item.isSelected());
    }

}
