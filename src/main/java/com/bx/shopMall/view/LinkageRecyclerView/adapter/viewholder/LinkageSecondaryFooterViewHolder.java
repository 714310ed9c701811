package com.bx.shopMall.view.LinkageRecyclerView.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

/** The footer row of the right-hand list. */
public class LinkageSecondaryFooterViewHolder extends BaseViewHolder {

    public LinkageSecondaryFooterViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
