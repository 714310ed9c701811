/*
 * Lists blocked users in the fans row layout. The follow button is relabelled as "remove from
 * blacklist" and its taps are reported as an item-child click.
 */
package com.lorranor.live.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.bean.BlacklistBean;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.LiveUtils;

import java.util.List;

public class BlackListAdapter extends BaseQuickAdapter<BlacklistBean, BaseViewHolder> {


    public BlackListAdapter(List<BlacklistBean> data) {
        super(R.layout.adapter_fans, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlacklistBean item) {
        Context context = helper.itemView.getContext();
        ImageView head = helper.getView(R.id.head_fans);
        GlideUtil.getInstance().loadRound(context, item.getAvatar(), head);
        // setGone(id, true) shows a view and false hides it. The VIP icon is hidden when
        // vip_status is "0" or "2", and the verified icon when verified is "0". Any other value,
        // null included, shows them, because TextUtils.equals treats null as unequal to "0".
        helper.setText(R.id.username, item.getNickname())
                .setText(R.id.tv_masterFollow, mContext.getString(R.string.remove_blacklist))
                .setText(R.id.tv_anchor_idea, item.getSign())
                .setImageResource(R.id.iv_user_sex, LiveUtils.getSexRes(item.getGender()))
                .setImageResource(R.id.level_iv, LiveUtils.getLevelRes(item.getLevel() + ""))
                .setGone(R.id.vip_iv, TextUtils.equals("0", item.getVip_status()) || TextUtils.equals("2", item.getVip_status()) ? false : true)
                .setGone(R.id.verify_iv, TextUtils.equals("0", item.getVerified()) ? false : true);
        // The host handles removal through the item-child click listener, keyed by this button's
        // id.
        helper.addOnClickListener(R.id.tv_masterFollow);
    }
}
