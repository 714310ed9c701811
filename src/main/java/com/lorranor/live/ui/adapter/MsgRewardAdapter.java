/*
 * Binds one received-gift row: video cover, gift image, sender avatar and nickname, reply text,
 * and the price with a currency suffix. Whether there is a leave message decides the layout of the
 * time line and the divider. msg_status then decides whether the reply button or the sent reply is
 * shown. Taps on the reply button, avatar, nickname and video cover go to the adapter's
 * child-click listener.
 */
package com.lorranor.live.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.RewardMineBean;
import com.lorranor.live.utils.AppInitDataUtil;
import com.lorranor.live.utils.GlideUtil;

import java.util.List;

public class MsgRewardAdapter extends BaseQuickAdapter<RewardMineBean, BaseViewHolder> {

    public MsgRewardAdapter(List<RewardMineBean> data) {
        super(R.layout.adapter_msgreward, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RewardMineBean item) {
        GlideUtil.getInstance().loadRectangleHWDefaultCorner(helper.itemView.getContext(), item.getCover_url(), (ImageView) helper.getView(R.id.video_cover));
        GlideUtil.getInstance().loadSquareDefaultCorner(helper.itemView.getContext(), item.getPicture_url(), (ImageView) helper.getView(R.id.gift_iv));
        GlideUtil.getInstance().loadRound(helper.itemView.getContext(), item.getSend_avatar(), (ImageView) helper.getView(R.id.avatar));
        // The currency suffix depends on coin_type. Type 1 uses the name from AppInitDataUtil, and
        // any other type uses the fixed "呱牛" label. For example, price 5 with coin_type 1 shows
        // "5" followed by the configured name.
        helper.setText(R.id.username_reward, item.getSend_nickname())
                .setText(R.id.text_reply_msg, item.getReply_msg())
                .setText(R.id.text_giftMoney, item.getPrice() + (item.getCoin_type() == 1 ? AppInitDataUtil.Companion.getInstant().getCurrencyName() : "呱牛"));
        // Without a leave message, gift_record is hidden, the time moves to a new line under the
        // gift name, and the divider becomes INVISIBLE, so it keeps its space. With a leave
        // message, gift_record shows that message, the time stays on the same line after spaces,
        // and the divider shows. reply_content is hidden in both cases.
        if(TextUtils.isEmpty(item.getLeave_msg())){
            helper.setGone(R.id.reply_content, false).setGone(R.id.gift_record, false)
                    .setText(R.id.time_tv,"赠送了  "+item.getGift_name()+"\n"+ item.getTime_before());
            helper.getView(R.id.view_line).setVisibility(View.INVISIBLE);
        }else {
            helper.setGone(R.id.reply_content, false).setGone(R.id.gift_record, true)
                    .setText(R.id.gift_record, item.getLeave_msg())
                    .setText(R.id.time_tv,"赠送了  "+item.getGift_name()+"      " +item.getTime_before());
            helper.getView(R.id.view_line).setVisibility(View.VISIBLE);
        }
        // If there is a leave message, status "2" shows text_reply_msg in place of the reply
        // button, and any other status shows the button. Rows without a leave message show
        // neither.
        if (!TextUtils.isEmpty(item.getLeave_msg())) {
            if (!TextUtils.equals(item.getMsg_status(), "2")) {
                helper.setGone(R.id.btn_reply, true);
                helper.setGone(R.id.text_reply_msg, false);
            } else {
                helper.setGone(R.id.btn_reply, false);
                helper.setGone(R.id.text_reply_msg, true);
            }
        } else {
            helper.setGone(R.id.btn_reply, false);
            helper.setGone(R.id.text_reply_msg, false);
        }
        helper.addOnClickListener(R.id.btn_reply)
                .addOnClickListener(R.id.avatar)
                .addOnClickListener(R.id.username_reward)
                .addOnClickListener(R.id.video_cover);

    }
}
