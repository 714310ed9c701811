/*
 * Shows the users the current user follows, reusing the fans row layout. The sign is kept to one
 * line, the follow button is hidden, an arrow is shown, and the VIP, verified and creation badges
 * are driven by string flags. The adapter issues no requests itself.
 */
package com.lorranor.live.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.MyFollowResponse;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.LiveUtils;

public class MyFollowAdapter extends BaseQuickAdapter<MyFollowResponse.ListBean,BaseViewHolder> {
    public MyFollowAdapter() {
        super(R.layout.adapter_fans);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFollowResponse.ListBean item) {
        Context context = helper.itemView.getContext();
        TextView tv_city = helper.getView(R.id.tv_city);
        // Kept to one line so a long sign cannot grow the shared row layout.
        tv_city.setSingleLine(true);
        ImageView iv_ico = helper.getView(R.id.iv_ico);
        GlideUtil.getInstance().loadRound(context, item.getAvatar(), iv_ico);
        // The level is turned into a string because getLevelRes is given a string.
        helper.setImageResource(R.id.wealth_iv, LiveUtils.getLevelRes(item.getLevel() + ""));
        helper.setImageResource(R.id.sex_iv, LiveUtils.getSexRes(item.getGender()));

        // setGone with false hides the follow button. The creation badge shows unless is_creation
        // is "0", and the VIP rule matches the fans list: the badge is hidden for "0" and "2".
        helper.setText(R.id.username, item.getNickname()).
                setText(R.id.tv_city, item.getSign()).
                setVisible(R.id.iv_arrow, true)
                .setGone(R.id.tv_masterFollow,false)
                .setGone(R.id.vip_iv, !TextUtils.equals("0", item.getVip_status()) && !TextUtils.equals("2", item.getVip_status()))
                .setGone(R.id.verify_iv, !TextUtils.equals("0", item.getVerified()))
                .setGone(R.id.creation_iv,!TextUtils.equals("0", item.getIs_creation()));
    }
}
