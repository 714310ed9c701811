/*
 * Binds each friend to a row with avatar, nickname and signature. The message button is shown only
 * while the personal communication switch from AppInitDataUtil is on, and taps on it go to the
 * adapter's child-click callback.
 */
package com.lorranor.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.FansResponse;
import com.lorranor.live.utils.AppInitDataUtil;
import com.lorranor.live.utils.GlideUtil;

public class ContactFriendListAdapter extends BaseQuickAdapter<FansResponse, BaseViewHolder> {
    public ContactFriendListAdapter() {
        super(R.layout.adapter_contactfriendlist);
    }

    @Override
    protected void convert(BaseViewHolder holder, FansResponse item) {
        ImageView headerIv = holder.getView(R.id.iv_header);
        GlideUtil.getInstance().loadRound(mContext,item.getAvatar(),headerIv);
        holder.setText(R.id.username,item.getNickname())
                .setText(R.id.sign,item.getSign());

        // The switch is read on each bind, so a change shows only on rows bound afterwards, for
        // example after notifyDataSetChanged.
        holder.getView(R.id.ib_msg).setVisibility(AppInitDataUtil.Companion_2.getInstant().getPersonalCommunicationSwitch()?View.VISIBLE:View.GONE);

        holder.addOnClickListener(R.id.ib_msg);
        
    }

}
