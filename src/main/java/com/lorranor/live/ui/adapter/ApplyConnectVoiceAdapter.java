/*
 * Shows voice-link requests as cards with avatar, nickname, gender and level icons, sized from the
 * screen width. Taps on accept, refuse and the avatar are routed as item-child clicks.
 */
package com.lorranor.live.ui.adapter;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.ApplyConnectVoice;
import com.lorranor.live.ui.adapter.base.BaseAppQuickAdapter;
import com.lorranor.live.utils.DensityUtils;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.utils.LiveUtils;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import java.util.List;

public class ApplyConnectVoiceAdapter extends BaseAppQuickAdapter<ApplyConnectVoice.ApplyConnect, BaseViewHolder> {

    public ApplyConnectVoiceAdapter(List<ApplyConnectVoice.ApplyConnect> data) {
        super(R.layout.item_apply_connect_voice, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ApplyConnectVoice.ApplyConnect item) {
        GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_header));
        helper.setText(R.id.tv_user_nick, item.getNickname());
        ConstraintLayout layout_item = helper.getView(R.id.layout_item);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layout_item.getLayoutParams();
        // Width is (screen px minus 35dp) times 5/13 in integer math. At 1080px wide, with 35dp =
        // 105px, that gives 975 * 5 / 13 = 375. Height keeps a 130:172 ratio: 375 * 172 / 130 =
        // 496.
        layoutParams.width = (int) (DensityUtils.INSTANCE.getWidthInPx(mContext) - DensityUtil.dip2px(mContext, 35)) * 5 / 13;
        layoutParams.height = layoutParams.width * 172 / 130;
        layout_item.setLayoutParams(layoutParams);
        ImageView iv_user_sex = helper.getView(R.id.iv_user_sex);
        String gender = item.getGender();
        // Any gender other than "1" or "2", null included, gets the unknown icon. Every branch
        // sets an image, so recycled rows are always overwritten.
        if ("1".equals(gender)) {//1男   2女
            iv_user_sex.setImageResource(R.mipmap.male);
        } else if ("2".equals(gender)) {
            iv_user_sex.setImageResource(R.mipmap.female);
        }else {
            iv_user_sex.setImageResource(R.mipmap.unkown);
        }
        helper.setImageResource(R.id.iv_user_level, LiveUtils.getLevelRes(item.getLevel()));
        // Registered child ids are delivered to the adapter's item-child click listener, which
        // tells them apart by view id.
        helper.addOnClickListener(R.id.tv_accept);
        helper.addOnClickListener(R.id.iv_header);
        helper.addOnClickListener(R.id.tv_refuse);
    }
}
