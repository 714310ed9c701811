package com.bx.shopMall.view.LinkageRecyclerView.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

/** An item row of the right-hand list. */
public class LinkageSecondaryViewHolder extends BaseViewHolder {

    public LinkageSecondaryViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
