/*
 * Shows system notifications as two row kinds registered in the constructor. Type 1 is a time
 * header, and type 2 is a card with a title and content that opens the item's URL through
 * JsToJumpUtil when tapped.
 */
package com.lorranor.live.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.agentWebFile.JsToJumpUtil;
import com.lorranor.live.entity.response.NotifyResponse;

import java.util.List;

public class MsgNotifyAdapter extends BaseMultiItemQuickAdapter<NotifyResponse, BaseViewHolder> {

    public MsgNotifyAdapter(List<NotifyResponse> data) {
        super(data);
        // The item type each NotifyResponse reports picks its layout: 1 maps to the time layout
        // and 2 to the content layout.
        addItemType(1, R.layout.msg_notify_time_item);
        addItemType(2, R.layout.msg_notify_content_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotifyResponse item) {
        Context context = helper.itemView.getContext();
        // Header rows reuse the content field as their time text. Any type other than 1 or 2 binds
        // nothing and gets no click listener.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.msg_time, item.getContent());
                break;
            case 2:
                helper.setText(R.id.notify_content, item.getContent());
                helper.setText(R.id.sys_notify, item.getMsg_title());
                helper.itemView.setOnClickListener(v -> JsToJumpUtil.getInstance().JsTo(item.getUrl(), context, "", false));
                break;
            default:
                break;
        }
    }
}
