/*
 * Draws the fans list: avatar, nickname, sign, level and sex icons, VIP and verified badges, and a
 * follow button styled from is_follow. Pressing the button sends a masterFollow request carrying
 * the fan's user id. The reply is handled by FansFollowObserver, which rewrites the same row. The
 * styling here and in the observer must stay in step, or a rebind would show a different look from
 * the one set after the request.
 */
package com.lorranor.live.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.api.AppApiService;
import com.lorranor.live.entity.response.FansResponse;
import com.lorranor.live.ui.adapter.base.BaseAppQuickAdapter;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.LiveUtils;

import java.util.HashMap;
import java.util.Map;

public class MyFansAdapter extends BaseAppQuickAdapter<FansResponse, BaseViewHolder> {

    public MyFansAdapter() {
        super(R.layout.adapter_fans);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansResponse item) {
        Context context = helper.itemView.getContext();
        ImageView iv_ico = helper.getView(R.id.iv_ico);
        GlideUtil.getInstance().loadRound(context, item.getAvatar(), iv_ico);

        // With this BaseViewHolder, setGone(id, true) shows the view and false sets it GONE. So
        // the VIP badge shows unless vip_status is "0" or "2" (for example "1" shows it), and the
        // verified badge shows unless verified is "0".
        helper.setText(R.id.username, item.getNickname())
                .setText(R.id.tv_city, item.getSign())
                .setImageResource(R.id.wealth_iv, LiveUtils.getLevelRes(item.getLevel()))
                .setImageResource(R.id.sex_iv, LiveUtils.getSexRes(item.getGender()))
                .setGone(R.id.vip_iv, !TextUtils.equals("0", item.getVip_status()) && !TextUtils.equals("2", item.getVip_status()))
                .setGone(R.id.verify_iv, !TextUtils.equals("0", item.getVerified()));

        // is_follow == 1 means already followed, so the button offers cancel. Any other value
        // offers follow. FansFollowObserver repeats the same styling after the request.
        if (item.getIs_follow()==1){
            helper.setBackgroundRes(R.id.tv_masterFollow, R.drawable.bg_i_know_light_style);
            helper.setTextColor(R.id.tv_masterFollow, context.getResources().getColor(R.color.gray_8C8C8C));
            helper.setText(R.id.tv_masterFollow, context.getResources().getString(R.string.cancel));
        }else {
            helper.setTextColor(R.id.tv_masterFollow, context.getResources().getColor(R.color.gray_F8F8F8));
            helper.setBackgroundRes(R.id.tv_masterFollow, R.drawable.bg_restart_do_style);
            helper.setText(R.id.tv_masterFollow, context.getResources().getString(R.string.follow_str));
        }

        // The listener is set again on every bind, so the captured item and helper are always the
        // row on screen at bind time.
        helper.setOnClickListener(R.id.tv_masterFollow, v -> {
            // The request body carries only user_id.
            Map<String, Object> map = new HashMap<>();
            map.put("user_id", item.getUser_id());
            // The observer updates this row's item and holder when the server answers.
            AppApiService.getInstance().masterFollow(map, new FansFollowObserver(this, mContext, false, item, helper));
        });


    }
}
