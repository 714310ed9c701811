/*
 * Lists command menu names and sets the selected state on the item view of the row whose adapter
 * position equals the chosen index.
 */
package com.lorranor.live.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.CommandMenuBean;

import java.util.List;

public class CommandMenuAdapter extends BaseQuickAdapter<CommandMenuBean.DataBean, BaseViewHolder> {
    private int isSelect = -1;

    public CommandMenuAdapter(List<CommandMenuBean.DataBean> items) {
        super(R.layout.adapter_command_menu, items);
    }

    /**
     * -1, the starting value, selects nothing. Each call rebinds every row, so the previously
     * selected row is cleared as the new one is set.
     */
    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, CommandMenuBean.DataBean item) {
        holder.setText(R.id.text_menu, item.getName());
        if (isSelect == holder.getAdapterPosition()) {
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }
    }
}
