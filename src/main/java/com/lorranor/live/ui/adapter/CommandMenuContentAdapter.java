/*
 * Lists the commands of a menu, one per row, writing each item's command string into text_content
 * of adapter_command_content.
 */
package com.lorranor.live.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.CommandListBean;

import java.util.List;

public class CommandMenuContentAdapter extends BaseQuickAdapter<CommandListBean.DataBean, BaseViewHolder> {

    public CommandMenuContentAdapter(List<CommandListBean.DataBean> items) {
        super(R.layout.adapter_command_content, items);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommandListBean.DataBean item) {
        holder.setText(R.id.text_content,item.getCommand());
    }
}
