/*
 * Binds account notifications, with a layout that depends on the type passed to setType. For
 * "system_shop_push", it shows the content text under the message title and hides the goods block.
 * For any other type, including null, it shows the sender's nickname as title, the message title
 * as description, and the content text and image in the goods block. The sender avatar is loaded
 * in both cases. Because convert reads type on every bind, setType must be called before rows are
 * bound, and the list rebound after changing it.
 */
package com.lorranor.live.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.bean.AccountNotificationBean;
import com.lorranor.live.utils.GlideUtil;

public class MsgAccountNotificationAdapter extends BaseQuickAdapter<AccountNotificationBean, BaseViewHolder> {

    private String type;

    public MsgAccountNotificationAdapter() {
        super(R.layout.msg_account_notification_item);
    }


    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, AccountNotificationBean item) {
        Context context = holder.itemView.getContext();
        ImageView headImg = holder.itemView.findViewById(R.id.img_head);
        ImageView goodsImg = holder.itemView.findViewById(R.id.img_goods_cover);
        holder.setText(R.id.tv_time, item.getTime_before());
        // The literal comes first so that a null type simply falls to the else branch.
        if ("system_shop_push".equals(type)) {
            //系统消息
            holder.setText(R.id.tv_desc, item.getContent_msg().getText());
            // The title id comes from the cn.tillusory.tiui R class, so the item layout must
            // contain a view with that id.
            holder.setText(cn.tillusory.tiui.R.id.tv_title, item.getMsg_title());
            holder.getView(R.id.layout_goods).setVisibility(View.GONE);
        } else {
            holder.setText(R.id.tv_desc, item.getMsg_title());
            holder.setText(cn.tillusory.tiui.R.id.tv_title, item.getSend_nickname());
            holder.setText(R.id.tv_goods_title, item.getContent_msg().getText());
            holder.setVisible(R.id.layout_goods, true);
            GlideUtil.getInstance().loadSquareDefaultCorner(context, item.getContent_msg().getImg(), goodsImg);
        }
        GlideUtil.getInstance().loadRound(context, item.getSend_avatar(), headImg);
    }
}
