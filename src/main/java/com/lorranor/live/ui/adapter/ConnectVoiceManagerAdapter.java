/*
 * Binds each pending voice-link request to a row with avatar, nickname, gender icon and level
 * icon. Taps on the hang-up button and on the avatar are registered as child clicks, so the
 * hosting screen handles them through the adapter's child-click callback rather than inside this
 * class.
 */
package com.lorranor.live.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.ApplyConnectVoice;
import com.lorranor.live.ui.adapter.base.BaseAppQuickAdapter;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.LiveUtils;

import java.util.List;

/**
 * 连麦管理
 */
public class ConnectVoiceManagerAdapter extends BaseAppQuickAdapter<ApplyConnectVoice.ApplyConnect, BaseViewHolder> {
    public ConnectVoiceManagerAdapter(List<ApplyConnectVoice.ApplyConnect> data) {
        super(R.layout.item_connect_voice_manager, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyConnectVoice.ApplyConnect item) {

        GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_header));
        ((TextView) helper.getView(R.id.tv_user_nick)).setText(item.getNickname());
        ImageView imageView = helper.getView(R.id.gender_iv);
        String gender = item.getGender();
        // Gender is compared as a string. "1" picks the male icon and "2" the female icon. Any
        // other value, null included, falls back to the unknown icon, and putting the literal
        // first keeps a null gender from throwing.
        if ("1".equals(gender)) {
            imageView.setImageResource(R.mipmap.male);
        } else if ("2".equals(gender)) {
            imageView.setImageResource(R.mipmap.female);
        } else {
            imageView.setImageResource(R.mipmap.unkown);
        }
        ((ImageView) helper.getView(R.id.iv_user_level)).setImageResource(LiveUtils.getLevelRes(item.getLevel()));
        // Both ids must exist in item_connect_voice_manager, or the child-click registration has
        // no view to attach to.
        helper.addOnClickListener(R.id.tv_call_down);
        helper.addOnClickListener(R.id.iv_header);
    }
}
