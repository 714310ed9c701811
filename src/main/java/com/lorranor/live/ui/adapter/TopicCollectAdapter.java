/*
 * Shows collected topics in the same layout_topic_item layout used for topic picking. The icon
 * uses square default corners, the count gets the suffix "收藏", and the selection tick is always
 * hidden.
 */
package com.lorranor.live.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.bean.TopicCollectBean;
import com.lorranor.live.utils.GlideUtil;

import java.util.List;

public class TopicCollectAdapter extends BaseQuickAdapter<TopicCollectBean, BaseViewHolder> {

    private List<TopicCollectBean> data;

    public TopicCollectAdapter(List<TopicCollectBean> data) {
        super(R.layout.layout_topic_item, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicCollectBean item) {
        LinearLayout ll = (LinearLayout) helper.getView(R.id.ll);
        GlideUtil.getInstance().loadSquareDefaultCorner(helper.itemView.getContext(), item.getIcon(),
                (ImageView) helper.getView(R.id.iv_topic));

        helper.setText(R.id.text_topicName, item.getTitle())
                .setText(R.id.text_joinNum, item.getCollection_sum() + "收藏")
                .setText(R.id.text_desc, item.getDescr());

        // The shared layout's selection tick never shows for collected topics.
        helper.setVisible(R.id.iv_select, false);
    }

}
