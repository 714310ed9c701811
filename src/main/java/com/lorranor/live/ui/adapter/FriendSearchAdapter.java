/*
 * Binds each user search result to a row with avatar, nickname, signature, gender and level icons,
 * and badge icons. The manager button reads cancel or set depending on is_manage, and taps on it
 * go to the adapter's child-click callback so the screen can change the user's role.
 */
package com.lorranor.live.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.SearchUser;
import com.lorranor.live.ui.adapter.base.BaseAppQuickAdapter;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.LiveUtils;

import java.util.List;

/**
 * 搜索适配器
 */

public class FriendSearchAdapter extends BaseAppQuickAdapter<SearchUser.DataBean, BaseViewHolder> {
    public FriendSearchAdapter(List<SearchUser.DataBean> data) {
        super(R.layout.adapter_search_user_manager, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchUser.DataBean item) {
        ImageView headerIv = helper.getView(R.id.iv_header);
        GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), headerIv);
        // is_manage "1" shows the cancel-manager text and anything else the set-manager text. Each
        // badge is visible only when its flag is exactly "1". The level is concatenated onto an
        // empty string so getLevelRes receives a String.
        helper.setText(R.id.username, item.getNickname())
                .setText(R.id.tv_masterManager, TextUtils.equals(item.getIs_manage(), "1") ? mContext.getString(R.string.cancel_manger) :
                        mContext.getString(R.string.set_manager))
                .setText(R.id.tvAttentionNum, item.getSign())
                .setImageResource(R.id.sex_iv, LiveUtils.getSexRes(item.getGender()))
                .setImageResource(R.id.iv_level, LiveUtils.getLevelRes("" + item.getLevel()))
                .setGone(R.id.vip_iv, TextUtils.equals("1", item.getVip_status()))
                .setGone(R.id.verify_iv, TextUtils.equals("1", item.getVerified()))
                .setGone(R.id.creation_iv, TextUtils.equals("1", item.getIs_creation()));
        // Only the manager button is registered, so taps elsewhere on the row reach just the
        // item-click callback.
        helper.addOnClickListener(R.id.tv_masterManager);
    }
}
