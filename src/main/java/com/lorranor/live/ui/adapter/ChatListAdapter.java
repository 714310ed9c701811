/*
 * Binds live-room chat items to item_live_chat rows in one of two ways, chosen by the item's type.
 * Type 1 renders a gift notice from the nested ShowGift data: the sender's avatar, a "送了一"
 * sentence and the gift image. Every other type renders the ready-made chat text, picks a
 * background from the mount, VIP and guard flags, and decides whether the avatar shows. Images
 * load through GlideUtil with the context given to the constructor.
 */
package com.lorranor.live.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.socket.ShowGift;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.websocket.ChatBean;
import com.star.baselibrary.util.SizeUtils;

import java.util.List;

/**
 * 消息列表 Adapter
 *
 */

public class ChatListAdapter extends BaseQuickAdapter<ChatBean, BaseViewHolder> {

    private Context mContext;

    public ChatListAdapter(Context context, List<ChatBean> list) {
        super(R.layout.item_live_chat, list);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatBean item) {

        // Fetched before the branch because both branches set its visibility. Recycled rows can
        // arrive still showing a gift image from an earlier gift item.
        final ImageView imageView = helper.getView(R.id.iv_show_gift);

        if (item.getType() == 1) {
            helper.setBackgroundRes(R.id.ll_mss, R.drawable.bg_round_chat_black20);
            try {
                ShowGift showGift = item.getShowGift();
                // The empty defaults mean missing user or gift info still produces text. With no
                // gift info, the row reads the sender's name followed by "送了一", and an empty icon
                // URL goes to the loader.
                String giftName = "", giftIcon = "";
                String userName = "";
                if (showGift != null && item.getShowGift().getData() != null
                        && item.getShowGift().getData().getUser_info() != null) {
                    userName = item.getShowGift().getData().getUser_info().getNice_name();
                    String iconUrl = item.getShowGift().getData().getUser_info().getAvatar();
                    helper.setGone(R.id.iv_head, true);
                    GlideUtil.getInstance().loadRound(mContext, iconUrl, (ImageView) helper.getView(R.id.iv_head));
                } else {
                    helper.setGone(R.id.iv_head, false);
                }

                if (item.getShowGift() != null && item.getShowGift().getData() != null
                        && item.getShowGift().getData().getGift_info() != null) {
                    giftName = item.getShowGift().getData().getGift_info().getName();
                    giftIcon = item.getShowGift().getData().getGift_info().getIcon();
                }
                helper.setText(R.id.tv_chat_2, userName + "送了一" + giftName);
                GlideUtil.getInstance().loadUrlNoDefaultImg(mContext, giftIcon, imageView);
                imageView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            imageView.setVisibility(View.GONE);
            helper.setText(R.id.tv_chat_2, item.getSendChatMsg());
            // Backgrounds are applied in sequence, and each later match overwrites the earlier
            // one. The priority is therefore guard, then VIP, then mount, then the plain black
            // default. An item that is both VIP and a guard ends up with the guard background.
            helper.setBackgroundRes(R.id.ll_mss, R.drawable.bg_round_chat_black20);
            //坐骑进场消息背景
            if (item.getEnterMsg() != null && item.getEnterMsg().getData() != null
                    && item.getEnterMsg().getData().getContent() != null && item.getEnterMsg().getData().getContent().startsWith("驾驶着")) {
                helper.setBackgroundRes(R.id.ll_mss, R.drawable.background_mount_message);
            }
            //VIP背景
            if (item.getIsVip() == 1) {
                helper.setBackgroundRes(R.id.ll_mss, R.drawable.background_vip_message);
            }
            //守护主播背景
            if (item.getChatMsg() != null) {
                if (item.getChatMsg().getData() != null && item.getChatMsg().getData().getUser_info() != null
                        && item.getChatMsg().getData().getUser_info().getGuard_status() != null
                        && "1".equals(item.getChatMsg().getData().getUser_info().getGuard_status())) {
                    helper.setBackgroundRes(R.id.ll_mss, R.drawable.background_guard_message);
                }
            } else if (item.getEnterMsg() != null && item.getEnterMsg().getData() != null
                    && item.getEnterMsg().getData().getUser_info() != null
                    && item.getEnterMsg().getData().getUser_info().getGuard_status() != null
                    && "1".equals(item.getEnterMsg().getData().getUser_info().getGuard_status())) {
                helper.setBackgroundRes(R.id.ll_mss, R.drawable.background_guard_message);
            }

            //设置头像
            if (!TextUtils.isEmpty(item.getAvatar())) {
                helper.setGone(R.id.iv_head, true);
                GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_head));
            } else {
                helper.setGone(R.id.iv_head, false);
            }
            // Padding is converted from dp to pixels on every bind: 6 on the left and right, 2 on
            // top, 3 on the bottom.
            helper.getView(R.id.ll_chatBg).setPadding(SizeUtils.dp2px(6), SizeUtils.dp2px(2), SizeUtils.dp2px(6), SizeUtils.dp2px(3));
            // This overrides the avatar-based visibility above. The head shows only for items with
            // a chat message and an avatar URL.
            if (item.getChatMsg() != null && !TextUtils.isEmpty(item.getAvatar())) {
                helper.setGone(R.id.iv_head, true);
            } else {
                helper.setGone(R.id.iv_head, false);
            }
        }


    }
}
