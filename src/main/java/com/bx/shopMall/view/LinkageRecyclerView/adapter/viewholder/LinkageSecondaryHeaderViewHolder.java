package com.bx.shopMall.view.LinkageRecyclerView.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

/** A group header row of the right-hand list. */
public class LinkageSecondaryHeaderViewHolder extends BaseViewHolder {

    public LinkageSecondaryHeaderViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
