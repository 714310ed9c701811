/*
 * Binds share targets as rows showing each target's name and icon resource, and refreshes the
 * context field from the row being bound.
 */
package com.lorranor.live.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.response.NewShareBean;

public class NewShareAdapter extends BaseQuickAdapter<NewShareBean,BaseViewHolder> {

    private Context context;
    public NewShareAdapter() {
        super(R.layout.dialog_share_live_room_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewShareBean item) {
        context=holder.itemView.getContext();
        holder.setText(2131366860,item.getName());
        holder.setImageResource(2131363275,item.getIcon());
    }
}
