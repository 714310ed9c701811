/*
 * Reuses the member row layout for muted members. It hides the remove button, shows an unmute
 * button, and fills the avatar, the nickname and a 禁言时间 label placed before the member's time
 * text. Unmute taps reach the adapter's child click listener.
 */
package com.lorranor.live.ui.dynamic.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.ui.live.entity.MemberBean;
import com.lorranor.live.utils.GlideUtil;

public class MuteMemberAdapter extends BaseQuickAdapter<MemberBean.DataBean, BaseViewHolder> {
    private Context context;
    public MuteMemberAdapter(Context activity) {
        super(R.layout.view_member_mangement_item);
        context = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberBean.DataBean item) {
        helper.setVisible(R.id.iv_remove_attention, false);
        helper.setVisible(R.id.tx_unmute, true);
        ImageView ivIcon = helper.itemView.findViewById(R.id.iv_icon);
        GlideUtil.getInstance().loadRound(context,item.getUmsg().getAvatar(),ivIcon);
        // setText returns the helper, so both texts are set in one chained call.
        helper.setText(R.id.tv_name, item.getUmsg().getNickname()).setText(R.id.tv_time, "禁言时间："+item.getUmsg().getDifftime());
        helper.addOnClickListener(R.id.tx_unmute);
    }
}
