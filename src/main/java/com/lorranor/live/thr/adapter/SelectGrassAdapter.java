/*
 * Lists topics by name, each with a visible close icon. The close icon is registered as a child
 * click, so BaseQuickAdapter passes its taps to the adapter's child click listener.
 */
package com.lorranor.live.thr.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.thr.entity.GrassTopicBean;

public class SelectGrassAdapter extends BaseQuickAdapter<GrassTopicBean.ListDTO, BaseViewHolder> {


    public SelectGrassAdapter() {
        super(R.layout.view_item_add_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, GrassTopicBean.ListDTO item) {

        // The close icon's id comes from the video player library's resource class.
        helper.setVisible(com.shuyu.gsyvideoplayer.R.id.img_close, true);
        helper.setText(R.id.tv_add_topic, item.getTopic_name());

        helper.addOnClickListener(com.shuyu.gsyvideoplayer.R.id.img_close);
    }
}
