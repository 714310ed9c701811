/*
 * Fills the invited-friend rows: a round avatar, the nickname, and the join time in the slot the
 * layout calls sign. The message button of the shared layout is hidden.
 */
package com.lorranor.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.InviteFriendListResponse;
import com.lorranor.live.utils.GlideUtil;

import java.util.List;

/**
 * The friends I invited (Invite.getList): avatar, nickname and when they joined, in the rows of
 * the friend list.
 */
public class InviteFriendAdapter extends BaseQuickAdapter<InviteFriendListResponse, BaseViewHolder> {

    public InviteFriendAdapter(List<InviteFriendListResponse> data) {
        super(R.layout.adapter_contactfriendlist, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, InviteFriendListResponse item) {
        ImageView avatar = holder.getView(R.id.iv_header);
        GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), avatar);
        holder.setText(R.id.username, item.getNickname())
                .setText(R.id.sign, item.getCreate_time());
        // This layout also serves other contact lists; here no message can be sent, so the button
        // is hidden.
        holder.getView(R.id.ib_msg).setVisibility(View.GONE);
    }
}
