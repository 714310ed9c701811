package com.lorranor.live.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.bean.LiveChannelBean;
import com.lorranor.live.utils.GlideUtil;

import java.util.List;

/**
 * 频道 Adapter
 *
 */
public class ChannelListAdapter extends BaseQuickAdapter<LiveChannelBean, BaseViewHolder> {

    /**
     * The list passed in becomes the adapter's backing data.
     */
    public ChannelListAdapter(List<LiveChannelBean> list) {
        super(R.layout.item_live_channel, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LiveChannelBean item) {
        // Each field is written when it is non-empty. An empty icon, name or description clears
        // that view; clearing the icon also stops a load still running for the last channel.
        if (!TextUtils.isEmpty(item.getIcon())) {
            GlideUtil.getInstance().loadRound(mContext, item.getIcon(), (ImageView) helper.getView(R.id.rv_icon));
        } else {
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.rv_icon));
            helper.setImageDrawable(R.id.rv_icon, null);
        }
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_channel_type, item.getName());
        } else {
            helper.setText(R.id.tv_channel_type, "");
        }
        if (!TextUtils.isEmpty(item.getDescription())) {
            helper.setText(R.id.tv_channel_detail, item.getDescription());
        } else {
            helper.setText(R.id.tv_channel_detail, "");
        }
    }
}
