/*
 * Binds prop parts rows that show a name, a count with a 件 suffix and a cover icon loaded by
 * Glide.
 */
package com.lorranor.live.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.entity.PropParts;

public class PropPartsAdapter extends BaseQuickAdapter<PropParts, BaseViewHolder> {

    public PropPartsAdapter(int type) {
        // A type of 0 selects item_prop_parts; every other value selects item_prop_parts_ii.
        super(type == 0 ? R.layout.item_prop_parts : R.layout.item_prop_parts_ii);
    }

    @Override
    protected void convert(BaseViewHolder helper, PropParts item) {

        helper.setText(R.id.tvName, item.getName());
        helper.setText(R.id.tvNum, item.getNum() + "件");
        // Glide.with(view) ties the load to that view's lifecycle.
        Glide.with(helper.getView(R.id.ivIcon))
                .load(item.getCover_icon())
                .into(((ImageView) helper.getView(R.id.ivIcon)));
    }
}
