/*
 * Lists report reasons, each with a title and a checkbox that mirrors the item's isClick flag.
 * Taps on the row container reach the child click listener, so the caller can toggle the flag and
 * refresh the row.
 */
package com.lorranor.live.ui.dynamic.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorranor.live.R;
import com.lorranor.live.ui.live.entity.RepoetTypeBean;

public class RepoetItemAdapter extends BaseQuickAdapter<RepoetTypeBean, BaseViewHolder> {
    public RepoetItemAdapter() {
        super(R.layout.view_item_repoet_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepoetTypeBean item) {
        CheckBox cbRepoet = helper.itemView.findViewById(R.id.cb_repoet);
        helper.setText(R.id.tv_repoet_title, item.getChild_name());
        cbRepoet.setChecked(item.isClick());
        helper.addOnClickListener(R.id.rlReport);
    }
}
