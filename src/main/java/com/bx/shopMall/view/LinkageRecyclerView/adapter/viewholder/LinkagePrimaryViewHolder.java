package com.bx.shopMall.view.LinkageRecyclerView.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

/** A group row of the left-hand list: its title view and its root view. */
public class LinkagePrimaryViewHolder extends BaseViewHolder {
    public View mGroupTitle;
    public View mLayout;

    public LinkagePrimaryViewHolder(@NonNull View itemView, int groupTitleViewId, int rootViewId) {
        super(itemView);
        mGroupTitle = itemView.findViewById(groupTitleViewId);
        View root = itemView.findViewById(rootViewId);
        mLayout = root != null ? root : itemView;
    }
}
