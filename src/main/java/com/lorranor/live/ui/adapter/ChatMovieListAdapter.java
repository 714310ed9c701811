/*
 * Binds chat items to item_movie_live_chat rows with the message text, a round avatar, and a
 * highlighted background for members. Every bind also forces the row to full width and content
 * height.
 */
package com.lorranor.live.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.utils.GlideUtil;
import com.lorranor.live.websocket.ChatBean;

import java.util.List;

/**
 * 消息列表 Adapter
 *
 */

public class ChatMovieListAdapter extends BaseQuickAdapter<ChatBean, BaseViewHolder> {

    private Context mContext;

    public ChatMovieListAdapter(Context context, List<ChatBean> list) {
        super(R.layout.item_movie_live_chat, list);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatBean item) {
        helper.setText(R.id.tv_chat_2, item.getSendChatMsg());
        //设置头像
        if (!TextUtils.isEmpty(item.getAvatar())) {
            helper.setGone(R.id.iv_head, true);
            GlideUtil.getInstance().loadRound(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_head));
        } else {
            helper.setGone(R.id.iv_head, false);
        }
        //会员背景
        if (item.getLevel() > 50 || item.getIsVip() == 1) {
            helper.setBackgroundRes(R.id.ll_chatBg, R.drawable.icon_chst_item_bg);
        } else {
            helper.setBackgroundRes(R.id.ll_chatBg, R.drawable.bg_round_chat_black20);
        }

        // Overrides the avatar check above. The head shows exactly when the item has a chat
        // message, so an avatar URL without a chat message stays hidden.
        if (item.getChatMsg() != null) {
            helper.setGone(R.id.iv_head, true);
        } else {
            helper.setGone(R.id.iv_head, false);
        }

        //竖排
        helper.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
    }
}
