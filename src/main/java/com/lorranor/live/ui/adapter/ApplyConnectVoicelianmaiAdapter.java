/*
 * Lists the same voice-link requests as ApplyConnectVoiceAdapter in the compact
 * item_apply_connect_voice_new row. It shows only avatar and nickname, with no sizing and no
 * badges.
 */
package com.lorranor.live.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.ApplyConnectVoice;
import com.lorranor.live.ui.adapter.base.BaseAppQuickAdapter;
import com.lorranor.live.utils.GlideUtil;

import java.util.List;

public class ApplyConnectVoicelianmaiAdapter extends BaseAppQuickAdapter<ApplyConnectVoice.ApplyConnect, BaseViewHolder> {

    public ApplyConnectVoicelianmaiAdapter(List<ApplyConnectVoice.ApplyConnect> data) {
        super(R.layout.item_apply_connect_voice_new, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ApplyConnectVoice.ApplyConnect item) {
        GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_header));
        helper.setText(R.id.tv_user_nick, item.getNickname());
        // Only accept and the avatar are registered as clickable here, so a listener sees no
        // refuse clicks from this adapter.
        helper.addOnClickListener(R.id.tv_accept);
        helper.addOnClickListener(R.id.iv_header);
    }
}
