/*
 * Binds users into a grid of invite cards, each with avatar, nickname, gender icon, level icon and
 * an invite button. Each bind sizes the card from the screen width and labels the button from
 * invite_connect. It also registers the button and the avatar as child-click targets, so taps
 * reach the adapter's item-child click listener.
 */
package com.lorranor.live.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.ActivityConnectVoice;
import com.lorranor.live.ui.adapter.base.BaseAppQuickAdapter;
import com.lorranor.live.utils.DensityUtils;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.LiveUtils;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import java.util.List;

public class RecentlyActiveAdapter extends BaseAppQuickAdapter<ActivityConnectVoice.ActivityConnect, BaseViewHolder> {

    public RecentlyActiveAdapter(List<ActivityConnectVoice.ActivityConnect> userRecordBean) {
        super(R.layout.item_recently_active, userRecordBean);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityConnectVoice.ActivityConnect item) {
        TextView tv_invite_connect = helper.getView(R.id.tv_invite_connect);
        ConstraintLayout layout_item = helper.getView(R.id.layout_item);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layout_item.getLayoutParams();
        int width = (int) (DensityUtils.INSTANCE.getWidthInPx(mContext) - DensityUtil.dip2px(mContext,35));
        // Card width is 5/13 of the screen width minus 35 dp, and the height keeps a 130:172
        // ratio, all in integer math. On a 1080 px screen at density 3, 1080 − 105 = 975, which
        // gives 375 px wide and 496 px tall.
        layoutParams.width = width * 5 / 13;
        layoutParams.height = layoutParams.width * 172 / 130;
        layout_item.setLayoutParams(layoutParams);
        helper.addOnClickListener(R.id.tv_invite_connect);
        // An invite_connect of 0 offers the invite; any other value shows the invited label with
        // the lighter style.
        if (item.getInvite_connect() == 0) {
            tv_invite_connect.setText("邀请上麦");
            tv_invite_connect.setBackgroundResource(R.drawable.bg_restart_do_style);
        } else {
            tv_invite_connect.setText("已邀请");
            tv_invite_connect.setBackgroundResource(R.drawable.bg_i_know_light_style);
        }
        // 头像
        GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_header));

        // 昵称
        TextView tv_user_nick = helper.getView(R.id.tv_user_nick);
        tv_user_nick.setText(item.getNickname());

        // 性别
        ImageView iv_sex = helper.getView(R.id.iv_sex);
        String gender = item.getGender();
        // Gender "1" and "2" pick the male and female icons; null or any other value falls back to
        // the unknown icon.
        if ("1".equals(gender)) {
            iv_sex.setImageResource(R.mipmap.male);
        } else if ("2".equals(gender)) {
            iv_sex.setImageResource(R.mipmap.female);
        } else {
            iv_sex.setImageResource(R.mipmap.unkown);
        }

        // 等级
        ImageView iv_user_level = helper.getView(R.id.iv_user_level);
        iv_user_level.setImageResource(LiveUtils.getLevelRes(item.getLevel()));

        helper.addOnClickListener(R.id.iv_header);
    }
}
